package com.yy.base.base_network.new_net;

/**
 * A failed or login-expired server answer, raised by BaseFunc.
 */
public class BaseException extends Exception {
    /**
     * Mirrors the answer's login flag, so handlers can tell an expired session apart.
     */
    private final boolean login;
    private final int code;

    public BaseException(String message, boolean login, int code) {
        super(message);
        this.login = login;
        this.code = code;
    }

    public boolean isLogin() {
        return login;
    }

    public int getCode() {
        return code;
    }
}
