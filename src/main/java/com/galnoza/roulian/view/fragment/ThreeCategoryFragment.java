/*
 * Shows the goods under one parent category as a single list with sticky group headers, and lets
 * the user add a goods item to the cart. The parent id comes from the argument bundle in onCreate.
 * init creates the presenter and asks it for the goods list; the presenter answers through
 * showSkuList or onError. A pull-to-refresh reloads the list unless the shared
 * Const.REFRESH_CATEGORY flag is set. Adding to the cart runs clickToAddCar, then a count dialog,
 * then the presenter's addCart, then addCartCallback. The last two share the mAddCartGoodsId and
 * mAddCartCount fields, which carry the chosen item across the request.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.ThreeCategoryContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.presenter.ThreeCategoryPresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.adapter.CategoryStickyHeaderAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeCategoryFragment extends BaseFragment<ThreeCategoryPresenter> implements ThreeCategoryContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.defaultP)
    View defaultP;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParentId;
    private String mParam2;

    /**
     * Both strings go into the argument bundle and are read back in onCreate; param1 becomes
     * mParentId, the id sent with every goods-list request.
     */
    public static ThreeCategoryFragment newInstance(String param1, String param2) {
        ThreeCategoryFragment fragment = new ThreeCategoryFragment();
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
            mParentId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Paired with the unregister in onDestroy, so events reach dealEvent for the whole time
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_three_category;
    }

    @Override
    protected void init() {
        // The view is attached before the first request is made, so the presenter's callbacks can
        // reach this fragment.
        mPresenter = new ThreeCategoryPresenter();
        mPresenter.attachView(this);
        mPresenter.getSkuList(mParentId);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(
                getResources().getColor(R.color._A7C151)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While the shared flag is set, a pull does not reload: it clears the flag, stops
                // the spinner and posts an event with position 9. The next pull then reloads the
                // same parent id.
                if (Const.REFRESH_CATEGORY){
                    Const.REFRESH_CATEGORY = false;
                    refreshLayout.finishRefresh();
                    EventModel eventModel = new EventModel();
                    eventModel.setPosition(9);
                    EventBus.getDefault().post(eventModel);
                }else {
                    mPresenter.getSkuList(mParentId);
                }
            }
        });
    }

    @Override
    public void showSkuList(ThreeCategoryGoodsBean dto) {
        refreshLayout.finishRefresh();
        // Each goods item becomes one row that carries its group's id and label name, so groups A
        // with 2 items and B with 1 give the rows A, A, B, and the sticky header is shared by rows
        // of one group.
        List<CategoryStickyHeaderAdapter.Data> datas = new ArrayList<>();
        List<ThreeCategoryGoodsBean.Data> list = dto.getData();
        // 置顶处理
        if (list != null && !list.isEmpty()){
            defaultP.setVisibility(View.GONE);
            int sizeT = list.size();
            for (int i = 0; i < sizeT; i++) {
                ThreeCategoryGoodsBean.Data bean = list.get(i);
                int sizeC = bean.getGoodsList().size();
                for (int i1 = 0; i1 < sizeC; i1++) {
                    GoodsItemsBean.Item item = bean.getGoodsList().get(i1);
                    CategoryStickyHeaderAdapter.Data data = new CategoryStickyHeaderAdapter.Data();
                    data.setId(bean.getId());
                    data.setLabelName(bean.getLabelName());
                    data.setItem(item);
                    datas.add(data);
                }
            }
            // 列表展示
            if (datas.isEmpty()){
                defaultP.setVisibility(View.VISIBLE);
                return;
            }
            // A new layout manager, adapter and header decoration are built on each successful
            // load, and only while the fragment has a context.
            if (getContext() != null){
                recyclerView.setLayoutManager(new CustomLinearManager(getContext()));
                final CategoryStickyHeaderAdapter adapter = new CategoryStickyHeaderAdapter(getContext(), datas, R.layout.item_three_category, this);
                recyclerView.setAdapter(adapter);
                // Existing decorations are removed by index before the header decoration for the
                // new adapter is attached.
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecorationAt(i);
                }
                final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
                recyclerView.addItemDecoration(headersDecor);
                // The decoration caches header views, so it is invalidated whenever the adapter
                // reports a full data change.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });
            }
        }else {
            defaultP.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Ends the spinner as a failed refresh; the list already shown stays unchanged.
        refreshLayout.finishRefresh(false);
        ToastUtil.showToast("请求失败");
    }

    /**
     * Set when the count dialog is confirmed and read in addCartCallback, so they hold the goods
     * id and count of the latest add request.
     */
    private String mAddCartGoodsId = "", mAddCartCount = "";

    @Override
    public void addCartCallback() {
        ToastUtil.showToast("添加成功");
        // The stored cart map can be absent, in which case a new one is started. The goods id is
        // the key, so adding the same item again replaces its count with the new one instead of
        // summing.
        HashMap<String, String> hashMap = CartHelper.getCartMap();
        if (hashMap == null){
            hashMap = new HashMap<>();
        }
        hashMap.put(mAddCartGoodsId, mAddCartCount);
        CartHelper.saveCartMap(hashMap);
        EventModel model = new EventModel();
        // The event with position 2 is posted only after the updated map has been saved.
        model.setPosition(2);
        EventBus.getDefault().post(model);
    }

    /**
     * Fills the count dialog's limits from the item. Numeric strings pass through
     * StringUtil.wipeDouble, and the overall sale number is then parsed as an int for the minimum
     * count.
     */
    public void clickToAddCar(GoodsItemsBean.Item item) {
        DialogHelper.CountDialogData data = new DialogHelper.CountDialogData();
        data.setStock(StringUtil.wipeDouble(item.getAvailableStock()));
        data.setIsBuyLimit(item.getIsBuyLimit());
        data.setResidueBuyLimitNum(item.getResidueBuyLimitNum());
        data.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(item.getOverallSaleNum())));
        final String skuId = item.getId();
        data.setGoodsId(skuId);
        data.setBuyLimitNum(StringUtil.wipeDouble(item.getBuyLimitNum()));
        DialogHelper.showCountDialog(getActivity(), data, new DialogHelper.CountListener() {
            @Override
            public void onClickConfirm(int num) {
                // The id and count are stored before the request, because addCartCallback receives
                // neither.
                mAddCartGoodsId = skuId;
                mAddCartCount = "" + num;
                mPresenter.addCart(skuId, num);
            }
        });
    }

    // 通过id定位位置
    private void locationPosById(String id){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null){
            CategoryStickyHeaderAdapter stickyHeaderAdapter = (CategoryStickyHeaderAdapter) adapter;
            List<CategoryStickyHeaderAdapter.Data> datas = stickyHeaderAdapter.getDatas();
            if (datas == null || datas.isEmpty())
                return;
            // The first row whose goods item id matches wins. If no row matches, pos stays 0 and
            // the list scrolls to the top.
            int pos = 0;
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                CategoryStickyHeaderAdapter.Data data = datas.get(i);
                String t = data.getItem().getId();
                if (id.equals(t)){
                    pos = i;
                    break;
                }
            }
            recyclerView.smoothScrollToPosition(pos);
        }
    }

    @OnClick({R.id.turnHome})
    public void clickEvent(View view){
        if (view.getId() == R.id.turnHome){
            MainActivity.startSelf(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel){
        // An event with position 7 carries a list of ids. At least three entries are required, and
        // the third is used as the goods item id to scroll to.
        if (eventModel.getPosition() == 7){
            List<String> ids = (List<String>) eventModel.getObj();
            if (ids == null || ids.isEmpty() || ids.size() < 3)
                return;
            locationPosById(ids.get(2));
        }
    }
}
