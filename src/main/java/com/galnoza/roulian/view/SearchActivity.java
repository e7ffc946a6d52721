/*
 * Runs the search entry screen: it shows hot and history keyword chips, passes each change of the
 * typed text to SearchPresenter, and sends a chosen keyword through the presenter, which calls
 * back goSearchDetail to open SearchDetailActivity. The presenter fills the layouts through the
 * View callbacks below. Every chip comes from createFlowTextView and carries the shared mListener,
 * which init sets before getHotSearch runs. An optional activityId extra scopes the search to one
 * activity, hides the hot block and goes along with every presenter call that takes it. A result
 * from the detail screen refills the box, and an EventBus event with position 24 closes this
 * screen.
 */
package com.galnoza.roulian.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.SearchRelativeBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.SearchContract;
import com.galnoza.roulian.presenter.SearchPresenter;
import com.galnoza.roulian.utils.SoftInputUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.adapter.SearchRelativeAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.clearSearchHistory)
    View clearSearchHistory;
    @BindView(R.id.searchHotKey)
    FlowLayout searchHotKey;
    @BindView(R.id.searchHistoryKey)
    FlowLayout searchHistoryKey;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.searchHistoryP)
    View searchHistoryP;
    @BindView(R.id.searchHotP)
    View searchHotP;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read once in init from the "activityId" extra. Null or empty means an unscoped search, and
     * onNewIntent does not read it again.
     */
    private String activityId;

    /**
     * Opens the screen without an activity scope, so activityId stays null and the hot keywords
     * block stays visible.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param context    上下文
     * @param activityId 活动id
     */
    public static void startSelf(Context context, String activityId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    /**
     * Runs when an existing instance receives a new intent. It drops the old text and hides the
     * suggestion list so the screen starts empty; setIntent only changes what getIntent returns
     * from now on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        clearSearchEditContent();
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so dealEvent receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        activityId = getIntent().getStringExtra("activityId");
        // With an activity scope, hot keywords are hidden and the hint changes to say that only
        // that activity's goods are searched.
        if (StringUtil.isNotEmpty(activityId)) {
            searchHotP.setVisibility(View.GONE);
            searchET.setHint("搜索本满减活动的可用商品");
        }
        SoftInputUtil.showSoftInput(this, searchET);
        // Set before getHotSearch at the end of init, so every chip built by createFlowTextView
        // gets this listener; it reads the keyword back from the tag the chip stored.
        mListener = (View v) -> {
            String content = (String) v.getTag();
            clickToSearch(content);
        };
        searchET.setFocusable(true);
        searchET.setFocusableInTouchMode(true);
        searchET.requestFocus();
        // Searches only when Enter is released, so one key press starts one search. Returning
        // false lets the EditText still handle the key itself.
        searchET.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == MotionEvent.ACTION_UP) {
                String keywords = searchET.getText().toString();
                clickToSearch(keywords);
            }
            return false;
        });
        // Every edit, including the clear in clearSearchEditContent and the refill in
        // onActivityResult, sends the whole current text to the presenter.
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = searchET.getText().toString();
                mPresenter.searchEditContentChange(content);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPresenter.getHotSearch();
    }

    private View.OnClickListener mListener;

    /**
     * On each finger-down, the keyboard is hidden when SoftInputUtil.isShouldHideInput returns
     * true for the focused view and this event. Other actions take the same
     * window-then-onTouchEvent route that Activity's own dispatch uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (SoftInputUtil.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The single route into a search from chips, Enter and suggestions; activityId rides along so
     * the scoped case reaches the presenter.
     */
    public void clickToSearch(String keywords) {
        mPresenter.clickToSearch(keywords, activityId);
    }

    /**
     * back and cancelBtn both close the screen. clearSearchHistory asks the presenter to delete
     * history for the current activityId scope.
     */
    @OnClick({R.id.back, R.id.clearSearchHistory, R.id.cancelBtn})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clearSearchHistory:
                mPresenter.deleteHistorySearch(activityId);
                break;
            case R.id.cancelBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 切换关联性View的显示与隐藏
     */
    @Override
    public void showAssociateView(boolean needShow) {
        recyclerView.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void goSearchDetail(String searchKey) {
        // Null or empty keys open nothing. Request code 100 is not checked in onActivityResult, so
        // any RESULT_OK result refills the box.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        Intent intent = new Intent(this, SearchDetailActivity.class);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("activityId", activityId);
        startActivityForResult(intent, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SearchDetailActivity returns RESULT_OK with its searchKey when its search box is tapped.
        // The key goes back into the box with the cursor at its end; for example, "milk" puts the
        // selection at 4. The keyboard then reopens for editing.
        if (resultCode == Activity.RESULT_OK) {
            String key = data.getStringExtra("searchKey");
            searchET.setText(key);
            //光标定位
            searchET.setFocusable(true);
            searchET.setFocusableInTouchMode(true);
            searchET.setSelection(key.length());
            searchET.requestFocus();
            //弹出键盘
            SoftInputUtil.showSoftInput(this, searchET);
        }
    }

    @Override
    public void clearSearchEditContent() {
        searchET.setText("");
    }

    /**
     * 创建view
     *
     * @param content 文案
     */
    @Override
    public View createViewAndAddToLayout(String content) {
        return createFlowTextView(content);
    }

    @Override
    public void hotLayoutAddChildView(View childView) {
        if (childView != null) {
            searchHotKey.addView(childView);
        }
    }

    @Override
    public void historyLayoutAddChildView(View childView) {
        if (childView != null) {
            searchHistoryKey.addView(childView);
        }
    }

    @Override
    public void clearHotLayoutChildView() {
        if (searchHotKey != null) {
            searchHotKey.removeAllViews();
        }
    }

    /**
     * 清空历史搜索的按钮
     */
    @Override
    public void switchClearHistoryBtnStatus(boolean needShow) {
        // Disabled rather than hidden, so the button keeps its place in the layout.
        clearSearchHistory.setEnabled(needShow);
    }

    @Override
    public void clearHistoryLayoutChildView() {
        if (searchHistoryKey != null) {
            searchHistoryKey.removeAllViews();
        }
    }

    /**
     * Inflated with no parent, so the item's root gets no layout params until the FlowLayout adds
     * it. The keyword is kept both as text and as tag, since mListener reads the tag to search.
     */
    private View createFlowTextView(String content) {
        View layout = LayoutInflater.from(this).inflate(R.layout.item_search_content, null);
        TextView textView = layout.findViewById(R.id.content);
        textView.setText(content);
        textView.setTag(content);
        textView.setOnClickListener(mListener);
        return layout;
    }

    @Override
    public void initAssociateLayout(List<SearchRelativeBean.Item> relativeData) {
        // Each call creates a fresh manager and adapter, so the previous suggestion list is
        // replaced completely.
        recyclerView.setLayoutManager(new CustomLinearManager(this));
        SearchRelativeAdapter adapter = new SearchRelativeAdapter(this, relativeData, R.layout.item_search_relative);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history each time the screen returns to the front, so keywords searched from the
        // detail screen appear after coming back.
        mPresenter.getHistorySearch(activityId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard on pause so it does not stay over the next screen.
        SoftInputUtil.hideSoftInput(this, searchET);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoftInputUtil.hideSoftInput(this, searchET);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void dealEvent(EventModel model) {
        // Position 24 is posted by SearchDetailActivity's return-to-activity button, so this
        // screen closes together with it.
        if (model.getPosition() == 24) {
            finish();
        }
    }

    /**
     * The loading and error callbacks are left empty; this screen shows no loading state or error
     * message.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
