/*
 * Binds the same CategorySecondAdapter.Data entries as a grid of category labels. Unlike
 * CategorySecondAdapter, a click here changes no selection flag; it only passes the clicked
 * position to SecondCategoryFragment, so the activated state shown reflects whatever flags the
 * list already holds.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.view.fragment.SecondCategoryFragment;

import java.util.List;

public class CategorySecondGridAdapter extends BaseRecyclerAdapter<CategorySecondAdapter.Data> {
    private View.OnClickListener mListener;
    private SecondCategoryFragment mFragment;

    public CategorySecondGridAdapter(Context context, final List<CategorySecondAdapter.Data> datas, int layoutId, SecondCategoryFragment fragment) {
        super(context, datas, layoutId);
        this.mFragment = fragment;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                datas.get(position).getItem();
                mFragment.clickSecondCategory(position);
            }
        };
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView categoryName = holder.getView(R.id.categoryName);
        CategorySecondAdapter.Data item = datas.get(position);
        categoryName.setText(item.getItem().getLabel());
        if (item.isSelect()) {
            categoryName.setActivated(true);
        } else {
            categoryName.setActivated(false);
        }
        // The position tag and listener sit on the label view itself, so only a tap on the text
        // reaches clickSecondCategory.
        categoryName.setTag(position);
        categoryName.setOnClickListener(mListener);
    }
}
