/*
 * Builds a three-level category browser: first-level categories are requested on init, picking one
 * loads its second-level categories, and picking a second-level category loads its grouped goods.
 * Each click first checks whether the id is already selected in the adapter behind its list, and
 * updates the selection flags if not. It then either uses a cached result or asks the presenter.
 * The contract callbacks store non-empty results in two maps and pass them to the init methods,
 * which select the first entry and cascade down one level.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.CategoryContract;
import com.galnoza.roulian.presenter.CategoryPresenter;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.CategoryFirstAdapter;
import com.galnoza.roulian.view.adapter.CategorySecondAdapter;
import com.galnoza.roulian.view.adapter.CategorySecondGridAdapter;
import com.galnoza.roulian.view.adapter.CategoryStickyHeaderAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;
import com.galnoza.roulian.widget.LoadingDialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CategoryFragment extends BaseFragment<CategoryPresenter> implements CategoryContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * This order fixes the indices used below: 0 first level, 1 second-level row, 2 goods list, 3
     * full second-level grid toggled by moreSecondCategory.
     */
    @BindViews({R.id.firstCategoryRV, R.id.secondCategoryRV, R.id.threeCategoryRV, R.id.allSecondCategory})
    List<RecyclerView> mRecyclerViews;

    /**
     * Second-level lists keyed by the parent id of their first entry. A null or empty reply is
     * never stored, so that id is requested again on the next click.
     */
    private Map<String, List<FirstCategoryBean.Data>> mSecondCategoryMap;
    /**
     * Goods groups keyed by the id of the first group in a reply.
     */
    private Map<String, List<ThreeCategoryGoodsBean.Data>> mThreeCategoryMap;

    @BindView(R.id.moreSecondCategory)
    View moreSecondCategory;

    public CategoryFragment() {

    }

    public static CategoryFragment newInstance(String param1, String param2) {
        CategoryFragment fragment = new CategoryFragment();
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
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void init() {
        // The presenter is attached before the first request, and both caches exist before any
        // reply can write to them.
        mPresenter = new CategoryPresenter();
        mPresenter.attachView(this);
        mSecondCategoryMap = new HashMap<>();
        mThreeCategoryMap = new HashMap<>();
        showLoading();
        mPresenter.getFirstCategory();
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getLoadingDialog().showDialog(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    @Override
    public void showFirstCategory(FirstCategoryBean bean) {
        List<FirstCategoryBean.Data> list = bean.getData();
        List<CategoryFirstAdapter.Data> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CategoryFirstAdapter.Data data = new CategoryFirstAdapter.Data();
            data.setSelect(i == 0);
            data.setItem(list.get(i));
            dataList.add(data);
            if (i == 0) {
                clickFirstCategory(list.get(i));
            }
        }
    }

    @Override
    public void showSecondCategory(FirstCategoryBean bean) {
        List<FirstCategoryBean.Data> list = bean.getData();
        if(list != null && !list.isEmpty()){
            FirstCategoryBean.Data data = list.get(0);
            String id = data.getParentId();
            mSecondCategoryMap.put(id, list);
        }
        if(list == null){
            list = new ArrayList<>();
        }
        initSecondCategory(list);
    }

    @Override
    public void showSkuList(ThreeCategoryGoodsBean bean) {
        List<ThreeCategoryGoodsBean.Data> dataList = bean.getData();
        if (dataList != null && !dataList.isEmpty()) {
            ThreeCategoryGoodsBean.Data data = dataList.get(0);
            String id = data.getId();
            mThreeCategoryMap.put(id, dataList);
        }
        initThreeCategory(dataList);
    }

    @Override
    public void addCartCallback() {
        ToastUtil.showToast("添加成功");
        EventModel eventModel = new EventModel();
        eventModel.setPosition(2);
        EventBus.getDefault().post(eventModel);
    }

    private void initSecondCategory(List<FirstCategoryBean.Data> list) {
        // An empty list clears the goods level by passing an empty list down. Otherwise entry 0 is
        // marked as selected and clicked, which fetches or shows its goods.
        List<CategorySecondAdapter.Data> dataList = new ArrayList<>();
        if(list.isEmpty()){
            initThreeCategory(new ArrayList<>());
        }
        for (int i = 0; i < list.size(); i++) {
            CategorySecondAdapter.Data data = new CategorySecondAdapter.Data();
            data.setSelect(i == 0);
            data.setItem(list.get(i));
            dataList.add(data);
            if (i == 0) {
                clickSecondCategory(list.get(i));
            }
        }


        // The second-level row is laid out horizontally; the layout manager is set again on every
        // call.
        mRecyclerViews.get(1).setLayoutManager(new CustomLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initThreeCategory(List<ThreeCategoryGoodsBean.Data> list) {
        // Flattens the groups into one row per goods item, each carrying its group's id and label
        // name. Example: groups of 3 and 2 items give 5 rows, the first 3 with the first group's
        // label. Null or empty input gives no rows.
        List<CategoryStickyHeaderAdapter.Data> dataList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ThreeCategoryGoodsBean.Data data = list.get(i);
                for (int j = 0; j < data.getGoodsList().size(); j++) {
                    CategoryStickyHeaderAdapter.Data d = new CategoryStickyHeaderAdapter.Data();
                    GoodsItemsBean.Item item = (GoodsItemsBean.Item) data.getGoodsList().get(j);
                    d.setId(data.getId());
                    d.setLabelName(data.getLabelName());
                    d.setItem(item);
                    dataList.add(d);
                }
            }
        }
    }

    /**
     * Example: clicking the already-selected entry while its children are cached does nothing. A
     * newly chosen entry is selected first, then its children come from mSecondCategoryMap or,
     * when they are missing or empty, from the presenter.
     */
    public void clickFirstCategory(FirstCategoryBean.Data data) {
        String id = data.getId();
        List<FirstCategoryBean.Data> list = mSecondCategoryMap.get(id);
        boolean isSame = isSameFirstCategory(id);
        if(!isSame){
            switchFirstCategory(id);
        }
        if (list == null || list.isEmpty()) {
            mPresenter.getSecondCategory(id);
        } else {
            if(!isSame){
                initSecondCategory(list);
            }
        }
    }

    /**
     * Returns true and changes nothing when id is already selected in the row adapter. Otherwise
     * it moves the selection to id in both the row and the grid and returns false; a missing row
     * adapter skips straight to the grid.
     */
    private boolean initSecondSelectedCategory(String id) {
        CategorySecondAdapter adapter = (CategorySecondAdapter) mRecyclerViews.get(1).getAdapter();
        if (adapter != null) {
            List<CategorySecondAdapter.Data> list = adapter.getDatas();
            for (int i = 0; i < list.size(); i++) {
                CategorySecondAdapter.Data data = list.get(i);
                if (id.equals(data.getItem().getId()) && data.isSelect()) {
                    return true;
                }
            }
            for (int i = 0; i < list.size(); i++) {
                CategorySecondAdapter.Data data = list.get(i);
                data.setSelect(id.equals(data.getItem().getId()));
            }
            adapter.notifyDataSetChanged();
        }

        CategorySecondGridAdapter adapter1 = (CategorySecondGridAdapter) mRecyclerViews.get(3).getAdapter();
        if (adapter1 != null) {
            List<CategorySecondAdapter.Data> list = adapter1.getDatas();
            for (int i = 0; i < list.size(); i++) {
                CategorySecondAdapter.Data data = list.get(i);
                data.setSelect(id.equals(data.getItem().getId()));
            }
            adapter1.notifyDataSetChanged();
        }
        return false;
    }

    public void clickSecondCategory(FirstCategoryBean.Data data) {
        String id = data.getId();
        List<ThreeCategoryGoodsBean.Data> list = mThreeCategoryMap.get(id);

        // The full grid is collapsed on every second-level click, repeats included.
        mRecyclerViews.get(3).setVisibility(View.GONE);
        moreSecondCategory.setActivated(false);

        // Cached goods are shown again only when the selection actually changed; a cache miss
        // always asks the presenter.
        boolean isSame =  initSecondSelectedCategory(id);
        if (list == null || list.isEmpty()) {
            mPresenter.getSkuList(id);
        } else {
            if(!isSame){
                initThreeCategory(list);
            }
        }
    }

    /**
     * True only when the first-level adapter exists and holds an entry with this id that is
     * already selected.
     */
    public boolean isSameFirstCategory(String id){
        CategoryFirstAdapter adapter = (CategoryFirstAdapter) mRecyclerViews.get(0).getAdapter();
        if (adapter != null) {
            List<CategoryFirstAdapter.Data> list = adapter.getDatas();
            for (int i = 0; i < list.size(); i++) {
                CategoryFirstAdapter.Data data = list.get(i);
                if (data.getItem().getId().equals(id) && data.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selects the entry matching id, clears all the others, then redraws the list; an id with no
     * match leaves every entry unselected.
     */
    private void switchFirstCategory(String id){
        CategoryFirstAdapter adapter = (CategoryFirstAdapter) mRecyclerViews.get(0).getAdapter();
        if (adapter != null) {
            List<CategoryFirstAdapter.Data> list = adapter.getDatas();
            for (int i = 0; i < list.size(); i++) {
                CategoryFirstAdapter.Data data = list.get(i);
                data.setSelect(data.getItem().getId().equals(id));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.moreSecondCategory})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.moreSecondCategory:
                if (mRecyclerViews.get(3).getVisibility() == View.VISIBLE) {
                    mRecyclerViews.get(3).setVisibility(View.GONE);
                    moreSecondCategory.setActivated(false);
                } else {
                    mRecyclerViews.get(3).setVisibility(View.VISIBLE);
                    moreSecondCategory.setActivated(true);
                }
                break;
        }
    }
}
