/*
 * Looks up twelve of PostActivity's views under the given root and stores them in its fields;
 * unbind() sets them all back to null. Every lookup is required, so the layout must contain all
 * twelve ids with matching types, or construction throws.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

/**
 * Binds PostActivity's form views to its layout. The activity sets its own click
 * listeners, so no handler is wired here.
 */
public class PostActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which clears it first and treats null as already unbound.
   */
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(PostActivity target, View source) {
    // Stored first so unbind() can reach the activity. back below is kept as a plain View, so any
    // view class may carry that id.
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.cityTV = Utils.findRequiredViewAsType(source, R.id.cityTV, "field 'cityTV'", TextView.class);
    // The cast check is against RecyclerView, so a subclass placed in the layout is accepted.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // etTitle is bound to the id et_name, not et_title, so renaming the field or the id must keep
    // this pairing.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etTitle'", EditText.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    target.tvBtnPost = Utils.findRequiredViewAsType(source, R.id.tv_btn_post, "field 'tvBtnPost'", TextView.class);
    target.llCheckingRefuse = Utils.findRequiredViewAsType(source, R.id.ll_checking_refuse, "field 'llCheckingRefuse'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind(), any code in the activity that reads these fields gets null.
    target.back = null;
    target.pageTitle = null;
    target.llAddress = null;
    target.cityTV = null;
    target.recyclerView = null;
    target.etAddress = null;
    target.etTitle = null;
    target.mainContent = null;
    target.tvBtnPost = null;
    target.llCheckingRefuse = null;
    target.tvReason = null;
    target.tvAccount = null;
  }
}
