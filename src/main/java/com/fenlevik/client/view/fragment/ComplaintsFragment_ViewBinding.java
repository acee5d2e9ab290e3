/*
 * Connects ComplaintsFragment to its inflated layout. The constructor finds each required view and
 * casts it into the fragment's field. For the three radio buttons, the loading layout and the
 * submit button, it also installs a click listener that passes the clicked view to onViewClicked,
 * which tells them apart by id. Views that get listeners are also kept here, so unbind can remove
 * the listeners after clearing the fragment's fields.
 */
package com.fenlevik.client.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.ShowAllGridView;

import ezy.ui.layout.LoadingLayout;

public class ComplaintsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, which marks the bindings as cleared.
   */
  private ComplaintsFragment target;

  /**
   * This and the next four fields are kept only so unbind can detach their listeners.
   */
  private View rbtDeliveryReasonView;

  private View rbtFoodsReasonView;

  private View rbtServiceReasonView;

  private View loadingView;

  private View submitComplaintsView;

  @UiThread
  public ComplaintsFragment_ViewBinding(final ComplaintsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails at once with an error naming the field
    // described here.
    target.root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rbt_delivery_reason, "field 'rbtDeliveryReason' and method 'onViewClicked'");
    target.rbtDeliveryReason = Utils.castView(view, R.id.rbt_delivery_reason, "field 'rbtDeliveryReason'", RadioButton.class);
    rbtDeliveryReasonView = view;
    // Repeated taps that arrive before the previous click has been handled are dropped; the
    // clicked view is passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_foods_reason, "field 'rbtFoodsReason' and method 'onViewClicked'");
    target.rbtFoodsReason = Utils.castView(view, R.id.rbt_foods_reason, "field 'rbtFoodsReason'", RadioButton.class);
    rbtFoodsReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_service_reason, "field 'rbtServiceReason' and method 'onViewClicked'");
    target.rbtServiceReason = Utils.castView(view, R.id.rbt_service_reason, "field 'rbtServiceReason'", RadioButton.class);
    rbtServiceReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", ShowAllGridView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // The loading layout is both a field and a click target; tapping it requests the order list.
    view = Utils.findRequiredView(source, R.id.loading, "field 'loading' and method 'onViewClicked'");
    target.loading = Utils.castView(view, R.id.loading, "field 'loading'", LoadingLayout.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field in the fragment, only a listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_complaints, "method 'onViewClicked'");
    submitComplaintsView = view;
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
    ComplaintsFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the view tree.
    target.root = null;
    target.rbtDeliveryReason = null;
    target.rbtFoodsReason = null;
    target.rbtServiceReason = null;
    target.editContent = null;
    target.gvImage = null;
    target.editName = null;
    target.editPhone = null;
    target.imgShopLogo = null;
    target.tvShopName = null;
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvGoods = null;
    target.tvOrderPrice = null;
    target.loading = null;

    // Removing the listeners drops each view's reference to the fragment.
    rbtDeliveryReasonView.setOnClickListener(null);
    rbtDeliveryReasonView = null;
    rbtFoodsReasonView.setOnClickListener(null);
    rbtFoodsReasonView = null;
    rbtServiceReasonView.setOnClickListener(null);
    rbtServiceReasonView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
    submitComplaintsView.setOnClickListener(null);
    submitComplaintsView = null;
  }
}
