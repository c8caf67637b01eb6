/*
 * Exercises the password-recovery screen, opened the way the app does through the openUnit command
 * on MainPage, then driven by typing and clicking. open runs before each test and resets recorded
 * toasts, so only toasts from the test itself count. It keeps the controller so a test can destroy
 * the activity. click idles the main looper after each tap so posted updates are visible to the
 * next check.
 */
package cn.net.talrirex.study.findpassword;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.TestSupport;
import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.units.user_findpassword.page.UserFindpasswordActivity;
import cn.net.liantigou.pdu.Pdu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFindpasswordTest {
    private ActivityController<UserFindpasswordActivity> controller;
    private UserFindpasswordActivity page;

    @Before
    public void open() throws Exception {
        TestSupport.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        Pdu.cmd.run(main, "openUnit", "{\"unitKey\":\"user_findpassword\",\"action\":\"open\"}");
        // openUnit records a start of UserFindpasswordActivity instead of launching it; the
        // captured intent carries the unit into the real build.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(UserFindpasswordActivity.class, intent).setup();
        page = controller.get();
        ShadowToast.reset();
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls because the toast follows the server reply rather than the click itself.
     */
    private void toastIs(final String text) throws Exception {
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void codeThenNewPasswordClosesTheScreen() throws Exception {
        assertTrue(TestSupport.shownTexts(page.getWindow().getDecorView()).contains("找回密码"));
        View resend = page.findViewById(R.id.btn_resend);
        type(R.id.et_phone, "13900001111");
        click(R.id.btn_resend);
        toastIs("验证码已发送至13900001111");
        // Twenty seconds in, the resend button is disabled and its label shows 40 or 41 seconds
        // left.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(resend.isEnabled());
        // Robolectric's frames may delay each tick by a few ms, so the 40th second can show as 41s.
        assertTrue(text(R.id.btn_resend).matches("4[01]s"));
        // Another 42 seconds, 62 in all, passes the end of the countdown with room for tick
        // delays, so the button and its label come back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(42));
        assertTrue(resend.isEnabled());
        assertEquals("获取验证码", text(R.id.btn_resend));

        type(R.id.et_authcode, "1234");
        type(R.id.et_password, "secret");
        click(R.id.password_clear);
        assertEquals("", text(R.id.et_password));
        type(R.id.et_password, "secret");
        click(R.id.loging);
        toastIs("新密码已设置");
        assertTrue(page.isFinishing());

        // After destroy, every View-typed field the activity declares must be null, so a new view
        // field must also be released on destroy.
        controller.destroy();
        for (java.lang.reflect.Field field : UserFindpasswordActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNull(field.getName(), field.get(page));
            }
        }
    }

    @Test
    public void emptyFieldsAreNamedAndNothingIsAsked() throws Exception {
        // With no phone number the code request is refused and no countdown disables the button.
        click(R.id.btn_resend);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.btn_resend).isEnabled());

        type(R.id.et_phone, "13900001111");
        type(R.id.et_authcode, "1234");
        // Fields are checked phone, code, then password: clearing the code makes its toast come
        // first, and clearing the phone later makes the phone toast win although the other fields
        // are filled.
        click(R.id.authcode_clear);
        click(R.id.loging);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_authcode, "1234");
        click(R.id.loging);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        click(R.id.phone_clear);
        type(R.id.et_password, "secret");
        click(R.id.loging);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The real wait and idle give any started request time to show a toast; exactly four means
        // each tap showed only its field message.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, ShadowToast.shownToastCount());
        assertFalse(page.isFinishing());
    }
}
