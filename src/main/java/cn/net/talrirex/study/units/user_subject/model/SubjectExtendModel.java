/*
 * Plain data holder for a list of extended subject fields, each with key, name, order, subtitle
 * and options; every option carries a label, key, selection flag and parent position.
 */
package cn.net.talrirex.study.units.user_subject.model;

import java.util.List;

public class SubjectExtendModel {

    public List<SubjectExtendBean> subject_extend;

    public static class SubjectExtendBean {
        public String fieldkey;
        public String fieldname;
        public int fieldorder;
        public String subTitle;
        public List<OptionsBean> options;

        public static class OptionsBean {
            public String label;
            public String key;
            public boolean isSelected;
            public int parentPosition;
        }
    }
}
