/*
 * Binds ten views of ShopCarPopupWindow by id from the given source view into the window's fields,
 * and sends clicks on four views to its onViewClicked. setData and the window's other methods read
 * these fields, so they work only between this constructor and unbind. unbind nulls the fields,
 * removes the four listeners, and throws if it is called twice.
 */
package com.fenlevik.client.view.pupupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

import ezy.ui.layout.LoadingLayout;

public class ShopCarPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks that the bindings are already
   * cleared.
   */
  private ShopCarPopupWindow target;

  /**
   * Click targets are held here so unbind can detach their listeners. The clear and rl_right views
   * have no field on the target.
   */
  private View imgShopCarView;

  private View tvSubmitView;

  private View tvClearShopCarView;

  private View rlRightView;

  @UiThread
  public ShopCarPopupWindow_ViewBinding(final ShopCarPopupWindow target, View source) {
    this.target = target;

    View view;
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The cart icon and the submit text are both fields and click targets, so each is fetched once
    // untyped, given a listener, and then cast.
    view = Utils.findRequiredView(source, R.id.img_shop_car, "field 'imgShopCar' and method 'onViewClicked'");
    target.imgShopCar = Utils.castView(view, R.id.img_shop_car, "field 'imgShopCar'", ImageView.class);
    imgShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSendFee = Utils.findRequiredViewAsType(source, R.id.tv_send_fee, "field 'tvSendFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    // Only the click is bound for the clear and rl_right views. The window never holds these
    // views.
    view = Utils.findRequiredView(source, R.id.tv_clear_shop_car, "method 'onViewClicked'");
    tvClearShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
    rlRightView = view;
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
    ShopCarPopupWindow target = this.target;
    // Checked before any field is touched, so a repeated unbind fails with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;
    target.llTop = null;
    target.tvTip = null;
    target.imgShopCar = null;
    target.tvGoodsCount = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.tvSendFee = null;
    target.tvSubmit = null;
    target.loading = null;

    // Removing the listeners stops later clicks from reaching a window whose view fields are now
    // null.
    imgShopCarView.setOnClickListener(null);
    imgShopCarView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvClearShopCarView.setOnClickListener(null);
    tvClearShopCarView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
