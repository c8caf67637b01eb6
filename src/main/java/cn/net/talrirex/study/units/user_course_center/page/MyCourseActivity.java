/*
 * Builds the "my courses" list once, in initView: the topbar and the list click command come from
 * the page JSON in the extras, and the courses come from the data pool. Each owned course key is
 * looked up in p.course and kept only if it matches the current subject. A kept course is stamped
 * with the page's entry text and a live flag, then added to courses. The adapter and the click
 * listener both work on that one list, so a tapped position indexes it directly. The other
 * lifecycle hooks do nothing.
 */
package cn.net.talrirex.study.units.user_course_center.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.CourseBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.ui.base.BaseActivity;
import cn.net.talrirex.study.units.user_course_center.adapter.UserCourseCenterAdapter;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.DensityUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "My courses": the user's owned courses of their subject (p.user.virtual_goods.course), those in
 * the extra "liveArr" marked live; a tap runs the list command of the page data in the extra
 * "mycourse" with the course no.
 */
public class MyCourseActivity extends BaseActivity {
    /**
     * Filled only in initView; the adapter receives this list and the click listener reads it by
     * position, so its order has to stay the one the adapter shows.
     */
    private final List<CourseBean> courses = new ArrayList<>();
    private String cmdListClickCmdType;
    private String cmdListClickParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle bundle, View view) {
        JSONObject page = JsonUtil.toJSONObject(bundle.getString("mycourse"));
        // May be absent; then no course is marked live.
        String[] liveArr = bundle.getStringArray("liveArr");
        view.setBackgroundColor(Style.gray5);
        ((TextView) view.findViewById(R.id.tv_topbar_title)).setText(JsonUtil.getJsonData(page, "topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(page, "topbar.btn_left.icon")),
                Style.gray2, (ImageView) view.findViewById(R.id.iv_topbar_left));
        view.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cmdListClickCmdType = JsonUtil.getJsonData(page, "area_list.cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(page, "area_list.cmd_listclick.param");

        JSONArray owned = Pdu.dp.getJsonArray("p.user.virtual_goods.course");
        JSONObject all = Pdu.dp.getJsonObject("p.course");
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        String enter = JsonUtil.getJsonData(page, "area_list.status_text.text2");
        String liveLabel = JsonUtil.getJsonData(page, "area_list.live.label");
        // If either pool node is missing, the loop runs zero times and the list stays empty.
        for (int i = 0; owned != null && all != null && i < owned.size(); i++) {
            CourseBean bean = JsonUtil.toJSONObject(all.getJSONObject(owned.getString(i)), CourseBean.class);
            // Courses for which conversion yields null are skipped. The subject test is a
            // substring match: a subject_key of "s1,s2" is kept when the setting is "s1".
            if (bean == null || !bean.subject_key.contains(subjectKey)) {
                continue;
            }
            // Every listed course gets the same fixed status, and the same entry text and live
            // label from the page.
            bean.status = 4;
            bean.statusText = enter;
            bean.liveLabel = liveLabel;
            bean.isLive = liveArr != null && Arrays.asList(liveArr).contains(bean.no);
            courses.add(bean);
        }

        RecyclerView rvMyCourse = view.findViewById(R.id.rv_my_course);
        rvMyCourse.setLayoutManager(new LinearLayoutManager(this));
        rvMyCourse.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 12)));
        UserCourseCenterAdapter adapter = new UserCourseCenterAdapter(this, courses);
        adapter.setOnItemClickListener(new UserCourseCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // updateNode writes the tapped course's no into options.constructParam.no of the
                // configured param, so the command runs for that course.
                String param = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", courses.get(position).no);
                Pdu.cmd.run(MyCourseActivity.this, cmdListClickCmdType, param);
            }
        });
        rvMyCourse.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
    }

    @Override
    public void reload(String unitKey) {
    }
}
