/*
 * Walks the part-time application from the home screen's button, through its field checks, to a
 * stored hiring record. submitShows taps submit and reads the newest toast, and the test uses it
 * to check name, phone and school in that order. pickerOpens and pick drive the AlertDialog
 * pickers whose items come from a fetch, so pickerOpens is polled in waitFor until a list has
 * items. The school is chosen through the picker's search popup and the sex through its own
 * picker, and then the stub's hirings array is checked.
 */
package com.fenlevik.client.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the part-time application from home, with the school searched and the sex picked. */
public class PartTimeActivityTest extends JobTest {

    static void submitShows(View submit, String hint) {
        tap(submit);
        // The hint is read from the newest toast, so each tap is expected to raise its own.
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the field unless its picker (built from the fetched list) shows items; true once it does. */
    static boolean pickerOpens(View field) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping only while no dialog with items is showing keeps repeated polls from opening one
        // picker after another once one has loaded.
        if (d == null || d.getListView().getCount() == 0) tap(field);
        d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.getListView().getCount() > 0;
    }

    static void pick(int item) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the item and then the dialog's positive button, the two steps that set the field.
        shadowOf(d).clickOnItem(item);
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void applicationNeedsNamePhoneAndSchoolThenIsStored() throws Exception {
        login("13700000005");
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.img_part_time));
        PartTimeActivity form = start(PartTimeActivity.class, nextStarted());
        View submit = form.findViewById(R.id.tv_submit);
        submitShows(submit, "请输入真实姓名");
        ((EditText) form.findViewById(R.id.edit_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("1370");
        // A four-digit phone is rejected before the school is checked.
        submitShows(submit, "请输入正确的手机号码");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13700000005");
        submitShows(submit, "请选择兼职校区");

        waitFor(() -> pickerOpens(form.findViewById(R.id.tv_school)));
        AlertDialog schools = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, schools.getListView().getCount());
        assertEquals("搜索", schools.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button, labelled 搜索, opens a popup search that first lists the same 3
        // schools.
        tap(schools.getButton(DialogInterface.BUTTON_NEGATIVE));
        PopupWindow search = shadowOf(app).getLatestPopupWindow();
        assertTrue(search.isShowing());
        ListView found = search.getContentView().findViewById(R.id.lv_data);
        waitFor(() -> found.getAdapter().getCount() == 3);
        EditText searchEdit = search.getContentView().findViewById(R.id.edit_search);
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown before typing so the later check can tell whether handling the
        // reply closed it.
        keyboard.showSoftInput(searchEdit, 0);
        searchEdit.setText("清华");
        waitFor(() -> found.getAdapter().getCount() == 1);
        // the reply to typing leaves the keyboard open
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        tap(found.getAdapter().getView(0, null, found));
        assertEquals("清华大学", ((TextView) form.findViewById(R.id.tv_school)).getText().toString());

        // Without the reset, the school dialog would still be the latest one with 3 items, and
        // pickerOpens would return true for the sex field without tapping it.
        ShadowAlertDialog.reset();
        waitFor(() -> pickerOpens(form.findViewById(R.id.tv_sex)));
        pick(1);
        assertEquals("女", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
        tap(submit);
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject h = server.data.getAsJsonArray("hirings").get(0).getAsJsonObject();
        // area_id 2 belongs to the chosen 清华大学, sex 2 is the second item 女 picked at index 1, and
        // type is 0.
        assertEquals(2, h.get("area_id").getAsInt());
        assertEquals(2, h.get("sex").getAsInt());
        assertEquals(0, h.get("type").getAsInt());
        assertEquals("赵六", h.get("name").getAsString());
    }
}
