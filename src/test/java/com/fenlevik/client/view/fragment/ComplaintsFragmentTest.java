/*
 * Files a complaint through the complaints tab of the main screen against a paid order placed on
 * the test server. Each submit tap with a part missing must show the hint for the first missing
 * part, so type, order, content, name and phone are filled in that order. Then a picked image is
 * attached, the complaint is stored, and the screen moves to the complaint list. After success the
 * form no longer holds a type, and the list screen shows the stored complaint with its type label
 * and reason.
 */
package com.fenlevik.client.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.activity.MainActivity;
import com.fenlevik.client.view.activity.MyComplaintsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: a complaint about an order is refused until complete, then stored and listed. */
public class ComplaintsFragmentTest extends JobTest {

    /**
     * Taps this form's submit button and expects the given hint as the latest toast.
     */
    private void submitShows(View root, String hint) {
        tap(root.findViewById(R.id.tv_submit_complaints));
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintIsCheckedStoredAndListed() throws Exception {
        login("13700000001");
        int orderId = placeOrder("{\"shop_id\":5,\"delivery_type\":1,\"pay_money\":2,"
                + "\"goods_row\":[{\"goods_id\":502,\"goods_num\":1,\"spec_key\":\"\"}]}");
        // Marks the order paid on the server before the screen loads its orders.
        server.markPaid(orderId);
        // A school is stored in preferences before MainActivity starts.
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.rbt_complaints));
        // The complaints tab is fragment index 2 of the main screen, and its view must be showing.
        View root = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertTrue(root.isShown());

        submitShows(root, "请选择投诉类型");
        tap(root.findViewById(R.id.rbt_delivery_reason));
        submitShows(root, "请选择投诉订单");

        // Tapping the loader fetches the user's orders into a popup; waitFor covers the request
        // finishing.
        tap(root.findViewById(R.id.loading));
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView orders = popup.getContentView().findViewById(R.id.lv_data);
        assertEquals(1, orders.getAdapter().getCount());
        // The row view is built straight from the adapter and tapped, which picks that order and
        // fills its shop and goods into the form.
        tap(orders.getAdapter().getView(0, null, orders));
        assertEquals("校园便利店", ((TextView) root.findViewById(R.id.tv_shop_name)).getText().toString());
        // The goods summary shows the count for the single goods line ordered, one item.
        assertEquals("矿泉水等1件商品", ((TextView) root.findViewById(R.id.tv_goods)).getText().toString());

        ((EditText) root.findViewById(R.id.edit_content)).setText("送晚了");
        submitShows(root, "请输入您的姓名");
        ((EditText) root.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) root.findViewById(R.id.edit_phone)).setText("1370000");
        // A seven-digit phone fails the phone check.
        submitShows(root, "请输入正确的电话号码");
        ((EditText) root.findViewById(R.id.edit_phone)).setText("13700000001");

        GridView photos = root.findViewById(R.id.gv_image);
        // Cell 0 of the photo grid is tapped, and it asks for an image with ACTION_GET_CONTENT.
        tap(photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_photo));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // Gives the content resolver bytes for the URI so the fragment can read the image it is
        // handed.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream("jpeg".getBytes()));
        // Delivers the chosen image to the main activity as the result of the pick request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // The grid count rises to 2 once the image is taken in.
        waitFor(() -> photos.getAdapter().getCount() == 2);

        tap(root.findViewById(R.id.tv_submit_complaints));
        waitFor(() -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyComplaintsActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject c = server.data.getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals(orderId, c.get("order_id").getAsInt());
        // The delivery-reason choice is stored as type 0, which the list shows as 配送问题.
        assertEquals(0, c.get("type").getAsInt());
        assertEquals("送晚了", c.get("reason").getAsString());
        // The stored imgs value holds an uploads path, so the image was uploaded before the
        // complaint was saved.
        assertTrue(c.get("imgs").getAsString().contains("/uploads/"));
        ((EditText) root.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) root.findViewById(R.id.edit_phone)).setText("13700000001");
        // Name and phone are filled again, but the type hint comes first, so success cleared the
        // chosen type.
        submitShows(root, "请选择投诉类型");

        MyComplaintsActivity list = start(MyComplaintsActivity.class, new Intent(app, MyComplaintsActivity.class));
        ListView rows = list.findViewById(R.id.lv_data);
        // The list screen loads the user's complaints; exactly one row is expected.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("配送问题", ((TextView) row.findViewById(R.id.tv_row_title)).getText().toString());
        assertEquals("送晚了", ((TextView) row.findViewById(R.id.tv_row_detail)).getText().toString());
    }
}
