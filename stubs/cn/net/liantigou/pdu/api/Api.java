/*
 * Stand-in for the maker's framework, which no registry serves: a request to the backend. POSTs
 * postJson to <base>/<unitKey>/<action> and answers on the main thread. The base address is the
 * setting skb.server (a system property), which the start command and the tests point at the
 * server stand-in on this machine.
 */
package cn.net.liantigou.pdu.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Api {
    private final String unitKey;
    private final String action;
    private final String postJson;
    private final ApiCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Api(String unitKey, String action, String postJson, ApiCallBack callBack, Context context) {
        this.unitKey = unitKey;
        this.action = action;
        this.postJson = postJson == null ? "" : postJson;
        this.callBack = callBack;
    }

    public void request() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String base = System.getProperty("skb.server");
                    if (base == null) {
                        throw new IllegalStateException("no server set (skb.server)");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + unitKey + "/" + action).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(postJson.getBytes(StandardCharsets.UTF_8));
                    }
                    final int code = connection.getResponseCode();
                    InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    final String text = body.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 200) {
                                callBack.onResponse(text, true);
                            } else {
                                callBack.onError("HTTP " + code + " " + text);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
