/*
 * Displays a detail record fetched by the code passed in the launching Intent. init attaches a new
 * AfterSaleDetailPresenter and asks it for the detail by that code. The presenter answers through
 * renderLayoutView, which picks a status-specific set of header lines and fills the item list and
 * total, and through jumpToOrderDetail, which follows a tap on the order-detail link.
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
import com.galnoza.roulian.contract.AfterSaleDetailContract;
import com.galnoza.roulian.presenter.AfterSaleDetailPresenter;
import com.galnoza.roulian.utils.DateUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.adapter.AfterSaleDetailItemAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.util.List;

public class AfterSaleDetailActivity extends BaseActivity<AfterSaleDetailPresenter> implements AfterSaleDetailContract.View {
  @BindView(R.id.pageTitle)
  TextView pageTitle;
  @BindView(R.id.bomPrice)
  TextView bomPrice;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.statusText)
  TextView statusText;
  /**
   * List order follows the annotation, so orderAttrs.get(0) to get(3) are orderItem1 to
   * orderItem4, and renderLayoutView addresses them by these indices.
   */
  @BindViews({R.id.orderItem1, R.id.orderItem2, R.id.orderItem3, R.id.orderItem4})
  List<TextView> orderAttrs;
  @BindView(R.id.failText)
  TextView failText;
  @BindView(R.id.backWayP)
  View backWayP;
  @BindView(R.id.backWay)
  TextView backWay;
  @BindViews({R.id.address, R.id.name, R.id.phoneNum})
  List<TextView> addressList;
  @BindViews({R.id.buyerMark, R.id.salerMark})
  List<TextView> marks;
  @Override
  protected void init() {
    mPresenter = new AfterSaleDetailPresenter();
    mPresenter.attachView(this);
    pageTitle.setText("售后单详情");
    // startSelf stores the code under the key "code". If the activity is started another way, the
    // extra is null and null goes on to the presenter.
    String code = getIntent().getStringExtra("code");
    mPresenter.getAfterSalesDetail(code);
  }

  @Override
  public void onError(Throwable e) {

  }

  /**
   * Launch helper whose extra key matches the one init reads.
   */
  public static void startSelf(Context context,String code){
    Intent intent=new Intent(context,AfterSaleDetailActivity.class);
    intent.putExtra("code",code);
    context.startActivity(intent);
  }

  @Override
  public void renderLayoutView(RefundDetailBean data0) {
    RefundDetailBean.Data data =data0.getData();
    data.getItemInfoList();
    // Only three status values are handled, and getStatus must not be null since equals is called
    // on it. For any other status, the status text and header rows keep whatever the layout gives
    // them.
    if(data.getStatus().equals(Const.REFUND_STATUS[1])){
      statusText.setText("退款中");
      orderAttrs.get(0).setVisibility(View.GONE);
      orderAttrs.get(1).setVisibility(View.GONE);
      // In this branch slot 2 (orderItem3) carries the order code. The later branches move it to
      // slot 3 and use slot 1 for a time line.
      orderAttrs.get(2).setVisibility(View.VISIBLE);
      orderAttrs.get(3).setVisibility(View.GONE);
      orderAttrs.get(2).setText("订单编号："+data.getOrderCode());
    } else if(data.getStatus().equals(Const.REFUND_STATUS[2])){
     // Appending "000" to the end time's text multiplies its value by 1000 before formatting, e.g.
     // 1600000000 becomes 1600000000000.
     String  endTime=DateUtil.formatTimeStamp(data.getEndTime()+"000", "yyyy-MM-dd HH:mm:ss");
      statusText.setText("已退款");
      orderAttrs.get(0).setVisibility(View.GONE);
      orderAttrs.get(1).setVisibility(View.VISIBLE);
      orderAttrs.get(2).setVisibility(View.GONE);
      orderAttrs.get(3).setVisibility(View.VISIBLE);
      orderAttrs.get(1).setText("退款成功时间："+endTime);
      orderAttrs.get(3).setText("订单编号："+data.getOrderCode());
      // backWayP is only made visible here, and nothing in this method hides it again.
      backWayP.setVisibility(View.VISIBLE);
      backWay.setText(data.getRefundRecvAccout());
    } else if(data.getStatus().equals(Const.REFUND_STATUS[3])){
      String endTime=DateUtil.formatTimeStamp(data.getEndTime()+"000", "yyyy-MM-dd HH:mm:ss");
      statusText.setText("退款失败");
      // failText is made visible only in this branch.
      failText.setVisibility(View.VISIBLE);
      orderAttrs.get(0).setVisibility(View.GONE);
      orderAttrs.get(1).setVisibility(View.VISIBLE);
      orderAttrs.get(2).setVisibility(View.GONE);
      orderAttrs.get(3).setVisibility(View.VISIBLE);
      orderAttrs.get(1).setText("退款失败时间："+endTime);
      orderAttrs.get(3).setText("订单编号："+data.getOrderCode());
    }


    // Each call creates a new adapter and layout manager, so a repeated render replaces the list
    // rather than adding to it.
    AfterSaleDetailItemAdapter adapter=new AfterSaleDetailItemAdapter(this,data.getItemInfoList(),R.layout.item_sales_detail);
    recyclerView.setLayoutManager(new CustomLinearManager(this));
    recyclerView.setAdapter(adapter);
    bomPrice.setText(StringUtil.wipeDouble(data.getTotalFee()));
  }

  @Override
  public void jumpToOrderDetail(String code) {

  // The presenter calls this with an order code. It opens OrderDetailActivity and does not finish
  // this activity.
  OrderDetailActivity.startSelf(this,code);
  }

  /**
   * ButterKnife binds this to both ids: back closes the screen, while the link hands control to
   * the presenter.
   */
  @OnClick({R.id.back,R.id.lookForOrderDetail})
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

  @Override
  protected int layoutId() {
    return R.layout.activity_after_sale_detail;
  }
}
