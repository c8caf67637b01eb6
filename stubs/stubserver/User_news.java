/*
 * Stand-in for the backend's news unit (user_news): get_news_list answers from the news store of
 * data/user_news.json.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class User_news {
    static final int PAGE_SIZE = 4;

    /**
     * The news of tag_id whose title holds title, newest first, one page: "up" from the newest,
     * "down" the page after last_id. An unknown tag fails.
     */
    public static Object get_news_list(JSONObject data, JSONObject request) {
        String tagId = request.getString("tag_id");
        String title = request.getString("title") == null ? "" : request.getString("title");
        if (!data.getJSONObject("data").getJSONArray("tabs").toJavaList(JSONObject.class).stream()
                .anyMatch(tab -> tab.getString("id").equals(tagId))) {
            return StubServer.fail("没有这个资讯分类");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject news : data.getJSONArray("news").toJavaList(JSONObject.class)) {
            if (news.getJSONArray("tags").contains(tagId) && news.getString("title").contains(title)) {
                news.remove("tags");
                found.add(news);
            }
        }
        found.sort(Collections.reverseOrder(Comparator.comparing((JSONObject news) -> news.getString("time"))));
        int from = 0;
        if ("down".equals(request.getString("type"))) {
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).getString("id").equals(request.getString("last_id"))) {
                    from = i + 1;
                }
            }
        }
        JSONObject d = new JSONObject();
        d.put("data", new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(from + PAGE_SIZE, found.size())))));
        return StubServer.rt(true, d);
    }
}
