/*
 * Drives an order-confirmation screen: it reads the items to buy from the launching Intent, asks
 * the presenter for priced goods data, the default address, the merchant's pickup options and the
 * store's services, then fills the price summary as each callback arrives. Item totals are
 * computed once in dealGoodsItemsInfo; postage, coupon and full-reduction amounts are later
 * combined by recountPayable, which reads every amount back from the TextViews rather than from
 * fields. The first delivery-cost request goes out from userInfoCallback, and pickup taps send
 * later ones. Submitting builds a CreateOrderBean; createOrderCall then prunes the saved cart,
 * posts a refresh event and opens the payment page.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AllAddressBean;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.bean.CreateOrderReturnBean;
import com.galnoza.roulian.bean.DeliveryCostBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.NewGetAddCarDetailBean;
import com.galnoza.roulian.bean.OptimalCouponsBean;
import com.galnoza.roulian.bean.ServiceBean;
import com.galnoza.roulian.bean.UserAddressBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.bean.page.CreateOrderBean;
import com.galnoza.roulian.bean.page.PayInfoBean;
import com.galnoza.roulian.bean.page.PurchaseBean;
import com.galnoza.roulian.bean.request.FeePostBean;
import com.galnoza.roulian.contract.NewCarContract;
import com.galnoza.roulian.contract.SalesDetailContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.ProvinceHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.NewCarPresenter;
import com.galnoza.roulian.presenter.SalesDetailPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.SalesAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.galnoza.roulian.widget.LoadingDialog.LoadingDialogManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买信息
 */
public class SalesDetailActivity extends BaseActivity<SalesDetailPresenter> implements SalesDetailContract.View, NewCarContract.View {


    /**
     * Launch extra "type", 0 when absent; in createOrderCall, with smart supply chain on, type 1
     * removes cart entries by each PurchaseBean goods id and any other value removes them by the
     * nested cart item ids.
     */
    private int type;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindViews({R.id.selectFalseBtn,R.id.selectTrueBtn})
    List<View> selectBtns;
    /**
     * Shows the summed per-item discount, list price minus preferential price times quantity;
     * recountPayable subtracts it only while this view is visible.
     */
    @BindView(R.id.balanceTV)
    TextView balanceTV;
    @BindView(R.id.postCostTV)
    TextView postCostTV;
    /**
     * Bottom payable amount, first written by dealGoodsItemsInfo and then rewritten by every
     * recountPayable call.
     */
    @BindView(R.id.bomPrice)
    TextView bomPrice;


    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.buyerMark)
    EditText buyerMark;


    /**
     * Holds the current coupon discount as plain number text, "0" when there is none;
     * recountPayable parses it and createOrderCall compares it to decide the coupon type.
     */
    @BindView(R.id.couponAmount)
    TextView couponAmount;
    @BindView(R.id.couponSymbol)
    TextView couponSymbol;

    @BindView(R.id.balanceSymbol)
    TextView balanceSymbol;

    @BindView(R.id.bomCount)
    TextView bomCount;

    /**
     * Holds the order total at list price, not a quantity; recountPayable starts from this text
     * and the coupon picker receives it.
     */
    @BindView(R.id.totalCountTV)
    TextView totalCountTV;

    /**
     * Full-reduction discount taken from the goods response's discount total; recountPayable
     * subtracts it.
     */
    @BindView(R.id.manJianAmount)
    TextView manJianAmount;
    @BindView(R.id.manJianSymbol)
    TextView manJianSymbol;
    @BindView(R.id.manJianYouHui)
    FrameLayout manJianYouHui;


    /**
     * The activated state of this view and selectFalse records the quarantine-certificate choice;
     * isNeedCert reads only this one.
     */
    @BindView(R.id.selectTrue)
    View selectTrue;

    @BindView(R.id.selectFalse)
    View selectFalse;
    /**
     * Certificate choice row, shown only when getStoreService reports that the store provides
     * certificates.
     */
    @BindView(R.id.certP)
    View certP;

    /**
     * initAddress shows this block when an address is set and writeAddress when none is.
     */
    @BindView(R.id.rightAddress)
    View rightAddress;
    @BindView(R.id.writeAddress)
    View writeAddress;
    @BindView(R.id.discountP)
    View discountP;
    @BindView(R.id.addressP)
    View addressP;

    /**
     * Presale notice text, set either from the first presale cart item or from the goods
     * response's send-out description.
     */
    @BindView(R.id.tv_yu_info)
    TextView tvYuInfo;
    @BindView(R.id.ll_yu_layout)
    LinearLayoutCompat llYuLayout;

    @BindView(R.id.tv_tips_info)
    TextView tvTipsInfo;
    /**
     * Shipping tip row; dealDeliveryCost decides its visibility and click target from the tip
     * string and the link data.
     */
    @BindView(R.id.ll_tips_layout)
    LinearLayout llTipsLayout;
    @BindView(R.id.bomPurchaseNow)
    TextView bomPurchaseNow;
    @BindView(R.id.fm_tips_layout)
    LinearLayout fmTipsLayout;

    private ServiceBean mServiceBean;

    /**
     * Null means no delivery address, which makes initAddress show the prompt and blocks order
     * submission.
     */
    private AllAddressBean.Data mAddress;

    /**
     * Launch extra "position": 0 selects the direct-purchase path with a Serializable list, any
     * other value the cart path with a JSON string; getBuyCountByGoodsId uses it to choose which
     * list to search.
     */
    private int position;
    /**
     * Set by dealGoodsItemsInfo; its item list supplies the order lines when the order is
     * submitted.
     */
    private GoodsItemsBean mGoodsItemsBean;
    private CouponsBean mCouponsBean;
    /**
     * Last chosen coupon code, from the optimal-coupon callback, dealCoupons or the coupon picker
     * result; set to an empty string when the picker returns nothing.
     */
    private String mCouponCode;

    /**
     * Items passed in by the caller; on the cart path each entry carries a nested list of cart
     * items in getData().
     */
    private ArrayList<PurchaseBean> mDatas;
    /**
     * Cart items from every mDatas group flattened into one list, filled only on the cart path.
     */
    List<NewGetAddCarDetailBean.Data> mDatas2 = new ArrayList<>(); // 存放购物车


    /**
     * Goods ids in request order, joined with commas for getGoodsItemsInfo.
     */
    private List<String> goodsIds;
    /**
     * Latest delivery-cost data; dealGoodsItemsInfo shows its fee if it arrived first, otherwise
     * shows "0".
     */
    private DeliveryCostBean.Data mPostData;
    /**
     * Second presenter, attached with this activity as its view so the cart callbacks below are
     * reachable.
     */
    private NewCarPresenter newCarPresenter;

    @BindView(R.id.con1)
    LinearLayout con1;
    @BindView(R.id.con2)
    LinearLayout con2;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Pickup-method label, shown together with the lin selector only when self-pickup is offered.
     */
    @BindView(R.id.tiHuoFangShi)
    TextView tiHuoFangShi;
    // 物流信息
    FeePostBean bean = new FeePostBean();
    // 跳转h5地址
    String h5Url = "";

    //自提方式2自提1配送
    private String pickupMethodOrder;

    /**
     * Direct-purchase launch; no position extra is written, so init reads 0 and takes the
     * Serializable branch.
     */
    public static void startSelf(Context context, ArrayList<PurchaseBean> data) {
        Intent intent = new Intent(context, SalesDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Same as the direct-purchase launch but also passes the type value that createOrderCall
     * consults when pruning the cart.
     */
    public static void startSelf(Context context, ArrayList<PurchaseBean> data, int type) {
        Intent intent = new Intent(context, SalesDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Cart launch: items travel as a JSON string, and position must be nonzero for init to parse
     * it as JSON instead of reading a Serializable list.
     */
    public static void startSelf(Context context, String mDatas, int position) {
        Intent intent = new Intent(context, SalesDetailActivity.class);
        intent.putExtra("data", mDatas);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_sales_detail;
    }

    @Override
    protected void init() {
        // Both presenters are attached before any request is sent so their callbacks have a view
        // to deliver to.
        mPresenter = new SalesDetailPresenter();
        mPresenter.attachView(this);
        newCarPresenter = new NewCarPresenter();
        newCarPresenter.attachView(this);
        pageTitle.setText("确认订单");
        goodsIds = new ArrayList<>();
        Intent intent = getIntent();
        // 0 when the extra is missing, which selects the direct-purchase branch below.
        position = intent.getIntExtra("position", 0);
            type = intent.getIntExtra("type",0);
        // 直接购买
        if (position == 0) {

            // 物流信息
            List<FeePostBean.OrderPostFeeItem> orderPostFeeList = new ArrayList<>();

            List<String> goodsNums = new ArrayList<>();

            // Reads the list placed by the direct-purchase launch methods; null or empty input
            // leaves both lists empty.
            mDatas = (ArrayList<PurchaseBean>) intent.getSerializableExtra("data");
            // No early exit here: with no items, ids and counts become empty strings and the goods
            // request is still sent.
            if (mDatas == null || mDatas.isEmpty()) {

            } else {
                for (int i = 0; i < mDatas.size(); i++) {
                    goodsIds.add(mDatas.get(i).getGoodsId());
                    goodsNums.add(mDatas.get(i).getBuyCount());

                    // 物流信息
                    FeePostBean.OrderPostFeeItem orderPostFeeItem = new FeePostBean.OrderPostFeeItem();
                    // Buy counts arrive as strings and are parsed as double then truncated, so
                    // "2.0" and "2.7" both give a buy number of 2.
                    orderPostFeeItem.setBuyNum(Double.valueOf(mDatas.get(i).getBuyCount()).intValue());
                    orderPostFeeItem.setGoodsId(mDatas.get(i).getGoodsId());
                    orderPostFeeList.add(orderPostFeeItem);

                }
            }

            // ids and counts are parallel, e.g. ids "11,12" with counts "2,1" means two of goods
            // 11 and one of goods 12.
            String ids = TextUtils.join(",", goodsIds);
            String counts = TextUtils.join(",", goodsNums);

            // The loading state stays up until dealGoodsItemsInfo finishes and hides it.
            showLoading();
            mPresenter.getGoodsItemsInfo(ids, counts);

            // 物流信息
            bean.setOrderPostFeeList(orderPostFeeList);

        } else { // 通过购物车结算

            // 物流信息
            List<FeePostBean.OrderPostFeeItem> orderPostFeeList = new ArrayList<>();
            List<String> orderBuyNum = new ArrayList<>();
            // JSON produced by the cart launch method; it is parsed only when non-empty, so a
            // missing string leaves mDatas null.
            String mArrData = intent.getStringExtra("data");

            if (StringUtil.isNotEmpty(mArrData)) {
                mDatas = new Gson().fromJson(mArrData, new TypeToken<ArrayList<PurchaseBean>>() {
                }.getType());
            }
            // finish() does not return from init, so the address, user and service requests and
            // the EventBus registration below still run.
            if (mDatas == null || mDatas.isEmpty()) {
                ToastUtil.showToast("暂未获取到商品的信息！");
                finish();
            } else {

                //判断是否存在为预售的商品
                if (mDatas != null && !mDatas.isEmpty()) {
                    // Only the first cart item of each group is checked, and the first presale
                    // match writes its send-out description and stops the scan.
                    boolean presentSu = false;
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getData() != null && !mDatas.get(i).getData().isEmpty()) {
                            if (mDatas.get(i).getData().get(0).getGoodsRulePresellDTO() != null) {
                                presentSu = true;
                                tvYuInfo.setText("本单含有预售商品，" + mDatas.get(i).getData().get(0).getGoodsRulePresellDTO().getSendOutGoodsDesc());
                                llYuLayout.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                    if (!presentSu) {
                        llYuLayout.setVisibility(View.GONE);
                    }
                }

                // Appends every group's cart items to mDatas2 in group order, which fixes the
                // order of ids and counts below.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas2.addAll(mDatas.get(i).getData());


                }

                if (!mDatas2.isEmpty()) {
                    for (int i = 0; i < mDatas2.size(); i++) {
                        goodsIds.add(mDatas2.get(i).getId());
                        // Cart counts are turned into strings by concatenation, so a count of 3
                        // becomes "3" in the joined counts.
                        orderBuyNum.add(mDatas2.get(i).getCartNum() + "");
                        // 物流信息
                        FeePostBean.OrderPostFeeItem orderPostFeeItem = new FeePostBean.OrderPostFeeItem();
                        orderPostFeeItem.setBuyNum(Double.valueOf(mDatas2.get(i).getCartNum()).intValue());
                        orderPostFeeItem.setGoodsId(mDatas2.get(i).getId());
                        orderPostFeeList.add(orderPostFeeItem);

                    }
                }

                String ids = TextUtils.join(",", goodsIds);
                String counts = TextUtils.join(",", orderBuyNum);

                showLoading();
                mPresenter.getGoodsItemsInfo(ids, counts);

                // 物流信息
                bean.setOrderPostFeeList(orderPostFeeList);

            }

        }


        // The remaining requests run on both paths; their callbacks may arrive in any order
        // relative to the goods response.
        bomPurchaseNow.setText("提交订单");

        // 请求真实地址
        mPresenter.getUserAddress(UserInfoHelper.getUserCode(), true);

        // 是否支持店铺自提 自提方式
        mPresenter.userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode());

        // 检测该商家是否提供检疫证明
        mPresenter.getStoreService();

        // Registered here and unregistered in onDestroy; needed for clickFirstCategory to receive
        // String events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNewCartList(NewGetAddCarDetailBean bean) {
        // Only shows a toast when the cart response is empty; nothing else on this screen uses it.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            ToastUtil.showToast("暂未获取商品squ信息！");
        }
    }

    @Override
    public void showAddCart() {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void dealAddress(UserAddressBean bean) {
        // Replaces the current address, which may be null, and redraws the address block.
        mAddress = bean.getData();
        initAddress();
    }

    /**
     * Toggles between the prompt and the filled address; called after the address request returns
     * and after the address picker returns.
     */
    private void initAddress() {
        if (mAddress == null) {
            writeAddress.setVisibility(View.VISIBLE);
            rightAddress.setVisibility(View.GONE);
        } else {
            writeAddress.setVisibility(View.GONE);
            rightAddress.setVisibility(View.VISIBLE);
            // Full address text is the province, city and district names resolved from their codes
            // followed by the street line.
            String allAddress = ProvinceHelper.getPCAStr(mAddress.getProvinceCode(), mAddress.getCityCode(), mAddress.getDistrictCode()) + mAddress.getAddress();
            address.setText(allAddress);
            // Names longer than 10 characters are cut, e.g. a 12-character consignee shows its
            // first 10 characters followed by "...".
            if (mAddress.getConsignee().length()> 10){
                name.setText(mAddress.getConsignee().substring(0,10)+"...");
            }else{
                name.setText(mAddress.getConsignee());
            }
            phoneNum.setText(mAddress.getTel());
        }
    }


    @Override
    public void dealGoodsItemsInfo(GoodsItemsBean mGoodsItemsBean) {
        // The layout manager is set here because goods data is only available in this callback.
        recyclerView.setLayoutManager(new CustomLinearManager(this));
        this.mGoodsItemsBean = mGoodsItemsBean;

        // list holds the goods to display and price; items holds marked-up final prices keyed by
        // sku id.
        List<GoodsItemsBean.Item> mDataGoodsItems = this.mGoodsItemsBean.getData().getList();
        List<GoodsItemsBean.Items> mDataItems = this.mGoodsItemsBean.getData().getItems();
        // 加价后商品价格显示
        if (mDataItems != null && !mDataItems.isEmpty()) {
            // For each marked-up entry, the first goods item whose id equals its sku id gets
            // preferentialPrice2 set to the final price; entries with a null sku id or no match
            // change nothing.
            Iterator<GoodsItemsBean.Items> iterator = mDataItems.iterator();
            while (iterator.hasNext()) {
                GoodsItemsBean.Items next = iterator.next();
                String skuId = next.getSkuId();
                String finalPrice = next.getFinalPrice();
                Iterator<GoodsItemsBean.Item> iteratorGoods = mDataGoodsItems.iterator();
                while (iteratorGoods.hasNext()) {
                    GoodsItemsBean.Item next_1 = iteratorGoods.next();
                    if (skuId != null && skuId.equals(next_1.getId())) {
                        next_1.setPreferentialPrice2(finalPrice);
                        break;
                    }
                }

            }
        }
        // The adapter receives the same list just updated, so the marked-up prices show in the
        // rows.
        recyclerView.setAdapter(new SalesAdapter(this, mGoodsItemsBean.getData().getList(), R.layout.item_sales_detail));
        recyclerView.setNestedScrollingEnabled(false);

        // Declared outside the try so the running totals exist before any parsing that may throw.
        BigDecimal money = null;
        BigDecimal money2 = null;
        BigDecimal money3 = null;
        BigDecimal money4 = null;
        boolean presentSu = false;
        try {
            money = new BigDecimal("0"); //总金额
            money2 = new BigDecimal("0");//总优惠
            money3 = new BigDecimal("0"); //总件数
            money4 = new BigDecimal("0"); //商品实际总金额

            // Example item: list 10, preferential 8, quantity 3 adds 30 to money, 6 to money2, 24
            // to money4 and 3 to money3.
            for (int i = 0; i < mDataGoodsItems.size(); i++) {
                GoodsItemsBean.Item item = mDataGoodsItems.get(i);
                String prioice = StringUtil.wipeDouble(item.getPreferentialPrice());
                String oldPrice = StringUtil.wipeDouble(item.getPrice());
                BigDecimal priceBigDecimal = new BigDecimal(prioice);
                BigDecimal oldPriceBigDecimal = new BigDecimal(oldPrice);
                // Quantity comes from the launch data by goods id; an item not found there counts
                // 0 and adds nothing to any total.
                BigDecimal numBigDecimal = getBuyCountByGoodsId(item.getId());
                money = money.add(oldPriceBigDecimal.multiply(numBigDecimal));
                money2 = money2.add((oldPriceBigDecimal.subtract(priceBigDecimal)).multiply(numBigDecimal));
                money4 = money4.add(priceBigDecimal.multiply(numBigDecimal));
                money3 = money3.add(numBigDecimal);

                if (item.getGoodsRulePresellDTO() != null) {
                    presentSu = true;
                }

            }

            // The full-reduction row is always shown once totals are computed, even when its
            // amount is 0.
            manJianYouHui.setVisibility(View.VISIBLE);
            BigDecimal moneyMJ = BigDecimal.ZERO;


            //满减金额显示
            if (StringUtil.isNotEmpty(mGoodsItemsBean.getData().getDiscountTotal())) {
                // The BigDecimal is built from the raw discount string while the view shows the
                // formatted text.
                moneyMJ = new BigDecimal(mGoodsItemsBean.getData().getDiscountTotal());
                String wi = StringUtil.wipeDouble(mGoodsItemsBean.getData().getDiscountTotal());
                manJianAmount.setText(wi);
                // Red highlights a positive amount; 0 or less is shown in black.
                double w = Double.parseDouble(wi);
                if (w > 0) {
                    manJianAmount.setTextColor(getResources().getColor(R.color.red));
                    manJianSymbol.setTextColor(getResources().getColor(R.color.red));
                } else {
                    manJianAmount.setTextColor(getResources().getColor(R.color.black));
                    manJianSymbol.setTextColor(getResources().getColor(R.color.black));
                }
            } else {
                //不满足满减金额显示0
                manJianAmount.setText("0");
                manJianAmount.setTextColor(getResources().getColor(R.color.black));
                manJianSymbol.setTextColor(getResources().getColor(R.color.black));
            }

            // The per-item discount is formatted before display; recountPayable later reads this
            // text back.
            String currenyNew = "" + money2;
            currenyNew = StringUtil.wipeDouble(currenyNew);
            balanceTV.setText(currenyNew);

            if (money2.compareTo(BigDecimal.ZERO) > 0) {
                balanceTV.setTextColor(getResources().getColor(R.color.red));
                balanceSymbol.setTextColor(getResources().getColor(R.color.red));
            } else {
                balanceTV.setTextColor(getResources().getColor(R.color.black));
                balanceSymbol.setTextColor(getResources().getColor(R.color.black));
            }

            // 计算总计
            String totalStr = "" + money;
            totalCountTV.setText(StringUtil.wipeDoubleNumTwo(totalStr));


            // 计算应付值
            BigDecimal amount = money.subtract(money2).subtract(moneyMJ);
            // Payable here is list total minus per-item discount minus full reduction, e.g. 30 - 6
            // - 5 = 19; coupon and postage are applied later by recountPayable.
            String yingfuStr = "" + amount;
            bomPrice.setText(StringUtil.wipeDoubleNumTwo(yingfuStr));

            // 计算总数量
            String countStr = "" + money3;
            // Total quantity, e.g. 3 + 1 = 4 items shown as the count.
            bomCount.setText(StringUtil.wipeDoubleNumTwo(countStr));

            // 获取优惠卷
            mPresenter.findOptimalCoupon(UserInfoHelper.getUserCode(), totalStr);


            // 计算邮费
            if (mPostData != null) {

                // Covers the case where the delivery cost arrived before the goods data.
                String postCost = StringUtil.wipeDouble(mPostData.getPostFee());
                postCostTV.setText(postCost);


            } else {
                postCostTV.setText("0");
            }
            //判断预售信息
            if (!mDataGoodsItems.isEmpty()) {
                // presentSu is set only when some goods item carries a presale rule.
                if (presentSu) {
                    llYuLayout.setVisibility(View.VISIBLE);
                } else {
                    llYuLayout.setVisibility(View.GONE);
                }
            }
            //第二步提示信息
            if (!TextUtils.isEmpty(mGoodsItemsBean.getData().getSendOutGoodsDesc())) {
                // A non-empty send-out description replaces any presale text set during init.
                tvYuInfo.setText(mGoodsItemsBean.getData().getSendOutGoodsDesc());
            }
        } catch (Exception e) {

        }
        // Reached after the catch as well, so the loading state is cleared even if a price string
        // fails to parse.
        hideLoading();
    }



    /**
     * Handles every String posted on the bus and reposts it as an EventModel with position 8 and a
     * one-element list holding that string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickFirstCategory(String eventModel) {
        EventModel eventModel1 = new EventModel();
        eventModel1.setPosition(8);
        List<String> list = new ArrayList<>();
        list.add(eventModel);
        eventModel1.setObj(list);
        EventBus.getDefault().post(eventModel1);
    }


    /**
     * Looks up the bought quantity by goods id, searching mDatas on the direct path and mDatas2 on
     * the cart path; returns 0 when no entry matches.
     */
    public BigDecimal getBuyCountByGoodsId(String goodsId) {
        BigDecimal buyCount = BigDecimal.valueOf(0);
        if (position == 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                PurchaseBean bean = mDatas.get(i);
                if (bean.getGoodsId().equals(goodsId)) {
                    // The first matching entry wins and its string count is kept exactly,
                    // fractions included.
                    buyCount = new BigDecimal(bean.getBuyCount());
                    break;
                }
            }
        } else {
            for (int i = 0; i < mDatas2.size(); i++) {
                NewGetAddCarDetailBean.Data bean = mDatas2.get(i);
                if (bean.getId().equals(goodsId)) {
                    buyCount = new BigDecimal(bean.getCartNum());
                    break;
                }
            }
        }

        return buyCount;
    }

    @Override
    public void dealDeliveryCost(DeliveryCostBean bean) {
        // Stores the new data in the field; a null data object leaves the tips and the payable
        // amount untouched.
        if ((mPostData = bean.getData()) != null) {
            String currenyStr = totalCountTV.getText().toString();
            String cost = StringUtil.wipeDouble(mPostData.getPostFee());
            postCostTV.setText(cost);
            if (!TextUtils.isEmpty(bean.getData().getTip())) {
                // Tip format is up to three parts split on "&&": part one is the tip text, a
                // second part lets the row show when the fee is above 0, and a third part is the
                // web page address.
                String[] arr = bean.getData().getTip().split("&&");
                if (arr != null && arr.length > 0) {
                    tvTipsInfo.setText(arr[0]);
                    if (arr.length > 1) {
                        String cost2 = StringUtil.wipeDouble(mPostData.getPostFee());
                        if (Double.parseDouble(cost2) > 0) {
                            llTipsLayout.setVisibility(View.VISIBLE);
                            fmTipsLayout.setVisibility(View.VISIBLE);

                        } else {
                            llTipsLayout.setVisibility(View.GONE);
                            fmTipsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        llTipsLayout.setVisibility(View.GONE);
                        fmTipsLayout.setVisibility(View.GONE);
                    }
                    if (arr.length > 2) {
                        h5Url = arr[2];

                    }
                } else {
                    llTipsLayout.setVisibility(View.GONE);
                    fmTipsLayout.setVisibility(View.GONE);
                }


            } else {
                llTipsLayout.setVisibility(View.GONE);
                fmTipsLayout.setVisibility(View.GONE);
            }
            // On tap, a non-null link wins: type 1 opens home, 2 opens a category with the value,
            // 3 opens goods detail with the value parsed as a long, other types do nothing; only
            // without a link is h5Url opened.
            llTipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getData().getHrefLink() != null) {
                        int type = bean.getData().getHrefLink().getType();
                        String value = bean.getData().getHrefLink().getValue();
                        if (type == 1) {
                            //首页
                            MainActivity.startSelf(SalesDetailActivity.this);
                        } else if (type == 2) {
                            //分类
                            MainActivity.startSelf(SalesDetailActivity.this, value);

                        } else if (type == 3) {
                            //商品详情
                            GoodsDetailActivity.startSelf(SalesDetailActivity.this, Long.valueOf(value));


                        }
                    } else if(!TextUtils.isEmpty(h5Url)) {
                        //h5页面
                        WebViewActivity.startSelf(SalesDetailActivity.this, h5Url);
                    }
                }
            });
            // Recomputes payable now that the postage text has changed.
            recountPayable();
        }

    }

    @Override
    public void dealCoupons(CouponsBean couponsBean) {
        // Takes the first coupon in the list as the applied one and shows its discount; an empty
        // list shows 0 but keeps the previous code.
        mCouponsBean = couponsBean;
        List<CouponsBean.Data> data = mCouponsBean.getData();
        if (data != null && !data.isEmpty()) {
            CouponsBean.Data data1 = data.get(0);
            mCouponCode = data1.getCouponCode();
            String wi = StringUtil.wipeDouble(data1.getCouponDiscountAmount());
            couponAmount.setText(wi);
            double w = Double.parseDouble(wi);
            if (w > 0) {
                couponAmount.setTextColor(getResources().getColor(R.color.red));
                couponSymbol.setTextColor(getResources().getColor(R.color.red));

            } else {
                couponAmount.setTextColor(getResources().getColor(R.color.black));
                couponSymbol.setTextColor(getResources().getColor(R.color.black));

            }

        } else {  // 如果无最优优惠劵，则显示0
                couponAmount.setText("0");
            couponAmount.setTextColor(getResources().getColor(R.color.black));
            couponSymbol.setTextColor(getResources().getColor(R.color.black));

        }
    }

    @Override
    public void getStoreService(ServiceBean serviceBean) {
        // "1" shows the certificate choice and defaults it to needing a certificate; any other
        // value hides the row.
        mServiceBean = serviceBean;
        if ("1".equals(mServiceBean.getData().getProvideQuarantineCert())) {
            certP.setVisibility(View.VISIBLE);
            selectTrue.setActivated(true);
            selectFalse.setActivated(false);
        } else {
            certP.setVisibility(View.GONE);
        }
    }

    @Override
    public void createOrderCall(CreateOrderReturnBean bean) {


        // Collects removed ids as a comma-terminated list, e.g. "11,12,", for the cart refresh
        // event.
        StringBuilder cartids = new StringBuilder();


        for (int i = 0; i < mDatas.size(); i++) {
            PurchaseBean purchaseBean = mDatas.get(i);

            // The saved cart map is read again for each item, so every removal is built on the
            // last saved state.
            HashMap<String, String> cartMap = CartHelper.getCartMap();
            // With no saved map, an empty map is saved and the PurchaseBean goods id is still
            // recorded for the refresh event.
            if(cartMap==null){
                cartMap = new HashMap<>();
                cartMap.remove(mDatas.get(i).getGoodsId());
                CartHelper.saveCartMap(cartMap);
                cartids.append(purchaseBean.getGoodsId());
                cartids.append(",");
            }else{
                // With a saved map but no merchant info, or smart supply chain not equal to 1,
                // nothing is removed and no ids are recorded.
                if(UserInfoHelper.getMerchantInfo()!=null){
                    if(UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1){
                        if (type==1){
                            cartMap.remove(mDatas.get(i).getGoodsId());
                            CartHelper.saveCartMap(cartMap);
                            cartids.append(purchaseBean.getGoodsId());
                            cartids.append(",");
                        }else{

                            for (int j = 0; j < mDatas.get(i).getData().size(); j++) {
                                cartMap.remove(mDatas.get(i).getData().get(j).getId());
                                CartHelper.saveCartMap(cartMap);
                                cartids.append(mDatas.get(i).getData().get(j).getId());
                                cartids.append(",");
                            }
                        }
                    }
                }
            }



        }
        // 通知购物车刷新数据
        EventModel eventModel = new EventModel();
        // Position 4 tells subscribers to refresh the cart using the collected id string.
        eventModel.setPosition(4);
        eventModel.setObj(cartids.toString());
        EventBus.getDefault().post(eventModel);

        // Closes the dialog opened when the order was submitted.
        LoadingDialogManager.getLoadingDialog().hideDialog();

        // 去支付页
        PayInfoBean payInfoBean = new PayInfoBean();
        CreateOrderReturnBean.Data resultData = bean.getData();
        // Quantity and payable come from the server response, not from the totals computed on this
        // screen.
        String totalBuyNum = StringUtil.wipeDoubleNum(resultData.getTotalBuyNum());
        payInfoBean.setOrderCode(resultData.getOrderCode());
        payInfoBean.setCreateTime(resultData.getCreateTime());
        payInfoBean.setTotalCount(totalBuyNum);
        payInfoBean.setTotalPrice(StringUtil.wipeDouble(resultData.getPayable()));

        // Coupon type is "1" when GalnoZaHelper.isFirstThan accepts the shown coupon amount
        // against "0", otherwise "0".
        if (GalnoZaHelper.isFirstThan(couponAmount.getText().toString(), "0")) {
            payInfoBean.setCouponType("1");
        } else {
            payInfoBean.setCouponType("0");
        }

        PayActivity.startSelf(this, payInfoBean);

    }

    // 计算最优的优惠卷
    @Override
    public void optimalCouponCallback(OptimalCouponsBean bean) {

        // The first available coupon is applied; with none available the coupon text falls back to
        // "0".
        List<CouponsBean.Data> data = bean.getData().getAvailable();
        if (data != null && !data.isEmpty()) {

            CouponsBean.Data data1 = data.get(0);
            mCouponCode = data.get(0).getCouponCode();
            String wi = StringUtil.wipeDouble(data1.getCouponDiscountAmount());
            couponAmount.setText(wi);
            double w = Double.parseDouble(wi);
            if (w > 0) {
                couponAmount.setTextColor(getResources().getColor(R.color.red));
                couponSymbol.setTextColor(getResources().getColor(R.color.red));

            } else {
                couponAmount.setTextColor(getResources().getColor(R.color.black));
                couponSymbol.setTextColor(getResources().getColor(R.color.black));

            }

        } else {  // 如果无最优优惠劵，则显示0
            couponAmount.setText("0");
            couponAmount.setTextColor(getResources().getColor(R.color.black));
            couponSymbol.setTextColor(getResources().getColor(R.color.black));
        }
        // Recomputes payable so the new coupon amount is subtracted.
        recountPayable(); // 重新计算应付值
    }

    @Override
    public void userInfoCallback(UserBean bean) {
        // Any missing level of the response falls back to delivery only with pickupMethodOrder
        // null.
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getMerchantInfo() != null) {

                // 支持自提且不拆单时显示提货方式选择
                if (bean.getData().getMerchantInfo().getPickupMethod() == 1 && bean.getData().getMerchantInfo().getSyncOrderSplit() != 1 ) {
                    // 默认选中自提
                    lin.setVisibility(View.VISIBLE);
                    tiHuoFangShi.setVisibility(View.VISIBLE);
                    // Self-pickup is preselected to match pickupMethodOrder "2"; con2 is not
                    // changed here.
                    con1.setSelected(true);
                    pickupMethodOrder = "2"; //自提方式2自提1配送
                } else {
                    // 只能配送
                    lin.setVisibility(View.GONE);
                    tiHuoFangShi.setVisibility(View.GONE);
                    pickupMethodOrder = null;
                }
            } else {
                // 只能配送
                lin.setVisibility(View.GONE);
                tiHuoFangShi.setVisibility(View.GONE);
                pickupMethodOrder = null;
            }
        } else {
            // 只能配送
            lin.setVisibility(View.GONE);
            tiHuoFangShi.setVisibility(View.GONE);
            pickupMethodOrder = null;
        }
        // Called on every branch, so the delivery cost is always requested once the merchant
        // settings are known.
        yunFei();
    }


    /**
     * Reuses the shared fee request built in init, updating only pickup method and user code; null
     * pickup method means delivery only.
     */
    private void yunFei() {
        bean.setPickupMethodOrder(pickupMethodOrder);
        bean.setUserCode(UserInfoHelper.getUserCode());
        mPresenter.getDeliveryCost(bean);
    }


    /**
     * Single handler for all bound taps, dispatched by view id.
     */
    @OnClick({R.id.selectFalseBtn, R.id.selectTrueBtn, R.id.back, R.id.bomPurchaseNow, R.id.addressP, R.id.discountP, R.id.con1, R.id.con2})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.con1:
                // Choosing self-pickup recomputes postage through a new delivery-cost request.
                con1.setSelected(true);
                con2.setSelected(false);
                pickupMethodOrder = "2"; //自提方式2自提1配送
                yunFei();
                break;

            case R.id.con2:
                con1.setSelected(false);
                con2.setSelected(true);
                pickupMethodOrder = "1";//自提方式2自提1配送
                yunFei();
                break;

            case R.id.selectFalseBtn:
                clickCertBtn(0);
                break;

            case R.id.selectTrueBtn:
                clickCertBtn(1);
                break;

            case R.id.addressP:
                // Request code 1000 is handled in onActivityResult to take the chosen address.
                AddressActivity.startSelf(this, 1000);
                break;

            case R.id.couponP:
                // The coupon row (bound in the _ViewBinding); request code 2000 is matched in
                // onActivityResult to take the chosen coupon.
                SelectCouponActivity.startSelf(this, totalCountTV.getText().toString());
                break;

            case R.id.bomPurchaseNow:
                // Submission is refused without an address; the loading dialog is shown only after
                // this check.
                if (mAddress == null) {
                    ToastUtil.showToast("请选择收货地址");
                    return;
                }
                // Stays open until createOrderCall hides it.
                LoadingDialogManager.getLoadingDialog().showDialog(this);
                String buyerMarkStr = buyerMark.getText().toString();

                CreateOrderBean createOrderBean = new CreateOrderBean();
                createOrderBean.setAddressCode(mAddress.getCode());
                createOrderBean.setAddressId(mAddress.getAddressId());
                createOrderBean.setBuyerMemo(buyerMarkStr);
                createOrderBean.setCod("false");
                createOrderBean.setCouponCode(mCouponCode);
                // The certificate choice is sent as "true" or "false", depending on whether
                // selectTrue is activated.
                createOrderBean.setNeedQuarantineCertificate(isNeedCert() + "");
                createOrderBean.setUserCode(UserInfoHelper.getUserCode());

                List<CreateOrderBean.Data> goodsBuyInfoList = new ArrayList<>();
                CreateOrderBean.Data data = null;
                // Each goods item becomes one order line with its looked-up quantity, e.g. a
                // BigDecimal of 3 is sent as "3".
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain()==1) {

                        for (int i = 0; i < mGoodsItemsBean.getData().getList().size(); i++) {

                            GoodsItemsBean.Item item = mGoodsItemsBean.getData().getList().get(i);
                            data = new CreateOrderBean.Data();
                            data.setConsignWeight(item.getConsignWeight());
                            data.setGoodsId(item.getId());
                            data.setNum(getBuyCountByGoodsId(item.getId()) + "");
                            data.setPreferentialPrice(StringUtil.wipeDouble(item.getPreferentialPrice()));
                            data.setPrice(StringUtil.wipeDouble(item.getPrice()));
                            // 添加入集合
                            goodsBuyInfoList.add(data);
                        }


                }else{
                        for (int i = 0; i < mGoodsItemsBean.getData().getList().size(); i++) {

                            GoodsItemsBean.Item item = mGoodsItemsBean.getData().getList().get(i);
                            data = new CreateOrderBean.Data();
                            data.setConsignWeight(item.getConsignWeight());
                            data.setGoodsId(item.getId());
                            data.setNum(getBuyCountByGoodsId(item.getId()) + "");
                            data.setPreferentialPrice(StringUtil.wipeDouble(item.getPreferentialPrice()));
                            data.setPrice(StringUtil.wipeDouble(item.getPrice()));
                            // 添加入集合
                            goodsBuyInfoList.add(data);
                        }

                }



                createOrderBean.setGoodsBuyInfoList(goodsBuyInfoList);
                // Null when the merchant has no pickup option, "2" for self-pickup, "1" for
                // delivery.
                createOrderBean.setPickupMethodOrder(pickupMethodOrder);
                mPresenter.createOrder(createOrderBean);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result updates address or coupon; a cancelled address page is handled
        // below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A null result leaves the current address in place.
                AllAddressBean.Data tempData = (AllAddressBean.Data) data.getSerializableExtra("data");
                if (tempData != null) {
                    mAddress = tempData;
                    initAddress(); // 初始化收货地址
                }
            }
            if (requestCode == 2000) {
                CouponsBean.Data tempData = (CouponsBean.Data) data.getSerializableExtra("data");
                // A null coupon result clears the code and shows 0, i.e. no coupon applied.
                if (tempData == null) {
                    mCouponCode = "";
                    couponAmount.setText("0");
                    couponAmount.setTextColor(getResources().getColor(R.color.black));
                    couponSymbol.setTextColor(getResources().getColor(R.color.black));

                } else {
                    mCouponCode = tempData.getCouponCode();
                    String wi = StringUtil.wipeDouble(tempData.getCouponDiscountAmount());
                    couponAmount.setText(wi);

                    double w = Double.parseDouble(wi);
                    if (w > 0) {
                        couponAmount.setTextColor(getResources().getColor(R.color.red));
                        couponSymbol.setTextColor(getResources().getColor(R.color.red));

                    } else {
                        couponAmount.setTextColor(getResources().getColor(R.color.black));
                        couponSymbol.setTextColor(getResources().getColor(R.color.black));

                    }

                }
                // Payable is recomputed on both branches so the coupon change shows at once.
                recountPayable();       // 重新计算应付值
            }
        } else {
            // The address list may have changed even without a result, so the default address is
            // fetched again.
            if (requestCode == 1000) { // 进入地址页，有可能删除所有地址信息
                mPresenter.getUserAddress(UserInfoHelper.getUserCode(), true);
            }
        }
    }

    // 重新计算应付值
    private void recountPayable() {
        // Every amount is parsed from the on-screen text, so each view must hold a plain number;
        // empty text counts as 0.
        String couponAmountStr = couponAmount.getText().toString();
        String postCostStr = postCostTV.getText().toString();
        String totalCountStr = totalCountTV.getText().toString();
        String manJianAmountStr = manJianAmount.getText().toString();
        BigDecimal couponAmount = new BigDecimal(TextUtils.isEmpty(couponAmountStr) ? "0" : couponAmountStr);
        BigDecimal postCost = new BigDecimal(TextUtils.isEmpty(postCostStr) ? "0" : postCostStr);
        BigDecimal totalCount = new BigDecimal(TextUtils.isEmpty(totalCountStr) ? "0" : totalCountStr);
        BigDecimal balance = new BigDecimal("0");
        BigDecimal manJian = new BigDecimal(TextUtils.isEmpty(manJianAmountStr) ? "0" : manJianAmountStr);
        // The per-item discount is subtracted only while its view is visible.
        if (balanceTV.getVisibility() == View.VISIBLE){
            String balanceTVStr = balanceTV.getText().toString();
            balance = balance.add(new BigDecimal(TextUtils.isEmpty(balanceTVStr) ? "0" : balanceTVStr));
        }
        // Example: total 30 + postage 5 - discount 6 - coupon 3 - full reduction 5 = 21 payable.
        BigDecimal payable = totalCount.add(postCost).subtract(balance).subtract(couponAmount).subtract(manJian);
        bomPrice.setText(StringUtil.wipeDoubleNumTwo("" + payable));
    }

    /**
     * Keeps the two certificate options mutually exclusive: 0 activates "no", 1 activates "yes".
     */
    private void clickCertBtn(int pos) {
        selectFalse.setActivated(pos == 0);
        selectTrue.setActivated(pos == 1);
    }

    /**
     * True only after selectTrue was activated by getStoreService or a tap.
     */
    private boolean isNeedCert() {
        return selectTrue.isActivated();
    }
}
