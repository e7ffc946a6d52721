/*
 * Runs the page for one tiered full-reduction promotion: a header with the activity name, period,
 * countdown and tier rules, a tab strip with optional sort options, and a paged goods list. `init`
 * wires two presenters and asks for the tab rules, the cart and the activity detail. Each answer
 * arrives through a view callback, and those callbacks chain further requests. The tab rules
 * select tab 0, which loads goods page 1 and the discount progress. A goods page is held in `data`
 * until the per-SPU cart totals arrive, and only then is it drawn. Scrolling fades in the toolbar
 * background and swaps `lin1` for its pinned copy `lin2`. A single `CountDownTimer` is shared by
 * the not-started and in-progress states. EventBus cart events refresh the cart badge, the totals
 * and the discount banner.
 */
package com.galnoza.roulian.view;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ScreenUtils;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.ActivityCalcBean;
import com.galnoza.roulian.bean.ActivityDetailBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.GetSelectPromptRuleBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.FullReductionContract;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.FullReductionPresenter;
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.CommonUtils;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.FullReductionAdapter;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;
import com.galnoza.roulian.view.newadapter.GuiZeAdapter;
import com.galnoza.roulian.view.newadapter.HuoDongRecomRecyclerViewAdapter;
import com.galnoza.roulian.widget.CustomPopupWindow;
import com.galnoza.roulian.widget.StickyScrollView;
import com.galnoza.roulian.widget.text.StrokeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both view contracts, so the two presenters attached in init call back into this same
 * instance; `onError` rolls back paging state whichever request failed.
 */
public class FullReductionActivity extends BaseActivity<FullReductionPresenter> implements FullReductionContract.View, TotalSpuNumContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.stickyScrollView)
    StickyScrollView stickyScrollView;
    @BindView(R.id.imgToolbarBg)
    ImageView imgToolbarBg; // 工具栏背景图
    @BindView(R.id.imgBg)
    ImageView imgBg; // 活动背景图
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    /**
     * Both tab strips get the same tab list from `dealSelectPromptRule`, and a tap in either goes
     * through `updateCategorySelection`, so their selection stays equal.
     */
    @BindView(R.id.tvRecomRecyclerView)
    RecyclerView tvRecomRecyclerView;
    @BindView(R.id.tvRecomRecyclerView2)
    RecyclerView tvRecomRecyclerView2;
    @BindView(R.id.guiZeRecyclerView)
    RecyclerView guiZeRecyclerView;
    @BindView(R.id.activityName)
    StrokeTextView activityName; // 活动名称
    @BindView(R.id.activityTime)
    TextView activityTime; // 活动时间

    private HuoDongRecomRecyclerViewAdapter huoDongRecomRecyclerViewAdapter;
    private HuoDongRecomRecyclerViewAdapter huoDongRecomRecyclerViewAdapter2;
    private List<String> categoryList;
    /**
     * Stays 0 until the `toolbar.post` in `setupScrollViewListener` has measured the toolbar;
     * `getHeight`, `handleScrollChange`, `handleCategoryVisibility` and `huaDong` all read it.
     */
    private int toolbarHeight = 0;
    private int stickyTriggerPosition = 0; // 粘性触发位置

    //红色背景图展示方式 0-上下显示 1-完整显示 2-图片重叠显示
    private int displayStyle;
    /**
     * Set together with `displayStyle` in `dealActivityDetail`; an empty value makes the header
     * and toolbar fall back to a bundled image chosen by the style.
     */
    private String displayPath; // 背景图

    @BindView(R.id.fanHuiDingBu)
    ImageView fanHuiDingBu; // 返回顶部
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    private FullReductionAdapter mFullReductionAdapter;
    private TotalSpuNumPresenter totalSpuNumPresenter;
    private CustomPopupWindow mPopupWindow; // 筛选弹窗

    /**
     * Read once from the launching Intent and passed unchanged to every presenter request and to
     * the search screen.
     */
    private String activityId; // 活动id
    private String mAddCartGoodsId = ""; // 添加到购物车的商品id
    private String mAddCartCount = ""; // 添加到购物车的数量
    /**
     * `sortField` and `sortType` travel with every goods page request; they are overwritten by
     * `getContentList` when a tab is chosen and by a tap in the filter popup.
     */
    private String sortField = "pap.id"; // 排序字段
    private String sortType = "DESC"; // 排序方式
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Reset to 1 by every refresh path, increased before a load-more request, and decreased again
     * in `onError` when that load-more fails.
     */
    private int pageNum = 1;
    /**
     * 活动状态 0:未开始 1进行中  2已结束
     */
    private int status = 0;

    /**
     * Fixed page size sent with each goods request; the server's `current` and `pages` values, not
     * this size, decide when loading stops.
     */
    private int pageSize = 20; // 每页条数
    @BindView(R.id.HaiChaMoney)
    ConstraintLayout HaiChaMoney; // 还差金额
    @BindView(R.id.conYiJieShu)
    ConstraintLayout conYiJieShu;
    @BindView(R.id.conJuKaiShi)
    ConstraintLayout conJuKaiShi;
    @BindView(R.id.conJuJieShu)
    ConstraintLayout conJuJieShu;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.dayTime)
    TextView dayTime; // 开始或结束 天数

    @BindView(R.id.dayText)
    TextView dayText; // 开始或结束 天数 文字

    @BindView(R.id.timeTime)
    TextView timeTime; // 开始或结束 小时

    @BindView(R.id.timeDivide)
    TextView timeDivide; // 开始或结束 分钟数

    @BindView(R.id.timeSecond)
    TextView timeSecond; // 开始或结束 秒数

    @BindView(R.id.dayTime2)
    TextView dayTime2; // 开始或结束 天数

    @BindView(R.id.dayText2)
    TextView dayText2; // 开始或结束 天数 文字

    @BindView(R.id.timeTime2)
    TextView timeTime2; // 开始或结束 小时

    @BindView(R.id.timeDivide2)
    TextView timeDivide2; // 开始或结束 分钟数

    @BindView(R.id.timeSecond2)
    TextView timeSecond2; // 开始或结束 秒数

    @BindView(R.id.con)
    ConstraintLayout con; // 高度最小值

    private int height = 0;

    /**
     * Replaced only inside `startCountdown`, which cancels the old timer first, so at most one
     * timer ticks into the countdown views at a time.
     */
    private CountDownTimer currentCountDownTimer; // 单一全局倒计时

    /**
     * 活动状态枚举
     */
    private enum ActivityStatus {
        /**
         * `dealActivityDetail` picks one of these by comparing the current time with the start and
         * end dates, and `handleActivityStatus` maps each one to one of the three status layouts.
         */
        NOT_STARTED,   // 未开始
        IN_PROGRESS,   // 进行中
        ENDED         // 已结束
    }

    /**
     * The adapters and listeners are created here before any presenter answer is handled, because
     * the callbacks write straight into them.
     */
    @Override
    protected void init() {
        activityId = getIntent().getStringExtra("activityId");
        // Registration is paired with the unregister in `onDestroy`; `dealEvent` receives events
        // only while registered.
        EventBus.getDefault().register(this);
        mPresenter = new FullReductionPresenter();
        mPresenter.attachView(this);
        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);
        // Closed by `showGoodsList` once the first goods page is drawn, or by `onError`.
        showLoading();

        // 设置状态栏透明，让内容可以延伸到状态栏
        setupStatusBar();
        // Fills `categoryList`; the tabs actually shown come from the server rules, not from this
        // list.
        initCategoryData();
        initGuiZeRecyclerView();
        initCategoryRecyclerViews();
        // The goods list is not requested directly here: the rules answer builds the tabs and then
        // calls `getContentList(0)`, which loads page 1.
        mPresenter.getSelectPromptRule();
        setupScrollViewListener();
        initCarCount();
        initRefreshLayout();
        initContentRecyclerView();

        // The cart answer arrives in `showCartList`, which rebuilds the local cart map and
        // recounts the badge.
        mPresenter.findCar();

        // 获取活动详情
        mPresenter.getActivityDetail(activityId);

    }

    /**
     * Space left for the list below the pinned bar: screen height, minus the toolbar, minus 52dp,
     * minus another 50dp while the discount banner is visible. For example, on a 2000px screen
     * with a 150px toolbar at 3px per dp and the banner visible, the result is 2000 - 150 - 156 -
     * 150 = 1544.
     */
    private int getHeight() {
        return ScreenUtils.getScreenHeight(this) - toolbarHeight - CommonUtils.dp2px(this, 52)
                - (HaiChaMoney.getVisibility() == View.VISIBLE ? CommonUtils.dp2px(this, 50) : 0);
    }

    private void initContentRecyclerView() {
        // 设置con的最小高度
        lin1.post(() -> {
            // Computed once, after the first layout pass, from the banner visibility and toolbar
            // height at that moment; later changes to either do not update this minimum.
            con.setMinHeight(getHeight());
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // With a fixed size, adapter changes no longer re-measure the RecyclerView itself; the
        // data observer registered below makes up for that by requesting layout.
        rvContent.setHasFixedSize(true);
        // The outer `stickyScrollView` does all the scrolling; the list only grows to its full
        // height inside it.
        rvContent.setNestedScrollingEnabled(false);


        // Each clickable view carries a `ListenerData` tag holding the row position and the SKU
        // and goods ids; the click is routed by view id.
        mFullReductionAdapter = new FullReductionAdapter(this, new ArrayList<>(), R.layout.item_car2, view -> {
            FullReductionAdapter.ListenerData data = (FullReductionAdapter.ListenerData) view.getTag();
            int clickPosition = data.getPosition();
            FullReductionAdapter.Data clickGoods = mFullReductionAdapter.getDatas().get(clickPosition);
            switch (view.getId()) {
                // Opens the add-to-cart dialog for the tagged SKU; the goods id is passed as a
                // string.
                case R.id.conViewCar: // 加入购物车

                    new CarAndBuyDialog().newInstance(data.getSquId(), data.getGoodsId() + "").show(getSupportFragmentManager(), "CarAndBuyDialog");
                    break;

                case R.id.rootP: // 跳转商品详情

                    GoodsDetailActivity.startSelf(FullReductionActivity.this, data.getGoodsId());
                    break;
            }
        },2);

        rvContent.setAdapter(mFullReductionAdapter);
        // 监听数据变化，触发重新布局
        mFullReductionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Because the list has a fixed size and sits inside a scroll view, a full change or an
            // append must request layout, or the scroll content keeps its old height.
            @Override
            public void onChanged() {
                super.onChanged();
                rvContent.requestLayout();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                rvContent.requestLayout();
            }
        });
    }

    /**
     * Saves the totals through `UserInfoHelper`, copies each SPU's `totalNum` onto the matching
     * records of the stored page, and then either draws that page for the first time or just
     * redraws the current rows.
     */
    @Override
    public void showTotalSpuNum(TotalSpuNumBean totalSpuNumBean) {
        UserInfoHelper.setTotalSpuNum(this, totalSpuNumBean);

        if (data != null && totalSpuNumBean.getData() != null && totalSpuNumBean.getData().size() > 0) {
            // data holds the page most recently stored by dealFindProdActivity, and is null until
            // the first page arrives. Only the first arrival after a new page shows it; later
            // ones, such as the extra total requests sent from dealEvent, refresh the rows in place.
            for (int i = 0; i < data.getData().getPage().getRecords().size(); i++) {
                for (int j = 0; j < totalSpuNumBean.getData().size(); j++) {
                    // `Objects.equals` treats two null spuIds as equal, and a record without any
                    // match keeps whatever `mTotalSpuNum` it had before.
                    if (Objects.equals(data.getData().getPage().getRecords().get(i).getSpuId(), totalSpuNumBean.getData().get(j).getSpuId())) {
                        data.getData().getPage().getRecords().get(i).setmTotalSpuNum(totalSpuNumBean.getData().get(j).getTotalNum());
                    }
                }
            }
        }
        // 显示数据
        if (goodsPagePending) {
            // The flag is cleared before drawing, so a later totals response for the same page
            // takes the redraw branch instead of appending the page twice.
            goodsPagePending = false;
            showGoodsList(data);
        } else {
            // Reached when the totals request came from `dealEvent` and no new page is waiting.
            mFullReductionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds only the most recent page returned by the server, not the whole list; it is null until
     * the first page arrives.
     */
    private OftenBuyGoodsBean data; // 商品列表数据
    /**
     * Set by `dealFindProdActivity` and cleared by `showTotalSpuNum` just before that page is
     * drawn, so each page is shown only after the totals request for it returns.
     */
    private boolean goodsPagePending = false; // 已存储但尚未显示的页

    /**
     * Converts one server page into adapter rows and updates the paging state, the empty view and
     * the bottom footer.
     */
    private void showGoodsList(OftenBuyGoodsBean oftenBuyGoodsBean) {

        OftenBuyGoodsBean.DataBean.PageBean pageBean = oftenBuyGoodsBean.getData().getPage();
        //当前页的数据
        List<OftenBuyGoodsBean.DataBean.RecordBean> datas = pageBean.getRecords();
        // A page with no records list is treated as an empty page, so the loops below never see
        // null.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // For example, `current` 3 and `pages` 3 means there is nothing more to load; `current` 2
        // and `pages` 3 leaves load-more enabled.
        boolean isNoMore = pageBean.getCurrent() >= pageBean.getPages();

        // Both are finished because the same callback serves pull-to-refresh, load-more and tab or
        // sort changes.
        refreshLayout.finishRefresh(); // 结束下拉刷新
        refreshLayout.finishLoadMore(); // 结束上拉加载

        // On a fresh first page, `huaDong` scrolls back so the list starts right under the pinned
        // bar, but only while that bar is showing.
        if (pageNum == 1) {
            huaDong();
        }

        if (isNoMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // With no results, the old rows are left in the adapter but hidden, and the method returns
        // before `update2`.
        if (pageBean.getTotal() <= 0) { // 显示空页面
            defaultP.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            tvOfterBuyShowCount.setVisibility(View.GONE);// 没有数据时隐藏
            hideLoading();
            return;
        }
        defaultP.setVisibility(View.GONE);

        rvContent.setVisibility(View.VISIBLE);

        // The end-of-list footer appears only once the last page is loaded, by the same test as
        // `isNoMore`.
        if (pageBean.getCurrent() >= pageBean.getPages()) { // 加载完毕
            tvOfterBuyShowCount.setVisibility(View.VISIBLE);
        } else {
            tvOfterBuyShowCount.setVisibility(View.GONE);
        }

        // Every row starts unselected and wraps its server record.
        List<FullReductionAdapter.Data> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            OftenBuyGoodsBean.DataBean.RecordBean recordBean = datas.get(i);
            FullReductionAdapter.Data data = new FullReductionAdapter.Data();
            data.setSelected(false);
            data.setRecordBean(recordBean);
            datas2.add(data);
        }


        // The flag is true only for page 1, so a first page is passed differently from a later
        // page.
        mFullReductionAdapter.update2(datas2, pageBean.getCurrent() == 1);
        // Posted so the loading dialog closes and load-more finishes after the layout pass that
        // measures the new rows.
        rvContent.post(() -> {
            rvContent.requestLayout();
            rvContent.invalidate();
            refreshLayout.finishLoadMore();
            hideLoading();
        });
    }



    @BindView(R.id.defaultP)
    View defaultP;

    @BindView(R.id.tv_often_buy_show_count)
    TextView tvOfterBuyShowCount; // 加载到底部




    /**
     * 设置状态栏为透明，并让内容延伸到状态栏
     */
    private void setupStatusBar() {
        // On Lollipop and newer, the status bar becomes transparent and the layout flags let the
        // content, including the header image, draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // 设置布局延伸到状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }


    private void initCategoryData() {
        categoryList = new ArrayList<>();
        categoryList.add("全部");
        categoryList.add("热销");
        categoryList.add("我买过的");
    }

    private GuiZeAdapter guiZeAdapter;

    /**
     * Four rule cells per row; the tier list is filled by `dealActivityDetail`.
     */
    private void initGuiZeRecyclerView() {
        guiZeAdapter = new GuiZeAdapter();
        guiZeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        guiZeRecyclerView.setAdapter(guiZeAdapter);
    }

    private void initCategoryRecyclerViews() {
        // 第一个TvRecomRecyclerView设置
        huoDongRecomRecyclerViewAdapter = new HuoDongRecomRecyclerViewAdapter();
        // Both strips scroll horizontally and get their data only when `dealSelectPromptRule`
        // runs.
        tvRecomRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tvRecomRecyclerView.setAdapter(huoDongRecomRecyclerViewAdapter);

        // 第二个TvRecomRecyclerView设置
        huoDongRecomRecyclerViewAdapter2 = new HuoDongRecomRecyclerViewAdapter();
        tvRecomRecyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tvRecomRecyclerView2.setAdapter(huoDongRecomRecyclerViewAdapter2);

        // 设置分类点击监听
        setupCategoryClickListeners();
    }

    private void setupCategoryClickListeners() {
        // 第一个recyclerView的点击事件
        huoDongRecomRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both strips report the tapped index to one handler, which updates the selection in
            // each of them.
            updateCategorySelection(position);
        });

        // 第二个recyclerView的点击事件
        huoDongRecomRecyclerViewAdapter2.setOnItemClickListener((adapter, view, position) -> {
            updateCategorySelection(position);
        });
    }

    /**
     * Starts at 0 to match the `getContentList(0)` call made when the tabs first arrive.
     */
    private int oldPosition = 0; // 上一次选中的位置

    /**
     * Ignores a tap on the tab that is already selected; otherwise it updates both strips and
     * reloads the list for the new tab.
     */
    private void updateCategorySelection(int position) {
        if (oldPosition == position) {
            return;
        }

        // A new tab is a new list, so load-more is enabled again after an earlier
        // `finishLoadMoreWithNoMoreData`.
        refreshLayout.resetNoMoreData();

        oldPosition = position;
        // 更新两个适配器的选中状态
        huoDongRecomRecyclerViewAdapter.setSelectPosition(position);
        huoDongRecomRecyclerViewAdapter.notifyDataSetChanged();

        huoDongRecomRecyclerViewAdapter2.setSelectPosition(position);
        huoDongRecomRecyclerViewAdapter2.notifyDataSetChanged();

        // 获取内容列表
        getContentList(position);
    }

    /**
     * Reads the tab from the first adapter, since both strips hold the same list. It applies that
     * tab's sort and tag and shows a sort button only if the tab has sort options, then reloads
     * page 1.
     */
    private void getContentList(int position) {

        GetSelectPromptRuleBean.Data.ContentItem contentItem = huoDongRecomRecyclerViewAdapter.getData().get(position);

        sortField = contentItem.getSortField();
        sortType = contentItem.getSortType();
        // The tab's tag is stored on the goods adapter before the refresh, so rows drawn for the
        // new tab already see it.
        mFullReductionAdapter.tag = contentItem.getTag();

        List<GetSelectPromptRuleBean.Data.ContentItem.SortList> sortList = contentItem.getSortList();
        if (sortList != null && !sortList.isEmpty()) {
            // The sort button appears in whichever bar is on screen: the pinned `lin2` if it is
            // visible, otherwise `lin1`.
            if (lin2.getVisibility() == View.VISIBLE) {
                llFilter.setVisibility(View.GONE);
                llFilter2.setVisibility(View.VISIBLE);
            } else {
                llFilter.setVisibility(View.VISIBLE);
                llFilter2.setVisibility(View.GONE);
            }

            // When a tab has sort options, the first option replaces the tab's own sort and its
            // name becomes the button label; for example, a tab sorted by `pap.id` with options
            // starting at some field X loads page 1 sorted by X.
            sortField = sortList.get(0).getSortField();
            sortType = sortList.get(0).getSortType();

            tvFilter.setText(sortList.get(0).getName());
            tvFilter2.setText(sortList.get(0).getName());
        } else {
            llFilter.setVisibility(View.GONE);
            llFilter2.setVisibility(View.GONE);

            sortField = contentItem.getSortField();
            sortType = contentItem.getSortType();
        }

        onRefresh();
    }

    /**
     * Requests page 1 with the current sort and the discount progress; any loading dialog it opens
     * is closed by `showGoodsList` or `onError`.
     */
    private void onRefresh() {
        // The callers that change the tab or the sort also reset no-more-data before calling this;
        // `onRefresh` itself does not.
        showLoading();
        pageNum = 1;
        mPresenter.getFindProdActivity(activityId, pageNum, pageSize, sortField, sortType);
        // 获取活动算数
        mPresenter.getActivityCalc(activityId);
    }

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;


    @BindView(R.id.ll_filter2)
    LinearLayout llFilter2;
    @BindView(R.id.tv_filter2)
    TextView tvFilter2;

    /**
     * 设置滚动监听
     */
    private void setupScrollViewListener() {
        // Every scroll event updates the toolbar background fade and then checks whether the tab
        // strip has reached the pinned position.
        stickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                handleScrollChange(scrollY);
                handleCategoryVisibility();
            }
        });

        // 等待布局完成后计算工具栏高度
        toolbar.post(() -> {
            // Runs after layout, when the toolbar has a real height; the sticky view pins content
            // at that offset from the top.
            toolbarHeight = toolbar.getHeight();
            stickyTriggerPosition = toolbarHeight;
            stickyScrollView.setStickyTriggerPosition(stickyTriggerPosition);
        });
    }

    /**
     * 处理滚动变化，更新工具栏背景透明度
     */
    private void handleScrollChange(int scrollY) {
        // 计算透明度比例
        float alphaRatio = Math.min(1.0f, (float) scrollY / toolbarHeight);

        // 更新工具栏背景透明度
        handleToolbarBackground(alphaRatio);

        // The alpha is `scrollY / toolbarHeight`, capped at 1. With a 200px toolbar, a scroll of
        // 50 gives 0.25; a scroll of 200 or more gives 1, and only then does the back-to-top
        // button show.
        if (alphaRatio >= 1) {
            fanHuiDingBu.setVisibility(View.VISIBLE);
        } else {
            fanHuiDingBu.setVisibility(View.GONE);
        }
    }


    // 处理工具栏背景透明度
    private void handleToolbarBackground(float alphaRatio) {
        // Starts a new image load on every scroll event. A non-empty `displayPath` always wins;
        // otherwise style 0 uses the green image, style 2 the blue one, and style 1 or any other
        // value the red one.
        if (displayStyle == 0) { // 上下显示时
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                loadAndProcessImage(displayPath, alphaRatio);
            } else { // 无背景图
                loadAndProcessImage(R.mipmap.huo_dong_lv_bg, alphaRatio); // 使用绿色背景图
            }
        } else if (displayStyle == 1) { // 完整显示时
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                loadAndProcessImage(displayPath, alphaRatio);
            } else { // 无背景图
                loadAndProcessImage(R.mipmap.huo_dong_hong_bg, alphaRatio); // 使用红色背景图
            }
        } else if (displayStyle == 2) { // 图片重叠显示时
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                loadAndProcessImage(displayPath, alphaRatio);
            } else { // 无背景图
                loadAndProcessImage(R.mipmap.huo_dong_lan_bg, alphaRatio); // 使用蓝色背景图
            }
        } else { // 默认显示
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                loadAndProcessImage(displayPath, alphaRatio);
            } else { // 无背景图
                loadAndProcessImage(R.mipmap.huo_dong_hong_bg, alphaRatio); // 使用红色背景
            }
        }
    }

    /**
     * 统一处理图片加载和从顶部开始裁剪的逻辑
     */
    private void loadAndProcessImage(Object imageSource, float alphaRatio) {
        // Loads the source once into a throwaway target to learn what kind of drawable it decodes
        // to. Animated GIF and WebP results are then loaded again straight into the toolbar image
        // so they animate; any other result is set directly with a top-aligned crop.
        RequestBuilder<Drawable> requestBuilder;

        if (imageSource instanceof Integer) {
            // 资源ID
            requestBuilder = Glide.with(this).load((Integer) imageSource);
        } else if (imageSource instanceof String) {
            // URL路径
            requestBuilder = Glide.with(this).load((String) imageSource);
        } else {
            // Only a resource id or a string can be loaded; any other source leaves the toolbar
            // image unchanged.
            return;
        }

        // 使用自定义Target来获取Drawable
        requestBuilder.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // 检查是否是GIF
                if (resource instanceof GifDrawable) {
                    // The `alphaRatio` captured when this load began is the one applied, even if
                    // the user has scrolled further since.
                    handleGifImage(imageSource, alphaRatio);
                } else if (resource instanceof WebpDrawable) {
                    handleWebpImage(imageSource, alphaRatio);
                } else {
                    // 处理静态图片
                    handleStaticImage(resource, alphaRatio);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 处理GIF图片
     */
    private void handleGifImage(Object imageSource, float alphaRatio) {
        // Loads a second time with `asGif` into the view and sets the alpha at once; the crop is
        // adjusted in a posted step, since the new drawable may not be in the view yet.
        if (imageSource instanceof Integer) {
            Glide.with(this)
                    .asGif()
                    .load((Integer) imageSource)
                    .into(imgToolbarBg);
        } else {
            Glide.with(this)
                    .asGif()
                    .load((String) imageSource)
                    .into(imgToolbarBg);
        }

        // 设置透明度
        imgToolbarBg.setAlpha(alphaRatio);

        // 设置GIF的裁剪方式
        setupGifForTopCrop();
    }

    /**
     * 处理WebP图片
     */
    private void handleWebpImage(Object imageSource, float alphaRatio) {
        // Same flow as the GIF path, using `asDrawable` so Glide's WebP decoder supplies the
        // animated drawable.
        if (imageSource instanceof Integer) {
            Glide.with(this)
                    .asDrawable()
                    .load((Integer) imageSource)
                    .into(imgToolbarBg);
        } else {
            Glide.with(this)
                    .asDrawable()
                    .load((String) imageSource)
                    .into(imgToolbarBg);
        }

        // 设置透明度
        imgToolbarBg.setAlpha(alphaRatio);

        // 设置WebP的裁剪方式
        setupWebpForTopCrop();
    }

    /**
     * 处理静态图片（PNG、JPEG、WebP等的第一帧）
     */
    private void handleStaticImage(Drawable drawable, float alphaRatio) {
        // The drawable is set before the matrix is built, because `applyTopCropMatrix` reads the
        // size from the view's current drawable.
        imgToolbarBg.setImageDrawable(drawable);

        // 应用矩阵变换从顶部开始显示
        applyTopCropMatrix(imgToolbarBg);
        imgToolbarBg.setAlpha(alphaRatio);
        // Set here too because `applyTopCropMatrix` may wait for layout before it sets the scale
        // type itself.
        imgToolbarBg.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * 应用顶部裁剪矩阵（确保从顶部开始显示）
     */
    private void applyTopCropMatrix(ImageView imageView) {
        // Scales the drawable to cover the view like centerCrop, but anchors it to the top edge
        // instead of centering it vertically.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;

        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // 如果ImageView还没有大小，等待布局完成
        if (imageViewWidth <= 0 || imageViewHeight <= 0) {
            // When the view has not been measured yet, the work is retried once on the next global
            // layout; the listener removes itself first so it runs only once per wait.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyTopCropMatrix(imageView);
                }
            });
            return;
        }

        // 如果图片尺寸无效，直接返回
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            // Drawables with no intrinsic size, such as plain color drawables, report -1 and are
            // left as they are.
            return;
        }

        float scale;
        float dx = 0;

        // 计算缩放比例（centerCrop效果）
        if (drawableWidth * imageViewHeight > imageViewWidth * drawableHeight) {
            // 图片太宽，按高度缩放
            scale = (float) imageViewHeight / (float) drawableHeight;
            // Cross-multiplying compares the aspect ratios without dividing. For a 1080x300 view
            // and a 2000x300 image, 2000·300 > 1080·300, so the scale is 300/300 = 1 and dx is
            // (1080 - 2000) / 2 = -460, which centers the image sideways. A 1080x900 image gives
            // scale 1 with dx 0 and shows its top 300 rows.
            dx = (imageViewWidth - drawableWidth * scale) * 0.5f;
        } else {
            // 图片太高或比例相同，按宽度缩放，不垂直居中，直接从顶部开始
            scale = (float) imageViewWidth / (float) drawableWidth;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds positive offsets; a negative offset is truncated
        // toward zero, so -460 becomes (int) -459.5, which is -459.
        matrix.postTranslate((int) (dx + 0.5f), 0); // 只有水平居中，垂直从顶部开始

        imageView.setImageMatrix(matrix);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * 设置GIF的顶部裁剪方式
     */
    private void setupGifForTopCrop() {
        // 等待GIF加载完成后再设置裁剪方式
        imgToolbarBg.post(() -> {
            // Runs after the queued work on the view. It gives up if the view or the drawable has
            // no size yet, leaving the scale type as it was.
            Drawable drawable = imgToolbarBg.getDrawable();
            if (drawable == null) return;

            int imageViewWidth = imgToolbarBg.getWidth();
            int imageViewHeight = imgToolbarBg.getHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();

            if (imageViewWidth <= 0 || imageViewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
                return;
            }

            // 按宽度缩放
            float scale = (float) imageViewWidth / (float) drawableWidth;

            // 检查缩放后的高度是否超过ImageView高度
            int scaledHeight = (int) (drawableHeight * scale);

            // Scales to the view width. For a 1080x300 view, a 540x400 GIF scales by 2 to 800
            // rows, which is taller than 300, so the matrix keeps its top part; a 540x100 GIF
            // scales to 200 rows and uses FIT_START.
            if (scaledHeight > imageViewHeight) {
                // 图片高于容器，使用矩阵变换实现顶部裁剪
                imgToolbarBg.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                imgToolbarBg.setImageMatrix(matrix);
            } else {
                // 图片不高于容器，使用标准方式
                imgToolbarBg.setScaleType(ImageView.ScaleType.FIT_START);
            }
        });
    }

    /**
     * 设置WebP的顶部裁剪方式
     */
    private void setupWebpForTopCrop() {
        // 等待WebP加载完成后再设置裁剪方式
        imgToolbarBg.post(() -> {
            // Same width-based top crop as the GIF version, applied to the WebP drawable once it
            // is in the view.
            Drawable drawable = imgToolbarBg.getDrawable();
            if (drawable == null) return;

            int imageViewWidth = imgToolbarBg.getWidth();
            int imageViewHeight = imgToolbarBg.getHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();

            if (imageViewWidth <= 0 || imageViewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
                return;
            }

            // 按宽度缩放
            float scale = (float) imageViewWidth / (float) drawableWidth;

            // 检查缩放后的高度是否超过ImageView高度
            int scaledHeight = (int) (drawableHeight * scale);

            if (scaledHeight > imageViewHeight) {
                // 图片高于容器，使用矩阵变换实现顶部裁剪
                imgToolbarBg.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                imgToolbarBg.setImageMatrix(matrix);
            } else {
                // 图片不高于容器，使用标准方式
                imgToolbarBg.setScaleType(ImageView.ScaleType.FIT_START);
            }
        });
    }

    /**
     * 处理分类显示隐藏
     */
    private void handleCategoryVisibility() {
        // 计算分类RecyclerView相对于ScrollView顶部的距离
        int distanceFromTop = stickyScrollView.getDistanceFromTop(tvRecomRecyclerView);

        // The filter button is shown only if the selected tab has sort options; the bounds check
        // covers the case where no tabs have loaded yet.
        int selectPosition = huoDongRecomRecyclerViewAdapter.getSelectPosition();
        List<GetSelectPromptRuleBean.Data.ContentItem> data = huoDongRecomRecyclerViewAdapter.getData();

        boolean sortList = false;

        if (data != null && selectPosition < data.size() && selectPosition >= 0) {
            GetSelectPromptRuleBean.Data.ContentItem contentItem = data.get(selectPosition);

            List<GetSelectPromptRuleBean.Data.ContentItem.SortList> sortList2 = contentItem.getSortList();

            if (sortList2 != null && !sortList2.isEmpty()) {
                sortList = true;
            }
        }

        // Once the tab strip's top is within one toolbar height of the top, the pinned copy `lin2`
        // replaces `lin1`. INVISIBLE keeps `lin1`'s space, so the scroll content does not shift.
        if (distanceFromTop <= toolbarHeight) { // 隐藏
            // The visibility guards make each swap run only when the threshold is crossed, not on
            // every scroll event.
            if (lin2.getVisibility() != View.VISIBLE) {
                lin2.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.INVISIBLE);
                if (sortList) {
                    llFilter2.setVisibility(View.VISIBLE);
                } else {
                    llFilter2.setVisibility(View.GONE);
                }
                llFilter.setVisibility(View.INVISIBLE);
            }
        } else { // 显示
            if (lin1.getVisibility() != View.VISIBLE) {
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                if (sortList) {
                    llFilter.setVisibility(View.VISIBLE);
                } else {
                    llFilter.setVisibility(View.GONE);
                }
                llFilter2.setVisibility(View.GONE);
            }
        }
    }


    // 当lin2显示时
    public void huaDong() {
        // Acts only while the pinned bar is visible; otherwise the list is already below the
        // header and the scroll position is kept.
        if (lin2 == null || lin2.getVisibility() != View.VISIBLE) {
            return;
        }

        int paightH = 357; // 固定值
        // Target offset: 357dp plus the rule grid's height, minus the toolbar. At 3px per dp with
        // a 300px grid and a 150px toolbar, that is 1071 + 300 - 150 = 1221.
        int aaa = CommonUtils.dp2px(this, paightH);
        aaa = guiZeRecyclerView.getHeight() + aaa;
        int total = aaa - toolbarHeight;

        // A zero or negative target leaves the scroll position unchanged.
        if (total > 0) {
            stickyScrollView.scrollTo(0, total);
        }
    }


    /* 购物车数量 */
    @BindView(R.id.carNum)
    TextView carNum;
    @BindView(R.id.gouWuChe)
    ImageView gouWuChe;

    /**
     * Holds the total shown on the badge; it is left unchanged when there is no stored cart map.
     */
    public float count = 0;

    /**
     * Adds up the quantity stored for each cart key and shows it on the badge. The badge is hidden
     * at 0 and shows "999+" above 999; for example, stored counts "2" and "1.5" give 3.5.
     */
    public void initCarCount() {
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (cartMap == null) {
            carNum.setVisibility(View.GONE);
        } else {

            float totalSpuNum = 0;

            for (Map.Entry<String, String> stringStringEntry : cartMap.entrySet()) {

                String cartNumById = CartHelper.getCartNumById(stringStringEntry.getKey());

                if (!TextUtils.isEmpty(cartNumById)) {
                    // Counts are parsed as floats, so fractional quantities add up exactly as
                    // stored; a non-numeric count throws `NumberFormatException`.
                    totalSpuNum = totalSpuNum + Float.valueOf(cartNumById);
                }

            }
            if (totalSpuNum == 0) {
                carNum.setVisibility(View.GONE);
            } else {
                carNum.setVisibility(View.VISIBLE);
                if (totalSpuNum > 999) {
                    carNum.setText("999+");
                } else {
                    carNum.setText(StringUtil.wipeDoubleNumTwo(totalSpuNum + ""));
                }
            }

            count = totalSpuNum; // 显示的数量
        }
    }

    private void initRefreshLayout() {
        // 开启下拉刷新,上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-down reloads page 1 and the activity detail; the discount progress is refreshed
            // through the detail callback, which requests it again.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                showLoading(); // 显示加载框
                mPresenter.getFindProdActivity(activityId, pageNum, pageSize, sortField, sortType);
                // 获取活动详情
                mPresenter.getActivityDetail(activityId);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                showLoading(); // 显示加载框
                // The page number is increased before the request; `onError` takes it back if this
                // load fails, so the same page is asked for again.
                pageNum = pageNum + 1;
                mPresenter.getFindProdActivity(activityId, pageNum, pageSize, sortField, sortType);
            }
        });
    }


    /**
     * The two filter buttons open the same sort popup, anchored under `lin1`'s button for index 0
     * and under `lin2`'s for index 1.
     */
    @OnClick({R.id.back, R.id.gouWuChe, R.id.searchBg, R.id.fanHuiDingBu, R.id.turnHome, R.id.ll_filter, R.id.ll_filter2})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.back: // 返回
                finish();
                break;

            case R.id.searchBg: // 搜索
                SearchActivity.startSelf(this, activityId);
                break;

            // Opens `MainActivity` with index 2 here and index 1 for `turnHome`.
            case R.id.gouWuChe: // 购物车
                MainActivity.startSelf(this, 2);
                break;
            case R.id.fanHuiDingBu: // 返回顶部
                stickyScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.turnHome: // 跳转主页
                MainActivity.startSelf(this, 1);
                break;

            case R.id.ll_filter: {
                showFilterPop(0);
                break;
            }

            case R.id.ll_filter2: {
                showFilterPop(1);
                break;
            }
        }
    }

    /**
     * The detail is fetched again on every resume, so the status, countdown and discount banner
     * are recomputed when the user returns to the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 获取活动详情
        mPresenter.getActivityDetail(activityId);
    }

    /**
     * Ignores empty or failed answers. Otherwise it stores the status, starts the countdown, and
     * styles the title, the period text and the header image by `displayStyle`.
     */
    @Override
    public void dealActivityDetail(ActivityDetailBean activityDetailBean) {
        if (activityDetailBean == null || activityDetailBean.getCode() != 0) {
            return;
        }

        // Status is stored before the calc request goes out, because `dealActivityCalc` reads it
        // to decide whether to show the banner.
        ActivityDetailBean.Data data = activityDetailBean.getData();

        if (data == null) {
            return;
        }

        // 从活动详情中获取status
        status = data.getStatus();
        // 获取活动算数
        mPresenter.getActivityCalc(activityId);
        // 设置规则
        guiZeAdapter.setNewInstance(data.getTieredPriceList());

        // 倒计时显示
        if (data.getStatus() == 2) { // 活动已结束
            // A server status of 2 wins over the dates; otherwise the state comes from the device
            // clock. When either date is missing, the countdown views are left untouched.
            handleActivityStatus(ActivityStatus.ENDED, 0);

        } else if (data.getStartDate() != null && data.getEndDate() != null) {
            long currentTime = System.currentTimeMillis();
            long startTime = data.getStartDate().getTime();
            long endTime = data.getEndDate().getTime();

            if (currentTime < startTime) { // 未开始
                handleActivityStatus(ActivityStatus.NOT_STARTED, startTime - currentTime);
            } else if (currentTime <= endTime) { // 进行中
                // For example, a start time 90 minutes away gives NOT_STARTED with 5,400,000 ms; a
                // start time already passed with the end still ahead counts down to the end.
                handleActivityStatus(ActivityStatus.IN_PROGRESS, endTime - currentTime);
            } else { // 已结束
                handleActivityStatus(ActivityStatus.ENDED, 0);
            }
        }

        // 置红色背景图展示方式 0-上下显示 1-完整显示 2-图片重叠显示
        displayStyle = data.getDisplayStyle();
        displayPath = data.getDisplayPath();

        if (StringUtil.isNotEmpty(data.getActivityName())) {
            // 在活动名称中插入换行符
            String activityNameText = data.getActivityName();
            int nameLength = data.getActivityName().length();
            // Names of 10 to 13 characters break after the 5th, names of 14 to 16 after the 7th,
            // and other lengths stay on one line; a 12-character name becomes 5 characters, a
            // newline, then 7.
            if (nameLength >= 10 && nameLength <= 13) {

                // 在第5个字后面插入\n
                String firstPart = activityNameText.substring(0, 5);
                String secondPart = activityNameText.substring(5);
                // 换行
                activityNameText = firstPart + "\n" + secondPart;

            } else if (nameLength >= 14 && nameLength <= 16) {
                // 在第7个字后面插入\n
                String firstPart = activityNameText.substring(0, 7);
                String secondPart = activityNameText.substring(7);
                // 换行
                activityNameText = firstPart + "\n" + secondPart;
            }

            //红色背景图展示方式 0-上下显示 1-完整显示 2-图片重叠显示
            String strokeColor;
            String mEffectShadowColor;
            // The stroke color follows the style; style 2 has its own blue stroke but shares the
            // shadow with the red styles.
            if (displayStyle == 0) { // 绿色
                strokeColor = "#FF006B08";
                mEffectShadowColor = "#e000491A";
            } else if (displayStyle == 1) { // 红色
                strokeColor = "#FF801415";
                mEffectShadowColor = "#e0830000";
            } else if (displayStyle == 2) { // 蓝色
                strokeColor = "#FF201480";
                mEffectShadowColor = "#e0830000";
            } else {  // 红色
                strokeColor = "#FF801415";
                mEffectShadowColor = "#e0830000";
            }

            activityName.setShadowLayer(12, 0, 6, Color.parseColor(mEffectShadowColor)); // 阴影
            activityName.setStrokeColor(Color.parseColor(strokeColor)); // 描边
            // A new Typeface is built from the asset font on every detail callback, including the
            // ones from `onResume` and the countdown's finish.
            Typeface typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/fzzchjw.ttf"); //设置字体
            activityName.setStrokeTypeface(typeface); // 设置字体
            activityName.setText(activityNameText);
        }


        // A missing date becomes an empty string, so the text still shows the separator between
        // the two parts.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String startDate = data.getStartDate() != null ? simpleDateFormat.format(data.getStartDate()) : "";
        String endDate = data.getEndDate() != null ? simpleDateFormat.format(data.getEndDate()) : "";

        activityTime.setText("活动时间：" + startDate + "-" + endDate); // 活动时间

        //红色背景图展示方式 0-上下显示 1-完整显示 2-图片重叠显示
        if (displayStyle == 0) { // 上下显示
            // A remote image is loaded as the image's content, while the fallback is set as the
            // view's background.
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                Glide.with(this).load(displayPath).into(imgBg);
            } else { // 无背景图
                imgBg.setBackgroundResource(R.mipmap.huo_dong_lv_bg); // 使用绿色背景图
            }
        } else if (displayStyle == 1) { // 完整显示
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                Glide.with(this).load(displayPath).into(imgBg);
            } else { // 无背景图
                imgBg.setBackgroundResource(R.mipmap.huo_dong_hong_bg); // 使用红色背景图
            }
        } else if (displayStyle == 2) { // 图片重叠显示
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                Glide.with(this).load(displayPath).into(imgBg);
            } else { // 无背景图
                imgBg.setBackgroundResource(R.mipmap.huo_dong_lan_bg); // 使用蓝色背景图
            }
        } else { // 默认显示
            if (!TextUtils.isEmpty(displayPath)) { // 有背景图
                Glide.with(this).load(displayPath).into(imgBg);
            } else { // 无背景图
                imgBg.setBackgroundResource(R.mipmap.huo_dong_hong_bg); // 使用红色背景
            }
        }


    }


    /**
     * The rule content is a JSON string whose `tabList` array becomes the tabs; each tab may carry
     * a `sortList` of named sort options.
     */
    @Override
    public void dealSelectPromptRule(GetSelectPromptRuleBean getSelectPromptRuleBean) {

        if (getSelectPromptRuleBean == null || getSelectPromptRuleBean.getData() == null) {
            return;
        }

        try {
            String contentStr = getSelectPromptRuleBean.getData().getContent();
            JSONObject contentJson = new JSONObject(contentStr);

            JSONArray tabListJson = contentJson.getJSONArray("tabList");

            List<GetSelectPromptRuleBean.Data.ContentItem> contentList = new ArrayList<>();
            for (int i = 0; i < tabListJson.length(); i++) {

                JSONObject jsonObject = tabListJson.getJSONObject(i);
                GetSelectPromptRuleBean.Data.ContentItem contentItem = new GetSelectPromptRuleBean.Data.ContentItem();
                // `optString` and `optInt` fill absent keys with an empty string or 0 instead of
                // failing.
                contentItem.setName(jsonObject.optString("name"));
                contentItem.setId(jsonObject.optInt("id"));
                contentItem.setTag(jsonObject.optInt("tag"));
                contentItem.setSortType(jsonObject.optString("sortType"));
                contentItem.setSortField(jsonObject.optString("sortField"));

                // An absent `sortList` or an explicit null leaves the tab without options, which
                // hides its sort button.
                if (jsonObject.has("sortList") && !jsonObject.isNull("sortList")) {
                    JSONArray sortListJson = jsonObject.getJSONArray("sortList");
                    List<GetSelectPromptRuleBean.Data.ContentItem.SortList> sortList = new ArrayList<>();
                    for (int j = 0; j < sortListJson.length(); j++) {
                        JSONObject sortJson = sortListJson.getJSONObject(j);
                        GetSelectPromptRuleBean.Data.ContentItem.SortList sort = new GetSelectPromptRuleBean.Data.ContentItem.SortList();
                        sort.setSortType(sortJson.optString("sortType"));
                        sort.setSortField(sortJson.optString("sortField"));
                        sort.setName(sortJson.optString("name"));
                        sortList.add(sort);
                    }
                    contentItem.setSortList(sortList);
                }

                contentList.add(contentItem);
            }

            // Both strips get the same list, and selecting index 0 matches the initial
            // `oldPosition`.
            huoDongRecomRecyclerViewAdapter.setNewInstance(contentList);
            huoDongRecomRecyclerViewAdapter2.setNewInstance(contentList);
            getContentList(0);

        } catch (JSONException e) {
            // A malformed payload or a missing `tabList` throws before `getContentList` is
            // reached, so the tabs stay empty and no goods page is requested here.
            e.printStackTrace();
        }

    }

    /**
     * The page is not drawn yet: it is kept with the pending flag set, and `showTotalSpuNum` draws
     * it once the totals arrive. If that request fails, the page stays pending until another
     * totals answer comes.
     */
    @Override
    public void dealFindProdActivity(OftenBuyGoodsBean oftenBuyGoodsBean) {
        data = oftenBuyGoodsBean;
        goodsPagePending = true;
        // 获取商品总数
        totalSpuNumPresenter.getTotalSpuNum();
    }

    /**
     * Shows the banner only while the stored status is 1. Type 1 shows the amount still needed and
     * the extra discount, type 2 also shows the discount already earned, and type 3 shows only the
     * earned discount; any other type leaves the previous texts in place.
     */
    @Override
    public void dealActivityCalc(ActivityCalcBean activityCalcBean) {
        if (activityCalcBean == null || activityCalcBean.getCode() != 0) {
            return;
        }

        if (status == 1) { // 进行中
            HaiChaMoney.setVisibility(View.VISIBLE); // 显示还差金额
            if (activityCalcBean.getData().getType() == 1) {
                text1.setText("还差");
                money.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                money.setText(StringUtil.wipeDouble(activityCalcBean.getData().getNextLevelNeed()));
                text2.setText("元，可减" + StringUtil.wipeDouble(activityCalcBean.getData().getNextLevelAdditionalDiscount()) + "元");
            } else if (activityCalcBean.getData().getType() == 2) {
                text1.setText("已减" + StringUtil.wipeDouble(activityCalcBean.getData().getCurrentDiscount()) +  "，还差");
                money.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                money.setText(StringUtil.wipeDouble(activityCalcBean.getData().getNextLevelNeed()));
                text2.setText("元，可减" + StringUtil.wipeDouble(activityCalcBean.getData().getNextLevelAdditionalDiscount()) + "元");
            } else if (activityCalcBean.getData().getType() == 3) {
                money.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text1.setText("已减" + StringUtil.wipeDouble(activityCalcBean.getData().getCurrentDiscount()) + "元");
            }
        } else {
            // For a not-started or ended activity, any answer hides the banner.
            HaiChaMoney.setVisibility(View.GONE); // 隐藏还差金额
        }


    }


    /**
     * 处理活动状态枚举
     *
     * @param status       活动状态
     * @param time 倒计时毫秒数（仅在非已结束状态时使用）
     */
    private void handleActivityStatus(ActivityStatus status, long time) {
        // Ended ignores the time argument; the other two states pass it on as the countdown
        // length.
        switch (status) {
            case NOT_STARTED:
                // 未开始 - 使用倒计时参数
                showActivityNotStarted(time);
                break;

            case IN_PROGRESS:
                // 进行中 - 使用倒计时参数
                showActivityInProgress(time);
                break;

            case ENDED:
                // 已结束
                showActivityEnded();
                break;
        }
    }

    /**
     * 活动未开始状态
     *
     * @param timeMillis 距离开始的倒计时毫秒数
     */
    private void showActivityNotStarted(long timeMillis) {
        // Index 1 makes the countdown write its day count to the not-started layout's day fields.
        conJuKaiShi.setVisibility(View.VISIBLE);
        conJuJieShu.setVisibility(View.GONE);
        conYiJieShu.setVisibility(View.GONE);
        startCountdown(timeMillis, 1);
    }

    /**
     * 活动进行中状态
     *
     * @param timeMillis 距离结束的倒计时毫秒数
     */
    private void showActivityInProgress(long timeMillis) {
        // Index 2 routes the day count to the in-progress fields; hours, minutes and seconds are
        // written to both rows either way.
        startCountdown(timeMillis, 2);

        conJuKaiShi.setVisibility(View.GONE);
        conJuJieShu.setVisibility(View.VISIBLE);
        conYiJieShu.setVisibility(View.GONE);
    }

    /**
     * 活动已结束状态
     */
    private void showActivityEnded() {
        // The running timer is cancelled so its ticks stop, and its finish no longer triggers
        // another detail request.
        if (currentCountDownTimer != null) {
            currentCountDownTimer.cancel();
        }
        conJuKaiShi.setVisibility(View.GONE);
        conJuJieShu.setVisibility(View.GONE);
        conYiJieShu.setVisibility(View.VISIBLE);
    }

    /**
     * 启动或更新倒计时
     *
     * @param timeMillis 倒计时毫秒数
     * @param position   1-未开始 2-进行中
     */
    private void startCountdown(long timeMillis, int position) {
        // 取消之前的倒计时
        if (currentCountDownTimer != null) {
            currentCountDownTimer.cancel();
        }

        // Ticks every second. For 90,061,000 ms remaining, days = 1, the 3,661,000 ms left give 1
        // hour, the 61,000 ms left give 1 minute, and the 1,000 ms left give 1 second.
        currentCountDownTimer = new CountDownTimer(timeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算天、时、分、秒
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (millisUntilFinished % (1000 * 60)) / 1000;

                // Counts of 100 days or more print in full, because %02d only pads to at least two
                // digits.
                if (days > 0) {

                    dayTime.setVisibility(View.VISIBLE);
                    dayTime.setText(String.valueOf(days));

                    if (position == 1) {
                        dayTime.setVisibility(View.VISIBLE);
                        dayTime.setText(String.format("%02d", days));
                        dayText.setVisibility(View.VISIBLE);

                        dayTime2.setVisibility(View.GONE);
                        dayText2.setVisibility(View.GONE);

                    } else if (position == 2) {
                        dayTime2.setVisibility(View.VISIBLE);
                        dayTime2.setText(String.format("%02d", days));
                        dayText2.setVisibility(View.VISIBLE);

                        dayTime.setVisibility(View.GONE);
                        dayText.setVisibility(View.GONE);
                    }

                } else { // 小于1天

                    // Under one day, the day field for the active state shows "00" instead of
                    // disappearing.
                    if (position == 1) {
                        dayTime.setVisibility(View.VISIBLE);
                        dayTime.setText("00");
                        dayText.setVisibility(View.VISIBLE);

                        dayTime2.setVisibility(View.GONE);
                        dayText2.setVisibility(View.GONE);

                    } else if (position == 2) {
                        dayTime2.setVisibility(View.VISIBLE);
                        dayTime2.setText("00");
                        dayText2.setVisibility(View.VISIBLE);

                        dayTime.setVisibility(View.GONE);
                        dayText.setVisibility(View.GONE);
                    }

                }

                // Both rows get the same values; only the row inside the visible status layout is
                // seen.
                timeTime.setText(String.format("%02d", hours));
                timeDivide.setText(String.format("%02d", minutes));
                timeSecond.setText(String.format("%02d", seconds));

                timeTime2.setText(String.format("%02d", hours));
                timeDivide2.setText(String.format("%02d", minutes));
                timeSecond2.setText(String.format("%02d", seconds));
            }

            // At zero the detail is fetched again, so, for example, a not-started activity moves
            // to in-progress with a fresh countdown to its end.
            @Override
            public void onFinish() {
                // 倒计时结束，重新获取活动详情
                mPresenter.getActivityDetail(activityId);
            }
        }.start();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_full_reduction;
    }

    /**
     * Closes the loading dialog and both refresh indicators. A failed load-more takes back its
     * page increment; for example, pageNum 3 drops to 2, so the next load-more asks for page 3
     * again.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (refreshLayout.isLoading() && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Stores the added goods and count in the cart map, then posts an event with position 2, which
     * this activity's own `dealEvent` also receives.
     */
    @Override
    public void addCartCallback() {
        ToastUtil.showToast("添加成功");
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (null == cartMap) {
            cartMap = new HashMap<>();
        }
        cartMap.put(mAddCartGoodsId, mAddCartCount);
        CartHelper.saveCartMap(cartMap);
        EventModel eventModel = new EventModel();
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    @Override
    public void showCartList(CarBean carBean) {
        // The cart map is cleared and rebuilt from the server list. If the answer has no page
        // info, it returns with the map empty and the badge not recounted.
        CartHelper.clearCartMap();

        CarBean.Data data = carBean.getData();
        if (data.pageInfo == null) {
            return;
        }
        List<CarBean.CarGoods> goodsUpdateList = data.pageInfo.getList();

        // A fresh map is created when nothing is stored after the clear.
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (null == cartMap) {
            cartMap = new HashMap<>();
        }

        for (int i = 0; i < goodsUpdateList.size(); i++) {
            CarBean.CarGoods item = goodsUpdateList.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = item.getGoodsCenterInfo();
            // Keys are the goods-center ids, and values are the formatted quantities that
            // `initCarCount` later adds up.
            if (goodsCenterInfo != null) {
                // 商品ID与数量
                cartMap.put(goodsCenterInfo.getId(), StringUtil.wipeDoubleNum(item.getNum()));
            }
        }

        CartHelper.saveCartMap(cartMap);
        initCarCount();
    }


    /**
     * Builds the popup from the selected tab's sort options and shows it under the filter button
     * of the bar given by `a`; it does nothing when the tab has no options.
     */
    private void showFilterPop(int a) {
        int selectPosition = huoDongRecomRecyclerViewAdapter.getSelectPosition();
        List<GetSelectPromptRuleBean.Data.ContentItem> data = huoDongRecomRecyclerViewAdapter.getData();

        List<GetSelectPromptRuleBean.Data.ContentItem.SortList> sortList = null;

        if (data != null && selectPosition < data.size()) {
            GetSelectPromptRuleBean.Data.ContentItem contentItem = data.get(selectPosition);

            sortList = contentItem.getSortList();
        }
        if (sortList == null || sortList.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated layout only serves as the container and is emptied; each option then gets
        // its own inflated copy.
        View contentView = inflater.inflate(R.layout.pop_sku_filter2, null);
        // 计算合适的宽度
        int popupWidth = 72 * dp1;
        CustomPopupWindow window = new CustomPopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 清空内容并添加新的项
        ViewGroup container = (ViewGroup) contentView;
        container.removeAllViews();

        int size = sortList.size();
        for (int i = 0; i < size; i++) {
            GetSelectPromptRuleBean.Data.ContentItem.SortList data2 = sortList.get(i);

            // 创建每个筛选项的视图
            View itemView = LayoutInflater.from(this).inflate(R.layout.pop_sku_filter2, null);

            // 设置点击事件
            TextView tvFilterRecent = itemView.findViewById(R.id.tv_filter_recent);
            tvFilterRecent.setText(data2.getName());
            tvFilterRecent.setOnClickListener(v -> {
                // Picking the current sort only closes the popup. Any other choice updates the
                // sort and both labels, resets no-more-data and reloads page 1.
                window.dismissAlpha();

                String sortFiled = data2.getSortField();
                String sortTyp = data2.getSortType();

                if (Objects.equals(sortFiled, sortField) && Objects.equals(sortTyp, sortType)) {
                    return;
                }

                sortField = sortFiled;
                sortType = sortTyp;

                tvFilter.setText(data2.getName());
                tvFilter2.setText(data2.getName());

                refreshLayout.resetNoMoreData();

                onRefresh();
            });

            // 如果是最后一项，隐藏底部分割线
            if (i == size - 1) {
                // Only the last option hides its divider.
                View divider = itemView.findViewById(R.id.divider);
                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }
            }

            container.addView(itemView);
        }


        // 在点击视图下方显示并从上方进入
        window.showAtViewBottom(a == 0 ? llFilter : llFilter2,
                ScreenUtils.getScreenWidth(this) - (dp1 * 84), // x轴偏移量
                0, // y轴偏移量
                R.style.popup_window_from_top // 从上方进入的动画
        );

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so a later finish cannot call the presenter for a destroyed
        // screen; it is then unregistered from EventBus.
        super.onDestroy();

        // 取消倒计时
        if (currentCountDownTimer != null) {
            currentCountDownTimer.cancel();
            currentCountDownTimer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, because it touches the presenters and, through their answers, the
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel) {
        int position = eventModel.getPosition();
        // Positions 2 and 16 refresh the cart; other positions are ignored.
        if (position == 2 || position == 16) { // 添加购物车
            // Totals are requested again only when the merchant's `getSmartSupplyChain()` is 1;
            // with no page pending, `showTotalSpuNum` then just redraws the current rows.
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) { // 压货助手
                totalSpuNumPresenter.getTotalSpuNum();
            }

            mPresenter.findCar();

            // The discount progress is requested again because a cart change can move the user to
            // another reduction tier.
            mPresenter.getActivityCalc(activityId);
        }

    }
}
