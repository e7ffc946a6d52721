/*
 * Shows a three-column grid of goods: either the user's collection or a list of recommendations,
 * chosen by the type extra, with the collection as the default. init attaches the presenter, sets
 * up pull-to-refresh and loads the list for the type. Each refresh reloads the same list, and the
 * presenter answers through collectCallback, recomCallback or onError. showAddCar and
 * cancelCollect start the add-to-cart and uncollect requests. Their callbacks update the stored
 * cart or reload the collection, then post EventBus events with positions 2 and 3.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CollectBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.RecomGoodsBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.MoreContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.MorePresenter;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.MoreAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreActivity extends BaseActivity<MorePresenter> implements MoreContract.View {

    public static final int s_collect = 1;
    public static final int s_recom = 2;

    /**
     * Goods id and count of the last confirmed add-to-cart, kept so that addCartCallback can store
     * them in the cart map once the request succeeds.
     */
    private String mAddCartGoodsId = "";
    private String mAddCartCount = "";


    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.contentRV)
    RecyclerView contentRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.defaultP)
    View defaultP;
    private int type;

    public static void startSelf(Context context,int type){
        Intent intent = new Intent(context,MoreActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh();
        // On failure the empty panel appears only when nothing is shown yet, so an existing list
        // stays visible after a failed refresh.
        if (contentRV.getAdapter() == null || contentRV.getAdapter().getItemCount() == 0) {
            defaultP.setVisibility(View.VISIBLE);
        }
        ToastUtil.showToast("请求失败");
    }

    @Override
    protected void init() {
        mPresenter = new MorePresenter();
        mPresenter.attachView(this);
        initRefreshLayout();
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type",1);
        // A type other than s_collect or s_recom leaves the title unset and requests nothing.
        if(type == s_collect){
            pageTitle.setText("我的收藏");
            mPresenter.getCollection();
        } else if(type == s_recom){
            pageTitle.setText("更多推荐");
            mPresenter.getRecomGoods();
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color._A7C151)));
        // Pull-to-refresh repeats the request for the current type, and each callback ends the
        // refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(type == s_collect){
                    mPresenter.getCollection();
                } else if(type == s_recom){
                    mPresenter.getRecomGoods();
                }
            }
        });
    }

    @OnClick({R.id.back,R.id.turnHome})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.turnHome:
                MainActivity.startSelf(this,0);
                break;
        }
    }

    @Override
    public void collectCallback(CollectBean bean) {
        refreshLayout.finishRefresh();
        List<GoodsItemsBean.Item> data = new ArrayList<>();
        if(bean != null){
            // A null bean, or a list that is null or empty, shows the empty panel instead; a
            // non-empty list gets a new adapter and hides the panel.
            data = bean.getData().getList();
            if(data != null && !data.isEmpty()){
                defaultP.setVisibility(View.GONE);
                contentRV.setLayoutManager(new GridLayoutManager(MoreActivity.this, 3));
                contentRV.setAdapter(new MoreAdapter(MoreActivity.this,data, R.layout.item_more_collect_have_cancel,s_collect));
            } else {
                defaultP.setVisibility(View.VISIBLE);
            }
        } else {
            defaultP.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void recomCallback(RecomGoodsBean bean) {
        refreshLayout.finishRefresh();
        // Recommendations get a new adapter with a different item layout and the s_recom mode
        // flag, and the empty panel is left as it was.
        contentRV.setLayoutManager(new GridLayoutManager(MoreActivity.this, 3));
        contentRV.setAdapter(new MoreAdapter(MoreActivity.this,bean.getData(), R.layout.item_home_collect_new,s_recom));
    }

    @Override
    public void addCartCallback() {
        ToastUtil.showToast("添加成功");
        HashMap<String, String> srcCartMap = CartHelper.getCartMap();
        if (srcCartMap == null) {
            srcCartMap = new HashMap<>();
        }
        // put replaces any count already stored for this goods id, so the map holds the count from
        // the last add, not a running total.
        srcCartMap.put(mAddCartGoodsId, mAddCartCount);
        CartHelper.saveCartMap(srcCartMap);
        EventModel event = new EventModel();
        // Position 2 tells other EventBus subscribers that the cart changed.
        event.setPosition(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void cancelCallback() {
        ToastUtil.showToast("取消收藏成功");
        // The collection is reloaded so the removed item disappears, and position 3 is posted for
        // other subscribers.
        mPresenter.getCollection();
        EventModel eventModel = new EventModel();
        eventModel.setPosition(3);
        EventBus.getDefault().post(eventModel);
    }

    public void showAddCar(GoodsItemsBean.Item detailBean){
        DialogHelper.CountDialogData countDialogData = new DialogHelper.CountDialogData();
        // The dialog limits come from the item, with its numeric fields passed through wipeDouble.
        // The minimum sale count is then parsed to an int, and Integer.valueOf throws if that text
        // is not a plain integer.
        countDialogData.setStock(StringUtil.wipeDouble(detailBean.getAvailableStock()));
        countDialogData.setIsBuyLimit(detailBean.getIsBuyLimit());
        countDialogData.setResidueBuyLimitNum(detailBean.getResidueBuyLimitNum());
        countDialogData.setMinSaleNumI(Integer.valueOf(StringUtil.wipeDouble(detailBean.getOverallSaleNum())));
        final String skuId = detailBean.getId();
        countDialogData.setGoodsId(skuId);
        countDialogData.setBuyLimitNum(StringUtil.wipeDouble(detailBean.getBuyLimitNum()));
        DialogHelper.showCountDialog(this, countDialogData, new DialogHelper.CountListener() {
            @Override
            public void onClickConfirm(int count) {
                // The id and count are saved before the request so that addCartCallback can record
                // them.
                mAddCartGoodsId = skuId;
                mAddCartCount = count + "";
                mPresenter.addCart(skuId,count);
            }
        });
    }

    public void cancelCollect(String id){
        // Uncollects the item for the current store and user, both read from UserInfoHelper.
        mPresenter.delCollect(id, UserInfoHelper.getStoreCode(), UserInfoHelper.getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the activity gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {

    }
}
