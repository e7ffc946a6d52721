/*
 * Base for presenter-backed fragments. onCreateView inflates layoutId(), binds ButterKnife fields
 * and prepares shared helpers, then calls init(), so subclasses can use bound views, mResources
 * and dp1 inside init. The BaseView loading calls go to the shared LoadingDialogManager dialog.
 */
package com.galnoza.roulian.view.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.utils.DensityUtil;
import com.galnoza.roulian.widget.LoadingDialog.LoadingDialogManager;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected T mPresenter;
    protected Transformation<Bitmap> transformCircle;
    protected Resources mResources;
    /**
     * Pixel size of one dp, set in onCreateView; multiply it for other sizes, e.g. at 3 px per dp,
     * 12dp is 36 px.
     */
    protected int dp1;
    public boolean isShow=false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterView(inflater, container);
        ButterKnife.bind(this, view);

        // Circular crop that subclasses can pass to Glide image loads.
        transformCircle = new MultiTransformation(new CropCircleTransformation());
        mResources = getResources();
        dp1 = DensityUtil.dip2px(getContext(),1);
        init();
        return view;
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container; subclasses may override this for custom inflation.
     */
    protected View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(layoutId(), container, false);
    }


    @Override
    public void showLoading() {
        LoadingDialogManager.getLoadingDialog().showDialog(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    @Override
    public void onError(Throwable e) {

        // An error here only dismisses the loading dialog; any message to the user must come from
        // overriding subclasses.
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    protected abstract int layoutId();
    protected abstract void init();
}
