/*
 * Fills the subject list from LevelAdapter rows. Heading rows show a parent subject's name, and
 * level-1 rows show a child subject that is picked on click. The pick lives only in chosenKey,
 * which the page reads when saving and clears when the group changes.
 */
package cn.net.talrirex.study.units.user_subject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.talrirex.study.model.SubjectBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.units.user_subject.model.SubjectLevel0Item;
import cn.net.talrirex.study.units.user_subject.model.SubjectLevel1Item;

/**
 * The group's subjects under their headings; the user chooses one child subject (chosenKey, ""
 * for none), shown in the theme colour.
 */
public class SubjectAdapter extends LevelAdapter {
    public String chosenKey = "";

    @Override
    protected View newLevel1View(ViewGroup parent) {
        TextView textView = textView(parent.getContext(), Style.black1, 28);
        textView.setBackgroundColor(Style.white1);
        return textView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        if (rows.get(position) instanceof SubjectLevel0Item) {
            textView.setText(((SubjectLevel0Item) rows.get(position)).subjectBean.name);
            return;
        }
        final SubjectBean subject = ((SubjectLevel1Item) rows.get(position)).childSubjectBean;
        textView.setText(subject.name);
        // The colour is set on every bind, not only on the chosen row, because a recycled view may
        // still carry the theme colour from an earlier row.
        textView.setTextColor(subject.key.equals(chosenKey) ? Style.themeA1 : Style.black1);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenKey = subject.key;
                // The whole list is redrawn so the old choice loses its colour while the new one
                // gains it.
                notifyDataSetChanged();
            }
        });
    }
}
