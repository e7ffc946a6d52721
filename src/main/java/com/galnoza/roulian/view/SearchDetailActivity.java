/*
 * Shows paged search results for one keyword in a two-column staggered grid, requesting pageSize
 * items per page through SearchDetailPresenter as the user scrolls to the bottom. When the
 * merchant's SmartSupplyChain is 1, each new page waits for TotalSpuNumPresenter to return total
 * stock per spuId before it is shown, and mPagePending carries that wait over to showTotalSpuNum.
 * The cart map in CartHelper is rebuilt from the server on each resume and updated after each add,
 * and initCarCount turns it into the badge. EventBus events 2 and 16 refresh the cart and stock;
 * this screen posts 2 after an add and 24 to close the search screen behind it.
 */
package com.galnoza.roulian.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.SearchDetailBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.SearchDetailContract;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.SearchDetailPresenter;
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.SearchDetailAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索详情页面
 */
public class SearchDetailActivity extends BaseActivity<SearchDetailPresenter> implements SearchDetailContract.View, TotalSpuNumContract.View {
    @BindView(R.id.etClear)
    View etClear;
    @BindView(R.id.etClearP)
    View etClearP;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.searchBtnP)
    TextView searchBtnP;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The next page to request. It advances only after a page is actually shown, so a failed or
     * pending request retries the same page.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @BindView(R.id.rootP)
    View rootP;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.defaultP)
    View defaultP;
    private SearchDetailAdapter adapter;
    @BindView(R.id.searchContent)
    TextView searchContent;

    @BindView(R.id.carNum)
    TextView carNum;
    @BindView(R.id.gouWuChe)
    ImageView gouWuChe;

    @BindView(R.id.returnHome)
    TextView returnHome;

    @BindView(R.id.tv_often_buy_show_count)
    TextView tvOfterBuyShowCount;

    private String searchKey;

    private String activityId;
    /**
     * 添加购物车必须的商品id
     */
    private String mAddCartGoodsId = "";
    /**
     * 添加购物车必须的数量
     */
    private String mAddCartCount = "";


    /**
     * 获取总库存数接口
     */
    private TotalSpuNumPresenter totalSpuNumPresenter;

    /**
     * 获取到的新的商品集合
     */
    private List<SearchDetailBean.Item> newDatas = new ArrayList<>();

    /**
     * 已请求库存、尚未显示的新一页
     */
    private boolean mPagePending = false;

    public static void startSelf(Context context, String searchKey) {
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra("searchKey", searchKey);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void init() {
        mPresenter = new SearchDetailPresenter();
        mPresenter.attachView(this);
        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        searchKey = intent.getStringExtra("searchKey");
        activityId = intent.getStringExtra("activityId");
        searchContent.setText(searchKey);
        if (StringUtil.isNotEmpty(activityId)) {
            returnHome.setText("返回活动");
        }
        showLoading();
        mPresenter.searchList(searchKey, activityId, pageNo, pageSize);
        // Tapping the box does no editing here. It returns the keyword as a RESULT_OK result and
        // closes, which reaches SearchActivity's onActivityResult when that screen started this
        // one for a result, as goSearchDetail does.
        searchET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("searchKey", searchKey);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                mPresenter.searchList(searchKey, activityId, pageNo, pageSize);
            }
        });
        // Pull-to-refresh is off; only load-more requests further pages, each with the current
        // pageNo.
        refreshLayout.setEnableRefresh(false);
        adapter = new SearchDetailAdapter(this, new ArrayList<>(), R.layout.item_home_collect_new);
        // With no item animator, the per-item notifyItemChanged calls in showTotalSpuNum redraw
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        clearFocus();
        initCarCount();
    }

    @Override
    public void dealList(SearchDetailBean detailBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null or empty list on page 1 means no results and swaps to the empty view. On a later
        // page it only ends paging and shows the end-of-list footer.
        if (detailBean == null || detailBean.getData() == null || detailBean.getData().getList() == null || detailBean.getData().getList().isEmpty()) {
            if (pageNo == 1) {
                defaultP.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                tvOfterBuyShowCount.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                tvOfterBuyShowCount.setVisibility(View.VISIBLE);
            }
            return;
        }
        defaultP.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        List<SearchDetailBean.Item> lists = detailBean.getData().getList();
        // newDatas is a new list of the adapter's current items plus this page, and
        // the adapter update uses pageNo == 1 to decide between replacing and appending.
        newDatas = new ArrayList<>(adapter.getDatas());
        newDatas.addAll(lists);
        // A short page ends paging: with pageSize 20, a page of 7 items disables load-more, while
        // a full page of 20 keeps it enabled.
        if (lists.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            tvOfterBuyShowCount.setVisibility(View.VISIBLE);
        } else {
            tvOfterBuyShowCount.setVisibility(View.GONE);
        }
        clearFocus();
        //没有绑定供应链，直接赋值
        if (UserInfoHelper.getMerchantInfo() == null
                || UserInfoHelper.getMerchantInfo().getSmartSupplyChain() != 1) {
            // The page is shown at once and pageNo advances here. After page 1 with 20 items, page
            // 2 with 7 items makes newDatas hold 27.
            adapter.update(newDatas, pageNo == 1);
            pageNo++;
            return;
        }

        //绑定了供应链，调用获取的id的库存
        mPagePending = true;
        // mPagePending tells showTotalSpuNum that this stock reply also completes a page load, so
        // pageNo rises there instead of here.
        totalSpuNumPresenter.getTotalSpuNum();

    }

    /**
     * 添加购物车成功
     */
    @Override
    public void addCartCallback() {
        // Records the added quantity under the goods id, replacing any earlier value for it. It
        // then posts event 2, which this screen's own dealEvent also receives, so the cart and,
        // with a supply chain, the stock are refreshed.
        ToastUtil.showToast("添加成功");
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (cartMap == null) {
            cartMap = new HashMap<>();
        }
        cartMap.put(mAddCartGoodsId, mAddCartCount);
        //保存购物车信息
        CartHelper.saveCartMap(cartMap);
        EventModel model = new EventModel();
        model.setPosition(2);
        EventBus.getDefault().post(model);
    }

    @Override
    public void showCartList(CarBean carBean) {
        // The stored map is cleared first and rebuilt only from the server list, so goods without
        // goods centre info are dropped. When pageInfo is null, the map stays cleared and the
        // badge is not redrawn.
        CartHelper.clearCartMap();
        CarBean.Data data = carBean.getData();
        if (data.pageInfo == null) {
            return;
        }
        List<CarBean.CarGoods> list = data.pageInfo.getList();
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (cartMap == null) {
            cartMap = new HashMap<>();
        }
        for (int i = 0; i < list.size(); i++) {
            CarBean.CarGoods carGoods = list.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
            if (goodsCenterInfo != null) {
                cartMap.put(goodsCenterInfo.getId(), StringUtil.wipeDoubleNum(carGoods.getNum()));
            }
        }
        CartHelper.saveCartMap(cartMap);
        initCarCount();
    }

    /**
     * Fetches the cart on every resume, so quantities changed on other screens reach the badge
     * through showCartList.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新购物车
        mPresenter.findCar();
    }

    private void clearFocus() {
        rootP.setFocusable(true);
        rootP.setFocusableInTouchMode(true);
        rootP.requestFocus();
    }

    @OnClick({R.id.cancelBtn, R.id.etClear, R.id.gouWuChe, R.id.returnHome})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                finish();
                break;
            // Clears both search displays and starts SearchActivity without an activity scope.
            // When an existing instance receives the intent, its onNewIntent clears its box as
            // well.
            case R.id.etClear:
                searchContent.setVisibility(View.GONE);
                searchContent.setText("");
                searchET.setText("");
                SearchActivity.startSelf(this);
                break;
            case R.id.gouWuChe:
                MainActivity.startSelf(this, 2);
                break;
            // The text "返回首页" goes to MainActivity. Otherwise, as set in init for a scoped search,
            // this screen closes and posts event 24 so SearchActivity closes too.
            case R.id.returnHome:
                if (returnHome.getText().equals("返回首页")) {
                    MainActivity.startSelf(this);
                } else {
                    finish();
                    EventModel model = new EventModel();
                    model.setPosition(24);
                    EventBus.getDefault().post(model);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加入购物车打开弹窗的接口调用回调
     */
    public void showAddCartDialog(SearchDetailBean.Item searchDetailCommoditys) {
        DialogHelper.CountDialogData countDialogData = new DialogHelper.CountDialogData();
        // A stock of "0" is handed to the dialog as Integer.MAX_VALUE, 2147483647, so a zero stock
        // places no stock cap on the count.
        String stock = StringUtil.wipeDouble(searchDetailCommoditys.getAvailableStock());
        if ("0".equals(stock)) {
            stock = Integer.MAX_VALUE + "";
        }
        countDialogData.setStock(stock);
        countDialogData.setIsBuyLimit(searchDetailCommoditys.getIsBuyLimit());
        countDialogData.setResidueBuyLimitNum(searchDetailCommoditys.getResidueBuyLimitNum());
        // Integer.valueOf throws NumberFormatException if wipeDouble's result for the overall sale
        // number is not an integer string.
        countDialogData.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(searchDetailCommoditys.getOverallSaleNum())));
        String skuId = searchDetailCommoditys.getId();
        countDialogData.setGoodsId(skuId);
        //保存购买的限制数量
        String buyLimitNum = StringUtil.wipeDouble(searchDetailCommoditys.getBuyLimitNum());
        countDialogData.setBuyLimitNum(buyLimitNum);
        DialogHelper.showCountDialog(
                this,
                //data的内容
                countDialogData,
                //接口回调
                count -> {
                    // The id and count are stored before the request so that addCartCallback can
                    // write them into the cart map once the add succeeds.
                    mAddCartGoodsId = skuId;
                    mAddCartCount = count + "";
                    mPresenter.addCart(skuId, count);
                });
    }

    @Override
    public void onError(Throwable error) {
        // Stops the spinners so that load-more can be tried again. pageNo is untouched, so the
        // retry asks for the same page.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showToast("加载失败，请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void dealEvent(EventModel model) {
        int position = model.getPosition();
        // Events 2 and 16 refresh stock when a supply chain is bound and always refresh the cart.
        // mPagePending is then false, so the stock reply redraws the list without advancing
        // pageNo.
        if (position == 2 || position == 16) {
            if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                totalSpuNumPresenter.getTotalSpuNum();
            }
            mPresenter.findCar();
        }
    }

    @Override
    public void showTotalSpuNum(TotalSpuNumBean totalSpuNumBean) {
        //保存总库存
        UserInfoHelper.setTotalSpuNum(this, totalSpuNumBean);
        List<TotalSpuNumBean.DataDTO> spuNumBeanData = totalSpuNumBean.getData();
        // Every item is compared with every stock entry by spuId, so 27 items and 10 entries take
        // 270 checks. Each match writes the total into the item and refreshes that cell.
        if (spuNumBeanData != null && totalSpuNumBean.getData().size() > 0) {
            //遍历，如果相同的spuId，赋值该商品的总库存
            for (int i = 0; i < newDatas.size(); i++) {
                //遍历
                for (int j = 0; j < totalSpuNumBean.getData().size(); j++) {
                    if (Objects.equals(newDatas.get(i).getSpuId(), totalSpuNumBean.getData().get(j).getSpuId())) {
                        newDatas.get(i).setmTotalSpuNum(totalSpuNumBean.getData().get(j).getTotalNum());
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
        // Even when no stock data arrives, the page is still shown, and pageNo advances only for a
        // newly loaded page, so paging keeps going.
        adapter.update(newDatas, true);
        if (mPagePending) {
            mPagePending = false;
            pageNo++;
        }
    }

    /**
     * 购物车的数量
     */
    public float count = 0.0f;

    /**
     * Sums the stored quantity of each goods id through getCartNumById and skips empty ones; for
     * example, 3 and 2.5 give 5.5. A sum of zero hides the badge, and anything above 999 shows
     * "999+".
     */
    public void initCarCount() {
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        if (cartMap == null) {
            carNum.setVisibility(View.GONE);
        } else {
            float carSize = 0;
            for (Map.Entry<String, String> entry : cartMap.entrySet()) {
                String cartNumById = CartHelper.getCartNumById(entry.getKey());
                if (!TextUtils.isEmpty(cartNumById)) {
                    carSize += Float.valueOf(cartNumById);
                }
            }
            if (carSize == 0) {
                carNum.setVisibility(View.GONE);
            } else {
                carNum.setVisibility(View.VISIBLE);
                //大于999处理
                if (carSize > 999) {
                    carNum.setText("999+");
                } else {
                    carNum.setText(StringUtil.wipeDoubleNumTwo(carSize + ""));
                }
            }
            count = carSize;
        }
    }
}
