package com.yy.base.base_network.new_net;

/**
 * The server's answer with a typed payload, unwrapped by BaseFunc.
 */
public class NewNetWordResult<T> {
    /**
     * code, message and login mean the same as in NetWordResult; only the payload type differs.
     */
    private int code;
    private String message;
    private T data;
    private boolean login;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isLogin() {
        return login;
    }
}
