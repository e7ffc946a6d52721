/*
 * Supports a goods list screen with paged SKU queries filtered by keyword, saleType and first,
 * plus per-SKU count updates, collection removal, batch SPU deletion, category loading and user
 * lookup. Each presenter method returns void and reports through a View callback.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.BatchSpuDeleteBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.bean.UserBean;

import java.util.List;

import retrofit2.Call;

public interface OftenBuyContract {
    interface View extends BaseView {
        void showOftenBuyList(OftenBuyGoodsBean bean);
        void onUpdateUserSKUCount(int count,int itemIndex);
        void onCancelCollectSKU(int type,long collectId);
        void showUserCollectList(OftenBuyGoodsBean bean);
        void showFirstCategory(FirstCategoryBean bean);
        void dealDel2(List<Integer> list, BaseBean calcSkuCodesBean);
        void delCalcSkuCodesBean(CalcSkuCodesBean calcSkuCodesBean);
        void showUserInfo(UserBean userBean);
    }

    interface Model {
        /**
         * Paging uses a page number plus pageSize. Presenter.getOftenBuySkus has the identical
         * parameter list.
         */
        Call<OftenBuyGoodsBean> getOftenBuySkus(int page, int pageSize,String keyword, String saleType, String first);
        Call<BaseBean> updateUserSKUCount(String skuCode,int count,int type);
        Call<OftenBuyGoodsBean> getUserCollectSKUs(int page, int pageSize);
        Call<BaseBean> batchSpuDelete(BatchSpuDeleteBean bean);
        Call<CalcSkuCodesBean> getCalcSkuCodes(String spuId);
    }

    interface Presenter {
        void getOftenBuySkus(int page, int pageSize,String keyword, String saleType, String first);
        /**
         * Unlike Model.updateUserSKUCount, this also takes a userSKUId. The View's
         * onUpdateUserSKUCount reports back a count together with an itemIndex.
         */
        void updateUserSKUCount(int userSKUId,String skuCode,int count,int type);
        /**
         * Has no Model counterpart in this contract. The View's onCancelCollectSKU receives a type
         * and a long collect id.
         */
        void cancelCollectSKU(int spuId,long collectedId);
        void getUserCollectSKUs(int page, int pageSize);
        void getFirstCategory();
        /**
         * The Integer id list matches the first argument of View.dealDel2, which takes an Integer
         * list together with the BaseBean answer.
         */
        void batchSpuDelete(List<Integer> spuIds,BatchSpuDeleteBean batchSpuDeleteBean);
        void getCalcSkuCodes(String spuId);
        void getUserInfo();
    }
}
