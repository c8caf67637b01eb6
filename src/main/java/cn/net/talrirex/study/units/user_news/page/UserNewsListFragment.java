/*
 * Shows one category's news in an EasyRecyclerView whose adapter drives paging. The first load and
 * every pull-to-refresh call getNewsList("up"), and reaching the list footer calls
 * getNewsList("down"). getNewsList posts get_news_list to the unit named in the arguments, keyed
 * by the category id and, for "down", by the id of the last loaded item. Its callback clears the
 * adapter on "up" before appending, and pauses load-more on failure. The adapter's contents are
 * the only state, so they decide the cursor for the next page.
 */
package cn.net.talrirex.study.units.user_news.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.pdu.widget.Alert;
import cn.net.talrirex.study.units.user_news.adapter.UserNewsAdapter;
import cn.net.talrirex.study.units.user_news.model.UserNewsBean;
import cn.net.talrirex.study.utils.DensityUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.utils.LogUtil;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * The news of one category, newest first: pull-to-refresh reloads from the newest, load-more
 * fetches the page after the last loaded item.
 */
public class UserNewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView ervNews;
    private UserNewsAdapter adapter;

    /**
     * id: the category (tag_id); keys: the unit key that answers get_news_list; pb_unitData: the
     * unit's page data (the list reads nothing from it).
     */
    public static UserNewsListFragment newInstance(String id, String keys, String pb_unitData) {
        // Only id and keys are stored, and in the arguments Bundle, which Android restores when it
        // recreates the fragment, unlike fields set in a constructor.
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("keys", keys);
        UserNewsListFragment fragment = new UserNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ervNews = new EasyRecyclerView(getContext(), null);
        ervNews.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(getContext(), 10));
        // No gap is drawn under the last row, so the footer follows it directly.
        itemDecoration.setDrawLastItem(false);
        ervNews.addItemDecoration(itemDecoration);
        ervNews.setRefreshListener(this);
        adapter = new UserNewsAdapter(getContext());
        ervNews.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // The first page goes through the "up" path, the same one pull-to-refresh uses.
        getNewsList("up");
        return ervNews;
    }

    @Override
    public void onRefresh() {
        getNewsList("up");
    }

    /** "up": the newest page, replacing the list; "down": the page after the last loaded item. */
    private void getNewsList(final String type) {
        // With 20 items loaded, "down" sends the id of item 19 as last_id. "up", or "down" on an
        // empty list, sends null.
        int count = adapter.getCount();
        JSONObject post = new JSONObject();
        post.put("last_id", "down".equals(type) && count > 0 ? adapter.getItem(count - 1).id : null);
        post.put("type", type);
        post.put("title", "");
        post.put("tag_id", getArguments().getString("id"));
        new Api(getArguments().getString("keys"), "get_news_list", post.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean isServer) {
                // Only an "up" reply clears the list and stops the refresh spinner, so a "down"
                // reply appends after the rows already shown. Because the clearing happens in the
                // callback, the old rows stay visible while the request runs.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                    adapter.clear();
                }
                JSONObject json = JsonUtil.toJSONObject(response);
                // A reply counts as success when rt.s is true. Its rt.d.data array becomes
                // UserNewsBean rows appended in order, and an empty array appends nothing.
                if (json != null && json.getJSONObject("rt").getBooleanValue("s")) {
                    adapter.addAll(json.getJSONObject("rt").getJSONObject("d").getJSONArray("data").toJavaList(UserNewsBean.class));
                } else {
                    // A failed answer says why; it, or one that does not parse, halts load-more.
                    adapter.pauseMore();
                    if (json != null) {
                        Alert.open(JsonUtil.getJsonData(json, "rt.d.msg"));
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On a request error the message is logged and shown, and load-more pauses. The
                // list is not cleared, so a failed refresh keeps the old rows and only stops the
                // spinner.
                LogUtil.e(errorMsg);
                Alert.open(errorMsg);
                adapter.pauseMore();
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                }
            }
        }, getActivity()).request();
    }
}
