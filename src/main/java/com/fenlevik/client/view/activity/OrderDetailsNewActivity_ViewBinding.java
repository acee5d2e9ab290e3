/*
 * Connects an OrderDetailsNewActivity to its layout. It finds each required view under the given
 * root, checks the view's type and assigns it to the matching activity field. Five of those views
 * also get a click listener: the rider call, the shop call, the copy of the order number and the
 * two right-hand buttons. All five listeners forward to the activity's single onViewClicked, so
 * that method has to tell them apart by view id. The binding keeps the target and those five views
 * so that unbind can later null every bound field and detach each listener; a second unbind
 * throws.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.PayTimeView;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.fenlevik.client.view.customview.TimeView;

public class OrderDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null here is how unbind detects that the
   * bindings were already released.
   */
  private OrderDetailsNewActivity target;

  /**
   * This field and the four below hold the clickable views so that unbind can remove their
   * listeners without looking them up again.
   */
  private View view2131296427;

  private View view2131296428;

  private View view2131296776;

  private View view2131296880;

  private View view2131296878;

  @UiThread
  public OrderDetailsNewActivity_ViewBinding(OrderDetailsNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsNewActivity_ViewBinding(final OrderDetailsNewActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws IllegalStateException if the view is missing or has a different type,
    // and puts the quoted description into the message.
    target.imgRiderHead = Utils.findRequiredViewAsType(source, R.id.img_rider_head, "field 'imgRiderHead'", ImageView.class);
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
    // Views that also get a listener are found first and then cast in a separate step, so the
    // description names both the field and the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.img_call_to_rider, "field 'imgCallToRider' and method 'onViewClicked'");
    target.imgCallToRider = Utils.castView(view, R.id.img_call_to_rider, "field 'imgCallToRider'", ImageView.class);
    // Kept so that unbind can detach the listener set just below.
    view2131296427 = view;
    // The debouncing listener suppresses rapid repeat clicks. It holds the final target parameter,
    // which is why unbind must later clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_call_to_shop, "field 'imgCallToShop' and method 'onViewClicked'");
    target.imgCallToShop = Utils.castView(view, R.id.img_call_to_shop, "field 'imgCallToShop'", ImageView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must hold a ShowAllListView at this id; a plain ListView there would fail the
    // type check.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ShowAllListView.class);
    target.tvPsFee = Utils.findRequiredViewAsType(source, R.id.tv_ps_fee, "field 'tvPsFee'", TextView.class);
    target.tvChFee = Utils.findRequiredViewAsType(source, R.id.tv_ch_fee, "field 'tvChFee'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // Third of the five click-forwarding views; it is stored in view2131296776 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_copy_orderNumber, "field 'tvCopyOrderNumber' and method 'onViewClicked'");
    target.tvCopyOrderNumber = Utils.castView(view, R.id.tv_copy_orderNumber, "field 'tvCopyOrderNumber'", TextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMjContent = Utils.findRequiredViewAsType(source, R.id.tv_mj_content, "field 'tvMjContent'", TextView.class);
    target.rlMj = Utils.findRequiredViewAsType(source, R.id.rl_mj, "field 'rlMj'", RelativeLayout.class);
    target.tvSdContent = Utils.findRequiredViewAsType(source, R.id.tv_sd_content, "field 'tvSdContent'", TextView.class);
    target.rlSd = Utils.findRequiredViewAsType(source, R.id.rl_sd, "field 'rlSd'", RelativeLayout.class);
    target.tvZpContent = Utils.findRequiredViewAsType(source, R.id.tv_zp_content, "field 'tvZpContent'", TextView.class);
    target.rlZp = Utils.findRequiredViewAsType(source, R.id.rl_zp, "field 'rlZp'", RelativeLayout.class);
    target.rlSdTime = Utils.findRequiredViewAsType(source, R.id.rl_sd_time, "field 'rlSdTime'", RelativeLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // tvRightTwo is bound before tvRightOne. Each lookup is independent, so this order has no
    // effect on the result.
    view = Utils.findRequiredView(source, R.id.tv_right_two, "field 'tvRightTwo' and method 'onViewClicked'");
    target.tvRightTwo = Utils.castView(view, R.id.tv_right_two, "field 'tvRightTwo'", TextView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_one, "field 'tvRightOne' and method 'onViewClicked'");
    target.tvRightOne = Utils.castView(view, R.id.tv_right_one, "field 'tvRightOne'", TextView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TimeView and PayTimeView (below) are custom view types, so the layout must declare those
    // exact classes or subclasses of them.
    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time_view, "field 'tvTimeView'", TimeView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.rlPs = Utils.findRequiredViewAsType(source, R.id.rl_ps, "field 'rlPs'", RelativeLayout.class);
    target.rlZtTime = Utils.findRequiredViewAsType(source, R.id.rl_zt_time, "field 'rlZtTime'", RelativeLayout.class);
    target.tvZtTime = Utils.findRequiredViewAsType(source, R.id.tv_zt_time, "field 'tvZtTime'", TextView.class);
    target.tvBalanceDisCount = Utils.findRequiredViewAsType(source, R.id.tv_balance_discount, "field 'tvBalanceDisCount'", TextView.class);
    target.tvPointDiscount = Utils.findRequiredViewAsType(source, R.id.tv_point_discount, "field 'tvPointDiscount'", TextView.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    target.rlPoints = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rlPoints'", RelativeLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", PayTimeView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.rlCustomerAddress = Utils.findRequiredViewAsType(source, R.id.rl_customer_address, "field 'rlCustomerAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is nulled before the activity's views are
    // released.
    OrderDetailsNewActivity target = this.target;
    // Guards against a repeat call: the first unbind leaves target null, so a second one fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view. Any later use of these fields inside
    // the activity will hit null.
    target.imgRiderHead = null;
    target.tvRiderName = null;
    target.imgCallToRider = null;
    target.imgShopLogo = null;
    target.tvShopName = null;
    target.imgCallToShop = null;
    target.lvGoods = null;
    target.tvPsFee = null;
    target.tvChFee = null;
    target.tvCoupons = null;
    target.tvPayMoney = null;
    target.tvDeliveryTime = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvCustomerAddress = null;
    target.tvOrderNumber = null;
    target.tvCopyOrderNumber = null;
    target.tvMjContent = null;
    target.rlMj = null;
    target.tvSdContent = null;
    target.rlSd = null;
    target.tvZpContent = null;
    target.rlZp = null;
    target.rlSdTime = null;
    target.tvOrderState = null;
    target.llButton = null;
    target.tvRightTwo = null;
    target.tvRightOne = null;
    target.tvTimeView = null;
    target.tvOrderType = null;
    target.rlPs = null;
    target.rlZtTime = null;
    target.tvZtTime = null;
    target.tvBalanceDisCount = null;
    target.tvPointDiscount = null;
    target.rlCoupons = null;
    target.rlBalance = null;
    target.rlPoints = null;
    target.tvPayTime = null;
    target.tvOrderTime = null;
    target.tvPayState = null;
    target.rlCustomerAddress = null;

    // Each listener captures the activity. Removing it stops the views from keeping the activity
    // reachable, and nulling the field releases the view itself.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
  }
}
