/*
 * Wraps one SubjectBean as the top-level, expandable row of a two-level subject list; its children
 * are SubjectLevel1Item rows, and item type and level are both 0.
 */
package cn.net.talrirex.study.units.user_subject.model;

import cn.net.talrirex.study.model.SubjectBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubjectLevel0Item extends AbstractExpandableItem<SubjectLevel1Item> implements MultiItemEntity {
    public SubjectBean subjectBean;

    public SubjectLevel0Item(SubjectBean subjectBean) {
        this.subjectBean = subjectBean;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
