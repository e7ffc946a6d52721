/*
 * Supplies pages of category entries to a paging container. Each element of pagedData is one page,
 * shown as a five-column grid RecyclerView whose cells are drawn by HomeCategroyNewAdapter. The
 * fragment is passed through unchanged to every inner adapter.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.view.adapter.HomeCategroyNewAdapter;
import com.galnoza.roulian.view.fragment.NewHomeFragment;

import java.util.List;

public class CategoryPagerAdapter extends RecyclerView.Adapter<CategoryPagerAdapter.PageViewHolder> {
    private List<List<FirstCategoryBean.Data>> pagedData;
    private Context context;
    private NewHomeFragment fragment;

    public CategoryPagerAdapter(Context context, List<List<FirstCategoryBean.Data>> pagedData, NewHomeFragment fragment) {
        this.context = context;
        this.pagedData = pagedData;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Pages are built in code rather than inflated, and MATCH_PARENT layout params make each
        // page fill the parent it is added to.
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        // Five columns per row, so a page of 10 entries lays out as two rows of five and a page of
        // 7 as one full row plus two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageViewHolder(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        List<FirstCategoryBean.Data> pageItems = pagedData.get(position);
        // A new inner adapter is made on every bind, so a recycled page shows the entries of its
        // new position rather than its old one.
        HomeCategroyNewAdapter adapter = new HomeCategroyNewAdapter(context, pageItems, R.layout.item_home_category, fragment);

        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One page per inner list: an empty outer list gives no pages, while an empty inner list
        // gives a blank page.
        return pagedData.size();
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a RecyclerView.
            recyclerView = (RecyclerView) itemView;
        }
    }
}
