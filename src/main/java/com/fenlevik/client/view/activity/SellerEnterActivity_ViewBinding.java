/*
 * Connects SellerEnterActivity to its layout: it stores five typed views in the activity's fields
 * and sends clicks on the school, submit and back views to onViewClicked. The three click views
 * are kept so unbind can remove their listeners. Construct on the UI thread after the layout is
 * inflated, and unbind only once.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class SellerEnterActivity_ViewBinding implements Unbinder {
  private SellerEnterActivity target;

  private View schoolView;

  private View submitView;

  private View imgLeftBackView;

  @UiThread
  public SellerEnterActivity_ViewBinding(SellerEnterActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerEnterActivity_ViewBinding(final SellerEnterActivity target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editShopName = Utils.findRequiredViewAsType(source, R.id.edit_shop_name, "field 'editShopName'", EditText.class);
    View view;
    // tv_school is both a field and a click source, so it is found once and then cast, and the
    // same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editShopAddress = Utils.findRequiredViewAsType(source, R.id.edit_shop_address, "field 'editShopAddress'", EditText.class);
    // tv_submit and img_left_back are click-only and have no activity field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onViewClicked'");
    imgLeftBackView = view;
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
    SellerEnterActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's form fields become null here, so code that runs after unbind must not read
    // them.
    target.editName = null;
    target.editPhone = null;
    target.editShopName = null;
    target.tvSchool = null;
    target.editShopAddress = null;

    // Removing the listeners drops the references from these views to the handlers that captured
    // the activity.
    schoolView.setOnClickListener(null);
    schoolView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    imgLeftBackView.setOnClickListener(null);
    imgLeftBackView = null;
  }
}
