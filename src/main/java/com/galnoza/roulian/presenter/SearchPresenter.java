/*
 * Runs a search screen that uses both network data and locally stored keywords. Hot keywords
 * fetched from the server are turned into child views, one per string, with the view building each
 * and the presenter adding them in list order. Saved history is read through HistorySearchHelper
 * and capped at 20 entries. Each non-empty change to the edit text requests the first 10 related
 * suggestions and shows or hides the suggestion panel based on the reply. Submitting a term that
 * is not blank saves it with the store id and then opens the detail search.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;
import android.view.View;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.HotSearchBean;
import com.galnoza.roulian.bean.SearchRelativeBean;
import com.galnoza.roulian.contract.SearchContract;
import com.galnoza.roulian.helper.HistorySearchHelper;
import com.galnoza.roulian.model.SearchModel;
import com.galnoza.roulian.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    private SearchContract.Model mModel;

    public SearchPresenter() {
        mModel = new SearchModel();
    }

    @Override
    public void getHotSearch() {
        if (!isViewAttached()){
            return;
        }
        mModel.getHotSearch().enqueue(new Callback<HotSearchBean>() {
            @Override
            public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                if (response.isSuccessful()){
                    HotSearchBean result = response.body();
                    dealHot(result);
                }
            }
            @Override
            public void onFailure(Call<HotSearchBean> call, Throwable t) {
            }
        });
    }

    /**
     * Public so a hot-keyword result can also be applied directly. The hot layout is cleared only
     * when the code is 0, so a failed or non-zero reply leaves the existing keywords on screen.
     */
    public void dealHot(HotSearchBean result){
            if (result != null){
                int code = result.getCode();
                if (code == 0){
                    mView.clearHotLayoutChildView();
                    List<String> data = result.getData();
                    if (data != null && !data.isEmpty()){
                        for (int i=0;i<data.size();i++){
                            String s = data.get(i);
                            View view = mView.createViewAndAddToLayout(s);
                            mView.hotLayoutAddChildView(view);
                        }
                    }
                }
            }
    }

    @Override
    public void getHistorySearch(String name) {
        List<String> strings = HistorySearchHelper.readSearchKey(name);
        // Example: with 25 stored keys, subList(0,20) keeps indices 0 to 19. subList returns a
        // view backed by the list that readSearchKey returned.
        if (strings != null && strings.size() > 20){
            //最多显示20个
            strings = strings.subList(0,20);
        }
        // A null or empty history only disables the clear button and does not clear the layout.
        // The non-empty branch clears before re-adding, so calling this again does not stack
        // duplicate views.
        if (strings == null || strings.isEmpty()){
            mView.switchClearHistoryBtnStatus(false);
        }else{
            mView.clearHistoryLayoutChildView();
            mView.switchClearHistoryBtnStatus(true);
            for (int i=0;i<strings.size();i++){
                String s = strings.get(i);
                View view = mView.createViewAndAddToLayout(s);
                mView.historyLayoutAddChildView(view);
            }
        }
    }

    @Override
    public void deleteHistorySearch(String name) {
       //清除历史记录
        HistorySearchHelper.clearSearchKey(name);
        // After the stored keys are removed, the edit text, the history layout and the clear
        // button are reset to match the empty history.
        mView.clearSearchEditContent();
        mView.clearHistoryLayoutChildView();
        mView.switchClearHistoryBtnStatus(false);
    }

    @Override
    public void searchList(String searchKey, int pageNum, int pageSize) {
        if (!isViewAttached()){
            return;
        }
        mModel.searchList(searchKey, pageNum, pageSize).enqueue(new Callback<SearchRelativeBean>() {
            @Override
            public void onResponse(Call<SearchRelativeBean> call, Response<SearchRelativeBean> response) {
                if (response.isSuccessful()){
                    SearchRelativeBean result = response.body();
                    dealAssociate(result);
                }else{
                    mView.showAssociateView(false);
                }
            }

            @Override
            public void onFailure(Call<SearchRelativeBean> call, Throwable t) {
                mView.showAssociateView(false);
            }
        });
    }

    /**
     * Only code 0 with a non-null data object and a non-empty list shows and fills the panel; a
     * null body, a non-zero code, null data or an empty list all hide it.
     */
    private void dealAssociate(SearchRelativeBean result){
        if (result != null){
            int code = result.getCode();
            if (code == 0){
                SearchRelativeBean.Data data = result.getData();
                if (data == null){
                    mView.showAssociateView(false);
                }else{
                    List<SearchRelativeBean.Item> items = data.getList();
                    if (items == null || items.isEmpty()){
                        mView.showAssociateView(false);
                    }else{
                        mView.showAssociateView(true);
                        mView.initAssociateLayout(items);
                    }
                }
            }else{
                mView.showAssociateView(false);
            }
        }else{
            mView.showAssociateView(false);
        }
    }

    @Override
    public void searchEditContentChange(String name) {
        // Whitespace-only text counts as non-empty here and still sends a request. Null or ""
        // hides the panel without any request.
        if (!TextUtils.isEmpty(name)){
            searchList(name, 1, 10);
        }else{
            mView.showAssociateView(false);
        }
    }

    @Override
    public void clickToSearch(String name, String storeId) {
        if (!TextUtils.isEmpty(name)){
            // Input made only of spaces gets the same toast as empty input. The name is saved and
            // passed on untrimmed, so " milk " keeps its spaces.
            if (TextUtils.isEmpty(name.trim())){
                ToastUtil.showToast("请输入商品名称");
            }else{
                // The key is saved with storeId before navigating, so it appears in the next
                // history read.
                HistorySearchHelper.saveSearchKey(name, storeId);
                mView.goSearchDetail(name);
            }
        }else{
            ToastUtil.showToast("请输入商品名称");
        }
    }

}
