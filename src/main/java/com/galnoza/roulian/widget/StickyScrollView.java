/*
 * Lets this scroll view take upward drags from a nested child until its own offset reaches
 * stickyTriggerPosition, and lets the child scroll after that. setStickyTriggerPosition sets the
 * limit, and onScrollChanged keeps topHeight up to date on every scroll. onNestedPreScroll splits
 * each drag between this view and the child. getDistanceFromTop measures any RecyclerView inside
 * against this view's visible top.
 */
package com.galnoza.roulian.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * NestedScrollView with a sticky trigger position: the scroll offset at which the content below
 * it pins to the top. Until that offset is reached, an upward drag from a nested scrolling child
 * scrolls this view first; after it, the child scrolls.
 */
public class StickyScrollView extends NestedScrollView {
    /**
     * Distance left before the trigger position is reached: the trigger position minus the
     * current scroll offset. It is negative once the content has scrolled past the trigger.
     */
    public int topHeight;

    /**
     * Scroll offset in pixels. With the default 0 the check in onNestedPreScroll never passes, so
     * nested scrolling behaves as in a plain NestedScrollView.
     */
    private int stickyTriggerPosition;

    public StickyScrollView(@NonNull Context context) {
        super(context);
    }

    public StickyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * topHeight is recomputed at once rather than waiting for the next scroll. Example: a trigger
     * of 600 at scrollY 200 gives 400.
     */
    public void setStickyTriggerPosition(int position) {
        stickyTriggerPosition = position;
        topHeight = stickyTriggerPosition - getScrollY();
    }

    /**
     * Distance in pixels from the top of this view's visible area to the top of the given
     * descendant; 0 or less once the descendant has reached the top.
     */
    public int getDistanceFromTop(RecyclerView view) {
        Rect rect = new Rect();
        // The drawing rect starts at the RecyclerView's own scroll offset.
        // offsetDescendantRectToMyCoords then moves it through every parent into this view's
        // content coordinates.
        view.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(view, rect);
        // Example: a RecyclerView whose top is at 900 in the content, with scrollY 300, is 600
        // pixels below the visible top.
        return rect.top - getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the new vertical offset. Example: a trigger of 600 at t = 650 gives -50.
        topHeight = stickyTriggerPosition - t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // dy > 0 is an upward finger drag. Example: a trigger of 600, scrollY 550 and dy 80 give
        // scroll = min(80, 50) = 50. This view moves to 600, consumed[1] = 50, and the child
        // scrolls the remaining 30.
        if (dy > 0 && getScrollY() < stickyTriggerPosition) {
            int scroll = Math.min(dy, stickyTriggerPosition - getScrollY());
            scrollBy(0, scroll);
            consumed[1] = scroll;
            return;
        }
        // Downward drags, and upward drags once the trigger is reached, get NestedScrollView's
        // default handling.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
