/*
 * Drives the login screen. It checks the phone and credential input, requests an SMS code with the
 * phone number encrypted by SM4Utils, runs the login call, then fetches the user profile. The view
 * is routed by the step number and review status in that profile. A successful login stores the
 * token and user code through UserInfoHelper and chains into userInfo, which saves the user, the
 * merchant and the first address before choosing a page. checkLogin repeats the same routing from
 * the stored user info. The resend countdown is kept in the model; each executeDownTime call takes
 * off one second, and the value resets to 60 at zero.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.QQApplication;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.LoginBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.InviteCodeContract;
import com.galnoza.roulian.contract.LoginContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.InviteCodeModel;
import com.galnoza.roulian.model.LoginModel;
import com.galnoza.roulian.utils.SM4Utils;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoginContract.Model mModel = new LoginModel();

    /**
     * Reuses the invite-code model so that updateStep can post a step update through the same
     * addInviteCode endpoint.
     */
    private InviteCodeContract.Model updateModel = new InviteCodeModel();

    /**
     * Holds the token from the last successful login in this presenter; it stays null until login
     * succeeds. userInfo copies it onto the fetched profile before saving.
     */
    private String token;

    @Override
    public void sendCode(String phoneNum) {
        // Receives the number already encrypted by sendCodeLogic. A code-0 reply starts the
        // countdown from the value stored in the model; other codes toast the server message.
        mModel.sendCode(phoneNum).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        ToastUtil.showToast("验证码发送成功");
                        //开始读秒
                        beginDownTime();
                    } else if (bean != null) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showToast("发送失败！");
            }
        });
    }

    @Override
    public void login(String phoneNumber, String smsCode, String completeMode,
                      String userPwd, String token) {
        // The password is hashed with StringUtil.toMd5 here, so clickLogin passes the plain value.
        // In sms mode the empty realPwd is hashed and sent as well.
        mModel.login(phoneNumber, smsCode, completeMode, StringUtil.toMd5(userPwd), token).
                enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        if (response.isSuccessful()) {
                            LoginBean bean = response.body();
                            if (bean != null && bean.getCode() == 0) {
                                LoginBean.Data data = bean.getData();
                                // Kept on the presenter so that userInfo can set it on the profile
                                // it saves later in this chain.
                                LoginPresenter.this.token = data.getToken();
                                // Token and code are saved before the profile request starts, so
                                // UserInfoHelper already holds them while that request is in
                                // flight.
                                UserBean.UserInfo info = new UserBean.UserInfo();
                                info.setToken(LoginPresenter.this.token);
                                info.setCode(data.getCode());
                                //保存token和code
                                UserInfoHelper.saveLoginInfo(info);
                                //请求接口  拿用户信息
                                userInfo(bean.getData().getCode());
                            } else if (bean != null && bean.getCode() == 42000){//弹窗提示
                                // Code 42000 ends loading and asks the view for a dialog with the
                                // server message instead of a toast. Every other nonzero code
                                // falls through to the toast branch.
                                mView.hideLoading();
                                mView.showLoginDialog(bean.getMessage());
                            } else if (bean != null) {
                                mView.hideLoading();
                                ToastUtil.showToast(bean.getMessage());
                            }
                        } else {
                            // A non-2xx HTTP status only stops the loading indicator; no message
                            // is shown.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        mView.hideLoading();
                        ToastUtil.showToast("登录失败，请稍后重试！");
                    }
                });
    }

    /**
     * Posts a step update through the invite-code endpoint. When the reply has code 0 and its data
     * is true, it reloads the profile by the stored user code, so the routing in userInfo runs
     * again with the new step. A false data value or a failure does nothing.
     */
    public void updateStep(UpdateUserCode updateUserCode) {
        if (!super.isViewAttached()) {
            return;
        }
        updateModel.addInviteCode(updateUserCode).enqueue(new Callback<UpdateUserBean>() {
            @Override
            public void onResponse(Call<UpdateUserBean> call, Response<UpdateUserBean> response) {
                if (response.isSuccessful()) {
                    UpdateUserBean updateUserBean = response.body();
                    if (updateUserBean.getCode() == 0) {
                        if (updateUserBean.getData()) {
                            userInfo(UserInfoHelper.getUserCode());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateUserBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loading is hidden as soon as any response arrives, because this is the last call in the
     * login chain. On code 0 it saves the profile, merchant and first address, copies showCancel
     * to QQApplication, then routes by stepNum. The four session codes open the logout dialog, and
     * anything else is shown as a toast.
     */
    @Override
    public void userInfo(String userCode) {
        mModel.userInfo(userCode).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                mView.hideLoading();
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        userInfo.setToken(token);
                        QQApplication.showCancel = userBean.getData().getShowCancel();
                        //保存用户信息
                        UserInfoHelper.saveLoginInfo(userInfo);
                        //保存商户信息
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        //保存地址列表信息
                        if (userBean.getData().getAddressList() != null && userBean.getData().getAddressList().size() > 0) {
                            // Only the first entry of the address list is stored, cast to
                            // PostReqBean.AddressCO.
                            UserInfoHelper.setUserDataAddress((PostReqBean.AddressCO) userBean.getData().getAddressList().get(0));
                        }
                        //完成动作ID
                        if (userBean.getData().getStepNum() == 0) {
                            ToastUtil.showToast("登录成功");
                            checkLogin(0);
                        } else if (userBean.getData().getStepNum() == 10) {
                            //输入代下单码，跳转下单码输入界面
                            mView.goInviteCode();
                        } else if (userBean.getData().getStepNum() == 20) {
                            //跳转修配厂品牌选择界面
                            mView.goManagePage();
                        } else if (userBean.getData().getStepNum() == 30) {
                            //选择客户，再进行实名认证
                            mView.goSelectArea();
                        } else if (userBean.getData().getStepNum() == 40) {
                            // At step 40 the review status picks the page. A status other than 0,
                            // 1, 2 or 3 matches no branch and leaves the screen unchanged.
                            if (userInfo.getReviewStatus() == 0) {
                                mView.goToPost();//跳转实名认证界面
                            } else if (userInfo.getReviewStatus() == 1) {
                                //待审核
                                mView.goToCheck();
                            } else if (userInfo.getReviewStatus() == 3) {
                                //审核拒绝
                                mView.goToCheckResufe();
                            } else if (userInfo.getReviewStatus() == 2) {
                                //审核通过，正常之前自动登陆逻辑
                                checkLogin(0);
                            }
                        } else {
                            // Any step number other than 0, 10, 20, 30 and 40 is handled like step
                            // 0, but without the toast.
                            checkLogin(0);
                        }
                    } else if (userBean != null && (userBean.getCode() == 40000
                            || userBean.getCode() == 49000
                            || userBean.getCode() == 40002
                            || userBean.getCode() == 41000)) {
                        // These four codes end the session through DialogHelper instead of a
                        // toast.
                        DialogHelper.showLogoutDialog(userBean);
                    } else if (userBean != null) {
                        ToastUtil.showToast(userBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                mView.hideLoading();
                ToastUtil.showToast("获取信息异常！");
            }
        });
    }

    @Override
    public void beginDownTime() {
        // Shows the remaining seconds stored in the model without changing them; executeDownTime
        // does the decrement.
        mView.beginDownTime(mModel.getDownTime());
    }

    @Override
    public void executeDownTime() {
        // Each call takes one second off the stored countdown and reads it back. For example, 5
        // becomes 4 and goes to the view. 1 becomes 0, which ends the timer and stores 60 again
        // for the next send.
        mModel.saveDownTime(mModel.getDownTime() - 1);
        int downTime = mModel.getDownTime();
        if (downTime <= 0) {
            mView.endDownTime();
            mModel.saveDownTime(60);
        } else {
            mView.beginDownTime(downTime);
        }
    }

    /**
     * Repeats the step routing of userInfo from the saved profile and returns after each page
     * jump, so finishPage is not called. Step 40 with review status 2, and every other step, fall
     * through to the storeCode check.
     */
    @Override
    public void checkLogin(int flag) {
        if (!isViewAttached()) {
            return;
        }
        // initPage calls this only after getUserInfo returned a non-null value; userInfo calls it
        // right after saving a fresh profile.
        UserBean.UserInfo userInfo = mModel.getUserInfo();

        if (userInfo.getStepNum() != 0) {
            if (userInfo.getStepNum() == 10) {
                //输入代下单码，跳转下单码输入界面
                mView.goInviteCode();
                return;
            } else if (userInfo.getStepNum() == 20) {
                //跳转修配厂品牌选择界面
                mView.goManagePage();
                return;
            } else if (userInfo.getStepNum() == 30) {
                //选择客户，再进行实名认证
                mView.goSelectArea();
                return;
            } else if (userInfo.getStepNum() == 40) {
                if (userInfo.getReviewStatus() == 0) {
                    mView.goToPost();//跳转实名认证界面
                    return;
                } else if (userInfo.getReviewStatus() == 1) {
                    //待审核
                    mView.goToCheck();
                    return;
                } else if (userInfo.getReviewStatus() == 3) {
                    //审核拒绝
                    mView.goToCheckResufe();
                    return;
                } else if (userInfo.getReviewStatus() == 2) {
                    //审核通过，正常之前自动登陆逻辑
                }
            }
        }

        // A saved storeCode sends the user to the main page with the caller's flag. Without one,
        // flag 1 (the launch path from initPage) returns and leaves this page open, while flag 0
        // opens area selection.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getStoreCode())) {
            //进入首页
            mView.goMain(flag);
        } else {
            //如果storeCode为空，先进入分区
            if (flag == 1) {//启动页
                return;
            }
            mView.goSelectArea();
        }
        // Reached only after goMain or goSelectArea, so the page closes once it has navigated
        // away.
        mView.finishPage();
    }

    @Override
    public void checkLoginBtnStatus(String phoneNum, String smsCode, String userPwd) {
        boolean isActive;
        // The stored login mode decides whether phone plus SMS code or phone plus password is
        // required. The button is enabled only when both fields of the active mode are non-empty.
        if (mModel.isCodeLogin()) {
            isActive = !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(smsCode);
        } else {
            isActive = !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(userPwd);
        }
        mView.switchLoginBtnStatus(isActive);
    }

    @Override
    public void sendCodeLogic(String phoneNum) {
        // Only an 11-character value passes; the check counts characters and does not test that
        // they are digits.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        try {
            // The number is SM4-encrypted with the key given here before sending, so sendCode and
            // the server get ciphertext. An encryption exception is shown as a toast that includes
            // its text.
            sendCode(SM4Utils.encryptStr("YOUR_SM4_KEY_16B", phoneNum));
        } catch (Exception e) {
            ToastUtil.showToast("手机号出现异常" + e);
        }
    }

    @Override
    public void clickLogin(String phoneNum, String smsCode, String userPwd, String token) {
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        String realPwd;
        String completeMode;
        // The unused credential is blanked, so login gets exactly one of the SMS code or the
        // password, and completeMode names which one.
        if (mModel.isCodeLogin()) {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            completeMode = "sms";
            realPwd = "";
        } else {
            if (TextUtils.isEmpty(userPwd)) {
                ToastUtil.showToast("请输入密码");
                return;
            }
            realPwd = userPwd;
            completeMode = "psw";
            smsCode = "";
        }
        // Loading is shown here and is hidden by whichever of login or userInfo ends the chain.
        mView.showLoading();
        login(phoneNum, smsCode, completeMode, realPwd, token);
    }

    @Override
    public void switchLoginWay() {
        // Flips the stored mode, then passes the view the new value read back from the model.
        mModel.saveCodeLoginStatus(!mModel.isCodeLogin());
        mView.switchLoginWay(mModel.isCodeLogin());
    }

    @Override
    public void getAppUpdate() {
        if (!isViewAttached()) return;
        mModel.getAppUpdate().enqueue(new Callback<UpdateBean>() {
            @Override
            public void onResponse(Call<UpdateBean> call, Response<UpdateBean> response) {
                if (response.isSuccessful()) {
                    UpdateBean bean = response.body();
                    // The download view is shown only when the reply has data whose latest flag is
                    // false. Missing data or a failure does nothing.
                    if (bean != null && bean.getData() != null && !bean.getData().getLatest()) {
                        mView.showDownLoadView(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void initPage(int flag) {
        // The province JSON is read from the model and stored again each time the page starts.
        String province = mModel.getProvinceJson();
        //保存省市级json
        mModel.saveProvinceJson(province);
        //判断是否登陆
        if (mModel.getUserInfo() != null) {
            checkLogin(1);
        } else {
            if (flag == 1) {//是启动页
                getAppUpdate();
            }
        }
    }
}
