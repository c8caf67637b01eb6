package cn.net.talrirex.study.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A course of p.course (no -> course). usability is one of free, product, integral, identity; the
 * fields after case_list are set by the page that lists it.
 */
public class CourseBean {
    public String no;
    public String name;
    public String img;
    public String summary;
    public List<String> subject_key;
    public String usability;
    public String identity_name;
    public boolean coupon;
    public boolean express;
    public List<CaseListBean> case_list;

    /** 1 buy, 2 join free, 3 needs the identity, 4 enter. */
    public int status;
    public String statusText;
    public boolean isLive;
    public String particNum;
    public String liveLabel;
    public String participantsLabel;
    public String couponIcon;
    public String couponLabel;
    public String expressIcon;
    public String expressLabel;

    /** One way to pay for the course; the default one gives the shown price. */
    public static class CaseListBean {
        @JSONField(name = "default")
        public boolean defaultX;
        public String amount;
    }
}
