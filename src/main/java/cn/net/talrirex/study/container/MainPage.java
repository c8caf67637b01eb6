/*
 * Builds one equal-width text tab for each entry of c.main.tabs and switches the fragment
 * container between the main units' fragments. Each fragment is added once, tagged with its unit
 * key, and after that is only hidden or shown. Tab taps, the first build in doBusiness and new
 * intents carrying a "unit" extra all go through show, which keeps baseUnit and the inherited unit
 * equal to the unit last shown. Opening the unit already shown again, and coming back through
 * onRestart, call reload on the shown fragment instead of swapping it.
 */
package cn.net.talrirex.study.container;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.ui.base.BaseActivity;
import cn.net.talrirex.study.ui.base.BaseMainFragment;
import cn.net.talrirex.study.units.user_news.page.UserNewsFragment;
import cn.net.talrirex.study.units.user_course_center.page.UserCourseCenterFragment;
import cn.net.talrirex.study.units.home.page.HomeFragment;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The launcher: one tab for each "main" unit of the config (c.main.tabs), each shown as its
 * fragment. baseUnit is the unit shown now.
 */
public class MainPage extends BaseActivity {
    public BaseUnit baseUnit;
    private JSONArray tabs;
    private LinearLayout llTabs;

    @Override
    public int bindLayout() {
        return R.layout.activity_main_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // BaseActivity.onCreate calls initData before initView, so the tabs are ready when the bar
        // is built.
        tabs = Pdu.dp.getJsonArray("c.main.tabs");
    }

    @Override
    public void initView(Bundle bundle, View view) {
        llTabs = view.findViewById(R.id.ll_tabs);
        llTabs.setBackgroundColor(Style.white1);
        for (int i = 0; i < tabs.size(); i++) {
            final JSONObject tab = tabs.getJSONObject(i);
            TextView tvTab = new TextView(this);
            tvTab.setText(tab.getString("label"));
            tvTab.setGravity(Gravity.CENTER);
            tvTab.setTextSize(SkbApp.style.fontsize(26, false));
            // The tag holds the unit key, which show compares to decide which tab is coloured as
            // selected.
            tvTab.setTag(tab.getString("unitKey"));
            tvTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(unitOf(tab.getString("unitKey")));
                }
            });
            // Width 0 with weight 1 splits the bar equally, e.g. three tabs each take a third of
            // it.
            llTabs.addView(tvTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void doBusiness() {
        // unit is the launching intent's "unit" extra; without one, the first tab's unit is shown,
        // which needs at least one tab.
        show(unit != null ? unit : unitOf(tabs.getJSONObject(0).getString("unitKey")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Units with rootstack set reopen this page with CLEAR_TOP and SINGLE_TOP, so their unit
        // arrives here rather than through onCreate; setIntent makes later getIntent calls see the
        // new extras.
        setIntent(intent);
        BaseUnit opened = intent.getParcelableExtra("unit");
        if (opened != null) {
            show(opened);
        }
    }

    /** Back at the front, the shown fragment rebuilds, e.g. after a subject was chosen. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Finds the fragment by the unit-key tag that show added it with.
        BaseMainFragment shown = baseUnit == null ? null : (BaseMainFragment) getSupportFragmentManager().findFragmentByTag(baseUnit.unitKey);
        if (shown != null) {
            shown.reload(baseUnit.unitKey);
        }
    }

    private BaseUnit unitOf(String unitKey) {
        try {
            return Pdu.cmd.newUnit(this, unitKey);
        } catch (ReflectiveOperationException e) {
            // A reflection failure while building the unit is rethrown unchecked, with the key as
            // the message.
            throw new IllegalArgumentException(unitKey, e);
        }
    }

    private BaseMainFragment newFragment(String unitKey) {
        switch (unitKey) {
            case "home":
                return new HomeFragment();
            case "user_course_center":
                return new UserCourseCenterFragment();
            case "user_news":
                return new UserNewsFragment();
            default:
                // For a key with no fragment class, show returns before committing, so no fragment
                // is hidden or added.
                return null;
        }
    }

    /**
     * Shows the unit's fragment and hides the one shown before; the shown unit opened again is
     * reloaded.
     */
    public void show(BaseUnit opened) {
        FragmentManager fm = getSupportFragmentManager();
        BaseMainFragment shown = baseUnit == null ? null : (BaseMainFragment) fm.findFragmentByTag(baseUnit.unitKey);
        BaseMainFragment target = (BaseMainFragment) fm.findFragmentByTag(opened.unitKey);
        // Both fields are set before any early return, so onRestart and later show calls treat
        // this unit as current.
        baseUnit = opened;
        unit = opened;
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            TextView tvTab = (TextView) llTabs.getChildAt(i);
            // The selected tab gets themeA1 and the others gray2, matched against the tags set in
            // initView.
            tvTab.setTextColor(opened.unitKey.equals(tvTab.getTag()) ? Style.themeA1 : Style.gray2);
        }
        // Opening the unit that is already shown reloads its fragment instead of running a
        // transaction.
        if (target != null && target == shown) {
            target.reload(opened.unitKey);
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (target == null) {
            target = newFragment(opened.unitKey);
            if (target == null) {
                return;
            }
            // BaseMainFragment.onCreate reads this argument as its baseUnit.
            Bundle args = new Bundle();
            args.putParcelable("unit", opened);
            target.setArguments(args);
            // Later lookups rely on this tag, so each unit key gets at most one fragment.
            transaction.add(R.id.fl_main, target, opened.unitKey);
        } else {
            transaction.show(target);
        }
        transaction.commit();
    }

    /**
     * The page has no unit data of its own; its fragments build theirs.
     */
    @Override
    public void onConstructUnitData(String json, boolean isServer, String tid) {
    }

    @Override
    public void reload(String unitKey) {
    }
}
