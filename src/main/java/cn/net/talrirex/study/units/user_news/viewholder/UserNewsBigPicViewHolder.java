/*
 * Extends the text-only row with a picture. The protected constructor lets
 * UserNewsSmallPicViewHolder reuse this code with its own layout. setData fills the texts through
 * the parent first, then has Glide load the item's img into iv_pic.
 */
package cn.net.talrirex.study.units.user_news.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.units.user_news.model.UserNewsBean;

import com.bumptech.glide.Glide;

/** A news row with a picture across it under the title. */
public class UserNewsBigPicViewHolder extends UserNewsNoPicViewHolder {
    private final ImageView ivPic;

    public UserNewsBigPicViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_user_news_big_pic);
    }

    protected UserNewsBigPicViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        ivPic = $(R.id.iv_pic);
    }

    @Override
    public void setData(UserNewsBean data) {
        super.setData(data);
        Glide.with(itemView.getContext()).load(data.img).into(ivPic);
    }
}
