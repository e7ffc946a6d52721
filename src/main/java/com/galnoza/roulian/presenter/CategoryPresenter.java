/*
 * Loads a three-level category browser and lets the user add goods to the cart from it. Each
 * method checks that a view is attached, enqueues one request on CategoryModel, and hands the body
 * to the view only when the HTTP call succeeds, the body is non-null and its code is 0. Every
 * other outcome, including network failure, is dropped without telling the view, so the view keeps
 * whatever it last showed.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.contract.CategoryContract;
import com.galnoza.roulian.model.CategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryPresenter extends BasePresenter<CategoryContract.View> implements CategoryContract.Presenter {

    /**
     * Single model shared by all four requests.
     */
    private CategoryContract.Model mModel = new CategoryModel();

    //获取二级分类列表
    @Override
    public void getSecondCategory(String id) {
        // The second level reuses FirstCategoryBean, the same response type as the first level,
        // selected by the parent id.
        if (!isViewAttached()) {
            return;
        }
        mModel.getSecondCategory(id).enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.showSecondCategory(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {

            }
        });
    }

    //获取一级分类目录
    @Override
    public void getFirstCategory() {
        // Takes no arguments; the top-level list is the starting point before second-level lookups
        // by id.
        if (!isViewAttached()) {
            return;
        }
        mModel.getFirstCategory().enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.showFirstCategory(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {

            }
        });
    }

    //根据分类ID获取商品列表
    @Override
    public void getSkuList(String classifyId) {
        // Fetches goods for classifyId; there is no toast for a non-zero code, unlike the cart
        // presenter.
        if (!isViewAttached()) {
            return;
        }
        mModel.getSkuList(classifyId).enqueue(new Callback<ThreeCategoryGoodsBean>() {
            @Override
            public void onResponse(Call<ThreeCategoryGoodsBean> call, Response<ThreeCategoryGoodsBean> response) {
                if (response.isSuccessful()) {
                    ThreeCategoryGoodsBean body = response.body();
                    if (body != null && body.getCode() == 0) {
                        mView.showSkuList(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreeCategoryGoodsBean> call, Throwable t) {

            }
        });
    }

    /**
     * Adds by skuCode string rather than by numeric id. Success calls addCartCallback, while a
     * non-zero code or a failure leaves the view unchanged, so the caller gets no error signal.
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
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }
}
