package cn.net.talrirex.study.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.NoteChapterBean;
import cn.net.talrirex.study.model.QVArrangeBean;
import cn.net.talrirex.study.model.SubjectBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.pdu.widget.Alert;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    /** The subject of p.user.setting.subject, found among the subjects and their children. */
    public static SubjectBean getSubject() {
        JSONArray subjects = Pdu.dp.getJsonArray("p.subject.subject");
        if (subjects == null) {
            return null;
        }
        return findSubject(subjects.toJavaList(SubjectBean.class), Pdu.dp.get("p.user.setting.subject"));
    }

    private static SubjectBean findSubject(List<SubjectBean> subjects, String key) {
        for (SubjectBean subject : subjects) {
            if (key.equals(subject.key)) {
                return subject;
            }
            SubjectBean child = subject.children == null ? null : findSubject(subject.children, key);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The user's saved counts of a note kind (p.note_chapter.<key>), null where none. */
    public static NoteChapterBean getNoteChapterBean(String key) {
        return JsonUtil.toJSONObject(Pdu.dp.getJsonObject("p.note_chapter." + key), NoteChapterBean.class);
    }

    /** Shows or hides a list row, giving it no height while hidden. */
    public static void setRvVisibility(boolean visible, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            view.setLayoutParams(params);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Loads the image into the view, tinted with color. */
    public static void bindImgWithColor(String img, int color, ImageView imageView) {
        imageView.setColorFilter(color);
        Glide.with(SkbApp.getmContext()).load(img).into(imageView);
    }

    public static View getEmptyView(String text) {
        TextView textView = new TextView(SkbApp.getmContext());
        textView.setText(text);
        textView.setTextColor(Style.gray2);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /** The param of an "openUnit" command: {unitKey, action, options}. */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        JSONObject param = new JSONObject();
        param.put("unitKey", unitKey);
        param.put("action", action);
        param.put("options", options);
        return param.toJSONString();
    }

    /** The chapters of a question set (p.question_set.<no>.arrange), with their sections. */
    public static List<QVArrangeBean> getQVArrangeList(String questionSetNo) {
        JSONArray arrange = Pdu.dp.getJsonArray("p.question_set." + questionSetNo + ".arrange");
        return arrange == null ? new ArrayList<QVArrangeBean>() : arrange.toJavaList(QVArrangeBean.class);
    }

    public static void removeSelfFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * True when the user has no bound mobile (p.user.mobile): then says so with the config's text
     * for the key (c.other.binding_mobile.<key>), and what needs it stops.
     */
    public static boolean bindingMobileWithKey(String key, Activity host) {
        if (!Pdu.dp.get("p.user.mobile").isEmpty()) {
            return false;
        }
        Alert.open(Pdu.dp.get("c.other.binding_mobile." + key));
        return true;
    }
}
