/*
 * Stands in for the app's lending API server, the host behind MyApplication.secureApiUrl and
 * MyApplication.apiUrl, which cannot be reached. It listens on 127.0.0.1 only and works out every
 * answer from its data file (data.json beside this folder) and the request. It also stands in for
 * the SMS gateway: each code it issues is printed on its output. Logos and links in its answers
 * point back at itself (/logo.png, /page/<name>), so nothing leaves this machine.
 */
package lendingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class LendingServer {

    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final JSONObject data;
    private final String secret;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> userIds = new LinkedHashMap<>(); // phone -> user id
    private final Map<String, List<JSONObject>> messages = new HashMap<>(); // user id -> messages
    private final Map<String, Integer> clicks = new HashMap<>(); // "banner:id" / "card:id" -> count
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> applications = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    public LendingServer(String dataPath, String secret) throws IOException {
        try {
            this.data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataPath, e);
        }
        this.secret = secret;
    }

    public LendingServer(String secret) throws IOException {
        this(DEFAULT_DATA, secret);
    }

    /** Binds 127.0.0.1 on a free port and returns the base URL, like "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Map<String, String>> applications() {
        return new ArrayList<>(applications);
    }

    /** How often a banner ("banner:<prod_id>") or a card ("card:<id>") was reported tapped. */
    public synchronized int clicks(String key) {
        return clicks.getOrDefault(key, 0);
    }

    public static void main(String[] args) throws IOException {
        LendingServer s = new LendingServer(args.length > 0 ? args[0] : DEFAULT_DATA,
                args.length > 1 ? args[1] : "YOUR_SIGN_SECRET");
        System.out.println("lending server at " + s.start());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/logo.png")) {
                send(ex, 200, "image/png", png(ex.getRequestURI().getQuery()));
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + name + "</title></head><body><h1>" + name + "</h1><p>本页由本机的接口替身提供。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/")) {
                TreeMap<String, String> params = new TreeMap<>();
                readForm(ex.getRequestURI().getRawQuery(), params);
                readForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                String answer;
                synchronized (this) {
                    answer = answer(params).toString();
                }
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"ret\":\"500\",\"msg\":\"服务器错误\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void readForm(String form, Map<String, String> into) {
        for (String pair : form == null ? new String[0] : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- services ----

    private JSONObject answer(TreeMap<String, String> p) throws JSONException {
        String service = p.getOrDefault("service", "");
        String s = service.toLowerCase(Locale.ROOT);
        if (!signOk(p, s.startsWith("card."))) {
            return fail("400", "签名错误");
        }
        switch (s) {
            case "index.index": return index();
            case "index.hotlist": return products(null, p);
            case "index.bannerclick": return ok("ok", obj("clicks", count("banner:" + p.get("id"))));
            case "prod.getclassifylist": return products(p.get("cid"), p);
            case "prod.getprodinfo": return prodInfo(p.get("id"));
            case "prod.createsubkey": return createSubKey(p);
            case "card.card_info": return cardInfo(p);
            case "card.card_click": return cardClick(p.get("card_id"));
            case "others.android_display": return display(p.get("version"));
            case "sms.sendsms": return sendSms(p.get("phone"));
            case "user.checklogin": return checkLogin(p.get("phone"), p.get("code"));
            case "user.isreadmessage": return isReadMessage(p.get("user_id"));
            case "user.pushmessage": return pushMessage(p);
            case "user.pushclick": return pushClick(p.get("push_id"), p.get("user_id"));
            case "user.question": return ok("获取成功", paged(list("questions"), p, 10, q -> pick(q, "name", "answer")));
            case "user.subfeedback": return subFeedback(p);
            case "user.getconfiginfo": return ok("获取成功", pick(data.optJSONObject("config"), "customer", "business",
                    "haoping_url", "state", "is_haoping", "logo", "title", "description"));
            default: return fail("404", "未知的服务：" + service);
        }
    }

    /**
     * The app signs the sorted key+value pairs (CommonUtils.concatParams) plus the secret; the Card
     * services sign CommonUtils.mapToJsonString of the same map instead. The sign is the upper-case
     * hex MD5 of that text (UTF-8).
     */
    private boolean signOk(TreeMap<String, String> p, boolean json) {
        String sign = p.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            text.append(json ? "\"" + e.getKey() + "\":\"" + e.getValue() + "\"," : e.getKey() + e.getValue());
        }
        if (json && text.length() > 0) {
            text.setLength(text.length() - 1);
            text.insert(0, "{").append("}");
        }
        return sign != null && sign.equals(md5(text + secret));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject index() throws JSONException {
        return ok("获取成功", obj("banner", pickAll("banners", "logo", "prod_id", "link", "title"),
                "classify", pickAll("categories", "cid", "name", "logo")));
    }

    /** Hot list (cid null: all products, most applied first) or one category's products. */
    private JSONObject products(String cid, Map<String, String> p) throws JSONException {
        if (cid != null && find("categories", "cid", cid) == null) {
            return fail("404", "分类不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject prod : list("products")) {
            if (cid == null || cid.equals(prod.optString("cid"))) {
                rows.add(prod);
            }
        }
        if (cid == null) {
            rows.sort((a, b) -> Integer.compare(b.optInt("apply_num"), a.optInt("apply_num")));
        }
        return ok("获取成功", paged(rows, p, 10, prod -> pick(prod, "id", "title", "logo", "apply_num", "rate",
                "rate_type", "max_price", "min_price", "lending_time")
                .put("classify_name", find("categories", "cid", prod.optString("cid")).optString("name"))
                .put("deadline_range", deadlineRange(prod))));
    }

    private JSONObject prodInfo(String id) throws JSONException {
        JSONObject prod = find("products", "id", id);
        if (prod == null) {
            return fail("404", "产品不存在");
        }
        JSONObject d = pick(data.optJSONObject("product_defaults"), "apply_info", "requirement", "repayment");
        for (String k : new String[] {"apply_info", "requirement", "repayment"}) {
            if (prod.has(k)) {
                d.put(k, prod.opt(k));
            }
        }
        return ok("获取成功", pick(prod, "id", "logo", "apply_num", "default_money", "deadline_type", "deadline")
                .put("name", prod.optString("title"))
                .put("prod_name", find("categories", "cid", prod.optString("cid")).optString("name"))
                .put("price_range", prod.optString("min_price") + "-" + prod.optString("max_price") + "元")
                .put("time_range", deadlineRange(prod))
                .put("rate", prod.optString("rate") + "%/" + prod.optString("rate_type"))
                .put("loan_time", prod.optString("lending_time"))
                .put("apply_info", d.opt("apply_info")).put("requirement", d.opt("requirement"))
                .put("repayment", d.opt("repayment")));
    }

    private JSONObject createSubKey(Map<String, String> p) throws JSONException {
        JSONObject prod = find("products", "id", p.get("prod_id"));
        if (!userIds.containsValue(p.get("user_id"))) {
            return fail("401", "请先登录");
        } else if (prod == null) {
            return fail("404", "产品不存在");
        } else if (!p.getOrDefault("money", "").trim().matches("\\d+(\\.\\d+)?")) {
            return fail("400", "请输入借款金额");
        }
        Map<String, String> app = keep(p, "prod_id", "user_id", "money", "deadline", "deadline_type", "loan_name", "phone");
        applications.add(app);
        String name = app.get("loan_name").isEmpty() ? prod.optString("title") : app.get("loan_name");
        return ok("申请已提交", obj("url", url("/page/apply?no=" + applications.size()), "loan_name", name));
    }

    private JSONObject cardInfo(Map<String, String> p) throws JSONException {
        List<JSONObject> cards = list("cards");
        JSONObject d = paged(cards, p, 10, c -> pick(c, "id", "name", "tag", "link", "logo", "apply_num"));
        return ok("获取成功", d.put("hot_card", d.remove("list")).put("hot_bank", pickAll("banks", "id", "name", "tag", "link", "logo"))
                .put("card_msg", String.format(settings().optString("card_msg"), cards.size())));
    }

    private JSONObject cardClick(String id) throws JSONException {
        if (find("cards", "id", id) == null) {
            return fail("404", "信用卡不存在");
        }
        return ok("ok", obj("clicks", count("card:" + id)));
    }

    private JSONObject display(String version) throws JSONException {
        JSONObject s = settings();
        boolean update = "1".equals(s.optString("update_on")) && !blank(version)
                && !version.equals(s.optString("latest_version"));
        return ok("获取成功", obj("status", s.optString("card_tab_status"), "is_update", update ? "1" : "0",
                "update_url", url(s.optString("update_url")), "reason", s.optJSONArray("reasons")));
    }

    private JSONObject sendSms(String phone) throws JSONException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("400", "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " -> " + code);
        return ok("验证码已发送", new JSONObject());
    }

    private JSONObject checkLogin(String phone, String code) throws JSONException {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return fail("400", "验证码错误");
        }
        String id = userIds.get(phone);
        if (id == null) {
            id = String.valueOf(10001 + userIds.size());
            userIds.put(phone, id);
            List<JSONObject> own = new ArrayList<>();
            for (JSONObject m : list("messages")) {
                own.add(new JSONObject(m.toString()));
            }
            messages.put(id, own);
        }
        return ok("登录成功", obj("user_id", id, "phone", phone, "photo", url(settings().optString("user_photo"))));
    }

    private JSONObject isReadMessage(String userId) throws JSONException {
        List<JSONObject> own = messages.get(userId);
        if (own == null) {
            return ok("用户不存在", obj("status", "1", "no_read", 0));
        }
        int unread = 0;
        for (JSONObject m : own) {
            unread += "0".equals(m.optString("is_read")) ? 1 : 0;
        }
        return ok("获取成功", obj("status", "0", "no_read", unread));
    }

    private JSONObject pushMessage(Map<String, String> p) throws JSONException {
        List<JSONObject> own = messages.getOrDefault(p.get("user_id"), Collections.<JSONObject>emptyList());
        return ok("获取成功", paged(own, keep(p, "page"), 10, m -> pick(m, "id", "name", "describe", "prod_id",
                "jump_url", "state", "date", "is_read", "content", "type")));
    }

    private JSONObject pushClick(String pushId, String userId) throws JSONException {
        for (JSONObject m : messages.getOrDefault(userId, Collections.<JSONObject>emptyList())) {
            if (m.optString("id").equals(pushId)) {
                m.put("is_read", "1");
                return ok("ok", new JSONObject());
            }
        }
        return fail("404", "消息不存在");
    }

    private JSONObject subFeedback(Map<String, String> p) throws JSONException {
        if (blank(p.get("type"))) {
            return fail("400", "请选择意见类型");
        } else if (blank(p.get("content"))) {
            return fail("400", "请填写您的意见");
        }
        feedbacks.add(keep(p, "type", "user_id", "content", "qq"));
        return ok("提交成功", new JSONObject());
    }

    // ---- helpers ----

    private interface Row {
        JSONObject of(JSONObject o) throws JSONException;
    }

    /** {total_page, list} for the page asked (1-based; page_size defaults to def). */
    private static JSONObject paged(List<JSONObject> rows, Map<String, String> p, int def, Row row) throws JSONException {
        int size = number(p.get("page_size"), def);
        long from = (long) (number(p.get("page"), 1) - 1) * size;
        JSONArray list = new JSONArray();
        for (long i = from; i < rows.size() && i < from + size; i++) {
            list.put(row.of(rows.get((int) i)));
        }
        return obj("total_page", Math.max(1, (rows.size() + size - 1) / size), "list", list);
    }

    private static int number(String s, int def) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : def;
        } catch (Exception e) {
            return def;
        }
    }

    private static Map<String, String> keep(Map<String, String> p, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, p.getOrDefault(k, ""));
        }
        return out;
    }

    /** The named fields of o; paths ("/logo.png?c=1", "/page/x") become URLs on this server. */
    private JSONObject pick(JSONObject o, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) {
            Object v = o.opt(k);
            out.put(k, v instanceof String ? url((String) v) : v);
        }
        return out;
    }

    private String url(String path) {
        return path.startsWith("/") ? baseUrl + path.substring(1) : path;
    }

    private int count(String key) {
        int n = clicks.getOrDefault(key, 0) + 1;
        clicks.put(key, n);
        return n;
    }

    /** Each entry of a data list, with only these keys. */
    private JSONArray pickAll(String key, String... keys) throws JSONException {
        JSONArray picked = new JSONArray();
        for (JSONObject o : list(key)) {
            picked.put(pick(o, keys));
        }
        return picked;
    }

    private List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.optJSONObject(i));
        }
        return out;
    }

    private JSONObject find(String key, String idKey, String id) {
        for (JSONObject o : list(key)) {
            if (o.optString(idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject settings() {
        return data.optJSONObject("settings");
    }

    private static String deadlineRange(JSONObject prod) {
        JSONArray d = prod.optJSONArray("deadline");
        int n = d == null ? 0 : d.length();
        return n == 0 ? "" : n == 1 ? d.optString(0) : d.optString(0) + "-" + d.optString(n - 1);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("null");
    }

    private static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(String msg, JSONObject data) throws JSONException {
        return obj("ret", "200", "msg", msg, "data", data);
    }

    private static JSONObject fail(String ret, String msg) throws JSONException {
        return obj("ret", ret, "msg", msg, "data", new JSONObject());
    }

    /** A 48x48 PNG of one colour, picked from the query text (e.g. "c=101"). */
    private static byte[] png(String query) throws IOException {
        int[] palette = {0x4A90E2, 0xF5A623, 0x7ED321, 0xD0021B, 0x9013FE, 0x50E3C2, 0xF8E71C, 0x8B572A};
        int rgb = palette[Math.floorMod(String.valueOf(query).hashCode(), palette.length)];
        int side = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < side; y++) {
                z.write(0); // no filter
                for (int x = 0; x < side; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
