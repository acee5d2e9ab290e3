/*
 * Checks that the pay answer activity turns a pay result into one event on the default EventBus
 * and then finishes. The test subscribes itself, sends two pay requests with the test code set to
 * 0 only before the first, and expects 10006 with data 0, then 10007 with data -2.
 */
package com.fenlevik.client.wxapi;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J20: WeChat's pay answer becomes event 10006 (paid) or 10007 (not paid). */
public class WXPayEntryActivityTest extends JobTest {
    /**
     * Collects the events posted while registered, in the order they were delivered.
     */
    private final List<EventBusUtil.Message> events = new ArrayList<>();

    @Subscribe
    public void on(EventBusUtil.Message message) {
        events.add(message);
    }

    @Test
    public void paidAndUnpaidAnswers() throws Exception {
        EventBus.getDefault().register(this);
        try {
            WXAPIFactory.setTestPayErrCode(0);
            // The code is set once, so only the first request answers 0; the second answers -2, as
            // its event shows.
            for (int n = 0; n < 2; n++) {
                Tools.getWXAPI(app).sendReq(new PayReq());
                assertTrue(start(WXPayEntryActivity.class, nextStarted()).isFinishing());
            }
        } finally {
            // Unregisters in finally, so a failure does not leave this test subscribed to the
            // shared default bus.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, events.size());
        assertEquals(10006, events.get(0).getType());
        assertEquals(0, events.get(0).getData());
        assertEquals(10007, events.get(1).getType());
        assertEquals(-2, events.get(1).getData());
    }
}
