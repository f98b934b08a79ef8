// Stand-in for BokeCC's questionnaire (survey) HTTP service, which can't be had here: a small working
// server (JDK HttpServer + Gson) under /api/questionnaire/ keeping questionnaires, the one published,
// and the answers submitted, in memory. Clients reach it as an HTTP proxy (http.proxyHost/http.proxyPort),
// so the SDK's own service URLs are kept.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SurveyServer {
    private final HttpServer server;
    private final Map<String, String> titles = new LinkedHashMap<String, String>();
    private final Map<String, List<String>> answers = new HashMap<String, List<String>>();
    private String published;

    private SurveyServer(HttpServer server) { this.server = server; }

    public static SurveyServer start(int port) throws IOException {
        SurveyServer s = new SurveyServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        s.server.createContext("/api/questionnaire/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** A questionnaire the room's teacher made. */
    public synchronized void add(String id, String title) { titles.put(id, title); answers.put(id, new ArrayList<String>()); }

    /** The teacher publishes it (the room then pushes questionnaire_publish). */
    public synchronized void publish(String id) { published = id; }

    public synchronized List<String> answersOf(String id) { return new ArrayList<String>(answers.get(id)); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String path = ex.getRequestURI().getPath();
        JsonObject reply = new JsonObject();
        if (cookie == null || !cookie.startsWith("sessionid=") || cookie.length() == "sessionid=".length()) {
            fail(reply, 401, "no session");
        } else if (path.endsWith("/info") && path.contains("/statis/")) {
            String id = q.get("questionnaireid");
            if (!titles.containsKey(id)) fail(reply, 404, "no questionnaire");
            else {
                JsonObject datas = new JsonObject();
                datas.addProperty("id", id);
                datas.addProperty("submitAnswerViewerCount", answers.get(id).size());
                reply.addProperty("success", true);
                reply.add("datas", datas);
            }
        } else if (path.endsWith("/info")) {
            String id = q.containsKey("questionnaireId") ? q.get("questionnaireId") : published;
            if (id == null || !titles.containsKey(id)) fail(reply, 404, "no questionnaire");
            else {
                JsonObject questionnaire = new JsonObject();
                questionnaire.addProperty("id", id);
                questionnaire.addProperty("title", titles.get(id));
                JsonObject datas = new JsonObject();
                datas.add("questionnaire", questionnaire);
                reply.addProperty("success", true);
                reply.add("datas", datas);
            }
        } else if (path.endsWith("/submit")) {
            String id = q.get("questionnaireid");
            if (!titles.containsKey(id)) fail(reply, 404, "no questionnaire");
            else if (q.get("viewerid") == null || q.get("answers") == null) fail(reply, 400, "missing viewer or answers");
            else {
                answers.get(id).add(q.get("viewerid") + ":" + q.get("answers"));
                reply.addProperty("success", true);
                reply.addProperty("msg", "提交成功");
            }
        } else {
            fail(reply, 404, "unknown path");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void fail(JsonObject reply, int code, String msg) {
        reply.addProperty("success", false);
        reply.addProperty("errorCode", code);
        reply.addProperty("msg", msg);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
