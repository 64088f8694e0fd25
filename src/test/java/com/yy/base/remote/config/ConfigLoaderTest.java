/*
 * Checks which config request ConfigLoader sends for each PackageInitType, and what it reports.
 * The request helper starts an ApiServer that answers the given code with uniqueId 42, points
 * AppConfig at it and drops the cached NetWork client. It then runs requestConfig and polls the
 * main looper until a callback arrives or the deadline passes. Before stopping the server it
 * copies the recorded calls into the caller's list.
 */
package com.yy.base.remote.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.base.AppConfig;
import com.yy.base.base_network.request.NetWork;
import com.yy.base.init.PackageInitType;
import com.yy.base.model.ConfigResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    /** Requests the config of the given type from a server answering code; returns the callbacks. */
    private static List<String> request(PackageInitType type, int code, List<ApiServer.Call> calls) throws Exception {
        // The code is what the server puts in its answers, for example 0 or 10010.
        ApiServer server = ApiServer.start(code, "{\"uniqueId\":42}");
        AppConfig.url = server.url();
        AppConfig.initType = type;
        // Drops the client cached for an earlier server, so this request reaches the new url.
        NetWork.destroyRetrofit();
        List<String> events = new CopyOnWriteArrayList<>();
        new ConfigLoader(new ConfigCallback() {
            public void onConfigSuccess(ConfigResponse r) { events.add("init:" + r.getInitDataVo().getUniqueId()); }
            public void onConfigFail(String msg) { events.add("fail:" + msg); }
        }).requestConfig();
        // TOOL_TYPE is expected to give no callback, so its wait is cut to 500 ms; the loop ends
        // at the deadline without failing.
        long end = System.currentTimeMillis() + (type == PackageInitType.TOOL_TYPE ? 500 : 10000);
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Copied before stop, while the server's call list is still available.
        calls.addAll(server.calls());
        server.stop();
        return events;
    }

    @Test
    public void updateTypeGivesInitDataOnSuccessAnd10010() throws Exception {
        for (int code : new int[]{0, 10010}) {
            List<ApiServer.Call> calls = new CopyOnWriteArrayList<>();
            // Code 10010 is handled like 0: both report uniqueId 42 through onConfigSuccess.
            assertEquals(List.of("init:42"), request(PackageInitType.UPDATE_TYPE, code, calls));
            assertEquals(ApiServer.UPDATE_CONFIG, calls.get(0).path);
            // The update request sends modeType "1" among its req fields.
            assertEquals("1", calls.get(0).req.get("modeType"));
        }
    }

    @Test
    public void functionTypeLoadsConfigAndToolTypeSendsNothing() throws Exception {
        List<ApiServer.Call> calls = new CopyOnWriteArrayList<>();
        assertEquals(List.of("init:42"), request(PackageInitType.FUNCTION_TYPE, 0, calls));
        assertEquals(ApiServer.CONFIG, calls.get(0).path);

        calls.clear();
        // TOOL_TYPE gives neither a callback nor a request.
        assertTrue(request(PackageInitType.TOOL_TYPE, 0, calls).isEmpty());
        assertTrue(calls.isEmpty());
    }
}
