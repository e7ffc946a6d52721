/*
 * Paged ledger list with pull-to-refresh and load-more. mPageNo is the next page to fetch: refresh
 * resets it to 1, load-more requests it as it stands, and getAccountBook advances it after each
 * non-empty page. getAccountBook and onError both read mPageNo to decide whether a refresh or a
 * load-more has finished. That decision holds only while the counter is unchanged between request
 * and reply. Replies for later pages are appended to the adapter's current items.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AccountBookBean;
import com.galnoza.roulian.contract.AccountBookContract;
import com.galnoza.roulian.presenter.AccountBookPresenter;
import com.galnoza.roulian.view.adapter.AccountBookAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.galnoza.roulian.utils.ToastUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AccountBookActivity extends BaseActivity<AccountBookPresenter> implements AccountBookContract.View {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.defaultP)
    View defaultP;

    private AccountBookAdapter mAdapter;
    /**
     * A 1-based page number; it points at the page not yet loaded.
     */
    private int mPageNo = 1;
    /**
     * Also the threshold for the end of the data: a shorter page stops further loading.
     */
    private int mPageSize = 20;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, AccountBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_account_book;
    }

    @Override
    protected void init() {
        mPresenter = new AccountBookPresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        initRefreshLayout();
        pageTitle.setText("账本");
        showLoading();
        mPresenter.getAccountBook(mPageNo, mPageSize, "", "");
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(AccountBookActivity.this).setColorSchemeColors(getResources().getColor(R.color._A7C151)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                mPresenter.getAccountBook(mPageNo, mPageSize, "", "");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No increment here, because getAccountBook already advanced mPageNo after the
                // last page it accepted.
                mPresenter.getAccountBook(mPageNo, mPageSize, "", "");
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new CustomLinearManager(this));
        mAdapter = new AccountBookAdapter(this, new ArrayList<>(), R.layout.item_account_book);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getAccountBook(AccountBookBean accountBookBean) {
        // mPageNo has not yet been advanced, so 1 means this reply answers a refresh or the first
        // load.
        if(mPageNo == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A null or empty reply shows the placeholder only on page 1. On later pages the
        // placeholder is hidden and the shown items stay. mPageNo is not advanced, so the next
        // load-more asks for the same page.
        if(null == accountBookBean || null == accountBookBean.getData() || null == accountBookBean.getData().getList() || accountBookBean.getData().getList().isEmpty()) {
            if(mPageNo == 1) {
                defaultP.setVisibility(View.VISIBLE);
            } else {
                defaultP.setVisibility(View.GONE);
            }
            return;
        }

        // A short page ends paging: 7 items out of 20 mark no more data. Exactly 20 items allow
        // another load-more, which may then come back empty.
        if(accountBookBean.getData().getList().size() < mPageSize) {
            refreshLayout.finishRefreshWithNoMoreData();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // For page 1 the list holds only the new items. For later pages the current items come
        // first, e.g. 40 shown plus 20 new gives 60. The update call is also told whether this is
        // the first page.
        List<AccountBookBean.Item> items = new ArrayList<>();
        if(null != mAdapter && mPageNo != 1) {
            List<AccountBookBean.Item> currentItems = mAdapter.getDatas();
            if(null != currentItems && !currentItems.isEmpty() && mPageNo != 1) {
                items.addAll(currentItems);
            }
        }
        items.addAll(accountBookBean.getData().getList());
        mAdapter.update(items, mPageNo == 1);

        // Advanced only after a page was accepted, so the next load-more fetches the following
        // page.
        mPageNo++;
    }

    @OnClick({R.id.back, R.id.turnHome})
    public void clickEvent(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.turnHome:
                MainActivity.startSelf(AccountBookActivity.this);
                break;
        }
    }

    @Override
    public void onError(Throwable t) {
        // Ends whichever gesture is running as failed. mPageNo is left unchanged, so a retry
        // requests the same page.
        if(mPageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        ToastUtil.showToast("加载失败");
    }
}
