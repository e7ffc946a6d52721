/*
 * Shows a read-only summary of the signed-in user's saved name and address with a single
 * acknowledge button. init attaches a CheckingPresenter, shows a loading dialog and requests user
 * info by login code and optional storeCode. getAddList then receives a province, city and
 * district tree and flattens it into three parallel lists. initData looks up the saved address
 * codes in those lists, writes the combined place name and locks the form. The type extra decides
 * where exits lead: with 1 the user goes to MainActivity, otherwise to login after user data is
 * cleared.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.CitySelectBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.contract.CheckingContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.CheckingPresenter;
import com.galnoza.roulian.widget.LoadingDialog.IOSLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CheckingActivity extends BaseActivity<CheckingPresenter> implements CheckingContract.View {
    /**
     * Launch mode read from the Intent: 1 sends exits to MainActivity, while any other value
     * (default 0) takes the ordinary or logout path.
     */
    private int type = 0;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iconBack)
    View iconBack;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.icon_right)
    View iconRight;
    @BindView(R.id.ll_address_detail_info)
    LinearLayout llAddressDetailInfo;
    @BindView(R.id.tv_btn_post)
    TextView tvBtnPost;
    @BindView(R.id.ll_checking)
    LinearLayout llChecking;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    public static void startSelf(Context context, int type) {
        Intent intent = new Intent(context, CheckingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * storeCode is optional: with the two-argument overload the extra is absent and init passes
     * null to the presenter.
     */
    public static void startSelf(Context context, int type, String storeCode) {
        Intent intent = new Intent(context, CheckingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("storeCode", storeCode);
        context.startActivity(intent);
    }

    private String provinceCode;
    private String cityCode;
    private String areaCode;

    private int provincePos = 0;
    private int cityPos = 0;
    private int areaPos = 0;

    /**
     * Parallel lists for the address tree: cityItems.get(p) holds the cities of
     * provinceItems.get(p), and areaItems.get(p).get(c) holds the districts of that city.
     */
    private List<CitySelectBean> provinceItems = new ArrayList<>();
    private List<List<CitySelectBean>> cityItems = new ArrayList<>();
    private List<List<List<CitySelectBean>>> areaItems = new ArrayList<>();

    @Override
    protected void init() {
        pageTitle.setText("提交资料");
        type = getIntent().getIntExtra("type", 0);
        // initData hides back later, so this listener only matters while loading.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    MainActivity.startSelf(CheckingActivity.this);
                }
                CheckingActivity.this.finish();
            }
        });
        mPresenter = new CheckingPresenter();
        mPresenter.attachView(this);
        // The dialog stays up until initData or onError hides it.
        showLoading();
        String storeCode = this.getIntent().getStringExtra("storeCode");
        mPresenter.userInfo(UserInfoHelper.getLoginInfo().getCode(), storeCode);
    }

    @Override
    public void getAddList(AddRes res) {
        // The tree is built only once. Later calls go straight to initData with the lists already
        // filled, so a second response adds no duplicate entries.
        if (provinceItems.isEmpty()) {
            for (AddRes.ChildItem province : res.data) {
                CitySelectBean provinceItem = new CitySelectBean();
                provinceItem.setCode(province.value);
                provinceItem.setText(province.name);
                provinceItems.add(provinceItem);

                List<CitySelectBean> cityList = new ArrayList<>();
                List<List<CitySelectBean>> areaList = new ArrayList<>();
                for (AddRes.ChildItem city : province.childList) {
                    // 添加市
                    CitySelectBean cityItem = new CitySelectBean();
                    cityItem.setText(city.name);
                    cityItem.setCode(city.value);
                    cityList.add(cityItem);

                    List<CitySelectBean> districtList = new ArrayList<>();
                    for (AddRes.ChildItem district : city.childList) {
                        // 添加区
                        CitySelectBean districtItem = new CitySelectBean();
                        districtItem.setText(district.name);
                        districtItem.setCode(district.value);
                        districtList.add(districtItem);
                    }
                    // A district list is added for every city, even one with no districts, which
                    // keeps areaItems indices aligned with cityItems.
                    areaList.add(districtList);
                }
                cityItems.add(cityList);
                areaItems.add(areaList);
            }
        }
        initData();
    }

    public void initData() {
        provinceCode = UserInfoHelper.getUserDataAddress().provinceCode;
        cityCode = UserInfoHelper.getUserDataAddress().cityCode;
        areaCode = UserInfoHelper.getUserDataAddress().districtCode;

        // getInitPos must run before the text is built, because the lookups below index by the
        // positions it sets.
        getInitPos();

        // Needs at least one province with at least one city, since get on an empty list throws
        // IndexOutOfBoundsException. Example: province "A", city "B" and district "C" give the
        // text "ABC".
        String pcaText = provinceItems.get(provincePos).getText() + cityItems.get(provincePos).get(cityPos).getText();
        // The district part is added only when a district code is saved and the chosen city has
        // districts; otherwise get(areaPos) would be out of range.
        if (!TextUtils.isEmpty(areaCode) && areaItems.get(provincePos).get(cityPos).size() > 0) {
            pcaText += areaItems.get(provincePos).get(cityPos).get(areaPos).getText();
        }

        tvAddress.setText(pcaText);

        // The back controls are hidden, so exits go through the button or the system back key.
        iconBack.setVisibility(View.INVISIBLE);
        back.setVisibility(View.INVISIBLE);

        etName.setText(UserInfoHelper.getUsername());
        PostReqBean.AddressCO addressCO = UserInfoHelper.getUserDataAddress();
        etAddress.setText(addressCO.address);

        // Both fields are made non-focusable so they show the saved values without being editable.
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
        etAddress.setFocusable(false);
        etAddress.setFocusableInTouchMode(false);

        // The image row, the arrow icon and the detail section are hidden, leaving only the
        // summary.
        llImages.setVisibility(View.GONE);
        iconRight.setVisibility(View.GONE);
        llAddressDetailInfo.setVisibility(View.GONE);

        tvBtnPost.setText("我知道了");
        tvBtnPost.setEnabled(true);

        mPresenter = new CheckingPresenter();
        mPresenter.attachView(this);

        tvBtnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type 1 the user returns to MainActivity; otherwise stored user info is
                // cleared and the login screen opens. Either way this screen finishes.
                if (type == 1) {
                    MainActivity.startSelf(CheckingActivity.this);
                } else {
                    UserInfoHelper.clear(CheckingActivity.this);
                    LoginActivity.startSelf(CheckingActivity.this);
                }
                CheckingActivity.this.finish();
            }
        });

        // Closes the dialog opened in init now that the screen is filled.
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_checking;
    }

    @Override
    public void showLoading() {
        IOSLoadingDialog.getInstance().showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        IOSLoadingDialog.getInstance().hideDialog();
    }

    @Override
    public void onBackPressed() {
        // With type 1 the key opens MainActivity and skips super.onBackPressed, so this activity
        // is not finished here.
        if (type == 1) {
            MainActivity.startSelf(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each search keeps the index of the last match and leaves the old position when nothing
     * matches (0 on first use). The city and district searches scan every province and city but
     * store only the inner index j or k, not which list held the match. initData then applies that
     * index under provincePos and cityPos.
     */
    private void getInitPos() {
        if (TextUtils.isEmpty(provinceCode)) {
            provincePos = 0;
        } else {
            for (int i = 0; i < provinceItems.size(); i++) {
                CitySelectBean provinceItem = provinceItems.get(i);
                // getCode is called on every item, so each item needs a non-null code.
                if (provinceItem.getCode().equals(provinceCode)) {
                    provincePos = i;
                }
            }
        }

        if (TextUtils.isEmpty(cityCode)) {
            cityPos = 0;
        } else {
            for (int i = 0; i < cityItems.size(); i++) {
                List<CitySelectBean> cityList = cityItems.get(i);
                for (int j = 0; j < cityList.size(); j++) {
                    CitySelectBean cityItem = cityList.get(j);
                    if (cityItem.getCode().equals(cityCode)) {
                        cityPos = j;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(areaCode)) {
            areaPos = 0;
        } else {
            for (int i = 0; i < areaItems.size(); i++) {
                List<List<CitySelectBean>> areaListList = areaItems.get(i);
                for (int j = 0; j < areaListList.size(); j++) {
                    List<CitySelectBean> areaList = areaListList.get(j);
                    for (int k = 0; k < areaList.size(); k++) {
                        CitySelectBean areaItem = areaList.get(k);
                        if (areaItem.getCode().equals(areaCode)) {
                            areaPos = k;
                        }
                    }
                }
            }
        }
    }

}
