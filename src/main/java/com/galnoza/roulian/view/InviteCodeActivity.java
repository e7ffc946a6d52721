/*
 * Lets the user enter an invite code or skip it, then moves on to ManageActivity. When the field
 * is empty, the confirm listener records step number 20 locally. Otherwise it sends the code, the
 * user code and step 20 to InviteCodePresenter, whose reply arrives in addInviteCode; on success
 * that method repeats the same local step update. The activity registers with EventBus in init,
 * unregisters in onDestroy, and closes itself when dealEvent receives position 25. Both back
 * controls either open the login screen or finish, depending on Const.LOGIN_FLAG.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.InviteCodeContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.InviteCodePresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.ClickUtil;
import com.galnoza.roulian.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteCodeActivity extends BaseActivity<InviteCodePresenter> implements InviteCodeContract.View {

    private FrameLayout rootP;
    private View iconBack;
    private View back;
    private TextView pageTitle;
    private TextView confirmBtn;
    private EditText etInviteCode;

    public static void startSelf(Context context){
        context.startActivity(new Intent(context,InviteCodeActivity.class));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_invitecode;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        rootP = findViewById(R.id.rootP);
        iconBack = findViewById(R.id.iconBack);
        back = findViewById(R.id.back);
        pageTitle = findViewById(R.id.pageTitle);
        confirmBtn = findViewById(R.id.confirmBtn);
        etInviteCode = findViewById(R.id.et_invite_code);

        pageTitle.setText("");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When LOGIN_FLAG is 1 the login screen opens on top and this activity stays in
                // the stack; any other value just closes it.
                if (Const.LOGIN_FLAG == 1){
                    LoginActivity.startSelf(InviteCodeActivity.this);
                }else {
                    finish();
                }
            }
        });
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.LOGIN_FLAG == 1){
                    LoginActivity.startSelf(InviteCodeActivity.this);
                }else {
                    finish();
                }
            }
        });

        rootP.setBackgroundColor(getResources().getColor(R.color.white));

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a click that ClickUtil judges too soon after the previous one, so one
                // quick double tap cannot send the code twice.
                if (ClickUtil.isFastClick()){
                    return;
                }
                String inviteCode = etInviteCode.getText().toString().trim();
                // Empty or whitespace-only input (after trim) skips the server. The saved login
                // info, or a new one if none is stored, gets step 20 and is saved before
                // ManageActivity opens.
                if (TextUtils.isEmpty(inviteCode)) {
                    UserBean.UserInfo loginInfo = UserInfoHelper.getLoginInfo();
                    if (null == loginInfo){
                        loginInfo = new UserBean.UserInfo();
                    }
                    loginInfo.setStepNum(20);
                    UserInfoHelper.saveLoginInfo(loginInfo);
                    ManageActivity.startSelf(InviteCodeActivity.this);
                    return;
                }

                // The request carries the same step 20 as the skip path, plus the stored user
                // code.
                final String userCode = UserInfoHelper.getUserCode();
                UpdateUserCode updateUserCode = new UpdateUserCode();
                updateUserCode.setInviteCode(inviteCode);
                updateUserCode.setStepNum(20);
                updateUserCode.setUserCode(userCode);

                mPresenter.addInviteCode(updateUserCode);
            }
        });
        // Assigned after the listeners are attached; this works because no click can run until
        // init has returned on the main thread.
        mPresenter=new InviteCodePresenter();
        mPresenter.attachView(this);

        //弹键盘
        etInviteCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a 500 ms delay rather than called directly during init, while the
                // screen is still being set up.
                AppUtil.showKeyBoard(etInviteCode);
            }
        },500);

    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showToast(throwable.getMessage());
    }

    @Override
    public void addInviteCode(UpdateUserBean bean) {
        // On a true getData the same local step update as the empty-input path runs; otherwise the
        // reply's message is shown as a toast.
        if (bean.getData()){
            UserBean.UserInfo loginInfo = UserInfoHelper.getLoginInfo();
            if (null == loginInfo){
                loginInfo = new UserBean.UserInfo();
            }
            loginInfo.setStepNum(20);
            UserInfoHelper.saveLoginInfo(loginInfo);
            ManageActivity.startSelf(InviteCodeActivity.this);
        }else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void goToLogin() {
        LoginActivity.startSelf(this);
        // Unlike the back buttons' login path, this also finishes, so the invite screen leaves the
        // stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where finish must be called; events with any other position
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel eventModel){
        if (eventModel.getPosition()==25){
            finish();
        }
    }
}
