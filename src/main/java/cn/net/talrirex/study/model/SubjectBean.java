package cn.net.talrirex.study.model;

import java.util.List;

/**
 * A subject of p.subject.subject: the top ones belong to a subject group (sg_key) and hold the
 * subjects a user chooses as children.
 */
public class SubjectBean {
    public String key;
    public String name;
    public String sg_key;
    public List<SubjectBean> children;
}
