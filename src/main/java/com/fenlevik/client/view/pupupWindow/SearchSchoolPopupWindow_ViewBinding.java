/*
 * Looks up four views by id in the given source view, stores them in the SearchSchoolPopupWindow's
 * fields, and sends clicks on three views to its onViewClicked. The window can use those fields
 * only after this constructor has run and before unbind runs. unbind nulls the fields, removes the
 * listeners, and throws if it is called a second time.
 */
package com.fenlevik.client.view.pupupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

import ezy.ui.layout.LoadingLayout;

public class SearchSchoolPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private SearchSchoolPopupWindow target;

  /**
   * Views that got click listeners are kept in their own fields so unbind can detach the
   * listeners. This covers the back and search views, which have no field on the target.
   */
  private View imgClearView;

  private View imgLeftBackView;

  private View tvSearchView;

  @UiThread
  public SearchSchoolPopupWindow_ViewBinding(final SearchSchoolPopupWindow target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The clear view is both a field and a click target, so it is fetched untyped once, given the
    // listener, and cast for the field.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    // Only a listener is attached here. The window gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onViewClicked'");
    imgLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    SearchSchoolPopupWindow target = this.target;
    // Runs before anything is nulled, so a second unbind fails with a clear message instead of
    // working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.imgClear = null;
    target.lvData = null;
    target.loading = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgLeftBackView.setOnClickListener(null);
    imgLeftBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
