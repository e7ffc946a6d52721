/*
 * Shows the usable and unusable coupons for a given amount in two tabbed lists and returns the
 * user's pick to the calling screen. init attaches the presenter, selects the first tab and asks
 * for the best coupons for the amount passed in the intent. The presenter replies through
 * optimalCallback, which fills the two lists. A coupon, or the no-coupon row, is returned through
 * setResult under the request code REQ_CODE.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.bean.OptimalCouponsBean;
import com.galnoza.roulian.contract.SelectCouponContract;
import com.galnoza.roulian.presenter.SelectCouponPresenter;
import com.galnoza.roulian.view.adapter.CouponAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.util.List;

public class SelectCouponActivity extends BaseActivity<SelectCouponPresenter> implements SelectCouponContract.View {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    /**
     * The order of the ids in each of these three lists matters: index 0 is the usable tab and
     * index 1 the unusable tab.
     */
    @BindViews({R.id.useTV, R.id.unuseTV})
    List<TextView> titleTVs;
    @BindViews({R.id.usableShape, R.id.unableShape})
    List<View> shapes;
    @BindViews({R.id.recyclerView1, R.id.recyclerView2})
    List<RecyclerView> recyclerViews;
    @BindView(R.id.noUseSelector)
    View noUseSelector;
    @BindView(R.id.defaultP)
    View defaultP;
    private String money;
    private int curPos = 0;
    /**
     * The caller should match this in onActivityResult to read the chosen coupon.
     */
    public static final int REQ_CODE = 2000;

    public static void startSelf(Context context, String money) {
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putExtra("money", money);
        ((BaseActivity) context).startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void init() {
        mPresenter = new SelectCouponPresenter();
        mPresenter.attachView(this);
        money = getIntent().getStringExtra("money");
        // Runs before any adapter exists, so the empty-state view shows until coupons arrive.
        clickTitleItem(0);
        pageTitle.setText("选择优惠券");
        mPresenter.findOptimalCoupon(money);
    }

    @Override
    public void showCoupons(CouponsBean couponsBean) {
    }

    @Override
    public void optimalCallback(OptimalCouponsBean optimalCouponsBean) {
        OptimalCouponsBean.Data data = optimalCouponsBean.getData();
        List<CouponsBean.Data> canUseCoupons = data.getAvailable();
        List<CouponsBean.Data> cannotUseCoupons = data.getUnavailable();
        // A null or empty usable list leaves the first list without an adapter and shows the
        // empty-state view.
        if (canUseCoupons == null || canUseCoupons.isEmpty()) {
            defaultP.setVisibility(View.VISIBLE);
        } else {
            recyclerViews.get(0).setLayoutManager(new CustomLinearManager(this));
            recyclerViews.get(0).setAdapter(new CouponAdapter(this, canUseCoupons, R.layout.item_coupon, 2));
            defaultP.setVisibility(View.GONE);
        }

        if (cannotUseCoupons != null && !cannotUseCoupons.isEmpty()) {
            for (int i = 0; i < cannotUseCoupons.size(); i++) {
                // Each unusable coupon is marked with available "0" before it reaches the adapter.
                cannotUseCoupons.get(i).setAvailable("0");
            }
            recyclerViews.get(1).setLayoutManager(new CustomLinearManager(this));
            recyclerViews.get(1).setAdapter(new CouponAdapter(this, cannotUseCoupons, R.layout.item_coupon, 2));
        }
    }


    @Override
    public void onError(Throwable e) {

    }

    @OnClick({R.id.back, R.id.usableP, R.id.unableP, R.id.selectP})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.usableP:
                clickTitleItem(0);
                break;
            case R.id.unableP:
                clickTitleItem(1);
                break;
            case R.id.selectP:
                // The no-coupon row returns RESULT_OK with a null data extra, so the caller gets a
                // result without a coupon.
                clickUsableItem(null);
                break;
            default:
                break;
        }
    }

    /**
     * pos must be 0 or 1; it activates that title, shows its marker and list and hides the other
     * ones.
     */
    private void clickTitleItem(int pos) {
        for (int i = 0; i < titleTVs.size(); i++) {
            titleTVs.get(i).setActivated(i == pos);
        }
        for (int i = 0; i < shapes.size(); i++) {
            shapes.get(i).setVisibility(i == pos ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < recyclerViews.size(); i++) {
            recyclerViews.get(i).setVisibility(i == pos ? View.VISIBLE : View.GONE);
        }
        CouponAdapter adapter = (CouponAdapter) recyclerViews.get(pos).getAdapter();
        // The empty-state view follows the chosen tab: it shows when that list has no adapter yet
        // or no items.
        if (adapter == null || adapter.getDatas() == null || adapter.getDatas().isEmpty()) {
            defaultP.setVisibility(View.VISIBLE);
        } else {
            defaultP.setVisibility(View.GONE);
        }
        curPos = pos;
    }

    public void clickUsableItem(CouponsBean.Data data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_select_coupon;
    }
}
