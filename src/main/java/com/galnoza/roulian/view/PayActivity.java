/*
 * Runs the checkout page for one order. The order is passed in as a PayInfoBean. It shows the
 * order number, the amount and a payment countdown. It asks the presenter for the balance, the
 * server time, the available pay types and, for supply-chain merchants, the TPIOU settings. Each
 * callback shows, hides, enables or pre-selects the five pay rows by their index. The selected
 * index, kept in mPayType, decides which presenter call the bottom button makes. Payments made in
 * WeChat or Alipay are checked again in onResume by fetching the order status. PayHandler drives
 * the countdown by posting one tick message per second.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.bean.CreateOrderReturnBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.PayAuthBean;
import com.galnoza.roulian.bean.PayTypeBean;
import com.galnoza.roulian.bean.ServiceTimeBean;
import com.galnoza.roulian.bean.WxPayRes;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.bean.page.PayInfoBean;
import com.galnoza.roulian.contract.PayContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.RechargeBean;
import com.galnoza.roulian.presenter.PayPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.DateUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.dialog.OrderBackDialog;
import com.galnoza.roulian.widget.LoadingDialog.LoadingDialogManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity<PayPresenter> implements PayContract.View, UnifyPayListener {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    // 剩余支付时间
    private long remainTime;
    /**
     * Counts the payment window down. Each message 0 it delivers calls handLogic, which lowers
     * remainTime by one and posts the next message.
     */
    private PayHandler mPayHandler;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.seconds)
    TextView seconds;
    @BindView(R.id.fragLayout)
    FrameLayout fragLayout;

    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.orderAmount)
    TextView orderAmount;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.iouAmount)
    TextView iouAmountTV;
    /**
     * The row order is the pay-type code. Indices 0 to 4 match the mPayType values, the clickItem
     * positions and the payWaySelects entries, and every callback addresses rows by these indices.
     * Index 4 is the TPIOU row.
     */
    @BindViews({R.id.payP1, R.id.payP2, R.id.payP3, R.id.payP4, R.id.payTPIOU})
    List<View> payPs;
    /**
     * The activated state of these markers records the chosen way. The bottom button reads it, and
     * clickItem activates exactly one of them.
     */
    @BindViews({R.id.payWaySelect1, R.id.payWaySelect2, R.id.payWaySelect3, R.id.payWaySelect4, R.id.payWaySelectTPIOU})
    List<View> payWaySelects;
    @BindView(R.id.payWayText1)
    TextView payWayText1;
    @BindView(R.id.payWayText3)
    TextView payWayText3;
    @BindView(R.id.bomCount)
    TextView bomCount;
    @BindView(R.id.bomPrice)
    TextView bomPrice;

    /**
     * It is only ever set by clickItem, so it always equals the index of the selected row in
     * payPs.
     */
    private int mPayType = 0; // 支付方式 0：余额支付 1：微信支付 2：白条支付 3：支付宝支付 4：白条支付（T+赊欠）
    private PayInfoBean mPayInfoBean;


    //================ alibaba pay start
    private static final int SDK_AUTH_FLAG = 1000;
    /**
     * This value and SDK_AUTH_FLAG are message codes for mHandler. They are kept apart from code
     * 0, which PayHandler uses for countdown ticks.
     */
    private static final int SDK_PAY_FLAG = 1001;
    //================ alibaba pay end


    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    /**
     * init reads the "data" extra as the PayInfoBean and uses it right away, to fill the header
     * and to build every request.
     */
    public static void startSelf(Context activity, PayInfoBean payInfoBean) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("data", payInfoBean);
        activity.startActivity(intent);
    }

    public static void startSelf(Context activity) {
        Intent intent = new Intent(activity, PayActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected void init() {
        // The presenter is attached before any request is made. EventBus is registered here and
        // unregistered in onDestroy, so that dealEvent can receive events.
        mPresenter = new PayPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        mPayInfoBean = (PayInfoBean) getIntent().getSerializableExtra("data");
        pageTitle.setText("支付页面");
        // The handler must exist before serviceTime is requested, because serviceTimeCallback goes
        // to initDownTime, which posts to it.
        mPayHandler = new PayHandler(this);
        orderNum.setText("订单号 " + mPayInfoBean.getOrderCode());
        orderAmount.setText("￥" + StringUtil.wipeDouble(mPayInfoBean.getTotalPrice()));
        bomCount.setText(StringUtil.wipeDoubleNumTwo(mPayInfoBean.getTotalCount()));
        bomPrice.setText(StringUtil.wipeDouble(mPayInfoBean.getTotalPrice()));
        // These requests run independently. When two callbacks set the same row, such as
        // availablePayTypeCallback and payTPIOUInfo for rows 1 and 2, the one that arrives last
        // decides.
        mPresenter.getAccount(UserInfoHelper.getUserCode());
        mPresenter.serviceTime();
        mPresenter.getAvailablePayType();
        UnifyPayPlugin.getInstance(this).setListener(this);

        //判断是否开启了商供链，开启后才显示 白条支付（T+赊欠）
        if(UserInfoHelper.getMerchantInfo()!=null
            && UserInfoHelper.getMerchantInfo().getSmartSupplyChain()==1){
            // Only merchants whose smart supply chain flag is 1 request this. For other merchants,
            // payTPIOUInfo and the single-way auto-selection never run.
            mPresenter.payTPIOU(mPayInfoBean.getOrderCode(), UserInfoHelper.getUserCode());
        }

    }

    @Override
    public void payComplete(RechargeBean rechargeBean) {
        // The loading dialog opened by the pay button is closed here. For codes 0, 2, 3 and 4 the
        // method shows a toast and opens MainActivity with argument 3.
        LoadingDialogManager.getLoadingDialog().hideDialog();
        switch (mPayType) {
            case 0:
                ToastUtil.showToast("支付完成");
                MainActivity.startSelf(this, 3);
                break;
            case 1:
                WXAPIFactory.createWXAPI(this, rechargeBean.getAppId());
                break;
            case 2:
                ToastUtil.showToast("白条支付完成");
                MainActivity.startSelf(this, 3);
                break;
            case 3:
                ToastUtil.showToast("支付宝支付完成");
                MainActivity.startSelf(this, 3);
                break;
            case 4:
                ToastUtil.showToast("白条支付支付完成");
                MainActivity.startSelf(this, 3);
                break;
        }
    }

    @Override
    public void fail() {
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    @Override
    public void createOrder(CreateOrderReturnBean createOrderReturnBean) {

    }

    @Override
    public void serviceTimeCallback(ServiceTimeBean serviceTimeBean) {
        // Both timestamps are parsed as longs. The countdown lowers remainTime once per second, so
        // remainTime is 3600 minus the time elapsed since creation. For example, created at 1000
        // and server time 1600 gives 600 elapsed and 3000 left.
        Long longs = Long.valueOf(mPayInfoBean.getCreateTime());
        Long valueLong = Long.valueOf(serviceTimeBean.getData());
        long l = valueLong - longs;
        remainTime = 60 * 60 - l;
        initDownTime();
    }

    private void initDownTime() {
        // remainTime is split into the minute text and the second text shown on the page.
        List<String> list = DateUtil.getMinAndSecond(remainTime);
        minute.setText(list.get(0));
        seconds.setText(list.get(1));
        // At zero or below, pending ticks are removed and no new tick is posted, which stops the
        // countdown chain.
        if (remainTime <= 0) {
            mPayHandler.removeMessages(0);
            //如果接口返回是1,则进行一系列操作
            if (mPayInfoBean.getAutoCancelHours() != null && mPayInfoBean.getAutoCancelHours() == 1) {
                mPayHandler.removeMessages(0);
                ToastUtil.showToast("支付时间已过，请重新下单");
                EventModel eventModel = new EventModel();
                eventModel.setPosition(17);
                EventBus.getDefault().post(eventModel);
                finish();
            }
            minute.setText("-");
            seconds.setVisibility(View.GONE);
            fragLayout.setVisibility(View.GONE);
        } else {
            // Exactly one tick is queued at a time. The next call to initDownTime queues the one
            // after it.
            mPayHandler.sendEmptyMessageDelayed(0, 1 * 1000);
        }
    }

    @Override
    public void accountCallback(AccountBean accountBean) {
        // Both amounts pass through wipeDouble before they become BigDecimal, so the comparison is
        // exact. A positive result means the balance is short. For example, a total of 50 and a
        // balance of 30 gives 20, and the balance row is disabled and its marker hidden. A balance
        // of 50 gives 0, and the row is enabled.
        BigDecimal takeOrderMode = new BigDecimal(StringUtil.wipeDouble(this.mPayInfoBean.getTotalPrice()));
        BigDecimal bigDecimal = new BigDecimal(StringUtil.wipeDouble(accountBean.getData()));
        BigDecimal subtract = takeOrderMode.subtract(bigDecimal);
        BigDecimal judge = new BigDecimal("0");
        boolean b = subtract.compareTo(judge) > 0;

        balance.setText("剩余余额￥" + bigDecimal);
        if (b) {
            payWaySelects.get(0).setVisibility(View.GONE);
            payPs.get(0).setEnabled(false);
            payWayText1.setActivated(false);
            balance.setActivated(false);
        } else {
            payWaySelects.get(0).setVisibility(View.VISIBLE);
            payPs.get(0).setEnabled(true);
            payWayText1.setActivated(true);
        }
    }

    @Override
    public void availablePayTypeCallback(PayTypeBean payTypeBean) {
        PayTypeBean.Data data = payTypeBean.getData();
        PayTypeBean.PayType iou = data.getIou();
        // The WeChat row is shown when isShowWx is true and hidden when it is false.
        payPs.get(1).setVisibility(data.isShowWx() ? View.VISIBLE : View.GONE);
        // The IOU row is shown only when the IOU pay type is available and the merchant's smart
        // supply chain flag is not 1. If the type is not available, the row is hidden.
        if ("1".equals(StringUtil.wipeDouble(iou.getAvailable()))) {
            //判断是否开启了商供链，开启后才显示 白条支付（T+赊欠）
            if(UserInfoHelper.getMerchantInfo()!=null
                    && UserInfoHelper.getMerchantInfo().getSmartSupplyChain()==1){
                payPs.get(2).setVisibility(View.GONE);
            }else{
                payPs.get(2).setVisibility(View.VISIBLE);
            }

            // The limit is formatted to two decimals and a trailing ".00" is removed. 120 becomes
            // "120.00" and then "120", while 120.5 stays "120.50". The length check keeps the
            // substring start from going below zero.
            DecimalFormat df = new DecimalFormat("0.00");
            String amount = df.format(Double.valueOf(iou.getAvailableAmount()));
            String totalPrice = mPayInfoBean.getTotalPrice();
            //去掉后面的.00
            if (amount.length() > 3) {
                if (TextUtils.equals(".00", amount.substring(amount.length() - 3, amount.length()))) {
                    amount = amount.substring(0, amount.length() - 3);
                }
            }
            iouAmountTV.setText("剩余额度" + "￥" + amount);
            BigDecimal bigDecimal = new BigDecimal(amount);
            BigDecimal bigDecimal1 = new BigDecimal(totalPrice);
            // The IOU row stays selectable only when the limit covers the total. A limit of 100
            // against a total of 120 compares as -1, so the row is disabled.
            int i = bigDecimal.compareTo(bigDecimal1);
            if (i >= 0) {
                payWayText3.setActivated(true);
                payWaySelects.get(2).setVisibility(View.VISIBLE);
            } else {
                payPs.get(2).setEnabled(false);
                payWayText3.setActivated(false);
                iouAmountTV.setActivated(false);
                payWaySelects.get(2).setVisibility(View.GONE);
            }
        } else {
            payPs.get(2).setVisibility(View.GONE);
        }

        // A coupon type of "1" disables the IOU row, whatever the limit check decided.
        if (TextUtils.equals(mPayInfoBean.getCouponType(), "1")) {
            payPs.get(2).setEnabled(false);
            payWayText3.setActivated(false);
            iouAmountTV.setActivated(false);
            payWaySelects.get(2).setVisibility(View.GONE);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every time the page resumes, the loading dialog is hidden. Codes 3 and 1 pay in another
        // app, so the outcome is only known by asking the server for the order status.
        LoadingDialogManager.getLoadingDialog().hideDialog();
        if (mPayType == 3) {
            //原生支付宝支付完成之后，判断订单状态
            mPresenter.getOrderDetail(mPayInfoBean.getOrderCode(), UserInfoHelper.getUserCode());
        } else if (mPayType == 1) { //调起微信支付之后，判断订单状态
            mPresenter.getOrderDetail(mPayInfoBean.getOrderCode(), UserInfoHelper.getUserCode());
        }
    }

    @Override
    public void getOrderDetailComplete(OrderDetailBean orderDetailBean) {
        // The order status is read by its tens digit. For example, status 23 gives 2 and opens the
        // result page, while any status in the teens gives 1 and opens MainActivity. Any other
        // value leaves the user on this page.
        Integer orderStatus = Integer.valueOf(StringUtil.wipeDouble(orderDetailBean.getData().getOrderStatus()));
        Integer status = orderStatus / 10;
        //已付款
        if (2 == status) {
            PayResultActivity.startSelf(PayActivity.this,
                    mPayInfoBean.getOrderCode(),
                    mPayInfoBean.getTotalPrice(),
                    mPayType == 3 ? "支付宝" : "微信小程序");
        } else if (1 == status) {
            //待发货
            MainActivity.startSelf(PayActivity.this, 3);

        }
    }

    @Override
    public void uniPayComplete(String payData, int payChannel, String tradeType) {
        //微信小程序直接调起，不需要处理
        if (mPayType == 3) {
            payAliPay(payData);
        }
    }

    /**
     * 用于调起微信小程序
     */
    @Override
    public void wxPayComplete(WxPayRes res) {
        // The order code is added to the mini program path as a query parameter. Whether the
        // payment succeeded is checked later, in onResume.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, res.getData().getAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = res.getData().getUserName();
        req.path = res.getData().getPath() + "?orderCode=" + mPayInfoBean.getOrderCode();
        req.miniprogramType = res.getData().getType();
        wxapi.sendReq(req);
    }


    @OnClick({R.id.back, R.id.payP1, R.id.payP2, R.id.payP3, R.id.payP4, R.id.payTPIOU, R.id.bomPurchaseNow})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.payP1:
                clickItem(0);
                break;
            case R.id.payP2:
                clickItem(1);
                break;
            case R.id.payP3:
                clickItem(2);
                break;
            case R.id.payP4:
                clickItem(3);
                break;
            case R.id.payTPIOU:
                clickItem(4);
                break;
            case R.id.bomPurchaseNow:
                // Paying needs an activated marker. If none is selected, the method shows a toast
                // and stops before the loading dialog opens.
                boolean flag = false;
                for (int index = 0; index < payWaySelects.size(); ++index) {
                    boolean activated = payWaySelects.get(index).isActivated();
                    if (activated) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    ToastUtil.showToast("请选择支付类型");
                    return;
                }
                // The dialog opened here is closed by payComplete, fail, onResult or onResume.
                LoadingDialogManager.getLoadingDialog().showDialog(this);
                String type = "";
                // Markers are checked in the order 0, 1, 3, 4. Index 2, the IOU row, is reached
                // only by the final else. WeChat and Alipay return early because their flows
                // continue in other callbacks.
                if (payWaySelects.get(0).isActivated()) {
                    type = "BALANCE";
                } else if (payWaySelects.get(1).isActivated()) {
                    mPresenter.wxPay();
                    return;
                } else if (payWaySelects.get(3).isActivated()) {
                    // For Alipay, the user info is refreshed first. That response calls
                    // updateUserInfo, which picks the Alipay route.
                    mPresenter.userInfo(UserInfoHelper.getUserCode());
                    return;
                } else if (payWaySelects.get(4).isActivated()) {
                    if (mPayInfoBean == null) {
                        return;
                    }
                    // TPIOU sends "sxy" in the slot where balance and IOU payments send the device
                    // serial.
                    mPresenter.pay(mPayInfoBean.getOrderCode(), UserInfoHelper.getUserCode(), "", "", ""
                            , "sxy", "TPIOU");
                    return;
                } else {
                    type = "IOU";
                }
                mPresenter.pay(mPayInfoBean.getOrderCode(), UserInfoHelper.getUserCode(), "", "", ""
                        , AppUtil.getDeviceSerial(), type);


                break;
            default:
                break;
        }
    }

    @Override
    public void updateUserInfo() {
        // Channels 2 and 3 open an external Alipay link through an ACTION_VIEW intent that carries
        // the order code. Any other channel asks uniPay for pay data, and the answer arrives in
        // uniPayComplete.
        if (UserInfoHelper.getMerchantInfo().getB3PayChannel() == 2 || UserInfoHelper.getMerchantInfo().getB3PayChannel() == 3) {//2,3支付宝小程序支付，需要调起支付宝
            String url = "alipays://platformapi/startapp?appId=20000067&url=https://mall.example/zfbH5/index.html?orderCode=" + mPayInfoBean.getOrderCode();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else {
            mPresenter.uniPay(mPayInfoBean.getOrderCode(), "APP", "ALIPAY", "", "");
        }
    }

    @Override
    public void payTPIOUInfo(OrderDetailBean orderDetailBean) {
        // flag records whether the TPIOU row ends up visible. It needs a smart supply chain flag
        // of 1, isIouSupport equal to 1 and a config value of showRlwPayTPIOU equal to 1.
        boolean flag = false;
        boolean isIOUSwitchOpen = false;
        if (orderDetailBean.getData()!=null) {
            if(orderDetailBean.getData().getIsIouSupport()!=null && orderDetailBean.getData().getIsIouSupport() == 1){
                isIOUSwitchOpen = true;
            }
        }

        //判断是否开启了商供链，开启后才显示 白条支付（T+赊欠）
        if(UserInfoHelper.getMerchantInfo()!=null
                && UserInfoHelper.getMerchantInfo().getSmartSupplyChain()==1){
            if(orderDetailBean.getData()!=null && isIOUSwitchOpen){
                //店铺赊账开关已打开
                flag = true;
            }else{
                payPs.get(4).setVisibility(View.GONE);
            }
        }else{
            payPs.get(4).setVisibility(View.GONE);
        }

        //配置项不为空时，按开关显示微信支付、支付宝支付、白条
        if (orderDetailBean.getData() != null) {
            // An empty or unparseable config string hides all five rows. A key that is missing
            // counts as 0, which hides that row. A config that parses correctly leaves rows 0 and
            // 2 unchanged.
            if (StringUtil.isEmpty(orderDetailBean.getData().getCommonFieldStr())) {
                payPs.get(0).setVisibility(View.GONE);
                payPs.get(1).setVisibility(View.GONE);
                payPs.get(2).setVisibility(View.GONE);
                payPs.get(3).setVisibility(View.GONE);
                payPs.get(4).setVisibility(View.GONE);
                flag = false;
            } else {
                try {
                    String commonFieldStr = orderDetailBean.getData().getCommonFieldStr();
                    JSONObject object = new JSONObject(commonFieldStr);
                    int showRlwPayWX = object.optInt("showRlwPayWX",0);//微信支付
                    int showRlwPayZFB = object.optInt("showRlwPayZFB",0);//支付宝支付
                    int showRlwPayTPIOU = object.optInt("showRlwPayTPIOU",0);//白条
                    payPs.get(1).setVisibility(showRlwPayWX ==1 ? View.VISIBLE : View.GONE);
                    payPs.get(3).setVisibility(showRlwPayZFB ==1 ? View.VISIBLE : View.GONE);
                    flag = showRlwPayTPIOU == 1 && flag;
                } catch (JSONException e) {
                    payPs.get(0).setVisibility(View.GONE);
                    payPs.get(1).setVisibility(View.GONE);
                    payPs.get(2).setVisibility(View.GONE);
                    payPs.get(3).setVisibility(View.GONE);
                    payPs.get(4).setVisibility(View.GONE);
                    flag = false;
                }
            }
        } else {
            flag = false;
        }
        if(flag){
            payPs.get(4).setVisibility(View.VISIBLE);
        }else{
            payPs.get(4).setVisibility(View.GONE);
        }

        //检查支付方式数量
        checkSinglePayWay();
    }

    /**
     * It counts the rows that are visible at this moment. If exactly one is visible, that row is
     * selected. For example, if only row 3 is visible, clickItem(3) runs and mPayType becomes 3.
     * Rows changed by callbacks that arrive later are not counted.
     */
    private void checkSinglePayWay(){
        int count = 0;
        int pos = -1;
        for(int i=0;i<payPs.size();i++){
            if(payPs.get(i).getVisibility() == View.VISIBLE){
                count++;
                pos = i;
            }
        }
        if(count == 1){
            if(pos >= 0){
                clickItem(pos);
            }
        }
    }

    /**
     * It activates the marker at pos and clears all the others, then stores pos as the pay type.
     */
    private void clickItem(int pos) {
        for (int i = 0; i < payWaySelects.size(); ++i) {
            payWaySelects.get(i).setActivated(i == pos);
        }
        this.mPayType = pos;
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the page directly. While time remains, a
        // dialog asks the user to confirm. Otherwise MainActivity opens.
        if (remainTime > 0) {
            List<String> list = DateUtil.getMinAndSecond(remainTime);
            String time = list.get(0);
            if (time!=null) {
                // A minute text of "00" becomes "01". For example, parseInt gives 0, adding 1
                // gives 1, and prefixing "0" gives "01", so the message never says zero minutes.
                if(time.equals("00")){
                    time = "0" + (Integer.parseInt(time) + 1);
                }
            }
            String msg = "请于" + time + "分钟内完成支付，否则订单会被取消？";
            new OrderBackDialog().newInstance(msg)
                    .setDialogItemListener(tag -> MainActivity.startSelf(PayActivity.this, 3))
                    .show(getSupportFragmentManager(), "OrderBackDialog");
        } else {
            MainActivity.startSelf(this, 3);
        }
    }

    /**
     * 退出EventBus注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void handLogic(Message msg) {
        // Message 0 is the countdown tick. Any other message is ignored.
        int i = msg.what;
        switch (i) {
            case 0:
                remainTime--;
                initDownTime();
                break;
            default:
                break;
        }
    }

    /**
     * 接收关闭当前界面通知
     *
     * @param eventModel 事件实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel) {
        // Event position 1 sends the user to MainActivity with argument 3. Other positions are
        // ignored.
        switch (eventModel.getPosition()) {
            case 1:
                MainActivity.startSelf(this, 3);
                break;
        }
    }


    @Override
    public void onResult(String s, String s1) {
        // This is the UnifyPay plugin's result callback. It closes the loading dialog and shows
        // the second argument as a toast.
        LoadingDialogManager.getLoadingDialog().hideDialog();
        ToastUtil.showToast(s1);
    }


    /**
     * The handler is static and holds the page only through a WeakReference, so pending delayed
     * ticks do not keep the page reachable. Once the page has been collected, ticks are dropped.
     */
    public static class PayHandler extends Handler {
        private WeakReference<PayActivity> wr;

        public PayHandler(PayActivity payActivity) {
            wr = new WeakReference<>(payActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != wr) {
                PayActivity weakReference = wr.get();
                if (null != weakReference) {
                    weakReference.handLogic(msg);
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Wraps the pay data from uniPay in a UnifyPay request on channel "02" and hands it to the
     * plugin. The outcome comes back through onResult.
     */
    private void payAliPay(String orderInfo) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "02"; // 支付宝
        msg.payData = orderInfo;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    private void payWeiXinPay(String orderInfo) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01"; // 微信
        msg.payData = orderInfo;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * Requests the auth parameters. The response reaches authRes, which passes its data to
     * aliAuthRes.
     */
    private void aliAuth() {

        mPresenter.authParam();
    }

    @Override
    public void authRes(PayAuthBean payAuthBean) {
        aliAuthRes(payAuthBean.getData());
    }

    /**
     * 支付宝授权
     *
     * @param authInfo
     */
    private void aliAuthRes(String authInfo) {
        // authV2 blocks while the Alipay SDK works, so it runs on a new thread. Its result map is
        // handed back to the main thread through mHandler with SDK_AUTH_FLAG.
        final String authParam = authInfo;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(PayActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authParam, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void aliPayRes(String orderInfo) {

        // This works the same way as aliAuthRes: payV2 runs on a worker thread, and its result
        // goes to mHandler under SDK_PAY_FLAG.
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * The handler is created while the page is being constructed on the main thread. That binds it
     * to the main looper, so results from the worker threads are handled on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> authResult = (Map<String, String>) msg.obj;
                    // The user id is cut out of the result string. For a result of
                    // "a&user_id=abc&b", splitting on "user_id=" gives "abc&b", and splitting that
                    // on "&" gives "abc". That value is sent as the last uniPay argument. Without
                    // an "&" after the id, no payment is started.
                    String resultStatus = authResult.get("result");
                    // 从授权结果中取出 user_id 后发起支付
                    if (!resultStatus.isEmpty()) {
                        if (resultStatus.contains("user_id=")) {
                            String[] split = resultStatus.split("user_id=");
                            if (split[1].contains("&")) {
                                String[] userid = split[1].split("&");
                                mPresenter.uniPay(mPayInfoBean.getOrderCode(), "APP", "ALIPAY", "", userid[0]);
                            }
                        }
                    }

                    break;
                }
                case SDK_PAY_FLAG: {
                    ToastUtil.showToast((String) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

}
