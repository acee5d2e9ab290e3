/*
 * Connects ShopCommentFragment's annotated fields and click handler to views in an inflated
 * layout, and releases them again. The constructor looks up each required view by id and casts it
 * to the field's type. It also sends clicks on the four filter buttons to onViewClicked through
 * debouncing listeners, keeping those views so unbind can detach them. unbind clears every field
 * and listener and may run only once; a second call throws IllegalStateException.
 */
package com.fenlevik.client.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * 商铺评价
 */

public class ShopCommentFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; set to null by unbind, which marks the bindings as cleared.
   */
  private ShopCommentFragment target;

  /**
   * Button views kept here so unbind can remove their click listeners after the fragment's fields
   * are nulled.
   */
  private View rbtAllView;
  private View rbtPhotoView;
  private View rbtGoodsCommentView;
  private View rbtBadCommentView;

  @UiThread
  public ShopCommentFragment_ViewBinding(ShopCommentFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that are reported if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rbt_all, "field 'rbtAll' and method 'onViewClicked'");
    target.rbtAll = Utils.castView(view, R.id.rbt_all, "field 'rbtAll'", RadioButton.class);
    rbtAllView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_photo, "field 'rbtPhoto' and method 'onViewClicked'");
    target.rbtPhoto = Utils.castView(view, R.id.rbt_photo, "field 'rbtPhoto'", RadioButton.class);
    rbtPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_goods_comment, "field 'rbtGoodsComment' and method 'onViewClicked'");
    target.rbtGoodsComment = Utils.castView(view, R.id.rbt_goods_comment, "field 'rbtGoodsComment'", RadioButton.class);
    rbtGoodsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_bad_comment, "field 'rbtBadComment' and method 'onViewClicked'");
    target.rbtBadComment = Utils.castView(view, R.id.rbt_bad_comment, "field 'rbtBadComment'", RadioButton.class);
    rbtBadCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views have no click handler, so they are only looked up and cast to their field types.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the cleared state is recorded even if a later step
    // fails.
    this.target = null;

    target.rbtAll = null;
    target.rbtPhoto = null;
    target.rbtGoodsComment = null;
    target.rbtBadComment = null;
    target.lvData = null;
    target.loading = null;
    target.refreshLayout = null;

    // Detaching each listener drops the buttons' references to the fragment.
    rbtAllView.setOnClickListener(null);
    rbtAllView = null;
    rbtPhotoView.setOnClickListener(null);
    rbtPhotoView = null;
    rbtGoodsCommentView.setOnClickListener(null);
    rbtGoodsCommentView = null;
    rbtBadCommentView.setOnClickListener(null);
    rbtBadCommentView = null;
  }
}
