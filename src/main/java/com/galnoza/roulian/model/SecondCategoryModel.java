/*
 * Provides only the second-level category lookup, reusing CategoryModel's CategoryService and
 * returning the unexecuted Call for the given category id.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.contract.SecondCategoryContract;

import retrofit2.Call;

public class SecondCategoryModel implements SecondCategoryContract.Model {
    private CategoryModel.CategoryService mService = BaseRetrofit.getInstance().create(CategoryModel.CategoryService.class);

    @Override
    public Call<FirstCategoryBean> getSecondCategory(String categoryId) {
        return mService.getSecondCategory(categoryId);
    }
}
