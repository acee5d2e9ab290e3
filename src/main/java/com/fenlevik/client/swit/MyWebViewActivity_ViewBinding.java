/*
 * Connects a MyWebViewActivity to its layout. It assigns the required WebView field and makes five
 * buttons call target.onViewClicked. Each button is told apart there by the clicked view's id.
 * unbind undoes all of it so the activity can be released.
 */
package com.fenlevik.client.swit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a non-null value means the bindings are still live.
   */
  private MyWebViewActivity target;

  /**
   * Each of the five button fields below is kept only so unbind can detach its listener.
   */
  private View view2131296611;

  private View view2131296599;

  private View view2131296607;

  private View view2131296617;

  private View view2131296603;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is absent or the view is not a WebView, so a
    // layout mismatch fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rbt_home, "method 'onViewClicked'");
    view2131296611 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. This keeps a double tap from navigating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_back, "method 'onViewClicked'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_go, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_refresh, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_clear, "method 'onViewClicked'");
    view2131296603 = view;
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
    MyWebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Removing the listener drops the anonymous class's captured reference to the target activity.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
