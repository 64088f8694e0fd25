/*
 * An immutable snapshot of bytes read against content length, posted on RxBus while a download
 * body is read.
 */
package app.download.progress;

public class ProgressInfo {
    private long readBytes;
    private long totalBytes;

    public ProgressInfo(final long contentLength, final long readBytes) {
        super();
        this.totalBytes = contentLength;
        this.readBytes = readBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * True while the two counts differ, e.g. 400 of 1000 bytes read.
     */
    public boolean isIncomplete() {
        return !(totalBytes == readBytes);
    }

    public long getReadBytes() {
        return readBytes;
    }
}
