/*
 * Each public call turns its arguments into a map of string fields, asks NetWork's API for the
 * Observable and passes it to execute. There the request runs on an io thread, its result reaches
 * the callback's subscriber on the main thread, and the Subscription is held by RxUtils.
 */
package com.yy.base.base_network.request;

import com.yy.base.base_network.CommonParams;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.base_network.RxUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The NetWorkApi calls the app makes: each builds its fields, runs on an io scheduler and answers
 * on the main thread into the callback's subscriber.
 */
public class NetWorkRequest {

    /**
     * 意见反馈
     */
    public static void functionFeedback(long type, String content, String contact, NetWorkCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The long is joined to an empty string to become its decimal text, e.g. 3 becomes "3".
        map.put("type", type + "");
        map.put("content", content);
        map.put("contact", contact);
        execute(NetWork.getApi().feedBack(map), callBack);
    }

    /**
     * 功能包配置
     */
    public static void loadConfigData(NetWorkCallBack callBack) {
        // The call sends no fields of its own, only an empty map.
        execute(NetWork.getApi().loadConfigData(new HashMap<String, String>()), callBack);
    }

    /**
     * 强更包配置
     */
    public static void updateConfigData(NetWorkCallBack callBack) {
        // Sends the shared fields built by CommonParams instead of a map made here.
        execute(NetWork.getApi().updateConfigData(CommonParams.updateCommonParam()), callBack);
    }

    private static void execute(Observable<NetWordResult> observable, NetWorkCallBack callBack) {
        // Subscribing starts the request; the returned Subscription goes into RxUtils along with
        // the others it holds.
        RxUtils.getInstance().addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack.getNetWorkSubscriber()));
    }
}
