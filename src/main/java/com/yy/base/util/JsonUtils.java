/*
 * Wraps one shared Gson instance for converting objects to and from JSON; every method returns
 * null if that instance is absent.
 */
package com.yy.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 提供统一的json解析类
 *
 */
public class JsonUtils {

    private static Gson jsonParser;

    static {
        if (jsonParser == null) {
            jsonParser = new Gson();
        }
    }

    public static <T> T fromJson(String json, Class<T> clss) {
        if (jsonParser != null) {
            return jsonParser.fromJson(json, clss);
        }
        return null;
    }

    public static String toJson(Object object) {
        if (jsonParser != null) {
            return jsonParser.toJson(object);
        }
        return null;
    }

    /**
     * Converts any object to clss by serializing it with Gson and parsing the JSON back. If that
     * yields null or fails to parse, the object's toString() text is parsed instead. For a String
     * holding JSON, toJson quotes it, so the first parse fails and the raw text is what gets read.
     * Returns null when every attempt fails.
     */
    public static <T> T fromObject(Object object, Class<T> clss) {
        T t = null;
        try {
            if (jsonParser != null) {
                t = jsonParser.fromJson(toJson(object), clss);
                // 转换失败时尝试用object.toString()的结果解析
                if (t == null) {
                    t = jsonParser.fromJson(object.toString(), clss);
                }
            }
        } catch (IllegalStateException | JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (t == null) {
            try {
                if (jsonParser != null) {
                    t = jsonParser.fromJson(object.toString(), clss);
                }
            } catch (IllegalStateException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        return t;
    }

}
