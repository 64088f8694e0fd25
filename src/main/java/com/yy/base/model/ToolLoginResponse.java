package com.yy.base.model;

import com.yy.base.model.vo.UserTokenVo;
import com.yy.base.model.vo.UserVo;

/**
 * A login of the tool app type: the user and the token.
 */
public class ToolLoginResponse {
    /**
     * Same shape as LoginResponse, but with no setters.
     */
    private UserVo userVo;
    private UserTokenVo userTokenVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public UserTokenVo getUserTokenVo() {
        return userTokenVo;
    }
}
