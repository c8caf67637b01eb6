/*
 * Shows one subject group as a row in an EasyRecyclerView list. The constructor inflates
 * item_subject_group and applies font size and colours from the app style once, and setData writes
 * the group name and colours the text by selection state.
 */
package cn.net.talrirex.study.units.user_subject.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.units.user_subject.model.SubjectGroupModel;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SubjectGroupViewHolder extends BaseViewHolder<SubjectGroupModel.SubjectgroupBean> {
    private TextView tv_subject_group;
    private LinearLayout ll_container;
    private View underline;

    public SubjectGroupViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_subject_group);
        tv_subject_group = $(R.id.tv_subject_group);
        ll_container = $(R.id.fl_container);
        underline = $(R.id.underline);

        // Size and background colours are set here, not in setData, because they are the same for
        // every item this holder shows.
        tv_subject_group.setTextSize(SkbApp.style.fontsize(28,false));
        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);

    }

    @Override
    public void setData(SubjectGroupModel.SubjectgroupBean subjectgroupBean) {
        tv_subject_group.setText(subjectgroupBean.name);
        // Selected groups get the theme colour and the rest gray2; both branches set a colour, so
        // a recycled holder never keeps the previous row's colour.
        if (subjectgroupBean.isSelected){
            tv_subject_group.setTextColor(Style.themeA1);
        }else{
            tv_subject_group.setTextColor(Style.gray2);
        }

    }

}
