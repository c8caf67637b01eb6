/*
 * Checks the unit framework: a unit survives a Parcel round trip, and the openUnit command starts
 * MainPage carrying the unit. Delivered with newIntent, that unit replaces the home fragment.
 * MainPage builds its tabs, and the data pool resolves dotted paths. Each test builds its own
 * activity.
 */
package cn.net.talrirex.study.frame;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.user_news.User_news;
import cn.net.liantigou.pdu.Pdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    @Test
    public void unitComesBackWholeFromParcel() {
        User_news unit = new User_news();
        unit.constructParam = "{\"type\":\"my\"}";
        unit.unitDataUpdatdPack = "pack";
        Parcel parcel = Parcel.obtain();
        unit.writeToParcel(parcel, 0);
        // Rewinds after writing; without it CREATOR would read from the end of the written data.
        parcel.setDataPosition(0);
        User_news back = User_news.CREATOR.createFromParcel(parcel);
        // Only constructParam and the pack were set, so the other values come from User_news
        // itself and must all survive the round trip.
        assertEquals("user_news", back.unitKey);
        assertEquals("main", back.containerKey);
        assertTrue(back.rootstack && back.animat);
        assertEquals("Server", back.construct);
        assertEquals("{\"type\":\"my\"}", back.constructParam);
        assertEquals("Async", back.constructMode);
        assertEquals("pack", back.unitDataUpdatdPack);
    }

    @Test
    public void openUnitOpensItsMainPageWithConstructParam() {
        ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class).setup();
        MainPage page = controller.get();
        Pdu.cmd.run(page, "openUnit", "{\"unitKey\":\"user_news\",\"action\":\"open\",\"options\":{\"constructParam\":{\"type\":\"my\"}}}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP brings an existing MainPage forward instead of stacking a new one.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        BaseUnit unit = intent.getParcelableExtra("unit");
        assertEquals("user_news", unit.unitKey);
        assertEquals("{\"type\":\"my\"}", unit.constructParam);
        // Arriving in MainPage, the unit is shown in place of home.
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"type\":\"my\"}", page.baseUnit.constructParam);
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("user_news").isVisible());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    @Test
    public void mainPageHasATabForEachMainUnit() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        LinearLayout tabs = page.findViewById(R.id.ll_tabs);
        // Three tabs; the first is labelled for home, which is the unit shown at start.
        assertEquals(3, tabs.getChildCount());
        assertEquals("首页", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("home", page.baseUnit.unitKey);
    }

    @Test
    public void dataPoolPathRules() {
        // A missing leaf gives an empty string, while the object and array getters give null, also
        // when the node exists with the other type, as p.user.setting does.
        assertEquals("", Pdu.dp.get("p.no.such.path"));
        assertNull(Pdu.dp.getJsonObject("p.no.such"));
        assertNull(Pdu.dp.getJsonArray("p.user.setting"));
        assertEquals("sg_gwy", Pdu.dp.get("p.user.setting.subjectgroup"));
        // A path to an object returns its JSON text.
        assertEquals("{\"subjectgroup\":\"sg_gwy\",\"subject\":\"gwy_xc\"}", Pdu.dp.get("p.user.setting"));
        // updateNode sets a value at a dotted path inside JSON text and keeps the siblings; on
        // empty text it starts a new object.
        assertEquals("{\"a\":{\"b\":{\"no\":\"7\"}},\"k\":1}", Pdu.dp.updateNode("{\"a\":{\"b\":{}},\"k\":1}", "a.b.no", "7"));
        assertEquals("{\"x\":2}", Pdu.dp.updateNode("", "x", 2));
        // str replaces each {path} found in the pool and leaves unknown placeholders as written.
        assertEquals("#E53935 on #FFFFFF, {nothing}", Pdu.dp.str("{color.red1} on {color.white1}, {nothing}"));
    }
}
