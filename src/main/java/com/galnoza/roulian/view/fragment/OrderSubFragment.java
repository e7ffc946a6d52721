/*
 * Shows one status tab of the user's orders as a paged list with pull-to-refresh and load-more,
 * and offers public per-order actions: cancel, buy again and pay. init creates the presenter and
 * requests page 1, and the presenter's results come back through the OrderContract.View methods.
 * showOrders and onError both close whichever refresh or load-more gesture is open. mPageNo and
 * mPageSize are shared by every request path, so load-more, pull-to-refresh and the two public
 * refresh methods all move the same counters. Cancelling takes two steps: cancelOrder stores the
 * row index in activePos, and cancelOrderCallback later edits that row.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.bean.page.PayInfoBean;
import com.galnoza.roulian.contract.OrderContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.OrderPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.PayActivity;
import com.galnoza.roulian.view.adapter.OrderSubAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSubFragment extends BaseFragment<OrderPresenter> implements OrderContract.View {
    /**
     * Bundle keys for the two factory arguments; param1 becomes the order status sent with every
     * findOrders request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.defaultP)
    View defaultP;
    @BindView(R.id.turnHome)
    View turnHome;
    @BindView(R.id.tv_loading_end)
    View tv_loading_end;

    /**
     * Order status filter read from the arguments in onCreate; cancelOrderCallback also uses it to
     * decide whether a cancelled row is removed or relabelled.
     */
    private String mOrderStatus;
    private String mParam2;
    /**
     * 1-based page index; mPageSize is both the row count asked per request and the threshold for
     * detecting the last page.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;

    private OrderSubAdapter mAdapter;
    private int activePos = 0;//用于取消订单

    /**
     * Stores both strings in the argument bundle so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static OrderSubFragment newInstance(String param1, String param2) {
        OrderSubFragment fragment = new OrderSubFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderStatus = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered here and unregistered in onDestroy, so events are received across the whole
        // create-to-destroy span, even while the view is not on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_order_sub;
    }

    @Override
    protected void init() {
        // The presenter is attached before findOrders so the result has a view to reach; the
        // recycler and refresh layout are set up first because showOrders writes to both.
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        initRefreshLayout();
        showLoading();
        mPresenter.findOrders(UserInfoHelper.getUserCode(),
                mOrderStatus, mPageNo, mPageSize);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading();
                // Pull-to-refresh restarts at page 1 and also resets the page size, which
                // refreshPage2 may have enlarged.
                mPageNo = 1;
                mPageSize = 20;
                mPresenter.findOrders(UserInfoHelper.getUserCode(),
                        mOrderStatus, mPageNo, mPageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                // The counter advances before the request; onError steps it back if the load
                // fails, so a retry asks for the same page again.
                mPageNo++;
                mPresenter.findOrders(UserInfoHelper.getUserCode(),
                        mOrderStatus, mPageNo, mPageSize);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Only an open load-more has advanced mPageNo, so only that case undoes it; both finish
        // calls pass false to mark the gesture as failed.
        if (refreshLayout.isLoading()) {
            mPageNo--;
            refreshLayout.finishLoadMore(false);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new CustomLinearManager(getActivity()));
        // The adapter starts empty and receives this fragment, giving it access to the public
        // order actions below.
        mAdapter = new OrderSubAdapter(getActivity(), new ArrayList<>(),
                R.layout.item_refund, this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showOrders(OrderBean orderBean) {
        hideLoading();
        // Page 1 replaces the list and toggles the empty placeholder; later pages are appended to
        // the rows the adapter already holds.
        List<OrderBean.Data> dataList = orderBean.getData().getList();
        //结束刷新或加载
        if (mPageNo == 1) {
            refreshLayout.finishRefresh();
            // An empty first page hides the list and shows defaultP, returning before the end
            // marker or the adapter are touched.
            if (dataList == null || dataList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                defaultP.setVisibility(View.VISIBLE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            defaultP.setVisibility(View.GONE);
        } else {
            refreshLayout.finishLoadMore();
        }
        // A short page is treated as the last one: for example 7 rows with mPageSize 20 disables
        // further load-more and shows the end marker.
        if (dataList.size() < mPageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            tv_loading_end.setVisibility(View.VISIBLE);
        } else {
            tv_loading_end.setVisibility(View.INVISIBLE);
        }
        // A fresh list is built from the adapter's current rows plus the new page, then handed
        // over with a flag that is true only for page 1.
        List<OrderBean.Data> mList = new ArrayList<>();
        if (mAdapter != null && mPageNo != 1) {
            List<OrderBean.Data> origin = mAdapter.getDatas();
            if (origin != null && !origin.isEmpty() && mPageNo != 1) {
                mList.addAll(origin);
            }
        }
        mList.addAll(dataList);
        mAdapter.update(mList, mPageNo == 1);
    }

    @Override
    public void cancelOrderCallback(BaseBean baseBean) {
        //该状态下取消后直接从列表删除订单
        if (TextUtils.equals(Const.ORDER_STATUS_CODE[1], mOrderStatus)) {
            hideLoading();
            // activePos was set when the user confirmed in cancelOrder; the removal notice lets
            // the adapter animate just that row.
            mAdapter.getDatas().remove(activePos);
            mAdapter.notifyItemRemoved(activePos);
        } else {
            hideLoading();
            // On other tabs the row is kept and only its status is rewritten to
            // Const.ORDER_STATUS_CODE[5], with the row passed as the change payload.
            OrderBean.Data data = mAdapter.getDatas().get(activePos);
            data.setOrderStatus(Const.ORDER_STATUS_CODE[5]);
            mAdapter.notifyItemChanged(activePos, data);
        }
        ToastUtil.showToast("取消订单成功");
    }

    @Override
    public void buyAgainCallback(BaseBean baseBean) {
        // Ignores the response body and opens the main screen with argument 2.
        MainActivity.startSelf(getActivity(), 2);
    }

    @OnClick({R.id.turnHome})
    public void clickEvent(View view){
        int id = view.getId();
        if (id == R.id.turnHome) {
            MainActivity.startSelf(getContext(), 0);
        }
    }

    /**
     * Nothing is sent until the user confirms the dialog, and the position is recorded only then,
     * so a dismissed dialog leaves activePos unchanged.
     */
    public void cancelOrder(String orderCode, int position) {
        DialogHelper.showConfirmCancelOrder(getContext(), new DialogHelper.Callback() {
            @Override
            public void callback() {
                activePos = position;
                showLoading();
                mPresenter.cancelOrder(orderCode, UserInfoHelper.getUserCode(), "");
            }
        });
    }

    public void buyAgain(OrderBean.Data data) {
        // The goods ids are posted as an EventModel with position 10 right after the request is
        // started, without waiting for its result, and only when the order has items.
        mPresenter.buyAgain(data.getOrderCode());
        //发送订单中商品的id
        List<OrderBean.Item> items = data.getItemList();
        List<String> ids = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (OrderBean.Item item : items) {
                ids.add(item.getGoodsId());
            }
            EventModel eventModel = new EventModel();
            eventModel.setPosition(10);
            eventModel.setObj(ids);
            EventBus.getDefault().post(eventModel);
        }
    }

    /**
     * Reloads from page 1 with the default page size; does nothing before init has created the
     * presenter.
     */
    public void refreshPage() {
        if (mPresenter != null) {
            mPageNo = 1;
            mPageSize = 20;
            showLoading();
            mPresenter.findOrders(UserInfoHelper.getUserCode(),
                    mOrderStatus, mPageNo, mPageSize);
        }
    }

    public void refreshPage2() {
        if (mPresenter != null) {
            // Reloads every row loaded so far in one request: with mPageNo 3 and mPageSize 20,
            // page 1 is asked with size 60. The enlarged size stays until pull-to-refresh or
            // refreshPage resets it.
            mPageSize = mPageNo * mPageSize;
            mPageNo = 1;
            showLoading();
            mPresenter.findOrders(UserInfoHelper.getUserCode(),
                    mOrderStatus, mPageNo, mPageSize);
        }
    }

    /**
     * Builds the payment screen's input from the order. Item quantities are summed as BigDecimal
     * after each passes through StringUtil.wipeDoubleNum, e.g. items of 2 and 3 give 5, and the
     * total is also written back onto the order.
     */
    public void clickToPay(OrderBean.Data data) {
        PayInfoBean payInfoBean = new PayInfoBean();
        payInfoBean.setCreateTime(data.getCreateTime());
        payInfoBean.setTotalPrice(data.getPayable());
        payInfoBean.setOrderCode(data.getOrderCode());
        BigDecimal b = new BigDecimal("0");
        for (int i = 0; i < data.getItemList().size(); i++) {
            String num = data.getItemList().get(i).getNum();
            num = StringUtil.wipeDoubleNum(num);
            b = b.add(new BigDecimal(num));
        }
        data.setTotalBuyNum(StringUtil.wipeDoubleNum(b.toString()));
        payInfoBean.setTotalCount(data.getTotalBuyNum());
        //couponDiscountFee 优惠券优惠金额
        if (GalnoZaHelper.isFirstThan(data.getCouponDiscountFee(), "0")) {
            payInfoBean.setCouponType("1");
        } else {
            payInfoBean.setCouponType("0");
        }
        PayActivity.startSelf(getContext(), payInfoBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
        // The loading indicator is shown or hidden only while getUserVisibleHint is true, so a tab
        // that is not the visible one loads without touching it.
        if (getUserVisibleHint()) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getUserVisibleHint()) {
            super.hideLoading();
        }
    }
}
