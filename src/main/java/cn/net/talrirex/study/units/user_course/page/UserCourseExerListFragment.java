/*
 * Loads and shows, in a pull-to-refresh expandable list, the arranged exercises of the question
 * sets whose usability is "course" and whose arr_associated_no array contains the second argument.
 * onCreateView inflates the layout once and keeps it, and the first inflation starts a load
 * through initView. onRefresh parses the question-set map on an IO thread, merges the arranged
 * list that CommonUtil.getQVArrangeList returns for each matching set, and hands the result to the
 * main thread. There the adapter is created on first use and refilled after that. Taps on a
 * childless group or on a child pass that item's no and name to the listener given to
 * setExerListOnClickListener.
 */
package cn.net.talrirex.study.units.user_course.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.model.QVArrangeBean;
import cn.net.talrirex.study.ui.adapter.QuestionSetDetailExpandListAdapter;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.utils.LogUtil;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserCourseExerListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Bundle keys for the four string arguments that newInstance stores and onCreate reads back
     * into the mParam fields.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String mParam1;
    /**
     * Matched against each question set's arr_associated_no entries in onRefresh.
     */
    private String mParam2;
    /**
     * Passed unchanged into the adapter as its third constructor argument.
     */
    private String mParam3;
    private String mParam4;

    @BindView(R.id.srl_exer)
    SwipeRefreshLayout srlExer;
    @BindView(R.id.elv_exer)
    ExpandableListView elvExer;
    /**
     * Root view kept across onCreateView calls, so a recreated view reuses the same list and
     * adapter instead of inflating and loading again.
     */
    private View view;
    /**
     * Set in onAttach and used as the adapter's context.
     */
    private Activity activity;
    /**
     * Null until the first load result arrives; later results go through setNewData instead.
     */
    private QuestionSetDetailExpandListAdapter adapter;
    /** The latest load, unsubscribed at destroy so it no longer reaches the views. */
    private Subscription subscription;

    /**
     * Optional; clicks are dropped while it is null.
     */
    private ExerListOnClickListener exerListOnClickListener;

    public interface ExerListOnClickListener {
        void onExerListClick(String vNo, String vName);
    }

    public UserCourseExerListFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle through setArguments, so they come back when the system
     * recreates the fragment.
     */
    public static UserCourseExerListFragment newInstance(String param1, String param2, String param3, String param4) {
        UserCourseExerListFragment fragment = new UserCourseExerListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First call only: inflate, bind the views and start the first load.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_course_exer, null);
            ButterKnife.bind(this, view);
            // 数据
            initData();
            // 展示
            initView();
        } else {
            if (view.getParent() != null) {
                LogUtil.e("loadingPage已经不为空了: parent: " + view.getParent().getClass().getSimpleName());
            }
            // The kept view may still sit in the previous container, and the container this method
            // returns it to cannot add a view that already has a parent.
            CommonUtil.removeSelfFromParent(view);
        }
        // Binding on every call points the @BindView fields at the kept view again.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initData() {
    }

    private void initView() {
        srlExer.setOnRefreshListener(this);
        // Shows the spinner for the load that onRefresh starts at once; the result callback turns
        // it off.
        srlExer.setRefreshing(true);
        onRefresh();
        elvExer.setOnGroupClickListener(this);
        elvExer.setOnChildClickListener(this);
    }

    /**
     * Public reload for callers. The null check covers calls before onCreateView has bound
     * srlExer; the load still runs, and its result is dropped by the null check in the callback.
     */
    public void refreshList() {
        if (srlExer != null) {
            srlExer.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each call overwrites subscription, so onDestroy unsubscribes only the most recent load.
        subscription = Observable.create(new Observable.OnSubscribe<List<QVArrangeBean>>() {
            @Override
            public void call(Subscriber<? super List<QVArrangeBean>> subscriber) {
                List<QVArrangeBean> list = new ArrayList<>();

                // Each value of this JSON map is read as a JSON object with usability,
                // arr_associated_no and no fields.
                String questionSetMap = Pdu.dp.get("p.question_set");
                Map map = JsonUtil.toJSONObject(questionSetMap, Map.class);
                Iterator itr = map.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry set = (Map.Entry) itr.next();
                    JSONObject questionSet = (JSONObject) set.getValue();
                    String usability = questionSet.getString("usability");
                    // Example: a set with usability "course" and arr_associated_no ["7","9"] is
                    // merged when mParam2 is "7" and skipped when it is "8", as is any set lacking
                    // the array.
                    if ("course".equals(usability)) {
                        JSONArray associatedNoArr = questionSet.getJSONArray("arr_associated_no");
                        if (associatedNoArr != null) {
                            List<String> associatedNoList = associatedNoArr.toJavaList(String.class);
                            if (associatedNoList.contains(mParam2)) {
                                String qNo = questionSet.getString("no");
                                // Arranged lists of matching sets are concatenated in the map's
                                // iteration order.
                                list.addAll(CommonUtil.getQVArrangeList(qNo));
                            }
                        }
                    }
                }
                // An empty result is still emitted, so the main thread stops the spinner and shows
                // an empty list.
                subscriber.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QVArrangeBean>>() {
                    @Override
                    public void call(List<QVArrangeBean> list) {
                        // Before onCreateView there are no views to fill; initView loads again.
                        if (srlExer == null) {
                            return;
                        }
                        srlExer.setRefreshing(false);
                        if (adapter == null) {
                            adapter = new QuestionSetDetailExpandListAdapter(activity, list, mParam3);
                            elvExer.setAdapter(adapter);
                        } else {
                            adapter.setNewData(list);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to any other kind of context fails
        // here.
        activity = (Activity) context;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //判断该元素下面是否有小元素,有返回false,走onChildClick
        if (adapter.getChildrenCount(groupPosition) > 0) {
            return false;
        }
        // Only childless groups reach this point, and their own no and name are reported.
        QVArrangeBean item = adapter.getGroup(groupPosition);
        if (item != null && exerListOnClickListener != null) {
            exerListOnClickListener.onExerListClick(item.no, item.name);
        }
        // Returning true consumes the click, so the list does no default handling of a childless
        // group.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A child's own no and name are reported, not its group's.
        QVArrangeBean.ChildBean item = adapter.getChild(groupPosition, childPosition);
        if (item != null && exerListOnClickListener != null) {
            exerListOnClickListener.onExerListClick(item.no, item.name);
        }
        // Consumed, so no default child-click handling follows.
        return true;
    }

    public void setExerListOnClickListener(ExerListOnClickListener exerListOnClickListener) {
        this.exerListOnClickListener = exerListOnClickListener;
    }
}
