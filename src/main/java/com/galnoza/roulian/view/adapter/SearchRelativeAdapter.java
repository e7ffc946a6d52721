/*
 * Shows search suggestions as composed product names and turns a tap on one into a new search.
 * Each row stores its shown text as a tag, and the shared listener hands that text to
 * SearchActivity.clickToSearch, so the adapter's context must be a SearchActivity.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.SearchRelativeBean;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.view.SearchActivity;

import java.util.List;

public class SearchRelativeAdapter extends BaseRecyclerAdapter<SearchRelativeBean.Item> {

    public SearchRelativeAdapter(Context context,List<SearchRelativeBean.Item> data, int bindLayoutId) {
        super(context,data,bindLayoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView content = holder.getView(R.id.content);
        SearchRelativeBean.Item item = datas.get(position);

        CalGoodsNameBean calGoodsNameBean = new CalGoodsNameBean();
        calGoodsNameBean.setName(item.getName());
        calGoodsNameBean.setBrandName(item.getBrandName());
        calGoodsNameBean.setSpecDesc(item.getSpecDesc());
        calGoodsNameBean.setSalesPromotionTitle(item.getSalesPromotionTitle());
        GalnoZaHelper.setGoodsName(content,calGoodsNameBean);
        // The tag is read after setGoodsName has run, so the keyword searched is exactly the text
        // the user sees.
        content.setTag(content.getText().toString());
        content.setOnClickListener(mListener);

    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the content views carry a String tag, and only they get this listener.
            String keyword = (String) v.getTag();
            switch (v.getId()){
                case R.id.content:
                    ((SearchActivity)context).clickToSearch(keyword);
                    break;

            }
        }
    };
}
