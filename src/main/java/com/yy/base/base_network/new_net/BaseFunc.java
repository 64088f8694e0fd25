/*
 * Unwraps a NewNetWordResult. A set login flag, or any code other than 0 or 1000, becomes a
 * BaseException error that carries the message, flag and code. Otherwise the observable emits the
 * data.
 */
package com.yy.base.base_network.new_net;

import rx.Observable;
import rx.functions.Func1;

public class BaseFunc<T> implements Func1<NewNetWordResult<T>, Observable<T>> {

    @Override
    public Observable<T> call(NewNetWordResult<T> t) {
        if (t.isLogin() || !(t.getCode() == 0 || t.getCode() == 1000)) {
            return Observable.error(new BaseException(t.getMessage(), t.isLogin(), t.getCode()));
        } else {
            return Observable.just(t.getData());
        }
    }
}
