/*
 * Wraps one SubjectExtendBean as a top-level, expandable row of a two-level list built on
 * BaseRecyclerViewAdapterHelper entities; its children are SubjectExtendLevel1Item rows, and item
 * type and level are both fixed at 0.
 */
package cn.net.talrirex.study.units.user_subject.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubjectExtendLevel0Item extends AbstractExpandableItem<SubjectExtendLevel1Item> implements MultiItemEntity {
    public SubjectExtendModel.SubjectExtendBean subjectExtendBean;

    public SubjectExtendLevel0Item(SubjectExtendModel.SubjectExtendBean subjectExtendBean) {
        this.subjectExtendBean = subjectExtendBean;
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
