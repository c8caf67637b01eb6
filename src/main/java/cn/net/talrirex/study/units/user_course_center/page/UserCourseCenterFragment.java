/*
 * Builds a course center screen with a top bar, an ad banner, three filter tabs, a count of owned
 * courses and a list of courses for the user's current subject, each labelled with its own status.
 * When the fragment is shown, it reads the construct parameter "type" and calls constructUnitData.
 * With server data, onConstructUnitData fills the top bar and empty view, starts the banner load
 * and builds a new course list on an io thread from Pdu.dp paths. The main thread then swaps that
 * list into courseBeanList and calls setLiveStatus, which requests live info, marks live courses
 * and participant counts and hands the list to the adapter. Fields shared between these steps
 * include courseBeanList, courseType, type, liveArr and qualification.
 */
package cn.net.talrirex.study.units.user_course_center.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.ADBannerBean;
import cn.net.talrirex.study.model.CourseBean;
import cn.net.talrirex.study.model.LiveCourseBean;
import cn.net.talrirex.study.model.SubjectBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.ui.adapter.RotateTransformation;
import cn.net.talrirex.study.ui.base.BaseMainFragment;
import cn.net.talrirex.study.units.user_course_center.adapter.UserCourseCenterAdapter;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.DensityUtil;
import cn.net.talrirex.study.utils.DrawableUtil;
import cn.net.talrirex.study.utils.EasyShapeUtils;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.utils.LogUtil;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Handles clicks for its own top bar, course area and tabs through onClick. It is also the
 * pull-to-refresh listener, and a refresh re-requests only the live info without rebuilding the
 * list.
 */
public class UserCourseCenterFragment extends BaseMainFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    public static String TAG = "xy";
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.ll_topbar_right)
    LinearLayout lltopbarRight;
    @BindView(R.id.iv_arrow_r)
    ImageView ivArrowR;
    @BindView(R.id.banner_guide_content)
    BGABanner courseBanner;
    @BindView(R.id.tvAllCourse)
    TextView tvAllCourse;
    @BindView(R.id.tvFreeCourse)
    TextView tvFreeCourse;
    @BindView(R.id.tvFeeCourse)
    TextView tvFeeCourse;
    @BindView(R.id.ll_course_area)
    LinearLayout llCourseArea;
    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tv_topbar_right;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;   //就是顶部
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.fragment_user_course_center)
    LinearLayout fragmentUserCourseCenter;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Created once in initView over the first, empty list. Lists from later loads reach it through
     * setData in setLiveStatus.
     */
    private UserCourseCenterAdapter adapter;

    private View view;
    /**
     * Display width in pixels, set in initData from onCreateView so that initView can size the
     * banner in onActivityCreated.
     */
    private int screenWidth;
    private String btnLeftIcon;
    private String btnLeftCmdType;
    private String btnLeftParam;
    private String topbarTitle;
    /**
     * Course numbers from the last successful live-info reply. It stays null until such a reply
     * arrives and is passed as an extra to MyCourseActivity.
     */
    private String[] liveArr;
    private View emptyView;
    /**
     * Command type and parameter from area_list.cmd_listclick. Each item click rewrites the
     * parameter with the tapped course's no before running the command.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    /**
     * The list the screen currently shows. Each load replaces it rather than editing it,
     * setLiveStatus marks its beans, and item clicks index into it.
     */
    private List<CourseBean> courseBeanList;
    /**
     * Holds "all", "free" or "fee". The io thread reads it while filtering courses, so each tab
     * click sets it and then calls constructUnitData to rebuild the list.
     */
    private String courseType = "all";
    boolean isFirst = true;
    int clearOnNext = 0;

    /**
     * Read again from the construct parameter each time the fragment is shown. setLiveStatus
     * clears it after the redirect, so the redirect happens at most once per reading.
     */
    private String type;        //为 "my" 时直接打开我的课程
    private String[] particArr;
    List<LiveCourseBean> list_live;
    /**
     * Refreshed from p.user.qualification on the io thread during each load and read by
     * checkQualification. While it is null, only courses whose usability is "free" qualify.
     */
    JSONObject qualification;
    /**
     * The raw data.pages.mycourse string, forwarded unchanged to MyCourseActivity.
     */
    private String mycourse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. ButterKnife then fills every @BindView field, so the views are
        // ready when onActivityCreated calls initView.
        view = inflater.inflate(R.layout.fragment_user_course_center, null);
        ButterKnife.bind(this, view);
        // Runs here so that screenWidth is known before initView uses it to size the banner.
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Read before constructUnitData so that the "my" check in setLiveStatus sees this
        // showing's value.
        JSONObject constructParam_json = JsonUtil.toJSONObject(activity.baseUnit.constructParam);
        type = JsonUtil.getJsonData(constructParam_json, "type");

        constructUnitData(); //主动更新
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(!hidden) {// 重新显示时刷新
            // Reading type again lets the "my" redirect happen on each reshow, since setLiveStatus
            // blanks it after one use.
            JSONObject constructParam_json = JsonUtil.toJSONObject(activity.baseUnit.constructParam);
            type = JsonUtil.getJsonData(constructParam_json, "type");
            constructUnitData(); //主动更新
        }
    }

    private void initData() {
        WindowManager wm = activity.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // These six views share onClick, which picks the action by view id.
        llCourseArea.setOnClickListener(this);
        lltopbarRight.setOnClickListener(this);
        llTopbarLeft.setOnClickListener(this);
        tvAllCourse.setOnClickListener(this);
        tvFreeCourse.setOnClickListener(this);
        tvFeeCourse.setOnClickListener(this);

        courseBeanList = new ArrayList<>();
        list_live = new ArrayList<>();

        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(28, false));
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        tvSubtitle.setTextColor(Style.gray2);

        llCourseArea.setBackgroundColor(Style.white1);
        fragmentUserCourseCenter.setBackgroundColor(Style.gray5);
        underline.setBackgroundColor(Style.gray4);
        ervCourse.setBackgroundColor(Style.gray5);

        tv_topbar_right.setText("我的课程");
        tv_topbar_right.setVisibility(View.VISIBLE);
        tv_topbar_right.setTextColor(Style.themeA1);
        String icon = SkbApp.style.icon("back");

        RequestOptions requestOptions = new RequestOptions();
        // The back icon goes through RotateTransformation with 180, is tinted gray2 in the
        // callback and then set on ivArrowR.
        requestOptions.transform(new RotateTransformation(activity, 180));
        Glide.with(SkbApp.getmContext()).asBitmap().load(icon).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                drawable = DrawableUtil.tintDrawable(drawable, Style.gray2);
                ivArrowR.setImageDrawable(drawable);
            }
        });

        // 不可滑动
        ervCourse.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                // The RecyclerView itself never scrolls vertically.
                return false;
            }
        });
        srl.setColorSchemeColors(Style.themeA1);
        srl.setOnRefreshListener(this);

        // 12 dp is converted to pixels for the spacing between list items.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) DensityUtil.dp2px(activity, 12));
        ervCourse.addItemDecoration(itemDecoration);
        adapter = new UserCourseCenterAdapter(activity, courseBeanList);
        ervCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(new UserCourseCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions past the end of courseBeanList, which a newer load may have
                // replaced with a shorter list.
                if (courseBeanList.size()<=position) {
                    return ;
                }
                CourseBean bean = courseBeanList.get(position);
                // The stored parameter is updated at options.constructParam.no with the tapped
                // bean's no and then run, so each click carries its own course number.
                cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no",bean.no);
                Pdu.cmd.run(activity, cmdListClickCmdType, cmdListClickParam);
            }
        });

        // Sets the banner height from the configured aspect ratio. For example, width 750 and
        // height 300 give v = 2.5, so on a 1080 px screen the height is 1080 / 2.5 = 432 px.
        // Without this config the layout height is kept.
        JSONObject courseBanner_JsonObj = Pdu.dp.getJsonObject("p.advertising.course_banner");
        if (courseBanner_JsonObj != null) {
            JSONObject config_j = courseBanner_JsonObj.getJSONObject("config");
            int width = config_j.getIntValue("width");
            int height = config_j.getIntValue("height");
            float v = (width * 1.0f) / (height * 1.0f);
            float ff = (float) screenWidth / v;
            ViewGroup.LayoutParams layoutParams = courseBanner.getLayoutParams();
            layoutParams.height = (int) ff;
            courseBanner.setLayoutParams(layoutParams);
        }

        // Styles the tabs for the starting courseType, "all".
        refreshMenu();
    }

    /**
     * Highlights the tab matching courseType with white text on themeA5 and gives the other two
     * black text on gray5, all with corner radius 25.
     */
    private void refreshMenu(){
        if(courseType.equals("all")){
            tvAllCourse.setTextColor(Style.white1);
            EasyShapeUtils.setShapeCorner_Color(tvAllCourse,Style.themeA5,25);

            tvFreeCourse.setTextColor(Style.black1);
            EasyShapeUtils.setShapeCorner_Color(tvFreeCourse,Style.gray5,25);

            tvFeeCourse.setTextColor(Style.black1);
            EasyShapeUtils.setShapeCorner_Color(tvFeeCourse,Style.gray5,25);
        }else if(courseType.equals("free")){
            tvAllCourse.setTextColor(Style.black1);
            EasyShapeUtils.setShapeCorner_Color(tvAllCourse,Style.gray5,25);

            tvFreeCourse.setTextColor(Style.white1);
            EasyShapeUtils.setShapeCorner_Color(tvFreeCourse,Style.themeA5,25);

            tvFeeCourse.setTextColor(Style.black1);
            EasyShapeUtils.setShapeCorner_Color(tvFeeCourse,Style.gray5,25);
        }else{
            tvAllCourse.setTextColor(Style.black1);
            EasyShapeUtils.setShapeCorner_Color(tvAllCourse,Style.gray5,25);

            tvFreeCourse.setTextColor(Style.black1);
            EasyShapeUtils.setShapeCorner_Color(tvFreeCourse,Style.gray5,25);

            tvFeeCourse.setTextColor(Style.white1);
            EasyShapeUtils.setShapeCorner_Color(tvFeeCourse,Style.themeA5,25);
        }
    }

    /**
     * 绑定广告轮播数据
     */
    private void bindPublicPoolData() {

        // The banner data is read and filtered on an io thread. The resulting list is delivered on
        // the main thread, where the banner is filled or hidden.
        Observable.create(new Observable.OnSubscribe<List<ADBannerBean>>() {
            @Override
            public void call(Subscriber<? super List<ADBannerBean>> subscriber) {
                // Banners are kept only when their sg_key equals this subject group key.
                String subjectKey = Pdu.dp.get("p.user.setting.subjectgroup");
                JSONObject adJson = Pdu.dp.getJsonObject("p.advertising.course_banner");
                List<ADBannerBean> bannerDatas;
                if (adJson != null) {
                    JSONObject config_j = adJson.getJSONObject("config");
                    int width = config_j.getIntValue("width");
                    int height = config_j.getIntValue("height");
                    float v = (width * 1.0f) / (height * 1.0f);
                    // Computes the same height as initView. Because this runs on the io thread,
                    // the layout change is posted to the UI thread with runOnUiThread.
                    int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                    float ff = (float) screenWidth / v;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = courseBanner.getLayoutParams();
                            layoutParams.height = (int) ff;
                            courseBanner.setLayoutParams(layoutParams);
                        }
                    });
                    JSONArray array = adJson.getJSONArray("datas");
                    bannerDatas = array.toJavaList(ADBannerBean.class);
                    // Removes non-matching banners in place and steps i back so the shifted item
                    // is checked. For [A(x), B(y), C(x)] with key x, B is removed at i = 1, i
                    // drops to 0, the loop raises it to 1 and C is checked next.
                    for (int i = 0; i < bannerDatas.size(); i++) {
                        String sg_key = bannerDatas.get(i).sg_key;
                        if (!subjectKey.equals(sg_key)) {
                            bannerDatas.remove(i);
                            i -= 1;
                        }
                    }
                    subscriber.onNext(bannerDatas);
                } else {
                    // With no banner config, an empty list is emitted and the banner is hidden.
                    subscriber.onNext(new ArrayList<ADBannerBean>());
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ADBannerBean>>() {
            @Override
            public void call(List<ADBannerBean> finalBannerDatas) {
                // Builds the image URL list in the same order as finalBannerDatas, so a click
                // position maps back to the same bean.
                if (finalBannerDatas.size() > 0) {
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < finalBannerDatas.size(); i++) {
                        urls.add(finalBannerDatas.get(i).img);
                    }
                    courseBanner.setVisibility(View.VISIBLE);
                    courseBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            Picasso.with(activity).load(model).into(itemView);
                        }
                    });
                    // Autoplay is turned on only when there are at least two images.
                    courseBanner.setAutoPlayAble(urls.size() > 1);
                    courseBanner.setData(urls, Arrays.asList("", "", ""));
                    //进行banner的点击事件处理，因为定义时的是 String所以此处也是String
                    courseBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                            // A banner without a click section does nothing when tapped.
                            ADBannerBean bannerBean = finalBannerDatas.get(position);
                            if (bannerBean.click != null) {
                                String cmdType = bannerBean.click.cmdType;
                                String unitKey = bannerBean.click.param.unitKey;
                                String action = bannerBean.click.param.action;
                                // The command parameter is built from the click's unitKey, options
                                // and action, and then run with the click's cmdType.
                                String clickParam = CommonUtil.genClickEventJson(unitKey, bannerBean.click.param.options, action);
                                Pdu.cmd.run(activity, cmdType, clickParam);
                            }
                        }
                    });
                } else {
                    courseBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onConstructUnitData(final String data, final boolean isServer, String tid) {
        // Only server data is handled, so calls with isServer false change nothing. The spinner
        // starts here and stops when the list turns out empty, or when the live-info request
        // answers or fails.
        if (isServer) {
            srl.setRefreshing(true);
            bindPublicPoolData();
            // The "main" page drives this screen, and "mycourse" is kept for MyCourseActivity.
            String main = JsonUtil.getJsonData(JsonUtil.toJSONObject(data), "data.pages.main");
            mycourse = JsonUtil.getJsonData(JsonUtil.toJSONObject(data), "data.pages.mycourse");
            final JSONObject mainJsonObj = JsonUtil.toJSONObject(main);
            JSONObject topbarJsonObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(mainJsonObj, "topbar"));
            btnLeftCmdType = JsonUtil.getJsonData(topbarJsonObj, "btn_left.cmd_click.cmdType");
            btnLeftParam = JsonUtil.getJsonData(topbarJsonObj, "btn_left.cmd_click.param");
            // The top bar title is the current subject's name. If there is no subject, the
            // previous title stays.
            SubjectBean subjectBean = CommonUtil.getSubject();
            if (subjectBean != null) {
                topbarTitle = subjectBean.name;
                tvTopbarTitle.setText(topbarTitle);
            }

            btnLeftIcon = JsonUtil.getJsonData(topbarJsonObj, "btn_left.icon");
            // The icon name is resolved through the style, and bindImgWithColor loads it tinted
            // gray2 into the left button.
            btnLeftIcon = SkbApp.style.iconStr(btnLeftIcon);
            barLayout.setVisibility(View.VISIBLE);
            CommonUtil.bindImgWithColor(btnLeftIcon, Style.gray2, ivTopbarLeft);
            llTopbarLeft.setVisibility(View.VISIBLE);
            topbarUnderline.setVisibility(View.VISIBLE);

            String title = JsonUtil.getJsonData(mainJsonObj, "area_mycourse.label");
            tvTitle.setText(title);


            final JSONObject areaListJsonObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(mainJsonObj, "area_list"));

            // The previous load's empty view is taken out, so fl holds only one.
            fl.removeView(emptyView);
            emptyView = CommonUtil.getEmptyView(JsonUtil.getJsonData(areaListJsonObj, "noitem"));
            fl.addView(emptyView);

            // Kept in fields for the item click handler set up in initView.
            cmdListClickCmdType = JsonUtil.getJsonData(areaListJsonObj, "cmd_listclick.cmdType");
            cmdListClickParam = JsonUtil.getJsonData(areaListJsonObj, "cmd_listclick.param");

            // 设置已获得多少门课程
            // 1.获取课程的数组
            JSONArray course = Pdu.dp.getJsonArray("p.user.virtual_goods.course");
            // The owned count is the size of p.user.virtual_goods.course; for example, an array of
            // 3 numbers shows 3. A missing array shows 0.
            if (course == null) {
                tvSubtitle.setText("已获得0个课程");
            } else {
                tvSubtitle.setText("已获得" + course.size() + "个课程");
            }


            // Builds the filtered, labelled course list off the main thread.
            Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {

                @Override
                public void call(Subscriber<? super List<CourseBean>> subscriber) {
                    // These labels are read once per load and copied into each kept bean.
                    String live_label = JsonUtil.getJsonData(areaListJsonObj, "live.label"); //正在直播
                    String particLabel = JsonUtil.getJsonData(areaListJsonObj, "participants.text");
                    String join = JsonUtil.getJsonData(areaListJsonObj, "status_text.text1");      // 免费加入 兑换 积分兑换
                    String enter = JsonUtil.getJsonData(areaListJsonObj, "status_text.text2");     // 进入课程
                    String privilegeIdentity = JsonUtil.getJsonData(areaListJsonObj, "status_text.text3");     // 优惠身份
                    String privilegeIcon = JsonUtil.getJsonData(areaListJsonObj, "tags.coupon.icon");
                    privilegeIcon = SkbApp.style.iconStr(privilegeIcon);
                    String privilegeLabel = JsonUtil.getJsonData(areaListJsonObj, "tags.coupon.label");
                    String expressIcon = JsonUtil.getJsonData(areaListJsonObj, "tags.express.icon");
                    expressIcon = SkbApp.style.iconStr(expressIcon);
                    String expressLabel = JsonUtil.getJsonData(areaListJsonObj, "tags.express.label");

                    // This filter uses p.user.setting.subject, while the banner uses
                    // p.user.setting.subjectgroup.
                    String subjectKey = Pdu.dp.get("p.user.setting.subject");

                    JSONArray order_Array = Pdu.dp.getJsonArray("p.course_order");  //  得到课程
                    Log.e("ok", "order = " + order_Array);
                    CourseBean courseBean = null;
                    // With no course order, the list already shown is handed back, so the screen
                    // keeps its content.
                    if (order_Array == null) {
                        subscriber.onNext(courseBeanList);
                        return;
                    } else {
                        // Each load builds a list of its own here, off the main thread, and the
                        // main thread takes it over in onNext. The list that the adapter's click
                        // handler and setLiveStatus read is never changed from this thread.
                        List<CourseBean> tempCourseBeanList = new ArrayList<>();
                        if (isServer) { //非服务器则不请求
                            JSONObject p_userObj = Pdu.dp.getJsonObject("p.user.virtual_goods");
                            JSONObject p_courseObj = Pdu.dp.getJsonObject("p.course");     //课程列表
                            // Stored in the field that checkQualification reads later in this same
                            // loop.
                            qualification = Pdu.dp.getJsonObject("p.user.qualification");

                            // The list keeps the order of p.course_order, and each entry is a key
                            // into p.course.
                            for (int i = 0; i < order_Array.size(); i++) { // 依次添加课程

                                String nameStr = order_Array.getString(i);
                                // If p.course is absent, nothing is added and the empty view is
                                // shown.
                                if (p_courseObj != null) {
                                    JSONObject jsonObject = p_courseObj.getJSONObject(nameStr);
                                    courseBean = JsonUtil.toJSONObject(jsonObject, CourseBean.class);
                                    Log.e("ok", "position = " + i + "  courseBean=  " + JSON.toJSONString(courseBean));
                                    // 只保留当前科目的课程
                                    if (!courseBean.subject_key.contains(subjectKey)) {
                                        continue;
                                    }
                                    courseBean.liveLabel = live_label; // 直播
                                    courseBean.participantsLabel = particLabel;
                                    // 图片的icon+优惠文字
                                    courseBean.couponIcon = privilegeIcon;
                                    courseBean.couponLabel = privilegeLabel;
                                    courseBean.expressIcon = expressIcon;
                                    courseBean.expressLabel = expressLabel;

                                    // 添加完毕 接着判断状态：因为不同课程的状态不同，所以在此处手动设置好对应的状态
                                    switch (courseBean.usability) {
                                        // Status codes set below are: 1 for paying an amount or
                                        // points, 2 for joining a free course, 3 for an identity
                                        // course not yet owned, and 4 for entering a course.
                                        case "identity":


                                            // Identity courses are hidden under the free tab and
                                            // shown under the all and fee tabs.
                                            if (courseType.equals("free")) {
                                                continue;
                                            }

                                            // The course counts as owned only when it both
                                            // qualifies and appears in the user's virtual goods.
                                            // Otherwise the label is identity_name followed by the
                                            // configured identity text.
                                            if (checkQualification(p_courseObj, "course", courseBean.no)) {   // 课程对应的优惠权限
                                                if (checkVirtualGoods(p_userObj, "course", courseBean.no)) {  // 判断是否拥有该课程 跳转到课程页面 显示文案 进入课程
                                                    courseBean.status = 4; // 进入课程
                                                    courseBean.statusText = enter;
                                                } else { // 未拥有
                                                    courseBean.status = 3;
                                                    courseBean.statusText = courseBean.identity_name + privilegeIdentity; //优惠身份的名称及优惠身份免费加入
                                                }

                                            } else {
                                                courseBean.status = 3;
                                                courseBean.statusText = courseBean.identity_name + privilegeIdentity; //优惠身份的名称及优惠身份免费加入
                                            }
                                            break;
                                        case "free": //免费 直接跳课程页面
                                            // Free courses appear under the all and free tabs
                                            // only.
                                            if (!courseType.equals("free") && !courseType.equals("all")) {
                                                continue;
                                            }

                                            // A free course already in the user's goods shows the
                                            // enter text, and otherwise shows the join text.
                                            if (checkVirtualGoods(p_userObj, "course", courseBean.no)) { // 免费直接进入课程
                                                courseBean.status = 4;
                                                courseBean.statusText = enter;
                                            } else {
                                                courseBean.status = 2;
                                                courseBean.statusText = join;
                                            }
                                            break;
                                        case "product":  // 收费
                                            // Paid courses are hidden only under the free tab.
                                            if (courseType.equals("free")) {
                                                continue;
                                            }

                                            // 还要判断优惠中心的优惠权限 对该课程是否具有进入权限  有则显示进入课程，无则显示金额购买
                                            if (checkQualification(p_courseObj, "course", courseBean.no)) {

                                                // A course covered by the user's qualification can
                                                // be entered without paying.
                                                courseBean.status = 4;
                                                courseBean.statusText = enter;

                                            } else {
                                                courseBean.status = 1;  // 金额购买
                                                // The first case_list entry with defaultX gives the
                                                // price. For example, amount 99 shows "￥99". If no
                                                // entry has defaultX, statusText keeps its parsed
                                                // value.
                                                for (int j = 0; j < courseBean.case_list.size(); j++) {
                                                    CourseBean.CaseListBean caseListBean = courseBean.case_list.get(j);
                                                    if (caseListBean.defaultX) {
                                                        courseBean.statusText = "￥" + caseListBean.amount;  //取对应的 product 显示价格
                                                        break;
                                                    }
                                                }
                                            }

                                            break;
                                        case "integral":
                                            if (courseType.equals("free")) {
                                                continue;
                                            }
                                            // 还要判断优惠中心的优惠权限 对该课程是否具有进入权限  有则显示进入课程，无则显示积分兑换
                                            if (checkQualification(p_courseObj, "course", courseBean.no)) {
                                                courseBean.status = 4;
                                                courseBean.statusText = enter;
                                            } else {
                                                // 积分兑换
                                                courseBean.status = 1;  //积分兑换
                                                // The first entry with defaultX gives the points
                                                // text. For example, amount 200 shows "200积分".
                                                for (int j = 0; j < courseBean.case_list.size(); j++) {
                                                    CourseBean.CaseListBean caseListBean = courseBean.case_list.get(j);
                                                    if (caseListBean.defaultX) {
                                                        courseBean.statusText = caseListBean.amount + "积分";
                                                        break;
                                                    }
                                                }
                                            }

                                            break;
                                    }
                                    // Beans whose usability matches no case still reach this line
                                    // with their parsed status and statusText.
                                    tempCourseBeanList.add(courseBean);
                                }
                            }
                        }

                        subscriber.onNext(tempCourseBeanList);
                    }

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CourseBean>>() {
                @Override
                public void call(List<CourseBean> courseBeans) {
                    // The new list replaces the field on the main thread, which is also where the
                    // click handler and setLiveStatus read it.
                    courseBeanList = courseBeans;
                    if (clearOnNext == 1) {
                        courseBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // An empty list shows the empty view and ends the spinner here. Otherwise the
                    // list is shown and setLiveStatus ends the spinner once it answers.
                    if (courseBeans.size() == 0) {
                        fl.setVisibility(View.VISIBLE);
                        ervCourse.setVisibility(View.GONE);
                        srl.setRefreshing(false);
                    } else {
                        fl.setVisibility(View.GONE);
                        ervCourse.setVisibility(View.VISIBLE);
                        setLiveStatus(true);
                    }
                }
            });
        }

    }

    @Override
    public void reload(String unitKey) {
        // Reloading runs the same path as showing the fragment again, but without re-reading type.
        constructUnitData();
    }

    //此处有各种进入课程页面的按钮点击事件分发。
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both areas open MyCourseActivity with request code 1. liveArr is null if no
            // live-info reply has succeeded yet.
            case R.id.ll_course_area:           // 课程区域点击
            case R.id.ll_topbar_right:          //点击右上角我的课程
                // 直接进入我的课程栏
                intent = new Intent(activity, MyCourseActivity.class);
                intent.putExtra("unit", activity.baseUnit);
                intent.putExtra("mycourse", mycourse);
                intent.putExtra("liveArr", liveArr);
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.ll_topbar_Left:
                // Runs the command that the top bar config gave for the left button.
                Pdu.cmd.run(activity, btnLeftCmdType, btnLeftParam);
                break;
            case R.id.tvAllCourse:
                // Each tab sets courseType, restyles the tabs and rebuilds the list under the new
                // filter.
                courseType = "all";
                refreshMenu();
                constructUnitData();
                break;
            case R.id.tvFreeCourse:
                courseType = "free";
                refreshMenu();
                constructUnitData();
                break;
            case R.id.tvFeeCourse:
                courseType = "fee";
                refreshMenu();
                constructUnitData();
                break;
        }
    }

    // 发送请求，获取当前在直播的课程
    private void setLiveStatus(boolean isJson) {
        // Nothing happens when isJson is false.
        if (isJson) {
            // Requests get_in_live_info for this unit. The reply arrives in onResponse, and a
            // failure in onError.
            Api api = new Api(baseUnit.unitKey, "get_in_live_info", "", new ApiCallBack() {
                @Override
                public void onResponse(String jsonData, boolean isServer) {
                    Log.e(TAG, "onResponse: " + jsonData);
                    JSONObject jsonObject = JsonUtil.toJSONObject(jsonData);
                    // rt.s true means the reply carries live course numbers and participant
                    // counts. When false, or when the reply does not parse, the list is shown
                    // without live marks.
                    if (jsonObject != null && jsonObject.getJSONObject("rt").getBooleanValue("s")) {   // 结果为真，即包含有直播的课程信息，当前有直播课程，根据ID找到
                        // rt.d.live holds the numbers of courses now live, and rt.d.participants
                        // maps a course number to its participant count.
                        JSONArray array = jsonObject.getJSONObject("rt").getJSONObject("d").getJSONArray("live");
                        JSONObject particObj = jsonObject.getJSONObject("rt").getJSONObject("d").getJSONObject("participants");
                        liveArr = array.toArray(new String[array.size()]);

                        // In "my" mode, MyCourseActivity opens with the fresh liveArr and the
                        // method returns before the adapter update and passivecmd.
                        if (type != null && type.equals("my")) {
                            if (srl.isShown()) {
                                srl.setRefreshing(false);
                            }
                            Intent intent = new Intent(activity, MyCourseActivity.class);
                            intent.putExtra("unit", activity.baseUnit);
                            intent.putExtra("mycourse", mycourse);
                            intent.putExtra("liveArr", liveArr);
                            activity.startActivityForResult(intent, 1);
                            // Blanked so that a later reply, such as one from pull-to-refresh,
                            // marks the list instead of opening the activity again.
                            type = "";
                            return;
                        } else {
                            // Every bean whose no equals a live number is marked live. Beans come
                            // fresh from each load, so earlier marks do not carry over to a new
                            // list.
                            for (int i = 0; i < array.size(); i++) {
                                String no = array.getString(i);
                                for (int j = 0; j < courseBeanList.size(); j++) {
                                    CourseBean courseBean = courseBeanList.get(j);
                                    if (courseBean.no.equals(no)) {     //标记为正在直播
                                        courseBean.isLive = true;
                                    }
                                }
                            }
                        }

                        // Each bean gets its participant count by its no. A course missing from
                        // participants gets null.
                        for (int i = 0; i < courseBeanList.size(); i++) {
                            CourseBean courseBean = courseBeanList.get(i);
                            String particNum = particObj.getString(courseBean.no);
                            courseBean.particNum = particNum;
                        }
                    }
                    // The adapter receives the list even when the reply has no live data, so a
                    // load always ends with the list shown.
                    adapter.setData(courseBeanList);
                    if (srl.isShown()) {
                        srl.setRefreshing(false);
                    }

                    // Called after every handled reply except the "my" redirect.
                    activity.passivecmd();
                }

                @Override
                public void onError(String error) {
                    // On failure the spinner stops and the list, if any, stays as the adapter last
                    // had it.
                    srl.setRefreshing(false);
                    LogUtil.e(error);
                }
            }, activity);
            api.request();
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh re-requests live info for the current list only. Tab filters and
        // course data are not reloaded.
        setLiveStatus(true);
    }

    /**
     * Returns true when p_userObj holds an array under type that contains no. For example, course
     * ["c1", "c2"] with no "c2" gives true. Without the array it returns false.
     */
    public static boolean checkVirtualGoods(JSONObject p_userObj, String type, String no) {  //判断用户信息的对应课程数组内容是否包含此课程
        JSONArray course = p_userObj.getJSONArray(type);
        if (course != null) {
            return course.contains(no);
        } else {
            return false;
        }
    }

    //判断此课程对应的具体优惠类型对于当前的课程是否有优惠权限（如优惠身份即优惠课程等）
    public boolean checkQualification(JSONObject p_courseObj, String rootType, String no) {
        // Looks up the course's usability and associated_no in p_courseObj. "free" qualifies at
        // once. "product" and "integral" qualify when qualification[rootType] contains no.
        // "identity" and "course" recurse with usability as the new root type and associated_no as
        // the new number.
        String usability = JsonUtil.getJsonData(p_courseObj, no + ".usability");  //此处确定的是根类型
        String associatedNo = JsonUtil.getJsonData(p_courseObj, no + ".associated_no");
        switch (usability) {
            case "free":
                return true;
            case "product":
            case "integral":
                if (qualification != null) {
                    JSONArray rootTypeArr = qualification.getJSONArray(rootType);//根据根类型从优惠权限对象获取到对应的其类型对象数组
                    if (rootTypeArr != null && rootTypeArr.contains(no)) { //若此课程是其类型数组(course...)的一员，则其对于此课程有优惠权限
                        return true;
                    }
                }
                break;
            case "identity":    //若此课程属于优惠权限的对应身份课程，则需要向优惠权限对应类型(identity...)对象而再判断
            // For example, course c1 with usability "identity" and associated_no id7 recurses to
            // check id7 under root "identity". If id7's usability is "product", it qualifies when
            // qualification.identity contains "id7".
            case "course":      //以关联编号和新类型再次判断
                return checkQualification(p_courseObj, usability, associatedNo);
        }
        return false;
    }
}
