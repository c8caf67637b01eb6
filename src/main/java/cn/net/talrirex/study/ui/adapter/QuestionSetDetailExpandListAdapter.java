/*
 * Feeds an expandable list with chapters as group rows and their sections as child rows. Each row
 * is a single TextView, inflated from its own layout or reused when the list passes one back.
 * Group rows are size 30 in black1 and child rows size 28 in gray1, both converted by the shared
 * style's fontsize. setNewData swaps the list and refreshes the views.
 */
package cn.net.talrirex.study.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.QVArrangeBean;
import cn.net.talrirex.study.pdu.utils.Style;

import java.util.List;

/** Chapters of question sets as groups, their sections as children, one name per row. */
public class QuestionSetDetailExpandListAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    private List<QVArrangeBean> list;

    /** param3 is the fragment's own third argument, handed on; no row reads it. */
    public QuestionSetDetailExpandListAdapter(Activity activity, List<QVArrangeBean> list, String param3) {
        this.activity = activity;
        // The list is held as given; getGroupCount and every lookup need it non-null.
        this.list = list;
    }

    public void setNewData(List<QVArrangeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<QVArrangeBean.ChildBean> children = list.get(groupPosition).children;
        // A chapter whose children are null counts as having none, so it shows no child rows.
        return children == null ? 0 : children.size();
    }

    @Override
    public QVArrangeBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public QVArrangeBean.ChildBean getChild(int groupPosition, int childPosition) {
        // The list asks only for positions below getChildrenCount, so children is non-null here.
        return list.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within their group and change when the data changes, which
        // hasStableIds reports as false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, R.layout.item_qv_arrange_group, getGroup(groupPosition).name, 30, Style.black1, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, R.layout.item_qv_arrange_child, getChild(groupPosition, childPosition).name, 28, Style.gray1, parent);
    }

    private TextView row(View convertView, int layout, String name, int size, int color, ViewGroup parent) {
        // convertView is reused as it is; it is a row the list recycled from the same kind, group
        // or child.
        TextView tv = (TextView) (convertView != null ? convertView : activity.getLayoutInflater().inflate(layout, parent, false));
        tv.setText(name);
        // fontsize halves the design size, e.g. 30 becomes 15 sp and 28 becomes 14 sp.
        tv.setTextSize(SkbApp.style.fontsize(size, false));
        tv.setTextColor(color);
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
