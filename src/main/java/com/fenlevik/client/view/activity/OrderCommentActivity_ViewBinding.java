/*
 * Connects each of OrderCommentActivity's annotated view fields to the view with the matching id,
 * and routes clicks on the submit view to onViewClicked. Lookups go through the source view, which
 * is the activity's decor view by default. unbind reverses this by clearing the fields, detaching
 * the click listener and dropping the target.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.ShowAllGridView;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.hedgehog.ratingbar.RatingBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Kept so that unbind can detach the submit listener from the same view it was attached to.
   */
  private View view2131296912;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // With no explicit source, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.imgRiderHead = Utils.findRequiredViewAsType(source, R.id.img_rider_head, "field 'imgRiderHead'", ImageView.class);
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
    target.tvRiderUseTime = Utils.findRequiredViewAsType(source, R.id.tv_rider_use_time, "field 'tvRiderUseTime'", TextView.class);
    target.rbRiderStar = Utils.findRequiredViewAsType(source, R.id.rb_rider_star, "field 'rbRiderStar'", RatingBar.class);
    target.imgShopHead = Utils.findRequiredViewAsType(source, R.id.img_shop_head, "field 'imgShopHead'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rbShopStar = Utils.findRequiredViewAsType(source, R.id.rb_shop_star, "field 'rbShopStar'", RatingBar.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", EditText.class);
    target.tvNoteCount = Utils.findRequiredViewAsType(source, R.id.tv_note_count, "field 'tvNoteCount'", TextView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", ShowAllGridView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ShowAllListView.class);
    target.rlRider = Utils.findRequiredViewAsType(source, R.id.rl_rider, "field 'rlRider'", RelativeLayout.class);
    target.llRider = Utils.findRequiredViewAsType(source, R.id.ll_rider, "field 'llRider'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_comment, "method 'onViewClicked'");
    view2131296912 = view;
    // A debouncing listener ignores rapid repeat taps, which limits duplicate evaluation
    // submissions.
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
    OrderCommentActivity target = this.target;
    // A second unbind throws, so unbind must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRiderHead = null;
    target.tvRiderName = null;
    target.tvRiderUseTime = null;
    target.rbRiderStar = null;
    target.imgShopHead = null;
    target.tvShopName = null;
    target.rbShopStar = null;
    target.editNote = null;
    target.tvNoteCount = null;
    target.gvImage = null;
    target.lvGoods = null;
    target.rlRider = null;
    target.llRider = null;

    // Detaching the listener removes the view's reference to the activity through the click
    // callback.
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
  }
}
