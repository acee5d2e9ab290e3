/*
 * Binds the home screen's views into HomeFragment's fields by id. Each view must exist and have
 * the expected type. For each clickable view it keeps a reference and installs a listener that
 * forwards to target.onViewClicked. The search and sort controls appear twice, once plain and once
 * with a T suffix, and both sets are wired the same way. unbind clears every field and listener,
 * and may run only once.
 */
package com.fenlevik.client.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsky.marqueeview.MarqueeView;
import com.youth.banner.view.BannerViewPager;

import ezy.ui.layout.LoadingLayout;

import me.foji.widget.AutoScrollViewPager;
import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the home feed views into HomeFragment's fields and routes the search, school,
 * part-time and sort clicks to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Each of these View fields is kept only so unbind can remove the click listener it installed.
   */
  private View tvSchoolView;

  private View imgPartTimeView;

  private View llSearchView;

  private View rbtAllSortView;

  private View rbtSpeedSortView;

  private View rbtSaleSortView;

  private View rbtGoodCommentSortView;

  private View rbtHotNewShopSortView;

  /**
   * The T-suffixed fields mirror the plain search and sort fields above, with their own ids.
   */
  private View llSearchTView;

  private View rbtAllSortTView;

  private View rbtSpeedSortTView;

  private View rbtSaleSortTView;

  private View rbtGoodCommentSortTView;

  private View rbtHotNewShopSortTView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Temporary that holds each clickable view between lookup, cast and listener setup.
    View view;
    // The lookup throws IllegalStateException if the id is missing or the view is not an
    // AutoScrollViewPager. The quoted text names the field in that message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    // A view that is both a field and a click source is looked up first, then cast, so the error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    tvSchoolView = view;
    // The debouncing listener drops a click that comes before its shared enable flag is reset on
    // the main thread. A fast second tap on any of these views is therefore ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method, so onViewClicked must tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_part_time, "field 'imgPartTime' and method 'onViewClicked'");
    target.imgPartTime = Utils.castView(view, R.id.img_part_time, "field 'imgPartTime'", ImageView.class);
    imgPartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click is wired.
    target.llYx = Utils.findRequiredViewAsType(source, R.id.ll_yx, "field 'llYx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rbt_all_sort, "field 'rbtAllSort' and method 'onViewClicked'");
    target.rbtAllSort = Utils.castView(view, R.id.rbt_all_sort, "field 'rbtAllSort'", RadioButton.class);
    rbtAllSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_speed_sort, "field 'rbtSpeedSort' and method 'onViewClicked'");
    target.rbtSpeedSort = Utils.castView(view, R.id.rbt_speed_sort, "field 'rbtSpeedSort'", RadioButton.class);
    rbtSpeedSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_sale_sort, "field 'rbtSaleSort' and method 'onViewClicked'");
    target.rbtSaleSort = Utils.castView(view, R.id.rbt_sale_sort, "field 'rbtSaleSort'", RadioButton.class);
    rbtSaleSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_good_comment_sort, "field 'rbtGoodCommentSort' and method 'onViewClicked'");
    target.rbtGoodCommentSort = Utils.castView(view, R.id.rbt_good_comment_sort, "field 'rbtGoodCommentSort'", RadioButton.class);
    rbtGoodCommentSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_hot_new_shop_sort, "field 'rbtHotNewShopSort' and method 'onViewClicked'");
    target.rbtHotNewShopSort = Utils.castView(view, R.id.rbt_hot_new_shop_sort, "field 'rbtHotNewShopSort'", RadioButton.class);
    rbtHotNewShopSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two LoadingLayout fields come from separate ids, loading and loading_shop.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.loadingShop = Utils.findRequiredViewAsType(source, R.id.loading_shop, "field 'loadingShop'", LoadingLayout.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollView'", NestedScrollView.class);
    // Second search entry. Its click is forwarded exactly like llSearch.
    view = Utils.findRequiredView(source, R.id.ll_search_t, "field 'llSearchT' and method 'onViewClicked'");
    target.llSearchT = Utils.castView(view, R.id.ll_search_t, "field 'llSearchT'", LinearLayout.class);
    llSearchTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second set of sort buttons. Each click reaches onViewClicked, so any sync between the two
    // sets is left to that method.
    view = Utils.findRequiredView(source, R.id.rbt_all_sort_t, "field 'rbtAllSortT' and method 'onViewClicked'");
    target.rbtAllSortT = Utils.castView(view, R.id.rbt_all_sort_t, "field 'rbtAllSortT'", RadioButton.class);
    rbtAllSortTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_speed_sort_t, "field 'rbtSpeedSortT' and method 'onViewClicked'");
    target.rbtSpeedSortT = Utils.castView(view, R.id.rbt_speed_sort_t, "field 'rbtSpeedSortT'", RadioButton.class);
    rbtSpeedSortTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_sale_sort_t, "field 'rbtSaleSortT' and method 'onViewClicked'");
    target.rbtSaleSortT = Utils.castView(view, R.id.rbt_sale_sort_t, "field 'rbtSaleSortT'", RadioButton.class);
    rbtSaleSortTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_good_comment_sort_t, "field 'rbtGoodCommentSortT' and method 'onViewClicked'");
    target.rbtGoodCommentSortT = Utils.castView(view, R.id.rbt_good_comment_sort_t, "field 'rbtGoodCommentSortT'", RadioButton.class);
    rbtGoodCommentSortTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_hot_new_shop_sort_t, "field 'rbtHotNewShopSortT' and method 'onViewClicked'");
    target.rbtHotNewShopSortT = Utils.castView(view, R.id.rbt_hot_new_shop_sort_t, "field 'rbtHotNewShopSortT'", RadioButton.class);
    rbtHotNewShopSortTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id, rbt_button_t; the id is what the layout must define.
    target.radioGroupT = Utils.findRequiredViewAsType(source, R.id.rbt_button_t, "field 'radioGroupT'", RadioGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rcvShop is found through the id lv_data, and rcvRecommend below through recyclerView. The
    // field names do not match their ids.
    target.rcvShop = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'rcvShop'", RecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.rlNews = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rlNews'", RelativeLayout.class);
    target.menuPager = Utils.findRequiredViewAsType(source, R.id.menu_pager, "field 'menuPager'", BannerViewPager.class);
    target.menuIndicator = Utils.findRequiredViewAsType(source, R.id.menu_indicator, "field 'menuIndicator'", CircleIndicator.class);
    target.rlMenuPager = Utils.findRequiredViewAsType(source, R.id.rl_menu_pager, "field 'rlMenuPager'", LinearLayout.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcvRecommend'", RecyclerView.class);
    // Last lookup. If any required view above is missing, the constructor throws and the fragment
    // gets no bindings.
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer refers to the fragment.
    this.target = null;

    // Nulling every view field lets the old view tree be collected while the fragment lives on.
    // Code that touches these fields after unbind sees null.
    target.viewPager = null;
    target.tvSchool = null;
    target.imgPartTime = null;
    target.llSearch = null;
    target.llYx = null;
    target.rbtAllSort = null;
    target.rbtSpeedSort = null;
    target.rbtSaleSort = null;
    target.rbtGoodCommentSort = null;
    target.rbtHotNewShopSort = null;
    target.loading = null;
    target.loadingShop = null;
    target.homeScrollView = null;
    target.llSearchT = null;
    target.rbtAllSortT = null;
    target.rbtSpeedSortT = null;
    target.rbtSaleSortT = null;
    target.rbtGoodCommentSortT = null;
    target.rbtHotNewShopSortT = null;
    target.radioGroupT = null;
    target.refreshLayout = null;
    target.rcvShop = null;
    target.marqueeView = null;
    target.rlNews = null;
    target.menuPager = null;
    target.menuIndicator = null;
    target.rlMenuPager = null;
    target.rcvRecommend = null;
    target.llRecommend = null;

    // Removing each listener drops the view's reference to the anonymous listener, which refers to
    // target.
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    imgPartTimeView.setOnClickListener(null);
    imgPartTimeView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rbtAllSortView.setOnClickListener(null);
    rbtAllSortView = null;
    rbtSpeedSortView.setOnClickListener(null);
    rbtSpeedSortView = null;
    rbtSaleSortView.setOnClickListener(null);
    rbtSaleSortView = null;
    rbtGoodCommentSortView.setOnClickListener(null);
    rbtGoodCommentSortView = null;
    rbtHotNewShopSortView.setOnClickListener(null);
    rbtHotNewShopSortView = null;
    llSearchTView.setOnClickListener(null);
    llSearchTView = null;
    rbtAllSortTView.setOnClickListener(null);
    rbtAllSortTView = null;
    rbtSpeedSortTView.setOnClickListener(null);
    rbtSpeedSortTView = null;
    rbtSaleSortTView.setOnClickListener(null);
    rbtSaleSortTView = null;
    rbtGoodCommentSortTView.setOnClickListener(null);
    rbtGoodCommentSortTView = null;
    rbtHotNewShopSortTView.setOnClickListener(null);
    // Last of the fourteen click views. Each one set in the constructor is cleared here.
    rbtHotNewShopSortTView = null;
  }
}
