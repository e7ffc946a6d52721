/*
 * Converts between Java objects and JSON text through fastjson's static JSON facade. Every method
 * is one stateless call, and fromJson and toJavaModel run the identical parse.
 */
package com.galnoza.roulian.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.Map;

/**
 * JSON through fastjson, the same library Retrofit uses for the beans.
 */
public class JsonUtil {

    /**
     * Private so the class only serves its static methods.
     */
    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Null for null or empty json.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T toJavaModel(String json, Class<T> clazz) {
        // Same call as fromJson, so the two always return the same result.
        return JSON.parseObject(json, clazz);
    }

    /**
     * A JSON object as a map in document order; nested objects are maps too, so
     * (Map<Object, Object>) map.get(key) reads them.
     */
    @SuppressWarnings("unchecked")
    public static Map<Object, Object> jsonToMap(String json) {
        // OrderedField makes fastjson keep keys in document order. The cast passes through Map<?,
        // ?> because the parsed Map<String, Object> cannot be cast to Map<Object, Object>
        // directly.
        return (Map<Object, Object>) (Map<?, ?>) JSON.parseObject(json, Feature.OrderedField);
    }
}
