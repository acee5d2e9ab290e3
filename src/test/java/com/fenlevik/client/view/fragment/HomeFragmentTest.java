/*
 * Runs the home tab of MainActivity for a stored school and checks what it opens and lists:
 * entries that need a login, banners, the category menu, the notice marquee, the recommended
 * shops, and the shop list with its sorts and paging. startHome stores the school, starts the
 * screen and waits until both the shop list and the banners have adapters with data. v looks ids
 * up in the home view saved there. shopNames binds every adapter position into a fresh holder, so
 * it reads names even for rows that were never laid out.
 */
package com.fenlevik.client.view.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.BannerBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.activity.LoginActivity;
import com.fenlevik.client.view.activity.MainActivity;
import com.fenlevik.client.view.activity.SearchShopActivity;
import com.fenlevik.client.view.activity.ShareWebActivity;
import com.fenlevik.client.view.activity.ShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J3: the home feed of the stored school. */
public class HomeFragmentTest extends JobTest {

    private View home;

    private <T extends View> T v(int id) {
        return home.findViewById(id);
    }

    private void startHome() throws Exception {
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\",\"type\":0}", AreaBean.class));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The home tab is fragment index 0 of the main screen.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> ((RecyclerView) v(R.id.lv_data)).getAdapter().getItemCount() > 0 && ((ViewPager) v(R.id.view_pager)).getAdapter() != null);
    }

    private String opened() {
        Intent next = nextStarted();
        return next.getComponent().getClassName();
    }

    /** The row as laid out on screen (ButterKnife re-enables taps only on attached views). */
    private View row(int id, int position) {
        // RecyclerView only has holders for rows that are laid out; for any other position this
        // call returns null.
        return ((RecyclerView) v(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> shopNames() {
        RecyclerView list = v(R.id.lv_data);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Creates a new holder of view type 0 for each position and binds it, independent of
            // the rows on screen.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_shop_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void feedOpensItsPartsAndListsShopsBySortWithPaging() throws Exception {
        // Adds eight copies of the fifth seeded shop, named 加盟店0 to 加盟店7, with sales and ratings
        // of 1 and times of 50 to 57 minutes, so the list ends at 13 shops: 10 on the first page
        // and 3 more after a pull up.
        for (int n = 0; n < 8; n++) {
            JsonObject extra = server.data.getAsJsonArray("shops").get(4).getAsJsonObject().deepCopy();
            extra.addProperty("shop_id", 100 + n);
            extra.addProperty("shop_name", "加盟店" + n);
            extra.addProperty("sales", 1);
            extra.addProperty("store_ratings", 1);
            extra.addProperty("avg_minute", 50 + n);
            server.data.getAsJsonArray("shops").add(extra);
        }
        startHome();
        tap(v(R.id.img_part_time));
        // While nobody is logged in, the part-time entry opens the login screen.
        assertEquals(LoginActivity.class.getName(), opened());
        ViewPager banners = v(R.id.view_pager);
        assertEquals(2, banners.getAdapter().getCount());
        View linked = banners.getChildAt(0).findViewById(R.id.img_banner);
        tap(linked);
        // The first banner has a link, and while nobody is logged in it also opens the login
        // screen.
        assertEquals(LoginActivity.class.getName(), opened());
        login("13800000009");
        tap(linked);
        Intent web = nextStarted();
        assertEquals(ShareWebActivity.class.getName(), web.getComponent().getClassName());
        // After login, the same banner opens the web screen with the BannerBean, whose link ends
        // with the banner's share path.
        assertTrue(((BannerBean) web.getSerializableExtra("data_key1")).getAd_link().endsWith("/share?banner=1"));

        ViewPager menu = v(R.id.menu_pager);
        // The menu pager has one page, whose grid holds 6 cells.
        assertEquals(1, menu.getAdapter().getCount());
        GridView grid = (GridView) menu.getChildAt(0);
        assertEquals(6, grid.getAdapter().getCount());
        // Grid cell 2 opens the shop search in category mode, with 3 in data_key3.
        tap(grid.getAdapter().getView(2, null, grid));
        Intent category = nextStarted();
        assertEquals(SearchShopActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("from_category", category.getStringExtra("data_key1"));
        assertEquals(3, category.getIntExtra("data_key3", 0));
        ListView inCategory = start(SearchShopActivity.class, category).findViewById(R.id.lv_data);
        waitFor(() -> inCategory.getAdapter().getCount() == 1);
        // That category lists exactly one shop.
        assertEquals("一点点奶茶", ((ShopBean) inCategory.getAdapter().getItem(0)).getShop_name());

        assertEquals(2, ((ViewGroup) v(R.id.marqueeView)).getChildCount());

        // The recommended list holds 2 shops, and row 0 opens a ShopActivity.
        assertEquals(2, ((RecyclerView) v(R.id.recyclerView)).getAdapter().getItemCount());
        tap(row(R.id.recyclerView, 0).findViewById(R.id.ll_item));
        assertEquals(ShopActivity.class.getName(), opened());

        View shop = row(R.id.lv_data, 0);
        assertEquals("燕园小厨", ((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString());
        // Distance and delivery minutes are joined as km | minutes.
        assertEquals("0.2km | 25分钟", ((TextView) shop.findViewById(R.id.tv_distance_minute)).getText().toString());
        tap(shop.findViewById(R.id.img_arrow));
        // The arrow makes the row's inner box wrap its content; the row is fetched again before
        // the check.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row(R.id.lv_data, 0).findViewById(R.id.ll_shop_item).getLayoutParams().height);

        assertEquals(10, shopNames().size());
        // Scrolls to the bottom so the pull up loads the next page.
        v(R.id.home_scrollview).scrollTo(0, 100000);
        pull(v(R.id.refreshLayout), -1);
        waitFor(() -> shopNames().size() == 13);
        // Each entry holds a sort button and the two shop names expected first; each sort change
        // reloads the first page of 10.
        Object[][] sorts = {{R.id.rbt_speed_sort, "校园便利店", "一点点奶茶"}, {R.id.rbt_sale_sort, "校园便利店", "燕园小厨"},
                {R.id.rbt_good_comment_sort, "甜心烘焙", "燕园小厨"}, {R.id.rbt_hot_new_shop_sort, "鲜果时光", "燕园小厨"},
                {R.id.rbt_all_sort, "燕园小厨", "一点点奶茶"}};
        for (Object[] sort : sorts) {
            tap(v((Integer) sort[0]));
            // Waits until the list is back at 10 names and its first two match the entry.
            waitFor(() -> shopNames().size() == 10 && shopNames().subList(0, 2).equals(Arrays.asList(sort[1], sort[2])));
        }
        v(R.id.home_scrollview).scrollTo(0, 100000);
        pull(v(R.id.refreshLayout), -1);
        waitFor(() -> shopNames().size() == 13);
        // Under the last sort, the all sort, a second page brings the total to 13, and the 12th
        // name is 加盟店7.
        assertEquals("加盟店7", shopNames().get(11));
        v(R.id.home_scrollview).scrollTo(0, 0);
        // A pull down, direction 1, refreshes the list back to its first page of 10.
        pull(v(R.id.refreshLayout), 1);
        waitFor(() -> shopNames().size() == 10);
    }
}
