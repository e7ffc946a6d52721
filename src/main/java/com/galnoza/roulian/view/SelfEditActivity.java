/*
 * Shows the signed-in user's profile for editing and sends changes through SelfEditPresenter,
 * which answers through the SelfEditContract.View callbacks below. init fills the avatar, name and
 * phone fields from UserInfoHelper and restores a push toggle from preferences. clickEvent
 * dispatches taps by view id. A save calls modifyUserInfo; on success modifyUserInfoCallback
 * stores the toggle and asks for fresh user info, and userInfo then opens MainActivity. Logout
 * goes through a confirmation dialog and the presenter, and its callback clears stored user data.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.QQApplication;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.contract.SelfEditContract;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.EditHelper;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.SelfEditPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.PreferencesUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.AreaAdapter;
import com.galnoza.roulian.widget.CustomDialog;
import com.galnoza.roulian.widget.CustomLinearManager;

import java.util.ArrayList;
import java.util.List;

public class SelfEditActivity extends BaseActivity<SelfEditPresenter> implements SelfEditContract.View {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.userLogo)
    ImageView userLogo;
    /**
     * Passed as the logo argument of modifyUserInfo; nothing in this class assigns it after the
     * empty initial value.
     */
    private String mUserLogo = "";
    @BindView(R.id.usernameEdit)
    EditText usernameEdit;
    @BindView(R.id.contractWayEdit)
    EditText contractWayEdit;
    @BindView(R.id.serviceType)
    TextView serviceType;
    @BindView(R.id.logout_view)
    FrameLayout logoutView;
    @BindView(R.id.switch_tog)
    SwitchCompat switchTog;
    /**
     * Working copy of the push switch. It follows the switch while the page is open and is written
     * to the "push" preference only after a successful save, so leaving without saving keeps the
     * old setting.
     */
    boolean isPush=false;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, SelfEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // The presenter must be created and attached here, before any tap, because clickEvent and
        // the dialog callbacks call mPresenter.
        mPresenter = new SelfEditPresenter();
        mPresenter.attachView(this);
        pageTitle.setText("编辑资料");
        GlideRequestOptionHelper.bindUrl(userLogo, UserInfoHelper.getUserLogo(), this, 1, null, transformCircle);
        EditHelper.EditFilterName(usernameEdit);
        usernameEdit.setText(UserInfoHelper.getUsername());
        // Putting the selection at the text's length places the cursor at the end of the name;
        // this relies on getUsername returning non-null, or length() throws.
        usernameEdit.setSelection(UserInfoHelper.getUsername().length());
        contractWayEdit.setText(UserInfoHelper.getUserPhone());
        contractWayEdit.setSelection(UserInfoHelper.getUserPhone().length());
        // The logout entry is shown only when showCancel equals 1; any other value hides it.
        logoutView.setVisibility(QQApplication.showCancel==1?View.VISIBLE:View.GONE);
        switchTog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 isPush=isChecked;
            }
        });
         // Read before setChecked. The listener only fires when the state changes, and then it
         // writes back this same value, so isPush ends equal to the stored setting either way.
         isPush=PreferencesUtil.getBoolean(this,"push");
        switchTog.setChecked(isPush);
    }

    @OnClick({R.id.back,R.id.customerP, R.id.modifyPwdP, R.id.serviceTypeP, R.id.saveModify, R.id.logout_view, R.id.logout,R.id.userLogoP})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.customerP://联系客服
                clickCustomerPhone();
                break;
            case R.id.modifyPwdP://修改密码
                ModifyPwdActivity.startSelf(this, 2);
                break;
            case R.id.saveModify://确认保存
                String username = usernameEdit.getText().toString();
                // An empty name is rejected with a toast before any request is sent.
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.showToast("请填写用户姓名");
                    return;
                }
                // A remark whose text is the literal "null" is sent as an empty string; the last
                // argument is always empty.
                mPresenter.modifyUserInfo(UserInfoHelper.getUserCode()
                        , username,
                        UserInfoHelper.getUserType(),
                        mUserLogo,
                        TextUtils.equals("null",UserInfoHelper.getRemark())?"":UserInfoHelper.getRemark(),
                        ""
                );
                break;
            case R.id.logout_view://退出登录
                // The presenter's logout runs only if the user confirms in the dialog. Local state
                // is cleared later, in logout().
                DialogHelper.showLoginOut(this, new DialogHelper.Callback() {
                    @Override
                    public void callback() {
                        mPresenter.logout(UserInfoHelper.getUserCode());
                    }
                });
                break;
            case R.id.logout:
                // Clears saved login and merchant info and the cart locally, with no presenter
                // call, before opening the login screen.
                UserInfoHelper.saveLoginInfo(null);
                UserInfoHelper.saveMerchantInfo(null);
                CartHelper.clearCartMap();
                //发送给其它页面清除缓存
                Bundle bundle = new Bundle();
                bundle.putBoolean("clearAllAty", true);
                LoginActivity.startSelf(this, bundle);
                break;
        }
    }

    /**
     * 拨打客服电话
     */
    public void clickCustomerPhone(){
        // The call is placed only from the dialog's confirm callback.
        DialogHelper.showCallCustomerPhone(this, new DialogHelper.Callback() {
            @Override
            public void callback() {
                callCustomerPhone();
            }
        });
    }

    private void callCustomerPhone(){
        AppUtil.callPhonePanel(this, "021-55550100");
    }

    private void showServiceType() {
        // Bottom dialog at width -1f and a height of 360 times dp1.
        final CustomDialog dialog = new CustomDialog.Builder(this)
                .view(R.layout.dialog_service_type)
                .cancel(true)
                .width(-1f)
                .height(360 * dp1)
                .gravity(Gravity.BOTTOM)
                .themeResId(R.style.CustomDialogTheme)
                .build();
        dialog.show();
        View close = dialog.findViewById(R.id.close);
        RecyclerView serviceTypeList = dialog.findViewById(R.id.serviceTypeList);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        serviceTypeList.setLayoutManager(new CustomLinearManager(this));
        List<AreaAdapter.Data> datas = new ArrayList<>();
        // Reads the first 13 entries of Const.SERVICE_TYPE, so that array needs at least 13
        // entries. Types count from 1: entry 0 gets type 1 and entry 12 gets type 13.
        for (int i = 0; i < 13; i++) {
            AreaAdapter.Data data = new AreaAdapter.Data();
            data.setSelected(false);
            data.setContent(Const.SERVICE_TYPE[i]);
            data.setType(i + 1);
            datas.add(data);
        }
        serviceTypeList.setAdapter(new AreaAdapter(this, datas, R.layout.item_city, 3));
    }


    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void modifyUserInfoCallback() {
        ToastUtil.showToast("修改成功");
        // The push preference is saved only here, after the server has accepted the profile
        // change.
        PreferencesUtil.putBoolean(this,"push",isPush);
        mPresenter.userInfo(UserInfoHelper.getUserCode());
    }

    @Override
    public void userInfo() {
        // Runs once the fresh user info has arrived. It opens MainActivity with 4 and leaves this
        // page open.
        MainActivity.startSelf(this, 4);
    }

    @Override
    public void logout() {
        // Clears stored user data before opening login, then finishes so Back cannot return to
        // this page.
        UserInfoHelper.clear(this);
        LoginActivity.startSelf(this);
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_self_edit;
    }
}
