/*
 * A BaseRecyclerAdapter subclass whose bindData does nothing, so each row shows only its inflated
 * layout.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;

import java.util.List;

public class HomeCategoryAdapter extends BaseRecyclerAdapter {

    public HomeCategoryAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }
}
