/*
 * Connects the part-time form layout to PartTimeActivity: it fills six view fields and sends
 * clicks from four views to onViewClicked. Three of those views are both fields and click targets,
 * so each is found once, cast to its type, and given a listener. The back arrow gets a listener
 * only. The clicked views are kept so that unbind can detach every listener and clear every
 * reference.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class PartTimeActivity_ViewBinding implements Unbinder {
  private PartTimeActivity target;

  /**
   * Each saved view exists only so unbind can remove its click listener; there is one for the
   * school, submit, sex and back views.
   */
  private View view2131296883;

  private View view2131296911;

  private View view2131296893;

  private View view2131296443;

  @UiThread
  public PartTimeActivity_ViewBinding(PartTimeActivity target) {
    // Looks views up from the window's decor view, which requires the content layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartTimeActivity_ViewBinding(final PartTimeActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // Found once and used twice, as the tvSchool field and as a click source; castView throws if
    // the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This root layout is later the anchor for the school search popup.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", LinearLayout.class);
    // The back arrow has no field, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onViewClicked'");
    view2131296443 = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot close the page or submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartTimeActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.tvSchool = null;
    target.tvSubmit = null;
    target.tvSex = null;
    target.llRoot = null;

    // Listeners are detached before the references are dropped, so stale views cannot call into a
    // finished activity.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
