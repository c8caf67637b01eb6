/*
 * Stand-in for com.jude.easyrecyclerview (RecyclerArrayAdapter), which no registry serves: a list
 * of items with item clicks and a load-more footer, with the members the app calls. The footer
 * asks for more when it comes into view; an add of no items turns it into the no-more row, and
 * pauseMore hides it until the next add.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the items in one list and adds a single footer row after them once a load-more listener is
 * set and at least one item exists. The footer shows the more layout in MORE or LOADING, the
 * no-more layout in NO_MORE if one was set, and nothing when PAUSED. Binding the footer while in
 * MORE switches to LOADING and posts one onLoadMore call, so rebinding during a load does not ask
 * again until addAll or clear resets the state.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private static final int MORE = 0;
    private static final int LOADING = 1;
    private static final int NO_MORE = 2;
    private static final int PAUSED = 3;

    private final List<T> objects = new ArrayList<>();
    private final Context context;
    private int moreLayout;
    private int noMoreLayout;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private int state = MORE;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        onLoadMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void pauseMore() {
        state = PAUSED;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addAll(Collection<? extends T> items) {
        objects.addAll(items);
        state = items.isEmpty() ? NO_MORE : MORE;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        state = MORE;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    private boolean hasFooter() {
        return onLoadMoreListener != null && !objects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? getViewType(position) : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return OnCreateViewHolder(parent, viewType);
        }
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder<Object>(footer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (position < objects.size()) {
            holder.setData(objects.get(position));
            holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
            return;
        }
        FrameLayout footer = (FrameLayout) holder.itemView;
        footer.removeAllViews();
        if (state == MORE || state == LOADING) {
            LayoutInflater.from(context).inflate(moreLayout, footer, true);
        } else if (state == NO_MORE && noMoreLayout != 0) {
            LayoutInflater.from(context).inflate(noMoreLayout, footer, true);
        }
        if (state == MORE) {
            state = LOADING;
            // Asked after the layout pass, which must not see the list change.
            footer.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }
}
