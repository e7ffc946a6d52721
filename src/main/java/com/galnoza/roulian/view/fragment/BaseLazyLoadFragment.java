/*
 * Does the same setup as BaseFragment and adds lazy loading: onLazyLoad runs once per created
 * view, only when the view is ready and the fragment is marked visible. Two calls can trigger it,
 * onCreateView after init and setUserVisibleHint(true), and whichever comes second fires the load.
 * onDestroyView resets the flags so that a recreated view loads again.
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

public abstract class BaseLazyLoadFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected T mPresenter;
    protected Transformation<Bitmap> transformCircle;
    protected Resources mResources;
    protected int dp1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterView(inflater, container);
        ButterKnife.bind(this, view);

        transformCircle = new MultiTransformation(new CropCircleTransformation());
        mResources = getResources();
        dp1 = DensityUtil.dip2px(getContext(),1);
        init();

        // Marked ready only after init(), so onLazyLoad can rely on bound views and on the
        // subclass's setup.
        mIsPrepare = true;
        startLoad();

        return view;
    }

    boolean mIsPrepare = false;        // 当前视图是否准备就绪. 在初始化后改成 true
    boolean mIsVisible = false;        // 当前用户视角下是否可见？
    boolean mIsFirstLoad = true;       // 是否第一次加载？ 这里用来做懒加载

    // 开始加载数据,懒加载
    private void startLoad() {
        // Example: a pager page gets hint true before its view exists, so startLoad does nothing
        // then, and the call from onCreateView performs the load. Later hint changes do not
        // reload, because mIsFirstLoad is then false.
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            onLazyLoad();
            // The flag is cleared only after onLazyLoad returns, so if onLazyLoad throws, the next
            // trigger tries again.
            mIsFirstLoad = false;
        }
    }

    // 数据懒加载
    public abstract void onLazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming hidden only clears the visibility flag; data that was already loaded stays in
        // place.
        if (isVisibleToUser) {
            mIsVisible = true;
            startLoad();
        } else {
            mIsVisible = false;
        }
        // startLoad runs before super, so during onLazyLoad getUserVisibleHint() still returns the
        // previous value.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Reset so a recreated view loads again, not staying empty. The visibility hint outlives
        // the view, so mIsVisible keeps it.
        mIsFirstLoad = true;
        mIsPrepare = false;
        // mIsVisible stays true only if the fragment's own hint still says visible.
        mIsVisible = mIsVisible && getUserVisibleHint();
        super.onDestroyView();
    }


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

        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    protected abstract int layoutId();
    protected abstract void init();
}
