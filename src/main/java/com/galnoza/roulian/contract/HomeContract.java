/*
 * Sets out the home page. Network Calls fetch banners by channel type, first categories, a
 * collection, a hot area, recommended goods in two paged forms, cart adds, app update info, JiFen
 * data and a verification. The Model also holds synchronous local state: saved banners, a
 * can-finish flag, pending cart goods and counts, and merchant info. The Presenter starts from
 * initPageData with that merchant info, turns clicks into navigation calls on the View, and
 * reports through many View callbacks.
 */
package com.galnoza.roulian.contract;

import android.content.Context;

import com.galnoza.roulian.base.BaseView;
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

import java.util.List;

import retrofit2.Call;

public interface HomeContract {
    interface View extends BaseView {
        void initGifBannerView(List<BannerBean.Banner> list);

        /**
         * Takes plain strings, while initGifBannerView takes full Banner objects.
         */
        void initBannerView(List<String> list);

        void initFirstCategoryView(List<FirstCategoryBean.Data> list);

        void initCollectionView(List<GoodsItemsBean.Item> list);

        void initHotArea(HotAreaBeanNew bean);

        void initRecomView(List<GoodsItemsBean.Item> list);

        void initRecomViewPage(RecomGoodsPageBean bean);

        void showUserInfo(String url);

        void showCartList(CarBean bean);

        void showLoginDialog(String msg);

        void showVerifyDialog(String msg);

        void noMore();

        void goFullReduction(String url, BannerBean.Banner.MallProdActivity mall);

        /**
         * Takes a boxed Long, so null can be passed. Unboxing a null Long into a long elsewhere
         * throws NullPointerException.
         */
        void goGoodsDetail(Long skuCode);

        void goWebView(String url);

        void finishRefresh();

        void postEventMessage(EventModel eventModel);

        void showHomeModules(int type,boolean isShow);

        void showDownLoadView(UpdateBean bean);

        void showJiFen(JiFenBean data);

        void showCustomView(boolean show);
    }

    interface Model {
        Call<BannerBean> getBanner(int channelType);
        /**
         * Stores and reads banners synchronously, keyed by the same channelType that getBanner
         * sends.
         */
        void saveBannerData(BannerBean bannerBean);
        BannerBean.Banner getBannerData(int channelType);

        Call<FirstCategoryBean> getFirstCategory();

        Call<CollectBean> getCollection();

        Call<HotAreaBeanNew> getHotArea();

        Call<RecomGoodsBean> getRecomGoods(int pageNum);

        /**
         * The paged variant adds page size and a sort field. getRecomGoods sends only a page
         * number.
         */
        Call<RecomGoodsPageBean> getRecomGoodsPage(int pageNum, int pageSize, String sortField);

        Call<BaseBean> addCart(String skuCode, int goodsCount);

        Call<UpdateBean> getAppUpdate();

        Call<JiFenBean> getShowJiFen();

        Call<BaseBean> oneByOneVerify();
        /**
         * A plain boolean flag with save and read methods. No rule here sets it.
         */
        boolean isCanFinish();
        void saveCanFinish(boolean b);

        /**
         * Records one goods id with its count locally. saveCartDataToMap takes no arguments, so it
         * works from whatever the Model already holds.
         */
        void saveAddCartGoodsIdAndCount(String goodsId,int goodsCount);
        void saveCartDataToMap();

        UserBean.MerchantInfo getMerInfo();
    }

    interface Presenter {
        void initPageData(UserBean.MerchantInfo bean);

        void getBanner();

        void getFirstCategory();

        void getCollection();

        void getHotArea();

        void getRecomGoods(int pageNum);

        void getRecomGoodsPage(int pageNum, int pageSize, String sortField);

        //点击加入购物车按钮
        void addCart(String goodsId, int goodsCount);

        //展示出加入购物车的dialog
        void showAddCartDialog(Context context, GoodsItemsBean.Item data);

        void clickFirstCategory(String categoryId);

        /**
         * Passes only a position, so the presenter must keep the banner list it showed in order to
         * choose among goFullReduction, goGoodsDetail and goWebView.
         */
        void clickBanner(int position);

        void findCar();

        void getAppUpdate();

        void getShowJiFen();

        void oneByOneVerify();
    }

}
