/*
 * Shows a finished payment. startSelf packs the order code, total and pay-type name into the
 * intent, and init shows them at once before asking the presenter for the order detail.
 * getOrderDetailComplete then overwrites the three texts from the reply. The presenter must be
 * created and attached in init before that request, because its reply calls back into this view.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.contract.PayResultContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.PayResultPresenter;
import com.galnoza.roulian.utils.StringUtil;

/**
 * 支付结果. Shows the paid order's code, amount and pay type. The values passed in are shown at
 * once and replaced by the order detail when it arrives.
 */
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements PayResultContract.View {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.orderAmount)
    TextView orderAmount;
    @BindView(R.id.payType)
    TextView payType;

    /**
     * Read once from the intent in init and used as the key of the detail request; the code shown
     * from the reply is not stored here.
     */
    private String orderCode;

    /**
     * The extra keys written here must match the ones init reads. A missing extra comes back null,
     * and string concatenation then shows it as the text null.
     */
    public static void startSelf(Context context, String orderCode, String totalPrice, String payTypeName) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("payTypeName", payTypeName);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void init() {
        mPresenter = new PayResultPresenter();
        mPresenter.attachView(this);
        pageTitle.setText("支付成功");

        Intent intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");
        orderNum.setText("订单编号：" + orderCode);
        orderAmount.setText("￥" + StringUtil.wipeDouble(intent.getStringExtra("totalPrice")));
        payType.setText("支付方式：" + intent.getStringExtra("payTypeName"));

        mPresenter.getOrderDetail(orderCode, UserInfoHelper.getUserCode());
    }

    @Override
    public void getOrderDetailComplete(OrderDetailBean orderDetailBean) {
        // A reply without data keeps the intent values on screen, as does onError, whose body is
        // empty.
        OrderBean.Data data = orderDetailBean.getData();
        if (data == null) {
            return;
        }
        orderNum.setText("订单编号：" + data.getOrderCode());
        orderAmount.setText("￥" + StringUtil.wipeDouble(data.getPayable()));
        // When Const.getPayTypeStr gives an empty or null string, the pay-type name from the
        // intent stays shown.
        String payTypeStr = Const.getPayTypeStr(data.getPaymentType());
        if (!TextUtils.isEmpty(payTypeStr)) {
            payType.setText("支付方式：" + payTypeStr);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * PayActivity is still below this page and opens it again on resume once the order is paid,
     * so leaving goes to the orders tab of MainActivity (singleTask), which clears both.
     */
    @Override
    public void onBackPressed() {
        MainActivity.startSelf(this, 3);
        finish();
    }

    @OnClick(R.id.back)
    public void clickEvent(View view) {
        MainActivity.startSelf(this, 3);
        finish();
    }
}
