/*
 * Shows a shop's address, phone, type, notice, opening hours and certificate photos, and lets the
 * user call the shop. initData must run before initShopInfo, since it creates the photo list and
 * adapter that initShopInfo refills. initShopInfo must run before a phone tap, because the dialog
 * reads the stored shopInfo. A tap asks for the call permission and shows a confirmation dialog,
 * and the dialog's startCallPhone callback places the call.
 */
package com.fenlevik.client.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ShopInfo;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.adapter.ShopZzAdapter;
import com.fenlevik.client.view.customview.ShowAllGridView;
import com.fenlevik.client.view.dialog.CallPhoneDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopInfoFragment extends BaseFragment implements CallPhoneDialog.DialogClickListener {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;
    @BindView(R.id.tv_shop_notice)
    TextView tvShopNotice;
    @BindView(R.id.gv_data)
    ShowAllGridView gvData;
    @BindView(R.id.ll_aq_da)
    LinearLayout llAqDa;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.rl_shop_type)
    RelativeLayout rlShopType;
    @BindView(R.id.rl_shop_address)
    RelativeLayout rlShopAddress;
    @BindView(R.id.rl_shop_time)
    RelativeLayout rlShopTime;
    @BindView(R.id.rl_shop_phone)
    RelativeLayout rlShopPhone;
    @BindView(R.id.rl_shop_notice)
    RelativeLayout rlShopNotice;
    private ShopInfo shopInfo;
    /**
     * Backing list of zzAdapter; cleared and refilled rather than replaced, so the adapter keeps
     * drawing it.
     */
    private List<String> list;
    private ShopZzAdapter zzAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        zzAdapter = new ShopZzAdapter(getContext(), list);
        gvData.setAdapter(zzAdapter);

    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        // The dialog opens only once CALL_PHONE is granted; a refusal shows a message asking for
        // the permission instead.
        RxPermissions rxPermissions = new RxPermissions(getMActivity());
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {

                        CallPhoneDialog phoneDialog = new CallPhoneDialog(getContext());
                        phoneDialog.setTitle("是否拨打商家电话");
                        phoneDialog.setPhoneNumber(shopInfo.getMobile());
                        // The dialog calls back startCallPhone with the number it was given.
                        phoneDialog.setDialogClickListener(this);
                        phoneDialog.show();

                    } else {
                        showInfo("请允许拨打电话权限");
                    }
                });

    }

    @Override
    public void startCallPhone(String phoneNumber) {
        Tools.startCall(getMActivity(), phoneNumber);
    }

    public void initShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        tvAddress.setText(shopInfo.getAddr());
        tvPhone.setText(shopInfo.getMobile());
        tvShopNotice.setText(shopInfo.getAnnouncement());
        // A missing shop type shows as empty text, and its row is hidden below.
        tvShopType.setText(shopInfo.getShop_type() != null ? shopInfo.getShop_type().getType_name() : "");

        tvShopNotice.setVisibility(TextUtils.isEmpty(shopInfo.getAnnouncement()) ? View.GONE : View.VISIBLE);
        rlShopType.setVisibility(shopInfo.getShop_type() != null && !TextUtils.isEmpty(shopInfo.getShop_type().getType_name()) ? View.VISIBLE : View.GONE);
        rlShopNotice.setVisibility(!TextUtils.isEmpty(shopInfo.getAnnouncement()) ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        // Each opening period shows the first five characters of its start and end times, with
        // four spaces after every period. For example, "09:00:00" and "21:00:00" become
        // "09:00~21:00". Each time must be at least five characters long.
        for (int i = 0; i < shopInfo.getOpening_time().size(); i++) {
            sb.append(shopInfo.getOpening_time().get(i).getStart_time().substring(0, 5) + "~" + shopInfo.getOpening_time().get(i).getEnd_time().substring(0, 5));
            sb.append("    ");
        }
        String shopTime = "";
        // Business hours are used only when no periods were listed. "09:00:00-21:00:00" splits on
        // the dash into "09:00~21:00", while a value without a dash leaves the time empty.
        if (TextUtils.isEmpty(sb.toString()) && !TextUtils.isEmpty(shopInfo.getBusiness_hours())) {
            List<String> business_hours = Arrays.asList(shopInfo.getBusiness_hours().split("-"));
            if (business_hours.size() > 1)
                shopTime = business_hours.get(0).substring(0, 5) + "~" + business_hours.get(1).substring(0, 5);
        }

        tvShopTime.setText(!TextUtils.isEmpty(sb.toString()) ? sb.toString() : shopTime);

        // Cleared before refilling so a repeat call does not stack photos; with no photos the
        // section is hidden.
        list.clear();
        if (shopInfo.getIdentification_photo() != null && shopInfo.getIdentification_photo().size() > 0) {
            llAqDa.setVisibility(View.VISIBLE);
            list.addAll(shopInfo.getIdentification_photo());
            zzAdapter.notifyDataSetChanged();

        } else {
            llAqDa.setVisibility(View.GONE);
            zzAdapter.notifyDataSetChanged();
        }
    }
}
