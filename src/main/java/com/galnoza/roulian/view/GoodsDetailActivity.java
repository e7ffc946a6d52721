/*
 * Shows one product's detail page for a SKU id passed in the launching intent, filling views from
 * presenter callbacks. init() fires the requests, and the results come back through
 * dealGoodsDetail, squGoodDetailsSuccess, showCartList and showNewCartList. The merchant flag
 * getSmartSupplyChain() == 1 picks one of two modes. In that mode a list of specs with per-row
 * counts is sent through NewCarPresenter. Otherwise a single count dialog calls
 * GoodsDetailPresenter.addCarts. The two modes share state in fields: mBean, goodsId, collect,
 * skuId, mAdapter, activityData and yiXiaJia. The activity is registered on EventBus from init()
 * until onDestroy(), and it posts EventModel positions 2, 3 and 15 to other screens.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.GoodsDetailBean;
import com.galnoza.roulian.bean.NewGetAddCarDetailBean;
import com.galnoza.roulian.bean.SquGoodDetailsBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.bean.page.PurchaseBean;
import com.galnoza.roulian.bean.request.NewAddCarBean;
import com.galnoza.roulian.contract.GoodsDetailContract;
import com.galnoza.roulian.contract.NewCarContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.GoodsDetailPresenter;
import com.galnoza.roulian.presenter.NewCarPresenter;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.GoodsDetailTopCouponAdapter;
import com.galnoza.roulian.view.newadapter.CarAndBuyAdapter;
import com.galnoza.roulian.view.newadapter.ImageAdapter;
import com.galnoza.roulian.view.newadapter.SquGoodsDetailTitleAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.galnoza.roulian.widget.SoftKeyBoardListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both contract views so that GoodsDetailPresenter and NewCarPresenter can each attach
 * to this one screen and report back to it.
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View, NewCarContract.View {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.con)
    ConstraintLayout con;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tag)
    View tag;

    /**
     * The id is stored as a long extra under "skuId", which init() reads back with a default of
     * -1.
     */
    public static void startSelf(Context context, long skuId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("skuId", skuId);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_goods_detail;
    }

    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsDesc)
    TextView repertoryText;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.couponRV)
    RecyclerView couponRV;
    @BindView(R.id.limitText)
    TextView limitText;
    @BindView(R.id.collect)
    View collectTV;
    @BindView(R.id.addCar)
    TextView addCar;
    @BindView(R.id.purchaseNow)
    TextView purchaseNow;
    @BindView(R.id.saleOverTV)
    TextView saleOverTV;
    @BindView(R.id.carCount)
    TextView carCount;
    @BindView(R.id.h5P)
    LinearLayout h5P;
    @BindView(R.id.priceP)
    LinearLayout priceP;
    @BindView(R.id.repertoryText)
    TextView stockOld;
    @BindView(R.id.shangPinGuiGe)
    TextView shangPinGuiGe;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.conBottom2)
    LinearLayout conBottom2;
    @BindView(R.id.ll_yu_layout)
    LinearLayoutCompat llYuLayout;
    @BindView(R.id.ll_yu_in_layout)
    LinearLayoutCompat llYuInLayout;
    @BindView(R.id.tv_yu_info)
    TextView tvYuInfo;
    @BindView(R.id.tv_yu_text)
    TextView tvYuText;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.activityName)
    TextView activityName;
    @BindView(R.id.activityDesc)
    TextView activityDesc;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private NewCarPresenter newCarPresenter;
    private NewGetAddCarDetailBean.Data.Activity activityData;

    /**
     * Handles the seven bound click ids; the add, buy, collect and activity cases depend on data
     * that earlier presenter callbacks stored in fields.
     */
    @OnClick({R.id.back,
            R.id.car,
            R.id.purchaseNow,
            R.id.addCar,
            R.id.collect,
            R.id.con,
            R.id.jinRu
    })
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.car:
                MainActivity.startSelf(this, 2);
                break;
            case R.id.addCar:
                // Spec-list mode sends every row, including rows at zero, but only positive counts
                // go into buyCount. For example, rows at 0, 3 and 2 send three entries with
                // buyCount 5. If buyCount is zero, a toast is shown and nothing is sent.
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    List<NewAddCarBean> list = new ArrayList<>();
                    long buyCount = 0;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        list.add(new NewAddCarBean(mAdapter.getData().get(i).getId(), mAdapter.getData().get(i).getCartNum()));
                        if (mAdapter.getData().get(i).getCartNum() > 0) {
                            buyCount = buyCount + mAdapter.getData().get(i).getCartNum();
                        }
                    }
                    if (buyCount <= 0) {
                        ToastUtil.showToast("请增加商品数量");
                        return;
                    }

                    newCarPresenter.newAddCart(list);
                } else {
                    // showAddDialog reads mBean.getData(), so this path relies on dealGoodsDetail
                    // having already stored mBean.
                    showAddDialog();
                }

                break;
            case R.id.purchaseNow:
                ArrayList<PurchaseBean> listPurchase = new ArrayList<>();
                // Builds one PurchaseBean in either mode and opens SalesDetailActivity; the two
                // modes pass it in different forms.
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    long buyCount = 0;
                    ArrayList<NewGetAddCarDetailBean.Data> listBuy = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        // A row with a positive count below its minSaleNum aborts the whole
                        // purchase with a toast naming the spec, price, unit and minimum. For
                        // example, a count of 2 against a minimum of 5 stops here.
                        if (mAdapter.getData().get(i).getCartNum() > 0 && mAdapter.getData().get(i).getCartNum() < mAdapter.getData().get(i).getMinSaleNum()) {
                            ToastUtil.showToast(mAdapter.getData().get(i).getGoodsStandardName() +
                                    "  ￥" + StringUtil.wipeDoubleNumTwo(mAdapter.getData().get(i).getPreferentialPrice()) + "/" + mAdapter.getData().get(i).getDeputyUnit() +
                                    "最少购买" + mAdapter.getData().get(i).getMinSaleNum() + "" + mAdapter.getData().get(i).getDeputyUnit());
                            return;
                        }
                        // buyCount adds every row's count, while listBuy keeps only the rows whose
                        // count is positive.
                        buyCount = buyCount + mAdapter.getData().get(i).getCartNum();
                        if (mAdapter.getData().get(i).getCartNum() > 0) {
                            listBuy.add(mAdapter.getData().get(i));
                        }
                    }

                    if (buyCount <= 0) {
                        ToastUtil.showToast("请增加商品数量");
                        return;
                    }
                    PurchaseBean item = new PurchaseBean();
                    item.setGoodsId(goodsId);
                    // The spuId comes from the first adapter row; buyCount > 0 guarantees at least
                    // one row exists by this point.
                    item.setSpuId(mAdapter.getData().get(0).getSpuId());
                    item.setData(listBuy);
                    listPurchase.add(item);
                    // Spec-list mode passes the list serialized to JSON along with the extra
                    // argument 1, while the other branch passes the list object itself.
                    SalesDetailActivity.startSelf(this, JsonUtil.toJson(listPurchase), 1);
                } else {
                    PurchaseBean item = new PurchaseBean();
                    item.setGoodsId(goodsId);
                    // The quantity is taken from the cart badge text. If the badge is empty or
                    // "0", it falls back to overallSaleNum after wipeDouble, or to "1" when that
                    // is missing or "0".
                    String carCountNum = this.carCount.getText().toString();
                    if (TextUtils.isEmpty(carCountNum) || "0".equals(carCountNum)) {
                        if (mBean != null && mBean.getData() != null
                                && !TextUtils.isEmpty(mBean.getData().getOverallSaleNum())
                                && !TextUtils.equals(StringUtil.wipeDouble(mBean.getData().getOverallSaleNum()), "0")) {
                            item.setBuyCount(StringUtil.wipeDouble(mBean.getData().getOverallSaleNum()));
                        } else {
                            item.setBuyCount("1");
                        }
                    } else {
                        item.setBuyCount(carCountNum);
                    }
                    listPurchase.add(item);
                    SalesDetailActivity.startSelf(this, listPurchase);
                }

                break;
            case R.id.collect:
                // goodsId is set only in dealGoodsDetail, so collecting does nothing before detail
                // data arrives. The collect flag decides between delete and add, and dealAdd or
                // dealDel then flips it.
                if (TextUtils.isEmpty(goodsId)) {
                    return;
                }
                Long goodId = Long.valueOf(goodsId);
                String userCode = UserInfoHelper.getUserCode();
                String userId = UserInfoHelper.getUserId();
                if (collect) {
                    mPresenter.delCollect(goodId, userCode, userId);

                } else {
                    mPresenter.addCollect(goodId, userCode, userId);
                }
                break;

            case R.id.jinRu:
                // activityData is set only by showNewCartList, so outside spec-list mode this
                // always shows the error toast.
                if (activityData != null && StringUtil.isNotEmpty(activityData.getId())) {
                    startActivity(new Intent(GoodsDetailActivity.this, FullReductionActivity.class)
                            .putExtra("activityId", activityData.getId()));
                } else ToastUtil.showToast("进入活动错误");
                break;

            case R.id.con:
                // Tapping the background container closes the keyboard.
                hideSoftInput(con);
                break;

        }

    }

    /**
     * Builds the count dialog's limits from the stored detail bean. Integer.parseInt needs
     * wipeDouble to yield whole-number text; any other text throws NumberFormatException.
     */
    private void showAddDialog() {

        DialogHelper.CountDialogData data = new DialogHelper.CountDialogData();
        GoodsDetailBean.Data bean = mBean.getData();
        data.setIsBuyLimit(bean.getIsBuyLimit());
        data.setResidueBuyLimitNum(bean.getResidueBuyLimitNum());
        data.setStock(StringUtil.wipeDouble(bean.getAvailableStock()));
        data.setMinSaleNumI(Integer.parseInt(StringUtil.wipeDouble(bean.getOverallSaleNum())));
        data.setGoodsId(skuId + "");
        data.setBuyLimitNum(StringUtil.wipeDouble(bean.getBuyLimitNum()));

        DialogHelper.showCountDialog(this, data, new DialogHelper.CountListener() {

            @Override
            public void onClickConfirm(int number) {
                // Keeps the confirmed number in mAddCount; the add result returns through the
                // addCarts callback.
                mAddCount = number;
                mPresenter.addCarts(skuId, number);
            }
        });
    }

    /**
     * Server goods id as text, used for collect requests and as the goods id in PurchaseBean.
     */
    private String goodsId;
    /**
     * Created by loadH5 and released in onDestroy.
     */
    private WebView webView;

    @Override
    protected void init() {
        // Blocks focus from moving into child views while content loads, so rows with inputs and
        // the WebView cannot take focus; squGoodDetailsSuccess switches back to
        // FOCUS_AFTER_DESCENDANTS after a one-second delay.
        nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        showLoading();
        // Both presenters are attached before any request is made, because their results are
        // delivered back to this view.
        mPresenter = new GoodsDetailPresenter();
        mPresenter.attachView(this);
        newCarPresenter = new NewCarPresenter();
        newCarPresenter.attachView(this);
        // Registration needs at least one @Subscribe method in this class, which dealEvent
        // provides; onDestroy unregisters.
        EventBus.getDefault().register(this);
        pageTitle.setText("商品详情");
        // A missing extra yields -1, which is still sent to the detail and sub-detail requests
        // below.
        skuId = getIntent().getLongExtra("skuId", -1);
        mPresenter.getGoodsDetail(skuId);
        // In spec-list mode the badge comes from a server cart query through showCartList;
        // otherwise it is read straight from CartHelper's stored count for this SKU.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            mPresenter.findCar();
        } else {
            String cartNumById = CartHelper.getCartNumById(skuId + "");
            showCarCount(cartNumById);
        }

        mPresenter.squGoodDetails(skuId);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new CarAndBuyAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setPosition(1);
        // These three child ids are dispatched below: minus, plus, and any other registered view,
        // which closes the keyboard.
        mAdapter.addChildClickViewIds(R.id.delImg, R.id.addImg, R.id.firstCategoryP);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Minus lowers the count by the row's overallSaleNum step, or by 1 when that is
                // null, and never goes below zero. For example, with a step of 3, a count of 5
                // becomes 2, then 0.
                if (view.getId() == R.id.delImg) {
                    long mNum = 1;
                    if (mAdapter.getData().get(i).getOverallSaleNum() != null) {

                        mNum = mAdapter.getData().get(i).getOverallSaleNum();
                    }
                    mAdapter.getData().get(i).setCartNum(Math.max(0, mAdapter.getData().get(i).getCartNum() - mNum));
                    mAdapter.notifyItemChanged(i);
                } else if (view.getId() == R.id.addImg) { //增加按钮
                    //需要判断是否超出限购数量
                    long mNum = 1;
                    if (mAdapter.getData().get(i).getOverallSaleNum() != null) {

                        mNum = mAdapter.getData().get(i).getOverallSaleNum();
                    }
                    // The purchase limit is checked only when isBuyLimit is 0 and buyLimitNum is
                    // non-empty and not "0". For example, a count of 4 plus a step of 2 against a
                    // limit of "5" gives 6 > 5, so a toast is shown and the count stays the same.
                    if (mAdapter.getData().get(i).getIsBuyLimit() != null
                            && mAdapter.getData().get(i).getIsBuyLimit() == 0 //0限购，1不限
                            && StringUtil.isNotEmpty(mAdapter.getData().get(i).getBuyLimitNum())
                            && !mAdapter.getData().get(i).getBuyLimitNum().equals("0")) {
                        //如果超出
                        if (mAdapter.getData().get(i).getCartNum() + mNum > Double.parseDouble(mAdapter.getData().get(i).getBuyLimitNum())) {
                            ToastUtil.showToast("超过最大限购数量");
                            return;
                        }
                    }
                    // Stock is checked after the limit. For example, a count of 8 plus a step of 2
                    // against availableStock 9 is refused.
                    if (mAdapter.getData().get(i).getCartNum() + mNum > mAdapter.getData().get(i).getAvailableStock()) {
                        ToastUtil.showToast("库存不足");

                        return;
                    }

                    mAdapter.getData().get(i).setCartNum(mAdapter.getData().get(i).getCartNum() + mNum);
                    mAdapter.notifyItemChanged(i);
                } else {
                    // Any other registered child, here firstCategoryP, only closes the keyboard.
                    hideSoftInput(view);
                }
            }
        });

        // The first keyboard callback does nothing. The second redraws rows whose count is zero or
        // less and clears focus from their edit fields. clearFocusFromEditTexts runs once per row,
        // inside the loop.
        new SoftKeyBoardListener().setOnSoftKeyBoardChangeListener(this, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                return null;

            }
        }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getCartNum() <= 0) {
                        mAdapter.notifyItemChanged(i);
                    }
                    mAdapter.clearFocusFromEditTexts();
                }
                return null;
            }
        });


    }


    /**
     * Adds up every count stored in CartHelper's map, starting from the intent's float extra
     * "count" (0 by default). It hides the badge on a total of 0 and shows "999+" above 999. For
     * example, stored counts "2" and "3.5" give 5.5, which is formatted by wipeDoubleNumTwo.
     */
    private void initCarCount() {
        HashMap<String, String> map = CartHelper.getCartMap();
        if (map == null) {
            carCount.setVisibility(View.GONE);
        } else {
            float count = getIntent().getFloatExtra("count", 0);

            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String c = CartHelper.getCartNumById(entry.getKey());
                if (!TextUtils.isEmpty(c)) {
                    // Float.valueOf throws NumberFormatException if a stored count is not numeric
                    // text.
                    count += Float.valueOf(c);
                }
            }
            if (count == 0) {
                carCount.setVisibility(View.GONE);
            } else {
                carCount.setVisibility(View.VISIBLE);
                if (count > 999) {
                    carCount.setText("999+");
                } else {
                    carCount.setText(StringUtil.wipeDoubleNumTwo(count + ""));
                }
            }
        }

    }

    /**
     * Last detail response; showAddDialog and the buy-now fallback read it later.
     */
    private GoodsDetailBean mBean;
    /**
     * Current favourite state, set from the detail response and flipped by dealAdd and dealDel.
     */
    private boolean collect;
    /**
     * SKU id read from the intent in init(); -1 when absent.
     */
    private long skuId;

    @Override
    public void dealGoodsDetail(GoodsDetailBean bean) {
        // Stores the response first, because click handlers and later callbacks read mBean.
        this.mBean = bean;
        GoodsDetailBean.Data goodsDetailBean = bean.getData();
        this.goodsId = goodsDetailBean.getId();
        // 开始轮播
        List<String> imageSrc = goodsDetailBean.getImageSrc();
        // The banner is tied to the activity lifecycle and turns every 5000 ms.
        banner.addBannerLifecycleObserver(this) //添加生命周期观察者
                .setAdapter(new ImageAdapter(imageSrc, this))
                .setLoopTime(5000)
                .setIndicator(new CircleIndicator(this));

        //coupon
        List<GoodsDetailBean.CouponInfo> couponInfoList = goodsDetailBean.getCouponInfoList();
        // The coupon strip is hidden for a null or empty list and otherwise rebuilt horizontally
        // with a new adapter.
        if (couponInfoList == null || couponInfoList.isEmpty()) {
            couponRV.setVisibility(View.GONE);
        } else {
            couponRV.setVisibility(View.VISIBLE);
            CustomLinearManager manager = new CustomLinearManager(this, RecyclerView.HORIZONTAL, false);
            couponRV.setLayoutManager(manager);
            couponRV.setAdapter(new GoodsDetailTopCouponAdapter(this, couponInfoList, R.layout.item_goods_top_coupon));
        }

        //是否是限购商品
        String isBuyLimit = goodsDetailBean.getIsBuyLimit();
        String limitNum = goodsDetailBean.getBuyLimitNum();
        String limitNumText = StringUtil.wipeDouble(limitNum);
        // GalnoZaHelper.isLimitBuy decides whether the limit label shows; the number is
        // buyLimitNum after wipeDouble.
        if (GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText("限购" + limitNumText + "件");
        } else {
            limitText.setVisibility(View.GONE);
        }
        // In spec-list mode the title is the last adapter row's standard name, and the catch falls
        // back to the first row. The adapter is filled only after getNewCarDetail, which is
        // requested at the end of this method. When no row is there yet the title stays empty, so
        // it is built from the detail fields, as in the other mode.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            try {
                if (mAdapter.getData().size() > 0) {
                    goodsName.setText(mAdapter.getData().get(mAdapter.getData().size() - 1).getGoodsStandardName());
                }
            } catch (Exception e) {
                if (mAdapter.getData().size() > 0) {
                    goodsName.setText(mAdapter.getData().get(0).getGoodsStandardName());
                }
            }

            if (goodsName.getText().toString().isEmpty()) {
                CalGoodsNameBean item = new CalGoodsNameBean();
                item.setSalesPromotionTitle(goodsDetailBean.getSalesPromotionTitle());
                item.setSpecDesc(goodsDetailBean.getSpecDesc());
                item.setBrandName(goodsDetailBean.getBrandName());
                item.setName(goodsDetailBean.getName());
                GalnoZaHelper.setGoodsName(goodsName, item);
            }
        } else {
            CalGoodsNameBean item = new CalGoodsNameBean();
            item.setSalesPromotionTitle(goodsDetailBean.getSalesPromotionTitle());
            item.setSpecDesc(goodsDetailBean.getSpecDesc());
            item.setBrandName(goodsDetailBean.getBrandName());
            item.setName(goodsDetailBean.getName());
            GalnoZaHelper.setGoodsName(goodsName, item);
        }


        // Stock and notification threshold both pass through wipeDouble before they are compared
        // and shown.
        String stockStr = goodsDetailBean.getAvailableStock();
        String stock = StringUtil.wipeDouble(stockStr);
        String notificationNumStr = goodsDetailBean.getNotificationNum();
        String notificationNum = StringUtil.wipeDouble(notificationNumStr);
        // Visibility follows GalnoZaHelper.isFirstThan(stock, notificationNum). INVISIBLE keeps
        // the row's space in the layout, and the text is set either way.
        if (!GalnoZaHelper.isFirstThan(stock, notificationNum)) {
            repertoryText.setVisibility(View.VISIBLE);
        } else {
            repertoryText.setVisibility(View.INVISIBLE);
        }
        repertoryText.setText("库存：" + stock);
        String available = goodsDetailBean.getAvailable();
        // An available value of "0" wins over a stock of "0", and it sets yiXiaJia. In spec-list
        // mode, showNewCartList later recomputes these buttons and may clear yiXiaJia.
        if ("0".equals(available)) {//已下架
            addCar.setVisibility(View.GONE);
            purchaseNow.setVisibility(View.GONE);
            saleOverTV.setVisibility(View.VISIBLE);
            saleOverTV.setText("已下架");
            yiXiaJia = true;
        } else if ("0".equals(stock)) { //售罄
            addCar.setVisibility(View.GONE);
            purchaseNow.setVisibility(View.GONE);
            saleOverTV.setVisibility(View.VISIBLE);
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                saleOverTV.setText("已售罄");
            } else {
                saleOverTV.setText("卖光了");
            }
        } else {
            addCar.setVisibility(View.VISIBLE);
            purchaseNow.setVisibility(View.VISIBLE);
            saleOverTV.setVisibility(View.GONE);
        }

        // The displayed price comes from preferentialPrice, while getPrice() feeds the
        // struck-through old price.
        String salePrice = goodsDetailBean.getPreferentialPrice(); //优惠价格
        String salePriceShow = StringUtil.wipeDouble(salePrice);
        price.setText(salePriceShow);
        unit.setText(goodsDetailBean.getDeputyUnit());
        String standardPriceStr = goodsDetailBean.getPrice(); //标准价格
        String standardPrice = StringUtil.wipeDouble(standardPriceStr);
        // The old price shows only when the standard price is above the sale price. For example,
        // "12.5" against "10" gives 1, so it is shown struck through; equal prices hide it. The
        // comparison uses the raw salePrice rather than the formatted one.
        if (!TextUtils.isEmpty(standardPrice)) {
            BigDecimal standardPriceD = new BigDecimal(standardPrice);
            BigDecimal salePriceD = new BigDecimal(salePrice);
            if (standardPriceD.compareTo(salePriceD) > 0) {
                // setFlags replaces every paint flag with just strike-through and anti-alias.
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
                oldPrice.setText("￥" + standardPrice);
                oldPrice.setVisibility(View.VISIBLE);
            } else {
                oldPrice.setVisibility(View.GONE);
            }
        } else {
            oldPrice.setVisibility(View.GONE);
        }


        String collectResult = goodsDetailBean.getCollection();
        // Only the exact string "0" counts as not collected; null or any other value marks the
        // item as collected.
        if ("0".equals(collectResult)) { //未收藏
            collect = false;
        } else {
            collect = true;
        }
        collectTV.setActivated(collect);

        //h5
        String description = goodsDetailBean.getDescription();
        // Each call to loadH5 adds a new WebView to h5P, so one detail response produces one web
        // view.
        if (!TextUtils.isEmpty(description)) {
            loadH5(description);
        }


        //货齐通  有预计发货时间时展示
        if (bean.getData().getGoodsRulePresellDTO() != null) {
            // The presell row is shown. If there is no dispatch description, the inner line,
            // freight text and spacer are hidden, and the freight text is then shown again only if
            // postFeeDesc is non-empty.
            llYuLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getData().getGoodsRulePresellDTO().getSendOutGoodsDesc())) {
                llYuInLayout.setVisibility(View.GONE);
                //如果没有预计发货时间 则 商品详情预计发货时间 和 运费说明 icon 隐藏
                tvYuText.setVisibility(View.GONE);
                viewSpace.setVisibility(View.GONE);
            } else {
                tvYuInfo.setText(bean.getData().getGoodsRulePresellDTO().getSendOutGoodsDesc());
            }
            //运费说明
            if (StringUtil.isNotEmpty(bean.getData().getGoodsRulePresellDTO().getPostFeeDesc())) {
                tvYuText.setVisibility(View.VISIBLE);
                tvYuText.setText(bean.getData().getGoodsRulePresellDTO().getPostFeeDesc());
            }
        } else { //无预计时间的情况
            // Without item-level presell data, the merchant's presell data can still show the
            // freight text alone, with the dispatch line and spacer hidden.
            llYuLayout.setVisibility(View.GONE);
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getGoodsRulePresellDTO() != null) {
                llYuLayout.setVisibility(View.VISIBLE);
                llYuInLayout.setVisibility(View.GONE);  //货齐通信息不展示只展示运费说明
                tvYuText.setVisibility(View.GONE);
                viewSpace.setVisibility(View.GONE);
                //运费说明
                if (StringUtil.isNotEmpty(UserInfoHelper.getMerchantInfo().getGoodsRulePresellDTO().getPostFeeDesc())) {
                    tvYuText.setVisibility(View.VISIBLE);
                    tvYuText.setText(UserInfoHelper.getMerchantInfo().getGoodsRulePresellDTO().getPostFeeDesc());
                }
            }
        }

        // The minimum-sale label appears only when minSaleNum parses to an integer above 1. For
        // example, 5 with unit "box" shows "5box" followed by the sale suffix. Integer.valueOf
        // throws if wipeDouble leaves a decimal point.
        if (!TextUtils.isEmpty(mBean.getData().getMinSaleNum()) && Integer.valueOf(StringUtil.wipeDouble(mBean.getData().getMinSaleNum())) > 1) {
            tvSaleNum.setVisibility(View.VISIBLE);
            tvSaleNum.setText(Integer.valueOf(StringUtil.wipeDouble(mBean.getData().getMinSaleNum())) + mBean.getData().getDeputyUnit() + "起售");
        } else {
            tvSaleNum.setVisibility(View.GONE);
        }

        // Spec-list mode hides the single price block, shows the spec list and asks for the spec
        // rows by spuId; the reply arrives in showNewCartList.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            priceP.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            shangPinGuiGe.setVisibility(View.VISIBLE);
            newCarPresenter.getNewCarDetail(mBean.getData().getSpuId());
        } else {
            priceP.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            shangPinGuiGe.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the second list with sub-detail entries; tapping any of its registered child views
     * only closes the keyboard.
     */
    @Override
    public void squGoodDetailsSuccess(SquGoodDetailsBean bean) {
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerView2.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this));
            SquGoodsDetailTitleAdapter newAdapter = new SquGoodsDetailTitleAdapter();
            recyclerView2.setAdapter(newAdapter);
            newAdapter.setNewInstance(bean.getData());
            newAdapter.addChildClickViewIds(R.id.con, R.id.goodHtml);
            newAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                    hideSoftInput(view);
                }
            });

            // After about one second, focus into child views is allowed again. If the sleep is
            // interrupted, focus is still restored before the RuntimeException ends that thread.
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                    nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                } catch (InterruptedException e) {
                    nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    throw new RuntimeException(e);
                }
            }).start();

        } else {
            recyclerView2.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel model) {

    }

    /**
     * Add-favourite success: sets collect, updates the icon's activated state and posts position
     * 3.
     */
    @Override
    public void dealAdd(BaseBean baseBean) {
        collect = true;
        ToastUtil.showToast("收藏成功");
        collectTV.setActivated(collect);
        EventModel eventModel = new EventModel();
        eventModel.setPosition(3);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Remove-favourite success mirrors dealAdd with collect false and the same position 3 event.
     */
    @Override
    public void dealDel(BaseBean baseBean) {
        collect = false;
        ToastUtil.showToast("已取消");
        collectTV.setActivated(collect);
        EventModel eventModel = new EventModel();
        eventModel.setPosition(3);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Single-mode add success: reloads the server cart through findCar, which ends in
     * showCartList, and posts position 2.
     */
    @Override
    public void addCarts(BaseBean baseData) {
        ToastUtil.showToast("加入购物车成功");
        mPresenter.findCar();

        EventModel eventModel = new EventModel();
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Rebuilds CartHelper's map from the server cart. It clears the map first, and when pageInfo
     * is null it returns with the map empty and the badge unchanged.
     */
    @Override
    public void showCartList(CarBean bean) {
        CartHelper.clearCartMap();

        CarBean.Data data = bean.getData();
        if (data.pageInfo == null) {
            return;
        }
        List<CarBean.CarGoods> list = data.pageInfo.getList();

        HashMap<String, String> map = CartHelper.getCartMap();
        // The map may be null right after clearCartMap, so a new one is created.
        if (map == null) {
            map = new HashMap<>();
        }
        for (int i = 0; i < list.size(); i++) {
            CarBean.CarGoods item = list.get(i);
            CarBean.GoodsCenterInfo infoBean = item.getGoodsCenterInfo();
            if (infoBean != null) {
                // Entries are keyed by goods center id, and the count is formatted by
                // wipeDoubleNum. Items without goods center info are skipped.
                map.put(infoBean.getId(), StringUtil.wipeDoubleNum(item.getNum()));
            }
        }
        CartHelper.saveCartMap(map);

        initCarCount();
    }

    /**
     * Shows a single count on the badge and posts position 15 with the count as an int. Empty or
     * "0" hides the badge and posts 0. For example, "1200" shows "999+" and posts 1200, while
     * "2.5" posts 2 because intValue truncates. Non-numeric text makes new BigDecimal throw
     * NumberFormatException.
     */
    private void showCarCount(String c) {
        if (TextUtils.isEmpty(c) || "0".equals(c)) {
            carCount.setVisibility(View.GONE);

            EventModel model = new EventModel();
            model.setPosition(15);
            model.setObj(0);
            EventBus.getDefault().post(model);
        } else {
            carCount.setVisibility(View.VISIBLE);

            //数量超过 999 时显示 999+
            String showText = c;
            BigDecimal countD = new BigDecimal(c);  // 数量
            BigDecimal maxCountD = new BigDecimal(999);   // 最大数量
            if (countD.compareTo(maxCountD) > 0) {
                showText = "999+";
            }

            carCount.setText(showText);

            EventModel model = new EventModel();
            model.setPosition(15);
            model.setObj(countD.intValue());
            EventBus.getDefault().post(model);

        }
    }

    /**
     * Any presenter error only hides the loading indicator shown in init().
     */
    @Override
    public void onError(Throwable throwable) {
        hideLoading();
    }

    /**
     * Puts the product's HTML description in a new WebView appended to h5P.
     */
    private void loadH5(String html) {
        webView = new WebView(this);
        h5P.addView(webView);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        // The WebView asks for focus here, but while nestedScrollView blocks descendant focus it
        // cannot take it.
        webView.requestFocus();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);  //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false); //去掉缩放按钮
        try {
            settings.setBlockNetworkImage(false);

            // Mixed-content settings exist only from API 21, hence the version guard.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
            settings.setLoadsImagesAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The page goes through Base64 so that loadData's "base64" encoding can carry characters
        // that plain loadData text would mishandle. getBytes() uses the platform default charset,
        // which is UTF-8 on Android and matches the declared charset.
        String mDataString = getHtmlData(html);
        String encode = Base64.encodeToString(mDataString.getBytes(), Base64.DEFAULT);
        webView.loadData(encode, "text/html;charset=utf-8", "base64");

    }

    /**
     * Wraps the body in a page with zero margins and a device-width viewport that cannot be
     * zoomed. The script appended after the closing tags runs once the body is parsed and sets
     * every img to full width with auto height.
     */
    private String getHtmlData(String bodyHTML)
    {
        String head = "<html><head><style>body { padding: 0; margin: 0; }</style></head><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"><body>";
        String end = "</body></html>";
        String setWidthStyle = "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>";

        return head + bodyHTML + end + setWidthStyle;
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed and destroyed and the field cleared, and EventBus is
        // unregistered, so nothing is delivered to this activity after it closes.
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Spec-row adapter created in init(); both click handlers and showNewCartList read its data
     * list.
     */
    private CarAndBuyAdapter mAdapter;

    /**
     * mAddCount holds the last number confirmed in the count dialog. co adds up positive server
     * cart counts on each showNewCartList call without being reset.
     */
    private int mAddCount;
    private int co = 0;

    @Override
    public void showNewCartList(NewGetAddCarDetailBean bean) {

        // A null or empty reply shows a toast and leaves the list, buttons and activity bar as
        // they were.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            ToastUtil.showToast("暂未获取商品squ信息！");
            return;
        }



        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getCartNum() > 0) {
                co = (int) (co + bean.getData().get(i).getCartNum());
            }
        }

        // Rows whose available value is not 1 are removed, walking backwards so each removal does
        // not shift rows still to be visited.
        for (int i = bean.getData().size() - 1; i >= 0; i--) {
            if (bean.getData().get(i).getAvailable() != 1) {
                bean.getData().remove(i);
            }
        }

        // If no available spec remains, the spec header, tag and divider are hidden.
        if (bean.getData().isEmpty()) {
            shangPinGuiGe.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

        mAdapter.setNewInstance(bean.getData());

        int kunCun = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // After the filter every row has available == 1, so any remaining row clears yiXiaJia.
            // Stock is summed with each value truncated to int. With no rows, yiXiaJia keeps the
            // value dealGoodsDetail set, which picks the off-shelf text over the sold-out text.
            if (mAdapter.getData().get(i).getAvailable() == 1) {
                yiXiaJia = false;
                kunCun = (int) (kunCun + mAdapter.getData().get(i).getAvailableStock());
            }
        }

        if (kunCun > 0){
            addCar.setVisibility(View.VISIBLE);
            purchaseNow.setVisibility(View.VISIBLE);
            saleOverTV.setVisibility(View.GONE);
        }else {
            addCar.setVisibility(View.GONE);
            purchaseNow.setVisibility(View.GONE);
            saleOverTV.setVisibility(View.VISIBLE);
            if (!yiXiaJia) {
                saleOverTV.setText("已售罄");
            } else saleOverTV.setText("已下架");
        }


        // The activity bar uses the first remaining row's activity; with no rows, or no activity
        // id, the bar is hidden.
        if (bean.getData() != null && !bean.getData().isEmpty()) {

            activityData = bean.getData().get(0).getActivity();
            if (activityData != null && StringUtil.isNotEmpty(activityData.getId())) {

                conBottom2.setVisibility(View.VISIBLE);
            } else {

                conBottom2.setVisibility(View.GONE);
                // Returns early, so the name and tier text are left unchanged when there is no
                // activity.
                return;
            }

            // Names longer than 8 characters are cut to 8 plus "...". For example, a 10-character
            // name keeps its first 8.
            if (activityData.getActivityName().length() <= 8) {
                activityName.setText(activityData.getActivityName());
            } else {
                activityName.setText(activityData.getActivityName().substring(0, 8) + "...");
            }


            // Shows at most the first two price tiers as full/discount pairs. With no tiers,
            // activityDesc keeps its previous text.
            if (activityData.getTieredPriceList() != null && !activityData.getTieredPriceList().isEmpty()) {
                String text = "满" + StringUtil.wipeDouble(activityData.getTieredPriceList().get(0).getFullAmount()) + "减" + StringUtil.wipeDouble(activityData.getTieredPriceList().get(0).getDiscountAmount());

                if (activityData.getTieredPriceList().size() > 1) {
                    text = text + " 满" + StringUtil.wipeDouble(activityData.getTieredPriceList().get(1).getFullAmount()) + "减" + StringUtil.wipeDouble(activityData.getTieredPriceList().get(1).getDiscountAmount());
                }

                activityDesc.setText(text);
            }


        } else {
            conBottom2.setVisibility(View.GONE);
        }
    }

    /**
     * Off-shelf flag: dealGoodsDetail sets it and showNewCartList clears it; it chooses the text
     * shown when there is no stock.
     */
    private boolean yiXiaJia = false;

    /**
     * Spec-list add success: refreshes the cart through findCar and posts position 2, like the
     * addCarts callback.
     */
    @Override
    public void showAddCart() {
        ToastUtil.showToast("加入购物车成功");
        mPresenter.findCar();
        EventModel eventModel = new EventModel();
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Uses the given view's window token, so any attached view of this window can close the
     * keyboard.
     */
    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
