/*
 * Resolves a base URL by fetching one of two check URLs on a background thread and parsing the
 * reply into a GetUrlEntity. On success the listener gets pact_url followed by domain_url. Each
 * failure goes through failListener, which alternates between the two URLs. Retry state lives in
 * static fields, so checkUrl must run first to set the URLs, listener and counter, and checks that
 * overlap share these fields.
 */
package com.yy.base.base_network;

import com.yy.base.util.JsonUtils;
import com.yy.base.util.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetUrlUtils {

    /**
     * Both URLs are kept by checkUrl so that failListener can switch between them.
     */
    private static String checkUrl1="";
    private static String checkUrl2="";
    private static CheckUrlListener failListener=new CheckUrlListener() {
        @Override
        public void fail() {
            // Attempt 1 uses url1, so even counts use url2 and odd counts use url1. Retrying stops
            // once the count reaches 8, and the listener is told of the failure.
            requestTimes++;
            if(requestTimes>=8){
                successListener.fali();
                return;
            }
            getUrl(requestTimes%2==0?checkUrl2:checkUrl1,successListener);
        }
    };
    /**
     * requestTimes表示当前是第几次请求
     * 奇数次请求接口1，偶数次请求接口2，达到8次后不再重试
     */
    private static int requestTimes;
    /**
     * The listener given to checkUrl. failListener reports the final failure to it through fali,
     * while getUrl's success path uses its own listener parameter.
     */
    private static GetUrlListener successListener;

    public static void checkUrl(String url1,String url2,GetUrlListener successListener){
        GetUrlUtils.successListener=successListener;
        checkUrl1=url1;
        checkUrl2=url2;
        // Trace: request 1 goes to url1; each failure adds one, so 2 goes to url2 and 7 goes to
        // url1. When request 7 fails the count reaches 8 and fali is called, so at most seven
        // requests are made.
        requestTimes=1;
        getUrl(url1,successListener);
    }

    /**
     * Each call starts a new thread with a new OkHttpClient, so the listener callbacks run on that
     * thread, not on the main thread.
     */
    public static void getUrl(final String url, final GetUrlListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request.Builder builder=new Request.Builder();
                    builder=builder.url(url);
                    builder.get();
                    Request request=builder.build();
                    String result=null;
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.body() != null) {
                        result=response.body().string();
                    }else {
                        failListener.fail();
                    }
                    // The raw reply passes through NetWorkStringUtil.responseString before JSON
                    // parsing, and a null entity counts as a failure.
                    GetUrlEntity getUrlEntity= JsonUtils.fromJson(NetWorkStringUtil.responseString(result), GetUrlEntity.class);
                    if(getUrlEntity!=null){
                        listener.success(getUrlEntity.getPact_url()+getUrlEntity.getDomain_url());
                    }else {
                        failListener.fail();
                    }
                } catch (Exception e) {
                    // A failed request is retried like an unreadable answer.
                    LogUtils.info("getUrl"+e.toString());
                    e.printStackTrace();
                    failListener.fail();
                }
            }
        }).start();
    }

    public interface CheckUrlListener {
        void fail();
    }

    public interface GetUrlListener {
        void success(String url);
        void fali();
    }

}
