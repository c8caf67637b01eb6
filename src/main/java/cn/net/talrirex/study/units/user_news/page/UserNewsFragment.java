/*
 * Builds the news page. onCreateView inflates the layout, styles the title and the tab strip, and
 * makes the right button open SearchNewsActivity with this fragment's unit. onActivityCreated then
 * asks for the unit data. onConstructUnitData fills the topbar from that page JSON and parses
 * data.tabs into NewsTabBean entries. It hands those entries, with the unit key and the raw JSON,
 * to a UserNewsPageAdapter on the ViewPager, which the SmartTabLayout then follows.
 */
package cn.net.talrirex.study.units.user_news.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.ui.base.BaseMainFragment;
import cn.net.talrirex.study.units.user_news.adapter.UserNewsPageAdapter;
import cn.net.talrirex.study.units.user_news.model.NewsTabBean;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

/**
 * The news page in MainPage: the topbar of the page data, one tab per news category (data.tabs),
 * and the right button opening the news search.
 */
public class UserNewsFragment extends BaseMainFragment {
    private TextView tvTopbarTitle;
    private ImageView ivTopbarRight;
    private SmartTabLayout stlNews;
    private ViewPager vpNews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_news, container, false);
        tvTopbarTitle = view.findViewById(R.id.tv_topbar_title);
        ivTopbarRight = view.findViewById(R.id.iv_topbar_right);
        stlNews = view.findViewById(R.id.stl_news);
        vpNews = view.findViewById(R.id.vp_news);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        stlNews.setBackgroundColor(Style.white1);
        stlNews.setDefaultTabTextColor(Style.black1);
        stlNews.setSelectedIndicatorColors(Style.themeA1);
        view.findViewById(R.id.ll_topbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // baseUnit goes along under the "unit" extra key, so the search page has to read
                // it under that same key.
                Intent intent = new Intent(activity, SearchNewsActivity.class);
                intent.putExtra("unit", baseUnit);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unit data is requested here, after onCreateView has run, so the views that
        // onConstructUnitData writes to have already been found.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
        JSONObject page = JsonUtil.toJSONObject(json);
        tvTopbarTitle.setText(JsonUtil.getJsonData(page, "data.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(page, "data.topbar.btn_right.icon")), Style.gray2, ivTopbarRight);
        // Each tab object's id and name fill one NewsTabBean, and the pager gets one page per list
        // entry.
        List<NewsTabBean> tabs = JSON.parseArray(JsonUtil.getJsonData(page, "data.tabs"), NewsTabBean.class);
        // A new adapter is set each time data arrives, so it replaces the pages. The child
        // fragment manager ties the per-tab list fragments to this fragment's lifecycle.
        vpNews.setAdapter(new UserNewsPageAdapter(getChildFragmentManager(), tabs, baseUnit.unitKey, json));
        // setViewPager must follow setAdapter, because the tab strip builds its tabs from the
        // pager's adapter when it is attached.
        stlNews.setViewPager(vpNews);
        activity.passivecmd();
    }

    @Override
    public void reload(String unitKey) {
    }
}
