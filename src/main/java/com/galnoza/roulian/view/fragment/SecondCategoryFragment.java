/*
 * Shows the second-level categories under one parent as a horizontal tab strip paired with a
 * ViewPager of ThreeCategoryFragment pages, one per category in the same order. init requests the
 * categories for mParentId, and showSecondCategory builds both the strip and the pager from that
 * one list, so a tab position is also a pager index. clickSecondCategory, which also dismisses the
 * "more" popup, and an EventBus event with position 6 both select the same index in the strip and
 * the pager.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.SecondCategoryContract;
import com.galnoza.roulian.presenter.SecondCategoryPresenter;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.adapter.CategorySecondAdapter;
import com.galnoza.roulian.view.adapter.CategorySecondGridAdapter;
import com.galnoza.roulian.view.adapter.OrderStatusAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.galnoza.roulian.widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondCategoryFragment extends BaseFragment<SecondCategoryPresenter> implements SecondCategoryContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.secondCategoryRV)
    RecyclerView secondCategoryRV;
    @BindView(R.id.moreSecondCategory)
    View moreSecondCategory;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.defaultP)
    View defaultP;

    /**
     * Id of the parent category whose children are loaded; read from the first argument.
     */
    private String mParentId;
    private String mParam2;
    /**
     * Child fragment manager, so the category pages are owned by this fragment rather than by the
     * activity.
     */
    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    private CustomPopupWindow mPopupWindow;

    public static SecondCategoryFragment newInstance(String parentId, String param2) {
        SecondCategoryFragment fragment = new SecondCategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, parentId);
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
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_second_category;
    }

    @Override
    protected void init() {
        mPresenter = new SecondCategoryPresenter();
        mPresenter.attachView(this);
        // mFragments must exist before the reply arrives, because showSecondCategory appends to
        // it.
        mFragmentManager = getChildFragmentManager();
        mFragments = new ArrayList<>();
        mPresenter.getSecondCategory(mParentId);
    }

    @Override
    public void showSecondCategory(FirstCategoryBean firstCategoryBean) {
        List<FirstCategoryBean.Data> sList = firstCategoryBean.getData();
        // With no categories only the placeholder is shown and the strip and pager get no
        // adapters, which makes showMoreCategory and locationPosById return early.
        if (sList == null || sList.isEmpty()) {
            defaultP.setVisibility(View.VISIBLE);
            return;
        }
        defaultP.setVisibility(View.GONE);
        for (int i = 0; i < sList.size(); i++) {
            FirstCategoryBean.Data data = sList.get(i);
            // One page per category, each created with that category's id.
            mFragments.add(ThreeCategoryFragment.newInstance(data.getId(), ""));
        }

        List<CategorySecondAdapter.Data> list = new ArrayList<>();
        for (int i = 0; i < sList.size(); i++) {
            CategorySecondAdapter.Data data = new CategorySecondAdapter.Data();
            // Only the first tab starts selected, matching the pager's start at index 0.
            data.setSelect(i == 0);
            data.setItem(sList.get(i));
            list.add(data);
        }
        secondCategoryRV.setLayoutManager(new CustomLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        secondCategoryRV.setAdapter(new CategorySecondAdapter(getContext(), list, R.layout.item_second_category, this));

        viewPager.setAdapter(new OrderStatusAdapter(mFragmentManager, mFragments));
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Moves the strip selection, the pager and the strip scroll to the same index, then closes the
     * popup if one has been opened.
     */
    public void clickSecondCategory(int position) {
        CategorySecondAdapter adapter = (CategorySecondAdapter) secondCategoryRV.getAdapter();
        if (adapter != null) {
            adapter.selectItem(position);
        }
        viewPager.setCurrentItem(position);
        secondCategoryRV.smoothScrollToPosition(position);
        if (mPopupWindow != null) {
            mPopupWindow.dismissAlpha();
        }
    }

    @OnClick({R.id.moreSecondCategory, R.id.turnHome})
    public void clickEvent(View view){
        int id = view.getId();
        if (id == R.id.moreSecondCategory) {
            showMoreCategory();
        } else if (id == R.id.turnHome) {
            MainActivity.startSelf(getContext());
        }
    }

    private void showMoreCategory() {
        CategorySecondAdapter adapter2 = (CategorySecondAdapter) secondCategoryRV.getAdapter();
        if (adapter2 == null) {
            return;
        }
        List<CategorySecondAdapter.Data> mList = adapter2.getDatas();
        if (mList == null || mList.isEmpty()) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more_category, null);
        // A new popup is built on each open and kept in mPopupWindow so clickSecondCategory can
        // dismiss it.
        mPopupWindow = new CustomPopupWindow(contentView, 270 * dp1, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView categoryRecycler = contentView.findViewById(R.id.recyclerView);
        List<CategorySecondAdapter.Data> list = new ArrayList<>();
        // Three columns showing the same category entries as the strip, with this fragment passed
        // to the grid adapter.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        CategorySecondGridAdapter adapter = new CategorySecondGridAdapter(getContext(), mList, R.layout.item_all_second_category, this);
        categoryRecycler.setAdapter(adapter);
        mPopupWindow.showAtViewBottom(secondCategoryRV, 98 * dp1, 0, R.style.popup_window_from_top);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selects the tab whose category id equals id and falls back to index 0 when none matches;
     * e.g. an id matching the third entry selects 2 in the strip, the pager and the scroll.
     */
    private void locationPosById(String id) {
        CategorySecondAdapter adapter = (CategorySecondAdapter) secondCategoryRV.getAdapter();
        if (adapter == null) {
            return;
        }
        List<CategorySecondAdapter.Data> list = adapter.getDatas();
        if (list == null || list.isEmpty()) {
            return;
        }
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            String itemId = list.get(i).getItem().getId();
            if (id.equals(itemId)) {
                pos = i;
                break;
            }
        }
        // Selection is rewritten for every entry so exactly one stays marked, then the whole strip
        // is redrawn.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == pos);
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pos);
        secondCategoryRV.smoothScrollToPosition(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel){
        int position = eventModel.getPosition();
        // Position 6 carries a list of ids whose second entry names the category to select; lists
        // shorter than 2 are ignored. After the tab moves, the same list is posted again with
        // position 7.
        if (position == 6) {
            List<String> list = (List<String>) eventModel.getObj();
            if (list == null || list.isEmpty() || list.size() < 2) {
                return;
            }
            locationPosById(list.get(1));

            EventModel eventModel2 = new EventModel();
            eventModel2.setPosition(7);
            eventModel2.setObj(list);
            EventBus.getDefault().post(eventModel2);
        }
    }
}
