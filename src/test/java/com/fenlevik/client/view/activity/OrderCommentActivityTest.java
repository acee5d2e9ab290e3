/*
 * Follows one completed order through the comment screen and on to the shop's comment list. The
 * test places and pays an order on the stub server, moves it to a finished state, fetches its
 * details as an OrderBean and hands that to OrderCommentActivity as data_key1. It rates rider and
 * shop, writes a note, praises one dish, stamps another and attaches photos through a faked picker
 * result. It then submits and checks what the stub stored. Last, it opens ShopActivity for the
 * same shop and reads the comment back from its ShopCommentFragment.
 */
package com.fenlevik.client.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.fragment.ShopCommentFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: a completed order is commented and the comment shows among the shop's. */
public class OrderCommentActivityTest extends JobTest {

    private static String text(View root, int id) {
        // Reads the text of the TextView with the given id under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void commentIsStoredAndShownAmongTheShopsComments() throws Exception {
        login("13700000003");
        // 宫保鸡丁饭 + 鱼香肉丝饭 = 34: 满20减3 and 首单立减2, delivery 3, boxes 2
        int id = placeOrder("{\"shop_id\":1,\"delivery_type\":0,\"pay_money\":34,"
                + "\"goods_row\":[{\"goods_id\":101,\"goods_num\":1},{\"goods_id\":102,\"goods_num\":1}]}");
        server.markPaid(id);
        server.setOrderState(id, 4, 2);
        // The bean comes from the server's own details reply, so the comment screen gets the
        // rider, shop and goods the server holds for this order.
        OrderBean order = MyGsonUtil.getBeanByJson(server.call("/api/order/details", PreferencesHelper.getInstance()
                .getAccountInfo().getToken(), JsonParser.parseString("{\"order_id\":" + id + "}").getAsJsonObject()).get("data"), OrderBean.class);

        Activity comment = start(OrderCommentActivity.class, new Intent(app, OrderCommentActivity.class).putExtra("data_key1", order));
        View root = comment.getWindow().getDecorView();
        assertEquals("张师傅 0分钟 燕园小厨", text(root, R.id.tv_rider_name) + " " + text(root, R.id.tv_rider_use_time) + " " + text(root, R.id.tv_shop_name));
        // Stars are tapped by child index: child 2 of the rider bar and child 3 of the shop bar
        // come back as deliver_rank 3 and service_rank 4 below.
        tap(((ViewGroup) root.findViewById(R.id.rb_rider_star)).getChildAt(2));
        tap(((ViewGroup) root.findViewById(R.id.rb_shop_star)).getChildAt(3));
        ((EditText) root.findViewById(R.id.edit_note)).setText("很好吃");
        // The counter reads 3/200 because 很好吃 is three characters.
        assertEquals("3/200", text(root, R.id.tv_note_count));
        ListView goods = root.findViewById(R.id.lv_goods);
        tap(goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_praise));
        tap(goods.getAdapter().getView(1, null, goods).findViewById(R.id.tv_stamp));

        GridView grid = root.findViewById(R.id.gv_image);
        // Tapping the first tile's photo starts the picker, and its intent is captured so the
        // result can be delivered against it.
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_photo));
        Intent pick = nextStarted();
        File file = File.createTempFile("dish", ".jpg");
        Files.write(file.toPath(), "jpeg".getBytes());
        Intent picked = new Intent();
        // One file URI plus four content URIs, numbered 7 through 10, make five picked images.
        // Each content URI gets a registered stream so the content resolver can open it.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(file)));
        for (int n = 7; n < 11; n++) {
            Uri image = Uri.parse("content://media/external/images/" + n);
            shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream("jpeg".getBytes()));
            picked.getClipData().addItem(new ClipData.Item(image));
        }
        // The result reaches the activity as if the picker returned all five images at once.
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, picked);
        // five photos and the add tile; deleting one leaves four and the one tile
        waitFor(() -> grid.getAdapter().getCount() == 6);
        // Deleting tile 0 drops one photo: 6 tiles become 5, four photos plus the add tile.
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_delete));
        assertEquals(5, grid.getAdapter().getCount());

        tap(root.findViewById(R.id.tv_submit_comment));
        waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // Index 3 is the fourth stored comment, the one this submit appended after the three
        // already in the stub.
        JsonObject stored = server.data.getAsJsonArray("comments").get(3).getAsJsonObject();
        assertEquals("3 4 很好吃", stored.get("deliver_rank") + " " + stored.get("service_rank") + " " + stored.get("content").getAsString());
        // The img field must be four upload URLs joined by commas, one for each photo left after
        // the delete.
        assertTrue(stored.get("img").getAsString().matches("http\\S+/uploads/\\S+(,http\\S+/uploads/\\S+){3}"));
        JsonObject cate = server.data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("cate").get(0).getAsJsonObject();
        // Dish 0's praise and dish 1's stamp are read from the first category of the first shop
        // and must come to 41 and 1.
        assertEquals("41 1", cate.getAsJsonArray("goods").get(0).getAsJsonObject().get("praise") + " "
                + cate.getAsJsonArray("goods").get(1).getAsJsonObject().get("stamp"));

        ShopBean shopBean = new ShopBean();
        shopBean.setShop_id(1);
        ShopActivity shop = start(ShopActivity.class, new Intent(app, ShopActivity.class).putExtra("data_key1", shopBean));
        // comments(shop) is null until the fragment is added, so it is checked before its list.
        // Four rows means the new comment joined the three already there.
        waitFor(() -> comments(shop) != null && ((RecyclerView) comments(shop).findViewById(R.id.lv_data)).getAdapter().getItemCount() == 4);
        RecyclerView list = comments(shop).findViewById(R.id.lv_data);
        // The row is created and bound by hand through the adapter, so the check does not depend
        // on the RecyclerView laying out children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        // Row 0 holding 很好吃 shows the new comment is listed first.
        assertEquals("很好吃", text(row.itemView, R.id.tv_content));
    }

    /**
     * Returns the view of the first ShopCommentFragment among the shop's fragments, or null when
     * none is added yet.
     */
    private static View comments(ShopActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCommentFragment) return f.getView();
        }
        return null;
    }
}
