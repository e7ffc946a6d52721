/*
 * Shows a merchant's goods list in one of two modes chosen by fragmentType, and keeps a bottom
 * bar's count and price in step with the selection. It lets the user pick rows, change cart
 * quantities, remove entries and go to checkout. Loading starts at refreshPage; its category
 * response calls onRefresh, and the presenter's list response reaches showGoodsList, which fills
 * the adapter and calls clickItem. clickItem rebuilds mPurchaseBeans from the selection, then
 * totals locally or asks the presenter for a price calculation answered in delCalcSkuCodesBean.
 * The isSelect flag, the static shuaXinKaiShi flag and the last collect response are shared
 * between clicks, presenter callbacks and EventBus events.
 */
package com.galnoza.roulian.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ScreenUtils;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.BatchSpuDeleteBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.bean.page.PurchaseBean;
import com.galnoza.roulian.contract.OftenBuyContract;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.OftenBuyPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.FullReductionActivity;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.SalesDetailActivity;
import com.galnoza.roulian.view.adapter.OftenBuyCategoryFirstAdapter;
import com.galnoza.roulian.view.adapter.OftenBuyGoodsAdapter;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;
import com.galnoza.roulian.widget.CustomPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of both contracts; the presenter created in init delivers list, quantity,
 * deletion, price and user-info results to the overridden callbacks below.
 */
public class OftenBuyFragment extends BaseFragment<OftenBuyPresenter> implements OftenBuyContract.View, TotalSpuNumContract.View {

    /**
     * Bar shown by delCalcSkuCodesBean when the calculation returns a non-empty activity id, with
     * money and text2 inside it. It is hidden when nothing is selected, when the calculation
     * returns no data or no activity id, or when iv_colse is tapped.
     */
    @BindView(R.id.HaiChaMoney)
    ConstraintLayout HaiChaMoney;
    @BindView(R.id.bomP)
    View bomP;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.turnHome2)
    TextView turnHome2;
    @BindView(R.id.defaultP)
    View defaultP;
    /**
     * Footer under the list. In mode 1 it gets the collection count from showUserInfo; in other
     * modes init gives it a fixed text. showGoodsList shows it only once the last page has loaded.
     */
    @BindView(R.id.tv_often_buy_show_count)
    TextView tvOfterBuyShowCount;
    @BindView(R.id.tv_filter2)
    TextView tvFilter2;
    @BindView(R.id.ll_filter2)
    LinearLayout llFilter2;
    @BindView(R.id.payNow)
    TextView payNow;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.selectIcon)
    View selectIcon;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.tv_empty_desc)
    TextView tvEmptyDesc;
    @BindView(R.id.tv_tip)
    TextView tvTip;


    /**
     * Mode read from the arguments in init. A value of 1 shows category chips, the sort popup and
     * item_car rows. Any other value shows the edit toggle, and for smart supply chain merchants
     * item_car2 rows. It is also passed to the adapter and to updateUserSKUCount.
     */
    private int fragmentType = 1;


    @BindView(R.id.con)
    LinearLayout con;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;//排序
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.rv_sku_category)
    RecyclerView rvCategory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.turnHome)
    TextView turnHome;

    /**
     * Page requested next; onRefresh and refreshPage reset it to 1, and onLoadMore increments it
     * before asking the presenter.
     */
    private int mPageNo = 1;
    /**
     * Rows requested per page; with 100 per page, a list of 230 rows takes pages 1, 2 and 3.
     */
    private final int mPageSize = 100;
    /**
     * Selected first-level category id sent with each list request. Null stands for the 全部 chip;
     * showFirstCategory restores null when the stored id no longer appears among the returned
     * categories.
     */
    private String labelL1Id = null;
    private final String sortType = "DESC";
    /**
     * Sort keys offered by the filter popup: tv_filter_recent chooses index 0 and tv_filter_count
     * index 1, and either is sent with sortType DESC.
     */
    private final String[] sortField = {"last_gmt_create", "buy_count"};
    private String mSortField = sortField[0];
    private CustomPopupWindow mPopupWindow;
    private OftenBuyGoodsAdapter mOftenBuyGoodsAdapter;
    /**
     * Purchase lines for the currently selected, available rows. checkAllBtnStatus clears and
     * rebuilds it, delete and payNow treat an empty list as nothing selected, and payNow passes it
     * to SalesDetailActivity.
     */
    private ArrayList<PurchaseBean> mPurchaseBeans = new ArrayList<>();

    /**
     * Total item count text from the last price computation, kept as a string such as "4.5";
     * payNow truncates it to an int when checking the minimum order quantity.
     */
    private String count="0";
    /**
     * Whether the row whose quantity is being changed was selected. When true, modifyCartNum shows
     * the loader and onUpdateUserSKUCount skips its center toast; delCalcSkuCodesBean then shows
     * 添加成功 and sets the flag back to false.
     */
    private boolean isSelect = false;

    /**
     * Static flag set by EventBus event 12; while it is true, taps on select-all and the edit
     * toggle are ignored. It is set back to false by onUpdateUserSKUCount, by the empty-list
     * branch of showGoodsList and by the zero-total branch of computeCountAndPrice.
     */
    public static boolean shuaXinKaiShi=false;
    /**
     * Creates the fragment with its mode stored in the arguments bundle, which init reads back; a
     * fragment without arguments falls back to mode 1.
     */
    public static OftenBuyFragment newInstance(int fragmentType) {
        OftenBuyFragment fragment = new OftenBuyFragment();
        Bundle args = new Bundle();
        args.putInt("fragmentType", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_often_buy;
    }

    /**
     * Setup order matters. The presenter must be attached before refreshPage sends the first
     * request, and initRecyclerView must create the adapter before any response reaches
     * showGoodsList or clickItem.
     */
    @Override
    protected void init() {
        // Pairs with the unregister call in onDestroy, so dealEvent receives EventModel posts only
        // between init and onDestroy.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fragmentType = arguments.getInt("fragmentType");
        } else {
            fragmentType = 1;
        }
        mPresenter = new OftenBuyPresenter();
        mPresenter.attachView(this);
        // The secondary price line starts hidden; delCalcSkuCodesBean and computeCountAndPrice
        // show it only when a presell or discount amount exists.
        price2.setVisibility(View.GONE);
        // 刷新分类
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        //  商品
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(null);//关闭item动画
        initRefreshLayout();
        initRecyclerView();
        // The address text is read from NewHomeFragment and is skipped when empty.
        if (StringUtil.isNotEmpty(NewHomeFragment.addressText) && (address != null)) {
            address.setText(NewHomeFragment.addressText);
        }
        // Starts loading by requesting the categories; the list request follows from
        // showFirstCategory.
        refreshPage();

        // Mode 1 shows the category chips and the sort control, and asks for user info, which
        // fills the footer count. Other modes show the edit toggle and the con bar instead.
        if (fragmentType == 1) {
            rvCategory.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.VISIBLE);
            llFilter2.setVisibility(View.GONE);
            con.setVisibility(View.GONE);
            mPresenter.getUserInfo();
            tvEmptyDesc.setText(getString(R.string.empty_ob_1));
            // Smart supply chain merchants, those whose getSmartSupplyChain() returns 1, do not
            // see the top view in mode 1.
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                top.setVisibility(View.GONE);
            }
        } else {
            rvCategory.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
            llFilter2.setVisibility(View.VISIBLE);
            con.setVisibility(View.VISIBLE);

            // For smart supply chain merchants outside mode 1 the tip starts hidden; showGoodsList
            // later shows or hides it according to the tip returned with each page.
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    tvTip.setVisibility(View.GONE);
                }
            }

            tvEmptyDesc.setText(getString(R.string.empty_ob_2));
            tvOfterBuyShowCount.setText("这是底线～");
        }
        // These merchants get turnHome2, which opens MainActivity on index 1, instead of turnHome,
        // which opens index 0.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            turnHome2.setVisibility(View.VISIBLE);
            turnHome.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh goes through the time-checked onRefresh, and load-more goes through
     * onLoadMore, which advances the page.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener((refreshLayout) -> onRefresh());
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> onLoadMore());
    }


    /**
     * Picks the row layout by merchant type and mode. Smart supply chain merchants use item_car in
     * mode 1 and item_car2 otherwise; all other merchants use item_car. All three click handlers
     * react to the same view ids in the same way.
     */
    private void initRecyclerView() {
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            if (fragmentType == 1) {
                mOftenBuyGoodsAdapter = new OftenBuyGoodsAdapter(getContext(), new ArrayList<>(), R.layout.item_car, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter stores a ListenerData in each clickable view's tag; its
                        // position is used both to read the row here and to address that row in
                        // the presenter callbacks.
                        OftenBuyGoodsAdapter.ListenerData listenerData = (OftenBuyGoodsAdapter.ListenerData) v.getTag();
                        int position = listenerData.getPosition();
                        OftenBuyGoodsAdapter.Data data = mOftenBuyGoodsAdapter.getDatas().get(position);
                        switch (v.getId()) {
                            case R.id.addP: //加数量
                                // Increases are refused with a toast when ListenerData reports
                                // stock exhausted or the purchase limit reached; decreases have no
                                // such check here.
                                if (listenerData.isOver()) {
                                    ToastUtil.showToast("库存不足");
                                    return;
                                }

                                if (listenerData.isBuyLimit()) {
                                    ToastUtil.showToast("本商品限购，剩余可购数量" + listenerData.getBuyLimitNumI());
                                    return;
                                }

                                isSelect = data.isSelected();
                                // The quantity steps by the minimum sale unit: a cart count of 3
                                // with a minimum of 2 becomes 5 here, and the subP branch would
                                // make it 1.
                                modifyCartNum(listenerData.getPosition(), listenerData.getSkuCode(),
                                        listenerData.getCarNumI() + listenerData.getMinSaleNumI());
                                break;
                            case R.id.subP: //减数量
                                isSelect = data.isSelected();
                                modifyCartNum(listenerData.getPosition(), listenerData.getSkuCode(),
                                        listenerData.getCarNumI() - listenerData.getMinSaleNumI());
                                break;
                            case R.id.carCountBtn: //购物车数量
                                isSelect = data.isSelected();
                                showDialog(listenerData.getPosition());
                                break;
                            case R.id.selectBtn: //选择按钮
                                // A row cannot be toggled when its available flag or its available
                                // stock normalizes to "0". checkAllBtnStatus applies the same rule
                                // and also clears any selection on such rows.
                                if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailable()))) {
                                    return;
                                }

                                if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailableStock()))) {
                                    return;
                                }

                                data.setSelected(!data.isSelected());
                                mOftenBuyGoodsAdapter.notifyItemChanged(position);
                                // clickItem recomputes the select-all icon, the purchase list and
                                // the totals after the toggle.
                                clickItem();
                                break;
                            case R.id.rootP: //根布局
                                // Tapping the row body opens the goods detail; conViewCar opens
                                // CarAndBuyDialog with the squ id and the goods id as text.
                                GoodsDetailActivity.startSelf(getContext(), listenerData.getGoodsId());
                                break;
                            case R.id.conViewCar: //查看购物车

                                new CarAndBuyDialog().newInstance(listenerData.getSquId(), listenerData.getGoodsId() + "").show(getChildFragmentManager(), "CarAndBuyDialog");
                                break;
                        }
                    }
                }, fragmentType);
                recyclerView.setAdapter(mOftenBuyGoodsAdapter);
            } else {

                // Same handling as the mode-1 adapter, but the rows use item_car2.
                mOftenBuyGoodsAdapter = new OftenBuyGoodsAdapter(getContext(), new ArrayList<>(), R.layout.item_car2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OftenBuyGoodsAdapter.ListenerData listenerData = (OftenBuyGoodsAdapter.ListenerData) v.getTag();
                        int position = listenerData.getPosition();
                        OftenBuyGoodsAdapter.Data data = mOftenBuyGoodsAdapter.getDatas().get(position);
                        switch (v.getId()) {
                            case R.id.addP: //加数量
                                if (listenerData.isOver()) {
                                    ToastUtil.showToast("库存不足");
                                    return;
                                }

                                if (listenerData.isBuyLimit()) {
                                    ToastUtil.showToast("本商品限购，剩余可购数量" + listenerData.getBuyLimitNumI());
                                    return;
                                }

                                isSelect = data.isSelected();
                                modifyCartNum(listenerData.getPosition(), listenerData.getSkuCode(),
                                        listenerData.getCarNumI() + listenerData.getMinSaleNumI());
                                break;
                            case R.id.subP: //减数量
                                isSelect = data.isSelected();
                                modifyCartNum(listenerData.getPosition(), listenerData.getSkuCode(),
                                        listenerData.getCarNumI() - listenerData.getMinSaleNumI());
                                break;
                            case R.id.carCountBtn: //购物车数量
                                isSelect = data.isSelected();
                                showDialog(listenerData.getPosition());
                                break;
                            case R.id.selectBtn: //选择按钮
                                if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailable()))) {
                                    return;
                                }

                                if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailableStock()))) {
                                    return;
                                }

                                data.setSelected(!data.isSelected());
                                mOftenBuyGoodsAdapter.notifyItemChanged(position);
                                clickItem();
                                break;
                            case R.id.rootP: //根布局
                                GoodsDetailActivity.startSelf(getContext(), listenerData.getGoodsId());
                                break;
                            case R.id.conViewCar: //查看购物车
                                new CarAndBuyDialog().newInstance(listenerData.getSquId(), listenerData.getGoodsId() + "").show(getChildFragmentManager(), "CarAndBuyDialog");
                                break;
                        }
                    }
                }, fragmentType);
                recyclerView.setAdapter(mOftenBuyGoodsAdapter);
            }
        } else {
            // Merchants that are not smart supply chain use item_car in every mode.
            mOftenBuyGoodsAdapter = new OftenBuyGoodsAdapter(getContext(), new ArrayList<>(), R.layout.item_car, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OftenBuyGoodsAdapter.ListenerData listenerData = (OftenBuyGoodsAdapter.ListenerData) v.getTag();
                    int position = listenerData.getPosition();
                    OftenBuyGoodsAdapter.Data data = mOftenBuyGoodsAdapter.getDatas().get(position);
                    switch (v.getId()) {
                        case R.id.addP: //加数量
                            if (listenerData.isOver()) {
                                ToastUtil.showToast("库存不足");
                                return;
                            }

                            if (listenerData.isBuyLimit()) {
                                ToastUtil.showToast("本商品限购，剩余可购数量" + listenerData.getBuyLimitNumI());
                                return;
                            }

                            isSelect = data.isSelected();
                            modifyCartNum(listenerData.getPosition(), listenerData.getSkuCode(),
                                    listenerData.getCarNumI() + listenerData.getMinSaleNumI());
                            break;
                        case R.id.subP: //减数量
                            isSelect = data.isSelected();
                            modifyCartNum(listenerData.getPosition(), listenerData.getSkuCode(),
                                    listenerData.getCarNumI() - listenerData.getMinSaleNumI());
                            break;
                        case R.id.carCountBtn: //购物车数量
                            isSelect = data.isSelected();
                            showDialog(listenerData.getPosition());
                            break;
                        case R.id.selectBtn: //选择按钮
                            if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailable()))) {
                                return;
                            }

                            if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailableStock()))) {
                                return;
                            }

                            data.setSelected(!data.isSelected());
                            mOftenBuyGoodsAdapter.notifyItemChanged(position);
                            clickItem();
                            break;
                        case R.id.rootP: //根布局
                            GoodsDetailActivity.startSelf(getContext(), listenerData.getGoodsId());
                            break;
                        case R.id.conViewCar: //查看购物车
                            new CarAndBuyDialog().newInstance(listenerData.getSquId(), listenerData.getGoodsId() + "").show(getChildFragmentManager(), "CarAndBuyDialog");
                            break;
                    }
                }
            }, fragmentType);
            recyclerView.setAdapter(mOftenBuyGoodsAdapter);

        }






        // selectBoolean starts false for smart supply chain merchants and true for the rest. The
        // ll_filter2 handler flips it, pairing true with the 完成 label and a visible bomP.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            mOftenBuyGoodsAdapter.selectBoolean=false;
            mOftenBuyGoodsAdapter.notifyDataSetChanged();
        }else{
            mOftenBuyGoodsAdapter.selectBoolean=true;
            mOftenBuyGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a single right-side swipe action labeled 取消收藏 and routes its click to the presenter.
     * Results come back through dealDel2 or onCancelCollectSKU, which remove the row at the same
     * position.
     */
    private void initSwipeLayout() {
        // 侧滑菜单样式
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem editItem = new SwipeMenuItem(getContext());
            editItem.setBackground(R.color._FD3E53);
            editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            editItem.setText("取消收藏");
            editItem.setTextColor(mResources.getColor(R.color.white));
            editItem.setTextSize(13);
            // The item fills the row height and is 64 times dp1 wide.
            editItem.setWidth(64 * dp1);
            rightMenu.addMenuItem(editItem);
        };
        recyclerView.setOnItemMenuClickListener((bridge, position) -> {
            bridge.closeMenu();
            // 取消收藏
            if (mOftenBuyGoodsAdapter != null) {
                OftenBuyGoodsBean.DataBean.RecordBean recordBean = mOftenBuyGoodsAdapter.getDatas().get(position).getRecordBean();
                // Smart supply chain merchants remove by spu id through the batch call, sending
                // "-1" as the goods id and the row position so dealDel2 can drop the row. Others
                // cancel the collection by the record id parsed to a long, so "1024" becomes
                // 1024L; a non-numeric id throws NumberFormatException.
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    BatchSpuDeleteBean batchSpuDeleteBean = new BatchSpuDeleteBean();
                    List<String> list = new ArrayList<>();
                    List<String> SpuIds = new ArrayList<>();
                    List<Integer> locations = new ArrayList<>();
                    list.add("-1");
                    SpuIds.add(recordBean.getSpuId());
                    locations.add(position);
                    batchSpuDeleteBean.setGoodIds(list);
                    batchSpuDeleteBean.setSpuIds(SpuIds);
                    mPresenter.batchSpuDelete(locations, batchSpuDeleteBean);
                } else {
                    mPresenter.cancelCollectSKU(position, Long.parseLong(recordBean.getId()));
                }
            }
        });
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
    }

    /**
     * Sends the requested quantity to the presenter together with the row position and the mode;
     * the presenter answers with onUpdateUserSKUCount for that position. The loader appears only
     * when isSelect is true.
     */
    public void modifyCartNum(int position, String skuCode, int carNumI) {

        if (isSelect) {
            showLoading();
        }
        mPresenter.updateUserSKUCount(position, skuCode, carNumI, fragmentType);
    }


    //数量输入弹窗
    public void showDialog(int position) {
        // Opens the number-entry dialog, prefilled from the row's record: minimum step, goods id,
        // current cart count, limit flag, stock and limit amount.
        DialogHelper.CountDialogData data = new DialogHelper.CountDialogData();
        OftenBuyGoodsBean.DataBean.RecordBean goodsInfo =
                mOftenBuyGoodsAdapter.getDatas().get(position).getRecordBean();
        // The step is taken from getOverallSaleNum. Integer.valueOf needs the normalized text to
        // be a whole number, otherwise it throws NumberFormatException.
        data.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(goodsInfo.getOverallSaleNum())));
        data.setGoodsId(goodsInfo.getId());
        data.setCartNum(goodsInfo.getSkuBuyCount());
        data.setIsBuyLimit(goodsInfo.getIsBuyLimit());
        data.setStock(goodsInfo.getAvailableStock());
        data.setBuyLimitNum(StringUtil.wipeDouble(goodsInfo.getBuyLimitNum()));

        DialogHelper.showCountDialog(getActivity(), data, new DialogHelper.CountListener() {
            @Override
            public void onClickConfirm(int carNum) {
                String buyLimitNum = StringUtil.wipeDouble(goodsInfo.getBuyLimitNum());
                String availableStock = StringUtil.wipeDouble(goodsInfo.getAvailableStock());
                double availableStockD = Double.parseDouble(availableStock);
                // The allowed maximum is the stock, or, for a limited item with a limit amount,
                // the smaller of stock and limit, truncated to an int. With stock 10 and limit 4
                // it is 4: entering 6 passes the stock check but gets the limit toast with 4, and
                // entering 12 gets the stock toast.
                int availableStockI = GalnoZaHelper.isLimitBuy(goodsInfo.getIsBuyLimit()) ?
                        (TextUtils.isEmpty(buyLimitNum) ? Double.valueOf(availableStock).intValue() :
                                (new BigDecimal(availableStock).compareTo(new BigDecimal(buyLimitNum)) > 0 ? Double.valueOf(buyLimitNum).intValue() : Double.valueOf(availableStock).intValue()))
                        : Double.valueOf(availableStock).intValue();
                //超出库存限制
                if (carNum > availableStockD) {
                    ToastUtil.showToast("库存不足");
                    return;
                }
                // A fractional stock is truncated here: with stock 7.5, an entry of 7 is accepted
                // and 8 already fails the stock check above.
                if (carNum > availableStockI) {
                    ToastUtil.showToast("本商品限购，剩余可购数量" + availableStockI);
                    return;
                }

                // Only a quantity that passes both checks reaches modifyCartNum; isSelect still
                // holds the value captured when carCountBtn was tapped.
                modifyCartNum(position, goodsInfo.getSkuCode(), carNum);
            }
        });
    }

    /**
     * Both list callbacks render through showGoodsList; only the collect list response is also
     * kept in data for the cart-count event.
     */
    @Override
    public void showOftenBuyList(OftenBuyGoodsBean response) {
        showGoodsList(response);
    }

    /**
     * Last collect list response. dealEvent case 2 updates cart counts on its records, and returns
     * early while it is null or has no records.
     */
    private OftenBuyGoodsBean data;

    @Override
    public void showUserCollectList(OftenBuyGoodsBean response) {
        this.data = response;
        showGoodsList(response);
    }

    /**
     * Writes the confirmed quantity back into the record as text, redraws that row, then runs
     * clickItem so the totals include the new count.
     */
    @Override
    public void onUpdateUserSKUCount(int position, int carNumI) {
        mOftenBuyGoodsAdapter.getDatas().get(position).getRecordBean().setSkuBuyCount("" + carNumI);
        mOftenBuyGoodsAdapter.notifyItemChanged(position);

        // Unselected rows get the success toast here; for selected rows, delCalcSkuCodesBean shows
        // it after the price calculation.
        if (!isSelect) {
            ToastUtil.showToastCenter3("添加成功");
        }

        clickItem();
        shuaXinKaiShi=false;
    }

    /**
     * Removes rows after a batch deletion, using the positions that were sent with the request.
     */
    @Override
    public void dealDel2(List<Integer> locations, BaseBean baseBack) {

        List<OftenBuyGoodsAdapter.Data> data = mOftenBuyGoodsAdapter.getDatas();
        // Positions are removed from last to first because both callers build them in ascending
        // order. With [1, 3], removing 3 first keeps index 1 on the same row; removing 1 first
        // would shift the second target to index 2.
        for (int i = locations.size() - 1; i >= 0; i--) {

            data.remove(locations.get(i).intValue());
            mOftenBuyGoodsAdapter.notifyItemRemoved(locations.get(i).intValue());
        }
        ToastUtil.showToast("已取消收藏");
        clickItem();

        // An emptied list triggers a full reload starting from the categories, so the empty state
        // comes from the server's page data.
        if ((mOftenBuyGoodsAdapter.getDatas() == null) || mOftenBuyGoodsAdapter.getDatas().isEmpty()) {
            refreshPage();
        }
        // An EventModel with position 3 is posted on the default EventBus after the removal, as
        // onCancelCollectSKU also does.
        EventModel eventModel = new EventModel();
        eventModel.setPosition(3);
        EventBus.getDefault().post(eventModel);
    }


    /**
     * Handles the server price calculation requested by computeCountAndPrice. It marks discounted
     * prices on rows and updates the activity bar. It then recomputes the count, total, presell
     * and discount lines for the selected rows.
     */
    @Override
    public void delCalcSkuCodesBean(CalcSkuCodesBean bean) {
        if (isSelect) {
            ToastUtil.showToast("添加成功");
            isSelect = false;
        }

        // With no data the bar is hidden and the totals keep their previous text.
        if (bean == null || bean.getData() == null) {
            HaiChaMoney.setVisibility(View.GONE);
            return;
        }
        // Each row's preferentialPrice2 is cleared first, so rows missing from this response fall
        // back to their preferential price.
        List<OftenBuyGoodsAdapter.Data> datas3 = mOftenBuyGoodsAdapter.getDatas();
        for (OftenBuyGoodsAdapter.Data data : datas3) {
            OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();
            if (recordBean != null) {
                recordBean.setPreferentialPrice2(null); // 清空
            }
        }
        // Stored for the quCouDan tap, which opens FullReductionActivity with it.
        activityId = bean.getData().getActivityId();
        if (!TextUtils.isEmpty(bean.getData().getActivityId())) {

            HaiChaMoney.setVisibility(View.VISIBLE);
            money.setText(StringUtil.wipeDouble(bean.getData().getDiff()));
            text2.setText("元，可减" + StringUtil.wipeDouble(bean.getData().getAdditionalDiscount()) + "元");
        } else {
            HaiChaMoney.setVisibility(View.GONE);
        }

        if (bean.getData().getItems() == null || bean.getData().getItems().isEmpty()) {
        } else {
            List<CalcSkuCodesBean.Data.Item> items = bean.getData().getItems();
            // Each returned item sets its final price on the first row whose record id equals the
            // item's sku id; an item with no matching row changes nothing.
            for (CalcSkuCodesBean.Data.Item item : items) {
                String skuId = item.getSkuId();
                double finalPrice = item.getFinalPrice();
                // 遍历 RecordBean
                for (OftenBuyGoodsAdapter.Data data : datas3) {
                    OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();
                    if (recordBean != null) {
                        String itemSkuId = recordBean.getId();
                        if (skuId.equals(itemSkuId)) {
                            recordBean.setPreferentialPrice2(String.valueOf(finalPrice)); // 设置新价格
                            break; // 找到匹配的项后退出内部循环
                        }
                    }
                }
            }
        }

        // One full redraw after all prices are set, before the totals are summed.
        mOftenBuyGoodsAdapter.notifyDataSetChanged();


        // Totals cover selected rows only, using the discounted price when set. Counts 2 and 1.5
        // at prices 9.5 and 4 give totalCount 3.5 and a totalPrice of 19 + 6 = 25. A row with a
        // presell rule also adds its subtotal to presellPrice.
        BigDecimal totalPrice = new BigDecimal("0");
        float totalCount = 0;

        BigDecimal presellPrice = new BigDecimal("0");
        List<OftenBuyGoodsAdapter.Data> datas = mOftenBuyGoodsAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            OftenBuyGoodsAdapter.Data data = datas.get(i);
//            小计是根据这个计算的
            OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();

            if (data.isSelected()) {
                String skuBuyCount = StringUtil.wipeDoubleNum(recordBean.getSkuBuyCount());
                // Counts that keep a decimal point after normalization are parsed as doubles;
                // whole counts go through Integer, so "3" adds 3.
                if (skuBuyCount.contains(".")) {
                    double singleNum = Double.valueOf(skuBuyCount);
                    totalCount += singleNum;

                    String unitPrice = !TextUtils.isEmpty(recordBean.getPreferentialPrice2()) ? StringUtil.wipeDouble(recordBean.getPreferentialPrice2()) : StringUtil.wipeDouble(recordBean.getPreferentialPrice());
                    BigDecimal smallPrice = new BigDecimal(unitPrice).multiply(new BigDecimal(skuBuyCount));
                    totalPrice = totalPrice.add(smallPrice);
                    if (recordBean.getGoodsRulePresellDTO() != null)
                        presellPrice = presellPrice.add(smallPrice);
                } else {
                    Integer singleNum = Integer.valueOf(skuBuyCount);
                    totalCount += singleNum;

                    String unitPrice = !TextUtils.isEmpty(recordBean.getPreferentialPrice2()) ? StringUtil.wipeDouble(recordBean.getPreferentialPrice2()) : StringUtil.wipeDouble(recordBean.getPreferentialPrice());
                    BigDecimal smallPrice = new BigDecimal(unitPrice).multiply(new BigDecimal(singleNum));
                    totalPrice = totalPrice.add(smallPrice);
                    if (recordBean.getGoodsRulePresellDTO() != null)
                        presellPrice = presellPrice.add(smallPrice);
                }
            }
        }


        // When nothing is counted, the price lines are hidden and the pay button gets the disabled
        // drawable; the adapter and activity-bar updates made above remain.
        if (totalCount <= 0) {
            price.setVisibility(View.GONE);
            price2.setVisibility(View.GONE);
            payNow.setBackground(getResources().getDrawable(R.drawable.shape_purchase_now_disable));
            return;
        }

        // The price line stays hidden while Const.EDIT_FLAG is set.
        if (!Const.EDIT_FLAG)
            price.setVisibility(View.VISIBLE);
        else price.setVisibility(View.GONE);
        // The count and total are formatted by wipeDoubleNumTwo; the count text is also kept in
        // count for the payNow minimum-quantity check.
        String countStr = StringUtil.wipeDoubleNumTwo("" + totalCount);
        String wipeDouble = StringUtil.wipeDoubleNumTwo("" + totalPrice);
        count=countStr;
        String label1 = "共" + countStr + "件，";
        String label2 = "合计:<font color=\"#F65466\">￥<big><b>" + wipeDouble + "</b></big></font>";
        String label3 = "";
        if (presellPrice.floatValue() > 0) label3 = "预售:￥" + presellPrice;
        String label4 = "";
        if (bean.getData().getDiscountTotal() != null && bean.getData().getDiscountTotal() > 0) {
            label4 = "优惠:￥" + StringUtil.wipeDoubleNumTwo("" + bean.getData().getDiscountTotal());
        }

        // Label widths are measured with the price view's own paint, so the fit test below matches
        // what that view draws.
        TextPaint price2Paint = price.getPaint();
        int priceWidth = price.getWidth();
        // Before the first layout the view width is 0, so 1000 px is used as the available width.
        float currentLabel2Width = priceWidth > 0 ? priceWidth : 1000f;
        float labelWidth1 = measureHtmlTextWidth(label1, price2Paint);
        float labelWidth2 = measureHtmlTextWidth(label2, price2Paint);
        float labelWidth3 = measureHtmlTextWidth(label3, price2Paint);
        float labelWidth4 = measureHtmlTextWidth(label4, price2Paint);
        // A 3 dp buffer converted to pixels, e.g. 9 px at density 3, is added to the summed
        // widths.
        float sideSpacingBufferPx = 3f * getResources().getDisplayMetrics().density;

        // The count and total share one line when they fit; otherwise a <br> puts the total on a
        // second line.
        if (labelWidth1 + labelWidth2 + sideSpacingBufferPx <= currentLabel2Width) {
            price.setText(HtmlCompat.fromHtml(label1 + label2, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            price.setText(HtmlCompat.fromHtml(label1 + "<br>" + label2, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // The secondary line holds the presell label and the discount label. Each one measures 0
        // when its text is empty, and that zero width is how its presence is tested.
        StringBuilder priceDouble = new StringBuilder();
        if (labelWidth3 > 0) priceDouble.append(label3);
        if (labelWidth4 > 0) {
            // 检查 priceDouble 是否已有内容
            if (priceDouble.length() > 0) {
                // 检查第一行的总宽度是否能容纳优惠文本
                float line1WidthWithLabel4 = (labelWidth3 > 0 ? labelWidth3 : 0) + sideSpacingBufferPx + labelWidth4;
                // When presell and discount fit side by side they are separated by two spaces;
                // otherwise the discount goes on the next line.
                if (line1WidthWithLabel4 <= currentLabel2Width) {
                    // 在同一行，用两个空格分隔
                    priceDouble.append("  ");
                    priceDouble.append(label4);
                } else {
                    // 不在同一行，换行
                    priceDouble.append("<br>");
                    priceDouble.append(label4);
                }
            } else {
                // priceDouble 为空，label4 是第一行的唯一内容
                priceDouble.append(label4);
            }
        }
        if (priceDouble.length() > 0) {
            price2.setText(HtmlCompat.fromHtml(priceDouble.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            price2.setVisibility(View.VISIBLE);
        } else {
            price2.setVisibility(View.GONE);
        }
        // The pay button gets the enabled drawable only after a positive count.
        payNow.setBackground(getResources().getDrawable(R.drawable.shape_purchase_now));
    }

    /**
     * Activity id from the last calculation; when it is null or empty, quCouDan shows a failure
     * toast instead of navigating.
     */
    private String activityId;

    /**
     * Removes the single uncollected row at the given position. It then follows the same steps as
     * dealDel2: recompute the totals, reload when the list is empty, and post to EventBus.
     */
    @Override
    public void onCancelCollectSKU(int postion, long skuId) {
        mOftenBuyGoodsAdapter.getDatas().remove(postion);
        mOftenBuyGoodsAdapter.notifyItemRemoved(postion);
        ToastUtil.showToast("已取消收藏");
        clickItem();
        if (mOftenBuyGoodsAdapter.getDatas() == null || mOftenBuyGoodsAdapter.getDatas().isEmpty())
            refreshPage();
        EventModel eventModel = new EventModel();
        eventModel.setPosition(3);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Fills the mode-1 footer count, then compares the merchant's current region with the copy
     * kept in Const.
     */
    @Override
    public void showUserInfo(UserBean response) {
        if (fragmentType == 1) {
            tvOfterBuyShowCount.setText("展示最近买的" + response.getData().getCollectionCount() + "个商品～");
        }

        // 校验区域
        UserBean.MerchantInfo merchantInfo = UserInfoHelper.getMerchantInfo();
        // The region key is the city name followed by the sale region name.
        String currentSaleRegionCode = merchantInfo.getCityName() + merchantInfo.getSaleRegionName();

        // When Const.OLD_AREA_NAME is empty, the call only records the name and code; later calls
        // compare against them.
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {

            Const.OLD_AREA_NAME = currentSaleRegionCode;  // 刷新区域名称全局备份变量

            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();  // 刷新区域编号全局备份变量

        } else if (!TextUtils.equals(Const.OLD_AREA_NAME.trim(), currentSaleRegionCode.trim()) ||
                !TextUtils.equals(Const.OLD_AREA_Code, UserInfoHelper.getMerchantInfo().getCode())) {
            // A change in the trimmed name or in the code shows the logout dialog, built from a
            // BaseBean with code 41000 and a re-login message.
            BaseBean baseBack = new BaseBean();
            baseBack.setCode(41000);
            baseBack.setMessage("您的登录已失效\n请重新登录");
            DialogHelper.showLogoutDialog(baseBack);
        }
    }


    /**
     * Builds the category chips with a leading 全部 entry that has no id, and selects the chip
     * matching labelL1Id. It then reloads the first page of the list.
     */
    @Override
    public void showFirstCategory(FirstCategoryBean response) {
        List<FirstCategoryBean.Data> data = response.getData();
        List<OftenBuyCategoryFirstAdapter.Data> list = new ArrayList<>();
        OftenBuyCategoryFirstAdapter.Data data0 = new OftenBuyCategoryFirstAdapter.Data();
        FirstCategoryBean.Data data1 = new FirstCategoryBean.Data();
        data1.setLabel("全部");
        data0.setItem(data1);
        list.add(data0);
        boolean select = false;
        for (int i = 0; i < data.size(); i++) {
            OftenBuyCategoryFirstAdapter.Data d = new OftenBuyCategoryFirstAdapter.Data();
            FirstCategoryBean.Data cate = data.get(i);
            // Objects.equals also matches two nulls, so a category without an id counts as
            // selected while labelL1Id is null.
            boolean b = Objects.equals(cate.getId(), labelL1Id);
            d.setSelect(b);
            d.setItem(cate);
            list.add(d);

            if (b) {
                select = true;
            }
        }

        // If no category matched, 全部 is selected and labelL1Id is reset to null, so the next
        // request is not filtered by an id absent from the list.
        if (select) {
            data0.setSelect(false);
        } else {
            data0.setSelect(true);
            labelL1Id = null;
        }
        // A new adapter replaces the old one on each call and receives this fragment as its host.
        rvCategory.setAdapter(new OftenBuyCategoryFirstAdapter(getActivity(), list, R.layout.item_sku_category, this));

        // The list request runs after the chips exist; it still passes through the 200 ms check in
        // onRefresh.
        onRefresh();
    }

    /**
     * Applies one page of the list: the tip text, the refresh layout's paging state, the empty
     * view and the rows. It then reruns clickItem.
     */
    private void showGoodsList(OftenBuyGoodsBean response) {
        OftenBuyGoodsBean.DataBean data = response.getData();
        OftenBuyGoodsBean.DataBean.PageBean page = data.getPage();

        List<OftenBuyGoodsBean.DataBean.RecordBean> records = page.getRecords();

        // 处理 tip 字段
        String tip = data.getTip();
        if (tip != null && !tip.isEmpty()) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        // On the last page (current >= pages), both refresh and load-more finish with no more
        // data; otherwise the no-more state is reset so loading can continue.
        if (page.getCurrent() >= page.getPages()) {
            refreshLayout.finishRefreshWithNoMoreData();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.resetNoMoreData();
        }

        // With a total of 0 the empty view replaces the list and bars. The adapter keeps its
        // previous rows while hidden, and the method returns before clickItem.
        if (page.getTotal() <= 0) {
            defaultP.setVisibility(View.VISIBLE);

            llFilter2.setVisibility(View.GONE);
            con.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            bomP.setVisibility(View.GONE);

            tvOfterBuyShowCount.setVisibility(View.GONE);
            hideLoading();
            shuaXinKaiShi=false;
            return;
        } else {
            defaultP.setVisibility(View.GONE);
            if (fragmentType != 1) {
                llFilter2.setVisibility(View.VISIBLE);
                con.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.VISIBLE);
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                bomP.setVisibility(View.VISIBLE);
            } else {
                bomP.setVisibility(View.VISIBLE);
            }
            // The select-all icon is reset because every rebuilt row starts unselected.
            selectIcon.setActivated(false);

            // The bottom text shows only on the last page.
            if (page.getCurrent() >= page.getPages()) {
                tvOfterBuyShowCount.setVisibility(View.VISIBLE);
            } else {
                tvOfterBuyShowCount.setVisibility(View.GONE);
            }
        }

        // Page 1 replaces the rows and later pages append to the current rows. For example, page 2
        // with 100 rows after page 1 with 100 gives 200 rows.
        List<OftenBuyGoodsAdapter.Data> datas = new ArrayList<>();
        if (page.getCurrent() != 1) {
            datas.addAll(mOftenBuyGoodsAdapter.getDatas());
        }
        for (int i = 0; i < records.size(); i++) {

            OftenBuyGoodsBean.DataBean.RecordBean recordBean = records.get(i);
            OftenBuyGoodsAdapter.Data d = new OftenBuyGoodsAdapter.Data();
            d.setSelected(false);
            d.setRecordBean(recordBean);
            datas.add(d);
        }

        // The second argument tells the adapter whether this is the first page.
        mOftenBuyGoodsAdapter.update(datas, page.getCurrent() == 1);
        clickItem();

    }

    /**
     * Order matters: checkAllBtnStatus clears selections on unavailable rows and rebuilds
     * mPurchaseBeans before computeCountAndPrice reads the selection.
     */
    public void clickItem() {
        checkAllBtnStatus();
        computeCountAndPrice();
    }

    /**
     * Resets paging and reloads the categories; the list itself reloads from showFirstCategory.
     */
    public void refreshPage() {
        mPageNo = 1;
        mPresenter.getFirstCategory();

        if (StringUtil.isNotEmpty(NewHomeFragment.addressText) && (address != null)) {
            address.setText(NewHomeFragment.addressText);
        }
    }

    /**
     * Reloads page 1 with the current category and sort, ignoring calls that come within 200 ms of
     * the last accepted one. If a call is accepted at time 1000, a call at 1150 is dropped and a
     * call at 1250 is accepted; dropped calls do not move the reference time.
     */
    public void onRefresh() {
        boolean isClick;
        if (time <= 0) {
            time = System.currentTimeMillis();
            isClick = true;
        } else {
            long now = System.currentTimeMillis();
            if (now - time > 200) {
                time = now;
                isClick = true;
            } else {
                isClick = false;
            }
        }

        if (isClick) {
            mPageNo = 1;
            if (CartMainFragment.position == 1)
                showLoading();
            mPresenter.getOftenBuySkus(mPageNo, mPageSize, labelL1Id, sortType, mSortField);
        }
    }

    /**
     * Time in milliseconds of the last accepted onRefresh; 0 means none yet.
     */
    private long time;

    /**
     * Requests the next page with the same filters; showGoodsList appends it because its current
     * page is not 1.
     */
    public void onLoadMore() {
        mPageNo++;
        showLoading();
        mPresenter.getOftenBuySkus(mPageNo, mPageSize, labelL1Id, sortType, mSortField);
    }

    /**
     * Handles a tapped chip. Tapping the chip already selected does nothing, and that includes 全部
     * while labelL1Id is null; any other chip reloads the list with its category.
     */
    public void clickFirstCategory(int position, OftenBuyCategoryFirstAdapter.Data data) {
        String id = data.getItem().getId();
        if (Objects.equals(id, labelL1Id)) return;
        labelL1Id = id;
        onRefresh();

    }

    /**
     * Single handler for the bound buttons; taps on selectAllBtn and ll_filter2 are ignored while
     * shuaXinKaiShi is set.
     */
    @OnClick({R.id.turnHome, R.id.turnHome2, R.id.ll_filter, R.id.quCouDan, R.id.selectAllBtn, R.id.delete, R.id.payNow, R.id.ll_filter2, R.id.iv_colse})
    public void clickEvent(View v) {
        int i = v.getId();
        if (i == R.id.quCouDan) {

            if (StringUtil.isNotEmpty(activityId)) {// 跳转满减活动页
                startActivity(new Intent(getContext(), FullReductionActivity.class).putExtra("activityId", activityId));
            } else {
                ToastUtil.showToast("活动信息获取失败！");
            }
        } else if (i == R.id.turnHome) {
            MainActivity.startSelf(getActivity(), 0);

        } else if (i == R.id.turnHome2) {
            MainActivity.startSelf(getActivity(), 1);
        } else if (i == R.id.selectAllBtn) {

            if (shuaXinKaiShi)
                return;

            clickSelectAll(false);

        } else if (i == R.id.ll_filter) {
            showFilterPop();
        } else if (i == R.id.ll_filter2) {


            if (shuaXinKaiShi)
                return;

            // Entering or leaving edit mode first clears the selection of every selectable row,
            // then flips selectBoolean. True shows 完成 and bomP; false shows 编辑 and hides bomP.
            clickSelectAll(true);
            //这里要变成完成
            mOftenBuyGoodsAdapter.selectBoolean = !mOftenBuyGoodsAdapter.selectBoolean;
            if (mOftenBuyGoodsAdapter.selectBoolean) {
                tvFilter2.setText("完成");
                bomP.setVisibility(View.VISIBLE);
            } else {
                tvFilter2.setText("编辑");
                bomP.setVisibility(View.GONE);
            }
            mOftenBuyGoodsAdapter.notifyDataSetChanged();
        } else if (i == R.id.delete) {
            // The purchase list is rebuilt first because it decides whether anything is selected.
            checkAllBtnStatus();
            if (!mPurchaseBeans.isEmpty()) {
                // Smart supply chain merchants delete by spu id, with "-1" for each goods id;
                // others delete by record id. Positions are collected in ascending order for
                // dealDel2.
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    BatchSpuDeleteBean batchSpuDeleteBean = new BatchSpuDeleteBean();
                    List<String> list = new ArrayList<>();
                    List<String> SpuIds = new ArrayList<>();
                    List<Integer> locations = new ArrayList<>();
                    for (int j = 0; j < mOftenBuyGoodsAdapter.getDatas().size(); j++) {
                        OftenBuyGoodsAdapter.Data data = mOftenBuyGoodsAdapter.getDatas().get(j);
                        if (data.isSelected()) {
                            list.add("-1");
                            SpuIds.add(data.getRecordBean().getSpuId());
                            locations.add(j);
                        }
                    }
                    batchSpuDeleteBean.setGoodIds(list);
                    batchSpuDeleteBean.setSpuIds(SpuIds);
                    mPresenter.batchSpuDelete(locations, batchSpuDeleteBean);

                } else {
                    BatchSpuDeleteBean batchSpuDeleteBean = new BatchSpuDeleteBean();
                    List<String> list = new ArrayList<>();
                    List<Integer> locations = new ArrayList<>();
                    for (int j = 0; j < mOftenBuyGoodsAdapter.getDatas().size(); j++) {
                        OftenBuyGoodsAdapter.Data data = mOftenBuyGoodsAdapter.getDatas().get(j);
                        if (data.isSelected()) {
                            list.add(data.getRecordBean().getId());
                            locations.add(j);
                        }
                    }
                    batchSpuDeleteBean.setGoodIds(list);
                    mPresenter.batchSpuDelete(locations, batchSpuDeleteBean);
                }
            } else {
                ToastUtil.showToast("请先选择要删除的商品");
            }
        } else if (i == R.id.payNow) {
            // The purchase list is rebuilt before checkout so it reflects the current selection
            // and stock.
            checkAllBtnStatus();

            // A sale region show flag of "no" or "NO" blocks checkout with a toast.
            if ("no".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag()) || "NO".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag())) {
                ToastUtil.showToast("当前店铺不支持在线下单，请联系客服人员");
                return;
            }
            if (!mPurchaseBeans.isEmpty()) {
                String systemSync = mPurchaseBeans.get(0).getStorageProperty();
                // For merchants whose system sync is "9", each selected line must share the first
                // line's storage property and meet its minimum sale number.
                if (UserInfoHelper.getMerchantInfo() != null && TextUtils.equals(UserInfoHelper.getMerchantInfo().getSystemSync(), "9")) {
                    for (int ii = 0; ii < mPurchaseBeans.size(); ii++) {
                        PurchaseBean bean = mPurchaseBeans.get(ii);
                        if (!systemSync.equals(bean.getStorageProperty())) {
                            ToastUtil.showToast("常温、鲜品、冻品请不要下在同一订单");
                            return;
                        }
                        // Counts are truncated to ints before comparing, so a buy count of 1.5
                        // against a minimum of 2 is refused.
                        int buyCount = Double.valueOf(bean.getBuyCount()).intValue();
                        int minSaleNum = Double.valueOf(bean.getMinSaleNum()).intValue();
                        if (buyCount < minSaleNum) {
                            ToastUtil.showToast(bean.getSalesPromotionTitle() + "至少购买" + mPurchaseBeans.get(ii).getMinSaleNum() + mPurchaseBeans.get(ii).getDeputyUnit());
                            return;
                        }

                    }

                }

                // When the order quantity flag is 1, the truncated count from the last price
                // computation must reach the required quantity. A count of 4.5 becomes 4 and is
                // refused when 5 is required.
                if (UserInfoHelper.getLoginInfo().getOrderQuantityFlag() == 1) {
                    ArrayList<PurchaseBean> selectedGoods = new ArrayList<>();
                    if (Double.valueOf(count).intValue()>=Double.valueOf(UserInfoHelper.getLoginInfo().getOrderQuantity()).intValue()) {
                        SalesDetailActivity.startSelf(getActivity(), mPurchaseBeans, 1);
                    } else {
                        ToastUtil.showToast("商品数量需满足" + UserInfoHelper.getLoginInfo().getOrderQuantity() + "件，才可以提交订单");
                    }
                } else {
                    SalesDetailActivity.startSelf(getActivity(), mPurchaseBeans, 1);
                }

            } else {
                ToastUtil.showToast("请先选择结算的商品");
            }
        }
        else if (i == R.id.iv_colse) {
            HaiChaMoney.setVisibility(View.GONE);
        }
    }

    /**
     * The popup is built once and reused; each option closes it, and reloads only if the chosen
     * sort differs from the current one.
     */
    private void showFilterPop() {
        if (mPopupWindow == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_sku_filter, null);
            mPopupWindow = new CustomPopupWindow(inflate, 72 * dp1, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            inflate.findViewById(R.id.tv_filter_recent).setOnClickListener(v -> {
                mPopupWindow.dismissAlpha();

                String field = sortField[0];
                if (Objects.equals(field, mSortField)) return;
                mSortField = field;
                onRefresh();

            });

            inflate.findViewById(R.id.tv_filter_count).setOnClickListener(v -> {
                mPopupWindow.dismissAlpha();

                String field = sortField[1];
                if (Objects.equals(field, mSortField)) return;
                mSortField = field;
                onRefresh();
            });
        }
        // Shown below llFilter, with an x offset of the screen width minus 84 times dp1.
        mPopupWindow.showAtViewBottom(llFilter, ScreenUtils.getScreenWidth(getContext()) - 84 * dp1, 0, R.style.popup_window_from_top);

    }

    /**
     * Sets every selectable row to one state. The state is false when called from the edit toggle;
     * otherwise it is the opposite of the select-all icon's current state.
     */
    private void clickSelectAll(boolean isEdit) {
        //全选
        boolean selected = isEdit ? false : !selectIcon.isActivated();
        List<OftenBuyGoodsAdapter.Data> datas = mOftenBuyGoodsAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            OftenBuyGoodsAdapter.Data data = datas.get(i);
            OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();

            // Rows whose stock or available flag normalizes to "0" are skipped and keep their
            // state; checkAllBtnStatus then clears them.
            if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailableStock()))) {
                continue;
            }

            if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailable()))) {
                continue;
            }
            data.setSelected(selected);
        }
        // clickItem runs before the redraw so the icon and the totals match the new selection.
        clickItem();
        mOftenBuyGoodsAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds mPurchaseBeans from the selected rows and sets the select-all icon's activated and
     * enabled states.
     */
    private void checkAllBtnStatus() {
        List<OftenBuyGoodsAdapter.Data> datas = mOftenBuyGoodsAdapter.getDatas();
        mPurchaseBeans.clear();

        boolean selected = true;
        boolean has = false;
        for (int i = 0; i < datas.size(); i++) {
            OftenBuyGoodsAdapter.Data data = datas.get(i);
            OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();

            // Unavailable rows are forced unselected and do not count toward has, so they neither
            // block the all-selected state nor enable the icon.
            if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailableStock()))) {
                data.setSelected(false);
                continue;
            }

            if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailable()))) {
                data.setSelected(false);
                continue;
            }

            // Each selected, available row becomes a PurchaseBean with its id, buy count,
            // normalized storage property, minimum sale number and name spec.
            if (!data.isSelected()) {
                selected = false;
            } else {
                PurchaseBean purchaseBean = new PurchaseBean();
                purchaseBean.setGoodsId(recordBean.getId());

                purchaseBean.setBuyCount(recordBean.getSkuBuyCount());
                purchaseBean.setStorageProperty(StringUtil.wipeDouble(recordBean.getStorageProperty()));
                purchaseBean.setMinSaleNum(recordBean.getMinSaleNum());
                purchaseBean.setSalesPromotionTitle(recordBean.getSkuNameSpec());
                mPurchaseBeans.add(purchaseBean);
            }
            has = true;
        }

        // Three rows, one out of stock and the other two selected, give an icon that is activated
        // and enabled. An empty list, or one with only unavailable rows, gives neither.
        selectIcon.setActivated(selected && has);
        selectIcon.setEnabled(has);
    }

    /**
     * Chooses how the bottom bar is filled. With no selected ids it totals locally; otherwise it
     * asks the presenter for a calculation that ends in delCalcSkuCodesBean.
     */
    private void computeCountAndPrice() {
        List<OftenBuyGoodsAdapter.Data> datas = mOftenBuyGoodsAdapter.getDatas();

        List<String> ids = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            OftenBuyGoodsAdapter.Data data = datas.get(i);
//            小计是根据这个计算的
            OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();
            if (data.isSelected()) {

                if (recordBean != null && recordBean.getId() != null) {

                    ids.add(recordBean.getId());
                }
            }
        }
        // This branch runs when no selected row carries an id. The loop below can therefore count
        // only selected rows lacking one, and with no selection totalCount stays 0.
        if (ids.isEmpty()) {
            HaiChaMoney.setVisibility(View.GONE);

            BigDecimal totalPrice = new BigDecimal("0");
            BigDecimal presellPrice = new BigDecimal("0");
            float totalCount = 0;
            for (int i = 0; i < datas.size(); i++) {
                OftenBuyGoodsAdapter.Data data = datas.get(i);
//            小计是根据这个计算的
                OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();

                if (data.isSelected()) {
                    String skuBuyCount = StringUtil.wipeDoubleNum(recordBean.getSkuBuyCount());
                    if (skuBuyCount.contains(".")) {
                        double singleNum = Double.valueOf(skuBuyCount);
                        totalCount += singleNum;

                        String unitPrice = StringUtil.wipeDouble(recordBean.getPreferentialPrice());
                        BigDecimal smallPrice = new BigDecimal(unitPrice).multiply(new BigDecimal(skuBuyCount));
                        totalPrice = totalPrice.add(smallPrice);
                        if (recordBean.getGoodsRulePresellDTO() != null)
                            presellPrice = presellPrice.add(smallPrice);
                    } else {
                        Integer singleNum = Integer.valueOf(skuBuyCount);
                        totalCount += singleNum;

                        String unitPrice = StringUtil.wipeDouble(recordBean.getPreferentialPrice());
                        BigDecimal smallPrice = new BigDecimal(unitPrice).multiply(new BigDecimal(singleNum));
                        totalPrice = totalPrice.add(smallPrice);
                        if (recordBean.getGoodsRulePresellDTO() != null)
                            presellPrice = presellPrice.add(smallPrice);
                    }
                }
            }
            // A zero total disables the pay button and hides delete. Smart supply chain merchants
            // also lose both price lines; others keep the price line visible with its previous
            // text.
            if (totalCount <= 0) {


                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {

                    payNow.setBackgroundResource(R.drawable.shape_purchase_now_disable);

                    delete.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);   // 半托管不显示价格栏
                    price2.setVisibility(View.GONE);
                    payNow.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.VISIBLE);

                    delete.setVisibility(View.GONE);
                    payNow.setBackgroundResource(R.drawable.shape_purchase_now_disable);
                    payNow.setVisibility(View.VISIBLE);

                }

                // No calculation request is sent in this branch, so the loader is hidden and
                // shuaXinKaiShi is cleared here.
                hideLoading();
                shuaXinKaiShi=false;
            } else {
                price2.setVisibility(View.GONE);

                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    price.setVisibility(View.VISIBLE);

                } else {

                    price.setVisibility(View.VISIBLE);
                }
                String countStr = StringUtil.wipeDoubleNumTwo("" + totalCount);
                String wipeDouble = StringUtil.wipeDoubleNumTwo("" + totalPrice);
                count=countStr;
                String str3 = "共" + countStr + "件，";
                String str4 = "合计:<font color=\"#F65466\">￥<big><b>" + wipeDouble + "</b></big></font>";
                TextPaint price2Paint = price.getPaint();
                int priceWidth = price.getWidth();
                float currentLabel2Width = priceWidth > 0 ? priceWidth : 1000f;
                float labelWidth1 = measureHtmlTextWidth(str3, price2Paint);
                float labelWidth2 = measureHtmlTextWidth(str4, price2Paint);
                float sideSpacingBufferPx = 3f * getResources().getDisplayMetrics().density;
                if (labelWidth1 + labelWidth2 + sideSpacingBufferPx <= currentLabel2Width) {
                    price.setText(HtmlCompat.fromHtml(str3 + str4, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    price.setText(HtmlCompat.fromHtml(str3 + "<br>" + str4, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }

                // Presell is shown as plain text; this branch has no discount label because no
                // calculation result exists.
                if (presellPrice.floatValue() > 0) {
                    String priceDouble = "预售:￥" + presellPrice;
                    price2.setText(priceDouble);
                    price2.setVisibility(View.VISIBLE);
                } else {
                    price2.setVisibility(View.GONE);
                }
                // The pay and delete buttons both get the enabled drawable when a count exists.
                payNow.setBackgroundResource(R.drawable.shape_purchase_now);
                delete.setBackgroundResource(R.drawable.shape_purchase_now);
                hideLoading();
            }

        } else {
//             调用接口。计算优惠,价格
            if (!showLoading) {
                // showLoading records whether this fragment has already raised the loader, so
                // repeated requests do not show it again.
                showLoading();
            }
            // Selected ids are sent comma-joined, e.g. "101,205".
            String join = TextUtils.join(",", ids);
            mPresenter.getCalcSkuCodes(join);
        }

    }


    /**
     * Unregisters from EventBus, matching the registration in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles EventModel posts on the main thread by their position value: 2 syncs cart counts, 11
     * updates the address and 12 forces a list reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        int position = event.getPosition();
        switch (position) {
            // Cart count sync applies only to merchants that are not smart supply chain. It needs
            // the cart map from CartHelper and a stored collect response with records.
            case 2:
                // 加入购物车的事件
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                } else {

                    HashMap<String, String> map = CartHelper.getCartMap();
                    if (map == null) {
                        return;
                    }
                    if (data == null || data.getData() == null || data.getData().getPage() == null || data.getData().getPage().getRecords() == null || data.getData().getPage().getRecords().isEmpty()) {
                        return;
                    }
                    boolean isSet = false;
                    // Each cart entry key is compared with every record id. A match gets the count
                    // from CartHelper.getCartNumById, parsed to a long, and the adapter redraws
                    // only if some record matched.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        for (int i = 0; i < data.getData().getPage().getRecords().size(); i++) {
                            if (Objects.equals(data.getData().getPage().getRecords().get(i).getId(), entry.getKey())) {
                                data.getData().getPage().getRecords().get(i).setmTotalSpuNum(Long.parseLong(CartHelper.getCartNumById(entry.getKey())));
                                isSet = true;
                            }
                        }
                    }
                    if (isSet) {
                        mOftenBuyGoodsAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 11:
                // Shows the region name kept by showUserInfo when it is not empty.
                if (StringUtil.isNotEmpty(Const.OLD_AREA_NAME)) {
                    address.setText(Const.OLD_AREA_NAME);
                }
                break;
            case 12:
                // A position2 of 0 ignores the event. Otherwise the list reloads and shuaXinKaiShi
                // blocks select-all and edit until one of the handlers clears it.
                if (event.getPosition2() == 0) return;
                onRefresh();
                showLoading();
                shuaXinKaiShi=true;
                break;
        }
    }

    // 测量HTML文本的单行宽度

    private float measureHtmlTextWidth(String htmlText, TextPaint paint) {
        // Returns the single-line pixel width of an HTML label drawn with the given paint. Empty
        // text returns 0, which the callers use to detect a missing label.
        if (TextUtils.isEmpty(htmlText)) {
            return 0f;
        }
        Spanned spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT);
        StaticLayout staticLayout = StaticLayout.Builder.obtain(spanned, 0, spanned.length(), paint, Integer.MAX_VALUE)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build();
        return staticLayout.getLineWidth(0);
    }


    @Override
    public void showTotalSpuNum(TotalSpuNumBean response) {

    }

    /**
     * Each time the fragment becomes visible again, user info is requested so the footer count and
     * the region check run again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * True between this fragment's showLoading and hideLoading calls, counting only calls that
     * pass the CartMainFragment.position check.
     */
    boolean showLoading = false;

    /**
     * The loader is raised only when CartMainFragment.position is 1; otherwise the call does
     * nothing and the showLoading flag stays unchanged.
     */
    @Override
    public void showLoading() {
        if (CartMainFragment.position == 1) {
            showLoading = true;
            super.showLoading();
        }
    }

    /**
     * Mirrors showLoading: both hiding the loader and resetting the flag need
     * CartMainFragment.position to be 1.
     */
    @Override
    public void hideLoading() {
        if (CartMainFragment.position == 1) {

            showLoading = false;
            super.hideLoading();
        }
    }
}
