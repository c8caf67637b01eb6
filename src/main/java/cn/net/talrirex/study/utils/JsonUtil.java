package cn.net.talrirex.study.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

public class JsonUtil {

    /**
     * The value at a dotted path as text: "" where nothing stands, JSON text for an object or
     * array.
     */
    public static String getJsonData(JSONObject object, String path) {
        Object node = object;
        for (String key : path.split("\\.")) {
            if (!(node instanceof JSONObject)) {
                return "";
            }
            node = ((JSONObject) node).get(key);
        }
        if (node == null) {
            return "";
        }
        return node instanceof String ? (String) node : JSON.toJSONString(node);
    }

    /** null for text that does not parse as an object. */
    public static JSONObject toJSONObject(String json) {
        try {
            return JSON.parseObject(json, Feature.OrderedField);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T toJSONObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz, Feature.OrderedField);
    }

    public static <T> T toJSONObject(JSONObject object, Class<T> clazz) {
        return object == null ? null : object.toJavaObject(clazz);
    }
}
