/*
 * Lets the user pick one business channel from a server-supplied list shown as tags, then submits
 * it and routes to the next screen. init wires the views, asks the presenter for the channel list
 * and sets the confirm handler. The presenter answers through getChannelList, which fills the tag
 * layout and tracks the chosen tag in selectData, and through addManageCode, which picks the next
 * screen from the stored login info. The activity registers with EventBus in init and unregisters
 * in onDestroy, and an event with position 25 closes it.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.ChannelBean;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.contract.ManageContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.ManagePresenter;
import com.galnoza.roulian.utils.ClickUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageActivity extends BaseActivity<ManagePresenter> implements ManageContract.View {
    private TagFlowLayout flowlayout;
    private TextView confirmBtn;
    private TextView pageTitle;
    private View back;
    private View iconBack;
    private FrameLayout rootP;
    /**
     * Backing list for the tag adapter; it is cleared and refilled on every channel response, so
     * tag positions index straight into it.
     */
    private List<ChannelBean.Data> list = new ArrayList<>();
    /**
     * Starts as an empty Data so the confirm check can read getSid before any tag is chosen; a tap
     * replaces it with the matching list entry.
     */
    private ChannelBean.Data selectData = new ChannelBean.Data();

    public static void startSelf(Context context){
        context.startActivity(new Intent(context,ManageActivity.class));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_manage;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        rootP = findViewById(R.id.rootP);
        iconBack = findViewById(R.id.iconBack);
        back = findViewById(R.id.back);
        pageTitle = findViewById(R.id.pageTitle);
        flowlayout = findViewById(R.id.flowlayout);
        confirmBtn = findViewById(R.id.confirmBtn);

        pageTitle.setText("");
        rootP.setBackgroundColor(getResources().getColor(R.color.white));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With LOGIN_FLAG equal to 1, leaving this screen opens the invite-code screen
                // first; in every case this activity then closes.
                if (Const.LOGIN_FLAG == 1) {
                    InviteCodeActivity.startSelf(ManageActivity.this);
                }
                finish();
            }
        });
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.LOGIN_FLAG == 1) {
                    InviteCodeActivity.startSelf(ManageActivity.this);
                }
                finish();
            }
        });
        // The presenter must be attached before getChannelList is requested, because the answer
        // comes back through this view.
        mPresenter = new ManagePresenter();
        mPresenter.attachView(this);
        mPresenter.getChannelList();
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one selection is not submitted twice.
                if(ClickUtil.isFastClick()){
                    return;
                }
                // While no tag is chosen the sid is empty, so the request is blocked with a
                // prompt.
                if(TextUtils.isEmpty(selectData.getSid())){
                    ToastUtil.showToast("请选择经营类型");
                    return;
                }
                String userCode = UserInfoHelper.getUserCode();
                UpdateUserCode code = new UpdateUserCode();
                code.setChannelSid(selectData.getSid());
                code.setChannelParentId(selectData.getParentid());
                // Step number 30 goes out with the channel, and the same value is written to the
                // stored login info after success in addManageCode.
                code.setStepNum(30);
                code.setUserCode(userCode);
                mPresenter.addManageCode(code);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void getChannelList(ChannelBean bean) {
        list.clear();
        list.addAll(bean.getData());
        // Each tag is inflated from item_search and labelled with the channel's sname; the adapter
        // is given the list filled just above.
        flowlayout.setAdapter(new TagAdapter<ChannelBean.Data>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ChannelBean.Data channelBean) {
                TextView tv = (TextView) LayoutInflater.from(ManageActivity.this).inflate(R.layout.item_search
                        , flowlayout, false);
                tv.setText(channelBean.getSname());
                return tv;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The set prints as bracketed text, so a length above 2 means a tag is selected.
                // For a set holding 3 the text is "[3]", cutting the brackets leaves "3", and
                // list.get(3) becomes selectData. An empty set prints "[]" and disables the
                // confirm button.
                if(selectPosSet.toString().length() > 2){
                    selectData = list.get(Integer.valueOf(selectPosSet.toString().substring(1,selectPosSet.toString().length()-1)));
                    confirmBtn.setEnabled(true);
                } else{
                    confirmBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void addManageCode(UpdateUserBean bean) {
        // Only a true data flag moves on; otherwise the screen stays as it is, with no message.
        if(bean.getData()){
            // Without a stored store code, the local step number is set to 30 and the user goes on
            // to area selection while this screen stays open.
            if(TextUtils.isEmpty(UserInfoHelper.getStoreCode())){
                UserBean.UserInfo loginInfo = UserInfoHelper.getLoginInfo();
                loginInfo.setStepNum(30);
                UserInfoHelper.saveLoginInfo(loginInfo);
                SelectAreaActivity.startSelf(ManageActivity.this);
            } else {
                // With a store code, review status 2 moves on to area selection only while the
                // stored step is 10, and any other step does nothing. Any other review status
                // opens MainActivity with argument 0 and closes this screen.
                if(UserInfoHelper.getLoginInfo().getReviewStatus() == 2) {
                    if (UserInfoHelper.getLoginInfo().getStepNum() == 10) {
                        UserBean.UserInfo loginInfo = UserInfoHelper.getLoginInfo();
                        loginInfo.setStepNum(30);
                        UserInfoHelper.saveLoginInfo(loginInfo);
                        SelectAreaActivity.startSelf(ManageActivity.this);
                    }
                } else {
                    MainActivity.startSelf(ManageActivity.this,0);
                    finish();
                }
            }
        }
    }

    @Override
    public void goToLogin() {
        LoginActivity.startSelf(ManageActivity.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        switch (event.getPosition()) {
            case 25:
                finish();
                break;
        }
    }
}
