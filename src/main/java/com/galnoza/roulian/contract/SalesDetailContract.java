/*
 * Gathers what an order form needs before createOrder: store service, user info, coupons, the
 * user's address, goods item info, delivery cost and an optimal coupon. Each lookup answers
 * through its own View callback. Presenter methods return void, so the view receives each result
 * separately and in whatever order the calls finish.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.bean.CreateOrderReturnBean;
import com.galnoza.roulian.bean.DeliveryCostBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.OptimalCouponsBean;
import com.galnoza.roulian.bean.ServiceBean;
import com.galnoza.roulian.bean.UserAddressBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.page.CreateOrderBean;
import com.galnoza.roulian.bean.request.FeePostBean;

import retrofit2.Call;

public interface SalesDetailContract {
    interface View extends BaseView {
        void getStoreService(ServiceBean bean);
        void createOrderCall(CreateOrderReturnBean bean);
        void userInfoCallback(UserBean bean);
        void dealCoupons(CouponsBean couponsBean);
        void dealAddress(UserAddressBean addressBean);
        void dealGoodsItemsInfo(GoodsItemsBean bean);
        void dealDeliveryCost(DeliveryCostBean deliveryCostBean);
        void optimalCouponCallback(OptimalCouponsBean optimalCouponsBean);
    }

    interface Model {
        Call<ServiceBean> getStoreService();
        Call<CreateOrderReturnBean> createOrder(CreateOrderBean createOrderBean);
        /**
         * Presenter.userInfo names these skuCode and storeCode, so only argument position links
         * the two methods.
         */
        Call<UserBean> userInfo(String goodId, String unitCode);
        Call<CouponsBean> getCoupons(String goodId, int effectiveState);
        /**
         * isDefault is a flag passed with the userId, and the answer goes to dealAddress.
         */
        Call<UserAddressBean> getUserAddress(String userId, boolean isDefault);
        /**
         * Presenter.getGoodsItemsInfo calls its first argument goodsId, so again only position
         * links the two.
         */
        Call<GoodsItemsBean> getGoodsItemsInfo(String skuCode, String storeCode);
        /**
         * Delivery cost is requested with a whole FeePostBean body rather than separate fields,
         * and the result goes to dealDeliveryCost.
         */
        Call<DeliveryCostBean> getDeliveryCost(FeePostBean feePostBean);
        /**
         * All SKUs travel in the single Skus string, sent alongside a uuid, and the result goes to
         * optimalCouponCallback.
         */
        Call<OptimalCouponsBean> findOptimalCoupon(String Skus, String uuid);
    }

    interface Presenter {
        void getStoreService();
        void createOrder(CreateOrderBean createOrderBean);
        void userInfo(String skuCode, String storeCode);
        void getCoupons(String goodId, int effectiveState);
        void getUserAddress(String userId, boolean isDefault);
        void getGoodsItemsInfo(String goodsId, String storeCode);
        void getDeliveryCost(FeePostBean feePostBean);
        void findOptimalCoupon(String Skus, String uuid);
    }
}
