/*
 * Runs the subject page. initData reads the saved group and subject keys, and initView styles the
 * screen and attaches three lists: groups, subjects and extended fields. doBusiness loads the
 * groups, shows the saved group, builds the field rows and requests the unit data for the texts.
 * Picking a group in the topbar list calls showGroup, which rebuilds the subject rows and drops a
 * choice that belongs to another group. The adapters and fields hold the choices, and the bottom
 * button writes them into Pdu.dp before finishing.
 */
package cn.net.talrirex.study.units.user_subject.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.SubjectBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.pdu.widget.Alert;
import cn.net.talrirex.study.ui.base.BaseActivity;
import cn.net.talrirex.study.units.user_subject.adapter.SubjectAdapter;
import cn.net.talrirex.study.units.user_subject.adapter.SubjectExtendAdapter;
import cn.net.talrirex.study.units.user_subject.model.SubjectExtendLevel0Item;
import cn.net.talrirex.study.units.user_subject.model.SubjectExtendLevel1Item;
import cn.net.talrirex.study.units.user_subject.model.SubjectExtendModel;
import cn.net.talrirex.study.units.user_subject.model.SubjectGroupModel;
import cn.net.talrirex.study.units.user_subject.model.SubjectLevel0Item;
import cn.net.talrirex.study.units.user_subject.model.SubjectLevel1Item;
import cn.net.talrirex.study.units.user_subject.model.SubjectModel;
import cn.net.talrirex.study.units.user_subject.viewholder.SubjectGroupViewHolder;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The subject page: the user picks a subject group from the topbar, one subject of that group and
 * an option of each extended field; the bottom button saves them into p.user.setting (the subject
 * group, the subject, and each field under its fieldkey) and closes the page.
 */
public class UserSubjectActivity extends BaseActivity {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.activity_user_subject)
    LinearLayout activityUserSubject;
    @BindView(R.id.rv_subject_extand)
    RecyclerView rvSubjectExtand;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.ll_subject_bottom)
    LinearLayout llSubjectBottom;
    @BindView(R.id.iv_place)
    ImageView ivPlace;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.ll_bottom_area)
    LinearLayout llBottomArea;
    @BindView(R.id.tv_data_null)
    TextView tvDataNull;

    /**
     * These three views are found by id rather than bound by ButterKnife, and they are set only
     * once initView has run.
     */
    private RecyclerView rvSubjectGroup;
    private TextView tvExtendTitle;
    private TextView tvSubjectBottom;
    private RecyclerArrayAdapter<SubjectGroupModel.SubjectgroupBean> groupAdapter;
    /**
     * The adapters exist as soon as the activity does, so initData can set chosenKey whether it
     * runs before or after initView.
     */
    private final SubjectAdapter subjectAdapter = new SubjectAdapter();
    private final SubjectExtendAdapter extendAdapter = new SubjectExtendAdapter();
    /**
     * One entry per extended field, filled by showExtendFields and kept so the save click can read
     * each field's chosen option.
     */
    private final List<SubjectExtendLevel0Item> fields = new ArrayList<>();
    /**
     * The key of the group on screen. It starts as the saved one, changes with each pick, and is
     * the value that gets saved.
     */
    private String groupKey;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_subject;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        groupKey = Pdu.dp.get("p.user.setting.subjectgroup");
        subjectAdapter.chosenKey = Pdu.dp.get("p.user.setting.subject");
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        rvSubjectGroup = view.findViewById(R.id.rv_subject_group);
        tvExtendTitle = view.findViewById(R.id.tv_extend_title);
        tvSubjectBottom = view.findViewById(R.id.tv_subject_bottom);
        activityUserSubject.setBackgroundColor(Style.gray5);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, ivTopbarLeft);
        // The back arrow turned to point down marks the group picker.
        ivTopbarMiddle.setVisibility(View.VISIBLE);
        ivTopbarMiddle.setRotation(-90);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, ivTopbarMiddle);
        tvDataNull.setTextColor(Style.gray2);
        tvExtendTitle.setTextColor(Style.black1);
        tvExtendTitle.setTextSize(SkbApp.style.fontsize(30, false));
        underline.setBackgroundColor(Style.gray4);
        llSubjectBottom.setBackgroundColor(Style.themeA1);
        tvSubjectBottom.setTextColor(Style.white1);
        tvSubjectBottom.setTextSize(SkbApp.style.fontsize(32, false));

        groupAdapter = new RecyclerArrayAdapter<SubjectGroupModel.SubjectgroupBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SubjectGroupViewHolder(parent);
            }
        };
        // A pick hides the group list again and shows that group, which also moves isSelected and
        // the topbar title to it.
        groupAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                rvSubjectGroup.setVisibility(View.GONE);
                showGroup(groupAdapter.getItem(position).key);
            }
        });
        setList(rvSubjectGroup, groupAdapter);
        setList(rvSubject, subjectAdapter);
        setList(rvSubjectExtand, extendAdapter);
    }

    private void setList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // None of the three lists takes part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        // The groups come from p.subjectgroup and must be in the adapter before showGroup can mark
        // the saved one.
        groupAdapter.addAll(JsonUtil.toJSONObject(Pdu.dp.getJsonObject("p.subjectgroup"), SubjectGroupModel.class).subjectgroup);
        // showGroup also drops a saved subject that is not in the saved group. showExtendFields
        // appends to fields, so it must run only once.
        showGroup(groupKey);
        showExtendFields();
        // The unit data only supplies texts, so the lists are shown before it arrives.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
        JSONObject jsonObject = JsonUtil.toJSONObject(json);
        tvExtendTitle.setText(JsonUtil.getJsonData(jsonObject, "data.extend_title"));
        tvSubjectBottom.setText(JsonUtil.getJsonData(jsonObject, "data.bottom.label"));
    }

    @Override
    public void reload(String unitKey) {
    }

    /** Shows the group as chosen, with its subjects only; a chosen subject of another group is dropped. */
    private void showGroup(String key) {
        // The key is stored first, so a later save writes the group that is on screen now.
        groupKey = key;
        for (SubjectGroupModel.SubjectgroupBean group : groupAdapter.getAllData()) {
            // A key that matches a group marks that group alone. If no group matches, none is
            // marked and the title keeps its old text.
            group.isSelected = group.key.equals(key);
            if (group.isSelected) {
                tvTopbarTitle.setText(group.name);
            }
        }
        groupAdapter.notifyDataSetChanged();

        List<SubjectLevel0Item> items = new ArrayList<>();
        boolean chosenInGroup = false;
        // Subjects are read anew from p.subject on each call. Only those whose sg_key equals key
        // become headings, each followed by its children as rows that can be picked.
        for (SubjectBean subject : JsonUtil.toJSONObject(Pdu.dp.getJsonObject("p.subject"), SubjectModel.class).subject) {
            if (!key.equals(subject.sg_key)) {
                continue;
            }
            SubjectLevel0Item item = new SubjectLevel0Item(subject);
            for (SubjectBean child : subject.children) {
                item.addSubItem(new SubjectLevel1Item(child));
                // Becomes true once any child of this group has the chosen key. With "m2" chosen,
                // a group with children "m1" and "m2" keeps it, while a group without "m2" leaves
                // this false.
                chosenInGroup |= child.key.equals(subjectAdapter.chosenKey);
            }
            items.add(item);
        }
        if (!chosenInGroup) {
            // With the choice cleared, the save button refuses to save until a subject of this
            // group is picked.
            subjectAdapter.chosenKey = "";
        }
        subjectAdapter.setItems(items);
        // The empty-data text shows when the group has no subjects.
        tvDataNull.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The extended fields in their fieldorder, each with the option saved for it chosen. */
    private void showExtendFields() {
        List<SubjectExtendModel.SubjectExtendBean> beans = JsonUtil.toJSONObject(Pdu.dp.getJsonObject("p.subject_extend"), SubjectExtendModel.class).subject_extend;
        // Sorts in ascending fieldorder: orders 2, 1, 3 come out as 1, 2, 3.
        Collections.sort(beans, new Comparator<SubjectExtendModel.SubjectExtendBean>() {
            @Override
            public int compare(SubjectExtendModel.SubjectExtendBean a, SubjectExtendModel.SubjectExtendBean b) {
                return a.fieldorder - b.fieldorder;
            }
        });
        for (SubjectExtendModel.SubjectExtendBean bean : beans) {
            // The saved option key is read from p.user.setting.<fieldkey>, the same path the save
            // button writes to.
            String saved = Pdu.dp.get("p.user.setting." + bean.fieldkey);
            // optionsBean starts as null, so an option counts as chosen only when its key matches
            // the saved one.
            SubjectExtendLevel1Item options = new SubjectExtendLevel1Item(null);
            for (SubjectExtendModel.SubjectExtendBean.OptionsBean option : bean.options) {
                options.addSubItem(option);
                // If several options share the saved key, the last of them ends up chosen.
                if (option.key.equals(saved)) {
                    options.optionsBean = option;
                }
            }
            SubjectExtendLevel0Item field = new SubjectExtendLevel0Item(bean);
            field.addSubItem(options);
            fields.add(field);
        }
        extendAdapter.setItems(fields);
    }

    @OnClick({R.id.ll_topbar_Left, R.id.fl_topbar_middle, R.id.ll_subject_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.fl_topbar_middle:
                // The middle button shows the group list when it is hidden and hides it when it is
                // shown.
                rvSubjectGroup.setVisibility(rvSubjectGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_subject_bottom:
                // With no subject chosen, an alert is shown, nothing is saved and the page stays
                // open.
                if (subjectAdapter.chosenKey.isEmpty()) {
                    Alert.open("请选择科目");
                    break;
                }
                Pdu.dp.set("p.user.setting.subjectgroup", groupKey);
                Pdu.dp.set("p.user.setting.subject", subjectAdapter.chosenKey);
                for (SubjectExtendLevel0Item field : fields) {
                    // get(0) is the field's only level-1 item, made in showExtendFields. A field
                    // left without a choice keeps whatever value is already stored for it.
                    SubjectExtendModel.SubjectExtendBean.OptionsBean option = field.getSubItems().get(0).optionsBean;
                    if (option != null) {
                        Pdu.dp.set("p.user.setting." + field.subjectExtendBean.fieldkey, option.key);
                    }
                }
                finish();
                break;
        }
    }
}
