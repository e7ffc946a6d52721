/*
 * Loads paged search results for a keyword and sort type, adds a goods item to the cart, and
 * fetches the cart contents, sending each reply to the attached view. Search and add-to-cart go
 * through the search model, while the cart list comes from a separate cart model held alongside
 * it. Search replies always end loading, and network failures are also reported through onError.
 * Add-to-cart shows the server's message when the code is non-zero.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.SearchDetailBean;
import com.galnoza.roulian.contract.CarContract;
import com.galnoza.roulian.contract.SearchDetailContract;
import com.galnoza.roulian.model.CarModel;
import com.galnoza.roulian.model.SearchDetailModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDetailPresenter extends BasePresenter<SearchDetailContract.View> implements SearchDetailContract.Presenter {

    private SearchDetailContract.Model mModel;
    /**
     * A second model, used only by findCar, to fetch the cart list next to the search results.
     */
    private CarContract.Model mCarModel;

    public SearchDetailPresenter() {
        mModel = new SearchDetailModel();
        mCarModel = new CarModel();
    }

    @Override
    public void searchList(String keyWorks, String sortType, int pageNum, int pageSize) {
        if (!isViewAttached()){
            return;
        }
        mModel.searchList(keyWorks, sortType, pageNum, pageSize).enqueue(new Callback<SearchDetailBean>() {
            @Override
            public void onResponse(Call<SearchDetailBean> call, Response<SearchDetailBean> response) {
                // hideLoading runs first on every response, whether or not it succeeded, before
                // the body is examined.
                mView.hideLoading();
                if (response.isSuccessful()){
                    SearchDetailBean result = response.body();
                    if (result != null){
                        int code = result.getCode();
                        if (code == 0 && mView != null){
                            mView.dealList(result);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<SearchDetailBean> call, Throwable t) {
                mView.hideLoading();
                // A network failure both hides loading and passes the throwable to onError. HTTP
                // error statuses arrive in onResponse instead and reach neither dealList nor
                // onError.
                mView.onError(t);
            }
        });
    }

    @Override
    public void addCart(String goodsId, int goodsNum) {
        if (isViewAttached() == false){
            return;
        }
        mModel.addCart(goodsId, goodsNum).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()){
                    BaseBean bean = response.body();
                    if (bean != null){
                        int code = bean.getCode();
                        if (code == 0){
                            // The callback carries no data. On a non-zero code, the server message
                            // is toasted if it is non-empty, and the loading state is never
                            // touched.
                            mView.addCartCallback();
                        }else{
                            String msg = bean.getMessage();
                            if (!TextUtils.isEmpty(msg)){
                                ToastUtil.showToast(msg);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void findCar(){
        if (isViewAttached() == false){
            return;
        }
        // The page is fixed at 1 with a page size of 200, whatever the caller's context.
        mCarModel.findCar(1, 200).enqueue(new Callback<CarBean>() {
            @Override
            public void onResponse(Call<CarBean> call, Response<CarBean> response) {
                if (response.isSuccessful()){
                    CarBean bean = response.body();
                    int code = bean.getCode();
                    if (code == 0){
                        mView.showCartList(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CarBean> call, Throwable t) {
            }
        });
    }

}
