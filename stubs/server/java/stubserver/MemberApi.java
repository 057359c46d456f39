// Stand-in backend for local runs and tests (not the real server): members, login, SMS codes, addresses, areas, application data, mail, points, coupons, history and search records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.failErr;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.operate;

final class MemberApi {

    private MemberApi() {
    }

    static JsonObject member(Store s, StubServer.Req r) {
        return s.memberByToken(r.p("access_token"));
    }

    /** Whose records (search words, history): the member, or the visitor's token. */
    static String owner(Store s, StubServer.Req r) {
        JsonObject m = member(s, r);
        return m != null ? Js.s(m, "member_id") : "t:" + r.p("access_token");
    }

    static String cityName(Store s, String cityId) {
        for (JsonElement p : Js.a(s.seed, "areas")) {
            for (JsonElement c : Js.a(p.getAsJsonObject(), "children")) {
                if (cityId.equals(Js.s(c.getAsJsonObject(), "area_id"))) {
                    return Js.s(c.getAsJsonObject(), "area_name");
                }
            }
        }
        return "";
    }

    /** "province city area" for three area ids, or null when they do not name a real area. */
    static String areaInfo(Store s, String provinceId, String cityId, String areaId) {
        for (JsonElement p : Js.a(s.seed, "areas")) {
            JsonObject po = p.getAsJsonObject();
            if (!provinceId.equals(Js.s(po, "area_id"))) {
                continue;
            }
            for (JsonElement c : Js.a(po, "children")) {
                JsonObject co = c.getAsJsonObject();
                if (!cityId.equals(Js.s(co, "area_id"))) {
                    continue;
                }
                if (areaId.isEmpty()) {
                    return Js.s(po, "area_name") + " " + Js.s(co, "area_name");
                }
                for (JsonElement a : Js.a(co, "children")) {
                    if (areaId.equals(Js.s(a.getAsJsonObject(), "area_id"))) {
                        return Js.s(po, "area_name") + " " + Js.s(co, "area_name") + " " + Js.s(a.getAsJsonObject(), "area_name");
                    }
                }
            }
        }
        return null;
    }

    static JsonObject loginResult(Store s, JsonObject m, String token) {
        return Js.obj("member_level", Js.s(m, "member_level"), "user_id", Js.s(m, "member_id"),
                "member_id", Js.s(m, "member_id"), "access_token", token, "user_name", Js.s(m, "member_name"),
                "usertruename", Js.s(m, "member_truename"), "avatar", Js.s(m, "member_avatar"),
                "expires_in", String.valueOf(Store.TOKEN_TTL), "store_id", Js.s(m, "store_id"),
                "city_id", Js.s(m, "city_id"), "city_name", cityName(s, Js.s(m, "city_id")),
                "member_type", Js.s(m, "member_type"), "im_user", Views.imUser(m));
    }

    static void register(final StubServer srv) {
        final Store s = srv.store();

        // ------------------------------------------------------------ tokens and login

        srv.api("member/vistorpattern", r -> ok(Js.obj("access_token", s.issueToken(""),
                "expires_in", String.valueOf(Store.TOKEN_TTL), "flag", "1")));

        srv.api("member/login", r -> {
            String user = r.p("user_name");
            JsonObject m = s.memberByMobile(user);
            if ("2".equals(r.p("type"))) {
                int c = s.checkCaptcha(r, user, r.p("captcha"), "login");
                if (c == 1004) {
                    return fail(1004, "验证码已过期，请重新获取");
                }
                if (c != 0) {
                    return fail(1003, "验证码错误");
                }
                if (m == null) {
                    return fail(1102, "该手机号未注册");
                }
                s.sessions.values().remove(s.session(r));
            } else if (m == null || !Js.s(m, "password_md5").equalsIgnoreCase(r.p("password"))) {
                return fail(1101, "用户名或密码错误");
            }
            return ok("登录成功", loginResult(s, m, s.issueToken(Js.s(m, "member_id"))));
        });

        srv.api("login/login", r -> {
            JsonObject m = s.memberByMobile(r.p("user_name"));
            if (m == null || !Js.s(m, "password_md5").equalsIgnoreCase(r.p("password"))) {
                return fail(1101, "用户名或密码错误");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : Js.a(s.seed, "platforms")) {
                JsonObject p = e.getAsJsonObject();
                list.add(Js.obj("user_name", Js.s(m, "member_name"), "usertruename", Js.s(m, "member_truename"),
                        "access_token", s.issueToken(Js.s(m, "member_id")), "expires_in", String.valueOf(Store.TOKEN_TTL),
                        "platform_info", Js.obj("mapi_url", Js.s(p, "mapi_url"), "logo", Js.s(p, "logo"),
                                "platform_name", Js.s(p, "platform_name"))));
            }
            return ok("登录成功", Js.obj("platform_list", list));
        });

        srv.api("member/loginresetexpire", r -> {
            JsonObject t = s.tokens.get(r.p("access_token"));
            if (t == null || s.memberByToken(r.p("access_token")) == null) {
                return fail(1601, "登录已失效，请重新登录");
            }
            t.addProperty("expires", Store.unix() + Store.TOKEN_TTL);
            return ok(Js.obj("access_token", r.p("access_token"), "expires_in", String.valueOf(Store.TOKEN_TTL)));
        });

        srv.api("member/logout", r -> {
            if (s.tokens.remove(r.p("access_token")) == null) {
                return fail(1601, "请登录");
            }
            return ok("退出成功", operate());
        });

        // ------------------------------------------------------------ SMS codes

        srv.api("member/sendcode", r -> {
            String phone = r.p("phone");
            if (s.memberByMobile(phone) == null) {
                return failErr(1102, "该手机号未注册");
            }
            return ok("验证码已发送", Js.obj("captcha", s.issueCaptcha(r, phone, "login")));
        });

        srv.api("member/registersendcode", r -> {
            String phone = r.p("phone");
            if (!phone.matches("1\\d{10}")) {
                return failErr(1201, "请输入正确的手机号");
            }
            if (s.memberByMobile(phone) != null) {
                return failErr(1202, "该手机号已注册");
            }
            return ok("验证码已发送", Js.obj("captcha", s.issueCaptcha(r, phone, "register")));
        });

        srv.api("member/registercodecheck", r -> codeCheck(s, r, "register"));
        srv.api("member/pwdresetcodecheck", r -> codeCheck(s, r, "pwdreset"));

        srv.api("member/pwdresetsendcode", r -> {
            String phone = r.p("phone");
            if (s.memberByMobile(phone) == null) {
                return failErr(1102, "该手机号未注册");
            }
            return ok("验证码已发送", Js.obj("captcha", s.issueCaptcha(r, phone, "pwdreset")));
        });

        srv.api("member/pwdreset", r -> {
            JsonObject m = s.memberByMobile(r.p("phone"));
            JsonObject ses = s.session(r);
            if (m == null || ses == null || !"pwdreset".equals(Js.s(ses, "purpose")) || !"1".equals(Js.s(ses, "verified"))
                    || !r.p("phone").equals(Js.s(ses, "phone")) || !r.p("captcha").equals(Js.s(ses, "captcha"))) {
                return fail(1304, "验证码错误或已过期");
            }
            if (r.p("password").length() < 6) {
                return fail(1305, "密码至少6位");
            }
            m.addProperty("password", r.p("password"));
            m.addProperty("password_md5", Store.md5Upper(r.p("password")));
            s.sessions.values().remove(ses);
            return ok("密码已重置", operate());
        });

        // ------------------------------------------------------------ registration

        srv.api("member/membermobilecheck", r -> {
            String phone = r.p("member_mobile");
            if (!phone.matches("1\\d{10}")) {
                return fail(1201, "请输入正确的手机号");
            }
            if (s.memberByMobile(phone) != null) {
                return fail(1202, "该手机号已注册");
            }
            return ok("手机号可用", operate());
        });

        srv.api("member/memberregister", r -> {
            String phone = r.p("member_mobile");
            JsonObject ses = s.session(r);
            if (ses == null || !"register".equals(Js.s(ses, "purpose")) || !phone.equals(Js.s(ses, "phone"))
                    || !r.p("captcha").equals(Js.s(ses, "captcha"))
                    || System.currentTimeMillis() - Long.parseLong(Js.s(ses, "issued")) > Store.CAPTCHA_TTL) {
                return failErr(1004, "验证码错误或已过期");
            }
            if (s.memberByMobile(phone) != null) {
                return failErr(1202, "该手机号已注册");
            }
            String pwd = r.p("member_passwd");
            if (pwd.length() < 6) {
                return failErr(1203, "密码至少6位");
            }
            if (!pwd.equals(r.p("member_passwd_confirm"))) {
                return failErr(1204, "两次输入的密码不一致");
            }
            String type = r.has("member_type") ? r.p("member_type") : "1";
            if (!type.matches("[123]")) {
                return failErr(1205, "会员类型有误");
            }
            String info = areaInfo(s, r.p("member_provinceid"), r.p("member_cityid"), r.p("member_areaid"));
            if (info == null) {
                return failErr(1206, "请选择所在地区");
            }
            String name = r.has("member_truename") ? r.p("member_truename") : r.p("company_contacts");
            if (!"1".equals(type) && (!r.has("member_title") || !r.has("photo_storefront") || !r.has("photo_licensecertify"))) {
                return failErr(1207, "请填写公司名称并上传门头照和营业执照");
            }
            JsonObject m = new JsonObject();
            m.addProperty("member_id", s.nextId());
            m.addProperty("member_name", phone);
            m.addProperty("member_mobile", phone);
            m.addProperty("password", pwd);
            m.addProperty("member_type", type);
            // a car owner is an ordinary member at once; a repair shop or a wholesaler waits for review
            m.addProperty("member_level", "1".equals(type) ? "1" : "3");
            m.addProperty("member_truename", name.isEmpty() ? phone : name);
            m.addProperty("member_title", r.p("member_title"));
            m.addProperty("member_avatar", "http://" + StubServer.IMG_HOST + "/avatar/default.png");
            m.addProperty("province_id", r.p("member_provinceid"));
            m.addProperty("city_id", r.p("member_cityid"));
            m.addProperty("area_id", r.p("member_areaid"));
            m.addProperty("area_info", r.has("member_areainfo") ? r.p("member_areainfo") : info);
            m.addProperty("store_id", "65");
            JsonObject photos = new JsonObject();
            for (String k : new String[]{"photo_storefront", "photo_licensecertify", "photo_bankcertify", "photo_ocertify",
                    "photo_taxcertify", "photo_operacertify", "pic_ids"}) {
                if (r.has(k)) {
                    photos.addProperty(k, r.p(k));
                }
            }
            m.add("certificates", photos);
            s.addMember(m);
            s.addPoints(m, 50, "注册赠送");
            s.mail(Js.s(m, "member_id"), "欢迎加入", "欢迎使用本平台。");
            s.sessions.values().remove(ses);
            return ok("注册成功", Js.obj("operate", "1", "member_id", Js.s(m, "member_id"), "member_level", Js.s(m, "member_level")));
        });

        srv.api("member/imageupload", r -> {
            StubServer.Req.Upload u = r.file();
            if (u == null || u.data.length == 0) {
                return fail(1701, "请选择图片");
            }
            String id = s.keepUpload(u, "member");
            return ok("上传成功", Js.obj("member_pics", id, "pic_url", s.uploadUrls.get(id)));
        });

        srv.api("member/upgradeofficial", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return failErr(1601, "请登录");
            }
            if ("2".equals(Js.s(m, "member_level"))) {
                return failErr(1208, "您已是正式会员");
            }
            if (!r.has("member_title") || !r.has("member_truename")) {
                return failErr(1207, "请填写公司名称和联系人");
            }
            String info = areaInfo(s, r.p("member_provinceid"), r.p("member_cityid"), r.p("member_areaid"));
            if (info == null) {
                return failErr(1206, "请选择所在地区");
            }
            m.addProperty("member_title", r.p("member_title"));
            m.addProperty("member_truename", r.p("member_truename"));
            if (r.has("member_mobile")) {
                m.addProperty("member_mobile", r.p("member_mobile"));
            }
            m.addProperty("province_id", r.p("member_provinceid"));
            m.addProperty("city_id", r.p("member_cityid"));
            m.addProperty("area_id", r.p("member_areaid"));
            m.addProperty("area_info", r.has("member_areainfo") ? r.p("member_areainfo") : info);
            m.addProperty("member_level", "3");
            return ok("已提交审核", Js.obj("operate", "1", "member_level", "3", "im_user", Views.imUser(m)));
        });

        // ------------------------------------------------------------ profile

        srv.api("member/basic", r -> {
            JsonObject m = member(s, r);
            return m == null ? fail(1601, "获取数据失败，请重新登录") : ok(Views.member(s, m));
        });

        srv.api("member/modifyavater", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            StubServer.Req.Upload u = r.file();
            if (u == null || u.data.length == 0) {
                return fail(1701, "请选择图片");
            }
            String id = s.keepUpload(u, "avatar");
            m.addProperty("member_avatar", s.uploadUrls.get(id));
            return ok("修改成功", Js.obj("operate", "1", "member_avatar", s.uploadUrls.get(id)));
        });

        srv.api("member/aboutus", r -> ok(Js.o(s.seed, "aboutus").deepCopy()));

        // ------------------------------------------------------------ site mail

        srv.api("member/messagelist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> mine = new ArrayList<>(Store.of(s.mails, "member_id", Js.s(m, "member_id")));
            Collections.reverse(mine);
            List<JsonObject> page = Views.page(mine, r.i("page", 1), r.i("pagesize", 10));
            JsonArray list = new JsonArray();
            for (JsonObject mail : page) {
                list.add(mail.deepCopy());
                mail.addProperty("message_open", "1");
            }
            return ok(Js.obj("list", list, "count", String.valueOf(mine.size())));
        });

        srv.api("member/messagecount", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            int n = 0;
            for (JsonObject mail : Store.of(s.mails, "member_id", Js.s(m, "member_id"))) {
                if (!"1".equals(Js.s(mail, "message_open"))) {
                    n++;
                }
            }
            return ok(Js.obj("count", String.valueOf(n)));
        });

        srv.api("member/messagedelete", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject mail = Store.find(s.mails, "message_id", r.p("message_id"));
            if (mail == null || !Js.s(m, "member_id").equals(Js.s(mail, "member_id"))) {
                return fail(1801, "消息不存在");
            }
            s.mails.remove(mail);
            return ok("删除成功", operate());
        });

        // ------------------------------------------------------------ IM directory

        srv.api("member/getimmember", r -> {
            String group = r.p("groupId");
            JsonObject hb = Store.find(s.helpBuys, "chatroom_id", group);
            if (hb == null) {
                return fail(1901, "群组不存在");
            }
            JsonArray members = new JsonArray();
            JsonObject owner = s.members.get(Js.s(hb, "member_id"));
            if (owner != null) {
                members.add(imMember(owner));
            }
            for (JsonElement e : Js.a(s.seed, "im_service")) {
                if ("2".equals(Js.s(e.getAsJsonObject(), "type"))) {
                    members.add(imService(e.getAsJsonObject()));
                }
            }
            JsonObject groupInfo = Js.obj("im_groupname", Js.s(hb, "goods_name"), "groupId", group);
            return ok(Js.obj("members_android", members, "members", members.deepCopy(), "groupinfo", groupInfo,
                    "groupInfo", groupInfo.deepCopy()));
        });

        srv.api("member/getimmemberlist", r -> {
            JsonArray out = new JsonArray();
            for (String name : r.p("im_usernames").split(",")) {
                name = name.trim();
                if (name.isEmpty()) {
                    continue;
                }
                JsonObject found = imUser(s, name);
                if (found != null) {
                    out.add(found);
                }
            }
            return ok(out);
        });

        srv.api("member/chatroomrecord", r -> {
            List<JsonObject> recs = Store.of(s.chatRecords, "group_id", r.p("groupId"));
            JsonArray out = new JsonArray();
            for (JsonObject c : Views.page(recs, r.i("page", 1), 20)) {
                out.add(Js.obj("id", Js.s(c, "id"), "msg_json", Js.o(c, "msg_json").deepCopy()));
            }
            return ok(out);
        });

        // ------------------------------------------------------------ addresses

        srv.api("member/addressadd", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            String err = checkAddress(s, r);
            if (err != null) {
                return fail(1301, err);
            }
            JsonObject a = new JsonObject();
            a.addProperty("address_id", s.nextId());
            a.addProperty("member_id", Js.s(m, "member_id"));
            fillAddress(s, r, a);
            boolean first = Store.of(s.addresses, "member_id", Js.s(m, "member_id")).isEmpty();
            if (first) {
                a.addProperty("is_default", "1");
            }
            s.addresses.add(a);
            if ("1".equals(Js.s(a, "is_default"))) {
                makeDefault(s, a);
            }
            return ok("添加成功", Js.obj("address_id", Js.s(a, "address_id")));
        });

        srv.api("member/addressupdate", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject a = s.address(Js.s(m, "member_id"), r.p("address_id"));
            if (a == null) {
                return fail(1302, "地址不存在");
            }
            String err = checkAddress(s, r);
            if (err != null) {
                return fail(1301, err);
            }
            fillAddress(s, r, a);
            if ("1".equals(Js.s(a, "is_default"))) {
                makeDefault(s, a);
            }
            return ok("修改成功", Js.obj("address_id", Js.s(a, "address_id")));
        });

        srv.api("member/addressdel", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject a = s.address(Js.s(m, "member_id"), r.p("address_id"));
            if (a == null) {
                return fail(1302, "地址不存在");
            }
            s.addresses.remove(a);
            if ("1".equals(Js.s(a, "is_default"))) {
                JsonObject next = s.defaultAddress(Js.s(m, "member_id"));
                if (next != null) {
                    makeDefault(s, next);
                }
            }
            return ok("成功", operate());
        });

        srv.api("member/addressdetail", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject a = s.address(Js.s(m, "member_id"), r.p("address_id"));
            return a == null ? fail(1302, "地址不存在") : ok(Views.address(a));
        });

        // ------------------------------------------------------------ areas

        srv.api("citys/arealist", r -> ok(Js.a(s.seed, "areas").deepCopy()));

        srv.api("citys/cityslist", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : Js.a(s.seed, "city_groups")) {
                JsonArray cities = new JsonArray();
                for (JsonElement c : Js.a(g.getAsJsonObject(), "citys")) {
                    String id = c.getAsString();
                    cities.add(Js.obj("name", cityName(s, id), "id", Integer.parseInt(id)));
                }
                out.add(Js.obj("name", Js.s(g.getAsJsonObject(), "name"), "citys_list", cities));
            }
            return ok(out);
        });

        // ------------------------------------------------------------ application, system, articles

        srv.api("application/startlist", r -> {
            JsonArray list = new JsonArray();
            int i = 1;
            for (JsonElement e : Js.a(s.seed, "guide_images")) {
                list.add(Js.obj("id", String.valueOf(i), "pic", e.getAsString(), "sort", String.valueOf(i)));
                i++;
            }
            return ok(Js.obj("start_list", list));
        });

        srv.api("application/helplist", r -> ok(Js.obj("type", r.has("type") ? r.p("type") : "1",
                "help_list", Js.a(s.seed, "help_list").deepCopy())));

        srv.api("application/navigatelist", r -> {
            // the home shortcuts as MallFragment's NaviCategoryAdapter2 reads them: id 0 opens the screen its name names
            JsonArray list = new JsonArray();
            for (JsonElement e : Js.a(s.seed, "navigate_list")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("gc_id", "0");
                n.addProperty("gc_name", Js.s(n, "title"));
                n.addProperty("gc_pic", Js.s(n, "img_url"));
                list.add(n);
            }
            return ok(Js.obj("navigate_list", list));
        });

        srv.api("application/applist", r -> ok(Js.obj("app_list", Js.a(s.seed, "apps").deepCopy(),
                "banner", Js.a(s.seed, "banners").deepCopy())));

        srv.api("system/check_version", r -> ok(Js.o(s.seed, "version").deepCopy()));

        srv.api("article/listofcnt", r -> {
            String code = r.has("ac_code") ? r.p("ac_code") : "about_us";
            JsonArray list = new JsonArray();
            for (JsonElement e : Js.a(s.seed, "articles")) {
                if (code.equals(Js.s(e.getAsJsonObject(), "ac_code"))) {
                    list.add(e.getAsJsonObject().deepCopy());
                }
            }
            return ok(Js.obj("list", list));
        });

        // ------------------------------------------------------------ points

        srv.api("points/getpointslist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                m = s.members.get(r.p("pl_memberid"));
            }
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> mine = new ArrayList<>(Store.of(s.pointsLog, "pl_memberid", Js.s(m, "member_id")));
            Collections.reverse(mine);
            return ok(Js.obj("member_points", Js.s(m, "member_points"),
                    "data", Js.arr(Views.page(mine, r.i("page", 1), r.i("pagesize", 10))),
                    "count", String.valueOf(mine.size())));
        });

        srv.api("points/getpointsgoodslist", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : Js.a(s.seed, "points_goods")) {
                all.add(e.getAsJsonObject());
            }
            return ok(Js.arr(Views.page(all, r.i("page", 1), 10)));
        });

        srv.api("points/getpointsgoodsinfo", r -> {
            JsonObject pg = pointsGoods(s, r.p("pgoods_id"));
            return pg == null ? fail(2403, "礼品不存在") : ok(pg.deepCopy());
        });

        srv.api("points/changepoints", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject pg = pointsGoods(s, r.p("pgoods_id"));
            if (pg == null) {
                return fail(2403, "礼品不存在");
            }
            int num = r.i("goods_num", 1);
            if (num < 1) {
                return fail(2404, "兑换数量有误");
            }
            if (Js.n(pg, "pgoods_storage") < num) {
                return fail(2402, "礼品库存不足");
            }
            int cost = Js.n(pg, "pgoods_points") * num;
            if (Js.n(m, "member_points") < cost) {
                return fail(2401, "积分不足");
            }
            pg.addProperty("pgoods_storage", String.valueOf(Js.n(pg, "pgoods_storage") - num));
            s.addPoints(m, -cost, "兑换礼品：" + Js.s(pg, "pgoods_name"));
            String id = s.nextId();
            s.pointOrders.add(Js.obj("point_orderid", id, "point_ordersn", s.nextPaySn(),
                    "point_buyerid", Js.s(m, "member_id"), "point_buyername", Js.s(m, "member_name"),
                    "point_buyeremail", "", "point_addtime", String.valueOf(Store.unix()), "point_adddate", Store.now(),
                    "point_allpoint", String.valueOf(cost), "point_orderstate", "20", "point_ordermessage", "",
                    "point_shippingtime", "", "point_shippingcode", "", "point_shipping_ecode", "", "point_finnshedtime", "",
                    "pgoods_info", Js.obj("point_recid", s.nextId(), "point_orderid", id, "point_goodsid", Js.s(pg, "pgoods_id"),
                            "point_goodsname", Js.s(pg, "pgoods_name"), "point_goodspoints", Js.s(pg, "pgoods_points"),
                            "point_goodsnum", String.valueOf(num), "point_goodsimage", Js.s(pg, "pgoods_image_path"),
                            "pgoods_image_path", Js.s(pg, "pgoods_image_path"))));
            return ok("兑换成功", Js.obj("point_orderid", id));
        });

        srv.api("points/changepointslist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                m = s.members.get(r.p("point_buyerid"));
            }
            if (m == null) {
                return needLogin();
            }
            List<JsonObject> mine = new ArrayList<>(Store.of(s.pointOrders, "point_buyerid", Js.s(m, "member_id")));
            Collections.reverse(mine);
            return ok(Js.obj("member_points", Js.s(m, "member_points"),
                    "data", Js.arr(Views.page(mine, r.i("page", 1), 10))));
        });

        srv.api("points/pointshelp", r -> ok(Js.a(s.seed, "points_rules").deepCopy()));

        // ------------------------------------------------------------ coupons

        srv.api("coupon/getlist", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            String type = r.p("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.of(s.coupons, "member_id", Js.s(m, "member_id"))) {
                JsonObject v = couponView(c);
                if (type.matches("[124]") && !type.equals(Js.s(v, "status"))) {
                    continue;
                }
                out.add(v);
            }
            return ok(Js.arr(Views.page(out, r.i("page", 1), 10)));
        });

        srv.api("coupon/getlistbycon", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            double amount = 0;
            try {
                amount = Double.parseDouble(r.p("orderamount"));
            } catch (NumberFormatException ignored) {
                // no amount: only coupons without a threshold qualify
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.of(s.coupons, "member_id", Js.s(m, "member_id"))) {
                JsonObject v = couponView(c);
                String st = Js.s(c, "store_id");
                if ("1".equals(Js.s(v, "status")) && (st.isEmpty() || st.equals(r.p("store")))
                        && Js.d(c, "limit") <= amount) {
                    out.add(v);
                }
            }
            return ok(Js.arr(Views.page(out, r.i("page", 1), 10)));
        });

        srv.api("coupon/binding", r -> {
            JsonObject m = member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject t = null;
            for (JsonElement e : Js.a(s.seed, "coupon_templates")) {
                if (r.p("code").equalsIgnoreCase(Js.s(e.getAsJsonObject(), "code"))) {
                    t = e.getAsJsonObject();
                }
            }
            if (t == null) {
                return fail(2501, "优惠券码无效");
            }
            for (JsonObject c : Store.of(s.coupons, "member_id", Js.s(m, "member_id"))) {
                if (Js.s(t, "tid").equals(Js.s(c, "tid"))) {
                    return fail(2502, "您已领取过该优惠券");
                }
            }
            s.giveCoupon(Js.s(m, "member_id"), Js.s(t, "tid"), "1");
            return ok("绑定成功", couponView(s.coupons.get(s.coupons.size() - 1)));
        });

        // ------------------------------------------------------------ browsing history

        srv.api("flowstat/list_records", r -> {
            String who = owner(s, r);
            List<JsonObject> mine = new ArrayList<>(Store.of(s.browse, "owner", who));
            Collections.reverse(mine);
            JsonArray out = new JsonArray();
            for (JsonObject b : Views.page(mine, r.i("page", 1), 10)) {
                JsonObject g = s.goods.get(Js.s(b, "goods_id"));
                if (g == null) {
                    continue;
                }
                JsonObject v = Views.goods(s, g);
                v.addProperty("id", Js.s(b, "id"));
                v.addProperty("browsetime", Js.s(b, "browsetime"));
                out.add(v);
            }
            return ok(out);
        });

        srv.api("flowstat/add_records", r -> {
            if (!s.goods.containsKey(r.p("goods_id"))) {
                return fail(1401, "商品不存在");
            }
            String who = owner(s, r);
            for (JsonObject b : new ArrayList<>(Store.of(s.browse, "owner", who))) {
                if (r.p("goods_id").equals(Js.s(b, "goods_id"))) {
                    s.browse.remove(b);
                }
            }
            s.browse.add(Js.obj("id", s.nextId(), "owner", who, "goods_id", r.p("goods_id"), "browsetime", Store.now()));
            return ok(operate());
        });

        srv.api("flowstat/del_records", r -> {
            String who = owner(s, r);
            for (JsonObject b : new ArrayList<>(Store.of(s.browse, "owner", who))) {
                if (!r.has("id") || ("," + r.p("id") + ",").contains("," + Js.s(b, "id") + ",")) {
                    s.browse.remove(b);
                }
            }
            return ok("删除成功", operate());
        });

        // ------------------------------------------------------------ goods search words

        srv.api("search/add_record", r -> addWord(s, s.searchRecords, owner(s, r), r.p("keyword")));
        srv.api("search/list_record", r -> listWords(s.searchRecords, owner(s, r), r.i("page", 1)));
        srv.api("search/del_record", r -> delWords(s.searchRecords, owner(s, r)));
        srv.api("search/hotlist_record", r -> ok(Js.a(s.seed, "hot_search").deepCopy()));

        srv.api("newstore/add_record", r -> addWord(s, s.storeSearchRecords, owner(s, r), r.p("keyword")));
        srv.api("newstore/list_record", r -> listWords(s.storeSearchRecords, owner(s, r), r.i("page", 1)));
        srv.api("newstore/del_record", r -> delWords(s.storeSearchRecords, owner(s, r)));
        srv.api("newstore/hotlist_record", r -> ok(Js.a(s.seed, "store_hot_search").deepCopy()));

        // ------------------------------------------------------------ VIN history

        srv.api("search/add_vin_record", r -> {
            String vin = r.p("vin").toUpperCase();
            if (vin.length() != 17) {
                return fail(1002, "请输入17位VIN码");
            }
            String who = owner(s, r);
            for (JsonObject v : new ArrayList<>(Store.of(s.vinRecords, "owner", who))) {
                if (vin.equals(Js.s(v, "vin"))) {
                    s.vinRecords.remove(v);
                }
            }
            s.vinRecords.add(Js.obj("id", s.nextId(), "owner", who, "vin", vin, "ctime", Store.now()));
            return ok(operate());
        });

        srv.api("search/list_vin_record", r -> {
            List<JsonObject> mine = new ArrayList<>(Store.of(s.vinRecords, "owner", owner(s, r)));
            Collections.reverse(mine);
            JsonArray out = new JsonArray();
            for (JsonObject v : Views.page(mine, r.i("page", 1), r.i("pagesize", 10))) {
                out.add(Js.obj("id", Js.s(v, "id"), "vin", Js.s(v, "vin"), "ctime", Js.s(v, "ctime")));
            }
            return ok(out);
        });

        srv.api("search/del_vin_record", r -> {
            String who = owner(s, r);
            for (JsonObject v : new ArrayList<>(Store.of(s.vinRecords, "owner", who))) {
                if (!r.has("id") || r.p("id").equals(Js.s(v, "id"))) {
                    s.vinRecords.remove(v);
                }
            }
            return ok("删除成功", operate());
        });
    }

    private static JsonObject codeCheck(Store s, StubServer.Req r, String purpose) {
        int c = s.checkCaptcha(r, r.p("phone"), r.p("captcha"), purpose);
        if (c == 1004) {
            return fail(1004, "验证码已过期，请重新获取", Js.obj("operate", "0"));
        }
        if (c != 0) {
            return ok("验证码错误", Js.obj("operate", "0"));
        }
        return ok("验证成功", operate());
    }

    private static JsonObject addWord(Store s, List<JsonObject> list, String who, String word) {
        word = word.trim();
        if (word.isEmpty()) {
            return fail(1501, "请输入关键字");
        }
        for (JsonObject w : new ArrayList<>(Store.of(list, "owner", who))) {
            if (word.equals(Js.s(w, "keyword"))) {
                list.remove(w);
            }
        }
        list.add(Js.obj("id", s.nextId(), "owner", who, "keyword", word, "ctime", Store.now()));
        return ok(operate());
    }

    private static JsonObject listWords(List<JsonObject> list, String who, int page) {
        List<JsonObject> mine = new ArrayList<>(Store.of(list, "owner", who));
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject w : Views.page(mine, page, 10)) {
            out.add(Js.obj("id", Js.s(w, "id"), "keyword", Js.s(w, "keyword")));
        }
        return ok(out);
    }

    private static JsonObject delWords(List<JsonObject> list, String who) {
        list.removeAll(Store.of(list, "owner", who));
        return ok("删除成功", operate());
    }

    static JsonObject pointsGoods(Store s, String id) {
        for (JsonElement e : Js.a(s.seed, "points_goods")) {
            if (id.equals(Js.s(e.getAsJsonObject(), "pgoods_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A coupon as CouponEntity reads it: its validity in epoch seconds (the app formats them times 1000), from
     * the first to the end of the last day; an unused coupon past its end date shows as expired (3).
     */
    static JsonObject couponView(JsonObject c) {
        JsonObject v = Js.pick(c, new JsonObject(), "coupon_id", "tid", "code", "kind", "price", "limit", "store_id",
                "summary", "status");
        v.addProperty("start_time", String.valueOf(Store.unix(Js.s(c, "start_time") + " 00:00:00")));
        v.addProperty("expire_time", String.valueOf(Store.unix(Js.s(c, "expire_time") + " 23:59:59")));
        if ("1".equals(Js.s(c, "status")) && Js.s(c, "expire_time").compareTo(Store.now().substring(0, 10)) < 0) {
            v.addProperty("status", "3");
        }
        v.addProperty("id", Js.s(c, "coupon_id"));
        return v;
    }

    private static String checkAddress(Store s, StubServer.Req r) {
        if (r.has("is_default") && !r.p("is_default").matches("[01]")) {
            return "地址信息有误";
        }
        if (r.has("province_id") || r.has("city_id") || r.has("area_id")) {
            if (areaInfo(s, r.p("province_id"), r.p("city_id"), r.p("area_id")) == null) {
                return "请选择正确的所在地区";
            }
        }
        if (r.has("mob_phone") && !r.p("mob_phone").matches("[0-9+\\- ]{5,20}")) {
            return "请输入正确的手机号";
        }
        if (r.params.containsKey("true_name") && !r.has("true_name")) {
            return "请填写收货人";
        }
        return null;
    }

    private static void fillAddress(Store s, StubServer.Req r, JsonObject a) {
        for (String k : new String[]{"true_name", "mob_phone", "tel_phone", "address", "province_id", "city_id", "area_id", "is_default"}) {
            if (r.params.containsKey(k)) {
                a.addProperty(k, r.p(k));
            }
        }
        String info = areaInfo(s, Js.s(a, "province_id"), Js.s(a, "city_id"), Js.s(a, "area_id"));
        a.addProperty("area_info", info == null ? Js.s(a, "area_info") : info);
        if (!a.has("is_default")) {
            a.addProperty("is_default", "0");
        }
        if (!a.has("tel_phone")) {
            a.addProperty("tel_phone", "");
        }
    }

    private static void makeDefault(Store s, JsonObject a) {
        for (JsonObject o : Store.of(s.addresses, "member_id", Js.s(a, "member_id"))) {
            o.addProperty("is_default", o == a ? "1" : "0");
        }
    }

    static JsonObject imMember(JsonObject m) {
        return Js.obj("id", Js.s(m, "member_id"), "im_username", Js.s(m, "im_username"), "im_nickname", Js.s(m, "im_nickname"),
                "im_uuid", Js.s(m, "im_username"), "im_avatar", Js.s(m, "member_avatar"), "uqi_member_avatar", Js.s(m, "member_avatar"));
    }

    static JsonObject imService(JsonObject sv) {
        String avatar = "http://" + StubServer.IMG_HOST + "/service/" + Js.s(sv, "im_username") + ".png";
        return Js.obj("id", Js.s(sv, "id"), "im_username", Js.s(sv, "im_username"), "im_nickname", Js.s(sv, "im_nickname"),
                "im_uuid", Js.s(sv, "im_username"), "im_avatar", avatar, "uqi_member_avatar", avatar);
    }

    /** A member, a service agent or a store agent by IM user name. */
    static JsonObject imUser(Store s, String name) {
        for (JsonObject m : s.members.values()) {
            if (name.equals(Js.s(m, "im_username"))) {
                return imMember(m);
            }
        }
        for (JsonElement e : Js.a(s.seed, "im_service")) {
            if (name.equals(Js.s(e.getAsJsonObject(), "im_username"))) {
                return imService(e.getAsJsonObject());
            }
        }
        return null;
    }
}
