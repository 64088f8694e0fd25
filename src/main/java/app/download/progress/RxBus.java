package app.download.progress;

import u828.u3cd3.u3ceb_2;

/**
 * Process-wide event bus; progress samples are posted here and read through a filtered stream.
 */
class RxBus {
    private static RxBus instance;

    private u828.u3cd3.u188e_2<Object, Object> subject;

    private RxBus() {
        this.subject = new u828.u3cd3.u1769_2<>(u3ceb_2.ч());
    }

    static u828.u188e_2<Object> getSubject() {
        return getInstance().getSerializedSubject();
    }

    static u828.u188e_2<ProgressInfo> observeProgress() {
        u828.u188e_2<ProgressInfo> observable =
                getInstance().getSubject()
                        .ᙨ(ProgressInfo.class)
                        .ᄷ(u828.u3cd0.u1769.u3ceb_2.ᝩ());
        return observable;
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
        // Events are posted only when this check passes; otherwise they are dropped.
        if (getInstance().getSerializedSubject().䅦())
            getInstance().getSerializedSubject().onNext(obj);
    }

    private u828.u3cd3.u188e_2<Object, Object> getSerializedSubject() {
        return subject;
    }
}
