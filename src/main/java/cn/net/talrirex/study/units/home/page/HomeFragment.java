/*
 * Runs the home tab. It reads the block list from Pdu.dp and, on the first unit data, builds a
 * HomeAdapter from it together with the top bar's texts and command; later data only refreshes the
 * adapter. Scrolling fades in the top bar over the header's measured height. A Handler counts down
 * each second to the selected subject group's exam time. The shared static banner is paused when
 * the tab hides, pauses or is destroyed. isFirst stops reload from rebuilding again straight after
 * the first build.
 */
package cn.net.talrirex.study.units.home.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.SubjectBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.ui.base.BaseMainFragment;
import cn.net.talrirex.study.units.home.adapter.HomeAdapter;
import cn.net.talrirex.study.units.home.blocks.Advertising;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.widgets.ObservableNestedScrollView;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeFragment extends BaseMainFragment {

    @BindView(R.id.iv_replace)
    ImageView ivReplace;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.rl_replace)
    FrameLayout rlReplace;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.fl)
    RelativeLayout fl;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    ObservableNestedScrollView scrollView;

    private HomeAdapter adapter;
    private View view;
    /**
     * Read once in initData and handed to the adapter when it is first created.
     */
    private JSONArray blockArray;
    /**
     * Header height, measured after the first layout and 0 until then; the scroll fade scales by
     * it.
     */
    int height = 0;

    /**
     * Null until onConstructUnitData runs; onActivityCreated treats null as a fresh start and
     * triggers the first build.
     */
    SubjectBean subjectBean = null;

    /**
     * Path prefix joined with label, icon and cmd_click keys to read the top-right button.
     */
    private String rightJson = "data.topbar.right.btn.";
    private String rightTopCmdType;
    private String rightTopCmdParam;
    /**
     * True from the first build until the tab pauses or hides; while it is set, reload skips
     * rebuilding.
     */
    boolean isFirst = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before initView, which styles the bound views.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    private void initData() {
        blockArray = Pdu.dp.getJsonArray("c.other.block_list");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again rebuilds from local data. Hiding it pauses the shared banner and
        // clears isFirst so a later reload rebuilds.
        if (!hidden) {
            constructUnitData(LOCAL);
        } else {
            if (Advertising.banner != null) {
                Advertising.banner.pause();
            }
            isFirst = false;
        }
    }


    private void initView() {
        // The top bar starts fully transparent with its button disabled until scrolling reveals
        // it.
        rl.setAlpha(0);
        rlReplace.setClickable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list does not scroll on its own, so the outer ObservableNestedScrollView's offset
        // drives the fade.
        recyclerView.setNestedScrollingEnabled(false);
        tvLabel.setTextColor(Style.black1);
        tvReplace.setTextColor(Style.themeA1);
        tvCourseName.setTextColor(Style.gray2);
        tvTitle.setTextColor(Style.gray2);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("TAG", "initView: " + Pdu.dp.get("p"));
        fl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height is taken from the first layout only.
                fl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = fl.getHeight();
            }
        });
        scrollView.setScrollViewListener(new ObservableNestedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableNestedScrollView scrollView, int l, int t, int oldl, int oldt) {
                // With height 200, t 150 gives alpha 0.75 and enables the button, while t 80 gives
                // 0.4 and disables it. Past the height the alpha stays 1 and clickability keeps
                // its last value.
                if (t <= height) {
                    float alphaF = (float) t / height;
                    rl.setAlpha(alphaF);
                    if (alphaF > 0.5) {
                        rlReplace.setClickable(true);
                    } else {
                        rlReplace.setClickable(false);
                    }
                } else if (t > height) {
                    rl.setAlpha(1);
                }
            }
        });
        // Only a fresh creation with no subject loaded starts the first build.
        if (subjectBean == null) {
            isFirst = true;
            constructUnitData();
        }
    }


    // Ticks once a second, showing the time left until the exam
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // lastTime is compared in epoch seconds. For example, 90061 seconds left shows
            // 1天1小时1分1秒.
            if(lastTime>0){
                long ctime = lastTime-System.currentTimeMillis()/1000;
                if(ctime>0) {
                    int d = (int) (ctime/ (60 * 60 * 24));
                    int h = (int) (ctime % (60 * 60 * 24) / (60 * 60));
                    int i = (int) (ctime % (60 * 60) / (60));
                    int s = (int) (ctime % (60));
                    // The largest nonzero unit picks the format and leading zero units are
                    // dropped, e.g. 59 seconds shows 59秒.
                    if (d > 0) {
                        tvTime.setText(d + "天" + h + "小时" + i + "分" + s + "秒");
                    } else if (h > 0) {
                        tvTime.setText(h + "小时" + i + "分" + s + "秒");
                    } else if (i > 0) {
                        tvTime.setText(i + "分" + s + "秒");
                    } else {
                        tvTime.setText(s + "秒");
                    }
                }else{
                    // Once the exam time is reached, the text clears and no further tick is
                    // scheduled.
                    tvTime.setText("");
                    removeMessages(0);
                    return;
                }
            }else{
                tvTime.setText("");
                removeMessages(0);
                return;
            }

            // The handler reschedules itself one second ahead; this is reached only while time
            // remains.
            sendEmptyMessageDelayed(0,1000);
        }
    };
    /**
     * Exam time in epoch seconds; 0 or less clears the countdown text and stops it.
     */
    long lastTime = 0;
    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
        // The subject is re-read on every call, so both title views follow a subject switch.
        subjectBean = CommonUtil.getSubject();
        if (subjectBean != null) {
            tvTitle.setText(subjectBean.name);
            tvCourseName.setText(subjectBean.name);
        }
        // The adapter is built only on the first data; later calls only notify it, so the top
        // bar's texts and command keep their first values.
        if (adapter == null) {
            JSONObject jsonObject = JsonUtil.toJSONObject(json);
            tvLabel.setText(JsonUtil.getJsonData(jsonObject, "data.topbar.title"));
            tvReplace.setText(JsonUtil.getJsonData(jsonObject, rightJson + "label"));
            String icon = JsonUtil.getJsonData(jsonObject, rightJson + "icon");
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.gray2, ivReplace);
            rightTopCmdType = JsonUtil.getJsonData(jsonObject, rightJson + "cmd_click.cmdType");
            rightTopCmdParam = JsonUtil.getJsonData(jsonObject, rightJson + "cmd_click.param");
            String blockConfig = JsonUtil.getJsonData(jsonObject, "data.blocks_config");
            // The old banner reference is cleared before a new adapter is built.
            Advertising.oldBanner = null;
            adapter = new HomeAdapter(activity, blockArray);
            // The adapter gets its unit key, blocks config and list before it is attached.
            adapter.setKey(activity.baseUnit.unitKey, blockConfig, recyclerView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        activity.passivecmd();


        // Pending ticks are cleared first so a stale countdown stops before a new one starts.
        handler.removeMessages(0);
        JSONArray jsonArray = Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup");
        if(jsonArray!=null && jsonArray.size()>0) {
            String key = Pdu.dp.get("p.user.setting.subjectgroup");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject subjectgroup = jsonArray.getJSONObject(i);
                // Only the group whose key equals the user's setting sets lastTime and starts
                // ticking.
                if (key.equals(subjectgroup.get("key"))) {
                    lastTime = subjectgroup.getLong("exam_time");
                    handler.sendEmptyMessage(0);
                }
            }
        }else{
            // With no subject groups the countdown text is cleared; ticks were already removed
            // above.
            tvTime.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isFirst lets the next reload rebuild from local data.
        isFirst = false;
        if (Advertising.banner != null) {
            Advertising.banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the countdown loop, which would otherwise keep ticking on the dead views.
        handler.removeMessages(0);
        if (Advertising.banner != null) {
            Advertising.banner.pause();
            // The banner is static, so the reference is dropped here and not reused after this
            // fragment is destroyed.
            Advertising.banner = null;
        }
    }

    @Override
    public void reload(String unitKey) {
        // Skipped while isFirst is set, so the first build is not repeated at once.
        if (!isFirst) {
            constructUnitData(LOCAL);
        }
    }


    @OnClick({R.id.rl_replace,R.id.tv_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_replace:
            case R.id.tv_replace:
                // Both views run the top-right command read from the top bar config in
                // onConstructUnitData.
                Pdu.cmd.run(getActivity(), rightTopCmdType, rightTopCmdParam);
                break;
        }
    }

}
