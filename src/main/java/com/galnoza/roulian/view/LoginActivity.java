/*
 * Drives the login screen: it forwards the phone, code and password fields and the button clicks
 * to LoginPresenter, and carries out the presenter's callbacks. Those callbacks switch between
 * code and password login, run a one-second countdown on the send-code button and open the next
 * screen. init() shows a one-time consent dialog and only then runs initPage(), which uses the
 * shared Const.LOGIN_FLAG and the start intent's bundle to decide how the presenter sets up the
 * page. Update downloads pass through LoginActivityPermissionsDispatcher for storage permission,
 * run on an IO thread, and are handed to the installer, asking for the install-unknown-apps
 * setting when it is off.
 */
package com.galnoza.roulian.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.framework.common.SPUtil;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.AtyContainer;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.contract.LoginContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.BaseRetrofit;
import com.galnoza.roulian.presenter.LoginPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.ClickUtil;
import com.galnoza.roulian.utils.PushHelper;
import com.galnoza.roulian.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.login)
    TextView login;

    @BindView(R.id.phoneNum)
    EditText phoneNum;

    @BindView(R.id.codeEdit)
    EditText codeEdit;

    @BindView(R.id.getCode)
    TextView getCode;

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.forgetPwd)
    TextView forgetPwd;

    @BindView(R.id.back)
    View back;

    @BindView(R.id.iconBack)
    View iconBack;

    @BindView(R.id.pwdEdit)
    EditText pwdEdit;

    @BindView(R.id.rootP)
    View rootP;


    @BindView(R.id.useAccount)
    TextView useAccount;

    @BindView(R.id.select)
    View selectView;

    @BindView(R.id.userProtocolNew)
    TextView userProtocolNew;
    /**
     * State of the agreement checkbox, flipped by selectView's click listener; the login click is
     * refused while it is false.
     */
    private boolean isSelected = false;

    /**
     * Created in initPage and cleared in onDestroy, so beginDownTime must only run after initPage
     * has run, which happens only after the consent dialog has been accepted.
     */
    private LoginHandler mLoginHandler;

    /**
     * Replaced in showDownLoadView; the default instance lets showPermissionDialog read getData()
     * before any update info has arrived, and a null Data leaves the dialog's cancel settings at
     * their defaults.
     */
    UpdateBean updateBean = new UpdateBean(); /* 升级Bean */

    /**
     * Built once on first use, so its cancel settings come from whatever updateBean held at that
     * moment.
     */
    AlertDialog mPermissionDialog; /* 权限对话框 */

    private final int mRequestCode = 100;
    //权限要求
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取权限
            Manifest.permission.CALL_PHONE, //拨打电话权限
    };
    //申请的权限集合
    List<String> mPermissionList = new ArrayList<>();

    /**
     * With no bundle, getBundleExtra("data") returns null, so initPage asks the presenter for mode
     * 1 and no other activities are closed.
     */
    public static void startSelf(Context context) {
        startSelf(context, null);
    }

    /**
     * The bundle travels under the "data" key; its mere presence selects initPage(0), and its
     * "clearAllAty" flag is read in getIntentParam.
     */
    public static void startSelf(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the app is already running and the launcher fires a MAIN/LAUNCHER intent at a task
        // whose root is another activity, this copy finishes at once, so no second login screen is
        // stacked on that task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Runs once per stored preferences: while "isClear" is empty it wipes the saved user info,
        // address and cart map, then writes "1" so later launches skip it.
        if (TextUtils.isEmpty(SPUtil.getSPData(LoginActivity.this, "isClear", ""))) {
            UserInfoHelper.clear(LoginActivity.this);
            UserInfoHelper.clearAddress(LoginActivity.this);
            CartHelper.clearCartMap();
            SPUtil.setSPData(LoginActivity.this, "isClear", "1");
        }
        // Starts unchecked to match isSelected being false.
        selectView.setActivated(false);
        // 获取跳转的数据
        getIntentParam();
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = !isSelected;
                selectView.setActivated(isSelected);
            }
        });
    }

    /**
     * 从跳转的页面获取相关的数据
     */
    private void getIntentParam() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (null != bundle) {
            // 需要将前面的页面全部销毁掉
            boolean clearAllAty = bundle.getBoolean("clearAllAty", false);
            if (clearAllAty) {
                AtyContainer.removeOtherAty(LoginActivity.class);
            }
        }
    }

    @Override
    protected void init() {
        // The presenter must exist before initPage runs, because initPage and every text watcher
        // call into it.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        // An empty "xieyi" marker means the consent dialog has not been accepted; its callback
        // stores the marker, starts push, and only then sets up the page, so no watchers or
        // handler exist until consent is given.
        if (TextUtils.isEmpty(SPUtil.getSPData(LoginActivity.this, "xieyi", ""))) {
            DialogHelper.showYinSiDialog(LoginActivity.this, new DialogHelper.Callback() {
                @Override
                public void callback() {
                    SPUtil.setSPData(LoginActivity.this, "xieyi", "xieyi");
                    PushHelper.init(getApplicationContext());
                    initPage();
                }
            });
        } else {
            initPage();
        }
    }


    private void initPage() {
        // Flag 0 is the normal path: mode 0 when a bundle was passed, 1 otherwise. A non-zero
        // flag, set to 1 by goSelectArea, skips the presenter setup for this one pass and resets
        // the flag to 0.
        if (Const.LOGIN_FLAG == 0) {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra("data");
            if (null != bundle) {
                mPresenter.initPage(0);
            } else {
                mPresenter.initPage(1);
            }
        } else {
            Const.LOGIN_FLAG = 0;
        }

        mLoginHandler = new LoginHandler(this);

        pageTitle.setText(R.string.loginCheck);
        iconBack.setVisibility(View.GONE);

        // Any edit in any of the three fields re-reads all of them and lets the presenter decide
        // whether the login button is enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        phoneNum.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        pwdEdit.addTextChangedListener(textWatcher);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 重新获取数据
        setIntent(intent);
        // While the flag is 1 (set before opening area selection) nothing is rebuilt for the new
        // intent.
        if (Const.LOGIN_FLAG == 0) {
            initPage();
        }
    }

    private void downLogic(Message msg) {
        // Message 0 is the only one posted, by beginDownTime; each delivery makes the presenter
        // advance the countdown by one step.
        if (msg.what == 0) {
            mPresenter.executeDownTime();
        }
    }

    /**
     * Static and holding the activity only weakly, so delayed countdown messages do not keep a
     * closed screen alive; a message arriving after the activity is collected is dropped.
     */
    public static class LoginHandler extends Handler {

        WeakReference<LoginActivity> loginWr;

        public LoginHandler(LoginActivity activity) {
            loginWr = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loginWr != null && loginWr.get() != null) {
                loginWr.get().downLogic(msg);
            }
        }
    }

    /**
     * Disables the button, shows the remaining seconds and posts message 0 one second later; with
     * time 60 the label shows 60 and executeDownTime runs about 1000 ms later. The cycle continues
     * only as long as this method is called again.
     */
    @Override
    public void beginDownTime(int time) {
        getCode.setEnabled(false);
        getCode.setText("已发送(" + time + "秒倒计时)");
        mLoginHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void endDownTime() {
        // Restores the button so a new code can be requested.
        getCode.setEnabled(true);
        getCode.setText(mResources.getString(R.string.getCode));
    }

    @Override
    public void goMain(int type) {
        // Resetting the flag to 0 means the next initPage or onNewIntent does the full presenter
        // setup again.
        Const.LOGIN_FLAG = 0;
        MainActivity.startSelf(LoginActivity.this, 0, type);

    }

    @Override
    public void goSelectArea() {
        // Flag 1 makes the next onNewIntent do nothing and the next initPage skip the presenter
        // setup once.
        Const.LOGIN_FLAG = 1;
        SelectAreaActivity.startSelf(this);
    }

    @Override
    public void goInviteCode() {
        Const.LOGIN_FLAG = 0;
        InviteCodeActivity.startSelf(this);
    }

    @Override
    public void goManagePage() {
        Const.LOGIN_FLAG = 0;
        ManageActivity.startSelf(this);
    }

    @Override
    public void finishPage() {
        // Skips the call if the activity is already finishing.
        if (!LoginActivity.this.isFinishing()) {
            LoginActivity.this.finish();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void switchLoginBtnStatus(boolean flag) {
        login.setEnabled(flag);
    }

    @Override
    public void goForget() {
        ModifyPwdActivity.startSelf(this, 1);
    }

    @Override
    public void goToPost() {
        PostActivity.startSelf(LoginActivity.this);
    }

    @Override
    public void goToCheck() {
        CheckingActivity.startSelf(this, 0);
    }

    @Override
    public void goToCheckResufe() {
        PostActivity.startSelf(LoginActivity.this);
    }

    @Override
    public void showLoginDialog(String msg) {
        DialogHelper.showLoginWarningDialog(this, msg, null);
    }

    @Override
    public void switchLoginWay(boolean codeFlag) {
        // True shows the code field and send button and hides password and forgot-password; false
        // does the reverse. useAccount's label always names the mode the user would switch to.
        if (codeFlag) {
            getCode.setVisibility(View.VISIBLE);
            codeEdit.setVisibility(View.VISIBLE);

            forgetPwd.setVisibility(View.GONE);
            pwdEdit.setVisibility(View.GONE);

            title.setText(R.string.codeLogin);
            useAccount.setText(R.string.useAccountLogin);
        } else {
            getCode.setVisibility(View.GONE);
            codeEdit.setVisibility(View.GONE);

            forgetPwd.setVisibility(View.VISIBLE);
            pwdEdit.setVisibility(View.VISIBLE);

            title.setText(R.string.pwdLogin);
            useAccount.setText(R.string.useCodeLogin);
        }
    }

    @Override
    public void showDownLoadView(UpdateBean bean) {
        // Stored so showPermissionDialog can read whether the upgrade is mandatory.
        updateBean = bean;
        //显示存储权限
        DialogHelper.showPermissionDescriptionPop(LoginActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Shows the update dialog at once if storage permission is held, otherwise requests it;
        // showUpdateDialog and storageDenied both close the explanation popup shown above.
        LoginActivityPermissionsDispatcher.showUpdateDialogWithCheck(LoginActivity.this, bean);
    }

    public void storageDenied() {
        DialogHelper.dismissPermissionDescriptionPop(); //关闭权限定制框

    }

    public void showUpdateDialog(UpdateBean bean) {
        DialogHelper.dismissPermissionDescriptionPop(); //关闭权限定制框

        DialogHelper.showUpdateDialog(this, bean, new DialogHelper.Callback() {
            @Override
            public void callback() {
                // Takes the text after the last dot: "app.apk" gives "apk" and passes, "app.zip"
                // gives "zip" and aborts with a toast. The comparison is case sensitive, and a URL
                // with no dot skips the check.
                int index = bean.getData().getDownloadUrl().lastIndexOf(".");
                if (index != -1) {
                    String extension = bean.getData().getDownloadUrl().substring(index + 1);
                    if (!TextUtils.equals(extension, "apk")) {
                        ToastUtil.showToast("下载地址有误，请稍后重试");
                        return;
                    }
                }
                ToastUtil.showToast("后台下载中");
                // Fixed file name in the external cache directory, so each download replaces the
                // previous file.
                File file = new File(getExternalCacheDir(), "rou_lw_app.apk");
                final String downloadApkPath = file.getAbsolutePath();
                // The download runs on the IO scheduler and reports back on the main thread, so
                // the toast and the install call can touch the UI; progress values are ignored, an
                // error shows its message, and completion starts the install.
                BaseRetrofit.RetrofitInstance.instance
                        .download(downloadApkPath, bean.getData().getDownloadUrl())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Double>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Double aDouble) { /* 不在关注进度条的问题*/
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                installApkO(LoginActivity.this, downloadApkPath);
                            }
                        });
            }
        });
    }


    /**
     * Android 8.0 以上应用需要申请权限
     */
    public void installApkO(Context context, String downloadApkPath) {
        // From API 26 on, installing requires the per-app unknown-sources allowance; without it
        // the user is sent to settings through showPermissionDialog. Older versions install
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                //安装应用
                AppUtil.installApk(context, downloadApkPath);
            } else {
                showPermissionDialog();
            }
        } else {
            AppUtil.installApk(context, downloadApkPath);
        }
    }

    /**
     * 展示提示信息
     */
    private void showPermissionDialog() {
        if (null == mPermissionDialog) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("请开启权限“安装未知来源应用”")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's own details page in system settings.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .create();

            UpdateBean.Data data = updateBean.getData();
            if (null != data) {
                // A mandatory upgrade makes the dialog impossible to dismiss by back or outside
                // taps, leaving only the settings button.
                mPermissionDialog.setCanceledOnTouchOutside(!data.getMustUpgrade());
                mPermissionDialog.setCancelable(!data.getMustUpgrade());
            }
        }
        mPermissionDialog.show();//显示对话框
    }

    /**
     * 关闭对话框
     */
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * 检查登录按键的状态
     */
    private void checkLoginStatus() {
        // All three fields are read whatever the current mode; the presenter decides which ones
        // matter.
        String phoneStr = phoneNum.getText().toString();
        String codeStr = codeEdit.getText().toString();
        String pwdStr = pwdEdit.getText().toString();
        mPresenter.checkLoginBtnStatus(phoneStr, codeStr, pwdStr);
    }

    @OnClick({R.id.getCode, R.id.login, R.id.useAccount, R.id.forgetPwd, R.id.userProtocol, R.id.userProtocolNew})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                String phoneNumber = phoneNum.getText().toString();

                mPresenter.sendCodeLogic(phoneNumber);
                break;
            case R.id.login:
                // The fast-click guard runs before the consent check, so rapid taps neither log in
                // twice nor repeat the toast.
                if (ClickUtil.isFastClick()) return;
                if (!isSelected) {
                    ToastUtil.showToast("请先同意《示例网用户协议及隐私政策》");
                    return;
                }
                String phoneNumStr = phoneNum.getText().toString();
                String codeStr = codeEdit.getText().toString();
                String pwdStr = pwdEdit.getText().toString();
                // A device identifier is sent along with the credentials.
                String wp = AppUtil.getUniqueId(this);
                mPresenter.clickLogin(phoneNumStr, codeStr, pwdStr, wp);
                break;
            case R.id.useAccount:
                // Switching modes is left to the presenter.
                mPresenter.switchLoginWay();
                break;
            case R.id.forgetPwd:
                goForget();
                break;
            case R.id.userProtocol:
                UserProtocolNewActivity.startSelf(this);
                break;
            case R.id.userProtocolNew:
                WebViewActivity.startSelf(this, "http://shop.example/mallPrivacyTreaty.html");
                break;
            default:
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Removing pending message 0 stops the countdown so the presenter is not called after the
        // screen is gone.
        super.onDestroy();
        if (mLoginHandler != null) {
            mLoginHandler.removeMessages(0);
            mLoginHandler = null;
        }
    }

    //进行权限申请和检测
    // 初始化权限
    private void initPermission() {
        // Rebuilds the list of permissions not yet granted; if any are missing, the whole array is
        // requested under code 100, not just the missing ones.
        mPermissionList.clear();//清空没有通过的权限
        // 逐个判断没有通过的权限加入到集合
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // 没有通过的权限及授权
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }

    // 请求权限后回调的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles its own request codes 4 and 5 first; code 100 is handled below.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // 存在未通过的权限，则提示用户必须打开,不再直接提示请求权限
        // requestCode==100
        if (100 == requestCode) {
            // Set true if any single permission was denied, in which case the install-permission
            // dialog is shown.
            boolean isCanUse = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isCanUse = true;
                }
            }
            if (isCanUse) {
                showPermissionDialog();
            }
        }
    }
}
