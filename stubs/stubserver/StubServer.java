/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1
 * answering POST /<unitKey>/<action> from its own data files in stubs/stubserver/data. An action
 * is answered by the static method <action>(JSONObject data, JSONObject request) of the class
 * stubserver.<Key> (the unit key with its first letter upper-cased) where there is one, data being
 * data/<unitKey>.json and request the posted JSON; "construct" is otherwise answered with the
 * unit's page data {"data": ...} from that file.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {
    private final File dataDir;
    private HttpServer server;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1 at port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int code = 200;
                String body;
                try {
                    String[] parts = exchange.getRequestURI().getPath().split("/");
                    body = answer(parts[1], parts[2], read(exchange.getRequestBody()));
                    if (body == null) {
                        code = 404;
                        body = "no such action";
                    }
                } catch (Exception e) {
                    code = 500;
                    body = String.valueOf(e);
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(code, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The answer to one request, null where the unit has no such action. */
    String answer(String unitKey, String action, String request) throws Exception {
        File file = new File(dataDir, unitKey + ".json");
        JSONObject data = file.isFile()
                ? JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
        JSONObject requestJson = request.isEmpty() ? new JSONObject() : JSON.parseObject(request);
        try {
            Class<?> unit = Class.forName("stubserver." + Character.toUpperCase(unitKey.charAt(0)) + unitKey.substring(1));
            Method method = unit.getMethod(action, JSONObject.class, JSONObject.class);
            return JSON.toJSONString(method.invoke(null, data, requestJson));
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            if ("construct".equals(action) && data.containsKey("data")) {
                JSONObject page = new JSONObject();
                page.put("data", data.get("data"));
                return page.toJSONString();
            }
            return null;
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /** {"rt": {"s": s, "d": d}}, the shape of the answers other than construct. */
    public static JSONObject rt(boolean s, Object d) {
        JSONObject rt = new JSONObject();
        rt.put("s", s);
        rt.put("d", d);
        JSONObject answer = new JSONObject();
        answer.put("rt", rt);
        return answer;
    }

    /** The answer {"rt": {"s": false, "d": {"msg": msg}}}. */
    public static JSONObject fail(String msg) {
        JSONObject d = new JSONObject();
        d.put("msg", msg);
        return rt(false, d);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
