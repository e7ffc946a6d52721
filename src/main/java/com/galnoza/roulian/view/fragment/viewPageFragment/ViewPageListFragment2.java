/*
 * Shows one category's goods as a vertical list of groups, with a horizontal tab strip and a
 * folding three-column grid that both mirror the current group. init builds the presenters,
 * adapters and listeners and asks NewCategoryPresenter3 for the list. The answer arrives in
 * showSkuList, which fills the strip and grid right away. When the merchant's
 * getSmartSupplyChain() is 1, it first fetches per-SPU cart totals through TotalSpuNumPresenter,
 * so showTotalSpuNum binds the main list. The shared datas list, the two adapters' selected
 * positions and EventBus codes 2, 16, 18, 21 and 22 tie user scrolling, tab taps, cart adds and
 * neighbouring pages together.
 */
package com.galnoza.roulian.view.fragment.viewPageFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.NewCategoryContract3;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.NewCategoryPresenter3;
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.CommonUtils;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;
import com.galnoza.roulian.view.fragment.BaseFragment;
import com.galnoza.roulian.view.newadapter.NewCategoryThreeTitleAdapter;
import com.galnoza.roulian.view.newadapter.ViewPageSecondAdapter;
import com.galnoza.roulian.view.newadapter.ViewPageSecondGridAdapter;
import com.galnoza.roulian.widget.CustomRecyclerView;
import com.galnoza.roulian.widget.DialogItemListener2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 右侧滑动负责人 显示商品列表
 */
public class ViewPageListFragment2 extends BaseFragment<NewCategoryPresenter3> implements NewCategoryContract3.View, TotalSpuNumContract.View {


    /**
     * Button that opens or closes the lin2 panel of all groups as a grid.
     */
    @BindView(R.id.moreSecondCategory)
    ImageView moreSecondCategory;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.recyclerViewRightTop)
    CustomRecyclerView recyclerViewRightTop;
    /**
     * Three-column grid inside lin2; a tap on one of its cells also closes the panel.
     */
    @BindView(R.id.recyclerViewRightTop2)
    RecyclerView recyclerViewRightTop2;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.defaultP)
    LinearLayout defaultP;
    /**
     * Back-to-top button, shown only while the main list has scrolled more than 2000 px.
     */
    @BindView(R.id.huiDaoDingBu)
    ImageView huiDaoDingBu;

    private ViewPageSecondAdapter mSecondAdapter;
    private ViewPageSecondGridAdapter mSecondGridAdapter;
    private TotalSpuNumPresenter totalSpuNumPresenter;
    /**
     * Groups from the last showSkuList call, with empty groups removed. Index i here is row i of
     * the main list and cell i of the strip and grid, and the scroll listener, dealEvent and
     * showTotalSpuNum all depend on that.
     */
    private List<ThreeCategoryGoodsBean.Data> datas = new ArrayList<>();

    /**
     * Read from the arguments in onCreate and sent with every getSkuList request.
     */
    public String parentId = "";


    /**
     * Filled in by the count dialog's confirm callback before addCart runs, and read back in
     * addCartCallback.
     */
    private String mAddCartGoodsId = "";
    private String mAddCartCount = "";
    private NewCategoryThreeTitleAdapter mThreeTitleAdapter;


    private LinearLayoutManager linearLayoutManager;
    /**
     * Flags and indexes from newInstance; they pick the footer text and whether pull-to-refresh
     * and load-more are enabled.
     */
    private boolean isZuiHouYiGe = false;

    private boolean isZuiHouYiGeFirst = false;
    private int position = 0;
    private int firstPosition = 0;

    @Override
    protected void init() {

        // The list request starts before the adapters below exist, so the views must be ready
        // before any result can arrive.
        mPresenter = new NewCategoryPresenter3();
        mPresenter.attachView(this);
        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);
        showLoading();
        mPresenter.getSkuList(parentId);


        recyclerView.setHasFixedSize(true);  // 如果 Item 高度固定
        // Keeps up to 200 off-screen rows bound, so scrolling back reuses them instead of
        // rebinding.
        recyclerView.setItemViewCacheSize(200);  // 增大缓存

        // 创建 RecycledViewPool
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();


        linearLayoutManager  = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mThreeTitleAdapter = new NewCategoryThreeTitleAdapter(recycledViewPool);
        // Must come before setAdapter; RecyclerView throws if stable ids are switched after an
        // adapter has observers.
        mThreeTitleAdapter.setHasStableIds(true);


        recyclerView.setAdapter(mThreeTitleAdapter);
        // With no animator, the many notifyItemChanged calls below rebind rows in place without
        // the default change fade.
        recyclerView.setItemAnimator(null);


        View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.footer_view, recyclerView, false);

        TextView tvLoadingEnd = footerView.findViewById(R.id.tv_loading_end);
        ImageView image = footerView.findViewById(R.id.image);

        // Relies on isZuiHouYiGe already being read from the arguments in onCreate.
        if (isZuiHouYiGe) {
            tvLoadingEnd.setText("到底啦，看看别的分类吧～");
            image.setVisibility(View.GONE);
        } else {
            tvLoadingEnd.setText("上拉 至下一个分类");
            image.setVisibility(View.VISIBLE);
        }

        mThreeTitleAdapter.setFooterView(footerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set on DRAGGING and cleared only on IDLE, so a fling that follows a drag still
            // counts as user scrolling. Scrolls started by code, such as a tab tap, never set it
            // and so never move the highlight.
            private boolean isUserScrolling = false; // 标志变量，跟踪用户的滚动状态

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true; // 用户开始滚动
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isUserScrolling = false; // 用户停止滚动
                }
            }

            private int lastFirstVisibleItemPosition = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stays -1 only when the layout manager is missing, which keeps the scroll == 0
                // branch from firing.
                int scroll = -1;
                if (linearLayoutManager != null) {
                    scroll = recyclerView.computeVerticalScrollOffset();
                    if (scroll > 2000) {
                        huiDaoDingBu.setVisibility(View.VISIBLE);
                    } else {
                        huiDaoDingBu.setVisibility(View.GONE);
                    }
                }

                // 只有用户滚动时才更新
                if (isUserScrolling) {
                    // At the very top the highlight goes back to group 0. Each adapter is notified
                    // at its old position before setPosition and at its new one after, so both the
                    // old and the new cell redraw.
                    if (scroll == 0) {
                        // 当滚动到顶部时，切换到第一个列表
                        lastFirstVisibleItemPosition = 0;
                        mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                        mSecondGridAdapter.notifyItemChanged(mSecondAdapter.getPosition());

                        mSecondAdapter.setPosition(0);
                        mSecondGridAdapter.setPosition(0);
                        mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                        mSecondGridAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                        recyclerViewRightTop.scrollToPosition(0);
                    } else {
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                        // Acts only when the last visible row is a real group and differs from the
                        // one handled before. Example: the last visible row goes from 2 to 3 while
                        // datas has 5 groups. Cell 2 is repainted, both adapters select 3, and the
                        // strip scrolls to 3. Rows at index 5 or beyond are ignored.
                        if (lastVisibleItemPosition < datas.size() && lastFirstVisibleItemPosition != lastVisibleItemPosition) {
                            lastFirstVisibleItemPosition = lastVisibleItemPosition;
                            mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                            mSecondGridAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                            mSecondAdapter.setPosition(lastVisibleItemPosition);
                            mSecondGridAdapter.setPosition(lastVisibleItemPosition);
                            mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                            mSecondGridAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                            recyclerViewRightTop.scrollToPosition(lastVisibleItemPosition);
                        }
                    }
                }
            }
        });

        mThreeTitleAdapter.setDialogItemListener(new DialogItemListener2() {
            @Override
            public void itemClick(String id) {
                // Long.valueOf throws NumberFormatException if the id is not a whole number.
                GoodsDetailActivity.startSelf(getContext(), Long.valueOf(id));
            }

            @Override
            public void clickToAddCar(GoodsItemsBean.Item itemData) {

                // Merchants whose getSmartSupplyChain() is 1 get the combined cart dialog.
                // Everyone else gets the simple count dialog, which calls addCart directly.
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    CarAndBuyDialog carAndBuyDialog = new CarAndBuyDialog().newInstance(itemData.getSpuId(), itemData.getId());
                    carAndBuyDialog.show(getChildFragmentManager(), "CarAndBuyDialog");

                } else {


                    DialogHelper.CountDialogData dialogData = new DialogHelper.CountDialogData();
                    dialogData.setStock(StringUtil.wipeDouble(itemData.getAvailableStock()));
                    dialogData.setIsBuyLimit(itemData.getIsBuyLimit());
                    dialogData.setResidueBuyLimitNum(itemData.getResidueBuyLimitNum());
                    // Integer.valueOf throws NumberFormatException unless wipeDouble returns a
                    // plain integer string.
                    dialogData.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(itemData.getOverallSaleNum())));
                    final String skuId = itemData.getId();
                    dialogData.setGoodsId(skuId);
                    dialogData.setBuyLimitNum(StringUtil.wipeDouble(itemData.getBuyLimitNum()));
                    DialogHelper.showCountDialog(getActivity(), dialogData, new DialogHelper.CountListener() {
                        @Override
                        public void onClickConfirm(int count) {
                            // Stored here because addCartCallback gets no arguments and must know
                            // which SKU and count succeeded.
                            mAddCartGoodsId = skuId;
                            mAddCartCount = count + "";
                            mPresenter.addCart(skuId, count);
                        }
                    });
                }

            }

        });


        recyclerViewRightTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSecondAdapter = new ViewPageSecondAdapter();
        recyclerViewRightTop.setAdapter(mSecondAdapter);

        // Tapping a tab selects the same index in the strip and the grid, then scrolls the main
        // list to that group.
        mSecondAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
            mSecondAdapter.setPosition(i);
            mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
            mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());
            mSecondGridAdapter.setPosition(i);
            mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());

            // The negative offset puts the group's top row 37 dp, converted to pixels, above the
            // list's top edge. For example, if dp2px returns 111, the first 111 px of the group
            // are scrolled out of view.
            linearLayoutManager.scrollToPositionWithOffset(i, -CommonUtils.dp2px(getContext(), 37));
        });


        recyclerViewRightTop2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing =  getResources().getDimensionPixelSize(R.dimen.dp_12); // in [px]
        recyclerViewRightTop2.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));


        mSecondGridAdapter = new ViewPageSecondGridAdapter();
        recyclerViewRightTop2.setAdapter(mSecondGridAdapter);

        // Same sync as a tab tap, but the grid panel also closes and the strip scrolls so the
        // chosen tab is visible.
        mSecondGridAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
            mSecondAdapter.setPosition(i);
            mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
            mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());
            mSecondGridAdapter.setPosition(i);
            mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());
            lin2.setVisibility(View.GONE);
            recyclerViewRightTop.scrollToPosition(i);
            linearLayoutManager.scrollToPositionWithOffset(i, -CommonUtils.dp2px(getContext(), 37));

        });


        recyclerViewRightTop.setItemAnimator(null);


        // Pull-down ends at once and asks, via event 18 with position2 1, for the previous
        // category's page instead of reloading this one.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh();
            // The flag is set first, so case 18 at either end of the list forwards this event.
            ViewPageListFragment.isShowFragment = true;
            EventModel eventModel = new EventModel();
            eventModel.setPosition(18);
            eventModel.setPosition2(1);
            EventBus.getDefault().post(eventModel);
        });
        refreshLayout.setEnableAutoLoadMore(false);

        // Pull-down is disabled only on the page whose position and firstPosition are both 0.
        if (position == 0 && firstPosition == 0) {
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableRefresh(true);
        }

        // Load-more is disabled only when both last-item flags are true.
        if (isZuiHouYiGe && isZuiHouYiGeFirst) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // Pull-up ends at once and posts event 18 with position2 0, asking for the next category's
        // page.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore();
            ViewPageListFragment.isShowFragment = true;
            EventModel eventModel = new EventModel();
            eventModel.setPosition(18);
            eventModel.setPosition2(0);


            EventBus.getDefault().post(eventModel);

        });

    }


    /**
     * The Integer parameters are unboxed into the Bundle, so passing null throws
     * NullPointerException. The keys must match the ones read in onCreate.
     */
    public static ViewPageListFragment2 newInstance(String parentId, Integer position, boolean isZuihouYiGe, boolean isZuiHouYiGeFirst, Integer firstPosition) {
        ViewPageListFragment2 fragment = new ViewPageListFragment2();
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putBoolean("isZuiHouYiGe", isZuihouYiGe);
        args.putBoolean("isZuiHouYiGeFirst", isZuiHouYiGeFirst);
        args.putInt("position", position);
        args.putInt("firstPosition", firstPosition);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_viewpager_list2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getString("parentId");
            isZuiHouYiGe = getArguments().getBoolean("isZuiHouYiGe");
            position = getArguments().getInt("position");
            firstPosition = getArguments().getInt("firstPosition");
            isZuiHouYiGeFirst = getArguments().getBoolean("isZuiHouYiGeFirst");
        }
        // Paired with the unregister in onDestroy, so events keep arriving while the fragment is
        // alive, even without a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel) {
        // This local position shadows the field, so the field is written as this.position below.
        int position = eventModel.getPosition();
        switch (position) {
            case 2:
            case 16:
                // Event 2, which addCartCallback posts itself, and event 16 zero every cart count.
                // Smart-supply-chain merchants then refetch the counts, and showTotalSpuNum fills
                // them in again.
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).getGoodsList().size(); j++) {
                        datas.get(i).getGoodsList().get(j).setmTotalSpuNum(0);
                    }
                }
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    totalSpuNumPresenter.getTotalSpuNum();
                }
                break;
            case 21:
                Log.e(">>>>>>>>>>>>>>", "dealEvent: "+eventModel.getPosition2()+"....."+this.position);
                // Reloads only the page whose position matches position2 and whose firstPosition
                // matches the Integer in getObj. A null obj would throw NullPointerException on
                // unboxing.
                if (eventModel.getPosition2() == this.position && this.firstPosition == (Integer)eventModel.getObj()) {
                    if (mPresenter != null) {
                        mPresenter.getSkuList(this.parentId);
                        Log.e(">>>>>>>>>>>>>>", "dealEvent: 三级级列表重新获取数据");
                    }
                }
                break;
            // Resets to the first group: both selections go to 0, the grid panel closes, and both
            // lists scroll to the top.
            case 22:

                mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                mSecondAdapter.setPosition(0);
                mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());
                mSecondGridAdapter.setPosition(0);
                mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());
                lin2.setVisibility(View.GONE);
                recyclerViewRightTop.scrollToPosition(0);
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void finish() {
        Log.e(">>>>>>>>>>>>>>", "finish: 3级列表没有改变");
        // Stops any pull or load animation and the loading view when the presenter reports that
        // the list did not change.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
    }

    @Override
    public void finishOne() {

    }

    @Override
    public void finishTwo() {

    }

    @Override
    public void finishThree() {
        Log.e(">>>>>>>>>>>>>>", "finish: 3级列表没有改变");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
    }

    /**
     * Stores the totals in UserInfoHelper, then copies each entry's getTotalNum onto every goods
     * item with the same SPU id. Objects.equals also pairs items whose ids are both null. The loop
     * runs groups times items times totals, and the main list is always rebound, even when no
     * totals came back.
     */
    @Override
    public void showTotalSpuNum(TotalSpuNumBean data) {
        UserInfoHelper.setTotalSpuNum(getContext(), data);
        if (data.getData() != null && data.getData().size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                for (int j = 0; j < datas.get(i).getGoodsList().size(); j++) {
                    for (int k = 0; k < data.getData().size(); k++) {
                        if (Objects.equals(datas.get(i).getGoodsList().get(j).getSpuId(), data.getData().get(k).getSpuId())) {
                            datas.get(i).getGoodsList().get(j).setmTotalSpuNum(data.getData().get(k).getTotalNum());
                        }
                    }
                }
            }

        }
        mThreeTitleAdapter.setNewInstance(datas);
        mThreeTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFirstCategory(FirstCategoryBean firstCategoryBean) {

    }

    @Override
    public void showSecondCategory(FirstCategoryBean data2) {

    }

    @Override
    public void showSkuList(ThreeCategoryGoodsBean data) {
        hideLoading();
        refreshLayout.finishRefresh();
        // A null data list becomes empty, so datas is never null past this point.
        datas = new ArrayList<>();
        datas = data.getData() != null ? data.getData() : new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            // Walks backwards so each removal shifts only indexes that were already checked.
            // Example: with groups [A, empty, B], index 2 keeps B, index 1 is removed, and index 0
            // keeps A.
            for (int i = datas.size() - 1; i >= 0; i--) {
                if (datas.get(i).getGoodsList() == null || datas.get(i).getGoodsList().isEmpty()) {
                    datas.remove(i);
                }
            }
            // Every group was empty, so the placeholder shows and the strip, grid and more button
            // hide.
            if (datas.isEmpty()) {
                defaultP.setVisibility(View.VISIBLE);
                classicsFooter.setBackgroundResource(R.color.defaultColor);
                recyclerViewRightTop.setVisibility(View.GONE);
                moreSecondCategory.setVisibility(View.GONE);
                recyclerViewRightTop2.setVisibility(View.GONE);


            } else {

                recyclerViewRightTop.setVisibility(View.VISIBLE);
                moreSecondCategory.setVisibility(View.VISIBLE);
                recyclerViewRightTop2.setVisibility(View.VISIBLE);

                defaultP.setVisibility(View.GONE);
                classicsFooter.setBackgroundResource(R.color.white);
                // Selection resets to 0 before the new data is bound, so a leftover index from an
                // earlier, longer list is not highlighted.
                mSecondAdapter.setPosition(0);
                mSecondAdapter.setNewInstance(datas);

                mSecondGridAdapter.setPosition(0);
                mSecondGridAdapter.setNewInstance(datas);
                // For smart-supply-chain merchants the main list stays as it was until
                // showTotalSpuNum binds datas with counts merged in.
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    totalSpuNumPresenter.getTotalSpuNum();
                } else {
                    mThreeTitleAdapter.getData().clear();
                    mThreeTitleAdapter.notifyDataSetChanged();
                    mThreeTitleAdapter.setNewInstance(datas);
                }

            }

        } else {
            // Reached only when the server sent no groups at all. This branch leaves
            // recyclerViewRightTop2's visibility unchanged.
            defaultP.setVisibility(View.VISIBLE);
            recyclerViewRightTop.setVisibility(View.GONE);
            moreSecondCategory.setVisibility(View.GONE);
            classicsFooter.setBackgroundResource(R.color.defaultColor);
        }


    }

    @Override
    public void addCartCallback() {
        ToastUtil.showToast("添加成功");
        // The saved cart map is replaced by SKU id, so a second add of the same SKU overwrites the
        // earlier count rather than adding to it.
        HashMap<String, String> cartList = CartHelper.getCartMap();
        if (cartList == null) {
            cartList = new HashMap<>();
        }
        cartList.put(mAddCartGoodsId, mAddCartCount);

        CartHelper.saveCartMap(cartList);
        EventModel eventModel = new EventModel();
        // Event 2 reaches dealEvent in every registered page, including this one, and refreshes
        // their cart counts.
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    @OnClick({R.id.turnHome, R.id.viewDianJiShouQi, R.id.moreSecondCategory, R.id.huiDaoDingBu, R.id.dianJiShouQi})
    public void clickEvent(View view) {

        switch (view.getId()) {
            case R.id.dianJiShouQi:
            case R.id.viewDianJiShouQi:
                lin2.setVisibility(View.GONE);
                break;
            // Does the same reset as event 22 in dealEvent, triggered by the button.
            case R.id.huiDaoDingBu:
                mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());
                mSecondAdapter.setPosition(0);
                mSecondAdapter.notifyItemChanged(mSecondAdapter.getPosition());

                mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());
                mSecondGridAdapter.setPosition(0);
                mSecondGridAdapter.notifyItemChanged(mSecondGridAdapter.getPosition());
                lin2.setVisibility(View.GONE);
                recyclerViewRightTop.scrollToPosition(0);
                recyclerView.scrollToPosition(0);

                break;

            //首页
            case R.id.turnHome:
                MainActivity.startSelf(getContext(), 0);
                break;
            case R.id.moreSecondCategory:
                // Toggles the grid panel; dianJiShouQi and viewDianJiShouQi can only close it.
                if (lin2.getVisibility() == View.VISIBLE) {
                    lin2.setVisibility(View.GONE);
                } else {
                    lin2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showUserInfo() {

    }
}
