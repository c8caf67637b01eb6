/*
 * Feeds UserNewsBean items to an EasyRecyclerView list and picks one of three row layouts for each
 * item. getViewType maps an item's illustration text to a type constant, and OnCreateViewHolder
 * turns that constant into the matching view holder. A new layout therefore needs a matching case
 * in both switches.
 */
package cn.net.talrirex.study.units.user_news.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.talrirex.study.units.user_news.model.UserNewsBean;
import cn.net.talrirex.study.units.user_news.viewholder.UserNewsBigPicViewHolder;
import cn.net.talrirex.study.units.user_news.viewholder.UserNewsNoPicViewHolder;
import cn.net.talrirex.study.units.user_news.viewholder.UserNewsSmallPicViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class UserNewsAdapter extends RecyclerArrayAdapter<UserNewsBean> {
    /**
     * getViewType never returns this value, and OnCreateViewHolder rejects it like any other
     * unlisted type.
     */
    public static final int TYPE_INVALID = 0;
    public static final int TYPE_NO_PIC = 1;
    public static final int TYPE_BIG_PIC = 2;
    public static final int TYPE_SMALL_PIC = 3;

    public UserNewsAdapter(Context context) {
        super(context);
    }

    /**
     * 根据条目的配图方式(no/big/small)返回对应的视图类型
     */
    @Override
    public int getViewType(int position) {
        // String.valueOf turns a null illustration into the text "null", so the switch below does
        // not throw and falls to default. For example, null gives TYPE_NO_PIC and "big" gives
        // TYPE_BIG_PIC.
        UserNewsBean bean = getItem(position);

        // A missing or unknown illustration shows as a row without a picture.
        switch (String.valueOf(bean.illustration)) {
            case "big":
                return TYPE_BIG_PIC;

            case "small":
                return TYPE_SMALL_PIC;

            case "no":
                return TYPE_NO_PIC;

            default:
                return TYPE_NO_PIC;
        }
    }

    /**
     * Each holder is built against parent, the list it will sit in. The type comes from
     * getViewType for the same position.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NO_PIC:
                return new UserNewsNoPicViewHolder(parent);

            case TYPE_BIG_PIC:
                return new UserNewsBigPicViewHolder(parent);

            case TYPE_SMALL_PIC:
                return new UserNewsSmallPicViewHolder(parent);

            default:
                // getViewType never returns TYPE_INVALID, so only a caller's own type ends up here.
                throw new InvalidParameterException();
        }
    }
}
