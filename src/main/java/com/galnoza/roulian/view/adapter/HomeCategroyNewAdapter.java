/*
 * Shows first-level categories as rows with a circular icon and a label, and passes taps to a
 * NewHomeFragment. The constructor builds one click listener that all rows share. bindData stores
 * each row's FirstCategoryBean.Data as the tag of its root view, and the listener reads that tag
 * back to pass the category id to clickFirstCategory.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.view.fragment.NewHomeFragment;

import java.util.List;

public class HomeCategroyNewAdapter extends BaseRecyclerAdapter<FirstCategoryBean.Data> {

    private NewHomeFragment mFragment;

    /**
     * One listener serves every row; it finds the tapped category from the view's tag, not from a
     * position.
     */
    private View.OnClickListener mListener;

    public HomeCategroyNewAdapter(Context context, List<FirstCategoryBean.Data> datas, int layoutResId, NewHomeFragment fragment) {
        super(context, datas, layoutResId);

        mFragment = fragment;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FirstCategoryBean.Data data = (FirstCategoryBean.Data) v.getTag();

                // A view with no tag is ignored instead of being dispatched.
                if (data == null) {
                    return;
                }

                mFragment.clickFirstCategory(data.getId());
            }
        };

    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        ImageView icon = holder.getView(R.id.categoryIcon);
        TextView view = holder.getView(R.id.categoryName);
        View rootP = holder.getView(R.id.rootP);

        FirstCategoryBean.Data model = datas.get(position);

        // The icon is loaded with the inherited transformCircle, which crops it round.
        GlideRequestOptionHelper.bindUrlCircle(icon, model.getLabelUrl(), context, 2, null, transformCircle);
        view.setText(model.getLabel());

        // The tag is replaced on every bind, so a recycled view always reports the category it
        // currently shows.
        rootP.setTag(model);
        rootP.setOnClickListener(mListener);

    }
}
