/*
 * Lets the user add a new delivery address, or edit or delete an existing one, using a linked
 * province, city and district picker. The optional intent extra "obj" sets the mode: null means
 * add mode and a value means edit mode. init asks the presenter for the region tree, and
 * getAddList flattens it into three parallel lists. Only after that does initData fill the form,
 * because getInitPos and the region label read those lists. The picker and the prefilled address
 * both write the shared position and code fields that clickConfirm later sends to the presenter,
 * whose success callbacks show a toast and open AddressActivity.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.AllAddressBean;
import com.galnoza.roulian.bean.CitySelectBean;
import com.galnoza.roulian.bean.request.AddressReqBean;
import com.galnoza.roulian.contract.AddressEditContract;
import com.galnoza.roulian.helper.EditHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.AddressEditPresenter;
import com.galnoza.roulian.utils.FileIOUtil;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.SoftInputUtil;
import com.galnoza.roulian.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressEditActivity extends BaseActivity<AddressEditPresenter> implements AddressEditContract.View {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.cityTV)
    TextView cityTV;

    @BindView(R.id.setDefault)
    View setDefault;

    @BindView(R.id.setDefaultP)
    View setDefaultP;

    @BindView(R.id.nameEdit)
    EditText nameEdit;

    @BindView(R.id.phoneEdit)
    EditText phoneEdit;

    @BindView(R.id.addressDetailEdit)
    EditText addressDetailEdit;

    @BindView(R.id.deleteAddress)
    View deleteAddress;

    @BindView(R.id.confirm)
    TextView confirm;

    private AllAddressBean.Data mData;
    private TextWatcher mWatcher;

    /**
     *  地址三项的 选中index
     */
    private int provincePos = 0, cityPos = 0, areaPos = 0;

    /**
     * 全局地址数据
     */
    private List<CitySelectBean> provinceItems = new ArrayList<>();
    /**
     * These lists run parallel to provinceItems: cityItems.get(i) holds the cities of province i,
     * and areaItems.get(i).get(j) holds the districts of city j in province i. The linked picker
     * wheels depend on this alignment.
     */
    private List<List<CitySelectBean>> cityItems = new ArrayList<>();
    private List<List<List<CitySelectBean>>> areaItems = new ArrayList<>();
    /**
     * Region codes are kept as strings and are set either from the picker's beans or from the
     * address being edited. clickConfirm requires the province and city codes but treats the
     * district as optional.
     */
    private String provinceCode;
    private  String cityCode;
    private String areaCode;
    /**
     * Because this field is static, the one-second window covers every instance of this screen,
     * not just the current one.
     */
    private static long lastClickTime;
    //延迟1秒
    private long DELAY_TIME = 1000;

    /**
     * Returns true when a confirm tap comes less than DELAY_TIME after the last accepted tap, and
     * only accepted taps move lastClickTime. Example: a tap accepted at 5000 ms means a tap at
     * 5600 is ignored (gap 600), and a tap at 6100 is accepted (gap 1100 from 5000).
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap, such as after the clock moves backwards, counts as a new tap
        // rather than a repeat.
        if (0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @OnClick({R.id.confirm, R.id.back, R.id.deleteAddress,R.id.selectCityP,R.id.setDefaultP})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                if(!isFastDoubleClick()){
                    clickConfirm();
                }
                break;
            case R.id.setDefaultP:
                setDefault.setActivated(!setDefault.isActivated());
                break;
            case R.id.selectCityP:
                SoftInputUtil.hideSoftInput(this,setDefaultP);
                // 弹出选择器，有联动效果
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // 返回信息
                        List<CitySelectBean> options3Items = areaItems.get(options1).get(option2);
                        String address = provinceItems.get(options1).getText()
                                + cityItems.get(options1).get(option2).getText();
                        if (options3Items != null && !options3Items.isEmpty()) {
                            address += areaItems.get(options1).get(option2).get(options3).getText();
                        }
                        provincePos = options1;
                        cityPos = option2;
                        areaPos = options3;
                        // Appending "" turns the code into a string whatever its type, so it can
                        // be compared with the string codes copied from an edited address.
                        provinceCode = provinceItems.get(options1).getCode() + "";
                        cityCode = cityItems.get(options1).get(option2).getCode() + "";
                        if (options3Items != null && !options3Items.isEmpty()) {
                            // When the city has no districts, areaCode keeps its old value.
                            // clickConfirm still sends an empty district in that case, because it
                            // checks the list at provincePos and cityPos again.
                            areaCode = areaItems.get(options1).get(option2).get(options3).getCode() + "";
                        }
                        cityTV.setActivated(true);
                        cityTV.setText(address);
                    }
                }).setTitleText("请选择所在地区").setContentTextSize(20)
                        .setDividerColor(mResources.getColor(R.color._333333))
                        .setSelectOptions(provincePos, cityPos, areaPos)
                        .setBgColor(mResources.getColor(R.color.defaultColor))
                        .setTitleBgColor(mResources.getColor(R.color._F1F1F1))
                        .setTitleColor(mResources.getColor(R.color._333333))
                        .setCancelColor(mResources.getColor(R.color._999999))
                        .setSubmitColor(mResources.getColor(R.color._A7C151))
                        .setTextColorCenter(mResources.getColor(R.color._333333))
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setOutSideColor(0x00000000).build();

                // getAddList must have filled all three lists before this runs. The builder above
                // reopens the wheels at the last chosen provincePos, cityPos and areaPos.
                pvOptions.setPicker(provinceItems, cityItems, areaItems);
                pvOptions.show();
                break;
            case R.id.deleteAddress:
                // The delete button is only visible in edit mode, so mData is set here. The result
                // comes back through delAddress or onError.
                mPresenter.delAddress(mData.getCode(), UserInfoHelper.getUserCode());
                break;
        }
    }

    public static void startSelf(Context context) {
        // Opens the screen in add mode, because init then reads a null extra.
        startSelf(context, null);
    }

    public static void startSelf(Context context, Serializable serializable) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        // The key "obj" must match the one read in init, where the value is cast to
        // AllAddressBean.Data.
        intent.putExtra("obj", serializable);
        context.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        // Hides the loading indicator started in init or by a refresh, so a failed request does
        // not leave it showing.
        hideLoading();
        ToastUtil.showToast("请求失败，请稍后重试");

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void init() {
        mPresenter = new AddressEditPresenter();
        mPresenter.attachView(this);

        // A null extra selects add mode, which affects initData, clickConfirm and the delete
        // button.
        mData = (AllAddressBean.Data) getIntent().getSerializableExtra("obj");

        showLoading();
        // The form is not filled here. initData runs from the getAddList callback once the region
        // data has arrived, and it also hides this loading indicator.
        mPresenter.getAddList();

    }

    public void initData() {
        // Edit mode prefills the form from mData and copies its three region codes, so saving
        // without reopening the picker still sends the stored region.
        if (mData != null) {
            pageTitle.setText("编辑");
            deleteAddress.setVisibility(View.VISIBLE);
            nameEdit.setText(mData.getConsignee());
            // Puts the cursor after the prefilled text.
            nameEdit.setSelection(mData.getConsignee().length());
            phoneEdit.setText(mData.getTel());
            phoneEdit.setSelection(mData.getTel().length());
            addressDetailEdit.setText(mData.getAddress());
            addressDetailEdit.setSelection(mData.getAddress().length());
            // The default flag arrives as text, and only the exact string "true" activates the
            // toggle.
            setDefault.setActivated("true".equals(mData.getDefaults()));
            confirm.setText(R.string.confirmModify);
            provinceCode = mData.getProvinceCode();
            cityCode = mData.getCityCode();
            areaCode = mData.getDistrictCode();
            cityTV.setActivated(true);
        } else {
            pageTitle.setText(R.string.add);
            deleteAddress.setVisibility(View.GONE);
            confirm.setText(R.string.add);
            cityTV.setActivated(false);
        }

        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        nameEdit.addTextChangedListener(mWatcher);
        phoneEdit.addTextChangedListener(mWatcher);
        addressDetailEdit.addTextChangedListener(mWatcher);

        // Turns the stored codes into list positions so that the label below and the picker's
        // starting wheels match the address being edited.
        getInitPos();

        String cityString;
        if (mData != null) {
            // Reads the lists at the positions found by getInitPos. A code that is not found
            // leaves its position unchanged, which is 0 on first load.
            cityString = provinceItems.get(provincePos).getText() + cityItems.get(provincePos).get(cityPos).getText();
            // The district name is appended only when the address has a district code and the city
            // at these positions has districts.
            if(!TextUtils.isEmpty(areaCode)) {
                if (areaItems.get(provincePos).get(cityPos).size() > 0) {
                    cityString += areaItems.get(provincePos).get(cityPos).get(areaPos).getText();
                }
            }

        } else {
            cityString = "请选择所在地区";
        }

        cityTV.setText(cityString);

        EditHelper.EditFilterName(nameEdit);

        hideLoading();

    }

    @Override
    public void getAddList(AddRes bean) {
        // This guard stops a repeated callback from appending the tree a second time, which would
        // break the index alignment of the three lists.
        if (provinceItems.isEmpty()) {
            // Walks the tree from province to city to district, filling the three lists in step. A
            // city with no children still gets an empty district list, so the indexes stay
            // aligned.
            for (AddRes.ChildItem item : bean.data) {
                CitySelectBean provinceBean = new CitySelectBean();
                provinceBean.setCode(item.value);
                provinceBean.setText(item.name);
                provinceItems.add(provinceBean);
                List<CitySelectBean> cityList = new ArrayList<>();
                List<List<CitySelectBean>> areaList = new ArrayList<>();
                for (AddRes.ChildItem childItem : item.childList) {
                    CitySelectBean citySelectBean = new CitySelectBean();
                    citySelectBean.setText(childItem.name);
                    citySelectBean.setCode(childItem.value);
                    cityList.add(citySelectBean);
                    List<CitySelectBean> subAreaList = new ArrayList<>();
                    for (AddRes.ChildItem subItem : childItem.childList) {
                        CitySelectBean subCitySelectBean = new CitySelectBean();
                        subCitySelectBean.setText(subItem.name);
                        subCitySelectBean.setCode(subItem.value);
                        subAreaList.add(subCitySelectBean);
                    }
                    areaList.add(subAreaList);
                }
                cityItems.add(cityList);
                areaItems.add(areaList);
            }
        }

        // Runs after the lists exist because initData looks up positions in them.
        initData();
    }

    private void clickConfirm() {
        //添加或编辑
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String address = addressDetailEdit.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写联系人姓名");
            return;
        }


        // Only the length is checked: exactly 11 characters passes, with no check that they are
        // digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast("请填写正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请填写详细地址");
            return;
        }

        // The district is not required here because some cities have an empty district list.
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode)) {
            ToastUtil.showToast("请选择省市地区");
            return;
        }

        boolean isDefault = setDefault.isActivated();
        AddressReqBean bean = new AddressReqBean();

        // Edit mode keeps the address's code and mnemonics so the presenter updates that record.
        // Add mode sends no code and an empty mnemonics value.
        if (mData != null) {
            bean.setCode(mData.getCode());
            bean.setConsignee(name);
            bean.setTel(phone);
            bean.setAddress(address);
            bean.setDefaults(isDefault);
            bean.setCityCode(cityCode);
            bean.setProvinceCode(provinceCode);
            // The district code is sent only when the city at the current positions has districts.
            // Otherwise an empty string is sent, even if areaCode still holds an older value.
            if (areaItems.get(provincePos).get(cityPos).size() > 0) {
                bean.setDistrictCode(areaCode);
            } else {
                bean.setDistrictCode("");
            }
            bean.setMnemonics(mData.getMnemonics());
            bean.setUserCode(UserInfoHelper.getUserCode());
            bean.setPriority(false);
            mPresenter.modifyAddress(bean);

        } else {
            bean.setConsignee(name);
            bean.setTel(phone);
            bean.setAddress(address);
            bean.setDefaults(isDefault);
            bean.setCityCode(cityCode);
            bean.setProvinceCode(provinceCode);
            if (areaItems.get(provincePos).get(cityPos).size() > 0) {
                bean.setDistrictCode(areaCode);
            } else {
                bean.setDistrictCode("");
            }
            bean.setMnemonics("");
            bean.setUserCode(UserInfoHelper.getUserCode());
            bean.setPriority(false);
            mPresenter.addAddress(bean);
        }
    }

    @Override
    public void modifyAddress() {
        ToastUtil.showToast("修改地址成功");
        // Each success callback opens the address list without finishing this screen.
        AddressActivity.startSelf(this);
    }

    @Override
    public void delAddress() {
        ToastUtil.showToast("删除地址成功");
        AddressActivity.startSelf(this);
    }

    @Override
    public void addAddress() {
        ToastUtil.showToast("添加地址成功");
        AddressActivity.startSelf(this);
    }

    private void getCityJson() {
        if (provinceItems.isEmpty()) {
            String asset = FileIOUtil.getAssetJson("data.json");
            Map<Object, Object> map = JsonUtil.jsonToMap(asset);
            Map<Object, Object> provinceMap = (Map<Object, Object>) map.get("86");
            for (Object key : provinceMap.keySet()) {
                CitySelectBean cityBean = new CitySelectBean();
                cityBean.setCode(key + "");
                String value = (String) provinceMap.get(key);
                if (value.contains("台湾省") ) {
                    continue;
                }
                cityBean.setText(value);
                provinceItems.add(cityBean);
            }

            for (int i = 0; i < provinceItems.size(); i++) {
                Map<Object, Object> subCityMap = (Map<Object, Object>) map.get(provinceItems.get(i).getCode());
                List<CitySelectBean> cityList = new ArrayList<>();
                List<List<CitySelectBean>> areaList = new ArrayList<>();
                if (subCityMap != null) {
                    for (Object key : subCityMap.keySet()) {
                        CitySelectBean cityBean = new CitySelectBean();
                        cityBean.setCode(key + "");
                        cityBean.setText(subCityMap.get(key) + "");
                        cityList.add(cityBean);
                        List<CitySelectBean> subAreaList = new ArrayList<>();
                        Map<Object, Object> subAreaMap = (Map<Object, Object>) map.get(key);
                        if (subAreaMap != null) {
                            for (Object key1 : subAreaMap.keySet()) {
                                CitySelectBean areaBean = new CitySelectBean();
                                areaBean.setCode(key1 + "");
                                areaBean.setText(subAreaMap.get(key1) + "");
                                subAreaList.add(areaBean);
                            }
                        }
                        areaList.add(subAreaList);
                    }
                }

                areaItems.add(areaList);
                cityItems.add(cityList);
            }
        }
    }

    /**
     * These linear scans map codes back to indexes. When several entries match, the last match
     * wins, and when nothing matches the position is left unchanged.
     */
    private void getInitPos() {
        if (TextUtils.isEmpty(provinceCode)) {
            provincePos = 0;
        } else {
            for (int index = 0; index < provinceItems.size(); index++) {
                if (provinceItems.get(index).getCode().equals(provinceCode)) {
                    provincePos = index;
                }
            }
        }

        if (TextUtils.isEmpty(cityCode)) {
            cityPos = 0;
        } else {
            // The city search runs over every province's list and keeps only the inner index j.
            // For example, a code found at the third entry of any province's list gives cityPos 2,
            // whichever province that is.
            for (int i = 0; i < cityItems.size(); i++) {
                List<CitySelectBean> subCityList = cityItems.get(i);
                for (int j = 0; j < subCityList.size(); j++) {
                    if (subCityList.get(j).getCode().equals(cityCode)) {
                        cityPos = j;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(areaCode)) {
            areaPos = 0;
        } else {
            // The district search works the same way, scanning every city in every province and
            // keeping only the innermost index k.
            for (int i = 0; i < areaItems.size(); i++) {
                List<List<CitySelectBean>> subAreaList = areaItems.get(i);
                for (int j = 0; j < subAreaList.size(); j++) {
                    List<CitySelectBean> subAreaListItem = subAreaList.get(j);
                    for (int k = 0; k < subAreaListItem.size(); k++) {
                        if (subAreaListItem.get(k).getCode().equals(areaCode)) {
                            areaPos = k;
                        }
                    }
                }
            }
        }
    }
}
