/*
 * Drives the course-centre tab of MainPage through Robolectric against the server started by
 * TestSupport. The tests check the listed rows, the free and fee filters, the owned-courses
 * screen, order launches and failure paths. openTab sets the shared page and fragment fields, and
 * load, rows and assertOrderFor work on what it returns, so each test calls openTab first.
 * Ownership and qualification are written into Pdu.dp before openTab, so the first list already
 * reflects them.
 */
package cn.net.talrirex.study.course;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.TestSupport;
import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.user_course_center.User_course_center;
import cn.net.talrirex.study.units.user_course_center.page.MyCourseActivity;
import cn.net.talrirex.study.units.user_course_center.page.UserCourseCenterFragment;
import cn.net.talrirex.study.units.user_transaction.page.UserTransactionActivity;
import cn.net.liantigou.pdu.Pdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCourseCenterTest {
    private MainPage page;
    /**
     * Found by its fragment tag inside openTab's wait, so it stays null until the tab has been
     * attached.
     */
    private UserCourseCenterFragment fragment;

    /** The course tab's view, once its list has come. */
    private View openTab() throws Exception {
        TestSupport.startServer();
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        ((LinearLayout) page.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        // Returns only when the fragment exists, erv_course has at least one row and the swipe
        // layout has stopped refreshing, so the view handed back holds a finished list.
        TestSupport.idleUntil(() -> {
            fragment = (UserCourseCenterFragment) page.getSupportFragmentManager().findFragmentByTag("user_course_center");
            View root = fragment == null ? null : fragment.getView();
            return root != null && ((ViewGroup) root.findViewById(R.id.erv_course)).getChildCount() > 0
                    && !((SwipeRefreshLayout) root.findViewById(R.id.srl)).isRefreshing();
        });
        return fragment.getView();
    }

    /** Taps the view and waits for the load it starts. */
    private static void load(View root, int id) throws Exception {
        SwipeRefreshLayout srl = root.findViewById(R.id.srl);
        // Refreshing is set before the click so the wait below cannot pass until the load clears
        // it; the isLayoutRequested check also lets the new rows be laid out before rows() reads
        // them.
        srl.setRefreshing(true);
        root.findViewById(id).performClick();
        TestSupport.idleUntil(() -> !srl.isRefreshing() && !root.isLayoutRequested());
    }

    /** Each row's shown texts, "|"-joined; brief: title and status. */
    private static List<String> rows(ViewGroup list, boolean brief) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = TestSupport.shownTexts(list.getChildAt(i));
            // The brief form keeps the first and last shown text, e.g.
            // "行测入门|直播中|题型与作答思路|3人已参加|进入课程" becomes "行测入门 进入课程"; a row with no text would make
            // get(0) throw.
            rows.add(brief ? texts.get(0) + " " + texts.get(texts.size() - 1) : String.join("|", texts));
        }
        return rows;
    }

    /** The order page that the last tap opened, and the no it was opened for. */
    private static void assertOrderFor(android.app.Activity from, String no) {
        // Consumes the next started activity, so each call checks one launch and calls must follow
        // the taps in order.
        Intent order = shadowOf(from).getNextStartedActivity();
        assertEquals(UserTransactionActivity.class.getName(), order.getComponent().getClassName());
        // The course number travels as JSON constructParam on the unit parcelled into the intent.
        assertEquals("{\"no\":\"" + no + "\"}", ((BaseUnit) order.getParcelableExtra("unit")).constructParam);
    }

    @Test
    public void courseTabListsTheSubjectsCoursesAndOpensMyCourses() throws Exception {
        View root = openTab();
        ViewGroup list = root.findViewById(R.id.erv_course);
        assertEquals(Arrays.asList("会员专享课|会员每月直播|2人已参加|VIP会员免费学",
                "行测高分课|五大模块系统提分|可用优惠券|讲义包邮|5人已参加|￥199", "数量关系|速算与方程|1人已参加|进入课程",
                "行测入门|直播中|题型与作答思路|3人已参加|进入课程", "资料分析|增长率与比重|0人已参加|500积分",
                "常识积累|2人已参加|进入课程"), rows(list, false));
        assertEquals("已获得2个课程", ((TextView) root.findViewById(R.id.tv_subtitle)).getText().toString());

        ViewGroup banner = root.findViewById(R.id.banner_guide_content);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The banner height is the display width divided by 2.5 and cut to an int, e.g. 320 px
        // wide gives 128.
        assertEquals((int) (page.getWindowManager().getDefaultDisplay().getWidth() / 2.5f), banner.getHeight());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("user_news", ((BaseUnit) shadowOf(page).getNextStartedActivity().getParcelableExtra("unit")).unitKey);

        // The second row, which shows a price, opens an order for c1001 instead of the course.
        list.getChildAt(1).performClick();
        assertOrderFor(page, "c1001");

        root.findViewById(R.id.ll_topbar_right).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // liveArr holds only c1002, the owned course that shows the live label in the list.
        assertEquals(Arrays.asList("c1002"), Arrays.asList(intent.getStringArrayExtra("liveArr")));
        // Built from the captured intent so the screen receives the same liveArr extra.
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
        ViewGroup myList = my.findViewById(R.id.rv_my_course);
        TestSupport.idleUntil(() -> myList.getChildCount() > 0);
        // Only the two owned courses appear, matching the subtitle count, and without participant
        // counts.
        assertEquals(Arrays.asList("行测入门|直播中|题型与作答思路|进入课程", "常识积累|进入课程"), rows(myList, false));
        myList.getChildAt(1).performClick();
        assertOrderFor(my, "c1004");
        my.findViewById(R.id.ll_topbar_Left).performClick();
        assertTrue(my.isFinishing());
    }

    @Test
    public void tabsFilterAndStatusFollowOwnershipAndQualification() throws Exception {
        Pdu.dp.set("p.user.virtual_goods.course", JSON.parseArray("['c1002', 'c1007']"));
        Pdu.dp.set("p.user.qualification.course", JSON.parseArray("[]"));
        View root = openTab();
        ViewGroup list = root.findViewById(R.id.erv_course);
        // Free tab: the owned free course enters, the unowned one offers to join for free.
        load(root, R.id.tvFreeCourse);
        assertEquals(Arrays.asList("行测入门 进入课程", "常识积累 免费加入"), rows(list, true));
        load(root, R.id.tvFeeCourse);
        // Fee tab: with the course qualification list empty, the course that showed as entered in
        // the default data now shows its price.
        assertEquals(Arrays.asList("会员专享课 进入课程", "行测高分课 ￥199", "数量关系 ￥99", "资料分析 500积分"), rows(list, true));
        // The chain, against the user's qualification {course: [], identity: [id_vip]}.
        JSONObject courses = JSON.parseObject("{f: {usability: 'free'}, p: {usability: 'product'}, i: {usability: 'integral'},"
                + " v: {usability: 'identity', associated_no: 'id_vip'}, id_vip: {usability: 'product'},"
                + " k: {usability: 'course', associated_no: 'v'}, w: {usability: 'identity', associated_no: 'p'}, x: {usability: 'vip'}}");
        // Traced against that chain: f is free; v needs identity id_vip, which the user holds; k
        // is a course tied to v, so it qualifies through v.
        for (String no : "f v k".split(" ")) {
            assertTrue(no, fragment.checkQualification(courses, "course", no));
        }
        // p and i need a purchase or points, id_vip is itself a product, w needs identity p, which
        // the user lacks, x has an unaccepted usability and none is not in the map.
        for (String no : "p i id_vip w x none".split(" ")) {
            assertFalse(no, fragment.checkQualification(courses, "course", no));
        }
    }

    @Test
    public void aQualificationWithoutAnArrayForATypeDoesNotQualify() throws Exception {
        Pdu.dp.set("p.user.virtual_goods.course", JSON.parseArray("['c1002', 'c1007']"));
        // The qualification object is replaced by one holding only a course array, so identity
        // checks find no array.
        Pdu.dp.set("p.user.qualification", JSON.parseObject("{course: ['c1005']}"));
        ViewGroup list = openTab().findViewById(R.id.erv_course);
        assertEquals(Arrays.asList("会员专享课 VIP会员免费学", "行测高分课 ￥199", "数量关系 进入课程",
                "行测入门 进入课程", "资料分析 500积分", "常识积累 免费加入"), rows(list, true));
    }

    @Test
    public void aRowTappedWhileTheNextListIsBuiltOpensItsOwnCourse() throws Exception {
        View root = openTab();
        List<Runnable> io = new ArrayList<>();
        // IO work is queued into io instead of running, so the test decides when the free list's
        // background step runs.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io::add));
        try {
            root.findViewById(R.id.tvFreeCourse).performClick();
            TestSupport.idleUntil(() -> !io.isEmpty());
            // The free list is built; the main thread has not taken it yet.
            while (!io.isEmpty()) {
                // Runs queued tasks in order, including any queued while draining.
                io.remove(0).run();
            }
            ((ViewGroup) root.findViewById(R.id.erv_course)).getChildAt(1).performClick();
            assertOrderFor(page, "c1001");
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests are
            // unaffected.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void refreshFailureEmptySubjectAndMyRedirect() throws Exception {
        View root = openTab();
        ViewGroup list = root.findViewById(R.id.erv_course);
        List<String> shown = rows(list, false);
        SwipeRefreshLayout srl = root.findViewById(R.id.srl);
        String server = System.getProperty("skb.server");
        // The server property points at a path that does not exist so the refresh fails; finally
        // restores it for the rest of the test.
        System.setProperty("skb.server", server + "/none");
        try {
            srl.setRefreshing(true);
            fragment.onRefresh();
            TestSupport.idleUntil(() -> !srl.isRefreshing());
        } finally {
            System.setProperty("skb.server", server);
        }
        // A failed refresh keeps the old rows.
        assertEquals(shown, rows(list, false));

        Pdu.dp.set("p.user.setting.subject", "sy_zc");
        load(root, R.id.tvAllCourse);
        assertTrue(TestSupport.shownTexts(root.findViewById(R.id.fl)).contains("暂无课程"));

        Pdu.dp.set("p.user.setting.subject", "gwy_xc");
        User_course_center unit = new User_course_center();
        // A unit whose constructParam type is my makes MainPage open MyCourseActivity instead of
        // showing the list.
        unit.constructParam = "{\"type\":\"my\"}";
        MainPage my = Robolectric.buildActivity(MainPage.class, new Intent(page, MainPage.class).putExtra("unit", unit)).setup().get();
        TestSupport.idleUntil(() -> shadowOf(my).peekNextStartedActivity() != null);
        assertEquals(MyCourseActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
    }
}
