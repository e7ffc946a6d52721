/*
 * Pages through refund entries. init sets up the list and the refresh gestures, then requests page
 * 1; refresh asks for page 1 again, and load-more asks for mPage. Every reply comes back through
 * getRefund, which replaces or appends rows, toggles the empty view and advances mPage, while
 * hideLoading ends whichever gesture was running. The presenter must be attached before the first
 * request.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.RefundBean;
import com.galnoza.roulian.contract.RefundContract;
import com.galnoza.roulian.presenter.RefundPresenter;
import com.galnoza.roulian.view.adapter.RefundAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists refund entries with pull-to-refresh and load-more. A row opens the refund detail.
 * defaultP is shown when there is nothing to list.
 */
public class RefundActivity extends BaseActivity<RefundPresenter> implements RefundContract.View {

    /**
     * Used both as the request size and as the last-page threshold: fewer than 20 rows back means
     * there is nothing more to load.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.defaultP)
    View defaultP;

    private RefundAdapter mAdapter;
    /**
     * Page of the request in flight. It moves on only after a page with entries has arrived.
     */
    private int mPage = 1;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.back, R.id.turnHome})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.turnHome:
                // Unlike back, this branch does not call finish().
                MainActivity.startSelf(this, 0);
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void init() {
        mPresenter = new RefundPresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        initRefreshLayout();
        pageTitle.setText("退款单");
        showLoading();
        mPresenter.getRefund(mPage, PAGE_SIZE);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new CustomLinearManager(this));
        mAdapter = new RefundAdapter(this, new ArrayList<>(), R.layout.item_refund);
        recyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color._A7C151)));
        refreshLayout.setOnRefreshListener(layout -> {
            // Refresh restarts at page 1, so getRefund replaces the rows instead of appending.
            mPage = 1;
            showLoading();
            mPresenter.getRefund(mPage, PAGE_SIZE);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            showLoading();
            // Load-more sends mPage unchanged, because it was already advanced when the last
            // non-empty page arrived.
            mPresenter.getRefund(mPage, PAGE_SIZE);
        });
    }

    /**
     * The presenter calls this after every reply, failed or not, so both gestures stop here.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getRefund(RefundBean refundBean) {
        // A missing data object or list is treated as an empty page.
        List<RefundBean.Item> list = refundBean.getData() == null ? null : refundBean.getData().getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mPage == 1) {
            // Page 1 replaces the rows, including with an empty list.
            mAdapter.setDates(new ArrayList<>(list));
        } else {
            // Later pages are appended to the rows already shown.
            mAdapter.update2(list, false);
        }
        // Visibility follows the adapter's total, so an empty later page keeps the earlier rows
        // and the empty view stays hidden.
        defaultP.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page is the last one.
        if (list.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty page leaves mPage as it was, so the next load-more asks for the same page
        // again. Example: page 1 with 20 rows sets mPage to 2; page 2 with 5 rows is appended,
        // stops load-more and sets mPage to 3.
        if (!list.isEmpty()) {
            mPage++;
        }
    }
}
