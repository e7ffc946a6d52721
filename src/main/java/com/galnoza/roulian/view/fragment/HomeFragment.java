/*
 * Drives the home screen: a shared header model plus a paged, two-column grid of recommended goods
 * inside a pull-to-refresh layout. init attaches HomePresenter and TotalSpuNumPresenter, then
 * homeContent fires the banner, gif, points, category, hot-area, recommended-page and cart
 * requests in parallel. The header callbacks write into homeHeadBean and redraw the adapter.
 * Recommended pages go through setListView, which parks a non-empty page and asks for SPU totals;
 * showTotalSpuNum merges those totals and then builds or extends HomeAdapter. page and moduleId
 * are the shared paging state, EventBus keeps cart and collection data in step, and an update flow
 * downloads, checks and installs an APK.
 */
package com.galnoza.roulian.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.LoginActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.SearchActivity;
import com.galnoza.roulian.view.SelectAreaNewActivity;
import com.galnoza.roulian.view.WebViewActivity;
import com.galnoza.roulian.view.adapter.HomeAdapter;
import com.galnoza.roulian.view.adapter.HomeCategroyAdapter;
import com.galnoza.roulian.view.adapter.HomeCollectAdapter;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;
import com.galnoza.roulian.view.newadapter.ImageAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.galnoza.roulian.widget.StickyScrollView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, TotalSpuNumContract.View {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.searchBg)
    View searchBg;

    @BindView(R.id.jifen_logo)
    ImageView jifen_logo;

    @BindView(R.id.nestedScrollView)
    StickyScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private List<HomeBean> homeBeans = new ArrayList<>();

    private HomeAdapter homeAdapter;
    /**
     * Header model handed to every HomeAdapter built here; banner, gif, category, points,
     * hot-area, module-list and title callbacks write into it, so a rebuilt adapter still sees
     * values that arrived earlier.
     */
    private HomeHeadBean homeHeadBean;

    /**
     * Area text taken before the picker opens and again in showUserInfo; onResume compares it with
     * Const.OLD_AREA_NAME to decide whether to reset the module.
     */
    private String oldAddress;

    /**
     * Static copy of the last address from showUserInfo, readable without a fragment instance.
     */
    public static String addressText = "";

    private TotalSpuNumPresenter totalSpuNumPresenter;

    private Banner bannerView;

    private LinearLayout.LayoutParams layoutParams;

    /**
     * Scroll offset handed in by setChongXinHuoQuLieBiao; showTotalSpuNum uses it once after the
     * list is rebuilt and then sets it to 0, so later loads do not jump.
     */
    private int height;//跳转购物车后返回点击哪个跳到那个位置

    public HomeFragment() {
    }

    /**
     * 1 means rebuild the list and read the module tabs; load-more raises it before each request,
     * so after two load-mores it is 3.
     */
    private int page = 1;  //当前页
    private final int pageSize = 20;  //每页个数
    /**
     * Most recent page of items, held until SPU totals arrive; dealEvent also writes cart
     * quantities into it.
     */
    private List<GoodsItemsBean.Item> datas;
    private RecyclerView recomRV;
    private List<GoodsItemsBean.Item> recomList = new ArrayList<>();
    /**
     * True from the moment setListView hands a page to the SPU request until showTotalSpuNum
     * renders it; without it, an SPU reply started by event 4 would append the same page again.
     */
    private boolean recomPending;

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public List<Integer> heightList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered for the whole fragment life rather than per view; onDestroy unregisters, and
        // dealEvent receives on the main thread.
        EventBus.getDefault().register(this);
    }

    private TextView progress;

    @Override
    protected void init() {
        heightList = new ArrayList<>();
        // Both presenters must be attached before any request, since setListView later calls
        // totalSpuNumPresenter.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);

        // The update check runs only when the host activity's intent carries isUpdate set to 1; a
        // missing extra defaults to 0 and skips it.
        if (getActivity().getIntent().getIntExtra("isUpdate", 0) == 1)
            mPresenter.getAppUpdate();
        initRefreshLayout();
        //选择地区
        address.setOnClickListener(v -> {
            // Remembers the area before picking, so onResume can tell whether the user changed it.
            oldAddress = address.getText().toString();
            SelectAreaNewActivity.startSelf(getContext(), address.getText().toString(), 0);
        });
        // A fresh header model must exist before homeContent, because every header callback writes
        // into it.
        homeHeadBean = new HomeHeadBean();
        mPresenter.oneByOneVerify();
        // Starts at page 1 of the default module; the empty moduleId is replaced by the first
        // module's id when the first page arrives.
        page = 1;
        moduleId = "";
        homeContent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide between fragments does not run onResume, so becoming visible again reloads
        // everything here.
        if (!hidden) {
            requestHomeData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A changed area drops back to the default module; page is reset in requestHomeData
        // anyway.
        if (!TextUtils.isEmpty(oldAddress) && !TextUtils.equals(Const.OLD_AREA_NAME, oldAddress)) {
            page = 1;
            moduleId = "";
        }

        requestHomeData();
    }

    private void requestHomeData() {
        // Resets paging and re-enables load-more, since noMore turns it off and
        // finishLoadMoreWithNoMoreData locks the footer.
        page = 1;
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        mPresenter.userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode());
        // The click opens a web page whose query carries the user's phone, read at click time.
        jifen_logo.setOnClickListener(v -> {
            WebViewActivity.startSelf(getContext(), "https://www.ugali.cn/mallapi/mall/n_auth?uniqueNo=YOUR_UNIQUE_NO&code=" + UserInfoHelper.getUserPhone());
        });
        homeContent();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh uses the same full reload as resume, starting again at page 1.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(getResources().getColor(R.color._A7C151)));
        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> requestHomeData());
        //加载更多
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = " ";
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setFinishDuration(0));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request, so the reply is treated as an append page within
            // the current moduleId.
            page++;
            mPresenter.getRecomGoodsPage(page, pageSize, moduleId);
        });
    }

    @Override
    public void finishRefresh() {
        // Ends only the gesture that is active, refresh or load-more; the null checks cover calls
        // that come before the view is bound.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void goGoodsDetail(Long recomGoodsCode) {
        GoodsDetailActivity.startSelf(getContext(), recomGoodsCode);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Issues every home request at once; replies come back in any order. Only the recommended page
     * creates homeAdapter, so header replies that come first just fill homeHeadBean, and the new
     * adapter picks them up from it.
     */
    public void homeContent() {
        mPresenter.userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode());
        homeBeans.clear();
        mPresenter.getBanner();
        mPresenter.getGifBanner();
        mPresenter.getShowJiFen();
        mPresenter.getFirstCategory();
        mPresenter.getHotArea();
        mPresenter.getRecomGoodsPage(page, pageSize, moduleId);
        mPresenter.findCar();
    }

    @Override
    public void showHomeModules(int index, boolean isVisible) {

    }

    @Override
    public void showUserInfo(String address) {

        // The first call records area name and merchant code in Const as the baseline; later calls
        // compare the trimmed name and the exact code against it.
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {
            Const.OLD_AREA_NAME = address;
            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();
        } else {
            if (!TextUtils.equals(Const.OLD_AREA_NAME.trim(), address.trim()) || !TextUtils.equals(Const.OLD_AREA_Code, UserInfoHelper.getMerchantInfo().getCode())) {
                BaseBean baseBean = new BaseBean();
                baseBean.setCode(41000);
                baseBean.setMessage("您的登录已失效\n请重新登录");
            }
        }
        // Writes the same address to the label, the static copy and oldAddress, so the next
        // onResume sees no change.
        this.address.setText(address);
        this.addressText = address;
        this.oldAddress = address;
        //清除之前请求的数据
        homeBeans.clear();
        mPresenter.getBanner();
    }

    @Override
    public void postEventMessage(EventModel eventModel) {
        // Forwards the event to every subscriber, this dealEvent included, and then refreshes the
        // cart badge; the cast needs MainActivity as host.
        EventBus.getDefault().post(eventModel);
        ((MainActivity) getActivity()).initCarCount();
    }

    @Override
    public void initBannerView(List<String> bannerBeans) {
        // Only the shared header is updated; the redraw happens only if the adapter already
        // exists.
        if (homeHeadBean != null) {
            homeHeadBean.urls = bannerBeans;
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rotates every 5000 ms with circle dots; a click passes the page position to the presenter,
     * and the observer ties the banner to this fragment's lifecycle.
     */
    public void setBannerView(Banner bannerView, List<String> bannerBeans) {
        //设置banner
        bannerView.addBannerLifecycleObserver(this)
                .setAdapter(new ImageAdapter(bannerBeans, getActivity()))
                .setLoopTime(5000)
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener((data, position) -> {
                    mPresenter.clickBanner(position);
                });
    }

    @Override
    public void initGifBannerView(List<BannerBean.Banner> gifBeans) {
        // Only the first gif banner is used. An empty list clears it without a redraw, so the gif
        // disappears on the next rebind.
        if (gifBeans != null && gifBeans.size() > 0) {
            homeHeadBean.gifBean = gifBeans.get(0);
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
        } else {
            homeHeadBean.gifBean = null;
        }
    }

    @Override
    public void showCartList(CarBean carBean) {
        // Rebuilds the cart map from the server cart, mapping goods id to the quantity formatted
        // by StringUtil.wipeDoubleNum. A null pageInfo leaves the map cleared and posts nothing.
        // Goods without center info are skipped. The fallback map covers getCartMap returning null
        // after the clear.
        CartHelper.clearCartMap();
        CarBean.Data data = carBean.getData();
        if (data.pageInfo == null) return;
        List<CarBean.CarGoods> list = data.pageInfo.getList();
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (cartMap == null) {
            cartMap = new HashMap<>();
        }
        for (int i = 0; i < list.size(); i++) {
            CarBean.CarGoods goods = list.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = goods.getGoodsCenterInfo();
            if (goodsCenterInfo == null) continue;
            cartMap.put(goodsCenterInfo.getId(), StringUtil.wipeDoubleNum(goods.getNum()));
        }
        CartHelper.saveCartMap(cartMap);
        EventModel model = new EventModel();
        // Position 13 tells subscribers the cart map is fresh; this fragment's dealEvent ignores
        // it.
        model.setPosition(13);
        EventBus.getDefault().post(model);
    }

    @Override
    public void initFirstCategoryView(List<FirstCategoryBean.Data> firstCategoryDatas) {
        // An empty result stores an empty list, not null, so the adapter can iterate it.
        if (firstCategoryDatas != null && firstCategoryDatas.size() > 0) {
            homeHeadBean.cateDatas = firstCategoryDatas;
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
        } else {
            homeHeadBean.cateDatas = new ArrayList<>();
        }
    }

    @Override
    public void showCustomView(boolean isShow) {
    }

    public void setModuleView(RecyclerView view, List<FirstCategoryBean.Data> firstCategoryDatas) {
        // The category icons are laid out five per row.
        view.setLayoutManager(new GridLayoutManager(getContext(), 5));
        view.setAdapter(new HomeCategroyAdapter(getContext(), firstCategoryDatas, R.layout.item_home_category, this));
    }

    @Override
    public void initCollectionView(List<GoodsItemsBean.Item> collectData) {

    }

    public void setCollect(RecyclerView collectRecyclerView, List<GoodsItemsBean.Item> collectData) {
        // The collected goods scroll horizontally through the custom linear manager.
        collectRecyclerView.setLayoutManager(new CustomLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        collectRecyclerView.setAdapter(new HomeCollectAdapter(getContext(), collectData, R.layout.collect_item, this, 0));
    }

    @Override
    public void initRecomView(List<GoodsItemsBean.Item> data) {
        setListView(rvContent, data);
        finishRefresh();
    }

    @Override
    public void initRecomViewPage(RecomGoodsPageBean data) {
        // A missing reply hides the grid and still ends any active refresh or load-more.
        if (data == null) {
            rvContent.setVisibility(View.GONE);
            finishRefresh();
            return;
        }

        //第一次请求分类数据
        if (page == 1 && homeHeadBean != null) {
            // 保存并展示顶部二级分类
            homeHeadBean.moduleListBeans = data.getGenerationSQLParams().getModuleList();


            if (StringUtil.isEmpty(moduleId)) {
                moduleId = data.getGenerationSQLParams().getModuleList().get(0).getId();
            }

            // A first page with no data goes through setListView with null, which builds an empty
            // adapter and marks that no more data remains.
            if (data.getData() == null) {
                setListView(rvContent, null);
                finishRefresh();
                return;
            }

            homeHeadBean.recommendTitle = data.getData().getTitle();
        }

        setListView(rvContent, data.getData() == null ? null : data.getData().getData());
        finishRefresh();
    }

    /**
     * A page shorter than pageSize (for example 12 of 20) or null marks that no more data remains.
     * An empty first page builds the adapter at once with an empty list. A non-empty page is only
     * parked here; showTotalSpuNum renders it once SPU totals are merged.
     */
    public void setListView(RecyclerView rvContent, List<GoodsItemsBean.Item> datas) {
        if (datas == null) {
            finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (datas.size() < pageSize) {
            finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (datas == null || datas.isEmpty()) {
            rvContent.setVisibility(View.VISIBLE);
            if (page == 1) {
                recomList.clear();
                // Same setup as in showTotalSpuNum: two staggered vertical columns, with no item
                // animator.
                StaggeredGridLayoutManager ms = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvContent.setLayoutManager(ms);
                // 去掉item动画，刷新时item不上下晃动
                rvContent.setItemAnimator(null);

                homeAdapter = new HomeAdapter(HomeFragment.this, recomList, homeHeadBean, 1);
                rvContent.setAdapter(homeAdapter);
            } else {
                homeAdapter.addData(datas);
            }
            return;
        }

        // Parks the target view and the page, then flags them so the next showTotalSpuNum renders
        // them.
        this.recomRV = rvContent;
        this.datas = datas;
        recomPending = true;
        totalSpuNumPresenter.getTotalSpuNum();

    }

    public int getHeight() {
        // Reports the sticky scroll view's current vertical offset, or 0 before binding.
        if (nestedScrollView == null) return 0;
        return nestedScrollView.getScrollY();
    }

    @Override
    public void goWebView(String link) {
        WebViewActivity.startSelf(getContext(), link);
    }

    @OnClick({R.id.searchBg})
    public void clickEvent(View view) {
        // Only the search bar is bound to this handler; it opens the search screen.
        if (view.getId() == R.id.searchBg) {
            SearchActivity.startSelf(getActivity());
        }
    }

    public void clickFirstCategory(String firstCategoryCode) {
        mPresenter.clickFirstCategory(firstCategoryCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel model) {
        // 2 means the cart changed: copy quantities into the current page and reload collections.
        // 3 reloads collections only. 4 asks for SPU totals again, for smart supply chain
        // merchants only. Any other position is ignored.
        int position = model.getPosition();
        switch (position) {
            case 2:
                HashMap<String, String> cartMap = CartHelper.getCartMap();
                if (cartMap == null) return;
                for (Map.Entry<String, String> entry : cartMap.entrySet()) {
                    // Items are matched to cart entries by id, and only items of the most recently
                    // loaded page are updated. Long.parseLong throws on a quantity that is not a
                    // whole number.
                    for (int i = 0; datas != null && i < datas.size(); i++) {
                        if (Objects.equals(datas.get(i).getId(), entry.getKey())) {
                            datas.get(i).setmTotalSpuNum(Long.parseLong(CartHelper.getCartNumById(entry.getKey())));
                            homeAdapter.notifyDataSetChanged();
                        }
                    }

                }
                mPresenter.getCollection();

                break;
            case 3:
                //刷新收藏列表
                mPresenter.getCollection();
                break;
            case 4:

                // Totals are requested only when the merchant's smart supply chain flag equals 1.
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1)
                    totalSpuNumPresenter.getTotalSpuNum();

                break;
            default:
        }
    }

    UpdateBean updateBean = new UpdateBean();

    @Override
    public void showDownLoadView(UpdateBean updateBean) {
        this.updateBean = updateBean;
        DialogHelper.showUpdateDialog(getActivity(), updateBean, () -> {

            // Takes the text after the last dot and rejects anything other than exactly "apk":
            // "x.zip" gives "zip" and is refused. A URL with no dot passes this check.
            int start = updateBean.getData().getDownloadUrl().lastIndexOf(".");
            if (start != -1 && !TextUtils.equals(updateBean.getData().getDownloadUrl().substring(start + 1), "apk")) {
                ToastUtil.showToast("下载地址有误，请稍后重试");
                return;
            }

            ToastUtil.showToast("后台下载中");
            // The file name is fixed in the external cache directory, so each download overwrites
            // the previous one.
            String path = new File(getActivity().getExternalCacheDir(), "rou_lw_app.apk").getAbsolutePath();
            // Downloads on the io thread and delivers results on the main thread. Progress values
            // and errors are ignored, and the install starts only on completion.
            BaseRetrofit.RetrofitInstance.instance.download(path, updateBean.getData().getDownloadUrl()).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Double>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Double progressValue) {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // 安装更新
                            installApkO(getContext(), path);
                        }
                    });
        });

    }

    @Override
    public void showVerifyDialog(String msg) {
        // On confirm, clears user data, opens login and finishes the host; the null check covers a
        // fragment that has already detached.
        DialogHelper.showLoginWarningDialog(getContext(), msg, () -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                UserInfoHelper.clear(activity);
                LoginActivity.startSelf(activity);
                activity.finish();
            }
        });
    }

    @Override
    public void showJiFen(JiFenBean jiFenBean) {
        // Points are shown only when data equals 1. Otherwise the header keeps any earlier value,
        // while setGifView hides the icon.
        if (jiFenBean != null && jiFenBean.getData() == 1) {
            homeHeadBean.data = jiFenBean;
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
        }
        setGifView(jiFenBean);
    }

    public void setGifBannerView(GifImageView gifBannerView, BannerBean.Banner gifBanner) {

        if (gifBanner != null) {
            gifBannerView.setVisibility(View.VISIBLE);
            //加载gif图
            Glide.with(getContext()).load(gifBanner.getImageUrl()).into(gifBannerView);
            gifBannerView.setOnClickListener(v -> {
                //跳转连接
                if (gifBanner.getLinkType() == Const.LINK_TYPE[0]) {
                    if (!TextUtils.isEmpty(gifBanner.getLink())) {
                        goWebView(gifBanner.getLink());
                    }
                } else if (gifBanner.getLinkType() == Const.LINK_TYPE[1]) {
                    goGoodsDetail(Long.valueOf(gifBanner.getGoodsId()));
                } else if (gifBanner.getLinkType() == Const.LINK_TYPE[2]) {
                    clickFirstCategory(gifBanner.getLabelCode());
                }
            });
        } else {
            gifBannerView.setVisibility(View.GONE);
        }
    }

    public void setGifView(JiFenBean jiFenBean) {
        if (jiFenBean != null && jiFenBean.getData() == 1) {
            jifen_logo.setVisibility(View.VISIBLE);
            // 创建一个旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(-10f,//起始角度
                    +10f,//目标角度
                    Animation.RELATIVE_TO_SELF,//旋转中心参考坐标系
                    0.5f,//相对x轴中点旋转
                    Animation.RELATIVE_TO_SELF,
                    0.8f);//相对自身高度80%处旋转
            rotateAnimation.setInterpolator(new OvershootInterpolator());//略微超出目标位置后回弹
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(-1);//设置重复的次数
            rotateAnimation.setRepeatMode(Animation.REVERSE);//重复动画模式
            // 启动动画
            jifen_logo.startAnimation(rotateAnimation);
        } else {
            // The infinite animation is stopped before hiding, so it does not keep running on a
            // gone view.
            jifen_logo.clearAnimation();
            jifen_logo.invalidate();
            jifen_logo.setVisibility(View.GONE);
        }
    }

    public void setCustomArea(LinearLayout customLayout, HotAreaBeanNew hotAreaBean, TextView customTv) {
        customLayout.removeAllViews();
        // The check waits 1 ms on the view's message queue. The label is visible only when
        // recommendations exist.
        customLayout.postDelayed(() -> {
            customTv.setVisibility(recomList.size() > 0 ? View.VISIBLE : View.GONE);

            if (hotAreaBean == null) return;
            showCustomView(true);
        }, 1);
    }

    //初始化自定义模块
    @Override
    public void initHotArea(HotAreaBeanNew hotAreaBean) {
        // A null or empty hot area clears the slot without a redraw.
        if (hotAreaBean == null
                || hotAreaBean.getData() == null
                || hotAreaBean.getData() == null
                || hotAreaBean.getData().isEmpty()) {
            homeHeadBean.hotAreaBean = null;
        } else {
            homeHeadBean.hotAreaBean = hotAreaBean;
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void noMore() {
        // Also turns load-more off; requestHomeData turns it back on.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setEnableLoadMore(false);
    }

    //显示是否加入购物车
    public void showAddCarDialog(GoodsItemsBean.Item item) {
        //加入购物车
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            CarAndBuyDialog newInstance = new CarAndBuyDialog().newInstance(item.getSpuId(), item.getId());
            newInstance.show(getChildFragmentManager(), "CarAndBuyDialog");
        } else {
            mPresenter.showAddCartDialog(getContext(), item);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable error) {
    }

    AlertDialog mPermissionDialog;

    /**
     * Order matters: the package and signature check comes first, then the API 26 unknown-sources
     * permission, then the install. A missing permission shows the dialog and returns, and the
     * install is not retried after the user grants it.
     */
    public void installApkO(Context context, String downloadApkPath) {
        boolean haveInstallPermission;

        //安装包须与当前应用包名及签名一致
        if (!isSignedLikeInstalledApp(context, downloadApkPath)) {
            ToastUtil.showToast("安装包校验失败，请稍后重试");
            return;
        }

        //兼容8.0
        if (Build.VERSION.SDK_INT >= 26) {
            //先获取是否有安装未知来源应用的权限
            haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                // 跳转至“安装未知应用”权限界面，引导用户开启权限
                showPermissionDialog();
                return;
            }
        }
        AppUtil.installApk(context, downloadApkPath);//有权限，开始安装应用程序
    }

    /**
     * Returns true only when the archive parses, has this app's package name and carries a
     * non-empty signature array equal, element by element and in order, to the installed app's. A
     * null context, an empty path or NameNotFoundException gives false.
     */
    private boolean isSignedLikeInstalledApp(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) return false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !TextUtils.equals(archive.packageName, context.getPackageName())) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused. Its cancelability is fixed at first build from
        // mustUpgrade, so a forced upgrade cannot be dismissed. The button opens this package's
        // app details settings.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(getContext())
                    .setMessage("请开启权限“安装未知来源应用”")
                    .setPositiveButton("设置", (dialog, which) -> {
                        Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                    }).create();
            mPermissionDialog.setCanceledOnTouchOutside(!updateBean.getData().getMustUpgrade());
            mPermissionDialog.setCancelable(!updateBean.getData().getMustUpgrade());
        }
        mPermissionDialog.show();
    }

    @Override
    public void showLoginDialog(String msg) {
        // On confirm, clears user data, opens login and finishes the host activity.
        DialogHelper.showHomeLoginOutDialog(getContext(), msg, () -> {
            UserInfoHelper.clear(getContext());
            LoginActivity.startSelf(getContext());
            getActivity().finish();
        });
    }

    @Override
    public void goFullReduction(String title, BannerBean.Banner.MallProdActivity activity) {

    }

    /**
     * 从购物车来，点击哪个跳哪去
     */
    public void setChongXinHuoQuLieBiao(RecomGoodsPageBean.GgenerationSQLParamsBean.ModuleListBean bean, int i, int height) {
        // Saves the scroll offset, switches to the chosen module and reloads its page 1;
        // showTotalSpuNum restores the offset after the rebuild.
        this.height = height;
        page = 1;
        moduleId = bean.getId();
        mPresenter.getRecomGoodsPage(page, pageSize, moduleId);
    }


    @Override
    public void showTotalSpuNum(TotalSpuNumBean totalSpuNumBean) {

        // Totals are stored and applied only for smart supply chain merchants. Items are matched
        // by spuId, and totals for SPUs not on the page are ignored.
        if (totalSpuNumBean != null && UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            UserInfoHelper.setTotalSpuNum(getContext(), totalSpuNumBean);
            if (totalSpuNumBean.getData() != null && totalSpuNumBean.getData().size() > 0 && datas != null && !datas.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    for (int k = 0; k < totalSpuNumBean.getData().size(); k++) {
                        if (Objects.equals(datas.get(i).getSpuId(), totalSpuNumBean.getData().get(k).getSpuId())) {
                            datas.get(i).setmTotalSpuNum(totalSpuNumBean.getData().get(k).getTotalNum());
                        }
                    }
                }
            }
        }
        // No page waiting, as after event 4: only redraw the existing adapter.
        if (!recomPending) {
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
            return;
        }
        recomPending = false;
        recomRV.setVisibility(View.VISIBLE);
        // Page 1 replaces the list and builds a new adapter around the shared header; later pages
        // append to the current adapter.
        if (page == 1) {
            recomList.clear();
            recomList.addAll(datas);
            StaggeredGridLayoutManager ms = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recomRV.setLayoutManager(ms);
            // 去掉item动画，刷新时item不上下晃动
            recomRV.setItemAnimator(null);
            homeAdapter = new HomeAdapter(HomeFragment.this, recomList, homeHeadBean, 1);
            recomRV.setAdapter(homeAdapter);
        } else {
            homeAdapter.addData(datas);
        }
        // A negative topHeight is added to the saved offset: a height of 800 with topHeight -120
        // scrolls to 680. Otherwise the offset is used as is.
        if (height > 0) {


            //检测RecyclerView是否滚动到顶部
            if (nestedScrollView.topHeight >= 0) {
                nestedScrollView.setScrollY(height);
            } else {
                nestedScrollView.setScrollY(height + nestedScrollView.topHeight);

            }

            height = 0;
        }
    }

    /**
     * Current module id. An empty value means the default module, which the first page replaces
     * with the first module's id.
     */
    public String moduleId;

}
