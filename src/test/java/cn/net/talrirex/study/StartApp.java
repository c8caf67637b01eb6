/*
 * Starts the stub server, launches MainPage under Robolectric, waits, then prints the tabs with
 * the selected one marked, the key of the shown unit and the shown texts under the main frame.
 */
package cn.net.talrirex.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.net.talrirex.study.container.MainPage;

/**
 * The start command (see README): the server stand-in, then MainPage launched under Robolectric,
 * printing its tabs and the page it shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        System.out.println("server stand-in at " + System.getProperty("skb.server"));
        final MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        // Waits the time in skb.wait, 1500 ms by default, giving the server's answers time to
        // arrive.
        Thread.sleep(Long.getLong("skb.wait", 1500));
        // With a condition that always holds, this runs the main looper exactly once.
        TestSupport.idleUntil(() -> true);
        LinearLayout tabs = page.findViewById(R.id.ll_tabs);
        StringBuilder line = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The selected tab is told apart by the theme colour and printed in brackets, e.g.
            // "tabs: [A] B C".
            line.append(tab.getCurrentTextColor() == cn.net.talrirex.study.pdu.utils.Style.themeA1 ? " [" + tab.getText() + "]" : " " + tab.getText());
        }
        System.out.println(line);
        System.out.println("shown unit: " + page.baseUnit.unitKey);
        View shown = page.findViewById(R.id.fl_main);
        for (String text : TestSupport.shownTexts(shown)) {
            System.out.println("  " + text);
        }
    }
}
