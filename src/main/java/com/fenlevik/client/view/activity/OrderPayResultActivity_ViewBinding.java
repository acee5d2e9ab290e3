/*
 * Connects the payment-result layout to OrderPayResultActivity: it fills the activity's four view
 * fields and routes clicks on three buttons to onViewClicked, which tells them apart by view id.
 * The clicked views are kept in fields so that unbind can detach their listeners and clear every
 * reference it set.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.ShowAllGridView;

public class OrderPayResultActivity_ViewBinding implements Unbinder {
  private OrderPayResultActivity target;

  /**
   * Holds the continue-buy view only so unbind can remove its listener.
   */
  private View view2131296775;

  /**
   * Holds the order-details view for the same reason.
   */
  private View view2131296849;

  /**
   * Holds the share view for the same reason.
   */
  private View view2131296894;

  @UiThread
  public OrderPayResultActivity_ViewBinding(OrderPayResultActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content view and
    // work only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayResultActivity_ViewBinding(final OrderPayResultActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws here if the id is missing from the layout or has another type, so a
    // layout change fails at bind time rather than later.
    target.imgPayState = Utils.findRequiredViewAsType(source, R.id.img_pay_state, "field 'imgPayState'", ImageView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", ShowAllGridView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // The button has no field, so the view is fetched only to attach its listener.
    view = Utils.findRequiredView(source, R.id.tv_continue_buy, "method 'onViewClicked'");
    view2131296775 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before its reset runs,
    // which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_details, "method 'onViewClicked'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131296894 = view;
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
    OrderPayResultActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPayState = null;
    target.tvPayState = null;
    target.gvData = null;
    target.llRecommend = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
  }
}
