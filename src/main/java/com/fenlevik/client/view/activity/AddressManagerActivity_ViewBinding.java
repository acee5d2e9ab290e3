/*
 * Connects AddressManagerActivity's loading and lvData fields to the views with matching ids,
 * searching the window's decor view when no source view is given. findRequiredViewAsType fails
 * with the quoted field name if a view is missing or has the wrong type. unbind clears both fields
 * and the stored target.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

import ezy.ui.layout.LoadingLayout;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.lvData = null;
  }
}
