/*
 * Walks one user's address book against the fake server, through AddressManagerActivity and
 * AddAddressActivity. The add form rejects each missing or bad field in turn, and a floor is
 * picked from the dialog. An edit then changes the only address, and a second address is added
 * straight on the server. One address is made default and the other deleted, and a choose-mode
 * manager returns the tapped address as its result. Because each form is started by hand, the
 * manager gets each form's OK result through receiveResult before its list is expected to change.
 * addresses() reads the server directly, so each step is checked at the source as well as on
 * screen.
 */
package com.fenlevik.client.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AddressBean;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: addresses are added and edited with the building picker, made default, deleted and chosen. */
public class AddressManagerActivityTest extends JobTest {
    private static final String PHONE = "13700000003";

    /**
     * Taps save with the form as it stands and checks the toast; each caller fixes one more field
     * first, so the hints come out in the form's validation order.
     */
    private void saveShows(Activity form, String hint) {
        tap(form.findViewById(R.id.tv_right));
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the user's addresses from the fake server with the token for PHONE, without going
     * through the list adapter.
     */
    private JsonArray addresses() {
        return server.call("/api/address/list", server.tokenFor(PHONE), new JsonObject()).getAsJsonArray("data");
    }

    /**
     * Builds a row from the adapter instead of the ListView's children, so a row can be tapped
     * without the list being laid out.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row button whose CommonDialog must be confirmed, then waits for the reply's toast. */
    private void confirm(View button, String done) throws InterruptedException {
        tap(button);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultDeletedAndChosen() throws Exception {
        login(PHONE);
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        AddressManagerActivity manager = start(AddressManagerActivity.class, new Intent(app, AddressManagerActivity.class));
        ListView list = manager.findViewById(R.id.lv_data);
        waitFor(() -> shows(manager.findViewById(R.id.loading), "暂无收货地址"));

        tap(manager.findViewById(R.id.tv_right));
        Intent add = nextStarted();
        AddAddressActivity form = start(AddAddressActivity.class, add);
        assertEquals("北京大学", ((TextView) form.findViewById(R.id.tv_school)).getText().toString());
        saveShows(form, "请输入联系人姓名");
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("137");
        saveShows(form, "请输入正确的电话号码");
        ((EditText) form.findViewById(R.id.edit_phone)).setText(PHONE);
        saveShows(form, "请选择楼层");
        // The floor field is tapped inside the condition, and only while no alert dialog exists,
        // so the tap is retried until the picker appears and is not repeated after that.
        waitFor(() -> {
            if (ShadowAlertDialog.getLatestAlertDialog() == null) tap(form.findViewById(R.id.tv_floor));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The floor column is the dialog view's second child; index 2 reads 3层, so value 1 is the
        // second floor, which the field then shows as 1号宿舍楼2层.
        NumberPicker floors = (NumberPicker) ((android.view.ViewGroup) shadowOf(picker).getView()).getChildAt(1);
        assertEquals("3层", floors.getDisplayedValues()[2]);
        floors.setValue(1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1号宿舍楼2层", ((TextView) form.findViewById(R.id.tv_floor)).getText().toString());
        saveShows(form, "请输入详细地址");
        ((EditText) form.findViewById(R.id.edit_dormitory_number)).setText("302");
        tap(form.findViewById(R.id.tv_right));
        waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("北京大学1号宿舍楼2层302", addresses().get(0).getAsJsonObject().get("address_prefix").getAsString());

        // The manager did not really start the finished form, so the OK result is delivered by
        // hand, and the list is then expected to hold the new row.
        shadowOf(manager).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getCount() == 1);
        tap(row(list, 0).findViewById(R.id.tv_edit));
        Intent edit = nextStarted();
        AddAddressActivity editForm = start(AddAddressActivity.class, edit);
        assertEquals("1号宿舍楼2层", ((TextView) editForm.findViewById(R.id.tv_floor)).getText().toString());
        ((EditText) editForm.findViewById(R.id.edit_dormitory_number)).setText("305");
        tap(editForm.findViewById(R.id.tv_right));
        waitFor(editForm::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses().size());
        assertEquals("305", addresses().get(0).getAsJsonObject().get("address").getAsString());

        // The second address is created through the server's edit endpoint with no address id in
        // the body, and the next refresh must then show two rows.
        JsonObject second = new JsonObject();
        second.addProperty("consignee", "王五");
        second.addProperty("mobile", PHONE);
        second.addProperty("delivery_id", 104);
        second.addProperty("address", "101");
        server.call("/api/address/edit", server.tokenFor(PHONE), second);
        shadowOf(manager).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Picks the row that is not yet default: if item 0 has is_default 1 the other row is 1,
        // otherwise it is 0.
        int other = ((AddressBean) list.getAdapter().getItem(0)).getIs_default() == 1 ? 1 : 0;
        confirm(row(list, other).findViewById(R.id.tv_default_address), "设置成功");
        JsonObject def = addresses().get(other).getAsJsonObject();
        assertEquals(1, def.get("is_default").getAsInt());
        assertTrue(!manager.isFinishing());

        // The list must show the new default before it is deleted, and after the delete the one
        // remaining address is default on the server.
        waitFor(() -> ((AddressBean) list.getAdapter().getItem(other)).getIs_default() == 1);
        confirm(row(list, other).findViewById(R.id.tv_delete), "删除成功");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, addresses().size());
        assertEquals(1, addresses().get(0).getAsJsonObject().get("is_default").getAsInt());

        // In choose mode a row tap finishes the manager with RESULT_OK and puts the AddressBean in
        // data_key1.
        AddressManagerActivity chooser = start(AddressManagerActivity.class,
                new Intent(app, AddressManagerActivity.class).putExtra("data_key1", "choose_address"));
        ListView choices = chooser.findViewById(R.id.lv_data);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        tap(row(choices, 0));
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("305", ((AddressBean) shadowOf(chooser).getResultIntent().getSerializableExtra("data_key1")).getAddress());
    }
}
