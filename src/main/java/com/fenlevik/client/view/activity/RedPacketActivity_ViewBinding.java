/*
 * Looks up four required views in a RedPacketActivity layout, assigns them to the activity's
 * fields, and sends clicks on img_close and tv_top_bg to the activity's onViewClicked through
 * ButterKnife's debouncing listener. All binding happens in the constructor. unbind then clears
 * the fields and detaches both click listeners, and it may run only once.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.RoundImageView;

public class RedPacketActivity_ViewBinding implements Unbinder {
    private RedPacketActivity target;

    /**
     * Kept so unbind can detach the img_close click listener. The field below does the same for
     * tv_top_bg.
     */
    private View view2131296433;
    private View view2131296920;

    @UiThread
    public RedPacketActivity_ViewBinding(RedPacketActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing or the view has another type, so the
        // layout must contain all four views.
        target.imgRedPacketBg = Utils.findRequiredViewAsType(source, R.id.img_red_packet_bg, "field 'imgRedPacketBg'", RoundImageView.class);
        target.tvRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_info, "field 'tvRedPacketInfo'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view2131296433 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked. Both
        // views share that one handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_bg, "method 'onViewClicked'");
        view2131296920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RedPacketActivity target = this.target;
        // A second unbind throws instead of silently running again over fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRedPacketBg = null;
        target.tvRedPacketInfo = null;
        target.tvShare = null;
        target.webView = null;

        view2131296433.setOnClickListener(null);
        view2131296433 = null;
        view2131296920.setOnClickListener(null);
        view2131296920 = null;
    }
}
