/*
 * initView binds the views and applies fixed fonts, colours and icons. doBusiness then requests
 * the unit data, and onConstructUnitData fills every text from it, stores the identity no and the
 * buy and coupon commands, and builds one scrolling text page per tab. The click handler uses that
 * stored state. It toggles the purchase notes, runs the buy command with the no written into its
 * param, or runs the coupon command unchanged.
 */
package cn.net.talrirex.study.units.user_identity.page;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.ui.base.BaseActivity;
import cn.net.talrirex.study.units.user_transaction.page.UserTransactionActivity;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.widgets.ScrollableLayout;
import cn.net.talrirex.study.widgets.StateButton;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The shopping guide of a paid identity (membership): what it gives, tabs of texts about it, its
 * price with the purchase notes, and the way to buying it, all from the page data (u.user_identity).
 */
public class UserIdentityShoppingGuideActivity extends BaseActivity {
    // Set by UserIdentityShoppingGuideActivity_ViewBinding.
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    TextView tvTitle;
    TextView tvSubtitle;
    ImageView ivIcon1;
    TextView tvLabel1;
    ImageView ivIcon2;
    TextView tvLabel2;
    View blankLineTopline;
    View blankLine;
    View blankLineUnderline;
    LinearLayout llAreaInfo;
    SmartTabLayout stlLabel;
    ViewPager vpContent;
    ScrollableLayout slRoot;
    TextView tvBuyInfo;
    ImageView ivArrowT;
    LinearLayout llAreaBuyLeft;
    StateButton btnBuy;
    LinearLayout llAreaBuy;
    View areaBuyUnderline;
    RelativeLayout activityUserIdentity;
    LinearLayout llTags;
    TextView tvText1;
    TextView tvText2;
    LinearLayout llAreaBuyLeft2;
    ImageView ivPrompt;
    TextView tvPrompt;
    LinearLayout llPromptBg;
    LinearLayout llPrompt;
    View tv_subtitlev;
    LinearLayout llCoupons;
    TextView tvCouponsDesc;
    TextView tvGetCoupon;
    ImageView ivCoupons;

    /**
     * Set from the data; used to count fitting coupons and written into the buy command.
     */
    private String no;
    /**
     * The cmd_click objects of btn_buy and btn_get_coupon, each read for a cmdType and a param.
     */
    private JSONObject buyCmd;
    private JSONObject couponCmd;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_identity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        // The back icon is fixed here rather than taken from the page data.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr("{icon.back}"), Style.gray2, ivTopbarLeft);
        text(tvTitle, 36, Style.black1);
        text(tvSubtitle, 26, Style.gray1);
        text(tvText1, 22, Style.themeA1);
        text(tvText2, 22, Style.themeA1);
        text(tvLabel1, 26, Style.black1);
        text(tvLabel2, 26, Style.black1);
        text(tvCouponsDesc, 24, Style.gray1);
        text(tvGetCoupon, 24, Style.red1);
        text(tvBuyInfo, 28, Style.red1);
        text(tvPrompt, 24, Style.gray1);
        llPromptBg.setBackgroundColor(Style.gray5);
        loadIcon("{icon.arrow}", ivArrowT);
        loadIcon("{icon.prompt}", ivPrompt);
        loadIcon("{icon.coupon}", ivCoupons);
        // 90 degrees matches the hidden notes; the click handler turns it to 270 while they are
        // open.
        ivArrowT.setRotation(90);
    }

    /**
     * Applies one scaled font size and colour; also used for the tab page texts.
     */
    private void text(TextView textView, int size, int color) {
        textView.setTextSize(SkbApp.style.fontsize(size, false));
        textView.setTextColor(color);
    }

    private void loadIcon(String icon, ImageView imageView) {
        // Glide loads the resolved icon string into the view asynchronously, tied to this
        // activity's lifecycle.
        Glide.with(this).load(SkbApp.style.iconStr(icon)).into(imageView);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void reload(String unitKey) {
    }

    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
        // Every value below is read from the data object of the reply.
        JSONObject data = JsonUtil.toJSONObject(json).getJSONObject("data");
        no = data.getString("no");
        tvTopbarTitle.setText(JsonUtil.getJsonData(data, "topbar.title"));
        tvTitle.setText(data.getString("title"));
        tvSubtitle.setText(data.getString("subtitle"));
        // Only the first two tags are shown; fewer than two makes getString throw.
        JSONArray tags = data.getJSONArray("tags");
        tvText1.setText(tags.getString(0));
        tvText2.setText(tags.getString(1));
        // Likewise exactly two features are shown, each with its label and icon.
        JSONArray features = data.getJSONArray("features");
        tvLabel1.setText(features.getJSONObject(0).getString("label"));
        loadIcon(features.getJSONObject(0).getString("icon"), ivIcon1);
        tvLabel2.setText(features.getJSONObject(1).getString("label"));
        loadIcon(features.getJSONObject(1).getString("icon"), ivIcon2);
        // The count of the user's coupons that this identity can take stands for {n}.
        tvCouponsDesc.setText(data.getString("coupons_desc")
                .replace("{n}", String.valueOf(UserTransactionActivity.fitCoupons(no).size())));
        // Price and buy info are joined with two spaces: "99" and "per year" give "99  per year".
        tvBuyInfo.setText(data.getString("price") + "  " + data.getString("buy_info"));
        tvPrompt.setText(data.getString("prompt"));
        btnBuy.setText(JsonUtil.getJsonData(data, "btn_buy.text"));
        buyCmd = data.getJSONObject("btn_buy").getJSONObject("cmd_click");
        tvGetCoupon.setText(JsonUtil.getJsonData(data, "btn_get_coupon.text"));
        couponCmd = data.getJSONObject("btn_get_coupon").getJSONObject("cmd_click");

        // Final so the adapter below can read it; its size is the page count.
        final JSONArray tabs = data.getJSONArray("tabs");
        vpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // SmartTabLayout takes the tab titles from these labels.
                return tabs.getJSONObject(position).getString("label");
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A nested scroll of the page first scrolls the header of slRoot away.
                NestedScrollView page = new NestedScrollView(container.getContext());
                TextView tvText = new TextView(container.getContext());
                tvText.setText(tabs.getJSONObject(position).getString("text"));
                text(tvText, 26, Style.gray1);
                // Padding is in pixels, not dp, so its visual size varies with screen density.
                tvText.setPadding(32, 24, 32, 24);
                page.addView(tvText);
                // The page is added to the container and returned as the key, which
                // isViewFromObject compares by identity.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view the pager was given as the key.
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set so the tab strip can read the titles and page count.
        stlLabel.setViewPager(vpContent);
    }

    @OnClick({R.id.ll_topbar_Left, R.id.ll_area_buy_left, R.id.btn_buy, R.id.tv_get_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.ll_area_buy_left:
                // The purchase notes open above the buy area; the arrow points the way they go.
                boolean open = llPrompt.getVisibility() != View.VISIBLE;
                // The toggle reads the current visibility, so each tap flips the notes between
                // shown and gone.
                llPrompt.setVisibility(open ? View.VISIBLE : View.GONE);
                ivArrowT.setRotation(open ? 270 : 90);
                break;
            case R.id.btn_buy:
                // The identity no is written into options.constructParam.no of the buy param
                // before the command runs.
                Pdu.cmd.run(this, buyCmd.getString("cmdType"),
                        Pdu.dp.updateNode(buyCmd.getString("param"), "options.constructParam.no", no));
                break;
            case R.id.tv_get_coupon:
                // The coupon param is passed unchanged.
                Pdu.cmd.run(this, couponCmd.getString("cmdType"), couponCmd.getString("param"));
                break;
        }
    }
}
