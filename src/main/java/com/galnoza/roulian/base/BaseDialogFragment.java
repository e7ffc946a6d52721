/*
 * Base dialog fragment that inflates a subclass layout, then sizes, positions and animates its
 * window each time it starts. Subclasses supply the layout id, prepare views in initView and bind
 * listeners in onClick, both run once the view exists. They may also set gravity, animation style
 * and size through the setters before the dialog starts. A presenter held in mPresenter is
 * detached on destroy, and showProgress and hideProgress drive a shared loading dialog.
 */
package com.galnoza.roulian.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.galnoza.roulian.R;
import com.galnoza.roulian.utils.CommonUtils;
import com.galnoza.roulian.widget.LoadingDialog.LoadingDialogManager;

import java.util.Objects;

public abstract class BaseDialogFragment<T extends BasePresenter> extends AppCompatDialogFragment
        implements BaseView {

    protected T mPresenter;
    protected Context mContext;
    private int styleAnim = R.style.Default_Anim;
    private int gravity = Gravity.CENTER;
    /**
     * Zero means unset: onStart replaces a zero width with 90% of the screen width and a zero
     * height with WRAP_CONTENT, then keeps those values in these fields.
     */
    private int width, height;

    protected abstract void onClick();

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected void setConfiguration(int gravity,
                                    int styleAnim, int width, int height) {
        this.gravity = gravity;
        this.styleAnim = styleAnim;
        this.width = width;
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setStyleAnim(int styleAnim) {
        this.styleAnim = styleAnim;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Runs on every start, so values set through the setters take effect at the next start; throws
     * NullPointerException when there is no dialog window.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        params.windowAnimations = styleAnim;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: on a 1080-pixel-wide screen, 1080 * 0.9 = 972.0, cast to 972; it is stored in
        // the field, so later starts reuse 972.
        if (width == 0) {
            width = (int) (CommonUtils.getScreenWidth(mContext) * 0.9);
        }
        if (height == 0) {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // setLayout runs after setAttributes and overrides the WRAP_CONTENT width and height
        // written into params above.
        window.setLayout(width, height);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * initView runs before onClick so listeners can be attached to views that initView has already
     * prepared.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        onClick();
    }

    public void showTip(String tag) {
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    public void showProgress() {
        LoadingDialogManager.getLoadingDialog().showDialog(requireActivity());
    }

    public void hideProgress() {
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    /**
     * Detaches the presenter before the superclass teardown; skipped when no presenter was set.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }
}
