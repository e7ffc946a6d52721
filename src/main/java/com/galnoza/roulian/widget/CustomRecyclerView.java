/*
 * Decides on every dispatched touch event whether this list or its parent owns the gesture.
 * ACTION_DOWN records where the touch started and claims the gesture at once. Each ACTION_MOVE
 * then measures the offset from that start point and hands the gesture back to the parent when it
 * is mostly vertical or when the list cannot scroll that way. downX and downY are the only state
 * carried between events, and every event still reaches RecyclerView's own handling.
 */
package com.galnoza.roulian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a horizontal strip inside a horizontally paged parent. While the strip can
 * still scroll in the direction of a horizontal drag, it keeps the parent from taking the touch,
 * so the drag scrolls the strip instead of turning the page.
 */
public class CustomRecyclerView extends RecyclerView {
    /**
     * Start point of the current gesture in this view's coordinates. It is set only on
     * ACTION_DOWN, so every move is measured against the touch-down point.
     */
    private float downX;
    private float downY;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is not masked, so when a second finger goes down or up the value matches none
        // of the cases, and the last request made to the parent stays in force.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The gesture is claimed before its direction is known, so the parent cannot
                // intercept the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example: dx = -30 and dy = 10 counts as horizontal. A leftward drag checks
                // direction 1, and at the list's end canScroll is false, so the parent may take
                // over and turn the page. Equal sizes, including 0 and 0, fall to the else branch.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // A drag to the right scrolls towards the start (direction -1).
                    boolean canScroll = canScrollHorizontally(dx > 0 ? -1 : 1);
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on up and cancel keeps the parent's next gesture from staying blocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The parent requests above only change who may intercept; this list still receives and
        // handles every event.
        return super.dispatchTouchEvent(ev);
    }
}
