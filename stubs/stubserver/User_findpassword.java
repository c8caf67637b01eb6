/*
 * Stand-in for the backend's sign-in service, its find-password part (unit user_findpassword):
 * sending a code to a phone and setting a new password. A plain stand-in: it sends nothing and
 * keeps nothing; a request with every field set succeeds, one with a field missing fails.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class User_findpassword {

    public static Object send_code(JSONObject data, JSONObject request) {
        String missing = missing(request, "mobile");
        return missing != null ? StubServer.fail(missing) : done("验证码已发送至" + request.getString("mobile"));
    }

    public static Object reset_password(JSONObject data, JSONObject request) {
        String missing = missing(request, "mobile", "code", "password");
        return missing != null ? StubServer.fail(missing) : done("新密码已设置");
    }

    /** The failure text for the first key the request lacks, or null. */
    private static String missing(JSONObject request, String... keys) {
        for (String key : keys) {
            String value = request.getString(key);
            if (value == null || value.trim().isEmpty()) {
                return "缺少" + key;
            }
        }
        return null;
    }

    private static JSONObject done(String msg) {
        JSONObject d = new JSONObject();
        d.put("msg", msg);
        return StubServer.rt(true, d);
    }
}
