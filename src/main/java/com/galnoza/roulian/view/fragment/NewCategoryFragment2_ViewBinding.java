/*
 * Connects NewCategoryFragment2's bound fields and click handler to views found under a layout
 * root, and releases them again. The constructor looks up each required view by id and assigns it
 * to the target. It also wires three views to clickEvent through debouncing listeners and keeps
 * references to those views in fields. unbind clears the target's fields and detaches those
 * listeners, and it may succeed only once per binding.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewCategoryFragment2_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, and a null value marks the binding as already released.
     */
    private NewCategoryFragment2 target;
    private View view7f080346;
    private View view7f080270;
    private View view7f08040a;

    public NewCategoryFragment2_ViewBinding(NewCategoryFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
        target.recyclerViewRightTop = Utils.findRequiredViewAsType(source, R.id.recyclerViewRightTop, "field 'recyclerViewRightTop'", RecyclerView.class);
        target.recyclerViewRightTop2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewRightTop2, "field 'recyclerViewRightTop2'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.defaultP = Utils.findRequiredViewAsType(source, R.id.defaultP, "field 'defaultP'", LinearLayout.class);
        target.linRef = Utils.findRequiredViewAsType(source, R.id.lin_ref, "field 'linRef'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // moreSecondCategory is both a bound field and a click source, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.moreSecondCategory, "field 'moreSecondCategory' and method 'clickEvent'");
        target.moreSecondCategory = view;
        view7f080270 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before it
        // forwards a click to clickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
        view7f08040a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchBg, "method 'clickEvent'");
        view7f080346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewCategoryFragment2 target = this.target;
        // A second call to unbind throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewLeft = null;
        target.recyclerViewRightTop = null;
        target.recyclerViewRightTop2 = null;
        target.refreshLayout = null;
        target.defaultP = null;
        target.linRef = null;
        target.recyclerView = null;
        target.tv_empty = null;
        target.moreSecondCategory = null;

        // The listeners are removed so these views no longer refer back to the fragment.
        view7f080270.setOnClickListener(null);
        view7f080270 = null;
        view7f08040a.setOnClickListener(null);
        view7f08040a = null;
        view7f080346.setOnClickListener(null);
        view7f080346 = null;
    }
}
