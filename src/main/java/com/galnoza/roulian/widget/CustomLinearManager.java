/*
 * LinearLayoutManager whose layout pass catches exceptions and logs them instead of crashing, so
 * one inconsistent adapter update costs only that pass.
 */
package com.galnoza.roulian.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearManager extends LinearLayoutManager {
    private double speedRatio = 1;
    public CustomLinearManager(Context context) {
        super(context);
    }


    public CustomLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * The XML-inflation constructor, which lets the manager be named in a layout's layoutManager
     * attribute.
     */
    public CustomLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catching Exception covers any runtime failure in the layout pass, not only the
        // inconsistency case; the stack trace goes to standard error.
        try {
            // 捕捉布局时的异常，如 IndexOutOfBoundsException: Inconsistency detected
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

}
