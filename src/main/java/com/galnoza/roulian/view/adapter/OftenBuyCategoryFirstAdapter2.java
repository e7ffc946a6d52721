/*
 * Binds the first-level category row for OftenBuyFragment2 as a single selection. A tap reads the
 * row's position from its tag, sets select on that entry and clears it on all others, and
 * refreshes the whole adapter. It then calls the fragment's clickFirstCategory with the index and
 * the entry. A row labelled 全部 shows a local selector drawable, and other rows load their labelUrl
 * through GlideRequestOptionHelper.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.view.fragment.OftenBuyFragment2;

import java.util.List;
import java.util.Objects;

public class OftenBuyCategoryFirstAdapter2 extends BaseRecyclerAdapter<OftenBuyCategoryFirstAdapter2.Data> {

    private final OftenBuyFragment2 mFragment;
    private final View.OnClickListener mListener;

    public OftenBuyCategoryFirstAdapter2(Context context, List<Data> datas, int itemLayoutId, OftenBuyFragment2 fragment) {
        super(context, datas, itemLayoutId);
        mFragment = fragment;
        mListener = view -> {
            // With four entries and a tap on index 2, entries 0, 1 and 3 become unselected and
            // entry 2 selected, whatever was selected before.
            int selectIndex = (int) view.getTag();
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setSelect(i == selectIndex);
            }
            notifyDataSetChanged();
            // With a null fragment the selection still updates and only the callback is skipped.
            if (mFragment != null)
                mFragment.clickFirstCategory(selectIndex, datas.get(selectIndex));

        };
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        View llCategory = holder.getView(R.id.ll_category);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvName = holder.getView(R.id.tv_name);

        Data data = datas.get(position);
        FirstCategoryBean.Data firstCategoryBean = data.getItem();

        String labelText = firstCategoryBean.getLabel();
        tvName.setText(labelText);

        if (Objects.equals(labelText, "全部")) {
            ivCover.setImageResource(R.drawable.selector_cart_category_all);
        } else {
            GlideRequestOptionHelper.bindUrl(ivCover
                    , firstCategoryBean.getLabelUrl(), context, 2, null);
        }


        llCategory.setActivated(data.isSelect());
        llCategory.setTag(position);
        llCategory.setOnClickListener(mListener);
    }


    /**
     * Holds one category bean plus the flag that bindData turns into the row's activated state.
     */
    public static class Data{
        private boolean select;
        private FirstCategoryBean.Data item;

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
