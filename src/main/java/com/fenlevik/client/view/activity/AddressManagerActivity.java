/*
 * Lists the user's shipping addresses in a ListView and lets the user add, edit, delete, or make
 * one the default. Every server reply arrives in dataBack under an order code: 1 is the list, 2 is
 * a delete and 3 is a new default. Each change sets isChange and reloads the list. Delete and
 * set-default first go through a CommonDialog, and its order code steers dialogSure to the
 * matching request. When the screen is opened with data_key1 equal to "choose_address", tapping a
 * row returns that AddressBean as the result, and leaving after a change without picking one is
 * refused.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AddressBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.AddressAdapter;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.google.gson.reflect.TypeToken;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity implements AddressAdapter.AdapterListener {
    @BindView(R.id.loading)
    LoadingLayout loading;
    private AddressAdapter addressAdapter;
    @BindView(R.id.lv_data)
    ListView lvData;
    private List<AddressBean> beanList;
    /**
     * Set once the list was altered here by a delete, a new default, or a saved add or edit.
     * Together with isFromOrder it makes back navigation demand a selection.
     */
    private boolean isChange = false;
    private String from;
    private boolean isFromOrder = false;
    /**
     * The address handed back to the caller. A row tap sets it, and so does dialogSure just before
     * the set-default request; it stays null until then.
     */
    private AddressBean currentAddressBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_manager;
    }


    @Override
    public void initView() {
        setTitle("收货地址");
        // Route the back button through dealDataThenFinishActivity
        setFinish(!isFinish);
        loading.setEmpty(R.layout.no_address_layout);
        // setTitle(String) hides the right text view, so this call must come after it for the add
        // button to appear.
        showTitleRightBt("新增地址", this);
        from = getIntent().getStringExtra("data_key1");
        // from is null when the extra is absent, and TextUtils.isEmpty guards the equals call.
        // Only that exact value turns on picker mode.
        if (!TextUtils.isEmpty(from) && from.equals("choose_address")) {
            isFromOrder = true;
        }
    }

    @Override
    public void initData() {
        beanList = new ArrayList<>();
        addressAdapter = new AddressAdapter(getContext(), beanList);
        lvData.setAdapter(addressAdapter);
        // BaseActivity.init calls initData before initListener, so the adapter exists by the time
        // its listener is attached.
        getAddressList();
    }

    @Override
    public void initListener() {
        super.initListener();
        addressAdapter.setAdapterListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right) {
            // Request code 1 is shared with editAddress, and onActivityResult reloads on RESULT_OK
            // for it.
            SkipUtil.getInstance(getContext()).startNewActivityForResult(AddAddressActivity.class, 1);
        }
    }

    private void getAddressList() {
        HttpClient.getInstance(getContext()).getAddressList(this, 1);
    }


    @Override
    public void dataBack(Object o, int order) {
        super.dataBack(o, order);
        switch (order) {
            case 1:
                List<AddressBean> beans = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<AddressBean>>() {
                });
                beanList.clear();
                beanList.addAll(beans);
                addressAdapter.notifyDataSetChanged();
                // Passes true only when the list has items, e.g. 0 addresses gives false. The
                // empty layout set in initView is used for that case.
                Tools.showLoading(loading, !(beanList.size() <= 0));
                break;
            case 2:
                isChange = true;
                showInfo("删除成功");
                getAddressList();
                break;
            case 3:
                showInfo("设置成功");
                isChange = true;
                // currentAddressBean was set in dialogSure before the request was sent. In picker
                // mode the new default is therefore returned and the screen closes; otherwise
                // selectAddressBean does nothing.
                selectAddressBean();
                getAddressList();
                break;
            default:
                break;
        }
    }


    @Override
    public void setDefaultAddress(AddressBean addressBean) {
        // Only a non-default address gets the dialog; tapping the current default does nothing.
        if (addressBean.getIs_default() == 0) {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.setTitle("是否设置为默认地址？");
            dialog.setData(addressBean);
            dialog.setDialogClickListener(this);
            // Order 1 sends the confirmation to the set-default branch of dialogSure, and order 2
            // below selects the delete branch.
            dialog.setOrder(1);
            dialog.show();

        }
    }

    @Override
    public void editAddress(AddressBean addressBean) {
        SkipUtil.getInstance(getContext()).startNewActivityWithDataForResult(AddAddressActivity.class, addressBean, 1);
    }

    @Override
    public void deleteAddress(AddressBean addressBean) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("是否要删除该地址？");
        dialog.setDialogClickListener(this);
        dialog.setData(addressBean);
        dialog.setOrder(2);
        dialog.show();
    }

    @Override
    public void itemOnClick(AddressBean addressBean) {
        currentAddressBean = addressBean;
        selectAddressBean();
    }

    private void selectAddressBean() {
        if (!TextUtils.isEmpty(from) && from.equals("choose_address")) {
            Intent intent = new Intent();
            intent.putExtra("data_key1", currentAddressBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void dealDataThenFinishActivity() {
        super.dealDataThenFinishActivity();
        // Leaving is blocked only when all three hold: picker mode, the list changed, and no
        // address chosen. In every other case the screen closes.
        if (currentAddressBean == null && isFromOrder && isChange) {
            showInfo("请选择一个收货地址");
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same rule as dealDataThenFinishActivity to the hardware back key and
        // consumes the event. Other keys, and the unchanged or non-picker case, get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromOrder && isChange) {
            if (currentAddressBean == null) {
                showInfo("请选择一个收货地址");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dialogSure(Object o, int order) {
        super.dialogSure(o);
        // Both dialogs carry the AddressBean given to setData, so the cast holds for orders 1 and
        // 2.
        AddressBean addressBean = (AddressBean) o;
        switch (order) {
            case 1:
                currentAddressBean = addressBean;
                // Reply code 3 lands in the set-default branch of dataBack, as code 2 does for
                // deletion below.
                HttpClient.getInstance(getContext()).setDefaultAddress(addressBean.getAddress_id(), this, 3);
                break;
            case 2:
                HttpClient.getInstance(getContext()).deleteAddress(addressBean.getAddress_id(), this, 2);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers both adding and editing, because both start AddAddressActivity with request code
        // 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            isChange = true;
            getAddressList();
        }
    }

}
