/*
 * Shows a single-select list of second-level categories, each row wrapping a
 * FirstCategoryBean.Data with a selection flag. A row click reads its position from the tag set in
 * bindData, marks only that entry selected, redraws the list and then tells the
 * SecondCategoryFragment. selectItem applies the same selection without telling the fragment.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.view.fragment.SecondCategoryFragment;

import java.util.List;

public class CategorySecondAdapter extends BaseRecyclerAdapter<CategorySecondAdapter.Data> {
    private View.OnClickListener mListener;
    private SecondCategoryFragment mFragment;

    public CategorySecondAdapter(Context context, final List<Data> datas, int layoutId, SecondCategoryFragment fragment) {
        super(context, datas, layoutId);
        this.mFragment = fragment;
        // Built once and shared by every row; it relies on bindData having stored the row position
        // as the root view's tag before any click.
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) {
                        datas.get(i).setSelect(true);
                    } else {
                        datas.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
                mFragment.clickSecondCategory(position);
            }
        };
    }

    /**
     * Selects an entry from code; a position outside the list, such as -1, matches no index and so
     * clears every selection.
     */
    public void selectItem(int position){

        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).setSelect(true);
            } else {
                datas.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView categoryName = holder.getView(R.id.categoryName);
        View tag = holder.getView(R.id.tag);
        View root = holder.getView(R.id.rootP);
        Data item = datas.get(position);
        categoryName.setText(item.getItem().getLabel());
        // Selected rows show the tag marker and activate the label; both states are set on every
        // bind because holders are recycled and would otherwise keep a previous row's look.
        if (item.isSelect()) {
            tag.setVisibility(View.VISIBLE);
            categoryName.setActivated(true);
        } else {
            categoryName.setActivated(false);
            tag.setVisibility(View.GONE);
        }
        root.setTag(position);
        root.setOnClickListener(mListener);
    }

    public static class Data {
        private FirstCategoryBean.Data item;
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public FirstCategoryBean.Data getItem() {
            return item;
        }

        public void setItem(FirstCategoryBean.Data item) {
            this.item = item;
        }
    }
}
