/*
 * Subscribes on the IO scheduler, delivers on the main thread and unwraps each result through
 * BaseFunc before the subscriber sees it.
 */
package com.yy.base.base_network.new_net;

import com.yy.base.base_network.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewNetWorkRequest {
    public static <T> void execute(Observable<NewNetWordResult<T>> observable, Subscriber<T> subscriber) {
        // flatMap comes after observeOn, so BaseFunc runs on the main thread. The subscription
        // goes into a new RxUtils on each call.
        RxUtils.getInstance().addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new BaseFunc<T>())
                .subscribe(subscriber));
    }
}
