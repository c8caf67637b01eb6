/*
 * Holds the views of two kinds of RecyclerView rows on the home page: a banner row, and a row of
 * wrong-question counts with a progress bar. Each holder finds its views once, in its constructor,
 * from the inflated item view. The adapter can then set the public fields directly on every rebind
 * instead of searching the view tree again.
 */
package cn.net.talrirex.study.units.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.talrirex.study.R;

import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * The rows of the home page's block list, one holder for each kind of block.
 */
public class HomeHolder {

    /** An advertising block: its banner. */
    public static class AdvertisingViewHolder extends RecyclerView.ViewHolder {
        public BGABanner banner;

        public AdvertisingViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the item layout has no view with this id, so this
            // field is only usable with the matching row layout.
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /** The wrong-question block: consolidated (left) and pending (right) counts. */
    public static class WrongsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public NumberProgressBar npbConsolidate;
        public LinearLayout llWrongLeftConsolidate;
        public TextView tvLeftConsolidate;
        public TextView tvLeftConsolidateCount;
        public LinearLayout llWrongRightConsolidate;
        public TextView tvRightConsolidate;
        public TextView tvRightConsolidateCount;

        /**
         * The field types come from the generic return of findViewById. A layout whose view under
         * one of these ids has another type fails here with a ClassCastException.
         */
        public WrongsViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
            tvTitle = itemView.findViewById(R.id.tv_wrong_title);
            npbConsolidate = itemView.findViewById(R.id.npb_consolidate);
            llWrongLeftConsolidate = itemView.findViewById(R.id.ll_wrong_left_consolidate);
            tvLeftConsolidate = itemView.findViewById(R.id.tv_left_consolidate);
            tvLeftConsolidateCount = itemView.findViewById(R.id.tv_left_consolidate_count);
            llWrongRightConsolidate = itemView.findViewById(R.id.ll_wrong_right_consolidate);
            tvRightConsolidate = itemView.findViewById(R.id.tv_right_consolidate);
            tvRightConsolidateCount = itemView.findViewById(R.id.tv_right_consolidate_count);
        }
    }
}
