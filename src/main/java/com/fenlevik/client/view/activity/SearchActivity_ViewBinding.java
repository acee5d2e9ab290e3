/*
 * Connects SearchActivity to its layout: it finds required views under a root view by id, stores
 * the typed ones in the activity's fields, and sends clicks on four views to the activity's
 * onViewClicked. Each clickable view is also kept here so that unbind can detach its listener
 * later. Build it on the UI thread after the activity's content is set, and call unbind at most
 * once; a second call throws.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind can remove the listener; img_clear is bound both as the imgClear field and
   * as a click source.
   */
  private View imgClearView;

  /**
   * img_left_back, img_search and img_clear_history have no activity field, so these holders are
   * their only reference.
   */
  private View imgLeftBackView;

  private View imgSearchView;

  private View imgClearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent; the description string names both the field and
    // the method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // Clicks pass through a debouncing listener that drops a repeat click arriving before the
    // previous one has been handled, then go to onViewClicked, which must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.flowHistoryData = Utils.findRequiredViewAsType(source, R.id.flow_history_data, "field 'flowHistoryData'", FlowLayout.class);
    target.flowHotData = Utils.findRequiredViewAsType(source, R.id.flow_hot_data, "field 'flowHotData'", FlowLayout.class);
    target.tvHotLabel = Utils.findRequiredViewAsType(source, R.id.tv_hot_label, "field 'tvHotLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onViewClicked'");
    imgLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_history, "method 'onViewClicked'");
    imgClearHistoryView = view;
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
    SearchActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so any later code in the activity
    // must not touch them.
    target.editSearch = null;
    target.imgClear = null;
    target.rlHistory = null;
    target.flowHistoryData = null;
    target.flowHotData = null;
    target.tvHotLabel = null;

    // Removing each listener drops the view's reference to the handler that captured the activity.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgLeftBackView.setOnClickListener(null);
    imgLeftBackView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgClearHistoryView.setOnClickListener(null);
    imgClearHistoryView = null;
  }
}
