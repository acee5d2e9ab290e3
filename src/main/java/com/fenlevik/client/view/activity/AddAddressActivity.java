/*
 * Creates or edits a delivery address. An AddressBean in extra "data_key1" means edit mode and
 * pre-fills the form. initData also requests the school's buildings with tag 1. dataBack stores
 * them, the floor picker is built from them, and optionsBack records the chosen child delivery id.
 * The save button validates the form and sends editAddress with tag 2. That response shows a
 * message, returns RESULT_OK and closes the screen.
 */
package com.fenlevik.client.view.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AddressBean;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.AreaDelivery;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.PickerViewUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.RegExpUtil;
import com.fenlevik.client.presenter.net.HttpClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.edit_dormitory_number)
    EditText editDormitoryNumber;
    private List<AreaDelivery> deliveryList;
    /**
     * Last picker selection, passed back into the picker so it reopens at the same building and
     * floor.
     */
    private int index1 = 0, index2 = 0;
    /**
     * Zero means no floor chosen and blocks saving. In edit mode it starts from the saved address.
     */
    private int childDeliveryId;
    private AddressBean addressBean;

    @Override
    public void initView() {
        setTitle("新增地址");
        showTitleRightBt("保存地址", this);
    }

    @Override
    public void initData() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("data_key1");
        if (addressBean != null) {
            editName.setText(addressBean.getConsignee());
            editPhone.setText(addressBean.getMobile());
            childDeliveryId = addressBean.getDelivery_id();
            // Building and floor are joined with no separator, matching no picker text exactly.
            tvFloor.setText(addressBean.getBuilding() + addressBean.getFloor());
            editDormitoryNumber.setText(addressBean.getAddress());
        } else {
            // A fresh bean keeps later getAddress_id calls from hitting null on save and on the
            // success message.
            addressBean = new AddressBean();
        }
        AreaBean areaBean = PreferencesHelper.getInstance().getAreaBean();
        tvSchool.setText(areaBean.getAddress());//所属学校
        // Tag 1 routes the reply to the first case of dataBack.
        HttpClient.getInstance(getContext()).getDetailsAddress(areaBean.getArea_id(), this, 1);
    }

    @Override
    @OnClick(R.id.tv_floor)
    public void onClick(View view) {
        super.onClick(view);
        // Closes the soft keyboard before either action.
        BoardUtil.closeBoardInActivity(this);
        switch (view.getId()) {
            // The title's right button reaches here because initView registered this activity as
            // its listener. @OnClick binds only tv_floor.
            case R.id.tv_right:
                String name = MyTextUtil.getValueByEditText(editName);
                String phone = MyTextUtil.getValueByEditText(editPhone);
                String dormitoryNumber = MyTextUtil.getValueByEditText(editDormitoryNumber);
                if (TextUtils.isEmpty(name)) {
                    showInfo("请输入联系人姓名");
                    return;
                }
                // The phone must be non-empty and also pass RegExpUtil.isPhone.
                if (TextUtils.isEmpty(phone) || !RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的电话号码");
                    return;
                }
                if (childDeliveryId == 0) {
                    showInfo("请选择楼层");
                    return;
                }
                if (TextUtils.isEmpty(dormitoryNumber)) {
                    showInfo("请输入详细地址");
                    return;
                }
                // Tag 2 routes the reply to the save case of dataBack.
                HttpClient.getInstance(getContext()).editAddress(name, phone, childDeliveryId, dormitoryNumber, addressBean.getAddress_id(), this, 2);
                break;
            case R.id.tv_floor:
                // building list not loaded yet
                if (deliveryList == null) {
                    break;
                }
                List<String> options1Items = new ArrayList<>();
                List<List<String>> options2Items = new ArrayList<>();
                // Buildings A with children [1F, 2F] and B with [1F] give options1 [A, B] and
                // options2 [[1F, 2F], [1F]].
                for (int i = 0; i < deliveryList.size(); i++) {
                    options1Items.add(deliveryList.get(i).getBuild_name());
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < deliveryList.get(i).getChild().size(); j++) {
                        // Appending "" makes any name type a String; a null name becomes "null".
                        list.add(deliveryList.get(i).getChild().get(j).getBuild_name()+"");
                    }
                    options2Items.add(list);
                }
                PickerViewUtil.showOptionsList(options1Items, options2Items, this, this, index1, index2);
                break;
        }
    }

    @Override
    public void dataBack(Object data, int id) {
        super.dataBack(data, id);
        switch (id) {
            case 1:
                // Until this reply arrives deliveryList stays null, so tapping the floor does
                // nothing.
                deliveryList = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<AreaDelivery>>() {
                });
                break;
            case 2:
                // Address id 0 is treated as a new address, otherwise as an edit.
                showInfo(addressBean.getAddress_id() == 0 ? "添加成功" : "修改成功");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void optionsBack(String add, int option1, int option2) {
        super.optionsBack(add, option1, option2);
        index1 = option1;
        index2 = option2;
        tvFloor.setText(add);
        // The indexes address the same deliveryList the picker was built from. For example,
        // option1 = 1 and option2 = 0 pick B's first child.
        childDeliveryId = deliveryList.get(index1).getChild().get(index2).getDelivery_id();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }
}
