/*
 * Part-time job application form that collects a name, phone number, sex and campus, then submits
 * them. initData asks for the campus list as request 1, and its reply keeps only entries of type
 * 0. A campus can be picked from a list picker, whose cancel path (code 1) opens a search popup
 * instead, or from that popup through selectArea. Sex comes from a second picker (code 2). Submit
 * checks the fields in order and sends a hiring request as code 2, and the reply to that closes
 * the page.
 */
package com.fenlevik.client.view.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.fenlevik.client.view.pupupWindow.SearchSchoolPopupWindow;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 兼职申请页面
 */

public class PartTimeActivity extends BaseActivity implements SearchSchoolPopupWindow.PopupWindowListener {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.root)
    LinearLayout llRoot;
    /**
     * Stays 0 if the user never picks a sex, and submit sends it as is.
     */
    private int sex;//性别 0：未设置 1：男2：女
    /**
     * The picker row to preselect, so reopening the picker shows the last choice.
     */
    private int sexIndex = 0;//显示位置
    /**
     * Set by the picker or by the search popup; submit refuses while it is null.
     */
    private AreaBean currentBean;//校区
    private List<AreaBean> areaBeanList;//校区列表
    private List<String> sexList;//性别列表
    /**
     * The campus row to preselect; the campus reply sets it to 1 when there is more than one
     * campus.
     */
    private int schoolIndex;//显示的学校位置

    @Override
    public void initView() {
        setTitle("申请兼职");
    }

    @Override
    public void initData() {
        areaBeanList = new ArrayList<>();
        //获取校区列表
        HttpClient.getInstance(getContext()).getAreaList(this, 1);
    }


    @OnClick({R.id.tv_school, R.id.tv_submit,R.id.tv_sex,R.id.img_left_back})
    public void onViewClicked(View view) {
        // Closes the soft keyboard before any click is handled, so the pickers and popup are not
        // hidden behind it.
        BoardUtil.closeBoardInActivity(this);
        switch (view.getId()) {
            case R.id.img_left_back:
                finish();
                break;
            case R.id.tv_school:
                //显示校区列表
                List<String> tempList = new ArrayList<>();
                // The address list matches areaBeanList index for index, which lets optionsBack
                // map the chosen row straight back to a campus. Before the campus reply arrives,
                // the list is empty.
                for (int i = 0; i < areaBeanList.size(); i++) {
                    tempList.add(areaBeanList.get(i).getAddress());
                }
                // Request code 1 ties both the chosen row and the cancel action back to campus
                // handling.
                PickerViewUtil.showCustomOptionsList("选择校区","确定","搜索",tempList,getActivity(), this, schoolIndex, 1);
                break;
            case R.id.tv_sex:
                //选择性别
                sexList = new ArrayList<>();
                // Row 0 is male and row 1 female, which optionsBack turns into sex codes 1 and 2.
                Collections.addAll(sexList,"男","女");
                PickerViewUtil.showOptionsList("选择性别", sexList, this, this, sexIndex, 2);
                break;
            case R.id.tv_submit:
                //提交
                String name = MyTextUtil.getValueByEditText(editName);
                String phone = MyTextUtil.getValueByEditText(editPhone);
                // The checks run in order and the first failure shows a message and stops: name,
                // then empty phone, then phone format, then campus.
                if (TextUtils.isEmpty(name)) {
                    showInfo("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showInfo("请输入正确的手机号码");
                    return;
                }
                if (!RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的手机号码");
                    return;
                }
                    // A campus is required; sex is not checked.
                    if (currentBean == null){
                        showInfo("请选择兼职校区");
                        return;
                    }

                // Only the campus id is taken from the chosen campus; the other arguments are
                // fixed at 0 and null, and sex may still be 0.
                HttpClient.getInstance(getContext()).hiring(name, phone, currentBean.getArea_id(), 0, null, null, sex, this, 2);
                break;
        }
    }

    @Override
    public void dataBack(Object object, int requestCode) {
        super.dataBack(object, requestCode);
        switch (requestCode) {
            case 1:
                //获取校区
                List<AreaBean> tempList = MyGsonUtil.getBeanListByJson(object, new TypeToken<List<AreaBean>>() {
                });
                if (tempList == null)
                    return;
                // Only campuses of type 0 are added, and they go onto the list created in
                // initData.
                for (AreaBean bean : tempList) {
                    if (bean.getType() == 0) {
                        areaBeanList.add(bean);
                    }
                }
                // With three campuses, the picker first highlights the second one (index 1); with
                // one or none, the index stays 0.
                if (areaBeanList.size() > 1){
                    schoolIndex = 1;
                }
                break;
            case 2:
                // Any reply to request 2 counts as success, and the page closes.
                showInfo("提交成功");
                finish();
                break;
        }
    }

    @Override
    public void optionsBack(String str, int index, int requestCode) {
        // The parent is called through its two-argument form, without the request code.
        super.optionsBack(str, index);
        switch (requestCode){
            case 1:
                //选择校区
                currentBean = areaBeanList.get(index);
                schoolIndex = index;
                tvSchool.setText(currentBean.getAddress());
                break;
            case 2:
                //性别
                sexIndex = index;
                // Turns the picker row into a sex code: row 0 becomes 1 and row 1 becomes 2,
                // leaving 0 for "not set".
                sex = index+1;
                tvSex.setText(sexList.get(index));
                break;
        }
    }

    @Override
    public void optionCancel(int requestCode) {
        super.optionCancel(requestCode);
        switch (requestCode){
            case 1:
                //选择校区
                SearchSchoolPopupWindow popupWindow = new SearchSchoolPopupWindow(getActivity());
                popupWindow.setPopupWindowListener(this);
                popupWindow.showAtLocation(llRoot,Gravity.BOTTOM,0,0);
                break;
        }
    }

    @Override
    public void selectArea(AreaBean areaBean, int index) {
        // A campus chosen in the popup replaces any earlier pick, just as a pick from the list
        // does.
        currentBean = areaBean;
        schoolIndex = index;
        tvSchool.setText(currentBean.getAddress());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_part_time;
    }
}
