/*
 * Plain recycler adapter over strings whose bindData leaves each row as inflated, with no text or
 * click handling applied.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public class ContactItemAdapter extends BaseRecyclerAdapter<String> {
    private View.OnClickListener mListener;

    public ContactItemAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }
}
