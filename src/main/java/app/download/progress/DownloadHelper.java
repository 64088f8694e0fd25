package app.download.progress;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads one URL into the app's cache file while a progress dialog follows the bytes read.
 */
public class DownloadHelper {

    /**
     * Called on the main thread, once per download, with the saved file or the error.
     */
    public interface Callback {
        void onSuccess(File file);

        void onFailure(Throwable e);
    }

    /**
     * The dialog shows at once, and the request itself runs on an io thread.
     */
    public static void download(Context context, final String url, final Callback callback) {
        final ProgressDialog dialog = new ProgressDialog(context, true);
        dialog.show();
        // The bar follows the bus until a sample reaches the full length; the body posts that last
        // sample up to 500 ms after the final read.
        final Subscription progress = RxBus.observeProgress()
                .takeUntil(info -> !info.isIncomplete())
                .subscribe(info -> dialog.updateProgress(info.getReadBytes(), info.getTotalBytes()));
        Observable.fromCallable(() -> {
            Response<ResponseBody> response =
                    DownloadClient.getInstance().getService().downloadFile(url).execute();
            // A non-2xx answer reaches onFailure as an HttpException that carries the response.
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            File file = FileCache.saveToCache(response.body().byteStream(), url);
            // A null file is turned into an error, so onSuccess never receives null.
            if (file == null) {
                throw new IOException("saving " + url + " failed");
            }
            return file;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // On success the bus subscription is not cut here; it ends itself on the
                    // full-length sample.
                    dialog.dismiss();
                    callback.onSuccess(file);
                }, e -> {
                    // After a failure no full-length sample may come, so the bus subscription is
                    // ended here.
                    progress.unsubscribe();
                    dialog.dismiss();
                    callback.onFailure(e);
                });
    }
}
