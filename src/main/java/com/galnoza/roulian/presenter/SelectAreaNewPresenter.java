/*
 * Walks the user through an onboarding screen: choose a city, then a store area, bind the user to
 * that store, then reload the user's profile and route on the result. The current step is held in
 * curStep, and the chosen city, store, service type and name live in fields. The click handlers,
 * checkBtnStatus and clickNextBtn all read and write these fields. Each network reply comes back
 * through a callback into a deal method, which turns the response body into calls on the attached
 * view. The view must be attached before any request, because every reply handler calls mView.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BaseCallback;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.AreaBeanNew;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CityBean;
import com.galnoza.roulian.bean.ConfirmAreaBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.SelectAreaContractNew;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.SelectAreaNewModel;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.AreaNewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectAreaNewPresenter extends BasePresenter<SelectAreaContractNew.View> implements SelectAreaContractNew.Presenter {
    /**
     * Step identifiers stored in curStep; checkBtnStatus, clickNextBtn and show all switch on
     * them.
     */
    public static final int step1 = 1, step2 = 2, step3 = 3;
    private int curStep = step1;
    /**
     * Zero means no service type chosen yet; the step2 list only produces types 1 to 13.
     */
    private int userServiceType = 0;
    /**
     * Empty cityCode and storeCode mean nothing is selected; show(step1) fetches cities only when
     * both are empty.
     */
    private String cityCode = "";
    private String storeCode = "";
    private String cityName = "";
    private String areaName = "";
    private String userName = "";
    private boolean isShowingDialog = false;
    private boolean isExit = false;

    /**
     * mModel serves city, area, binding and profile edits, while mMainModel serves only the user
     * info lookup.
     */
    private SelectAreaContractNew.Model mModel;
    private MainContract.Model mMainModel;

    public SelectAreaNewPresenter() {
        mModel = new SelectAreaNewModel();
        mMainModel = new MainModel();
    }

    @Override
    public void clickBack() {

    }

    @Override
    public void getCity() {
        // The success callback hands the body to dealCity, which fills the city list or leaves it
        // unchanged.
        mModel.getCity().enqueue(new BaseCallback<CityBean>() {
            @Override
            public void success(Response<CityBean> response) {
                CityBean bean = response.body();
                dealCity(bean);
            }
        });
    }

    @Override
    public void getArea() {
        // The reply goes to dealArea, which hides loading and shows either the store list or the
        // empty-area view.
        mModel.getArea().enqueue(new BaseCallback<AreaBeanNew>() {
            @Override
            public void success(Response<AreaBeanNew> response) {
                AreaBeanNew abn = response.body();
                dealArea(abn);
            }
        });
    }

    @Override
    public void bindArea(String userCode, String storeCode, String extra) {
        // Returns without a request when no view is attached, since the reply handler would call
        // mView.
        if (!isViewAttached()) return;
        mModel.bindArea(userCode, storeCode, extra).enqueue(new BaseCallback<BaseBean>() {
            @Override
            public void success(Response<BaseBean> response) {
                BaseBean bean = response.body();
                // storeCode is passed along so that, after a successful bind, userInfo can route
                // to the next page with it.
                dealBindArea(bean, storeCode);
            }
        });
    }

    @Override
    public void modifyUserInfo(String userCode, String name, final int serviceType, String birthday, String iconUrl, String email, final String storeCode) {
        if (!isViewAttached()) return;
        mModel.modifyUserInfo(userCode, name, serviceType, birthday, iconUrl, email, storeCode).enqueue(new BaseCallback<BaseBean>() {
            @Override
            public void success(Response<BaseBean> response) {
                BaseBean bean = response.body();
                dealModifyName(bean);
            }
        });
    }

    /**
     * Uses a plain Retrofit Callback, not BaseCallback, and checks isSuccessful itself. A non-2xx
     * reply therefore only hides loading, with no toast. A code 0 reply saves the user and
     * merchant info, posts an EventModel with position 25 and routes.
     */
    public void userInfo(String userCode, final String storeCode) {
        mMainModel.userInfo(userCode, storeCode).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                mView.hideLoading();
                if (response.isSuccessful()) {
                    UserBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        UserBean.UserInfo userInfo = bean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = bean.getData().getMerchantInfo();
                        // Copies the stored token into the fetched user info before saving it, so
                        // saveLoginInfo keeps the current token.
                        userInfo.setToken(UserInfoHelper.getToken());
                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        // Only the first address is stored; an empty list leaves the stored
                        // address as it was.
                        if(bean.getData().getAddressList().size() > 0) {
                            UserInfoHelper.setUserDataAddress((PostReqBean.AddressCO) bean.getData().getAddressList().get(0));
                        }
                        EventModel model = new EventModel();
                        model.setPosition(25);
                        EventBus.getDefault().post(model);
                        // When stepNum is 40 the page routes on review status: 0 goes to post, 1
                        // to checking, 3 to refuse, 2 to main. Any other status only closes the
                        // page. Any stepNum other than 40 goes to main.
                        if (bean.getData().getStepNum() == 40) {
                            // route by the merchant's review status
                            if (userInfo.getReviewStatus() == 0) {
                                mView.goPost(storeCode);
                            } else if (userInfo.getReviewStatus() == 1) {
                                mView.goChecking(storeCode);
                            } else if (userInfo.getReviewStatus() == 3) {
                                mView.goRefuse(storeCode);
                            } else if (userInfo.getReviewStatus() == 2) {
                                mView.goMain();
                                mView.finishPage();
                            } else {
                                mView.finishPage();
                            }
                        } else {
                            mView.goMain();
                            mView.finishPage();
                        }
                    } else if (bean != null)
                        ToastUtil.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable throwable) {
                mView.hideLoading();
                ToastUtil.showToast("获取信息异常！");
            }
        });
    }

    @Override
    public void initPage() {
        // A type 0 user always starts at step1; any other type starts there only without a store
        // code. Otherwise the user goes straight to main. mView.initPage still runs in every case,
        // even after finishPage.
        UserBean.UserInfo userInfo = mModel.getUserInfo();
        if (userInfo.getType() == 0) {
            show(step1);
        } else {
            if (TextUtils.isEmpty(userInfo.getStoreCode())) {
                show(step1);
            } else {
                mView.goMain();
                mView.finishPage();
            }
        }
        mView.initPage();
    }

    @Override
    public void checkBtnStatus(String name) {
        // Enables the next button by step: step1 needs a chosen store, step2 a service type, and
        // step3 a non-empty name argument.
        switch (curStep) {
            case step1:
                boolean enable = !TextUtils.isEmpty(storeCode);
                mView.changeNextBtnTextAndStatus("确定", enable);
                break;
            case step2:
                boolean enable2 = userServiceType != 0;
                mView.changeNextBtnTextAndStatus("下一步", enable2);
                break;
            case step3:
                boolean enable3 = !TextUtils.isEmpty(name);
                mView.changeNextBtnTextAndStatus("下一步", enable3);
                break;
        }
    }

    @Override
    public void clickCityItem(AreaNewAdapter.Data data) {
        // Tapping the already selected city does nothing, so the area list and chosen store
        // survive. A new city clears storeCode and areaName, which disables the step1 button until
        // an area is picked.
        if (cityCode.equals(data.getCode())) {
            return;
        }
        cityCode = data.getCode();
        cityName = data.getContent();
        storeCode = "";
        areaName = "";
        getArea();
        mView.switchCityAndArea(false);
        checkBtnStatus("");
    }

    @Override
    public void clickAreaItem(AreaNewAdapter.Data data) {
        // Stores the tapped store as the selection without checking it against the chosen city.
        storeCode = data.getCode();
        areaName = data.getContent();
        checkBtnStatus("");
    }

    @Override
    public void clickServiceTypeItem(int userServiceType) {
        this.userServiceType = userServiceType;
        checkBtnStatus("");
    }

    /**
     * Each failing check hides loading itself. On step1 success, loading stays up until userInfo
     * or dealBindArea hides it.
     */
    @Override
    public void clickNextBtn(String userName, String referrer) {
        switch (curStep) {
            case step1:
                if (TextUtils.isEmpty(storeCode)) {
                    mView.hideLoading();
                    ToastUtil.showToast("请选择区域");
                    return;
                }
                ConfirmAreaBean bean = new ConfirmAreaBean();
                bean.setAreaStr(areaName);
                bean.setStoreCode(storeCode);
                // The referrer is sent as the bind request's extra argument.
                bindArea(UserInfoHelper.getUserCode(), storeCode, referrer);
                break;
            case step2:
                mView.hideLoading();
                if (userServiceType == 0) {
                    ToastUtil.showToast("请选择服务类型");
                    return;
                }
                // Moves from step2 to step3 only once a service type is chosen.
                show(step3);
                break;
            case step3:
                mView.hideLoading();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast("请输入用户姓名");
                    return;
                }
                this.userName = userName;
                // The name is kept in userName so that show(step3) can later enable the button.
                // Birthday, icon URL and email are sent as empty strings.
                modifyUserInfo(UserInfoHelper.getUserCode(), userName, userServiceType, "", "", "", storeCode);
                break;
        }
    }

    @Override
    public void setDialogShowing(boolean isShowingDialog) {
        this.isShowingDialog = isShowingDialog;
    }

    @Override
    public boolean isExit() {
        return isExit;
    }

    @Override
    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    /**
     * Sets curStep after switching the page; the back icon is hidden only on step2.
     */
    private void show(int step) {
        mView.switchPage(step);
        curStep = step;
        mView.showIconBack(step != step2);
        switch (step) {
            case step1:
                mView.switchCityAndArea(true);
                // Re-entering step1 with a store already chosen, as after dealModifyName, skips
                // the city fetch and enables the button at once.
                if (TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(storeCode)) {
                    getCity();
                    mView.changeNextBtnTextAndStatus("确定", false);
                } else {
                    mView.changeNextBtnTextAndStatus("确定", true);
                }
                break;
            case step2:
                // Builds 13 entries from Const.SERVICE_TYPE indices 0 to 12, with type = index +
                // 1. For example, index 0 gives type 1, so no entry has type 0. If a type is
                // already chosen, only the button is enabled.
                if (userServiceType == 0) {
                    List<AreaNewAdapter.Data> list = new ArrayList<>();
                    for (int i = 0; i < 13; i++) {
                        AreaNewAdapter.Data data = new AreaNewAdapter.Data();
                        data.setSelected(false);
                        data.setContent(Const.SERVICE_TYPE[i]);
                        data.setType(i + 1);
                        list.add(data);
                    }
                    mView.initServiceTypeList(list);
                } else {
                    mView.changeNextBtnTextAndStatus("下一步", true);
                }
                break;
            case step3:
                mView.changeNextBtnTextAndStatus("下一步", !TextUtils.isEmpty(userName));
                break;
        }
    }

    /**
     * A non-zero code, null body or empty data returns without touching the city list or the
     * loading state.
     */
    private void dealCity(CityBean bean) {
        if (bean != null && bean.getCode() == 0) {
            List<CityBean.Data> data = bean.getData();
            if (data == null || data.isEmpty())
                return;
            List<AreaNewAdapter.Data> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                AreaNewAdapter.Data data1 = new AreaNewAdapter.Data();
                data1.setSelected(false);
                data1.setCode(data.get(i).getCityCode());
                data1.setContent(data.get(i).getCityName());
                list.add(data1);
            }
            mView.initCityList(list);
        }
    }

    /**
     * Shows the empty-area view for a null body, a non-zero code or an empty list.
     */
    private void dealArea(AreaBeanNew abn) {
        mView.hideLoading();
        if (abn != null && abn.getCode() == 0) {
            List<AreaBeanNew.Data> data = abn.getData();
            if (data != null && !data.isEmpty()) {
                mView.showAreaDefaultView(false);
                List<AreaNewAdapter.Data> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    AreaNewAdapter.Data data1 = new AreaNewAdapter.Data();
                    data1.setSelected(false);
                    data1.setContent(data.get(i).getMerchantName());
                    data1.setCode(data.get(i).getStoreCode());
                    list.add(data1);
                }
                mView.initAreaList(list);
                return;
            }
            mView.showAreaDefaultView(true);
            return;
        }
        mView.showAreaDefaultView(true);
    }

    /**
     * On success, loading is left showing because userInfo hides it when its reply arrives. Code
     * 42000 opens the login dialog with the server message. Any other failure shows a toast only
     * when a message is present.
     */
    private void dealBindArea(BaseBean bean, final String storeCode) {
        if (bean == null || bean.getCode() != 0) {
            mView.hideLoading();
        }
        if (bean != null && bean.getCode() == 0) {
            // Looks up the profile with the stored login code, not the userCode given to bindArea.
            userInfo(UserInfoHelper.getLoginInfo().getCode(), storeCode);
        } else if (bean != null && bean.getCode() == 42000) {
            mView.showLoginDialog(bean.getMessage());
        } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    /**
     * A successful edit returns to step1; a failure shows a toast only when it carries a message.
     */
    private void dealModifyName(BaseBean bean) {
        if (bean != null && bean.getCode() == 0) {
            show(step1);
        } else if (bean != null) {
            String msg = bean.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg);
            }
        }
    }
}
