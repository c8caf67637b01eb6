/*
 * Robolectric tests of the subject-choice page that drive it as a user would: they find shown
 * texts, click the rows that hold them, and then check highlight colours, whether the page
 * finishes, and the settings left in the Pdu pool. The first test reaches the page from MainPage
 * through the openUnit command and checks that home shows the saved choice. The second opens the
 * page directly and checks that each field keeps one choice, that only the group's subjects are
 * listed, and that leaving by back discards the choices. Every click is followed by idling the
 * main looper, so posted work finishes before the next step.
 */
package cn.net.talrirex.study.subject;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.TestSupport;
import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.units.user_subject.User_subject;
import cn.net.talrirex.study.units.user_subject.page.UserSubjectActivity;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSubjectTest {

    /** The shown TextView with that text under root, or null. */
    private static TextView find(View root, String text) {
        // A hidden or gone view prunes its whole subtree. Because the search only goes down
        // through visible views, text under a hidden ancestor never matches either.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition gives a leaf view zero rounds. Children are
        // searched depth first in order, so the first shown match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the row that shows text. */
    private static void tap(UserSubjectActivity page, String text) {
        // Labels are usually not clickable themselves, so the loop climbs to the nearest clickable
        // ancestor, which is the row that holds the label. A text that is not shown leaves view
        // null, and the loop then throws, failing the test at the step that named that text.
        View view = find(page.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs whatever the click posted to the main looper, such as list refreshes, so the
        // next find sees the updated views.
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(UserSubjectActivity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homesReplaceCommandOpensThePageThatSavesTheChoice() {
        ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class).setup();
        MainPage main = controller.get();
        // Robolectric only records the intent MainPage starts, so the page is built from that
        // intent by hand below.
        Pdu.cmd.run(main, "openUnit", "{\"unitKey\":\"user_subject\",\"action\":\"open\",\"options\":{}}");
        // Pausing and stopping MainPage mirrors it going to the background while the page is in
        // front, so the restart and resume further down act as a return to it.
        controller.pause().stop();
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserSubjectActivity page = Robolectric.buildActivity(UserSubjectActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // Before any change, the title shows the pool's current group and its chosen subject is
        // drawn in the theme colour.
        assertEquals("公务员", ((TextView) page.findViewById(R.id.tv_topbar_title)).getText().toString());
        assertEquals(Style.themeA1, find(page.getWindow().getDecorView(), "行测").getCurrentTextColor());

        // The title's middle opens the group list. The next taps pick a group, a subject in it and
        // a province, and the bottom bar saves.
        tap(page, R.id.fl_topbar_middle);
        tap(page, "事业单位");
        tap(page, "公共基础知识");
        tap(page, "广东");
        tap(page, R.id.ll_subject_bottom);

        // A complete choice finishes the page and writes all three setting keys, and
        // CommonUtil.getSubject then returns the new subject.
        assertTrue(page.isFinishing());
        assertEquals("sg_sy", Pdu.dp.get("p.user.setting.subjectgroup"));
        assertEquals("sy_gj", Pdu.dp.get("p.user.setting.subject"));
        assertEquals("guangdong", Pdu.dp.get("p.user.setting.province"));
        assertEquals("公共基础知识", CommonUtil.getSubject().name);

        // Back on MainPage, home shows the new subject and the new group's countdown.
        controller.restart().resume();
        shadowOf(getMainLooper()).idle();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        assertEquals("公共基础知识", ((TextView) home.findViewById(R.id.tv_course_name)).getText().toString());
        // exam_time is in seconds, so the days left are (exam_time minus now in seconds) / 86400,
        // rounded down; for example, 200000 seconds left gives 2.
        long days = (Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup").getJSONObject(1).getLongValue("exam_time") - System.currentTimeMillis() / 1000) / 86400;
        String time = ((TextView) home.findViewById(R.id.tv_time)).getText().toString();
        // Both the day count and one less are accepted, so with 2 days the pattern is (2|1)天.*.
        // This keeps the check from depending on how the app rounds the part day. The message
        // shows the actual text on failure.
        assertTrue(time, time.matches("(" + days + "|" + (days - 1) + ")天.*"));
    }

    @Test
    public void oneChosenPerLevelFromTheGroupsSubjectsOnly() {
        // The array node is changed in place in the pool, adding a group with no subjects for the
        // empty-list case at the end.
        Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup").add(new JSONObject().fluentPut("key", "sg_none").fluentPut("name", "无科目"));
        // Passing a new unit as the extra opens the page without going through MainPage or the
        // openUnit command.
        Intent intent = new Intent().putExtra("unit", new User_subject());
        UserSubjectActivity page = Robolectric.buildActivity(UserSubjectActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        // Fields in their fieldorder; one option and one subject chosen at a time.
        assertTrue(TestSupport.shownTexts(root).indexOf("报考地区  报考的省份") < TestSupport.shownTexts(root).indexOf("学历  最高学历"));
        // 申论 replaces the preselected subject and 上海 replaces 北京 in the province field, so the
        // colours checked below show one choice per field after these four taps.
        tap(page, "申论");
        tap(page, "北京");
        tap(page, "上海");
        tap(page, "本科");
        assertEquals(Style.themeA1, find(root, "申论").getCurrentTextColor());
        assertEquals(Style.black1, find(root, "行测").getCurrentTextColor());
        assertEquals(Style.black1, find(root, "北京").getCurrentTextColor());
        assertEquals(Style.themeA1, find(root, "上海").getCurrentTextColor());
        assertEquals(Style.themeA1, find(root, "本科").getCurrentTextColor());

        // Another group lists its subjects only and drops the chosen one: nothing to save.
        tap(page, R.id.fl_topbar_middle);
        // Switching group drops a chosen subject that the new group lacks, so 申论 is no longer
        // listed.
        tap(page, "事业单位");
        assertNull(find(root, "申论"));
        tap(page, R.id.fl_topbar_middle);
        // The search is limited to the group list, so matching texts elsewhere on the page are not
        // found first.
        View groups = page.findViewById(R.id.rv_subject_group);
        // The group picked during this visit is drawn in the theme colour and the saved group in
        // gray, so the list marks the page's pick, not the pool's.
        assertEquals(Style.gray2, find(groups, "公务员").getCurrentTextColor());
        assertEquals(Style.themeA1, find(groups, "事业单位").getCurrentTextColor());
        tap(page, "无科目");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_data_null).getVisibility());
        // With no subject chosen, saving does nothing: the page stays open and the pool keeps its
        // earlier subject.
        tap(page, R.id.ll_subject_bottom);
        assertFalse(page.isFinishing());
        assertEquals("gwy_xc", Pdu.dp.get("p.user.setting.subject"));

        // Back closes without saving.
        tap(page, R.id.ll_topbar_Left);
        // Leaving by the top bar's left button finishes the page without writing any of the
        // choices made, so the group and province keep their earlier values.
        assertTrue(page.isFinishing());
        assertEquals("sg_gwy", Pdu.dp.get("p.user.setting.subjectgroup"));
        assertEquals("", Pdu.dp.get("p.user.setting.province"));
    }
}
