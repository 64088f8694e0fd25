package com.yy.base.base_network;

/**
 * The server's answer to every NetWorkApi call: a code (0 or 1000 on success), a message, the
 * payload, and the login-expired flag.
 */
public class NetWordResult {
    private int code;
    private String message;
    /**
     * The payload stays untyped here and callers convert it; NewNetWordResult carries a typed one.
     */
    private Object data;
    private boolean login;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public boolean isLogin() {
        return login;
    }
}
