/*
 * Connects BannerFragment to its inflated view. The constructor finds img_banner, stores it in the
 * fragment's field and forwards its clicks to onViewClicked. unbind undoes both, so the view no
 * longer refers to the fragment.
 */
package com.fenlevik.client.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.RoundImageView;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  private View imgBannerView;

  @UiThread
  public BannerFragment_ViewBinding(final BannerFragment target, View source) {
    this.target = target;

    View view;
    // If the layout has no img_banner, the lookup fails with an error that quotes this
    // description.
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
    target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", RoundImageView.class);
    imgBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    // unbind may run only once; a second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;

    imgBannerView.setOnClickListener(null);
    imgBannerView = null;
  }
}
