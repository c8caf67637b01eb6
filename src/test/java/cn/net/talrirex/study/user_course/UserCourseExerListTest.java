/*
 * Robolectric tests of the course exercise list fragment, hosted alone in a bare FragmentActivity.
 * Each test builds the fragment for a course number, waits until its swipe refresh stops, then
 * reads the shown row texts and clicks rows by flat position. Leaf clicks reach a listener that
 * records them in taps. The tests check which question sets a course lists, which taps reach the
 * listener, that the view survives a second onCreateView, and that loads started without a view,
 * or finishing after it is destroyed, touch no view and throw nothing.
 */
package cn.net.talrirex.study.user_course;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.TestSupport;
import cn.net.talrirex.study.units.user_course.page.UserCourseExerListFragment;
import cn.net.liantigou.pdu.Pdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCourseExerListTest {
    /**
     * Holds one "vNo vName" entry per click that the fragment hands to its listener, in click
     * order.
     */
    private final List<String> taps = new ArrayList<>();
    /**
     * The fragment last hosted, on which the tests later call refreshList and onCreateView.
     */
    private UserCourseExerListFragment fragment;

    private ExpandableListView host(String courseNo) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = UserCourseExerListFragment.newInstance(null, courseNo, null, null);
        fragment.setExerListOnClickListener(new UserCourseExerListFragment.ExerListOnClickListener() {
            @Override
            public void onExerListClick(String vNo, String vName) {
                taps.add(vNo + " " + vName);
            }
        });
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final SwipeRefreshLayout srl = fragment.getView().findViewById(R.id.srl_exer);
        // The refresh spinner stops when the first load ends, so rows read after this are the
        // loaded ones.
        TestSupport.idleUntil(() -> !srl.isRefreshing());
        return fragment.getView().findViewById(R.id.elv_exer);
    }

    private static List<String> rows(ExpandableListView elv) {
        // Advancing the looper clock by 50 ms runs the list's posted and briefly delayed updates
        // before the shown texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return TestSupport.shownTexts(elv);
    }

    private static void tap(ExpandableListView elv, int position) {
        // Positions are flat: once a group expands, its children take the next positions and later
        // groups move down. getChildAt matches the flat position only while the list starts at its
        // first row.
        elv.performItemClick(elv.getChildAt(position), position, elv.getItemIdAtPosition(position));
    }

    @Test
    public void listsTheCourseSetsAndHandsOnLeafTaps() throws Exception {
        ExpandableListView elv = host("c1001");
        assertEquals(Arrays.asList("言语理解与表达", "常识判断", "判断推理"), rows(elv));

        // Clicking a group that has children expands it and reports nothing to the listener.
        tap(elv, 0);
        assertTrue(elv.isGroupExpanded(0));
        assertEquals(Arrays.asList("言语理解与表达", "逻辑填空", "片段阅读", "常识判断", "判断推理"), rows(elv));
        // Position 2 is the second child of the expanded group, and position 3 is the next group,
        // which has no children. Both count as leaves and reach the listener with their set number
        // and name.
        tap(elv, 2);
        tap(elv, 3);
        assertEquals(Arrays.asList("qs201_1_2 片段阅读", "qs201_2 常识判断"), taps);

        View view = fragment.getView();
        // Calling onCreateView again returns the same view and detaches it from its old parent.
        // That lets it be added again without the error Android raises for a child that already
        // has a parent.
        assertSame(view, fragment.onCreateView(fragment.getLayoutInflater(), (FrameLayout) view.getParent(), null));
        assertNull(view.getParent());
    }

    @Test
    public void onlyCourseSetsNamingTheCourseCount() throws Exception {
        ExpandableListView elv = host("c1002");
        assertEquals(0, elv.getExpandableListAdapter().getGroupCount());

        // qs9 is marked for courses but names none, so it must stay out. qs10 names c1002, and its
        // one arrange entry should become the only row.
        Pdu.dp.set("p.question_set.qs9", JSON.parse("{\"no\":\"qs9\",\"usability\":\"course\",\"arrange\":[{\"no\":\"x\",\"name\":\"无关联\"}]}"));
        Pdu.dp.set("p.question_set.qs10", JSON.parse("{\"no\":\"qs10\",\"usability\":\"course\",\"arr_associated_no\":[\"c1002\"],"
                + "\"arrange\":[{\"no\":\"qs10_1\",\"name\":\"资料分析\"}]}"));
        fragment.refreshList();
        final SwipeRefreshLayout srl = fragment.getView().findViewById(R.id.srl_exer);
        TestSupport.idleUntil(() -> !srl.isRefreshing());
        assertEquals(Arrays.asList("资料分析"), rows(elv));
    }

    @Test
    public void aLoadTouchesNoViewBeforeItIsMadeOrAfterDestroy() throws Exception {
        host("c1001");
        List<Throwable> crashes = new ArrayList<>();
        // The previous handler is kept so that finally can restore it for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions reaching the thread's handler are collected instead, so the test can assert
        // that there were none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // The io scheduler now runs work at once on the calling thread, so the load does not wait
        // on another thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            // A fragment that was never attached has no view, and refreshing it must not touch
            // one.
            UserCourseExerListFragment.newInstance(null, "c1001", null, null).refreshList();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new ArrayList<Throwable>(), crashes);

            fragment.refreshList();
            // The layout is fetched before removal, because getView gives null once the view is
            // destroyed.
            SwipeRefreshLayout srl = fragment.getView().findViewById(R.id.srl_exer);
            // Removing before idling means anything the load posts to the main thread runs after
            // the view is gone. The spinner still turning afterwards shows that nothing touched it
            // then.
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(srl.isRefreshing());
        } finally {
            // The hooks and the handler are global to the process and the thread, so they are
            // reset even when an assertion fails.
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }
}
