/*
 * Shows the user's after-sale refund records in a RecyclerView with pull-to-refresh and load-more,
 * while the presenter fetches the data and calls back into this view. init attaches the presenter,
 * sets up the list and the refresh layout, then requests the first batch. The presenter delivers
 * rows through updateList and ends the loading gestures with finishRequest or noMoreData. It also
 * toggles the empty-state view with showDefaultLayout and reads the rows already shown through
 * getAdapterData.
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
import com.galnoza.roulian.contract.AfterSaleContract;
import com.galnoza.roulian.presenter.AfterSalePresenter;
import com.galnoza.roulian.view.adapter.AfterSaleAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity<AfterSalePresenter> implements AfterSaleContract.View {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.defaultP)
    View defaultP;
    private AfterSaleAdapter mAdapter;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, AfterSaleActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.back, R.id.turnHome})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.turnHome:
                MainActivity.startSelf(this, 0);
                break;
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void init() {
        mPresenter = new AfterSalePresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        initRefreshLayout();
        pageTitle.setText("售后单");
        showLoading();
        mPresenter.getAfterSales();
    }

    private void initRecyclerView() {
        CustomLinearManager gm = new CustomLinearManager(this);
        recyclerView.setLayoutManager(gm);
        // The adapter starts with an empty list and is filled only through updateList, and each
        // row uses the item_refund layout.
        mAdapter = new AfterSaleAdapter(this, new ArrayList<>(), R.layout.item_refund);
        recyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color._A7C151)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down calls the presenter's onRefresh, while load-more reuses
                // getAfterSales, the same call init makes for the first batch.
                showLoading();
                mPresenter.onRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                mPresenter.getAfterSales();
            }
        });
    }

    @Override
    public void finishRequest() {
        // Stops both indicators, because this one callback ends either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showDefaultLayout(boolean show) {
        // Passing true shows the empty-state panel, and passing false removes it from the layout
        // entirely (GONE).
        defaultP.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noMoreData() {
        // Ends both gestures and marks the list as exhausted, so the layout stops offering further
        // load-more.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.finishRefreshWithNoMoreData();
    }

    @Override
    public void updateList(List<RefundBean.Item> result, boolean refresh) {
        // Passes the presenter's refresh flag through unchanged to the adapter's update method.
        mAdapter.update(result, refresh);
    }

    @Override
    public List<RefundBean.Item> getAdapterData() {
        // Gives the presenter access to the rows the adapter currently holds.
        return mAdapter.getDatas();
    }


}
