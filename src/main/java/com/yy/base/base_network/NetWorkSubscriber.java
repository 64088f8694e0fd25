/*
 * Base subscriber for NetWordResult whose callbacks do nothing beyond onStart's super call;
 * NetWorkCallBack overrides all four.
 */
package com.yy.base.base_network;

import rx.Subscriber;

public class NetWorkSubscriber extends Subscriber<NetWordResult> {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(NetWordResult resultObj) {

    }

}
