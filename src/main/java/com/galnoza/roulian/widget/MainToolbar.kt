/*
 * A FrameLayout that inflates main_tool_bar into itself and sets up a title bar from MainToolbar
 * styled attributes: background, back icon, title, right icon or right text, an extra icon and an
 * optional status-bar spacer. Tapping the back icon finishes the host Activity. Taps on the right
 * icon or right text go to RightClickListener, and taps on the extra icon go to
 * OtherClickListener. The listeners are read when the tap happens, so they can be set after
 * construction. Later setters look up their child view by id on every call.
 */
package com.galnoza.roulian.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.galnoza.roulian.R

class MainToolbar : FrameLayout {

    /**
     * Stays null until a setter assigns it; taps then do nothing, because of the safe calls in
     * init.
     */
    private var rightClickListener: MainToolbar.RightClickListener? = null
    private var otherClickListener: MainToolbar.OtherClickListener? = null

    constructor(context: Context) : this(context, null)
    /**
     * Every constructor reaches init(). init() inflates the child views that
     * every setter below looks up.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        this.init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init(attrs)
    }


    fun setOtherIconVisible(visibility: Int) {
        val ivOther = findViewById(R.id.iv_bar_other) as ImageView
        ivOther.visibility = visibility
    }

    fun setRightIconVisible(visibility: Int) {
        val ivOther = findViewById(R.id.iv_bar_right) as ImageView
        ivOther.visibility = visibility
    }

    interface RightClickListener {
        fun rightClick()
    }

    fun setRightClickListener(rightClickListener: MainToolbar.RightClickListener?) {
        this.rightClickListener = rightClickListener
    }

    interface OtherClickListener {
        fun otherClick()
    }

    fun setOtherClickListener(otherClickListener: MainToolbar.OtherClickListener?) {
        this.otherClickListener = otherClickListener
    }

    @SuppressLint("ResourceAsColor")
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(getContext()).inflate(R.layout.main_tool_bar, this)
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MainToolbar)
        // Attributes are read by position in the MainToolbar styleable array. Both colour defaults
        // are colour resource ids, which are resolved later through resources.getColor.
        val titleTextColorID = typedArray.getResourceId(4, R.color.text_33)
        val rightTextColorID = typedArray.getResourceId(12, R.color.white)
        val isBackVisible = typedArray.getBoolean(2, true)
        val leftResId = typedArray.getResourceId(1, 0)
        val title = typedArray.getString(3)
        // This flag shows the right image view when no right icon resource is given; rightText2
        // instead shows the right text view.
        val rightText = typedArray.getBoolean(10, false)
        val rightText2 = typedArray.getBoolean(13, false)
        val isOtherVisible = typedArray.getBoolean(8, false)
        val otherResId = typedArray.getResourceId(7, 0)
        val rightResId = typedArray.getResourceId(9, 0)
        val rightTextString = typedArray.getString(11)
        val backGround = typedArray.getResourceId(0, R.color.white)
        val hasStatusBar = typedArray.getBoolean(14, false)


        typedArray.recycle()



        findViewById<LinearLayout>(R.id.root_bar_view).setBackgroundResource(backGround)
        if (!isBackVisible) {
            findViewById<ImageView>(R.id.iv_bar_left).visibility = View.GONE
        }
        if (leftResId != 0) {
            findViewById<ImageView>(R.id.iv_bar_left).setImageResource(leftResId)
        }
        // With this flag set and no rightResId, the right image view becomes visible with whatever
        // drawable the layout gives it. When rightResId is set, the block further down shows it
        // anyway.
        if (rightText) {
            if (rightResId == 0) {
                findViewById<ImageView>(R.id.iv_bar_right).visibility = View.VISIBLE
            }
        }
        if (rightText2) {
            findViewById<TextView>(R.id.iv_bar_right_text).visibility = View.VISIBLE
            // rightTextString may be null when the attribute is absent, and the text view then
            // shows nothing.
            findViewById<TextView>(R.id.iv_bar_right_text).text = rightTextString
            findViewById<TextView>(R.id.iv_bar_right_text).setTextColor(resources.getColor(rightTextColorID))
        }
        if (rightResId != 0) {
            findViewById<ImageView>(R.id.iv_bar_right).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_bar_right).setImageResource(rightResId)
        }
        if (isOtherVisible) {
            findViewById<ImageView>(R.id.iv_bar_other).visibility = View.VISIBLE
        }
        if (otherResId != 0) {
            findViewById<ImageView>(R.id.iv_bar_other).setImageResource(otherResId)
        }
        // title is null when the attribute is absent, which leaves the title empty.
        findViewById<AppCompatTextView>(R.id.tv_bar_title).text = title
        findViewById<AppCompatTextView>(R.id.tv_bar_title).setTextColor(resources.getColor(titleTextColorID))
        if (hasStatusBar) {
            // The status spacer is resized only on request; otherwise it keeps the visibility and
            // height from the layout.
            MainToolbar.setViewStatusHeight(getContext(), findViewById<View>(R.id.view_bar_status))
        }
        // The cast requires the toolbar to be created with an Activity context; any other context
        // makes a tap throw ClassCastException.
        findViewById<ImageView>(R.id.iv_bar_left).setOnClickListener {
            (context as Activity).finish()
        }
        findViewById<ImageView>(R.id.iv_bar_right).setOnClickListener {
            this.rightClickListener?.rightClick()
        }
        // The right icon and the right text share one listener, so callers cannot tell which was
        // tapped.
        findViewById<TextView>(R.id.iv_bar_right_text).setOnClickListener {
            this.rightClickListener?.rightClick()
        }
        findViewById<ImageView>(R.id.iv_bar_other).setOnClickListener {
            this.otherClickListener?.otherClick()
        }

    }

    /**
     * Takes a string resource id; the String overload below sets literal text.
     */
    fun setMidTitle(titleId: Int) {
        findViewById<AppCompatTextView>(R.id.tv_bar_title).setText(titleId)
    }

    fun setMidTitle(s: String?) {
        findViewById<AppCompatTextView>(R.id.tv_bar_title).setText(s)
    }

    fun setVisibleRight(visibleRight: Int) {
        findViewById<ImageView>(R.id.iv_bar_right).visibility = visibleRight
    }

    fun setVisibleRightText(visibleRight: Int) {
        findViewById<TextView>(R.id.iv_bar_right_text).visibility = visibleRight
    }

    /**
     * Whatever the parameter name suggests, the value is passed to setBackgroundResource, so it
     * must be a resource id, not an ARGB colour.
     */
    fun setBarBackground(color: Int) {
        findViewById<LinearLayout>(R.id.root_bar_view).setBackgroundResource(color)
    }

    companion object {
        /***
         * 设置透明状态栏后当前view下移
         */
        fun setViewStatusHeight(context: Context, view: View?) {
            // The view must not be null; the double-bang throws before anything is changed.
            view!!.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val layoutParams = view.layoutParams
                // The spacer's height is set to the status bar height, which pushes the toolbar
                // content below a transparent status bar.
                layoutParams.height = getStatusBarHeight(context)
                view.layoutParams = layoutParams
            }
        }

        /**
         * 获得状态栏高度
         */
        fun getStatusBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the platform has no such dimen, which selects the
            // fallback branch.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                // Falls back to 24dp converted with the system display metrics; for example, at
                // density 3 that gives 72px.
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().getDisplayMetrics()).toInt()
            }
        }
    }
}
