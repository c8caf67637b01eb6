/*
 * Binds a news item to a text row. The picture rows build on it: they pass their own layout to the
 * protected constructor and extend setData.
 */
package cn.net.talrirex.study.units.user_news.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.units.user_news.model.UserNewsBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/** A news row of text only: the title, then source and time. */
public class UserNewsNoPicViewHolder extends BaseViewHolder<UserNewsBean> {
    private final TextView tvTitle;
    private final TextView tvInfo;

    public UserNewsNoPicViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_user_news_no_pic);
    }

    /** For the picture rows, whose layouts hold the same texts. */
    protected UserNewsNoPicViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        // Styling is done once per holder here, because a holder is reused for many items and
        // setData only changes the texts.
        itemView.setBackgroundColor(Style.white1);
        tvTitle = $(R.id.tv_title);
        tvInfo = $(R.id.tv_info);
        tvTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvTitle.setTextColor(Style.black1);
        tvInfo.setTextSize(SkbApp.style.fontsize(24, false));
        tvInfo.setTextColor(Style.gray2);
    }

    @Override
    public void setData(UserNewsBean data) {
        tvTitle.setText(data.title);
        // Source and time are joined by two spaces: source "Daily" and time "10:00" show "Daily
        // 10:00". A null field prints as "null".
        tvInfo.setText(data.source + "  " + data.time);
    }
}
