package cn.net.talrirex.study;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The server stand-in on this machine, and waits on the main looper. */
public class TestSupport {
    private static StubServer server;

    /** Starts the server stand-in once (port from the setting skb.port, else a free one) and points the app at it. */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(new File("stubs/stubserver/data"));
            int port = server.start(Integer.getInteger("skb.port", 0));
            System.setProperty("skb.server", "http://127.0.0.1:" + port);
        }
    }

    /** Runs the main looper until done holds (answers of the server and of Rx come in on it). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            Thread.sleep(10);
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
