/*
 * Shows the merchant's collected goods as a paged, swipe-to-remove list with an edit mode, where
 * rows are selected for deletion or for ordering, and a footer that totals the selected quantity
 * and price. Loading starts in refreshPage, onRefresh or onLoadMore, which ask OftenBuyPresenter
 * for a page of 100. showUserCollectList receives the page; when the merchant's smartSupplyChain
 * flag is 1 it first fetches per-SPU totals from TotalSpuNumPresenter, and showGoodsList then
 * merges the page into the adapter. Row buttons, the count dialog and the swipe menu send
 * cart-count changes or removals to the presenter, whose replies update rows and re-run clickItem
 * to rebuild mPurchaseBeans and the footer from the adapter's selection flags. EventBus events,
 * keyed by their position value, refresh cart numbers, leave edit mode, update the address label
 * or reload the list.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.galnoza.roulian.bean.OftenBuyGoodsBean.DataBean.RecordBean;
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
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.SalesDetailActivity;
import com.galnoza.roulian.view.adapter.OftenBuyCategoryFirstAdapter2;
import com.galnoza.roulian.view.adapter.OftenBuyGoodsAdapter2;
import com.galnoza.roulian.view.adapter.OftenBuyGoodsAdapter2.Data;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;
import com.galnoza.roulian.widget.CustomPopupWindow;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: the collected-list presenter held in mPresenter and the
 * SPU-total presenter below. Several answers depend on whether the merchant's smartSupplyChain
 * flag equals 1, and that flag is read again at each use.
 */
public class OftenBuyFragment2 extends BaseFragment<OftenBuyPresenter> implements OftenBuyContract.View, TotalSpuNumContract.View {
    /**
     * Attached in init. In supply-chain mode it is asked for per-SPU totals, and its answer
     * arrives in showTotalSpuNum.
     */
    private TotalSpuNumPresenter totalSpuNumPresenter;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_often_buy_show_count)
    TextView tvOfterBuyShowCount;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.top)
    View top;

    @BindView(R.id.con)
    LinearLayout con;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    @BindView(R.id.ll_filter2)
    LinearLayout llFilter2;

    @BindView(R.id.tv_filter2)
    TextView tvFilter2;

    @BindView(R.id.rv_sku_category)
    RecyclerView rvCategory;

    @BindView(R.id.bomP)
    View bomP;

    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.selectIcon)
    View selectIcon;

    @BindView(R.id.payNow)
    TextView payNow;

    @BindView(R.id.tv_empty_desc)
    TextView tvEmptyDesc;

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.defaultP)
    View defaultP;

    @BindView(R.id.turnHome)
    TextView turnHome;

    @BindView(R.id.turnHome2)
    TextView turnHome2;


    /**
     * Built once in initRecyclerView, before the first refreshPage call. clickSelectAll,
     * checkAllBtnStatus and computeCountAndPrice all dereference it without a null check, so it
     * must exist before any of them run.
     */
    private OftenBuyGoodsAdapter2 mOftenBuyGoodsAdapter;
    /**
     * The last collected-list response. showTotalSpuNum writes per-SPU totals into its records,
     * and dealEvent case 2 patches cart numbers into the same records.
     */
    private OftenBuyGoodsBean data;

    /**
     * Set to 1 by refreshPage and onRefresh, and raised by one in onLoadMore before each request.
     */
    private int mPageNo = 1;
    private final int mPageSize = 100;
    private CustomPopupWindow mPopupWindow;

    /**
     * Id of the selected first-level category. Null means the leading "全部" entry is selected.
     */
    private String labelL1Id = null;

    private final String sortType = "DESC";
    private final String sortField[] = {"last_gmt_create", "buy_count"};
    private String mSortField = sortField[0];//主要筛选状态
    /**
     * Rebuilt from the selected rows on each checkAllBtnStatus call, and read by the delete and
     * payNow buttons.
     */
    private ArrayList<PurchaseBean> mPurchaseBeans = new ArrayList<>();
    /**
     * Formatted total quantity of the selected rows. computeCountAndPrice writes it only when that
     * total is above zero. The payNow branch compares it against the account's order-quantity
     * minimum.
     */
    private String count = "0";

    /**
     * 刷新后，处于编辑状态时是否保留底部栏
     */
    private boolean delShuaXin = false;

    /**
     * 供应链模式下，商品总数返回后是否需要显示收藏列表
     */
    private boolean mListPending = false;

    /**
     * Stores fragmentType under the "fragmentType" key in the arguments Bundle before returning
     * the new fragment.
     */
    public static OftenBuyFragment2 newInstance(int fragmentType) {
        OftenBuyFragment2 fragment = new OftenBuyFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", fragmentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_often_buy;
    }

    @Override
    protected void init() {
        // Unregistered in onDestroy. Between the two calls, dealEvent receives EventModel posts on
        // the main thread.
        EventBus.getDefault().register(this);
        getArguments();
        mPresenter = new OftenBuyPresenter();
        mPresenter.attachView(this);
        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);

        // Category chips scroll horizontally, and the goods list scrolls vertically.
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRefreshLayout();
        // Must run before refreshPage. refreshPage calls clickSelectAll, which reads the adapter's
        // data without checking for null.
        initRecyclerView();


        //默认地址名称
        if (StringUtil.isNotEmpty(NewHomeFragment.addressText)) {
            if (null != address) {
                address.setText(NewHomeFragment.addressText);
            }
        }

        // Clears any selection, sets the edit state for the current mode, and requests page 1.
        refreshPage();

        // The category row and the sort filter stay hidden here. The edit toggle (ll_filter2) is
        // the only header control shown.
        rvCategory.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        llFilter2.setVisibility(View.VISIBLE);
        con.setVisibility(View.VISIBLE);

        // In supply-chain mode the tip stays hidden until showTotalSpuNum decides from the record
        // count whether to show it.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                tvTip.setVisibility(View.GONE);
            }
        }

        tvEmptyDesc.setText(getString(R.string.empty_ob_2));
        tvOfterBuyShowCount.setText("这是底线～");

        // Swaps which home button is visible. turnHome2 opens MainActivity with 1 and turnHome
        // opens it with 0 (see clickEvent).
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            turnHome2.setVisibility(View.VISIBLE);
            turnHome.setVisibility(View.GONE);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A pull-to-refresh also sets delShuaXin, so showGoodsList keeps the bottom bar open if
        // the list is still in edit mode ("完成" shown).
        refreshLayout.setOnRefreshListener(refreshLayout ->{
            onRefresh();
            delShuaXin = true;
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
    }


    private void initRecyclerView() {
        // The two adapter variants differ in item layout and click handling. The supply-chain
        // variant has no add button, and its select button has no availability checks.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            mOftenBuyGoodsAdapter = new OftenBuyGoodsAdapter2(getContext(), new ArrayList<>(), R.layout.item_car2_often_buy, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each clickable child carries a ListenerData tag holding its row position,
                    // goods and SKU ids and cart numbers. The position indexes straight into the
                    // adapter's current list.
                    OftenBuyGoodsAdapter2.ListenerData tag = (OftenBuyGoodsAdapter2.ListenerData) view.getTag();
                    int position = tag.getPosition();
                    OftenBuyGoodsAdapter2.Data data = mOftenBuyGoodsAdapter.getDatas().get(position);

                    switch (view.getId()) {
                        case R.id.carCountBtn:
                            showDialog(tag.getPosition());
                            break;
                        case R.id.selectBtn:
                            data.setSelected(!data.isSelected());
                            mOftenBuyGoodsAdapter.notifyItemChanged(position);
                            clickItem();
                            break;
                        case R.id.rootP:
                            GoodsDetailActivity.startSelf(getContext(), tag.getGoodsId());
                            break;
                        case R.id.subP:
                            // Lowers the cart count by one minimum sale step. For example, cart 6
                            // with a step of 2 asks for 4.
                            modifyCartNum(tag.getPosition(), tag.getSkuCode(), tag.getCarNumI() - tag.getMinSaleNumI());
                            break;
                        case R.id.conViewCar:
                            // Opens the cart-and-buy dialog for this row's SPU id and goods id,
                            // the goods id passed as a string.
                            new CarAndBuyDialog().newInstance(tag.getSquId(),tag.getGoodsId()+"").show(getChildFragmentManager(),"CarAndBuyDialog");
                            break;
                    }
                }
            }, 2);
        } else {
            mOftenBuyGoodsAdapter = new OftenBuyGoodsAdapter2(getContext(), new ArrayList<>(), R.layout.item_car_often_buy2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OftenBuyGoodsAdapter2.ListenerData tag = (OftenBuyGoodsAdapter2.ListenerData) view.getTag();
                    int position = tag.getPosition();
                    OftenBuyGoodsAdapter2.Data data = mOftenBuyGoodsAdapter.getDatas().get(position);

                    switch (view.getId()) {
                        case R.id.carCountBtn:
                            showDialog(tag.getPosition());
                            break;
                        case R.id.selectBtn:
                            //本次采购和今日可接单不为0才可以点击
                            if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailable()))){
                                return;
                            }
                            if ("0".equals(StringUtil.wipeDouble(data.getRecordBean().getAvailableStock()))){
                                return;
                            }
                            data.setSelected(!data.isSelected());
                            mOftenBuyGoodsAdapter.notifyItemChanged(position);
                            clickItem();
                            break;
                        case R.id.rootP:
                            GoodsDetailActivity.startSelf(getContext(), tag.getGoodsId());
                            break;
                        case R.id.addP:
                            // Adding is blocked with a toast when the tag marks stock as exhausted
                            // or a purchase limit as reached. The limit toast shows the remaining
                            // allowed quantity.
                            if (tag.isOver()) {
                                ToastUtil.showToast("库存不足");
                                return;
                            }
                            if (tag.isBuyLimit()) {
                                ToastUtil.showToast("本商品限购，剩余可购数量" + tag.getBuyLimitNumI());
                                return;
                            }
                            // Raises the cart count by one minimum sale step. For example, cart 4
                            // with a step of 2 asks for 6.
                            modifyCartNum(tag.getPosition(), tag.getSkuCode(), tag.getCarNumI() + tag.getMinSaleNumI());
                            break;
                        case R.id.subP:
                            modifyCartNum(tag.getPosition(), tag.getSkuCode(), tag.getCarNumI() - tag.getMinSaleNumI());
                            break;
                        case R.id.conViewCar:
                            new CarAndBuyDialog().newInstance(tag.getSquId(),tag.getGoodsId()+"").show(getChildFragmentManager(),"CarAndBuyDialog");
                            break;
                    }
                }
            }, 2);
        }

        initSwipeLayout();
        recyclerView.setAdapter(mOftenBuyGoodsAdapter);

        // selectBoolean decides whether rows show their selection controls. Supply-chain mode
        // starts with them hidden and the other mode shows them, matching what refreshPage sets.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            /**
             * 默认关闭
             */
            mOftenBuyGoodsAdapter.selectBoolean = false;
            mOftenBuyGoodsAdapter.notifyDataSetChanged();
        } else {
            mOftenBuyGoodsAdapter.selectBoolean = true;
            mOftenBuyGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives every row one red right-side "取消收藏" action, 64 dp wide. Tapping it removes that row's
     * collection through the presenter.
     */
    private void initSwipeLayout() {
        // 设置菜单创建器。
        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            // 添加右侧的，如果不添加，则右侧不会出现菜单。

            {
                SwipeMenuItem addItem = new SwipeMenuItem(getContext());
                addItem.setBackground(R.color._FD3E53);
                addItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高。
                addItem.setText("取消收藏"); // 文字。
                addItem.setTextColor(mResources.getColor(R.color.white)); // 文字颜色。
                addItem.setTextSize(13); // 文字大小。

                addItem.setWidth(dp1 * 64); // 宽。

                rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
            }
        };
        // 菜单点击监听。
        OnItemMenuClickListener itemMenuClickListener = (check, position) -> {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            check.closeMenu();

            if (mOftenBuyGoodsAdapter != null) {
                // The swipe position indexes the adapter list directly, so it must still match the
                // row that was swiped.
                RecordBean recordBean = mOftenBuyGoodsAdapter.getDatas().get(position).getRecordBean();

                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                  BatchSpuDeleteBean batchSpuDeleteBean = new BatchSpuDeleteBean();

                    List<String> goodIds=new ArrayList<>();

                    List<String> spuIds=new ArrayList<>();

                    List<Integer> poss=new ArrayList<>();


                    // The supply-chain delete request carries parallel lists with one entry per
                    // row: goods id "-1" beside the row's SPU id. The positions go along so the
                    // reply can identify the rows.
                    goodIds.add("-1");
                    spuIds.add(recordBean.getSpuId());
                    poss.add(position);

                    batchSpuDeleteBean.setGoodIds(goodIds);
                    batchSpuDeleteBean.setSpuIds(spuIds);
                    mPresenter.batchSpuDelete(poss, batchSpuDeleteBean);
                } else {
                    // The other mode cancels one collection record by its numeric id. An id that
                    // is not a valid long makes Long.parseLong throw NumberFormatException.
                    mPresenter.cancelCollectSKU(position, Long.parseLong(recordBean.getId()));
                }
            }
        };

        // 添加菜单到RecyclerView。
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
    }

    /**
     * Every cart-count change from this screen goes through here with the fixed source value 2.
     * The reply arrives in onUpdateUserSKUCount with the same position.
     */
    public void modifyCartNum(int position, String skuCode, int newNum) {
        mPresenter.updateUserSKUCount(position, skuCode, newNum, 2);
    }

    /**
     * Opens a quantity dialog prefilled from the row, then checks the chosen number against stock
     * and the purchase limit before it sends the count.
     */
    public void showDialog(int position) {
        DialogHelper.CountDialogData countDialogData = new DialogHelper.CountDialogData();
        RecordBean goodsInfo = mOftenBuyGoodsAdapter.getDatas().get(position).getRecordBean();
        // The minimum sale number is parsed as an Integer, so the wipeDouble result must be a
        // whole number. A remaining decimal makes Integer.valueOf throw.
        countDialogData.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(goodsInfo.getOverallSaleNum())));   //起售
        countDialogData.setGoodsId(goodsInfo.getId());
        countDialogData.setCartNum(goodsInfo.getSkuBuyCount());
        countDialogData.setIsBuyLimit(goodsInfo.getIsBuyLimit());
        countDialogData.setStock(goodsInfo.getAvailableStock());//当日库存
        countDialogData.setBuyLimitNum(StringUtil.wipeDouble(goodsInfo.getBuyLimitNum()));//限购
        DialogHelper.showCountDialog(getActivity(), countDialogData, new DialogHelper.CountListener() {
            @Override
            public void onClickConfirm(int carNum) {
                String maxPurchaseNum = StringUtil.wipeDouble(goodsInfo.getBuyLimitNum());
                String stock = StringUtil.wipeDouble(goodsInfo.getAvailableStock());
                double stockNum = Double.parseDouble(stock);
                int buyLimit;
                // buyLimit is the stock when there is no purchase limit or no limit number;
                // otherwise it is the smaller of stock and limit. For example, stock 50 with a
                // limit of 20 gives 20, and stock 12 with a limit of 20 gives 12.
                if (!GalnoZaHelper.isLimitBuy(goodsInfo.getIsBuyLimit())) {
                    //没有限购, 按库存算
                    buyLimit = Double.valueOf(stock).intValue();
                } else if (TextUtils.isEmpty(maxPurchaseNum)) {
                    buyLimit = Double.valueOf(stock).intValue();
                } else {
                    BigDecimal bdStock = new BigDecimal(stock);
                    BigDecimal bdMaxNum = new BigDecimal(maxPurchaseNum);
                    if (bdStock.compareTo(bdMaxNum) > 0) {
                        buyLimit = Double.valueOf(maxPurchaseNum).intValue();
                    } else {
                        buyLimit = Double.valueOf(stock).intValue();
                    }
                }

                // The stock check runs first. With stock 50 and buyLimit 20, choosing 25 passes
                // this check but fails the next one, and the toast shows 20.
                if (carNum > stockNum) {
                    ToastUtil.showToast("库存不足");
                    return;
                }
                if (carNum > buyLimit) {
                    ToastUtil.showToast("本商品限购，剩余可购数量" + buyLimit);
                    return;
                }
                modifyCartNum(position, goodsInfo.getSkuCode(), carNum);
            }
        });
    }

    @Override
    public void showOftenBuyList(OftenBuyGoodsBean oftenBuyListBean) {
        showGoodsList(oftenBuyListBean);
    }

    @Override
    public void showUserCollectList(OftenBuyGoodsBean oftenBuyGoodsBean) {
        // Kept so that showTotalSpuNum and dealEvent can work on this response later.
        data = oftenBuyGoodsBean;

        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            // Marks that the next totals reply belongs to this list load. The list is drawn only
            // after the totals are copied in.
            mListPending = true;
            totalSpuNumPresenter.getTotalSpuNum();
        } else {
            showGoodsList(oftenBuyGoodsBean);
        }
    }

    @Override
    public void showTotalSpuNum(TotalSpuNumBean totalSpuNumBean) {
        //保存下商品总数

        UserInfoHelper.setTotalSpuNum(getContext(), totalSpuNumBean);

        if (!mListPending) {
            //购物车变化：只更新已显示行的数量
            if (totalSpuNumBean.getData() != null) {
                // Matches each shown row to the totals by SPU id with a nested scan. A row with no
                // match keeps its previous total.
                for (Data row : mOftenBuyGoodsAdapter.getDatas()) {
                    for (int j = 0; j < totalSpuNumBean.getData().size(); j++) {
                        if (Objects.equals(row.getRecordBean().getSpuId(), totalSpuNumBean.getData().get(j).getSpuId())) {
                            row.getRecordBean().setmTotalSpuNum(totalSpuNumBean.getData().get(j).getTotalNum());
                        }
                    }
                }
            }
            mOftenBuyGoodsAdapter.notifyDataSetChanged();
            return;
        }
        // Cleared before the pending list is drawn, so a later totals reply takes the update-only
        // path above.
        mListPending = false;

        //各个的数量
        if (totalSpuNumBean.getData() != null && totalSpuNumBean.getData().size() > 0) {
            // data is never null here, because mListPending is set only in showUserCollectList
            // after data is assigned.
            for (int i = 0; i < data.getData().getPage().getRecords().size(); i++) {
                for (int j = 0; j < totalSpuNumBean.getData().size(); j++) {
                    if (Objects.equals(data.getData().getPage().getRecords().get(i).getSpuId(), totalSpuNumBean.getData().get(j).getSpuId())) {
                        data.getData().getPage().getRecords().get(i).setmTotalSpuNum(totalSpuNumBean.getData().get(j).getTotalNum());
                    }
                }
            }
        }

        //无数据不显示
        if (data.getData().getPage().getRecords() != null && data.getData().getPage().getRecords().size() > 0) {
            llFilter2.setVisibility(View.VISIBLE);
            con.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            llFilter2.setVisibility(View.GONE);
            con.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        }

        // Draws the stored response, which now carries the totals.
        showGoodsList(data);
    }

    @Override
    public void onUpdateUserSKUCount(int position, int count) {
        mOftenBuyGoodsAdapter.getDatas().get(position).getRecordBean().setSkuBuyCount("" + count);
        mOftenBuyGoodsAdapter.notifyItemChanged(position);
        ToastUtil.showToast("添加成功");
        clickItem();
    }


    @Override
    public void dealDel2(List<Integer> poss, BaseBean baseBean) {
        delShuaXin = true;
        onRefresh();

        {
            // Posts an event with position 3 and obj 1. This fragment also subscribes to position
            // 3, so it receives its own post, and the 200 ms guard in onRefresh may drop that
            // second reload.
            EventModel eventModelS = new EventModel();
            eventModelS.setPosition(3);
            eventModelS.setObj(1);
            EventBus.getDefault().post(eventModelS);
        }
    }

    @Override
    public void onCancelCollectSKU(int position, long recordId) {
        // Removes the row at the swipe position, then recomputes the footer from the remaining
        // rows.
        mOftenBuyGoodsAdapter.getDatas().remove(position);
        mOftenBuyGoodsAdapter.notifyItemRemoved(position);
        ToastUtil.showToast("已取消收藏");
        clickItem();
        // When the last row is removed, refreshPage reloads page 1, so the empty state comes from
        // the server's total.
        if (null == mOftenBuyGoodsAdapter.getDatas() || mOftenBuyGoodsAdapter.getDatas().isEmpty()) {
            refreshPage();
        }
        //取消收藏
        EventModel eventModelS = new EventModel();
        eventModelS.setPosition(3);
        EventBus.getDefault().post(eventModelS);
    }

    @Override
    public void showUserInfo(UserBean bean) {
        // The area key is the city name plus the sale-region name. The first call records it in
        // Const with the merchant code.
        UserBean.MerchantInfo merchantInfo = UserInfoHelper.getMerchantInfo();
        String areaName = merchantInfo.getCityName() + merchantInfo.getSaleRegionName();
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {
            Const.OLD_AREA_NAME = areaName;
            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();
        } else if (!TextUtils.equals(Const.OLD_AREA_NAME.trim(), areaName.trim()) ||
                !TextUtils.equals(Const.OLD_AREA_Code, UserInfoHelper.getMerchantInfo().getCode())) {
            BaseBean baseBean = new BaseBean();
            baseBean.setCode(41000);
            baseBean.setMessage("您的登录已失效\n请重新登录");
            DialogHelper.showLogoutDialog(baseBean);
        }
    }

    @Override
    public void showFirstCategory(FirstCategoryBean bean) {
        List<FirstCategoryBean.Data> list = bean.getData();
        List<OftenBuyCategoryFirstAdapter2.Data> dataList = new ArrayList<>();
        OftenBuyCategoryFirstAdapter2.Data all = new OftenBuyCategoryFirstAdapter2.Data();
        FirstCategoryBean.Data data = new FirstCategoryBean.Data();
        data.setLabel("全部");
        all.setItem(data);
        dataList.add(all);

        boolean hasSelect = false;
        for (int i = 0; i < list.size(); i++) {
            OftenBuyCategoryFirstAdapter2.Data d = new OftenBuyCategoryFirstAdapter2.Data();
            FirstCategoryBean.Data item = list.get(i);
            boolean isSelect = Objects.equals(item.getId(), labelL1Id);
            d.setSelect(isSelect);
            d.setItem(item);
            dataList.add(d);

            if (isSelect) {
                hasSelect = true;
            }
        }

        if (hasSelect) {
            all.setSelect(false);
        } else {
            all.setSelect(true);
            labelL1Id = null;
        }

        // Passes this fragment to the adapter, and chip taps come back through clickFirstCategory.
        // onRefresh then reloads page 1 under the 200 ms guard.
        rvCategory.setAdapter(new OftenBuyCategoryFirstAdapter2(getActivity(), dataList, R.layout.item_sku_category, this));
        onRefresh();
    }

    /**
     * Draws one page. It sets the tip, ends the refresh or load-more spinner, picks empty or list
     * state and bottom-bar visibility, and then replaces or extends the adapter rows.
     */
    private void showGoodsList(OftenBuyGoodsBean bean) {
        OftenBuyGoodsBean.DataBean dataBean = bean.getData();
        OftenBuyGoodsBean.DataBean.PageBean page = dataBean.getPage();
        List<RecordBean> recordList = page.getRecords();
        String tip = dataBean.getTip();

        if (tip == null || tip.isEmpty()) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }
        // The last page stops further loading. For example, current 3 of 3 pages ends with no more
        // data, and current 1 of 3 ends normally and allows more.
        if (page.getCurrent() >= page.getPages()) {
            refreshLayout.finishRefreshWithNoMoreData();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.resetNoMoreData();
        }
        hideLoading();
        // A total of zero or less shows the empty view and returns before the adapter is updated.
        if (page.getTotal() <= 0) {
            defaultP.setVisibility(View.VISIBLE);
            llFilter2.setVisibility(View.GONE);
            con.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            bomP.setVisibility(View.GONE);
            tvOfterBuyShowCount.setVisibility(View.GONE);
            return;
        } else {
            defaultP.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // In supply-chain mode the bottom bar stays open only after a user-started refresh or
            // delete while the list is in edit mode. delShuaXin is used once and then cleared.
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                //点击刷新
                if (delShuaXin) {
                    delShuaXin = false;
                    if(tvFilter2.getText().equals("完成")){
                        bomP.setVisibility(View.VISIBLE);
                    }else{
                        bomP.setVisibility(View.GONE);
                    }
                } else {
                    bomP.setVisibility(View.GONE);
                }
            } else {
                //除了smartSupplyChain的都打开
                if(tvFilter2.getText().equals("完成")){
                    bomP.setVisibility(View.VISIBLE);
                }else{
                    bomP.setVisibility(View.GONE);
                }
            }
        }

        // The "这是底线～" footer appears only once the last page is loaded.
        if(page.getCurrent() >= page.getPages()){
            tvOfterBuyShowCount.setVisibility(View.VISIBLE);
        }else{
            tvOfterBuyShowCount.setVisibility(View.GONE);
        }

        List<OftenBuyGoodsAdapter2.Data> datas = new ArrayList<>();
        // Pages after the first keep the existing rows and add the new ones after them. Page 1
        // starts from an empty list.
        if (page.getCurrent() != 1) {
            datas.addAll(mOftenBuyGoodsAdapter.getDatas());
        }

        for (int i = 0; i < recordList.size(); i++) {
            RecordBean recordBean = recordList.get(i);
            OftenBuyGoodsAdapter2.Data data = new OftenBuyGoodsAdapter2.Data();
            // New rows always start unselected. Rows kept from earlier pages keep their selection.
            data.setSelected(false);
            data.setRecordBean(recordBean);
            datas.add(data);
        }
        // The second argument is true only for page 1.
        mOftenBuyGoodsAdapter.update(datas, page.getCurrent() == 1);
        clickItem();
    }

    /**
     * 当商品列表选择状态改变，更新合计和选中个数
     */
    public void clickItem() {
        checkAllBtnStatus();
        computeCountAndPrice();
    }

    /**
     * Unlike onRefresh, this path is not throttled. It also clears all selections and resets the
     * edit state for the current mode before it requests page 1.
     */
    public void refreshPage() {
        mPageNo = 1;

        //防止数据错乱
        clickSelectAll(true);

        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            /**
             * 默认关闭
             */
            if (mOftenBuyGoodsAdapter != null) {
                // The adapter can be null here only before initRecyclerView has run, so the guard
                // covers early calls.
                mOftenBuyGoodsAdapter.selectBoolean = false;
                mOftenBuyGoodsAdapter.notifyDataSetChanged();
            }
            tvFilter2.setText("编辑");
            bomP.setVisibility(View.GONE);
        } else {
            if (mOftenBuyGoodsAdapter != null) {
                mOftenBuyGoodsAdapter.selectBoolean = true;
                mOftenBuyGoodsAdapter.notifyDataSetChanged();
            }
        }

        llFilter.setVisibility(View.GONE);
        llFilter2.setVisibility(View.VISIBLE);
        con.setVisibility(View.VISIBLE);
        //获取收藏列表
        mPresenter.getUserCollectSKUs(mPageNo, mPageSize);

        //默认地址名称
        if (StringUtil.isNotEmpty(NewHomeFragment.addressText)) {
            if (null != address) {
                address.setText(NewHomeFragment.addressText);
            }
        }
    }

    /**
     * Reloads page 1 unless the last accepted call was 200 ms ago or less. A dropped call leaves
     * time unchanged.
     */
    public void onRefresh() {
        // 200ms 内的重复刷新忽略
        boolean allow = true;
        // time starts at 0, so the first call is always accepted. For example, calls at t, t+150
        // and t+250 give accept, drop, accept, because the second is measured against t.
        if (time <= 0) {
            time = System.currentTimeMillis();
        } else {
            long sub = System.currentTimeMillis() - time;
            if (sub > 200) {
                time = System.currentTimeMillis();
            } else {
                allow = false;
            }
        }
        if (allow) {
            mPageNo = 1;

            // The loading indicator appears only while CartMainFragment.position is 2, which is
            // the same condition checked by the showLoading override.
            if (CartMainFragment.position == 2) {
                showLoading();
            }
            mPresenter.getUserCollectSKUs(mPageNo, mPageSize);
        }
    }

    public void onLoadMore() {
        // The page number rises before the request is sent and is not lowered again here.
        mPageNo++;

        showLoading();
        mPresenter.getUserCollectSKUs(mPageNo, mPageSize);
    }

    public void clickFirstCategory(int position, OftenBuyCategoryFirstAdapter2.Data data) {
        // Tapping the chip that is already selected does nothing. Any other chip stores its id and
        // reloads under the refresh throttle.
        String labelId = data.getItem().getId();
        if (Objects.equals(labelId, labelL1Id)) {
            return;
        }
        labelL1Id = labelId;
        onRefresh();
    }

    @OnClick({R.id.turnHome, R.id.turnHome2,R.id.ll_filter, R.id.selectAllBtn, R.id.ll_filter2, R.id.delete, R.id.payNow})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.turnHome:

                MainActivity.startSelf(getActivity(), 0);
                break;
            case R.id.turnHome2:

                MainActivity.startSelf(getActivity(), 1);
                break;
            case R.id.ll_filter:
                showFilterPop();
                break;

            case R.id.ll_filter2:
                //清理下左上角的数据
                clickSelectAll(true);
                mOftenBuyGoodsAdapter.selectBoolean = !mOftenBuyGoodsAdapter.selectBoolean;

                if (mOftenBuyGoodsAdapter.selectBoolean) {
                    tvFilter2.setText("完成");
                    bomP.setVisibility(View.VISIBLE);
                } else {
                    tvFilter2.setText("编辑");
                    bomP.setVisibility(View.GONE);
                }

                mOftenBuyGoodsAdapter.notifyDataSetChanged();
                break;
            case R.id.selectAllBtn:
                clickSelectAll(false);
                break;
            case R.id.delete:
                // Rebuilds mPurchaseBeans first, so the emptiness check sees the current
                // selection.
                checkAllBtnStatus();
                if (!mPurchaseBeans.isEmpty()) {
                    DialogHelper.showDelCarDialog(getContext(), new DialogHelper.Callback() {
                        @Override
                        public void callback() {
                            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                                BatchSpuDeleteBean batchSpuDeleteBean = new BatchSpuDeleteBean();

                                List<String> mGoodIds = new ArrayList<>();
                                List<String> mSpuIds = new ArrayList<>();
                                List<Integer> mPosition = new ArrayList<>();

                                // Collects the selected rows in adapter order. Each one adds "-1",
                                // its SPU id and its position at the same index of the three
                                // lists.
                                for (int i = 0; i < mOftenBuyGoodsAdapter.getDatas().size(); i++) {
                                    Data carEntityListBean = mOftenBuyGoodsAdapter.getDatas().get(i);
                                    if (carEntityListBean.isSelected()) {

                                        mGoodIds.add("-1");

                                        mSpuIds.add(carEntityListBean.getRecordBean().getSpuId());

                                        mPosition.add(i);
                                    }
                                }
                                batchSpuDeleteBean.setGoodIds(mGoodIds);
                                batchSpuDeleteBean.setSpuIds(mSpuIds);
                                mPresenter.batchSpuDelete(mPosition, batchSpuDeleteBean);
                            } else {
                                BatchSpuDeleteBean batchSpuDeleteBean = new BatchSpuDeleteBean();

                                List<String> collectIds = new ArrayList<>();

                                List<Integer> skIds = new ArrayList<>();

                                // The other mode sends the selected records' collection ids as
                                // goods ids, with no SPU ids.
                                for (int i = 0; i < mOftenBuyGoodsAdapter.getDatas().size(); i++) {
                                    Data carEntityListBean = mOftenBuyGoodsAdapter.getDatas().get(i);
                                    if (carEntityListBean.isSelected()) {
                                        collectIds.add(carEntityListBean.getRecordBean().getId());
                                        skIds.add(i);
                                    }
                                }
                                batchSpuDeleteBean.setGoodIds(collectIds);
                                mPresenter.batchSpuDelete(skIds, batchSpuDeleteBean);
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast("请先选择要删除的商品");
                }
                break;
            case R.id.payNow:
                checkAllBtnStatus();

                // Ordering is refused when the login's sale-region show flag is "no" or "NO".
                // Other values are allowed.
                if ("no".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag()) || "NO".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag())) {
                    ToastUtil.showToast("当前店铺不支持在线下单，请联系客服人员");
                    return;
                }

                if (!mPurchaseBeans.isEmpty()) {
                    String storageProperty = mPurchaseBeans.get(0).getStorageProperty();

                    // When the merchant's systemSync is "9", every selected item must share the
                    // first item's storage property and meet its minimum sale number.
                    if (null != UserInfoHelper.getMerchantInfo() &&
                            TextUtils.equals(UserInfoHelper.getMerchantInfo().getSystemSync(), "9")) {
                        for (int i = 0; i < mPurchaseBeans.size(); i++) {
                            PurchaseBean purchaseBean = mPurchaseBeans.get(i);
                            //存储属性必须一致
                            if (!storageProperty.equals(purchaseBean.getStorageProperty())) {
                                ToastUtil.showToast("常温、鲜品、冻品请不要下在同一订单");
                                return;
                            }
                            // Counts are truncated to integers before comparison. For example, a
                            // buy count of "1.0" against a minimum of "2" gives 1 < 2 and shows
                            // the minimum-purchase toast.
                            int selCount = Double.valueOf(purchaseBean.getBuyCount()).intValue();
                            int minCount = Double.valueOf(purchaseBean.getMinSaleNum()).intValue();
                            //选中数量要大于起售数量
                            if (selCount < minCount) {
                                ToastUtil.showToast(purchaseBean.getSalesPromotionTitle() + "至少购买" + mPurchaseBeans.get(i).getMinSaleNum() + mPurchaseBeans.get(i).getDeputyUnit());
                                return;
                            }
                        }
                    }

                    if (UserInfoHelper.getLoginInfo().getOrderQuantityFlag() == 1) {
                        // With the order-quantity flag at 1, the selected total must reach the
                        // account's order quantity. For example, count "3" against "5" gives 3 >=
                        // 5 false, and the toast asks for 5 items.
                        if (Double.valueOf(count).intValue() >= Double.valueOf(UserInfoHelper.getLoginInfo().getOrderQuantity()).intValue()) {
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
                break;
        }
    }

    private void showFilterPop() {
        // The popup and its two listeners are created once and reused. Each listener ignores a tap
        // on the sort field that is already active, and otherwise stores it and reloads.
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_sku_filter, null);
            mPopupWindow = new CustomPopupWindow(contentView, dp1 * 72, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            contentView.findViewById(R.id.tv_filter_recent).setOnClickListener(v -> {
                mPopupWindow.dismissAlpha();

                String fieldValue = sortField[0];
                if (Objects.equals(fieldValue, mSortField)) {
                    return;
                }
                mSortField = fieldValue;
                onRefresh();
            });

            contentView.findViewById(R.id.tv_filter_count).setOnClickListener(v -> {
                mPopupWindow.dismissAlpha();

                String fieldValue = sortField[1];
                if (Objects.equals(fieldValue, mSortField)) {
                    return;
                }
                mSortField = fieldValue;
                onRefresh();
            });
        }
        // The popup is 72 dp wide and is placed under llFilter at screen width minus 84 dp.
        mPopupWindow.showAtViewBottom(llFilter, ScreenUtils.getScreenWidth(getContext()) - dp1 * 84, 0, R.style.popup_window_from_top);
    }

    /**
     * With cancel true every row is deselected. Otherwise each row takes the inverse of the
     * select-all icon's current state, so a partial selection becomes all selected.
     */
    private void clickSelectAll(boolean cancel) {
        boolean isActivated = cancel ? false : !selectIcon.isActivated();
        List<Data> datas = mOftenBuyGoodsAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            Data data = datas.get(i);
            RecordBean recordBean = data.getRecordBean();
            data.setSelected(isActivated);
        }
        clickItem();
        mOftenBuyGoodsAdapter.notifyDataSetChanged();
    }

    private void checkAllBtnStatus() {
        List<Data> datas = mOftenBuyGoodsAdapter.getDatas();
        // allSelected starts true and is cleared only by an unselected row, so an empty list
        // leaves the select-all icon activated.
        boolean allSelected = true;
        mPurchaseBeans.clear();
        for (int i = 0; i < datas.size(); i++) {
            Data data = datas.get(i);
            RecordBean recordBean = data.getRecordBean();

            if (data.isSelected()) {
                // Copies the fields that ordering needs. The SKU name and spec become the
                // promotion title used in the minimum-purchase toast.
                PurchaseBean purchaseBean = new PurchaseBean();
                purchaseBean.setGoodsId(recordBean.getId());
                purchaseBean.setBuyCount(recordBean.getSkuBuyCount());
                purchaseBean.setStorageProperty(StringUtil.wipeDouble(recordBean.getStorageProperty()));
                purchaseBean.setMinSaleNum(recordBean.getMinSaleNum());
                purchaseBean.setSalesPromotionTitle(recordBean.getSkuNameSpec());
                mPurchaseBeans.add(purchaseBean);
            } else {
                allSelected = false;
            }
        }

        selectIcon.setActivated(allSelected);
    }

    /**
     * Sums quantity and preferential price times quantity over the selected rows. Rows with a
     * presale rule are also added to a separate presale sum.
     */
    private void computeCountAndPrice() {
        List<Data> datas = mOftenBuyGoodsAdapter.getDatas();
        BigDecimal price = new BigDecimal("0");
        BigDecimal pushPrice = new BigDecimal("0");
        float count = 0;
        for (int i = 0; i < datas.size(); i++) {
            Data data = datas.get(i);
            RecordBean recordBean = data.getRecordBean();

            if (data.isSelected()) {
                String buyCountStr = StringUtil.wipeDoubleNum(recordBean.getSkuBuyCount());

                // Fractional counts go through Double and BigDecimal, and whole counts through
                // Integer. For example, "2" at price 3.5 adds 2 to the count and 7.0 to the total.
                if (buyCountStr.contains(".")) {
                    count += Double.valueOf(buyCountStr);

                    String ub = StringUtil.wipeDouble(recordBean.getPreferentialPrice());
                    BigDecimal ub2 = new BigDecimal(ub);
                    BigDecimal tb = ub2.multiply(new BigDecimal(buyCountStr));
                    price = price.add(tb);

                    if (null != recordBean.getGoodsRulePresellDTO()) {
                        pushPrice = pushPrice.add(tb);
                    }
                } else {
                    Integer buyCount = Integer.valueOf(buyCountStr);
                    count += buyCount;

                    String ub = StringUtil.wipeDouble(recordBean.getPreferentialPrice());
                    BigDecimal uu = new BigDecimal(ub);

                    BigDecimal tb = uu.multiply(new BigDecimal(buyCount));
                    price = price.add(tb);

                    if (null != recordBean.getGoodsRulePresellDTO()) {
                        pushPrice = pushPrice.add(tb);
                    }
                }
            }
        }
        // With nothing counted, supply-chain mode shows only a disabled-looking delete button. The
        // other mode shows the price line and a disabled-looking pay button.
        if (count <= 0) {
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                delete.setBackgroundResource(R.drawable.shape_purchase_now_disable);
                delete.setVisibility(View.VISIBLE);
                this.price.setVisibility(View.GONE);
                payNow.setVisibility(View.GONE);
            } else {
                this.price.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                payNow.setBackgroundResource(R.drawable.shape_purchase_now_disable);
                payNow.setVisibility(View.VISIBLE);
            }
        } else {
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                this.price.setVisibility(View.GONE);
            } else {
                this.price.setVisibility(View.VISIBLE);
            }

            // Both numbers are formatted by wipeDoubleNum. The formatted count is stored in
            // this.count for the order-quantity check in clickEvent.
            String countStr = StringUtil.wipeDoubleNumTwo(count + "");
            String priceStr = StringUtil.wipeDoubleNumTwo(price + "");
            this.count = countStr;

            // A positive presale sum adds a third line to the footer text. The presale amount is
            // printed as the raw BigDecimal string, without wipeDoubleNum formatting.
            if (pushPrice.floatValue() > 0) {
                this.price.setText(HtmlCompat.fromHtml("共<font color=\"#F65466\"><big><b>" + countStr + "</b></big></font>件   <br> 合计:<font color=\"#F65466\">￥<big><b>" + priceStr + "</b></big></font>  <br> 预售:<font color=\"#F65466\">￥<big><b>" + pushPrice + "</b></big></font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                this.price.setText(HtmlCompat.fromHtml("共<font color=\"#F65466\"><big><b>" + countStr + "</b></big></font>件   合计:<font color=\"#F65466\">￥<big><b>" + priceStr + "</b></big></font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            payNow.setBackgroundResource(R.drawable.shape_purchase_now);
            delete.setBackgroundResource(R.drawable.shape_purchase_now);
        }
    }


    /**
     * Time in milliseconds of the last refresh that onRefresh accepted. It is 0 until the first
     * call.
     */
    private long time;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel) {
        int position = eventModel.getPosition();

        switch (position) {
            case 2:

                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    // Supply-chain mode asks for fresh totals. mListPending is false here, so
                    // showTotalSpuNum only updates rows already shown.
                    totalSpuNumPresenter.getTotalSpuNum();
                } else {
                    Map<String, String> cartMap = CartHelper.getCartMap();
                    if (null == cartMap) {
                        return;
                    }

                    boolean need = false;
                    if (data != null && data.getData() != null && data.getData().getPage() != null) {
                        if (data.getData().getPage().getRecords() == null || data.getData().getPage().getRecords().isEmpty()) {
                            return;
                        }
                        // Matches cart entries to stored records by record id. The total is set
                        // from CartHelper.getCartNumById, parsed as a long, and the list is
                        // redrawn only if some record matched.
                        for (Map.Entry<String, String> entry : cartMap.entrySet()) {
                            for (int j = 0; j < data.getData().getPage().getRecords().size(); j++) {
                                if (Objects.equals(data.getData().getPage().getRecords().get(j).getId(), entry.getKey())) {
                                    data.getData().getPage().getRecords().get(j).setmTotalSpuNum(Long.parseLong(CartHelper.getCartNumById(entry.getKey())));
                                    need = true;
                                }
                            }
                        }
                    }

                    if (need) {
                        mOftenBuyGoodsAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 3:
                if (mOftenBuyGoodsAdapter != null) {
                    // Leaves edit mode and restores the stored area name before reloading. This is
                    // the event that collection removals and batch deletes post.
                    mOftenBuyGoodsAdapter.selectBoolean = false;
                    mOftenBuyGoodsAdapter.notifyDataSetChanged();
                    tvFilter2.setText("编辑");
                    if (StringUtil.isNotEmpty(Const.OLD_AREA_NAME)) {
                        address.setText(Const.OLD_AREA_NAME);
                    }
                }

                onRefresh();
                break;
            case 11:
                //刷新地址名称
                if (StringUtil.isNotEmpty(Const.OLD_AREA_NAME)) {
                    address.setText(Const.OLD_AREA_NAME);
                }
                break;

            case 12:
                //选择地址改变地点
                if (mOftenBuyGoodsAdapter != null) {
                    mOftenBuyGoodsAdapter.selectBoolean = false;
                    mOftenBuyGoodsAdapter.notifyDataSetChanged();
                    tvFilter2.setText("编辑");

                    //刷新地址名称
                    if (StringUtil.isNotEmpty(Const.OLD_AREA_NAME)) {
                        address.setText(Const.OLD_AREA_NAME);
                    }
                }


                // An address change reloads the list only when the event's position2 is non-zero.
                // Otherwise only the edit state and label are reset.
                if (eventModel.getPosition2() != 0) {
                    //重新刷新数据
                    onRefresh();
                }
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible it requests user info again, and showUserInfo
            // compares the area name and merchant code when that info arrives.
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void showLoading() {
        // Loading feedback is limited to the case where CartMainFragment.position is 2.
        if (CartMainFragment.position == 2) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (CartMainFragment.position == 2) {
            super.hideLoading();
        }
    }

    @Override
    public void delCalcSkuCodesBean(CalcSkuCodesBean calcSkuCodesBean) {

    }
}
