/*
 * Backs an activity page: it loads the activity detail, its products, its calculation and a prompt
 * rule through FullReductionModel, reads the cart through CarModel, and adds goods to the cart.
 * Each method checks attachment, enqueues one request, and on HTTP success passes a code 0 body to
 * a matching view method; a non-zero code with a non-empty message becomes a toast. Failures are
 * mostly only logged, except the product list, which also hides loading and reports the error.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.ActivityCalcBean;
import com.galnoza.roulian.bean.ActivityDetailBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.GetSelectPromptRuleBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.contract.CarContract;
import com.galnoza.roulian.contract.FullReductionContract;
import com.galnoza.roulian.model.CarModel;
import com.galnoza.roulian.model.FullReductionModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullReductionPresenter extends BasePresenter<FullReductionContract.View> implements FullReductionContract.Presenter {

    /**
     * Model for the activity, product, calculation, prompt rule and add-to-cart requests.
     */
    private FullReductionContract.Model mModel = new FullReductionModel();
    /**
     * Cart model from the cart screen, used only by findCar.
     */
    private CarContract.Model mCarModel = new CarModel();

    /**
     * Loads the activity identified by id and forwards it to dealActivityDetail; a failure is
     * written to the log only, so the view keeps what it showed.
     */
    @Override
    public void getActivityDetail(String id) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getActivityDetail(id).enqueue(new Callback<ActivityDetailBean>() {
            @Override
            public void onResponse(Call<ActivityDetailBean> call, Response<ActivityDetailBean> response) {
                if (response.isSuccessful()) {
                    ActivityDetailBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.dealActivityDetail(bean);
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityDetailBean> call, Throwable t) {
                Log.e(">>>>>>>>>>>>>>", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * type, pageSize, pageNum and prop go to the model unchanged; pageNum is a string here while
     * pageSize is an int.
     */
    @Override
    public void getFindProdActivity(String id, int type, int pageSize, String pageNum, String prop) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getFindProdActivity(id, type, pageSize, pageNum, prop).enqueue(new Callback<OftenBuyGoodsBean>() {
            @Override
            public void onResponse(Call<OftenBuyGoodsBean> call, Response<OftenBuyGoodsBean> response) {
                if (response.isSuccessful()) {
                    OftenBuyGoodsBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.dealFindProdActivity(bean);
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OftenBuyGoodsBean> call, Throwable t) {
                Log.e(">>>>>>>>>>>>>>", "onFailure: " + t.getMessage());
                // Unlike the other activity calls, a failure here also hides loading and passes
                // the throwable to onError.
                mView.hideLoading();
                mView.onError(t);
            }
        });
    }

    /**
     * Requests the calculation for activityId and forwards a code 0 result to dealActivityCalc.
     */
    @Override
    public void getActivityCalc(String activityId) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getActivityCalc(activityId).enqueue(new Callback<ActivityCalcBean>() {
            @Override
            public void onResponse(Call<ActivityCalcBean> call, Response<ActivityCalcBean> response) {
                if (response.isSuccessful()) {
                    ActivityCalcBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.dealActivityCalc(bean);
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityCalcBean> call, Throwable t) {
                Log.e(">>>>>>>>>>>>>>", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Takes no arguments; the rule is fetched and forwarded to dealSelectPromptRule.
     */
    @Override
    public void getSelectPromptRule() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getSelectPromptRule().enqueue(new Callback<GetSelectPromptRuleBean>() {
            @Override
            public void onResponse(Call<GetSelectPromptRuleBean> call, Response<GetSelectPromptRuleBean> response) {
                if (response.isSuccessful()) {
                    GetSelectPromptRuleBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.dealSelectPromptRule(bean);
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSelectPromptRuleBean> call, Throwable t) {
                Log.e(">>>>>>>>>>>>>>", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Asks for page 1 with page size 200 in one request instead of taking paging arguments.
     * Attachment is checked again before showing because the reply arrives later.
     */
    @Override
    public void findCar() {
        if (!isViewAttached()) {
            return;
        }
        mCarModel.findCar(1, 200).enqueue(new Callback<CarBean>() {
            @Override
            public void onResponse(Call<CarBean> call, Response<CarBean> response) {
                if (response.isSuccessful()) {
                    CarBean bean = response.body();
                    if (bean != null && bean.getCode() == 0 && isViewAttached()) {
                        mView.showCartList(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CarBean> call, Throwable t) {

            }
        });
    }

    /**
     * Adds by skuCode through the activity model, not the cart model. Code 0 calls
     * addCartCallback, other codes with a message show it as a toast, and failures are silent.
     */
    @Override
    public void addCart(String skuCode, int quantity) {
        if (!isViewAttached()) {
            return;
        }
        mModel.addCart(skuCode, quantity).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.addCartCallback();
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

}
