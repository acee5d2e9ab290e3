/*
 * Drives MyWebViewActivity with the first banner's ad link and checks, through one WebView shadow,
 * that each toolbar button calls the matching WebView action. It then opens the same link from the
 * home banner pager and checks that ShareWebActivity loads it and shares it. The back, forward,
 * reload and home checks count invocations on that single shadow, so their order matters. History
 * is seeded with two entries before back and forward are tapped.
 */
package com.fenlevik.client.swit;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.BannerBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.activity.MainActivity;
import com.fenlevik.client.view.activity.ShareWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: the web shell loads its url and its buttons act on the page; a banner's page shares its link. */
public class MyWebViewActivityTest extends JobTest {

    @Test
    public void webShellButtonsActOnThePageAndBannerPageShares() throws Exception {
        String url = server.data.getAsJsonArray("banners").get(0).getAsJsonObject().get("ad_link").getAsString();
        MyWebViewActivity shell = start(MyWebViewActivity.class, new Intent(app, MyWebViewActivity.class).putExtra("data_key1", url));
        WebView web = shell.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertEquals(url, page.getLastLoadedUrl());
        // Two history entries give the back and forward taps somewhere to go, and after going back
        // the original url is the first entry again.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(url + "&next=1");
        tap(shell.findViewById(R.id.rbt_back));
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(url, web.getOriginalUrl());
        tap(shell.findViewById(R.id.rbt_go));
        assertEquals(1, page.getGoForwardInvocations());
        tap(shell.findViewById(R.id.rbt_refresh));
        assertEquals(1, page.getReloadInvocations());
        // A different page is loaded first, so the home check proves the button returns to the
        // starting url instead of leaving the last one loaded.
        web.loadUrl(url + "&next=2");
        tap(shell.findViewById(R.id.rbt_home));
        assertEquals(url, page.getLastLoadedUrl());
        tap(shell.findViewById(R.id.rbt_clear));
        assertTrue(page.wasClearCacheCalled() && page.didClearCacheIncludeDiskFiles() && page.wasClearHistoryCalled());

        login("13700000007");
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        ViewPager banners = main.findViewById(R.id.view_pager);
        // The wait needs both an adapter and a child view, because the click goes to the image
        // inside the pager's first child.
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        banners.getChildAt(0).findViewById(R.id.img_banner).performClick();
        Intent open = nextStarted();
        assertEquals(url, ((BannerBean) open.getSerializableExtra("data_key1")).getAd_link());
        ShareWebActivity share = start(ShareWebActivity.class, open);
        assertEquals(url, shadowOf((WebView) share.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(share.findViewById(R.id.tv_right));
        // The share button starts a chooser that wraps a send intent, and the send intent's text
        // must be the banner link itself.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
