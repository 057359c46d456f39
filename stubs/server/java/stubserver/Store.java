// Stand-in backend for local runs and tests (not the real server): the stored state and the seed loading.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Everything the server remembers. Records are Gson objects named with the wire keys; the
 * catalogue comes from the seed file, the rest (members' tokens, SMS sessions, carts, orders,
 * addresses, invoices, returns, points, coupons, mail, enquiries, help-buy requests, history)
 * changes as the app calls. Handlers run one at a time (the server locks on this object), and a
 * test that reads state should lock on it as well.
 */
public final class Store {

    /** How long an SMS code stays valid, in milliseconds. */
    static final long CAPTCHA_TTL = 10 * 60 * 1000L;
    /** The lifetime given to a token, in seconds (what expires_in reports). */
    static final long TOKEN_TTL = 30L * 24 * 3600;

    final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int seq = 5000;

    final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** token -> {member_id ("" for a visitor), expires (epoch seconds)}. */
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** session cookie value -> {phone, captcha, purpose, issued, verified}. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> stores = new LinkedHashMap<>();
    final List<JsonObject> cart = new ArrayList<>();
    final List<JsonObject> refundCart = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final List<JsonObject> oldInvoices = new ArrayList<>();
    final List<JsonObject> invoiceTitles = new ArrayList<>();
    final Map<String, JsonObject> invoiceMailAddress = new HashMap<>();
    final List<JsonObject> invoices = new ArrayList<>();
    final List<JsonObject> pointsLog = new ArrayList<>();
    final List<JsonObject> pointOrders = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> mails = new ArrayList<>();
    final List<JsonObject> searchRecords = new ArrayList<>();
    final List<JsonObject> storeSearchRecords = new ArrayList<>();
    final List<JsonObject> vinRecords = new ArrayList<>();
    final List<JsonObject> browse = new ArrayList<>();
    final List<JsonObject> enquiries = new ArrayList<>();
    final List<JsonObject> helpBuys = new ArrayList<>();
    final List<JsonObject> chatRecords = new ArrayList<>();
    final List<JsonObject> posts = new ArrayList<>();
    final List<JsonObject> replies = new ArrayList<>();
    final List<JsonObject> storeComments = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    /** upload id -> picture URL. */
    final Map<String, String> uploadUrls = new HashMap<>();

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load(String path) throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        Store s = new Store(seed);
        s.init();
        return s;
    }

    private void init() {
        for (JsonElement e : Js.a(seed, "stores")) {
            JsonObject st = e.getAsJsonObject().deepCopy();
            stores.put(Js.s(st, "store_id"), st);
        }
        for (JsonElement e : Js.a(seed, "goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            goods.put(Js.s(g, "goods_id"), g);
        }
        for (JsonElement e : Js.a(seed, "members")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            addMember(m);
            // every seeded member starts with one default address and the seeded mail, points and coupons
            JsonObject a = new JsonObject();
            a.addProperty("address_id", nextId());
            a.addProperty("member_id", Js.s(m, "member_id"));
            a.addProperty("true_name", Js.s(m, "member_truename"));
            a.addProperty("mob_phone", Js.s(m, "member_mobile"));
            a.addProperty("tel_phone", "");
            a.addProperty("province_id", Js.s(m, "province_id"));
            a.addProperty("city_id", Js.s(m, "city_id"));
            a.addProperty("area_id", Js.s(m, "area_id"));
            a.addProperty("area_info", Js.s(m, "area_info"));
            a.addProperty("address", "天河路100号");
            a.addProperty("is_default", "1");
            addresses.add(a);
            for (JsonElement me : Js.a(seed, "mails")) {
                JsonObject mail = me.getAsJsonObject();
                mails.add(Js.obj("message_id", nextId(), "member_id", Js.s(m, "member_id"),
                        "message_title", Js.s(mail, "title"), "message_body", Js.s(mail, "content"),
                        "message_time", Js.s(mail, "time"), "message_open", "0"));
            }
            for (JsonElement pe : Js.a(seed, "points_log")) {
                JsonObject pl = pe.getAsJsonObject().deepCopy();
                pl.addProperty("pl_id", nextId());
                pl.addProperty("pl_memberid", Js.s(m, "member_id"));
                pl.addProperty("pl_membername", Js.s(m, "member_name"));
                pointsLog.add(pl);
            }
            for (JsonElement ce : Js.a(seed, "member_coupons")) {
                JsonObject c = ce.getAsJsonObject();
                giveCoupon(Js.s(m, "member_id"), Js.s(c, "tid"), Js.s(c, "status"));
            }
        }
        for (JsonElement e : Js.a(seed, "store_comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("comment_id", nextId());
            storeComments.add(c);
        }
        List<JsonObject> seeded = new ArrayList<>();
        for (JsonElement e : Js.a(seed, "orders")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject m = memberByMobile(Js.s(spec, "member_mobile"));
            if (m == null) {
                seeded.add(null);
                continue;
            }
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement ge : Js.a(spec, "goods")) {
                JsonArray pair = ge.getAsJsonArray();
                JsonObject g = goods.get(pair.get(0).getAsString());
                if (g != null) {
                    lines.add(Views.orderLine(this, g, Integer.parseInt(pair.get(1).getAsString()), null));
                }
            }
            JsonObject addr = defaultAddress(Js.s(m, "member_id"));
            JsonObject o = OrderApi.newOrder(this, m, Js.s(spec, "store_id"), lines, addr,
                    Js.s(spec, "payment_code"), nextPaySn(), "", 0);
            o.addProperty("add_time", Js.s(spec, "add_time"));
            if (spec.has("depot_flag")) {
                o.addProperty("depot_flag", Js.s(spec, "depot_flag"));
            }
            OrderApi.moveTo(this, o, Js.s(spec, "state"));
            seeded.add(o);
        }
        OrderApi.seedExtras(this, seeded);
    }

    /** Puts a member in the store: password hash, points, IM account. */
    JsonObject addMember(JsonObject m) {
        m.addProperty("password_md5", md5Upper(Js.s(m, "password")));
        if (!m.has("member_points")) {
            m.addProperty("member_points", "0");
        }
        String id = Js.s(m, "member_id");
        if (!m.has("im_username")) {
            m.addProperty("im_username", "m" + id);
            m.addProperty("im_password", md5Upper("im" + id).substring(0, 12).toLowerCase(Locale.ROOT));
            m.addProperty("im_nickname", Js.s(m, "member_truename"));
        }
        if (!m.has("blanknote")) {
            m.add("blanknote", Js.obj("credit_lmt", "0.00", "accredit_stat", "0"));
        }
        if (!m.has("blanknote_spent")) {
            m.addProperty("blanknote_spent", "0.00");
        }
        members.put(id, m);
        return m;
    }

    void giveCoupon(String memberId, String tid, String status) {
        JsonObject t = couponTemplate(tid);
        if (t == null) {
            return;
        }
        JsonObject c = t.deepCopy();
        c.addProperty("coupon_id", nextId());
        c.addProperty("member_id", memberId);
        c.addProperty("status", status);
        c.addProperty("code", Js.s(t, "code") + "-" + Js.s(c, "coupon_id"));
        coupons.add(c);
    }

    JsonObject couponTemplate(String tid) {
        for (JsonElement e : Js.a(seed, "coupon_templates")) {
            if (tid.equals(Js.s(e.getAsJsonObject(), "tid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- ids, time, hashing

    String nextId() {
        return String.valueOf(++seq);
    }

    String nextPaySn() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (++seq);
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String captcha() {
        return String.format("%06d", random.nextInt(1000000));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static long unix() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Epoch seconds of a "yyyy-MM-dd HH:mm:ss" time, read as now() writes it. */
    static long unix(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000L;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("not a time: " + time, e);
        }
    }

    /** Upper-case hex MD5 of the UTF-8 bytes, as the app sends passwords. */
    static String md5Upper(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02X", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- members and tokens

    /** Issues a token for a member ("" = visitor). */
    String issueToken(String memberId) {
        String t = token();
        tokens.put(t, Js.obj("member_id", memberId, "expires", unix() + TOKEN_TTL));
        return t;
    }

    /** The member the token belongs to, or null (unknown, expired or a visitor token). */
    JsonObject memberByToken(String token) {
        JsonObject t = tokens.get(token);
        if (t == null || Long.parseLong(Js.s(t, "expires")) < unix()) {
            return null;
        }
        return members.get(Js.s(t, "member_id"));
    }

    public JsonObject memberByMobile(String nameOrMobile) {
        for (JsonObject m : members.values()) {
            if (nameOrMobile.equals(Js.s(m, "member_mobile")) || nameOrMobile.equals(Js.s(m, "member_name"))) {
                return m;
            }
        }
        return null;
    }

    JsonObject defaultAddress(String memberId) {
        JsonObject first = null;
        for (JsonObject a : addresses) {
            if (memberId.equals(Js.s(a, "member_id"))) {
                if ("1".equals(Js.s(a, "is_default"))) {
                    return a;
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        return first;
    }

    JsonObject address(String memberId, String addressId) {
        for (JsonObject a : addresses) {
            if (memberId.equals(Js.s(a, "member_id")) && addressId.equals(Js.s(a, "address_id"))) {
                return a;
            }
        }
        return null;
    }

    static List<JsonObject> of(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (value.equals(Js.s(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value.equals(Js.s(o, key))) {
                return o;
            }
        }
        return null;
    }

    void addPoints(JsonObject m, int points, String desc) {
        m.addProperty("member_points", String.valueOf(Js.n(m, "member_points") + points));
        pointsLog.add(Js.obj("pl_id", nextId(), "pl_memberid", Js.s(m, "member_id"), "pl_membername", Js.s(m, "member_name"),
                "pl_points", String.valueOf(points), "pl_desc", desc, "pl_adddate", now()));
    }

    void mail(String memberId, String title, String body) {
        mails.add(Js.obj("message_id", nextId(), "member_id", memberId, "message_title", title,
                "message_body", body, "message_time", now(), "message_open", "0"));
    }

    // ---------------------------------------------------------------- SMS sessions

    /** Binds a new code for the phone to the request's session cookie (issuing one if needed). */
    String issueCaptcha(StubServer.Req r, String phone, String purpose) {
        String sid = r.cookies.get(SESSION_COOKIE);
        if (sid == null || sid.isEmpty()) {
            sid = token();
        }
        String code = captcha();
        sessions.put(sid, Js.obj("phone", phone, "captcha", code, "purpose", purpose,
                "issued", System.currentTimeMillis(), "verified", "0"));
        r.setCookie = SESSION_COOKIE + "=" + sid + "; Path=/";
        return code;
    }

    static final String SESSION_COOKIE = "SESSID";

    /** The session of the request's cookie, or null. */
    JsonObject session(StubServer.Req r) {
        String sid = r.cookies.get(SESSION_COOKIE);
        return sid == null ? null : sessions.get(sid);
    }

    /** 0 = the code matches; 1004 = expired or no session; 1003 = wrong code. */
    int checkCaptcha(StubServer.Req r, String phone, String code, String purpose) {
        JsonObject s = session(r);
        if (s == null || !purpose.equals(Js.s(s, "purpose"))) {
            return 1004;
        }
        if (System.currentTimeMillis() - Long.parseLong(Js.s(s, "issued")) > CAPTCHA_TTL) {
            return 1004;
        }
        if (!phone.equals(Js.s(s, "phone")) || !code.equals(Js.s(s, "captcha"))) {
            return 1003;
        }
        s.addProperty("verified", "1");
        return 0;
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps an uploaded picture; returns its id. It is served at http://img.example/upload/<id>.<ext>. */
    String keepUpload(StubServer.Req.Upload u, String kind) {
        String id = nextId();
        String name = u.filename == null ? "" : u.filename.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : "jpg";
        String path = "upload/" + kind + "/" + id + "." + ext;
        uploads.put(path, u.data);
        uploadTypes.put(path, "png".equals(ext) ? "image/png" : "gif".equals(ext) ? "image/gif" : "image/jpeg");
        uploadUrls.put(id, "http://" + StubServer.IMG_HOST + "/" + path);
        return id;
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    String uploadType(String path) {
        return uploadTypes.get(path);
    }

    /** An id list ("12,13") or URLs to picture URLs. */
    List<String> pictureUrls(String idsOrUrls) {
        List<String> out = new ArrayList<>();
        for (String p : idsOrUrls.split(",")) {
            p = p.trim();
            if (p.isEmpty()) {
                continue;
            }
            String u = uploadUrls.get(p);
            out.add(u != null ? u : p);
        }
        return out;
    }

    // ---------------------------------------------------------------- read access for tests

    public Map<String, JsonObject> members() {
        return members;
    }

    public Map<String, JsonObject> goods() {
        return goods;
    }

    public List<JsonObject> cart() {
        return cart;
    }

    public List<JsonObject> refundCart() {
        return refundCart;
    }

    public List<JsonObject> addresses() {
        return addresses;
    }

    public List<JsonObject> orders() {
        return orders;
    }

    public List<JsonObject> refunds() {
        return refunds;
    }

    public List<JsonObject> invoices() {
        return invoices;
    }

    public List<JsonObject> invoiceTitles() {
        return invoiceTitles;
    }

    public List<JsonObject> coupons() {
        return coupons;
    }

    public List<JsonObject> mails() {
        return mails;
    }

    public List<JsonObject> pointsLog() {
        return pointsLog;
    }

    public List<JsonObject> pointOrders() {
        return pointOrders;
    }

    public List<JsonObject> enquiries() {
        return enquiries;
    }

    public List<JsonObject> helpBuys() {
        return helpBuys;
    }

    public List<JsonObject> browse() {
        return browse;
    }

    public List<JsonObject> searchRecords() {
        return searchRecords;
    }

    public List<JsonObject> vinRecords() {
        return vinRecords;
    }

    public Map<String, JsonObject> sessions() {
        return sessions;
    }

    /** The member id a token stands for ("" for a visitor token), or null when unknown. */
    public String tokenOwner(String token) {
        JsonObject t = tokens.get(token);
        return t == null ? null : Js.s(t, "member_id");
    }

    /** The last SMS code issued for the phone (what the real service would have texted). */
    public String lastCaptcha(String phone) {
        String code = null;
        long best = -1;
        for (JsonObject s : sessions.values()) {
            long issued = Long.parseLong(Js.s(s, "issued"));
            if (phone.equals(Js.s(s, "phone")) && issued >= best) {
                best = issued;
                code = Js.s(s, "captcha");
            }
        }
        return code;
    }
}
