/*
 * Connects GoodsPagerFragment's annotated fields and click handler to the views under a given root
 * view, and undoes that in unbind. The constructor looks up each required id, casts it to the
 * field's type and stores it on the target. The two buttons also get debouncing listeners that
 * forward to onViewClicked. Those button views are kept in their own fields so unbind can detach
 * the listeners after clearing the target's references.
 */
package com.fenlevik.client.view.fragment;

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
import com.youth.banner.Banner;

public class GoodsPagerFragment_ViewBinding implements Unbinder {
  private GoodsPagerFragment target;

  private View imgReduceView;
  private View imgAddView;

  @UiThread
  public GoodsPagerFragment_ViewBinding(final GoodsPagerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.tvCaiCount = Utils.findRequiredViewAsType(source, R.id.tv_cai_count, "field 'tvCaiCount'", TextView.class);
    target.llCountLeft = Utils.findRequiredViewAsType(source, R.id.ll_count_left, "field 'llCountLeft'", LinearLayout.class);
    // The description names both the field and the handler method so a missing view is reported
    // for both uses.
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    imgReduceView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons forward to the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPagerFragment target = this.target;
    // A second unbind call fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later call hits the check above.
    this.target = null;

    target.banner = null;
    target.tvGoodsName = null;
    target.tvGoodsIntro = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;
    target.tvZanCount = null;
    target.tvCaiCount = null;
    target.llCountLeft = null;
    target.imgReduce = null;
    target.imgAdd = null;
    target.tvUnits = null;

    // Removing the listeners drops the callbacks that capture target, so these views no longer
    // keep the fragment reachable.
    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
