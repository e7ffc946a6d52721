/*
 * Draws the text twice in each onDraw pass. First the current Layout is drawn with the view's own
 * TextPaint switched to a round-joined stroke in strokeColor. Then the paint's style, width and
 * colour are restored, and TextView draws the normal filled text over the outline. verticalOffset
 * repeats TextView's vertical gravity placement so both passes line up; horizontal alignment comes
 * from the Layout itself.
 */
package com.galnoza.roulian.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws an outline of its text in the stroke colour underneath the normal filled
 * text.
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Checked against 0 in onDraw; any non-zero ARGB value turns on the outline pass.
     */
    private int strokeColor = 0;
    /**
     * Fixed at construction in pixels. Example: at density 3 the outline is 6 px wide.
     */
    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2dp outline.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Colour of the outline; 0 (the default) draws no outline.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /**
     * Sets the typeface used for both the outline and the filled text.
     */
    public void setStrokeTypeface(Typeface typeface) {
        // Only calls setTypeface. Both passes draw with the same TextPaint, so the outline follows
        // the new typeface too.
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Nothing extra is drawn before the first layout, when getLayout is still null.
        if (strokeColor != 0 && layout != null) {
            TextPaint paint = getPaint();
            // getPaint returns the paint TextView itself draws with, so these values must be put
            // back. Otherwise super.onDraw would draw the fill as a stroke in the outline colour.
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            int color = paint.getColor();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);

            // Same origin as TextView uses for its text: inside the padding, moved down by the
            // vertical gravity.
            canvas.save();
            // getCompoundPaddingLeft includes any left compound drawable and its padding, and
            // getExtendedPaddingTop is the top padding, the same offsets TextView uses when it
            // draws the fill.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + verticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();

            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    private int verticalOffset(Layout layout) {
        // Only the vertical gravity bits are kept. Any value other than TOP or BOTTOM, such as
        // CENTER_VERTICAL, falls through to the centring branch.
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.TOP) {
            return 0;
        }
        // Text area height: the measured height minus the extended top and bottom padding.
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        // Text as tall as the box or taller is drawn from the top with no offset. Example: a 100
        // px box with 40 px of text gives 30 when centred and 60 for BOTTOM.
        if (textHeight >= boxHeight) {
            return 0;
        }
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) / 2;
    }
}
