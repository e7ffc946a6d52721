/*
 * Loads only the first-level category list. It reuses CategoryModel's service interface through a
 * new Retrofit proxy from the shared instance.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.contract.NewCategoryContract;

import retrofit2.Call;

public class NewCategoryModel implements NewCategoryContract.Model {

    private CategoryModel.CategoryService mService = BaseRetrofit.getInstance().create(CategoryModel.CategoryService.class);

    @Override
    public Call<FirstCategoryBean> getFirstCategory() {
        return mService.getFirstCategory();
    }
}
