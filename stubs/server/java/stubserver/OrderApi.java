// Stand-in backend for local runs and tests (not the real server): carts, checkout, orders and their states, payment (WeChat and Alipay never report paid; offline and credit-line orders go on to shipping), returns, invoices and the credit account.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.operate;

final class OrderApi {

    private OrderApi() {
    }

    /** Orders below this goods amount pay a flat freight per store. */
    static final double FREE_FREIGHT_FROM = 99.0;
    static final double FREIGHT = 10.0;

    /** One line to buy: the goods, how many, the unit price, and where it came from. */
    static final class Line {
        JsonObject goods;
        int num;
        double price;
        String cartId = "";
        String blId = "";
    }

    /** Checkout lines, or an error answer. */
    static final class Lines {
        final List<Line> lines = new ArrayList<>();
        JsonObject error;
    }

    static JsonObject member(Store s, StubServer.Req r) {
        return MemberApi.member(s, r);
    }

    // ---------------------------------------------------------------- orders

    static JsonObject newOrder(Store s, JsonObject m, String storeId, List<JsonObject> lines, JsonObject addr,
                               String paymentCode, String paySn, String message, double couponPrice) {
        JsonObject o = new JsonObject();
        String id = s.nextId();
        double goodsAmount = 0;
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines) {
            goodsAmount += Js.d(l, "goods_pay_price");
            goods.add(l);
        }
        double freight = goodsAmount >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
        o.addProperty("order_id", id);
        o.addProperty("order_sn", Store.unix() + id);
        o.addProperty("pay_sn", paySn);
        o.addProperty("store_id", storeId);
        o.addProperty("store_name", Js.s(s.stores.get(storeId), "store_name"));
        o.addProperty("buyer_id", Js.s(m, "member_id"));
        o.addProperty("buyer_name", Js.s(m, "member_name"));
        o.addProperty("add_time", Store.now());
        o.addProperty("payment_code", paymentCode);
        o.addProperty("payment_name", paymentName(s, paymentCode));
        o.addProperty("payment_time", "");
        o.addProperty("shipping_time", "");
        o.addProperty("finnshed_time", "");
        o.addProperty("goods_amount", Js.money(goodsAmount));
        o.addProperty("shipping_fee", Js.money(freight));
        o.addProperty("coupon_price", Js.money(couponPrice));
        o.addProperty("order_amount", Js.money(Math.max(0, goodsAmount + freight - couponPrice)));
        o.addProperty("order_state", "10");
        o.addProperty("refund_state", "0");
        o.addProperty("refund_amount", "0.00");
        o.addProperty("evaluation_state", "0");
        o.addProperty("order_from", "2");
        o.addProperty("depot_flag", "1");
        o.addProperty("if_modify_order", "1");
        o.addProperty("order_message", message);
        o.addProperty("coupon_code", "");
        o.addProperty("invoice_need", "0");
        JsonObject a = addr == null ? new JsonObject() : addr;
        o.add("reciver_info", Js.obj("true_name", Js.s(a, "true_name"), "mob_phone", Js.s(a, "mob_phone"),
                "tel_phone", Js.s(a, "tel_phone"), "area_info", Js.s(a, "area_info"),
                "address", (Js.s(a, "area_info") + " " + Js.s(a, "address")).trim(), "province_id", Js.s(a, "province_id"),
                "city_id", Js.s(a, "city_id"), "area_id", Js.s(a, "area_id"), "address_id", Js.s(a, "address_id")));
        o.add("goods", goods);
        o.add("logs", Js.arr(log(m == null ? "" : Js.s(m, "member_name"), "买家下单", "10")));
        s.orders.add(o);
        return o;
    }

    static JsonObject log(String user, String msg, String state) {
        return Js.obj("log_msg", msg, "log_time", Store.now(), "log_user", user, "log_orderstate", state);
    }

    /** Moves an order on to a state, writing the time and the log line that go with it. */
    static void moveTo(Store s, JsonObject o, String state) {
        String from = Js.s(o, "order_state");
        if (state.equals(from)) {
            return;
        }
        JsonArray logs = Js.a(o, "logs");
        String store = Js.s(o, "store_name");
        int rank = rank(state);
        if (rank >= 20 && rank(from) < 20) {
            o.addProperty("payment_time", Store.now());
            logs.add(log(Js.s(o, "buyer_name"), "offline".equals(Js.s(o, "payment_code")) ? "选择线下支付，订单进入待发货" : "支付完成", "20"));
        }
        if (rank >= 30 && rank(from) < 30) {
            o.addProperty("shipping_time", Store.now());
            logs.add(log(store, "商家已发货", "30"));
        }
        if (rank >= 40 && rank(from) < 40) {
            o.addProperty("finnshed_time", Store.now());
            logs.add(log(Js.s(o, "buyer_name"), "买家确认收货", "40"));
        }
        if ("50".equals(state)) {
            logs.add(log(Js.s(o, "buyer_name"), "买家已评价，订单完成", "50"));
        }
        if ("13".equals(state)) {
            logs.add(log(Js.s(o, "buyer_name"), "取消了订单", "13"));
            o.addProperty("if_modify_order", "0");
        }
        if (rank >= 20) {
            o.addProperty("if_modify_order", "0");
        }
        o.addProperty("order_state", state);
        if (!o.has("logs")) {
            o.add("logs", logs);
        }
    }

    /** Whether a time lies in the period the lists' datetype names: 1-4 = the last 7, 30, 90 or 365 days. */
    static boolean within(String datetype, String time) {
        int days = new int[]{7, 30, 90, 365}[Integer.parseInt(datetype) - 1];
        return Store.unix(time) >= Store.unix() - days * 24L * 3600;
    }

    private static int rank(String state) {
        return "13".equals(state) ? -1 : state.isEmpty() ? 0 : Integer.parseInt(state);
    }

    static String paymentName(Store s, String code) {
        for (JsonElement e : Js.a(s.seed, "payments")) {
            if (code.equals(Js.s(e.getAsJsonObject(), "payment_code"))) {
                return Js.s(e.getAsJsonObject(), "payment_name");
            }
        }
        return "youxiangdai".equals(code) ? "有象贷" : code;
    }

    /**
     * Applies the payment method chosen for unpaid orders: offline payment sends them on to shipping,
     * the credit line ("blanknote") pays them when the member has enough credit (else 1627), every
     * other method (WeChat, Alipay, YouXiangDai) leaves them unpaid until paid elsewhere, which never
     * happens here. Returns 0 or an error code.
     */
    static int applyPayment(Store s, JsonObject m, List<JsonObject> orders, String code) {
        double total = 0;
        for (JsonObject o : orders) {
            total += Js.d(o, "order_amount");
            o.addProperty("payment_code", code);
            o.addProperty("payment_name", paymentName(s, code));
        }
        if ("offline".equals(code) || "offlinepay".equals(code)) {
            for (JsonObject o : orders) {
                moveTo(s, o, "20");
            }
        } else if ("blanknote".equals(code)) {
            JsonObject bn = Js.o(m, "blanknote");
            double available = Js.d(bn, "credit_lmt") - Js.d(m, "blanknote_spent");
            if (!"1".equals(Js.s(bn, "accredit_stat")) || total > available + 1e-9) {
                return 1627;
            }
            m.addProperty("blanknote_spent", Js.money(Js.d(m, "blanknote_spent") + total));
            for (JsonObject o : orders) {
                moveTo(s, o, "20");
            }
        }
        return 0;
    }

    /**
     * The YouXiangDai part of a checkout answer: a member with a YouXiangDai account is sent to the lender's pay page
     * (enable 1, the stand-in's youxiangdai/pay on the host asked), any other to My orders (enable 2).
     */
    static JsonObject youxiangdai(StubServer.Req r, JsonObject m, String code, String paySn) {
        boolean chosen = "youxiangdai".equals(code);
        boolean account = m.has("youxiangdai") && m.get("youxiangdai").getAsBoolean();
        return Js.obj("enable", chosen ? (account ? 1 : 2) : 0,
                "url", chosen && account ? "http://" + r.host + "/youxiangdai/pay?pay_sn=" + paySn : "", "pay_sn", paySn,
                "message", chosen ? "有象贷订单已生成，请在我的订单中完成支付" : "");
    }

    /** Checkout lines from goods_info: type 1 cart "cart_id|num", type 2 bundle "bl_id|num", type 3 goods "goods_id|num". */
    static Lines lines(Store s, JsonObject m, String type, String goodsInfo) {
        Lines out = new Lines();
        for (String part : goodsInfo.split(",")) {
            part = part.trim();
            if (part.isEmpty()) {
                continue;
            }
            String[] kv = part.split("\\|");
            int num;
            try {
                num = Integer.parseInt(kv.length > 1 ? kv[1].trim() : "1");
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1) {
                out.error = fail(1405, "购买数量有误");
                return out;
            }
            if ("1".equals(type)) {
                JsonObject c = Store.find(s.cart, "cart_id", kv[0]);
                if (c == null || !Js.s(m, "member_id").equals(Js.s(c, "member_id"))) {
                    out.error = fail(1404, "购物车中没有该商品");
                    return out;
                }
                Line l = line(s, Js.s(c, "goods_id"), num, out);
                if (l == null) {
                    return out;
                }
                l.cartId = Js.s(c, "cart_id");
                l.blId = Js.s(c, "bl_id");
                if (!Js.s(c, "bl_price").isEmpty()) {
                    l.price = Js.d(c, "bl_price");
                }
                out.lines.add(l);
            } else if ("2".equals(type)) {
                JsonObject bl = Store.find(CatalogueApi.list(s, "bundles"), "bl_id", kv[0]);
                if (bl == null) {
                    out.error = fail(1407, "套装不存在");
                    return out;
                }
                for (JsonElement e : Js.a(bl, "goods")) {
                    JsonObject bg = e.getAsJsonObject();
                    Line l = line(s, Js.s(bg, "goods_id"), num * Js.n(bg, "bl_goods_number"), out);
                    if (l == null) {
                        return out;
                    }
                    l.price = Js.d(bg, "bl_goods_price");
                    l.blId = Js.s(bl, "bl_id");
                    out.lines.add(l);
                }
            } else {
                Line l = line(s, kv[0], num, out);
                if (l == null) {
                    return out;
                }
                out.lines.add(l);
            }
        }
        if (out.lines.isEmpty()) {
            out.error = fail(1600, "请选择要购买的商品");
        }
        return out;
    }

    private static Line line(Store s, String goodsId, int num, Lines out) {
        JsonObject g = s.goods.get(goodsId);
        if (g == null) {
            out.error = fail(1401, "商品不存在");
            return null;
        }
        if (!"1".equals(Js.s(g, "goods_state"))) {
            out.error = fail(1402, Js.s(g, "goods_name") + " 已下架");
            return null;
        }
        if ("2".equals(Js.s(g, "goods_isshow"))) {
            out.error = fail(1408, Js.s(g, "goods_name") + " 暂不可购买");
            return null;
        }
        if (Js.n(g, "goods_storage") < num) {
            out.error = fail(1403, Js.s(g, "goods_name") + " 库存不足");
            return null;
        }
        Line l = new Line();
        l.goods = g;
        l.num = num;
        l.price = Views.unitPrice(g, num);
        return l;
    }

    static Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> out = new LinkedHashMap<>();
        for (Line l : lines) {
            String st = Js.s(l.goods, "store_id");
            if (!out.containsKey(st)) {
                out.put(st, new ArrayList<Line>());
            }
            out.get(st).add(l);
        }
        return out;
    }

    static double amount(List<Line> lines) {
        double t = 0;
        for (Line l : lines) {
            t += l.price * l.num;
        }
        return t;
    }

    /** Creates the orders of a checkout (one per store), takes the stock and clears the cart rows. */
    static List<JsonObject> placeOrders(Store s, JsonObject m, Lines ls, JsonObject addr, String payCode, String message,
                                        String invoice, double pointsMoney) {
        String paySn = s.nextPaySn();
        List<JsonObject> made = new ArrayList<>();
        Map<String, List<Line>> groups = byStore(ls.lines);
        for (Map.Entry<String, List<Line>> e : groups.entrySet()) {
            List<JsonObject> lines = new ArrayList<>();
            for (Line l : e.getValue()) {
                lines.add(Views.orderLine(s, l.goods, l.num, l.price));
                l.goods.addProperty("goods_storage", String.valueOf(Js.n(l.goods, "goods_storage") - l.num));
                l.goods.addProperty("goods_salenum", String.valueOf(Js.n(l.goods, "goods_salenum") + l.num));
                if (!l.cartId.isEmpty()) {
                    s.cart.remove(Store.find(s.cart, "cart_id", l.cartId));
                }
            }
            double off = made.isEmpty() ? pointsMoney : 0;
            JsonObject o = newOrder(s, m, e.getKey(), lines, addr, payCode, paySn, message, off);
            if (off > 0) {
                o.addProperty("points_money", Js.money(off));
            }
            if (invoice != null && (invoice.contains(e.getKey() + "|0") || "1".equals(invoice))) {
                o.addProperty("invoice_need", "1");
            }
            made.add(o);
        }
        return made;
    }

    static double total(List<JsonObject> orders) {
        double t = 0;
        for (JsonObject o : orders) {
            t += Js.d(o, "order_amount");
        }
        return t;
    }

    static JsonObject addressInfo(JsonObject a) {
        if (a == null) {
            return Js.obj("address_id", "", "true_name", "", "mob_phone", "", "tel_phone", "", "area_info", "",
                    "address", "", "city_id", "", "area_id", "", "province_id", "");
        }
        return Views.address(a);
    }

    static JsonArray paymentList(Store s, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Js.a(s.seed, "payments")) {
            JsonObject p = e.getAsJsonObject();
            if ("blanknote".equals(Js.s(p, "payment_code")) && !"1".equals(Js.s(Js.o(m, "blanknote"), "accredit_stat"))) {
                continue;
            }
            JsonObject v = p.deepCopy();
            v.add("payment_image", Js.arr("http://" + StubServer.IMG_HOST + "/pay/" + Js.s(p, "payment_code") + ".png"));
            out.add(v);
        }
        if (m != null && m.has("youxiangdai") && m.get("youxiangdai").getAsBoolean()) {
            out.add(Js.obj("payment_code", "youxiangdai", "payment_name", "有象贷", "is_default", "0",
                    "payment_image", Js.arr("http://" + StubServer.IMG_HOST + "/pay/youxiangdai.png")));
        }
        return out;
    }

    // ---------------------------------------------------------------- returns and invoices (seeded ones too)

    static JsonObject newRefund(Store s, JsonObject m, JsonObject o, List<String[]> goods, String remark, List<String> pics) {
        JsonArray list = new JsonArray();
        int totalNum = 0;
        double totalAmount = 0;
        for (String[] gn : goods) {
            JsonObject line = null;
            for (JsonElement e : Js.a(o, "goods")) {
                if (gn[0].equals(Js.s(e.getAsJsonObject(), "goods_id"))) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null) {
                continue;
            }
            int n = Integer.parseInt(gn[1]);
            totalNum += n;
            totalAmount += Js.d(line, "goods_price") * n;
            JsonObject v = Js.pick(line, new JsonObject(), "goods_id", "goods_name", "goods_price", "goods_image",
                    "goods_image_url", "t_show_data");
            v.addProperty("goods_num", String.valueOf(n));
            v.addProperty("is_overstocked", "0");
            list.add(v);
        }
        String sn = "R" + Store.unix() + s.nextId();
        JsonObject rf = Js.obj("refund_order_sn", sn, "order_sn", Js.s(o, "order_sn"), "order_id", Js.s(o, "order_id"),
                "store_id", Js.s(o, "store_id"), "store_name", Js.s(o, "store_name"), "member_id", Js.s(m, "member_id"),
                "member_name", Js.s(m, "member_truename"), "member_mobile", Js.s(m, "member_mobile"),
                "goods_list", list, "goods_total_num", String.valueOf(totalNum), "goods_total_amount", Js.money(totalAmount),
                "refund_amount", Js.money(totalAmount), "remark", remark, "pics_list", Js.arr(pics),
                "refund_state", "1", "refund_state_msg", "待审核", "refund_ctime", Store.now(),
                "refund_order_log", Js.arr(Js.obj("log_msg", "买家提交退货申请", "log_time", Store.now(),
                        "log_user", Js.s(m, "member_name"), "log_orderstate", "1")));
        s.refunds.add(rf);
        return rf;
    }

    static void refundState(JsonObject rf, String state, String msg, String user) {
        rf.addProperty("refund_state", state);
        rf.addProperty("refund_state_msg", msg);
        Js.a(rf, "refund_order_log").add(Js.obj("log_msg", msg, "log_time", Store.now(), "log_user", user, "log_orderstate", state));
    }

    static JsonObject refundView(JsonObject rf) {
        JsonObject v = rf.deepCopy();
        v.add("refund_order_goods", Js.a(rf, "goods_list").deepCopy());
        JsonArray logs = Js.a(rf, "refund_order_log");
        v.addProperty("recent_log_msg", logs.size() == 0 ? "" : Js.s(logs.get(logs.size() - 1).getAsJsonObject(), "log_msg"));
        JsonArray process = new JsonArray();
        String[][] steps = {{"1", "提交申请"}, {"2", "商家同意"}, {"3", "买家寄回"}, {"4", "退款完成"}};
        int at = "5".equals(Js.s(rf, "refund_state")) ? 1 : Js.n(rf, "refund_state") + (rf.has("logistics") ? 1 : 0);
        for (String[] st : steps) {
            process.add(Js.obj("log_orderstate", st[1], "light", Integer.parseInt(st[0]) <= at ? "1" : "0",
                    "log_time", Integer.parseInt(st[0]) <= at ? Js.s(rf, "refund_ctime") : ""));
        }
        v.add("process", process);
        v.addProperty("operate", "1");
        return v;
    }

    static void seedExtras(Store s, List<JsonObject> seededOrders) {
        for (JsonElement e : Js.a(s.seed, "refunds")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject m = s.memberByMobile(Js.s(spec, "member_mobile"));
            int idx = Js.n(spec, "order");
            if (m == null || idx >= seededOrders.size() || seededOrders.get(idx) == null) {
                continue;
            }
            List<String[]> goods = new ArrayList<>();
            for (JsonElement ge : Js.a(spec, "goods")) {
                goods.add(new String[]{ge.getAsJsonArray().get(0).getAsString(), ge.getAsJsonArray().get(1).getAsString()});
            }
            JsonObject rf = newRefund(s, m, seededOrders.get(idx), goods, Js.s(spec, "remark"), new ArrayList<String>());
            if ("2".equals(Js.s(spec, "state"))) {
                refundState(rf, "2", "商家同意退货，请寄回商品", Js.s(seededOrders.get(idx), "store_name"));
            }
        }
        for (JsonElement e : Js.a(s.seed, "invoices")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject m = s.memberByMobile(Js.s(spec, "member_mobile"));
            int idx = Js.n(spec, "order");
            if (m == null || idx >= seededOrders.size() || seededOrders.get(idx) == null) {
                continue;
            }
            JsonObject o = seededOrders.get(idx);
            JsonObject a = s.defaultAddress(Js.s(m, "member_id"));
            JsonObject inv = Js.obj("inv_sn", "F" + Store.unix() + s.nextId(), "member_id", Js.s(m, "member_id"),
                    "store_id", Js.s(o, "store_id"), "inv_title", Js.s(spec, "inv_title"), "inv_state", "1",
                    "inv_amount", Js.s(o, "order_amount"), "ctime", Store.now(), "status", Js.s(spec, "status"),
                    "order_sns", Js.arr(Js.s(o, "order_sn")), "receiver_name", Js.s(a, "true_name"),
                    "phone", Js.s(a, "mob_phone"), "address", Js.s(a, "area_info") + " " + Js.s(a, "address"),
                    "delivery_name", Js.s(spec, "delivery_name"), "delivery_sn", Js.s(spec, "delivery_sn"));
            o.addProperty("invoiced", Js.s(inv, "inv_sn"));
            s.invoices.add(inv);
        }
    }

    static JsonObject invoiceAddress(Store s, JsonObject m) {
        return s.invoiceMailAddress.get(Js.s(m, "member_id"));
    }

    static JsonObject invoiceTitleOf(Store s, JsonObject m, String id) {
        for (JsonObject t : Store.of(s.invoiceTitles, "member_id", Js.s(m, "member_id"))) {
            if (id.equals(Js.s(t, "id"))) {
                return t;
            }
        }
        return null;
    }

    static List<JsonObject> invoiceableOrders(Store s, JsonObject m, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.of(s.orders, "buyer_id", Js.s(m, "member_id"))) {
            String st = Js.s(o, "order_state");
            if ((storeId.isEmpty() || storeId.equals(Js.s(o, "store_id"))) && ("40".equals(st) || "50".equals(st))
                    && Js.s(o, "invoiced").isEmpty()) {
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- handlers

    static void register(final StubServer srv) {
        final Store s = srv.store();

        // ------------------------------------------------------------ cart

        srv.api("cart/list", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                // the GET (Retrofit's CartListRequestBean) reads result as a list whatever the code
                return "GET".equalsIgnoreCase(r.method) ? fail(1601, "请登录", new JsonArray()) : needLogin();
            }
            List<JsonObject> mine = Store.of(s.cart, "member_id", Js.s(m, "member_id"));
            if ("POST".equalsIgnoreCase(r.method) && !r.has("goods_list")) {
                // the cart badge: how many rows are in the cart
                return ok(Js.obj("count", String.valueOf(mine.size())));
            }
            return ok(Views.cartGroups(s, mine, false));
        });

        srv.api("cart/add", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            int num = r.has("goods_num") ? r.i("goods_num", 0) : 1;
            if (num < 1) {
                return fail(1405, "购买数量有误");
            }
            List<String[]> adds = new ArrayList<>();
            if (r.has("bl_id")) {
                JsonObject bl = Store.find(CatalogueApi.list(s, "bundles"), "bl_id", r.p("bl_id"));
                if (bl == null) {
                    return fail(1407, "套装不存在");
                }
                for (JsonElement e : Js.a(bl, "goods")) {
                    JsonObject bg = e.getAsJsonObject();
                    adds.add(new String[]{Js.s(bg, "goods_id"), String.valueOf(num * Js.n(bg, "bl_goods_number")),
                            Js.s(bl, "bl_id"), Js.s(bg, "bl_goods_price")});
                }
            } else {
                adds.add(new String[]{r.p("goods_id"), String.valueOf(num), "", ""});
            }
            Lines check = new Lines();
            for (String[] a : adds) {
                JsonObject existing = cartRow(s, m, a[0], a[2]);
                int want = Integer.parseInt(a[1]) + (existing == null ? 0 : Js.n(existing, "goods_num"));
                if (line(s, a[0], want, check) == null) {
                    return check.error;
                }
            }
            for (String[] a : adds) {
                JsonObject existing = cartRow(s, m, a[0], a[2]);
                if (existing != null) {
                    existing.addProperty("goods_num", String.valueOf(Js.n(existing, "goods_num") + Integer.parseInt(a[1])));
                } else {
                    s.cart.add(Js.obj("cart_id", s.nextId(), "member_id", Js.s(m, "member_id"), "goods_id", a[0],
                            "goods_num", a[1], "bl_id", a[2], "bl_price", a[3], "store_id", Js.s(s.goods.get(a[0]), "store_id")));
                }
            }
            int rows = Store.of(s.cart, "member_id", Js.s(m, "member_id")).size();
            return ok("添加成功", Js.obj("operate", "1", "goodscnt", rows));
        });

        srv.api("cart/update", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject c = Store.find(s.cart, "cart_id", r.p("cart_id"));
            if (c == null || !Js.s(m, "member_id").equals(Js.s(c, "member_id"))) {
                return fail(1404, "购物车中没有该商品");
            }
            int num = r.i("goods_num", 0);
            if (num < 1) {
                return fail(1405, "购买数量有误");
            }
            Lines check = new Lines();
            if (line(s, Js.s(c, "goods_id"), num, check) == null) {
                return check.error;
            }
            c.addProperty("goods_num", String.valueOf(num));
            return ok("修改成功", operate());
        });

        srv.api("cart/del", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            int removed = 0;
            for (String id : r.p("cart_id").split(",")) {
                JsonObject c = Store.find(s.cart, "cart_id", id.trim());
                if (c != null && Js.s(m, "member_id").equals(Js.s(c, "member_id"))) {
                    s.cart.remove(c);
                    removed++;
                }
            }
            return removed == 0 ? fail(1404, "购物车中没有该商品") : ok("删除成功", operate());
        });

        srv.api("cart/batchorderadd", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonArray added = new JsonArray();
            for (String id : r.p("order_ids").split(",")) {
                JsonObject o = Store.find(s.orders, "order_id", id.trim());
                if (o == null || !Js.s(m, "member_id").equals(Js.s(o, "buyer_id"))) {
                    continue;
                }
                for (JsonElement e : Js.a(o, "goods")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject g = s.goods.get(Js.s(l, "goods_id"));
                    if (g == null || !"1".equals(Js.s(g, "goods_state")) || Js.n(g, "goods_storage") <= 0) {
                        continue;
                    }
                    int num = Math.min(Js.n(l, "goods_num"), Js.n(g, "goods_storage"));
                    JsonObject c = cartRow(s, m, Js.s(g, "goods_id"), "");
                    if (c == null) {
                        c = Js.obj("cart_id", s.nextId(), "member_id", Js.s(m, "member_id"), "goods_id", Js.s(g, "goods_id"),
                                "goods_num", String.valueOf(num), "bl_id", "", "bl_price", "", "store_id", Js.s(g, "store_id"));
                        s.cart.add(c);
                    } else {
                        c.addProperty("goods_num", String.valueOf(Math.min(Js.n(c, "goods_num") + num, Js.n(g, "goods_storage"))));
                    }
                    added.add(Js.obj("goods_id", Js.s(g, "goods_id"), "goods_num", Js.s(c, "goods_num"),
                            "store_id", Js.s(g, "store_id"), "cart_id", Js.s(c, "cart_id")));
                }
            }
            return added.size() == 0 ? fail(1409, "订单中的商品已无法购买") : ok("已加入购物车", Js.obj("goods_list", added));
        });

        // ------------------------------------------------------------ return cart

        srv.api("refundcart/list", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : Store.of(s.refundCart, "member_id", Js.s(m, "member_id"))) {
                if (!r.has("store_id") || r.p("store_id").equals(Js.s(c, "store_id"))) {
                    mine.add(c);
                }
            }
            return ok(Views.cartGroups(s, mine, true));
        });

        srv.api("refundcart/add", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject g = s.goods.get(r.p("goods_id"));
            if (g == null) {
                return fail(1401, "商品不存在");
            }
            int num = r.has("goods_num") ? r.i("goods_num", 0) : 1;
            if (num < 1) {
                return fail(1405, "退货数量有误");
            }
            JsonObject existing = null;
            for (JsonObject c : Store.of(s.refundCart, "member_id", Js.s(m, "member_id"))) {
                if (Js.s(g, "goods_id").equals(Js.s(c, "goods_id"))) {
                    existing = c;
                }
            }
            if (existing != null) {
                existing.addProperty("goods_num", String.valueOf(Js.n(existing, "goods_num") + num));
            } else {
                s.refundCart.add(Js.obj("refundcart_id", s.nextId(), "member_id", Js.s(m, "member_id"), "goods_id", Js.s(g, "goods_id"),
                        "goods_num", String.valueOf(num), "goods_price", Js.money(Views.unitPrice(g, 1)), "store_id", Js.s(g, "store_id"),
                        "order_id", ""));
            }
            return ok("已加入退货车", operate());
        });

        srv.api("refundcart/update", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject c = Store.find(s.refundCart, "refundcart_id", r.p("refundcart_id"));
            if (c == null || !Js.s(m, "member_id").equals(Js.s(c, "member_id"))) {
                return fail(1404, "退货车中没有该商品");
            }
            int num = r.i("goods_num", 0);
            if (num < 1) {
                return fail(1405, "退货数量有误");
            }
            c.addProperty("goods_num", String.valueOf(num));
            return ok("修改成功", operate());
        });

        srv.api("refundcart/del", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            int removed = 0;
            for (String id : r.p("refundcart_id").split(",")) {
                JsonObject c = Store.find(s.refundCart, "refundcart_id", id.trim());
                if (c != null && Js.s(m, "member_id").equals(Js.s(c, "member_id"))) {
                    s.refundCart.remove(c);
                    removed++;
                }
            }
            return removed == 0 ? fail(1404, "退货车中没有该商品") : ok("删除成功", operate());
        });

        // ------------------------------------------------------------ checkout (old screen)

        srv.api("buy/step1", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            Lines ls = lines(s, m, r.p("type"), r.p("goods_info"));
            if (ls.error != null) {
                return ls.error;
            }
            JsonObject addr = s.defaultAddress(Js.s(m, "member_id"));
            JsonArray stores = new JsonArray();
            JsonArray shipping = new JsonArray();
            JsonArray dispatch = new JsonArray();
            double all = 0;
            double allFreight = 0;
            StringBuilder hash = new StringBuilder();
            for (Map.Entry<String, List<Line>> e : byStore(ls.lines).entrySet()) {
                String storeId = e.getKey();
                double amount = amount(e.getValue());
                double freight = amount >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
                all += amount;
                allFreight += freight;
                hash.append(storeId).append(':').append(Js.money(freight)).append(';');
                JsonArray goods = new JsonArray();
                for (Line l : e.getValue()) {
                    goods.add(Js.obj("goods_id", Js.s(l.goods, "goods_id"), "goods_name", Js.s(l.goods, "goods_name"),
                            "goods_image_url", Views.image(l.goods), "goods_num", String.valueOf(l.num),
                            "goods_price", Js.money(l.price), "goods_total", Js.money(l.price * l.num),
                            "gc_id", Js.s(l.goods, "gc_id"), "store_id", storeId, "cart_id", l.cartId, "bl_id", l.blId,
                            "is_overstocked", "0", "t_show_data", Js.s(Views.goods(s, l.goods), "t_show_data")));
                }
                JsonObject channel = Js.obj("msg", "", "online_youhui", "0.00", "store_goods_total_amount", Js.money(amount),
                        "store_order_notaxes_total", Js.money(amount), "taxes_youhui", "0.00");
                JsonObject stat = new JsonObject();
                for (String c : new String[]{"alipay", "wxpay", "offline", "blanknote", "chinabank", "predeposit", "tenpay", "ximu"}) {
                    stat.add(c, channel.deepCopy());
                }
                int coupons = 0;
                for (JsonObject c : Store.of(s.coupons, "member_id", Js.s(m, "member_id"))) {
                    String cs = Js.s(c, "store_id");
                    if ("1".equals(Js.s(MemberApi.couponView(c), "status")) && (cs.isEmpty() || cs.equals(storeId))
                            && Js.d(c, "limit") <= amount) {
                        coupons++;
                    }
                }
                stores.add(Js.obj("store_id", storeId, "store_name", Js.s(s.stores.get(storeId), "store_name"),
                        "freight", freight > 0 ? "1" : "0", "freight_fee", Js.money(freight), "goods_list", goods,
                        "store_coupon_list", coupons, "store_goods_total_amount", Js.money(amount), "taxes", "0.00",
                        "store_goods_statistic", stat));
                shipping.add(Views.delivery(s, storeId));
                dispatch.add(Views.dispatch(s, storeId));
            }
            JsonObject totals = new JsonObject();
            for (String c : new String[]{"alipay", "wxpay", "offline", "blanknote"}) {
                totals.addProperty(c, Js.money(all + allFreight));
            }
            return ok(Js.obj("address_info", addressInfo(addr), "store_cart_list", stores, "store_shipping_info", shipping,
                    "dispatch_description", dispatch, "all_goods_total", totals, "all_store_freight", Js.money(allFreight),
                    "freight_hash", Store.md5Upper("freight:" + hash), "vat_hash", Store.md5Upper("vat:" + Js.s(m, "member_id")),
                    "vat_deny", false));
        });

        srv.api("buy/step2", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            Lines ls = lines(s, m, r.p("type"), r.p("goods_info"));
            if (ls.error != null) {
                return ls.error;
            }
            JsonObject addr = s.address(Js.s(m, "member_id"), r.p("address_id"));
            if (addr == null) {
                return fail(1619, "请选择收货地址");
            }
            String pay = r.has("pay_name") ? r.p("pay_name") : r.p("payment_type");
            if (pay.isEmpty()) {
                return fail(1636, "请选择支付方式");
            }
            List<JsonObject> made = placeOrders(s, m, ls, addr, pay, r.p("pay_message"), r.p("invoice"), 0);
            int err = applyPayment(s, m, made, pay);
            if (err == 1627) {
                return fail(1627, "当前用户贷款申请额度超出可用额度");
            }
            JsonObject res = Js.obj("pay_sn", Js.s(made.get(0), "pay_sn"), "total_order_pay_amount", total(made),
                    "order_amount", total(made), "youxiangdai", youxiangdai(r, m, pay, Js.s(made.get(0), "pay_sn")));
            JsonArray ids = new JsonArray();
            for (JsonObject o : made) {
                ids.add(Js.obj("order_id", Js.s(o, "order_id"), "order_sn", Js.s(o, "order_sn")));
            }
            res.add("order_list", ids);
            return ok("下单成功", res);
        });

        // ------------------------------------------------------------ checkout (new screen)

        srv.api("buy/newstep1", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            Lines ls = lines(s, m, r.p("type"), r.p("goods_info"));
            if (ls.error != null) {
                return ls.error;
            }
            JsonArray addresses = new JsonArray();
            JsonObject def = s.defaultAddress(Js.s(m, "member_id"));
            if (def != null) {
                addresses.add(Views.address(def));
            }
            for (JsonObject a : Store.of(s.addresses, "member_id", Js.s(m, "member_id"))) {
                if (a != def) {
                    addresses.add(Views.address(a));
                }
            }
            JsonArray stores = new JsonArray();
            double all = 0;
            double allFreight = 0;
            for (Map.Entry<String, List<Line>> e : byStore(ls.lines).entrySet()) {
                double amount = amount(e.getValue());
                double freight = amount >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
                all += amount;
                allFreight += freight;
                JsonArray goods = new JsonArray();
                for (Line l : e.getValue()) {
                    JsonObject gv = Views.goods(s, l.goods);
                    goods.add(Js.obj("goods_id", Js.s(l.goods, "goods_id"), "goods_name", Js.s(l.goods, "goods_name"),
                            "goods_image_url", Views.image(l.goods), "goods_image", Views.image(l.goods),
                            "goods_num", String.valueOf(l.num), "goods_price", Js.money(l.price),
                            "goods_total", Js.money(l.price * l.num), "goods_freight", "0.00",
                            "t_show_data", Js.s(gv, "t_show_data"), "wa_code", Js.s(l.goods, "oe"), "waCode", Js.s(l.goods, "oe"),
                            "cart_id", l.cartId, "store_id", e.getKey()));
                }
                JsonObject depot = Js.obj("depot_type_name", Js.s(s.stores.get(e.getKey()), "store_name") + "仓",
                        "distribution", "商家配送", "depot_goods_amount", Js.money(amount),
                        "depot_goods_freight_fee", Js.money(freight), "goods_list", goods);
                stores.add(Js.obj("store_id", e.getKey(), "store_name", Js.s(s.stores.get(e.getKey()), "store_name"),
                        "store_goods_list", Js.arr(depot)));
            }
            int points = Js.n(m, "member_points");
            double deductible = Math.min(points / 100.0, Math.floor(all * 10) / 100.0);
            JsonArray payments = paymentList(s, m);
            for (JsonElement p : payments) {
                // this newer endpoint gives the image as one URL (BuyNewstep1ResponseBean, PayWayAdapter)
                p.getAsJsonObject().addProperty("payment_image", Js.a(p.getAsJsonObject(), "payment_image").get(0).getAsString());
            }
            return ok(Js.obj("address_list", addresses, "payment_list", payments, "store_cart_list", stores,
                    "all_goods_total", Js.money(all), "all_freight_fee", Js.money(allFreight),
                    "member_point_info", Js.obj("member_useable_points", String.valueOf(points), "deductible_amount", Js.money(deductible)),
                    "all_pay_amount", Js.money(all + allFreight)));
        });

        srv.api("buy/newstep2", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            Lines ls = lines(s, m, r.p("type"), r.p("goods_info"));
            if (ls.error != null) {
                return ls.error;
            }
            JsonObject addr = s.address(Js.s(m, "member_id"), r.p("address_id"));
            if (addr == null) {
                return fail(1619, "请选择收货地址");
            }
            String pay = r.p("pay_name");
            if (pay.isEmpty()) {
                return fail(1636, "请选择支付方式");
            }
            double pointsMoney = 0;
            if ("1".equals(r.p("is_usepoints"))) {
                int points = Js.n(m, "member_points");
                pointsMoney = Math.min(points / 100.0, Math.floor(amount(ls.lines) * 10) / 100.0);
            }
            List<JsonObject> made = placeOrders(s, m, ls, addr, pay, "", "1".equals(r.p("is_invoice")) ? "1" : "", pointsMoney);
            if (pointsMoney > 0) {
                s.addPoints(m, -(int) Math.round(pointsMoney * 100), "下单抵扣");
            }
            int err = applyPayment(s, m, made, pay);
            if (err == 1627) {
                return fail(1627, "当前用户贷款申请额度超出可用额度");
            }
            return ok("下单成功", Js.obj("pay_sn", Js.s(made.get(0), "pay_sn"), "pay_amount", (float) total(made)));
        });

        // ------------------------------------------------------------ orders

        srv.api("order/list", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            String type = r.has("type") ? r.p("type") : "1";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.of(s.orders, "buyer_id", Js.s(m, "member_id"))) {
                String st = Js.s(o, "order_state");
                boolean keep;
                switch (type) {
                    case "2":
                        keep = "10".equals(st);
                        break;
                    case "3":
                        keep = "20".equals(st);
                        break;
                    case "4":
                        keep = "30".equals(st);
                        break;
                    case "5":
                        keep = "40".equals(st) || "50".equals(st);
                        break;
                    default:
                        keep = true;
                }
                if (keep && r.has("payment_code") && !r.p("payment_code").equals(Js.s(o, "payment_code"))) {
                    keep = false;
                }
                if (keep && r.has("order_sn") && !Js.s(o, "order_sn").contains(r.p("order_sn"))) {
                    keep = false;
                }
                if (keep && r.has("datetype") && !within(r.p("datetype"), Js.s(o, "add_time"))) {
                    keep = false;
                }
                if (keep && r.has("keywords")) {
                    String hay = Js.s(o, "order_sn") + Js.s(o, "store_name") + Js.a(o, "goods").toString();
                    keep = hay.contains(r.p("keywords"));
                }
                if (keep) {
                    out.add(o);
                }
            }
            Collections.reverse(out);
            JsonArray res = new JsonArray();
            for (JsonObject o : Views.page(out, r.i("page", 1), r.i("pagesize", 10))) {
                res.add(Views.order(s, o));
            }
            return ok(res);
        });

        srv.api("order/detail", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject o = r.has("order_id") ? Store.find(s.orders, "order_id", r.p("order_id"))
                    : Store.find(s.orders, "order_sn", r.p("order_sn"));
            if (o == null || !Js.s(m, "member_id").equals(Js.s(o, "buyer_id"))) {
                return fail(1604, "订单不存在");
            }
            // the detail screen reads its times as epoch seconds (OrderDetailActivity), the lists as text
            JsonObject v = Views.order(s, o);
            for (String k : new String[]{"add_time", "payment_time", "shipping_time", "finnshed_time"}) {
                String t = Js.s(v, k);
                if (!t.isEmpty()) {
                    try {
                        v.addProperty(k, String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                                .parse(t).getTime() / 1000L));
                    } catch (java.text.ParseException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return ok(v);
        });

        srv.api("order/cancel", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject o = Store.find(s.orders, "order_id", r.p("order_id"));
            if (o == null || !Js.s(m, "member_id").equals(Js.s(o, "buyer_id"))) {
                return fail(1604, "订单不存在", Js.obj("operate", false));
            }
            if (!"10".equals(Js.s(o, "order_state"))) {
                return fail(1605, "该订单不能取消", Js.obj("operate", false));
            }
            for (JsonElement e : Js.a(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = s.goods.get(Js.s(l, "goods_id"));
                if (g != null) {
                    g.addProperty("goods_storage", String.valueOf(Js.n(g, "goods_storage") + Js.n(l, "goods_num")));
                    g.addProperty("goods_salenum", String.valueOf(Math.max(0, Js.n(g, "goods_salenum") - Js.n(l, "goods_num"))));
                }
            }
            moveTo(s, o, "13");
            return ok("订单已取消", Js.obj("operate", true));
        });

        srv.api("order/receive", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject o = Store.find(s.orders, "order_id", r.p("order_id"));
            if (o == null || !Js.s(m, "member_id").equals(Js.s(o, "buyer_id"))) {
                return fail(1604, "订单不存在", Js.obj("operate", false));
            }
            if (!"30".equals(Js.s(o, "order_state"))) {
                return fail(1606, "该订单不能确认收货", Js.obj("operate", false));
            }
            moveTo(s, o, "40");
            int points = (int) Math.floor(Js.d(o, "order_amount"));
            if (points > 0) {
                s.addPoints(m, points, "订单" + Js.s(o, "order_sn") + "完成奖励");
            }
            return ok("已确认收货", Js.obj("operate", true));
        });

        srv.api("order/modify", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject o = Store.find(s.orders, "order_id", r.p("order_id"));
            if (o == null || !Js.s(m, "member_id").equals(Js.s(o, "buyer_id"))) {
                return fail(1604, "订单不存在");
            }
            if (!"10".equals(Js.s(o, "order_state")) || !"1".equals(Js.s(o, "if_modify_order"))) {
                return fail(1605, "该订单不能修改");
            }
            String code = r.p("payment_code");
            if (code.isEmpty()) {
                return fail(1636, "请选择支付方式");
            }
            if (r.has("coupon_code") && Js.s(o, "coupon_code").isEmpty()) {
                JsonObject c = Store.find(s.coupons, "code", r.p("coupon_code"));
                if (c == null || !Js.s(m, "member_id").equals(Js.s(c, "member_id"))
                        || !"1".equals(Js.s(MemberApi.couponView(c), "status"))
                        || (!Js.s(c, "store_id").isEmpty() && !Js.s(c, "store_id").equals(Js.s(o, "store_id")))
                        || Js.d(c, "limit") > Js.d(o, "goods_amount")) {
                    return fail(1637, "优惠券不可用");
                }
                double off = "1".equals(Js.s(c, "kind")) ? Js.d(c, "price")
                        : Js.d(o, "goods_amount") * (1 - Js.d(c, "price") / 10.0);
                off = Math.min(off, Js.d(o, "order_amount"));
                o.addProperty("coupon_code", Js.s(c, "code"));
                o.addProperty("coupon_price", Js.money(off));
                o.addProperty("order_amount", Js.money(Js.d(o, "order_amount") - off));
                c.addProperty("status", "2");
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(o);
            if (applyPayment(s, m, one, code) == 1627) {
                return fail(1627, "当前用户贷款申请额度超出可用额度");
            }
            return ok("修改成功", Js.obj("pay_sn", Js.s(o, "pay_sn"), "order_amount", Js.d(o, "order_amount"),
                    "total_order_pay_amount", Js.d(o, "order_amount"), "youxiangdai", youxiangdai(r, m, code, Js.s(o, "pay_sn"))));
        });

        srv.api("preset/list", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.of(s.orders, "buyer_id", Js.s(m, "member_id"))) {
                if ("3".equals(Js.s(o, "depot_flag"))) {
                    out.add(o);
                }
            }
            JsonArray res = new JsonArray();
            for (JsonObject o : Views.page(out, r.i("page", 1), r.i("pagesize", 10))) {
                res.add(Views.order(s, o));
            }
            return ok(res);
        });

        // ------------------------------------------------------------ payment

        srv.api("payment/unifiedorder", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> unpaid = unpaid(s, m, r.p("paysn"));
            if (unpaid.isEmpty()) {
                return fail(1701, "订单不存在或已支付");
            }
            String nonce = s.token().substring(0, 16);
            String ts = String.valueOf(Store.unix());
            String prepay = "wx" + ts + s.nextId();
            // Unlike WeChat Pay, whose APP payment signature is an MD5 of the sorted parameters
            // followed by the merchant API key, this stub hashes the parameter string with no key.
            // The appid, partnerid and package are also fixed values, so the WeChat SDK cannot
            // accept the result as a real payment request.
            String sign = Store.md5Upper("appid=wxstub&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1000000000&prepayid="
                    + prepay + "&timestamp=" + ts);
            // a prepay order only: nothing here ever reports the payment done
            return ok(Js.obj("appid", "wxstub", "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "1000000000",
                    "prepayid", prepay, "timestamp", ts, "sign", sign, "total_fee", Js.money(total(unpaid))));
        });

        srv.api("payment/alipayappprocess", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> unpaid = unpaid(s, m, r.p("pay_sn"));
            if (unpaid.isEmpty()) {
                return fail(1701, "订单不存在或已支付");
            }
            // Unlike Alipay's app pay order string, which URL-encodes its values and carries an
            // RSA2 signature over the parameters, this string uses a fixed app_id and a literal
            // sign value, and its values are not URL-encoded.
            String scalar = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + Store.now().replace(' ', '+')
                    + "&biz_content={\"out_trade_no\":\"" + r.p("pay_sn") + "\",\"total_amount\":\"" + Js.money(total(unpaid))
                    + "\",\"subject\":\"订单" + r.p("pay_sn") + "\"}&sign_type=RSA2&sign=stub";
            return ok(Js.obj("scalar", scalar));
        });

        srv.api("store/paymentlistv2", r -> ok(paymentList(s, member(s, r))));

        // the lender's pay page that youxiangdai() hands out: a plain page standing in for it; it pays nothing
        srv.api("youxiangdai/pay", r -> {
            double amount = total(Store.of(s.orders, "pay_sn", r.p("pay_sn")));
            String html = "<html><head><meta charset=\"UTF-8\"><title>有象贷支付</title></head><body>"
                    + "<p>本页代替有象贷的支付页面（本地替身服务器），不会支付订单。</p>"
                    + "<p>支付单号 " + r.p("pay_sn") + "，应付 ￥" + Js.money(amount) + "</p></body></html>";
            return new StubServer.Raw("text/html;charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        srv.api("youxiangdai/accountinfo", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            if (!m.has("youxiangdai") || !m.get("youxiangdai").getAsBoolean()) {
                return fail(3003, "您尚未开通有象贷账户");
            }
            int orders = 0;
            double due = 0;
            for (JsonObject o : Store.of(s.orders, "buyer_id", Js.s(m, "member_id"))) {
                if ("youxiangdai".equals(Js.s(o, "payment_code"))) {
                    orders++;
                    if ("10".equals(Js.s(o, "order_state"))) {
                        due += Js.d(o, "order_amount");
                    }
                }
            }
            return ok(Js.obj("sub_code", 0, "credit", 50000, "credit_time", "2017-01-01", "credit_balance", 50000.0,
                    "credit_freeze", 0.0, "is_freezing", 0, "ljlpay_msg", "正常", "ljlpay_code", 0, "due_amount", due,
                    "sub_msg", "", "total_loan_amount", 0.0, "orderNum", orders));
        });

        // ------------------------------------------------------------ returns

        srv.api("refund/list", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            String type = r.p("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rf : Store.of(s.refunds, "member_id", Js.s(m, "member_id"))) {
                String st = Js.s(rf, "refund_state");
                if ("2".equals(type) && !"1".equals(st)) {
                    continue;
                }
                if ("3".equals(type) && ("1".equals(st) || "5".equals(st))) {
                    continue;
                }
                if (r.has("datetype") && !within(r.p("datetype"), Js.s(rf, "refund_ctime"))) {
                    continue;
                }
                if (r.has("keywords") && !(Js.s(rf, "refund_order_sn") + Js.s(rf, "order_sn") + Js.a(rf, "goods_list")).contains(r.p("keywords"))) {
                    continue;
                }
                out.add(rf);
            }
            Collections.reverse(out);
            int size = r.has("pagesize") ? r.i("pagesize", 10) : r.i("rows", 10);
            JsonArray res = new JsonArray();
            for (JsonObject rf : Views.page(out, r.i("page", 1), size)) {
                res.add(refundView(rf));
            }
            return ok(res);
        });

        srv.api("refund/add", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject o = Store.find(s.orders, "order_sn", r.p("order_sn"));
            if (o == null || !Js.s(m, "member_id").equals(Js.s(o, "buyer_id"))) {
                return fail(2602, "订单不存在");
            }
            String st = Js.s(o, "order_state");
            if (!"30".equals(st) && !"40".equals(st) && !"50".equals(st)) {
                return fail(2602, "该订单暂不能退货");
            }
            List<String[]> goods = new ArrayList<>();
            for (String part : r.p("goods_info").split(",")) {
                String[] kv = part.trim().split("\\|");
                if (kv[0].isEmpty()) {
                    continue;
                }
                int n;
                try {
                    n = Integer.parseInt(kv.length > 1 ? kv[1].trim() : "1");
                } catch (NumberFormatException e) {
                    return fail(2602, "退货数量有误");
                }
                int bought = 0;
                for (JsonElement e : Js.a(o, "goods")) {
                    if (kv[0].equals(Js.s(e.getAsJsonObject(), "goods_id"))) {
                        bought += Js.n(e.getAsJsonObject(), "goods_num");
                    }
                }
                int returned = 0;
                for (JsonObject rf : Store.of(s.refunds, "order_sn", Js.s(o, "order_sn"))) {
                    if ("5".equals(Js.s(rf, "refund_state"))) {
                        continue;
                    }
                    for (JsonElement e : Js.a(rf, "goods_list")) {
                        if (kv[0].equals(Js.s(e.getAsJsonObject(), "goods_id"))) {
                            returned += Js.n(e.getAsJsonObject(), "goods_num");
                        }
                    }
                }
                if (n < 1 || n > bought - returned) {
                    return fail(2602, "退货数量超出可退数量");
                }
                goods.add(new String[]{kv[0], String.valueOf(n)});
            }
            if (goods.isEmpty()) {
                return fail(2602, "请选择退货商品");
            }
            JsonObject rf = newRefund(s, m, o, goods, r.p("remark"), s.pictureUrls(r.p("goods_pics")));
            o.addProperty("refund_state", "1");
            return ok("申请已提交", refundView(rf));
        });

        srv.api("refund/detail", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject rf = Store.find(s.refunds, "refund_order_sn", r.p("refund_order_sn"));
            if (rf == null || !Js.s(m, "member_id").equals(Js.s(rf, "member_id"))) {
                return fail(2601, "退货单不存在");
            }
            return ok(refundView(rf));
        });

        srv.api("refund/cancel", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject rf = Store.find(s.refunds, "refund_order_sn", r.p("refund_order_sn"));
            if (rf == null || !Js.s(m, "member_id").equals(Js.s(rf, "member_id"))) {
                return fail(2601, "退货单不存在");
            }
            if (!"1".equals(Js.s(rf, "refund_state")) && !"2".equals(Js.s(rf, "refund_state"))) {
                return fail(2603, "该退货单不能取消");
            }
            refundState(rf, "5", "买家已取消", Js.s(m, "member_name"));
            return ok("已取消", refundView(rf));
        });

        srv.api("refund/addlogistic", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject rf = Store.find(s.refunds, "refund_order_sn", r.p("refund_order_sn"));
            if (rf == null || !Js.s(m, "member_id").equals(Js.s(rf, "member_id"))) {
                return fail(2601, "退货单不存在");
            }
            if (!"2".equals(Js.s(rf, "refund_state"))) {
                return fail(2604, "商家同意退货后才能填写物流信息");
            }
            if (!r.has("logistics_name") || !r.has("delivery_person") || !r.has("tel")) {
                return fail(2605, "请填写完整的物流信息");
            }
            JsonArray pics2 = new JsonArray();
            List<String> urls = new ArrayList<>();
            for (String id : r.p("pic").split(",")) {
                id = id.trim();
                if (id.isEmpty()) {
                    continue;
                }
                String url = s.pictureUrls(id).get(0);
                urls.add(url);
                pics2.add(Js.obj("goods_pics", id, "pic_url", url));
            }
            JsonObject lg = Js.obj("id", rf.has("logistics") ? Js.s(Js.o(rf, "logistics"), "id") : s.nextId(),
                    "logistics_id", r.p("logistics_id"), "logistics_name", r.p("logistics_name"),
                    "delivery_person", r.p("delivery_person"), "tel", r.p("tel"), "pics_list", Js.arr(urls), "pics_list2", pics2);
            boolean first = !rf.has("logistics");
            rf.add("logistics", lg);
            if (first) {
                Js.a(rf, "refund_order_log").add(Js.obj("log_msg", "买家已寄回商品（" + r.p("logistics_name") + "）",
                        "log_time", Store.now(), "log_user", Js.s(m, "member_name"), "log_orderstate", "2"));
            }
            rf.addProperty("refund_state_msg", "待商家收货");
            return ok("提交成功", operate());
        });

        srv.api("refund/logisticlist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : CatalogueApi.list(s, "logistics")) {
                if ((!r.has("code") || Js.s(l, "code").contains(r.p("code"))) && (!r.has("name") || Js.s(l, "name").contains(r.p("name")))) {
                    out.add(l.deepCopy());
                }
            }
            return ok(out);
        });

        // ------------------------------------------------------------ invoices (old screen)

        srv.api("invoice/invoicelist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonArray list = new JsonArray();
            for (JsonObject i : Store.of(s.oldInvoices, "member_id", Js.s(m, "member_id"))) {
                list.add(Js.pick(i, new JsonObject(), "inv_id", "inv_title", "inv_content"));
            }
            return ok(Js.obj("invoice_list", list, "invclass_list", Js.arr("明细", "汽车配件", "维修材料")));
        });

        srv.api("invoice/add", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            if (!r.has("title")) {
                return fail(2201, "请填写发票抬头");
            }
            String id = s.nextId();
            s.oldInvoices.add(Js.obj("inv_id", id, "member_id", Js.s(m, "member_id"), "inv_title", r.p("title"),
                    "inv_content", r.has("content") ? r.p("content") : "明细"));
            return ok("添加成功", Js.obj("id", id));
        });

        srv.api("invoice/del", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject i = Store.find(s.oldInvoices, "inv_id", r.p("id"));
            if (i == null || !Js.s(m, "member_id").equals(Js.s(i, "member_id"))) {
                return fail(2202, "发票信息不存在");
            }
            s.oldInvoices.remove(i);
            return ok("删除成功", operate());
        });

        // ------------------------------------------------------------ invoices

        srv.api("invoicenew/invoicelist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> mine = new ArrayList<>(Store.of(s.invoices, "member_id", Js.s(m, "member_id")));
            Collections.reverse(mine);
            JsonArray list = new JsonArray();
            for (JsonObject i : Views.page(mine, r.i("page", 1), 10)) {
                list.add(Js.pick(i, new JsonObject(), "inv_sn", "inv_title", "inv_amount", "ctime", "status", "inv_state"));
            }
            return ok(Js.obj("invoice_list", list));
        });

        srv.api("invoicenew/invoicedetail", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject i = Store.find(s.invoices, "inv_sn", r.p("inv_sn"));
            if (i == null || !Js.s(m, "member_id").equals(Js.s(i, "member_id"))) {
                return fail(2203, "发票不存在");
            }
            return ok(Js.obj("detail", Js.pick(i, new JsonObject(), "inv_sn", "inv_title", "inv_amount", "inv_state", "ctime",
                    "receiver_name", "phone", "address", "delivery_name", "delivery_sn", "status")));
        });

        srv.api("invoicenew/invoiceorderlist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonArray list = new JsonArray();
            if (r.has("inv_sn")) {
                JsonObject i = Store.find(s.invoices, "inv_sn", r.p("inv_sn"));
                if (i == null || !Js.s(m, "member_id").equals(Js.s(i, "member_id"))) {
                    return fail(2203, "发票不存在");
                }
                for (JsonElement e : Js.a(i, "order_sns")) {
                    JsonObject o = Store.find(s.orders, "order_sn", e.getAsString());
                    if (o != null) {
                        list.add(Js.obj("order_sn", Js.s(o, "order_sn"), "order_amount", Js.s(o, "order_amount"),
                                "invoice_amount", Js.s(o, "order_amount"), "ctime", Js.s(o, "add_time")));
                    }
                }
                return ok(Js.obj("invoice_order_list", list));
            }
            for (JsonObject o : Views.page(invoiceableOrders(s, m, r.p("store_id")), r.i("page", 1), 10)) {
                list.add(Js.obj("order_sn", Js.s(o, "order_sn"), "order_id", Js.s(o, "order_id"),
                        "order_amount", Js.s(o, "order_amount"), "invoice_amount", Js.s(o, "order_amount"),
                        "ctime", Js.s(o, "add_time"), "check", false));
            }
            JsonObject a = invoiceAddress(s, m);
            List<JsonObject> titles = Store.of(s.invoiceTitles, "member_id", Js.s(m, "member_id"));
            JsonObject title = titles.isEmpty() ? null : titles.get(0);
            return ok(Js.obj("invoice_order_list", list,
                    "address_detail", a == null ? new JsonObject() : Js.obj("address_id", Js.s(a, "id"),
                            "true_name", Js.s(a, "receiver_name"), "tel_phone", Js.s(a, "phone"), "address_detail", Js.s(a, "address")),
                    "inv_set_id", title == null ? "" : Js.s(title, "id"), "inv_title", title == null ? "" : Js.s(title, "inv_title")));
        });

        srv.api("invoicenew/publish", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject title = invoiceTitleOf(s, m, r.p("inv_set_id"));
            if (title == null) {
                return fail(2208, "请先完善发票信息");
            }
            // the address the user picked: one of the delivery addresses, else the invoice mailing address
            JsonObject d = s.address(Js.s(m, "member_id"), r.p("address_id"));
            JsonObject a = d == null ? invoiceAddress(s, m) : Js.obj("receiver_name", Js.s(d, "true_name"),
                    "phone", Js.s(d, "mob_phone"), "address", Js.s(d, "area_info") + " " + Js.s(d, "address"));
            if (a == null) {
                return fail(2208, "请先完善发票寄送地址");
            }
            List<JsonObject> picked = new ArrayList<>();
            double amount = 0;
            for (String sn : r.p("order_sns").split(",")) {
                sn = sn.trim();
                if (sn.isEmpty()) {
                    continue;
                }
                JsonObject o = Store.find(invoiceableOrders(s, m, ""), "order_sn", sn);
                if (o == null) {
                    return fail(2208, "订单" + sn + "不能开票或已开票");
                }
                if (r.has("shop_id") && !r.p("shop_id").equals(Js.s(o, "store_id"))) {
                    return fail(2208, "订单" + sn + "不属于该店铺");
                }
                picked.add(o);
                amount += Js.d(o, "order_amount");
            }
            if (picked.isEmpty()) {
                return fail(2208, "请选择开票订单");
            }
            JsonArray sns = new JsonArray();
            String invSn = "F" + Store.unix() + s.nextId();
            for (JsonObject o : picked) {
                sns.add(Js.s(o, "order_sn"));
                o.addProperty("invoiced", invSn);
            }
            s.invoices.add(Js.obj("inv_sn", invSn, "member_id", Js.s(m, "member_id"), "store_id", Js.s(picked.get(0), "store_id"),
                    "inv_title", Js.s(title, "inv_title"), "inv_state", Js.s(title, "inv_state"), "inv_amount", Js.money(amount),
                    "ctime", Store.now(), "status", "1", "order_sns", sns, "receiver_name", Js.s(a, "receiver_name"),
                    "phone", Js.s(a, "phone"), "address", Js.s(a, "address"), "delivery_name", "", "delivery_sn", ""));
            return ok("申请成功", Js.obj("inv_sn", invSn));
        });

        srv.api("invoicenew/receive", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject i = Store.find(s.invoices, "inv_sn", r.p("inv_sn"));
            if (i == null || !Js.s(m, "member_id").equals(Js.s(i, "member_id"))) {
                return fail(2203, "发票不存在", Js.obj("errmsg", "发票不存在"));
            }
            if (!"2".equals(Js.s(i, "status"))) {
                return fail(2204, "发票尚未寄出", Js.obj("errmsg", "发票尚未寄出"));
            }
            i.addProperty("status", "3");
            return ok("已确认收票", "");
        });

        srv.api("invoicenew/invoicesetadd", r -> saveInvoiceTitle(s, r));
        srv.api("invoicenew/invoicesetupdate", r -> saveInvoiceTitle(s, r));

        srv.api("invoicenew/invoicesetdel", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject t = invoiceTitleOf(s, m, r.p("id"));
            if (t == null) {
                return fail(2205, "发票信息不存在");
            }
            s.invoiceTitles.remove(t);
            return ok("删除成功", operate());
        });

        srv.api("invoicenew/mailaddresssetlist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : Store.of(s.invoiceTitles, "member_id", Js.s(m, "member_id"))) {
                JsonObject v = t.deepCopy();
                v.remove("member_id");
                list.add(v);
            }
            return ok(Js.obj("invoice_set_list", list));
        });

        srv.api("invoicenew/mailaddressadd", r -> saveInvoiceAddress(s, r, true));
        srv.api("invoicenew/mailaddressupdate", r -> saveInvoiceAddress(s, r, false));

        srv.api("invoicenew/mailaddressdel", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            if (s.invoiceMailAddress.remove(Js.s(m, "member_id")) == null) {
                return fail(2206, "尚未设置发票寄送地址");
            }
            return ok("删除成功", operate());
        });

        srv.api("invoicenew/mailaddressdetail", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject a = invoiceAddress(s, m);
            List<JsonObject> titles = Store.of(s.invoiceTitles, "member_id", Js.s(m, "member_id"));
            JsonObject addr = a == null ? new JsonObject() : Js.pick(a, new JsonObject(), "id", "receiver_name", "phone", "address",
                    "area_info", "receiver_province_id", "receiver_city_id", "receiver_area_id");
            JsonObject inv = titles.isEmpty() ? new JsonObject() : titles.get(0).deepCopy();
            inv.remove("member_id");
            return ok(Js.obj("address_detail", addr, "invoice_detail", inv));
        });
    }

    static JsonObject cartRow(Store s, JsonObject m, String goodsId, String blId) {
        for (JsonObject c : Store.of(s.cart, "member_id", Js.s(m, "member_id"))) {
            if (goodsId.equals(Js.s(c, "goods_id")) && blId.equals(Js.s(c, "bl_id"))) {
                return c;
            }
        }
        return null;
    }

    static List<JsonObject> unpaid(Store s, JsonObject m, String paySn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.of(s.orders, "pay_sn", paySn)) {
            if (Js.s(m, "member_id").equals(Js.s(o, "buyer_id")) && "10".equals(Js.s(o, "order_state"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject saveInvoiceTitle(Store s, StubServer.Req r) {
        JsonObject m = member(s, r);
        if (m == null) {
            return needLogin();
        }
        if (!r.has("inv_title")) {
            return fail(2201, "请填写发票抬头");
        }
        String state = r.has("inv_state") ? r.p("inv_state") : "1";
        if ("2".equals(state) && (!r.has("tax_registration_certificate") || !r.has("register_address") || !r.has("bank_name"))) {
            return fail(2207, "增值税发票需填写完整的税号、注册地址和开户银行");
        }
        JsonObject t = r.has("id") ? invoiceTitleOf(s, m, r.p("id")) : null;
        if (r.has("id") && t == null) {
            return fail(2205, "发票信息不存在");
        }
        if (t == null) {
            t = Js.obj("id", s.nextId(), "member_id", Js.s(m, "member_id"));
            s.invoiceTitles.add(t);
        }
        t.addProperty("inv_state", state);
        t.addProperty("inv_title", r.p("inv_title"));
        for (String k : new String[]{"tax_registration_certificate", "register_address", "register_phone", "bank_name", "bank_code"}) {
            t.addProperty(k, r.params.containsKey(k) ? r.p(k) : Js.s(t, k));
        }
        return ok("保存成功", Js.obj("id", Js.s(t, "id")));
    }

    private static JsonObject saveInvoiceAddress(Store s, StubServer.Req r, boolean add) {
        JsonObject m = member(s, r);
        if (m == null) {
            return needLogin();
        }
        JsonObject existing = invoiceAddress(s, m);
        if (add && existing != null) {
            return fail(2209, "已设置发票寄送地址，请修改");
        }
        if (!add && existing == null) {
            return fail(2206, "尚未设置发票寄送地址");
        }
        if (!r.has("receiver_name") || !r.has("phone") || !r.has("area_info")) {
            return fail(2210, "请填写完整的寄送信息");
        }
        String areas = MemberApi.areaInfo(s, r.p("province_id"), r.p("city_id"), r.p("area_id"));
        if (areas == null) {
            return fail(2211, "请选择正确的所在地区");
        }
        JsonObject a = existing != null ? existing : Js.obj("id", s.nextId(), "member_id", Js.s(m, "member_id"));
        a.addProperty("receiver_name", r.p("receiver_name"));
        a.addProperty("phone", r.p("phone"));
        a.addProperty("receiver_province_id", r.p("province_id"));
        a.addProperty("receiver_city_id", r.p("city_id"));
        a.addProperty("receiver_area_id", r.p("area_id"));
        a.addProperty("area_info", r.p("area_info"));
        a.addProperty("address", areas + " " + r.p("area_info"));
        s.invoiceMailAddress.put(Js.s(m, "member_id"), a);
        return ok(add ? "添加成功" : "修改成功", Js.obj("id", Js.s(a, "id")));
    }
}
