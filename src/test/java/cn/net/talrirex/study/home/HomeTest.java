/*
 * Runs the home fragment of MainPage against the test server. startHome waits until the label has
 * text, and the tests then read the countdown, the wrong-question block, the header fade and the
 * banner. hide commits a hide or show the way MainPage does, and the tests use it to make home
 * rebuild after editing the pool with Pdu.dp.set. wrongBlockCountsAndHiding calls Wrong.setUI
 * directly on an inflated holder, without a page.
 */
package cn.net.talrirex.study.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.TestSupport;
import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.home.blocks.Wrong;
import cn.net.talrirex.study.units.home.viewholder.HomeHolder;
import cn.net.liantigou.pdu.Pdu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainPage page;
    private Fragment home;

    private View startHome() throws Exception {
        TestSupport.startServer();
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        home = page.getSupportFragmentManager().findFragmentByTag("home");
        TextView label = home.getView().findViewById(R.id.tv_label);
        // The label is filled once page data has arrived, so an empty label means loading is still
        // under way.
        TestSupport.idleUntil(() -> label.getText().length() > 0);
        return home.getView();
    }

    /** Hidden and shown again as MainPage does it. */
    private void hide(boolean hidden) {
        if (hidden) {
            page.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        } else {
            page.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        }
        // Idles after the commit so work queued by the hide or show has run before the caller
        // checks views.
        shadowOf(getMainLooper()).idle();
    }

    private String openedBy(View view) {
        view.performClick();
        // Consumes the next started activity and returns the key of the unit it carries.
        return ((BaseUnit) shadowOf(page).getNextStartedActivity().getParcelableExtra("unit")).unitKey;
    }

    @Test
    public void homeShowsPageDataAndUserDataInMainPage() throws Exception {
        View view = startHome();
        TextView time = view.findViewById(R.id.tv_time);
        List<String> texts = TestSupport.shownTexts(view);
        assertEquals(Arrays.asList("备考首页", "切换", "行测"), texts.subList(0, 3));
        assertTrue(texts.get(3), texts.get(3).matches("\\d+天\\d+小时\\d+分\\d+秒"));
        assertEquals(Arrays.asList("我的错题", "已巩固\t", "3", "待巩固\t", "9", "行测"), texts.subList(4, 10));
        String shown = time.getText().toString();
        // A real second passes as well because the countdown reads the system clock; idling alone
        // would tick without changing the shown value.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(shown, time.getText().toString());
        assertEquals("user_course_center", openedBy(view.findViewById(R.id.ll_wrong_left_consolidate)));
        assertEquals("user_news", openedBy(view.findViewById(R.id.ll_wrong_right_consolidate)));
        assertEquals("user_subject", openedBy(view.findViewById(R.id.tv_replace)));
        shadowOf(getMainLooper()).idle();
        assertEquals("user_subject", openedBy(view.findViewById(R.id.rl_replace)));
        // Once home is destroyed, its countdown stops.
        page.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        time.setText("x");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("x", time.getText().toString());
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void headerFadesAndHiddenTabPausesThenRebuilds() throws Exception {
        View view = startHome();
        // The header fades in over fl's 160 px; its replace button answers past half.
        View rl = view.findViewById(R.id.rl);
        view.findViewById(R.id.scroll_view).scrollTo(0, 40);
        assertEquals(0.25f, rl.getAlpha(), 0.001f);
        assertFalse(view.findViewById(R.id.rl_replace).isClickable());
        view.findViewById(R.id.scroll_view).scrollTo(0, 100);
        assertTrue(view.findViewById(R.id.rl_replace).isClickable());
        view.findViewById(R.id.scroll_view).scrollTo(0, 170);
        assertEquals(1f, rl.getAlpha(), 0.001f);

        // Hidden, the banner stops; shown again, the page is rebuilt from the pool.
        ViewPager pager = (ViewPager) ((ViewGroup) view.findViewById(R.id.banner)).getChildAt(0);
        hide(true);
        // While hidden, three seconds pass without the banner page moving.
        int item = pager.getCurrentItem();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(item, pager.getCurrentItem());
        // The pool is edited while hidden; after show, the subject name and the absent wrong block
        // prove the page was rebuilt.
        Pdu.dp.set("p.note_chapter.wrong", JSON.parseObject("{\"wrong\":0,\"consolidate\":0}"));
        Pdu.dp.set("p.user.setting.subject", "gwy_sl");
        hide(false);
        assertEquals("申论", ((TextView) view.findViewById(R.id.tv_course_name)).getText().toString());
        assertFalse(TestSupport.shownTexts(view).contains("我的错题"));
    }

    @Test
    public void wrongBlockCountsAndHiding() {
        HomeHolder.WrongsViewHolder holder = new HomeHolder.WrongsViewHolder(
                LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_home_wrong, null));
        // Each case is wrong count, consolidated count and expected percent: 3 of 12 gives 25; 5
        // with 0 gives 0; repeating the first case checks that the left block returns; 0 hides the
        // block.
        int[][] cases = {{12, 3, 25}, {5, 0, 0}, {12, 3, 25}, {0, 0, 0}};
        for (int[] c : cases) {
            Pdu.dp.set("p.note_chapter.wrong", JSON.parseObject("{\"wrong\":" + c[0] + ",\"consolidate\":" + c[1] + "}"));
            boolean shown = Wrong.setUI(holder, RuntimeEnvironment.getApplication(), null);
            assertEquals(c[0] > 0, shown);
            assertEquals(shown ? View.VISIBLE : View.GONE, holder.llView.getVisibility());
            assertEquals(c[2], holder.npbConsolidate.getProgress());
            assertEquals(c[1] > 0 ? View.VISIBLE : View.GONE, holder.llWrongLeftConsolidate.getVisibility());
            assertEquals(String.valueOf(c[1]), holder.tvLeftConsolidateCount.getText().toString());
            // The right count is wrong minus consolidated, e.g. 12 - 3 = 9.
            assertEquals(String.valueOf(c[0] - c[1]), holder.tvRightConsolidateCount.getText().toString());
        }
        holder.llView.setVisibility(View.VISIBLE);
        // With no wrong node the block is hidden even though it was visible before.
        Pdu.dp.set("p.note_chapter", JSON.parseObject("{}"));
        assertFalse(Wrong.setUI(holder, RuntimeEnvironment.getApplication(), null));
        assertEquals(View.GONE, holder.llView.getVisibility());
    }

    @Test
    public void countdownFormats() throws Exception {
        TextView time = startHome().findViewById(R.id.tv_time);
        // The app reads the real clock: a second may pass before the tick.
        long now = System.currentTimeMillis() / 1000;
        // 93784 s is 1 day, 2 h, 3 min and 4 s (86400 + 7200 + 180 + 4), and each later value
        // drops the largest unit; a past time and 0 show nothing. The patterns accept 3 or 4
        // seconds in case a tick comes first.
        long[] exam = {now + 93784, now + 7384, now + 184, now + 4, now - 5, 0};
        String[] texts = {"1天2小时3分[34]秒", "2小时3分[34]秒", "3分[34]秒", "[34]秒", "", ""};
        for (int i = 0; i < exam.length; i++) {
            // Sets the exam time of the first subject group, then hides and shows so home rebuilds
            // its countdown.
            Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup").getJSONObject(0).put("exam_time", exam[i]);
            hide(true);
            hide(false);
            assertTrue(time.getText().toString(), time.getText().toString().matches(texts[i]));
        }
        // With no subject group the countdown is emptied, replacing the hand-set x.
        Pdu.dp.set("p.subjectgroup.subjectgroup", new JSONArray());
        time.setText("x");
        hide(true);
        hide(false);
        assertEquals("", time.getText().toString());
    }
}
