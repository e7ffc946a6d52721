/*
 * Shows the detail page for one order. init reads the order code from the launching intent and
 * asks OrderDetailPresenter for the detail. showOrderDetail then fills the status rows, formatted
 * timestamps, price breakdown, address, driver info and item list, and builds a PayInfoBean for
 * the pay button. It also requests the server time, and serviceTime turns that into a 3600-second
 * payment countdown. OrderDetailHandler ticks that countdown once a second, but it is only drawn
 * for the status held in ORDER_STATUS_CODE[1]. EventBus is registered in init and unregistered in
 * onDestroy.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.ServiceTimeBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.bean.page.PayInfoBean;
import com.galnoza.roulian.contract.OrderDetailContract;
import com.galnoza.roulian.helper.ProvinceHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.OrderDetailPresenter;
import com.galnoza.roulian.utils.DateUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.OrderDetailItemAdapter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {


    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.bomCountP)
    View bomCountP;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.checkP)
    View checkP;

    @BindView(R.id.orderBg)
    FrameLayout orderBg;

    @BindView(R.id.bomPurchaseNow)
    TextView bomPurchaseNow;

    @BindView(R.id.bomBuyAgain)
    TextView bomBuyAgain;

    @BindView(R.id.checkRefund)
    TextView checkRefund;

    @BindView(R.id.checkAfterSale)
    TextView checkAfterSale;

    @BindView(R.id.tv_driver_info)
    TextView tvDriverInfo;

    @BindView(R.id.ll_driver_car_info)
    LinearLayout llDriverCarNo;

    @BindView(R.id.tv_driver_car_no)
    TextView tvDriverCarNo;

    @BindView(R.id.buyerMark)
    TextView buyerMark;

    @BindView(R.id.iv_call_driver)
    ImageView ivCallDriver;


    @BindView(R.id.salerMark)
    TextView salerMark;

    @BindView(R.id.content_layout)
    FrameLayout frameLayout;

    @BindView(R.id.orderItem0)
    TextView orderItemName;

    /**
     * Titles for the three rows bomP1..bomP3; their text is rewritten per status and payment type
     * in showOrderDetail.
     */
    @BindViews({R.id.priceBomTitle1,R.id.priceBomTitle2,R.id.priceBomTitle3})
    List<TextView> priceTitles;

    /**
     * Index 0 holds the order status and indexes 1 to 6 hold rows whose label depends on the
     * status, so the same view can show payment time in one status and cancel time in another.
     */
    @BindViews({
            R.id.orderStatus,
            R.id.orderItem1,
            R.id.orderItem2,
            R.id.orderItem3,
            R.id.orderItem4,
            R.id.orderItem5,
            R.id.orderItem6
    })
    List<TextView> orderAttrs;

    /**
     * Indexes 0 to 3 are goods total, delivery, balance and coupon amounts; indexes 4 to 6 are the
     * values for the rows titled by priceTitles.
     */
    @BindViews({
            R.id.goodsTotalPrice,
            R.id.deliveryPrice,
            R.id.balancePrice,
            R.id.couponPrice,
            R.id.priceBom1,
            R.id.priceBom2,
            R.id.priceBom3})
    List<TextView> priceTVs;

    /**
     * Index 0 is the discount row, 1 to 3 are the titled amount rows and 4 is the coupon row;
     * showOrderDetail indexes into this list by those positions.
     */
    @BindViews({
            R.id.discountP,
            R.id.bomP1,
            R.id.bomP2,
            R.id.bomP3,
            R.id.couponP})
    List<View> bomPs;

    @BindView(R.id.bomCount)
    TextView bomCount;

    @BindView(R.id.bomPrice)
    TextView bomPrice;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.phoneNum)
    TextView phoneNum;

    @BindView(R.id.ll_yu_layout)
    LinearLayoutCompat llYuLayout;
    @BindView(R.id.tv_yu_info)
    TextView tvYuInfo;


    /**
     * Built at the end of showOrderDetail and handed to PayActivity; it stays null until the
     * detail has loaded, which the pay click checks.
     */
    private PayInfoBean mPayInfoBean;

    private String orderCode;
    /**
     * Seconds left to pay, first set by serviceTime and then decremented by one on each handler
     * tick.
     */
    private long remainTime;
    /**
     * Created in init before the detail request, so it exists by the time initMinAndSecond posts
     * delayed messages.
     */
    private OrderDetailHandler mHandler;

    /**
     * Holds the activity only through a WeakReference, so a delayed tick still queued does not
     * keep the activity reachable; once it has been collected, the message is dropped.
     */
    public static class OrderDetailHandler extends Handler{
        private WeakReference<OrderDetailActivity> wr;
        public OrderDetailHandler(OrderDetailActivity act){
            wr =  new WeakReference<>(act);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both the reference and its target are checked before dispatching to handLogic on the
            // activity.
            if(null!=wr&&wr.get()!=null){
                wr.get().handLogic(msg);
            }
        }
    }


    /**
     * The order code travels as the "orderCode" extra, which init reads back with the same key.
     */
    public static void startSelf(Context context,String orderCode){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra("orderCode",orderCode);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {

        // Paired with the unregister in onDestroy; dealEvent only receives events between the two.
        EventBus.getDefault().register(this);

        mPresenter = new OrderDetailPresenter();
        mPresenter.attachView(this);
        mHandler = new OrderDetailHandler(this);
        pageTitle.setText("订单详情");
        orderCode= getIntent().getStringExtra("orderCode");

        // Every status row starts hidden, and showOrderDetail reveals just the rows that apply to
        // the current status.
        for(int i=0;i<orderAttrs.size();i++){
            orderAttrs.get(i).setVisibility(View.GONE);
        }
        showLoading();
        // The result arrives through showOrderDetail on success or onError on failure; both hide
        // the loading indicator.
        mPresenter.getOrderDetail(orderCode, UserInfoHelper.getUserCode());
    }

    /**
     * The content frame is still shown on failure, but the bottom bar stays hidden because only
     * showOrderDetail reveals it.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Last loaded detail; the countdown, buy-again merchant check and shop name all read it.
     */
    private OrderDetailBean mOrderDetailBean;
    @Override
    public void showOrderDetail(OrderDetailBean bean) {
        hideLoading();
        frameLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        // The reply lands in serviceTime(ServiceTimeBean), which reads mOrderDetailBean and the
        // creation time from it; that field is assigned just below.
        mPresenter.serviceTime();

        mOrderDetailBean = bean;
        OrderBean.Data data = bean.getData();

        List<OrderBean.Item> itemList = data.getItemList();

        String statusCode = StringUtil.wipeDouble(data.getOrderStatus());
        // The status code is parsed and divided by ten to index the name table, for example "30"
        // gives 3. A non-numeric code makes Integer.valueOf throw NumberFormatException.
        int statusPos = Integer.valueOf(statusCode)/10;

        orderAttrs.get(0).setText(Const.ORDER_STATUS_NAME[statusPos]);
        orderAttrs.get(0).setVisibility(View.VISIBLE);

        String createTime;
        if(!TextUtils.isEmpty(data.getCreateTime())){
            // Appending "000" multiplies the stored value by 1000 before formatting. Each of the
            // five timestamps falls back to an empty string when its field is empty.
            createTime = DateUtil.formatTimeStamp(data.getCreateTime()+"000","yyyy-MM-dd HH:mm");
        }else {
            createTime = "";
        }

        String payTime;
        if(!TextUtils.isEmpty(data.getPayTime())){
            payTime = DateUtil.formatTimeStamp(data.getPayTime()+"000","yyyy-MM-dd HH:mm");
        }else {
            payTime = "";
        }

        String consignTime;
        if(!TextUtils.isEmpty(data.getConsignTime())){
            consignTime = DateUtil.formatTimeStamp(data.getConsignTime()+"000","yyyy-MM-dd HH:mm");
        }else {
            consignTime = "";
        }

        String receiptTime;
        if(!TextUtils.isEmpty(data.getReceiptTime())){
            receiptTime = DateUtil.formatTimeStamp(data.getReceiptTime()+"000","yyyy-MM-dd HH:mm");
        }else {
            receiptTime = "";
        }

        String endTime;
        if(!TextUtils.isEmpty(data.getEndTime())){
            endTime = DateUtil.formatTimeStamp(data.getEndTime()+"000","yyyy-MM-dd HH:mm");
        }else {
            endTime = "";
        }

        // Only the status held in ORDER_STATUS_CODE[1] gets the drawable background; every other
        // status uses the flat colour.
        if(Const.ORDER_STATUS_CODE[1].equals(statusCode)){
            orderBg.setBackgroundResource(R.drawable.shape_paying_order);
        }else {
            orderBg.setBackgroundResource(R.color._a3b762);
        }

        // Each case writes labels into orderAttrs 1 to 6 and reveals just those rows. A status
        // outside these five cases leaves rows 1 to 6 hidden from init.
        switch (statusCode){
            case "10"://待付款
                orderAttrs.get(1).setText("订单编号："+data.getOrderCode());
                orderAttrs.get(2).setText("剩余支付时间："+data.getOrderCode());
                orderAttrs.get(3).setText("下单时间："+createTime);

                orderAttrs.get(1).setVisibility(View.VISIBLE);
                orderAttrs.get(2).setVisibility(View.VISIBLE);
                orderAttrs.get(3).setVisibility(View.VISIBLE);
                break;
            case "20"://待发货
                orderAttrs.get(1).setText("订单编号："+data.getOrderCode());
                orderAttrs.get(2).setText("支付方式："+Const.getPayTypeStr(data.getPaymentType()));
                orderAttrs.get(3).setText("下单时间："+createTime);
                // When the pay type string is "白条支付" and no payment time is recorded, a dash is
                // shown instead of an empty time. A null pay type skips the equals call and shows
                // the time as is.
                if(Const.getPayTypeStr(data.getPaymentType())!=null) {
                    if (Const.getPayTypeStr(data.getPaymentType()).equals("白条支付") && StringUtil.isEmpty(payTime)){
                        orderAttrs.get(4).setText("付款时间：-");
                    }else {
                        orderAttrs.get(4).setText("付款时间：" + payTime);
                    }
                }else {
                    orderAttrs.get(4).setText("付款时间：" +payTime);
                }

                orderAttrs.get(1).setVisibility(View.VISIBLE);
                orderAttrs.get(2).setVisibility(View.VISIBLE);
                orderAttrs.get(3).setVisibility(View.VISIBLE);
                orderAttrs.get(4).setVisibility(View.VISIBLE);

                break;
            case "30"://待收货
                orderAttrs.get(1).setText("订单编号："+data.getOrderCode());
                orderAttrs.get(2).setText("支付方式："+Const.getPayTypeStr(data.getPaymentType()));
                orderAttrs.get(3).setText("下单时间："+createTime);

                if(Const.getPayTypeStr(data.getPaymentType())!=null) {
                    if (Const.getPayTypeStr(data.getPaymentType()).equals("白条支付") && StringUtil.isEmpty(payTime)){
                        orderAttrs.get(4).setText("付款时间：-");
                    }else {
                        orderAttrs.get(4).setText("付款时间：" + payTime);
                    }
                }else {
                    orderAttrs.get(4).setText("付款时间：" + payTime);
                }
                orderAttrs.get(5).setText("发货时间："+consignTime);

                orderAttrs.get(1).setVisibility(View.VISIBLE);
                orderAttrs.get(2).setVisibility(View.VISIBLE);
                orderAttrs.get(3).setVisibility(View.VISIBLE);
                orderAttrs.get(4).setVisibility(View.VISIBLE);
                orderAttrs.get(5).setVisibility(View.VISIBLE);
                break;
            case "40"://已完成
                orderAttrs.get(1).setText("订单编号："+data.getOrderCode());
                orderAttrs.get(2).setText("支付方式："+Const.getPayTypeStr(data.getPaymentType()));
                orderAttrs.get(3).setText("下单时间："+createTime);
                if(Const.getPayTypeStr(data.getPaymentType())!=null) {
                    if (Const.getPayTypeStr(data.getPaymentType()).equals("白条支付") && StringUtil.isEmpty(payTime)){
                        orderAttrs.get(4).setText("付款时间：-");
                    }else {
                        orderAttrs.get(4).setText("付款时间：" + payTime);
                    }
                }else {
                    orderAttrs.get(4).setText("付款时间：" + payTime);
                }
                orderAttrs.get(5).setText("发货时间："+consignTime);
                orderAttrs.get(6).setText("收货时间："+receiptTime);

                orderAttrs.get(1).setVisibility(View.VISIBLE);
                orderAttrs.get(2).setVisibility(View.VISIBLE);
                orderAttrs.get(3).setVisibility(View.VISIBLE);
                orderAttrs.get(4).setVisibility(View.VISIBLE);
                orderAttrs.get(5).setVisibility(View.VISIBLE);
                orderAttrs.get(6).setVisibility(View.VISIBLE);

                checkP.setVisibility(View.VISIBLE);

                // getAfterSaleService is parsed with Boolean.valueOf, so only a case-insensitive
                // "true" shows the after-sale link.
                if(Boolean.valueOf(data.getAfterSaleService())) {
                    checkAfterSale.setVisibility(View.VISIBLE);
                }else {
                    checkAfterSale.setVisibility(View.GONE);
                }
                BigDecimal bigDecimal = new BigDecimal(data.getRefundFee());
                int compare = bigDecimal.compareTo(new BigDecimal("0"));
                if(compare>0){
                    checkRefund.setVisibility(View.VISIBLE);
                }else {
                    checkRefund.setVisibility(View.GONE);
                }

                //退款入口始终隐藏
                checkRefund.setVisibility(View.GONE);
                break;
            case "50"://已关闭
                orderAttrs.get(1).setText("订单编号："+data.getOrderCode());
                orderAttrs.get(2).setText("下单时间："+createTime);
                orderAttrs.get(3).setText("取消时间："+endTime);

                orderAttrs.get(1).setVisibility(View.VISIBLE);
                orderAttrs.get(2).setVisibility(View.VISIBLE);
                orderAttrs.get(3).setVisibility(View.VISIBLE);
                break;
        }

        String totalFee = StringUtil.wipeDoubleNumTwo(data.getTotalFee());
        String postFee = StringUtil.wipeDouble(data.getPostFee());
        String buyerDiscount = StringUtil.wipeDouble(data.getDiscountFee());
        String couponDiscountFee = StringUtil.wipeDouble(data.getCouponDiscountFee());
        String payable = StringUtil.wipeDouble(data.getPayable());
        String payment = StringUtil.wipeDouble(data.getPayment());

        String refundFee = StringUtil.wipeDouble(data.getRefundFee());
        String havePayFee = StringUtil.wipeDouble(data.getHavePayFee());
        String repaymentFee = StringUtil.wipeDouble(data.getRepaymentFee());

        // The discount row is shown for any non-empty, non-negative value, including zero;
        // Double.valueOf throws on a non-numeric string.
        if (!TextUtils.isEmpty(buyerDiscount) && !(Double.valueOf(buyerDiscount)<0)) {
            bomPs.get(0).setVisibility(View.VISIBLE);
        }else {
            bomPs.get(0).setVisibility(View.GONE);
        }

        // Rows 1 to 4 are reset to hidden here, and the branches below reveal the ones that apply.
        for(int i=1;i<bomPs.size();i++){
            bomPs.get(i).setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(postFee)){
            postFee = "0";
        }
        priceTVs.get(0).setText(totalFee);
        priceTVs.get(1).setText(postFee);
        priceTVs.get(2).setText(StringUtil.wipeDoubleNumTwo(buyerDiscount));
        priceTVs.get(3).setText(couponDiscountFee);
        // The same isFirstThan test later sets couponType in mPayInfoBean, so the coupon row and
        // the pay info agree.
        if(GalnoZaHelper.isFirstThan(couponDiscountFee,"0")){
            bomPs.get(4).setVisibility(View.VISIBLE);
        }else {
            bomPs.get(4).setVisibility(View.GONE);
        }

        // Only the status at ORDER_STATUS_CODE[4] gets the detailed breakdown; every other status
        // falls to the two-row payable/paid layout below.
        if(statusCode.equals(Const.ORDER_STATUS_CODE[4])) {
            //支付方式
            String payTypeCode = StringUtil.wipeDouble(data.getPaymentType());
            // Pay types other than PAY_TYPE[3] and PAY_TYPE[4] show payable, paid and refundFee as
            // the difference. Those two types branch on repayment status instead, and a repayment
            // status matching none of the three leaves rows 1 to 3 hidden.
            if (!Const.PAY_TYPE[3].equals(payTypeCode) && !Const.PAY_TYPE[4].equals(payTypeCode)) {
                priceTitles.get(0).setText("应付金额");
                priceTitles.get(1).setText("实付金额");
                priceTitles.get(2).setText("差额");

                priceTVs.get(4).setText(payable);
                priceTVs.get(5).setText(payment);
                priceTVs.get(6).setText(refundFee);

                bomPs.get(1).setVisibility(View.VISIBLE);
                bomPs.get(2).setVisibility(View.VISIBLE);
                bomPs.get(3).setVisibility(View.VISIBLE);
            } else {
                //还款状态
                String repayStatus = StringUtil.wipeDouble(data.getRepaymentStatus());
                // Only the first title is set in this branch; the second row keeps whatever title
                // text the view already has.
                if (Const.REPAY_STATUS[0].equals(repayStatus)) {
                    priceTitles.get(0).setText("应付金额");

                    //应付金额
                    priceTVs.get(4).setText(payable);

                    //实付金额
                    priceTVs.get(5).setText(payment);

                    bomPs.get(1).setVisibility(View.VISIBLE);
                    bomPs.get(2).setVisibility(View.VISIBLE);
                    bomPs.get(3).setVisibility(View.GONE);

                } else if (Const.REPAY_STATUS[1].equals(repayStatus)) {

                    priceTitles.get(0).setText("应付金额");
                    priceTitles.get(1).setText("已付金额");
                    priceTitles.get(2).setText("实付金额");

                    priceTVs.get(4).setText(payable);
                    priceTVs.get(5).setText(havePayFee);
                    priceTVs.get(6).setText(payment);

                    bomPs.get(1).setVisibility(View.VISIBLE);
                    bomPs.get(2).setVisibility(View.VISIBLE);
                    bomPs.get(3).setVisibility(View.VISIBLE);

                } else if (Const.REPAY_STATUS[2].equals(repayStatus)) {

                    priceTitles.get(0).setText("应付金额");
                    priceTitles.get(1).setText("已付金额");
                    priceTitles.get(2).setText("剩余付款");

                    priceTVs.get(4).setText(payable);
                    priceTVs.get(5).setText(havePayFee);
                    priceTVs.get(6).setText(repaymentFee);

                    bomPs.get(1).setVisibility(View.VISIBLE);
                    bomPs.get(2).setVisibility(View.VISIBLE);
                    bomPs.get(3).setVisibility(View.VISIBLE);

                }
            }
        } else {

            // Only two rows are revealed here; row 3 stays hidden from the reset loop above.
            bomPs.get(1).setVisibility(View.VISIBLE);
            priceTitles.get(0).setText("应付金额");
            priceTVs.get(4).setText(payable);
            bomPs.get(2).setVisibility(View.VISIBLE);
            priceTitles.get(1).setText("实付金额");
            priceTVs.get(5).setText(payment);
        }

        //省市区
        String address1 = ProvinceHelper.getPCAStr(data.getReceiverProvinceCode(),data.getReceiverCityCode(),data.getReceiverDistrictCode());
        // The province, city and district string from ProvinceHelper is prefixed directly to the
        // street address, with no separator added.
        address1+=data.getReceiverAddress();
        address.setText(address1);

        // Names longer than 10 characters are cut to the first 10 plus "...", so a 12-character
        // name shows 10 characters and the ellipsis.
        if(data.getReceiverName().length()>10){
            name.setText(data.getReceiverName().substring(0,10)+"...");
        }else {
            name.setText(data.getReceiverName());
        }

        phoneNum.setText(data.getReceiverMobile());

        // Driver info is shown only when code, name and phone are all non-null. Otherwise a
        // placeholder is shown and the call icon keeps its layout visibility with no tag.
        if(data.getDriverCode()==null||data.getDriverName()==null || data.getDriverTel()==null){
            tvDriverInfo.setText("暂无物流信息");
        }else{
            tvDriverInfo.setText(data.getDriverName()+" "+data.getDriverTel());
            ivCallDriver.setVisibility(View.VISIBLE);
            // The phone number stored in the tag is what the ll_driver_info click reads, so a
            // missing tag makes the call click do nothing.
            ivCallDriver.setTag(data.getDriverTel());

            llDriverCarNo.setVisibility(data.getLicensePlate()==null?View.GONE:View.VISIBLE);
            tvDriverCarNo.setText( data.getLicensePlate());

        }

        // A non-empty licence plate reveals the car row even when the driver block above fell to
        // the placeholder.
        if(StringUtil.isNotEmpty(data.getLicensePlate())){
            llDriverCarNo.setVisibility(View.VISIBLE);
            llDriverCarNo.setVisibility(data.getLicensePlate()==null?View.GONE:View.VISIBLE);
            tvDriverCarNo.setText(data.getLicensePlate());
        }

        if(StringUtil.isNotEmpty(data.getBuyerMemo())){
            buyerMark.setText(data.getBuyerMemo());
            buyerMark.setVisibility(View.VISIBLE);
        }else {
            buyerMark.setVisibility(View.GONE);
        }

        if(StringUtil.isNotEmpty(data.getSellerMemo())){
            salerMark.setText(data.getSellerMemo());
            salerMark.setVisibility(View.VISIBLE);
        }else {
            salerMark.setVisibility(View.GONE);
        }

        // The pending status shows the count and pay-now buttons; every other status shows
        // buy-again instead.
        if(Const.ORDER_STATUS_CODE[1].equals(statusCode)){

            bomCountP.setVisibility(View.VISIBLE);
            bomPurchaseNow.setVisibility(View.VISIBLE);
            bomBuyAgain.setVisibility(View.GONE);

            // This count is overwritten below by the summed item quantities, so the summed value
            // is what finally shows.
            bomCount.setText(StringUtil.wipeDoubleNumTwo(data.getTotalBuyNum()));
            bomPrice.setText(StringUtil.wipeDouble(data.getPayable()));
        }else {
            bomCountP.setVisibility(View.GONE);
            bomPurchaseNow.setVisibility(View.GONE);
            bomBuyAgain.setVisibility(View.VISIBLE);
        }

        // Summing with BigDecimal keeps fractional quantities exact, so "1.5" and "2" give 3.5. An
        // empty item list gives "0".
        BigDecimal totalCount = new BigDecimal("0");
        for(int i=0;i<itemList.size();i++){
            OrderBean.Item item = itemList.get(i);
            BigDecimal bigDecimal1 = new BigDecimal(StringUtil.wipeDoubleNum(item.getNum()));
            totalCount = totalCount.add(bigDecimal1);
        }
        bomCount.setText(StringUtil.wipeDoubleNumTwo(""+totalCount));

        //设置显示条目
        List<OrderDetailItemAdapter.Data> itemDataList = new ArrayList<>();
        // Each item is wrapped together with the order status, so the adapter can draw every row
        // for that status.
        for(int i=0;i<bean.getData().getItemList().size();i++){

            OrderDetailItemAdapter.Data data1 = new OrderDetailItemAdapter.Data();
            data1.setItem(bean.getData().getItemList().get(i));
            data1.setOrderStatus(bean.getData().getOrderStatus());

            itemDataList.add(data1);
        }

        // A new adapter and layout manager are installed on every call, replacing any earlier
        // list.
        OrderDetailItemAdapter orderDetailItemAdapter = new OrderDetailItemAdapter(this,itemDataList,R.layout.item_sales_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderDetailItemAdapter);

        //设置支付详情
        mPayInfoBean = new PayInfoBean();
        // couponType is "1" when the coupon amount passes isFirstThan against "0" and "0"
        // otherwise; it mirrors the coupon row visibility above.
        if(GalnoZaHelper.isFirstThan(couponDiscountFee,"0")){
            mPayInfoBean.setCouponType("1");
        }else {
            mPayInfoBean.setCouponType("0");
        }
        mPayInfoBean.setTotalCount(""+totalCount);
        mPayInfoBean.setOrderCode(orderCode);
        mPayInfoBean.setTotalPrice(StringUtil.wipeDouble(data.getPayable()));
        mPayInfoBean.setCreateTime(data.getCreateTime());
        mPayInfoBean.setAutoCancelHours(data.getAutoCancelHours());

        orderItemName.setVisibility(View.VISIBLE);
        orderItemName.setText("店铺名称："+mOrderDetailBean.getData().getMerchantName());


        // The tip block appears only when the order carries a non-empty tip.
        if(!TextUtils.isEmpty(mOrderDetailBean.getData().getTip())){
            llYuLayout.setVisibility(View.VISIBLE);
            tvYuInfo.setText(mOrderDetailBean.getData().getTip());

        }else {
            llYuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void buyAgain() {

        // View callback that opens MainActivity with the argument 2.
        MainActivity.startSelf(this,2);
    }

    @Override
    public void serviceTime(ServiceTimeBean bean) {

        // The remaining time is 3600 minus the seconds elapsed between creation and server time.
        // For example, creation 1000 and server time 1600 give 3600 - 600 = 3000.
        long serviceTime = Long.valueOf(StringUtil.wipeDouble(bean.getData()));
        long overTime = Long.valueOf(StringUtil.wipeDouble(mOrderDetailBean.getData().getCreateTime()));
        long time = Long.valueOf(3600);
        // The countdown is started for every status, but initMinAndSecond only draws or re-posts
        // it for the pending status.
        remainTime = time -(serviceTime-overTime);
        initMinAndSecond();
    }

    @Override
    public void jumpToRefundDetail(String code) {

        RefundDetailActivity.startSelf(this,code);
    }

    @Override
    public void jumpToAfterSalesDetail(String code) {

        AfterSaleDetailActivity.startSelf(this,code);
    }


    /**
     * One handler serves every bottom-bar and header button, switching on the clicked view id.
     */
    @OnClick({
            R.id.back,
            R.id.bomBuyAgain,
            R.id.bomPurchaseNow,
            R.id.checkRefund,
            R.id.checkAfterSale,
            R.id.ll_driver_info //电话
    })
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.back://返回
                finish();
                break;
            case R.id.bomBuyAgain://再次购买
                // Buy-again is allowed only when the order's merchant code matches the logged-in
                // merchant; otherwise a toast explains why.
                if(!TextUtils.equals(UserInfoHelper.getMerchantInfo().getCode(),mOrderDetailBean.getData().getMerchantCode())){
                    ToastUtil.showToast("该笔订单中的商品不属于登录店铺无法购买");
                }else {
                    // A sale-region flag of "no" or "NO" blocks online ordering before the
                    // presenter is asked to rebuild the order.
                    if("no".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag())
                            ||"NO".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag())){
                        ToastUtil.showToast("当前店铺不支持在线下单，请联系客服人员");
                        return;
                    }
                    mPresenter.buyAgain(orderCode);
                }
                break;
            case R.id.bomPurchaseNow://立即支付
                // The pay info is built only after the detail loads, so a tap before that returns
                // without opening PayActivity.
                if (mPayInfoBean==null) {
                    return;
                }
                PayActivity.startSelf(this,mPayInfoBean);
                break;
            case R.id.checkRefund://查看退款
                mPresenter.handClickCheckRefund();
                break;
            case R.id.checkAfterSale://查看售后
                mPresenter.handClickCheckAfterSales();
                break;

            case R.id.ll_driver_info://打电话
                try {
                    // The tag is set only when driver info was complete; an absent or empty number
                    // returns without dialing.
                    String phoneNumber= (String) ivCallDriver.getTag();
                    if(phoneNumber==null||phoneNumber.isEmpty()){
                        return;
                    }
                    callPhone(phoneNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        this.startActivity(intent);
    }

    /**
     * Redraws the payment countdown in orderAttrs row 2 and schedules the next tick. For
     * remainTime 2 it shows the time and posts; the next tick reaches 1 and posts again; then at 0
     * it shows a dash and stops posting.
     */
    private void initMinAndSecond() {


        String orderStatus = StringUtil.wipeDouble(mOrderDetailBean.getData().getOrderStatus());
        if (Const.ORDER_STATUS_CODE[1].equals(orderStatus)) {
            if(remainTime<=0){
                orderAttrs.get(2).setText("付款时间：-");
            }else {
                List<String> dueList = DateUtil.getMinAndSecond(remainTime);
                String dueTime = "剩余支付时间："+ dueList.get(0) + "分钟" + dueList.get(1)+"秒";
                orderAttrs.get(2).setText(dueTime);
                if(remainTime<=0){
                    mHandler.removeMessages(0);
                }else{
                    // Each tick posts message 0 after 1000 ms, and handLogic routes it back here
                    // after decrementing remainTime.
                    mHandler.sendEmptyMessageDelayed(0,1000);
                }
            }
        }
    }

    /**
     * Only message 0 is handled; it takes one second off remainTime and redraws.
     */
    private void handLogic(Message msg) {

        switch (msg.what){
            case 0:
                remainTime--;
                initMinAndSecond();
                break;
        }
    }


    /**
     * Delivered on the main thread, so finish() runs on the UI thread; position 17 closes this
     * page and other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel) {

        switch (eventModel.getPosition()){
            case 17:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that init registered, ending delivery to dealEvent.
        EventBus.getDefault().unregister(this);
    }
}
