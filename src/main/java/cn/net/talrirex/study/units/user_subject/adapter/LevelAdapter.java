/*
 * Flattens a two-level list into the rows of one RecyclerView. setItems copies each level-0 item
 * and then its sub items into rows, and redraws everything. onCreateViewHolder builds a padded
 * heading TextView for type 0 and asks the subclass, through newLevel1View, for any other type.
 * Binding is left to subclasses, which read rows by position.
 */
package cn.net.talrirex.study.units.user_subject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.utils.DensityUtil;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists level-0 items, each followed by its level-1 sub items, as the rows of one list; a row's
 * view type is its item type (0 or 1). Level-0 rows are plain headings.
 */
public abstract class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<MultiItemEntity> rows = new ArrayList<>();

    public void setItems(List<? extends AbstractExpandableItem<? extends MultiItemEntity>> items) {
        // The rows are rebuilt from scratch, so each call replaces the old list. Two headings with
        // three and one sub items give six rows: H, s, s, s, H, s.
        rows.clear();
        for (AbstractExpandableItem<? extends MultiItemEntity> item : items) {
            // Each top-level item must also be a MultiItemEntity, or this cast throws
            // ClassCastException; its getItemType then gives the heading's view type.
            rows.add((MultiItemEntity) item);
            rows.addAll(item.getSubItems());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0 ? textView(parent.getContext(), Style.gray1, 26) : newLevel1View(parent);
        // Views built in code carry no layout params, so full width and wrapped height are set
        // here for every row.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    protected abstract View newLevel1View(ViewGroup parent);

    static TextView textView(Context context, int color, int size) {
        TextView textView = new TextView(context);
        // 12 dp of padding on every side, converted to pixels for the device's density.
        int padding = DensityUtil.dp2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(color);
        textView.setTextSize(SkbApp.style.fontsize(size, false));
        return textView;
    }
}
