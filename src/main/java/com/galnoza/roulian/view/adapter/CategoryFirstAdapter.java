/*
 * Lists first-level categories for NewCategoryFragment, with one row selected at a time. bindData
 * shows each category's label, shows a marker and activates the row when it is selected, and
 * stores the position as the row's tag. A click moves the selection to that position in the list
 * passed to the constructor, redraws, and tells the fragment which index was picked.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.view.fragment.NewCategoryFragment;

import java.util.List;

public class CategoryFirstAdapter extends BaseRecyclerAdapter<CategoryFirstAdapter.Data> {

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

    private View.OnClickListener mListener;
    private NewCategoryFragment mFragment;

    public CategoryFirstAdapter(Context context, List<Data> list, int layoutId, NewCategoryFragment fragment) {
        super(context, list, layoutId);
        this.mFragment = fragment;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                // After the loop exactly one row, the clicked one, is selected.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == index);
                }
                notifyDataSetChanged();
                // The fragment is told only after the redraw; with a null fragment a click only
                // changes the selection.
                if (mFragment != null)
                    mFragment.clickFirstCategory(index);
            }
        };

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        View categoryP = holder.getView(R.id.firstCategoryP);
        View tag = holder.getView(R.id.tag);
        TextView categoryName = holder.getView(R.id.categoryName);
        Data data = datas.get(position);
        categoryName.setText(data.getItem().getLabel());
        if (data.isSelect()) {
            tag.setVisibility(View.VISIBLE);
            categoryP.setActivated(true);
        } else {
            categoryP.setActivated(false);
            tag.setVisibility(View.GONE);
        }
        // The tag is reset on every bind because recycled rows change position, and the click
        // handler reads it as the index.
        categoryP.setTag(position);
        categoryP.setOnClickListener(mListener);
    }
}
