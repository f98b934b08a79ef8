// Stand-in for the app's HTTP backend, which can't be had here: a small working server on loopback
// (JDK HttpServer + Gson) serving the account/profile/home/study endpoints the app calls under api/v1/.
// State (accounts, tokens, SMS codes, uploads) lives in memory and is loaded fresh from stubs/backend/data.json.
// The images that data.json names are served from stubs/backend/files.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request outside /files/ is parsed into one Req holding query, form, JSON or multipart
 * fields plus the X-Token header. It is then routed, under the server's monitor, to a handler that
 * reads and edits the parsed data.json tree in place, so changes last until reset. Handlers signal
 * failure by throwing ApiError; handle turns that, any other RuntimeException (as 500) and normal
 * results into a {code,msg,result} body sent with HTTP status 200 whatever its code. Login
 * endpoints map a fresh random token to a uid, and me resolves X-Token back to that user,
 * answering 401 when the token is unknown or its user was deleted. /files/ serves uploaded bytes
 * first, then shipped files, then fixed built-in bytes chosen by extension.
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] USER_FIELDS = {"uid", "nickname", "name", "mobile", "avatar", "encryptedUserID",
            "majorName", "userIndustryID", "userIndustryName", "sex", "birthday", "graduationTime", "jobRankID",
            "companyTypeID", "planedExamTypeID", "educationLevelID", "passedExamIDList"};
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final byte[] APK = "stand-in apk bytes for the update download\n".getBytes(StandardCharsets.UTF_8);
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern RECORD = Pattern.compile("edu/(course|lesson)/(\\d+)/(newLessonList|courseWare|info|likes|unliketips)");
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final Map<String, String> sentCodes = new HashMap<String, String>();
    private final Map<String, String> pendingCodes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private int nextFileId = 1;
    /** The app's live WebSocket, on its own loopback port. */
    public final LiveSocket socket = LiveSocket.start();

    /** An API error: replied as {"code":code,"msg":msg,"result":null}. */
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** A parsed request: query + body fields, uploaded file parts, token. */
    static class Req {
        final Map<String, String> p = new HashMap<String, String>();
        final Map<String, String> fileNames = new HashMap<String, String>();
        final Map<String, byte[]> fileBytes = new HashMap<String, byte[]>();
        String token;
        String get(String k) { return p.get(k); }
        String need(String k, String msg) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, msg);
            return v.trim();
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    public String baseUrl() { return base; }

    /** Drops all state and loads data.json afresh. */
    public synchronized void reset() throws IOException {
        String raw = new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(raw.replace("{base}", base)).getAsJsonObject();
        tokens.clear();
        sentCodes.clear();
        pendingCodes.clear();
        files.clear();
        nextFileId = 1;
    }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** Publishes a new app release: app/latest answers it from now on, as the operators would. */
    public synchronized void releaseApp(String version) {
        data.getAsJsonObject("app").addProperty("versionCode", version);
        data.getAsJsonObject("app").addProperty("versionName", version);
    }

    /** The SMS code last "sent" to that mobile, null if none. */
    public synchronized String lastCode(String mobile) { return sentCodes.get(mobile); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
            JsonElement result;
            try {
                Req r = parse(ex);
                synchronized (this) { result = route(ex.getRequestMethod(), path.substring(1), r); }
                reply(ex, 200, "ok", result == null ? JsonNull.INSTANCE : result);
            } catch (ApiError e) {
                reply(ex, e.code, e.getMessage(), JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                reply(ex, 500, "服务器繁忙，请稍后再试", JsonNull.INSTANCE);
            }
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String msg, JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result);
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        String lower = name.toLowerCase();
        byte[] b;
        synchronized (this) { b = files.get(name); }
        Path shipped = Paths.get("stubs/backend/files", name);
        if (b == null && Files.isRegularFile(shipped)) b = Files.readAllBytes(shipped);
        if (b == null && lower.endsWith(".apk")) b = APK;
        if (b == null && lower.matches(".*\\.(png|jpe?g|gif|webp)")) b = PNG;
        if (b == null && lower.endsWith(".pdf")) b = PDF;
        if (b == null) { send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String type = lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : lower.endsWith(".pdf") ? "application/pdf" : lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("X-Token");
        formDecode(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return r;
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.contains("multipart/form-data")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (ct.contains("x-www-form-urlencoded") && !text.trim().startsWith("{")) {
            formDecode(text, r.p);
        } else if (!text.trim().isEmpty()) {
            JsonElement e;
            try { e = JsonParser.parseString(text); } catch (RuntimeException bad) { throw new ApiError(400, "请求参数格式错误"); }
            if (!e.isJsonObject()) throw new ApiError(400, "请求参数格式错误");
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (!v.isJsonNull()) r.p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void formDecode(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: boundary from the Content-Type, part name/filename from Content-Disposition. */
    private static void multipart(byte[] body, String contentType, Req r) {
        Matcher bm = Pattern.compile("boundary=(\"[^\"]+\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
        if (!bm.find()) throw new ApiError(400, "请求参数格式错误");
        String delim = "--" + bm.group(1).replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1); // 1 char per byte, so indexes are byte offsets
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            start = s.indexOf("\r\n", start) + 2;
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (start < 2 || headEnd < 0) break;
            int next = s.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = headerAttr(head, "name"), fileName = headerAttr(head, "filename");
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (name != null) {
                if (fileName != null) { r.fileNames.put(name, fileName); r.fileBytes.put(name, content); }
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerAttr(String head, String attr) {
        Matcher m = Pattern.compile("(?i)(?<![a-z])" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- API

    private JsonElement route(String method, String path, Req r) {
        String rp = "api/v1/users/course/getRecentStudy/p/";
        if (path.startsWith(rp)) { method(method, "GET"); return recentStudy(path.substring(rp.length()), r); }
        if (path.equals("api/home/lessonLike")) { method(method, "POST"); return lessonLike(r); }
        String m = path.startsWith("api/v1/") ? path.substring(7) : null;
        if (m == null) throw new ApiError(404, "接口不存在");
        Matcher rec = RECORD.matcher(m);
        if (rec.matches()) return record(method, rec.group(1), toInt(rec.group(2)), rec.group(3), r);
        if (m.startsWith("live/") || m.equals("common/saveDebugLog")) return live(method, m, r);
        switch (m) {
            case "login/password": method(method, "POST"); return passwordLogin(r);
            case "login/codeLogin": method(method, "POST"); return codeLogin(r);
            case "login/sendCode": method(method, "POST"); return sendCode(r);
            case "login/codeResetPassword": method(method, "POST"); return codeResetPassword(r);
            case "login/mobileIsBind": method(method, "GET");
                return new JsonPrimitive(userByMobile(r.need("mobile", "手机号码不能为空")) != null);
            case "login/isLogin": method(method, "GET"); me(r); return new JsonPrimitive(true);
            case "login/mLogout": method(method, "POST"); me(r); tokens.remove(r.token); return null;
            case "users/info": method(method, "GET"); return publicUser(me(r));
            case "users/info/delete": method(method, "POST"); return deleteAccount(r);
            case "users/info/field": method(method, "POST"); return editField(me(r), r);
            case "users/infoDict": method(method, "GET"); return data.get("dict");
            case "users/bindMobile": method(method, "POST"); return bindMobile(r);
            case "users/address/getAddress": method(method, "GET"); return arr(me(r), "addresses");
            case "users/course/list": method(method, "GET"); return courseList(me(r));
            case "common/getMajor": method(method, "GET"); return majors(r.get("keyword"));
            case "common/getAllUserIndustry": method(method, "GET"); return industries();
            case "file/image": method(method, "POST"); me(r); return upload(r);
            case "ads/advert": method(method, "GET"); return adverts(r.get("position_ids"));
            case "edu/course/getHasFreeLessonCourseListByPage": method(method, "POST"); return freeCourses(r);
            case "app/latest": method(method, "GET"); return data.get("app");
            case "edu/studyPlan/getCheckRemind": method(method, "GET"); return checkRemind(r, false);
            case "edu/studyPlan/checkTaskByResource": method(method, "POST"); return checkRemind(r, true);
            case "users/studyCenter/studyRecord/addRecord": method(method, "POST"); return addRecord(r);
            case "edu/studyProgress/saveMediaWatchTime": method(method, "POST"); return saveWatchTime(r);
            case "comment/list": method(method, "POST"); return comments(r);
            case "comment/create": method(method, "POST"); return createComment(r);
            case "comment/reply": method(method, "POST"); return replyComment(r);
            case "comment/likeComment": method(method, "POST"); return likeComment(r);
            case "edu/lesson/tipLikes": method(method, "POST"); return tipLikes(r);
            case "edu/lesson/addLessonUnLikeComment": method(method, "POST"); return unlikeComment(r);
            default: throw new ApiError(404, "接口不存在");
        }
    }

    private static void method(String got, String want) {
        if (!want.equalsIgnoreCase(got)) throw new ApiError(405, "请求方式错误");
    }

    private JsonObject me(Req r) {
        Integer uid = r.token == null ? null : tokens.get(r.token);
        JsonObject u = uid == null ? null : userById(uid);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    private JsonArray users() { return data.getAsJsonArray("users"); }

    private JsonObject userById(int uid) {
        for (JsonElement e : users()) if (e.getAsJsonObject().get("uid").getAsInt() == uid) return e.getAsJsonObject();
        return null;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonElement e : users()) if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject loginInfo(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("uid").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("uid", u.get("uid").getAsInt());
        return o;
    }

    private JsonElement passwordLogin(Req r) {
        String name = r.need("username", "账号不能为空"), pw = r.need("password", "密码不能为空");
        JsonObject u = userByMobile(name);
        if (u == null || !pw.equals(str(u, "password"))) throw new ApiError(400, "账号或密码错误");
        return loginInfo(u);
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "手机号码不能为空");
        if (!MOBILE.matcher(m).matches()) throw new ApiError(400, "手机号码不正确");
        return m;
    }

    private JsonElement sendCode(Req r) {
        String m = mobile(r);
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(m, code);
        pendingCodes.put(m, code);
        System.out.println("[backend stand-in] SMS code for " + m + ": " + code);
        return null;
    }

    private void checkCode(String mobile, Req r) {
        String code = r.need("code", "验证码不能为空");
        if (!code.equals(pendingCodes.get(mobile))) throw new ApiError(400, "验证码错误或已失效");
        pendingCodes.remove(mobile);
    }

    private JsonElement codeLogin(Req r) {
        String m = mobile(r);
        JsonObject u = userByMobile(m);
        if (u == null) throw new ApiError(400, "该手机号码未注册");
        checkCode(m, r);
        return loginInfo(u);
    }

    private JsonElement codeResetPassword(Req r) {
        String m = mobile(r), pw = r.need("newPassword", "新密码不能为空");
        checkCode(m, r);
        JsonObject u = userByMobile(m);
        if (u == null) { // register
            int uid = 1000;
            for (JsonElement e : users()) uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
            u = new JsonObject();
            u.addProperty("uid", uid + 1);
            u.addProperty("nickname", "学员" + m.substring(7));
            u.addProperty("name", "");
            u.addProperty("mobile", m);
            u.addProperty("avatar", "");
            u.addProperty("encryptedUserID", Long.toHexString(random.nextLong() & 0xffffffffffffL));
            u.addProperty("majorName", "");
            u.addProperty("userIndustryID", 0);
            u.addProperty("userIndustryName", "");
            u.addProperty("sex", 0);
            u.addProperty("birthday", "2000-01-01T00:00:00+08:00");
            u.addProperty("graduationTime", "2022-07-01 00:00:00");
            for (String f : new String[]{"jobRankID", "companyTypeID", "planedExamTypeID", "educationLevelID"}) u.addProperty(f, 0);
            for (String f : new String[]{"passedExamIDList", "courses", "recent", "addresses"}) u.add(f, new JsonArray());
            users().add(u);
        }
        u.addProperty("password", pw);
        return loginInfo(u);
    }

    private JsonElement bindMobile(Req r) {
        JsonObject u = me(r);
        String m = mobile(r);
        if (userByMobile(m) != null) throw new ApiError(400, "该手机号码已经绑定，请使用新的号码来绑定或者联系客服");
        checkCode(m, r);
        u.addProperty("mobile", m);
        return null;
    }

    private JsonElement deleteAccount(Req r) {
        int uid = me(r).get("uid").getAsInt();
        for (Iterator<JsonElement> it = users().iterator(); it.hasNext(); )
            if (it.next().getAsJsonObject().get("uid").getAsInt() == uid) it.remove();
        tokens.values().removeIf(v -> v == uid);
        return null;
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : USER_FIELDS) o.add(f, u.has(f) ? u.get(f).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private JsonElement editField(JsonObject u, Req r) {
        String f = r.need("field", "参数错误"), v = r.get("value");
        if (v == null) throw new ApiError(400, "参数错误");
        v = v.trim();
        JsonObject dict = data.getAsJsonObject("dict");
        switch (f) {
            case "nickname": case "name":
                if (v.isEmpty()) throw new ApiError(400, "名称不能为空");
                if (v.length() > 20) throw new ApiError(400, "名称不能超过20个字");
                u.addProperty(f, v); break;
            case "avatar": case "majorName": u.addProperty(f, v); break;
            case "birthday": u.addProperty(f, date(v, "yyyy-MM-dd'T'HH:mm:ssXXX")); break;
            case "graduationTime": u.addProperty(f, date(v, "yyyy-MM-dd HH:mm:ss")); break;
            case "sex":
                int sex = toInt(v);
                if (sex != 1 && sex != 2) throw new ApiError(400, "性别参数错误");
                u.addProperty(f, sex); break;
            case "jobRankID": u.addProperty(f, dictId(dict, "jobRank", v)); break;
            case "companyTypeID": u.addProperty(f, dictId(dict, "companyType", v)); break;
            case "planedExamTypeID": u.addProperty(f, dictId(dict, "examType", v)); break;
            case "educationLevelID": u.addProperty(f, dictId(dict, "educationLevel", v)); break;
            case "passedExamIDList":
                JsonArray ids = new JsonArray();
                for (String s : v.split(",")) if (!s.trim().isEmpty()) ids.add(dictId(dict, "examType", s.trim()));
                u.add(f, ids); break;
            case "userIndustryID":
                int id = toInt(v);
                String name = null;
                for (JsonElement p : data.getAsJsonArray("industries"))
                    for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children"))
                        if (c.getAsJsonObject().get("id").getAsInt() == id) name = str(c.getAsJsonObject(), "name");
                if (name == null) throw new ApiError(400, "行业不存在");
                u.addProperty(f, id);
                u.addProperty("userIndustryName", name); break;
            default: throw new ApiError(400, "不支持修改该字段");
        }
        return null;
    }

    private static int toInt(String v) {
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new ApiError(400, "参数格式错误"); }
    }

    private static int dictId(JsonObject dict, String list, String v) {
        int id = toInt(v);
        for (JsonElement e : dict.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return id;
        throw new ApiError(400, "选项不存在");
    }

    private static String date(String v, String fmt) {
        SimpleDateFormat f = new SimpleDateFormat(fmt);
        f.setLenient(false);
        try { f.parse(v); } catch (ParseException e) { throw new ApiError(400, "日期格式不正确"); }
        return v;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k).deepCopy() : new JsonArray();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private JsonObject course(int id) {
        for (JsonElement e : data.getAsJsonArray("courses")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject lesson(JsonObject course, int id) {
        for (JsonElement e : course.getAsJsonArray("lessons")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonElement courseList(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement id : arr(u, "courses")) {
            JsonObject c = course(id.getAsInt());
            if (c == null) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("title", c.get("title"));
            o.addProperty("isSelect", false);
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("list", list);
        return res;
    }

    private JsonElement recentStudy(String pageStr, Req r) {
        JsonObject u = me(r);
        int page = Math.max(1, toInt(pageStr));
        int size = r.get("pageSize") != null ? toInt(r.get("pageSize")) : r.get("size") != null ? toInt(r.get("size")) : 10;
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : arr(u, "recent")) {
            JsonObject rec = e.getAsJsonObject(), c = course(rec.get("courseID").getAsInt());
            if (c == null) continue;
            JsonObject l = lesson(c, rec.get("lessonID").getAsInt());
            JsonObject o = new JsonObject();
            o.add("CourseId", c.get("id"));
            o.add("CourseTitle", c.get("title"));
            o.add("LastLearnLesson", rec.get("lessonID"));
            o.add("LastLearnTime", rec.get("time"));
            o.addProperty("LessonTitle", l == null ? "" : str(l, "title"));
            o.add("Picture", c.get("picture"));
            o.add("Progress", rec.get("progress"));
            o.add("title", c.get("title"));
            o.add("id", c.get("id"));
            items.add(o);
        }
        items.sort((a, b) -> b.get("LastLearnTime").getAsString().compareTo(a.get("LastLearnTime").getAsString()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) list.add(items.get(i));
        JsonObject res = new JsonObject();
        res.addProperty("count", items.size());
        res.add("list", list);
        return res;
    }

    private JsonElement freeCourses(Req r) {
        Integer exam = r.get("examTypeID") == null ? null : toInt(r.get("examTypeID"));
        int page = r.get("page") == null ? 1 : Math.max(1, toInt(r.get("page")));
        int size = r.get("pageSize") == null ? 20 : Math.max(1, toInt(r.get("pageSize")));
        Integer uid = r.token == null ? null : tokens.get(r.token);
        JsonObject u = uid == null ? null : userById(uid);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (exam != null && c.get("examID").getAsInt() != exam) continue;
            JsonObject free = null;
            for (JsonElement l : c.getAsJsonArray("lessons"))
                if (free == null && l.getAsJsonObject().get("free").getAsBoolean()) free = l.getAsJsonObject();
            if (free == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"examID", "id", "picture", "studentNum", "subTitle", "subjectName", "teacherDesc", "teacherNickname", "title"})
                o.add(k, c.get(k));
            o.add("lessonID", free.get("id"));
            o.add("lessonTitle", free.get("title"));
            o.addProperty("lessonNum", c.getAsJsonArray("lessons").size());
            o.add("lastLearnLesson", lastLearn(u, c));
            items.add(o);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) list.add(items.get(i));
        JsonObject res = new JsonObject();
        res.addProperty("hasMore", page * size < items.size());
        res.add("list", list);
        return res;
    }

    private JsonElement lastLearn(JsonObject u, JsonObject c) {
        if (u == null) return JsonNull.INSTANCE;
        for (JsonElement e : arr(u, "recent")) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.get("courseID").getAsInt() != c.get("id").getAsInt()) continue;
            JsonObject l = lesson(c, rec.get("lessonID").getAsInt());
            if (l == null) continue;
            JsonObject o = new JsonObject();
            o.add("courseID", c.get("id"));
            o.addProperty("currentTime", (int) (rec.get("progress").getAsDouble() * l.get("duration").getAsInt()));
            o.add("duration", l.get("duration"));
            o.add("id", l.get("id"));
            o.add("lastWatchTime", rec.get("time"));
            o.add("mediaID", l.get("id"));
            o.add("title", l.get("title"));
            return o;
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement adverts(String positionIds) {
        List<Integer> wanted = new ArrayList<Integer>();
        if (positionIds != null) for (String s : positionIds.split(",")) if (!s.trim().isEmpty()) wanted.add(toInt(s));
        if (wanted.isEmpty())
            for (JsonElement e : data.getAsJsonArray("ads")) {
                int p = e.getAsJsonObject().get("position_id").getAsInt();
                if (!wanted.contains(p)) wanted.add(p);
            }
        JsonArray ads = new JsonArray();
        for (int p : wanted) {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("ads")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                if (a.get("position_id").getAsInt() != p) continue;
                for (String k : new String[]{"ad_pad_image", "ad_thum_image"}) if (!a.has(k)) a.add(k, a.get("ad_image"));
                for (String k : new String[]{"comment", "relate_title", "relate_value", "wx_mini_id"}) if (!a.has(k)) a.addProperty(k, "");
                if (!a.has("jump_type")) a.addProperty("jump_type", 1);
                for (String k : new String[]{"app_resource_params", "relate_info"}) if (!a.has(k)) a.add(k, JsonNull.INSTANCE);
                list.add(a);
            }
            if (list.size() == 0) continue;
            JsonObject ad = new JsonObject();
            ad.add("advert_list", list);
            ad.addProperty("position_id", p);
            ads.add(ad);
        }
        JsonObject res = new JsonObject();
        res.add("ads", ads);
        return res;
    }

    private JsonElement majors(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("majors")) {
            if (!e.getAsString().toLowerCase().contains(k)) continue;
            JsonObject o = new JsonObject();
            o.add("name", e);
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("list", list);
        return res;
    }

    private JsonElement industries() {
        JsonArray list = data.getAsJsonArray("industries").deepCopy();
        for (JsonElement p : list)
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children"))
                if (!c.getAsJsonObject().has("children")) c.getAsJsonObject().add("children", new JsonArray());
        JsonObject res = new JsonObject();
        res.add("userIndustry", list);
        return res;
    }

    private JsonElement upload(Req r) {
        byte[] b = r.fileBytes.get("file");
        if (b == null || b.length == 0) throw new ApiError(400, "请选择要上传的图片");
        String orig = r.fileNames.get("file");
        int dot = orig.lastIndexOf('.');
        String ext = dot >= 0 ? orig.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "") : "";
        if (ext.length() < 2) ext = ".png";
        int id = nextFileId++;
        String name = "img" + id + ext;
        files.put(name, b);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("url", base + "files/" + name);
        return o;
    }

    // ---------------------------------------------------------------- recorded courses

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()); }

    private static int intOr(JsonObject o, String k, int d) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : d; }

    private static String strOr(JsonObject o, String k, String d) { String v = str(o, k); return v == null ? d : v; }

    private static JsonArray list(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    /** The lesson with that id and its course, [course, lesson]; 404 if none. */
    private JsonObject[] findLesson(int id) {
        for (JsonElement c : data.getAsJsonArray("courses")) {
            JsonObject l = lesson(c.getAsJsonObject(), id);
            if (l != null) return new JsonObject[]{c.getAsJsonObject(), l};
        }
        throw new ApiError(404, "课时不存在");
    }

    private static boolean owns(JsonObject u, JsonObject course) {
        for (JsonElement id : arr(u, "courses")) if (id.getAsInt() == course.get("id").getAsInt()) return true;
        return false;
    }

    /** The user's watch record of a lesson (mediaID = lesson id): {studyTime, currentTime}. */
    private static JsonObject watch(JsonObject u, int lessonId) {
        JsonObject w = u.has("watch") ? u.getAsJsonObject("watch") : new JsonObject();
        u.add("watch", w);
        return w.has("" + lessonId) ? w.getAsJsonObject("" + lessonId) : null;
    }

    private JsonElement record(String method, String kind, int id, String what, Req r) {
        method(method, "GET");
        JsonObject u = me(r);
        if (kind.equals("course") && what.equals("newLessonList")) return lessonList(u, id);
        if (kind.equals("course") && what.equals("courseWare")) return courseWare(u, id);
        if (kind.equals("lesson") && what.equals("info")) return lessonInfo(u, id);
        if (kind.equals("lesson") && what.equals("likes")) return lessonLikes(u, id);
        if (kind.equals("lesson") && what.equals("unliketips")) {
            JsonArray out = new JsonArray();
            for (JsonElement t : data.getAsJsonArray("unlikeTips")) if (t.getAsJsonObject().get("type").getAsInt() == id) out.add(t.deepCopy());
            return out;
        }
        throw new ApiError(404, "接口不存在");
    }

    private JsonElement lessonList(JsonObject u, int courseId) {
        JsonObject c = course(courseId);
        if (c == null) throw new ApiError(404, "课程不存在");
        JsonArray lessons = new JsonArray();
        int n = 0;
        for (JsonElement e : c.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("chapter")) lessons.add(lessonItem(u, c, l, "chapter", n));
            lessons.add(lessonItem(u, c, l, "lesson", ++n));
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "title", "subTitle", "picture", "studentNum"}) info.add(k, c.get(k));
        for (String k : new String[]{"about", "deadline", "oem", "type", "url", "videoURL"}) info.addProperty(k, "");
        int sum = c.getAsJsonArray("lessons").size();
        for (String k : new String[]{"buyable", "discountPrice", "expiryDay", "fileNum", "free", "isMustLearn", "lastLesson",
                "lessonLearnNum", "mustLearnLessonNum", "nextLesson", "price", "progress", "selectLearnLessonNum", "videoId"}) info.addProperty(k, 0);
        info.addProperty("lessonNum", sum);
        info.addProperty("lessonSum", sum);
        info.addProperty("likeNum", intOr(c, "likeNum", 0));
        for (String k : new String[]{"mustLearnProgress", "mustLearnStudyProgress", "selectLearnProgress", "selectLearnStudyProgress"}) info.addProperty(k, 0.0);
        JsonElement last = lastLearn(u, c);
        if (last.isJsonNull()) {
            JsonObject none = new JsonObject();
            for (String k : new String[]{"courseID", "currentTime", "duration", "id", "mediaID"}) none.addProperty(k, 0);
            none.addProperty("lastWatchTime", "");
            none.addProperty("title", "");
            last = none;
        }
        JsonObject o = new JsonObject();
        o.addProperty("access", owns(u, c) ? 1 : 0);
        o.add("classroomInfo", JsonNull.INSTANCE);
        o.add("courseInfo", info);
        o.add("lastLearnLesson", last);
        o.add("lessonList", lessons);
        return o;
    }

    private JsonObject lessonItem(JsonObject u, JsonObject c, JsonObject l, String type, int number) {
        boolean chapter = type.equals("chapter");
        JsonObject w = chapter ? null : watch(u, l.get("id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", chapter ? 0 : l.get("id").getAsInt());
        o.addProperty("title", chapter ? str(l, "chapter") : str(l, "title"));
        o.addProperty("lessonType", type);
        o.addProperty("sourceType", chapter ? "" : strOr(l, "sourceType", "video"));
        o.addProperty("free", !chapter && l.get("free").getAsBoolean());
        o.addProperty("videoDuration", chapter ? 0 : intOr(l, "duration", 0));
        o.addProperty("lastPlayTo", w == null ? 0 : w.get("currentTime").getAsInt());
        o.addProperty("learnUserNumber", intOr(c, "studentNum", 0));
        o.addProperty("totalQuestionNum", intOr(l, "questions", 0));
        o.addProperty("number", number);
        o.addProperty("url", chapter ? "" : lessonUrl(l));
        for (String k : new String[]{"answeredQuestionNum", "courseNoteFileID", "courseWareFileID", "fileSize", "isMustLearn",
                "knowledgeID", "learnStatus", "length", "subjectID"}) o.addProperty(k, 0);
        o.addProperty("studyProgress", 0.0);
        o.addProperty("isAchieved", false);
        o.addProperty("status", "published");
        o.addProperty("target", "");
        o.addProperty("groupName", "");
        o.addProperty("isSelect", false);
        return o;
    }

    private String lessonUrl(JsonObject l) {
        return strOr(l, "url", base + "files/video" + l.get("id").getAsInt() + ".m3u8");
    }

    private JsonElement lessonInfo(JsonObject u, int id) {
        JsonObject[] cl = findLesson(id);
        JsonObject c = cl[0], l = cl[1];
        if (!l.get("free").getAsBoolean() && !owns(u, c)) throw new ApiError(403, "请先购买课程");
        JsonObject w = watch(u, id);
        String url = lessonUrl(l);
        JsonArray plays = new JsonArray();
        for (String d : new String[]{"LD", "SD", "HD"}) {
            JsonObject p = new JsonObject();
            p.addProperty("Definition", d);
            p.addProperty("PlayURL", url.replace(".m3u8", d.equals("LD") ? ".m3u8" : "_" + d.toLowerCase() + ".m3u8"));
            for (String k : new String[]{"Bitrate", "Duration", "Format", "Fps", "jobId"}) p.addProperty(k, "");
            p.addProperty("Encrypt", 0);
            p.addProperty("Size", 0);
            plays.add(p);
        }
        JsonObject playList = new JsonObject();
        playList.add("PlayInfo", plays);
        JsonObject videoBase = new JsonObject();
        for (String k : new String[]{"CoverURL", "CreationTime", "MediaType", "Status", "VideoId"}) videoBase.addProperty(k, "");
        videoBase.addProperty("Duration", "" + intOr(l, "duration", 0));
        videoBase.addProperty("Title", str(l, "title"));
        JsonObject video = new JsonObject();
        video.add("PlayInfoList", playList);
        video.add("VideoBase", videoBase);
        JsonObject o = new JsonObject();
        o.addProperty("captionURL", strOr(l, "caption", ""));
        o.addProperty("content", strOr(l, "content", ""));
        o.add("courseID", c.get("id"));
        o.addProperty("currentTime", w == null ? 0 : w.get("currentTime").getAsInt());
        o.addProperty("fileId", id);
        o.addProperty("mediaID", id);
        o.addProperty("lessonID", id);
        o.addProperty("fileNum", l.has("courseware") ? 1 : 0);
        o.add("free", l.get("free"));
        o.addProperty("learnTime", w == null ? 0 : (int) w.get("studyTime").getAsDouble());
        o.addProperty("number", 0);
        o.addProperty("outUrl", "");
        o.addProperty("sourceType", strOr(l, "sourceType", "video"));
        o.addProperty("status", "published");
        o.addProperty("target", "");
        o.add("title", l.get("title"));
        o.addProperty("url", url);
        o.add("videoInfo", video);
        return o;
    }

    private JsonElement courseWare(JsonObject u, int lessonId) {
        JsonObject[] cl = findLesson(lessonId);
        String file = str(cl[1], "courseware");
        if (file == null) throw new ApiError(404, "暂无课件");
        JsonObject o = new JsonObject();
        o.add("courseID", cl[0].get("id"));
        o.addProperty("lessonID", lessonId);
        o.addProperty("id", lessonId);
        o.addProperty("fileID", lessonId);
        o.addProperty("fileName", file.substring(file.lastIndexOf('/') + 1));
        o.addProperty("fileUrl", file);
        o.addProperty("fileSize", PDF.length);
        o.addProperty("downloadCount", 0);
        o.addProperty("free", cl[1].get("free").getAsBoolean() ? 1 : 0);
        o.addProperty("type", "pdf");
        o.addProperty("updateTime", "2024-05-01 10:00:00");
        return o;
    }

    /** Lesson likes: likes = my vote (1 like, 0 dislike, -1 none), counts and the discussion count. */
    private JsonElement lessonLikes(JsonObject u, int id) {
        JsonObject l = findLesson(id)[1];
        int mine = -1, likes = 0, dislikes = 0;
        for (JsonElement e : arr(l, "votes")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("likes").getAsInt() == 1) likes++; else dislikes++;
            if (v.get("uid").getAsInt() == u.get("uid").getAsInt()) mine = v.get("likes").getAsInt();
        }
        int discuss = 0;
        for (JsonElement e : data.getAsJsonArray("comments")) if (e.getAsJsonObject().get("lessonID").getAsInt() == id) discuss++;
        JsonObject o = new JsonObject();
        o.addProperty("likes", mine);
        o.addProperty("likesNum", likes);
        o.addProperty("dislikesNum", dislikes);
        o.addProperty("discussNum", discuss);
        return o;
    }

    private JsonElement lessonLike(Req r) {
        JsonObject u = me(r);
        JsonObject l = findLesson(intParam(r, "lessonId"))[1];
        int likes = intParam(r, "likes");
        if (likes != 0 && likes != 1) throw new ApiError(400, "参数错误");
        for (JsonElement e : arr(l, "votes")) if (e.getAsJsonObject().get("uid").getAsInt() == u.get("uid").getAsInt()) throw new ApiError(400, "你已经评价过该课时");
        JsonObject v = new JsonObject();
        v.add("uid", u.get("uid"));
        v.addProperty("likes", likes);
        list(l, "votes").add(v);
        return null;
    }

    private JsonElement unlikeComment(Req r) {
        JsonObject u = me(r);
        JsonObject l = findLesson(intParam(r, "lessonID"))[1];
        JsonObject o = new JsonObject();
        o.add("uid", u.get("uid"));
        o.addProperty("content", r.get("content"));
        o.addProperty("type", intParam(r, "type"));
        list(l, "unlikeComments").add(o);
        return null;
    }

    private JsonElement tipLikes(Req r) {
        me(r);
        findLesson(intParam(r, "lessonID"));
        JsonArray ids = JsonParser.parseString(r.need("tipIDs", "请至少选择一项标签")).getAsJsonArray();
        for (JsonElement id : ids)
            for (JsonElement t : data.getAsJsonArray("unlikeTips")) {
                JsonObject tip = t.getAsJsonObject();
                if (tip.get("id").getAsInt() == id.getAsInt()) tip.addProperty("number", tip.get("number").getAsInt() + 1);
            }
        return null;
    }

    private JsonObject commentById(long id) {
        for (JsonElement e : data.getAsJsonArray("comments")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new ApiError(404, "评论不存在");
    }

    private long nextId(String key) {
        long id = data.has(key) ? data.get(key).getAsLong() : 1;
        data.addProperty(key, id + 1);
        return id;
    }

    private JsonElement comments(Req r) {
        JsonObject u = me(r);
        int lessonId = intParam(r, "fkSub"), page = Math.max(1, intParam(r, "page")), size = Math.max(1, intParam(r, "pageSize"));
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("comments")) if (e.getAsJsonObject().get("lessonID").getAsInt() == lessonId) mine.add(e.getAsJsonObject());
        mine.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            JsonObject c = mine.get(i), o = new JsonObject();
            JsonObject author = userById(c.get("userID").getAsInt());
            o.add("id", c.get("id"));
            o.add("content", c.get("content"));
            o.add("createdAt", c.get("createdAt"));
            o.add("userID", c.get("userID"));
            o.addProperty("nickname", author == null ? "学员" : str(author, "nickname"));
            o.addProperty("username", author == null ? "" : str(author, "mobile"));
            o.addProperty("avatar", author == null ? "" : str(author, "avatar"));
            o.addProperty("like", 0);
            for (JsonElement id : arr(c, "likes")) if (id.getAsInt() == u.get("uid").getAsInt()) o.addProperty("like", 1);
            o.addProperty("likeNum", arr(c, "likes").size());
            o.add("children", arr(c, "children"));
            o.addProperty("device", intOr(c, "device", 2));
            o.addProperty("type", intOr(c, "type", 2));
            for (String k : new String[]{"display", "isTeacher"}) o.addProperty(k, 0);
            for (String k : new String[]{"isDeal", "isVip", "unfold"}) o.addProperty(k, false);
            for (String k : new String[]{"dealBy", "dealTime"}) o.addProperty(k, "");
            out.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("count", mine.size());
        res.add("list", out);
        return res;
    }

    private JsonElement createComment(Req r) {
        JsonObject u = me(r);
        String content = r.need("content", "请输入内容");
        int lessonId = intParam(r, "fkSub");
        findLesson(lessonId);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("nextCommentId"));
        c.addProperty("courseID", intParam(r, "fk"));
        c.addProperty("lessonID", lessonId);
        c.add("userID", u.get("uid"));
        c.addProperty("content", content);
        c.addProperty("device", intParam(r, "device"));
        c.addProperty("type", intParam(r, "type"));
        c.addProperty("createdAt", now());
        data.getAsJsonArray("comments").add(c);
        return null;
    }

    private JsonElement replyComment(Req r) {
        JsonObject u = me(r);
        String content = r.need("content", "请输入内容");
        JsonObject c = commentById(longParam(r, "commentID"));
        JsonObject target = userById(intParam(r, "targetUserID"));
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId("nextCommentId"));
        o.addProperty("content", content);
        o.addProperty("createdAt", now());
        o.add("userID", u.get("uid"));
        o.add("nickname", u.get("nickname"));
        o.addProperty("username", str(u, "mobile"));
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("targetNickname", target == null ? "" : str(target, "nickname"));
        for (String k : new String[]{"display", "isTeacher", "isVip"}) o.addProperty(k, 0);
        list(c, "children").add(o);
        return null;
    }

    private JsonElement likeComment(Req r) {
        JsonObject u = me(r);
        JsonObject c = commentById(longParam(r, "commentID"));
        for (JsonElement id : arr(c, "likes")) if (id.getAsInt() == u.get("uid").getAsInt()) throw new ApiError(400, "你已经点赞过了");
        list(c, "likes").add(u.get("uid"));
        return null;
    }

    /** Study-plan clock-in: whether the user has an open task on the resource; with done, clocks it in. */
    private JsonElement checkRemind(Req r, boolean done) {
        JsonObject u = me(r);
        int id = intParam(r, "resourceID"), type = intParam(r, "resourceType");
        for (JsonElement e : arr(u, "planTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("resourceID").getAsInt() != id || t.get("resourceType").getAsInt() != type || t.get("done").getAsBoolean()) continue;
            if (!done) { JsonObject o = new JsonObject(); o.addProperty("needRemind", true); return o; }
            for (JsonElement le : list(u, "planTasks")) if (le.getAsJsonObject().get("resourceID").getAsInt() == id) le.getAsJsonObject().addProperty("done", true);
            return null;
        }
        if (done) throw new ApiError(400, "没有需要打卡的学习任务");
        JsonObject o = new JsonObject();
        o.addProperty("needRemind", false);
        return o;
    }

    /** The study center's record: the lesson becomes the course's last-learned one. */
    private JsonElement addRecord(Req r) {
        JsonObject u = me(r);
        int lessonId = intParam(r, "resourceID");
        int courseId = findLesson(lessonId)[0].get("id").getAsInt();
        JsonObject entry = null;
        for (JsonElement e : list(u, "recent")) if (e.getAsJsonObject().get("courseID").getAsInt() == courseId) entry = e.getAsJsonObject();
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("courseID", courseId);
            entry.addProperty("progress", 0.0);
            list(u, "recent").add(entry);
        }
        entry.addProperty("lessonID", lessonId);
        entry.addProperty("time", now());
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextId("nextRecordId"));
        rec.addProperty("resourceID", lessonId);
        rec.addProperty("studyType", intParam(r, "studyType"));
        rec.addProperty("jumpParameters", r.get("jumpParameters"));
        list(u, "studyRecords").add(rec);
        return new JsonPrimitive(rec.get("id").getAsInt());
    }

    /** Watch time of a media (lesson or live replay): total study seconds and the position reached. */
    private JsonElement saveWatchTime(Req r) {
        JsonObject u = me(r);
        int media = intParam(r, "mediaID");
        if (intParam(r, "type") == 1) findLesson(media); // 1: a recorded lesson; live replays name their live
        double study;
        try { study = Double.parseDouble(r.need("studyTime", "参数错误")); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误"); }
        JsonObject w = watch(u, media);
        if (w == null) { w = new JsonObject(); w.addProperty("studyTime", 0.0); u.getAsJsonObject("watch").add("" + media, w); }
        w.addProperty("studyTime", w.get("studyTime").getAsDouble() + study);
        w.addProperty("currentTime", intParam(r, "currentTime"));
        return null;
    }

    // ---------------------------------------------------------------- live room

    private JsonObject liveById(int id) {
        for (JsonElement e : data.getAsJsonArray("lives")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(404, "直播不存在");
    }

    private int intParam(Req r, String k) {
        try { return Integer.parseInt(r.need(k, "参数错误")); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误"); }
    }

    private long longParam(Req r, String k) {
        try { return Long.parseLong(r.need(k, "参数错误")); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误"); }
    }

    /** Rating tags of a score (1..5), from the live data's tag list. */
    private JsonArray ratingTags(int rating) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ratingTags")) if (e.getAsJsonObject().get("rating").getAsInt() == rating) out.add(e.deepCopy());
        return out;
    }

    private JsonElement live(String method, String m, Req r) {
        switch (m) {
            case "common/saveDebugLog": {
                method(method, "POST");
                JsonObject log = new JsonObject();
                for (Map.Entry<String, String> e : r.p.entrySet()) log.addProperty(e.getKey(), e.getValue());
                if (!data.has("debugLogs")) data.add("debugLogs", new JsonArray());
                data.getAsJsonArray("debugLogs").add(log);
                return null;
            }
            case "live/liveFile": {
                method(method, "GET");
                JsonObject f = new JsonObject();
                f.addProperty("url", str(liveById(intParam(r, "liveId")), "file"));
                return f;
            }
            case "live/homework": {
                method(method, "GET"); me(r);
                JsonObject live = liveById(intParam(r, "liveID"));
                if (live.has("homework")) return live.get("homework");
                JsonObject none = new JsonObject(); // a live without homework: no questions to do
                none.addProperty("totalQuestionNum", 0);
                none.addProperty("answeredQuestionNum", 0);
                return none;
            }
            case "live/hasGoodsInfo": method(method, "GET"); return liveById(intParam(r, "live_id")).get("goods");
            case "live/rating/getRatingTag": method(method, "GET"); return ratingTags(intParam(r, "rating"));
            case "live/rating/getLiveRating": {
                method(method, "GET");
                JsonObject u = me(r), live = liveById(intParam(r, "webcastID"));
                JsonObject mine = null;
                for (JsonElement e : arr(live, "ratings")) if (e.getAsJsonObject().get("uid").getAsInt() == u.get("uid").getAsInt()) mine = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("id", live.get("id").getAsInt());
                b.addProperty("webcastRatingTypeName", str(live, "ratingTypeName"));
                b.addProperty("canSubmitRating", mine == null);
                b.addProperty("rating", mine == null ? 0 : mine.get("rating").getAsInt());
                b.addProperty("content", mine == null ? null : str(mine, "content"));
                JsonArray tags = new JsonArray();
                if (mine != null) for (JsonElement id : mine.getAsJsonArray("tagIDList"))
                    for (JsonElement t : data.getAsJsonArray("ratingTags")) if (t.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) tags.add(t.deepCopy());
                b.add("selectTagList", tags);
                JsonObject o = new JsonObject();
                o.add("webcastRating", b);
                return o;
            }
            case "live/rating/submitLiveRating": {
                method(method, "POST");
                JsonObject u = me(r), live = liveById(intParam(r, "id"));
                int rating = intParam(r, "rating");
                if (rating < 1 || rating > 5) throw new ApiError(400, "请选择评分");
                for (JsonElement e : arr(live, "ratings")) if (e.getAsJsonObject().get("uid").getAsInt() == u.get("uid").getAsInt()) throw new ApiError(400, "您已评价过");
                JsonObject mine = new JsonObject();
                mine.addProperty("uid", u.get("uid").getAsInt());
                mine.addProperty("rating", rating);
                mine.addProperty("content", r.get("content"));
                mine.add("tagIDList", r.get("tagIDList") == null ? new JsonArray() : JsonParser.parseString(r.get("tagIDList")));
                if (!live.has("ratings")) live.add("ratings", new JsonArray());
                live.getAsJsonArray("ratings").add(mine);
                return null;
            }
            default: throw new ApiError(404, "接口不存在");
        }
    }

    /** Debug logs the app uploaded (saveDebugLog), oldest first. */
    public synchronized List<JsonObject> debugLogs() {
        List<JsonObject> l = new ArrayList<JsonObject>();
        if (data.has("debugLogs")) for (JsonElement e : data.getAsJsonArray("debugLogs")) l.add(e.getAsJsonObject());
        return l;
    }

    /** Pushes the live's goods popup (on) or its withdrawal (off) over the live socket, as the operators would. */
    public synchronized int pushGoodsPopup(int liveId, boolean enable) {
        JsonObject msg = new JsonObject();
        msg.add("goods", liveById(liveId).get("goods"));
        msg.addProperty("op", enable ? "enable" : "disable");
        return socket.push(liveId, enable ? "enable_goods_popup" : "disable_goods_popup", msg.toString());
    }
}
