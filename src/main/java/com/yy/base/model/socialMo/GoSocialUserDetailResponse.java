package com.yy.base.model.socialMo;

import com.yy.base.model.vo.UserTokenVo;
import com.yy.base.model.vo.UserVo;

/**
 * A login of the social app type: the user and the token.
 */
public class GoSocialUserDetailResponse {
    /**
     * Same fields as LoginResponse and ToolLoginResponse, kept as a separate type for this app
     * type.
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
