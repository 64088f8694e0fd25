/*
 * Builds one shared Retrofit service for streaming file downloads. Its HTTP client wraps every
 * response body in ProgressResponseBody, so reading the body posts progress events to RxBus.
 * Callers reach the service through getInstance().getService(), and each downloadFile call
 * supplies its own absolute URL through @Url.
 */
package app.download.progress;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

class DownloadClient {
    private static volatile DownloadClient instance;
    private DownloadService service;

    private DownloadClient() {
        service = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com")
                .client(createHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 30 seconds. retryOnConnectionFailure lets
        // OkHttp retry a request after some connection failures.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // The interceptor swaps in a counting body, so progress is measured while the caller reads
        // the stream, not when the headers arrive.
        builder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                Response.Builder builder = response.newBuilder();
                builder.body(new ProgressResponseBody(response.body()));
                return builder.build();
            }
        });
        return builder.build();
    }

    /**
     * Double-checked lazy creation; the instance field is volatile, so no half-built client is seen.
     */
    static final DownloadClient getInstance() {
        if (instance == null) {
            synchronized (DownloadClient.class) {
                if (instance == null) {
                    instance = new DownloadClient();
                }
            }
        }
        return instance;
    }

    DownloadService getService() {
        return service;
    }

    public interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String fileUrl);
    }
}
