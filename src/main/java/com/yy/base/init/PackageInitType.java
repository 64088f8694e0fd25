/*
 * Four package initialization kinds, each declared with a numeric code and description.
 */
package com.yy.base.init;

public enum PackageInitType {
    UPDATE_TYPE(1,"强更包初始化"),
    FUNCTION_TYPE(2,"功能包初始化"),
    TOOL_TYPE(3,"工具特权包初始化"),
    SOCIAL_TYPE(4,"去社交初始化");

    PackageInitType(int code,String desc) {

    }
}
