/*
 * Binds FullReductionActivity's view fields and click handlers to its layout, in the form Butter
 * Knife generates. The constructor looks up each view by id, and some ids are bound both to a
 * field and to the clickEvent handler. Every listener passes the clicked view to that one method,
 * which can tell the views apart by id. unbind reverses this once: it nulls each bound field,
 * removes each listener and refuses a second call.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.galnoza.roulian.widget.StickyScrollView;
import com.galnoza.roulian.widget.text.StrokeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FullReductionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject repeated calls.
   */
  private FullReductionActivity target;

  /**
   * One reference per clickable view, held only so unbind can detach its listener; there are seven
   * such views, and four of them also back a field.
   */
  private View gouWuCheClick;
  private View fanHuiDingBuClick;
  private View llFilterClick;
  private View llFilter2Click;
  private View backClick;
  private View searchBgClick;
  private View turnHomeClick;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public FullReductionActivity_ViewBinding(FullReductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullReductionActivity_ViewBinding(final FullReductionActivity target, View source) {
    // Fields are assigned in this order, so a missing id fails the constructor at that lookup and
    // leaves all later fields unset.
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast
    // into the field and stored for unbind.
    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the stated class; the
    // quoted description names the field in that error.
    target.guiZeRecyclerView = Utils.findRequiredViewAsType(source, R.id.guiZeRecyclerView, "field 'guiZeRecyclerView'", RecyclerView.class);
    target.tvRecomRecyclerView = Utils.findRequiredViewAsType(source, R.id.tvRecomRecyclerView, "field 'tvRecomRecyclerView'", RecyclerView.class);
    target.tvRecomRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.tvRecomRecyclerView2, "field 'tvRecomRecyclerView2'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    // StickyScrollView and StrokeTextView are widget classes from the app's own widget package;
    // the lookup only requires the view to be an instance of them.
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.stickyScrollView, "field 'stickyScrollView'", StickyScrollView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.imgToolbarBg = Utils.findRequiredViewAsType(source, R.id.imgToolbarBg, "field 'imgToolbarBg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.gouWuChe, "field 'gouWuChe' and method 'clickEvent'");
    target.gouWuChe = Utils.castView(view, R.id.gouWuChe, "field 'gouWuChe'", ImageView.class);
    gouWuCheClick = view;
    // Debounced: further clicks are dropped until the main thread has finished the current one, so
    // a fast double tap reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanHuiDingBu, "field 'fanHuiDingBu' and method 'clickEvent'");
    target.fanHuiDingBu = Utils.castView(view, R.id.fanHuiDingBu, "field 'fanHuiDingBu'", ImageView.class);
    fanHuiDingBuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The view fields from here to text2 are plain lookups with no listener, and unbind nulls each
    // of them.
    target.carNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'carNum'", TextView.class);
    target.conJuKaiShi = Utils.findRequiredViewAsType(source, R.id.conJuKaiShi, "field 'conJuKaiShi'", ConstraintLayout.class);
    target.conJuJieShu = Utils.findRequiredViewAsType(source, R.id.conJuJieShu, "field 'conJuJieShu'", ConstraintLayout.class);
    target.conYiJieShu = Utils.findRequiredViewAsType(source, R.id.conYiJieShu, "field 'conYiJieShu'", ConstraintLayout.class);
    target.dayTime = Utils.findRequiredViewAsType(source, R.id.dayTime, "field 'dayTime'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.timeTime = Utils.findRequiredViewAsType(source, R.id.timeTime, "field 'timeTime'", TextView.class);
    target.timeDivide = Utils.findRequiredViewAsType(source, R.id.timeDivide, "field 'timeDivide'", TextView.class);
    target.timeSecond = Utils.findRequiredViewAsType(source, R.id.timeSecond, "field 'timeSecond'", TextView.class);
    // A second set of the same five id names with a 2 suffix, bound to parallel fields.
    target.dayTime2 = Utils.findRequiredViewAsType(source, R.id.dayTime2, "field 'dayTime2'", TextView.class);
    target.dayText2 = Utils.findRequiredViewAsType(source, R.id.dayText2, "field 'dayText2'", TextView.class);
    target.timeTime2 = Utils.findRequiredViewAsType(source, R.id.timeTime2, "field 'timeTime2'", TextView.class);
    target.timeDivide2 = Utils.findRequiredViewAsType(source, R.id.timeDivide2, "field 'timeDivide2'", TextView.class);
    target.timeSecond2 = Utils.findRequiredViewAsType(source, R.id.timeSecond2, "field 'timeSecond2'", TextView.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activityName, "field 'activityName'", StrokeTextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activityTime, "field 'activityTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    // The field name and the id differ here; the lookup goes by the id, and the field name appears
    // only in the error text.
    target.tvOfterBuyShowCount = Utils.findRequiredViewAsType(source, R.id.tv_often_buy_show_count, "field 'tvOfterBuyShowCount'", TextView.class);
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", ConstraintLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter2, "field 'tvFilter2'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // Bound as a ConstraintLayout, so the layout must declare this id with that class or a
    // subclass.
    target.HaiChaMoney = Utils.findRequiredViewAsType(source, R.id.HaiChaMoney, "field 'HaiChaMoney'", ConstraintLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // llFilter and llFilter2 follow the same find-then-cast pattern as gouWuChe, and both are
    // routed to clickEvent.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'clickEvent'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter2, "field 'llFilter2' and method 'clickEvent'");
    target.llFilter2 = Utils.castView(view, R.id.ll_filter2, "field 'llFilter2'", LinearLayout.class);
    llFilter2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    // These last three views have no field, only a click listener kept in its holder.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBg, "method 'clickEvent'");
    searchBgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
    turnHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FullReductionActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including the four that are also click
    // targets, so the activity keeps no reference to the old views.
    target.guiZeRecyclerView = null;
    target.tvRecomRecyclerView = null;
    target.tvRecomRecyclerView2 = null;
    target.rvContent = null;
    target.stickyScrollView = null;
    target.imgBg = null;
    target.imgToolbarBg = null;
    target.toolbar = null;
    target.gouWuChe = null;
    target.fanHuiDingBu = null;
    target.carNum = null;
    target.conJuKaiShi = null;
    target.conJuJieShu = null;
    target.conYiJieShu = null;
    target.dayTime = null;
    target.dayText = null;
    target.timeTime = null;
    target.timeDivide = null;
    target.timeSecond = null;
    target.dayTime2 = null;
    target.dayText2 = null;
    target.timeTime2 = null;
    target.timeDivide2 = null;
    target.timeSecond2 = null;
    target.activityName = null;
    target.activityTime = null;
    target.refreshLayout = null;
    target.defaultP = null;
    target.tvOfterBuyShowCount = null;
    target.con = null;
    target.tvFilter = null;
    target.tvFilter2 = null;
    target.money = null;
    target.HaiChaMoney = null;
    target.text1 = null;
    target.text2 = null;
    target.llFilter = null;
    target.llFilter2 = null;
    target.lin1 = null;
    target.lin2 = null;

    // The listener holders are cleared after the fields, and each removal detaches the anonymous
    // listener that captured target.
    gouWuCheClick.setOnClickListener(null);
    gouWuCheClick = null;
    fanHuiDingBuClick.setOnClickListener(null);
    fanHuiDingBuClick = null;
    llFilterClick.setOnClickListener(null);
    llFilterClick = null;
    llFilter2Click.setOnClickListener(null);
    llFilter2Click = null;
    backClick.setOnClickListener(null);
    backClick = null;
    searchBgClick.setOnClickListener(null);
    searchBgClick = null;
    turnHomeClick.setOnClickListener(null);
    turnHomeClick = null;
  }
}
