package app.download.progress;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import u1d67.u1cea;
import u1d67.u37a3;

import u3ba0.u1769_2;
import u3ba0.u3077_2;
import u3ba0.u3a3c_2;
import u3ba0.u3f9b;
import u3ba0.u447;

import u828.u3f4e.u3ceb_2;

/**
 * Wraps a response body so that every read of its source posts the byte count read so far to the
 * bus.
 */
class ProgressResponseBody extends u1cea {
    private final u1cea upstreamBody;
    private u3a3c_2 bufferedSource;

    public ProgressResponseBody(u1cea body) {
        upstreamBody = body;
    }

    private u447 wrapWithProgress(u447 source) {
        return new u3077_2(source) {
            private long bytesRead = 0;
            private long lastUpdateTime = 0;

            private void notifyProgress(Long aLong) {
                RxBus.post(new ProgressInfo(contentLength(), bytesRead));
            }

            @Override
            public long read(u1769_2 sink, long byteCount) throws IOException {
                long readCount = super.read(sink, byteCount);
                // A read of -1 marks end of stream and must not lower the running total.
                bytesRead += readCount == -1 ? 0 : readCount;
                // Progress is posted at most once per 500 ms so the bus is not flooded with one
                // event per read chunk.
                if (System.currentTimeMillis() - lastUpdateTime > 500L) {
                    RxBus.post(new ProgressInfo(contentLength(), bytesRead));
                    lastUpdateTime = System.currentTimeMillis();
                } else if (bytesRead == contentLength()) {
                    u828.u188e_2.ぷ(bytesRead)
                            .㨼(500, TimeUnit.MILLISECONDS, u3ceb_2.ᝩ())
                            .㯃(aLong -> notifyProgress(aLong));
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
    public u37a3 contentType() {
        return upstreamBody.contentType();
    }

    @Override
    public u3a3c_2 source() {
        // The wrapped source is built once and reused, so all reads share one byte counter.
        if (bufferedSource == null) {
            bufferedSource = u3f9b.ᝩ(wrapWithProgress(upstreamBody.source()));
        }
        return bufferedSource;
    }
}
