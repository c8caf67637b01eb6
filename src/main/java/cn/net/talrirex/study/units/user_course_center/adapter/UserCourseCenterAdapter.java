/*
 * Shows courses in a RecyclerView, one styled row per CourseBean. The adapter keeps its own copy
 * of the list, filled by the constructor and replaced by setData, which also redraws the rows.
 * onCreateViewHolder inflates a row whose views ListViewHolder binds. onBindViewHolder applies
 * colours, sizes and background through bindView, then sets the name, image, summary, status text,
 * buyer count and live label; for status 1 it also sets the coupon and express tags. Tapping a row
 * reports the view and its position to the listener given to setOnItemClickListener.
 */
package cn.net.talrirex.study.units.user_course_center.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.CourseBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.utils.DrawableUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UserCourseCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers' items are copied in, so later changes to their list reach the rows only through
     * setData.
     */
    private List<CourseBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * The last holder bound; each onBindViewHolder call overwrites it.
     */
    private ListViewHolder holder;

    public UserCourseCenterAdapter(Context context, List<CourseBean> list) {
        // The given list must not be null, since addAll dereferences it.
        this.list.addAll(list);
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * RecyclerView中需要一个自定义的ViewHolder来提升效率，同时ListView稍微要求不高可以用系统自己的viewhodler
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_line)
        View iconLine;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_live_status)
        TextView tvLiveStatus;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.iv_coupon)
        ImageView ivCoupon;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.iv_express)
        ImageView ivExpress;
        @BindView(R.id.tv_express)
        TextView tvExpress;
        @BindView(R.id.ll_tags)
        LinearLayout llTags;
        @BindView(R.id.tv_buys)
        TextView tvBuys;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_item_user_course_center)
        LinearLayout llItemUserCourseCenter;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches row views itself.
        View view = mLayoutInflater.inflate(R.layout.item_user_course_center, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds no other holder type, so this cast holds.
        this.holder = (ListViewHolder) holder;
        // Styling is applied on every bind, before the content is set.
        bindView(this.holder);
        // A position beyond the list leaves the row with only its styling.
        if (list != null && list.size() > position) {
            final CourseBean courseBean = list.get(position);
            //图标
            this.holder.title.setText(courseBean.name);
            Glide.with(SkbApp.getmContext()).load(courseBean.img).into(this.holder.ivPic);
            //介绍
            this.holder.tvIntro.setText(courseBean.summary);
            // The intro line is collapsed when the summary gives empty text, and shown again
            // otherwise, so a recycled row takes the right state.
            if (this.holder.tvIntro.getText().toString().equals("")) {
                this.holder.tvIntro.setVisibility(View.GONE);
            } else {
                this.holder.tvIntro.setVisibility(View.VISIBLE);
            }
            //价格
            this.holder.tvPrice.setText(courseBean.statusText);
            //购买人数
            if (courseBean.particNum == null) {
                // Without a count the bare label is set, so a recycled holder drops the last row's.
                this.holder.tvBuys.setText(courseBean.participantsLabel);
            } else {
                // Each "-" in the label is replaced by the count: a label "-x" with particNum "5"
                // gives "5x".
                this.holder.tvBuys.setText(courseBean.participantsLabel.replace("-", courseBean.particNum));
            }
            //直播状态
            if (courseBean.isLive) {
                this.holder.tvLiveStatus.setVisibility(View.VISIBLE);
                this.holder.tvLiveStatus.setText(courseBean.liveLabel);
            } else {
                // INVISIBLE rather than GONE keeps the live label's space, so the row layout is
                // the same with or without it.
                this.holder.tvLiveStatus.setVisibility(View.INVISIBLE);
            }
            // Only status 1 shows the tag row; other statuses hide it but keep its space.
            if (courseBean.status == 1) {
                this.holder.llTags.setVisibility(View.VISIBLE);
                //优惠券展示
                if (courseBean.coupon) {
                    this.holder.ivCoupon.setVisibility(View.VISIBLE);
                    this.holder.tvCoupon.setVisibility(View.VISIBLE);
                    Glide.with(SkbApp.getmContext()).load(courseBean.couponIcon).into(this.holder.ivCoupon);
                    this.holder.tvCoupon.setText(courseBean.couponLabel);
                } else {
                    this.holder.ivCoupon.setVisibility(View.GONE);
                    this.holder.tvCoupon.setVisibility(View.GONE);
                }
                //送货上门
                if (courseBean.express) {
                    this.holder.ivExpress.setVisibility(View.VISIBLE);
                    this.holder.tvExpress.setVisibility(View.VISIBLE);
                    Glide.with(SkbApp.getmContext()).load(courseBean.expressIcon).into(this.holder.ivExpress);
                    this.holder.tvExpress.setText(courseBean.expressLabel);
                } else {
                    this.holder.ivExpress.setVisibility(View.GONE);
                    this.holder.tvExpress.setVisibility(View.GONE);
                }
            } else {
                this.holder.llTags.setVisibility(View.INVISIBLE);
            }
            //item点击
            this.holder.llItemUserCourseCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    mItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Applies fixed colours, text sizes and a background drawable from Style and
     * SkbApp.style.fontsize; the values are the same for every row and do not depend on the bean.
     */
    private void bindView(ListViewHolder holder) {
        Drawable drawable = DrawableUtil.generateDrawable(Style.white1, 20.0F);
        holder.llItemUserCourseCenter.setBackground(drawable);
        holder.iconLine.setBackgroundColor(Style.themeA1);
        //课程名
        holder.title.setTextColor(Style.black1);
        holder.title.setTextSize(SkbApp.style.fontsize(30, false));
        //直播
        holder.tvLiveStatus.setTextColor(Style.red1);
        holder.tvLiveStatus.setTextSize(SkbApp.style.fontsize(28, false));
        //介绍
        holder.tvIntro.setTextColor(Style.gray1);
        holder.tvIntro.setTextSize(SkbApp.style.fontsize(24, false));
        //价格
        holder.tvPrice.setTextColor(Style.themeA1);
        holder.tvPrice.setTextSize(SkbApp.style.fontsize(30, false));
        holder.tvCoupon.setTextColor(Style.gray2);
        holder.tvCoupon.setTextSize(SkbApp.style.fontsize(22, false));
        holder.tvExpress.setTextColor(Style.gray2);
        holder.tvExpress.setTextSize(SkbApp.style.fontsize(22, false));
        //购买人数
        holder.tvBuys.setTextColor(Style.gray2);
        holder.tvBuys.setTextSize(SkbApp.style.fontsize(22, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents in place and redraws all rows through notifyDataSetChanged; the
     * argument must not be null.
     */
    public void setData(List<CourseBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
