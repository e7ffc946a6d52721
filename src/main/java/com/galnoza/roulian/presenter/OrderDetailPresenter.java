/*
 * Loads one order's detail, re-orders it and fetches the service time. It also remembers the
 * refund and after-sales codes from the latest successful detail. The two click handlers pass
 * those stored codes to the view, so they depend on getOrderDetail having succeeded first. Before
 * that, they pass null.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.ServiceTimeBean;
import com.galnoza.roulian.contract.OrderDetailContract;
import com.galnoza.roulian.model.OrderDetailModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View>
    implements OrderDetailContract.Presenter {

  private OrderDetailContract.Model mModel = new OrderDetailModel();
  /**
   * Both codes are overwritten on every code-0 reply that carries data. They keep their previous
   * values when the data is null.
   */
  private String mRefundOrderCode;
  private String mAfterSalesCode;

  /**
   * paypayOrderNo is only passed through to the model. The codes are stored before showOrderDetail
   * runs, so anything the view triggers from that call already sees the new values.
   */
  @Override
  public void getOrderDetail(String orderCode, String paypayOrderNo) {
    if (!isViewAttached()) {
      return;
    }
    mModel.getOrderDetail(orderCode, paypayOrderNo)
        .enqueue(new Callback<OrderDetailBean>() {
          @Override
          public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
            if (response.isSuccessful()) {
              OrderDetailBean bean = response.body();
              if (bean != null && bean.getCode() == 0) {
                if (bean.getData() != null) {
                  mRefundOrderCode = bean.getData().getRefundOrderCode();
                  mAfterSalesCode = bean.getData().getAfterSalesOrderCode();
                }
                if (mView != null) {
                  mView.showOrderDetail(bean);
                }
              }
            }
          }

          @Override
          public void onFailure(Call<OrderDetailBean> call, Throwable t) {
          }
        });
  }

  /**
   * Code 0 calls the view. Any other parsed reply toasts the server message, and HTTP errors or
   * failures give no feedback.
   */
  @Override
  public void buyAgain(String orderCode) {
    if (!isViewAttached()) {
      return;
    }
    mModel.buyAgain(orderCode).enqueue(new Callback<BaseBean>() {
      @Override
      public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
        if (response.isSuccessful()) {
          BaseBean bean = response.body();
          if (bean != null && bean.getCode() == 0) {
            mView.buyAgain();
          } else if (bean != null) {
            ToastUtil.showToast(bean.getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<BaseBean> call, Throwable t) {
      }
    });
  }

  /**
   * Only a code-0 reply reaches the view.
   */
  @Override
  public void serviceTime() {
    if (!isViewAttached()) {
      return;
    }
    mModel.serviceTime().enqueue(new Callback<ServiceTimeBean>() {
      @Override
      public void onResponse(Call<ServiceTimeBean> call, Response<ServiceTimeBean> response) {
        if (response.isSuccessful()) {
          ServiceTimeBean bean = response.body();
          if (bean != null && bean.getCode() == 0) {
            mView.serviceTime(bean);
          }
        }
      }

      @Override
      public void onFailure(Call<ServiceTimeBean> call, Throwable t) {
      }
    });
  }

  /**
   * Makes no request. It forwards whatever mRefundOrderCode holds at the moment of the click.
   */
  @Override
  public void handClickCheckRefund() {
    mView.jumpToRefundDetail(mRefundOrderCode);
  }

  /**
   * Forwards mAfterSalesCode under the same rule as the refund handler.
   */
  @Override
  public void handClickCheckAfterSales() {
    mView.jumpToAfterSalesDetail(mAfterSalesCode);
  }
}
