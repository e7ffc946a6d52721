/*
 * Gives the app's activities one startup order: content view, view binding, resources, a 1dp pixel
 * size, a circle-crop Glide transformation, registration in AtyContainer, and then the subclass's
 * init(). onDestroy reverses the registration and detaches any presenter. The BaseView loading
 * callbacks all drive one shared loading dialog.
 */
package com.galnoza.roulian.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.galnoza.roulian.base.AtyContainer;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.utils.DensityUtil;
import com.galnoza.roulian.widget.LoadingDialog.LoadingDialogManager;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Base activity: sets layoutId() as content, binds views, prepares shared helpers, then calls
 * init(). Subclasses can rely on all of these inside init() and after super.onCreate().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Never assigned here; a subclass sets it, and onDestroy detaches it only when it is non-null.
     */
    protected P mPresenter;
    protected Resources mResources;
    protected int dp1;
    /**
     * Built once per activity so image loads can share one circle-crop instance.
     */
    protected Transformation<Bitmap> transformCircle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which finds the required ids in this layout and
        // throws if one is missing.
        setContentView(layoutId());
        ButterKnife.bind(this);

        mResources = getResources();
        dp1 = DensityUtil.dip2px(this, 1);
        transformCircle = new MultiTransformation(new CropCircleTransformation());
        // Registered before init(), so AtyContainer already lists this activity while init() runs.
        AtyContainer.addActivity(this);
        init();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        AtyContainer.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getLoadingDialog().showDialog(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    @Override
    public void onError(Throwable e) {
        // An error only closes the dialog here; a subclass must override this to show anything to
        // the user.
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    protected abstract int layoutId();

    protected abstract void init();
}
