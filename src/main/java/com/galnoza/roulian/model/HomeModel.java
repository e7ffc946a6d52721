/*
 * Supplies the home screen with banners, category icons, favourites, recommended goods, hot areas,
 * the points display state, phone verification, cart adds and the latest Android version, and also
 * keeps a little state in memory. Every data loader except points, verification and update sets
 * hasFinishRefresh to false, and callers read that flag through isCanFinish to decide whether
 * refreshing may stop. A pending cart add is kept as a goods id and a count until
 * saveCartDataToMap merges it into the map that CartHelper stores. The last banner response is
 * cached so that a tapped position can be mapped back to its banner.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BannerBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CollectBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.HotAreaBeanNew;
import com.galnoza.roulian.bean.JiFenBean;
import com.galnoza.roulian.bean.RecomGoodsBean;
import com.galnoza.roulian.bean.RecomGoodsPageBean;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.HomeContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.UserInfoHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class HomeModel implements HomeContract.Model {

    private HomeService mService = BaseRetrofit.getInstance().create(HomeService.class);


    /**
     * mall/carts is the shared cart endpoint, and here the latest-version reply is parsed as
     * UpdateBean.
     */
    public interface HomeService {
        //获取首页图标
        @GET("mall/store/home-page-label")
        Call<FirstCategoryBean> getFirstCategory();

        //数据获取
        @GET("mall/collection")
        Call<CollectBean> getCollection();


        //广告获取
        @GET("mall/store/banners")
        Call<BannerBean> getBanner(@Query("imgPosition") int position);

        //获取推荐商品列表
        @GET("mall/store/list-recommend-goods")
        Call<RecomGoodsBean> getRecomGoods(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


        //获取热点区域
        @GET("mall/store/hotspot/list")
        Call<HotAreaBeanNew> getHotArea();

        //加购添加
        @PUT("mall/carts")
        Call<BaseBean> addCart(@Query("goodsId") String goodsId, @Query("num") int num);

        //获取积分展示状态
        @GET("mall/reward/getRewardAddress")
        Call<JiFenBean> getShowJiFen();


        //获取系统推荐
        @GET("mall/store/page-recommend-goods")
        Call<RecomGoodsPageBean> getRecomGoodsPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("moduleId") String moduleId);

        //一证一验手机号验证
        @GET("mall/app/oneByoneVerify")
        Call<BaseBean> oneByOneVerify();

        @GET("mall/app/latest-version")
        Call<UpdateBean> checkLeastVersion(@Query("platformName") String platform);
    }

    /**
     * Holds the last response passed to saveBannerData and stays null until then, so getBannerData
     * needs that call first.
     */
    private BannerBean mBannerBean;

    //加购临时数据保留
    private String goodsId;
    /**
     * goodsId and count hold one pending cart add; saveCartDataToMap writes them out and then
     * resets them to an empty id and zero.
     */
    private int count;

    @Override
    public Call<BannerBean> getBanner(int imgPosition) {
        // Each loader sets the flag back to false, so isCanFinish reports true from here until a
        // caller stores true through saveCanFinish.
        hasFinishRefresh = false;
        return mService.getBanner(imgPosition);
    }

    @Override
    public Call<FirstCategoryBean> getFirstCategory() {
        hasFinishRefresh = false;
        return mService.getFirstCategory();
    }

    @Override
    public Call<CollectBean> getCollection() {
        hasFinishRefresh = false;
        return mService.getCollection();
    }

    @Override
    public Call<RecomGoodsBean> getRecomGoods(int pageNum) {
        hasFinishRefresh = false;
        // The page size is fixed at 20 here, while getRecomGoodsPage lets the caller choose it.
        return mService.getRecomGoods(pageNum, 20);
    }

    @Override
    public Call<RecomGoodsPageBean> getRecomGoodsPage(int pageNum, int pageSize, String moduleId) {
        hasFinishRefresh = false;
        return mService.getRecomGoodsPage(pageNum, pageSize, moduleId);
    }

    @Override
    public Call<BaseBean> addCart(String skuId, int num) {
        // This only sends the request. The goods id and count for the local cart map are stored
        // separately through saveAddCartGoodsIdAndCount.
        return mService.addCart(skuId, num);
    }

    @Override
    public UserBean.MerchantInfo getMerInfo() {
        // Reads the merchant info from UserInfoHelper rather than from the network.
        return UserInfoHelper.getMerchantInfo();
    }

    @Override
    public void saveAddCartGoodsIdAndCount(String goodsId, int count) {
        this.goodsId = goodsId;
        this.count = count;
    }

    @Override
    public void saveCartDataToMap() {
        HashMap<String, String> map = CartHelper.getCartMap();
        // When nothing is stored yet, the method starts from an empty map, so the first add is
        // still saved.
        if (map == null) {
            map = new HashMap<>();
        }
        // Counts are stored as strings, and a repeated goods id replaces its old count instead of
        // adding to it: saving id A with 3 after an earlier 2 leaves A mapped to "3".
        map.put(goodsId, count + "");
        // The pending values are cleared before saving, so calling this again without a new save
        // stores an empty id with count 0.
        saveAddCartGoodsIdAndCount("", 0);
        CartHelper.saveCartMap(map);
    }

    @Override
    public void saveBannerData(BannerBean bean) {
        mBannerBean = bean;
    }

    @Override
    public BannerBean.Banner getBannerData(int pos) {
        // pos indexes the cached list directly and must be below its size, or List.get throws
        // IndexOutOfBoundsException.
        return mBannerBean.getData().getList().get(pos);
    }

    //一次数据是否刷新完，刷新完毕在停止刷新行为
    private boolean hasFinishRefresh = false;

    @Override
    public boolean isCanFinish() {
        // Returns the negation of the stored flag, which is true while hasFinishRefresh is false.
        return !hasFinishRefresh;
    }

    @Override
    public void saveCanFinish(boolean hasFinishRefresh) {
        // Any later loader call sets the stored value back to false.
        this.hasFinishRefresh = hasFinishRefresh;
    }

    @Override
    public Call<HotAreaBeanNew> getHotArea() {
        hasFinishRefresh = false;
        return mService.getHotArea();
    }

    /**
     * The points, verification and update requests leave the refresh flag alone, unlike the other
     * loaders.
     */
    @Override
    public Call<JiFenBean> getShowJiFen() {
        return mService.getShowJiFen();
    }

    @Override
    public Call<BaseBean> oneByOneVerify() {
        return mService.oneByOneVerify();
    }


    @Override
    public Call<UpdateBean> getAppUpdate() {
        // The platform name is always the fixed value ANDROID.
        return mService.checkLeastVersion("ANDROID");
    }
}
