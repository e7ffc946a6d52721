/*
 * Builds the orders screen in init and forwards later refresh requests to whichever status page is
 * on show. init walks the status code array once, creating a page and a tab with the same index
 * each time. It then gives the page list to OrderStatusAdapter on this fragment's child fragment
 * manager and links the pager and tab strip both ways. refreshPage and refreshPage2 read
 * mFragments and the pager's current item, so they depend on init having run. The white status bar
 * with dark icons is set in init and set again each time the fragment is shown after being hidden.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.view.adapter.OrderStatusAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders tab: one OrderSubFragment per order status in a ViewPager under a tab strip. Tab i
 * and page i both stand for Const.ORDER_STATUS_NAME[i] and Const.ORDER_STATUS_CODE[i].
 */
public class OrderFragment extends BaseFragment {

    /**
     * Assigned by OrderFragment_ViewBinding when the layout is bound and set back to null by its
     * unbind, so this field and viewPager are usable only between those two calls.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled only by init, so it stays null before then, which both refresh methods check. Index i
     * holds the page for ORDER_STATUS_CODE[i].
     */
    private List<Fragment> mFragments;

    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // ImmersionBar works on the host activity's window, so the styling is skipped while the
        // fragment is detached.
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
        }
        mFragments = new ArrayList<>();
        // ORDER_STATUS_NAME must have at least as many entries as ORDER_STATUS_CODE, or the tab
        // label lookup throws. Each pass adds one page and one tab at the same index, so with 5
        // codes the pages 0 to 4 line up with tabs 0 to 4.
        for (int i = 0; i < Const.ORDER_STATUS_CODE.length; i++) {
            mFragments.add(OrderSubFragment.newInstance(Const.ORDER_STATUS_CODE[i], ""));
            tabLayout.addTab(tabLayout.newTab().setText(Const.ORDER_STATUS_NAME[i]));
        }
        // The child fragment manager makes this fragment the owner of the status pages, so they
        // live and are removed together with it.
        viewPager.setAdapter(new OrderStatusAdapter(getChildFragmentManager(), mFragments));
        // The tabs select the page and a swipe selects the tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets the same status bar style as init, but only when the fragment turns visible and
        // still has an activity.
        if (!hidden && getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * Reloads the page on show from its first page. Does nothing before init has built the pages.
     */
    public void refreshPage() {
        // The cast below holds because init puts only OrderSubFragment pages in the list, and
        // getCurrentItem indexes it directly because page i is mFragments.get(i).
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }
        ((OrderSubFragment) mFragments.get(viewPager.getCurrentItem())).refreshPage();
    }

    /**
     * Reloads every row the page on show has loaded so far.
     */
    public void refreshPage2() {
        // Same guard and lookup as refreshPage, but it calls refreshPage2 on the page on show.
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }
        ((OrderSubFragment) mFragments.get(viewPager.getCurrentItem())).refreshPage2();
    }
}
