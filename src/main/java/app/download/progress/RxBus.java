/*
 * A process-wide event bus built on a serialized PublishSubject and created lazily with
 * double-checked locking. post() delivers an object only while something is subscribed, so an
 * event sent with no observer is dropped, not replayed later. observeProgress keeps only
 * ProgressInfo events and delivers them on the Android main thread.
 */
package app.download.progress;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

class RxBus {
    private static volatile RxBus instance;

    private Subject<Object, Object> subject;

    private RxBus() {
        // SerializedSubject makes onNext safe to call from the threads that read the download and
        // from the delayed io-scheduler post.
        this.subject = new SerializedSubject<>(PublishSubject.create());
    }

    static Observable<Object> getSubject() {
        return getInstance().getSerializedSubject();
    }

    static Observable<ProgressInfo> observeProgress() {
        return getSubject()
                .ofType(ProgressInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    static void post(Object obj) {
        if (getInstance().getSerializedSubject().hasObservers())
            getInstance().getSerializedSubject().onNext(obj);
    }

    private Subject<Object, Object> getSerializedSubject() {
        return subject;
    }
}
