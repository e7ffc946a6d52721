/*
 * Drives the home screen: each fetch method checks that a view is attached, enqueues one Retrofit
 * call on a model, and its callback hands the body to a private deal method that picks which
 * numbered module slot to show and what to render. Banner, GIF banner, category, recommendation
 * page, hot area and points results are fingerprinted by an MD5 of their JSON, so a refresh that
 * returns identical data returns early instead of re-rendering. Most callbacks end the view's
 * refresh state first, whatever the outcome. Click and cart methods turn stored banner data and
 * dialog input into navigation, event posts or an add-to-cart request.
 */
package com.galnoza.roulian.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.galnoza.framework.common.MD5Util;
import com.galnoza.roulian.QQApplication;
import com.galnoza.roulian.base.BaseCallback;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.BannerBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.CollectBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.HotAreaBeanNew;
import com.galnoza.roulian.bean.JiFenBean;
import com.galnoza.roulian.bean.RecomGoodsBean;
import com.galnoza.roulian.bean.RecomGoodsPageBean;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.CarContract;
import com.galnoza.roulian.contract.HomeContract;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.CarModel;
import com.galnoza.roulian.model.HomeModel;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.TotalSpuNumModel;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Four separate models back this presenter: home data, user info, cart list and total item
     * count; all are created once in the constructor and live as long as the presenter.
     */
    private HomeContract.Model mModel;
    private MainContract.Model mMainModel;
    private CarContract.Model mCarModel;

    private TotalSpuNumContract.Model mTotalSpuNumModel;

    // MD5 of the last rendered data per module, used to skip re-rendering unchanged data
    private String bannerMd5;
    /**
     * Each fingerprint starts null, is set by the first successful response of its module and is
     * compared against every later one; only the hot area hash is ever reset, to the empty string.
     */
    private String gifMd5;
    private String getFirstCategoryMd5;
    private String getRecomGoodsPageMd5;
    private String getHotAreaMd5;
    private String jiFenMd5;

    public HomePresenter() {
        mModel = new HomeModel();
        mMainModel = new MainModel();
        mCarModel = new CarModel();
        mTotalSpuNumModel = new TotalSpuNumModel();
    }

    /**
     * Fetches the user profile and, on code 0, stores it locally before updating the header
     * address, so later reads through UserInfoHelper see the fresh data.
     */
    public void userInfo(String userId, String token) {
        if (!isViewAttached()) return;
        mMainModel.userInfo(userId, token).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                // Refresh is ended before any checks, so the spinner stops even on an HTTP error
                // or a null body.
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        // The stored info is given the token UserInfoHelper already holds, so the
                        // saved login info keeps that token rather than whatever the response
                        // carried.
                        userInfo.setToken(UserInfoHelper.getToken());
                        QQApplication.showCancel = userBean.getData().getShowCancel();
                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        // Only the first address in the list is kept; an empty or null list leaves
                        // the saved address unchanged.
                        if (userBean.getData().getAddressList() != null && userBean.getData().getAddressList().size() > 0) {
                            UserInfoHelper.setUserDataAddress(userBean.getData().getAddressList().get(0));
                        }
                        initPageData(userBean.getData().getMerchantInfo());
                        // Reads the step number back from the info just saved; a value of exactly
                        // 10 opens the same logout dialog as the error codes below.
                        if (UserInfoHelper.getLoginInfo().getStepNum() == 10) {
                            DialogHelper.showLogoutDialog(userBean);
                        }
                    } else if (userBean != null && (userBean.getCode() == 40000 || userBean.getCode() == 49000 || userBean.getCode() == 40002 || userBean.getCode() == 41000)) {
                        DialogHelper.showLogoutDialog(userBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void getAppUpdate() {
        // Without an attached view no request is made at all, since the callback writes to mView.
        if (!isViewAttached()) {
            return;
        }

        mModel.getAppUpdate().enqueue(new Callback<UpdateBean>() {
            @Override
            public void onResponse(Call<UpdateBean> call, Response<UpdateBean> response) {
                if (response.isSuccessful()) {
                    UpdateBean updateBean = response.body();
                    if (updateBean != null) {
                        if (updateBean.getData() != null) {
                            // The download prompt appears only when the server says this build is
                            // not the latest; a null body or null data shows nothing, and a
                            // failure is swallowed.
                            if (!updateBean.getData().getLatest()) {
                                mView.showDownLoadView(updateBean);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getShowJiFen() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getShowJiFen().enqueue(new Callback<JiFenBean>() {
            @Override
            public void onResponse(Call<JiFenBean> call, Response<JiFenBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    JiFenBean jiFenBean = response.body();
                    if (jiFenBean != null) {
                        // Slot 5 is the points module; it is shown for any non-null body, before
                        // the fingerprint check, so an unchanged response still keeps it visible.
                        mView.showHomeModules(5, true);
                        // First response: store the hash and fall through to render; later
                        // responses render only if the hash differs, e.g. two identical payloads
                        // in a row render once.
                        if (StringUtil.isEmpty(jiFenMd5)) {
                            jiFenMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(jiFenBean.getData()));
                        } else {
                            if (jiFenMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(jiFenBean.getData())))) {
                                return;
                            } else {
                                jiFenMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(jiFenBean.getData()));
                            }
                        }
                        mView.showJiFen(jiFenBean);
                    } else {
                        // A successful HTTP reply with an empty body hides the points slot; a
                        // failed reply leaves it as it was.
                        mView.showHomeModules(5, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JiFenBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void oneByOneVerify() {
        if (!isViewAttached()) {
            return;
        }

        // BaseCallback handles the failure path here; only the success body is inspected.
        mModel.oneByOneVerify().enqueue(new BaseCallback<BaseBean>() {
            @Override
            public void success(Response<BaseBean> response) {
                BaseBean baseBean = response.body();
                if (baseBean != null) {
                    String message = baseBean.getMessage();
                    // A verification dialog is shown only for code 42000 with a non-empty message;
                    // every other result is ignored.
                    if (baseBean.getCode() == 42000 && message != null && !message.isEmpty()) {
                        mView.showVerifyDialog(message);
                    }
                }
            }
        });

    }

    @Override
    public void getBanner() {
        if (!isViewAttached()) {
            return;
        }
        // Argument 0 selects the main banner; getGifBanner uses 1 for the animated banner through
        // the same model call.
        mModel.getBanner(0).enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    BannerBean bannerBean = response.body();
                    // The banner is processed before the code check, so dealBanner already skips
                    // rendering for the error codes tested next.
                    dealBanner(bannerBean);
                    if (bannerBean != null) {
                        if (bannerBean.getCode() == 40000 || bannerBean.getCode() == 49000 || bannerBean.getCode() == 40002 || bannerBean.getCode() == 41000) {
                            DialogHelper.showLogoutDialog(bannerBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

    /**
     * Renders the main banner in slot 0 only when the code is 0 and the data's hash changed; a
     * null body or non-zero code falls straight to the finish-flag update at the end.
     */
    private void dealBanner(BannerBean bannerBean) {
        if (bannerBean == null || ((BaseBean) bannerBean).getCode() != 0) {
        } else {
            if (StringUtil.isEmpty(bannerMd5)) {
                bannerMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bannerBean.getData()));
            } else {
                if (bannerMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(bannerBean.getData())))) {
                    // Even on an unchanged banner the model's finish flag is updated before the
                    // early return, matching the path taken after a render.
                    if (mModel.isCanFinish()) {
                        mModel.saveCanFinish(true);
                    }
                    return;
                } else {
                    bannerMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bannerBean.getData()));
                }
            }
            List<BannerBean.Banner> bannerList = bannerBean.getData().getList();
            // Slot 0 is shown when the list has at least one banner and hidden when it is empty;
            // the list itself is assumed non-null here.
            if (!bannerList.isEmpty()) {
                mView.showHomeModules(0, true);
            } else {
                mView.showHomeModules(0, false);
            }
            // The whole bean is saved so clickBanner can later look up a banner by its list
            // position.
            mModel.saveBannerData(bannerBean);
            List<String> url = new ArrayList<>();
            // Only image URLs go to the view, in list order, so view position i maps back to
            // bannerList.get(i) in clickBanner.
            for (int i = 0; i < bannerList.size(); i++) {
                url.add(bannerList.get(i).getImageUrl());
            }
            mView.initBannerView(url);
        }
        if (mModel.isCanFinish()) {
            mModel.saveCanFinish(true);
        }
    }

    public void getGifBanner() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getBanner(1).enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    BannerBean bannerBean = response.body();
                    dealGifBanner(bannerBean);
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

    /**
     * Same fingerprint scheme as the main banner, using its own gifMd5, but without touching the
     * model's finish flag; the view receives the full banner objects rather than URLs.
     */
    private void dealGifBanner(BannerBean bannerBean) {
        if (bannerBean == null || ((BaseBean) bannerBean).getCode() != 0) {

        } else {
            if (StringUtil.isEmpty(gifMd5)) {
                gifMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bannerBean.getData()));
            } else {
                if (gifMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(bannerBean.getData())))) {
                    return;
                } else {
                    gifMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bannerBean.getData()));
                }
            }
            List<BannerBean.Banner> bannerList = bannerBean.getData().getList();
            if (!bannerList.isEmpty()) {
                mView.showHomeModules(4, false);
            } else {
                mView.showHomeModules(4, false);
            }
            mView.initGifBannerView(bannerList);
        }
    }

    @Override
    public void getFirstCategory() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getFirstCategory().enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    FirstCategoryBean firstCategoryBean = response.body();
                    dealFirstCategory(firstCategoryBean);
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

    /**
     * Renders the top-level categories in slot 1 when the code is 0 and the data changed; the same
     * finish-flag update runs on the render, unchanged and error paths.
     */
    private void dealFirstCategory(FirstCategoryBean firstCategoryBean) {
        if (firstCategoryBean == null || ((BaseBean) firstCategoryBean).getCode() != 0) {

        } else {
            if (StringUtil.isEmpty(getFirstCategoryMd5)) {
                getFirstCategoryMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(firstCategoryBean.getData()));
            } else {
                if (getFirstCategoryMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(firstCategoryBean.getData())))) {
                    if (mModel.isCanFinish()) {
                        mModel.saveCanFinish(true);
                    }
                    return;
                } else {
                    getFirstCategoryMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(firstCategoryBean.getData()));
                }
            }
            // An empty category list hides slot 1 but is still passed to the view below.
            if (firstCategoryBean.getData().isEmpty()) {
                mView.showHomeModules(1, false);
            } else {
                mView.showHomeModules(1, true);
            }
            mView.initFirstCategoryView(firstCategoryBean.getData());
        }
        if (mModel.isCanFinish()) {
            mModel.saveCanFinish(true);
        }
    }

    @Override
    public void getCollection() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getCollection().enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    CollectBean collectBean = response.body();
                    dealCollection(collectBean);
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

    /**
     * Collections are not fingerprinted, so every successful response re-renders slot 2.
     */
    private void dealCollection(CollectBean collectBean) {
        if (collectBean != null && collectBean.getCode() == 0) {
            CollectBean.Data data = collectBean.getData();
            if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                mView.showHomeModules(2, true);
            } else {
                mView.showHomeModules(2, false);
            }
            if (data != null && data.getList() != null) {
                // At most ten items reach the view: a list of 15 is replaced by its first 10 via
                // subList, which is a view over the original list.
                if (data.getList().size() > 10) {
                    data.setList(data.getList().subList(0, 10));
                }
                mView.initCollectionView(data.getList());
            }
        } else if (collectBean != null && collectBean.getCode() == 2004) {
            mView.showLoginDialog(collectBean.getMessage());
        }
        if (mModel.isCanFinish()) {
            mModel.saveCanFinish(true);
        }
    }

    @Override
    public void getRecomGoods(int refType) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getRecomGoods(refType).enqueue(new Callback<RecomGoodsBean>() {
            @Override
            public void onResponse(Call<RecomGoodsBean> call, Response<RecomGoodsBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    RecomGoodsBean recomGoodsBean = response.body();
                    dealRecom(recomGoodsBean);
                }
            }

            @Override
            public void onFailure(Call<RecomGoodsBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void getRecomGoodsPage(int levelOneType, int levelTwoType, String labelCode) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getRecomGoodsPage(levelOneType, levelTwoType, labelCode).enqueue(new Callback<RecomGoodsPageBean>() {
            @Override
            public void onResponse(Call<RecomGoodsPageBean> call, Response<RecomGoodsPageBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    RecomGoodsPageBean recomGoodsBean = response.body();
                    dealRecomPage(recomGoodsBean);
                }
            }

            @Override
            public void onFailure(Call<RecomGoodsPageBean> call, Throwable t) {
                mView.finishRefresh();
                // Unlike the other fetches, a failure here also toasts the exception message.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    @Override
    public void getHotArea() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getHotArea().enqueue(new BaseCallback<HotAreaBeanNew>() {
            @Override
            public void success(Response<HotAreaBeanNew> response) {
                HotAreaBeanNew habn = response.body();
                dealHotArea(habn);
                mView.finishRefresh();
            }

            // The superclass failure handling runs first, then the custom view is hidden and
            // refresh ended.
            @Override
            public void onFailure(Call<HotAreaBeanNew> call, Throwable t) {
                super.onFailure(call, t);
                mView.showCustomView(false);
                mView.finishRefresh();
            }
        });
    }

    /**
     * Null or empty data clears the hash, so the next non-empty response always renders, and hides
     * slot 6 and the custom view; the view still receives the bean, possibly null, through
     * initHotArea.
     */
    private void dealHotArea(HotAreaBeanNew habn) {
        if (habn == null || habn.getData() == null || habn.getData() == null || habn.getData().isEmpty()) {
            getHotAreaMd5 = "";
            mView.showHomeModules(6, false);
            mView.showCustomView(false);
        } else {
            if (StringUtil.isEmpty(getHotAreaMd5)) {
                getHotAreaMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(habn.getData()));
            } else {
                // An identical payload returns before initHotArea, so the view keeps its current
                // hot area and slot state.
                if (getHotAreaMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(habn.getData())))) {
                    return;
                } else {
                    getHotAreaMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(habn.getData()));
                }
            }
            mView.showHomeModules(6, true);
        }
        mView.initHotArea(habn);
    }

    /**
     * Recommendations are rendered every time with no fingerprint; null goods hide slot 3 and are
     * still passed to the view.
     */
    private void dealRecom(RecomGoodsBean recomGoodsBean) {
        if (recomGoodsBean == null || ((BaseBean) recomGoodsBean).getCode() != 0) {

        } else {
            List<GoodsItemsBean.Item> goods = recomGoodsBean.getData();
            if (goods != null && !goods.isEmpty()) {
                mView.showHomeModules(3, true);
            } else {
                mView.showHomeModules(3, false);
            }
            mView.initRecomView(goods);
        }
        if (mModel.isCanFinish()) {
            mModel.saveCanFinish(true);
        }
    }

    /**
     * Unlike the other modules, the fingerprint covers the whole response bean, not just its data,
     * and a failed code passes null to the view.
     */
    private void dealRecomPage(RecomGoodsPageBean recomGoodsBean) {
        if (recomGoodsBean == null || ((BaseBean) recomGoodsBean).getCode() != 0) {
            mView.initRecomViewPage(null);
        } else {
            if (StringUtil.isEmpty(getRecomGoodsPageMd5)) {
                getRecomGoodsPageMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(recomGoodsBean));
            } else {
                // A repeated identical page is treated as the end of the list: the view is told
                // there is no more before returning.
                if (getRecomGoodsPageMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(recomGoodsBean)))) {
                    mView.noMore();
                    if (mModel.isCanFinish()) {
                        mModel.saveCanFinish(true);
                    }
                    return;
                } else {
                    getRecomGoodsPageMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(recomGoodsBean));
                }
            }
            List<RecomGoodsPageBean.GgenerationSQLParamsBean.ModuleListBean> showModuleList = new ArrayList<>();

            // Missing params or an empty module list hide slot 3, yet the bean is still handed to
            // the view.
            if (recomGoodsBean.getGenerationSQLParams() == null
                    || recomGoodsBean.getGenerationSQLParams().getModuleList() == null
                    || recomGoodsBean.getGenerationSQLParams().getModuleList().isEmpty()) {
                mView.showHomeModules(3, false);
            } else {
                // keep only the modules flagged as displayed
                for (int i = 0; i < recomGoodsBean.getGenerationSQLParams().getModuleList().size(); i++) {
                    // For example, three modules flagged 1, 0, 1 leave two in the list written
                    // back into the bean, so the view never sees hidden modules.
                    if (recomGoodsBean.getGenerationSQLParams().getModuleList().get(i).getIsDisplayed() == 1) {
                        showModuleList.add(recomGoodsBean.getGenerationSQLParams().getModuleList().get(i));
                    }
                }
                recomGoodsBean.getGenerationSQLParams().setModuleList(showModuleList);
                mView.showHomeModules(3, true);
            }

            mView.initRecomViewPage(recomGoodsBean);
        }
        if (mModel.isCanFinish()) {
            mModel.saveCanFinish(true);
        }
    }

    @Override
    public void initPageData(UserBean.MerchantInfo merchantInfo) {
        if (merchantInfo != null) {
            if (!TextUtils.isEmpty(merchantInfo.getCityName()) && !TextUtils.isEmpty(merchantInfo.getSaleRegionName())) {
                // The two names are concatenated with no separator.
                String address = merchantInfo.getCityName() + merchantInfo.getSaleRegionName();
                mView.showUserInfo(address);
            } else {
                mView.showUserInfo("");
            }
        }
    }

    @Override
    public void addCart(String goodsId, int count) {
        if (!isViewAttached()) {
            return;
        }
        // The loading indicator is hidden before the request is enqueued; failure paths hide it
        // again.
        mView.hideLoading();
        mModel.addCart(goodsId, count).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    dealCartCallback(baseBean);
                } else {
                    // A non-2xx reply shows a fixed network-error toast; a transport failure only
                    // hides loading.
                    ToastUtil.showToast("网络异常");
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    /**
     * On code 0 the model records the cart data and an event with position 2 is posted through the
     * view; otherwise the server's message is toasted if present.
     */
    private void dealCartCallback(BaseBean baseBean) {
        if (baseBean != null && baseBean.getCode() == 0) {
            ToastUtil.showToast("添加成功");
            mModel.saveCartDataToMap();
            EventModel eventModel = new EventModel();
            eventModel.setPosition(2);
            mView.postEventMessage(eventModel);
        } else {
            if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())) {
                ToastUtil.showToast(baseBean.getMessage());
            }
        }
    }

    /**
     * Builds the quantity dialog from the item's stock and limit fields; the values passed through
     * StringUtil.wipeDouble become strings, and the minimum sale count is parsed back to an
     * Integer.
     */
    @Override
    public void showAddCartDialog(Context context, GoodsItemsBean.Item data) {
        DialogHelper.CountDialogData countDialogData = new DialogHelper.CountDialogData();
        countDialogData.setStock(StringUtil.wipeDouble(data.getAvailableStock()));
        countDialogData.setIsBuyLimit(data.getIsBuyLimit());
        countDialogData.setResidueBuyLimitNum(data.getResidueBuyLimitNum());
        countDialogData.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(data.getOverallSaleNum())));
        String goodsId = data.getId();
        countDialogData.setGoodsId(goodsId);
        countDialogData.setBuyLimitNum(StringUtil.wipeDouble(data.getBuyLimitNum()));
        DialogHelper.showCountDialog(context, countDialogData, new DialogHelper.CountListener() {
            @Override
            public void onClickConfirm(int buyNum) {
                // The chosen goods id and count are stored on the model before the request, so
                // they are recorded even if the request fails.
                mModel.saveAddCartGoodsIdAndCount(goodsId, buyNum);
                addCart(goodsId, buyNum);
            }
        });
    }

    @Override
    public void clickBanner(int position) {
        BannerBean.Banner data = mModel.getBannerData(position);
        // A web link opens only when the link text is non-empty.
        if (data.getLinkType() == Const.LINK_TYPE[0]) {
            if (!TextUtils.isEmpty(data.getLink())) {
                mView.goWebView(data.getLink());
            }
        } else if (data.getLinkType() == Const.LINK_TYPE[1]) {
            String goodsId = data.getGoodsId();
            // The goods id string is parsed with Long.valueOf, so a non-numeric id throws
            // NumberFormatException here.
            mView.goGoodsDetail(Long.valueOf(goodsId));
        } else if (data.getLinkType() == Const.LINK_TYPE[2]) {
            String code = data.getLabelCode();
            // A category link reuses clickFirstCategory, posting the single label code as a
            // one-element list.
            clickFirstCategory(code);
        } else if (data.getLinkType() == Const.LINK_TYPE[4]) {
            // label code holds two comma-separated category codes
            if (!TextUtils.isEmpty(data.getLabelCode())) {
                String[] ss = data.getLabelCode().split(",");
                // A label code such as "A,B" posts [A, B] with event position 8; with fewer than
                // two parts nothing is posted, and parts after the second are ignored.
                if (ss.length >= 2) {
                    EventModel eventModel = new EventModel();
                    eventModel.setPosition(8);
                    List<String> list = new ArrayList<>();
                    list.add(ss[0]);
                    list.add(ss[1]);
                    eventModel.setObj(list);
                    mView.postEventMessage(eventModel);
                }
            }
        } else if (data.getLinkType() == Const.LINK_TYPE[5]) {
            mView.goFullReduction(data.getActivityId(), data.getMallProdActivity());
        }
    }

    @Override
    public void clickFirstCategory(String code) {
        EventModel eventModel = new EventModel();
        eventModel.setPosition(8);
        List<String> list = new ArrayList<>();
        list.add(code);
        eventModel.setObj(list);
        mView.postEventMessage(eventModel);
    }


    @Override
    public void findCar() {
        if (!isViewAttached()) {
            return;
        }
        // Fetches the cart with the fixed arguments 1 and 200; only a code-0 body is shown,
        // anything else leaves the cart view unchanged.
        mCarModel.findCar(1, 200).enqueue(new Callback<CarBean>() {
            @Override
            public void onResponse(Call<CarBean> call, Response<CarBean> response) {
                mView.finishRefresh();
                if (response.isSuccessful()) {
                    CarBean carBean = response.body();
                    if (carBean != null && carBean.getCode() == 0) {
                        mView.showCartList(carBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CarBean> call, Throwable t) {
                mView.finishRefresh();
            }
        });
    }

}
