/*
 * Wires the views of a shop comment row into a ShopCommentViewHolder's fields and clears them
 * again, following ButterKnife's Unbinder contract. The constructor looks up nine views by id
 * under the row's root view and stores each one in the holder. unbind nulls the same fields and
 * may run only once after construction.
 */
package com.fenlevik.client.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.FlowLayout;
import com.fenlevik.client.view.customview.ShowAllGridView;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.hedgehog.ratingbar.RatingBar;

public class ShopCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ShopCommentViewHolder target;

  @UiThread
  public ShopCommentViewHolder_ViewBinding(ShopCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with that id or the
    // view is not of the given class. The layout's ids and types must therefore stay in step with
    // these lines.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvCommentLevel = Utils.findRequiredViewAsType(source, R.id.tv_comment_level, "field 'tvCommentLevel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", ShowAllGridView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ShowAllListView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_goods, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentViewHolder target = this.target;
    // Because target is cleared right after this check, any later unbind stops here instead of
    // nulling the holder's fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.rbStar = null;
    target.tvCommentLevel = null;
    target.tvContent = null;
    target.gvData = null;
    target.lvData = null;
    target.flowLayout = null;
  }
}
