/*
 * Runs HttpClient against the stub server and records each callback in the order it arrives. The
 * tests cover four outcomes: data for a success, fail plus the server's toast for a refusal, exit
 * for an invalid token, and error when the server can't be reached. Each one must end with a
 * single finish.
 */
package com.fenlevik.client.presenter.net;

import android.net.Uri;
import android.os.Looper;

import com.fenlevik.client.MyApplication;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AccountInfo;
import com.fenlevik.client.mode.bean.GetShopParams;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.presenter.myInterface.DataCallBack;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each outcome the screens rest on, through HttpClient to the real stub server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private StubServer server;
    /**
     * Each entry is the callback name plus its request code, so a test can assert both which
     * callbacks came and in what order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the payload of the latest dataBack.
     */
    private Object data;

    private final DataCallBack cb = new DataCallBack() {
        public void dataBack(Object d, int code) {
            calls.add("data" + code);
            data = d;
        }

        public void failBack(Object d, int code) {
            calls.add("fail" + code);
        }

        public void errorBack(String msg) {
            calls.add("error");
        }

        public void exitLogin() {
            calls.add("exit");
        }

        public void finishBack() {
            calls.add("finish");
        }
    };

    @Before
    public void setUp() throws Exception {
        // The stub listens on the port in base_url, so HttpClient's requests go to it unchanged.
        server = StubServer.start(Uri.parse(MyApplication.getContext().getString(R.string.base_url)).getPort());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HttpClient client() {
        return HttpClient.getInstance(MyApplication.getContext());
    }

    /** Idles the main looper until the request has finished. */
    private List<String> await() throws InterruptedException {
        // The loop waits at most 300 rounds of 10 ms each. If finish never arrives, the partial
        // list is returned and the assertion fails.
        for (int n = 0; n < 300 && !calls.contains("finish"); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return calls;
    }

    private void login(String token) {
        // Saving the account as a login would means the stored token is sent with later requests.
        PreferencesHelper.getInstance().saveAccountInfo(MyGsonUtil.getBeanByJson("{\"token\":\"" + token + "\"}", AccountInfo.class));
    }

    @Test
    public void successDeliversTheDataThenFinishes() throws Exception {
        GetShopParams params = new GetShopParams();
        params.setSales("desc");
        // The request code 2 comes back in the callback, which is why the first entry is data2.
        client().getShopList(1, params, 1, false, cb, 2);
        assertEquals(Arrays.asList("data2", "finish"), await());
        assertTrue(data instanceof JsonElement);
        JsonElement first = ((JsonElement) data).getAsJsonObject().getAsJsonArray("data").get(0);
        assertEquals("校园便利店", first.getAsJsonObject().get("shop_name").getAsString());
    }

    @Test
    public void refusalShowsTheServerMessageThenFails() throws Exception {
        client().login("13800138000", "0000", cb, 1);
        // A refusal calls failBack instead of dataBack and still finishes.
        assertEquals(Arrays.asList("fail1", "finish"), await());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedTokenIsSentAndAnInvalidOneEndsTheLogin() throws Exception {
        login(server.tokenFor("13800138000"));
        client().getUserInfo(cb, 1);
        assertEquals(Arrays.asList("data1", "finish"), await());
        calls.clear();
        // An unknown token leads to exitLogin, not failBack.
        login("expired");
        client().getAddressList(cb, 3);
        assertEquals(Arrays.asList("exit", "finish"), await());
    }

    @Test
    public void unreachableServerGivesErrorBack() throws Exception {
        // With the server stopped, the connection fails and only errorBack runs before finish.
        server.stop();
        client().getAreaList(cb, 2);
        assertEquals(Arrays.asList("error", "finish"), await());
    }

    @Test
    public void uploadedImagesComeBackAsUrlsServingTheFile() throws Exception {
        login(server.tokenFor("13800138000"));
        File f = File.createTempFile("photo", ".jpg");
        // The uploaded file holds a few arbitrary bytes that must come back unchanged from the
        // served URL.
        byte[] bytes = {1, 2, 3, 13, 10, 45, 45, 0, (byte) 255};
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        client().upLoadImages(Collections.singletonList(f.getPath()), cb, 1);
        assertEquals(Arrays.asList("data1", "finish"), await());
        String url = ((JsonElement) data).getAsJsonArray().get(0).getAsString();
        // A single read into a 20-byte buffer is enough for the nine bytes; only the n bytes read
        // are compared.
        byte[] got = new byte[20];
        int n;
        try (InputStream in = new URL(url).openStream()) {
            n = in.read(got);
        }
        assertArrayEquals(bytes, Arrays.copyOf(got, n));
    }
}
