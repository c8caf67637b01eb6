/*
 * Drives the buying flow end to end in Robolectric against the stub server and its data files.
 * Each test opens units through Pdu.cmd, builds the started activity from its intent, and waits on
 * the main looper until the order page shows a price or closes. It then taps views and dialog
 * items and checks shown texts, prices and toasts. The helpers chain: course opens an order unit
 * and hands the intent to order, row finds a row's amount view, and chooseCoupon taps that view
 * and clicks a dialog item.
 */
package cn.net.talrirex.study.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.TestSupport;
import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.units.user_identity.page.UserIdentityShoppingGuideActivity;
import cn.net.talrirex.study.units.user_transaction.page.UserTransactionActivity;
import cn.net.liantigou.pdu.Pdu;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * A fresh MainPage for each test, used as the starting point for openUnit commands.
     */
    private MainPage main;

    @Before
    public void setUp() throws Exception {
        // The server starts only on the first call in the process; later tests reuse it.
        TestSupport.startServer();
        main = Robolectric.buildActivity(MainPage.class).setup().get();
    }

    /**
     * Example: open("user_transaction", "c1001") gives
     * {"unitKey":"user_transaction","action":"open","options":{"constructParam":{"no":"c1001"}}};
     * no is inserted without escaping.
     */
    private static String open(String unitKey, String no) {
        return "{\"unitKey\":\"" + unitKey + "\",\"action\":\"open\",\"options\":{\"constructParam\":{\"no\":\"" + no + "\"}}}";
    }

    /** The order page opened by the intent, once the server's page data is shown. */
    private static UserTransactionActivity order(Intent intent) throws Exception {
        UserTransactionActivity page = Robolectric.buildActivity(UserTransactionActivity.class, intent).setup().get();
        // Stops once the page closes (an order the server refused) or once the price text is set
        // (page data shown); otherwise idleUntil fails after 10 s.
        TestSupport.idleUntil(() -> page.isFinishing() || text(page, R.id.tv_price).length() > 0);
        return page;
    }

    private static UserTransactionActivity course(Activity from, String no) throws Exception {
        Pdu.cmd.run(from, "openUnit", open("user_transaction", no));
        // Takes the intent that the command started from the given activity.
        return order(shadowOf(from).getNextStartedActivity());
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static List<String> shown(Activity page) {
        return TestSupport.shownTexts(page.getWindow().getDecorView());
    }

    private static void tap(View view) {
        view.performClick();
        // Idles the looper so that work posted by the click runs before the next check.
        shadowOf(getMainLooper()).idle();
    }

    /** The shown text view of that text under view. */
    private static TextView find(View view, String text) {
        // Searches depth first and returns the first match in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The amount of the order's row showing that text. */
    private static View row(UserTransactionActivity page, String text) {
        View amount = find(page.findViewById(R.id.erv_transaction), text);
        // Fails, listing the shown texts, unless the match is a row's tv_amount view.
        assertTrue("no row " + text + " in " + shown(page), amount != null && amount.getId() == R.id.tv_amount);
        return amount;
    }

    private static void chooseCoupon(UserTransactionActivity page, String rowText, int which) {
        tap(row(page, rowText));
        // which indexes the dialog's labels; the last index means no coupon.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void identityGuideLeadsToAnUnpaidOrderWithACoupon() throws Exception {
        Pdu.cmd.run(main, "openUnit", "{\"unitKey\":\"user_identity\",\"action\":\"open\",\"options\":{}}");
        UserIdentityShoppingGuideActivity guide = Robolectric.buildActivity(UserIdentityShoppingGuideActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = shown(guide);
        // The guide must show its title, the coupon count, both tabs, the price line and the buy
        // button.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("VIP会员", "你有1张优惠券可用于VIP会员",
                "会员权益", "常见问题", "￥398/年  购买须知", "立即开通")));

        // Tapping tab 1 must move the pager to page 1.
        tap(((SmartTabLayout) guide.findViewById(R.id.stl_label)).getTabAt(1));
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.vp_content)).getCurrentItem());
        tap(guide.findViewById(R.id.ll_area_buy_left));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_prompt).getVisibility());

        tap(guide.findViewById(R.id.btn_buy));
        UserTransactionActivity page = order(shadowOf(guide).getNextStartedActivity());
        assertTrue(shown(page).containsAll(Arrays.asList("VIP会员", "商品金额", "￥398", "有效期", "365天", "选择优惠券")));
        assertEquals("￥398", text(page, R.id.tv_price));
        chooseCoupon(page, "选择优惠券", 0);
        // 398 minus the chosen coupon's 50 gives 348.
        assertEquals("￥348", text(page, R.id.tv_price));
        assertEquals("已优惠￥50", text(page, R.id.tv_coupon_value));

        tap(page.findViewById(R.id.ll_alipay));
        tap(page.findViewById(R.id.tv_pay));
        // The server's answer is shown as a toast; it does not report the order as paid, so the
        // page stays open.
        TestSupport.idleUntil(() -> "订单未支付：支付宝 ￥348".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void courseOrdersFollowTheProductAndTheFittingCoupons() throws Exception {
        // Points: no coupon row, no payment way.
        UserTransactionActivity page = course(main, "c1006");
        // A points order shows its price as points, with no coupon row and no payment area.
        assertEquals("500积分", text(page, R.id.tv_price));
        row(page, "500积分");
        assertTrue(!shown(page).contains("优惠券") && !shown(page).contains("支付方式"));

        // No coupon of the user's fits: the row says so and its tap chooses nothing.
        page = course(main, "c1005");
        tap(row(page, "暂无可用优惠券"));
        // With no fitting coupon, onItemDisc returns early, so no dialog was ever opened.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Sent by post: the address shows; a coupon is chosen, then none again.
        page = course(main, "c1001");
        assertTrue(shown(page).contains("张三  13800000000"));
        // Item 1 of c1001's coupons takes 30 off 199, giving 169. The row then reads "-￥30", and
        // item 2, the last with two coupons, clears the choice back to 199 and the row's first
        // label.
        chooseCoupon(page, "选择优惠券", 1);
        assertEquals("￥169", text(page, R.id.tv_price));
        chooseCoupon(page, "-￥30", 2);
        assertEquals("￥199", text(page, R.id.tv_price));
        row(page, "选择优惠券");

        // An identity's course is bought as the identity; a free course is not sold.
        assertEquals("VIP会员", text(course(main, "c1007"), R.id.tv_transaction_title));
        // The server gives c1002 no data, so the page closes and its message shows as a toast.
        assertTrue(course(main, "c1002").isFinishing());
        assertEquals("没有可购买的商品：c1002", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderStopsWithoutABoundMobile() {
        // Clears the shared user data's mobile, so opening the order starts no activity and only
        // shows a toast.
        Pdu.dp.set("p.user.mobile", "");
        Pdu.cmd.run(main, "openUnit", open("user_transaction", "c1001"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("购买前请先绑定手机号", ShadowToast.getTextOfLatestToast());
    }
}
