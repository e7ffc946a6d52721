/*
 * Shows a left list of second-level categories under one parent and, on the right, one child
 * fragment per list entry in fl_main_container. The first page (position 0) requests data from
 * init, and onLazyLoad requests it as well. showSecondCategory fills the adapter, rebuilds the
 * child fragments and shows the one matching selectedCategoryId. Clicks on the left list, scroll
 * events (code 18) and location events (code 23) all end in showFragment, which swaps the visible
 * child and posts event 21. Each selection path updates both the adapter's highlighted row and
 * lastClick. EventBus registration lasts from onCreate to onDestroy.
 */
package com.galnoza.roulian.view.fragment.viewPageFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.NewCategoryContract3;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.NewCategoryPresenter3;
import com.galnoza.roulian.presenter.TotalSpuNumPresenter;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.fragment.BaseLazyLoadFragment;
import com.galnoza.roulian.view.newadapter.NewCategoryThreeTitleAdapter;
import com.galnoza.roulian.view.newadapter.ViewPageSecondAdapter;
import com.galnoza.roulian.view.newadapter.ViewPageSecondGridAdapter;
import com.galnoza.roulian.view.newadapter.ViewPagerListLeftAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: NewCategoryPresenter3 (mPresenter) returns second
 * categories and load callbacks, and TotalSpuNumPresenter returns per-SPU totals to
 * showTotalSpuNum.
 */
public class ViewPageListFragment extends BaseLazyLoadFragment<NewCategoryPresenter3> implements NewCategoryContract3.View, TotalSpuNumContract.View {

    /**
     * Goods groups read by showTotalSpuNum, indexed by the adapter's selected row.
     */
    private List<ThreeCategoryGoodsBean.Data> datas = new ArrayList<>();
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Parent category id sent to getSecondCategory; onCreate replaces it with the argument value.
     */
    public String parentId = "";
    private NewCategoryThreeTitleAdapter mThreeTitleAdapter;
    private ViewPageSecondAdapter mSecondAdapter;
    private ViewPageSecondGridAdapter mSecondGridAdapter;
    private TotalSpuNumPresenter totalSpuNumPresenter;
    /**
     * Goods id and count that addCartCallback writes into the stored cart map.
     */
    private String mAddCartGoodsId = "";
    private String mAddCartCount = "";
    /**
     * One child fragment per left-list entry, in the same order, so an index here equals an
     * adapter row; showSecondCategory rebuilds it.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Index in mFragments of the child now shown; showFragment returns early when asked for this
     * index again.
     */
    private int lastClick = 0;
    /**
     * This page's index among sibling pages. It is compared with Const.VIEWPAGER_POSITION and with
     * event position2 so that only the matching page reacts, and it is passed to children and sent
     * as obj in event 21.
     */
    private int position = 0;
    private boolean isZuiHouYiGeFirst = false;
    /**
     * Set only when a location arrives before the adapter has rows; the end of showSecondCategory
     * uses it once.
     */
    private String pendingLocationId = null;  // 存储待定位的一级分类ID
    /**
     * Scroll switches clear it, so the next reload starts at row 0.
     */
    private String selectedCategoryId = null;  // 缓存最近一次定位的分类ID，用于初始化时选中

    /**
     * Packs the four values into the fragment arguments, which survive recreation; onCreate reads
     * them back.
     */
    public static ViewPageListFragment newInstance(String parentId, int position,boolean isZuiHouYiGeFirst, String selectedCategoryId) {
        ViewPageListFragment viewPageListFragment = new ViewPageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentId", parentId);
        bundle.putInt("position", position);
        bundle.putBoolean("isZuiHouYiGeFirst", isZuiHouYiGeFirst);
        bundle.putString("selectedCategoryId", selectedCategoryId);
        viewPageListFragment.setArguments(bundle);
        return viewPageListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getString("parentId");
            position = getArguments().getInt("position");
            isZuiHouYiGeFirst = getArguments().getBoolean("isZuiHouYiGeFirst");
            selectedCategoryId = getArguments().getString("selectedCategoryId");
        }
        // Registration lasts until onDestroy, so dealEvent can run for this page while it is off
        // screen.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests the second categories of parentId; the result arrives in showSecondCategory.
     */
    @Override
    public void onLazyLoad() {
        showLoading();
        mPresenter.getSecondCategory(parentId);
    }

    @Override
    protected void init() {
        // Both presenters are attached before the first request below, because results come back
        // through this view.
        mPresenter = new NewCategoryPresenter3();
        mPresenter.attachView(this);

        totalSpuNumPresenter = new TotalSpuNumPresenter();
        totalSpuNumPresenter.attachView(this);

        // With no item animator, the paired notifyItemChanged calls on the old and new selected
        // rows redraw at once without a cross-fade.
        recyclerViewLeft.setItemAnimator(null);  // 禁用默认动画
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new ViewPagerListLeftAdapter();
        recyclerViewLeft.setAdapter(mAdapter);
        recyclerViewLeft.setItemAnimator(null);  // 禁用默认动画

        //默认加载第一个
        if (position == 0) {
            // The page at index 0 requests its data as soon as its view is set up.
            showLoading();
            mPresenter.getSecondCategory(parentId);
        }

        //左边点击事件
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The old row is redrawn before setPosition and the new row after it, so both
            // highlights update. For example, a move from row 2 to row 5 refreshes rows 2 and 5
            // and then shows child 5.
            mAdapter.notifyItemChanged(mAdapter.getPosition());
            mAdapter.setPosition(i);
            mAdapter.notifyItemChanged(mAdapter.getPosition());
            showFragment(i);
        });

        //当前页面下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout2 -> {
            // Closes the pull indicator at once, then posts event 19 with position2 1 for another
            // subscriber to handle. Arming isShowFragment lets an edge scroll in dealEvent post
            // event 19 once more.
            refreshLayout.finishRefresh();
            EventModel eventModel2 = new EventModel();
            eventModel2.setPosition(19);
            eventModel2.setPosition2(1);
            EventBus.getDefault().post(eventModel2);
            isShowFragment = true;
        });
        refreshLayout.setEnableAutoLoadMore(false);
        //当前页面上拉切换下一个分类
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Same as the pull-down handler, but posts event 19 with position2 0.
            refreshLayout.finishLoadMore();
            EventModel eventModel2 = new EventModel();
            eventModel2.setPosition(19);
            eventModel2.setPosition2(0);
            EventBus.getDefault().post(eventModel2);
            isShowFragment = true;
        });

    }

    /**
     * Static, so every instance of this class shares it: a pull on any page arms it, and the first
     * page that reaches either end of its list in case 18 clears it.
     */
    public static boolean isShowFragment = false;

    /**
     * Swaps the visible child to index postion. The old child is hidden only if it exists and is
     * added. The new child is shown if already added; otherwise it is put into the container under
     * tag ViewPageListFragment2_<postion>. postion must be a valid index of mFragments, or get
     * throws IndexOutOfBoundsException.
     */
    public void showFragment(int postion) {
        // Choosing the current child again does nothing, and posts no event 21.
        if (lastClick == postion) {
            return;
        }
        // The bounds check protects lastClick after mFragments has been rebuilt shorter.
        if (lastClick < mFragments.size()) {
            if (mFragments.get(lastClick).isAdded()) {
                getChildFragmentManager().beginTransaction().hide(mFragments.get(lastClick)).commitAllowingStateLoss();
            }
        }
        lastClick = postion;
        Fragment fragment = mFragments.get(postion);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {

            // Stale children carrying the same tag are removed in this transaction before the
            // replace, so the tag names a single child.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                // 检查 Fragment 是否是目标类型并且具有特定的标记
                if (f instanceof ViewPageListFragment2 && f.getTag() != null && f.getTag().equals("ViewPageListFragment2_" + postion)) {
                    ft.remove(f);
                }
            }
            // replace also removes any other children in fl_main_container, including hidden ones,
            // so they count as not added the next time they are chosen.
            ft.replace(R.id.fl_main_container, fragment, "ViewPageListFragment2_" + postion); // 使用唯一标记
        }
        // commitAllowingStateLoss does not throw after state is saved, but then the change may be
        // lost when state is restored.
        ft.commitAllowingStateLoss();
        //通知刷新第三级数据
        EventModel eventModel2 = new EventModel();
        // Event 21 carries the child index as position2 and this page's position as obj.
        eventModel2.setPosition(21);
        eventModel2.setPosition2(postion);
        eventModel2.setObj(position);
        EventBus.getDefault().post(eventModel2);
    }

    //回到第一个分类
    public void refreshFragment() {
        // Resets the selection to row 0: highlights it, scrolls the list to the top, shows child 0
        // and posts event 22. An exception at any step skips the remaining steps and is not passed
        // to the caller.
        try {
            mAdapter.notifyItemChanged(mAdapter.getPosition());
            mAdapter.setPosition(0);
            mAdapter.notifyItemChanged(mAdapter.getPosition());
            recyclerViewLeft.scrollToPosition(0);
            showFragment(0);
            EventModel eventModel2 = new EventModel();
            eventModel2.setPosition(22);
            eventModel2.setPosition2(0);
            EventBus.getDefault().post(eventModel2);
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Code 18 moves the selection one step, code 23 locates a category id
     * and code 20 reloads this page; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel) {
        int i = eventModel.getPosition();
        switch (i) {
            case 18:
                // Every registered page gets the same event, so only the page whose index equals
                // Const.VIEWPAGER_POSITION acts on it.
                if (Const.VIEWPAGER_POSITION == this.position) {
                    if (eventModel.getPosition2() == 0) { //向下滑 默认就是向下滑
                        //左边向下切换一个位置
                        if (lastClick < mFragments.size() - 1) {
                            //左边滑动之后，切换到右边的第一个二级分类
                            mAdapter.notifyItemChanged(mAdapter.getPosition());
                            // The highlighted row and lastClick both advance by one. For example,
                            // at child 3 of 6 the check 3 < 5 passes, so row 4 is highlighted and
                            // child 4 shown.
                            mAdapter.setPosition(mAdapter.getPosition() + 1);
                            mAdapter.notifyItemChanged(mAdapter.getPosition());
                            selectedCategoryId = null;  // 切换后清空定位缓存，默认显示第一个

                            showFragment(lastClick + 1);

                            //主Fragment切换滑动到左侧容器
                            EventModel eventModel2 = new EventModel();
                            eventModel2.setPosition(22);
                            eventModel2.setPosition2(0);
                            EventBus.getDefault().post(eventModel2);

                        } else {
                            // At the last child, a further scroll posts event 19 only once per
                            // pull, because isShowFragment is reset here.
                            if (isShowFragment) {
                                isShowFragment = false;
                                selectedCategoryId = null;  // 清空定位缓存
                                //通知主Fragment刷新
                                EventModel eventModel2 = new EventModel();
                                eventModel2.setPosition(19);
                                eventModel2.setPosition2(0);
                                EventBus.getDefault().post(eventModel2);
                            }
                        }
                    } else { //向上滑
                        //左边向上滑动一个位置
                        if (lastClick > 0) {
                            //左边滑动之后，切换到右边的第一个二级分类
                            mAdapter.notifyItemChanged(mAdapter.getPosition());
                            // Mirror of the forward step: at child 2, row 1 is highlighted and
                            // child 1 shown; at child 0 the else branch runs instead.
                            mAdapter.setPosition(mAdapter.getPosition() - 1);
                            mAdapter.notifyItemChanged(mAdapter.getPosition());
                            selectedCategoryId = null;  // 切换后清空定位缓存，默认显示第一个

                            showFragment(lastClick - 1);

                            //主Fragment切换滑动到左侧容器
                            EventModel eventModel2 = new EventModel();
                            eventModel2.setPosition(22);
                            eventModel2.setPosition2(0);
                            EventBus.getDefault().post(eventModel2);

                        } else {
                            if (isShowFragment) {
                                isShowFragment = false;
                                selectedCategoryId = null;  // 清空定位缓存
                                //通知主Fragment刷新
                                EventModel eventModel2 = new EventModel();
                                // Posts the same code as the pull-down handler, position2 1, plus
                                // obj 1.
                                eventModel2.setPosition(19);
                                eventModel2.setPosition2(1);
                                eventModel2.setObj(1);
                                EventBus.getDefault().post(eventModel2);

                            }
                        }

                    }
                }
                break;
            case 23:  // 定位到指定的一级分类标题
                if (eventModel.getObj() != null && eventModel.getObj() instanceof String) {
                    String categoryId = (String) eventModel.getObj();
                    selectedCategoryId = categoryId;  // 缓存定位的分类ID，确保初始化时也可以使用
                    locationSecondCategory(categoryId);
                }
                break;
            case 20:  // 刷新当前位置的分类
                // Only the page whose position equals position2 reloads; the result comes through
                // showSecondCategory, which rebuilds the children.
                if (eventModel.getPosition2() == this.position) {
                    mPresenter.getSecondCategory(parentId);
                }

                break;
        }
    }

    /**
     * 定位到指定的一级分类标题
     * @param categoryId 一级分类ID
     */
    private void locationSecondCategory(String categoryId) {
        // Empty ids are ignored, and so are calls that come before init has created the adapter.
        if (TextUtils.isEmpty(categoryId) || mAdapter == null) {
            return;
        }

        // Before data loads, the id is parked; only the latest parked id is kept.
        List<FirstCategoryBean.Data> adapterData = mAdapter.getData();
        if (adapterData == null || adapterData.isEmpty()) {
            // 如果当前数据为空，保存定位ID，等待数据加载后处理
            pendingLocationId = categoryId;
            return;
        }

        // 找到对应的二级分类所在的列表位置
        int targetIndex = -1;
        for (int i = 0; i < adapterData.size(); i++) {
            FirstCategoryBean.Data categoryItem = adapterData.get(i);
            if (categoryItem != null && categoryId.equals(categoryItem.getId())) {
                targetIndex = i;
                break;
            }
        }

        // An id that is not in the list leaves the selection unchanged.
        if (targetIndex >= 0) {
            // 找到了，直接定位（不切换tab）
            mAdapter.notifyItemChanged(mAdapter.getPosition());
            mAdapter.setPosition(targetIndex);
            mAdapter.notifyItemChanged(mAdapter.getPosition());

            // 定位到对应的Fragment
            showFragment(targetIndex);

            // 滚动左侧列表到对应位置（如果需要）
            if (recyclerViewLeft != null) {
                // Scrolls the left list so the highlighted row comes into view.
                recyclerViewLeft.smoothScrollToPosition(targetIndex);
            }
        }
    }

    /**
     * Left list adapter; its getPosition is the highlighted row, which also indexes mFragments and
     * datas.
     */
    public ViewPagerListLeftAdapter mAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_viewpager_list;
    }

    @Override
    public void showFirstCategory(FirstCategoryBean firstCategoryBean) {

    }

    /**
     * An empty result hides the list and shows refreshLayout in its place; otherwise the list is
     * shown and refreshLayout hidden. New rows reset the highlight and the children, and a parked
     * location is applied afterwards.
     */
    @Override
    public void showSecondCategory(FirstCategoryBean firstCategoryBean) {
        hideLoading();
        List<FirstCategoryBean.Data> leftData = firstCategoryBean.getData();
        if (leftData == null || leftData.isEmpty()) {
            // 分类数据为空，显示空状态
            recyclerViewLeft.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            return;
        }
        recyclerViewLeft.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        mAdapter.setNewInstance(leftData);
        
        // 如果有已选中的分类ID，找到其索引（必须在创建Fragment之前确定索引）
        int targetInitPos = 0;
        // Worked case: ids [a, b, c] with selectedCategoryId b give index 1; an id not in the list
        // keeps index 0.
        if (selectedCategoryId != null && !selectedCategoryId.isEmpty()) {
            for (int i = 0; i < leftData.size(); i++) {
                if (selectedCategoryId.equals(leftData.get(i).getId())) {
                    targetInitPos = i;
                    break;
                }
            }
        }
        
        // 设置适配器选中状态
        mAdapter.setPosition(targetInitPos);
        
        // 清除已存在的Fragment
        clearFragments();
        
        // 创建新的Fragment列表
        mFragments = getFragments(leftData);
        
        // 初始化显示对应的Fragment
        if (isAdded() && !mFragments.isEmpty()) {
            // The target child is put into the container directly. If it is not index 0,
            // showFragment then switches from lastClick 0 (set by clearFragments), which tags the
            // child and posts event 21. At index 0 no event 21 is posted from here.
            Fragment targetFragment = mFragments.get(targetInitPos);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                try {
                    ft.replace(R.id.fl_main_container, targetFragment).commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    // On IllegalStateException the child is only shown, and only if it is already
                    // added; otherwise the failure is dropped.
                    if (targetFragment.isAdded()) {
                        ft.show(targetFragment).commitAllowingStateLoss();
                    }
                }
            }
            if (targetInitPos != 0) {
                showFragment(targetInitPos);
            } else {
                lastClick = 0;
            }
        }
        
        // 如果有待定位的分类ID，在初始化完成后处理
        if (!TextUtils.isEmpty(pendingLocationId)) {
            // The parked id is cleared before the post so a later load does not apply it again;
            // post runs the lookup on a later main-thread pass, after the new rows are set.
            String savedId = pendingLocationId;
            pendingLocationId = null;  // 清空待定位ID
            // 延迟一下，确保视图已经完全加载
            recyclerViewLeft.post(() -> locationSecondCategory(savedId));
        }
    }

    /**
     * 清除所有已存在的Fragment
     */
    private void clearFragments() {
        // 移除所有旧的Fragment
        if (mFragments != null && !mFragments.isEmpty()) {
            // Added children are removed in one transaction, and executePendingTransactions
            // applies it at once, so the new children do not meet the old ones in the container.
            // Failures are ignored.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            boolean needCommit = false;
            for (Fragment fragment : mFragments) {
                if (fragment != null && fragment.isAdded()) {
                    ft.remove(fragment);
                    needCommit = true;
                }
            }
            if (needCommit) {
                try {
                    ft.commitAllowingStateLoss();
                    getChildFragmentManager().executePendingTransactions();
                } catch (Exception e) {
                    // 忽略异常
                }
            }
        }
        // 清空列表
        if (mFragments != null) {
            mFragments.clear();
        }
        // A fresh list starts at child 0, matching the default highlight.
        lastClick = 0;
    }


    /**
     * Builds one ViewPageListFragment2 per entry from the entry id, its index, a last-entry flag,
     * isZuiHouYiGeFirst and this page's position. For 3 entries only index 2 gets true for the
     * last-entry flag. The local parentId hides the field, so each child gets its own entry's id.
     */
    public List<Fragment> getFragments(List<FirstCategoryBean.Data> data) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String parentId = data.get(i).getId();
            // 使用列表索引i作为position，确保与adapter的position一致
            fragments.add(ViewPageListFragment2.newInstance(parentId, i, data.size() - 1 == i, isZuiHouYiGeFirst, position));
        }
        return fragments;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void finish() {
        hideLoading();
    }

    @Override
    public void finishOne() {

    }

    @Override
    public void finishTwo() {
        // Also re-posts event 21 with the current child index and this page's position, the same
        // payload that showFragment sends.
        hideLoading();
        EventModel eventModel2 = new EventModel();
        eventModel2.setPosition(21);
        eventModel2.setPosition2(lastClick);
        eventModel2.setObj(position);
        EventBus.getDefault().post(eventModel2);
    }

    @Override
    public void finishThree() {

    }

    @Override
    public void showSkuList(ThreeCategoryGoodsBean threeCategoryBean) {

    }

    @Override
    public void addCartCallback() {
        // Writes mAddCartGoodsId to mAddCartCount into the stored cart map, creating the map if
        // none is stored, saves it and posts event 2. An id already in the map gets its count
        // overwritten.
        ToastUtil.showToast("添加成功");
        HashMap<String, String> data = CartHelper.getCartMap();
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(mAddCartGoodsId, mAddCartCount);
        CartHelper.saveCartMap(data);
        //通知更新购物车圆点个数
        EventModel eventModel = new EventModel();
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    @Override
    public void showTotalSpuNum(TotalSpuNumBean totalSpuNumBean) {
        // Stores the totals through UserInfoHelper, then copies each matching totalNum onto the
        // goods of one group in datas. Matching uses Objects.equals on spuId, so two null ids also
        // match. The title adapter is refreshed even when the response has no data.
        UserInfoHelper.setTotalSpuNum(getContext(), totalSpuNumBean);
        if (totalSpuNumBean.getData() != null && totalSpuNumBean.getData().size() > 0) {
            // 选中位置超出数据范围时，更新最后一组商品的数量
            if (datas.size() - 1 < mAdapter.getPosition()) {
                for (int i = 0; i < datas.get(datas.size() - 1).getGoodsList().size(); i++) {
                    for (int k = 0; k < totalSpuNumBean.getData().size(); k++) {
                        GoodsItemsBean.Item item = (GoodsItemsBean.Item) datas.get(datas.size() - 1).getGoodsList().get(i);
                        TotalSpuNumBean.DataDTO spuNum = (TotalSpuNumBean.DataDTO) totalSpuNumBean.getData().get(k);
                        if (Objects.equals(item.getSpuId(), spuNum.getSpuId())) {
                            item.setmTotalSpuNum(spuNum.getTotalNum());
                        }
                    }
                }
                mThreeTitleAdapter.setNewInstance(datas);
                mThreeTitleAdapter.notifyDataSetChanged();
                return;
            }
            for (int i = 0; i < datas.get(mAdapter.getPosition()).getGoodsList().size(); i++) {
                for (int k = 0; k < totalSpuNumBean.getData().size(); k++) {
                    GoodsItemsBean.Item item = (GoodsItemsBean.Item) datas.get(mAdapter.getPosition()).getGoodsList().get(i);
                    TotalSpuNumBean.DataDTO spuNum = (TotalSpuNumBean.DataDTO) totalSpuNumBean.getData().get(k);
                    if (Objects.equals(item.getSpuId(), spuNum.getSpuId())) {
                        item.setmTotalSpuNum(spuNum.getTotalNum());
                    }
                }
            }
        }
        mThreeTitleAdapter.setNewInstance(datas);
        mThreeTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo() {

    }

    /**
     * Bound to turnHome; starts MainActivity with 0 as its second argument.
     */
    @OnClick(R.id.turnHome)
    public void clickEvent(View view) {
        if (view.getId() == R.id.turnHome) {
            MainActivity.startSelf(getContext(), 0);
        }
    }

}
