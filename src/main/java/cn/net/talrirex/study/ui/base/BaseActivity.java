package cn.net.talrirex.study.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.pdu.widget.Alert;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.talrirex.study.utils.LogUtil;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * A unit's page: the unit comes in the extra "unit"; the page is built by initData, bindLayout,
 * initView and doBusiness, in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
    public BaseUnit unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unit = getIntent().getParcelableExtra("unit");
        initData(savedInstanceState);
        View contentView = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(contentView);
        initView(getIntent().getExtras(), contentView);
        doBusiness();
    }

    public abstract int bindLayout();

    public abstract void initView(Bundle bundle, View view);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void doBusiness();

    public abstract void onConstructUnitData(String json, boolean isServer, String tid);

    public abstract void reload(String unitKey);

    public void constructUnitData() {
        constructUnitData(unit, unit.construct, this, new ApiCallBack() {
            @Override
            public void onResponse(String json, boolean isServer) {
                onConstructUnitData(json, isServer, unit.unitKey);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * A "Server" construct asks the server and keeps the answer in the pool at u.<unitKey>; any
     * other hands on what the pool holds there. done gets the page data and whether it came from
     * the server.
     */
    static void constructUnitData(final BaseUnit unit, String construct, Context context, final ApiCallBack done) {
        if (!"Server".equals(construct)) {
            done.onResponse(Pdu.dp.get("u." + unit.unitKey), false);
            return;
        }
        new Api(unit.unitKey, "construct", unit.constructParam, new ApiCallBack() {
            @Override
            public void onResponse(String json, boolean isServer) {
                Pdu.dp.set("u." + unit.unitKey, JSON.parse(json, Feature.OrderedField));
                done.onResponse(json, true);
            }

            @Override
            public void onError(String error) {
                LogUtil.e(error);
                Alert.open(error);
                done.onError(error);
            }
        }, context).request();
    }

    /**
     * Runs once the command that the unit's constructParam carries under "passivecmd", then
     * forgets it.
     */
    public void passivecmd() {
        JSONObject param = unit == null ? null : JsonUtil.toJSONObject(unit.constructParam);
        JSONObject cmd = param == null ? null : param.getJSONObject("passivecmd");
        if (cmd == null) {
            return;
        }
        param.remove("passivecmd");
        unit.constructParam = param.toJSONString();
        Pdu.cmd.run(this, cmd.getString("cmdType"), cmd.getString("param"));
    }
}
