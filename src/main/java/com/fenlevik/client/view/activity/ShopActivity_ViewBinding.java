/*
 * Looks up each view of the shop screen in a root view, casts it to the expected widget type and
 * stores it in the matching ShopActivity field. Seven views also get a debounced click listener
 * that forwards the clicked view to target.onViewClicked. The one-argument constructor uses the
 * activity's window decor view as that root. The private *View fields keep the clickable views so
 * that unbind can detach their listeners. unbind clears every field once and throws if it is
 * called a second time.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.FlowLayout;
import com.fenlevik.client.view.customview.RoundImageView;
import com.hedgehog.ratingbar.RatingBar;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds the shop screen's views into ShopActivity's fields and routes its clickable views to
 * onViewClicked.
 */
public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private ShopActivity target;

  /**
   * These view references exist only so unbind can remove the listeners set in the constructor.
   * rlRight and imgLeftBack have no activity field and are held only here.
   */
  private View imgCollectView;

  private View imgUpDownView;

  private View imgShopCarView;

  private View tvSubmitView;

  private View imgClearView;

  private View rlRightView;

  private View imgLeftBackView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Binds against the whole window, so the content view must already be set. Otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, from lookup until its listener is set.
    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDistanceSale = Utils.findRequiredViewAsType(source, R.id.tv_distance_sale, "field 'tvDistanceSale'", TextView.class);
    // A clickable view is found first and cast afterwards, so the same View reference can be kept
    // and given a listener. The description string names both the field and the method, for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // dispatched. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view ends in this one method. The passed view is the only thing that
        // tells the seven sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tvShopTime'", TextView.class);
    target.rbShopStar = Utils.findRequiredViewAsType(source, R.id.rb_shop_star, "field 'rbShopStar'", RatingBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", RoundImageView.class);
    target.tvSendFee = Utils.findRequiredViewAsType(source, R.id.tv_send_fee, "field 'tvSendFee'", TextView.class);
    target.flowShopProm = Utils.findRequiredViewAsType(source, R.id.flow_shop_prom, "field 'flowShopProm'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.img_up_down, "field 'imgUpDown' and method 'onViewClicked'");
    target.imgUpDown = Utils.castView(view, R.id.img_up_down, "field 'imgUpDown'", ImageView.class);
    imgUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopNotice = Utils.findRequiredViewAsType(source, R.id.tv_shop_notice, "field 'tvShopNotice'", TextView.class);
    target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recycler_data, "field 'recyclerData'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", ViewPager.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", LinearLayout.class);
    target.lvSearchData = Utils.findRequiredViewAsType(source, R.id.lv_search_data, "field 'lvSearchData'", ListView.class);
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
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadShopInfo = Utils.findRequiredViewAsType(source, R.id.loading_shop_info, "field 'loadShopInfo'", LoadingLayout.class);
    target.llShopProm = Utils.findRequiredViewAsType(source, R.id.ll_prom, "field 'llShopProm'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // rlRight and imgLeftBack are bound only for clicks, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
    rlRightView = view;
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
    // Kept in a local before this.target is nulled, so the activity's fields can still be cleared
    // below.
    ShopActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvDistanceSale = null;
    target.imgCollect = null;
    target.tvShopTime = null;
    target.rbShopStar = null;
    target.tvStar = null;
    target.imgShopLogo = null;
    target.tvSendFee = null;
    target.flowShopProm = null;
    target.imgUpDown = null;
    target.tvShopNotice = null;
    target.recyclerData = null;
    target.tabLayout = null;
    target.pagerContainer = null;
    target.loading = null;
    target.searchContent = null;
    target.lvSearchData = null;
    target.imgShopCar = null;
    target.tvGoodsCount = null;
    target.tvTip = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.tvSubmit = null;
    target.llBottom = null;
    target.editSearch = null;
    target.imgClear = null;
    target.loadShopInfo = null;
    target.llShopProm = null;
    target.root = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and those
    // listeners reference the activity.
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    imgUpDownView.setOnClickListener(null);
    imgUpDownView = null;
    imgShopCarView.setOnClickListener(null);
    imgShopCarView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    imgLeftBackView.setOnClickListener(null);
    imgLeftBackView = null;
  }
}
