/*
 * Sets out a full-reduction activity page: activity detail by code, an activity calculation, a
 * paged product list for the activity, adding to the cart and a prompt rule. Each is a Model Call
 * with a matching View callback.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.ActivityCalcBean;
import com.galnoza.roulian.bean.ActivityDetailBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.GetSelectPromptRuleBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;

import retrofit2.Call;

public interface FullReductionContract {
    interface View extends BaseView {
        void dealActivityDetail(ActivityDetailBean o);

        void dealActivityCalc(ActivityCalcBean activityCalcBean);

        void dealFindProdActivity(OftenBuyGoodsBean oftenBuyGoodsBean);

        void showCartList(CarBean carBean);

        void addCartCallback();

        void dealSelectPromptRule(GetSelectPromptRuleBean o);
    }

    interface Model{
        Call<ActivityDetailBean> getActivityDetail(String activityCode);

        Call<ActivityCalcBean> getActivityCalc(String userCode);

        /**
         * pageNum is an int but pageSize is a String, so the caller passes the size as text, for
         * example "20".
         */
        Call<OftenBuyGoodsBean> getFindProdActivity(String userCode, int shoppingChannel, int pageNum, String activityCode, String pageSize);

        Call<BaseBean> addCart(String skuId, int num);

        /**
         * Takes no arguments, so the rule returned cannot depend on the current activity code.
         */
        Call<GetSelectPromptRuleBean> getSelectPromptRule();
    }

    interface Presenter{
        void getActivityDetail(String activityCode);

        void getActivityCalc(String activityCode);

        void getFindProdActivity(String userCode, int shoppingChannel, int pageNum, String activityCode, String pageSize);

        /**
         * Has no Model method in this contract, yet its result reaches View.showCartList, so the
         * cart Call must come from another source.
         */
        void findCar();

        void addCart(String skuId, int num);

        void getSelectPromptRule();
    }
}
