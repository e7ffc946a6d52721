/*
 * Presenter for the paged after-sale list. getAfterSales requests page mPageNo, and onRefresh
 * restarts at page 1. Both pass the body to dealAfterSales, which merges the pages, flags the last
 * page and advances the counter.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BaseCallback;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.RefundBean;
import com.galnoza.roulian.contract.AfterSaleContract;
import com.galnoza.roulian.model.AfterSaleModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AfterSalePresenter extends BasePresenter<AfterSaleContract.View> implements AfterSaleContract.Presenter{

    private AfterSaleContract.Model mModel;
    /**
     * Next page to request, counted from 1; it advances only after a non-empty page is rendered.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;

    public AfterSalePresenter(){
        mModel = new AfterSaleModel();
    }

    @Override
    public void getAfterSales() {
        mModel.getAfterSales(mPageNo,mPageSize).enqueue(new BaseCallback<RefundBean>() {
            @Override
            public void success(Response<RefundBean> response) {
                RefundBean afterSalesBean = response.body();
                dealAfterSales(afterSalesBean);
            }
        });
    }

    @Override
    public void onRefresh() {
        mPageNo = 1;
        // Passes 1 directly, matching the reset on the line above.
        mModel.getAfterSales(1,mPageSize).enqueue(new BaseCallback<RefundBean>() {
            @Override
            public void success(Response<RefundBean> response) {
                RefundBean afterSalesBean = response.body();
                dealAfterSales(afterSalesBean);
            }
        });
    }

    public void dealAfterSales(RefundBean afterSalesBean){
        mView.hideLoading();
        mView.finishRequest();
        // A missing or empty list, on any page, shows the default layout and returns before
        // mPageNo advances.
        if(afterSalesBean == null || afterSalesBean.getData() == null || afterSalesBean.getData().getList() == null || afterSalesBean.getData().getList().isEmpty()){
            mView.showDefaultLayout(true);
            return;
        }
        mView.showDefaultLayout(false);
        List<RefundBean.Item> list = afterSalesBean.getData().getList();
        //少于pagesize,表示没有更多数据
        if(list.size() < mPageSize){
            mView.noMoreData();
        }
        List<RefundBean.Item> result = new ArrayList<>();
        // The adapter's current rows are the only record of earlier pages; the presenter keeps no
        // copy of them.
        List<RefundBean.Item>  oldList = mView.getAdapterData();
        //非第一页,需要把之前的数据保留下来
        if(oldList != null && !oldList.isEmpty() && mPageNo != 1){
            result.addAll(oldList);
        }
        result.addAll(list);

        // For example, page 1 with 20 items shows 20 rows and sets mPageNo to 2. Page 2 with 7
        // items then triggers noMoreData, merges to 27 rows and sets mPageNo to 3.
        mView.updateList(result,mPageNo == 1);
        mPageNo++;
    }

}
