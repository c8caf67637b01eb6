/*
 * Binds the home page's block list to a RecyclerView: each entry's type picks one of two row
 * kinds, and its key picks what the row shows. Rows of type "wrong" get the object stored under
 * their key in blocks_config, which setKey parses. Every other type is bound as advertising and
 * receives the key itself. If rows bind before setKey has run, wrong blocks receive a null config.
 */
package cn.net.talrirex.study.units.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.units.home.blocks.Advertising;
import cn.net.talrirex.study.units.home.blocks.Wrong;
import cn.net.talrirex.study.units.home.viewholder.HomeHolder;
import cn.net.talrirex.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The home page's blocks: one row for each entry {key, type} of the block list, "wrong" or
 * "advertising", configured by the page data's blocks_config.<key>.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ADVERTISING = 0;
    private static final int WRONG = 1;
    private final Activity activity;
    private final JSONArray blockArray;
    private JSONObject blockConfig;

    public HomeAdapter(Activity activity, JSONArray blockArray) {
        this.activity = activity;
        this.blockArray = blockArray;
    }

    /**
     * blockConfig: the JSON text of the page data's blocks_config. The blocks need neither the
     * unit key nor the list.
     */
    public void setKey(String unitKey, String blockConfig, RecyclerView recyclerView) {
        this.blockConfig = JsonUtil.toJSONObject(blockConfig);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "wrong", including a missing one, falls back to the advertising row.
        return "wrong".equals(blockArray.getJSONObject(position).getString("type")) ? WRONG : ADVERTISING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == WRONG) {
            return new HomeHolder.WrongsViewHolder(inflater.inflate(R.layout.item_home_wrong, parent, false));
        }
        return new HomeHolder.AdvertisingViewHolder(inflater.inflate(R.layout.item_home_advertising, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String key = blockArray.getJSONObject(position).getString("key");
        if (holder instanceof HomeHolder.WrongsViewHolder) {
            // A null blockConfig, e.g. before setKey, or a key that is absent from it, passes
            // Wrong a null config.
            JSONObject config = blockConfig == null ? null : blockConfig.getJSONObject(key);
            Wrong.setUI((HomeHolder.WrongsViewHolder) holder, activity, config);
        } else {
            Advertising.setUI((HomeHolder.AdvertisingViewHolder) holder, activity, key);
        }
    }

    @Override
    public int getItemCount() {
        // A null block array gives an empty list instead of failing.
        return blockArray == null ? 0 : blockArray.size();
    }
}
