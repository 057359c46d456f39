// Stand-in backend for local runs and tests (not the real server): the shapes shared by several answers (goods, stores, orders, members, addresses, carts).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Views {

    private Views() {
    }

    /** The price one unit sells at when num are bought (group-buy and limited-time prices). */
    static double unitPrice(JsonObject g, int num) {
        String type = Js.s(g, "goods_promotion_type");
        if ("1".equals(type) && Long.parseLong(Js.s(g, "groupbuy_end_time").isEmpty() ? "0" : Js.s(g, "groupbuy_end_time")) > Store.unix()) {
            return Js.d(g, "goods_promotion_price");
        }
        if ("2".equals(type) && num >= Math.max(1, Js.n(g, "lower_limit"))) {
            return Js.d(g, "goods_promotion_price");
        }
        return Js.d(g, "goods_price");
    }

    static String image(JsonObject g) {
        JsonArray imgs = Js.a(g, "images");
        return imgs.size() > 0 ? imgs.get(0).getAsString() : "";
    }

    static String brandName(Store s, String brandId) {
        for (JsonElement e : Js.a(s.seed, "brands")) {
            if (brandId.equals(Js.s(e.getAsJsonObject(), "brand_id"))) {
                return Js.s(e.getAsJsonObject(), "brand_name");
            }
        }
        return "";
    }

    static JsonObject delivery(Store s, String storeId) {
        JsonObject st = s.stores.get(storeId);
        String name = Js.s(st, "store_name");
        JsonObject cirigerida = Js.obj("tag", "普通配送", "title", "由" + name + "发货，预计1-3天送达", "type", "1",
                "provider", name, "timeNode", "16:00", "dateTime", "1-3天", "ctime", "16:00");
        JsonObject xianshida = Js.obj("tag", "", "title", "", "ctimenode", "", "feeperson", "", "timeaging", "");
        return Js.obj("store_id", storeId,
                "service", Js.obj("title", "由" + name + "发货并提供售后服务", "buyer", "", "shipper", name),
                "cirigerida", cirigerida, "xianshida", xianshida, "limitUp", xianshida.deepCopy());
    }

    static JsonObject dispatch(Store s, String storeId) {
        return Js.obj("dispatch_description_1", "现货商品当日16:00前下单当日发出",
                "dispatch_description_2", "由" + Js.s(s.stores.get(storeId), "store_name") + "配送");
    }

    /** A goods record as the lists and the detail page read it. */
    static JsonObject goods(Store s, JsonObject g) {
        JsonObject v = new JsonObject();
        String storeId = Js.s(g, "store_id");
        JsonObject st = s.stores.get(storeId);
        Js.pick(g, v, "goods_id", "goods_name", "goods_jingle", "gc_id", "brand_id", "store_id", "goods_price",
                "goods_marketprice", "goods_promotion_price", "goods_promotion_type", "groupbuy_end_time", "lower_limit",
                "goods_state", "goods_isshow", "is_new", "goods_storage", "goods_salenum", "goods_describe", "goods_vat",
                "is_invoice_enable", "parts_grade_code");
        int storage = Js.n(g, "goods_storage");
        v.addProperty("is_overstocked", storage <= 0 ? "1" : "0");
        v.addProperty("overstocked_tel", Js.s(st, "store_phone"));
        v.addProperty("goods_commonid", Js.s(g, "goods_id"));
        v.addProperty("brand_name", brandName(s, Js.s(g, "brand_id")));
        v.addProperty("store_name", Js.s(st, "store_name"));
        v.addProperty("goods_image", image(g));
        v.addProperty("goods_image_url", image(g));
        v.add("goods_common_images", Js.a(g, "images").deepCopy());
        v.add("goods_spec", Js.a(g, "spec").deepCopy());
        v.add("car_model_list", Js.a(g, "car_model_list").deepCopy());
        String oe = Js.s(g, "oe");
        v.addProperty("t_show_data", oe.isEmpty() ? Js.s(g, "parts_grade_code") : "OE:" + oe);
        JsonArray codes = new JsonArray();
        if (!oe.isEmpty()) {
            codes.add(Js.obj("name", "OE号", "content", oe));
        }
        codes.add(Js.obj("name", "品牌", "content", brandName(s, Js.s(g, "brand_id"))));
        codes.add(Js.obj("name", "品质", "content", Js.s(g, "parts_grade_code")));
        v.add("all_code", codes);
        JsonArray acts = new JsonArray();
        for (JsonElement e : Js.a(s.seed, "coupon_templates")) {
            JsonObject t = e.getAsJsonObject();
            if (storeId.equals(Js.s(t, "store_id"))) {
                acts.add(Js.s(t, "summary"));
            }
        }
        v.add("activity_list", acts);
        v.add("dispatch_description", dispatch(s, storeId));
        v.add("store_shipping_info", Js.arr(delivery(s, storeId)));
        return v;
    }

    static JsonArray goodsList(Store s, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) {
            a.add(goods(s, g));
        }
        return a;
    }

    /** A store as ShopDetailEntity2 / the store list reads it (counters included). */
    static JsonObject store(Store s, JsonObject st) {
        JsonObject v = Js.copy(st);
        v.remove("im_username");
        v.addProperty("store_comment_num", String.valueOf(Store.of(s.storeComments, "store_id", Js.s(st, "store_id")).size()));
        return v;
    }

    /** A stored order line (a goods bought at a fixed unit price). */
    static JsonObject orderLine(Store s, JsonObject g, int num, Double price) {
        double unit = price != null ? price : unitPrice(g, num);
        return Js.obj("rec_id", s.nextId(), "goods_id", Js.s(g, "goods_id"), "goods_name", Js.s(g, "goods_name"),
                "goods_price", Js.money(unit), "goods_pay_price", Js.money(unit * num), "goods_num", String.valueOf(num),
                "goods_image", image(g), "goods_image_url", image(g), "gc_id", Js.s(g, "gc_id"),
                "store_id", Js.s(g, "store_id"), "goods_type", "1", "goods_isshow", Js.s(g, "goods_isshow"),
                "is_overstocked", "0", "t_show_data", Js.s(goods(s, g), "t_show_data"));
    }

    static String stateDesc(String state) {
        switch (state) {
            case "10":
                return "待付款";
            case "20":
                return "待发货";
            case "30":
                return "待收货";
            case "40":
                return "已收货";
            case "50":
                return "已完成";
            case "13":
                return "已取消";
            default:
                return "";
        }
    }

    /** An order as OrdersEntity reads it. */
    static JsonObject order(Store s, JsonObject o) {
        JsonObject v = new JsonObject();
        Js.pick(o, v, "order_id", "order_sn", "pay_sn", "store_id", "store_name", "buyer_id", "buyer_name", "add_time",
                "payment_code", "payment_name", "payment_time", "finnshed_time", "goods_amount", "order_amount",
                "shipping_fee", "order_state", "refund_state", "evaluation_state", "order_from", "depot_flag",
                "if_modify_order", "refund_amount");
        String state = Js.s(o, "order_state");
        v.addProperty("state_desc", stateDesc(state));
        v.addProperty("if_cancel", "10".equals(state));
        v.addProperty("if_receive", "30".equals(state));
        v.addProperty("if_lock", false);
        v.addProperty("if_deliver", "30".equals(state));
        v.addProperty("lock_state", "0");
        v.addProperty("delete_state", "0");
        JsonObject reciver = Js.o(o, "reciver_info");
        JsonObject common = Js.obj("order_id", Js.s(o, "order_id"), "store_id", Js.s(o, "store_id"),
                "order_message", Js.s(o, "order_message"), "coupon_code", Js.s(o, "coupon_code"),
                "coupon_price", Js.s(o, "coupon_price").isEmpty() ? "0.00" : Js.s(o, "coupon_price"),
                "reciver_name", Js.s(reciver, "true_name"), "reciver_info", reciver.deepCopy(),
                "reciver_province_id", Js.s(reciver, "province_id"), "reciver_city_id", Js.s(reciver, "city_id"),
                "shipping_time", Js.s(o, "shipping_time"), "daddress_id", "", "invoice_info", Js.obj("need", Js.s(o, "invoice_need")));
        v.add("extend_order_common", common);
        JsonArray lines = new JsonArray();
        for (JsonElement e : Js.a(o, "goods")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("order_id", Js.s(o, "order_id"));
            lines.add(l);
        }
        v.add("extend_order_goods", lines);
        JsonObject channel = Js.obj("online_youhui", "0.00", "msg", "", "store_goods_total_amount", Js.s(o, "goods_amount"),
                "store_order_notaxes_total", Js.s(o, "goods_amount"), "taxes_youhui", "0.00");
        JsonObject stat = new JsonObject();
        for (String c : new String[]{"alipay", "chinabank", "offline", "predeposit", "tenpay", "wxpay", "ximu", "blanknote"}) {
            stat.add(c, channel.deepCopy());
        }
        v.add("store_goods_statistic", stat);
        v.add("orderlog", Js.a(o, "logs").deepCopy());
        v.add("invoice", Js.obj("content", Js.s(o, "invoice_need").equals("1") ? "需要发票" : "不需要发票"));
        return v;
    }

    /** The member profile member/basic answers (address, IM account, credit line, addresses). */
    static JsonObject member(Store s, JsonObject m) {
        JsonObject v = new JsonObject();
        String id = Js.s(m, "member_id");
        Js.pick(m, v, "member_id", "member_name", "member_mobile", "member_level", "member_truename", "member_title",
                "member_avatar", "member_points", "member_type");
        v.addProperty("member_exppoints", Js.s(m, "member_points"));
        v.addProperty("member_sex", "0");
        v.addProperty("member_birthday", "");
        v.addProperty("member_email", "");
        v.addProperty("member_seller_id", "");
        v.addProperty("available_predeposit", "0.00");
        v.addProperty("freeze_predeposit", "0.00");
        v.addProperty("available_rc_balance", "0.00");
        v.addProperty("freeze_rc_balance", "0.00");
        v.addProperty("service_name", "平台客服");
        v.addProperty("service_mobile", Js.s(s.seed, "service_mobile"));
        v.addProperty("member_provinceid", Js.s(m, "province_id"));
        v.addProperty("member_cityid", Js.s(m, "city_id"));
        v.addProperty("member_areaid", Js.s(m, "area_id"));
        v.addProperty("member_areainfo", Js.s(m, "area_info"));
        JsonObject a = s.defaultAddress(id);
        JsonObject info = a == null ? Js.obj("address_id", "", "member_id", id, "member_name", Js.s(m, "member_name"),
                "true_name", "", "city_id", "", "area_info", "", "address", "", "tel_phone", "", "mob_phone", "")
                : address(a);
        info.addProperty("member_name", Js.s(m, "member_name"));
        v.add("address_info", info);
        JsonArray list = new JsonArray();
        for (JsonObject ad : Store.of(s.addresses, "member_id", id)) {
            list.add(address(ad));
        }
        v.add("address_list", list);
        v.add("im_user", imUser(m));
        JsonObject bn = Js.o(m, "blanknote");
        double lmt = Js.d(bn, "credit_lmt");
        double spent = Js.d(m, "blanknote_spent");
        v.add("blanknote_info", Js.obj("paper_name", Js.s(m, "member_truename"), "paper_kind", "1", "paper_id", "",
                "bank_card_id", "", "bank_phone_no", Js.s(m, "member_mobile"), "accr_sign", Js.s(bn, "accredit_stat"),
                "credit_lmt", Js.money(lmt), "available_bal", Js.money(lmt - spent), "total_spending", Js.money(spent),
                "freeze_funds", "0.00", "accredit_stat", Js.s(bn, "accredit_stat"), "reject_reasons", "",
                "status", Js.s(bn, "accredit_stat"), "next_repay_date", ""));
        return v;
    }

    static JsonObject imUser(JsonObject m) {
        return Js.obj("id", Js.s(m, "member_id"), "uqi_member_id", Js.s(m, "member_id"),
                "uqi_member_avatar", Js.s(m, "member_avatar"), "im_uuid", Js.s(m, "im_username"),
                "im_username", Js.s(m, "im_username"), "im_password", Js.s(m, "im_password"),
                "im_nickname", Js.s(m, "im_nickname"), "im_status", "1");
    }

    /** An address as AdressBean reads it. */
    static JsonObject address(JsonObject a) {
        return Js.pick(a, new JsonObject(), "address_id", "member_id", "true_name", "mob_phone", "tel_phone",
                "province_id", "city_id", "area_id", "area_info", "address", "is_default");
    }

    /** Cart rows grouped by store, as ShopCartEntity reads them. */
    static JsonArray cartGroups(Store s, List<JsonObject> items, boolean refund) {
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonObject c : items) {
            JsonObject g = s.goods.get(Js.s(c, "goods_id"));
            if (g == null) {
                continue;
            }
            JsonObject row = goods(s, g);
            int num = Js.n(c, "goods_num");
            row.addProperty("goods_num", String.valueOf(num));
            if (refund) {
                row.addProperty("refundcart_id", Js.s(c, "refundcart_id"));
                row.addProperty("cart_id", Js.s(c, "refundcart_id"));
                row.addProperty("order_id", Js.s(c, "order_id"));
                row.addProperty("goods_price", Js.s(c, "goods_price"));
                row.addProperty("goods_promotion_type", "0");
                row.addProperty("goods_promotion_price", Js.s(c, "goods_price"));
            } else {
                row.addProperty("cart_id", Js.s(c, "cart_id"));
                row.addProperty("bl_id", Js.s(c, "bl_id"));
                if (!Js.s(c, "bl_price").isEmpty()) {
                    row.addProperty("goods_price", Js.s(c, "bl_price"));
                    row.addProperty("goods_promotion_type", "0");
                }
            }
            row.addProperty("goods_total", Js.money(Js.d(row, "goods_price") * num));
            String storeId = Js.s(g, "store_id");
            JsonArray list = byStore.get(storeId);
            if (list == null) {
                list = new JsonArray();
                byStore.put(storeId, list);
            }
            list.add(row);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
            out.add(Js.obj("store_id", e.getKey(), "store_name", Js.s(s.stores.get(e.getKey()), "store_name"),
                    "goods_list", e.getValue()));
        }
        return out;
    }

    /** A page of a list (page counts from 1). */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 10;
        }
        int from = (page - 1) * size;
        List<T> out = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
