/*
 * Binds DialogGoodsPagerActivity's pager and indicator fields and connects its close view to
 * onViewClicked(). Both fields are required, so a layout without them makes the constructor throw.
 * unbind() reverses this and may be called only once; a second call throws IllegalStateException.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class DialogGoodsPagerActivity_ViewBinding implements Unbinder {
    private DialogGoodsPagerActivity target;

    /**
     * The close view, kept only so unbind() can remove its listener; the activity gets no field
     * for it.
     */
    private View view2131296433;

    @UiThread
    public DialogGoodsPagerActivity_ViewBinding(DialogGoodsPagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogGoodsPagerActivity_ViewBinding(final DialogGoodsPagerActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tvIndicator'", TextView.class);
        // Bound only for clicks; the handler takes no argument, so the clicked view is not passed
        // on.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view2131296433 = view;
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
        // this.target is cleared first so a second unbind() call fails on the null check.
        DialogGoodsPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvIndicator = null;

        // The listener captures the activity, so removing it stops a later click from calling
        // finish() through the unbound target.
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
    }
}
