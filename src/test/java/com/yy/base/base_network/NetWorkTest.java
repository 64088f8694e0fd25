/*
 * Tests the two request stacks, NetWork and NewNetWork, together with their callbacks, BaseFunc
 * and GetUrlUtils, against a stub ApiServer. Before each test, startServer starts a fresh server,
 * points AppConfig.url at it and drops both cached Retrofit clients. This matters because getApi
 * must build against this test's server and not an earlier one. Recorder turns every callback into
 * a string in arrival order, and await pumps the main looper until a condition holds. The tests
 * cover how answer codes and the login flag become failures, what fields each client sends, and
 * fallback between two check URLs.
 */
package com.yy.base.base_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.base.AppConfig;
import com.yy.base.base_network.new_net.BaseException;
import com.yy.base.base_network.new_net.BaseFunc;
import com.yy.base.base_network.new_net.NewNetWordResult;
import com.yy.base.base_network.new_net.NewNetWork;
import com.yy.base.base_network.new_net.NewNetWorkCallBack;
import com.yy.base.base_network.new_net.NewNetWorkRequest;
import com.yy.base.base_network.request.NetWork;
import com.yy.base.base_network.request.NetWorkRequest;
import com.yy.base.init.PackageInitType;
import com.yy.base.model.LoginResponse;
import com.yy.base.util.UserInfoCache;
import com.zalratec.magic.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import rx.Observable;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {
    private static final Gson GSON = new Gson();
    private ApiServer server;

    /** Records the callbacks of both callback kinds as "begin", "success:..", "fail:..", "end". */
    static class Recorder implements NetWorkCallBack.BaseCallBack, NewNetWorkCallBack.NewBaseCallBack<String> {
        /**
         * Copy-on-write, because callbacks may add events from another thread while the test reads
         * the list. One Recorder can serve both callback kinds, so events from both land in one
         * ordered list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        public void onBegin() { events.add("begin"); }
        public void onEnd() { events.add("end"); }
        public void onSuccess(NetWordResult r) { events.add("success:" + r.getCode()); }
        public void onFail(NetWordResult r, String error) { events.add("fail:" + error); }
        public void onSuccess(String data) { events.add("success:" + data); }
        public void onFail(String data, String msg) { events.add("fail:" + msg); }
    }

    /** Idles the main looper, where the answers arrive, until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike a plain loop, it asserts the 10 s deadline first in each round, then idles the
        // main looper and sleeps 10 ms, so a timeout fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void startServer() throws IOException {
        // The first argument is the answer code (0 here); every answer carries {"uniqueId":42} as
        // its data.
        server = ApiServer.start(0, "{\"uniqueId\":42}");
        AppConfig.url = server.url();
        AppConfig.initType = PackageInitType.FUNCTION_TYPE;
        // The cached clients are dropped so the new url takes effect.
        NetWork.destroyRetrofit();
        NewNetWork.destroyRetrofit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void callBackFailsOnAnErrorCodeAndOnLoginExpiryEvenWithCodeZeroWhichOpensLogin() {
        Recorder rec = new Recorder();
        // Code 5 without the login flag only fails with its message; no activity is started, as
        // the next line checks.
        new NetWorkCallBack(rec).getNetWorkSubscriber()
                .onNext(GSON.fromJson("{\"code\":5,\"message\":\"refused\"}", NetWordResult.class));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Code 0 would succeed, but login true turns it into a failure and also opens
        // LoginActivity.
        new NetWorkCallBack(rec).getNetWorkSubscriber()
                .onNext(GSON.fromJson("{\"code\":0,\"message\":\"expired\",\"login\":true}", NetWordResult.class));
        // A BaseException with login true, reported through onError, fails, opens login and then
        // calls onEnd.
        new NewNetWorkCallBack<>(rec).getNetWorkSubscriber().onError(new BaseException("gone", true, 0));
        // With a null callback, a login answer still opens LoginActivity and adds no events.
        new NetWorkCallBack(null).getNetWorkSubscriber()
                .onNext(GSON.fromJson("{\"code\":0,\"login\":true}", NetWordResult.class));
        // Only one "end" appears, from the new callback's onError path; the old callback's onNext
        // adds none.
        assertEquals(Arrays.asList("fail:refused", "fail:expired", "fail:gone", "end"), rec.events);
        // Three LoginActivity starts, one each for the three login-flagged answers, in that order.
        for (int i = 0; i < 3; i++) {
            assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachClientSendsOneReqFieldAndTheLoginBesideIt() throws Exception {
        // Overrides the FUNCTION_TYPE set in startServer.
        AppConfig.initType = PackageInitType.UPDATE_TYPE;
        UserInfoCache.saveLoginResponse(GSON.fromJson(
                "{\"userVo\":{\"userId\":7},\"userTokenVo\":{\"token\":\"tk\"}}", LoginResponse.class));
        Map<String, String> fields = new HashMap<>();
        // The space and the percent sign check that values survive form encoding unchanged.
        fields.put("content", "a b 100%");
        fields.put("contact", "c");
        // Taken at this point, so the common params the clients add must have these same values
        // when they send.
        Map<String, String> expected = CommonParams.commonParam();
        expected.putAll(fields);
        Map<String, String> login = new HashMap<>();
        login.put("userId", "7");
        login.put("token", "tk");

        // Captures stdout while the old client runs; the finally block restores it even if the
        // request throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            NetWork.getApi().feedBack(fields).toBlocking().single();
        } finally {
            System.setOut(out);
        }
        // The token "tk" must not appear in anything the old client printed.
        assertFalse(printed.toString().contains("tk"));
        NewNetWork.getApi().feedBack(fields).toBlocking().single();
        // One call per client; the server parses the req field into call.req and the other form
        // fields into call.form.
        assertEquals(2, server.calls().size());
        for (ApiServer.Call call : server.calls()) {
            assertEquals(expected, call.req);
            assertEquals(login, call.form);
        }
    }

    private static NewNetWordResult<String> result(int code, boolean login) {
        // For example, result(5, false) parses {"code":5,"message":"m5","data":"d","login":false};
        // the TypeToken keeps String as the data type.
        return GSON.fromJson("{\"code\":" + code + ",\"message\":\"m" + code + "\",\"data\":\"d\",\"login\":" + login + "}",
                new TypeToken<NewNetWordResult<String>>() { }.getType());
    }

    @Test
    public void baseFuncPassesDataFor0And1000AndRaisesOtherwise() {
        // Codes 0 and 1000 both pass the data "d" through.
        assertEquals("d", new BaseFunc<String>().call(result(0, false)).toBlocking().single());
        assertEquals("d", new BaseFunc<String>().call(result(1000, false)).toBlocking().single());
        // Code 5, and code 0 with login set, both raise a BaseException that copies the code,
        // login flag and message.
        for (NewNetWordResult<String> r : Arrays.asList(result(5, false), result(0, true))) {
            try {
                // single() rethrows the error wrapped in a RuntimeException, so the BaseException
                // is read as its cause below.
                new BaseFunc<String>().call(r).toBlocking().single();
                throw new AssertionError("no BaseException");
            } catch (RuntimeException e) {
                BaseException be = (BaseException) e.getCause();
                assertEquals(r.getCode(), be.getCode());
                assertEquals(r.isLogin(), be.isLogin());
                assertEquals(r.getMessage(), be.getMessage());
            }
        }
    }

    @Test
    public void newCallBackEndsEveryFailure() throws Exception {
        Recorder failed = new Recorder(), ok = new Recorder(), broken = new Recorder();
        // Each request gets its own Recorder, so each order is checked on its own.
        NewNetWorkRequest.execute(Observable.just(result(5, false)), new NewNetWorkCallBack<>(failed).getNetWorkSubscriber());
        NewNetWorkRequest.execute(Observable.just(result(1000, false)), new NewNetWorkCallBack<>(ok).getNetWorkSubscriber());
        NewNetWorkRequest.execute(Observable.<NewNetWordResult<String>>error(new IOException("down")),
                new NewNetWorkCallBack<>(broken).getNetWorkSubscriber());
        await(() -> ok.events.contains("end") && broken.events.contains("end") && failed.events.contains("end"));
        // One more idle, so anything posted after "end" would show up in the lists below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("begin", "fail:m5", "end"), failed.events);
        assertEquals(Arrays.asList("begin", "success:d", "end"), ok.events);
        // A transport error reports the exception's message, "down", and still ends with "end".
        assertEquals(Arrays.asList("begin", "fail:down", "end"), broken.events);
    }

    @Test
    public void checkUrlFallsBackToSecondUrlAndFailsWhenNoneAnswers() throws Exception {
        // Started and then stopped, to get a url on which nothing answers.
        ApiServer closed = ApiServer.start(0, "{}");
        closed.stop();
        List<String> urls = new CopyOnWriteArrayList<>();
        GetUrlUtils.GetUrlListener listener = new GetUrlUtils.GetUrlListener() {
            public void success(String url) { urls.add(url); }
            public void fali() { urls.add("fali"); }
        };
        // The first url is refused, so the second is tried; success receives the server's base url
        // without the "url" suffix.
        GetUrlUtils.checkUrl(closed.url() + "url", server.url() + "url", listener);
        await(() -> !urls.isEmpty());
        // The second url now points at "missing", so neither url succeeds and fali is reported.
        GetUrlUtils.checkUrl(closed.url() + "url", server.url() + "missing", listener);
        await(() -> urls.size() == 2);
        assertEquals(Arrays.asList(server.url(), "fali"), urls);
    }
}
