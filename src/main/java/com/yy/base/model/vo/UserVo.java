package com.yy.base.model.vo;

/**
 * The logged-in user as the server and the login cache hold it.
 */
public class UserVo {
    /**
     * userId is 0 until set; age has a setter but no getter in this class.
     */
    private long userId;
    private String nick;
    private int age;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
