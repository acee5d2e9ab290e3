/*
 * Checks search from home: SearchActivity with hot words and saved history, then
 * SearchShopActivity with paging, five sort orders, pull-down refresh and an empty result. Before
 * starting, the stub gets 11 copies of the second stored shop, named 奶茶分店0 to 奶茶分店10, so 奶茶
 * matches 12 shops that load as a page of 10 and a page of 2. search types a word, presses the
 * keyboard's search key and returns the next started intent. more scrolls to the end and pulls up
 * for page two.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: search from home, with hot words and history, to the shop results. */
public class SearchActivityTest extends JobTest {

    private static List<String> texts(ViewGroup group) {
        List<String> l = new ArrayList<>();
        // Every child of the flow layout is read as a TextView.
        for (int i = 0; i < group.getChildCount(); i++) l.add(((TextView) group.getChildAt(i)).getText().toString());
        return l;
    }

    /** Types the word and presses the keyboard's search key; returns the screen it opened. */
    private Intent search(EditText edit, String word) {
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result is null when the word started nothing, as with an empty word.
        return nextStarted();
    }

    /** Scrolls to the end and pulls up: the second (last) page is added. */
    private void more(ListView list) throws Exception {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The pull is made on the list's parent with a negative distance, an upward pull, and 12
        // rows means page two arrived.
        pull((View) list.getParent(), -1);
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void hotWordsHistoryAndResultsWithSortsPagingAndEmptyView() throws Exception {
        for (int n = 0; n <= 10; n++) {
            // Each copy overrides the fields that set it apart: sales 100 * n, avg_minute 10 + n,
            // store_ratings 1, and is_new only for n == 3.
            JsonObject copy = server.data.getAsJsonArray("shops").get(1).getAsJsonObject().deepCopy();
            copy.addProperty("shop_id", 100 + n);
            copy.addProperty("shop_name", "奶茶分店" + n);
            copy.addProperty("is_hot", 0);
            copy.addProperty("is_new", n == 3 ? 1 : 0);
            copy.addProperty("sales", 100 * n);
            copy.addProperty("store_ratings", 1);
            copy.addProperty("avg_minute", 10 + n);
            server.data.getAsJsonArray("shops").add(copy);
        }
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\",\"type\":0}", AreaBean.class));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.ll_search));
        SearchActivity search = start(SearchActivity.class, nextStarted());
        ViewGroup hot = search.findViewById(R.id.flow_hot_data);
        ViewGroup history = search.findViewById(R.id.flow_history_data);
        waitFor(() -> hot.getChildCount() > 0);
        assertEquals(Arrays.asList("奶茶", "盖饭", "水果", "面"), texts(hot));
        assertFalse(search.findViewById(R.id.rl_history).isShown());

        EditText edit = search.findViewById(R.id.edit_search);
        // An empty word starts nothing and only raises the hint.
        assertNull(search(edit, ""));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search(edit, "面");
        search(edit, "奶茶");
        Intent results = search(edit, "面");
        // Searching 面, 奶茶 and 面 again leaves [面, 奶茶]: a repeated word moves to the front instead
        // of being listed twice.
        assertEquals(Arrays.asList("面", "奶茶"), texts(history));
        assertEquals("from_search", results.getStringExtra("data_key1"));
        assertEquals("面", results.getStringExtra("data_key2"));
        // Tapping a hot word, here 水果 at index 2, searches it at once.
        tap(hot.getChildAt(2));
        assertEquals("水果", nextStarted().getStringExtra("data_key2"));
        // A new SearchActivity shows the same history, so it was kept in preferences. Clearing it
        // after the dialog leaves history_search_key empty and hides the history block.
        SearchActivity again = start(SearchActivity.class, new Intent(app, SearchActivity.class));
        assertEquals(Arrays.asList("面", "奶茶"), texts(again.findViewById(R.id.flow_history_data)));
        tap(again.findViewById(R.id.img_clear_history));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(again.findViewById(R.id.rl_history).isShown());
        assertEquals("", PreferencesHelper.getInstance().getString("history_search_key"));

        SearchShopActivity shops = start(SearchShopActivity.class, search(edit, "奶茶"));
        ListView list = shops.findViewById(R.id.lv_data);
        waitFor(() -> list.getAdapter().getCount() == 10);
        more(list);
        // Expected first rows for each sort: speed gives 奶茶分店0, lowest avg_minute among copies at
        // 10; sale gives 奶茶分店10 with sales 1000; good comment gives 一点点奶茶 over copies rated 1;
        // hot-new gives 奶茶分店3, the only is_new copy; all gives 一点点奶茶.
        Object[][] sorts = {{R.id.rbt_speed_sort, "奶茶分店0"}, {R.id.rbt_sale_sort, "奶茶分店10"},
                {R.id.rbt_good_comment_sort, "一点点奶茶"}, {R.id.rbt_hot_new_shop_sort, "奶茶分店3"}, {R.id.rbt_all_sort, "一点点奶茶"}};
        for (Object[] sort : sorts) {
            tap(shops.findViewById((Integer) sort[0]));
            // Each sort starts again from a first page of 10 rows.
            waitFor(() -> list.getAdapter().getCount() == 10 && sort[1].equals(((ShopBean) list.getAdapter().getItem(0)).getShop_name()));
        }
        more(list);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at the top, a positive distance pulls down and refreshes to a single page of 10,
        // whose first row opens ShopActivity with that shop as data_key1.
        pull(shops.findViewById(R.id.refreshLayout), 1);
        waitFor(() -> list.getAdapter().getCount() == 10);
        tap(list.getChildAt(0));
        Intent shop = nextStarted();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("一点点奶茶", ((ShopBean) shop.getSerializableExtra("data_key1")).getShop_name());

        EditText box = shops.findViewById(R.id.edit_search);
        box.setText("榴莲");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word no shop matches leaves the adapter empty and shows 暂无商家 in the loading view.
        waitFor(() -> shows(shops.findViewById(R.id.loading), "暂无商家"));
        assertTrue(list.getAdapter().isEmpty());
    }
}
