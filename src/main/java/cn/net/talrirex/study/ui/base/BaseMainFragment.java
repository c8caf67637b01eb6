package cn.net.talrirex.study.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.liantigou.pdu.api.ApiCallBack;

/**
 * A "main" unit's page, shown in MainPage; its unit comes in the argument "unit".
 */
public abstract class BaseMainFragment extends Fragment {
    public static final String LOCAL = "Local";
    public MainPage activity;
    public BaseUnit baseUnit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainPage) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUnit = getArguments().getParcelable("unit");
    }

    public void constructUnitData() {
        constructUnitData(baseUnit.construct);
    }

    /** With LOCAL, hands on what the pool holds for the unit instead of asking the server. */
    public void constructUnitData(String construct) {
        BaseActivity.constructUnitData(baseUnit, construct, activity, new ApiCallBack() {
            @Override
            public void onResponse(String json, boolean isServer) {
                if (isAdded()) {
                    onConstructUnitData(json, isServer, baseUnit.unitKey);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public abstract void onConstructUnitData(String json, boolean isServer, String tid);

    /** Called by MainPage when the unit of this shown page is opened again. */
    public abstract void reload(String unitKey);
}
