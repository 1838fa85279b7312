/*
 * Stand-in for the app's backend (api.example, web.example, questions.example), which cannot be had.
 * One in-memory HTTP server (JDK com.sun.net.httpserver + Gson) answering only the paths declared in
 * app.network.ApiService, each computed from the request and the server's state: users, SMS codes,
 * login and tiku tokens, profiles, vouchers, behaviour records, error-book records and papers.
 * Catalogue data comes from /server/seed.json. The app reaches it through -Dleyixue.server=url().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers each request under one lock. handle serves /img/ and /images/ paths with a generated
 * PNG, and otherwise finds the route the constructor registered for the path. It then parses the
 * JSON body and query, maps the token to a user, and sends the handler's
 * resultCode/resultMessage/data envelope. Auth routes answer code 401 when the token maps to no
 * user. A path armed by failNext, an unknown path or a thrown exception gives HTTP 500, 404 or
 * 500. The constructor binds the port first, since video URLs embed url(), then fills chapters,
 * sections, knowledge and videos in turn from the level above.
 */
public class StubServer {

    /** resultCode values: 0 ok, 20 VIP needed, 401 token lost (BaseResponse.TOKEN_LOST), 1 any other refusal. */
    public static final int OK = 0, FAILED = 1, VIP_NEEDED = 20, TOKEN_LOST = 401;
    static final long DAY = 86_400_000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A registered user as the server stores it; tests read these fields. */
    public static class User {
        public String phone, userId, userName, password, realName = "", sex = "", birthDate = "", region = "",
                imgData, referrer, popularizeCode, role = "1", pharseId = "", gradeId = "", createTime;
        public long vipUntil;
        public boolean testIntellect;
        /** setUserDefaultData: banbenId, xueduanId, nianjiId, xuekeId. */
        public final JsonObject defaults = new JsonObject();
        public final List<JsonObject> exchanges = new ArrayList<>(), behaviors = new ArrayList<>(),
                errors = new ArrayList<>(), papers = new ArrayList<>(), exercises = new ArrayList<>();

        public boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    interface Handler {
        JsonObject answer(Req r) throws Exception;
    }

    record Route(boolean auth, Handler handler) {
    }

    /** One request: JSON body (or none), query parameters, the token it carries and its user. */
    static class Req {
        JsonObject body = new JsonObject();
        Map<String, String> query = new HashMap<>();
        String token;
        User user;

        String p(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return query.getOrDefault(key, "");
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The "entity" field, which the app sends as a JSON string. */
        JsonObject entity() {
            String e = p("entity");
            return e.isEmpty() ? new JsonObject() : JsonParser.parseString(e).getAsJsonObject();
        }
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, List<JsonObject>> catalogue = new HashMap<>();
    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();      // by phone
    final Map<String, String> tokens = new HashMap<>();         // login and tiku token -> phone
    final Map<String, String> smsCodes = new HashMap<>();       // smsType|phone -> code
    final Map<String, Integer> vouchers = new HashMap<>();      // code -> days
    final java.util.Set<String> failing = new java.util.HashSet<>(); // paths whose next request fails
    int seq = 10000;
    HttpServer http;
    ExecutorService pool;

    // ==================== life cycle and test access ====================

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized void addVoucher(String code, int days) {
        vouchers.put(code, days);
    }

    public synchronized void grantTestIntellect(String phone) {
        users.get(phone).testIntellect = true;
    }

    /** The stored user, or null once unregistered or logged off. */
    public synchronized User user(String phone) {
        return users.get(phone);
    }

    /** The last SMS code issued to this phone, as the SMS would carry it. */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (Map.Entry<String, String> e : smsCodes.entrySet()) if (e.getKey().endsWith("|" + phone)) code = e.getValue();
        return code;
    }

    /** An error-book tally on a seed knowledge point, dated now; set its "time" (ms) to date it otherwise. */
    public synchronized JsonObject addErrorRecord(String phone, String gradeId, String knowledgeId, int errorNum, int rightNum) {
        JsonObject k = get("knowledge", knowledgeId);
        JsonObject r = o("knowledgeId", knowledgeId, "knowledge", s(k, "name"), "subjectId", s(k, "subject"),
                "gradeId", gradeId, "errorNum", errorNum, "rightNum", rightNum, "time", System.currentTimeMillis());
        users.get(phone).errors.add(r);
        return r;
    }

    /** A built test paper of this user. */
    public synchronized JsonObject addPaper(String phone, String gradeId, String subjectId, String name) {
        JsonObject p = o("id", String.valueOf(++seq), "name", name, "gradeId", gradeId, "subjectId", subjectId, "createTime", now());
        users.get(phone).papers.add(p);
        return p;
    }

    /** The next request to this path fails with HTTP 500, as a broken backend would answer. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    // ==================== HTTP ====================

    synchronized void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/img/") || ex.getRequestURI().getPath().startsWith("/images/")) {
            image(ex);
            return;
        }
        int status = 200;
        String out;
        try {
            Route route = routes.get(ex.getRequestURI().getPath());
            if (failing.remove(ex.getRequestURI().getPath())) {
                status = 500;
                out = gson.toJson(fail(500, "server error"));
            } else if (route == null) {
                status = 404;
                out = gson.toJson(fail(404, "no such path"));
            } else {
                Req r = new Req();
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank() && JsonParser.parseString(text).isJsonObject()) r.body = JsonParser.parseString(text).getAsJsonObject();
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) for (String kv : q.split("&")) {
                    String[] a = kv.split("=", 2);
                    r.query.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
                }
                r.token = r.p("token");
                if (r.token.isEmpty()) for (String h : ex.getRequestHeaders().getOrDefault("token", List.of())) if (!h.isEmpty()) r.token = h;
                r.user = users.get(tokens.get(r.token));
                out = gson.toJson(route.auth() && r.user == null ? fail(TOKEN_LOST, "登录已失效，请重新登录") : route.handler().answer(r));
            }
        } catch (Exception e) {
            status = 500;
            out = gson.toJson(fail(500, String.valueOf(e)));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Images the server hands out: a small PNG of one colour, taken from the path, for /img/NAME.png (and the app's /images/ ones). */
    void image(HttpExchange ex) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.getHSBColor((ex.getRequestURI().getPath().hashCode() & 255) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 64, 36);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    // ==================== JSON helpers ====================

    JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : gson.toJsonTree(kv[i + 1]));
        return j;
    }

    JsonObject env(int code, String message, Object data) {
        return o("resultCode", code, "resultMessage", message, "data", data);
    }

    JsonObject ok(Object data) {
        return env(OK, "操作成功", data);
    }

    JsonObject fail(int code, String message) {
        return env(code, message, null);
    }

    static String s(JsonObject j, String key) {
        JsonElement e = j == null ? null : j.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A filter the app sends: blank or 0 matches everything. */
    static boolean matches(String filter, JsonObject j, String key) {
        return filter.isEmpty() || filter.equals("0") || filter.equals(s(j, key));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String time(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(TIME);
    }

    static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    List<JsonObject> all(String kind) {
        return catalogue.getOrDefault(kind, List.of());
    }

    JsonObject get(String kind, String id) {
        for (JsonObject j : all(kind)) if (s(j, "id").equals(id)) return j;
        return null;
    }

    String name(String kind, String id) {
        return s(get(kind, id), "name");
    }

    // ==================== seed ====================

    StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // before the seed: video URLs name its port
        seed = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : seed.keySet()) {
            List<JsonObject> list = new ArrayList<>();
            if (seed.get(kind).isJsonArray()) seed.getAsJsonArray(kind).forEach(e -> list.add(e.isJsonObject() ? e.getAsJsonObject() : o("tip", e)));
            catalogue.put(kind, list);
        }
        // Each chapter, section, knowledge point and video learns its book, subject, grade, phase and edition.
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject c : all("chapters")) {
            JsonObject b = get("books", s(c, "book"));
            for (String k : new String[]{"subject", "grade", "edition"}) c.addProperty(k, s(b, k));
            c.addProperty("phase", s(get("grades", s(b, "grade")), "phase"));
            c.getAsJsonArray("sections").forEach(e -> {
                JsonObject sec = e.getAsJsonObject();
                for (String k : new String[]{"book", "subject", "grade", "edition", "phase"}) sec.addProperty(k, s(c, k));
                sec.addProperty("chapter", s(c, "id"));
                sections.add(sec);
            });
        }
        catalogue.put("sections", sections);
        for (JsonObject k : all("knowledge")) {
            JsonObject sec = get("sections", s(k, "section"));
            for (String f : new String[]{"chapter", "book", "subject", "grade", "edition", "phase"}) k.addProperty(f, s(sec, f));
        }
        for (JsonObject v : all("videos")) {
            JsonObject k = get("knowledge", s(v, "knowledge"));
            for (String f : new String[]{"section", "chapter", "book", "subject", "grade", "edition", "phase"}) v.addProperty(f, s(k, f));
            v.addProperty("vkname", "vk" + s(v, "id"));
            v.addProperty("url", url() + "/video/vk" + s(v, "id") + ".mp4");
            v.addProperty("img", url() + "/img/video" + s(v, "id") + ".png");
        }
        accountRoutes();
        videoRoutes();
        tikuRoutes();
        recordRoutes();
    }

    void on(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    // ==================== account ====================

    String newToken(User u, String prefix) {
        String t = prefix + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.phone);
        return t;
    }

    JsonObject account(User u, String token) {
        return o("token", token, "userID", u.userId, "userName", u.userName, "phone", u.phone, "realname", u.realName,
                "sex", u.sex, "birthDate", u.birthDate, "region", u.region, "popularizeCode", u.popularizeCode,
                "headPortrait", u.imgData == null ? null : "/img/avatar" + u.userId + ".png", "roleType", u.role,
                "roleCode", u.role, "isVip", u.isVip(), "vipLevel", u.isVip() ? "1" : "0", "createTime", u.createTime, "state", "1");
    }

    /** phone|password|realName|role|phone|popularizeCode|app[|tikuToken], Base64 with line breaks. */
    User userInfo(Req r) {
        String[] f = new String(Base64.getMimeDecoder().decode(r.p("userinfo")), StandardCharsets.UTF_8).split("\\|", -1);
        User u = f.length > 1 ? users.get(f[0]) : null;
        return u != null && u.password != null && u.password.equals(f[1]) ? u : null;
    }

    boolean codeOk(String type, String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(type + "|" + phone)) && smsCodes.remove(type + "|" + phone) != null;
    }

    void accountRoutes() {
        on("/sys/phone/sendSMSCode", false, r -> {
            String phone = r.p("mobilePhone"), type = r.p("smsType");
            if (phone.isEmpty()) return fail(FAILED, "请输入手机号");
            if (type.equals("add") == users.containsKey(phone)) return fail(FAILED, type.equals("add") ? "该手机号已注册" : "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(type + "|" + phone, code);
            return env(OK, "验证码已发送", o("code", code, "mobilePhone", phone, "smsType", type));
        });
        on("/sys/manager/phone/register", false, r -> {
            String phone = r.p("mobilePhone");
            if (users.containsKey(phone)) return fail(FAILED, "该手机号已注册");
            if (!codeOk("add", phone, r.p("code"))) return fail(FAILED, "验证码错误");
            User u = new User();
            u.phone = phone;
            u.userId = String.valueOf(++seq);
            u.userName = r.p("userName").isEmpty() ? phone : r.p("userName");
            u.referrer = r.p("popularizeCode");
            u.popularizeCode = "LYX" + u.userId;
            u.createTime = now();
            users.put(phone, u);
            return env(OK, "注册成功，请设置登录密码", account(u, newToken(u, "u")));
        });
        on("/sys/manager/phone/updatePwdByApp", false, r -> {
            User u = users.get(r.p("mobilePhone"));
            if (u == null) return fail(FAILED, "该手机号未注册");
            if (r.p("password").isEmpty()) return fail(FAILED, "请输入新密码");
            if (!codeOk("resetPassword", u.phone, r.p("code"))) return fail(FAILED, "验证码错误");
            u.password = r.p("password");
            return env(OK, "密码设置成功", account(u, null));
        });
        on("/sys/applogin/phone/getTokenOfLYX", false, r -> {
            User u = users.get(r.p("account"));
            if (u == null) return fail(FAILED, "账号不存在");
            if (u.password == null) return fail(FAILED, "请先通过忘记密码设置登录密码");
            if (!u.password.equals(r.p("password"))) return fail(FAILED, "密码错误");
            String token = newToken(u, "u");
            return env(OK, "登录成功", o("token", token, "roleCode", u.role, "userInfo", account(u, token)));
        });
        on("/api/v1/token/create", false, r -> {
            User u = users.get(r.p("account"));
            if (u == null || u.password == null || !u.password.equals(r.p("password"))) return fail(FAILED, "题库账号或密码错误");
            if (!r.p("role").isEmpty()) u.role = r.p("role");
            return ok(o("token", newToken(u, "t"), "userInfo", o("id", u.userId, "role", u.role, "classId", "")));
        });
        on("/api/v1/userinfosync", false, r -> {
            User u = userInfo(r);
            if (u == null) return fail(FAILED, "用户信息校验失败");
            String[] f = new String(Base64.getMimeDecoder().decode(r.p("userinfo")), StandardCharsets.UTF_8).split("\\|", -1);
            if (f.length > 3 && !f[3].isEmpty()) u.role = f[3];
            return ok(null);
        });
        on("/api/v1/userinfo", false, r -> {
            User u = userInfo(r);
            if (u == null) return fail(FAILED, "用户信息校验失败");
            if (!u.testIntellect) return fail(FAILED, "您还未开通智能测评");
            return ok(o("url", url() + "/frontend/evaluation/#/", "token", o("access_token", newToken(u, "t"))));
        });
        on("/sys/manager/phone/modifyUserInfo", true, r -> {
            User u = r.user;
            if (r.body.has("realName")) u.realName = r.p("realName");
            if (r.body.has("sex")) u.sex = r.p("sex");
            if (r.body.has("birthDate")) u.birthDate = r.p("birthDate");
            if (r.body.has("region")) u.region = r.p("region");
            if (!r.p("imgData").isEmpty()) u.imgData = r.p("imgData");
            return env(OK, "修改成功", account(u, r.token));
        });
        on("/sys/applogin/phone/tokenCheck/logOff", true, r -> {
            users.remove(r.user.phone);
            tokens.values().removeIf(r.user.phone::equals);
            return env(OK, "账号已注销", null);
        });
        on("/sys/voucher/tokenCheck/exchange", true, r -> {
            Integer days = vouchers.remove(r.p("code"));
            if (days == null) return fail(FAILED, "兑换码无效或已被使用");
            User u = r.user;
            u.vipUntil = Math.max(System.currentTimeMillis(), u.vipUntil) + days * DAY;
            int type = Arrays.asList(1, 7, 30, 365).indexOf(days);
            u.exchanges.add(0, o("code", r.p("code"), "name", days + "天VIP会员", "day", String.valueOf(days),
                    "giveTypeCode", type < 0 ? 9 : type, "giveTypeName", days + "天", "phone", u.phone, "realName", u.realName,
                    "createTime", now(), "userTime", now(), "endTime", time(u.vipUntil), "status", 1, "userId", n(u.userId)));
            return env(OK, "兑换成功，VIP有效期至" + time(u.vipUntil).substring(0, 10), null);
        });
        on("/sys/voucher/tokenCheck/showListByPhone", true, r -> ok(r.user.exchanges));
        on("/sys/vipReserveDetail/tokenCheck/showRole", true, r ->
                r.p("extendParam").equals("TestIntellect") && r.user.testIntellect ? ok(null) : fail(FAILED, "您还未开通智能测评"));
    }

    // ==================== K12 lessons, videos, banners ====================

    /** Videos of a book, chapter, section or knowledge point (ids are distinct across these). */
    List<JsonObject> videosOf(String ids) {
        List<String> list = Arrays.asList(ids.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : all("videos"))
            for (String f : new String[]{"book", "chapter", "section", "knowledge"}) if (list.contains(s(v, f))) {
                out.add(v);
                break;
            }
        return out;
    }

    JsonObject k12Video(JsonObject v) {
        return o("id", n(s(v, "id")), "k12Id", n(s(v, "id")), "bookId", n(s(v, "book")), "catalogId", n(s(v, "section")),
                "name", s(v, "name"), "vkname", s(v, "vkname"), "img", s(v, "img"), "teacher_name", s(v, "teacher"),
                "time", s(v, "time"), "xueke", s(v, "subject"), "nianji", s(v, "grade"), "xueduan", s(v, "phase"),
                "zhishidian_id", s(v, "knowledge"), "info", v.get("free").getAsBoolean() ? "免费" : "VIP");
    }

    /** The playable URLs of a video. */
    JsonObject videoUrl(JsonObject v) {
        String url = s(v, "url");
        return o("id", n(s(v, "id")), "k12Id", n(s(v, "id")), "dataId", s(v, "id"), "name", s(v, "name"), "vkname", s(v, "vkname"),
                "img", s(v, "img"), "url", url, "chaoqing", url, "gaoqing", url, "biaozhun", url,
                "xuekeId", s(v, "subject"), "nianjiId", s(v, "grade"), "xueduanId", s(v, "phase"));
    }

    boolean open(JsonObject v, User u) {
        return v.get("free").getAsBoolean() || u.isVip();
    }

    JsonObject videoByVkname(Req r) {
        for (JsonObject v : all("videos")) if (s(v, "vkname").equals(r.p("vkname"))) {
            if (!open(v, r.user)) return fail(VIP_NEEDED, "该视频为VIP课程，开通VIP后观看");
            return ok(o("free", v.get("free").getAsBoolean(), "vip", r.user.isVip(), "data", videoUrl(v)));
        }
        return fail(FAILED, "视频不存在");
    }

    JsonObject nianji(JsonObject g, User u) {
        String phase = s(g, "phase");
        return o("id", n(s(g, "id")), "k12Id", n(s(g, "id")), "name", s(g, "name"), "xueduan", n(phase), "xueduanName", name("phases", phase),
                "banbenId", n(s(defaults(u), "banbenId")), "usable", true, "hasSelected", s(g, "id").equals(u.gradeId));
    }

    void videoRoutes() {
        String k12Api = "/sys/k12/api/tokenCheck/";
        on(k12Api + "getK12Account", true, r -> {
            JsonObject g = get("grades", r.user.gradeId);
            return ok(o("k12Account", "k12_" + r.user.userId, "nianji", g == null ? null : nianji(g, r.user),
                    "xueduan", g == null ? null : o("id", n(s(g, "phase")), "k12Id", n(s(g, "phase")), "name", name("phases", s(g, "phase")))));
        });
        on(k12Api + "showNianji", true, r -> ok(all("grades").stream().map(g -> nianji(g, r.user)).toList()));
        on(k12Api + "showXuekeForYunke", true, r -> {
            String phase = s(get("grades", r.p("k12Id")), "phase");
            return ok(all("subjects").stream().filter(x -> phase.isEmpty() || x.getAsJsonArray("phases").toString().contains("\"" + phase + "\""))
                    .map(x -> o("id", n(s(x, "id")), "k12Id", n(s(x, "id")), "name", s(x, "name"), "xueduan", phase, "usable", true)).toList());
        });
        on(k12Api + "showBook", true, r -> ok(all("books").stream()
                .filter(b -> matches(r.p("banbenId"), b, "edition") && matches(r.p("nianjiId"), b, "grade") && matches(r.p("xuekeId"), b, "subject")
                        && matches(r.p("xueduanId"), get("grades", s(b, "grade")), "phase"))
                .map(b -> o("id", n(s(b, "id")), "k12Id", n(s(b, "id")), "name", s(b, "name"), "info", s(b, "info"),
                        "shu_img", url() + "/img/book" + s(b, "id") + ".png", "cover_img", url() + "/img/book" + s(b, "id") + ".png",
                        "xuekeId", n(s(b, "subject")), "nianjiId", n(s(b, "grade")), "banbenId", n(s(b, "edition")),
                        "count", videosOf(s(b, "id")).size())).toList()));
        on(k12Api + "showCatalog", true, r -> ok(all("sections").stream().filter(x -> s(x, "book").equals(r.p("bookId")))
                .map(x -> o("id", n(s(x, "id")), "k12Id", n(s(x, "id")), "bookId", n(s(x, "book")), "name", s(x, "name"),
                        "parent_id", n(s(x, "chapter")), "is_last", 1)).toList()));
        on(k12Api + "getVideoList", true, r -> {
            if (!r.p("catalogId").isEmpty()) return ok(videosOf(r.p("catalogId")).stream().map(this::k12Video).toList());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : all("specials")) sp.getAsJsonArray("sons").forEach(e -> {
                if (s(e.getAsJsonObject(), "id").equals(r.p("rid")))
                    e.getAsJsonObject().getAsJsonArray("videos").forEach(id -> out.add(k12Video(get("videos", id.getAsString()))));
            });
            return ok(out);
        });
        on(k12Api + "showK12VideoList", true, r -> ok(videosOf(r.p("bookId")).stream().map(this::k12Video).toList()));
        on(k12Api + "showK12KnowledgeVideoList", true, r -> ok(videosOf(r.p("bookId")).stream().map(this::k12Video).toList()));
        on(k12Api + "getKnowledgeList", true, r -> {
            String phase = s(get("grades", r.p("nianji")), "phase");
            return ok(all("knowledge").stream().filter(x -> s(x, "name").contains(r.p("keyWord")) && matches(r.p("xueke"), x, "subject") && matches(phase, x, "phase"))
                    .map(x -> o("id", n(s(x, "id")), "k12Id", n(s(x, "id")), "name", s(x, "name"), "keyWord", r.p("keyWord"),
                            "xueke", s(x, "subject"), "xuekeName", name("subjects", s(x, "subject")), "xueduan", s(x, "phase"),
                            "xueduanName", name("phases", s(x, "phase")), "nianji", s(x, "grade"), "level", "1", "is_last", "1",
                            "img", url() + "/img/knowledge" + s(x, "id") + ".png", "usable", true)).toList());
        });
        on(k12Api + "showK12VideoUrl", true, this::videoByVkname);
        on(k12Api + "showK12KnowledgeVideoUrl", true, this::videoByVkname);
        on(k12Api + "showK12SpecalVideoUrl", true, this::videoByVkname);
        on(k12Api + "getSpecialMulu", true, r -> ok(all("specials").stream().filter(x -> matches(r.p("xueduan"), x, "phase") && matches(r.p("xueke"), x, "subject"))
                .map(x -> o("id", n(s(x, "id")), "name", s(x, "name"), "zxtype", x.get("zxtype"), "xueke", s(x, "subject"), "xueduan", s(x, "phase"))).toList()));
        on(k12Api + "getSpecialSonList", true, r -> {
            JsonObject sp = get("specials", r.p("mid"));
            List<JsonObject> out = new ArrayList<>();
            if (sp != null) sp.getAsJsonArray("sons").forEach(e -> out.add(o("id", n(s(e.getAsJsonObject(), "id")), "parent_id", n(r.p("mid")),
                    "name", s(e.getAsJsonObject(), "name"), "is_last", 1)));
            return ok(out);
        });
        on("/sys/video/v2/api/tokenCheck/showVideoUrlList", true, r -> {
            List<JsonObject> videos = videosOf(r.p("type").equals("2") ? r.p("knowledageIds") : r.p("chapterIds"));
            if (videos.stream().anyMatch(v -> !open(v, r.user))) return fail(VIP_NEEDED, "该课程为VIP课程，开通VIP后观看");
            boolean free = videos.stream().allMatch(v -> v.get("free").getAsBoolean());
            return ok(o("vipInfo", o("free", free, "vip", r.user.isVip()), "videos", videos.stream().map(this::videoUrl).toList()));
        });
        on("/sys/video/api/tokenCheck/watchVideo", true, r -> {
            for (JsonObject v : all("videos"))
                if (s(v, "vkname").equals(r.p("vkname")) || s(v, "id").equals(r.p("videoId")))
                    return open(v, r.user) ? ok(null) : fail(VIP_NEEDED, "该视频为VIP课程，开通VIP后观看");
            return fail(FAILED, "视频不存在");
        });
        on("/sys/video/phone/tokenCheck/showColumn", true, r -> {
            String search = r.p("search").isEmpty() ? "CAROUSEL_FRONT" : r.p("search");
            List<JsonObject> rows = search.equals("CAROUSEL_FRONT") ? all("banners").stream().map(b -> o("id", s(b, "id"), "name", s(b, "name"), "columnCoverUrl", url() + s(b, "columnCoverUrl"))).toList() : List.of();
            int limit = n(r.p("limit")) > 0 ? n(r.p("limit")) : 10, from = Math.min(rows.size(), Math.max(0, n(r.p("page")) - 1) * limit);
            return ok(o(search, o("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + limit)))));
        });
        on("/api/v1/notice/list", false, r -> ok(all("notices")));
    }

    // ==================== tiku catalogue (phases, grades, subjects, books, knowledge) ====================

    /** The user's defaults, filled in from the bound grade and the first seed book where unset. */
    JsonObject defaults(User u) {
        JsonObject b = all("books").get(0), d = u.defaults;
        String grade = s(d, "nianjiId").isEmpty() ? (u.gradeId.isEmpty() ? s(b, "grade") : u.gradeId) : s(d, "nianjiId");
        String phase = s(d, "xueduanId").isEmpty() ? s(get("grades", grade), "phase") : s(d, "xueduanId");
        String subject = s(d, "xuekeId").isEmpty() ? s(b, "subject") : s(d, "xuekeId");
        String edition = s(d, "banbenId").isEmpty() ? s(b, "edition") : s(d, "banbenId");
        return o("id", u.userId, "userId", u.userId, "usable", true, "xueduanId", phase, "xueduanName", name("phases", phase),
                "nianjiId", grade, "nianjiName", name("grades", grade), "xuekeId", subject, "xuekeName", name("subjects", subject),
                "banbenId", edition, "banbenName", name("editions", edition));
    }

    List<JsonObject> subjectsOf(String phase) {
        return all("subjects").stream().filter(x -> phase.isEmpty() || x.getAsJsonArray("phases").toString().contains("\"" + phase + "\"")).toList();
    }

    /** Mastery of the knowledge points under a node: {has records, percent right}. */
    int[] score(User u, String nodeId) {
        int e = 0, right = 0, has = 0;
        for (JsonObject rec : u.errors) {
            JsonObject k12Api = get("knowledge", s(rec, "knowledgeId"));
            if (nodeId.equals(s(k12Api, "id")) || nodeId.equals(s(k12Api, "section")) || nodeId.equals(s(k12Api, "chapter"))) {
                has = 1;
                e += n(s(rec, "errorNum"));
                right += n(s(rec, "rightNum"));
            }
        }
        return new int[]{has, e + right == 0 ? 0 : right * 100 / (e + right)};
    }

    List<JsonObject> chapters(Req r) {
        return all("chapters").stream().filter(c -> matches(r.p("editionId"), c, "edition") && matches(r.p("gradeId"), c, "grade")
                && matches(r.p("pharseId"), c, "phase") && matches(r.p("subjectId"), c, "subject")).toList();
    }

    JsonObject catalogue(JsonObject x, User u) {
        int[] mastery = score(u, s(x, "id"));
        return o("id", s(x, "id"), "name", s(x, "name"), "hasEvaluation", mastery[0] == 1, "userScore", String.valueOf(mastery[1]));
    }

    JsonObject node(JsonObject x, User u, String pid, String level, List<JsonObject> children) {
        int[] mastery = score(u, s(x, "id"));
        return o("id", n(s(x, "id")), "pid", n(pid), "name", s(x, "name"), "level", level, "leaf", children.isEmpty(),
                "hasEvaluation", mastery[0] == 1, "userScore", String.valueOf(mastery[1]), "rate", String.valueOf(mastery[1]), "nodes", children);
    }

    JsonObject know(JsonObject x, User u, boolean catalog, String pid) {
        int[] mastery = score(u, s(x, "id"));
        return o("id", n(s(x, "id")), "pid", n(pid), "name", s(x, "name"), "level", catalog ? "1" : "2", "isCatalog", catalog,
                "hasVideoFlag", !catalog && !videosOf(s(x, "id")).isEmpty(), "hasEvaluation", mastery[0] == 1, "userScore", mastery[1],
                "rate", String.valueOf(mastery[1]), "pharseId", n(s(x, "phase")), "subjectId", n(s(x, "subject")), "bookId", s(x, "book"));
    }

    List<JsonObject> knowledgeOf(String chapter) {
        return all("knowledge").stream().filter(x -> s(x, "chapter").equals(chapter)).toList();
    }

    void tikuRoutes() {
        String api = "/api/v1/";
        on(api + "homeIndex/t/showGradeList", true, r -> ok(o("userSelected", o("pharseId", r.user.pharseId, "gradeId", r.user.gradeId,
                "editionId", s(defaults(r.user), "banbenId")), "pharseGrade", all("phases").stream().map(p -> o(
                "pharse", o("pharseId", s(p, "id"), "pharseName", s(p, "name")),
                "gradeList", all("grades").stream().filter(g -> s(g, "phase").equals(s(p, "id")))
                        .map(g -> o("gradeId", s(g, "id"), "gradeName", s(g, "name"))).toList())).toList())));
        on(api + "homeIndex/t/bindUserInfo", true, r -> {
            JsonObject g = get("grades", r.p("gradeId"));
            if (g == null || !matches(r.p("pharseId"), g, "phase")) return fail(FAILED, "年级不存在");
            r.user.gradeId = s(g, "id");
            r.user.pharseId = s(g, "phase");
            return ok(null);
        });
        on(api + "homeIndex/t/subjectList", true, r -> r.user.pharseId.isEmpty() ? fail(FAILED, "当前用户未绑定学段")
                : ok(subjectsOf(r.user.pharseId).stream().map(x -> o("subjectId", s(x, "id"), "subjectName", s(x, "name"))).toList()));
        on(api + "pharse/t/all", true, r -> ok(all("phases").stream().map(p -> o("pharseId", s(p, "id"), "pharseName", s(p, "name"),
                "subjectList", subjectsOf(s(p, "id")).stream().map(x -> o("subjectId", s(x, "id"), "subjectName", s(x, "name"), "usable", true,
                        "hasSelected", s(x, "id").equals(s(defaults(r.user), "xuekeId")))).toList())).toList()));
        on(api + "grade/t/all", true, r -> ok(all("grades").stream().filter(g -> matches(r.p("pharseId"), g, "phase"))
                .map(g -> o("gradeId", s(g, "id"), "gradeName", s(g, "name"), "pharseId", s(g, "phase"), "subjectId", r.p("subjectId"),
                        "academicYear", r.p("academicYear"))).toList()));
        on(api + "edition/t/all", true, r -> ok(all("editions").stream().map(e -> o("id", s(e, "id"), "name", s(e, "name"),
                "pharseId", r.p("pharseId"), "subjectId", r.p("subjectId"), "gradeId", r.p("gradeId"))).toList()));
        on(api + "user/t/setUserDefaultData", true, r -> {
            for (String f : new String[]{"banbenId", "xueduanId", "nianjiId", "xuekeId"}) if (!r.p(f).isEmpty()) r.user.defaults.addProperty(f, r.p(f));
            return ok(null);
        });
        on(api + "user/t/showUserDefault", true, r -> ok(defaults(r.user)));
        on(api + "textbook/t/getChapterDirCatalogue", true, r -> ok(chapters(r).stream().map(c -> catalogue(c, r.user)).toList()));
        on(api + "textbook/t/getChapterUnit", true, r -> ok(all("sections").stream().filter(x -> s(x, "chapter").equals(r.p("chapterId")))
                .map(x -> catalogue(x, r.user)).toList()));
        on(api + "chapter_tree/t/knowledageByChapterId", true, r -> {
            for (JsonObject x : all("knowledge"))
                if (s(x, "section").equals(r.p("id")) || s(x, "chapter").equals(r.p("id")))
                    return ok(o("id", n(s(x, "id")), "name", s(x, "name"), "rate", String.valueOf(score(r.user, s(x, "id"))[1])));
            return ok(null);
        });
        on(api + "knowledge_tree/t/getTreeNew", true, r -> ok(chapters(r).stream().map(c -> know(c, r.user, true, "0")).toList()));
        on(api + "knowledge_tree/t/getTreeNewNode", true, r -> ok(knowledgeOf(r.p("id")).stream().map(x -> know(x, r.user, false, r.p("id"))).toList()));
        on(api + "knowledge-level/t/treeNew", true, r -> ok(chapters(r).stream().map(c -> node(c, r.user, "0", "1",
                knowledgeOf(s(c, "id")).stream().map(x -> node(x, r.user, s(c, "id"), "2", List.of())).toList())).toList()));
        on(api + "textbook/t/getFilterNew", true, r -> ok(chapters(r).stream().map(c -> node(c, r.user, "0", "1",
                all("sections").stream().filter(x -> s(x, "chapter").equals(s(c, "id"))).map(x -> node(x, r.user, s(c, "id"), "2", List.of())).toList())).toList()));
        on(api + "textbook/t/questionCountsByQtype", true, r -> {
            // A type's questions at difficulty diff (0 any, 1-5) spread evenly over the subject's knowledge points;
            // a chapter, section or point (chapterOrder) has the share of the points under it.
            List<JsonObject> points = all("knowledge").stream().filter(x -> matches(r.p("subjectId"), x, "subject")).toList();
            long under = points.stream().filter(x -> List.of(s(x, "id"), s(x, "section"), s(x, "chapter")).contains(r.p("chapterOrder"))).count();
            return ok(all("questionCounts").stream().filter(q -> matches(r.p("subjectId"), q, "subject")).map(q -> o("qtype", s(q, "qtype"), "count",
                    String.valueOf(q.getAsJsonArray("byDiff").get(Math.min(5, Math.max(0, n(r.p("diff"))))).getAsInt() * under / Math.max(1, points.size())),
                    "needNum", 0)).toList());
        });
        on(api + "exam/t/typeList", true, r -> ok(all("examTypes")));
    }

    // ==================== behaviour, error book, papers, exercises ====================

    /** {videos, knowledge points, passed points, failed points, questions, right, wrong} of one day, or of all time if day is null. */
    int[] stats(User u, LocalDate day) {
        int[] t = new int[7];
        for (JsonObject b : u.behaviors) if (day == null || date(b.get("time").getAsLong()).equals(day)) t[0]++;
        Map<String, int[]> perKnowledge = new HashMap<>();
        for (JsonObject e : u.errors)
            if (day == null || date(e.get("time").getAsLong()).equals(day)) {
                int[] k = perKnowledge.computeIfAbsent(s(e, "knowledgeId"), x -> new int[2]);
                k[0] += n(s(e, "errorNum"));
                k[1] += n(s(e, "rightNum"));
            }
        for (int[] k : perKnowledge.values()) {
            t[1]++;
            t[k[1] * 100 >= 60 * (k[0] + k[1]) ? 2 : 3]++;
            t[4] += k[0] + k[1];
            t[5] += k[1];
            t[6] += k[0];
        }
        return t;
    }

    JsonObject behavior(User u, int[] t, LocalDate day) {
        return o("statisticsDate", day == null ? null : day.format(DateTimeFormatter.BASIC_ISO_DATE), "videoCount", t[0], "learnBeanCount", t[0],
                "allKnowledgeCount", t[1], "correctKnowledgeCount", t[2], "errorKnowledgeCount", t[3], "allQuestionCount", t[4],
                "rightQuestionCount", t[5], "errorQuestionCount", t[6], "userId", n(u.userId), "gradeId", n(u.gradeId));
    }

    List<JsonObject> knowledgeRows(User u, String subjectId) {
        return knowledgeRows(u, subjectId, 0);
    }

    /** Error records of a user summed per knowledge point, newest first; scope 1-4 keeps only the records of
     *  the last 2 days, 3-7 days, 7-180 days or over 180 days ago (the app's time filter, sent as queryType). */
    List<JsonObject> knowledgeRows(User u, String subjectId, int scope) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        List<JsonObject> records = new ArrayList<>(u.errors);
        records.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        long[] after = {-1, -1, 2 * DAY, 7 * DAY, 180 * DAY}, upTo = {Long.MAX_VALUE, 2 * DAY, 7 * DAY, 180 * DAY, Long.MAX_VALUE};
        for (JsonObject e : records) {
            long age = System.currentTimeMillis() - e.get("time").getAsLong();
            if (!matches(subjectId, e, "subjectId") || age <= after[scope] || age > upTo[scope]) continue;
            JsonObject row = rows.computeIfAbsent(s(e, "knowledgeId"), id -> o("id", n(id), "knowledges", s(e, "knowledge"),
                    "subjectId", n(s(e, "subjectId")), "gradeId", n(s(e, "gradeId")), "userId", n(u.userId), "errorNum", 0, "rightNum", 0,
                    "createTime", time(e.get("time").getAsLong()), "usable", true));
            row.addProperty("errorNum", row.get("errorNum").getAsInt() + n(s(e, "errorNum")));
            row.addProperty("rightNum", row.get("rightNum").getAsInt() + n(s(e, "rightNum")));
            row.addProperty("lastTime", time(e.get("time").getAsLong()));
            row.addProperty("updateTime", time(e.get("time").getAsLong()));
        }
        List<JsonObject> out = new ArrayList<>(rows.values());
        for (JsonObject row : out) {
            int e = row.get("errorNum").getAsInt(), right = row.get("rightNum").getAsInt();
            row.addProperty("rate", e + right == 0 ? 0 : right * 100 / (e + right));
            row.addProperty("isPass", row.get("rate").getAsInt() >= 60);
        }
        Collections.reverse(out);
        return out;
    }

    /** Subjects (in seed order) of a user's error records or papers in a grade, each with its count. */
    List<JsonObject> subjectCounts(List<JsonObject> records, String gradeId, String countField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : all("subjects")) {
            int count = 0;
            for (JsonObject e : records)
                if (s(e, "subjectId").equals(s(x, "id")) && matches(gradeId, e, "gradeId")) count += countField == null ? 1 : n(s(e, countField));
            if (count > 0) out.add(o("subjectId", s(x, "id"), "subjectName", s(x, "name"), "count", count));
        }
        return out;
    }

    List<JsonObject> gradesOf(List<JsonObject> records) {
        return all("grades").stream().filter(g -> records.stream().anyMatch(e -> s(e, "gradeId").equals(s(g, "id"))))
                .map(g -> o("gradeId", s(g, "id"), "gradeName", s(g, "name"))).toList();
    }

    static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.min(list.size(), Math.max(0, page) * limit);
        return list.subList(from, Math.min(list.size(), from + limit));
    }

    void recordRoutes() {
        String api = "/api/v1/";
        on("/sys/userBehavior/tokenCheck/postBehavior", true, r -> {
            JsonObject b = r.p("behavior").isEmpty() ? new JsonObject() : JsonParser.parseString(r.p("behavior")).getAsJsonObject();
            b.addProperty("time", System.currentTimeMillis());
            r.user.behaviors.add(b);
            return ok(null);
        });
        on(api + "userBehavior/t/showUserBehaviorStatistics", true, r -> {
            LocalDate today = LocalDate.now();
            List<JsonObject> days = new ArrayList<>();
            for (int i = 0; i < 10; i++) days.add(behavior(r.user, stats(r.user, today.minusDays(i)), today.minusDays(i)));
            int[] a = stats(r.user, today), b = stats(r.user, today.minusDays(1));
            for (int i = 0; i < a.length; i++) a[i] -= b[i];
            return ok(o("nearlyTenDays", days, "compareTodayWithYesterday", behavior(r.user, a, today),
                    "pastAccumulatedData", behavior(r.user, stats(r.user, null), null)));
        });
        on(api + "errorBook/t/getGradeList", true, r -> ok(gradesOf(r.user.errors)));
        on(api + "errorBook/t/getSubjectList", true, r -> ok(subjectCounts(r.user.errors, r.p("gradeId"), "errorNum")));
        on(api + "wrongQuestionBook/t/questionBookCountIndex", true, r -> ok(subjectCounts(r.user.errors, "", "errorNum")));
        on(api + "wrongQuestionBook/t/questionBookCount", true, r -> {
            long now = System.currentTimeMillis();
            int[] c = new int[4];
            for (JsonObject e : r.user.errors) {
                if (!matches(r.p("subjectId"), e, "subjectId")) continue;
                long age = now - e.get("time").getAsLong();
                int num = n(s(e, "errorNum"));
                c[0] += age <= 2 * DAY ? num : 0;
                c[1] += age <= 7 * DAY ? num : 0;
                c[2] += age <= 182 * DAY ? num : 0;
                c[3] += num;
            }
            long points = knowledgeRows(r.user, r.p("subjectId")).stream().filter(x -> x.get("errorNum").getAsInt() > 0).count();
            return ok(o("twoCount", c[0], "sevenCount", c[1], "halfYearCount", c[2], "allCount", c[3], "knowledgeNum", points));
        });
        on(api + "knowledges_statics/t/queryPage", true, r -> {
            JsonObject e = r.entity();
            List<JsonObject> rows = knowledgeRows(r.user, s(e, "subjectId"), Math.min(4, Math.max(0, n(s(e, "queryType"))))).stream()
                    .filter(x -> s(x, "isPass").equals(s(e, "isPass").isEmpty() ? s(x, "isPass") : s(e, "isPass"))
                            && s(x, "knowledges").contains(s(e, "knowledges"))).toList();
            int limit = n(r.p("limit")) > 0 ? n(r.p("limit")) : 20;
            return ok(o("total", rows.size(), "rows", page(rows, n(r.p("page")), limit)));
        });
        on(api + "knowledges_statics/t/queryAll", true, r -> ok(knowledgeRows(r.user, r.p("subjectId"))));
        on(api + "testPaper/t/getGradeList", true, r -> ok(gradesOf(r.user.papers)));
        on(api + "testPaper/t/getSubjectList", true, r -> ok(subjectCounts(r.user.papers, r.p("gradeId"), null)));
        on(api + "testPaper/t/testPaperList", true, r -> ok(r.user.papers.stream()
                .filter(p -> matches(r.p("gradeId"), p, "gradeId") && matches(r.p("subjectId"), p, "subjectId")).toList()));
        on(api + "textbook/t/thisBookExercises", true, r -> {
            JsonObject e = r.entity();
            List<String> ids = new ArrayList<>();
            if (e.has("ids")) e.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsString()));
            if (ids.isEmpty()) return fail(FAILED, "请选择章节");
            long units = all("sections").stream().filter(x -> ids.contains(s(x, "chapter"))).count();
            String id = String.valueOf(++seq);
            r.user.exercises.add(0, o("id", id, "subjectId", s(e, "subjectId"), "pharseId", s(e, "pharseId"), "gradeId", s(e, "gradeId"),
                    "editionId", s(e, "editionId"), "chapterIds", ids, "chapterNum", ids.size(), "unitNum", units, "passNum", 0,
                    "failNum", 0, "status", 1, "diagnosisTime", now().substring(0, 10), "pushTime", now()));
            return ok(id);
        });
        on(api + "textbook/t/thisBookExercisesList", true, r -> {
            JsonObject e = r.entity();
            List<JsonObject> rows = r.user.exercises.stream().filter(x -> matches(s(e, "subjectId"), x, "subjectId")
                    && matches(s(e, "pharseId"), x, "pharseId") && matches(s(e, "gradeId"), x, "gradeId") && matches(s(e, "editionId"), x, "editionId")).toList();
            int limit = n(r.p("limit")) > 0 ? n(r.p("limit")) : 20;
            return ok(o("total", rows.size(), "rows", page(rows, n(r.p("page")) - 1, limit)));
        });
    }
}
