/*
 * Sets out the shopping cart: paged listing, adding a SKU with a count, single and batch deletion,
 * and a SKU-code calculation request. The Model returns an unexecuted Call for each. The Presenter
 * mirrors those arguments and adds doShowOrHiddenTopTip, which has no Model counterpart and drives
 * the View's showTopTip.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.CarBean;

import retrofit2.Call;

public interface CarContract {
    interface View extends BaseView{
        void showCartList(CarBean bean);

        void addCart();

        void delCart();

        void delBatchCart();

        void showUserInfo();

        void showTopTip(boolean isDel);

        void delCalcSkuCodesBean(CalcSkuCodesBean calcSkuCodesBean);
    }

    interface Model{
        Call<CarBean> findCar(int pageNum, int pageSize);

        /**
         * Uses a numeric long skuId, unlike CategoryContract.addCart, which passes the SKU as a
         * String.
         */
        Call<BaseBean> addCart(long skuId, int num);

        Call<BaseBean> delCart(String userCode);

        /**
         * A batch goes as one String, so the caller must join several codes into the single value
         * the server expects.
         */
        Call<BaseBean> delBatchCart(String userCodes);

        Call<CalcSkuCodesBean> getCalcSkuCodes(String skuCodes);
    }

    interface Presenter {
        void findCar(int pageNum,int pageSize);

        void addCart(long skuId, int num);

        void delCart(String userCode);

        void delBatchCart(String userCodes);

        /**
         * Touches no network method; it only decides the boolean passed to View.showTopTip.
         */
        void doShowOrHiddenTopTip();

        void getCalcSkuCodes(String skuCodes);
    }
}
