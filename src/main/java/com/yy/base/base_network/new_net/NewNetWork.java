/*
 * Builds and caches the Retrofit NetWorkApi for the new request path, on an OkHttp client with
 * ten-second timeouts and two interceptors. CommonParamInterceptor rewrites form POST bodies: it
 * merges the common params and form fields into one encoded "req" field and adds the user fields.
 * LogInterceptor logs each request and its decoded response, and swaps in the decoded body so the
 * Gson converter parses that text. The cached API is shared static state, cleared by
 * destroyRetrofit and rebuilt while AppConfig.rebuildApi is set.
 */
package com.yy.base.base_network.new_net;

import com.google.gson.Gson;
import com.yy.base.AppConfig;
import com.yy.base.base_network.CommonParams;
import com.yy.base.base_network.NetWorkStringUtil;
import com.yy.base.base_network.request.NetWorkApi;
import com.yy.base.util.JsonUtils;
import com.yy.base.util.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewNetWork {

    /**
     * In seconds, applied separately to the connect, write and read timeouts.
     */
    private final static int DEFAULT_TIMEOUT = 10;

    private static NetWorkApi tngouApi;
    private static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    private static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /**
     * 销毁对象
     */
    public static void destroyRetrofit() {
        // The next getApi call builds a new API from the current AppConfig.url.
        tngouApi = null;
    }

    public static NetWorkApi getApi() {
        // While rebuildApi is set the API is rebuilt on every call, so a changed AppConfig.url
        // takes effect at once.
        if (tngouApi == null || AppConfig.rebuildApi) {
            // Retrofit rejects a base URL whose path does not end in "/", so AppConfig.url must
            // keep that form.
            tngouApi = getRetrofit(AppConfig.url).create(NetWorkApi.class);
        }
        return tngouApi;
    }

    //根据url获取新的Retrofit
    private static Retrofit getRetrofit(String baseUrl) {

        Retrofit.Builder builder = new Retrofit.Builder();

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Interceptors run in the order they are added, so LogInterceptor logs the request as
        // already rewritten.
        httpClientBuilder.addInterceptor(new CommonParamInterceptor());
        httpClientBuilder.addInterceptor(new LogInterceptor());

        return builder.client(httpClientBuilder.build()).baseUrl(baseUrl).addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory).build();

    }

    public static class CommonParamInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();

            // Only POST requests with a form body are rewritten; every other request passes
            // through unchanged.
            if (request.method().equals("POST") && request.body() instanceof FormBody) {

                FormBody.Builder builder = new FormBody.Builder();

                //公共参数
                FormBody mBody = (FormBody) request.body();
                Map<String, String> params = CommonParams.commonParam();
                // Form fields are put after the common params, so a form field with the same name
                // replaces the common value. Example: a form field "version=5" overrides
                // AppConfig.apiVersion.
                for (int i = 0; i < mBody.size(); i++) {
                    params.put(mBody.name(i), mBody.value(i));
                }
                // The merged map is serialized to JSON and passed through
                // NetWorkStringUtil.requestString. The original form fields appear only inside
                // "req".
                builder.add("req", NetWorkStringUtil.requestString(JsonUtils.toJson(params)));

                //用户参数
                Map<String, String> tmpUser = CommonParams.userInfo();
                // User fields go out as plain form fields outside "req", and each entry with a
                // null value is skipped.
                if (tmpUser.size() > 0) {
                    for (String key : tmpUser.keySet()) {
                        if (tmpUser.get(key) != null) {
                            builder.add(key, tmpUser.get(key));
                        }
                    }
                }

                //生成body
                FormBody newBody = builder.build();

                //生成新的request对象
                Request.Builder oldBuilder = request.newBuilder();
                // newBuilder keeps the URL and headers and swaps only the body.
                oldBuilder.post(newBody);
                request = oldBuilder.build();
            }

            return chain.proceed(request);
        }
    }

    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();
            LogUtils.error("request:" + request.toString());

            Response response = chain.proceed(request);
            MediaType mediaType = response.body().contentType();
            // string() reads the whole body into memory and consumes it.
            String content = response.body().string();

            // The decoded text is what gets logged and what the converter later parses.
            String tmpContent = NetWorkStringUtil.responseString(content);
            LogUtils.info("response:" + tmpContent);

            // 原响应体已被读取，用处理后的内容重建响应
            if (response.body() != null) {
                // The new body keeps the original content type.
                ResponseBody body = ResponseBody.create(mediaType, tmpContent);
                Response.Builder tmpBuilder = response.newBuilder();
                tmpBuilder.body(body);
                response = tmpBuilder.build();
            }

            return response;
        }
    }
}
