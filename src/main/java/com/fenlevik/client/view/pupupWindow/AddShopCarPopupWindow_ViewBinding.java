/*
 * Connects the AddShopCarPopupWindow's annotated fields and click handler to the views of its
 * inflated layout, and removes that link on unbind. The constructor looks up each id in the source
 * view, fails if a view is missing or of the wrong type, and fills the target's fields. The four
 * clickable views get listeners that forward to onViewClicked. Those views are also kept here, so
 * unbind can remove their listeners after clearing the fields.
 */
package com.fenlevik.client.view.pupupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class AddShopCarPopupWindow_ViewBinding implements Unbinder {
  private AddShopCarPopupWindow target;

  /**
   * Kept only so unbind can detach the click listeners. The close and submit views have no field
   * in the popup.
   */
  private View imgReduceView;
  private View imgAddView;
  private View imgCloseView;
  private View tvSubmitView;

  @UiThread
  public AddShopCarPopupWindow_ViewBinding(final AddShopCarPopupWindow target, View source) {
    this.target = target;

    View view;
    target.imgGoodsLogo = Utils.findRequiredViewAsType(source, R.id.img_goods_logo, "field 'imgGoodsLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    imgReduceView = view;
    // Each click that passes the debouncing listener reaches onViewClicked with the tapped view,
    // and the popup switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    // The close and submit views are looked up only to attach listeners; no popup field holds
    // them.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShopCarPopupWindow target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.imgReduce = null;
    target.tvGoodsCount = null;
    target.imgAdd = null;
    target.lvData = null;

    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
