/*
 * Collects a store's name, region, detailed address and photos, uploads the photos and submits the
 * form for review. On start it asks the presenter for the region tree and an upload token. The
 * region response fills three index-aligned lists for a cascading picker, then runs initData,
 * which restores any saved address and attaches the submit handler. Photos live in imageList,
 * which keeps a path-less placeholder at the end while fewer than ten are present, and checkData
 * re-checks after each edit whether submit may be enabled. Submitting uploads each local photo and
 * collects the returned keys in mainImageList through uploadFile, posting the form once every key
 * is in; a successful post opens CheckingActivity and closes this screen.
 */
package com.galnoza.roulian.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.AllAddressBean;
import com.galnoza.roulian.bean.CitySelectBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.PostResBean;
import com.galnoza.roulian.bean.QiNiuImgRes;
import com.galnoza.roulian.bean.QiNiuRes;
import com.galnoza.roulian.contract.PostContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.presenter.PostPresenter;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.GlideEngine;
import com.galnoza.roulian.utils.SoftInputUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.adapter.ImageAdapter;
import com.galnoza.roulian.widget.LoadingDialog.IOSLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 提交资料
 */

@RuntimePermissions
public class PostActivity extends BaseActivity<PostPresenter> implements PostContract.View {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.cityTV)
    TextView cityTV;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Holds the store name that becomes postReqBean.name.
     */
    @BindView(R.id.et_name)
    EditText etTitle;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.tv_btn_post)
    TextView tvBtnPost;

    private ImageAdapter imageAdapter;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Photos shown in the grid, in order; setImageAdapter appends a placeholder with an empty file
     * name and no path, so code that needs real photos filters out entries whose path is empty.
     */
    private List<LocalMedia> imageList = new ArrayList<>();//展示list
    /**
     * Set by getQiNiuToken; its domain prefixes restored photo keys and its token goes with every
     * upload, so local photos cannot be sent before it arrives.
     */
    private QiNiuRes qiNiuRes; //七牛返回

    //省市区数据
    private List<CitySelectBean> provinceItems = new ArrayList<>();// 选项1
    /**
     * cityItems.get(i) holds the cities of province i, and areaItems.get(i).get(j) holds the
     * districts of city j in that province; the picker relies on this alignment, and a city's
     * district list may be empty.
     */
    private List<List<CitySelectBean>> cityItems = new ArrayList<>();// 选项2
    private List<List<List<CitySelectBean>>> areaItems = new ArrayList<>();// 选项3

    /**
     * Picker indexes of the current region, used to preselect the picker; set by the picker
     * callback or by getInitPos from saved codes.
     */
    private int provincePos = 0;
    private int cityPos = 0;
    private int areaPos = 0;


    /**
     * Upload keys of the photos, joined with commas into photoUrl; uploadFilesAction rebuilds it
     * on each submit and uploadFile appends to it.
     */
    private List<String> mainImageList = new ArrayList<>();//主图集合
    private AllAddressBean.Data mData;//地址

    /**
     * Region codes sent in the address; areaCode is null when the chosen city has no districts.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    /**
     * Code of a previously saved address, sent back as addressCO.code only when it is non-empty.
     */
    private String refuseCode = "";//审核地址code

    @BindView(R.id.ll_checking_refuse)
    LinearLayout llCheckingRefuse;
    @BindView(R.id.tv_reason)
    TextView tvReason; // 拒绝原因

    @BindView(R.id.tv_account)
    TextView tvAccount; // 一品一码
    /**
     * Read from the launch extra; when false, leaving the screen clears the login, and
     * CheckingActivity receives 0 instead of 1.
     */
    private boolean isAdd = false;

    private int type = 0;
    /**
     * Last measured height of the window hidden by the keyboard, written by the layout listener.
     */
    private int oldDiff = 0;  // 键盘弹起后的偏移值

    /**
     * Starts without extras, so isAdd reads as false and storeCode as null.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, PostActivity.class);
        context.startActivity(intent);
    }

    public static void startSelf(Context context, boolean isAdd, String storeCode) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("storeCode", storeCode);
        context.startActivity(intent);
    }

    /**
     * Back never closes the screen directly: super is not called, and only confirming the warning
     * dialog finishes, first clearing the login and reopening LoginActivity when isAdd is false.
     */
    @Override
    public void onBackPressed() {
        DialogHelper.showPostWarning(this, false, new DialogHelper.Callback() {
            @Override
            public void callback() {
                if(!isAdd) {
                    UserInfoHelper.clear(PostActivity.this);
                    LoginActivity.startSelf(PostActivity.this);
                }
                finish();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected void init() {

        // Registers the layout listener that hides the submit button while the keyboard is up.
        listenKeyboardVisible();

        pageTitle.setText("提交资料");

        isAdd = getIntent().getBooleanExtra("isAdd", false);

        // The title-bar back button repeats the confirm-then-leave logic of onBackPressed.
        back.setOnClickListener((View.OnClickListener) view -> {
            DialogHelper.showPostWarning(PostActivity.this, false, new DialogHelper.Callback() {
                @Override
                public void callback() {
                    if(!isAdd) {
                        UserInfoHelper.clear(PostActivity.this);
                        LoginActivity.startSelf(PostActivity.this);
                    }
                    finish();
                }
            });
        });

        // Any edit to the name or to the detailed address re-evaluates whether submit can be
        // enabled.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });

        // The presenter is attached before any request, and its results come back through the
        // PostContract.View methods below.
        mPresenter = new PostPresenter();
        mPresenter.attachView(this);

        // The adapter receives the current imageList object; because onActivityResult replaces
        // that field, setImageAdapter hands the new list over through update.
        imageAdapter = new ImageAdapter(this, imageList, R.layout.item_image);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setItemClickListener(new ImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Previews only real photos; the placeholder has an empty path and is dropped, and
                // because it sits last, the tapped position still matches the filtered list.
                List<LocalMedia> selectList = new ArrayList<>();
                if (imageList.size() > 0) {
                    selectList.addAll(imageList.stream()
                            .filter(tmp -> !TextUtils.isEmpty(tmp.getPath())).collect(Collectors.toList()));
                }

                PictureSelector.create(PostActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)//预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }

            @Override
            public void onItemAddClick() {
                showBottomDialog();
            }

            @Override
            public void onItemDelClick(List<LocalMedia> list, int position) {

                // The bounds check is needed because mainImageList holds keys only after a submit
                // or a restored photoUrl, so it can be shorter than the grid; uploadFilesAction
                // rebuilds it on submit anyway.
                if (position < mainImageList.size()) {
                    mainImageList.remove(position);
                }

                checkData();

            }
        });

        // With login step 40 and review status 3, the refusal panel is shown and the earlier
        // photos and name are put back; in any other state the stored address is cleared before
        // initData reads it.
        if(UserInfoHelper.getLoginInfo().getStepNum() == 40 && UserInfoHelper.getLoginInfo().getReviewStatus() == 3) {
            llCheckingRefuse.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(UserInfoHelper.getLoginInfo().getPhotoUrl())) {
                // photoUrl is a comma-separated list of keys, each becoming a LocalMedia with that
                // key as its path. Example: "a.jpg,b.jpg" gives two grid entries and mainImageList
                // ["a.jpg", "b.jpg"]; getQiNiuToken later adds the domain to those paths.
                list = Arrays.asList(UserInfoHelper.getLoginInfo().getPhotoUrl().split(","));
            }
            for (String url : list) {
                LocalMedia localMedia1 = new LocalMedia();
                localMedia1.setPath(url);
                imageList.add(localMedia1);
            }
            mainImageList.clear();
            mainImageList.addAll(list);

            etTitle.setText(UserInfoHelper.getLoginInfo().getName());
        } else {
            llCheckingRefuse.setVisibility(View.GONE);

            UserInfoHelper.clearAddress(this);
        }

        // Appends the add placeholder and refreshes the grid and the button state.
        setImageAdapter();

        llAddress.setOnClickListener(v -> {

            SoftInputUtil.hideSoftInput(PostActivity.this, pageTitle);

            // options1, option2 and options3 index provinceItems, cityItems and areaItems in turn;
            // options3 is ignored when the chosen city has no districts.
            OnOptionsSelectListener listener = (options1, option2, options3, v1) -> {
                //返回的分别是三个级别的选中位置
                List<CitySelectBean> areaItem = areaItems.get(options1).get(option2);
                String city = provinceItems.get(options1).getText() + cityItems.get(options1).get(option2).getText();
                // A city can have no districts. The district name is then left out, and areaCode
                // is cleared.
                if (areaItem != null && !areaItem.isEmpty()) {
                    city = city + areaItems.get(options1).get(option2).get(options3).getText();
                }

                provincePos = options1;
                cityPos = option2;
                areaPos = options3;
                // Codes are turned into strings with + "" so they fit the String fields of the
                // address.
                provinceCode = provinceItems.get(options1).getCode() + "";
                cityCode = cityItems.get(options1).get(option2).getCode() + "";
                if (areaItem != null && !areaItem.isEmpty()) {
                    areaCode = areaItems.get(options1).get(option2).get(options3).getCode() + "";
                } else {
                    areaCode = null;
                }

                // Activated marks the text as a real choice rather than the prompt, and checkData
                // now sees a region instead of the prompt string.
                cityTV.setActivated(true);
                cityTV.setText(city);
                checkData();
            };

            //条件选择器初始化
            OptionsPickerView customerOption = new OptionsPickerBuilder(PostActivity.this, listener)
                    .setTitleText("请选择所在地区")
                    .setContentTextSize(20)
                    .setDividerColor(mResources.getColor(R.color._333333))
                    .setSelectOptions(provincePos, cityPos, areaPos)
                    .setBgColor(mResources.getColor(R.color.defaultColor))
                    .setTitleBgColor(mResources.getColor(R.color._F1F1F1))
                    .setTitleColor(mResources.getColor(R.color._333333))
                    .setCancelColor(mResources.getColor(R.color._999999))
                    .setSubmitColor(mResources.getColor(R.color._A7C151))
                    .setTextColorCenter(mResources.getColor(R.color._333333))
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false)
                    .setOutSideColor(0x00000000) //设置外部遮罩颜色
                    .build();
            customerOption.setPicker(provinceItems, cityItems, areaItems);
            customerOption.show();

        });

        // The loading dialog opened here is closed by initData once the region list arrives, or by
        // onError.
        showLoading();
        mPresenter.getAddList();
        mPresenter.getQiNiuToken();

        // 一品一码
        if(UserInfoHelper.getMerchantInfo() != null) {
            if(UserInfoHelper.getMerchantInfo().getOneByOne() == 1) {
                tvAccount.setVisibility(View.VISIBLE);
            } else {
                tvAccount.setVisibility(View.GONE);
            }
        } else {
            tvAccount.setVisibility(View.GONE);
        }
    }


    /**
     * Runs after getAddList has filled the region lists, because getInitPos and the label below
     * index them. A saved address restores codes, positions, the region label, the detailed
     * address and the refusal reason, and enables submit; without one, the prompt text is shown,
     * which checkData treats as no choice.
     */
    public void initData() {

        PostReqBean.AddressCO address = UserInfoHelper.getUserDataAddress();
        if (address != null) {
            provinceCode = UserInfoHelper.getUserDataAddress().provinceCode;
            cityCode = UserInfoHelper.getUserDataAddress().cityCode;
            areaCode = UserInfoHelper.getUserDataAddress().districtCode;
            refuseCode = UserInfoHelper.getUserDataAddress().code;

            getInitPos();

            String city = provinceItems.get(provincePos).getText() + cityItems.get(provincePos).get(cityPos).getText();
            // The district name is added only when there is a district code and a non-empty
            // district list, the same rule the picker applies.
            if (!TextUtils.isEmpty(areaCode) && areaItems.get(provincePos).get(cityPos).size() > 0) {
                city = city + areaItems.get(provincePos).get(cityPos).get(areaPos).getText();
            }
            cityTV.setText(city);
            cityTV.setActivated(true);

            etAddress.setText(address.address);

            tvBtnPost.setEnabled(true);

            tvReason.setText(UserInfoHelper.getLoginInfo().getReviewInfo());
        } else {
            cityTV.setActivated(false);
            cityTV.setText("请选择所在地区");
        }

        hideLoading();

        // The submit handler is attached here, so submit does nothing until the region list has
        // loaded; confirming the warning starts the upload chain.
        tvBtnPost.setOnClickListener((View.OnClickListener) view -> {
            DialogHelper.showPostWarning(PostActivity.this, true, new DialogHelper.Callback() {
                @Override
                public void callback() {
                    showLoading();
                    uploadFilesAction();
                }
            });
        });
    }

    /**
     * Checks in order and stops at the first failure: name, detailed address, more than one grid
     * entry, then a region other than the prompt text.
     */
    private void checkData() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            tvBtnPost.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            tvBtnPost.setEnabled(false);
            return;
        }

        // A size of 1 is the placeholder alone, meaning no photo has been chosen; ten photos carry
        // no placeholder and still pass.
        if (imageList.size() <= 1) {
            tvBtnPost.setEnabled(false);
            return;
        }

        if(TextUtils.equals(cityTV.getText().toString(), "请选择所在地区")) {
            tvBtnPost.setEnabled(false);
            return;
        }

        tvBtnPost.setEnabled(true);
    }

    /**
     * Any presenter failure closes the loading dialog and shows a generic network message.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        ToastUtil.showToast("网络异常，请稍后重试");
    }

    @Override
    public void getAddList(AddRes addRes) {
        // The lists are built only once, so a repeated response cannot duplicate provinces;
        // initData still runs every time.
        if (provinceItems.isEmpty()) {
            for (AddRes.ChildItem item : addRes.data) {
                CitySelectBean city1 = new CitySelectBean();
                city1.setCode(item.value);
                city1.setText(item.name);
                provinceItems.add(city1);

                // item1 collects this province's cities and item2 their district lists, added in
                // the same order so the indexes line up.
                List<CitySelectBean> item1 = new ArrayList<CitySelectBean>();
                List<List<CitySelectBean>> item2 = new ArrayList<>();

                for (AddRes.ChildItem cityItem : item.childList) {
                    CitySelectBean city2 = new CitySelectBean();
                    city2.setText(cityItem.name);
                    city2.setCode(cityItem.value);
                    item1.add(city2);

                    List<CitySelectBean> item3 = new ArrayList<>();

                    for (AddRes.ChildItem areaItem : cityItem.childList) {
                        CitySelectBean city3 = new CitySelectBean();
                        city3.setText(areaItem.name);
                        city3.setCode(areaItem.value);
                        item3.add(city3);
                    }
                    item2.add(item3);
                }
                cityItems.add(item1);
                areaItems.add(item2);
            }
        }
        initData();
    }

    /**
     * Adds the placeholder only while there are fewer than ten entries, so a full grid of ten has
     * no add tile. Example: after picking 3 photos the list is 3 photos plus the placeholder, size
     * 4.
     */
    private void setImageAdapter() {
        if (imageList.size() == 0 || imageList.size() < 10) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("");
            imageList.add(imageList.size(), localMedia);
        }

        // update receives the list object because onActivityResult may have replaced imageList.
        imageAdapter.update(imageList, true);

        checkData();
    }

    /**
     * Opens the gallery for up to ten images with the current photos preselected and the
     * placeholder left out; compression is on because uploadFilesAction reads getCompressPath. The
     * result returns to onActivityResult with code 188.
     */
    private void jumpToPhotoSelector() {
        List<LocalMedia> selectList = new ArrayList<>();
        if (imageList.size() > 0) {
            if (TextUtils.isEmpty(imageList.get(imageList.size() - 1).getPath())) {
                // subList is a view over imageList, not a copy.
                selectList = imageList.subList(0, imageList.size() - 1);
            } else {
                selectList.addAll(imageList);
            }
        }

        PictureSelector.create(PostActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(10)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(false)
                .compress(true)
                .isCamera(false)
                .selectionMedia(selectList)
                .forResult(188);

    }

    /**
     * Uses the same preselection as the gallery path, but opens the camera and returns with code
     * 909.
     */
    private void jumpToTakePhotoSelector() {
        List<LocalMedia> selectList = new ArrayList<>();
        if (imageList.size() > 0) {
            if (TextUtils.isEmpty(imageList.get(imageList.size() - 1).getPath())) {
                selectList = imageList.subList(0, imageList.size() - 1);
            } else {
                selectList.addAll(imageList);
            }
        }

        PictureSelector.create(PostActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .compress(true)
                .selectionMedia(selectList)
                .forResult(909);

    }

    /**
     * Runs once camera and storage access are granted; the explanation popup shown before the
     * request is closed in both the granted and the denied handlers.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void toTakePhoto() {
        DialogHelper.dismissPermissionDescriptionPop();
        jumpToTakePhotoSelector();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void cameraDenied() {
        DialogHelper.dismissPermissionDescriptionPop();
        ToastUtil.showToast("需要申请相机权限");
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void toSelectPhoto() {
        DialogHelper.dismissPermissionDescriptionPop();
        jumpToPhotoSelector();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void storageDenied() {
        DialogHelper.dismissPermissionDescriptionPop();
        ToastUtil.showToast("需要读写权限");
    }

    /**
     * Hands the result to PostActivityPermissionsDispatcher so that the matching granted or denied
     * method above is called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PostActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both codes replace imageList with the picker's full result, which includes the preselected
     * photos, and then re-add the placeholder; a cancelled pick leaves the list as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    imageList = PictureSelector.obtainMultipleResult(data);
                    setImageAdapter();
                    break;
                case 909:
                    // 拍照结果回调
                    imageList = PictureSelector.obtainMultipleResult(data);

                    setImageAdapter();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Called once per uploaded photo with its key, and posts only when the keys catch up with the
     * photos. With a placeholder, the key count must equal imageList.size() - 1 (3 photos give
     * size 4, so it posts on the third key); with ten photos and no placeholder, it posts at ten
     * keys. Kept remote keys added by uploadFilesAction count toward the total.
     */
    @Override
    public void uploadFile(QiNiuImgRes qiNiuImgRes) {
        mainImageList.add(qiNiuImgRes.key);

        if (!(mainImageList.size() < 10 && mainImageList.size() == imageList.size() - 1 && imageList.size() != 10) &&
                !(mainImageList.size() == 10 && imageList.size() == 10)) return;

        PostReqBean postReqBean =
                new PostReqBean();

        // These checks repeat checkData with messages, since the fields can change while uploads
        // are running.
        String name = etTitle.getText().toString();
        if(TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入门店名称");
            return;
        }
        postReqBean.name = name;

        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }

        if(TextUtils.equals(cityTV.getText().toString(), "请选择所在地区")) {
            ToastUtil.showToast("请选择所在地区");
            return;
        }

        if(imageList.size() <= 1) {
            ToastUtil.showToast("请选择门脸照");
            return;
        }

        // Keys appear with the kept remote keys first, then uploaded keys in the order their
        // uploads finished.
        postReqBean.photoUrl = mainImageList.stream()
                .map(String::valueOf)
                .collect(Collectors.joining(","));
        postReqBean.code = UserInfoHelper.getLoginInfo().getCode();

        PostReqBean.AddressCO addressCO = new PostReqBean.AddressCO();
        addressCO.provinceCode = provinceCode;
        addressCO.cityCode = cityCode;
        addressCO.districtCode = areaCode;
        addressCO.address = address;
        if (!TextUtils.isEmpty(refuseCode)) {
            addressCO.code = refuseCode;
        }

        postReqBean.addressCO = addressCO;

        postReqBean.telNumber = AppUtil.getUniqueId(this);

        // storeCode is null when the screen was started through the one-argument startSelf.
        postReqBean.storeCode = getIntent().getStringExtra("storeCode");

        mPresenter.postData(postReqBean);
    }

    /**
     * Applies to every non-empty path in the grid when the token arrives; init adds the restored
     * photoUrl keys before asking for the token, so those gain the domain, and the "http" test in
     * uploadFilesAction keys off this prefixed form.
     */
    @Override
    public void getQiNiuToken(QiNiuRes qiNiuRes) {
        this.qiNiuRes = qiNiuRes;
        //拼接url前缀
        for(LocalMedia media : imageList) {
            if(!TextUtils.isEmpty(media.getPath())) {
                media.setPath(this.qiNiuRes.domain + media.getPath());
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * On success, closes the loading dialog and opens CheckingActivity with 1 when adding or 0
     * otherwise, plus the returned store code.
     */
    @Override
    public void postRes(PostResBean postResBean) {
        hideLoading();

        ToastUtil.showToast("提交成功");
        CheckingActivity.startSelf(this, isAdd ? 1 : 0, postResBean.storeCode);

        finish();

    }

    /**
     * Splits the real photos by path: paths containing "http" count as already uploaded and keep
     * only their last path segment as the key, and the rest are uploaded one request each.
     * Requests go out in a loop without waiting, and uploadFile posts when all keys are in; with
     * nothing to upload, the form is posted here directly.
     */
    private void uploadFilesAction() {

        //去掉末尾的添加占位项
        List<LocalMedia> selectList = new ArrayList<>();
        if (imageList.size() > 0) {
            if (TextUtils.isEmpty(imageList.get(imageList.size() - 1).getPath())) {
                selectList = imageList.subList(0, imageList.size() - 1);
            } else {
                selectList.addAll(imageList);
            }
        }
        List<LocalMedia> needUploadList = selectList.stream()
                .filter(tmp -> !TextUtils.isEmpty(tmp.getPath()) && !tmp.getPath().contains("http")).collect(Collectors.toList());

        List<LocalMedia> needNoUploadList = selectList.stream()
                .filter(tmp -> !TextUtils.isEmpty(tmp.getPath()) && tmp.getPath().contains("http")).collect(Collectors.toList());

        // Starting fresh stops a repeated submit from piling up keys left by an earlier attempt.
        mainImageList.clear();
        if (needNoUploadList.size() > 0) {
            for (LocalMedia media : needNoUploadList) {
                // Example: a path ending in "/dir/a.jpg" gives the key "a.jpg".
                mainImageList.add(getFileExtension(media.getPath()));
            }
        }

        if (needUploadList.size() > 0) {
            for (LocalMedia media : needUploadList) {
                Map<String, String> params = new HashMap<>();
                params.put("token", qiNiuRes.token);

                // Uploads the compressed file rather than the original path.
                File imgFile = new File(media.getCompressPath());
                String imgName = imgFile.getName();
                // The new name is the current millis, a random number from 100 to 999 and the
                // original extension; millis 1234 and random 567 with "x.png" give "1234567.png".
                String newName = "" + System.currentTimeMillis() + ((int) (Math.random() * 900) + 100) + "" + imgName.substring(imgName.lastIndexOf("."));

                // The file goes as form field "file" under the new name, and the name is also sent
                // as its own body for the presenter.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", newName, RequestBody.create(MediaType.parse("image/jpg"), imgFile));

                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newName);

                mPresenter.uploadFile(params, part, requestFile);
            }
        } else {
            // Same checks and request as in uploadFile, used when every photo is already uploaded.
            PostReqBean postReqBean =
                    new PostReqBean();

            String name = etTitle.getText().toString();
            if(TextUtils.isEmpty(name)) {
                ToastUtil.showToast("请输入门店名称");
                return;
            }
            postReqBean.name = name;

            String address = etAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                ToastUtil.showToast("请输入详细地址");
                return;
            }

            if(TextUtils.equals(cityTV.getText().toString(), "请选择所在地区")) {
                ToastUtil.showToast("请选择所在地区");
                return;
            }

            if(imageList.size() <= 1) {
                ToastUtil.showToast("请选择门头照片");
                return;
            }

            postReqBean.photoUrl = mainImageList.stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining(","));
            postReqBean.code = UserInfoHelper.getLoginInfo().getCode();

            PostReqBean.AddressCO addressCO = new PostReqBean.AddressCO();
            addressCO.provinceCode = provinceCode;
            addressCO.cityCode = cityCode;
            addressCO.districtCode = areaCode;
            addressCO.address = address;
            if (!TextUtils.isEmpty(refuseCode)) {
                addressCO.code = refuseCode;
            }

            postReqBean.addressCO = addressCO;

            postReqBean.telNumber = AppUtil.getUniqueId(this);

            postReqBean.storeCode = getIntent().getStringExtra("storeCode");


            mPresenter.postData(postReqBean);
        }
    }

    @Override
    public void showLoading() {
        IOSLoadingDialog.getInstance().showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        IOSLoadingDialog.getInstance().hideDialog();
    }

    /**
     * 显示底部选择图片弹窗
     */
    private void showBottomDialog() {

        // The sheet is built once and reused, so the gallery option's visibility comes from the
        // login's isUploadAlbum flag at first build only.
        if (bottomSheetDialog == null) {
            View dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_picker, null, false);

            TextView tvCamera = dialogView.findViewById(R.id.tv_camera);
            TextView tvFly = dialogView.findViewById(R.id.tv_grally);
            TextView tvCancle = dialogView.findViewById(R.id.tv_cancel);

            tvFly.setVisibility(UserInfoHelper.getLoginInfo().getIsUploadAlbum() == 1 ? View.VISIBLE : View.GONE);

            tvCancle.setOnClickListener(v -> {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            });

            // Shows the permission explanation, then lets the dispatcher check: toTakePhoto runs
            // at once if access is already granted, otherwise after the grant. The sheet is closed
            // either way.
            tvCamera.setOnClickListener(v -> {
                //检查权限
                DialogHelper.showPermissionDescriptionPop(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                PostActivityPermissionsDispatcher.toTakePhotoWithCheck(PostActivity.this);
                bottomSheetDialog.dismiss();
            });

            tvFly.setOnClickListener(view -> {
                DialogHelper.showPermissionDescriptionPop(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                PostActivityPermissionsDispatcher.toSelectPhotoWithCheck(PostActivity.this);
                bottomSheetDialog.dismiss();
            });

            bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            bottomSheetDialog.setContentView(dialogView);
        }
        bottomSheetDialog.show();
    }

    /**
     * Maps saved codes back to picker positions. An empty code gives 0; otherwise the last match
     * wins, and the city and district searches scan the lists of every province but keep only the
     * inner index. With no match the old position stays.
     */
    private void getInitPos() {
        if (TextUtils.isEmpty(provinceCode)) {
            provincePos = 0;
        } else {
            for (int i = 0; i < provinceItems.size(); i++) {
                if (provinceItems.get(i).getCode().equals(provinceCode)) {
                    provincePos = i;
                }
            }
        }

        if (TextUtils.isEmpty(cityCode)) {
            cityPos = 0;
        } else {
            for (int i = 0; i < cityItems.size(); i++) {
                List<CitySelectBean> list = cityItems.get(i);
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getCode().equals(cityCode)) {
                        cityPos = j;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(areaCode)) {
            areaPos = 0;
        } else {
            for (int i = 0; i < areaItems.size(); i++) {
                List<List<CitySelectBean>> list = areaItems.get(i);
                for (int j = 0; j < list.size(); j++) {
                    List<CitySelectBean> list1 = list.get(j);
                    for (int k = 0; k < list1.size(); k++) {
                        if (list1.get(k).getCode().equals(areaCode)) {
                            areaPos = k;
                        }
                    }
                }
            }
        }
    }

    /**
     * 键盘弹起时
     */
    private void listenKeyboardVisible() {
        // Covered height is the root height minus the visible frame, and more than 400 px counts
        // as keyboard shown. Example: root 2000, visible 1200 gives 800, so submit is hidden; once
        // it drops back, the button returns after 300 ms.
        View activityRoot = getWindow().getDecorView();
        if (activityRoot == null) {
            return;
        }

        mainContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                // 获取当前可视区域
                activityRoot.getWindowVisibleDisplayFrame(r);
                // 获取 root view 被键盘遮挡的高度
                int rootInvisibleHeight = activityRoot.getRootView().getHeight() - r.height();
                // 记录是否被键盘遮挡
                boolean lastCovered = rootInvisibleHeight > 400;

                if (rootInvisibleHeight != oldDiff) {
                    oldDiff = rootInvisibleHeight;
                }

                if (lastCovered) {
                    // 键盘弹起
                    tvBtnPost.setVisibility(View.GONE);
                } else {
                    mainContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvBtnPost.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * 获取path中的文件名(含后缀)
     */
    public static String getFileExtension(String path) {
        // Returns the last segment of path, split on / or \, with its dotted parts rejoined:
        // "dir/a.b.jpg" gives "a.b.jpg", and a name without a dot comes back unchanged.
        // uploadFilesAction uses it to turn a stored photo address back into its key.
        String[] fileNames = path.split("[\\\\/]");
        String lastName = "";
        if (fileNames != null) {
            String fileName = fileNames[fileNames.length - 1];
            String[] fileExtensionNames = fileName.split("\\.");
            if (fileExtensionNames == null || fileExtensionNames.length <= 1) {
                lastName = fileName;
            } else {
                int length = fileExtensionNames.length;
                for (int i = 0; i < length; i++) {
                    if (i < fileExtensionNames.length - 1) {
                        lastName += fileExtensionNames[i];
                        if (i < length - 2) {
                            lastName += ".";
                        }
                    }
                }
                lastName = lastName + "." + fileExtensionNames[length - 1];
            }
        }
        return lastName;
    }
}
