/*
 * Runs a search screen. Hot terms come through a Retrofit call, history terms are read per userId,
 * and each edit of the search box can drive a paged list of related items shown in the associate
 * layout. The view creates child views from strings and the presenter adds them to the hot or
 * history layout, so the layouts are cleared and refilled through these View methods.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.HotSearchBean;
import com.galnoza.roulian.bean.SearchRelativeBean;

import java.util.List;

import retrofit2.Call;

public interface SearchContract {
    interface View extends BaseView {
        /**
         * Returns the created view, which is the type hotLayoutAddChildView and
         * historyLayoutAddChildView accept.
         */
        android.view.View createViewAndAddToLayout(String data);
        void clearHotLayoutChildView();
        void clearHistoryLayoutChildView();
        void hotLayoutAddChildView(android.view.View childView);
        void historyLayoutAddChildView(android.view.View childView);
        void switchClearHistoryBtnStatus(boolean flag);
        void clearSearchEditContent();
        void initAssociateLayout(List<SearchRelativeBean.Item> list);
        void showAssociateView(boolean isShow);
        void goSearchDetail(String keyword);
    }

    interface Model {
        Call<HotSearchBean> getHotSearch();
        /**
         * Unlike the other model methods, this returns a List directly instead of a Call, so it
         * runs on the calling thread.
         */
        List<String> getHistorySearch(String userId);
        Call<SearchRelativeBean> searchList(String searchStr, int pageIndex, int pageSize);
    }

    interface Presenter {
        void getHotSearch();
        void getHistorySearch(String userId);
        void deleteHistorySearch(String userId);
        void searchEditContentChange(String editContent);
        void searchList(String searchStr, int pageIndex, int pageSize);
        /**
         * Takes a userId along with the keyword, the same key getHistorySearch and
         * deleteHistorySearch use.
         */
        void clickToSearch(String keyword, String userId);
    }
}
