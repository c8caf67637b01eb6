/*
 * Builds and runs the order page for one product from the server's page data. initView binds the
 * views and sets up a list adapter that sorts rows into blank lines, the coupon row and plain
 * rows. doBusiness calls constructUnitData, whose answer lands in onConstructUnitData; that method
 * fills no, mode, price, coupons and couponRow, then every section of the page. After that, taps
 * change the shared state: onItemDisc sets coupon and redraws the coupon row and price,
 * onViewClicked sets payWay or runs the address command, and pay posts no, payWay and the coupon.
 * Taps need that data in place, since coupons, couponRow and addressCmd are only set when the data
 * arrives.
 */
package cn.net.talrirex.study.units.user_transaction.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.pdu.widget.Alert;
import cn.net.talrirex.study.ui.base.BaseActivity;
import cn.net.talrirex.study.units.user_transaction.model.UserTransactionAreaBean;
import cn.net.talrirex.study.units.user_transaction.viewholder.BlankLine2ViewHolder;
import cn.net.talrirex.study.units.user_transaction.viewholder.UserTransactionViewHolder;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.DensityUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.widgets.MyDividLine;
import cn.net.talrirex.study.widgets.edittext.MaterialEditText;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The order page of one product (constructParam {"no"}), built from the server's page data: its
 * rows, a coupon of the user's that fits, the delivery address where the product is sent, the
 * payment way, the price and pay.
 */
public class UserTransactionActivity extends BaseActivity implements UserTransactionViewHolder.OnItemCouponListener {
    /**
     * The adapter's view types, as returned by getViewType: BLANK for String rows, COUPON for the
     * bean whose type is "coupon", ROW for every other bean.
     */
    private static final int ROW = 0;
    private static final int BLANK = 1;
    private static final int COUPON = 2;

    // Set by UserTransactionActivity_ViewBinding.
    ImageView ivTopbarLeft;
    TextView tvTopbarTitle;
    View topbarUnderline;
    TextView tvTransactionTitle;
    EasyRecyclerView ervTransaction;
    LinearLayout llAreaTransaction;
    LinearLayout llChongzhi;
    TextView tvAddressLabel;
    TextView tvUserNamePhone;
    MyDividLine ivDashed;
    TextView tvUserAddress;
    ImageView ivAddressBack;
    TextView tvPaymentTitle;
    TextView tvAmountUnit;
    MaterialEditText etAmountDefault;
    TextView tvAmountDefault;
    TextView tvPaymentLabel;
    TextView tvWx;
    ImageView ivWxRight;
    TextView tvAlipay;
    ImageView ivAlipayRight;
    LinearLayout llAreaAddress;
    LinearLayout llView;
    TextView tvPriceLabel;
    TextView tvPrice;
    TextView tvCouponValue;
    TextView tvPay;
    LinearLayout activityUserTranscation;
    LinearLayout llAreaPaymentOap;
    LinearLayout llWx;
    LinearLayout llAlipay;
    ImageView ivWxLeft;
    ImageView ivAlipayLeft;
    TextView tvExplainTitle;
    TextView tvExplainContent;
    LinearLayout llAreaExplain;

    /**
     * Holds mixed rows: a UserTransactionAreaBean for each JSON object of the server's rows, and
     * any other value as it came, which is drawn as a blank line.
     */
    private RecyclerArrayAdapter<Object> adapter;
    /**
     * The product number from the page data; fitCoupons uses it to pick coupons, and pay sends it
     * back.
     */
    private String no;
    /** "product" (money) or "integral" (points). */
    private String mode;
    /**
     * In "integral" mode this is points, shown unchanged; otherwise it is money, and the chosen
     * coupon's money is taken off it.
     */
    private int price;
    /**
     * Starts as "wx", and onViewClicked only ever sets "wx" or "alipay"; showPayWay treats any
     * value other than "wx" as alipay, and pay sends it as pay_way.
     */
    private String payWay = "wx";
    /**
     * Set in onConstructUnitData before the rows are built; its order is the order of the coupon
     * dialog's items.
     */
    private List<JSONObject> coupons;
    /**
     * The chosen coupon, or null for none; it stays null until an item is picked in the dialog.
     */
    private JSONObject coupon;
    /**
     * The last row whose type is "coupon"; onItemDisc writes its money text and colour.
     */
    private UserTransactionAreaBean couponRow;
    /**
     * The address's cmd_click object, run when the address area is tapped; it stays null when the
     * data has no address.
     */
    private JSONObject addressCmd;

    /** The user's coupons (p.user.coupon) whose products hold no. */
    public static List<JSONObject> fitCoupons(String no) {
        List<JSONObject> fit = new ArrayList<>();
        JSONArray all = Pdu.dp.getJsonArray("p.user.coupon");
        // A missing coupon list ends the loop at once, so the result is then empty. Otherwise a
        // coupon fits when its products array holds no, e.g. products ["c1001","c1005"] fits no
        // "c1001".
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.getJSONObject(i).getJSONArray("products").contains(no)) {
                fit.add(all.getJSONObject(i));
            }
        }
        return fit;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_transaction;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        // Both icons are tinted gray; the arrow is then turned half a turn.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr("{icon.back}"), Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr("{icon.arrow}"), Style.gray2, ivAddressBack);
        ivAddressBack.setRotation(180);
        icon("wx", ivWxLeft);
        icon("alipay", ivAlipayLeft);
        tvTransactionTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvTransactionTitle.setTextColor(Style.black1);
        tvPrice.setTextColor(Style.red1);
        tvCouponValue.setTextColor(Style.gray2);
        tvExplainContent.setTextColor(Style.gray2);
        tvPay.setTextColor(Style.white1);
        tvPay.setBackgroundColor(Style.themeA1);
        ervTransaction.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerArrayAdapter<Object>(this) {
            @Override
            public int getViewType(int position) {
                // Any row that is not a String is cast to the bean, which holds because
                // onConstructUnitData turns each JSON object row into one.
                Object row = getItem(position);
                return row instanceof String ? BLANK : "coupon".equals(((UserTransactionAreaBean) row).type) ? COUPON : ROW;
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == BLANK) {
                    return new BlankLine2ViewHolder(parent);
                }
                // mode is passed to every holder, so a row built before the data arrives would get
                // null; the adapter is empty until then.
                UserTransactionViewHolder holder = new UserTransactionViewHolder(parent, mode);
                // Every row's amount takes taps; only the coupon row's choose a coupon.
                holder.setOnItemCouponListener(viewType == COUPON ? UserTransactionActivity.this : disc -> { });
                return holder;
            }
        };
        ervTransaction.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        // The page data comes back asynchronously through onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void reload(String unitKey) {
    }

    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
        // toJSONObject gives null for text that does not parse. getJsonData then returns "" for a
        // null object, so the alert opens with empty text and the page closes.
        JSONObject answer = JsonUtil.toJSONObject(json);
        JSONObject data = answer == null ? null : answer.getJSONObject("data");
        if (data == null) {
            // The server turned the order down ({"rt": {"s": false, "d": {"msg"}}}).
            Alert.open(JsonUtil.getJsonData(answer, "rt.d.msg"));
            finish();
            return;
        }
        no = data.getString("no");
        mode = data.getString("mode");
        price = data.getIntValue("price");
        // Computed before the rows, because the coupon row's canCoupon depends on it.
        coupons = fitCoupons(no);
        tvTopbarTitle.setText(JsonUtil.getJsonData(data, "topbar.title"));
        tvTransactionTitle.setText(data.getString("title"));
        List<Object> rows = new ArrayList<>();
        int blanks = 0;
        for (Object row : data.getJSONArray("rows")) {
            if (row instanceof JSONObject) {
                UserTransactionAreaBean bean = ((JSONObject) row).toJavaObject(UserTransactionAreaBean.class);
                if ("coupon".equals(bean.type)) {
                    // False when no coupon fits; onItemDisc then also ignores the row's tap.
                    bean.canCoupon = !coupons.isEmpty();
                    couponRow = bean;
                }
                row = bean;
            } else {
                // Non-object rows are added unchanged and counted as blank lines for the height
                // below.
                blanks++;
            }
            rows.add(row);
        }
        adapter.addAll(rows);
        // In the page's scroll the list takes no height of its own: it gets that of its rows (as
        // high as item_user_transaction and view_blank_dashed).
        ervTransaction.setMinimumHeight(DensityUtil.dp2px(this, 44 * (rows.size() - blanks) + 12 * blanks));

        JSONObject address = data.getJSONObject("address");
        // Without an address the area is gone, so its tap, the only user of addressCmd, cannot
        // happen.
        llAreaAddress.setVisibility(address == null ? View.GONE : View.VISIBLE);
        if (address != null) {
            tvAddressLabel.setText(address.getString("label"));
            tvUserNamePhone.setText(address.getString("name_phone"));
            tvUserAddress.setText(address.getString("address"));
            addressCmd = address.getJSONObject("cmd_click");
        }
        // Points need no payment way.
        llAreaPaymentOap.setVisibility("integral".equals(mode) ? View.GONE : View.VISIBLE);
        tvPaymentTitle.setText(JsonUtil.getJsonData(data, "payment.title"));
        tvPaymentLabel.setText(JsonUtil.getJsonData(data, "payment.label"));
        tvWx.setText(JsonUtil.getJsonData(data, "payment.wx"));
        tvAlipay.setText(JsonUtil.getJsonData(data, "payment.alipay"));
        tvExplainTitle.setText(JsonUtil.getJsonData(data, "explain.title"));
        tvExplainContent.setText(JsonUtil.getJsonData(data, "explain.content"));
        tvPriceLabel.setText(data.getString("price_label"));
        tvPay.setText(data.getString("btn_pay"));
        // Draws the start state: wx checked and the full price, since no coupon is chosen yet.
        showPayWay();
        showPrice();
    }

    private int couponMoney() {
        // fastjson's getIntValue gives 0 when "money" is missing.
        return coupon == null ? 0 : coupon.getIntValue("money");
    }

    private void showPrice() {
        // Example: price 199 with a coupon of money 30 shows "￥169", while integral mode with
        // price 500 shows "500积分" and ignores any coupon.
        tvPrice.setText("integral".equals(mode) ? price + "积分" : "￥" + (price - couponMoney()));
        tvCouponValue.setText(coupon == null ? "" : "已优惠￥" + couponMoney());
    }

    /**
     * Loads the style's named icon into the view through Glide.
     */
    private void icon(String name, ImageView imageView) {
        Glide.with(this).load(SkbApp.style.icon(name)).into(imageView);
    }

    private void showPayWay() {
        // The two right-hand icons always show opposite states, so exactly one way looks checked.
        icon("wx".equals(payWay) ? "checked" : "unchecked", ivWxRight);
        icon("wx".equals(payWay) ? "unchecked" : "checked", ivAlipayRight);
    }

    /** The coupon row's tap: choose one of the fitting coupons, or none. */
    @Override
    public void onItemDisc(String disc) {
        // With no fitting coupon the tap opens no dialog.
        if (coupons.isEmpty()) {
            return;
        }
        // One item more than there are coupons: the last one, at index coupons.size(), means no
        // coupon. With two coupons, items 0 and 1 pick them and item 2 clears the choice.
        String[] labels = new String[coupons.size() + 1];
        for (int i = 0; i < coupons.size(); i++) {
            labels[i] = coupons.get(i).getString("label");
        }
        labels[coupons.size()] = "不使用优惠券";
        new AlertDialog.Builder(this).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                coupon = which < coupons.size() ? coupons.get(which) : null;
                // The row then reads, e.g., "-￥30" in the style's red; clearing sets an empty text
                // and null colour, and the refresh redraws the row from these fields.
                couponRow.couponMoney = coupon == null ? "" : "-￥" + couponMoney();
                couponRow.color = coupon == null ? null : "{color.red1}";
                adapter.notifyDataSetChanged();
                showPrice();
            }
        }).show();
    }

    @OnClick({R.id.ll_area_address, R.id.tv_pay, R.id.ll_wx, R.id.ll_alipay, R.id.ll_topbar_Left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.ll_wx:
            case R.id.ll_alipay:
                // Both payment rows share this case; the tapped view's id picks the way.
                payWay = view.getId() == R.id.ll_wx ? "wx" : "alipay";
                showPayWay();
                break;
            case R.id.ll_area_address:
                // Runs the server-given command with its cmdType and param.
                Pdu.cmd.run(this, addressCmd.getString("cmdType"), addressCmd.getString("param"));
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    /** Asks the server to bill the order and shows its answer; the page closes once paid. */
    private void pay() {
        JSONObject post = new JSONObject();
        post.put("no", no);
        post.put("pay_way", payWay);
        // With no coupon, the coupon is null and coupon_money is 0.
        post.put("coupon", coupon == null ? null : coupon.getString("no"));
        post.put("coupon_money", couponMoney());
        // Posts the order to the unit's "pay" action; the answer or the error comes back through
        // the callback.
        new Api(unit.unitKey, "pay", post.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String json, boolean isServer) {
                JSONObject answer = JsonUtil.toJSONObject(json);
                Alert.open(JsonUtil.getJsonData(answer, "rt.d.msg"));
                // getJsonData writes a boolean true as "true", so both true and "true" close the
                // page; any other answer leaves it open after the alert.
                if ("true".equals(JsonUtil.getJsonData(answer, "rt.d.paid"))) {
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                // On failure the error text is shown and the page stays open.
                Alert.open(error);
            }
        }, this).request();
    }
}
