/*
 * Drives the mine tab of MainActivity against the StubServer. A user is logged in, has one
 * collected shop and a saved area. The test then checks the stored user and the shown balance and
 * points, that each entry starts its own screen, and that a collected row opens and uncollects its
 * shop. Last, logout clears the account and returns to home. All steps share one activity and the
 * server state, so their order matters: the uncollect needs the collect made first, and the last
 * tap needs the logout before it.
 */
package com.fenlevik.client.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.activity.AddressManagerActivity;
import com.fenlevik.client.view.activity.ExchangeRecordActivity;
import com.fenlevik.client.view.activity.LoginActivity;
import com.fenlevik.client.view.activity.MainActivity;
import com.fenlevik.client.view.activity.MyBalanceActivity;
import com.fenlevik.client.view.activity.MyComplaintsActivity;
import com.fenlevik.client.view.activity.MyCouponsActivity;
import com.fenlevik.client.view.activity.SellerEnterActivity;
import com.fenlevik.client.view.activity.ShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J13: the mine tab shows and stores the user, opens its entries and collected shops, and logs out. */
public class MineFragmentTest extends JobTest {

    /**
     * Reads the class name of the next started intent, so each call pairs with the tap just before
     * it.
     */
    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void mineShowsUserOpensEntriesUncollectsAndLogsOut() throws Exception {
        // The same phone is used for login and for the server token, so the collect, the screen
        // and the collect list all refer to one user.
        String phone = "13700000002";
        login(phone);
        JsonObject p = new JsonObject();
        p.addProperty("shop_id", 2);
        p.addProperty("collect", 1);
        // Collects shop 2 on the server before the screen opens, so the collect list later holds
        // one row whose shop id is 2.
        server.call("/api/shop/collect", server.tokenFor(phone), p);
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.rbt_mine));
        // Index 3 of the fragment manager's list is taken as the mine fragment, which rests on the
        // order in which MainActivity adds its tab fragments.
        View root = main.getSupportFragmentManager().getFragments().get(3).getView();
        ListView shops = root.findViewById(R.id.lv_collect);
        // Waits for both results, the user info saved to preferences and the collect list filled,
        // since both arrive after the tab is shown.
        waitFor(() -> PreferencesHelper.getInstance().getUserInfo() != null && shops.getAdapter().getCount() == 1);
        // The user here has 2000 points and a balance of 50, shown as two-line labels with the
        // balance at two decimals.
        assertEquals(2000, PreferencesHelper.getInstance().getUserInfo().getPoints());
        assertEquals("余额\n¥50.00", ((TextView) root.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("积分\n2000", ((TextView) root.findViewById(R.id.tv_points)).getText().toString());

        // entries and screens are parallel arrays: index n of one pairs with index n of the other,
        // so both must change together.
        int[] entries = {R.id.tv_my_balance, R.id.tv_exchange_record, R.id.tv_my_coupons, R.id.tv_my_address,
                R.id.tv_my_complaints, R.id.tv_seller_enter};
        Class<?>[] screens = {MyBalanceActivity.class, ExchangeRecordActivity.class, MyCouponsActivity.class,
                AddressManagerActivity.class, MyComplaintsActivity.class, SellerEnterActivity.class};
        for (int n = 0; n < entries.length; n++) {
            tap(root.findViewById(entries[n]));
            assertEquals(screens[n].getName(), started());
        }

        // Builds row 0 from the adapter; the same view is used both to open the shop and for its
        // cancel button.
        View row = shops.getAdapter().getView(0, null, shops);
        tap(row);
        Intent shop = nextStarted();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop travels as a serialized ShopBean under data_key1; its id 2 is the one collected
        // above.
        assertEquals(2, ((ShopBean) shop.getSerializableExtra("data_key1")).getShop_id());
        tap(row.findViewById(R.id.tv_cancel_collect));
        waitFor(() -> shops.getAdapter().getCount() == 0);
        // The server's own collect list is checked too, so the uncollect was stored and not only
        // removed from the screen.
        assertEquals(0, server.call("/api/collect/list", server.tokenFor(phone), new JsonObject()).getAsJsonArray("data").size());

        tap(root.findViewById(R.id.tv_logout));
        // Logout asks for confirmation first; the account is cleared only after the dialog's sure
        // button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertNull(PreferencesHelper.getInstance().getAccountInfo());
        // After logout the home radio is checked and fragment 0 is visible again.
        assertTrue(((RadioButton) main.findViewById(R.id.rbt_home)).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
        tap(main.findViewById(R.id.rbt_mine));
        // With no account left, tapping mine starts LoginActivity instead of showing the tab.
        assertEquals(LoginActivity.class.getName(), started());
    }
}
