/*
 * Hosts a three-step page whose panels are swapped by switchPage: a city and area picker, a
 * service type list, and user name entry. SelectAreaPresenter holds the decisions. Text changes,
 * list picks and Next clicks are forwarded to it, and the SelectAreaContract.View overrides are
 * what the attached presenter can call back to fill lists, set the Next button and navigate away.
 * The isAdd extra changes navigation, because the page stays open after moving on, and binding,
 * because no confirmation dialog is shown. Shared state is the presenter's exit and dialog flags,
 * the two extras, and a handler that runs the double-press exit timer.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.ConfirmAreaBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.SelectAreaContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.EditHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.SelectAreaPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.AreaAdapter;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAreaActivity extends BaseActivity<SelectAreaPresenter>implements  SelectAreaContract.View{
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

    private SelectHandler mHander;
    private boolean isAdd = false;
    private int fromType = 0;

    /**
     * With no extras, init reads isAdd as false and fromType as 0 through the getExtra defaults.
     */
    public static void startSelf(Context context){
        Intent intent = new Intent(context,SelectAreaActivity.class);
        context.startActivity(intent);
    }

    public static void startSelf(Context context,boolean isAdd,int fromType){
        Intent intent = new Intent(context,SelectAreaActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("fromType",fromType);
        context.startActivity(intent);
    }

    /**
     * Order matters here. The presenter must be attached before initPage, and the extras must be
     * read first because isAdd is passed in. The handler is created here so that exit() has one.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mPresenter = new SelectAreaPresenter();
        mPresenter.attachView(this);
        mHander = new SelectHandler(this);
        isAdd = getIntent().getBooleanExtra("isAdd",false);
        fromType = getIntent().getIntExtra("fromType",0);
        mPresenter.initPage(isAdd);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public void initPage() {
        // Every edit sends the whole current name to checkBtnStatus, read from the field rather
        // than from s.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = nameEdit.getText().toString();
                mPresenter.checkBtnStatus(content);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditHelper.EditFilterName(nameEdit);
    }

    @Override
    public void goMain() {
        MainActivity.startSelf(true,SelectAreaActivity.this,0);
    }

    @Override
    public void goChecking() {
        CheckingActivity.startSelf(this,0);
        // In add mode the page stays open under the next screen; otherwise it is finished. goPost
        // and goRefuse follow the same rule.
        if(!isAdd){
            finishPage();
        }
    }

    @Override
    public void goPost(String failReason) {
        PostActivity.startSelf(this,isAdd,failReason);
        if(!isAdd){
            finishPage();
        }
    }

    /**
     * Navigates exactly like goPost, opening PostActivity with the reason and the isAdd flag.
     */
    @Override
    public void goRefuse(String failReason) {
        PostActivity.startSelf(this,isAdd,failReason);
        if(!isAdd){
            finishPage();
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void endInEdit(String content) {
        // Moves the cursor to the end of the given text. Null and empty strings are skipped. The
        // content must not be longer than the field's text, or setSelection throws
        // IndexOutOfBoundsException.
        if(!TextUtils.isEmpty(content)){
            nameEdit.setSelection(content.length());
        }
    }

    @Override
    public void initCityList(List<AreaAdapter.Data> list) {
        cityRV.setLayoutManager(new CustomLinearManager(this));
        // Each call builds a fresh adapter. The final argument tells AreaAdapter which list it
        // serves: 1 for cities here, 2 for areas, 3 for service types.
        cityRV.setAdapter(new AreaAdapter(this,list,R.layout.item_city,1));
    }

    @Override
    public void initAreaList(List<AreaAdapter.Data> list) {
        areaRV.setLayoutManager(new CustomLinearManager(this));
        areaRV.setAdapter(new AreaAdapter(this,list,R.layout.item_city,2));
    }

    @Override
    public void initServiceTypeList(List<AreaAdapter.Data> list) {
        serviceTypeRV.setLayoutManager(new CustomLinearManager(this));
        serviceTypeRV.setAdapter(new AreaAdapter(this,list,R.layout.item_city,3));
    }

    @Override
    public void switchPage(int pageType) {
        // Next is disabled on every switch, so each step starts off until
        // changeNextBtnTextAndStatus enables it. A pageType other than 1, 2 or 3 changes nothing
        // else.
        next.setEnabled(false);
        switch (pageType){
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
                // The service type step hides the on-screen back control, leaving only the system
                // back key.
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
                // Unlike the other steps, pageTitle here gets a literal string rather than a
                // string resource.
                pageTitle.setText("用户名称");
                break;
        }
    }

    @Override
    public void changeNextBtnTextAndStatus(String content, boolean status) {
        next.setText(content);
        next.setEnabled(status);
    }

    public void confirmCity(AreaAdapter.Data data){
        mPresenter.clickCityItem(data);
    }

    public void confirmArea(AreaAdapter.Data data){
        mPresenter.clickAreaItem(data);
    }

    public void confirmServiceType(int serviceType){
        mPresenter.clickServiceTypeItem(serviceType);
    }

    @Override
    public void switchCityAndArea(boolean isCity) {
        if(isCity){
            city.setActivated(true);
            area.setActivated(false);
            cityShape.setVisibility(View.VISIBLE);
            areaShape.setVisibility(View.GONE);
            cityRV.setVisibility(View.VISIBLE);
            areaRV.setVisibility(View.GONE);
        }else{
            city.setActivated(false);
            area.setActivated(true);
            cityShape.setVisibility(View.GONE);
            areaShape.setVisibility(View.VISIBLE);
            cityRV.setVisibility(View.GONE);
            areaRV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showConfirmArea(ConfirmAreaBean data) {
        // The presenter's dialog flag is raised before either branch; in this class only the
        // dialog's confirm callback lowers it again.
        mPresenter.setDialogShowing(true);
        if(isAdd){
            // In add mode the store is bound straight from data with no dialog, passing 1 as the
            // last argument; the dialog path passes 0.
            mPresenter.bindArea(UserInfoHelper.getUserCode(),data.getStoreCode(), AppUtil.getUniqueId(this),1);
        }else{
            DialogHelper.showConfirmArea(this, data, new DialogHelper.ConfirmAreaListener() {
                @Override
                public void confirm(String storeCode) {
                    mPresenter.setDialogShowing(false);
                    // An empty store code from the dialog binds nothing, although the flag has
                    // already been cleared.
                    if(!TextUtils.isEmpty(storeCode)){
                        mPresenter.bindArea(UserInfoHelper.getUserCode(),storeCode,AppUtil.getUniqueId(SelectAreaActivity.this),0);
                    }
                }
            });
        }
    }

    @Override
    public void showAreaDefaultView(boolean isShow) {
        if(isShow){
            defaultText.setVisibility(View.VISIBLE);
            areaRV.setVisibility(View.GONE);
        }else{
            defaultText.setVisibility(View.GONE);
            areaRV.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling. With LOGIN_FLAG 1 the manage screen opens before
        // this page closes; every other value just closes the page.
        if(Const.LOGIN_FLAG == 1){
            ManageActivity.startSelf(this);
            finishPage();
        }else if(Const.LOGIN_FLAG == 2){
            finishPage();
        }else{
            finishPage();
        }
    }

    @Override
    public void exit() {
        // Double-press exit. The first call sets the flag, shows a toast and schedules message 0
        // in 2000 ms; that message clears the flag through handLogic. A second call 1.5 s later
        // finds the flag set, finishes and ends the process with System.exit(0). A second call at
        // 2.5 s finds the flag already cleared, so the toast shows again.
        if(!mPresenter.isExit()){
            mPresenter.setExit(true);
            ToastUtil.showToast("再按一次退出程序");
            mHander.sendEmptyMessageDelayed(0,2000);
        }else{
            finish();
            System.exit(0);
        }
    }

    @Override
    public void showIconBack(boolean isShow) {
        iconBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back,R.id.next,R.id.cityBtn,R.id.areaBtn})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.next:
                // The name text is sent with every Next click, whatever step is showing; the
                // loading indicator is started first.
                showLoading();
                mPresenter.clickNextBtn(nameEdit.getText().toString());
                break;
            case R.id.cityBtn:
                switchCityAndArea(true);
                break;
            case R.id.areaBtn:
                switchCityAndArea(false);
                break;
        }
    }

    /**
     * Only message 0, the exit timer, is handled; other codes are ignored.
     */
    private void handLogic(Message msg){
        switch (msg.what){
            case 0:
                mPresenter.setExit(false);
                break;
        }
    }

    /**
     * The handler is static and holds only a weak reference, so a pending delayed message does not
     * keep a destroyed activity alive; if the activity has been collected, the message is dropped.
     * The no-argument Handler constructor ties it to the looper of the creating thread, here the
     * one running init.
     */
    public static class SelectHandler extends Handler{
        WeakReference<SelectAreaActivity> wr;
        public SelectHandler(SelectAreaActivity activity){
            wr = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(wr!=null&&wr.get()!=null){
                wr.get().handLogic(msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a closed page stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; an event whose position is 25 closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel){
        if(eventModel.getPosition() == 25){
            finish();
        }

    }
}
