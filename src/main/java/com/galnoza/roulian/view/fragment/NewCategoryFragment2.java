/*
 * Drives a three-level category screen with a vertical first-level list on the left, second-level
 * tabs shown both as a horizontal strip and as a three-column grid that can be toggled, and a list
 * of third-level groups with their goods. Control passes down a chain: init requests first-level
 * categories, showFirstCategory picks a selected id and requests its second level,
 * showSecondCategory selects tab 0 and requests goods, and showSkuList fills the goods list. In
 * smart supply chain mode (merchant value 1), showSkuList asks TotalSpuNumPresenter for purchase
 * totals instead, and showTotalSpuNum merges them into datas before display. The fields param1,
 * position and datas carry the current selection and goods between these callbacks, and cart
 * additions are saved locally and broadcast over EventBus.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.NewCategoryContract2;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.NewCategoryPresenter2;
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.SearchActivity;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;
import com.galnoza.roulian.view.newadapter.NewCategoryLeftAdapter;
import com.galnoza.roulian.view.newadapter.NewCategorySecondAdapter;
import com.galnoza.roulian.view.newadapter.NewCategorySecondGridAdapter;
import com.galnoza.roulian.view.newadapter.NewCategoryThreeTitleAdapter;
import com.galnoza.roulian.widget.DialogItemListener2;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters, NewCategoryPresenter2 for categories, goods, cart and
 * user info and TotalSpuNumPresenter for purchase totals; init attaches both.
 */
public class NewCategoryFragment2 extends BaseFragment<NewCategoryPresenter2> implements NewCategoryContract2.View, TotalSpuNumContract.View {

    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRightTop)
    RecyclerView recyclerViewRightTop;
    @BindView(R.id.recyclerViewRightTop2)
    RecyclerView recyclerViewRightTop2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.defaultP)
    LinearLayout defaultP;
    @BindView(R.id.lin_ref)
    LinearLayout linRef;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.moreSecondCategory)
    View moreSecondCategory;
    private TotalSpuNumPresenter totalSpuNumPresenter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_category2;
    }

    private NewCategoryLeftAdapter mAdapter;
    private NewCategorySecondAdapter mSecondAdapter;
    private NewCategorySecondGridAdapter mSecondGridAdapter;
    private NewCategoryThreeTitleAdapter mThreeTitleAdapter;
    /**
     * Index of the selected second-level tab; it is reset to 0 whenever the first-level selection
     * changes and is used to scroll the tab strip after goods load.
     */
    private int position = 0;
    /**
     * Id of the selected first-level category; it starts empty, is set from the first element of
     * the JSON array argument, and falls back to the first loaded row when empty or not found.
     */
    private String param1 = "";

    /**
     * Sku id and count of the pending add-to-cart request, stored before addCart is called so
     * addCartCallback can write them into the cart map.
     */
    private String mAddCartGoodsId = "";
    private String mAddCartCount = "";

    /**
     * Third-level groups of the selected second-level tab, left after groups with no goods are
     * removed; it is cleared on any tab change and changed in place by showTotalSpuNum and
     * dealEvent.
     */
    private List<ThreeCategoryGoodsBean.Data> datas = new ArrayList<>();


    /**
     * init reads only param1, which must be a JSON array of strings whose first element is a
     * first-level id; for example ["12"] preselects category 12.
     */
    public static NewCategoryFragment2 newInstance(String param1, String param2) {
        NewCategoryFragment2 fragment = new NewCategoryFragment2();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    boolean flag = true;

    @Override
    public void showFirstCategory(FirstCategoryBean bean) {
        // A missing or empty result shows the empty text and stops the chain, so no second-level
        // request is made.
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }
        tv_empty.setVisibility(View.GONE);
        List<FirstCategoryBean.Data> list = bean.getData();
        mAdapter.setNewInstance(list);
        // With a preselected id, the matching row is highlighted and its second level is loaded;
        // for ids [A, B, C] and param1 B, row 1 is selected.
        if (StringUtil.isNotEmpty(param1)) {
            boolean db = false;
            for (int i = 0; i < list.size(); i++) {
                if (Objects.equals(list.get(i).getId(), param1)) {
                    db = true;
                    mAdapter.setPosition(i);
                    mAdapter.notifyDataSetChanged();
                    position = 0;
                    mPresenter.getSecondCategory(param1);
                    break;
                }
            }
            // When the preselected id is not in the list, row 0 is selected, the loading overlay
            // is shown, and param1 is overwritten so later requests use that row.
            if (!db) {
                mAdapter.setPosition(0);
                mAdapter.notifyDataSetChanged();
                position = 0;
                recyclerView.scrollToPosition(0);
                linRef.setVisibility(View.VISIBLE);
                param1 = list.get(0).getId();
                mPresenter.getSecondCategory(param1);
            }
        } else {
            // With no preselection, the second level of the first row is loaded without changing
            // the left adapter's selection.
            param1 = list.get(0).getId();
            mPresenter.getSecondCategory(param1);
        }
    }


    @Override
    public void showSecondCategory(FirstCategoryBean bean) {
        // The strip and the grid both receive the same list and reset to tab 0, then goods for tab
        // 0 are requested; an empty list hides the strip and requests no goods.
        List<FirstCategoryBean.Data> list = bean.getData();
        if (list == null || list.isEmpty()) {
            recyclerViewRightTop.setVisibility(View.GONE);
            return;
        }
        recyclerViewRightTop.setVisibility(View.VISIBLE);
        mSecondAdapter.setNewInstance(list);
        mSecondAdapter.setPosition(0);

        mSecondGridAdapter.setNewInstance(list);
        mSecondGridAdapter.setPosition(0);

        mPresenter.getSkuList(list.get(0).getId());
    }

    @Override
    public void showSkuList(ThreeCategoryGoodsBean bean) {
        // The loading overlay is hidden and any pull-to-refresh is ended first, so both happen
        // even when no goods come back.
        linRef.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        datas = new ArrayList<>();
        datas = bean.getData();

        if (datas == null || datas.isEmpty()) {
            defaultP.setVisibility(View.VISIBLE);
            return;
        }
        //没有商品的三级分类不显示
        for (int i = datas.size() - 1; i >= 0; i--) {
            // Iterating from the end lets remove(i) drop entries without shifting indexes that are
            // still to be visited.
            if (datas.get(i).getGoodsList() == null || datas.get(i).getGoodsList().isEmpty()) {
                datas.remove(i);
            }
        }
        // If every group was dropped, for example three groups that all have empty goods lists,
        // the empty placeholder is shown instead.
        if (datas.isEmpty()) {
            defaultP.setVisibility(View.VISIBLE);
            return;
        }
        defaultP.setVisibility(View.GONE);

        //如果便捷模式需要查询累计采购量
        if (UserInfoHelper.getMerchantInfo() != null &&
                UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            //便捷模式
            totalSpuNumPresenter.getTotalSpuNum();
            // In this mode the adapter is filled later by showTotalSpuNum, once the totals have
            // been merged.
            return;
        }

        mThreeTitleAdapter.setNewInstance(datas);
        recyclerViewRightTop.scrollToPosition(position); //滚动到指定位置
    }

    @Override
    public void showTotalSpuNum(TotalSpuNumBean bean) {
        //便捷模式则展示该字段
        UserInfoHelper.setTotalSpuNum(getContext(), bean);
        // After saving the totals through UserInfoHelper, the method matches them to goods by
        // spuId within one group only: the group at the grid's selected index, or the last group
        // when that index is past the end; with 2 groups and grid position 4, group 1 is updated.
        if (bean.getData() != null && bean.getData().size() > 0) {
            if ((datas.size() - 1) < mSecondGridAdapter.getPosition()) {
                for (int i = 0; i < datas.get(datas.size() - 1).getGoodsList().size(); i++) {
                    for (int j = 0; j < bean.getData().size(); j++) {
                        if (Objects.equals(datas.get(datas.size() - 1).getGoodsList().get(i).getSpuId(),
                                bean.getData().get(j).getSpuId())) {
                            // Every matching pair writes its total, so if the response holds the
                            // same spuId twice the later entry wins.
                            datas.get(datas.size() - 1).getGoodsList().get(i).
                                    setmTotalSpuNum(bean.getData().get(j).getTotalNum());
                        }
                    }
                }
            } else {
                for (int i = 0; i < datas.get(mSecondGridAdapter.getPosition()).getGoodsList().size(); i++) {
                    for (int j = 0; j < bean.getData().size(); j++) {
                        if (Objects.equals(datas.get(mSecondGridAdapter.getPosition()).getGoodsList().get(i).getSpuId(),
                                bean.getData().get(j).getSpuId())) {
                            datas.get(mSecondGridAdapter.getPosition()).getGoodsList().get(i).
                                    setmTotalSpuNum(bean.getData().get(j).getTotalNum());
                        }
                    }
                }
            }
        }

        // This runs whether or not totals came back, so the goods still appear when the totals
        // list is empty.
        mThreeTitleAdapter.setNewInstance(datas);
        mThreeTitleAdapter.notifyDataSetChanged();
        recyclerViewRightTop.scrollToPosition(position); //滚动到指定位置
    }

    @Override
    public void addCartCallback() {
        ToastUtil.showToast("添加成功");
        //保存购物车数量
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        // A null map from CartHelper is replaced with a fresh one, so the first addition is still
        // saved.
        if (cartMap == null) {
            cartMap = new HashMap<>();
        }
        // put replaces any earlier count for the same sku rather than adding to it; adding 3 and
        // then 2 leaves 2.
        cartMap.put(mAddCartGoodsId, mAddCartCount);
        CartHelper.saveCartMap(cartMap);

        // 发送消息
        EventModel eventModel = new EventModel();
        // Position 2 marks a successful cart addition; this fragment's own dealEvent also receives
        // it.
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    @Override
    public void finish() {
        // The loading overlay is hidden only when the goods adapter already holds items; the null
        // checks cover an adapter or overlay that is not set.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (mThreeTitleAdapter != null && linRef != null && mThreeTitleAdapter.getData().size() > 0) {
            linRef.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        // Registration here is paired with unregistering in onDestroy, so dealEvent receives
        // events for the fragment's lifetime.
        EventBus.getDefault().register(this);

        //获取页面传参
        if (getArguments() != null) {
            // This local param1 shadows the field, and only the first element of the parsed JSON
            // array is kept.
            String param1 = getArguments().getString("param1", "");
            if (StringUtil.isNotEmpty(param1)) {
                List<String> list = new Gson().fromJson(param1, new TypeToken<List<String>>() {
                }.getType());
                this.param1 = list.get(0);
            }
        }

        // Both presenters are attached before any request, so their results have a view to report
        // to.
        mPresenter = new NewCategoryPresenter2();
        mPresenter.attachView(this);

        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);

        // showFirstCategory uses mAdapter, which is assigned a few lines below.
        mPresenter.getFirstCategory();

        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewLeft.setAdapter(mAdapter = new NewCategoryLeftAdapter());
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // A click on the row that is already selected does nothing; otherwise the grid closes,
            // the selection moves, the tab position resets to 0, old goods are cleared, and the
            // second level for the new id loads behind the overlay.
            if (mAdapter.getPosition() == i) {
                return;
            }
            recyclerViewRightTop2.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
            //刷新左侧
            mAdapter.setPosition(i);
            mAdapter.notifyDataSetChanged();
            //刷新右侧
            position = 0;
            if (datas != null) {
                datas.clear();
            }
            param1 = mAdapter.getData().get(i).getId();
            mPresenter.getSecondCategory(param1);
            linRef.setVisibility(View.VISIBLE);
        });

        // Item animations are turned off on these three lists, which are redrawn with
        // notifyDataSetChanged on every selection change.
        recyclerViewLeft.setItemAnimator(null);
        recyclerViewRightTop.setItemAnimator(null);
        recyclerView.setItemAnimator(null);

        recyclerViewRightTop.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewRightTop.setAdapter(mSecondAdapter = new NewCategorySecondAdapter());
        // The strip and the grid share adapterClick, which keeps both selections in step.
        mSecondAdapter.setOnItemClickListener((bq, v, i) -> {
            if (datas != null) {
                datas.clear();
            }
            adapterClick(i);
        });

        // The grid shows the same second-level list in three columns, and moreSecondCategory
        // toggles it.
        recyclerViewRightTop2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewRightTop2.setAdapter(mSecondGridAdapter = new NewCategorySecondGridAdapter());
        mSecondGridAdapter.setOnItemClickListener((bq, v, i) -> {
            if (datas != null) {
                datas.clear();
            }
            adapterClick(i);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This pool is also passed to NewCategoryThreeTitleAdapter through its constructor.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setAdapter(mThreeTitleAdapter = new NewCategoryThreeTitleAdapter(recycledViewPool));
        mThreeTitleAdapter.setDialogItemListener(new DialogItemListener2() {
            @Override
            public void clickToAddCar(GoodsItemsBean.Item i) {
                //如果为便捷模式，则弹出
                if (UserInfoHelper.getMerchantInfo() != null &&
                        UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    // In smart supply chain mode, a CarAndBuyDialog keyed by spu id and sku id
                    // replaces the count dialog.
                    CarAndBuyDialog carAndBuyDialog = new CarAndBuyDialog();
                    carAndBuyDialog.newInstance(i.getSpuId(), i.getId())
                            .show(getChildFragmentManager(), "CarAndBuyDialog");
                    return;
                }

                // The count dialog receives stock, purchase limits and the minimum sale quantity,
                // each passed through StringUtil.wipeDouble; the minimum is then parsed with
                // Integer.valueOf.
                DialogHelper.CountDialogData data = new DialogHelper.CountDialogData();
                data.setStock(StringUtil.wipeDouble(i.getAvailableStock()));
                data.setIsBuyLimit(i.getIsBuyLimit());
                data.setResidueBuyLimitNum(i.getResidueBuyLimitNum());
                data.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(i.getOverallSaleNum())));
                String skuId = i.getId();
                data.setGoodsId(skuId);
                data.setBuyLimitNum(StringUtil.wipeDouble(i.getBuyLimitNum()));
                DialogHelper.showCountDialog(getActivity(), data, new DialogHelper.CountListener() {
                    @Override
                    public void onClickConfirm(int count) {
                        // The id and count are stored before the request so addCartCallback can
                        // record them; a second confirm before the callback overwrites them.
                        mAddCartGoodsId = skuId;
                        mAddCartCount = "" + count;
                        mPresenter.addCart(skuId, count);
                    }
                });
            }

            @Override
            public void itemClick(String spuId) {
                // The spuId string is parsed as a long for the detail screen.
                GoodsDetailActivity.startSelf(getContext(), Long.valueOf(spuId));
            }
        });

        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(getResources().getColor(R.color._A7C151)));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // When Const.REFRESH_CATEGORY is set, one pull clears it and ends the refresh without
            // a request; otherwise goods for the selected strip tab are reloaded.
            if (Const.REFRESH_CATEGORY) {
                Const.REFRESH_CATEGORY = false;
                refreshLayout.finishRefresh();
            } else {
                mPresenter.getSkuList(mSecondAdapter.getData().get(mSecondAdapter.getPosition()).getId());
            }
        });
    }

    /**
     * Scrolls the goods list to the top, moves the strip and grid selection to tab i, scrolls the
     * strip to it, closes the grid, shows the overlay, and requests goods for that tab's id.
     */
    private void adapterClick(int i) {
        recyclerView.scrollToPosition(0);
        position = i;
        mSecondAdapter.setPosition(i);
        mSecondGridAdapter.setPosition(i);
        recyclerViewRightTop.scrollToPosition(i);

        mSecondAdapter.notifyDataSetChanged();
        mSecondGridAdapter.notifyDataSetChanged();

        recyclerViewRightTop2.setVisibility(View.GONE);
        linRef.setVisibility(View.VISIBLE);
        mPresenter.getSkuList(mSecondAdapter.getData().get(i).getId());
    }

    @OnClick({R.id.turnHome, R.id.searchBg, R.id.moreSecondCategory})
    public void clickEvent(View view) {
        // turnHome opens MainActivity, searchBg opens SearchActivity, and moreSecondCategory
        // toggles the grid.
        switch (view.getId()) {
            case R.id.moreSecondCategory: {
                if (recyclerViewRightTop2.getVisibility() == View.VISIBLE) {
                    recyclerViewRightTop2.setVisibility(View.GONE);
                } else {
                    recyclerViewRightTop2.setVisibility(View.VISIBLE);
                }
            }
            break;

            case R.id.turnHome: {
                MainActivity.startSelf(getContext());
            }
            break;

            case R.id.searchBg: {
                SearchActivity.startSelf(getActivity());
            }
            break;

            default:
                break;
        }
    }

    /**
     * Parses code as a JSON string array and selects the first-level row whose id equals its first
     * element, reloading its second level; if no row matches, only the grid is closed.
     */
    public void setDingWeiYiJi(String code) {
        recyclerViewRightTop2.setVisibility(View.GONE);
        List<String> idList = new Gson().fromJson(code, new TypeToken<List<String>>() {
        }.getType());
        List<FirstCategoryBean.Data> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            //如果收到的id在一级分类列表中，则定位到该一级分类
            if (Objects.equals(list.get(i).getId(), idList.get(0))) {
                mAdapter.setPosition(i);
                mAdapter.notifyDataSetChanged();
                position = 0;
                recyclerView.scrollToPosition(0);
                param1 = idList.get(0);
                mPresenter.getSecondCategory(param1);
                linRef.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Clearing param1 makes showFirstCategory fall back to the first row; the null checks allow
     * calls before the views or presenter exist.
     */
    public void refreshPage() {
        if (recyclerViewRightTop2 != null)
            recyclerViewRightTop2.setVisibility(View.GONE);
        position = 0;
        param1 = "";
        if (mPresenter != null) {
            mPresenter.getFirstCategory();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }


    @Override
    public void showUserInfo() {
        //验证用户信息
        UserBean.MerchantInfo merchantInfo = UserInfoHelper.getMerchantInfo();
        // City name and sale region name are joined into one string, which is compared with the
        // value saved on the first check.
        String areaName = merchantInfo.getCityName() + merchantInfo.getSaleRegionName();

        //如果用户所属地改变则需要重新登录
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {
            Const.OLD_AREA_NAME = areaName;
            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();
        } else if (!TextUtils.equals(Const.OLD_AREA_NAME.trim(), areaName.trim())
                || !TextUtils.equals(Const.OLD_AREA_Code, UserInfoHelper.getMerchantInfo().getCode())) {
            BaseBean baseBean = new BaseBean();
            baseBean.setCode(41000);
            baseBean.setMessage("您的登录已失效\n请重新登录");
            DialogHelper.showLogoutDialog(baseBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        //2代表添加购物车成功后的更新
        if (event.getPosition() == 2 || event.getPosition() == 16) {
            // Events with position 2 or 16 reset to 0 the totals of the goods in the group at the
            // grid's selected index, then fetch totals again in smart supply chain mode.
            for (int i = 0; i < datas.get(mSecondGridAdapter.getPosition()).getGoodsList().size(); i++) {
                datas.get(mSecondGridAdapter.getPosition()).getGoodsList().get(i).setmTotalSpuNum(0L);
            }
            //如果便捷模式需要查询累计采购量
            if (UserInfoHelper.getMerchantInfo() != null &&
                    UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                //便捷模式
                totalSpuNumPresenter.getTotalSpuNum();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, user info is requested and the first level
        // reloads, which runs the selection chain again with the current param1.
        if (!hidden) {
            //重新显示时验证用户信息
            mPresenter.userInfo(UserInfoHelper.getUserCode());
            mPresenter.getFirstCategory();
        }
    }
}
