/*
 * Hosts the five bottom tabs (home, category, cart, orders, mine). It creates each tab fragment
 * lazily and switches by hiding the current one and adding or showing the target in
 * R.id.container. The startSelf overloads put extras (pos, shouCang, shuaXin, cateId) that init or
 * onNewIntent read to pick and refresh a tab. Every resume asks MainPresenter for user info, and
 * userInfoCallback then relaunches, routes by review status or loads the cart, which rebuilds the
 * CartHelper map and badge. EventBus events drive further tab jumps and refreshes, and the static
 * initPos and shuaXin carry state between these paths.
 */
package com.galnoza.roulian.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galnoza.framework.common.SPUtil;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.MainPresenter;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.PreferencesUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.fragment.CarFragment;
import com.galnoza.roulian.view.fragment.CartMainFragment;
import com.galnoza.roulian.view.fragment.MineFragment;
import com.galnoza.roulian.view.fragment.NewCategoryFragment3;
import com.galnoza.roulian.view.fragment.NewHomeFragment;
import com.galnoza.roulian.view.fragment.OrderFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Tab indices; they equal both the pos extra and the position in btns, so tab i activates
     * btns.get(i).
     */
    public static final int s_home = 0;
    public static final int s_category = 1;
    public static final int s_car = 2;
    public static final int s_order = 3;
    public static final int s_mine = 4;
    /**
     * Last selected tab, static so every instance shares it; initBom writes it on each switch and
     * onResume refreshes orders only when it is 3.
     */
    public static int initPos = 0; //0 首页，1 分类  ，2 购物车   3 订单   4 我的
    @BindViews({R.id.homeBtn, R.id.listBtn, R.id.carBtn, R.id.orderBtn, R.id.mineBtn})
    List<View> btns;
    @BindView(R.id.carCount)
    TextView carCount;
    public Fragment mCurFragment;
    /**
     * Pending home reload: set from the shuaXin extra in onNewIntent and reset by initBom once the
     * home fragment has requested fresh data.
     */
    public static boolean shuaXin=false;
    AlertDialog mPermissionDialog;
    private boolean shouCang = false;
    private NewHomeFragment mHomeFragment;
    private NewCategoryFragment3 mCategoryFragment;
    private CartMainFragment mCarFragment;
    private OrderFragment mOrderFragment;
    private MineFragment mMineFragment;
    private FragmentManager mFragmentManager;
    /**
     * Cleared in onResume when the category fragment is first created for a pending cateId.
     */
    public static boolean categoryDiyi = true;
    /**
     * True until the first home selection, which also creates the category fragment with
     * newInstance2 before adding home.
     */
    public boolean diyi = true;
    @BindView(R.id.viewZheGai)
    View viewZheGai;
    /**
     * Double-press exit state: true for 2000 ms after the first back press, reset by MainHandler
     * message 0.
     */
    private static boolean isExit = false;
    private MainHandler mHander;
    /**
     * Category id from the launching intent; onResume consumes it once by opening the category
     * tab, then resets it to empty.
     */
    String cateId = "";
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Matched by case 100 in onRequestPermissionsResult.
     */
    private final int mRequestCode = 100;
    private boolean isShowDialog = false;
    /**
     * Access flag captured in onResume before the user info request, so userInfoCallback can tell
     * whether the server changed it.
     */
    private String oldIsAllowAccessApp;

    /**
     * Opens the home tab through the int overload with pos 0, which also clears
     * Const.OLD_AREA_NAME.
     */
    public static void startSelf(Context mContext) {
        startSelf(mContext, 0);
    }

    /**
     * Sends only a category id; with no pos the tab defaults to 0, and onResume then switches to
     * the category tab for cateId.
     */
    public static void startSelf(Context mContext,String cateId) {
        Intent starter = new Intent(mContext, MainActivity.class);
        starter.putExtra("cateId",cateId);
        mContext.startActivity(starter);
    }


    /**
     * Clearing OLD_AREA_NAME means the next isUpdate launch shows no store-switch toast, because
     * that overload acts only on a non-empty name.
     */
    public static void startSelf(Context mContext, int pos) {
        Intent starter = new Intent(mContext, MainActivity.class);
        starter.putExtra("pos", pos);
        Const.OLD_AREA_NAME="";
        mContext.startActivity(starter);
    }

    /**
     * mbNavigate becomes the shuaXin extra, so the home selection reloads its data;
     * userInfoCallback launches this way with pos 0.
     */
    public static void startSelf(boolean mbNavigate,Context mContext, int pos) {
        Intent starter = new Intent(mContext, MainActivity.class);
        starter.putExtra("pos", pos);
        starter.putExtra("shuaXin", mbNavigate);
        Const.OLD_AREA_NAME="";
        mContext.startActivity(starter);
    }

    /**
     * shouCang chooses the cart refresh in onNewIntent for pos 2: refreshPage3 when true,
     * refreshPage2 otherwise.
     */
    public static void startSelf(Context mContext, int pos, boolean shouCang) {
        Intent starter = new Intent(mContext, MainActivity.class);
        starter.putExtra("pos", pos);
        starter.putExtra("shouCang", shouCang);
        Const.OLD_AREA_NAME="";
        mContext.startActivity(starter);
    }

    /**
     * Starts the activity only when merchant info exists. The stored area name and code are
     * updated and a toast shown only if a previous name is set and the stored code differs. For
     * example, a non-empty name with stored code A and merchant code B toasts the city plus region
     * name. isUpdate is put in the intent but not read in this class.
     */
    public static void startSelf(Context mContext, int pos, int isUpdate) {
        Intent starter = new Intent(mContext, MainActivity.class);
        starter.putExtra("pos", pos);
        starter.putExtra("isUpdate", isUpdate);
        UserBean.MerchantInfo info = UserInfoHelper.getMerchantInfo();
        if (info != null) {
            String name = info.getCityName() + info.getSaleRegionName();
            if (!TextUtils.isEmpty(Const.OLD_AREA_NAME) && !TextUtils.equals(Const.OLD_AREA_Code, info.getCode())) { //表示切换了门店
                Const.OLD_AREA_NAME = name;
                Const.OLD_AREA_Code = info.getCode();
                ToastUtil.showToast("已切换到" + name + "店铺");
            }
            mContext.startActivity(starter);
        }
    }

    /**
     * Set by event 10 so the next tab switch skips setting CarFragment.bieChuQieHuanHuiLai;
     * initBom then clears it, so the skip applies once.
     */
    private boolean isZaiCi = false;

    /**
     * Handles a relaunch of the existing instance. setIntent comes first so getIntent returns the
     * new extras. The tab is switched before the matching fragment is refreshed, and a fragment
     * that is still null gets no refresh. cateId is stored last and acted on in the onResume that
     * follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent upIntent = this.getIntent();
        initPos = upIntent.getIntExtra("pos", 0);
        shouCang = upIntent.getBooleanExtra("shouCang", false);
        shuaXin=upIntent.getBooleanExtra("shuaXin", false);
        clickBomBtn(initPos);
        if (initPos == 2 && mCarFragment != null) {
            if (shouCang)
                mCarFragment.refreshPage3();
            else
                mCarFragment.refreshPage2();
        }
        if (initPos == 3) {
            if (mOrderFragment != null) {
                mOrderFragment.refreshPage();
            }
        }
        if (initPos == 4) {
            if (mMineFragment != null) {
                mMineFragment.initPage();
            }
        }
        if (initPos == 1 && mCategoryFragment != null) {
            mCategoryFragment.refreshPage();
        }
        cateId= upIntent.getStringExtra("cateId");
    }

    /**
     * On the very first run (no isClear preference) it wipes stored login, address and cart,
     * writes the flag, opens login and finishes this activity. mFragmentManager must be assigned
     * before clickBomBtn, because switchFragment begins its transaction on it.
     */
    @Override
    protected void init() {
        String clear = SPUtil.getSPData(this, "isClear", "");
        if (TextUtils.isEmpty(clear)) {
            UserInfoHelper.clear(this);
            UserInfoHelper.clearAddress(this);
            CartHelper.clearCartMap();
            SPUtil.setSPData(this, "isClear", "1");
            LoginActivity.startSelf(this);
            finish();
        }
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        mHander = new MainHandler(this);
        // Paired with unregister in onDestroy; dealEvent receives events on the main thread.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        initPos = intent.getIntExtra("pos", 0);
        mFragmentManager = getSupportFragmentManager();
        clickBomBtn(initPos);
        cateId= intent.getStringExtra("cateId");
    }

    /**
     * Every resume refetches user info so userInfoCallback can react to access or review changes.
     * A pending cateId opens the category tab at that id. A new fragment receives the id as both
     * arguments, while an existing one gets setDingWeiYiJi. The id is then cleared, so it fires
     * only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Snapshot taken before the request, so the callback compares the server value against
        // this one.
        if (UserInfoHelper.getLoginInfo() != null)
            oldIsAllowAccessApp=UserInfoHelper.getLoginInfo().getIsAllowAccessApp();
        mPresenter.userInfo(UserInfoHelper.getUserCode());
        if (mOrderFragment != null&&initPos==3) {
            mOrderFragment.refreshPage2();
        }
        if(!TextUtils.isEmpty(cateId)){
            List<String> strings=new ArrayList<>();
            strings.add(cateId);
            if(mCategoryFragment==null)
            {
                categoryDiyi=false;
                mCategoryFragment= NewCategoryFragment3.newInstance(JsonUtil.toJson(strings), JsonUtil.toJson(strings));
            }else{
                mCategoryFragment.setDingWeiYiJi(JsonUtil.toJson(strings));
            }
            clickBomBtn(1);
            cateId = "";
        }
    }


    private void initPermission() {
        mPermissionList.clear();//清空没有通过的权限
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                if (!PreferencesUtil.getBoolean(this, i + "")) {
                    mPermissionList.add(permissions[i]);
                    isShowDialog = true;
                }
            }
        }
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }

    /**
     * Each denied result (-1, PackageManager.PERMISSION_DENIED) is remembered in a boolean
     * preference keyed by its index ("0", "1", ...), the same key initPermission checks before
     * asking again. The settings dialog appears only if initPermission queued a permission
     * earlier.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                boolean hasPermissionDismiss = false;//有权限没有通过
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        PreferencesUtil.putBoolean(this, i + "", true);
                        hasPermissionDismiss = true;
                    }
                }
                if (hasPermissionDismiss && isShowDialog) {
                    showPermissionDialog();
                }
                break;
        }
    }

    /**
     * Builds the dialog once and reuses it; the positive button opens this app's system details
     * page, where permissions can be granted by hand.
     */
    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * viewZheGai is bound here but has no case of its own, so a tap on the overlay changes
     * nothing.
     */
    @OnClick({R.id.homeBtn, R.id.listBtn, R.id.carBtn, R.id.orderBtn, R.id.mineBtn, R.id.viewZheGai})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.homeBtn:
                clickBomBtn(s_home);
                break;
            case R.id.listBtn:
                clickBomBtn(s_category);
                break;
            case R.id.carBtn:
                clickBomBtn(s_car);
                break;
            case R.id.orderBtn:
                clickBomBtn(s_order);
                break;
            case R.id.mineBtn:
                clickBomBtn(s_mine);
                break;
            default:
                break;
        }
    }

    /**
     * Activates only the button whose index equals pos, then switches fragment. btns is null
     * before binding and after unbind, and then only the fragment switch runs.
     */
    private void clickBomBtn(int pos) {
        if (btns != null && !btns.isEmpty()) {
            for (int i = 0; i < btns.size(); i++) {
                btns.get(i).setActivated(i == pos);
            }
        }
        initBom(pos);
    }

    /**
     * Does nothing when to is already current. Otherwise it hides from (if any) and either adds to
     * into R.id.container on first use or shows it again, so tab fragments stay attached and keep
     * their state. commitAllowingStateLoss lets the switch run even after state has been saved,
     * e.g. from an event. Exceptions are printed and swallowed.
     */
    public void switchFragment(Fragment from, Fragment to) {
        //如果这两个不是同一个,才进行替换操作
        try {
            if (mCurFragment != to) {
                mCurFragment = to;
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                if (from != null) {
                    if (!to.isAdded()) {
                        //隐藏当前的fragment，add下一个到Activity中
                        transaction.hide(from).add(R.id.container, to).commitAllowingStateLoss();
                    } else {
                        //隐藏当前的fragment，显示下一个
                        transaction.hide(from).show(to).commitAllowingStateLoss();
                    }
                } else {
                    //如果这个fragment没有被加到transaction中
                    if (!to.isAdded()) {
                        //add下一个到Activity中
                        transaction.add(R.id.container, to).commitAllowingStateLoss();
                    } else {
                        //显示下一个
                        transaction.show(to).commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records pos in initPos and sets the static CarFragment.bieChuQieHuanHuiLai flag unless event
     * 10 asked to skip it once. It then creates the target fragment lazily and switches to it. A
     * pos outside 0 to 4 only updates initPos and the flag.
     */
    private void initBom(int pos) {
        initPos = pos;
        if (!isZaiCi) {
            CarFragment.bieChuQieHuanHuiLai = true;
        } else {
            isZaiCi = false;
        }
        switch (pos) {
            case s_home:
                // On the first home selection the category fragment is added first and becomes
                // current. The home switch right after hides it, so it is preloaded behind home.
                if (diyi && mCategoryFragment == null) {
                    diyi = false;
                    mCategoryFragment = NewCategoryFragment3.newInstance2("", "",true);
                    switchFragment(mCurFragment, mCategoryFragment);
                }
                if (mHomeFragment == null) {
                    mHomeFragment = NewHomeFragment.newInstance("", "");
                }
                switchFragment(mCurFragment, mHomeFragment);
                // The reload runs only after home is current, and the flag is reset so later home
                // selections don't reload.
                if(shuaXin) {
                    mHomeFragment.requestHomeData(true);
                    shuaXin=false;
                }
                break;
            case s_category:
                if (mCategoryFragment == null) {
                    mCategoryFragment = NewCategoryFragment3.newInstance("", "");
                }
                switchFragment(mCurFragment, mCategoryFragment);
                break;
            case s_car:
                if (mCarFragment == null) {
                    mCarFragment = CartMainFragment.newInstance("", "");
                }
                switchFragment(mCurFragment, mCarFragment);
                break;
            case s_order:
                if (mOrderFragment == null) {
                    mOrderFragment = OrderFragment.newInstance("", "");
                }
                switchFragment(mCurFragment, mOrderFragment);
                break;
            case s_mine:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance("", "");
                }
                switchFragment(mCurFragment, mMineFragment);
                break;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * If the normalized access flag differs from the onResume snapshot, the activity relaunches
     * itself on home with a reload. Otherwise it routes by review status: 2 loads the cart, 1
     * opens CheckingActivity, 0 and 3 open PostActivity, and any other value does nothing.
     * Example: snapshot "1" and new "0" give ALLOW against DENY, so it relaunches.
     */
    @Override
    public void userInfoCallback() {
        UserBean.UserInfo info = UserInfoHelper.getLoginInfo();
        if (info != null) {

            // 1，允许，0拒绝
            String newVal=info.getIsAllowAccessApp();
            String userVal = normalizeAccessValue(newVal);
            String oldVal = normalizeAccessValue(oldIsAllowAccessApp);
            boolean isSame=oldVal.equals(userVal);
            Log.e(">>>>>>>>>>>>>>","userInfoCallback: "+isSame);
            if(!isSame){
                MainActivity.startSelf(true,this,0);
                // Storing the new value stops a second relaunch if another callback arrives before
                // the next onResume.
                oldIsAllowAccessApp = newVal;
            }else{
                if (info.getReviewStatus() == 2) {
                    getData();
                } else if (info.getReviewStatus() == 1) {
                    CheckingActivity.startSelf(this, 0);
                } else if (info.getReviewStatus() == 0) {
                    PostActivity.startSelf(this);
                } else if (info.getReviewStatus() == 3) {
                    PostActivity.startSelf(this);
                }
            }
        }
    }

    /**
     * Maps null, empty, "1" and any unknown value to ALLOW and only "0" to DENY, so a missing flag
     * and an explicit 1 compare equal.
     */
    private String normalizeAccessValue(String value) {
        if (value == null || value.isEmpty()) {

            return "ALLOW";
        }
        if ("1".equals(value)) {
            return "ALLOW";
        }
        if ("0".equals(value)) {
            return "DENY";
        }
        return "ALLOW";
    }

    /**
     * Same cart request that event 2 issues after refreshing the cart tab.
     */
    public void getData() {
        mPresenter.findCar();
    }

    /**
     * Rebuilds the global cart map from scratch. It is cleared first so removed goods vanish, then
     * each item with goods center info maps its id to the quantity passed through wipeDoubleNum;
     * other items are skipped. A response without pageInfo leaves the map cleared and the badge
     * unchanged.
     */
    @Override
    public void showCartList(CarBean info) {
        CartHelper.clearCartMap();
        CarBean.Data data = info.getData();
        if (data.pageInfo == null) {
            return;
        }
        List<CarBean.CarGoods> carGoodsList = data.pageInfo.getList();
        // If getCartMap gives null, a new map is started and saved instead.
        HashMap<String, String> map = CartHelper.getCartMap();
        if (map == null) {
            map = new HashMap<>();
        }
        for (int i = 0; i < carGoodsList.size(); i++) {
            CarBean.CarGoods item = carGoodsList.get(i);
            CarBean.GoodsCenterInfo goodsCenterInfo = item.getGoodsCenterInfo();
            if (goodsCenterInfo != null) {
                map.put(goodsCenterInfo.getId(), StringUtil.wipeDoubleNum(item.getNum()));
            }
        }
        CartHelper.saveCartMap(map);
        initCarCount();
    }

    /**
     * The first press shows a toast and arms isExit, and message 0 clears it after 2000 ms. A
     * second press inside that window finishes every activity below this one with the same
     * affinity, then ends the process 100 ms later.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil.showToast("再按一次退出程序");
            // 利用handler延迟发送更改状态信息
            mHander.sendEmptyMessageDelayed(0, 2000);
        } else {
            finishAffinity();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 100);

        }
    }

    /**
     * For back, super is skipped and exit() decides, so the default back handling does not start
     * from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    /**
     * Holds the activity weakly so a delayed message, such as the 2000 ms exit reset, doesn't keep
     * a destroyed activity alive; messages arriving after it is collected are dropped.
     */
    public static class MainHandler extends Handler {
        WeakReference<MainActivity> wr;

        public MainHandler(MainActivity mActivity) {
            wr = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (wr != null && wr.get() != null) {
                wr.get().handLogic(msg);
            }
        }
    }

    /**
     * Sums every cart quantity as a float for the badge. A null map or a zero sum hides it, a sum
     * over 999 shows "999+", and anything else shows the sum formatted by wipeDoubleNumTwo. For
     * example, 2 and 1.5 show 3.5. Each quantity is looked up by key through getCartNumById, not
     * taken from the entry value.
     */
    public void initCarCount() {
        HashMap<String, String> map = CartHelper.getCartMap();
        if (map == null) {
            carCount.setVisibility(View.GONE);
            return;
        }
        float count = 0;
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String countStr = CartHelper.getCartNumById(entry.getKey());
            if (!TextUtils.isEmpty(countStr)) {
                count += Float.valueOf(countStr);
            }
        }
        if (count == 0) {
            carCount.setVisibility(View.GONE);
        } else {
            carCount.setVisibility(View.VISIBLE);
            if (count > 999) {
                carCount.setText("999+");
            } else {
                carCount.setText(StringUtil.wipeDoubleNumTwo(count + ""));
            }
        }
    }

    /**
     * Message 0 closes the double-press exit window.
     */
    public void handLogic(Message msg) {
        List<?> goodsListByParam;
        switch (msg.what) {
            case 0:
                isExit = false;
                break;
            case 1:
                goodsListByParam = (List<?>) msg.obj;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on the EventModel position: 9 and 11 refresh the category tab, 8 opens it at the
     * ids in obj, and 13 recounts the badge. 2 refreshes and refetches the cart, 25 shows or hides
     * the viewZheGai overlay, and 10 arms isZaiCi. A missing fragment is created here, but it is
     * shown only where the case switches tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel model) {
        int i = model.getPosition();
        switch (i) {
            case 9:
            case 11:
                if (mCategoryFragment == null) {
                    mCategoryFragment = NewCategoryFragment3.newInstance("", "");
                }
                mCategoryFragment.refreshPage();
                break;

            case 8:
                if (mCategoryFragment == null) {
                    mCategoryFragment = NewCategoryFragment3.newInstance(JsonUtil.toJson(model.getObj()), JsonUtil.toJson(model.getObj()));
                } else {
                    mCategoryFragment.setDingWeiYiJi(JsonUtil.toJson(model.getObj()));
                }
                clickBomBtn(1);
                break;

            case 13:
                initCarCount();
                break;

            case 2:
                try {
                    // obj is read as an Integer. A result of 1 skips the cart page refresh, while
                    // any other value or a failed cast refreshes it, or only creates the fragment
                    // if absent. The cart is refetched in every case.
                    int result = (int) model.getObj();
                    if (result != 1) {
                        if (mCarFragment == null) {
                            mCarFragment = CartMainFragment.newInstance("", "");
                        } else {
                            mCarFragment.refreshPage();
                        }
                    }
                } catch (Exception e) {
                    if (mCarFragment == null) {
                        mCarFragment = CartMainFragment.newInstance("", "");
                    } else {
                        mCarFragment.refreshPage();
                    }
                }
                mPresenter.findCar();
                break;

            case 25:
                if (viewZheGai != null) {
                    int pos2 = model.getPosition2();
                    // position2 of 1 shows the overlay and forces the home tab; any other value
                    // hides it.
                    if (pos2 == 1) {
                        viewZheGai.setVisibility(View.VISIBLE);
                        clickBomBtn(0);
                    } else {
                        viewZheGai.setVisibility(View.GONE);
                    }
                }
                break;
            case 10:
                isZaiCi = true;
                break;

        }
    }
}
