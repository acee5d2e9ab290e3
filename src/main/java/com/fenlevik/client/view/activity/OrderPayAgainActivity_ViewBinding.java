/*
 * Connects an OrderPayAgainActivity to its layout. It finds each required view under the given
 * root, assigns the order number and amount text and the two radio buttons to the activity's
 * fields, and gives the two radio buttons and the pay button a debouncing click listener that
 * calls onViewClicked. unbind reverses this once: it nulls the fields and detaches the three
 * listeners.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class OrderPayAgainActivity_ViewBinding implements Unbinder {
  private OrderPayAgainActivity target;

  private View view2131296623;

  private View view2131296595;

  private View view2131296857;

  @UiThread
  public OrderPayAgainActivity_ViewBinding(OrderPayAgainActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayAgainActivity_ViewBinding(final OrderPayAgainActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbt_wx, "field 'rbtWx' and method 'onViewClicked'");
    target.rbtWx = Utils.castView(view, R.id.rbt_wx, "field 'rbtWx'", RadioButton.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_alipay, "field 'rbtAlipay' and method 'onViewClicked'");
    target.rbtAlipay = Utils.castView(view, R.id.rbt_alipay, "field 'rbtAlipay'", RadioButton.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button has no field, so it is only found, not cast, and the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131296857 = view;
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
    OrderPayAgainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderMoney = null;
    target.rbtWx = null;
    target.rbtAlipay = null;

    // Removes the listeners, which hold the activity, before the stored views are dropped.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
  }
}
