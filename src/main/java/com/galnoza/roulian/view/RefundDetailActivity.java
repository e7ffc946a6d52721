/*
 * Shows one refund record. startSelf launches the screen with the refund code stored as the "code"
 * extra. init creates and attaches a RefundDetailPresenter and asks it for that record. The
 * presenter answers through refundDetailCallback, which fills the status, time and code rows, the
 * item list, the total and the shop name. A tap on back closes the screen, a tap on the
 * order-detail link is handed to the presenter, and jumpToOrderDetail is the contract method that
 * opens OrderDetailActivity for a given code.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.RefundDetailBean;
import com.galnoza.roulian.contract.RefundDetailContract;
import com.galnoza.roulian.presenter.RefundDetailPresenter;
import com.galnoza.roulian.utils.DateUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.adapter.RefundIDetailItemAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.util.List;

public class RefundDetailActivity extends BaseActivity<RefundDetailPresenter> implements RefundDetailContract.View {


    @BindView(R.id.failText)
    TextView failText;
    @BindView(R.id.bomPrice)
    TextView bomPrice;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backWay)
    TextView backWay;
    @BindView(R.id.backWayP)
    View backWayP;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.lookForOrderDetail)
    TextView lookForOrderDetail;
    @BindView(R.id.orderShopName)
    TextView orderShopName;

    /**
     * The four rows are indexed 0 to 3 in the order listed here, and refundDetailCallback picks
     * rows by that position.
     */
    @BindViews({R.id.orderItem1, R.id.orderItem2, R.id.orderItem3, R.id.orderItem4})
    List<TextView> orderAttrs;

    @BindViews({R.id.address, R.id.name, R.id.phoneNum})
    List<TextView> addressList;

    @BindViews({R.id.buyerMark, R.id.salerMark})
    List<TextView> marks;

    /**
     * The code is stored under the key "code", the same key init reads back; if one side is
     * renamed alone, getStringExtra in init returns null and that null is passed to the presenter.
     */
    public static void startSelf(Context context, String rootOrderCode){
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("code",rootOrderCode);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        // The presenter is attached before getRefundDetail so it already holds this view when the
        // request starts; pageTitle and the other bound fields must be set before init runs.
        mPresenter = new RefundDetailPresenter();
        mPresenter.attachView(this);
        pageTitle.setText("退款单详情");
        String refundCode = getIntent().getStringExtra("code");
        mPresenter.getRefundDetail(refundCode);

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void refundDetailCallback(RefundDetailBean refundDetailBean) {
        RefundDetailBean.Data data = refundDetailBean.getData();
        // Only entries 1 to 3 of Const.REFUND_STATUS change the header. For any other status none
        // of these branches runs, and the status text and rows keep whatever the layout or an
        // earlier call left in them.
        if (data.getStatus().equals(Const.REFUND_STATUS[1])) {
            // Appending "000" scales the value by 1000 as text, so 1700000000 becomes
            // "1700000000000" before it is formatted.
            String create = DateUtil.formatTimeStamp(data.getCreate() + "000", "yyyy-MM-dd HH:mm:ss");
            statusText.setText("退款中");
            orderAttrs.get(0).setVisibility(View.VISIBLE);
            orderAttrs.get(1).setVisibility(View.VISIBLE);
            orderAttrs.get(2).setVisibility(View.VISIBLE);
            // The in-progress case fills only three rows (creation time, refund code, order code),
            // so the fourth row is hidden.
            orderAttrs.get(3).setVisibility(View.GONE);
            orderAttrs.get(0).setText("订单创建时间：" + create);
            orderAttrs.get(1).setText("退款单编号：" + data.getCode());
            orderAttrs.get(2).setText("订单编号：" + data.getOrderCode());
        } else if (data.getStatus().equals(Const.REFUND_STATUS[2])) {
            String create = DateUtil.formatTimeStamp(data.getCreate() + "000", "yyyy-MM-dd HH:mm:ss");
            String endtime = DateUtil.formatTimeStamp(data.getEndTime() + "000", "yyyy-MM-dd HH:mm:ss");
            statusText.setText("已退款");
            orderAttrs.get(0).setVisibility(View.VISIBLE);
            orderAttrs.get(1).setVisibility(View.VISIBLE);
            orderAttrs.get(2).setVisibility(View.VISIBLE);
            orderAttrs.get(3).setVisibility(View.VISIBLE);
            orderAttrs.get(0).setText("退款单创建时间：" + create);
            orderAttrs.get(1).setText("退款成功时间：" + endtime);
            orderAttrs.get(2).setText("退款单编号：" + data.getCode());
            orderAttrs.get(3).setText("订单编号：" + data.getOrderCode());
            // Only the refunded case shows the refund-account row, and no branch hides it again,
            // so it stays visible if a later call brings another status.
            backWayP.setVisibility(View.VISIBLE);
            backWay.setText(data.getRefundRecvAccout());
        } else if (data.getStatus().equals(Const.REFUND_STATUS[3])) {
            String create = DateUtil.formatTimeStamp(data.getCreate() + "000", "yyyy-MM-dd HH:mm:ss");
            String endtime = DateUtil.formatTimeStamp(data.getEndTime() + "000", "yyyy-MM-dd HH:mm:ss");
            statusText.setText("退款失败");
            // The failure notice is shown only in this branch and is likewise never hidden again
            // by this method.
            failText.setVisibility(View.VISIBLE);
            orderAttrs.get(0).setVisibility(View.VISIBLE);
            orderAttrs.get(1).setVisibility(View.VISIBLE);
            orderAttrs.get(2).setVisibility(View.VISIBLE);
            orderAttrs.get(3).setVisibility(View.VISIBLE);
            orderAttrs.get(0).setText("退款单创建时间：" + create);
            orderAttrs.get(1).setText("退款失败时间：" + endtime);
            orderAttrs.get(2).setText("退款单编号：" + data.getCode());
            orderAttrs.get(3).setText("订单编号：" + data.getOrderCode());
        }

        // A new adapter is built from the item list on every callback, using item_sales_detail
        // rows; the layout manager is set before the adapter.
        RefundIDetailItemAdapter adapter = new RefundIDetailItemAdapter(this, data.getItemInfoList(), R.layout.item_sales_detail);
        recyclerView.setLayoutManager(new CustomLinearManager(this));
        recyclerView.setAdapter(adapter);
        bomPrice.setText(StringUtil.wipeDouble(data.getTotalFee()));
        orderShopName.setVisibility(View.VISIBLE);
        orderShopName.setText("店铺名称：" + data.getMerchantName());

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void jumpToOrderDetail(String rootOrderCode) {
        OrderDetailActivity.startSelf(this,rootOrderCode);
    }

    /**
     * Both ids route here: back closes the screen, and the order-detail link leaves the next step
     * to the presenter.
     */
    @OnClick({R.id.back, R.id.lookForOrderDetail})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lookForOrderDetail:
                mPresenter.handClickLookOrderDetail();

                break;
        }
    }

}
