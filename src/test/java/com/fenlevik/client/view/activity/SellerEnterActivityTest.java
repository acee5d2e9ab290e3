/*
 * Drives the seller sign-up screen as a user would. While the form is still incomplete, each
 * submit tap must raise the hint for the first empty field, so the fields are filled one at a time
 * in the order the screen checks them. Once every field is set, the test waits for the screen to
 * finish and reads the stored hiring back from the test server's data to check what was sent.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.fenlevik.client.view.activity.PartTimeActivityTest.pick;
import static com.fenlevik.client.view.activity.PartTimeActivityTest.pickerOpens;
import static com.fenlevik.client.view.activity.PartTimeActivityTest.submitShows;
import static org.junit.Assert.assertEquals;

/** J17: the seller sign-up checks its fields in order, picks a school and is stored. */
public class SellerEnterActivityTest extends JobTest {

    /**
     * Casts the found view to EditText, so an id that belongs to any other kind of view fails here
     * with a ClassCastException.
     */
    private void type(SellerEnterActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void signUpNeedsEveryFieldThenIsStored() throws Exception {
        login("13700000006");
        SellerEnterActivity form = start(SellerEnterActivity.class, new Intent(app, SellerEnterActivity.class));
        View submit = form.findViewById(R.id.tv_submit);
        submitShows(submit, "请输入真实姓名");
        type(form, R.id.edit_name, "孙七");
        submitShows(submit, "请输入正确的手机号码");
        type(form, R.id.edit_phone, "13700000006");
        submitShows(submit, "请输入店铺名");
        type(form, R.id.edit_shop_name, "七七面馆");
        submitShows(submit, "请选择店铺校区");
        // The school row is tapped inside waitFor until pickerOpens reports the picker shown;
        // pick(0) then takes the first school, which the next line expects in the row as 北京大学.
        waitFor(() -> pickerOpens(form.findViewById(R.id.tv_school)));
        pick(0);
        assertEquals("北京大学", ((TextView) form.findViewById(R.id.tv_school)).getText().toString());
        submitShows(submit, "请输入店铺详细地址");
        type(form, R.id.edit_shop_address, "东门10号");
        tap(submit);
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The new hiring is read as element 0 of the server's hirings array; area_id 1 is the
        // value expected after picking the first school above.
        JsonObject h = server.data.getAsJsonArray("hirings").get(0).getAsJsonObject();
        assertEquals(1, h.get("area_id").getAsInt());
        assertEquals(2, h.get("type").getAsInt());
        assertEquals("七七面馆", h.get("shop_name").getAsString());
        assertEquals("东门10号", h.get("shop_address").getAsString());
    }
}
