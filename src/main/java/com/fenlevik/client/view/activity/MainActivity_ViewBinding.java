/*
 * Connects MainActivity's four tab radio buttons. Each one is found in the given view tree, stored
 * in its field, and given a debouncing click listener that calls onViewClicked. The same views are
 * also kept in this class so unbind can remove their listeners. unbind clears the activity fields
 * and the listeners, and throws IllegalStateException if called a second time.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These four fields hold the home, order, complaints and mine views, in that order, for unbind.
   */
  private View view2131296611;

  private View view2131296615;

  private View view2131296604;

  private View view2131296614;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found once and used both for the typed field and for its listener. A missing id
    // throws an exception naming the field.
    view = Utils.findRequiredView(source, R.id.rbt_home, "field 'rbtHome' and method 'onViewClicked'");
    target.rbtHome = Utils.castView(view, R.id.rbt_home, "field 'rbtHome'", RadioButton.class);
    view2131296611 = view;
    // The debouncing listener forwards the click to the same onViewClicked that outTimeClaim and
    // backHome call directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_order, "field 'rbtOrder' and method 'onViewClicked'");
    target.rbtOrder = Utils.castView(view, R.id.rbt_order, "field 'rbtOrder'", RadioButton.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_complaints, "field 'rbtComplaints' and method 'onViewClicked'");
    target.rbtComplaints = Utils.castView(view, R.id.rbt_complaints, "field 'rbtComplaints'", RadioButton.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_mine, "field 'rbtMine' and method 'onViewClicked'");
    target.rbtMine = Utils.castView(view, R.id.rbt_mine, "field 'rbtMine'", RadioButton.class);
    view2131296614 = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.rbtHome = null;
    target.rbtOrder = null;
    target.rbtComplaints = null;
    target.rbtMine = null;

    // Removing the listeners keeps the views from calling back into the activity after unbind.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
