package cn.net.talrirex.study.model;

/** A course live now, as get_in_live_info tells it. */
public class LiveCourseBean {
    public String no;
    public String participants;
}
