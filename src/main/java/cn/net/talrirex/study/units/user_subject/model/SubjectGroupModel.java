/*
 * Holds a list of subject groups, each with a display name, key and selection flag.
 */
package cn.net.talrirex.study.units.user_subject.model;

import java.util.List;

public class SubjectGroupModel {

    public List<SubjectgroupBean> subjectgroup;

    public static class SubjectgroupBean {
        public String name;
        public String key;
        public boolean isSelected;
    }
}
