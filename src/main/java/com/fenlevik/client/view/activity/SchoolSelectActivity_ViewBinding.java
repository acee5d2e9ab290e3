/*
 * Binds the views of SchoolSelectActivity into its fields and routes clicks on four views to the
 * activity's single onViewClicked, which switches on the view id. Binding happens entirely in the
 * constructor. unbind clears the nine view fields, detaches the four click listeners, and may be
 * called once.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.ShowAllListView;

import ezy.ui.layout.LoadingLayout;

public class SchoolSelectActivity_ViewBinding implements Unbinder {
    private SchoolSelectActivity target;

    /**
     * Each of these four fields keeps one clicked view so unbind can detach its listener. In order
     * they are img_left_back, img_clear, tv_search and tv_restart_location.
     */
    private View view2131296443;
    private View view2131296430;
    private View view2131296887;
    private View view2131296874;

    @UiThread
    public SchoolSelectActivity_ViewBinding(SchoolSelectActivity target) {
        // Uses the decor view as the search root, so the activity's layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolSelectActivity_ViewBinding(final SchoolSelectActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails on a missing id or a wrong view type, so the layout must
        // contain all nine views.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
        target.llNoNearSchool = Utils.findRequiredViewAsType(source, R.id.ll_no_near_school, "field 'llNoNearSchool'", LinearLayout.class);
        target.lvNearSchool = Utils.findRequiredViewAsType(source, R.id.lv_near_school, "field 'lvNearSchool'", ShowAllListView.class);
        target.lvHotSchool = Utils.findRequiredViewAsType(source, R.id.lv_hot_school, "field 'lvHotSchool'", ShowAllListView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.lvSearchSchool = Utils.findRequiredViewAsType(source, R.id.lv_search_school, "field 'lvSearchSchool'", ShowAllListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_search_school, "field 'loading'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onViewClicked'");
        view2131296443 = view;
        // The debouncing listener ignores rapid repeat clicks. All four views call the same
        // handler with the clicked view, and the handler tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_clear, "method 'onViewClicked'");
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_restart_location, "method 'onViewClicked'");
        view2131296874 = view;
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
        SchoolSelectActivity target = this.target;
        // Calling unbind a second time throws rather than touching views that are already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.tvCurrentLocation = null;
        target.llNoNearSchool = null;
        target.lvNearSchool = null;
        target.lvHotSchool = null;
        target.llLocation = null;
        target.llSearch = null;
        target.lvSearchSchool = null;
        target.loading = null;

        // Removes the listeners so the views no longer hold the activity, then drops each
        // reference.
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;
        view2131296887.setOnClickListener(null);
        view2131296887 = null;
        view2131296874.setOnClickListener(null);
        view2131296874 = null;
    }
}
