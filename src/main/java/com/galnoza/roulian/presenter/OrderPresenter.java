/*
 * Pages through orders by type and keyword, cancels an order and re-orders one, forwarding each
 * outcome to the view. findOrders and buyAgain manage the loading indicator, with buyAgain showing
 * it itself; cancelOrder leaves the indicator alone. Network failures in findOrders and
 * cancelOrder go to onError, while buyAgain shows them as a toast.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.contract.OrderContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.model.OrderModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPresenter extends BasePresenter<OrderContract.View>
    implements OrderContract.Presenter {

  private OrderContract.Model mModel = new OrderModel();

  @Override
  public void findOrders(String orderTypes, String keyword, int page, int size) {
    if (!isViewAttached()) {
      return;
    }

    mModel.findOrders(orderTypes, keyword, page, size).enqueue(new Callback<OrderBean>() {
      @Override
      public void onResponse(Call<OrderBean> call, Response<OrderBean> response) {
        // Hidden before the body is inspected, so every reply closes the indicator; a failure
        // closes it in onFailure.
        mView.hideLoading();
        if (response.isSuccessful()) {
          OrderBean bean = response.body();
          if (bean != null && bean.getCode() == 0 && mView != null) {
            mView.showOrders(bean);
          }
          // The four logout codes open the logout dialog, and other non-zero codes are ignored.
          if (bean != null && (bean.getCode() == 40000
              || bean.getCode() == 49000
              || bean.getCode() == 40002
              || bean.getCode() == 41000)) {

            DialogHelper.showLogoutDialog(bean);
          }
        }
      }

      @Override
      public void onFailure(Call<OrderBean> call, Throwable t) {
        mView.hideLoading();
        mView.onError(t);
      }
    });
  }

  /**
   * Only a code-0 reply reaches cancelOrderCallback. Non-zero codes and HTTP errors give no
   * callback, while a network failure goes to onError.
   */
  @Override
  public void cancelOrder(String orderCode, String thirdOrderNo, String updaterId) {
    if (!isViewAttached()) {
      return;
    }
    mModel.cancelOrder(orderCode, thirdOrderNo, updaterId).enqueue(new Callback<BaseBean>() {
      @Override
      public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
        if (response.isSuccessful()) {
          BaseBean bean = response.body();
          if (bean != null && bean.getCode() == 0 && mView != null) {
            mView.cancelOrderCallback(bean);
          }
        }
      }

      @Override
      public void onFailure(Call<BaseBean> call, Throwable t) {
        mView.onError(t);
      }
    });
  }

  @Override
  public void buyAgain(String orderCode) {
    if (!isViewAttached()) {
      return;
    }
    // Shown here and hidden in both callbacks after the result has been handled, so the indicator
    // covers the whole request.
    mView.showLoading();
    mModel.buyAgain(orderCode).enqueue(new Callback<BaseBean>() {
      @Override
      public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
        if (response.isSuccessful()) {
          BaseBean bean = response.body();
          if (bean != null && bean.getCode() == 0) {
            if (mView != null) {
              mView.buyAgainCallback(bean);
            }
          } else if (bean != null) {
            // A non-zero code toasts the server message, and the loading indicator is still hidden
            // below.
            ToastUtil.showToast(bean.getMessage());
          }
        }
        mView.hideLoading();
      }

      @Override
      public void onFailure(Call<BaseBean> call, Throwable t) {
        // The failure message is toasted as it is.
        ToastUtil.showToast(t.getMessage());
        mView.hideLoading();
      }
    });
  }
}
