/*
 * Binds ShopInfoFragment's view fields to the views under a root and routes taps on the phone text
 * to onViewClicked. The constructor fills every field by id; unbind nulls them, detaches the click
 * listener and throws if called a second time.
 */
package com.fenlevik.client.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.ShowAllGridView;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  private ShopInfoFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View phoneView;

  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    // Looked up as a plain View first, because the same view becomes the tvPhone field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked, so a
    // double tap does not ask for the permission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tvShopTime'", TextView.class);
    target.tvShopNotice = Utils.findRequiredViewAsType(source, R.id.tv_shop_notice, "field 'tvShopNotice'", TextView.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", ShowAllGridView.class);
    target.llAqDa = Utils.findRequiredViewAsType(source, R.id.ll_aq_da, "field 'llAqDa'", LinearLayout.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.rlShopType = Utils.findRequiredViewAsType(source, R.id.rl_shop_type, "field 'rlShopType'", RelativeLayout.class);
    target.rlShopAddress = Utils.findRequiredViewAsType(source, R.id.rl_shop_address, "field 'rlShopAddress'", RelativeLayout.class);
    target.rlShopTime = Utils.findRequiredViewAsType(source, R.id.rl_shop_time, "field 'rlShopTime'", RelativeLayout.class);
    target.rlShopPhone = Utils.findRequiredViewAsType(source, R.id.rl_shop_phone, "field 'rlShopPhone'", RelativeLayout.class);
    target.rlShopNotice = Utils.findRequiredViewAsType(source, R.id.rl_shop_notice, "field 'rlShopNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvPhone = null;
    target.tvShopTime = null;
    target.tvShopNotice = null;
    target.gvData = null;
    target.llAqDa = null;
    target.tvShopType = null;
    target.rlShopType = null;
    target.rlShopAddress = null;
    target.rlShopTime = null;
    target.rlShopPhone = null;
    target.rlShopNotice = null;

    // Clearing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
