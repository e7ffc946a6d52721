/*
 * Draws one rounded bar per item in a horizontally centred row, painting the selected bar with its
 * own colour and width. The constructor reads colours and sizes from styled attributes into two
 * fill paints. onMeasure sums the bar widths and gaps to find the start x, and onDraw walks the
 * bars from there using the same widths. The setters change count or selection and invalidate, but
 * mStartPos is recomputed only in onMeasure.
 */
package com.galnoza.roulian.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.galnoza.roulian.R

class IndicatorView : View {

    private var mIndicatorItemCount = 0
    private var mCurrentSelectedPosition = 0
    private var mColorSelected: Int
    private var mColorUnSelected: Int
    private var mItemWidth: Int
    private var mItemHeight = 0
    private var mIndicatorWidth = 0
    private var mIndicatorHeight = 0
    private val mSelectedPaint = Paint()
    private val mUnSelectedPaint = Paint()
    private var mStartPos = 0f
    private var mIndicatorItemDistance: Int
    private var mCornerRadius: Float
    private var mSelectedItemWidth: Int
    private var mUnSelectedItemWidth: Int

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes are read by their position in the IndicatorView styleable array, so
        // reordering that declaration changes which value lands in which field.
        val array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        mColorSelected = array.getColor(0, Color.WHITE)
        mColorUnSelected = array.getColor(1, Color.GRAY)
        mItemWidth = array.getDimensionPixelSize(4, resources.getDimensionPixelSize(R.dimen.dp_10))
        mIndicatorItemDistance = array.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.dp_4))
        mCornerRadius = array.getDimension(2, resources.getDimension(R.dimen.dp_2))
        // Both per-state widths default to mItemWidth, so when neither attribute is set every bar
        // has the same width.
        mSelectedItemWidth = array.getDimensionPixelSize(5, mItemWidth)
        mUnSelectedItemWidth = array.getDimensionPixelSize(6, mItemWidth)
        array.recycle()
        mSelectedPaint.style = Paint.Style.FILL
        mSelectedPaint.isAntiAlias = true
        mSelectedPaint.color = mColorSelected
        mUnSelectedPaint.style = Paint.Style.FILL
        mUnSelectedPaint.isAntiAlias = true
        mUnSelectedPaint.color = mColorUnSelected
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mIndicatorWidth = MeasureSpec.getSize(widthMeasureSpec)
        mIndicatorHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A bar is as tall as the whole view, which makes the radius in onDraw half the view
        // height.
        mItemHeight = mIndicatorHeight
        var length = 0f
        // With 3 items, item 0 selected, a selected width of 20, an unselected width of 10 and a
        // gap of 4, the length is 20+4+10+4+10 = 48. In a 100px-wide view that gives a start of
        // 50-24 = 26.
        for (i in 0 until mIndicatorItemCount) {
            length = ((if (i == mCurrentSelectedPosition) {
                mSelectedItemWidth
            } else {
                mUnSelectedItemWidth
            } + length).toFloat())
            // A gap is added only between bars, never after the last one.
            if (i < mIndicatorItemCount - 1) {
                length += mIndicatorItemDistance.toFloat()
            }
        }
        // If the row is wider than the view, the start becomes negative and the outer bars are
        // clipped.
        mStartPos = (mIndicatorWidth / 2.0f - length / 2).toFloat()
        // The raw spec sizes are used whatever the measure mode, so wrap_content takes all the
        // space the parent offers.
        setMeasuredDimension(mIndicatorWidth, mIndicatorHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = mIndicatorHeight / 2.0f
        val radius = mItemHeight / 2.0f
        var left = mStartPos
        for (i in 0 until mIndicatorItemCount) {
            val paint = if (i == mCurrentSelectedPosition) {
                mSelectedPaint
            } else {
                mUnSelectedPaint
            }
            val width = if (i == mCurrentSelectedPosition) {
                mSelectedItemWidth
            } else {
                mUnSelectedItemWidth
            }
            // The rect spans y ± radius, so each bar fills the full height.
            val roundRect = RectF(left, y - radius, left + width, y + radius)
            canvas.drawRoundRect(roundRect, mCornerRadius, mCornerRadius, paint)
            // The step is the bar width plus the gap, the same sum onMeasure used, so the drawn
            // row matches the computed length.
            left += (width + mIndicatorItemDistance).toFloat()
        }
    }

    private fun indicatorVisibility() {
        // When the count shrinks, the selection is clamped to the last item. With a count of 0 it
        // becomes -1, so no bar counts as selected.
        if (mCurrentSelectedPosition >= mIndicatorItemCount) {
            mCurrentSelectedPosition = mIndicatorItemCount - 1
        }
        // With zero or one item the indicator is GONE and takes no layout space.
        visibility = if (mIndicatorItemCount <= 1) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setIndicatorItemCount(count: Int) {
        mIndicatorItemCount = count
        indicatorVisibility()
        invalidate()
    }

    /**
     * The position is not clamped here, so an index outside 0 until count leaves every bar in the
     * unselected style.
     */
    fun setCurrentSelectedPosition(position: Int) {
        mCurrentSelectedPosition = position
        invalidate()
    }

}
