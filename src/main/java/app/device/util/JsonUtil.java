/*
 * Wraps one shared Gson instance so that conversion never throws: null or empty input, and any
 * exception Gson raises, give null instead.
 */
package app.device.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * Gson instances are thread-safe, so one static instance serves every caller.
     */
    public static Gson gson = new Gson();

    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json) == true) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 将json转为type类型的对象
     * new TypeToken<Map<String, Integer>>(){}.getType()
     * new TypeToken<HashMap<String, Integer>>(){}.getType()
     */
    public static <T> T fromJsonType(String json, Type type) {
        if (TextUtils.isEmpty(json) == true) {
            return null;
        }
        try {
            // A Type can carry generic arguments such as Map<String, Integer>, which a plain Class
            // value cannot express.
            return gson.fromJson(json, type);
        } catch (Exception e) {
        }
        return null;
    }

}
