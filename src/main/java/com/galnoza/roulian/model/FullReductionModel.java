/*
 * Serves a spend-threshold discount activity: activity details, sort options, a paged goods list,
 * a check of whether the cart meets the threshold, and adding to cart. Each method returns an
 * unsent Retrofit Call from one service built on the shared BaseRetrofit instance. The model keeps
 * no state, so these calls can be made in any order.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.ActivityCalcBean;
import com.galnoza.roulian.bean.ActivityDetailBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.GetSelectPromptRuleBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.contract.FullReductionContract;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class FullReductionModel implements FullReductionContract.Model {

    private AfterSaleDetailService mService = BaseRetrofit.getInstance().create(AfterSaleDetailService.class);


    /**
     * Paths that begin with a slash resolve from the host root and ignore any path in the base
     * URL. mall/carts has no leading slash, so it resolves relative to the base URL.
     */
    public interface AfterSaleDetailService {
        //满减活动详情
        @GET("/mall/store/activity/detail")
        Call<ActivityDetailBean> getActivityDetail(@Query("prodActivityId") String proId);

        // 获取筛选排序的信息
        @POST("/mall/api/prompt_rule/selectPromptRule")
        Call<GetSelectPromptRuleBean> getSelectPromptRule(@Body RuleKeyRequest requestBean);


        //获取满减活动的商品列表
        @GET("/bi/rlw-app/find-prod-activity")
        Call<OftenBuyGoodsBean> getFindProdActivity(@Query("prodActivityId") String prodActivityId
                , @Query("pageNum") int pageNum
                , @Query("pageSize") int pageSize
                , @Query("sortField") String sortField
                , @Query("sortType") String sortType);

        //满减活动是否满足满减条件
        @GET("/mall/store/activity/calc")
        Call<ActivityCalcBean> getActivityCalc(@Query("prodActivityId") String id);

        //满减活动加购
        @PUT("mall/carts")
        Call<BaseBean> addCart(@Query("goodsId") String goodsId, @Query("num") int num);


    }

    @Override
    public Call<ActivityDetailBean> getActivityDetail(String id) {
        return mService.getActivityDetail(id);
    }

    @Override
    public Call<GetSelectPromptRuleBean> getSelectPromptRule() {
        // Sort options are always requested under the fixed rule key ActivitySorting, so this
        // method never asks for any other rule set.
        RuleKeyRequest ruleKeyRequest = new RuleKeyRequest("ActivitySorting");
        return mService.getSelectPromptRule(ruleKeyRequest);
    }

    @Override
    public Call<OftenBuyGoodsBean> getFindProdActivity(String prodActivityId, int pageNum, int pageSize, String sortField, String sortType) {
        // The paging and sort values are sent exactly as given, so the caller owns the page
        // numbering and the allowed sortField and sortType values.
        return mService.getFindProdActivity(prodActivityId, pageNum, pageSize, sortField, sortType);
    }

    @Override
    public Call<ActivityCalcBean> getActivityCalc(String id) {
        return mService.getActivityCalc(id);
    }

    @Override
    public Call<BaseBean> addCart(String goodsId, int num) {
        // goodsId travels as a string query parameter and num as the quantity, on the same cart
        // endpoint that HomeModel.addCart uses.
        return mService.addCart(goodsId, num);
    }
}
