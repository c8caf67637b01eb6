/*
 * Covers the news unit: the category pager in MainPage, paged lists with a load-more footer,
 * pull-to-refresh, search, and the adapter's choice of row holder. list() finds a page's
 * RecyclerView. scrollToNoMore keeps scrolling to the last row so further pages load until the
 * no-more footer shows. page() looks up pager fragments by the FragmentPagerAdapter tag, so it is
 * null until the pager creates that position.
 */
package cn.net.talrirex.study.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.TestSupport;
import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.units.user_news.User_news;
import cn.net.talrirex.study.units.user_news.adapter.UserNewsAdapter;
import cn.net.talrirex.study.units.user_news.model.UserNewsBean;
import cn.net.talrirex.study.units.user_news.page.SearchNewsActivity;
import cn.net.talrirex.study.units.user_news.page.UserNewsListFragment;
import cn.net.talrirex.study.units.user_news.viewholder.UserNewsBigPicViewHolder;
import cn.net.talrirex.study.units.user_news.viewholder.UserNewsNoPicViewHolder;
import cn.net.talrirex.study.units.user_news.viewholder.UserNewsSmallPicViewHolder;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserNewsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Returns the first direct child of the root that is a RecyclerView.
     */
    private static RecyclerView list(View view) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; ; i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
        }
    }

    /**
     * Reads ids from the adapter's data, not the views, so rows not laid out are counted too.
     */
    private static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (UserNewsBean bean : ((UserNewsAdapter) rv.getAdapter()).getAllData()) {
            ids.add(bean.id);
        }
        return ids;
    }

    /** Scrolls to the end until the no-more row shows, and gives the ids listed. */
    private static List<String> scrollToNoMore(final RecyclerView rv) throws Exception {
        TestSupport.idleUntil(() -> {
            // Each poll scrolls to the current last row, letting the list load the next page; it
            // ends only when the footer shows the no-more text.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return TestSupport.shownTexts(rv).contains("没有更多了");
        });
        return ids(rv);
    }

    private static Fragment page(MainPage main, int position) {
        // Pager pages are child fragments of the news fragment and carry the pager id and position
        // in their tag.
        return main.getSupportFragmentManager().findFragmentByTag("user_news").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_news + ":" + position);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void newsTabListsEachCategoryPageByPage() throws Exception {
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        TestSupport.idleUntil(() -> page(main, 0) != null && list(page(main, 0).getView()).getChildCount() > 2);
        assertEquals(Arrays.asList("推荐", "考试公告", "备考指导"), TestSupport.shownTexts(main.findViewById(R.id.stl_news)));
        RecyclerView rv = list(page(main, 0).getView());
        // Rows 0, 1 and 2 use the big-picture, no-picture and small-picture holders in turn.
        assertEquals(UserNewsBigPicViewHolder.class, rv.findViewHolderForAdapterPosition(0).getClass());
        assertEquals(UserNewsNoPicViewHolder.class, rv.findViewHolderForAdapterPosition(1).getClass());
        assertEquals(UserNewsSmallPicViewHolder.class, rv.findViewHolderForAdapterPosition(2).getClass());
        // All ten ids arrive in order over several pages.
        assertEquals(Arrays.asList("n01", "n02", "n03", "n04", "n05", "n06", "n07", "n08", "n09", "n10"), scrollToNoMore(rv));

        main.findViewById(R.id.ll_topbar_right).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("user_news", ((User_news) intent.getParcelableExtra("unit")).unitKey);
    }

    @Test
    public void refreshRestartsFromNewestAndUnknownTagFails() throws Exception {
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.show(new User_news());
        // Position 1 is the second category, whose list holds the odd ids.
        TestSupport.idleUntil(() -> page(main, 1) != null && list(page(main, 1).getView()).getChildCount() > 0);
        RecyclerView rv = list(page(main, 1).getView());
        List<String> all = Arrays.asList("n01", "n03", "n05", "n07", "n09");
        assertEquals(all, scrollToNoMore(rv));
        // From the top the footer is out of sight, so the refreshed list stays at one page.
        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) rv.getParent();
        pull.setRefreshing(true);
        ((UserNewsListFragment) page(main, 1)).onRefresh();
        // Waits for the count to leave 5: the refresh restarts at the four rows of the first page,
        // and scrolling again brings all five back.
        TestSupport.idleUntil(() -> ids(rv).size() != 5);
        assertFalse(pull.isRefreshing());
        assertEquals(all.subList(0, 4), ids(rv));
        assertEquals(all, scrollToNoMore(rv));

        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, UserNewsListFragment.newInstance("99", "user_news", "")).commitNow();
        TestSupport.idleUntil(() -> "没有这个资讯分类".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchListsMatchingTitles() throws Exception {
        // The search screen takes its unit from the intent, so no MainPage is built.
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class,
                new Intent().putExtra("unit", new User_news())).setup().get();
        RecyclerView rv = list(search.findViewById(R.id.erv_news));
        TextView tip = search.findViewById(R.id.tvTip);
        ((EditText) search.findViewById(R.id.etContent)).setText("国考");
        search.findViewById(R.id.ivSearch).performClick();
        // The tip quotes the query and becomes visible; only n01 and n07 match.
        assertEquals("搜索\"国考\"的结果", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(Arrays.asList("n01", "n07"), scrollToNoMore(rv));

        ((EditText) search.findViewById(R.id.etContent)).setText("");
        search.findViewById(R.id.ivSearch).performClick();
        // An empty query hides the tip and, after paging, lists all ten items.
        assertEquals(View.GONE, tip.getVisibility());
        TestSupport.idleUntil(() -> ids(rv).size() > 2);
        assertEquals(10, scrollToNoMore(rv).size());
    }

    @Test
    public void illustrationPicksTheRowAndAMissingOrUnknownOneHasNoPicture() {
        MainPage main = Robolectric.setupActivity(MainPage.class);
        UserNewsAdapter adapter = new UserNewsAdapter(main);
        List<UserNewsBean> beans = new ArrayList<>();
        // For no, big, small, video and null, the expected holders show that video and a missing
        // value both fall back to no picture.
        for (String illustration : new String[]{"no", "big", "small", "video", null}) {
            UserNewsBean bean = new UserNewsBean();
            bean.illustration = illustration;
            beans.add(bean);
        }
        adapter.addAll(beans);
        FrameLayout parent = new FrameLayout(main);
        Class<?>[] rows = {UserNewsNoPicViewHolder.class, UserNewsBigPicViewHolder.class, UserNewsSmallPicViewHolder.class,
                UserNewsNoPicViewHolder.class, UserNewsNoPicViewHolder.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], adapter.OnCreateViewHolder(parent, adapter.getViewType(i)).getClass());
        }
        try {
            // A view type outside the known ones must throw InvalidParameterException.
            adapter.OnCreateViewHolder(parent, UserNewsAdapter.TYPE_INVALID);
            fail();
        } catch (InvalidParameterException expected) {
        }
    }
}
