/*
 * Turns an Rx subscriber of NetWordResult into calls on a BaseCallBack: onStart maps to onBegin
 * and onCompleted to onEnd. onError reports a failure and then calls onEnd. onNext sorts each
 * result by its login flag and code. Each instance wraps one callback and hands out one
 * subscriber.
 */
package com.yy.base.base_network;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.BaseApplication;
import com.yy.base.util.AppUtils;

public class NetWorkCallBack {

    private BaseCallBack callBack = null;

    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    public NetWorkSubscriber getNetWorkSubscriber() {
        return netWorkSubscriber;
    }

    private NetWorkSubscriber netWorkSubscriber = new NetWorkSubscriber() {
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

        // onFail gets a new empty NetWordResult. The message is the exception's message when the
        // network reports as available, or fixed text otherwise. Anything a callback throws is
        // caught and printed.
        @Override
        public void onError(Throwable e) {
            try {
                if (callBack != null) {
                    if (AppUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                        callBack.onFail(new NetWordResult(), e.getMessage());
                    } else {
                        callBack.onFail(new NetWordResult(), "网络未连接");
                    }
                    callBack.onEnd();
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onNext(NetWordResult response) {
            try {
                // The login flag is checked before the code, so a result with isLogin true and
                // code 0 still fails and opens the login route. onNext never calls onEnd; that
                // comes from onCompleted.
                if (response.isLogin()) {
                    if (callBack != null) {
                        callBack.onFail(response, response.getMessage());
                    }
                    // 登录过期
                    ARouter.getInstance().build("/app/login_activity").navigation();
                } else if (response.getCode() == 0 || response.getCode() == 1000) {
                    if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                } else {
                    if (response.getCode() == 200000) {
                        // 需验证手机号
                        ARouter.getInstance().build("/login_register/verifyPhone").navigation();
                    }
                    callBack.onFail(response, response.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public interface BaseCallBack {
        void onBegin();

        void onEnd();

        void onSuccess(NetWordResult resultObj);

        void onFail(NetWordResult resultObj, String error);
    }
}
