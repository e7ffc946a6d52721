/*
 * Presenter for the account screen, loading balance data and starting a recharge through
 * AccountModel. getAccount and getBalanceInfo pass a parsed AccountBean to the view only when its
 * code is 0. recharge instead reads the raw response body, parses the JSON by hand and turns its
 * data object into a RechargeBean of payment parameters for the view. Each method returns early
 * when no view is attached, and network failures leave the view unchanged.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.contract.AccountContract;
import com.galnoza.roulian.model.AccountModel;
import com.galnoza.roulian.model.RechargeBean;
import com.galnoza.roulian.utils.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter{
    private AccountContract.Model mModel;
    public AccountPresenter(){
        mModel = new AccountModel();
    }

    @Override
    public void getAccount(String code) {
        if(!isViewAttached()){
            return;
        }
        mModel.getAccount(code).enqueue(new Callback<AccountBean>() {
            @Override
            public void onResponse(Call<AccountBean> call, Response<AccountBean> response) {
                // Non-2xx responses and non-zero codes are dropped without telling the view.
                if(response.isSuccessful()){
                    AccountBean accountBean = response.body();
                    if(accountBean.getCode() == 0){
                      mView.getAccount(accountBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void recharge(String amount, String payType, String couponCode, String remark, String merchant) {
        if(!isViewAttached()){
            return;
        }
        mModel.recharge(amount,payType, couponCode, remark, merchant).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit returns a null body for a non-2xx response, so in that case nothing
                // below runs and the error body is never read.
                ResponseBody responseBody = response.body();
                String msg = "";
                if(responseBody!=null){
                    try {
                        // bytes() reads the whole body and closes it, so it can be read only once;
                        // the text is decoded with the platform default charset.
                        msg = new String(responseBody.bytes());
                        JSONObject result = new JSONObject(msg);
                        // getInt throws JSONException when code is missing or not numeric, which
                        // lands in the catch below.
                        if(result.getInt("code") == 0){
                            JSONObject data = result.getJSONObject("data");
                            RechargeBean rechargeBean = new RechargeBean();
                            // Every key must be present. A missing one throws, and the partly
                            // filled bean is discarded. For example, data without prepayid fails
                            // after six setters, and rechargeCallback is never called.
                            rechargeBean.setAppId(data.getString("appid"));
                            rechargeBean.setNonceStr(data.getString("noncestr"));
                            rechargeBean.setPaySign(data.getString("paySign"));
                            rechargeBean.setTimeStamp(data.getString("timestamp"));
                            rechargeBean.setWxPackage(data.getString("package"));
                            rechargeBean.setPartnerid(data.getString("partnerid"));
                            rechargeBean.setPrepayid(data.getString("prepayid"));
                            mView.rechargeCallback(rechargeBean);
                        }else{
                            // optString returns an empty string for a missing message, so no toast
                            // is shown then.
                            String message = result.optString("message");
                            if (!TextUtils.isEmpty(message)){
                                ToastUtil.showToast(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void getBalanceInfo() {
        if(!isViewAttached()){
            return;
        }
        mModel.getBalanceInfo().enqueue(new Callback<AccountBean>() {
            @Override
            public void onResponse(Call<AccountBean> call, Response<AccountBean> response) {
                if(response.isSuccessful()){
                    AccountBean accountBean = response.body();
                    // Same code-0 rule as getAccount, but the result is delivered through the
                    // view's getBalanceInfo.
                    if(accountBean.getCode() == 0){
                        mView.getBalanceInfo(accountBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountBean> call, Throwable t) {

            }
        });
    }
}
