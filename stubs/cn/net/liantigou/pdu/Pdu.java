/*
 * Stand-in for the maker's framework, which no registry serves: its data pool (dp) and its command
 * runner (cmd), with the members the app calls. The pool is loaded from the app's assets, where it
 * stands for what the framework syncs.
 */
package cn.net.liantigou.pdu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.net.talrirex.study.pdu.utils.BaseUnit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Pdu {
    public static final Dp dp = new Dp();
    public static final Cmd cmd = new Cmd();

    /**
     * One JSON tree with the roots c (config), p (the user's pool) and u (page data of units), read
     * and written by dotted paths.
     */
    public static class Dp {
        private static final Pattern PLACEHOLDER = Pattern.compile("\\{([\\w]+(\\.[\\w]+)+)\\}");
        private JSONObject root = new JSONObject(true);

        /**
         * Each file assets/pool/<path>.json becomes the node at that dotted path, shallower paths
         * first, so that p.user.coupon.json stands inside p.user.json.
         */
        public synchronized void load(Context context) {
            root = new JSONObject(true);
            try {
                String[] names = context.getAssets().list("pool");
                Arrays.sort(names, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return a.split("\\.").length - b.split("\\.").length;
                    }
                });
                for (String name : names) {
                    try (InputStream in = context.getAssets().open("pool/" + name)) {
                        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                        set(name.substring(0, name.length() - ".json".length()), JSON.parse(text, Feature.OrderedField));
                    }
                }
            } catch (Exception e) {
                Log.e("Pdu", "pool not loaded", e);
            }
        }

        private synchronized Object node(String path) {
            Object node = root;
            for (String key : path.split("\\.")) {
                if (!(node instanceof JSONObject)) {
                    return null;
                }
                node = ((JSONObject) node).get(key);
            }
            return node;
        }

        /** The value at path as text: "" where nothing stands, JSON text for an object or array. */
        public String get(String path) {
            Object node = node(path);
            if (node == null) {
                return "";
            }
            return node instanceof String ? (String) node : JSON.toJSONString(node);
        }

        public JSONArray getJsonArray(String path) {
            Object node = node(path);
            return node instanceof JSONArray ? (JSONArray) node : null;
        }

        public JSONObject getJsonObject(String path) {
            Object node = node(path);
            return node instanceof JSONObject ? (JSONObject) node : null;
        }

        /** Sets the node at path in the pool, making the objects on the way. */
        public synchronized void set(String path, Object value) {
            setNode(root, path, value);
        }

        /** Returns json (an object's text, or "") with the node at path set to value. */
        public String updateNode(String json, String path, Object value) {
            JSONObject object = json == null || json.isEmpty() ? new JSONObject(true) : JSON.parseObject(json, Feature.OrderedField);
            setNode(object, path, value);
            return object.toJSONString();
        }

        private static void setNode(JSONObject object, String path, Object value) {
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                JSONObject next = object.getJSONObject(keys[i]);
                if (next == null) {
                    next = new JSONObject(true);
                    object.put(keys[i], next);
                }
                object = next;
            }
            object.put(keys[keys.length - 1], value);
        }

        /** Replaces each {name.sub} in text with the config's value at c.name.sub. */
        public String str(String text) {
            if (text == null) {
                return null;
            }
            Matcher matcher = PLACEHOLDER.matcher(text);
            StringBuffer out = new StringBuffer();
            while (matcher.find()) {
                matcher.appendReplacement(out, Matcher.quoteReplacement(get("c." + matcher.group(1))));
            }
            matcher.appendTail(out);
            return out.toString();
        }
    }

    /** Runs the commands that page data and the pool name. */
    public static class Cmd {
        /** The unit of a key: units.<key>.<Key> in the app's package. */
        public BaseUnit newUnit(Context context, String unitKey) throws ReflectiveOperationException {
            return (BaseUnit) Class.forName(context.getPackageName() + ".units." + unitKey + "."
                    + Character.toUpperCase(unitKey.charAt(0)) + unitKey.substring(1)).newInstance();
        }

        /**
         * "openUnit" with param {unitKey, action, options}: makes the unit units.<key>.<Key>, sets its
         * constructParam to options.constructParam as JSON text, and opens it from context.
         */
        public void run(Context context, String cmdType, String param) {
            if (!"openUnit".equals(cmdType)) {
                Log.e("Pdu", "command not run: " + cmdType + " " + param);
                return;
            }
            try {
                JSONObject json = JSON.parseObject(param);
                BaseUnit unit = newUnit(context, json.getString("unitKey"));
                JSONObject options = json.getJSONObject("options");
                Object constructParam = options == null ? null : options.get("constructParam");
                if (constructParam != null) {
                    unit.constructParam = constructParam instanceof String
                            ? (String) constructParam : JSON.toJSONString(constructParam);
                }
                // open is protected in BaseUnit: the framework calls it as the units' own caller.
                Method open = BaseUnit.class.getDeclaredMethod("open", String.class, Activity.class);
                open.setAccessible(true);
                open.invoke(unit, json.getString("action"), (Activity) context);
            } catch (Exception e) {
                Log.e("Pdu", "openUnit failed: " + param, e);
            }
        }
    }
}
