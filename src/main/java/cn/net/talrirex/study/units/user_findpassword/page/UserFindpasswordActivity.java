/*
 * Drives password recovery. doBusiness asks for the unit data, and onConstructUnitData fills the
 * title, hints and button texts from it. The click handler validates the fields before post sends
 * send_code or reset_password. Every reply, success or error, goes to answer, which starts the
 * resend count down, frees the resend button, or closes the screen. onDestroy stops the timer
 * before the bound views are released.
 */
package cn.net.talrirex.study.units.user_findpassword.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.pdu.widget.Alert;
import cn.net.talrirex.study.ui.base.BaseActivity;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.widgets.StateButton;
import cn.net.talrirex.study.widgets.edittext.MaterialEditText;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Finds the password: a code is sent to the phone, then the code and a new password set it.
 */
public class UserFindpasswordActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView; every field is null again after unbind in onDestroy.
     */
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.phone_clear)
    Button phoneClear;
    @BindView(R.id.et_authcode)
    MaterialEditText etAuthcode;
    @BindView(R.id.authcode_clear)
    Button authcodeClear;
    @BindView(R.id.btn_resend)
    StateButton btnResend;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;
    @BindView(R.id.password_clear)
    Button passwordClear;
    @BindView(R.id.loging)
    StateButton loging;

    private Unbinder unbinder;
    /**
     * Null until the page data arrives; the timer puts it back on the button when the wait is
     * over.
     */
    private String resendText;
    /** Keeps resend disabled for a minute after a code was sent, showing the seconds left. */
    private final CountDownTimer countDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long left) {
            // Rounds the milliseconds left up to whole seconds: 59001 ms gives (59001 + 999) /
            // 1000 = 60, shown as "60s", and 1000 ms gives 1.
            btnResend.setText((left + 999) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnResend.setText(resendText);
            // The resend button is enabled again only here or after a failed send.
            btnResend.setEnabled(true);
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_user_findpassword;
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Must run before the styling below, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.black1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(28, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
        JSONObject data = JsonUtil.toJSONObject(json);
        tvTopbarTitle.setText(JsonUtil.getJsonData(data, "data.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "data.topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        JSONObject main = JsonUtil.toJSONObject(JsonUtil.getJsonData(data, "data.pages.main"));
        tvTitle.setText(JsonUtil.getJsonData(main, "title"));
        // The hints are also the messages for an empty field.
        etPhone.setHint(JsonUtil.getJsonData(main, "hint_phone"));
        etAuthcode.setHint(JsonUtil.getJsonData(main, "hint_authcode"));
        etPassword.setHint(JsonUtil.getJsonData(main, "hint_password"));
        // Kept so that onFinish can restore the label after the count down.
        resendText = JsonUtil.getJsonData(main, "btn_resend");
        btnResend.setText(resendText);
        loging.setText(JsonUtil.getJsonData(main, "btn_submit"));
    }

    @Override
    public void reload(String unitKey) {
    }

    @OnClick({R.id.ll_topbar_Left, R.id.phone_clear, R.id.authcode_clear, R.id.btn_resend, R.id.password_clear, R.id.loging})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.authcode_clear:
                etAuthcode.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;
            case R.id.btn_resend:
                // Without a phone number nothing is sent, and the phone hint is shown instead.
                if (isEmpty(etPhone)) {
                    break;
                }
                // Disabled before the request so repeated taps cannot send again while it is
                // pending.
                btnResend.setEnabled(false);
                JSONObject code = new JSONObject();
                code.put("mobile", etPhone.getText().toString());
                post("send_code", code, true);
                break;
            case R.id.loging:
                // Short-circuit order means only the first empty field's hint is shown: with a
                // phone but no code, only the code hint appears.
                if (isEmpty(etPhone) || isEmpty(etAuthcode) || isEmpty(etPassword)) {
                    break;
                }
                JSONObject reset = new JSONObject();
                reset.put("mobile", etPhone.getText().toString());
                reset.put("code", etAuthcode.getText().toString());
                reset.put("password", etPassword.getText().toString());
                post("reset_password", reset, false);
                break;
        }
    }

    /** True, with the field's hint shown, when the field is empty. */
    private boolean isEmpty(EditText field) {
        // length counts any characters, so a field of spaces counts as filled.
        if (field.length() > 0) {
            return false;
        }
        Alert.open(field.getHint().toString());
        return true;
    }

    /**
     * Asks the server and shows its answer {"rt": {"s", "d": {"msg"}}}. A sent code starts the
     * count down, a failed send frees resend again; a set password closes the screen.
     */
    private void post(String action, JSONObject request, final boolean resend) {
        new Api(unit.unitKey, action, request.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String json, boolean isServer) {
                JSONObject answer = JsonUtil.toJSONObject(json);
                // Success needs rt.s to be exactly the text "true"; a missing or any other value
                // counts as failure, and rt.d.msg is shown either way.
                answer("true".equals(JsonUtil.getJsonData(answer, "rt.s")), JsonUtil.getJsonData(answer, "rt.d.msg"), resend);
            }

            @Override
            public void onError(String error) {
                // A transport error is treated as a failure, with the error text as the message.
                answer(false, error, resend);
            }
        }, this).request();
    }

    private void answer(boolean success, String msg, boolean resend) {
        Alert.open(msg);
        // After destruction the bound fields have been cleared by unbind, so the button and finish
        // are left alone; the message is still shown first.
        if (isDestroyed()) {
            return;
        }
        // With resend set, success starts the 60 s wait and failure frees the button; without it,
        // only success closes the screen, and a failed reset stays open.
        if (resend && success) {
            countDown.start();
        } else if (resend) {
            btnResend.setEnabled(true);
        } else if (success) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before unbind so no pending tick or finish touches btnResend after it is
        // cleared.
        countDown.cancel();
        unbinder.unbind();
        super.onDestroy();
    }
}
