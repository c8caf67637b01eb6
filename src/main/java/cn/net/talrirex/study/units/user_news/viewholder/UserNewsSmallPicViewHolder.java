package cn.net.talrirex.study.units.user_news.viewholder;

import android.view.ViewGroup;

import cn.net.talrirex.study.R;

/** A news row with a small picture beside the title. */
public class UserNewsSmallPicViewHolder extends UserNewsBigPicViewHolder {

    public UserNewsSmallPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_news_small_pic);
    }
}
