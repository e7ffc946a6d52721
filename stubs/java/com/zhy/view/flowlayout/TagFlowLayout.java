// Stand-in for FlowLayout (com.zhy.view.flowlayout, com.hyman:flowlayout-lib), which no registry serves.
// Shows one view per adapter item; tapping a tag selects it (one at a time), tapping it again
// clears the selection. The tag views carry the selected state; the listener gets the positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    /**
     * Fixed at one in this stub; the library reads max_select from the layout and has no limit by
     * default.
     */
    private static final int MAX_SELECT = 1;

    private OnSelectListener onSelectListener;
    private final Set<Integer> selectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Tag views are added bare here; the library wraps each one in a TagView and calls the
        // adapter's select callbacks.
        removeAllViews();
        selectedPositions.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tagView);
        }
    }

    private void toggle(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
            getChildAt(position).setSelected(false);
        } else {
            if (selectedPositions.size() >= MAX_SELECT) {
                Integer previous = selectedPositions.iterator().next();
                selectedPositions.remove(previous);
                getChildAt(previous).setSelected(false);
            }
            selectedPositions.add(position);
            getChildAt(position).setSelected(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
