/*
 * Collects a seller application form. initData requests the area list as request type 1, and
 * dataBack keeps only areas of type 0. The school view opens a picker of those areas' addresses,
 * and optionsBack stores the chosen area. Submit checks the fields in a fixed order and sends the
 * hiring request as type 2. When that succeeds, dataBack shows a message and closes the screen.
 */
package com.fenlevik.client.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.PickerViewUtil;
import com.fenlevik.client.mode.utils.RegExpUtil;
import com.fenlevik.client.presenter.net.HttpClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SellerEnterActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_shop_name)
    EditText editShopName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.edit_shop_address)
    EditText editShopAddress;
    /**
     * Filtered areas in picker order; a picker position is used directly as an index into this
     * list.
     */
    private List<AreaBean> areaBeanList;
    /**
     * Null until a school is picked; submit refuses to send while it is null.
     */
    private AreaBean currentBean;
    /**
     * Initial picker selection: 1 when more than one area was kept, otherwise 0; after a pick it
     * holds the chosen position.
     */
    private int schoolIndex;

    @Override
    public void initView() {
        setTitle("入驻申请");
    }

    @Override
    public void initData() {
        areaBeanList= new ArrayList<>();
        HttpClient.getInstance(getContext()).getAreaList(this,1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seller_enter;
    }

    @OnClick({R.id.tv_school, R.id.tv_submit,R.id.img_left_back})
    public void onViewClicked(View view) {
        BoardUtil.closeBoardInActivity(this);
        switch (view.getId()) {
            case R.id.tv_school:
                // The labels are rebuilt on every tap in the same order as areaBeanList, so a
                // returned position matches the list. Before the area list arrives the picker has
                // no entries.
                List<String> strList = new ArrayList<>();
                for (int i = 0; i < areaBeanList.size(); i++) {
                    AreaBean areaBean = areaBeanList.get(i);
                    strList.add(areaBean.getAddress());
                }
                PickerViewUtil.showOptionsList("选择校区", strList, this,this,schoolIndex);
                break;
            case R.id.tv_submit:
                String name = MyTextUtil.getValueByEditText(editName);
                String phone = MyTextUtil.getValueByEditText(editPhone);
                String shopName = MyTextUtil.getValueByEditText(editShopName);
                String shopAddress = MyTextUtil.getValueByEditText(editShopAddress);
                // Validation stops at the first failure in this order: name, phone, shop name,
                // school, address. Each failure shows one message and sends nothing.
                if (TextUtils.isEmpty(name)) {
                    showInfo("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone) || !RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(shopName)) {
                    showInfo("请输入店铺名");
                    return;
                }
                if (currentBean==null){
                    showInfo("请选择店铺校区");
                    return;
                }
                if (TextUtils.isEmpty(shopAddress)) {
                    showInfo("请输入店铺详细地址");
                    return;
                }
                // Request type 2 sends success to the second case of dataBack.
                HttpClient.getInstance(getContext()).hiring(name, phone, currentBean.getArea_id(), 2, shopName, shopAddress, 0,  this, 2);
                break;
            case R.id.img_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void dataBack(Object data, int requestType) {
        super.dataBack(data, requestType);
        switch (requestType) {
            case 1: //获取地址List
                // Request type 1 is the area list asked for in initData.
                List<AreaBean> list = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<AreaBean>>() {
                });
                // A null parse leaves areaBeanList empty, so the picker will show nothing.
                if (list==null){
                    return;
                }
                // Only areas whose type is 0 are offered as schools.
                for (AreaBean bean : list) {
                    if (bean.getType() == 0) {
                        areaBeanList.add(bean);
                    }
                }
                // For example, with three areas kept the picker first highlights index 1; with one
                // area it stays at 0.
                if (areaBeanList.size()>1){
                    schoolIndex=1;
                }
                break;
            case 2:
                showInfo("提交成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void optionsBack(String str, int position) {
        super.optionsBack(str, position);
        // The position refers to the filtered list built in dataBack, which is also the source of
        // the picker labels.
        currentBean = areaBeanList.get(position);
        schoolIndex=position;
        tvSchool.setText(currentBean.getAddress());
    }
}
