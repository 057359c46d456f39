// Stand-in backend for local runs and tests (not the real server): help-buy requests, enquiries and quotes, picture uploads, community posts and the customer-service (IM) directory and chat records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.operate;

final class ServiceApi {

    private ServiceApi() {
    }

    static JsonObject member(Store s, StubServer.Req r) {
        return MemberApi.member(s, r);
    }

    // ---------------------------------------------------------------- records

    static JsonObject newHelpBuy(Store s, JsonObject m, String name, String content, List<String> pics, String carClassInfo,
                                 String extension1, String status) {
        String id = s.nextId();
        JsonArray picList = new JsonArray();
        for (String p : pics) {
            picList.add(Js.obj("apic_id", s.nextId(), "apic_path", p, "apic_name", p.substring(p.lastIndexOf('/') + 1)));
        }
        JsonObject hb = Js.obj("id", id, "member_id", Js.s(m, "member_id"), "goods_name", name, "goods_content", content,
                "goods_pics", String.join(",", pics), "pics_list", picList, "car_class_info", carClassInfo,
                "extension1", extension1, "city_id", Js.s(m, "city_id"), "status", status, "order_mark", "",
                "suda_order", "S" + Store.unix() + id, "chatroom_id", "g" + id, "ctime", Store.now(), "utime", Store.now(),
                "server_tel", Js.s(s.seed, "service_mobile"));
        s.helpBuys.add(hb);
        chat(s, "g" + id, Js.s(m, "im_username"), "g" + id, name + "：" + content);
        return hb;
    }

    /** Stores one chat line (what the IM service would keep) for the group or the pair. */
    static void chat(Store s, String group, String from, String to, String text) {
        String id = s.nextId();
        JsonObject msg = Js.obj("from", from, "to", to, "msg_id", "m" + id, "timestamp", Store.unix(),
                "chat_type", group.isEmpty() ? "chat" : "groupchat",
                "payload", Js.obj("bodies", Js.arr(Js.obj("type", "txt", "msg", text)), "ext", new JsonObject()));
        s.chatRecords.add(Js.obj("id", id, "group_id", group, "from", from, "to", to, "msg_json", msg));
    }

    static JsonObject helpBuyView(Store s, JsonObject hb) {
        JsonObject v = hb.deepCopy();
        JsonObject owner = s.members.get(Js.s(hb, "member_id"));
        v.add("im_user", owner == null ? new JsonObject() : Views.imUser(owner));
        v.addProperty("participants", 1 + serviceAgents(s, "2").size());
        return v;
    }

    static List<JsonObject> serviceAgents(Store s, String type) {
        return Store.of(CatalogueApi.list(s, "im_service"), "type", type);
    }

    /** The agent who answers enquiries about a car brand (the platform service when the brand has none). */
    static JsonObject servicer(Store s, String brandId) {
        for (JsonObject sv : serviceAgents(s, "3")) {
            if (brandId.equals(Js.s(sv, "brand_id"))) {
                return sv;
            }
        }
        List<JsonObject> platform = serviceAgents(s, "2");
        return platform.isEmpty() ? null : platform.get(0);
    }

    static JsonObject newEnquiry(Store s, JsonObject m, String brandId, String vin, String carInfo, String content,
                                 String partsJson, List<String> pics) {
        JsonObject sv = servicer(s, brandId);
        String id = s.nextId();
        JsonArray pictures = new JsonArray();
        for (String p : pics) {
            pictures.add(Js.obj("apic_id", s.nextId(), "apic_name", p.substring(p.lastIndexOf('/') + 1), "apic_path", p,
                    "apic_tag", "", "aclass_id", "0", "apic_cover", p, "apic_size", "0", "apic_spec", "", "store_id", "0",
                    "upload_time", String.valueOf(Store.unix())));
        }
        JsonObject e = Js.obj("id", id, "order_sn", "E" + Store.unix() + id, "bind_order_sn", "", "platform_id", "1", "type", "1",
                "member_id", Js.s(m, "member_id"), "store_id", "0", "brand_id", brandId, "ctime", Store.now(), "utime", Store.now(),
                "vin_code", vin, "status", "1", "car_info", carInfo, "car_parts_info", partsJson, "content", content,
                "im_from_username", Js.s(m, "im_username"), "im_to_username", sv == null ? "" : Js.s(sv, "im_username"),
                "pictures", pictures);
        s.enquiries.add(e);
        if (sv != null) {
            chat(s, "", Js.s(m, "im_username"), Js.s(sv, "im_username"), "询价单 " + Js.s(e, "order_sn") + "：" + carInfo + " " + content);
        }
        return e;
    }

    /** A quote for an enquiry: its own order number (bind_order_sn) and the priced parts. */
    static JsonObject quote(Store s, JsonObject e, JsonArray pricedParts) {
        String id = s.nextId();
        JsonObject q = e.deepCopy();
        q.addProperty("id", id);
        q.addProperty("order_sn", Js.s(e, "order_sn"));
        q.addProperty("bind_order_sn", "Q" + Store.unix() + id);
        q.addProperty("type", "2");
        q.addProperty("car_parts_info", pricedParts.toString());
        q.addProperty("status", "2");
        e.addProperty("bind_order_sn", Js.s(q, "bind_order_sn"));
        e.addProperty("status", "2");
        e.add("quote", q);
        return q;
    }

    static JsonObject enquiryView(JsonObject e) {
        JsonObject v = e.deepCopy();
        v.remove("quote");
        return v;
    }

    static void seed(Store s) {
        for (JsonElement el : Js.a(s.seed, "help_buys")) {
            JsonObject spec = el.getAsJsonObject();
            JsonObject m = s.memberByMobile(Js.s(spec, "member_mobile"));
            if (m == null) {
                continue;
            }
            List<String> pics = new ArrayList<>();
            for (JsonElement p : Js.a(spec, "pics")) {
                pics.add(p.getAsString());
            }
            newHelpBuy(s, m, Js.s(spec, "goods_name"), Js.s(spec, "goods_content"), pics,
                    Js.a(spec, "car_class_info").toString(), Js.s(spec, "extension1"), Js.s(spec, "status"));
        }
        for (JsonElement el : Js.a(s.seed, "enquiries")) {
            JsonObject spec = el.getAsJsonObject();
            JsonObject m = s.memberByMobile(Js.s(spec, "member_mobile"));
            if (m == null) {
                continue;
            }
            List<String> pics = new ArrayList<>();
            for (JsonElement p : Js.a(spec, "pics")) {
                pics.add(p.getAsString());
            }
            JsonObject e = newEnquiry(s, m, Js.s(spec, "brand_id"), Js.s(spec, "vin_code"), Js.s(spec, "car_info"),
                    Js.s(spec, "content"), Js.a(spec, "parts").toString(), pics);
            if (spec.has("quote")) {
                quote(s, e, Js.a(spec, "quote"));
            }
        }
        for (JsonElement el : Js.a(s.seed, "posts")) {
            JsonObject spec = el.getAsJsonObject();
            JsonObject m = s.memberByMobile(Js.s(spec, "member_mobile"));
            if (m == null) {
                continue;
            }
            JsonObject p = Js.obj("id", s.nextId(), "member_id", Js.s(m, "member_id"), "msg", Js.s(spec, "msg"),
                    "pics", Js.a(spec, "pics").deepCopy(), "ctime", Store.now(), "utime", Store.now(), "status", "1",
                    "supporters", new JsonArray(), "collectors", new JsonArray());
            s.posts.add(p);
            for (JsonElement re : Js.a(spec, "replies")) {
                JsonObject from = s.memberByMobile(Js.s(re.getAsJsonObject(), "member_mobile"));
                if (from != null) {
                    reply(s, p, from, Js.s(re.getAsJsonObject(), "text"));
                }
            }
        }
    }

    static JsonObject reply(Store s, JsonObject post, JsonObject from, String text) {
        JsonObject owner = s.members.get(Js.s(post, "member_id"));
        JsonObject rp = Js.obj("id", s.nextId(), "releaseid", Js.s(post, "id"), "comments", text, "ctime", Store.now(),
                "utime", Store.now(), "from_memberid", Js.s(from, "member_id"), "from_membername", Js.s(from, "member_truename"),
                "to_memberid", Js.s(post, "member_id"), "to_membername", Js.s(owner, "member_truename"), "type", "1",
                "support", "0", "collection", "0");
        s.replies.add(rp);
        return rp;
    }

    static JsonObject postView(Store s, JsonObject p, JsonObject viewer) {
        JsonObject owner = s.members.get(Js.s(p, "member_id"));
        List<JsonObject> rs = Store.of(s.replies, "releaseid", Js.s(p, "id"));
        String me = viewer == null ? "" : Js.s(viewer, "member_id");
        JsonArray comments = new JsonArray();
        for (JsonObject rp : rs) {
            comments.add(rp.deepCopy());
        }
        boolean commented = false;
        for (JsonObject rp : rs) {
            if (me.equals(Js.s(rp, "from_memberid"))) {
                commented = true;
            }
        }
        return Js.obj("id", Js.s(p, "id"), "member_id", Js.s(p, "member_id"), "msg", Js.s(p, "msg"), "ctime", Js.s(p, "ctime"),
                "utime", Js.s(p, "utime"), "status", Js.s(p, "status"), "orderby", Js.s(p, "id"),
                "support_count", String.valueOf(Js.a(p, "supporters").size()),
                "collection_count", String.valueOf(Js.a(p, "collectors").size()), "comments_count", String.valueOf(rs.size()),
                "if_support", Js.a(p, "supporters").contains(Js.el(me)) ? 1 : 0,
                "if_collect", Js.a(p, "collectors").contains(Js.el(me)) ? 1 : 0, "if_comments", commented ? 1 : 0,
                "member_info", owner == null ? new JsonObject() : Js.obj("member_id", Js.s(owner, "member_id"),
                        "member_name", Js.s(owner, "member_name"), "member_truename", Js.s(owner, "member_truename"),
                        "member_avatar", Js.s(owner, "member_avatar"), "member_mobile", Js.s(owner, "member_mobile"),
                        "member_areainfo", Js.s(owner, "area_info"), "member_title", Js.s(owner, "member_title")),
                "comments", comments, "interactive_albumpic", Js.a(p, "pics").deepCopy());
    }

    static JsonObject toggle(JsonObject post, String key, String me) {
        JsonArray a = Js.a(post, key);
        if (a.contains(Js.el(me))) {
            a.remove(Js.el(me));
        } else {
            a.add(me);
        }
        post.add(key, a);
        return ok(operate());
    }

    // ---------------------------------------------------------------- handlers

    static void register(final StubServer srv) {
        final Store s = srv.store();
        seed(s);

        // ------------------------------------------------------------ picture uploads

        srv.api("goods/imageupload", r -> {
            if (member(s, r) == null) {
                return needLogin();
            }
            StubServer.Req.Upload u = r.file();
            if (u == null || u.data.length == 0) {
                return fail(1701, "请选择图片");
            }
            String id = s.keepUpload(u, "goods");
            return ok("上传成功", Js.obj("goods_pics", id, "pic_url", s.uploadUrls.get(id)));
        });

        srv.api("interactive/imageupload", r -> {
            if (member(s, r) == null) {
                return needLogin();
            }
            StubServer.Req.Upload u = r.file();
            if (u == null || u.data.length == 0) {
                return fail(1701, "请选择图片");
            }
            String id = s.keepUpload(u, "post");
            return ok("上传成功", Js.obj("id", id, "pic_url", s.uploadUrls.get(id)));
        });

        // ------------------------------------------------------------ help-buy requests

        srv.api("goods/goodsadd", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            if (!r.has("goods_name") && !r.has("goods_content")) {
                return fail(1801, "请填写求购内容");
            }
            String cci = r.has("car_class_info") ? r.p("car_class_info") : "[]";
            JsonObject hb = newHelpBuy(s, m, r.p("goods_name"), r.p("goods_content"), s.pictureUrls(r.p("goods_pics")), cci,
                    r.p("extension1"), "1");
            return ok("发布成功", Js.obj("id", Js.s(hb, "id"), "chatroom_id", Js.s(hb, "chatroom_id"),
                    "im_user", Js.obj("im_username", Js.s(m, "im_username"), "im_password", Js.s(m, "im_password"))));
        });

        srv.api("goods/getsudainfo", r -> {
            JsonObject hb = Store.find(s.helpBuys, "id", r.p("id"));
            return hb == null ? fail(1802, "求购单不存在") : ok(helpBuyView(s, hb));
        });

        srv.api("goods/membersudalist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject hb : Store.of(s.helpBuys, "member_id", Js.s(m, "member_id"))) {
                if (!r.has("status") || r.p("status").equals(Js.s(hb, "status"))) {
                    out.add(helpBuyView(s, hb));
                }
            }
            Collections.reverse(out);
            return ok(Views.page(out, r.i("page", 1), 10));
        });

        srv.api("goods/allmembersudalist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject hb : s.helpBuys) {
                if (!"4".equals(Js.s(hb, "status"))) {
                    out.add(helpBuyView(s, hb));
                }
            }
            Collections.reverse(out);
            return ok(Views.page(out, r.i("page", 1), r.i("pagesize", 10)));
        });

        srv.api("goods/membersudadetail", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject hb = Store.find(s.helpBuys, "id", r.p("id"));
            if (hb == null || !Js.s(m, "member_id").equals(Js.s(hb, "member_id"))) {
                return fail(1802, "求购单不存在");
            }
            return ok(helpBuyView(s, hb));
        });

        srv.api("goods/membersudastatus", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject hb = Store.find(s.helpBuys, "id", r.p("id"));
            if (hb == null || !Js.s(m, "member_id").equals(Js.s(hb, "member_id"))) {
                return fail(1802, "求购单不存在");
            }
            if (!"4".equals(r.p("status"))) {
                return fail(1803, "不能修改为该状态");
            }
            if ("3".equals(Js.s(hb, "status")) || "4".equals(Js.s(hb, "status"))) {
                return fail(1804, "该求购单已结束");
            }
            hb.addProperty("status", "4");
            hb.addProperty("utime", Store.now());
            return ok("已取消", operate());
        });

        // ------------------------------------------------------------ enquiries and quotes

        srv.api("enquiry/publish", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            String parts = r.has("car_parts_info") ? r.p("car_parts_info") : "[]";
            List<String> pics = s.pictureUrls(r.p("goods_pics"));
            if (pics.isEmpty() && parts.replaceAll("\\s", "").length() <= 2) {
                return fail(1901, "请上传图片或者选择配件");
            }
            JsonObject e = newEnquiry(s, m, r.p("brand_id"), r.p("vin_code"), r.p("car_info"), r.p("content"), parts, pics);
            JsonObject v = enquiryView(e);
            v.add("im_user", Views.imUser(m));
            return ok("发布成功", v);
        });

        srv.api("enquiry/getenquiryorderlist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Store.of(s.enquiries, "member_id", Js.s(m, "member_id"))) {
                if (r.has("im_to_username") && !r.p("im_to_username").equals(Js.s(e, "im_to_username"))) {
                    continue;
                }
                out.add(enquiryView(e));
            }
            Collections.reverse(out);
            return ok(Js.obj("list", Views.page(out, r.i("page", 1), r.i("pagesize", 10)), "count", String.valueOf(out.size())));
        });

        srv.api("enquiry/getenquiryorderdetail", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject e = Store.find(s.enquiries, "order_sn", r.p("order_sn"));
            if (e == null || !Js.s(m, "member_id").equals(Js.s(e, "member_id"))) {
                return fail(1902, "询价单不存在");
            }
            if (r.has("bind_order_sn")) {
                JsonObject q = Js.o(e, "quote");
                if (!r.p("bind_order_sn").equals(Js.s(q, "bind_order_sn"))) {
                    return fail(1903, "报价单不存在");
                }
                JsonObject v = q.deepCopy();
                v.addProperty("status", Js.s(e, "status"));
                return ok(v);
            }
            return ok(enquiryView(e));
        });

        srv.api("enquiry/modify", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject e = Store.find(s.enquiries, "order_sn", r.p("order_sn"));
            if (e == null || !Js.s(m, "member_id").equals(Js.s(e, "member_id"))) {
                return fail(1902, "询价单不存在");
            }
            if (!r.p("bind_order_sn").equals(Js.s(e, "bind_order_sn")) || Js.s(e, "bind_order_sn").isEmpty()) {
                return fail(1903, "报价单不存在");
            }
            if (!"4".equals(r.p("status"))) {
                return fail(1904, "不能修改为该状态");
            }
            if (!"2".equals(Js.s(e, "status"))) {
                return fail(1905, "该报价已处理");
            }
            e.addProperty("status", "4");
            e.addProperty("utime", Store.now());
            Js.o(e, "quote").addProperty("status", "4");
            chat(s, "", Js.s(m, "im_username"), Js.s(e, "im_to_username"), "已确认报价单 " + Js.s(e, "bind_order_sn"));
            return ok("已确认报价", operate());
        });

        srv.api("enquiry/getservicer", r -> {
            JsonObject sv = servicer(s, r.p("brand_id"));
            if (sv == null) {
                return fail(1906, "暂无客服");
            }
            return ok(Js.obj("im_to_username", Js.s(sv, "im_username"), "im_nickname", Js.s(sv, "im_nickname"),
                    "isonline", Js.s(sv, "isonline")));
        });

        // ------------------------------------------------------------ customer service directory and chat records

        srv.api("easemob/getimservicelist", r -> {
            String type = r.has("type") ? r.p("type") : "2";
            JsonArray out = new JsonArray();
            for (JsonObject sv : serviceAgents(s, type)) {
                if ("1".equals(type) && !r.p("store_id").equals(Js.s(sv, "uqi_store_id"))) {
                    continue;
                }
                String avatar = "http://" + StubServer.IMG_HOST + "/service/" + Js.s(sv, "im_username") + ".png";
                out.add(Js.obj("id", Js.s(sv, "id"), "uqi_store_id", Js.s(sv, "uqi_store_id"), "uqi_store_avatar", avatar,
                        "brand_id", Js.s(sv, "brand_id"), "isonline", Js.s(sv, "isonline"), "uqi_member_id", "",
                        "uqi_member_avatar", avatar, "im_uuid", Js.s(sv, "im_username"), "im_username", Js.s(sv, "im_username"),
                        "im_password", "", "im_nickname", Js.s(sv, "im_nickname"), "im_status", "1", "platform", "1",
                        "type", Js.s(sv, "type"), "isdefault", "2".equals(Js.s(sv, "id")) ? "0" : "1", "ctime", "", "mtime", ""));
            }
            return ok(out);
        });

        srv.api("easemob/chatrecords", r -> {
            List<JsonObject> out = pairRecords(s, r.p("from"), r.p("to"));
            Collections.reverse(out);
            JsonArray res = new JsonArray();
            for (JsonObject c : Views.page(out, r.i("page", 1), r.i("pagesize", 20))) {
                res.add(Js.o(c, "msg_json").deepCopy());
            }
            return ok(res);
        });

        srv.api("easemob/chatrecordsbyid", r -> {
            List<JsonObject> all = pairRecords(s, r.p("from"), r.p("to"));
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (r.p("msg_id").equals(Js.s(Js.o(all.get(i), "msg_json"), "msg_id"))) {
                    at = i;
                }
            }
            int size = r.i("size", 20);
            boolean newer = "new".equalsIgnoreCase(r.p("newOrOld")) || "1".equals(r.p("newOrOld"));
            JsonArray res = new JsonArray();
            if (newer) {
                for (int i = at + 1; i < all.size() && res.size() < size; i++) {
                    res.add(Js.o(all.get(i), "msg_json").deepCopy());
                }
            } else {
                for (int i = (at < 0 ? all.size() : at) - 1; i >= 0 && res.size() < size; i--) {
                    res.add(Js.o(all.get(i), "msg_json").deepCopy());
                }
            }
            return ok(res);
        });

        // ------------------------------------------------------------ community posts

        srv.api("interactive/interactivelist", r -> {
            JsonObject m = member(s, r);
            List<JsonObject> all = new ArrayList<>(s.posts);
            Collections.reverse(all);
            JsonArray out = new JsonArray();
            for (JsonObject p : Views.page(all, r.i("page", 1), 10)) {
                out.add(postView(s, p, m));
            }
            return ok(out);
        });

        srv.api("interactive/allreplaylist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject rp : Views.page(Store.of(s.replies, "releaseid", r.p("id")), r.i("page", 1), 10)) {
                out.add(rp.deepCopy());
            }
            return ok(out);
        });

        srv.api("interactive/mypublishlist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> mine = new ArrayList<>(Store.of(s.posts, "member_id", Js.s(m, "member_id")));
            Collections.reverse(mine);
            List<JsonObject> page = Views.page(mine, r.i("page", 1), 10);
            return ok(page.isEmpty() ? new JsonObject() : postView(s, page.get(0), m));
        });

        srv.api("interactive/myreplaylist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> mine = new ArrayList<>(Store.of(s.replies, "from_memberid", Js.s(m, "member_id")));
            Collections.reverse(mine);
            return ok(Views.page(mine, r.i("page", 1), 10));
        });

        srv.api("interactive/interactivereplay", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject p = Store.find(s.posts, "id", r.p("id"));
            if (p == null) {
                return fail(2001, "内容不存在");
            }
            if (!r.has("content")) {
                return fail(2002, "请输入评论内容");
            }
            reply(s, p, m, r.p("content"));
            return ok("评论成功", operate());
        });

        srv.api("interactive/interactivesupport", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject p = Store.find(s.posts, "id", r.p("id"));
            return p == null ? fail(2001, "内容不存在") : toggle(p, "supporters", Js.s(m, "member_id"));
        });

        srv.api("interactive/interactivecollect", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject p = Store.find(s.posts, "id", r.p("id"));
            return p == null ? fail(2001, "内容不存在") : toggle(p, "collectors", Js.s(m, "member_id"));
        });

        srv.api("interactive/publish", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            if (!r.has("content") && !r.has("pic_ids")) {
                return fail(2003, "请输入内容");
            }
            JsonObject p = Js.obj("id", s.nextId(), "member_id", Js.s(m, "member_id"), "msg", r.p("content"),
                    "pics", Js.arr(s.pictureUrls(r.p("pic_ids"))), "ctime", Store.now(), "utime", Store.now(), "status", "1",
                    "supporters", new JsonArray(), "collectors", new JsonArray());
            s.posts.add(p);
            return ok("发布成功", Js.obj("id", Js.s(p, "id"), "operate", "1"));
        });
    }

    static List<JsonObject> pairRecords(Store s, String a, String b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.chatRecords) {
            String from = Js.s(c, "from");
            String to = Js.s(c, "to");
            if (Js.s(c, "group_id").isEmpty() && ((a.equals(from) && b.equals(to)) || (a.equals(to) && b.equals(from)))) {
                out.add(c);
            }
        }
        return out;
    }
}
