/*
 * Binds the order-confirmation screen's views into a ConfirmOrderActivity and later releases them.
 * The constructor looks up each required view under a root view, assigns it to the matching field
 * on the target, and gives nine clickable views a listener that calls target.onViewClicked(View).
 * Those nine views are also kept in this object's fields. unbind() clears every target field,
 * detaches those listeners and drops the target. unbind() may run only once per binding; a second
 * call throws.
 */
package com.fenlevik.client.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.RoundImageView;
import com.fenlevik.client.view.customview.ShowAllListView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity: set by the constructor and set to null by unbind(), so a null value means
     * the bindings were already cleared.
     */
    private ConfirmOrderActivity target;

    /**
     * Views that got a click listener, kept only so unbind() can detach their listeners; views
     * bound only as fields are not kept here.
     */
    private View view2131296928;
    private View view2131296931;
    private View view2131296911;
    private View view2131296623;
    private View view2131296595;
    private View view2131296633;
    private View view2131296646;
    private View view2131296632;
    private View view2131296636;

    /**
     * Searches from the window's decor view, so any view in the activity's content can be found.
     */
    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if a view is missing, or has the wrong type, the constructor
     * throws at once with the quoted description naming the field or method, rather than leaving a
     * field null for later.
     */
    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so the same lookup serves
        // the cast, the saved reference and setOnClickListener.
        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
        target.tvCustomerInfo = Utils.findRequiredViewAsType(source, R.id.tv_customer_info, "field 'tvCustomerInfo'", TextView.class);
        target.llWmOrder = Utils.findRequiredViewAsType(source, R.id.ll_wm_order, "field 'llWmOrder'", LinearLayout.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ShowAllListView.class);
        // Found as a plain View first, because the same object is stored in the field, saved for
        // unbind() and given a listener; castView then checks it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_wm_time, "field 'tvWmTime' and method 'onViewClicked'");
        target.tvWmTime = Utils.castView(view, R.id.tv_wm_time, "field 'tvWmTime'", TextView.class);
        // Without this saved reference, unbind() could not reach the view to remove its listener.
        view2131296928 = view;
        // Every click listener in this constructor forwards the clicked view to one handler, so
        // onViewClicked must tell the sources apart by the view it receives.
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zt_time, "field 'tvZtTime' and method 'onViewClicked'");
        target.tvZtTime = Utils.castView(view, R.id.tv_zt_time, "field 'tvZtTime'", TextView.class);
        view2131296931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", RoundImageView.class);
        target.tvPsFee = Utils.findRequiredViewAsType(source, R.id.tv_ps_fee, "field 'tvPsFee'", TextView.class);
        target.tvChFee = Utils.findRequiredViewAsType(source, R.id.tv_ch_fee, "field 'tvChFee'", TextView.class);
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
        target.tvRemarkCount = Utils.findRequiredViewAsType(source, R.id.tv_remark_count, "field 'tvRemarkCount'", TextView.class);
        target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
        target.tvBalanceSelect = Utils.findRequiredViewAsType(source, R.id.tv_balance_select, "field 'tvBalanceSelect'", TextView.class);
        target.tvPointSelect = Utils.findRequiredViewAsType(source, R.id.tv_point_select, "field 'tvPointSelect'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'tvOldMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvShopPoint = Utils.findRequiredViewAsType(source, R.id.tv_shop_point, "field 'tvShopPoint'", TextView.class);
        // The two payment radio buttons get a click listener as well as belonging to rgpPay, so a
        // tap reaches onViewClicked as well as changing the group's checked button.
        view = Utils.findRequiredView(source, R.id.rbt_wx, "field 'rbtWx' and method 'onViewClicked'");
        target.rbtWx = Utils.castView(view, R.id.rbt_wx, "field 'rbtWx'", RadioButton.class);
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_alipay, "field 'rbtAlipay' and method 'onViewClicked'");
        target.rbtAlipay = Utils.castView(view, R.id.rbt_alipay, "field 'rbtAlipay'", RadioButton.class);
        view2131296595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llZtOrder = Utils.findRequiredViewAsType(source, R.id.ll_zt_order, "field 'llZtOrder'", LinearLayout.class);
        target.tvMjContent = Utils.findRequiredViewAsType(source, R.id.tv_mj_content, "field 'tvMjContent'", TextView.class);
        target.rlMj = Utils.findRequiredViewAsType(source, R.id.rl_mj, "field 'rlMj'", RelativeLayout.class);
        target.tvSdContent = Utils.findRequiredViewAsType(source, R.id.tv_sd_content, "field 'tvSdContent'", TextView.class);
        target.rlSd = Utils.findRequiredViewAsType(source, R.id.rl_sd, "field 'rlSd'", RelativeLayout.class);
        target.tvZpContent = Utils.findRequiredViewAsType(source, R.id.tv_zp_content, "field 'tvZpContent'", TextView.class);
        target.rlZp = Utils.findRequiredViewAsType(source, R.id.rl_zp, "field 'rlZp'", RelativeLayout.class);
        target.rlPs = Utils.findRequiredViewAsType(source, R.id.rl_ps, "field 'rlPs'", RelativeLayout.class);
        target.editZtPhone = Utils.findRequiredViewAsType(source, R.id.edit_zt_phone, "field 'editZtPhone'", EditText.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvBalanceUsed = Utils.findRequiredViewAsType(source, R.id.tv_balance_used, "field 'tvBalanceUsed'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvPointUsed = Utils.findRequiredViewAsType(source, R.id.tv_point_used, "field 'tvPointUsed'", TextView.class);
        // rgpPay is bound only as a field; no listener is attached to it here.
        target.rgpPay = Utils.findRequiredViewAsType(source, R.id.rgp_pay, "field 'rgpPay'", RadioGroup.class);
        target.editZtName = Utils.findRequiredViewAsType(source, R.id.edit_zt_name, "field 'editZtName'", EditText.class);
        // The balance, points, address and coupons rows are bound only for clicks: the target gets
        // no field for them, and the saved views below are their only references.
        view = Utils.findRequiredView(source, R.id.rl_balance, "method 'onViewClicked'");
        view2131296633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_points, "method 'onViewClicked'");
        view2131296646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupons, "method 'onViewClicked'");
        view2131296636 = view;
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
        // The target is read into a local and this.target cleared before any other work, so a
        // repeated call fails on the null check rather than clearing things twice.
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set by the constructor is reset, so code that touches a view after unbind()
        // gets null rather than a detached view.
        target.tabLayout = null;
        target.tvCustomerAddress = null;
        target.tvCustomerInfo = null;
        target.llWmOrder = null;
        target.tvShopName = null;
        target.lvData = null;
        target.tvWmTime = null;
        target.tvZtTime = null;
        target.imgShopLogo = null;
        target.tvPsFee = null;
        target.tvChFee = null;
        target.editRemark = null;
        target.tvRemarkCount = null;
        target.tvCoupons = null;
        target.tvBalanceSelect = null;
        target.tvPointSelect = null;
        target.tvMoney = null;
        target.tvOldMoney = null;
        target.tvSubmit = null;
        target.rlBottom = null;
        target.tvShopPoint = null;
        target.rbtWx = null;
        target.rbtAlipay = null;
        target.llZtOrder = null;
        target.tvMjContent = null;
        target.rlMj = null;
        target.tvSdContent = null;
        target.rlSd = null;
        target.tvZpContent = null;
        target.rlZp = null;
        target.rlPs = null;
        target.editZtPhone = null;
        target.tvShopAddress = null;
        target.tvBalance = null;
        target.tvBalanceUsed = null;
        target.tvPoint = null;
        target.tvPointUsed = null;
        target.rgpPay = null;
        target.editZtName = null;

        // Each listener captures the target, so it is removed as well as the reference being
        // dropped; otherwise a later click could still call onViewClicked on the unbound activity.
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131296931.setOnClickListener(null);
        view2131296931 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131296595.setOnClickListener(null);
        view2131296595 = null;
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
    }
}
