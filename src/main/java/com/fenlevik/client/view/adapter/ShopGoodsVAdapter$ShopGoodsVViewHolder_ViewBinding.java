/*
 * Wires a ShopGoodsVAdapter.ShopGoodsVViewHolder to its goods-row views and sends taps on the
 * logo, minus and plus images to the holder's onViewClicked. The constructor resolves each view id
 * in the inflated row and assigns the typed view to the holder field. For the three clickable
 * views it also keeps a private reference so unbind can detach their listeners. unbind reverses
 * this: it nulls the holder fields, removes the three click listeners and drops its own
 * references, and a second call throws.
 */
package com.fenlevik.client.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.RoundImageView;

public class ShopGoodsVAdapter$ShopGoodsVViewHolder_ViewBinding implements Unbinder {
  private ShopGoodsVAdapter.ShopGoodsVViewHolder target;

  /**
   * These are kept only so unbind can call setOnClickListener(null) on the same views after the
   * holder's fields have been cleared.
   */
  private View imgGoodsLogoView;
  private View imgReduceView;
  private View imgAddView;

  @UiThread
  public ShopGoodsVAdapter$ShopGoodsVViewHolder_ViewBinding(
      final ShopGoodsVAdapter.ShopGoodsVViewHolder target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the same View serves both as the typed field and
    // as the click target. The description string appears only in the failure message when the id
    // is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_goods_logo, "field 'imgGoodsLogo' and method 'onViewClicked'");
    target.imgGoodsLogo = Utils.castView(view, R.id.img_goods_logo, "field 'imgGoodsLogo'", RoundImageView.class);
    imgGoodsLogoView = view;
    // DebouncingOnClickListener drops a click that follows too quickly on another one. All three
    // listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
    target.tvSaleGoodsComment = Utils.findRequiredViewAsType(source, R.id.tv_sale_goods_comment, "field 'tvSaleGoodsComment'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    imgReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCountLeft = Utils.findRequiredViewAsType(source, R.id.ll_count_left, "field 'llCountLeft'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsVAdapter.ShopGoodsVViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsIntro = null;
    target.tvSaleGoodsComment = null;
    target.tvGoodsPrice = null;
    target.imgReduce = null;
    target.tvGoodsCount = null;
    target.imgAdd = null;
    target.llCountLeft = null;
    target.llItem = null;
    target.tvUnits = null;

    // Listeners are removed after the holder fields are nulled, because these private references,
    // not the holder fields, still point at the clickable views.
    imgGoodsLogoView.setOnClickListener(null);
    imgGoodsLogoView = null;
    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
