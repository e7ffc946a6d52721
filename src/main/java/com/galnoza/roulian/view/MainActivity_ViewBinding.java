/*
 * Wires MainActivity's views and clicks. The constructor looks up carCount, viewZheGai and the
 * five tab buttons in source, stores them in the activity's fields and attaches debouncing
 * listeners that forward each tap to clickEvent. Each clicked view is also kept in a private field
 * so unbind can detach its listener later. unbind clears the activity fields and the listeners and
 * works only once; a second call throws IllegalStateException.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view2131231158;
    private View view2131231268;
    private View view2131231327;
    private View view2131231402;
    private View view2131230910;
    private View view2131231872;

    /**
     * Uses the window's decor view as source, so the activity's layout must already be set when
     * this runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.carCount = Utils.findRequiredViewAsType(source, R.id.carCount, "field 'carCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewZheGai, "field 'viewZheGai' and method 'clickEvent'");
        target.viewZheGai = view;
        view2131231872 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so
        // a fast double tap can't call clickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeBtn, "method 'clickEvent'");
        view2131231158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.listBtn, "method 'clickEvent'");
        view2131231268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.carBtn, "method 'clickEvent'");
        view2131230910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderBtn, "method 'clickEvent'");
        view2131231402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mineBtn, "method 'clickEvent'");
        view2131231327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // btns keeps the order home, category, cart, order, mine, matching the s_ indices that
        // clickBomBtn uses to activate one button; required lookups throw when a view is absent.
        target.btns = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.homeBtn, "field 'btns'"), Utils.findRequiredView(source, R.id.listBtn, "field 'btns'"), Utils.findRequiredView(source, R.id.carBtn, "field 'btns'"), Utils.findRequiredView(source, R.id.orderBtn, "field 'btns'"), Utils.findRequiredView(source, R.id.mineBtn, "field 'btns'")
        );
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call fails at the check above instead
        // of touching views again.
        this.target = null;

        target.carCount = null;
        target.viewZheGai = null;
        target.btns = null;

        view2131231872.setOnClickListener(null);
        view2131231872 = null;
        view2131231158.setOnClickListener(null);
        view2131231158 = null;
        view2131231268.setOnClickListener(null);
        view2131231268 = null;
        view2131230910.setOnClickListener(null);
        view2131230910 = null;
        view2131231402.setOnClickListener(null);
        view2131231402 = null;
        view2131231327.setOnClickListener(null);
        view2131231327 = null;
    }
}
