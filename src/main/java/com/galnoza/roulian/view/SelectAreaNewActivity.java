/*
 * Lets the user pick a store from a city and area list, and can also switch to a service-type list
 * or a user-name input. init registers for EventBus events, attaches the presenter and asks it for
 * the area data. The presenter then calls back into the view methods here to fill the lists,
 * switch pages, enable the next button and open other screens. Item clicks come back from
 * AreaNewAdapter through the confirm methods and go on to the presenter. The current store name
 * from the intent (oldAreaName) and the newly chosen one (newAreaName) decide whether leaving
 * needs a server round trip at all.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.ConfirmAreaBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.SelectAreaContractNew;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.EditHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.SelectAreaNewPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.AreaNewAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAreaNewActivity extends BaseActivity<SelectAreaNewPresenter> implements SelectAreaContractNew.View {
    @BindView(R.id.rootP)
    View rootP;
    @BindView(R.id.iconBack)
    View iconBack;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.serviceTypeState)
    TextView serviceTypeState;
    @BindView(R.id.areaP)
    View areaP;
    @BindView(R.id.nameP)
    View nameP;
    @BindView(R.id.serviceTypeRV)
    RecyclerView serviceTypeRV;
    @BindView(R.id.cityRV)
    RecyclerView cityRV;
    @BindView(R.id.areaRV)
    RecyclerView areaRV;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.cityBtn)
    View cityBtn;
    @BindView(R.id.areaBtn)
    View areaBtn;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.cityShape)
    View cityShape;
    @BindView(R.id.areaShape)
    View areaShape;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.defaultText)
    TextView defaultText;
    /**
     * Posts the delayed message that clears the exit flag set by exit().
     */
    private SelectHandler mHander;
    /**
     * Store name passed in by the caller; empty when the page is opened without a current store.
     */
    private String oldAreaName;
    /**
     * Store picked on this page, or the pre-selected old store once it is matched in initAreaList.
     */
    private String newAreaName;
    @BindView(R.id.ll_add_ship)
    LinearLayoutCompat llAddShip;
    /**
     * Read from the intent at the end of init and forwarded to SelectAreaActivity by the add-store
     * click.
     */
    private int fromType = 0;

    /**
     * 其他activity和本activity交互时使用
     */
    public static void startSelf(Context activity, String areaName) {
        Intent intent = new Intent(activity, SelectAreaNewActivity.class);
        // areaName must not be null, because it is trimmed before it is stored.
        intent.putExtra("areaName", areaName.trim());
        activity.startActivity(intent);
    }

    /**
     * 其他activity和本activity交互时使用
     */
    public static void startSelf(Context activity, String areaName, int type) {
        Intent intent = new Intent(activity, SelectAreaNewActivity.class);
        intent.putExtra("areaName", areaName.trim());
        intent.putExtra("fromType", type);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // Needs the unregister in onDestroy; without it the bus keeps a reference to the finished
        // activity.
        EventBus.getDefault().register(this);
        title.setText("选择店铺");
        pageTitle.setText("切换店铺");
        pageTitle.setText("选择店铺");
        title.setVisibility(View.GONE);
        serviceTypeState.setVisibility(View.GONE);
        oldAreaName = getIntent().getStringExtra("areaName");
        // The presenter has to be attached before getArea, because the result is delivered through
        // this view's callbacks.
        mPresenter = new SelectAreaNewPresenter();
        mPresenter.attachView(this);
        showLoading();
        mPresenter.getArea();
        // Must exist before exit() runs, since exit() posts its delay through this handler.
        mHander = new SelectHandler(this);

        // The add-store entry shows only when a current store name was passed in.
        llAddShip.setVisibility(TextUtils.isEmpty(oldAreaName) ? View.GONE : View.VISIBLE);
        llAddShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fromType is read when the click happens, so the click uses the value set further
                // down in init.
                SelectAreaActivity.startSelf(SelectAreaNewActivity.this, true, fromType);
            }
        });
        fromType = getIntent().getIntExtra("fromType", fromType);
    }

    @Override
    public void initPage() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the full current text, not the changed range, so the presenter can
                // re-check the button on every edit.
                String text = nameEdit.getText().toString();
                mPresenter.checkBtnStatus(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EditHelper.EditFilterName(nameEdit);
    }

    @Override
    public void goMain() {
        // Shows the toast and posts the event only when the page started with a current store that
        // was found in the area list; for example, opening with "" skips both and goes straight to
        // MainActivity.
        if (!TextUtils.isEmpty(oldAreaName) && !TextUtils.isEmpty(newAreaName) && initPos != -1) {
            ToastUtil.showToast("已切换到" + newAreaName + "店铺");
            EventModel eventModel = new EventModel();
            eventModel.setPosition(11);
            EventBus.getDefault().post(eventModel);
        }
        // Records the chosen store globally before MainActivity starts; this may be null if
        // nothing was selected.
        Const.OLD_AREA_NAME = newAreaName;
        MainActivity.startSelf(true, this, 0);
    }

    @Override
    public void goPost(String areaName) {
        PostActivity.startSelf(this, true, areaName);
    }

    @Override
    public void goChecking(String areaName) {
        CheckingActivity.startSelf(this, 1, areaName);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void goRefuse(String areaName) {
        PostActivity.startSelf(this, true, areaName);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void endInEdit(String text) {
        // Puts the cursor after the given text; it is skipped for empty text because there is
        // nothing to move past.
        if (!TextUtils.isEmpty(text))
            nameEdit.setSelection(text.length());
    }

    @Override
    public void initCityList(List<AreaNewAdapter.Data> cityList) {
        cityRV.setLayoutManager(new CustomLinearManager(this));
        cityRV.setAdapter(new AreaNewAdapter(this, cityList, R.layout.item_city, 1));
    }

    /**
     * Index of the pre-selected store in the area list; -1 means no item matched, which also turns
     * off the toast in goMain.
     */
    int initPos = -1;

    @Override
    public void initAreaList(List<AreaNewAdapter.Data> areaList) {
        areaRV.setVisibility(View.VISIBLE);
        cityRV.setVisibility(View.GONE);
        // An item is pre-selected only when both its name matches oldAreaName and its code matches
        // the merchant's store code; if several match, the last one sets initPos.
        for (int i = 0, len = areaList.size(); i < len; i++) {
            AreaNewAdapter.Data data = areaList.get(i);
            if (TextUtils.equals(oldAreaName, data.getContent()) && TextUtils.equals(UserInfoHelper.getMerchantInfo().getStoreCode(), data.getCode())) {
                data.setSelected(true);
                next.setEnabled(true);
                newAreaName = oldAreaName;
                initPos = i;
            }
        }
        areaRV.setLayoutManager(new CustomLinearManager(this));
        areaRV.setAdapter(new AreaNewAdapter(this, areaList, R.layout.item_city, 2));
        // The scroll waits 500 ms, giving the list time to lay out the new adapter; with no match,
        // Math.max turns -1 into 0 so the list scrolls to the top.
        areaRV.postDelayed(new Runnable() {
            @Override
            public void run() {
                areaRV.smoothScrollToPosition(Math.max(0, initPos));
            }
        }, 500);
    }

    @Override
    public void initServiceTypeList(List<AreaNewAdapter.Data> serviceTypeList) {
        serviceTypeRV.setLayoutManager(new CustomLinearManager(this));
        serviceTypeRV.setAdapter(new AreaNewAdapter(this, serviceTypeList, R.layout.item_city, 3));
    }

    @Override
    public void switchPage(int curPage) {
        // Every page switch disables next until the presenter enables it again for the new page.
        next.setEnabled(false);
        switch (curPage) {
            // Page 1 is the store picker with the city tab active, page 2 the service-type list,
            // page 3 the user-name input; other values only disable next.
            case 1:
                areaP.setVisibility(View.VISIBLE);
                cityShape.setVisibility(View.VISIBLE);
                city.setActivated(true);
                area.setActivated(false);
                areaShape.setVisibility(View.GONE);
                nameP.setVisibility(View.GONE);
                serviceTypeRV.setVisibility(View.GONE);
                serviceTypeState.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                title.setText(R.string.selectShop);
                pageTitle.setText(R.string.selectShop);
                break;
            case 2:
                areaP.setVisibility(View.GONE);
                nameP.setVisibility(View.GONE);
                serviceTypeRV.setVisibility(View.VISIBLE);
                serviceTypeState.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                title.setText(R.string.selectServiceType);
                pageTitle.setText(R.string.selectServiceType);
                break;
            case 3:
                areaP.setVisibility(View.GONE);
                serviceTypeRV.setVisibility(View.GONE);
                serviceTypeState.setVisibility(View.GONE);
                nameP.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                title.setText(R.string.username);
                pageTitle.setText("用户名称");
                break;
            default:
                break;
        }
    }

    @Override
    public void changeNextBtnTextAndStatus(String next, boolean status) {
        this.next.setText(next);
        this.next.setEnabled(status);
    }

    public void confirmCity(AreaNewAdapter.Data data) {
        mPresenter.clickCityItem(data);
    }

    public void confirmArea(AreaNewAdapter.Data data) {
        mPresenter.clickAreaItem(data);
        // Recorded after the presenter handles the click; clickEvent later compares it with
        // oldAreaName.
        newAreaName = data.getContent();
    }

    public void confirmServiceType(int pos) {
        mPresenter.clickServiceTypeItem(pos);
    }

    @Override
    public void switchCityAndArea(boolean status) {
        // true shows the city list and tab marker, false the area list; the two lists are never
        // visible together.
        if (status) {
            city.setActivated(true);
            area.setActivated(false);
            cityShape.setVisibility(View.VISIBLE);
            areaShape.setVisibility(View.GONE);
            cityRV.setVisibility(View.VISIBLE);
            areaRV.setVisibility(View.GONE);
        } else {
            city.setActivated(false);
            area.setActivated(true);
            cityShape.setVisibility(View.GONE);
            areaShape.setVisibility(View.VISIBLE);
            cityRV.setVisibility(View.GONE);
            areaRV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showConfirmArea(ConfirmAreaBean confirmAreaBean) {
        // The flag is set before the dialog shows and cleared in confirm, so the presenter can
        // tell a dialog is open.
        mPresenter.setDialogShowing(true);
        DialogHelper.showConfirmArea(this, confirmAreaBean, new DialogHelper.ConfirmAreaListener() {
            @Override
            public void confirm(String areaName) {
                mPresenter.setDialogShowing(false);
                // An empty name closes the dialog without binding anything.
                if (!TextUtils.isEmpty(areaName))
                    mPresenter.bindArea(UserInfoHelper.getUserCode(), areaName, AppUtil.getUniqueId(SelectAreaNewActivity.this));
            }
        });
    }

    @Override
    public void showAreaDefaultView(boolean show) {
        if (show) {
            defaultText.setVisibility(View.VISIBLE);
            areaRV.setVisibility(View.GONE);
        } else {
            defaultText.setVisibility(View.GONE);
            areaRV.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void exit() {
        // First press arms the exit flag and posts a message that clears it after 2000 ms; a
        // second press inside that window finishes and ends the process.
        if (!mPresenter.isExit()) {
            mPresenter.setExit(true);
            ToastUtil.showToast("再按一次退出程序");
            mHander.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void showIconBack(boolean status) {
        iconBack.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginDialog(String msg) {
        DialogHelper.showLoginWarningDialog(this, msg, null);
    }

    @OnClick({R.id.cityBtn, R.id.areaBtn, R.id.next, R.id.back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.cityBtn:
                switchCityAndArea(true);
                break;
            case R.id.areaBtn:
                switchCityAndArea(false);
                break;
            case R.id.next:
                // Choosing the same store as before (or both null) just closes the page with no
                // request; otherwise loading is shown until the presenter replies.
                if (TextUtils.equals(newAreaName, oldAreaName)) {
                    finishPage();
                    return;
                }
                showLoading();
                mPresenter.clickNextBtn(nameEdit.getText().toString(), AppUtil.getUniqueId(this));
                break;
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending delayed message does not keep a destroyed activity
     * alive; messages arriving after it is collected are dropped.
     */
    public static class SelectHandler extends Handler {
        WeakReference<SelectAreaNewActivity> wr;

        public SelectHandler(SelectAreaNewActivity selectNewAreaActivity) {
            wr = new WeakReference<>(selectNewAreaActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (wr != null && wr.get() != null)
                wr.get().handLogic(msg);

        }
    }

    private void handLogic(Message msg) {
        switch (msg.what) {
            // what 0 is the exit-window timeout posted by exit().
            case 0:
                mPresenter.setExit(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_select_area_new;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel) {
        // Only events with position 25 close this page; all other positions are ignored.
        if (eventModel.getPosition() == 25) {
            finish();
        }
    }
}
