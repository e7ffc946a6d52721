/*
 * Drives the home screen: a top list (banner, gif banner, categories, hot area, points badge) and
 * a bottom two-column goods grid filtered by a horizontal module tab strip, all fed by
 * HomePresenter callbacks. init and requestHomeData fire a batch of presenter requests through
 * homeContent, and finishRefresh counts them down through requestCount so the loading state and
 * refresh footer close only after the last callback. Goods pages arrive in initRecomViewPage,
 * which keeps them in datas and, when item totals are needed, defers building or appending the
 * grid until TotalSpuNumPresenter answers in showTotalSpuNum. The fields page, moduleId, datas and
 * pendingAppend are shared between those two callbacks and must stay consistent between them.
 * EventBus is registered in onCreate and unregistered in onDestroy; dealEvent reacts to posted
 * events.
 */
package com.galnoza.roulian.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.BannerBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.HomeBean;
import com.galnoza.roulian.bean.HomeHeadBean;
import com.galnoza.roulian.bean.HotAreaBeanNew;
import com.galnoza.roulian.bean.JiFenBean;
import com.galnoza.roulian.bean.RecomGoodsPageBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.HomeContract;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.BaseRetrofit;
import com.galnoza.roulian.presenter.HomePresenter;
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.CommonUtils;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.FullReductionActivity;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.LoginActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.SearchActivity;
import com.galnoza.roulian.view.SelectAreaNewActivity;
import com.galnoza.roulian.view.WebViewActivity;
import com.galnoza.roulian.view.adapter.HomeAdapterNewBottom;
import com.galnoza.roulian.view.adapter.HomeAdapterNewTop;
import com.galnoza.roulian.view.adapter.HomeCategroyNewAdapter;
import com.galnoza.roulian.view.adapter.HomeCollectNewAdapter;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;
import com.galnoza.roulian.view.newadapter.ImageAdapter;
import com.galnoza.roulian.view.newadapter.RecomRecyclerViewAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.galnoza.roulian.widget.StickyScrollView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class NewHomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, TotalSpuNumContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address2)
    TextView address2;

    @BindView(R.id.banner)
    Banner bannerView;
    @BindView(R.id.empty_view)
    ConstraintLayout empty_view;

    private String mParam1;
    private String mParam2;

    private String oldAddress;

    /**
     * Static, so every instance and any other class reading it sees the most recent area name set
     * in showUserInfo.
     */
    public static String addressText = "";

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rvContent2)
    RecyclerView rvContent2;

    public List<Integer> heightList;

    private TotalSpuNumPresenter totalSpuNumPresenter;

    /**
     * Packs both strings into the argument Bundle so onCreate can read them back, including after
     * the fragment is recreated.
     */
    public static NewHomeFragment newInstance(String param1, String param2) {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Paired with the unregister in onDestroy; without that pair, dealEvent would keep
        // receiving events after the fragment is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Runs once the views are bound. Presenters are attached before anything calls them, and the
     * refresh listeners are installed before the first batch of loads starts.
     */
    @Override
    protected void init() {
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarView(R.id.header)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .init();
        }
        heightList = new ArrayList<>();

        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);
        // The app update check runs only when the hosting activity's intent carries isUpdate equal
        // to 1; any other value, or a missing extra, skips it.
        if (getActivity().getIntent().getIntExtra("isUpdate", 0) == 1) {
            mPresenter.getAppUpdate();
        }
        initRefreshLayout();
        jifen_logo.setOnClickListener(view ->
                WebViewActivity.startSelf(getContext(), "https://www.ugali.cn/mallapi/mall/n_auth?uniqueNo=YOUR_UNIQUE_NO&code=" + UserInfoHelper.getUserPhone())
        );


        // Records the address shown before the area picker opens, so onResume can compare it with
        // Const.OLD_AREA_NAME and reset paging if the area changed.
        address.setOnClickListener(v -> {
            oldAddress = address.getText().toString();
            SelectAreaNewActivity.startSelf(getContext(), address.getText().toString(), 0);
        });
        address2.setOnClickListener(v -> {
            oldAddress = address.getText().toString();
            SelectAreaNewActivity.startSelf(getContext(), address.getText().toString(), 0);
        });

        // homeHeadBean is created before homeContent starts its requests, so callbacks that arrive
        // early have an object to write into. The top adapter is built afterwards around the same
        // object, so data that arrived first still shows once it binds.
        homeHeadBean = new HomeHeadBean();
        mPresenter.oneByOneVerify();

        // First load starts at page 1 with no module chosen. initRecomViewPage will then pick the
        // first module id.
        page = 1;
        moduleId = "";
        totalRequests = 6;
        requestCount = 6;
        homeContent();

        //首页顶部
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The top area uses a single-column staggered layout. Its item animator is removed so the
        // frequent notifyDataSetChanged calls from the header callbacks redraw without animation.
        rvContent.setLayoutManager(manager);
        rvContent.setItemAnimator(null);
        homeAdapterNewTop = new HomeAdapterNewTop(this, homeHeadBean);
        rvContent.setAdapter(homeAdapterNewTop);

        // Sizes the spacer view to the status bar height so the header starts below the
        // transparent status bar set by ImmersionBar.
        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        layoutParams.height = CommonUtils.getStatusBarHeight();
        view1.setLayoutParams(layoutParams);

        // Posted so it runs after layout. From this scroll offset the StickyScrollView treats its
        // content as stuck.
        nestedScrollView.post(() -> nestedScrollView.setStickyTriggerPosition(CommonUtils.dp2px(getContext(), 162)));

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Two thresholds drive the floating header. Past the dp2px value of 30, lin2
                // appears. Past the top list's height plus the dp2px value of 169, the second tab
                // strip also appears, standing in for the in-page strip that has scrolled off. For
                // example, with a top list 1200 px tall and 169 dp converting to 507 px, the copy
                // shows from scrollY 1707.
                int scrollYDp = CommonUtils.dp2px(requireContext(), 30);
                int scrollYDp2 = rvContent.getHeight() + CommonUtils.dp2px(requireContext(), 169 );
                if(scrollY >= scrollYDp){
                    lin2.setVisibility(View.VISIBLE);
                    if(scrollY >=scrollYDp2){

                        tvRecomRecyclerView2.setVisibility(View.VISIBLE );

                    }else {

                        tvRecomRecyclerView2.setVisibility(View.GONE );

                    }
                }else {
                    lin2.setVisibility(View.GONE);
                    tvRecomRecyclerView2.setVisibility(View.GONE );
                }

            }
        });



    }

    /**
     * Fragments switched by show/hide get no onStop, so the banner autoplay is paused and resumed
     * here. The immersive status bar is reapplied on return because another fragment may have
     * changed it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (bannerView != null) {
                bannerView.start();
            }
            if (getActivity() != null) {
                ImmersionBar.with(this)
                        .statusBarView(R.id.header)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true)
                        .init();
            }

        } else {
            if (bannerView != null) {
                bannerView.stop();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A changed area makes the next goods load start over at page 1 with the default module.
        // The user info request that follows refreshes the address through showUserInfo.
        if (!TextUtils.isEmpty(oldAddress) && !TextUtils.equals(Const.OLD_AREA_NAME, oldAddress)) {
            page = 1;
            moduleId = "";
        }
        if (bannerView != null) {
            bannerView.start();
        }
        mPresenter.oneByOneVerify();
        mPresenter.userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode());

    }

    /**
     * 刷新数据
     */
    public void requestHomeData(boolean isResetCustomView) {


        // Full reload: the top pager goes back to its first page, the scroll goes back to the top,
        // paging resets and load-more is re-enabled. Pull-to-refresh passes false, which keeps the
        // chosen module tab; true clears it so the first module is chosen again.
        if (homeAdapterNewTop != null) {
            homeAdapterNewTop.viewPagePosition = 0;
        }

        nestedScrollView.smoothScrollTo(0, 0);


        showLoading();
        page = 1;
        if (isResetCustomView) {
            moduleId = "";
        }
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);

        // requestCount set here is overwritten with 6 inside homeContent, which is the value
        // finishRefresh counts down from.
        totalRequests = 6;
        requestCount = 0;


        homeContent();

        totalSpuNumPresenter.getTotalSpuNum();

    }

    /**
     * Pull-to-refresh reloads everything. Load-more requests only the next page of the current
     * module, so requestCount is set to 1 and a single finishRefresh ends the loading state.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> requestHomeData(false));
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = " ";
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            showLoading();
            requestCount = 1;
            page++;
            mPresenter.getRecomGoodsPage(page, pageSize, moduleId);

        });
    }

    @Override
    public void finishRefresh() {


        // Counts down one finished request without going below zero. Once it reaches zero, with
        // totalRequests positive, loading is hidden and whichever refresh-layout state is active,
        // refreshing or loading, is closed. For example, six finishRefresh calls after homeContent
        // take the count from 6 to 0, and only the sixth closes the spinner.
        if (requestCount > 0)
            requestCount--;
        else requestCount = 0;

        if (requestCount == 0 && totalRequests > 0) {

            hideLoading();
            if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMore();
            }
        }
    }


    @Override
    public void goGoodsDetail(Long goodsId) {
        GoodsDetailActivity.startSelf(getContext(), goodsId);
    }


    /**
     * Starts the six counted requests that fill the home page: banner, gif banner, points flag,
     * categories, hot area and the current goods page. The user info request at the end is outside
     * that count.
     */
    public void homeContent() {
        requestCount = 6;

        showLoading();

        homeBeans.clear();
        mPresenter.getBanner();
        mPresenter.getGifBanner();
        mPresenter.getShowJiFen();
        mPresenter.getFirstCategory();
        mPresenter.getHotArea();
        mPresenter.getRecomGoodsPage(page, pageSize, moduleId);


        mPresenter.userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode());

    }

    /**
     * Proceeds only when merchant info exists and its city plus sales-region text is non-empty.
     * Otherwise it asks for user info again and returns, so the rest of this method runs only with
     * a usable merchant.
     */
    @Override
    public void showUserInfo(String areaName) {

        UserBean.MerchantInfo merchantInfo = UserInfoHelper.getMerchantInfo();
        if (merchantInfo == null) {
            mPresenter.userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode());

            return;
        } else {
            if (TextUtils.isEmpty(merchantInfo.getCityName() + merchantInfo.getSaleRegionName())) {
                mPresenter.userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode());
                return;
            }
        }
        // The first area name and merchant code seen are kept in Const as the baseline. Later
        // calls compare against this baseline, and onResume compares it with oldAddress.
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {
            Const.OLD_AREA_NAME = areaName;
            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();
        } else if (!TextUtils.equals(Const.OLD_AREA_NAME.trim(), areaName.trim()) || !TextUtils.equals(Const.OLD_AREA_Code, UserInfoHelper.getMerchantInfo().getCode())) {
            BaseBean bean = new BaseBean();
            bean.setCode(41000);
            bean.setMessage("您的登录已失效\n请重新登录");
        }
        // When the login info has isAllowAccessApp set to "0", the page is replaced by the empty
        // view. An event with position 25 is posted in both branches, with position2 set to 1 in
        // this case and to 0 otherwise.
        if (UserInfoHelper.getLoginInfo() != null && StringUtil.isNotEmpty(UserInfoHelper.getLoginInfo().getIsAllowAccessApp()) && "0".equals(UserInfoHelper.getLoginInfo().getIsAllowAccessApp())) {
            EventModel event = new EventModel();
            event.setPosition(25);
            event.setPosition2(1);
            EventBus.getDefault().post(event);
            empty_view.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            EventModel event = new EventModel();
            event.setPosition(25);
            event.setPosition2(0);
            EventBus.getDefault().post(event);
            empty_view.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }


        // Both the in-page and the floating address labels show the same area. oldAddress is
        // synced so onResume sees no change after a normal refresh.
        address.setText(areaName);
        address2.setText(areaName);
        addressText = areaName;
        Log.e(">>>>>>>>>>>>>>", "showUserInfo: " + addressText);
        oldAddress = areaName;
        homeBeans.clear();
        mPresenter.getBanner();
    }

    @Override
    public void postEventMessage(EventModel eventModel) {

        EventBus.getDefault().post(eventModel);
        ((MainActivity) getActivity()).initCarCount();

    }

    public void setBannerView(Banner bannerView, List<String> images) {
    }

    /**
     * An empty or null list hides the banner. Otherwise the banner is tied to this fragment's
     * lifecycle, loops every 5000 ms, and passes taps to the presenter by page index.
     */
    @Override
    public void initBannerView(List<String> data) {
        if (data != null && data.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);

            bannerView.addBannerLifecycleObserver(this)
                    .setAdapter(new ImageAdapter(data, getActivity()))
                    .setLoopTime(5000)
                    .setIndicator(new CircleIndicator(getContext()))
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // Each page change nudges the scroll view from exactly 0 to 1 px; at
                            // any other offset nothing changes.
                            if (nestedScrollView.getScrollY() == 0) {
                                nestedScrollView.setScrollY(1);
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    })
                    .setOnBannerListener((data1, position) -> mPresenter.clickBanner(position));
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Banner autoplay follows the visible lifecycle: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (bannerView != null) {
            bannerView.start();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stop();
        }

    }

    /**
     * Only the first gif banner entry is kept for the top adapter to render through
     * setGifBannerView.
     */
    @Override
    public void initGifBannerView(List<BannerBean.Banner> data) {
        if (data != null && data.size() > 0) {
            homeHeadBean.gifBean = data.get(0);
            if (homeAdapterNewTop != null) {
                homeAdapterNewTop.notifyDataSetChanged();
            }
        } else {
            homeHeadBean.gifBean = null;
        }
    }

    /**
     * Rebuilds the local cart map from the server cart: goods center id maps to a quantity
     * formatted by StringUtil.wipeDoubleNum. Entries without goods center info are skipped. When
     * the page info is null, the map stays cleared and nothing is posted. Otherwise the map is
     * saved and an event with position 13 is posted.
     */
    @Override
    public void showCartList(CarBean bean) {
        CartHelper.clearCartMap();
        CarBean.Data data = bean.getData();
        if (data.pageInfo == null) return;
        List<CarBean.CarGoods> list = data.pageInfo.getList();
        // Read back right after clearCartMap; a null result is replaced with a new map so the loop
        // can always write.
        HashMap<String, String> map = CartHelper.getCartMap();
        if (map == null) {
            map = new HashMap<>();
        }
        for (int i = 0; i < list.size(); i++) {
            CarBean.CarGoods goods = list.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = goods.getGoodsCenterInfo();
            if (goodsCenterInfo != null) {
                map.put(goodsCenterInfo.getId(), StringUtil.wipeDoubleNum(goods.getNum()));
            }


        }
        CartHelper.saveCartMap(map);
        EventModel event = new EventModel();
        event.setPosition(13);
        EventBus.getDefault().post(event);

    }

    @Override
    public void goFullReduction(String activityId, BannerBean.Banner.MallProdActivity fullActivity) {
        startActivity(new Intent(getActivity(), FullReductionActivity.class).putExtra("activityId", activityId));
    }

    @BindView(R.id.jifen_logo)
    ImageView jifen_logo;

    private HomeHeadBean homeHeadBean;
    private HomeAdapterNewTop homeAdapterNewTop;
    private HomeAdapterNewBottom homeAdapterNewBottom;

    /**
     * A null or empty result leaves cateDatas as an empty list rather than null, but the adapter
     * is not notified in that branch.
     */
    @Override
    public void initFirstCategoryView(List<FirstCategoryBean.Data> data) {
        if (data != null && data.size() > 0) {
            homeHeadBean.cateDatas = data;
            if (homeAdapterNewTop != null) {
                homeAdapterNewTop.notifyDataSetChanged();
            }
        } else {
            homeHeadBean.cateDatas = new ArrayList<>();
        }
    }

    public void setModuleView(RecyclerView view, List<FirstCategoryBean.Data> datas) {
        datas.addAll(datas);
        datas.addAll(datas);
        view.setLayoutManager(new GridLayoutManager(getContext(), 5));
        view.setAdapter(new HomeCategroyNewAdapter(getContext(), datas, R.layout.item_home_category, this));
    }


    @Override
    public void initCollectionView(List<GoodsItemsBean.Item> goodsItems) {
    }

    public void setCollect(RecyclerView view, List<GoodsItemsBean.Item> goodsItems) {
        view.setLayoutManager(new CustomLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(new HomeCollectNewAdapter(getContext(), goodsItems, R.layout.collect_item, this, 0));
    }

    @Override
    public void initRecomView(List<GoodsItemsBean.Item> goodsItems) {
    }

    @BindView(R.id.tvRecomRecyclerView)
    RecyclerView tvRecomRecyclerView;
    @BindView(R.id.tvRecomRecyclerView2)
    RecyclerView tvRecomRecyclerView2;

    private LinearLayout.LayoutParams layoutParams;

    private int positionNum;
    @BindView(R.id.nestedScrollView)
    StickyScrollView nestedScrollView;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.searchBg)
    View searchBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handles every goods page, whether first page, load-more or a tab switch. It first syncs the
     * module tab strip, then either shows the goods or hands them to showTotalSpuNum. A null bean
     * hides the strip and returns before any paging logic runs.
     */
    @Override
    public void initRecomViewPage(RecomGoodsPageBean bean) {

        boolean isMo = true;
        if (bean == null) {
            tvRecomRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            tvRecomRecyclerView.setVisibility(View.VISIBLE);
            if (homeHeadBean != null && bean.getGenerationSQLParams().getModuleList() != null && !bean.getGenerationSQLParams().getModuleList().isEmpty()) {

                // The module list is compared as JSON so both strips are rebuilt only when the
                // server's list actually changes. An identical list on refresh keeps the current
                // adapters and selection.
                if (homeHeadBean.moduleListBeans == null || !JsonUtil.toJson(homeHeadBean.moduleListBeans).equals(JsonUtil.toJson(bean.getGenerationSQLParams().getModuleList()))) {
                    homeHeadBean.moduleListBeans = bean.getGenerationSQLParams().getModuleList();
                    // With no module chosen yet, the first module becomes the filter.
                    if (StringUtil.isEmpty(moduleId)) {
                        moduleId = bean.getGenerationSQLParams().getModuleList().get(0).getId();
                    }
                    boolean isLogin = false;
                    // Finds the index of the current moduleId. If it no longer exists in the new
                    // list, selection falls back to index 0 and the first module id. For example,
                    // with a stored id of 7 and a list of ids 3, 5 and 9, the selection becomes 3
                    // at index 0.
                    for (int i = 0; i < homeHeadBean.moduleListBeans.size(); i++) {
                        String id = homeHeadBean.moduleListBeans.get(i).getId();
                        if (Objects.equals(id, moduleId)) {
                            positionNum = i;
                            isLogin = true;
                            break;
                        }

                    }
                    if (!isLogin) {
                        positionNum = 0;
                        moduleId = homeHeadBean.moduleListBeans.get(0).getId();
                    }


                    // Two adapters over the same module list: one for the in-page strip and one
                    // for the floating copy in the header. Both are given the same selected id and
                    // scrolled to the same index so they look identical.
                    RecomRecyclerViewAdapter recomRecyclerViewAdapter = new RecomRecyclerViewAdapter();
                    RecomRecyclerViewAdapter recomRecyclerViewAdapter2 = new RecomRecyclerViewAdapter();

                    LinearLayoutManager manager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
                    LinearLayoutManager manager2 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
                    tvRecomRecyclerView.setLayoutManager(manager);
                    tvRecomRecyclerView.setAdapter(recomRecyclerViewAdapter);

                    tvRecomRecyclerView2.setLayoutManager(manager2);
                    tvRecomRecyclerView2.setAdapter(recomRecyclerViewAdapter2);

                    recomRecyclerViewAdapter.setPositionString(moduleId);
                    recomRecyclerViewAdapter2.setPositionString(moduleId);
                    tvRecomRecyclerView.smoothScrollToPosition(positionNum);
                    tvRecomRecyclerView2.smoothScrollToPosition(positionNum);

                    recomRecyclerViewAdapter.setNewInstance(homeHeadBean.moduleListBeans);
                    recomRecyclerViewAdapter2.setNewInstance(homeHeadBean.moduleListBeans);

                    // Taps on either strip run the same steps. The tap is ignored if the module is
                    // already selected, checked against the first adapter's id. Otherwise both
                    // adapters move the selection, redraw the old and the new index, scroll to it,
                    // and reload page 1 for that module. positionNum is updated between the two
                    // notify calls so the old item is redrawn before it changes.
                    recomRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {

                        if (!Objects.equals(homeHeadBean.moduleListBeans.get(position).getId(), recomRecyclerViewAdapter.getPositionString())) {
                            recomRecyclerViewAdapter.setPositionString(homeHeadBean.moduleListBeans.get(position).getId());
                            recomRecyclerViewAdapter2.setPositionString(homeHeadBean.moduleListBeans.get(position).getId());
                            recomRecyclerViewAdapter.notifyItemChanged(positionNum);
                            recomRecyclerViewAdapter2.notifyItemChanged(positionNum);
                            positionNum = position;
                            recomRecyclerViewAdapter.notifyItemChanged(positionNum);
                            recomRecyclerViewAdapter2.notifyItemChanged(positionNum);
                            tvRecomRecyclerView.smoothScrollToPosition(positionNum);
                            tvRecomRecyclerView2.smoothScrollToPosition(positionNum);
                            setChongXinHuoQuLieBiao(homeHeadBean.moduleListBeans.get(position), position);
                        }
                    });
                    recomRecyclerViewAdapter2.setOnItemClickListener((adapter, view, position) -> {

                        // Compares against the first adapter's selection as well, which holds the
                        // same id as the second adapter's.
                        if (!Objects.equals(homeHeadBean.moduleListBeans.get(position).getId(), recomRecyclerViewAdapter.getPositionString())) {
                            recomRecyclerViewAdapter.setPositionString(homeHeadBean.moduleListBeans.get(position).getId());
                            recomRecyclerViewAdapter2.setPositionString(homeHeadBean.moduleListBeans.get(position).getId());
                            recomRecyclerViewAdapter.notifyItemChanged(positionNum);
                            recomRecyclerViewAdapter2.notifyItemChanged(positionNum);
                            positionNum = position;
                            recomRecyclerViewAdapter.notifyItemChanged(positionNum);
                            recomRecyclerViewAdapter2.notifyItemChanged(positionNum);
                            tvRecomRecyclerView.smoothScrollToPosition(positionNum);
                            tvRecomRecyclerView2.smoothScrollToPosition(positionNum);
                            setChongXinHuoQuLieBiao(homeHeadBean.moduleListBeans.get(position), position);
                        }
                    });

                }

            }
        }

        // On page 1 the grid is replaced, not appended. With no goods, an empty grid is built
        // right here and the loading state ends. With goods, the list is kept in datas and the
        // grid is built later in showTotalSpuNum, once item totals are known.
        if (page == 1) {
            recomList.clear();

            if (bean == null || bean.getData() == null || bean.getData().getData() == null || bean.getData().getData().isEmpty()) {
                isMo = false;
            } else {
                recomList = bean.getData().getData();
            }

            if (!isMo) {
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvContent2.setLayoutManager(manager);
                rvContent2.setItemAnimator(null);

                homeAdapterNewBottom = new HomeAdapterNewBottom(this, recomList);
                rvContent2.setAdapter(homeAdapterNewBottom);
                homeAdapterNewBottom.notifyDataSetChanged();
                hideLoading();
                huaDong();
            }else {

                // datas must be set before getTotalSpuNum, since showTotalSpuNum reads it both to
                // merge totals and to build the adapter.
                datas = bean.getData().getData();

                totalSpuNumPresenter.getTotalSpuNum();
            }

        }else{
            // Later pages append. For merchants with smart supply chain equal to 1, pendingAppend
            // tells showTotalSpuNum to append datas after merging totals. Other merchants get the
            // page appended immediately. An empty later page changes nothing here.
            if (bean == null || bean.getData() == null || bean.getData().getData() == null || bean.getData().getData().isEmpty()) {
                isMo = false;

            }
            if (isMo) {
                datas = bean.getData().getData();
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {

                    pendingAppend = true;
                    totalSpuNumPresenter.getTotalSpuNum();

                } else {


                    homeAdapterNewBottom.addData(bean.getData().getData());
                    hideLoading();
                }
            }
        }


    }

    /**
     * When the floating tab strip is showing, this re-scrolls the page to the same threshold used
     * by the scroll listener, so a freshly loaded list starts right under the strip. It is posted
     * so rvContent's height is measured after the latest layout.
     */
    public void huaDong() {
        if (tvRecomRecyclerView2 != null && tvRecomRecyclerView2.getVisibility() == View.VISIBLE) {
            rvContent.post(new Runnable() {
                    @Override
                    public void run() {

                        //计算滚动位置
                        int scrollYDp2 = rvContent.getHeight() + CommonUtils.dp2px(getContext(), 169 );

                        //执行滚动
                        if (scrollYDp2 > 0) {
                            nestedScrollView.scrollTo(0, scrollYDp2);
                        }
                    }
                }
            );
        }
    }

    /**
     * The bean is kept so showPermissionDialog can read whether the upgrade is mandatory.
     */
    @Override
    public void showDownLoadView(UpdateBean bean) {
        updateBean = bean;
        DialogHelper.showUpdateDialog(getActivity(), bean, () -> {
            String downloadUrl = bean.getData().getDownloadUrl();
            // Only the text after the last '.' is checked. For example, a URL ending in ".zip"
            // shows the error toast and stops. A URL with no '.' at all passes the check and
            // downloads.
            int startIndex = downloadUrl.lastIndexOf(".");
            if (startIndex != -1 && !TextUtils.equals(bean.getData().getDownloadUrl().substring(startIndex + 1), "apk")) {
                ToastUtil.showToast("下载地址有误，请稍后重试");
                return;
            }
            ToastUtil.showToast("后台下载中");
            // The APK is written to a fixed name in the external cache directory, so each download
            // replaces the previous file.
            File file = new File(getActivity().getExternalCacheDir(), "rou_lw_app.apk");
            String apkFilePath = file.getAbsolutePath();
            // The download runs on the IO scheduler, and its completion is delivered on the main
            // thread, where installApkO shows dialogs and starts the installer.
            BaseRetrofit.RetrofitInstance.instance.download(apkFilePath, bean.getData().getDownloadUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Double>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Double aDouble) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            installApkO(getContext(), apkFilePath);
                        }
                    });

        });
    }

    /**
     * Confirming clears stored user info, opens login and finishes the host activity. Nothing
     * happens if the fragment is already detached.
     */
    @Override
    public void showVerifyDialog(String message) {
        DialogHelper.showLoginWarningDialog(getContext(), message, () -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                UserInfoHelper.clear(activity);
                LoginActivity.startSelf(activity);
                activity.finish();
            }

        });
    }


    /**
     * Only a data value of 1 stores the points bean for the top adapter. setGifView runs for every
     * response and also hides the badge in the other case.
     */
    @Override
    public void showJiFen(JiFenBean bean) {
        if (bean != null && bean.getData() == 1) {
            homeHeadBean.data = bean;
            if (homeAdapterNewTop != null) {
                homeAdapterNewTop.notifyDataSetChanged();
            }
        }
        setGifView(bean);
    }

    /**
     * Called by the top adapter with the stored gif banner. A null banner hides the view. Taps
     * dispatch on the link type: the first Const.LINK_TYPE value opens a non-empty web link, the
     * second opens goods detail for the parsed goods id, and the third opens a category by label
     * code.
     */
    public void setGifBannerView(GifImageView gifImageView, BannerBean.Banner bean) {
        if (bean != null) {
            gifImageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(bean.getImageUrl()).into(gifImageView);
            gifImageView.setOnClickListener(view -> {
                if (bean.getLinkType() == Const.LINK_TYPE[0]) {
                    //外链地址
                    if (!TextUtils.isEmpty(bean.getLink())) {
                        goWebView(bean.getLink());
                    }
                } else if (bean.getLinkType() == Const.LINK_TYPE[1]) {
                    goGoodsDetail(Long.valueOf(bean.getGoodsId()));
                } else if (bean.getLinkType() == Const.LINK_TYPE[2]) {
                    clickFirstCategory(bean.getLabelCode());
                }
            });
        } else {
            gifImageView.setVisibility(View.GONE);
        }

    }

    /**
     * A data value of 1 shows the points badge with an endless wobble. Any other value clears the
     * animation before hiding the badge, so the hidden view does not keep animating.
     */
    public void setGifView(JiFenBean jiFenBean) {
        if (jiFenBean.getData() == 1) {
            jifen_logo.setVisibility(View.VISIBLE);

            // The swing runs from -10 to 10 degrees around a pivot at half the width and 80% of
            // the height. It lasts 500 ms, repeats forever (-1), and reverses each cycle.
            RotateAnimation rotateAnimation = new RotateAnimation(-10f, 10f
                    , RotateAnimation.RELATIVE_TO_SELF, 0.5f
                    , RotateAnimation.RELATIVE_TO_SELF, 0.8f);
            rotateAnimation.setInterpolator(new OvershootInterpolator());
            rotateAnimation.setDuration(500L);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            jifen_logo.startAnimation(rotateAnimation);

        } else {
            jifen_logo.clearAnimation();
            jifen_logo.invalidate();
            jifen_logo.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches notify the adapter, so the hot area section disappears when the response is
     * empty or null.
     */
    @Override
    public void initHotArea(HotAreaBeanNew hotAreaBean) {
        if (hotAreaBean != null && hotAreaBean.getData() != null && hotAreaBean.getData() != null && !hotAreaBean.getData().isEmpty()) {
            homeHeadBean.hotAreaBean = hotAreaBean;
            if (homeAdapterNewTop != null) {
                homeAdapterNewTop.notifyDataSetChanged();
            }
        } else {
            homeHeadBean.hotAreaBean = null;
            if (homeAdapterNewTop != null) {
                homeAdapterNewTop.notifyDataSetChanged();
            }
        }
    }

    /**
     * Merchants with smart supply chain equal to 1 get the CarAndBuyDialog, keyed by spu id and
     * item id. All others go through the presenter's add-to-cart dialog.
     */
    public void showAddCarDialog(GoodsItemsBean.Item bean) {
        if(UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1){
            new CarAndBuyDialog().newInstance(bean.getSpuId(),bean.getId()).show(getChildFragmentManager(),"CarAndBuyDialog");
        }else {
            mPresenter.showAddCartDialog(getContext(), bean);
        }
    }

    /**
     * The logout action clears login, merchant and cart data locally, then opens login with
     * clearAllAty set to true. Both search views open the same search screen.
     */
    @OnClick({R.id.searchBg, R.id.searchBg2, R.id.outLogin})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.outLogin:
                UserInfoHelper.saveLoginInfo(null);
                UserInfoHelper.saveMerchantInfo(null);
                CartHelper.clearCartMap();
                Bundle bundle=new Bundle();
                bundle.putBoolean("clearAllAty",true);
                LoginActivity.startSelf(getContext(),bundle);
                break;
            case R.id.searchBg:
            case R.id.searchBg2:
                SearchActivity.startSelf(getActivity());
                break;
            default:
                break;
        }
    }

    public void clickFirstCategory(String labelCode) {
        mPresenter.clickFirstCategory(labelCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because every branch touches data bound to adapters. Values 16
     * and 2 reset every item total to 0 and then refetch totals for smart-supply-chain merchants.
     * Value 3 reloads the collection. Value 4 only refetches totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        switch (event.getPosition()) {
            case 16:
            case 2:
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setmTotalSpuNum(0L);
                    }
                }
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {

                    totalSpuNumPresenter.getTotalSpuNum();

                }
                break;
            case 3:
                mPresenter.getCollection();
                break;
            case 4:
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {

                    totalSpuNumPresenter.getTotalSpuNum();

                }
                break;
        }

    }


    //安装同意
    public void installApkO(Context context, String apkFilePath) {
        // From Android 8.0 the app must be allowed to install unknown apps. Without that, the
        // settings prompt is shown instead of the installer. Older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getActivity().getPackageManager().canRequestPackageInstalls()) {
                AppUtil.installApk(context, apkFilePath);
            } else {
                showPermissionDialog();
            }
        } else {
            AppUtil.installApk(context, apkFilePath);
        }


    }

    AlertDialog mPermissionDialog;

    /**
     * The dialog is built once and reused. Its cancelability comes from mustUpgrade on the update
     * bean at first creation: a mandatory upgrade makes it non-dismissable. The button opens this
     * app's details page in system settings.
     */
    private void showPermissionDialog() {
        if (null == mPermissionDialog) {
            mPermissionDialog = new AlertDialog.Builder(getContext())
                    .setMessage("请开启权限“安装未知来源应用”")
                    .setPositiveButton("设置", (d, w) -> {
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    })
                    .create();
            mPermissionDialog.setCanceledOnTouchOutside(!updateBean.getData().getMustUpgrade());
            mPermissionDialog.setCancelable(!updateBean.getData().getMustUpgrade());
        }
        mPermissionDialog.show();
    }

    @Override
    public void showLoginDialog(String message) {
        DialogHelper.showHomeLoginOutDialog(getContext(), message, () -> {
            UserInfoHelper.clear(getContext());
            LoginActivity.startSelf(getContext());
            getActivity().finish();
        });
    }


    @Override
    public void goWebView(String url) {
        WebViewActivity.startSelf(getContext(), url);
    }

    /**
     * Switches the goods grid to the chosen module from page 1 and re-enables load-more. The
     * response comes back through initRecomViewPage.
     */
    public void setChongXinHuoQuLieBiao(RecomGoodsPageBean.GgenerationSQLParamsBean.ModuleListBean moduleListBean, int position) {
        showLoading();

        page = 1;
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);

        moduleId = moduleListBean.getId();
        mPresenter.getRecomGoodsPage(page, pageSize, moduleId);

    }


    private int page = 1;
    private final int pageSize = 20;
    @BindView(R.id.outLogin)
    TextView outLogin;

    /**
     * For smart-supply-chain merchants, the totals are saved through UserInfoHelper and copied
     * onto matching items in datas by spu id. Each item is checked against every total, so an item
     * matching several totals keeps the last one. Other merchants, or a null bean, skip the merge
     * but still reach the grid update below.
     */
    @Override
    public void showTotalSpuNum(TotalSpuNumBean bean) {

        if(bean != null){

            if(UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {

                UserInfoHelper.setTotalSpuNum(getContext(),bean);


                if (bean.getData() != null && bean.getData().size() > 0) {

                    if(datas != null && !datas.isEmpty()){
                        for (int i = 0; i < datas.size(); i++) {
                            for (int j = 0; j < bean.getData().size(); j++) {
                                if(Objects.equals(datas.get(i).getSpuId(), bean.getData().get(j).getSpuId())){
                                    datas.get(i).setmTotalSpuNum(bean.getData().get(j).getTotalNum());
                                }
                            }

                        }
                    }

                }


            }
        }
        // On page 1 the grid gets a fresh two-column adapter over datas. Otherwise it appends the
        // pending page or just redraws the existing items with their new totals.
        if(page == 1){

            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int heightPx = dm.heightPixels;
            Rect outRect1 = new Rect();
            requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
            // The minimum height is the screen height minus the status bar, the navigation bar and
            // 87 dp. This keeps the grid at least one viewport tall so the page can scroll far
            // enough for the sticky header. For example, 2400 - 80 - 130 - 261 gives 1929 px.
            int safeBottom = heightPx - getStatusBarHeight() - getNavigationBarHeight() - CommonUtils.dp2px(requireContext(),87);
            rvContent2.setMinimumHeight(safeBottom);


            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvContent2.setLayoutManager(manager);
            rvContent2.setItemAnimator(null);

            homeAdapterNewBottom = new HomeAdapterNewBottom(this, datas);
            rvContent2.setAdapter(homeAdapterNewBottom);
            homeAdapterNewBottom.notifyDataSetChanged();
            huaDong();

        }else {

            // The flag is cleared before appending so a later totals refresh from dealEvent only
            // redraws the grid and never appends the same page twice.
            if (pendingAppend) {
                pendingAppend = false;
                homeAdapterNewBottom.addData(datas);
            } else {
                homeAdapterNewBottom.notifyDataSetChanged();
            }

        }
        hideLoading();
    }

    /**
     * Latest page of goods, set in initRecomViewPage and read in showTotalSpuNum and dealEvent. On
     * page 1 it is also the list backing the bottom adapter.
     */
    private List<GoodsItemsBean.Item> datas;
    /**
     * Set only when a later page for a smart-supply-chain merchant is waiting for totals before
     * being appended.
     */
    private boolean pendingAppend = false;

    /**
     * Reads the system status bar dimension by resource name and returns 0 when the platform does
     * not define it.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup for the navigation bar; it returns 0 when the dimension is missing.
     */
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * totalRequests only gates finishRefresh, which stops closing the loading state while it is 0.
     * requestCount holds the outstanding callbacks.
     */
    private int totalRequests = 0;//总请求个数
    private int requestCount = 0;

    /**
     * Closes the footer in its no-more-data state and turns load-more off. A refresh or tab switch
     * turns it back on with resetNoMoreData.
     */
    @Override
    public void noMore() {

        hideLoading();
        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        refreshLayout.setEnableLoadMore(false);
    }


    private List<HomeBean> homeBeans = new ArrayList<>();
    private List<GoodsItemsBean.Item> recomList = new ArrayList<>();
    UpdateBean updateBean=new UpdateBean();

    /**
     * Id of the selected module tab, sent with every goods page request. An empty value lets
     * initRecomViewPage pick the first module.
     */
    public String moduleId;


    @Override
    public void showCustomView(boolean isShow) {
    }

    @Override
    public void showHomeModules(int position, boolean isShow) {
    }
}
