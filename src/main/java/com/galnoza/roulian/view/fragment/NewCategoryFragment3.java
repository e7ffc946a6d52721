/*
 * Shows first-level categories as a tab strip kept in step with a ViewPager2 of
 * ViewPageListFragment pages and with a five-column grid panel (conFirstMore) of the same
 * categories. init registers with EventBus, reads the arguments, attaches the presenters and
 * requests the categories. showFirstCategory then rebuilds the tabs, the pages, the mediator and
 * the listeners each time data arrives. The shared field position holds the current category
 * index, and tab clicks, swipes, grid clicks and EventBus events all write it. Events 8 and 19
 * jump to a category or step one page, and selecting a tab posts event 20.
 */
package com.galnoza.roulian.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.NewCategoryContract3;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.NewCategoryPresenter3;
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.SearchActivity;
import com.galnoza.roulian.view.adapter.FragmentAdapter;
import com.galnoza.roulian.view.fragment.viewPageFragment.ViewPageListFragment;
import com.galnoza.roulian.view.newadapter.ViewPagerListAdapter;
import com.galnoza.roulian.widget.TabLayoutMediators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both the category contract and the total-SPU contract; category loading
 * goes through mPresenter, while totalSpuNumPresenter is only attached.
 */
public class NewCategoryFragment3 extends BaseFragment<NewCategoryPresenter3>
        implements NewCategoryContract3.View, TotalSpuNumContract.View {
    @BindView(R.id.dianJiShouQi)
    LinearLayout dianJiShouQi;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tl_top)
    TabLayout tl_top;
    @BindView(R.id.conFirstMore)
    ConstraintLayout conFirstMore;
    @BindView(R.id.recyclerViewFirstMore)
    RecyclerView recyclerViewFirstMore;
    /**
     * One page per category, in the same order as datas, the tabs and the grid items; it is
     * rebuilt on every load.
     */
    private List<ViewPageListFragment> mFragments;
    /**
     * The child fragment manager, set in init; removeFragment and the adapter both depend on it.
     */
    private FragmentManager mFragmentManager;
    /**
     * Index of the current category, shared by the tabs, the pager, the grid highlight and the
     * posted events.
     */
    private int position = 0;
    /**
     * First element of the JSON list passed as "param1"; refreshPage resets it to empty.
     */
    private String param1 = "";
    /**
     * Stays true if there are no arguments at all; otherwise it takes "diyi" from the arguments,
     * which is false when that key is absent, as with newInstance.
     */
    private boolean diyi = true;
    private FragmentAdapter mAdapter;
    /**
     * The goods id and count that addCartCallback writes into the saved cart map.
     */
    private String mAddCartGoodsId = "";
    private String mAddCartCount = "";
    @BindView(R.id.viewQuanBu)
    LinearLayout viewQuanBu;
    private ViewPagerListAdapter viewPagerListAdapter;
    /**
     * Current first-level categories; indexes here line up with tabs, mFragments and grid items.
     */
    private List<FirstCategoryBean.Data> datas = new ArrayList<>();
    /**
     * True until the first load with more than five categories, which opens the grid panel once.
     */
    private boolean diYiCi = true;
    private TotalSpuNumPresenter totalSpuNumPresenter;
    /**
     * Pending second-level category id; every reload, swipe and tab selection clears it back to
     * null.
     */
    private String selectedCategoryId = null;
    /**
     * Counts how many times the fragment has been hidden; it gates when the grid panel is
     * auto-closed.
     */
    private int diYiPosition = 0;
    /**
     * The callback, tab listener and mediator are kept so the next load can detach them before
     * adding new ones, rather than stacking duplicates.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private TabLayoutMediators tabLayoutMediators;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Puts no "diyi" key, so init reads diyi as false.
     */
    public static NewCategoryFragment3 newInstance(String param1, String param2) {
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        NewCategoryFragment3 fragment = new NewCategoryFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    public static NewCategoryFragment3 newInstance2(String param1, String param2, boolean diyi) {
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putBoolean("diyi", diyi);
        NewCategoryFragment3 fragment = new NewCategoryFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Detaches and removes every old page from the child manager and runs the transaction at once,
     * so the next adapter does not find stale pages. It then empties the list and drops the
     * pager's adapter.
     */
    private void removeFragment() {
        if (mFragments != null && !mFragments.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragments) {
                transaction.detach(fragment);
                transaction.remove(fragment);
            }
            transaction.commit();
            mFragmentManager.executePendingTransactions();
            mFragments.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(null);
    }

    @Override
    public void showFirstCategory(FirstCategoryBean data) {
        // For null or empty data it only shows the empty text; the previous tabs and pages stay as
        // they were.
        if (data == null || data.getData() == null || data.getData().isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }
        selectedCategoryId = null;
        tv_empty.setVisibility(View.GONE);
        datas = data.getData();
        // Each tab gets a custom view built by getTabView, with its label and round icon.
        tl_top.removeAllTabs();
        for (int i = 0; i < datas.size(); i++) {
            TabLayout.Tab tab = tl_top.newTab();
            View tabView = getTabView(i);
            tab.setCustomView(tabView);
            tl_top.addTab(tab);
        }
        // Old pages must be gone from the child manager before new pages for the same indexes are
        // created.
        if (mFragments != null) {
            removeFragment();
        }
        mFragments = new ArrayList<>();
        // Moves the grid highlight back to the first category before loading the new list into it.
        viewPagerListAdapter.setPosition(0);
        viewPagerListAdapter.setNewInstance(datas);
        for (int i = 0; i < datas.size(); i++) {
            // Each page gets its category id, its index, a flag for whether it is last, and
            // selectedCategoryId, which is null here after the reset above.
            ViewPageListFragment fragment =
                    ViewPageListFragment.newInstance(datas.get(i).getId(), i, i == datas.size() - 1, selectedCategoryId);
            mFragments.add(fragment);
        }
        mAdapter = new FragmentAdapter(mFragmentManager, getLifecycle(), mFragments);
        viewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps every page alive; with 8 categories, all 8 stay
        // created.
        viewPager.setOffscreenPageLimit(datas.size());
        if (datas.isEmpty() || datas.size() != data.getData().size()) {
            setTabWidths(tl_top);
        }
        // With five or fewer categories, both the "all" button and the grid panel are hidden. With
        // more, the first such load opens the panel. Later loads close it once the fragment has
        // been hidden more than once. For example, 8 categories with diYiPosition 2 closes it.
        if (datas != null && !datas.isEmpty()) {
            if (datas.size() <= 5) {
                viewQuanBu.setVisibility(View.GONE);
                conFirstMore.setVisibility(View.GONE);
            } else {
                if (diYiCi) {
                    diYiCi = false;
                    conFirstMore.setVisibility(View.VISIBLE);
                } else {
                    if (diYiPosition > 1) {
                        conFirstMore.setVisibility(View.GONE);
                    }
                }
                viewQuanBu.setVisibility(View.VISIBLE);
            }
        }
        // The padding is in pixels. It is applied to the strip's child views, which are found by
        // index in setTabLayoutItemPadding.
        setTabLayoutItemPadding(tl_top, 5, 0, 5, 0);
        // The mediator callback inflates a fresh custom view for each tab index through
        // getTabView. The mediator of an earlier load is detached first.
        if (tabLayoutMediators != null) {
            tabLayoutMediators.detach();
        }
        tabLayoutMediators = new TabLayoutMediators(tl_top, viewPager, (tab, i) -> tab.setCustomView(getTabView(i)));
        tabLayoutMediators.attach();
        // Unregisters the previous load's callback so that one swipe does not fire several
        // handlers.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int p) {
                super.onPageSelected(p);
                tl_top.selectTab(tl_top.getTabAt(p));
                Const.VIEWPAGER_POSITION = p;
                position = p;
                selectedCategoryId = null;
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        if (tabSelectedListener != null) {
            tl_top.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                updateTabView(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tl_top.addOnTabSelectedListener(tabSelectedListener);
        // If tab 0 is already selected, select() reaches only the empty reselect handler, so
        // updateTabView is called directly to apply the raised look and post event 20.
        TabLayout.Tab tabAt = tl_top.getTabAt(0);
        if (tabAt != null) {
            tabAt.select();
            updateTabView(tabAt, true);
        }
        viewPager.setPageTransformer(null);
    }

    @Override
    public void addCartCallback() {
        ToastUtil.showToast("添加成功");
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (cartMap == null) {
            cartMap = new HashMap<>();
        }
        cartMap.put(mAddCartGoodsId, mAddCartCount);
        CartHelper.saveCartMap(cartMap);
        EventModel eventModel = new EventModel();
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    @Override
    public void showSecondCategory(FirstCategoryBean data) {

    }

    @Override
    public void showSkuList(ThreeCategoryGoodsBean data) {

    }

    @Override
    public void showTotalSpuNum(TotalSpuNumBean data) {
    }

    @Override
    public void finishOne() {
        EventModel eventModel = new EventModel();
        eventModel.setPosition(20);
        eventModel.setPosition2(position);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Gives each custom tab view one fifth of the screen width, so five tabs fill a row. For
     * example, 1080 px gives 216 px per tab. With no tabs it does nothing.
     */
    private void setTabWidths(TabLayout tabLayout) {
        int tabCount = tabLayout.getTabCount();
        if (tabCount == 0) {
            return;
        }
        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        int tabWidth = totalWidth / 5;
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View tabView = tab.getCustomView();
                tabView.getLayoutParams().width = tabWidth;
                tabView.requestLayout();
            }
        }
    }

    @Override
    protected void init() {
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarView(R.id.header)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .init();
        }
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1", "");
            diyi = getArguments().getBoolean("diyi", false);
            if (StringUtil.isNotEmpty(mParam1)) {
                // param1 must be a JSON array of strings, and only its first element is kept. An
                // empty array makes get(0) throw.
                List<String> result = new Gson().fromJson(mParam1, new TypeToken<List<String>>() {
                }.getType());
                param1 = result.get(0);
            }
        }
        // Must be set before showFirstCategory runs, because removeFragment and FragmentAdapter
        // use it.
        mFragmentManager = getChildFragmentManager();
        mPresenter = new NewCategoryPresenter3();
        mPresenter.attachView(this);
        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);
        mPresenter.getFirstCategory();
        // A five-column grid shows every category in the expandable panel.
        recyclerViewFirstMore.setLayoutManager(new GridLayoutManager(getContext(), 5));
        viewPagerListAdapter = new ViewPagerListAdapter(transformCircle);
        recyclerViewFirstMore.setAdapter(viewPagerListAdapter);
        // Clicking the item that is already highlighted does nothing. Otherwise it redraws the old
        // and new items, records the index and selects the tab, which moves the pager through the
        // tab listener, then closes the panel.
        viewPagerListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (viewPagerListAdapter.getPosition() == i) {
                return;
            }
            viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
            viewPagerListAdapter.setPosition(i);
            viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
            position = i;
            tl_top.selectTab(tl_top.getTabAt(i));
            conFirstMore.setVisibility(View.GONE);
        });
        // With no item animator, the highlight moves without the default change animation.
        recyclerViewFirstMore.setItemAnimator(null);
    }

    @Override
    public void showUserInfo() {
        UserBean.MerchantInfo merchantInfo = UserInfoHelper.getMerchantInfo();
        String newCityName = merchantInfo.getCityName() + merchantInfo.getSaleRegionName();
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {
            Const.OLD_AREA_NAME = newCityName;
            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();
        } else if (!TextUtils.equals(Const.OLD_AREA_NAME.trim(), newCityName.trim()) || !TextUtils.equals(Const.OLD_AREA_Code,
                UserInfoHelper.getMerchantInfo().getCode())) {
            BaseBean bean = new BaseBean();
            bean.setCode(41000);
            bean.setMessage("您的登录已失效\n请重新登录");
            DialogHelper.showLogoutDialog(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        switch (event.getPosition()) {
            case 8: {
                // Event 8 carries a list: the first id is a first-level category and an optional
                // second id is a second-level one. It is turned back into JSON because
                // setDingWeiYiJi parses JSON.
                if (event.getObj() != null && event.getObj() instanceof List) {
                    List<String> result = (List<String>) event.getObj();
                    if (!(result.isEmpty())) {
                        setDingWeiYiJi(new Gson().toJson(result));
                        if (result.size() >= 2 && result.get(1) != null) {
                            // The second-level jump waits 300 ms so the pager has switched pages
                            // before event 23 is sent.
                            viewPager.postDelayed(() -> {
                                selectedCategoryId = result.get(1);
                                setDingWeiErJi(result.get(1));
                            }, 300);
                        }
                    }
                }
                break;
            }
            case 19: {
                // Event 19 with position2 0 steps to the next page; any other value steps back.
                // Both stay within range, so with 6 pages a step forward from index 5 does
                // nothing. Each step moves the grid highlight and the tab, closes the panel and
                // refreshes the target page.
                if (event.getPosition2() == 0) {
                    if (position < mFragments.size() - 1) {
                        position++;
                        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
                        viewPagerListAdapter.setPosition(position);
                        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
                        tl_top.selectTab(tl_top.getTabAt(position));
                        conFirstMore.setVisibility(View.GONE);
                        mAdapter.refreshFragment(position);
                    }
                } else {
                    if (position > 0) {
                        position -= 1;
                        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
                        viewPagerListAdapter.setPosition(position);
                        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
                        tl_top.selectTab(tl_top.getTabAt(position));
                        mAdapter.refreshFragment(position);
                        conFirstMore.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Posts event 23 with the id once the page at the current position has a view. If the page is
     * not ready, it retries once on the pager's next message-loop pass and drops the id if the
     * page is still not ready.
     */
    public void setDingWeiErJi(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }
        ViewPageListFragment fragment = mFragments.get(position);
        if (fragment != null && fragment.isAdded() && fragment.getView() != null) {
            // 如果 Fragment 已经准备好，立即发送事件
            EventModel eventModel = new EventModel();
            eventModel.setPosition(23);
            eventModel.setObj(id);
            EventBus.getDefault().post(eventModel);
        } else {
            // 如果 Fragment 还没准备好，延迟发送事件
            viewPager.post(() -> {
                if (fragment != null && fragment.isAdded() && fragment.getView() != null) {
                    EventModel eventModel = new EventModel();
                    eventModel.setPosition(23);
                    eventModel.setObj(id);
                    EventBus.getDefault().post(eventModel);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.userInfo(UserInfoHelper.getUserCode());
            mPresenter.getFirstCategory();
            if (getActivity() != null) {
                ImmersionBar.with(this)
                        .statusBarView(R.id.header)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true)
                        .init();
            }
        } else {
            diYiPosition++;
            if (conFirstMore != null && conFirstMore.getVisibility() == View.VISIBLE) {
                if (diyi) {
                    conFirstMore.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_category3;
    }

    @Override
    public void finish() {

    }

    @Override
    public void finishTwo() {

    }

    @Override
    public void finishThree() {

    }

    @OnClick({R.id.viewQuanBu, R.id.searchBg, R.id.dianJiShouQi, R.id.viewDianJiShouQi})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.dianJiShouQi:
            case R.id.viewDianJiShouQi: {
                conFirstMore.setVisibility(View.GONE);
                break;
            }
            case R.id.viewQuanBu: {
                conFirstMore.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.searchBg: {
                SearchActivity.startSelf(getActivity());
                break;
            }
        }
    }

    /**
     * Resets the index and param1, then reloads; showFirstCategory selects tab 0 again.
     */
    public void refreshPage() {
        position = 0;
        param1 = "";
        if (mPresenter != null) {
            mPresenter.getFirstCategory();
        }
    }

    /**
     * Takes a JSON list and matches its first element against the category ids. The first match
     * sets position and posts the move, and if nothing matches, nothing changes.
     */
    public void setDingWeiYiJi(String categoryId) {
        Log.e(">>>>>>>>>>>", "setDingWeiYiJi: setDingWeiYiJi");
        selectedCategoryId = null;
        List<String> result = new Gson().fromJson(categoryId, new TypeToken<List<String>>() {
        }.getType());
        for (int i = 0; i < datas.size(); i++) {
            if (Objects.equals(datas.get(i).getId(), result.get(0))) {
                position = i;
                isSettingPosition = true;
                // The posted block reads position when it runs, moves the grid highlight, switches
                // the pager without animation and selects the tab. isSettingPosition lets this
                // block run once per call.
                viewPager.post(() -> {
                    if (isSettingPosition) { // 只执行第一个待处理的定位操作
                        Log.e(">>>>>>>>>>>2", "setDingWeiYiJi: " + position);
                        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
                        viewPagerListAdapter.setPosition(position);
                        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
                        viewPager.setCurrentItem(position, false);
                        tl_top.selectTab(tl_top.getTabAt(position));
                        // If diyi is set or the fragment has been hidden at most once, it clears
                        // diyi and leaves the panel alone. Otherwise it closes the panel, for
                        // example when diyi is false and diYiPosition is 2.
                        if (diyi || diYiPosition <= 1) {
                            diyi = false;
                        } else {
                            conFirstMore.setVisibility(View.GONE);
                        }
                        isSettingPosition = false; // 完成后重置标志
                    }
                });
                break;
            }
        }
    }

    /**
     * Inflates a new tab view and cuts labels longer than five characters to their first five, so
     * a seven-character label shows five. It also refreshes any existing tab at index i through
     * updateTabView, which can post event 20 when that tab is selected.
     */
    private View getTabView(int i) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_tab, null);
        TextView tv = v.findViewById(R.id.title);
        ConstraintLayout con = v.findViewById(R.id.con);
        ImageView iv = v.findViewById(R.id.iv);
        updateTabView(tl_top.getTabAt(i), tl_top.getSelectedTabPosition() == i);
        if (datas.get(i).getLabel().length() > 5) {
            tv.setText(datas.get(i).getLabel().substring(0, 5));
        } else {
            tv.setText(datas.get(i).getLabel());
        }
        GlideRequestOptionHelper.bindUrlCircle(iv, datas.get(i).getLabelUrl(), getContext(), 2, null, transformCircle);
        return v;
    }

    /**
     * Set when a positioning move is posted and cleared by the posted block once it runs.
     */
    boolean isSettingPosition = true; // 标志位来控制是否应该执行viewPager的位置设置

    /**
     * Moves the grid highlight to the tab's index on both select and unselect. TabLayout sends
     * unselect before select, so the highlight ends on the selected tab. On select it raises the
     * tab, clears the second-level target and posts event 20 with position.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        ImageView iv = tab.getCustomView().findViewById(R.id.iv);
        TextView tv = tab.getCustomView().findViewById(R.id.title);
        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
        viewPagerListAdapter.setPosition(tab.getPosition());
        viewPagerListAdapter.notifyItemChanged(viewPagerListAdapter.getPosition());
        if (isSelected) {
            changeTabSelect(tab);
            selectedCategoryId = null;
            EventModel eventModel = new EventModel();
            eventModel.setPosition(20);
            eventModel.setPosition2(position);
            EventBus.getDefault().post(eventModel);
        } else {
            changeTabNormal(tab);
        }
    }

    /**
     * Relies on the TabLayout's first child being the strip that holds one view per tab, in tab
     * order.
     */
    private void setTabLayoutItemPadding(TabLayout tabLayout, int left, int top, int right, int bottom) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                if (tabView != null) {
                    tabView.setPadding(left, top, right, bottom);
                }
            }
        }
    }

    /**
     * Lifts the tab's container to translationZ 10 and scales it from 1.0 to 1.15 over 200 ms.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        ConstraintLayout constraintLayout = customView.findViewById(R.id.con);
        constraintLayout.setTranslationZ(10);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(constraintLayout, "scaleX", 1.0f, 1.15f).setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(constraintLayout, "scaleY", 1.0f, 1.15f).setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * Reverses changeTabSelect: it drops translationZ to 0 and scales from 1.15 back to 1.0 over
     * 200 ms.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        ConstraintLayout constraintLayout = customView.findViewById(R.id.con);
        constraintLayout.setTranslationZ(0);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(constraintLayout, "scaleX", 1.15f, 1.0f).setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(constraintLayout, "scaleY", 1.15f, 1.0f).setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

}
