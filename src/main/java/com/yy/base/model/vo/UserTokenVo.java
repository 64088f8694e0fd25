package com.yy.base.model.vo;

/**
 * The session token that comes with a login.
 */
public class UserTokenVo {
    /**
     * Null until it is filled from the login payload; there is no setter.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
