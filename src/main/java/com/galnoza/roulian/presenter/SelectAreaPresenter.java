/*
 * Presenter for a multi-step setup screen where the user picks a service type, enters a name, and
 * then chooses a city and an area to bind. The fields below hold the current step and every
 * selection. Each click handler updates them and then calls checkBtnStatus, so the view's next
 * button shows whether the current step is complete. clickNextBtn moves step 2 on to step 3, a
 * successful name update switches to step 1, and step 1 ends by handing a confirmation bean to the
 * view. A successful bindArea starts a user-info refresh that saves the result through
 * UserInfoHelper and sends the view to the page that matches the review status.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BaseCallback;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.AreaBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CityBean;
import com.galnoza.roulian.bean.ConfirmAreaBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.SelectAreaContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.SelectAreaModel;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 城市、区域选择、服务类型选择、姓名输入
 */
public class SelectAreaPresenter extends BasePresenter<SelectAreaContract.View> implements SelectAreaContract.Presenter {
    /**
     * Step ids passed to the view's switchPage and compared against curStep in checkBtnStatus,
     * clickNextBtn and show.
     */
    public static final int step1 = 1;// 选择地区
    public static final int step2 = 2;// 选择服务类型
    public static final int step3 = 3;// 输入姓名
    /**
     * Starts at step 2 and changes only inside show(), so initPage branches that never call show
     * leave the button logic on step 2.
     */
    private int curStep = step2;// 当前是第几步
    /**
     * Zero means no service type has been chosen; the entries built in show carry types 1 to 13,
     * so a picked type is never zero.
     */
    private int userServiceType = 0;// 领域
    /**
     * cityCode and storeCode stay empty until a city and an area are clicked; while either is
     * empty the step-1 button stays disabled.
     */
    private String cityCode = "";// 城市CODE
    private String storeCode = "";// 区域CODE
    private String cityName = "";// 城市名称
    private String areaName = "";// 区域名称
    private String userName = "";// 姓名
    private boolean isShowingDialog = false;
    //第二次按返回键退出
    private boolean isExit = false;

    private SelectAreaContract.Model mModel;
    private MainContract.Model mMainModel;

    /**
     * Each presenter builds its own models; MainModel serves only the user-info request made after
     * binding.
     */
    public SelectAreaPresenter() {
        mModel = new SelectAreaModel();
        mMainModel = new MainModel();
    }

    @Override
    public void clickBack() {

    }

    @Override
    public void getCity() {
        // Only the success path is overridden; the body goes to dealCity, which ignores bad codes.
        mModel.getCity().enqueue(new BaseCallback<CityBean>() {
            @Override
            public void success(Response<CityBean> response) {
                CityBean bean = response.body();
                dealCity(bean);
            }
        });
    }

    @Override
    public void getArea(String cityCode) {
        // The area list for the given city is rebuilt through dealArea each time this returns.
        mModel.getArea(cityCode).enqueue(new BaseCallback<AreaBean>() {
            @Override
            public void success(Response<AreaBean> response) {
                AreaBean bean = response.body();
                dealArea(bean);
            }
        });
    }

    @Override
    public void bindArea(String userCode, final String storeCode, String userName, int industry) {
        // No request is made without an attached view, because the callbacks report into it.
        if (!isViewAttached()) {
            return;
        }
        mModel.bindArea(userCode, storeCode, userName, industry).enqueue(new BaseCallback<BaseBean>() {
            @Override
            public void success(Response<BaseBean> response) {
                BaseBean bean = response.body();
                // storeCode is final so the callback can pass the bound code on to the user-info
                // refresh.
                dealBindArea(bean, storeCode);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Network failures show the throwable's message as a toast.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Refreshes the stored user after binding, saves the user, merchant and first address, posts
     * an EventModel and then routes the view.
     */
    public void userInfo(final String userCode, final String storeCode) {
        mMainModel.userInfo(userCode, storeCode).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        UserBean.UserInfo u = bean.getData()
                                .getUserInfo();
                        UserBean.MerchantInfo merchantInfo = bean.getData()
                                .getMerchantInfo();
                        // The fetched user gets the currently saved token before it replaces the
                        // saved login info.
                        u.setToken(UserInfoHelper.getToken());
                        UserInfoHelper.saveLoginInfo(u);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        // Only the first address is stored; an empty list leaves the saved address
                        // as it was.
                        if (bean.getData().getAddressList().size() > 0) {
                            UserInfoHelper.setUserDataAddress(bean.getData().getAddressList().get(0));
                        }

                        // Posted on the default EventBus with position 25 for subscribers
                        // elsewhere.
                        EventModel model = new EventModel();
                        model.setPosition(25);
                        EventBus.getDefault().post(model);

                        // With stepNum 40 the review status picks the route: 0 and 3 open the post
                        // and refuse pages with the bound store code, 1 opens checking, 2 goes to
                        // main and closes this page, and any other value only closes it. Every
                        // other stepNum goes to main.
                        if (bean.getData().getStepNum() == 40) {

                            if (u.getReviewStatus() == 0) {
                                mView.goPost(storeCode);
                            } else if (u.getReviewStatus() == 1) {
                                mView.goChecking();
                            } else if (u.getReviewStatus() == 3) {
                                mView.goRefuse(storeCode);
                            } else if (u.getReviewStatus() == 2) {
                                mView.goMain();
                                mView.finishPage();
                            } else {
                                mView.finishPage();
                            }
                        } else {
                            mView.goMain();
                            mView.finishPage();
                        }
                    } else if (bean != null) {
                        // A non-zero code shows the server message; an unsuccessful HTTP response
                        // or a null body shows nothing.
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                ToastUtil.showToast("获取信息异常！");
            }
        });
    }

    @Override
    public void modifyUserInfo(String userCode, String userName, int userServiceType,
                               String spuCategoryCodes, String spuCategoryName, String businessRangeDesc) {
        if (!isViewAttached()) {
            return;
        }
        mModel.modifyUserInfo(userCode, userName, userServiceType, spuCategoryCodes, spuCategoryName, businessRangeDesc).enqueue(new BaseCallback<BaseBean>() {
            @Override
            public void success(Response<BaseBean> response) {
                BaseBean bean = response.body();
                // On code 0, dealModifyName moves the page to step 1.
                dealModifyName(bean);
            }
        });
    }

    @Override
    public void initPage(boolean needSelect) {
        // The first page is chosen from the locally saved user. Type 0 or needSelect forces area
        // selection, and so does a missing store code. With a store code, the review status picks
        // main, checking, post or refuse, passing an empty store code. A status outside 0 to 3
        // changes no page, and mView.initPage runs in every case.
        UserBean.UserInfo userInfo = mModel.getUserInfo();
        if (userInfo.getType() == 0 || needSelect) {
            show(SelectAreaPresenter.step1);
        } else {
            if (TextUtils.isEmpty(userInfo.getStoreCode())) {
                show(SelectAreaPresenter.step1);
            } else {
                if (userInfo.getReviewStatus() == 2) {
                    mView.goMain();
                } else if (userInfo.getReviewStatus() == 1) {
                    mView.goChecking();
                } else if (userInfo.getReviewStatus() == 0) {
                    mView.goPost("");
                } else if (userInfo.getReviewStatus() == 3) {
                    mView.goRefuse("");
                }
            }
        }
        mView.initPage();
    }

    @Override
    public void checkBtnStatus(String s) {
        // Only step 3 reads s, which is why the click handlers pass "". For example, on step 1
        // with a city chosen but storeCode empty, the button is sent as disabled until an area is
        // clicked.
        switch (curStep) {
            case step1:// 选择地区
                mView.changeNextBtnTextAndStatus("确定", !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(storeCode));
                break;
            case step2:// 选择服务类型
                mView.changeNextBtnTextAndStatus("下一步", userServiceType != 0);
                break;
            case step3:// 输入姓名
                mView.changeNextBtnTextAndStatus("下一步", !TextUtils.isEmpty(s));
                break;
        }
    }

    @Override
    public void clickCityItem(AreaAdapter.Data data) {
        // Clicking the city already chosen does nothing, so its areas and chosen area survive. A
        // new city clears the area, requests that city's areas and calls switchCityAndArea(false).
        if (cityCode.equals(data.getCode())) {
            return;
        }
        cityCode = data.getCode();
        cityName = data.getContent();
        storeCode = "";
        areaName = "";
        getArea(cityCode);
        mView.switchCityAndArea(false);
        checkBtnStatus("");
    }

    @Override
    public void clickAreaItem(AreaAdapter.Data data) {
        // Replaces the chosen area code and name, which clickNextBtn later copies into the
        // confirmation bean.
        storeCode = data.getCode();
        areaName = data.getContent();
        checkBtnStatus("");
    }

    @Override
    public void clickServiceTypeItem(int userServiceType) {
        this.userServiceType = userServiceType;
        checkBtnStatus("");
    }

    @Override
    public void clickNextBtn(String userName) {
        // Step 1 checks the city first and then the area, toasting the first one missing, and only
        // hands a ConfirmAreaBean to the view; no binding starts here.
        switch (curStep) {
            case step1:// 选择地区
                if (TextUtils.isEmpty(cityCode)) {
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(storeCode)) {
                    ToastUtil.showToast("请选择区域");
                    return;
                }
                ConfirmAreaBean bean = new ConfirmAreaBean();
                bean.setAreaStr(areaName);
                bean.setCityStr(cityName);
                bean.setStoreCode(storeCode);

                mView.showConfirmArea(bean);
                break;
            case step2:// 选择服务类型
                // Loading is hidden before validating, so it is gone whether or not the check
                // passes.
                mView.hideLoading();

                if (userServiceType == 0) {
                    ToastUtil.showToast("请选择服务类型");
                    return;
                }
                show(step3);
                break;
            case step3:// 输入姓名
                mView.hideLoading();

                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast("请输入用户姓名");
                    return;
                }
                // The name is kept so that a later show(step3) enables the button for it.
                this.userName = userName;
                // The category fields are sent empty; on success, dealModifyName switches to step
                // 1.
                modifyUserInfo(UserInfoHelper.getUserCode(), userName, userServiceType, "", "", "");
                break;
        }
    }

    @Override
    public void setDialogShowing(boolean isShow) {
        isShowingDialog = isShow;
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
     * 根据步骤展示页面
     *
     * @param step
     */
    private void show(int step) {
        // The view is switched first and then curStep is recorded, so later clicks use the new
        // step; the back icon shows on every step except 2.
        mView.switchPage(step);
        curStep = step;
        mView.showIconBack(step != step2);
        switch (step) {
            case step1:
                mView.switchCityAndArea(true);
                // Cities are fetched only when both codes are empty; if either one is kept, the
                // button is just enabled.
                if (TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(storeCode)) {
                    getCity();
                    mView.changeNextBtnTextAndStatus("确定", false);
                } else {
                    mView.changeNextBtnTextAndStatus("确定", true);
                }
                break;
            case step2:
                // Builds the list only while no type has been chosen: 13 unselected entries
                // labelled from Const.SERVICE_TYPE indexes 0 to 12, with types 1 to 13, so the
                // array needs at least 13 labels. Once a type is set, the button is only enabled.
                if (userServiceType == 0) {
                    List<AreaAdapter.Data> list = new ArrayList();
                    for (int i = 0; i < 13; i++) {
                        AreaAdapter.Data data = new AreaAdapter.Data();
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
            case step3:// 输入姓名
                mView.changeNextBtnTextAndStatus("下一步", !TextUtils.isEmpty(userName));
                break;
        }
    }

    /**
     * Maps each city's code and name into an unselected entry; a null body, a non-zero code or an
     * empty list leaves the city list untouched.
     */
    private void dealCity(CityBean bean) {
        if (bean != null && bean.getCode() == 0) {
            List<CityBean.Data> cities = bean.getData();
            if (cities != null && !cities.isEmpty()) {
                List<AreaAdapter.Data> list = new ArrayList();
                for (int i = 0; i < cities.size(); i++) {
                    AreaAdapter.Data data = new AreaAdapter.Data();
                    data.setSelected(false);
                    data.setCode(cities.get(i).getCityCode());
                    data.setContent(cities.get(i).getCityName());
                    list.add(data);
                }
                mView.initCityList(list);
            }
        }
    }

    /**
     * Failed or empty results show the default view instead of a list; otherwise the default view
     * is hidden and each area's name and store code become unselected entries.
     */
    private void dealArea(AreaBean bean) {
        if (bean != null && bean.getCode() == 0) {
            List<AreaBean.Data> areas = bean.getData();
            if (areas == null || areas.isEmpty()) {
                mView.showAreaDefaultView(true);
                return;
            }
            mView.showAreaDefaultView(false);
            List<AreaAdapter.Data> list = new ArrayList();
            for (int i = 0; i < areas.size(); i++) {
                AreaAdapter.Data data = new AreaAdapter.Data();
                data.setSelected(false);
                data.setContent(areas.get(i).getName());
                data.setCode(areas.get(i).getStoreCode());
                list.add(data);
            }
            mView.initAreaList(list);
        } else {
            mView.showAreaDefaultView(true);
        }
    }

    /**
     * On success, user info is refreshed with the saved login code and the just-bound store code;
     * a failure toasts its message only when the message is non-empty.
     */
    private void dealBindArea(BaseBean bean, String storeCode) {
        if (bean != null && bean.getCode() == 0) {
            // 绑定成功
            userInfo(UserInfoHelper.getLoginInfo().getCode(), storeCode);
        } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    /**
     * A null body, or a failure with an empty message, shows nothing and keeps the page on its
     * step.
     */
    private void dealModifyName(BaseBean bean) {
        if (bean != null && bean.getCode() == 0) {
            // 输入姓名、选择服务类型成功
            show(step1);
        } else if (bean != null) {
            String msg = bean.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg);
            }
        }
    }

}
