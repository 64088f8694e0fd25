package app.download.progress;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import u1d67.u1cea;
import u1d67.u3526;
import u1d67.u3ac6;
import u1d67.u447;

class DownloadClient {
    private static DownloadClient instance;
    private DownloadService service;

    private DownloadClient() {
        service = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com")
                .client(createHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    /**
     * Builds the client with 30 second timeouts and an interceptor that swaps each response body
     * for a progress-reporting one.
     */
    private static u3ac6 createHttpClient() {
        u3ac6.u1769_2 builder = new u3ac6.u1769_2();
        builder.㨼(30, TimeUnit.SECONDS);
        builder.ዘ(30, TimeUnit.SECONDS);
        builder.ᵧ(30, TimeUnit.SECONDS);
        builder.㙕(true);

        builder.ᝩ(new u447() {

            @Override
            public u3526 intercept(u3ceb_2 chain) throws IOException {
                u3526 response = chain.㨼(chain.request());
                u3526.u3ceb_2 builder = response.㭉();
                // Every response through this client is wrapped, so any download made with it
                // reports on the bus.
                builder.ᝩ(new ProgressResponseBody(response.ᶽ()));
                return builder.ᢎ();
            }
        });
        return builder.ᢎ();
    }

    /**
     * Double-checked lazy creation; the instance field is not volatile.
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
        /**
         * Streaming keeps the body unbuffered so progress follows the network reads instead of
         * jumping to full at once.
         */
        @Streaming
        @GET
        Call<u1cea> downloadFile(@Url String fileUrl);
    }
}
