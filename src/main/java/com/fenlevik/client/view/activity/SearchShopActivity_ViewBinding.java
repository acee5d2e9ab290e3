/*
 * Connects SearchShopActivity to its layout: four views are stored as typed fields on the
 * activity, and eight views get click listeners that all call its onViewClicked. That method tells
 * the views apart by id. Every click view is kept in its own holder so that unbind can remove the
 * listeners. Construct on the UI thread once the content is inflated, and unbind only once.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SearchShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so a repeat call can be detected.
   */
  private SearchShopActivity target;

  private View imgLeftBackView;

  private View imgClearView;

  private View searchView;

  private View allSortView;

  private View speedSortView;

  private View saleSortView;

  private View goodCommentSortView;

  private View hotNewShopSortView;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // Looks up views from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all four of these views.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // img_clear and img_left_back are click-only here, with no activity field, so these holders
    // are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onViewClicked'");
    imgLeftBackView = view;
    // Each anonymous listener captures the final target and forwards the clicked view, so one
    // switch on the view id in the activity serves all eight views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "method 'onViewClicked'");
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five sort views follow the same pattern; each click makes the activity rebuild its
    // request parameters and reload page 1.
    view = Utils.findRequiredView(source, R.id.rbt_all_sort, "method 'onViewClicked'");
    allSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_speed_sort, "method 'onViewClicked'");
    speedSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_sale_sort, "method 'onViewClicked'");
    saleSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_good_comment_sort, "method 'onViewClicked'");
    goodCommentSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_hot_new_shop_sort, "method 'onViewClicked'");
    hotNewShopSortView = view;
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
    SearchShopActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code that runs afterwards, such as a late network callback
    // touching loading or refreshLayout, would find null fields.
    target.editSearch = null;
    target.lvData = null;
    target.loading = null;
    target.refreshLayout = null;

    // Detaching listeners stops the views from holding the handlers that captured the activity.
    imgLeftBackView.setOnClickListener(null);
    imgLeftBackView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    allSortView.setOnClickListener(null);
    allSortView = null;
    speedSortView.setOnClickListener(null);
    speedSortView = null;
    saleSortView.setOnClickListener(null);
    saleSortView = null;
    goodCommentSortView.setOnClickListener(null);
    goodCommentSortView = null;
    hotNewShopSortView.setOnClickListener(null);
    hotNewShopSortView = null;
  }
}
