/*
 * Wraps an OkHttp response body so that reading through source() counts bytes and posts
 * ProgressInfo events to RxBus. Updates are throttled to about one every 500 ms. If the last bytes
 * arrive inside that window, a final event is scheduled 500 ms later on the io scheduler, so the
 * completed count is still reported. Length and type are passed through from the wrapped body
 * unchanged.
 */
package app.download.progress;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import rx.Observable;
import rx.schedulers.Schedulers;

class ProgressResponseBody extends ResponseBody {
    private final ResponseBody upstreamBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body) {
        upstreamBody = body;
    }

    private Source wrapWithProgress(Source source) {
        return new ForwardingSource(source) {
            private long bytesRead = 0;
            private long lastUpdateTime = 0;

            private void notifyProgress(Long aLong) {
                RxBus.post(new ProgressInfo(contentLength(), bytesRead));
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long readCount = super.read(sink, byteCount);
                // A count of -1 marks end of stream, so it adds nothing to the running total.
                bytesRead += readCount == -1 ? 0 : readCount;
                if (System.currentTimeMillis() - lastUpdateTime > 500L) {
                    RxBus.post(new ProgressInfo(contentLength(), bytesRead));
                    lastUpdateTime = System.currentTimeMillis();
                } else if (readCount != -1 && bytesRead == contentLength()) {
                    Observable.just(bytesRead)
                            .delay(500, TimeUnit.MILLISECONDS, Schedulers.io())
                            .subscribe(aLong -> notifyProgress(aLong));
                }
                return readCount;
            }
        };
    }

    @Override
    public long contentLength() {
        return upstreamBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return upstreamBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // The source is wrapped lazily and only once, so repeated source() calls share one
        // counting stream and one byte total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapWithProgress(upstreamBody.source()));
        }
        return bufferedSource;
    }
}
