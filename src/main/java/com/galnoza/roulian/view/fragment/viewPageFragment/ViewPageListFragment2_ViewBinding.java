/*
 * Binds views of a ViewPageListFragment2 to its fields and sends clicks on five views to its
 * clickEvent method; unbind undoes both. The constructor looks up each view by id in source and
 * fails with an exception naming the field when a view is missing or of the wrong class. The view
 * to view5 fields keep the clickable views so unbind can detach their listeners.
 */
package com.galnoza.roulian.view.fragment.viewPageFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.galnoza.roulian.widget.CustomRecyclerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ViewPageListFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind detects a second call by finding it null.
     */
    private ViewPageListFragment2 target;

    /**
     * The five clickable views, held only so unbind can clear their listeners.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public ViewPageListFragment2_ViewBinding(final ViewPageListFragment2 target, View source) {
        this.target = target;

        target.recyclerViewRightTop = Utils.findRequiredViewAsType(source, R.id.recyclerViewRightTop, "field 'recyclerViewRightTop'", CustomRecyclerView.class);
        target.recyclerViewRightTop2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewRightTop2, "field 'recyclerViewRightTop2'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.defaultP = Utils.findRequiredViewAsType(source, R.id.defaultP, "field 'defaultP'", LinearLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);

        // moreSecondCategory and huiDaoDingBu are stored on the target and also get a listener;
        // dianJiShouQi, viewDianJiShouQi and turnHome only get the listener.
        View view7 = Utils.findRequiredView(source, R.id.moreSecondCategory, "field 'moreSecondCategory' and method 'clickEvent'");
        target.moreSecondCategory = Utils.castView(view7, R.id.moreSecondCategory, "field 'moreSecondCategory'", ImageView.class);
        view = view7;
        // DebouncingOnClickListener ignores a click that comes before its posted reset has run, so
        // a quick double tap reaches clickEvent once.
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        View view8 = Utils.findRequiredView(source, R.id.huiDaoDingBu, "field 'huiDaoDingBu' and method 'clickEvent'");
        target.huiDaoDingBu = Utils.castView(view8, R.id.huiDaoDingBu, "field 'huiDaoDingBu'", ImageView.class);
        view2 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
        // Only the listener is attached here; the fragment has no field for this view.
        View view1 = Utils.findRequiredView(source, R.id.dianJiShouQi, "method 'clickEvent'");
        view3 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        View view9 = Utils.findRequiredView(source, R.id.viewDianJiShouQi, "method 'clickEvent'");
        view4 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        View view10 = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
        view5 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    /**
     * Clears the target's view fields and detaches all five listeners. A second call throws
     * IllegalStateException before changing anything.
     */
    @Override
    public void unbind() {
        final ViewPageListFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerViewRightTop = null;
            target.recyclerViewRightTop2 = null;
            target.recyclerView = null;
            target.refreshLayout = null;
            target.defaultP = null;
            target.classicsFooter = null;
            target.moreSecondCategory = null;
            target.huiDaoDingBu = null;
            target.lin2 = null;
        }
        // Removing the listeners stops these views from holding the fragment through their click
        // callbacks.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
    }
}
