/*
 * Fills the extended-field list. Each field's heading row shows its name and hint, and the row
 * after it holds one TextView per option. A field's single level-1 item holds both its options (as
 * sub items) and the current choice. A click therefore only changes that item and redraws its own
 * row, and the page later reads optionsBean from the same objects when saving.
 */
package cn.net.talrirex.study.units.user_subject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.units.user_subject.model.SubjectExtendLevel0Item;
import cn.net.talrirex.study.units.user_subject.model.SubjectExtendLevel1Item;
import cn.net.talrirex.study.units.user_subject.model.SubjectExtendModel;

/**
 * The extended fields: a heading (name and hint) over a row of the field's options. The option
 * chosen for a field is its level-1 item's optionsBean (null for none), shown in the theme colour.
 */
public class SubjectExtendAdapter extends LevelAdapter {

    @Override
    protected View newLevel1View(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setBackgroundColor(Style.white1);
        return row;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (rows.get(position) instanceof SubjectExtendLevel0Item) {
            SubjectExtendModel.SubjectExtendBean field = ((SubjectExtendLevel0Item) rows.get(position)).subjectExtendBean;
            ((TextView) holder.itemView).setText(field.fieldname + "  " + field.subTitle);
            return;
        }
        final SubjectExtendLevel1Item item = (SubjectExtendLevel1Item) rows.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // The option views are rebuilt on every bind, because a recycled row may still hold
        // another field's options.
        row.removeAllViews();
        for (final SubjectExtendModel.SubjectExtendBean.OptionsBean option : item.getSubItems()) {
            // Chosen is decided by identity (==), so optionsBean must be one of the very objects
            // in getSubItems, as the page makes sure when it restores a saved key.
            TextView textView = textView(row.getContext(), option == item.optionsBean ? Style.themeA1 : Style.black1, 28);
            textView.setText(option.label);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.optionsBean = option;
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
            row.addView(textView);
        }
    }
}
