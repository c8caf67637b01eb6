/*
 * Searches news by title and shows the results as a paged list. doBusiness asks for unit data, and
 * onConstructUnitData then colours the search and back icons from the topbar settings. Tapping the
 * search icon or pulling to refresh calls getNewsList with "up", which fetches the newest page and
 * replaces the list. Scrolling to the end calls it with "down", which continues after the last
 * item shown. Both kinds of request share the title and last_id fields, so load-more keeps
 * searching the title last submitted.
 */
package cn.net.talrirex.study.units.user_news.page;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.pdu.widget.Alert;
import cn.net.talrirex.study.ui.base.BaseActivity;
import cn.net.talrirex.study.units.user_news.adapter.UserNewsAdapter;
import cn.net.talrirex.study.units.user_news.model.UserNewsBean;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.DensityUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.utils.LogUtil;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Holds the text from the last tap on the search icon. It is empty until then and is sent with
     * every request, including load-more and pull-to-refresh.
     */
    String title = "";
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.erv_news)
    EasyRecyclerView ervNews;
    private String btnRightIcon;
    private String btnLeftIcon;
    private UserNewsAdapter userNewsAdapter;
    /**
     * Holds the id of the last loaded item for "down" requests; "up" requests reset it to empty.
     */
    private String last_id = "";

    @Override
    public void reload(String unitKey) {
    }

    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
        JSONObject jsonObject = JsonUtil.toJSONObject(json);
        // Reads the right icon from data.topbar.btn_right.icon in the unit JSON. The back icon
        // below is fixed instead.
        String topbar = JsonUtil.getJsonData(jsonObject, "data.topbar");

        btnRightIcon = JsonUtil.getJsonData(JsonUtil.toJSONObject(topbar), "btn_right.icon");
        btnRightIcon = SkbApp.style.iconStr(btnRightIcon);

        btnLeftIcon = "{icon.back}";
        btnLeftIcon = SkbApp.style.iconStr(btnLeftIcon);
        // Icon errors are only logged, so a bad icon value does not stop the page from opening.
        try {
            CommonUtil.bindImgWithColor(btnRightIcon, Style.gray2, ivSearch);
            CommonUtil.bindImgWithColor(btnLeftIcon, Style.gray2, ivTopbarLeft);
        } catch (Exception e) {
            LogUtil.e("usernews color显示失败");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_news;
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Binds the fields and click handler before any of them is used below.
        ButterKnife.bind(this, view);
        tvTip.setTextColor(Style.themeA1);
        tvTopbarTitle.setText("咨询搜索");
        ervNews.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 10 dp gray gap between rows, with none after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(this, 10));
        itemDecoration.setDrawLastItem(false);
        ervNews.addItemDecoration(itemDecoration);
        ervNews.setRefreshListener(this);

        userNewsAdapter = new UserNewsAdapter(this);
        ervNews.setAdapter(userNewsAdapter);

        // Reaching the end of the list requests the next, older page.
        userNewsAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });
        userNewsAdapter.setNoMore(R.layout.view_nomore);
        userNewsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onItemClick(int position) {
    }


    @OnClick({R.id.ll_topbar_Left, R.id.ll_topbar_right,R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.ivSearch:
                // An empty box still searches. The tip is then hidden, and the request goes out
                // with an empty title.
                title = etContent.getText().toString();
                tvTip.setText("搜索\"" + title + "\"的结果");
                if (title.equals("")) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                }
                getNewsList("up");
                break;
            case R.id.ll_topbar_right:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getNewsList("up");
    }

    /**
     * 获取咨询列表
     *
     * @param type 请求类型(up 或 down)
     */
    private void getNewsList(final String type) {
        /*
         * 0  last_id 上一页的最后一条信息的ID
         * 1  type 当前页面请求的类型(up,向上拉,获取最新数据;  down ,向下拉,获取历史数据)
         * 2  tag_id 分类
         */
        int count = userNewsAdapter.getCount();
        // For "down", last_id becomes the id of the last item shown; with 20 rows, that is the
        // 20th item's id. With no rows it keeps its previous value. Any other type clears it, so
        // the server returns the newest page.
        if ("down".equals(type)) {
            if (count > 0) {
                last_id = userNewsAdapter.getItem(count - 1).id;
            }
        } else {
            last_id = "";
        }

        Map map = new HashMap();
        // Puts an empty last_id as null rather than as an empty string.
        map.put("last_id", TextUtils.isEmpty(last_id) ? null : last_id);
        map.put("type", type);
        map.put("title", title);
        map.put("tag_id", "1");

        JSONObject jsonObject = new JSONObject(map);
        String postJson = jsonObject.toJSONString();

        // Both callbacks check type to decide whether to stop the refresh spinner. An "up" reply
        // replaces the list, and a "down" reply appends to it.
        Api api = new Api(unit.unitKey, "get_news_list", postJson, new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean isServer) {
                LogUtil.e(response);
                // The old rows are cleared only once a reply arrives, so earlier results stay on
                // screen while the request runs. They are cleared even if the reply then fails to
                // parse or reports failure.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                    userNewsAdapter.clear();
                }

                JSONObject json = JsonUtil.toJSONObject(response);
                if (json != null) {
                    // Expects a reply shaped like {"rt":{"s":true,"d":{"data":[...]}}}. When s is
                    // false, d carries msg instead.
                    JSONObject rt = json.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    JSONObject data = rt.getJSONObject("d");
                    if (s) {
                        List<UserNewsBean> userNewsList = data.getJSONArray("data").toJavaList(UserNewsBean.class);
                        userNewsAdapter.addAll(userNewsList);


                        /* 列表仍为空时，告知用户没有更多资讯 */
                        if (userNewsAdapter.getAllData().size() == 0) {
                            Alert.open("没有更多资讯");
                        }
                    } else {
                        String msg = data.getString("msg");
                        // A reply with s false halts load-more and shows the server's message.
                        userNewsAdapter.pauseMore();
                        Alert.open(msg);
                    }
                } else {
                    // An unparseable reply also halts load-more, but shows no message.
                    userNewsAdapter.pauseMore();
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.e(errorMsg);
                Alert.open(errorMsg);
                // Load-more halts as after a failed page. Only an "up" request stops the refresh
                // spinner; a failed "down" leaves the list unchanged.
                userNewsAdapter.pauseMore();
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                }
            }
        }, this);

        api.request();
    }
}
