/*
 * Drives a three-level category browser: first-level categories, second-level categories for a
 * chosen id, and the goods list for a category, plus a profile refresh and adding to the cart.
 * Each successful category load is turned into JSON, hashed with MD5Util and compared with the
 * hash kept from the previous load at that level. The first two levels record in firstGaiBian and
 * secondGaiBian whether their data differed. getSkuList reads those two flags, so its choice to
 * redraw is only right if the first- and second-level loads have finished before it runs.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.framework.common.MD5Util;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.NewCategoryContract2;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.NewCategoryModel2;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCategoryPresenter2 extends BasePresenter<NewCategoryContract2.View> implements NewCategoryContract2.Presenter {
    private NewCategoryContract2.Model mModel = new NewCategoryModel2();
    /**
     * Held only for userInfo, which reuses the main screen's profile request.
     */
    private MainContract.Model mMainModel = new MainModel();

    // MD5 of the last loaded data per level, used to detect whether anything changed
    private String firstMd5, secondMd5, threeeMd5;
    /**
     * Both start true, so the goods list can't be skipped until each level has returned data
     * identical to its previous load; only the category callbacks write these flags and only
     * getSkuList reads them.
     */
    private boolean firstGaiBian = true, secondGaiBian = true;

    public void userInfo(final String from) {
        if (!isViewAttached())
            return;

        mMainModel.userInfo(from, "").enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        // Keeps the current session token in the saved record, since the fresh
                        // profile is stored in its place.
                        userInfo.setToken(UserInfoHelper.getToken());

                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);

                        mView.showUserInfo();
                    }else {
                        // Only these four codes open the logout dialog; other non-zero codes pass
                        // silently.
                        if (userBean != null && (userBean.getCode() == 40000 || userBean.getCode() == 49000|| userBean.getCode() == 40002|| userBean.getCode() == 41000)) {
                            DialogHelper.showLogoutDialog(userBean);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getFirstCategory() {
        if (!isViewAttached())
            return;

        mModel.getFirstCategory().enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean categoryBean = response.body();
                    if (categoryBean != null && categoryBean.getCode() == 0) {
                        // The first load has no stored hash, so it counts as changed and its hash
                        // is stored. Example: two loads with the same data leave firstGaiBian
                        // false after the second, and a third load with one extra category sets it
                        // true and replaces the hash.
                        if (StringUtil.isEmpty(firstMd5)) {
                            firstGaiBian = true;
                            firstMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData()));
                        } else {
                            if (firstMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData())))) {
                                firstGaiBian = false;
                            } else {
                                firstGaiBian = true;
                                firstMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData()));
                            }
                        }
                        // The view gets the bean whether or not the data changed; the flag only
                        // affects the next goods load.
                        mView.showFirstCategory(categoryBean);
                    }

                    // This check is separate from the code-0 branch and runs for every non-null
                    // body, so any of the four listed codes opens the logout dialog.
                    if (categoryBean != null) {
                        if (categoryBean.getCode() == 40000 || categoryBean.getCode() == 49000|| categoryBean.getCode() == 40002|| categoryBean.getCode() == 41000)
                            DialogHelper.showLogoutDialog(categoryBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getSecondCategory(String categoryId) {
        if (!isViewAttached())
            return;

        // Second-level results use the same FirstCategoryBean type as the top level.
        mModel.getSecondCategory(categoryId).enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean categoryBean = response.body();
                    if (categoryBean != null && categoryBean.getCode() == 0) {
                        // Same comparison as the first level, with its own hash; unlike
                        // getFirstCategory, no code here opens the logout dialog.
                        if (StringUtil.isEmpty(secondMd5)) {
                            secondMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData()));
                            secondGaiBian = true;
                        } else {
                            if (secondMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData())))) {
                                secondGaiBian = false;
                            } else {
                                secondGaiBian = true;
                                secondMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData()));
                            }
                        }
                        mView.showSecondCategory(categoryBean);
                    }

                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getSkuList(String categoryId) {
        if (!isViewAttached())
            return;

        mModel.getSkuList(categoryId).enqueue(new Callback<ThreeCategoryGoodsBean>() {
            @Override
            public void onResponse(Call<ThreeCategoryGoodsBean> call, Response<ThreeCategoryGoodsBean> response) {
                if (response.isSuccessful()) {
                    ThreeCategoryGoodsBean categoryBean = response.body();
                    if (categoryBean != null && categoryBean.getCode() == 0) {
                        // The goods level keeps no flag of its own, and its first load always
                        // draws and stores the hash.
                        if (StringUtil.isEmpty(threeeMd5)) {
                            threeeMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData()));
                        } else {
                            // nothing changed on any level: skip redrawing
                            if (threeeMd5.equals(MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData()))) && !firstGaiBian && !secondGaiBian) {
                                // The view's finish is called in place of showSkuList, and the
                                // stored hash is left as it is because it already matches.
                                mView.finish();
                                return;
                            }
                            // Reached when the goods hash differs or either category flag is true.
                            // Example: identical goods with firstGaiBian true are still redrawn.
                            // The new hash is stored before drawing.
                            threeeMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(categoryBean.getData()));
                        }
                        mView.showSkuList(categoryBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreeCategoryGoodsBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void addCart(String skuId, int quantity) {
        if (!isViewAttached())
            return;

        mModel.addCart(skuId, quantity).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if (baseBean != null) {
                        if (baseBean.getCode() == 0) {
                            mView.addCartCallback();
                        } else {
                            if (!TextUtils.isEmpty(baseBean.getMessage()))
                                ToastUtil.showToast(baseBean.getMessage());

                            // On any non-zero code the warning dialog follows the optional toast,
                            // so a failed add shows the dialog even when the message is empty.
                            DialogHelper.showCarWarning();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }
}
