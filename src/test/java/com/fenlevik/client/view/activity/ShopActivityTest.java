/*
 * Opens a shop screen against the test server and checks its goods list, cart counts against
 * stock, the spec popup, the goods pager, comments, shop info, collecting and in-shop search. The
 * static helpers are public so other tests can reuse them: openShop builds the screen, page finds
 * a fragment's view, laidOut and row force a layout so rows exist to tap, text reads a TextView
 * and pickSpec taps a spec chip. count sums the cart stored in preferences for one goods id, which
 * lets the tests check what a tap really stored rather than what a label shows.
 */
package com.fenlevik.client.view.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.dialog.CallPhoneDialog;
import com.fenlevik.client.view.fragment.ShopCommentFragment;
import com.fenlevik.client.view.fragment.ShopGoodsFragment;
import com.fenlevik.client.view.fragment.ShopInfoFragment;
import com.fenlevik.client.view.pupupWindow.AddShopCarPopupWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: a shop, its goods, comments and info. */
@Config(qualifiers = "w360dp-h1200dp")
public class ShopActivityTest extends JobTest {

    /** Screens of earlier tests stay registered on the default bus: later tests start with a new one. */
    public static ShopActivity openShop(int shopId) throws Exception {
        // The shop travels as a ShopBean extra under data_key1 that carries only its id; setup()
        // runs the activity through create, start and resume, so loading begins before this
        // returns.
        ShopBean bean = new ShopBean();
        bean.setShop_id(shopId);
        return Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("data_key1", bean)).setup().get();
    }

    public static View page(ShopActivity shop, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment that is an instance of cls; if none is
        // found, the AssertionError carries the class name.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /** Lays out a view tree that no window lays out (popup contents) or that changed since. */
    public static <V extends View> V laidOut(V v) {
        // A side that is still 0 falls back to 1000 or 2000 px; a view that already has a size
        // keeps it and is measured and laid out again at its current left and top.
        int w = v.getWidth() > 0 ? v.getWidth() : 1000, h = v.getHeight() > 0 ? v.getHeight() : 2000;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        return v;
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // scrollToPosition only requests a scroll; the layout pass that laidOut forces is what
        // binds the row, so that its holder can then be found.
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, so views outside the fragments, such as the shop
     * header and cart bar, can be read too.
     */
    public static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the spec item (e.g. "大份") in the spec popup. */
    public static void pickSpec(View popup, String item) {
        // The popup content is laid out first so the ListView creates its group rows; only the
        // child rows it has created are searched, one spec group per row, each holding its chips
        // in flow_data.
        ListView groups = laidOut(popup).findViewById(R.id.lv_data);
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup flow = groups.getChildAt(g).findViewById(R.id.flow_data);
            for (int i = 0; i < flow.getChildCount(); i++) {
                if (((TextView) flow.getChildAt(i)).getText().toString().equals(item)) {
                    tap(flow.getChildAt(i));
                    return;
                }
            }
        }
        // Reached only when no chip in any created group has exactly this text.
        throw new AssertionError(item);
    }

    int count(int goodsId) {
        int n = 0;
        // Reads the stored cart under key 1, the shop id every test here opens. The same goods id
        // may occur in more than one entry, so all of their counts are added.
        for (ShopCarGoods g : PreferencesHelper.getInstance().getShopCarGoodsBean(1)) if (g.getGoods_id() == goodsId) n += g.getGoods_num();
        return n;
    }

    @Test
    public void shopGoodsStockSpecsAndGoodsPager() throws Exception {
        JsonObject seedShop = server.data.getAsJsonArray("shops").get(0).getAsJsonObject();
        // An extra full-reduction offer is added to the seeded shop before the screen opens, so it
        // is among the offers counted in the flow below.
        seedShop.getAsJsonArray("prom").add(JsonParser.parseString("{\"type\":0,\"condition\":100,\"money\":20,\"status\":1,\"title\":\"满100减20\"}"));
        ShopActivity shop = openShop(1);
        // The shop name showing in the header is taken as the sign that the shop data has arrived.
        waitFor(() -> text(shop, R.id.tv_shop_name).equals("燕园小厨"));
        RecyclerView goods = page(shop, ShopGoodsFragment.class).findViewById(R.id.lv_goods);
        // A set adapter on the goods list means the goods have been bound.
        waitFor(() -> goods.getAdapter() != null);

        // promotions: pickup label + 6 offers, folded to one line until the arrow opens them
        ViewGroup prom = shop.findViewById(R.id.ll_prom);
        assertEquals(7, ((ViewGroup) shop.findViewById(R.id.flow_shop_prom)).getChildCount());
        tap(shop.findViewById(R.id.img_up_down));
        // Opened, the promotions box wraps its content; folded again, it gets a fixed positive
        // height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, prom.getLayoutParams().height);
        tap(shop.findViewById(R.id.img_up_down));
        assertTrue(prom.getLayoutParams().height > 0);

        // goods by category; 卤鸡腿 has 5 in stock: the sixth tap is refused, "-" takes one back
        assertEquals("招牌盖饭", text(row(goods, 0), R.id.tv_cate_title));
        assertEquals("小吃饮品", text(row(goods, 4), R.id.tv_cate_title));
        assertEquals("卤鸡腿", text(row(goods, 5), R.id.tv_goods_name));
        // Goods 104 sits in adapter row 5. row() is fetched again before every tap so the tap
        // lands on the currently bound row.
        for (int n = 0; n < 6; n++) tap(row(goods, 5).findViewById(R.id.img_add));
        assertEquals(5, count(104));
        assertEquals(shop.getString(R.string.goods_no_stockNum), ShadowToast.getTextOfLatestToast());
        tap(row(goods, 5).findViewById(R.id.img_reduce));
        assertEquals(4, count(104));
        // The row label agrees with the stored count after the reduce.
        assertEquals("4", text(row(goods, 5), R.id.tv_goods_count));

        // the goods pager opens at the tapped goods; "+" on spec goods closes it and asks for the spec
        tap(row(goods, 3).findViewById(R.id.img_goods_logo));
        Intent pagerIntent = nextStarted();
        // data_key2 holds the index the pager opens at: adapter row 3 comes after the category
        // title at row 0, so it is the third goods, index 2.
        assertEquals(2, pagerIntent.getIntExtra("data_key2", -1));
        DialogGoodsPagerActivity pager = start(DialogGoodsPagerActivity.class, pagerIntent);
        ViewPager vp = pager.findViewById(R.id.view_pager);
        // Takes the current page's fragment from the FragmentStatePagerAdapter by the pager's
        // current item and reads its view.
        View goodsPage = ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
        assertEquals("招牌牛肉面", text(goodsPage, R.id.tv_goods_name));
        tap(goodsPage.findViewById(R.id.img_add));
        // Adding a goods that has specs from the pager finishes the pager and opens the spec popup
        // over the shop instead.
        assertTrue(pager.isFinishing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup instanceof AddShopCarPopupWindow && popup.isShowing());
        View spec = popup.getContentView();
        tap(spec.findViewById(R.id.tv_submit));
        // Submitting before any spec is chosen is refused with a toast, and the popup stays open.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        pickSpec(spec, "大份");
        pickSpec(spec, "加蛋");
        // With 大份 and 加蛋 chosen, the unit price is 29.00, which the total below splits as 22 + 5 +
        // 2.
        assertEquals("¥29.00", text(spec, R.id.tv_goods_price));
        // One extra tap raises the popup count to 2 before submitting, which is why goods 103 ends
        // at 2.
        tap(spec.findViewById(R.id.img_add));
        tap(spec.findViewById(R.id.tv_submit));
        assertFalse(popup.isShowing());
        assertEquals(2, count(103));
        // The cart bar counts 4 of goods 104 plus 2 of goods 103, which gives 6.
        assertEquals("6", text(shop, R.id.tv_goods_count));
        // 4 x 6 + 2 x (22 + 5 + 2) = 82, less 满40减8 and the first-order 2
        assertEquals("¥72.00", text(shop, R.id.tv_now_price));
        // The old price is the total before any offer; if either offer stops applying, only the
        // new price above changes.
        assertEquals("¥82.00", text(shop, R.id.tv_old_price));
    }

    @Test
    public void specGoodsStopAtTheirStockInThePopupAndTheCart() throws Exception {
        // Sets a stock of 3 on the third goods of the first category, goods 103 according to count
        // below, before the shop is opened.
        server.data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("cate").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(2).getAsJsonObject().addProperty("stock_num", 3);
        ShopActivity shop = openShop(1);
        waitFor(() -> text(shop, R.id.tv_shop_name).equals("燕园小厨"));
        RecyclerView goods = page(shop, ShopGoodsFragment.class).findViewById(R.id.lv_goods);
        waitFor(() -> goods.getAdapter() != null);
        String noStock = shop.getString(R.string.goods_no_stockNum);
        // On a spec goods, the list row's + opens the spec popup rather than adding to the cart.
        tap(row(goods, 3).findViewById(R.id.img_add));
        View spec = shadowOf(app).getLatestPopupWindow().getContentView();
        pickSpec(spec, "标准");
        // At least one of the three taps is refused: the count stops at the stock of 3 and the
        // out-of-stock toast appears.
        for (int n = 0; n < 3; n++) tap(spec.findViewById(R.id.img_add));
        assertEquals("3", text(spec, R.id.tv_goods_count));
        assertEquals(noStock, ShadowToast.getTextOfLatestToast());
        tap(spec.findViewById(R.id.tv_submit));
        assertEquals(3, count(103));

        // all 3 are in the cart: the row's "+" and the cart row's "+" are refused
        ShadowToast.reset();
        tap(row(goods, 3).findViewById(R.id.img_add));
        assertEquals(noStock, ShadowToast.getTextOfLatestToast());
        tap(shop.findViewById(R.id.img_shop_car));
        // The cart popup is laid out so its ListView creates rows; row 0 is the only cart entry,
        // goods 103.
        ListView cartRows = laidOut(shadowOf(app).getLatestPopupWindow().getContentView()).findViewById(R.id.lv_data);
        tap(cartRows.getChildAt(0).findViewById(R.id.img_add));
        // The cart row's + is refused too, so the stored count stays at the stock.
        assertEquals(3, count(103));
    }

    @Test
    public void shopCommentsInfoCollectAndSearch() throws Exception {
        JsonArray comments = server.data.getAsJsonArray("comments");
        // Adds twelve comments without photos for shop 1. Together with the seeded ones, the all
        // count becomes 15, and a first load shows 10.
        for (int n = 0; n < 12; n++) {
            comments.add(JsonParser.parseString("{\"shop_id\":1,\"username\":\"u" + n + "\",\"service_rank\":5,\"content\":\"好\",\"img\":\"\",\"created_at\":\"2024-06-01 12:00:00\"}"));
        }
        ShopActivity shop = openShop(1);
        waitFor(() -> text(shop, R.id.tv_shop_name).equals("燕园小厨"));
        View commentPage = page(shop, ShopCommentFragment.class);
        RecyclerView list = commentPage.findViewById(R.id.lv_data);
        // The first page holds 10 comments.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // comments: filter by photo (with the seller's reply), photo tap opens the pager; all: 10 + 5 after a pull up
        shop.<android.support.design.widget.TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        // With tab 1 selected, the bottom bar is hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.ll_bottom).getVisibility());
        // The all button label carries the total comment count, 15, even though only 10 are
        // loaded.
        assertEquals("全部15", text(commentPage, R.id.rbt_all));
        tap(commentPage.findViewById(R.id.rbt_photo));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View photoRow = row(list, 0);
        // The photo comment's row shows its nested reply list.
        assertEquals(View.VISIBLE, photoRow.findViewById(R.id.lv_data).getVisibility());
        // The photo grid inside the row is laid out so cell 0 exists to tap.
        tap(laidOut((ViewGroup) photoRow.findViewById(R.id.gv_data)).getChildAt(0).findViewById(R.id.img_photo));
        assertEquals(PagerImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(commentPage.findViewById(R.id.rbt_all));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Brings the last loaded row, 9, into view before pulling up to load the next page.
        row(list, 9);
        pull(commentPage.findViewById(R.id.refreshLayout), -1);
        // The pull up loads the remaining 5, for 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15);

        // info: calling needs the permission, then the dialog dials; licence photos open the pager
        View info = page(shop, ShopInfoFragment.class);
        assertEquals("北京大学农园食堂一层", text(info, R.id.tv_address));
        // trim() drops the spacing around the two opening periods.
        assertEquals("10:00~14:00    16:30~22:00", text(info, R.id.tv_shop_time).trim());
        tap(info.findViewById(R.id.tv_phone));
        // Without CALL_PHONE granted, the tap only shows the permission toast and opens no dialog.
        assertEquals("请允许拨打电话权限", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(info.findViewById(R.id.tv_phone));
        // Once the permission is granted, the same tap opens a CallPhoneDialog, and its confirm
        // button starts the call.
        CallPhoneDialog dialog = (CallPhoneDialog) ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_dialog_sure));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the shop's number as a tel: URI.
        assertEquals("tel:13800000001", call.getDataString());
        tap(laidOut((ViewGroup) info.findViewById(R.id.gv_data)).getChildAt(0).findViewById(R.id.img_photo));
        assertEquals(PagerImageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // collect needs login; then collect and uncollect reach the server
        View collect = shop.findViewById(R.id.img_collect);
        tap(collect);
        // While nobody is logged in, the collect tap starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13911112222");
        tap(collect);
        waitFor(collect::isSelected);
        // Asks the server for the new user's collect list, which must hold exactly one entry; this
        // proves the tap reached the server and not just the icon state.
        assertEquals(1, server.call("/api/collect/list", server.tokenFor("13911112222"), new JsonObject()).getAsJsonArray("data").size());
        tap(collect);
        // A second tap un-collects, and the icon's selected state clears.
        waitFor(() -> !collect.isSelected());

        // in-shop search over the loaded goods; clearing shows the shop again
        ((EditText) shop.findViewById(R.id.edit_search)).setText("面");
        // Typing the text filters the goods already loaded in the shop; two goods match it.
        assertEquals(2, ((ListView) shop.findViewById(R.id.lv_search_data)).getAdapter().getCount());
        tap(shop.findViewById(R.id.img_clear));
        // Clearing the search hides the search results.
        assertEquals(View.GONE, shop.findViewById(R.id.search_content).getVisibility());
    }
}
