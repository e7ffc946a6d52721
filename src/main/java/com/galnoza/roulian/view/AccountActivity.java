/*
 * Balance screen with a WeChat Pay recharge. init attaches an AccountPresenter, registers on
 * EventBus, and requests the balance and the balance note; the presenter answers through
 * getAccount and getBalanceInfo. Typing in the amount field shows or hides the clear button and
 * enables confirm only for a positive decimal. Confirming asks the presenter for a recharge order,
 * and rechargeCallback copies the reply into a PayReq sent to WeChat. An EventBus event with
 * position 1 reloads the balance, and onDestroy drops the registration.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.AccountContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.RechargeBean;
import com.galnoza.roulian.presenter.AccountPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.rechargeAmount)
    EditText rechargeAmount;
    @BindView(R.id.editClear)
    View editClear;
    @BindView(R.id.confirmRecharge)
    View confirmRecharge;

    @BindView(R.id.tv_balance_info) TextView tvBalanceInfo;

    /**
     * Created again on each recharge reply, from the app id that reply carries.
     */
    private IWXAPI mWXMsgApi;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void init() {
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        // Pairs with unregister in onDestroy; without this, dealEvent never receives the
        // balance-reload event.
        EventBus.getDefault().register(this);
        pageTitle.setText("账户余额");
        mPresenter.getAccount(UserInfoHelper.getUserCode());
        mPresenter.getBalanceInfo();

        rechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself; it holds the same text as s at this point.
                String amount = rechargeAmount.getText().toString();
                if(TextUtils.isEmpty(amount)) {
                    editClear.setVisibility(View.GONE);
                } else {
                    editClear.setVisibility(View.VISIBLE);
                }

                // The button is enabled only when the text parses as a number greater than zero:
                // "0.01" enables it, while "0", "-5" or "abc" disable it.
                if(TextUtils.isEmpty(amount) || !isPositiveAmount(amount)) {
                    confirmRecharge.setEnabled(false);
                } else {
                    confirmRecharge.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses with BigDecimal, so exponent forms count: "1e3" is 1000 and returns true. Text that
     * does not parse returns false instead of throwing.
     */
    private static boolean isPositiveAmount(String amount) {
        try {
            return new BigDecimal(amount).compareTo(new BigDecimal("0")) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void getAccount(AccountBean accountBean) {
        account.setText(StringUtil.wipeDouble(accountBean.getData()));
    }

    @Override
    public void rechargeCallback(RechargeBean rechargeBean) {
        ToastUtil.showToast("调起微信支付");
        mWXMsgApi = WXAPIFactory.createWXAPI(this, rechargeBean.getAppId());
        // Each request field is taken unchanged from the server's recharge reply, including the
        // signature.
        PayReq request = new PayReq();
        request.appId = rechargeBean.getAppId();
        request.partnerId = rechargeBean.getPartnerid();
        request.prepayId = rechargeBean.getPrepayid();
        request.packageValue = rechargeBean.getWxPackage();
        request.nonceStr = rechargeBean.getNonceStr();
        request.timeStamp = rechargeBean.getTimeStamp();
        request.sign = rechargeBean.getPaySign();
        mWXMsgApi.sendReq(request);
    }

    @Override
    public void getBalanceInfo(AccountBean accountBean) {
        // Turns each literal backslash-n pair in the server text into a real newline, so "a\nb" as
        // typed characters is shown on two lines.
        String data = accountBean.getData().replace("\\n", "\n");
        tvBalanceInfo.setText(data);
    }

    @OnClick({R.id.back, R.id.confirmRecharge, R.id.editClearBtn})
    public void clickEvent(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.confirmRecharge:
                String amount = rechargeAmount.getText().toString();
                // Only emptiness is checked here, because the button is enabled only for positive
                // amounts. The amount is sent as typed, together with the "APP" source, an empty
                // string and the device serial.
                if(!TextUtils.isEmpty(amount)) {
                    mPresenter.recharge(UserInfoHelper.getUserCode(), amount, "APP", "", AppUtil.getDeviceSerial());
                }
                break;
            case R.id.editClearBtn:
                rechargeAmount.setText("");
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can update views. Position 1 reloads the balance; every
     * other position is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        switch (event.getPosition()) {
            case 1:
                mPresenter.getAccount(UserInfoHelper.getUserCode());
                break;
                default:
                    break;
        }
    }


    /**
     * Presenter errors are ignored; the screen keeps its last values.
     */
    @Override
    public void onError(Throwable t) {
    }
}
