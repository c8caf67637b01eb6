/*
 * Holds one list of SubjectBean entries and nothing else.
 */
package cn.net.talrirex.study.units.user_subject.model;

import cn.net.talrirex.study.model.SubjectBean;

import java.util.List;

public class SubjectModel {
    public List<SubjectBean> subject;

}
