/*
 * Wraps one OptionsBean as a second-level row under a SubjectExtendLevel0Item, itself expandable
 * with OptionsBean children by its generic type; it returns 1 for both level and item type, the
 * value a multi-type adapter uses to pick its layout.
 */
package cn.net.talrirex.study.units.user_subject.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubjectExtendLevel1Item extends AbstractExpandableItem<SubjectExtendModel.SubjectExtendBean.OptionsBean> implements MultiItemEntity {

    public SubjectExtendModel.SubjectExtendBean.OptionsBean optionsBean;

    public SubjectExtendLevel1Item(SubjectExtendModel.SubjectExtendBean.OptionsBean optionsBean) {
        this.optionsBean = optionsBean;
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
