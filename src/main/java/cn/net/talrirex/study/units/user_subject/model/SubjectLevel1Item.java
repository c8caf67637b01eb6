/*
 * Second-level row of the subject list, holding a child SubjectBean and expandable with further
 * SubjectBean entries, with type and level both 1. The constructor does not set key, so it stays
 * null until assigned.
 */
package cn.net.talrirex.study.units.user_subject.model;

import cn.net.talrirex.study.model.SubjectBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubjectLevel1Item extends AbstractExpandableItem<SubjectBean> implements MultiItemEntity {
    public String key;
    public SubjectBean childSubjectBean;

    public SubjectLevel1Item(SubjectBean childSubjectBean) {
        this.childSubjectBean = childSubjectBean;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
