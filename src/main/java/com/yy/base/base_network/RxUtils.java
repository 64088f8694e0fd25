/*
 * Collects Rx subscriptions in one CompositeSubscription so they can be released together.
 */
package com.yy.base.base_network;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxUtils {

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private RxUtils() { }

    /**
     * Builds a new object on every call, so each caller gets its own composite.
     */
    public static RxUtils getInstance() {
        return new RxUtils();
    }

    public void addSubscription(Subscription subscription) {
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    /**
     * clear unsubscribes the held subscriptions but keeps the composite usable.
     */
    public void clearSubscription() {
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.clear();
        }
    }

    /**
     * After unsubscribe, RxJava unsubscribes any later add at once.
     */
    public void unSubscription() {
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }
}
