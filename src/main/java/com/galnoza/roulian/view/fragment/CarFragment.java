/*
 * Shows the cart list inside MainActivity and lets the user select rows, change quantities, delete
 * goods and start checkout, while keeping the bottom total bar in step. CarPresenter does the
 * network work. findCar answers in showCartList, and addCart, delCart and delBatchCart answer
 * through the view callbacks of the same names. getCalcSkuCodes returns server prices to
 * delCalcSkuCodesBean. Selection changes from the row button and select-all end in clickItem,
 * which rebuilds mPurchaseBeans and then either totals locally or asks the server to price the
 * selected ids. The static Const.EDIT_FLAG turns the bottom button into batch delete, CartHelper's
 * cart map mirrors per-goods quantities for MainActivity's count, and EventBus events remove rows,
 * queue buy-again ids or reload the list.
 */
package com.galnoza.roulian.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.bean.page.PurchaseBean;
import com.galnoza.roulian.contract.CarContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.CarPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.FullReductionActivity;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.SalesDetailActivity;
import com.galnoza.roulian.view.adapter.CarAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CarFragment extends BaseFragment<CarPresenter> implements CarContract.View {
    /**
     * Bundle keys under which newInstance stores its two string arguments; onCreate reads them
     * back into mParam1 and mParam2 when arguments are present.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.topTip)
    View topTip;

    @BindView(R.id.address)
    TextView address;
    /**
     * Bottom total text, set from HTML holding the item count and a coloured bold total; it is
     * split onto two lines with a <br> when both parts don't fit its width.
     */
    @BindView(R.id.price)  //合计
    TextView price;
    /**
     * Second bottom line for the presale amount and, after server pricing, the discount total; it
     * is hidden when the counted quantity is zero or less and whenever edit mode is switched on.
     */
    @BindView(R.id.price2)//优惠
    TextView price2;
    /**
     * Its text is "删除" in edit mode and "立即支付" otherwise, and clickEvent compares this text to
     * decide between batch delete and checkout, so updateEditMode must keep it in step with
     * Const.EDIT_FLAG.
     */
    @BindView(R.id.payNow)
    TextView payNow;
    @BindView(R.id.selectAll)
    TextView selectAll;
    @BindView(R.id.tv_filter2)
    TextView tv_filter2;
    /**
     * Empty-cart views: defaultP2 is shown instead of defaultP when the merchant's
     * smartSupplyChain is 1, otherwise defaultP is shown.
     */
    @BindView(R.id.defaultP)
    View defaultP;
    @BindView(R.id.defaultP2)
    LinearLayout defaultP2;
    @BindView(R.id.bomP)
    View bomP;

    @BindView(R.id.text2)
    TextView text2;

    /**
     * Banner shown when server pricing returns a non-empty activityId; money and text2 receive its
     * diff and additional discount, and the cha button hides it until the next pricing result.
     */
    @BindView(R.id.HaiChaMoney)
    ConstraintLayout HaiChaMoney;

    @BindView(R.id.money)
    TextView money;

    /**
     * Select-all indicator; checkAllBtnStatus activates it only when all selectable rows are
     * selected and disables it when no row is selectable.
     */
    @BindView(R.id.selectIcon)
    View selectIcon;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.tv_total_tip)
    TextView tvTotalTip;
    @BindView(R.id.tv_often_buy_show_count)
    TextView tvOfterBuyShowCount;
    /**
     * Page to request next. Every findCar call in this class sets it to 1 first, and showCartList
     * increments it after a non-empty load; with load-more disabled and 200 rows per request, the
     * cart is fetched as one page.
     */
    private int mPageNo = 1;
    private int mPageSize = 200;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    /**
     * Its getDatas() list of CarAdapter.Data rows is what selection, totals, quantity changes and
     * deletes all read and mutate.
     */
    private CarAdapter mCarAdapter;
    /**
     * Goods id and row index of the pending single delete, set before mPresenter.delCart and
     * consumed by the delCart callback; a negative mDelPos tells the callback not to remove a row.
     */
    private String mDelGoodsId;
    private int mDelPos;
    /**
     * Quantity and row of the pending quantity change; modifyCartNum and showDialog set them
     * before mPresenter.addCart, and the addCart callback writes itemNum into the row at itemPos.
     */
    private int itemNum;
    private int itemPos;
    /**
     * Selected quantity as the formatted string from the last totals pass; checkout parses it as a
     * double and truncates it to compare with the order-quantity minimum. It is reset to "0" by
     * init and pull-to-refresh and is only rewritten when the counted total is above zero.
     */
    private String count = "0";
    /**
     * Selected rows eligible for checkout, rebuilt from scratch by checkAllBtnStatus; checkout
     * passes it to SalesDetailActivity and batch delete joins its goods ids.
     */
    private ArrayList<PurchaseBean> mPurchaseBeans;
    /**
     * Set by event position 10; refreshPage then keeps mBuyAgainIds once and clears this flag,
     * while pull-to-refresh clears both.
     */
    private boolean isZaiCiGouMai = false;//是否再次购买
    /**
     * True only for a delete started from the swipe menu, so the delCart callback shows its toast
     * just for that path and not for deletes coming from event position 4.
     */
    private boolean delTiShi = false;
    /**
     * Set by the add and delete callbacks; the next refreshPage consumes it and skips showLoading
     * for that one reload.
     */
    private boolean benYe = false;
    /**
     * Selection state of the row whose quantity is being changed, captured before the request.
     * When true, loading is shown and the success toast is left to delCalcSkuCodesBean, which
     * shows it and clears this flag.
     */
    private boolean isSelect = false;
    /**
     * Set by modifyCartNum and the count dialog before addCart; the addCart callback clears it and
     * posts position 16, and dealEvent skips updateEditMode while it is set.
     */
    boolean chongZhi = false;
    /**
     * Static, so it is shared by all instances; event position 10 sets it false, which keeps event
     * position 12 from clearing mBuyAgainIds when it reloads.
     */
    public static boolean bieChuQieHuanHuiLai = true;
    /**
     * Tracks whether this fragment's loading indicator is up, updated only when
     * CartMainFragment.position is 0; computeCountAndPrice reads it to avoid calling showLoading
     * twice.
     */
    boolean showLoading = false;
    /**
     * Activity id from the last server pricing result, possibly empty; the quCouDan button passes
     * it to FullReductionActivity or shows a toast when it is empty.
     */
    private String activityId;
    /**
     * Goods ids that showCartList selects on the next load when their stock and availability are
     * non-zero; when the list is empty, every loaded row starts unselected.
     */
    private List<String> mBuyAgainIds;

    private boolean isVisibleToUser;

    public CarFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CarFragment.
     */
    public static CarFragment newInstance(String param1, String param2) {
        CarFragment fragment = new CarFragment();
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
        // Registered here and unregistered in onDestroy, so dealEvent receives events for the
        // whole fragment lifetime, including while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_car;
    }

    @Override
    protected void init() {
        // The presenter must be created and attached before any presenter call below, and the two
        // lists before any callback that reads them.
        mPresenter = new CarPresenter();
        mPresenter.attachView(this);
        mPurchaseBeans = new ArrayList<>();
        mBuyAgainIds = new ArrayList<>();

        // userInfo answers through showUserInfo, which sets the address text and may show the
        // logout dialog.
        mPresenter.userInfo(UserInfoHelper.getUserCode());
        mPresenter.doShowOrHiddenTopTip();

        // First load: loading is shown before findCar, and showCartList or onError hides it.
        showLoading();
        mPageNo = 1;
        mPresenter.findCar(mPageNo, mPageSize);

        count = "0";
        price2.setVisibility(View.GONE);
        selectIcon.setActivated(false);
        // Both set listeners and the adapter that showCartList, clickItem and the delete callbacks
        // read through mCarAdapter and refreshLayout.
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Becoming visible again refreshes user info and reloads the cart through refreshPage, which
     * also leaves edit mode and clears selections.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (!hidden) {
            mPresenter.userInfo(UserInfoHelper.getUserCode());
            refreshPage();
        }
    }

    private void initRefreshLayout() {
        // Pull-to-refresh discards pending buy-again ids, reloads page 1 and resets the count and
        // total text to zero before the response arrives; it also asks MainActivity to reload its
        // data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading();
                isZaiCiGouMai = false;
                mBuyAgainIds.clear();
                mPresenter.doShowOrHiddenTopTip();
                mPageNo = 1;
                mPresenter.findCar(mPageNo, mPageSize);
                count = "0";
                price.setText(HtmlCompat.fromHtml("共0件   合计:<font color=\"#F65466\">￥<big><b>0</b></big></font>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY));
                selectIcon.setActivated(false);
                ((MainActivity) getActivity()).getData();
            }
        });
        // With load-more off, only refresh and explicit reloads reach findCar.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        // Every row gets one right-swipe item labelled "删除" with the given colours, text size 13
        // and a width of dp1 * 54.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem delItem = new SwipeMenuItem(getContext());
                delItem.setBackground(R.color._FD3E53);
                delItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                delItem.setText("删除");
                delItem.setTextColor(mResources.getColor(R.color.white));
                delItem.setTextSize(13);
                delItem.setWidth(dp1 * 54);
                swipeRightMenu.addMenuItem(delItem);
            }
        };
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                try {
                    // 先关闭菜单
                    menuBridge.closeMenu();

                    // 左侧还是右侧菜单：
                    int direction = menuBridge.getDirection();
                    // 菜单在RecyclerView的Item中的Position：
                    int menuPosition = menuBridge.getPosition();
                    // The swiped row's goods id and position are stored in mDelGoodsId and
                    // mDelPos, and delTiShi marks the toast for this path; the delCart callback
                    // then removes that row from the adapter and the cart map.
                    if (mCarAdapter != null) {
                        int position = adapterPosition;
                        CarBean.GoodsCenterInfo goodsCenterInfo = mCarAdapter.getDatas().get(adapterPosition).getCarGoods().getGoodsCenterInfo();
                        mDelGoodsId = goodsCenterInfo.getId();
                        mDelPos = position;
                        delTiShi = true;
                        showLoading();
                        mPresenter.delCart(mDelGoodsId);
                    }
                } catch (Exception e) {
                }
            }
        };
        // With no item animator, notifyItemChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setLayoutManager(new CustomLinearManager(getActivity()));
        // The click listener given to the adapter reads the view's tag as ListenerData for the row
        // position, goods id and counts, then acts on the view id.
        mCarAdapter = new CarAdapter(getContext(), new ArrayList<>(), R.layout.item_car3,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarAdapter.ListenerData listenerData = (CarAdapter.ListenerData) v.getTag();
                        int position = listenerData.getPosition();
                        CarAdapter.Data data = mCarAdapter.getDatas().get(position);

                        switch (v.getId()) {
                            // Minus and plus send the new absolute quantity, stepping by the
                            // minimum sale number: with carNum 6 and minSaleNum 3, minus requests
                            // 3 and plus requests 9.
                            case R.id.subP:
                                isSelect = data.isSelected();
                                modifyCartNum(listenerData.getPosition(), listenerData.getGoodsId(),
                                        listenerData.getCarNumI() - listenerData.getMinSaleNumI());
                                break;
                            case R.id.addP:

                                // Plus is refused with a toast when the row data reports isOver,
                                // before any request is sent.
                                if (listenerData.isOver()) {
                                    ToastUtil.showToast("库存不足");
                                    return;
                                }
                                isSelect = data.isSelected();
                                modifyCartNum(listenerData.getPosition(), listenerData.getGoodsId(),
                                        listenerData.getCarNumI() + listenerData.getMinSaleNumI());
                                break;
                            // isSelect is captured before opening the dialog so the addCart
                            // callback knows whether this row takes part in server pricing.
                            case R.id.carCountBtn:
                                isSelect = data.isSelected();
                                showDialog(listenerData.getPosition());
                                break;
                            case R.id.rootP:
                                GoodsDetailActivity.startSelf(getContext(), listenerData.getGoodsId());
                                break;
                            case R.id.selectBtn:

                                // Outside edit mode a row whose available or available stock wipes
                                // to "0" cannot be toggled; in edit mode any row can be selected
                                // for deletion.
                                if (!Const.EDIT_FLAG && "0".equals(StringUtil.wipeDouble(data.getCarGoods().getGoodsCenterInfo().getAvailable()))
                                ) {
                                    return;
                                }
                                if (!Const.EDIT_FLAG && "0".equals(
                                        StringUtil.wipeDouble(data.getCarGoods().getGoodsCenterInfo().getAvailableStock()))
                                ) {
                                    return;
                                }

                                // Only this row flips, then clickItem refreshes the select-all
                                // icon, mPurchaseBeans and the totals.
                                data.setSelected(!data.isSelected());
                                mCarAdapter.notifyItemChanged(position);
                                clickItem();
                                break;
                            default:
                                break;
                        }
                    }
                });
        recyclerView.setAdapter(mCarAdapter);
    }

    /**
     * Writes each loaded goods id with its wipeDoubleNum quantity into CartHelper's map, starting
     * from the stored map or a new one, then has MainActivity recount. Rows without goods info are
     * skipped. showCartList clears the map first on page 1, so after a full load the map holds
     * just the current cart's goods.
     */
    private void saveCartMap(List<CarBean.CarGoods> carGoodsList) {
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (cartMap == null) {
            cartMap = new HashMap<>();
        }
        for (int i = 0; i < carGoodsList.size(); i++) {
            CarBean.CarGoods carGoods = carGoodsList.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
            if (goodsCenterInfo != null) {
                cartMap.put(goodsCenterInfo.getId(), StringUtil.wipeDoubleNum(carGoods.getNum()));
            }
        }
        CartHelper.saveCartMap(cartMap);

        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.initCarCount();
        }
    }

    @Override
    public void showCartList(CarBean carBean) {
        // Refresh and load-more are both finished before anything else, whatever the result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A page-1 load replaces the whole cart, so the stored cart map is cleared and later
        // refilled by saveCartMap.
        if (mPageNo == 1) {
            CartHelper.clearCartMap();
        }

        List<CarBean.CarGoods> carGoodsList = carBean.getData().pageInfo.getList();
        // An empty first page shows the empty view, hides the list, count label and bottom bar,
        // lets MainActivity recount from the cleared map and stops loading.
        if (mPageNo == 1 && (carGoodsList == null || carGoodsList.isEmpty())) {
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                defaultP.setVisibility(View.GONE);
                defaultP2.setVisibility(View.VISIBLE);
            } else {
                defaultP.setVisibility(View.VISIBLE);
            }

            recyclerView.setVisibility(View.GONE);
            tvOfterBuyShowCount.setVisibility(View.GONE);
            bomP.setVisibility(View.GONE);

            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.initCarCount();
            }
            hideLoading();
            return;
        }

        defaultP.setVisibility(View.GONE);
        defaultP2.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        tvOfterBuyShowCount.setVisibility(View.VISIBLE);
        bomP.setVisibility(View.VISIBLE);
        selectIcon.setActivated(false);
        // Fewer rows than mPageSize marks the end of the data on both refresh and load-more.
        if (carGoodsList.size() < mPageSize) {
            refreshLayout.finishRefreshWithNoMoreData();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        List<CarAdapter.Data> list = new ArrayList<>();
        List<CarAdapter.Data> datas = mCarAdapter.getDatas();
        if (datas != null && !datas.isEmpty()) {

        }
        // One adapter row per goods with goods info. With buy-again ids pending, matching goods
        // are selected unless their available stock or available wipes to "0"; with none pending,
        // every row starts unselected.
        for (int i = 0; i < carGoodsList.size(); i++) {
            CarBean.CarGoods carGoods = carGoodsList.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
            if (goodsCenterInfo != null) {
                CarAdapter.Data data = new CarAdapter.Data();
                if (mBuyAgainIds != null && !mBuyAgainIds.isEmpty()) {
                    if (mBuyAgainIds.contains(goodsCenterInfo.getId())) {
                        if ("0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailableStock())) || "0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailable()))) {
                            data.setSelected(false);
                        } else {
                            data.setSelected(true);
                        }
                    }
                } else {
                    data.setSelected(false);
                }
                data.setCarGoods(carGoodsList.get(i));
                list.add(data);
            }
        }

        // If every returned goods lacked goods info, the page is treated like an empty cart.
        if (mPageNo == 1 && list.isEmpty()) {
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                defaultP.setVisibility(View.GONE);
                defaultP2.setVisibility(View.VISIBLE);
            } else {
                defaultP.setVisibility(View.VISIBLE);
            }

            bomP.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvOfterBuyShowCount.setVisibility(View.GONE);
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.initCarCount();
            }
            return;
        }
        defaultP.setVisibility(View.GONE);
        defaultP2.setVisibility(View.GONE);
        bomP.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        tvOfterBuyShowCount.setVisibility(View.VISIBLE);
        // Rows go into the adapter before clickItem, which reads them to rebuild mPurchaseBeans
        // and the totals; mPageNo advances only after a non-empty page has been applied.
        mCarAdapter.update(list, mPageNo == 1);
        saveCartMap(carGoodsList);
        clickItem();
        mPageNo++;

        // tipCO carries the merge-order tip and the total-amount tip; without it the tip bar is
        // hidden.
        if (carBean.getData().tipCO != null) {
            llCarInfo.setVisibility(View.VISIBLE);
            tvCarInfo.setText(carBean.getData().tipCO.mergeOrderTip);
            tvTotalTip.setText(carBean.getData().tipCO.totalAmountTip);
        } else {
            llCarInfo.setVisibility(View.GONE);

        }
        Log.e(">>>>>>>>>>>>>>", "showCartList: ");
        hideLoading();
    }

    /**
     * The address is cityName followed by saleRegionName. The first call stores it and the
     * merchant code in Const; a later call whose trimmed address or code differs shows the logout
     * dialog with code 41000. getMerchantInfo must be non-null here.
     */
    @Override
    public void showUserInfo() {
        UserBean.MerchantInfo merchantInfo = UserInfoHelper.getMerchantInfo();
        String address = merchantInfo.getCityName() + merchantInfo.getSaleRegionName();
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {
            Const.OLD_AREA_NAME = address;
            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();
        } else {
            if (!TextUtils.equals(Const.OLD_AREA_NAME.trim(), address.trim()) || !TextUtils.equals(Const.OLD_AREA_Code, UserInfoHelper.getMerchantInfo().getCode())) {
                BaseBean baseBean = new BaseBean();
                baseBean.setCode(41000);
                baseBean.setMessage("您的登录已失效\n请重新登录");
                DialogHelper.showLogoutDialog(baseBean);
            }
        }
        this.address.setText(address);
    }

    @Override
    public void onError(Throwable t) {
        hideLoading();
    }

    /**
     * Callback for a successful quantity change: it writes itemNum as a string into the row at
     * itemPos, so both must be set by modifyCartNum or showDialog before the request. Totals, the
     * stored cart map and MainActivity's count follow.
     */
    @Override
    public void addCart() {
        CarAdapter.Data data = mCarAdapter.getDatas().get(itemPos);
        CarBean.CarGoods carGoods = data.getCarGoods();
        carGoods.setNum(itemNum + "");
        mCarAdapter.notifyItemChanged(itemPos);

        // Selected rows get their toast from delCalcSkuCodesBean after server pricing, so only
        // unselected rows show it here.
        if (!isSelect) {
            ToastUtil.showToastCenter3("添加成功");
        }
        clickItem();

        HashMap<String, String> cart = CartHelper.getCartMap();
        if (cart == null) {
            cart = new HashMap<>();
        }
        CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
        if (goodsCenterInfo != null) {
            cart.put(goodsCenterInfo.getId(), itemNum + "");
            CartHelper.saveCartMap(cart);

            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.initCarCount();
            }
        }

        // Both callers shown set chongZhi before the request, so this normally posts position 16
        // and clears the flag; otherwise benYe is set and position 2 is posted.
        if (!chongZhi) {
            benYe = true;
            EventModel eventModel = new EventModel();
            eventModel.setPosition(2);
            EventBus.getDefault().post(eventModel);
        } else {
            chongZhi = false;
            EventModel eventModel = new EventModel();
            eventModel.setPosition(16);
            EventBus.getDefault().post(eventModel);
        }
    }

    /**
     * Callback for a single delete. It removes mDelGoodsId from the cart map and removes row
     * mDelPos unless it is -1, then updates the empty or list view and the totals.
     */
    @Override
    public void delCart() {
        try {
            if (delTiShi) {
                ToastUtil.showToastCenter("删除成功");
                delTiShi = false;
            }
            // The cart map is rewritten only when one is stored, and mDelGoodsId is emptied once
            // used.
            HashMap<String, String> cart = CartHelper.getCartMap();
            if (cart != null) {
                cart.remove(mDelGoodsId);
                mDelGoodsId = "";
                CartHelper.saveCartMap(cart);
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.initCarCount();
                }
            }
            if (mCarAdapter != null) {
                List<CarAdapter.Data> datas = mCarAdapter.getDatas();
                if (mDelPos >= 0) {
                    datas.remove(mDelPos);
                    mDelPos = -1;
                }
                // The whole list is redrawn, then checkDefaultStatus switches to the empty view if
                // no rows are left.
                mCarAdapter.notifyDataSetChanged();

                checkDefaultStatus(datas);
            }
            clickItem();
            // benYe makes the next refreshPage skip its loading indicator.
            benYe = true;
        } catch (Exception e) {
        }
    }

    /**
     * Shows the empty view for a null or empty list, otherwise the list, count label, bottom bar
     * and tip bar; llCarInfo follows the same shown or hidden rule as the bottom bar.
     */
    private void checkDefaultStatus(List<CarAdapter.Data> data) {
        if (data == null || data.isEmpty()) {
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                defaultP.setVisibility(View.GONE);
                defaultP2.setVisibility(View.VISIBLE);
            } else {
                defaultP.setVisibility(View.VISIBLE);
            }

            llCarInfo.setVisibility(View.GONE);
            bomP.setVisibility(View.GONE);

            recyclerView.setVisibility(View.GONE);
            tvOfterBuyShowCount.setVisibility(View.GONE);
        } else {
            defaultP.setVisibility(View.GONE);
            defaultP2.setVisibility(View.GONE);
            llCarInfo.setVisibility(View.VISIBLE);
            bomP.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvOfterBuyShowCount.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Linear scan over the adapter rows; returns the index of the first row whose goods id equals
     * goodsId, or 0 when no row matches. goodsId must be non-null and each row scanned needs goods
     * info.
     */
    private int getPosById(String goodsId) {
        List<CarAdapter.Data> datas = mCarAdapter.getDatas();
        int pos = 0;
        for (int i = 0; i < datas.size(); i++) {
            CarAdapter.Data data = datas.get(i);
            if (goodsId.equals(data.getCarGoods().getGoodsCenterInfo().getId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Batch-delete callback: reloads the cart from page 1 instead of removing rows locally, so
     * showCartList hides the loading started before the request; it sets benYe and posts position
     * 2 with obj 1.
     */
    @Override
    public void delBatchCart() {
        ToastUtil.showToastCenter("删除成功");
        mPageNo = 1;
        mPresenter.findCar(mPageNo, mPageSize);
        benYe = true;

        EventModel eventModel = new EventModel();
        eventModel.setPosition(2);
        eventModel.setObj(1);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Sends an absolute quantity, not a difference. chongZhi, itemPos and itemNum are set before
     * the request because the addCart callback reads them; loading is shown only when the row is
     * selected.
     */
    public void modifyCartNum(int itemPos, long goodsId, int itemNum) {
        chongZhi = true;
        this.itemPos = itemPos;
        this.itemNum = itemNum;
        if (isSelect) {
            showLoading();
        }
        mPresenter.addCart(goodsId, itemNum);
    }

    /**
     * ButterKnife binds the seven listed views to this handler, which dispatches on the view id.
     */
    @OnClick({R.id.turnHome, R.id.turnHome2, R.id.payNow, R.id.selectAllBtn, R.id.ll_filter2, R.id.quCouDan, R.id.cha})
    public void clickEvent(View view) {
        switch (view.getId()) {
            // Edit mode lives in the static Const.EDIT_FLAG; toggling it swaps the label, and
            // updateEditMode clears every selection.
            case R.id.ll_filter2:
                if (!Const.EDIT_FLAG) {
                    tv_filter2.setText("完成");
                    Const.EDIT_FLAG = true;
                } else {
                    Const.EDIT_FLAG = false;
                    tv_filter2.setText("编辑");
                }
                updateEditMode();
                break;
            case R.id.turnHome:
                MainActivity.startSelf(getActivity(), 0);
                break;
            case R.id.turnHome2:
                MainActivity.startSelf(getActivity(), 1);
                break;
            case R.id.cha:
                HaiChaMoney.setVisibility(View.GONE);
                break;
            case R.id.payNow:
                // checkAllBtnStatus runs first so mPurchaseBeans matches the current selections
                // before the checks below read it.
                checkAllBtnStatus();

                // A saleRegionShowFlag of "no" or "NO" blocks both checkout and batch delete with
                // a toast.
                if ("no".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag())
                        || "NO".equals(UserInfoHelper.getLoginInfo().getSaleRegionShowFlag())) {
                    ToastUtil.showToast("当前店铺不支持在线下单，请联系客服人员");
                    return;
                }

                if (mPurchaseBeans.isEmpty()) {
                    ToastUtil.showToast("请先选择结算的商品");
                    return;
                }
                // In edit mode the same button deletes. After confirmation the selected goods ids
                // are joined with commas and the trailing comma is cut: ids 11 and 12 give
                // "11,12," and then "11,12".
                if (TextUtils.equals(payNow.getText().toString(), "删除")) {
                    DialogHelper.showDelCarDialog(getContext(), new DialogHelper.Callback() {
                        @Override
                        public void callback() {
                            String ids = "";
                            for (int i = 0; i < mPurchaseBeans.size(); i++) {
                                ids = ids + mPurchaseBeans.get(i).getGoodsId() + ",";
                            }
                            if (!TextUtils.isEmpty(ids)) {
                                ids = ids.substring(0, ids.length() - 1);
                                showLoading();
                                mPresenter.delBatchCart(ids);
                            }
                        }
                    });
                    return;
                }

                //常温、鲜品、冻品不能下同一单
                String afterData = mPurchaseBeans.get(0).getStorageProperty();

                // The storage-property rule applies only when the merchant's systemSync is "9",
                // and every bean must match the first bean. The minimum check truncates both
                // values: a buyCount of "2.5" becomes 2, so with minSaleNum "3" the order is
                // refused with a toast.
                if (UserInfoHelper.getMerchantInfo() != null) {
                    for (int i = 0; i < mPurchaseBeans.size(); i++) {
                        PurchaseBean purchaseBean = mPurchaseBeans.get(i);
                        if (TextUtils.equals(UserInfoHelper.getMerchantInfo().getSystemSync(), "9")) {
                            if (!afterData.equals(purchaseBean.getStorageProperty())) {
                                ToastUtil.showToast("常温、鲜品、冻品请不要下在同一订单");
                                return;
                            }
                        }

                        if (Double.valueOf(purchaseBean.getBuyCount()).intValue() < Double.valueOf(purchaseBean.getMinSaleNum()).intValue()) {
                            ToastUtil.showToast(purchaseBean.getSalesPromotionTitle() +
                                    "至少购买" + mPurchaseBeans.get(i).getMinSaleNum() + mPurchaseBeans.get(i).getDeputyUnit());
                            return;
                        }
                    }

                }

                ArrayList<PurchaseBean> mPurchaseBeans2 = new ArrayList<>();

                // When orderQuantityFlag is 1, count from the last totals pass must reach
                // orderQuantity, both truncated to ints: a count of "4.5" against "5" gives 4 < 5
                // and only a toast.
                if (UserInfoHelper.getLoginInfo().getOrderQuantityFlag() == 1) {
                    if (Double.valueOf(count).intValue() >= Double.valueOf(UserInfoHelper.getLoginInfo().getOrderQuantity()).intValue()) {
                        SalesDetailActivity.startSelf(getActivity(), mPurchaseBeans, 1);
                    } else {
                        ToastUtil.showToast("商品数量需满足" + UserInfoHelper.getLoginInfo().getOrderQuantity() + "件，才可以提交订单");
                    }
                } else {
                    SalesDetailActivity.startSelf(getActivity(), mPurchaseBeans, 1);
                }
                break;
            case R.id.selectAllBtn:
                clickSelectAll();
                break;
            // activityId comes from the last delCalcSkuCodesBean result.
            case R.id.quCouDan:
                if (StringUtil.isNotEmpty(activityId)) {
                    startActivity(new Intent(getContext(), FullReductionActivity.class).putExtra("activityId",
                            activityId));
                } else {
                    ToastUtil.showToast("活动信息获取失败！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the count dialog for the row at itemPos, seeding it with the overall sale number,
     * buy-limit data and available stock. The number confirmed there becomes the new absolute
     * quantity sent through addCart.
     */
    public void showDialog(int itemPos) {
        this.itemPos = itemPos;
        DialogHelper.CountDialogData countDialogData = new DialogHelper.CountDialogData();
        CarBean.CarGoods carGoods = mCarAdapter.getDatas().get(itemPos).getCarGoods();
        CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
        countDialogData.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(goodsCenterInfo.getOverallSaleNum())));
        countDialogData.setGoodsId(goodsCenterInfo.getId());

        countDialogData.setIsBuyLimit(goodsCenterInfo.getIsBuyLimit());
        countDialogData.setResidueBuyLimitNum(goodsCenterInfo.getResidueBuyLimitNum());
        countDialogData.setStock(goodsCenterInfo.getAvailableStock());
        countDialogData.setBuyLimitNum(StringUtil.wipeDouble(goodsCenterInfo.getBuyLimitNum()));
        DialogHelper.showCountDialog(getActivity(), countDialogData, new DialogHelper.CountListener() {
            @Override
            public void onClickConfirm(int num) {

                // i is the current cart quantity and m is the goods' overall sale number.
                Integer i = Double.valueOf(StringUtil.wipeDoubleNum(carGoods.getNum())).intValue();
                Integer m = Integer.valueOf(StringUtil.wipeDouble(goodsCenterInfo.getOverallSaleNum()));
                String mResidueBuyLimitNum = StringUtil.wipeDouble(goodsCenterInfo.getResidueBuyLimitNum());
                String mBuyLimitNum = StringUtil.wipeDouble(goodsCenterInfo.getBuyLimitNum());
                String stock = StringUtil.wipeDouble(goodsCenterInfo.getAvailableStock());


                Integer target = null;//最终推荐
                // target is the available stock, or the smaller of stock and the remaining buy
                // limit when isLimitBuy reports a limit and a remaining limit is given. For
                // example, with a limit, stock 30 and a remaining limit of 10, target is 10; a
                // cart quantity of 9 plus an m of 2 gives 11 > 10, so the toast shows.
                if (!GalnoZaHelper.isLimitBuy(goodsCenterInfo.getIsBuyLimit())) {
                    target = Double.valueOf(stock).intValue();
                } else {
                    if (TextUtils.isEmpty(mResidueBuyLimitNum)) {
                        target = Double.valueOf(stock).intValue();
                    } else {
                        //库存和限购数量比较
                        BigDecimal bigDecimalS = new BigDecimal(stock);
                        BigDecimal bigDecimalX = new BigDecimal(mResidueBuyLimitNum);

                        int result = bigDecimalS.compareTo(bigDecimalX);
                        //库存大于限购
                        if (result > 0) {
                            target = Double.valueOf(mResidueBuyLimitNum).intValue();
                        } else {
                            target = Double.valueOf(stock).intValue();
                        }
                    }
                }

                if (i + m > target) {
                    ToastUtil.showToastCenter3("添加成功");
                }
                // itemNum is set here, while itemPos was set when the dialog opened.
                itemNum = num;
                chongZhi = true;
                if (isSelect) {
                    showLoading();
                }
                mPresenter.addCart(Long.valueOf(goodsCenterInfo.getId()), num);
            }
        });
    }

    /**
     * Toggles the icon and applies its new state to each row; outside edit mode, rows with zero
     * available stock or zero available keep their current state. clickItem then recomputes the
     * icon, so it stays off when no row is selectable.
     */
    private void clickSelectAll() {
        selectIcon.setActivated(!selectIcon.isActivated());
        boolean isSelectAll = selectIcon.isActivated();

        List<CarAdapter.Data> datas = mCarAdapter.getDatas();
        int count = datas.size();
        for (int i = 0; i < count; i++) {
            CarAdapter.Data data = datas.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = data.getCarGoods().getGoodsCenterInfo();

            if (Const.EDIT_FLAG) {
                data.setSelected(isSelectAll);
            } else {
                if (!"0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailableStock())) &&
                        !"0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailable()))) {
                    data.setSelected(isSelectAll);
                }
            }
        }
        mCarAdapter.notifyDataSetChanged();
        clickItem();
    }

    /**
     * Clears every row's selection and the icon, but does not recalculate totals or
     * mPurchaseBeans.
     */
    private void resetChecked() {
        List<CarAdapter.Data> datas = mCarAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            CarAdapter.Data data = datas.get(i);
            data.setSelected(false);
        }
        mCarAdapter.notifyDataSetChanged();
        selectIcon.setActivated(false);
    }

    /**
     * Refreshes the select-all state and mPurchaseBeans, then the totals, from the same selection.
     */
    public void clickItem() {
        checkAllBtnStatus();
        computeCountAndPrice();

    }

    /**
     * The first pass collects selected rows into mPurchaseBeans: all of them in edit mode,
     * otherwise only those with non-zero stock and availability. The second pass activates the
     * icon only when some row is eligible and all eligible rows are selected, and enables it only
     * when some row is eligible. With rows A (available, selected) and B (out of stock), the icon
     * is activated and enabled; an empty list leaves it disabled.
     */
    private void checkAllBtnStatus() {
        List<CarAdapter.Data> datas = mCarAdapter.getDatas();
        mPurchaseBeans.clear();
        boolean isSelectAll = true;
        boolean unAvailable = true;
        //是否全部不可用
        for (int i = 0; i < datas.size(); i++) {
            CarAdapter.Data data = datas.get(i);
            if (!data.isSelected()) {
                continue;
            }
            CarBean.CarGoods carGoods = data.getCarGoods();
            CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();

            if (Const.EDIT_FLAG) {
                //编辑模式
                PurchaseBean purchaseBean = new PurchaseBean();
                purchaseBean.setGoodsId(goodsCenterInfo.getId());
                purchaseBean.setBuyCount(carGoods.getNum());
                purchaseBean.setStorageProperty(StringUtil.wipeDouble(goodsCenterInfo.getStorageProperty()));
                purchaseBean.setMinSaleNum(goodsCenterInfo.getMinSaleNum());
                purchaseBean.setSalesPromotionTitle(goodsCenterInfo.getSalesPromotionTitle());
                purchaseBean.setDeputyUnit(goodsCenterInfo.getDeputyUnit());
                mPurchaseBeans.add(purchaseBean);
            } else {
                if (!"0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailableStock())) && !"0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailable()))) {
                    PurchaseBean purchaseBean = new PurchaseBean();
                    purchaseBean.setGoodsId(goodsCenterInfo.getId());
                    purchaseBean.setBuyCount(carGoods.getNum());
                    purchaseBean.setStorageProperty(StringUtil.wipeDouble(goodsCenterInfo.getStorageProperty()));
                    purchaseBean.setMinSaleNum(goodsCenterInfo.getMinSaleNum());
                    purchaseBean.setSalesPromotionTitle(goodsCenterInfo.getSalesPromotionTitle());
                    purchaseBean.setDeputyUnit(goodsCenterInfo.getDeputyUnit());
                    mPurchaseBeans.add(purchaseBean);
                }
            }
        }

        for (int i = 0; i < datas.size(); i++) {
            CarAdapter.Data data = datas.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = data.getCarGoods().getGoodsCenterInfo();

            if (Const.EDIT_FLAG) {
                //编辑模式
                unAvailable = false;
                if (!data.isSelected()) {
                    isSelectAll = false;
                    break;
                }
            } else {
                //非编辑模式
                if (!"0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailableStock()))
                        && !"0".equals(StringUtil.wipeDouble(goodsCenterInfo.getAvailable()))
                ) {
                    unAvailable = false;
                    if (!data.isSelected()) {
                        isSelectAll = false;
                        break;
                    }
                }
            }
        }
        selectIcon.setActivated((isSelectAll && !unAvailable) ? true : false);
        selectIcon.setEnabled(!unAvailable);
    }

    /**
     * Collects ids of selected rows that have goods info and an id. If there are any, the server
     * prices them and delCalcSkuCodesBean draws the totals; otherwise the totals are computed
     * below.
     */
    private void computeCountAndPrice() {
        List<CarAdapter.Data> datas = mCarAdapter.getDatas();
        //计算选中的商品
        List<String> ids = new ArrayList<>(); //给后台计算优惠的集合
        for (int i = 0; i < datas.size(); i++) {
            CarAdapter.Data data = datas.get(i);

            CarBean.GoodsCenterInfo goodsCenterInfo = data.getCarGoods().getGoodsCenterInfo();
            //后台计算优惠
            if (data.isSelected() && goodsCenterInfo != null && goodsCenterInfo.getId() != null) {
                ids.add(goodsCenterInfo.getId());
            }
        }
        //如果没有选中商品
        if (ids.isEmpty()) {
            // Reached when no selected row has an id, so the loop below only sums selected rows
            // whose goods info has a null id; with none, count stays 0 and the totals are hidden.
            HaiChaMoney.setVisibility(View.GONE);
            BigDecimal totalAmount = new BigDecimal("0");
            BigDecimal nowSalesEat = new BigDecimal("0");
            //本地计算
            float count = 0;
            //选中商品
            for (int i = 0; i < datas.size(); i++) {
                CarAdapter.Data data = datas.get(i);
                CarBean.CarGoods carGoods = data.getCarGoods();
                CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
                if (data.isSelected()) {
                    String num = StringUtil.wipeDoubleNum(carGoods.getNum());
                    // A quantity with a decimal point uses preferentialPrice2 when set and
                    // preferentialPrice otherwise, while a whole quantity uses preferentialPrice.
                    // For example, num "1.5" at "10" adds 15.0 and num "2" at "3.5" adds 7.0,
                    // giving a count of 3.5 and a total of 22.0.
                    if (num.contains(".")) {
                        //获取优惠价格
                        count += Double.valueOf(num);
                        String cartSkuPrice = "";
                        if (!TextUtils.isEmpty(goodsCenterInfo.getPreferentialPrice2())) {
                            cartSkuPrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice2());
                        } else {
                            cartSkuPrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice());
                        }
                        BigDecimal numi = new BigDecimal(cartSkuPrice);
                        BigDecimal numj = new BigDecimal(num);
                        //单价*数量
                        BigDecimal bigDecimal = numi.multiply(numj);
                        //重量划算价格
                        totalAmount = totalAmount.add(bigDecimal);
                        // Goods with a presell rule also add their line amount to nowSalesEat,
                        // shown as the presale line.
                        if (goodsCenterInfo.getGoodsRulePresellDTO() != null) {
                            nowSalesEat = nowSalesEat.add(bigDecimal);
                        }

                    } else {
                        Integer valueOf = Integer.valueOf(num);
                        count += (float) valueOf.intValue();
                        String cartSkuPrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice());
                        BigDecimal numi = new BigDecimal(cartSkuPrice);
                        BigDecimal bigDecimal = numi.multiply(new BigDecimal(valueOf.intValue()));
                        //普通商品计算总金额
                        totalAmount = totalAmount.add(bigDecimal);
                        if (goodsCenterInfo.getGoodsRulePresellDTO() != null) {
                            nowSalesEat = nowSalesEat.add(bigDecimal);
                        }

                    }
                }
            }
            float tvDynamicFloatCount = count;
            String tvDynamicFloatPrice = "" + totalAmount;
            if (tvDynamicFloatCount <= 0.0) {
                price.setVisibility(View.GONE);
                price2.setVisibility(View.GONE);
                tvTotalTip.setVisibility(View.GONE);
                payNow.setBackground(getResources().getDrawable(R.drawable.shape_purchase_now_disable));
            } else {
                price2.setVisibility(View.GONE);
                if (!Const.EDIT_FLAG) {
                    price.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.GONE);
                }
                String c = StringUtil.wipeDoubleNumTwo(tvDynamicFloatCount + "");
                String j = StringUtil.wipeDoubleNumTwo(tvDynamicFloatPrice);
                this.count = c;
                // 1000 px stands in for the width until price has been laid out and reports a
                // positive width.
                float screenWidth = 1000;
                //完美布局
                String leftText = "共" + c + "件，";
                String jiage = "合计:<font color=\"#F65466\">￥<big><b>" + j + "</b></big></font>";
                if (price.getWidth() > 0)
                    screenWidth = price.getWidth();
                TextPaint textPaint = price.getPaint();
                float leftWidth = measureHtmlTextWidth(leftText, textPaint);
                float jiaBWidth = measureHtmlTextWidth(jiage, textPaint);
                float screenWidth2 = screenWidth;
                float fuhaoWidth2 = getResources().getDisplayMetrics().density * 3;
                // One-line test: for example, a left part of 150 px, a total of 400 px and a 3 dp
                // gap at density 3 (9 px) make 559, which fits a 600 px view; otherwise a <br>
                // splits the two parts.
                if (leftWidth + jiaBWidth + fuhaoWidth2 <= screenWidth2) {
                    String fullText = leftText + jiage;
                    price.setText(HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    String fullText = leftText + "<br>" + jiage;
                    price.setText(HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                if (nowSalesEat.floatValue() > 0) {
                    String text = "预售:￥" + nowSalesEat;   //预售金额

                    price2.setText(text);
                    price2.setVisibility(View.VISIBLE);
                } else {
                    price2.setVisibility(View.GONE);
                }
                payNow.setBackground(getResources().getDrawable(R.drawable.shape_purchase_now));
                hideLoading();
            }
            return;
        }

        //后台计算优惠
        String idsText = TextUtils.join(",", ids);
        // The showLoading field avoids a second indicator when one is already up, such as during a
        // reload.
        if (!showLoading) {
            //刷新的时候 不走这里
            showLoading();
        }
        mPresenter.getCalcSkuCodes(idsText);
    }

    /**
     * Server-pricing callback: it resets every row's preferentialPrice2, updates the banner,
     * copies each item's finalPrice onto the row whose goods id equals the item's skuId, redraws,
     * then recomputes count, total, presale and discount lines from the selected rows.
     */
    @Override
    public void delCalcSkuCodesBean(CalcSkuCodesBean calcSkuCodesBean) {

        //添加成功提示
        if (isSelect) {
            // This is the toast deferred from addCart for a quantity change on a selected row.
            ToastUtil.showToast("添加成功");
            isSelect = false;
        }

        // With no data the rows keep their earlier preferentialPrice2 values and only the banner
        // is hidden.
        if (calcSkuCodesBean == null || calcSkuCodesBean.getData() == null) {
            HaiChaMoney.setVisibility(View.GONE);
            return;
        }
        //清除上面购物车的优惠价格
        List<CarAdapter.Data> datas = mCarAdapter.getDatas();
        // Old server prices are cleared first, so rows missing from items fall back to
        // preferentialPrice.
        for (CarAdapter.Data data : datas) {
            CarBean.GoodsCenterInfo info = data.getCarGoods().getGoodsCenterInfo();
            if (info != null) {
                info.setPreferentialPrice2(null);
            }
        }

        //获取阶梯优惠信息
        {
            // activityId is replaced on each result, and an empty value hides the banner.
            activityId = calcSkuCodesBean.getData().getActivityId();
            if (!TextUtils.isEmpty(calcSkuCodesBean.getData().getActivityId())) {
                //显示数据
                HaiChaMoney.setVisibility(View.VISIBLE);
                //多少钱可以优惠
                money.setText(StringUtil.wipeDouble(calcSkuCodesBean.getData().getDiff()));
                //可减价格
                text2.setText("元，可减" + StringUtil.wipeDouble(calcSkuCodesBean.getData().getAdditionalDiscount()) + "元");
            } else {
                HaiChaMoney.setVisibility(View.GONE);
            }
        }

        if (calcSkuCodesBean.getData().getItems() != null && !calcSkuCodesBean.getData().getItems().isEmpty()) {
            // Each item is matched to the first row with an equal goods id; the price is stored
            // through String.valueOf of the double, so 12.5 becomes "12.5".
            for (CalcSkuCodesBean.Data.Item item : calcSkuCodesBean.getData().getItems()) {
                String skuCode = item.getSkuId();//id
                double price = item.getFinalPrice();//优惠价格
                for (CarAdapter.Data data : datas) {
                    CarBean.GoodsCenterInfo info = data.getCarGoods().getGoodsCenterInfo();
                    if (info != null && skuCode.equals(info.getId())) {
                        info.setPreferentialPrice2(String.valueOf(price));
                        break;
                    }
                }
            }
        }

        mCarAdapter.notifyDataSetChanged();
        {
            BigDecimal totalAmount = new BigDecimal("0");
            BigDecimal nowSalesEat = new BigDecimal("0");//预售加总
            float count = 0;
            //选中商品
            for (int i = 0; i < datas.size(); i++) {
                CarAdapter.Data data = datas.get(i);
                CarBean.CarGoods carGoods = data.getCarGoods();
                CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
                if (data.isSelected()) {
                    String num = StringUtil.wipeDoubleNum(carGoods.getNum());
                    if (num.contains(".")) {
                        //获取优惠价格
                        count += Double.valueOf(num);
                        String cartSkuPrice = "";
                        if (!TextUtils.isEmpty(goodsCenterInfo.getPreferentialPrice2())) {
                            cartSkuPrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice2());
                        } else {
                            cartSkuPrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice());
                        }
                        BigDecimal numi = new BigDecimal(cartSkuPrice);
                        BigDecimal numj = new BigDecimal(num);
                        //单价*数量
                        BigDecimal bigDecimal = numi.multiply(numj);
                        //重量划算价格
                        totalAmount = totalAmount.add(bigDecimal);
                        if (goodsCenterInfo.getGoodsRulePresellDTO() != null) {
                            nowSalesEat = nowSalesEat.add(bigDecimal);
                        }

                    } else {

                        // Unlike the local pass, whole quantities here also prefer
                        // preferentialPrice2, so server prices apply to every selected row.
                        Integer valueOf = Integer.valueOf(num);
                        count += (float) valueOf.intValue();
                        String cartSkuPrice = "";
                        if (!TextUtils.isEmpty(goodsCenterInfo.getPreferentialPrice2())) {
                            cartSkuPrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice2());
                        } else {
                            cartSkuPrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice());
                        }
                        BigDecimal numi = new BigDecimal(cartSkuPrice);
                        BigDecimal bigDecimal = numi.multiply(new BigDecimal(valueOf.intValue()));
                        //普通商品计算总金额
                        totalAmount = totalAmount.add(bigDecimal);
                        if (goodsCenterInfo.getGoodsRulePresellDTO() != null) {
                            nowSalesEat = nowSalesEat.add(bigDecimal);
                        }
                    }
                }
            }

            float tvDynamicFloatCount = count;
            String tvDynamicFloatPrice = "" + totalAmount;
            if (tvDynamicFloatCount <= 0.0) {
                price.setVisibility(View.GONE);
                price2.setVisibility(View.GONE);
                tvTotalTip.setVisibility(View.GONE);
                payNow.setBackground(getResources().getDrawable(R.drawable.shape_purchase_now_disable));
            } else {

                if (!Const.EDIT_FLAG) {
                    price.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.GONE);
                }

                String c = StringUtil.wipeDoubleNumTwo(tvDynamicFloatCount + "");
                String j = StringUtil.wipeDoubleNumTwo(tvDynamicFloatPrice);
                this.count = c;
                float screenWidth = 1000; // 默认值，实际使用时会被实际宽度替代

                //完美布局
                String leftText = "共" + c + "件，";
                String jiage = "合计:<font color=\"#F65466\">￥<big><b>" + j + "</b></big></font>";
                if (price.getWidth() > 0)
                    screenWidth = price.getWidth();
                TextPaint textPaint = price.getPaint();
                float leftWidth = measureHtmlTextWidth(leftText, textPaint);
                float jiaBWidth = measureHtmlTextWidth(jiage, textPaint);
                float screenWidth2 = screenWidth;
                float fuhaoWidth2 = getResources().getDisplayMetrics().density * 3;
                if (leftWidth + jiaBWidth + fuhaoWidth2 <= screenWidth2) {
                    String fullText = leftText + jiage;
                    price.setText(HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    String fullText = leftText + "<br>" + jiage;
                    price.setText(HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                // The presale and discount texts are measured and share one line, two spaces
                // apart, when presale width plus 3 dp plus discount width fits screenWidth;
                // otherwise a <br> splits them. The discount appears only when discountTotal is
                // above zero.
                float xssyje2Width = 0;
                float yhjeje = 0;


                if (nowSalesEat.floatValue() > 0) {
                    String text = "预售:￥" + nowSalesEat;
                    xssyje2Width = measureHtmlTextWidth(text, textPaint);
                }
                if (calcSkuCodesBean.getData().getDiscountTotal() != null && calcSkuCodesBean.getData().getDiscountTotal() > 0.00) {
                    String text = "优惠:￥" + StringUtil.wipeDoubleNumTwo(calcSkuCodesBean.getData().getDiscountTotal() + "");
                    yhjeje = measureHtmlTextWidth(text, textPaint);
                }
                float fuhaoWidth = getResources().getDisplayMetrics().density * 3; // 3dp 的间距
                StringBuilder xsYhje = new StringBuilder();
                if (xssyje2Width > 0 || yhjeje > 0) {
                    if (xssyje2Width > 0) {
                        String text = "预售:￥" + nowSalesEat;
                        xssyje2Width = measureHtmlTextWidth(text, textPaint);
                        xsYhje.append(text);
                    }
                    if (yhjeje > 0) {
                        if (!TextUtils.isEmpty(xsYhje.toString())) {
                            //布局综合操作
                            if (xssyje2Width + fuhaoWidth + yhjeje <= screenWidth) {
                                //放在同一排
                                String text = "优惠:￥" + StringUtil.wipeDoubleNumTwo(calcSkuCodesBean.getData().getDiscountTotal() + "");
                                yhjeje = measureHtmlTextWidth(text, textPaint);
                                xsYhje.append("  ").append(text);
                            } else {
                                //不放在同一排
                                String text = "优惠:￥" + StringUtil.wipeDoubleNumTwo(calcSkuCodesBean.getData().getDiscountTotal() + "");
                                yhjeje = measureHtmlTextWidth(text, textPaint);
                                xsYhje.append("<br>").append(text);
                            }
                        } else {
                            String text = "优惠:￥" + StringUtil.wipeDoubleNumTwo(calcSkuCodesBean.getData().getDiscountTotal() + "");
                            yhjeje = measureHtmlTextWidth(text, textPaint);
                            xsYhje.append(text);
                        }

                    }
                }
                String xssyje2 = xsYhje.toString();
                if (!TextUtils.isEmpty(xssyje2)) {
                    price2.setText(HtmlCompat.fromHtml(xssyje2, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    price2.setVisibility(View.VISIBLE);
                } else {
                    price2.setVisibility(View.GONE);
                }


                payNow.setBackground(getResources().getDrawable(R.drawable.shape_purchase_now));
            }
        }
    }

    /**
     * 用StaticLayout测量HTML文本宽度
     *
     * @param htmlText HTML格式文本
     * @param textPaint 文本画笔
     * @return 文本宽度（像素）
     */
    private float measureHtmlTextWidth(String htmlText, TextPaint textPaint) {
        if (TextUtils.isEmpty(htmlText)) {
            return 0f;
        }

        Spanned spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT);
        StaticLayout staticLayout = StaticLayout.Builder
                .obtain(spanned, 0, spanned.length(), textPaint, Integer.MAX_VALUE)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1f)
                .setIncludePad(false)
                .build();

        return staticLayout.getLineWidth(0);
    }

    private void splitTextToTwoViews(String fullText, BigDecimal benChu) {

        price.setText(HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        if (benChu != null && benChu.floatValue() > 0) {
            String text = "预售:￥" + benChu;
            price2.setText(text);
            price2.setVisibility(View.VISIBLE);
        } else {
            price2.setVisibility(View.GONE);
        }
    }

    /**
     * Reload used when the tab is shown again. It keeps mBuyAgainIds only right after event
     * position 10, leaves edit mode and clears selections, then loads page 1, showing loading
     * unless benYe was set by the last add or delete.
     */
    public void refreshPage() {
        if (!isZaiCiGouMai) {
            //点击确认不清空
            mBuyAgainIds.clear();
        } else {
            isZaiCiGouMai = false;
        }

        if (StringUtil.isNotEmpty(NewHomeFragment.addressText) && address != null) {
            address.setText(NewHomeFragment.addressText);
        }

        //切换页面清空完成状态
        Const.EDIT_FLAG = false;
        tv_filter2.setText("编辑");
        updateEditMode();


        recordSelectGoods();
        mPageNo = 1;
        if (mPresenter != null) {
            if (benYe) {
                benYe = false;
            } else {
                showLoading();
            }
            mPresenter.findCar(mPageNo, mPageSize);
        }
    }

    /**
     * 记录选择的商品
     */
    private void recordSelectGoods() {
        // Appends the ids of selected rows without removing duplicates; showCartList only tests
        // membership with contains, so repeats are harmless there.
        if (mCarAdapter != null) {
            List<CarAdapter.Data> datas = mCarAdapter.getDatas();
            for (CarAdapter.Data data : datas) {
                if (data.isSelected()) {
                    mBuyAgainIds.add(data.getCarGoods().getGoodsCenterInfo().getId());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理购物车相关事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        switch (event.getPosition()) {
            // Position 4 carries comma-separated goods ids, and empty pieces are skipped. Each row
            // is removed from the adapter and the cart map before the server call; the string obj
            // must be non-null.
            case 4:
                String ids = (String) event.getObj();
                String[] arr = ids.split(",");
                for (int i = 0; i < arr.length; i++) {
                    if (!TextUtils.isEmpty(arr[i])) {
                        mDelGoodsId = arr[i];
                        mDelPos = getPosById(mDelGoodsId);
                        mCarAdapter.getDatas().remove(mDelPos);
                        mCarAdapter.notifyItemRemoved(mDelPos);
                        // mDelPos is set to -1 so the later delCart callback does not remove a
                        // second row; it still redraws and updates the empty view.
                        mDelPos = -1;
                        HashMap<String, String> cart = CartHelper.getCartMap();
                        if (cart != null) {
                            cart.remove(arr[i]);
                            CartHelper.saveCartMap(cart);
                        }
                        mPresenter.delCart(arr[i]);
                    }
                }
                break;
            // Position 10 keeps the current selections and adds the event's ids to mBuyAgainIds;
            // rows are selected on the next showCartList, not by this clickItem.
            case 10:
                //查看更多再次购买，自动选中
                isZaiCiGouMai = true;
                bieChuQieHuanHuiLai = false;
                recordSelectGoods();
                List<String> ids2 = (List<String>) event.getObj();
                mBuyAgainIds.addAll(ids2);

                clickItem();
                break;
            // Positions 11 and 12 refresh the address text; only 12 with position2 equal to 0 also
            // reloads the list.
            case 11:
            case 12:
                // The stored area name takes priority over NewHomeFragment.addressText.
                if (StringUtil.isNotEmpty(Const.OLD_AREA_NAME)) {
                    address.setText(Const.OLD_AREA_NAME);
                } else if (StringUtil.isNotEmpty(NewHomeFragment.addressText)) {
                    address.setText(NewHomeFragment.addressText);
                }
                if (event.getPosition() == 12) {
                    if (event.getPosition2() == 0) {
                        showLoading();
                        mPageNo = 1;
                        mPresenter.findCar(mPageNo, mPageSize);
                        if (bieChuQieHuanHuiLai) {
                            mBuyAgainIds.clear();
                        }
                    }
                }


                //切换页面清空完成状态
                Const.EDIT_FLAG = false;
                tv_filter2.setText("编辑");

                // updateEditMode and its selection reset are skipped while chongZhi is set, that
                // is, between a quantity request and its addCart callback.
                if (!chongZhi) {
                    updateEditMode();
                }


                break;

        }
    }

    /**
     * In edit mode it sets the button to "删除" and hides the totals; otherwise it restores the
     * checkout label. It then always clears every selection through resetChecked without
     * recalculating the totals.
     */
    void updateEditMode() {
        if (Const.EDIT_FLAG) {
            payNow.setText("删除");
            price.setVisibility(View.GONE);
            price2.setVisibility(View.GONE);
            tvTotalTip.setVisibility(View.GONE);
        } else {
            payNow.setText("立即支付");
        }
        resetChecked();

    }

    @Override
    public void showTopTip(boolean showTopTip) {
    }


    /**
     * Both loading overrides act only when CartMainFragment.position is 0, keeping the showLoading
     * field in step; otherwise they do nothing.
     */
    @Override
    public void showLoading() {
        if (CartMainFragment.position == 0) {
            showLoading = true;
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (CartMainFragment.position == 0) {
            showLoading = false;
            super.hideLoading();
        }
    }
}
