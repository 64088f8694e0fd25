/*
 * Builds one cached Retrofit proxy for NetWorkApi on an OkHttp client that rewrites form posts on
 * the way out and response bodies on the way back. getApi() creates the proxy from AppConfig.url
 * and reuses it until destroyRetrofit() clears it or AppConfig.rebuildApi is set. Each call first
 * passes CommonParamInterceptor, which merges the form fields with the common parameters into one
 * "req" field, then LogInterceptor. LogInterceptor logs the exchange and replaces the body with
 * NetWorkStringUtil.responseString's output before Gson parses it.
 */
package com.yy.base.base_network.request;

import com.yy.base.AppConfig;
import com.yy.base.base_network.CommonParams;
import com.yy.base.base_network.NetWorkStringUtil;
import com.yy.base.util.JsonUtils;
import com.yy.base.util.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetWork {

    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Shared by every getApi() caller; null means the next getApi() builds a new Retrofit and
     * OkHttp client.
     */
    private static NetWorkApi tngouApi;
    /**
     * Created once and reused by every Retrofit that getRetrofit builds, so a rebuild only
     * replaces the client and the base URL.
     */
    private static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    private static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();


    public NetWork() {
    }

    /**
     * 销毁retrofit
     */
    public static void destroyRetrofit() {
        tngouApi = null;
    }

    /**
     * get Retrofit Api
     *
     * @return NetWorkApi
     */
    public static NetWorkApi getApi() {
        // 标记置位时重新创建Api并清除标记
        if (tngouApi == null || AppConfig.rebuildApi) {
            // The base URL is read only here, so a changed AppConfig.url takes effect only after
            // destroyRetrofit() or setting AppConfig.rebuildApi.
            tngouApi = NetWork.getRetrofit(AppConfig.url).create(NetWorkApi.class);
            // Cleared here so that one set flag causes a single rebuild, not a rebuild on every
            // call.
            AppConfig.rebuildApi = false;
        }
        return tngouApi;
    }

    /**
     * get retrofit
     *
     * @return retrofit
     */
    private static Retrofit getRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //设置超时时间
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order they are added. The logger therefore
        // sees the request after the parameter rewrite, and the body it rebuilds is what this
        // interceptor hands back.
        httpClientBuilder.addInterceptor(new CommonParamInterceptor());
        httpClientBuilder.addInterceptor(new LogInterceptor());
        return builder.client(httpClientBuilder.build()).baseUrl(baseUrl).addConverterFactory(gsonConverterFactory).addCallAdapterFactory(rxJavaCallAdapterFactory).build();
    }

    /**
     * 日志拦截器
     */
    private static class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            LogUtils.error("request:" + chain.request().toString());
            Response response = chain.proceed(chain.request());
            MediaType mediaType = response.body().contentType();
            // string() reads the whole body and closes it, so it can be read only once. A new body
            // holding the converted text is built below, and that text is what the Gson converter
            // parses.
            String content = response.body().string();
            String str = NetWorkStringUtil.responseString(content);
            LogUtils.info("response:" + str);
            if (response.body() != null) {
                ResponseBody body = ResponseBody.create(mediaType, str);
                Response.Builder builder = response.newBuilder();
                builder.body(body);
                response = builder.build();
            }

            return response;
        }

    }

    /**
     * 通用参数拦截器
     */
    public static class CommonParamInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //请求之前
            Request request = chain.request();
            // Only form-encoded POSTs are rewritten; query-only posts such as getProtocol and
            // other body types pass through unchanged.
            if (request.method().equals("POST") && request.body() instanceof FormBody) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) request.body();

                Map<String, String> map = CommonParams.commonParam();
                // Map.put lets a form field replace a common parameter of the same name. With
                // field a=1 and common params {x=y}, req carries requestString applied to the JSON
                // of a map holding both x and a.
                for (int i = 0; i < oidFormBody.size(); i++) {
                    // The names and values go into the JSON as they were given; add() encodes the
                    // whole field once.
                    map.put(oidFormBody.name(i), oidFormBody.value(i));
                }
                String param = JsonUtils.toJson(map);//请求参数的值
                formBodyBuilder.add("req", NetWorkStringUtil.requestString(param));
                // User info entries go out as separate plain fields beside req, not inside it; an
                // empty map adds none.
                Map<String, String> tokenMap = CommonParams.userInfo();

                if (tokenMap.size() > 0) {
                    for (String key : tokenMap.keySet()) {
                        System.out.println("键为 " + key);
                        formBodyBuilder.add(key,tokenMap.get(key));
                    }
                }
                // This body replaces the original, so the original fields now travel only inside
                // req.
                FormBody formBody = formBodyBuilder.build();

                Request.Builder builder = request.newBuilder();
                builder.post(formBody);
                request = builder.build();
            }
            Response originalResponse = chain.proceed(request);
            //请求之后

            return originalResponse;
        }
    }
}
