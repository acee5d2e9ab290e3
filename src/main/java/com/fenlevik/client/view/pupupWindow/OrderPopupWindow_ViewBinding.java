/*
 * Connects the OrderPopupWindow's list, close button and loading layout fields to its inflated
 * views, and routes close clicks to onClick. unbind clears those fields and the close listener. A
 * second unbind call throws, because target is already null.
 */
package com.fenlevik.client.view.pupupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

import ezy.ui.layout.LoadingLayout;

public class OrderPopupWindow_ViewBinding implements Unbinder {
  private OrderPopupWindow target;

  private View imgCloseView;

  @UiThread
  public OrderPopupWindow_ViewBinding(final OrderPopupWindow target, View source) {
    this.target = target;

    View view;
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    // img_close is both a field and a click source, so the view is also kept in imgCloseView for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;
    target.imgClose = null;
    target.loading = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
