/*
 * Shows a user's coupons in three tabs, each backed by its own RecyclerView, with one shared
 * placeholder for an empty list. init attaches a CouponPresenter and selects the first tab.
 * clickTitle switches tabs and asks the presenter for a tab's coupons only when that tab's list
 * has no adapter or no items. The presenter answers through showCoupons with the same index it was
 * given, and curPos, set by clickTitle, decides whether that answer may change the placeholder.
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
import com.galnoza.roulian.contract.CouponContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.CouponPresenter;
import com.galnoza.roulian.view.adapter.CouponAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.util.List;

public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View {


    /**
     * Tab indices that match the order of the ids in the titles, tags and recyclerViews lists;
     * they are also the status passed to getCoupons and handed back to showCoupons.
     */
    public static final int s_1 = 0;
    public static final int s_2 = 1;
    public static final int s_3 = 2;

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.defaultP)
    View defaultP;

    @BindViews({R.id.title1, R.id.title2, R.id.title3})
    List<TextView> titles;

    @BindViews({R.id.tag1, R.id.tag2, R.id.tag3})
    List<View> tags;

    @BindViews({R.id.recyclerView1, R.id.recyclerView2, R.id.recyclerView3})
    List<RecyclerView> recyclerViews;

    /**
     * Index of the visible tab. showCoupons fills the tab that was requested.
     */
    private int curPos = 0;

    /**
     * No extras are put on the Intent, so the user is read from UserInfoHelper when the coupons
     * are loaded.
     */
    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void init() {
        // The presenter must be attached before clickTitle runs below, because clickTitle may call
        // getCoupons.
        mPresenter = new CouponPresenter();
        mPresenter.attachView(this);
        pageTitle.setText("优惠券");
        clickTitle(0);
        showLoading();
        mPresenter.getCoupons(UserInfoHelper.getUserCode(), s_1);
    }

    @Override
    public void showCoupons(CouponsBean bean, int status) {
        // status indexes the list directly, so it must be 0, 1 or 2.
        RecyclerView recyclerView = recyclerViews.get(status);
        // A new layout manager and adapter are made on every response, replacing any earlier list
        // on that tab; clickTitle later reads this adapter to decide whether to fetch again.
        recyclerView.setLayoutManager(new CustomLinearManager(this));
        CouponAdapter adapter = new CouponAdapter(this, bean.getData(), R.layout.item_coupon, 1);
        recyclerView.setAdapter(adapter);
        // The empty placeholder belongs to the visible tab.
        if (status != curPos) return;
        // Example: an empty list for tab 1 while tab 1 is shown makes the placeholder visible,
        // while the same list arriving during tab 0 leaves the placeholder unchanged.
        if (bean.getData().isEmpty()){
            defaultP.setVisibility(View.VISIBLE);
        }else defaultP.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.titleP1, R.id.titleP2, R.id.titleP3, R.id.turnHome})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titleP1:
                clickTitle(s_1);
                break;
            case R.id.titleP2:
                clickTitle(s_2);
                break;
            case R.id.titleP3:
                clickTitle(s_3);
                break;
            case R.id.turnHome:
                MainActivity.startSelf(this);
                break;
            default:
                break;
        }
    }

    /**
     * Activates only the title and tag at pos, shows only the RecyclerView at pos, and hides the
     * placeholder before a possible fetch. Example: pos 2 shows recyclerView3, hides the other
     * two, and calls getCoupons(user, 2) if that list was never filled or came back empty, so an
     * empty tab is fetched again on every click.
     */
    private void clickTitle(int pos) {
        for (int i = 0; i < titles.size(); i++) {
            TextView titleT = titles.get(i);
            titleT.setActivated(pos == i);
        }

        for (int i = 0; i < tags.size(); i++) {
            View tag = tags.get(i);
            tag.setActivated(i == pos);
        }

        // curPos is set before getCoupons is called, so a reply for this tab, even one delivered
        // during that call, is treated as the visible tab.
        curPos = pos;
        for (int i = 0; i < recyclerViews.size(); i++) {
            RecyclerView rc = recyclerViews.get(i);
            rc.setVisibility(i == pos ? View.VISIBLE : View.GONE);
        }

        CouponAdapter adapter = (CouponAdapter) recyclerViews.get(pos).getAdapter();
        // The placeholder is reset on each switch and only showCoupons turns it on, so a tab whose
        // cached list is empty shows it again only after its new response arrives.
        defaultP.setVisibility(View.GONE);
        if (adapter == null || adapter.getDatas().isEmpty()) {
            mPresenter.getCoupons(UserInfoHelper.getUserCode(), pos);
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
