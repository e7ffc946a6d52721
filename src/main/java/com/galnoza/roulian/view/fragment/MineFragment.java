/*
 * Shows the user's profile page: avatar, name, phone, version label, shop area and a contact
 * entry, all taken from UserInfoHelper, plus entries that open other screens. init applies a white
 * status bar, creates and attaches a MinePresenter, fills the page and starts a latest-version
 * check. That check's result toggles the outdated-version banner through showNotLeastVersionView.
 * The check repeats when the page becomes visible, and showing a hidden page also refetches user
 * info and the banner and redraws the page. showUserInfo compares the merchant's area with a
 * baseline kept in Const and asks the user to log in again if it has changed.
 */
package com.galnoza.roulian.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.base.MyLog;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MineContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.MinePresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.view.AccountActivity;
import com.galnoza.roulian.view.AccountBookActivity;
import com.galnoza.roulian.view.AddressActivity;
import com.galnoza.roulian.view.AfterSaleActivity;
import com.galnoza.roulian.view.CouponActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.RefundActivity;
import com.galnoza.roulian.view.SelectAreaNewActivity;
import com.galnoza.roulian.view.SelfEditActivity;
import com.galnoza.roulian.view.UserProtocolNewActivity;
import com.galnoza.roulian.view.WebViewActivity;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.userLogo)
    ImageView userLogo;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.leastVersionP)
    View leastVersionP;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.crash_inter)
    Button crashInter;
    @BindView(R.id.crash_arr)
    Button crashArr;
    @BindView(R.id.test_layout)
    LinearLayout crashLayout;
    @BindView(R.id.fl_change_shop)
    FrameLayout flChangeShop;
    @BindView(R.id.contact_us)
    FrameLayout contactUs;


    private String mParam1;
    private String mParam2;

    /**
     * Both strings go into the arguments bundle so they survive recreation. onCreate reads them
     * back, and a fragment created without arguments leaves both null.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // The status bar is styled only while the fragment is attached to an activity.
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)          //状态栏字体是深色，不写默认为亮色
                    .init();
        }

        // attachView runs before checkLeastVersion so the presenter can report the result to this
        // view.
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
        initPage();
        // The container holding the test buttons is hidden on every init.
        crashLayout.setVisibility(View.GONE);
        mPresenter.checkLeastVersion();
    }

    public void initPage() {
        // Without a context, nothing on the page is filled in.
        if (getContext() == null) return;
        GlideRequestOptionHelper.bindUrl(userLogo, UserInfoHelper.getUserLogo(), getContext(),
                1, null, transformCircle);
        username.setText(UserInfoHelper.getUsername());
        phoneNum.setText(UserInfoHelper.getUserPhone());
        version.setText("版本号: V" + AppUtil.getAppVersion() + "\n备案号：沪ICP备15026991号-3A");
        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only a flag of exactly 1 shows the contact entry; any other value hides it. Tapping the
        // entry shows the merchant's contact content in a dialog.
        contactUs.setVisibility(UserInfoHelper.getMerchantInfo()
                .getContactCustomerService() == 1 ? View.VISIBLE : View.GONE);
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showContactUsDialog(getContext(), UserInfoHelper.getMerchantInfo()
                        .getContactContent(), null);
            }
        });

        // The label is set only when city and region are both non-empty, and they are joined
        // without a separator: city "X" and region "Y" give "XY". Otherwise the label keeps its
        // previous text.
        if (!TextUtils.isEmpty(UserInfoHelper.getMerchantInfo().getCityName()) && !TextUtils.isEmpty(UserInfoHelper.getMerchantInfo().getSaleRegionName())) {
            tvShopName.setText(UserInfoHelper.getMerchantInfo().getCityName()+UserInfoHelper.getMerchantInfo().getSaleRegionName());
        }
    }

    /**
     * One handler serves all the listed ids and picks its branch by v.getId(); an id not in the
     * switch does nothing.
     */
    @OnClick({R.id.userInfoP, R.id.afterSale, R.id.accountBalance, R.id.mineCollect, R.id.mineCoupon, R.id.mineAddress, R.id.account,
    R.id.user_inter, R.id.yinsi_inter, R.id.refundAccount, R.id.crash_inter, R.id.crash_arr, R.id.fl_change_shop})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.fl_change_shop:
                // The current shop label text is handed to the area picker.
                SelectAreaNewActivity.startSelf(getContext(),tvShopName.getText().toString(),4);
                break;
            case R.id.userInfoP:
                SelfEditActivity.startSelf(getContext());
                break;
            case R.id.account:
                AccountBookActivity.startSelf(getContext());
                break;
            case R.id.accountBalance:
                AccountActivity.startSelf(getContext());
                break;
            case R.id.afterSale:
                AfterSaleActivity.startSelf(getContext());
                break;
            case R.id.mineCollect:
                MainActivity.startSelf(getContext(), 2, true);
                break;
            case R.id.mineCoupon:
                CouponActivity.startSelf(getContext());
                break;
            case R.id.mineAddress:
                AddressActivity.startSelf(getContext());
                break;
            case R.id.refundAccount:
                RefundActivity.startSelf(getContext());
                break;
            case R.id.user_inter:
                UserProtocolNewActivity.startSelf(getContext());
                break;
            case R.id.yinsi_inter:
                WebViewActivity.startSelf(getContext(), "http://mall.example/mallPrivacyTreaty.html");
                break;
            case R.id.crash_inter:
                // Re-runs the same latest-version check that init and the visibility callbacks
                // trigger.
                mPresenter.checkLeastVersion();
                break;
            case R.id.crash_arr:
                // test button: the out-of-range index deliberately crashes the app
                int[] crashCount = new int[]{1, 2, 3};
                showNotLeastVersionView(crashCount[10] == 10);
                break;

        }
    }


    @Override
    public void showUserInfo(UserBean userBean) {
        // The area is read from UserInfoHelper's stored merchant info.
        UserBean.MerchantInfo merchantInfo = UserInfoHelper.getMerchantInfo();
        String areaName = merchantInfo.getCityName() + merchantInfo.getSaleRegionName();
        // On the first call, when no baseline exists, the current area name and code are recorded
        // in Const. Because those fields are static, the baseline outlives this fragment.
        if (TextUtils.isEmpty(Const.OLD_AREA_NAME)) {
            Const.OLD_AREA_NAME = areaName;
            Const.OLD_AREA_Code = UserInfoHelper.getMerchantInfo().getCode();
        } else if (TextUtils.equals(Const.OLD_AREA_NAME.trim(), areaName.trim()) &&
                TextUtils.equals(Const.OLD_AREA_Code, UserInfoHelper.getMerchantInfo().getCode())) {
            // 区域一样，无需弹窗
        } else {
            // Names are compared after trimming, and codes are compared exactly. Only when either
            // one differs is a logout dialog with code 41000 shown, and the Const baseline is left
            // unchanged.
            BaseBean baseBean = new BaseBean();
            baseBean.setCode(41000);
            baseBean.setMessage("您的登录已失效\n请重新登录");
            DialogHelper.showLogoutDialog(baseBean);
        }
    }

    @Override
    public void showNotLeastVersionView(boolean show) {
        // true shows the outdated-version banner and false hides it.
        leastVersionP.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The check runs only when the hint turns visible while the fragment is already resumed;
        // hints that arrive earlier are skipped.
        if (isVisibleToUser && isResumed()) {
            MyLog.print("setUserVisibleHint, 检查app是否是最新版本");
            mPresenter.checkLeastVersion();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a hide/show transaction reveals the page again; hiding does nothing beyond the
        // super call.
        if (!hidden) {
            MyLog.print("onHiddenChanged, 检查app是否是最新版本");
            mPresenter.getUserInfo();
            mPresenter.getBanner();
            mPresenter.checkLeastVersion();
            initPage();
            // The white status bar with dark font is reapplied each time the page is shown, in the
            // same way as in init.
            if (getActivity() != null) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                        .statusBarDarkFont(true)          //状态栏字体是深色，不写默认为亮色
                        .init();
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
