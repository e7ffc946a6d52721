/*
 * Shipping-address list that can also act as a picker. The two-argument startSelf starts it for a
 * result and puts the request code in the intent; init reads that code back, using -1 when it is
 * absent. itemClick returns the chosen address only when the code equals REQ_CODE. init and
 * onNewIntent both ask the presenter for the user's addresses, which arrive in showAddress. The
 * add buttons open the address editor, and getProvinceCity forwards region codes to the presenter.
 */
package com.galnoza.roulian.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AllAddressBean;
import com.galnoza.roulian.contract.AddressContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.AddressPresenter;
import com.galnoza.roulian.view.adapter.AddressAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.pageTitle) TextView pageTitle;
    @BindView(R.id.addAddress) TextView addAddress;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.defaultP) View defaultP;

    /**
     * -1 when the screen was opened with the plain startSelf, in which case itemClick does
     * nothing.
     */
    private int reqCode;
    public static final int REQ_CODE = 1000;

    public static void startSelf(Context context) {
        Intent intent  = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    public static void startSelf(Context context, int reqCode) {
        Intent intent  = new Intent(context, AddressActivity.class);
        intent.putExtra("reqCode", reqCode);
        ((BaseActivity)context).startActivityForResult(intent, reqCode);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void init() {
        mPresenter = new AddressPresenter();
        mPresenter.attachView(this);
        reqCode = getIntent().getIntExtra("reqCode", -1);
        showLoading();
        mPresenter.initCityJson(AddressActivity.this);
        pageTitle.setText("收货地址");
        mPresenter.findAllAddress(UserInfoHelper.getUserCode(), "false");
    }

    /**
     * Replaces the stored intent and reloads the list. reqCode is not read again, so it keeps the
     * value set in init.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mPresenter.findAllAddress(UserInfoHelper.getUserCode(), "false");
    }

    @Override
    public void showAddress(AllAddressBean allAddressBean) {
        // A null or empty list shows the placeholder and returns before the adapter is replaced.
        if(null == allAddressBean.getData() || allAddressBean.getData().isEmpty()) {
            defaultP.setVisibility(View.VISIBLE);
            return;
        }
        defaultP.setVisibility(View.GONE);
        // Each reply gets a fresh layout manager and adapter, so the list is rebuilt rather than
        // updated.
        recyclerView.setLayoutManager(new CustomLinearManager(AddressActivity.this));
        recyclerView.setAdapter(new AddressAdapter(AddressActivity.this, allAddressBean.getData(), R.layout.item_address));
    }

    public void itemClick(AllAddressBean.Data item) {
        if(reqCode == REQ_CODE) {
            Intent intent = new Intent();
            // The item must be Serializable or Parcelable for putExtra to accept it; the caller
            // reads it back under the key "data".
            intent.putExtra("data", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Delegates to the presenter; the three codes are passed in province, city and area order.
     */
    public String getProvinceCity(String provinceCode,String cityCode,String areaCode){
        return mPresenter.getProvinceCityArea(provinceCode, cityCode, areaCode);
    }

    @OnClick({R.id.back, R.id.addAddress, R.id.addAddressBtn})
    public void clickEvent(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            // Both add controls open the same editor screen.
            case R.id.addAddress:
                AddressEditActivity.startSelf(AddressActivity.this);
                break;
            case R.id.addAddressBtn:
                AddressEditActivity.startSelf(AddressActivity.this);
                break;
        }
    }

    @Override
    public void onError(Throwable t) {
    }
}
