/*
 * Screen for changing or resetting the account password after an SMS code check. The type extra
 * chooses the mode: s_forget shows the phone field and uses the typed number, while any other
 * value hides the field and uses the stored user phone. clickEvent checks the input and asks the
 * presenter to send a code or submit the new password. sendCodeCallback then starts a 60-second
 * countdown on the send label, driven by ModifyHandler, and forgetPwdCallback closes the screen
 * after success.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.contract.ModifyPwdContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.ModifyPwdPresenter;
import com.galnoza.roulian.utils.SM4Utils;
import com.galnoza.roulian.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContract.View {


    /**
     * Values for the type extra; when the extra is absent, init falls back to 2, the s_modify
     * value.
     */
    public static final int s_forget= 1;
    public static final int s_modify = 2;

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.pwdEdit)
    EditText pwdEdit;
    @BindView(R.id.newPwdEdit)
    EditText newPwdEdit;
    @BindView(R.id.checkPhoneNum)
    EditText checkPhoneNum;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.phoneP)
    View phoneP;


    private int type;

    public static void startSelf(Context context,int type){
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void init() {
        mPresenter = new ModifyPwdPresenter();
        mPresenter.attachView(this);
        type = getIntent().getIntExtra("type",2);
        if(type == s_modify){
            pageTitle.setText(R.string.modifyPwd);
            phoneP.setVisibility(View.GONE);
        } else {
            pageTitle.setText(R.string.forgetPwd);
            phoneP.setVisibility(View.VISIBLE);
        }
        // The handler must exist before sendCodeCallback posts its first countdown message.
        mHandler = new ModifyHandler(this);
    }

    @OnClick({R.id.back,R.id.saveModify,R.id.sendCodeBtn})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.sendCodeBtn:
                // The label is disabled while the countdown runs; the button then sends nothing.
                if (!sendCode.isEnabled()) {
                    return;
                }
                String phone = checkPhoneNum.getText().toString();
                String phoneNum;
                // Forget mode needs a typed number that is non-empty and exactly 11 characters;
                // modify mode sends the phone stored for the logged-in user.
                if(type == s_forget){
                    if(TextUtils.isEmpty(phone)){
                        ToastUtil.showToast("请输入正确的手机号");
                        return;
                    }
                    if(phone.length() != 11){
                        ToastUtil.showToast("请输入正确手机号码");
                        return;
                    }
                    phoneNum = checkPhoneNum.getText().toString();
                } else {
                    phoneNum = UserInfoHelper.getUserPhone();
                }
                try {
                    // The phone number is SM4-encrypted before it goes to the presenter; if
                    // encryption throws, a toast is shown and nothing is sent.
                    String encryptStr = SM4Utils.encryptStr("YOUR_SM4_KEY_16B", phoneNum);
                    mPresenter.sendCode(encryptStr);
                } catch (Exception e) {
                    ToastUtil.showToast("手机号出现异常");
                }
                break;
            case R.id.saveModify:
                String nPwd = pwdEdit.getText().toString();
                String nConfirmPwd = newPwdEdit.getText().toString();
                String nPhone = checkPhoneNum.getText().toString();
                String nCode = codeEdit.getText().toString();
                if(TextUtils.isEmpty(nPwd)){
                    ToastUtil.showToast("请输入新密码");
                    return;
                }
                // Both entries must be exactly 6 characters long and equal to each other; only
                // their length is checked here, not their characters.
                if(nPwd.length() != 6){
                    ToastUtil.showToast("密码只能为6位数字");
                    return;
                }
                if(TextUtils.isEmpty(nConfirmPwd)){
                    ToastUtil.showToast("请再次确认新密码");
                    return;
                }
                if(nConfirmPwd.length() != 6){
                    ToastUtil.showToast("密码只能为6位数字");
                    return;
                }
                if(!nConfirmPwd.equals(nPwd)){
                    ToastUtil.showToast("两次密码输入不一致，请重新输入");
                    return;
                }
                // Forget mode checks the typed phone again, since it may have changed after the
                // code was sent; modify mode takes the stored phone. Both modes need a non-empty
                // code.
                if(type == s_forget){
                    if(TextUtils.isEmpty(nPhone) || nPhone.length() != 11){
                        ToastUtil.showToast("请输入正确的手机号");
                        return;
                    }
                    nPhone = checkPhoneNum.getText().toString();
                    if(TextUtils.isEmpty(nCode)){
                        ToastUtil.showToast("请输入验证码");
                        return;
                    }
                } else if(type == s_modify){
                    nPhone = UserInfoHelper.getUserPhone();
                    if(TextUtils.isEmpty(nCode)){
                        ToastUtil.showToast("请输入验证码");
                        return;
                    }
                }
                // Both modes submit through forgetPwd with the phone, the code and the confirmed
                // password.
                mPresenter.forgetPwd(nPhone,nCode,nConfirmPwd);
                break;
        }
    }

    @Override
    public void sendCodeCallback() {
        // Restarts the count at 60 and disables the label, which also makes sendCodeBtn ignore
        // taps until the countdown ends.
        time = 60;
        sendCode.setEnabled(false);
        sendCode.setText("已发送(" + time + "秒倒计时)");
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void forgetPwdCallback() {
        ToastUtil.showToast("修改成功");
        finish();
    }

    /**
     * Seconds left in the resend countdown, changed by sendCodeCallback and by handLogic on each
     * tick.
     */
    private int time = 60; // 倒计时时间
    private ModifyHandler mHandler;

    /**
     * Holds the activity only through a weak reference, so delayed countdown messages do not keep
     * a closed activity reachable; once the activity is collected, messages are dropped.
     */
    public static class ModifyHandler extends Handler {
        private WeakReference<ModifyPwdActivity> wr;

        public ModifyHandler(ModifyPwdActivity activity) {
            wr = new WeakReference<ModifyPwdActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (wr != null && wr.get() != null){
                wr.get().handLogic(msg);
            }

        }
    }

    private void handLogic(Message msg) {
        // Each message with what 0 is one tick of one second. From 60 the label shows 59, then 58
        // and so on. At 0 the label is enabled again, its text is reset and any queued tick is
        // removed; otherwise the next tick is posted 1000 ms later.
        if (msg.what == 0) {
            time--;
            if (time <= 0){
                sendCode.setEnabled(true);
                sendCode.setText(R.string.sendCode);
                mHandler.removeMessages(0);
            } else {
                sendCode.setEnabled(false);
                sendCode.setText("已发送(" + time + "秒倒计时)");
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
}
