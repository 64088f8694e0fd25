/*
 * Turns a NewNetWorkSubscriber<T> into calls on a NewBaseCallBack<T>. BaseFunc has already turned
 * error results into BaseException, so onError can tell server-side failures from transport
 * errors, and onNext only passes unwrapped data to onSuccess. In the shown paths, onFail always
 * receives null as the response.
 */
package com.yy.base.base_network.new_net;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.BaseApplication;
import com.yy.base.util.AppUtils;

public class NewNetWorkCallBack<T> {

    private NewBaseCallBack<T> callBack = null;

    public NewNetWorkCallBack(NewBaseCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public NewNetWorkSubscriber<T> getNetWorkSubscriber() {
        return netWorkSubscriber;
    }

    private NewNetWorkSubscriber<T> netWorkSubscriber = new NewNetWorkSubscriber<T>() {
        @Override
        public void onStart() {
            if (callBack != null) {
                callBack.onBegin();
            }
        }

        @Override
        public void onCompleted() {
            if (callBack != null) {
                callBack.onEnd();
            }
        }

        // Paths: a login BaseException fails, ends and opens the login route; code 200000 opens a
        // route and then fails and ends. Any other error picks its message by network
        // availability. Rx delivers only one of onError and onCompleted, so each path calls onEnd
        // itself.
        @Override
        public void onError(Throwable e) {
            try {
                if (callBack != null) {
                    if (e instanceof BaseException) {
                        BaseException exception = (BaseException) e;
                        if (exception.isLogin()) {
                            callBack.onFail(null, exception.getMessage());
                            callBack.onEnd();
                            // 登录过期
                            ARouter.getInstance().build("/app/login_activity").navigation();
                            // The return stops the shared path below from calling onFail and onEnd
                            // a second time.
                            return;
                        } else if (exception.getCode() == 200000) {
                            // 需验证手机号
                            ARouter.getInstance().build("/login_register/verifyPhone").navigation();
                        }

                        callBack.onFail(null, exception.getMessage());
                        callBack.onEnd();
                        return;
                    }

                    if (AppUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                        callBack.onFail(null, e.getMessage());
                    } else {
                        callBack.onFail(null, "网络未连接");
                    }
                    callBack.onEnd();
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        // Gets the data that BaseFunc has already taken out of the result.
        @Override
        public void onNext(T response) {
            if (callBack != null) {
                callBack.onSuccess(response);
            }
        }
    };

    public interface NewBaseCallBack<T> {
        void onBegin();

        void onEnd();

        void onSuccess(T response);

        void onFail(T response, String msg);
    }

}
