/*
 * Stand-in for the backend's course center (unit user_course_center), which can't be had: which
 * courses are live, from the live windows (epoch seconds) and enrolled users in its data file.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class User_course_center {

    /** rt.d.live: the nos of the courses live now; rt.d.participants: no -> enrolled users. */
    public static Object get_in_live_info(JSONObject data, JSONObject request) {
        long now = System.currentTimeMillis() / 1000;
        JSONArray live = new JSONArray();
        JSONObject participants = new JSONObject();
        JSONObject courses = data.getJSONObject("courses");
        for (String no : courses.keySet()) {
            JSONObject course = courses.getJSONObject(no);
            for (int i = 0; i < course.getJSONArray("live").size(); i++) {
                JSONObject window = course.getJSONArray("live").getJSONObject(i);
                if (window.getLongValue("start") <= now && now < window.getLongValue("end")) {
                    live.add(no);
                    break;
                }
            }
            participants.put(no, course.getJSONArray("enrolled").size());
        }
        JSONObject d = new JSONObject();
        d.put("live", live);
        d.put("participants", participants);
        return StubServer.rt(true, d);
    }
}
