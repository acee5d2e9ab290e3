/*
 * Binds the menu name TextView of ShopMenuViewHolder through ButterKnife and routes its debounced
 * clicks to the holder's no-argument onViewClicked. unbind, allowed only once, nulls the field and
 * detaches the listener.
 */
package com.fenlevik.client.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class ShopMenuViewHolder_ViewBinding implements Unbinder {
  private ShopMenuViewHolder target;

  /**
   * Kept so that unbind can remove the listener after the holder's tvMenu field has been cleared.
   */
  private View menuClickView;

  @UiThread
  public ShopMenuViewHolder_ViewBinding(final ShopMenuViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on. The holder works out the row from its own adapter
        // position instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMenuViewHolder target = this.target;
    // A second unbind throws here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;

    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
