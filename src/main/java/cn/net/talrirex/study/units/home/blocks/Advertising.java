package cn.net.talrirex.study.units.home.blocks;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.talrirex.study.model.ADBannerBean;
import cn.net.talrirex.study.units.home.viewholder.HomeHolder;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * An advertising block: the images of p.advertising.<key> for the user's subject group, in a
 * banner as high as the config's width:height gives for the screen's width.
 */
public class Advertising {
    /** The banner shown now; HomeFragment pauses it while hidden. */
    public static BGABanner banner;
    /** The banner of the last bind: paused when another takes its place. */
    public static BGABanner oldBanner;

    public static void setUI(HomeHolder.AdvertisingViewHolder holder, final Context context, String key) {
        JSONObject adJson = Pdu.dp.getJsonObject("p.advertising." + key);
        String sgKey = Pdu.dp.get("p.user.setting.subjectgroup");
        final List<ADBannerBean> datas = new ArrayList<>();
        final List<String> urls = new ArrayList<>();
        if (adJson != null) {
            for (ADBannerBean bean : adJson.getJSONArray("datas").toJavaList(ADBannerBean.class)) {
                if (sgKey.equals(bean.sg_key)) {
                    datas.add(bean);
                    urls.add(bean.img);
                }
            }
        }
        // With no image for the subject group the block is hidden.
        CommonUtil.setRvVisibility(!datas.isEmpty(), holder.itemView);
        if (datas.isEmpty()) {
            return;
        }
        JSONObject config = adJson.getJSONObject("config");
        ViewGroup.LayoutParams params = holder.banner.getLayoutParams();
        params.height = context.getResources().getDisplayMetrics().widthPixels
                * config.getIntValue("height") / config.getIntValue("width");
        holder.banner.setLayoutParams(params);

        if (oldBanner != null && oldBanner != holder.banner) {
            oldBanner.pause();
        }
        banner = oldBanner = holder.banner;
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(context).load(model).into(itemView);
            }
        });
        banner.setAutoPlayAble(urls.size() > 1);
        banner.setData(urls, null);
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                ADBannerBean.ClickBean click = datas.get(position).click;
                if (click != null) {
                    Pdu.cmd.run(context, click.cmdType,
                            CommonUtil.genClickEventJson(click.param.unitKey, click.param.options, click.param.action));
                }
            }
        });
    }
}
