/*
 * Binds the gallery layout's pager and indicator text to PagerImageActivity's fields, looked up
 * from the window's decor view, and clears them again in unbind. No clicks are bound, so only the
 * two field references need clearing.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class PagerImageActivity_ViewBinding implements Unbinder {
  private PagerImageActivity target;

  @UiThread
  public PagerImageActivity_ViewBinding(PagerImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerImageActivity_ViewBinding(PagerImageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tvIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerImageActivity target = this.target;
    // A second unbind throws, which shows up an unbind called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndicator = null;
  }
}
