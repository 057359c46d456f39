// Stand-in backend for local runs and tests (not the real server): goods, classes, brands, stores, home specials and banners, vehicle data (model library, passenger cars, commercial vehicles, machinery, product centre) and the UData VIN service.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.operate;
import static stubserver.StubServer.udataFail;
import static stubserver.StubServer.udataOk;

/**
 * Holds no state of its own. Each handler in register reads and writes the one Store taken from
 * the server: seed lists through list, and live maps such as goods, stores, orders and
 * storeComments. A counter bumped or a comment published by one request is therefore seen by the
 * next.
 */
final class CatalogueApi {

    /**
     * Never instantiated; everything here is static.
     */
    private CatalogueApi() {
    }

    /**
     * Wraps each element of the seed array under key as a JsonObject, in seed order. A fresh list
     * is built on every call, so callers can sort or filter it without reordering the seed array.
     * The objects themselves are the seed's own, so changing one changes the seed.
     */
    static List<JsonObject> list(Store s, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Js.a(s.seed, key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Rebuilds the class list on every call, so loops that call this once per goods cost one class
     * scan per goods.
     */
    static JsonObject classById(Store s, String id) {
        return Store.find(list(s, "classes"), "gc_id", id);
    }

    /**
     * Upper-cases the query before matching, so a seeded vin is found only if it is stored
     * upper-case. For example, a query "abc" can match a seed "ABC" but never a seed "abc".
     */
    static JsonObject modelByVin(Store s, String vin) {
        return Store.find(list(s, "car_models"), "vin", vin.toUpperCase());
    }

    /** Does one of the goods' fitments match every non-empty filter? */
    static boolean fits(JsonObject g, int carType, String[][] filters) {
        // Only fitments whose car_type equals carType are tried. Each filter is a {key, value}
        // pair compared as a string with the fitment's key, and a null or empty value is skipped.
        // With every value empty, any fitment of that type matches, while goods with no fitment of
        // that type never do. Example: {brandId, "5"}, {seriesId, ""} passes a type-1 fitment with
        // brandId "5", whatever its seriesId.
        for (JsonElement e : Js.a(g, "car_model_list")) {
            JsonObject f = e.getAsJsonObject();
            if (Js.n(f, "car_type") != carType) {
                continue;
            }
            boolean all = true;
            for (String[] kv : filters) {
                // The break stops at the first mismatching filter. That rules out this fitment
                // only, and the loop goes on to the goods' next fitment.
                if (kv[1] != null && !kv[1].isEmpty() && !kv[1].equals(Js.s(f, kv[0]))) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** goods/goodslist: every filter the app sends (keyword, class, brand, store, new, vehicle, VIN). */
    static List<JsonObject> search(Store s, StubServer.Req r) {
        // Walks every goods in s.goods and drops it at the first filter it fails, so all sent
        // filters combine with AND. The result keeps s.goods' iteration order unless orderby or
        // order asks for price or sales.
        List<JsonObject> out = new ArrayList<>();
        // care_type picks which vehicle-kind block below applies. It is compared as "1", "2", "3"
        // or "4", and each value is the carType passed to fits. The keys they use are the ones the
        // passenger-car, commercial (s_), machinery (g_) and product-centre (t_) endpoints serve.
        String care = r.p("care_type");
        // Computed once before the loop. Sending any t_ key switches care_type 4 from the
        // care_general fallback to fitment matching.
        boolean hasT = r.has("t_parts_type_id") || r.has("t_model_type_id") || r.has("t_style_name_id");
        // Looked up once, not per goods. A VIN that matches no model leaves this null, and the vin
        // check then drops every goods: an unknown VIN gives an empty list, not an unfiltered one.
        JsonObject vinModel = r.has("vin") ? modelByVin(s, r.p("vin")) : null;
        for (JsonObject g : s.goods.values()) {
            // Only goods with goods_state "1" can be found by search.
            if (!"1".equals(Js.s(g, "goods_state"))) {
                continue;
            }
            // The keyword is matched case-insensitively as a substring of name, oe, brand name and
            // class name joined with single spaces. For example, "oil" finds a goods named "Oil
            // Filter". A keyword can span two fields only if it contains the joining space.
            if (r.has("keyword")) {
                String k = r.p("keyword");
                JsonObject cls = classById(s, Js.s(g, "gc_id"));
                String hay = Js.s(g, "goods_name") + " " + Js.s(g, "oe") + " " + Views.brandName(s, Js.s(g, "brand_id"))
                        + " " + Js.s(cls, "gc_name");
                if (!hay.toLowerCase().contains(k.toLowerCase())) {
                    continue;
                }
            }
            // gc_id takes precedence over tid when both are sent. An empty value or "0" means no
            // class filter.
            String gc = r.has("gc_id") ? r.p("gc_id") : r.p("tid");
            if (!gc.isEmpty() && !"0".equals(gc)) {
                JsonObject cls = classById(s, Js.s(g, "gc_id"));
                // Matches the goods' own class or that class's parent. A top-level class id
                // therefore also finds goods filed under its direct subclasses, but only one level
                // down.
                if (!gc.equals(Js.s(g, "gc_id")) && !gc.equals(Js.s(cls, "gc_parent_id"))) {
                    continue;
                }
            }
            if (r.has("brand_id") && !r.p("brand_id").equals(Js.s(g, "brand_id"))) {
                continue;
            }
            if (r.has("store_id") && !r.p("store_id").equals(Js.s(g, "store_id"))) {
                continue;
            }
            // Filters only when is_new is exactly "1". Any other value lists new and old goods
            // alike.
            if ("1".equals(r.p("is_new")) && !"1".equals(Js.s(g, "is_new"))) {
                continue;
            }
            if (r.has("car_id")) {
                // the app sends the model's code (uqi_checode) as car_id
                JsonObject carModel = Store.find(list(s, "car_models"), "uqi_checode", r.p("car_id"));
                // The code sent is only used to find the model. Goods are then matched by a type-1
                // fitment whose model_id equals that model's id, and a code with no seeded model
                // drops every goods.
                if (carModel == null || !fits(g, 1, new String[][]{{"model_id", Js.s(carModel, "id")}})) {
                    continue;
                }
            }
            if (r.has("vin")) {
                if (vinModel == null || !fits(g, 1, new String[][]{{"model_id", Js.s(vinModel, "id")}})) {
                    continue;
                }
            }
            // The passenger-car block runs for care_type "1". It also runs when care_type is empty
            // but brandId or seriesId is sent, so a request with only seriesId still filters to
            // goods fitting that series.
            boolean car1 = "1".equals(care) || (care.isEmpty() && (r.has("brandId") || r.has("seriesId")));
            // Empty brandId, seriesId, yearStyle or outPutSize values are skipped inside fits. The
            // search therefore narrows step by step as more of them are sent.
            if (car1 && !fits(g, 1, new String[][]{{"brandId", r.p("brandId")}, {"seriesId", r.p("seriesId")},
                    {"yearStyle", r.p("yearStyle")}, {"outPutSize", r.p("outPutSize")}})) {
                continue;
            }
            // The commercial (2) and machinery (3) blocks use their own fitment keys the same way.
            // Unlike the passenger-car block, they run only when care_type is sent explicitly.
            if ("2".equals(care) && !fits(g, 2, new String[][]{{"s_factory_name_id", r.p("s_factory_name_id")},
                    {"s_car_model_id", r.p("s_car_model_id")}, {"s_che_xi_id", r.p("s_che_xi_id")},
                    {"s_engine_model", r.p("s_engine_model")}})) {
                continue;
            }
            if ("3".equals(care) && !fits(g, 3, new String[][]{{"g_factory_name_id", r.p("g_factory_name_id")},
                    {"g_big_class_id", r.p("g_big_class_id")}, {"g_mechanical_series_id", r.p("g_mechanical_series_id")},
                    {"g_model_num", r.p("g_model_num")}})) {
                continue;
            }
            // With any t_ key sent, the goods need a matching type-4 fitment. With none, only
            // goods flagged care_general "1" stay, the same set whose classes goods/goodsclass
            // lists for care_type 4.
            if ("4".equals(care)) {
                if (hasT) {
                    if (!fits(g, 4, new String[][]{{"t_parts_type_id", r.p("t_parts_type_id")},
                            {"t_model_type_id", r.p("t_model_type_id")}, {"t_style_name_id", r.p("t_style_name_id")}})) {
                        continue;
                    }
                } else if (!"1".equals(Js.s(g, "care_general"))) {
                    continue;
                }
            }
            out.add(g);
        }
        // orderby takes precedence over order. The lower-cased value is tested by substring, so
        // "price_desc", "PriceDesc" and "desc price" all give a descending price sort. A value
        // containing neither "price" nor "sale" leaves the filtered order as is.
        final String order = (r.has("orderby") ? r.p("orderby") : r.p("order")).toLowerCase();
        if (order.contains("price")) {
            final boolean desc = order.contains("desc");
            Collections.sort(out, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    // Both sides use Views.unitPrice with argument 1, and desc simply negates the
                    // comparison. Collections.sort is stable, so goods with equal prices keep
                    // their s.goods order.
                    int c = Double.compare(Views.unitPrice(a, 1), Views.unitPrice(b, 1));
                    return desc ? -c : c;
                }
            });
        } else if (order.contains("sale")) {
            Collections.sort(out, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    // The sales sort is always descending by goods_salenum (b before a). The desc
                    // flag is not consulted here.
                    return Integer.compare(Js.n(b, "goods_salenum"), Js.n(a, "goods_salenum"));
                }
            });
        }
        return out;
    }

    /** Items grouped by their initial letter: {first_key:[..], list:[[..],..]}. */
    static JsonObject byInitial(List<JsonObject> items, String initialKey, String firstKeyName, String listName) {
        // The TreeMap orders groups by initial in String order: digits before upper-case before
        // lower-case letters. Keys and lists are filled in one pass, so the first-key array's i-th
        // entry is the initial of the list array's i-th group. Items keep their input order inside
        // a group and are added without copying. An empty input gives two empty arrays.
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject o : items) {
            String k = Js.s(o, initialKey);
            JsonArray a = groups.get(k);
            if (a == null) {
                a = new JsonArray();
                groups.put(k, a);
            }
            a.add(o);
        }
        JsonArray keys = new JsonArray();
        JsonArray lists = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            keys.add(e.getKey());
            lists.add(e.getValue());
        }
        // The caller names both keys. register uses several pairs: first_key/brand_list,
        // mfirst_key/mbrand_list, first_key/car_list, first_key/band_list, mfirst_key/mband_list.
        return Js.obj(firstKeyName, keys, listName, lists);
    }

    /** Charter groups: [{first_charter, list:[..]}]. */
    static JsonArray byCharter(List<JsonObject> items) {
        // Groups by first_charter in TreeMap order, as byInitial does, but returns a list of
        // {first_charter, list} objects.
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject o : items) {
            String k = Js.s(o, "first_charter");
            JsonArray a = groups.get(k);
            if (a == null) {
                a = new JsonArray();
                groups.put(k, a);
            }
            // The copy matters: removing the child arrays from the seed object itself would empty
            // the drill-down levels that the later endpoints read through child.
            JsonObject c = o.deepCopy();
            for (String drop : new String[]{"models", "classes", "model_types", "styles", "series", "engines"}) {
                c.remove(drop);
            }
            a.add(c);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            out.add(Js.obj("first_charter", e.getKey(), "list", e.getValue()));
        }
        return out;
    }

    /** Car brands of the model library (BrandListBean: brandId, brandName, brandPic). */
    static List<JsonObject> carBrands(Store s) {
        // Brands come from the vehicle models, not from the brands seed. The first model seen for
        // a brand_id supplies name, picture and initial, and the LinkedHashMap keeps brands in
        // first-seen model order. Each brand carries both camelCase keys and plain id/name, plus
        // brand_initial for byInitial.
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject m : list(s, "car_models")) {
            String id = Js.s(m, "brand_id");
            if (!brands.containsKey(id)) {
                brands.put(id, Js.obj("brandId", id, "brandName", Js.s(m, "brand_name"), "brandPic", Js.s(m, "brand_pic"),
                        "brand_initial", Js.s(m, "brand_initial"), "id", id, "name", Js.s(m, "brand_name")));
            }
        }
        return new ArrayList<>(brands.values());
    }

    static List<JsonObject> modelsOfSeries(Store s, String seriesId) {
        // Returns the models of one series in seed order. Several endpoints treat an empty result
        // as an unknown series.
        return Store.of(list(s, "car_models"), "series_id", seriesId);
    }

    /** A vehicle model in the shapes the model screens read (CarThirdBean / CarEntity / CarThirdBean1703 / VinCarTypeEntity). */
    static JsonObject modelView(JsonObject m) {
        // Every value is a string, and modelName and uqiName both carry uqi_name.
        // armodel/getmodellist replaces id with a number afterwards.
        return Js.obj("id", Js.s(m, "id"), "brandName", Js.s(m, "brand_name"), "brandId", Js.s(m, "brand_id"),
                "seriesName", Js.s(m, "series_name"), "seriesId", Js.s(m, "series_id"), "factoryName", Js.s(m, "factory_name"),
                "styleYear", Js.s(m, "style_year"), "engineSize", Js.s(m, "engine_size"), "modelName", Js.s(m, "uqi_name"),
                "uqiChecode", Js.s(m, "uqi_checode"), "uqiName", Js.s(m, "uqi_name"), "vin", Js.s(m, "vin"));
    }

    static JsonObject model1703(JsonObject m) {
        // car_type and status are the same fixed values for every model. model_name, sales_name,
        // uqi_checode_name and uqiCheCodeNameNew all repeat uqi_name, and model_id and vehicleCode
        // repeat id and uqi_checode.
        return Js.obj("id", Js.s(m, "id"), "uqi_checode", Js.s(m, "uqi_checode"), "uqi_checode_name", Js.s(m, "uqi_name"),
                "uqiCheCodeNameNew", Js.s(m, "uqi_name"), "vehicleCode", Js.s(m, "uqi_checode"), "factory_name", Js.s(m, "factory_name"),
                "brand_name", Js.s(m, "brand_name"), "brand_id", Js.s(m, "brand_id"), "series_name", Js.s(m, "series_name"),
                "series_id", Js.s(m, "series_id"), "model_name", Js.s(m, "uqi_name"), "model_id", Js.s(m, "id"),
                "sales_name", Js.s(m, "uqi_name"), "style_year", Js.s(m, "style_year"), "engine_size", Js.s(m, "engine_size"),
                "transmission_type", Js.s(m, "transmission"), "guide_price", Js.s(m, "guide_price"), "vin", Js.s(m, "vin"),
                "car_type", "轿车", "status", "1");
    }

    static JsonObject vinView(JsonObject m, String vin) {
        // vinCode echoes the VIN as passed in (already upper-cased by ask100101). engineModel,
        // ctime and utime are empty, and bodyType, doorNum and seat are fixed for every model.
        // cfgLevel is the transmission text with a suffix appended, and pl and engineDesc both
        // carry engine_size.
        return Js.obj("id", Js.s(m, "id"), "vinCode", vin, "brandName", Js.s(m, "brand_name"),
                "familyName", Js.s(m, "series_name"), "groupName", Js.s(m, "factory_name"), "pl", Js.s(m, "engine_size"),
                "engineDesc", Js.s(m, "engine_size"), "engineModel", "", "gearboxName", Js.s(m, "transmission"),
                "yearPattern", Js.s(m, "style_year"), "cfgLevel", Js.s(m, "transmission") + "型",
                "vehicleCode", Js.s(m, "uqi_checode"), "vehicleName", Js.s(m, "uqi_name"), "vehicleNameNew", Js.s(m, "uqi_name"),
                "uqi_checode", Js.s(m, "uqi_checode"), "bodyType", "三厢", "doorNum", "4", "seat", "5",
                "purchasePrice", Js.s(m, "guide_price"), "marketDate", Js.s(m, "style_year"), "status", "1",
                "ctime", "", "utime", "");
    }

    /** Values of key among the models, in first-seen order. */
    static List<String> distinct(List<JsonObject> items, String key) {
        // The LinkedHashSet drops repeats but keeps first-seen order. For example, years 2016,
        // 2015, 2016 give [2016, 2015], not a sorted list.
        Set<String> set = new LinkedHashSet<>();
        for (JsonObject o : items) {
            set.add(Js.s(o, key));
        }
        return new ArrayList<>(set);
    }

    /**
     * Returns the first object whose key equals id, or null. id must not be null, since equals is
     * called on it. The drill-down endpoints use this to walk nested seed trees one level per
     * call.
     */
    static JsonObject child(JsonArray arr, String key, String id) {
        for (JsonElement e : arr) {
            if (id.equals(Js.s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Each element is deep-copied before keys are removed, so the seed keeps the child arrays that
     * the next drill-down endpoint reads.
     */
    static JsonArray strip(JsonArray arr, String... drop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (String d : drop) {
                c.remove(d);
            }
            out.add(c);
        }
        return out;
    }

    static JsonObject dataList(Object list) {
        return Js.obj("dataList", list);
    }

    static JsonObject special(Store s, String id) {
        return Store.find(list(s, "specials"), "id", id);
    }

    /** A special (topic or package) with every key the home screen parses with getString. */
    static JsonObject specialView(JsonObject sp) {
        // Flattens a special into string values. Terminal, city, position, state, admin, platform
        // and the time fields are fixed. id doubles as orderid and special_id, type as template_id
        // and special_type, and kind as template_enname. pic_banner also fills special_pic, and
        // special_title also fills guize_miaoshu.
        JsonObject v = Js.obj("id", Js.s(sp, "id"), "terminal_id", "2", "city_id", "0", "position", "1",
                "orderid", Js.s(sp, "id"), "template_id", Js.s(sp, "type"), "template_enname", Js.s(sp, "kind"),
                "title", Js.s(sp, "title"), "pic_banner", Js.s(sp, "pic_banner"), "link_url", Js.s(sp, "link_url"),
                "start_time", "2017-01-01 00:00:00", "end_time", "2030-12-31 23:59:59",
                "link_url_type", Js.s(sp, "link_url_type"), "link_url_id", Js.s(sp, "link_url_id"),
                "good_ids", Js.s(sp, "good_ids"), "pic_detail", Js.s(sp, "pic_detail"),
                "pic_background", Js.s(sp, "pic_background"), "state", "1", "admin_id", "1", "guize_miaoshu", Js.s(sp, "special_title"),
                "mark", "", "ctime", "2017-01-01 00:00:00", "utime", "2017-01-01 00:00:00", "platform_id", "1",
                "special_id", Js.s(sp, "id"), "special_name", Js.s(sp, "special_name"), "special_title", Js.s(sp, "special_title"),
                "special_type", Js.s(sp, "type"), "special_pic", Js.s(sp, "pic_banner"));
        return v;
    }

    static JsonObject bannerView(JsonObject b) {
        // Works on a deep copy, so the seed banner keeps its own keys across repeated calls. The
        // three added keys copy pic_banner and link_url_type under other names.
        JsonObject v = b.deepCopy();
        v.addProperty("pic", Js.s(b, "pic_banner"));
        v.addProperty("banner_pic", Js.s(b, "pic_banner"));
        v.addProperty("link_type", Js.s(b, "link_url_type"));
        return v;
    }

    static JsonObject bundleView(Store s, JsonObject bl) {
        // Lines whose goods_id is not in s.goods are skipped and add nothing to the total. The
        // total sums bl_goods_price × bl_goods_number over the remaining lines. For example, 12.5
        // × 2 plus 30 × 1 gives 55.0 before Js.money formats it.
        JsonArray goods = new JsonArray();
        double total = 0;
        for (JsonElement e : Js.a(bl, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = s.goods.get(Js.s(line, "goods_id"));
            if (g == null) {
                continue;
            }
            // The line price is the bundle's own bl_goods_price. The goods' goods_price and market
            // price are sent alongside but are not used for the total.
            int n = Js.n(line, "bl_goods_number");
            total += Js.d(line, "bl_goods_price") * n;
            goods.add(Js.obj("goods_id", Js.s(g, "goods_id"), "goods_name", Js.s(g, "goods_name"),
                    "goods_image_url", Views.image(g), "goods_image", Views.image(g), "goods_price", Js.s(g, "goods_price"),
                    "goods_marketprice", Js.s(g, "goods_marketprice"), "bl_goods_number", String.valueOf(n),
                    "bl_goods_price", Js.s(line, "bl_goods_price"), "store_id", Js.s(g, "store_id"), "bl_id", Js.s(bl, "bl_id")));
        }
        return Js.obj("id", Js.s(bl, "bl_id"), "bl_id", Js.s(bl, "bl_id"), "special_id", Js.s(bl, "special_id"),
                "title", Js.s(bl, "title"), "total_price", Js.money(total), "goods_list", goods);
    }

    /**
     * Binds each catalogue path to a handler that closes over the one Store s. All requests read
     * and write the same data. UData paths go through srv.udata and answer with udataOk/udataFail
     * rather than ok/fail.
     */
    static void register(final StubServer srv) {
        final Store s = srv.store();

        // ------------------------------------------------------------ goods

        srv.api("goods/goodslist", r -> {
            // The whole result is filtered and sorted first, then paged. page and pagesize default
            // to 1 and 10.
            List<JsonObject> found = search(s, r);
            return ok(Views.goodsList(s, Views.page(found, r.i("page", 1), r.i("pagesize", 10))));
        });

        srv.api("goods/goodsinfo", r -> {
            JsonObject g = s.goods.get(r.p("goods_id"));
            // Reads s.goods directly, ignoring goods_state, so a goods that search hides can still
            // be opened by id. An unknown id fails with 1401.
            return g == null ? fail(1401, "商品不存在") : ok(Views.goods(s, g));
        });

        srv.api("goods/hotgoods", r -> {
            List<JsonObject> out = new ArrayList<>();
            // The seed lists goods ids. An id not found in s.goods is skipped without error, and
            // the seed order is kept.
            for (JsonElement e : Js.a(s.seed, "hot_goods")) {
                JsonObject g = s.goods.get(e.getAsString());
                if (g != null) {
                    out.add(g);
                }
            }
            return ok(Views.goodsList(s, out));
        });

        srv.api("goods/usergoods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Js.a(s.seed, "guess_goods")) {
                JsonObject g = s.goods.get(e.getAsString());
                if (g != null) {
                    out.add(g);
                }
            }
            return ok(Views.goodsList(s, Views.page(out, r.i("page", 1), r.i("pagesize", 10))));
        });

        srv.api("goods/goodsclass", r -> {
            JsonArray out = new JsonArray();
            // care_type "4" lists the distinct classes of goods flagged care_general "1", in goods
            // iteration order. Any other value lists the top-level classes (gc_parent_id "0").
            if ("4".equals(r.p("care_type"))) {
                Set<String> ids = new LinkedHashSet<>();
                for (JsonObject g : s.goods.values()) {
                    if ("1".equals(Js.s(g, "care_general"))) {
                        ids.add(Js.s(g, "gc_id"));
                    }
                }
                for (String id : ids) {
                    JsonObject c = classById(s, id);
                    out.add(Js.obj("gc_id", id, "gc_name", Js.s(c, "gc_name"), "gc_pic", Js.s(c, "gc_pic"), "gc_parent_id", Js.s(c, "gc_parent_id")));
                }
            } else {
                for (JsonObject c : Store.of(list(s, "classes"), "gc_parent_id", "0")) {
                    out.add(Js.obj("gc_id", Js.s(c, "gc_id"), "gc_name", Js.s(c, "gc_name"), "gc_pic", Js.s(c, "gc_pic"), "gc_parent_id", "0"));
                }
            }
            return ok(Js.obj("list", out));
        });

        srv.api("goodsclass/goodsclasslist", r -> {
            // Without gc_parent_id, the top-level classes are listed. gc_goods_num counts goods in
            // the class or a direct subclass, the same rule search uses, but ignores goods_state.
            String parent = r.has("gc_parent_id") ? r.p("gc_parent_id") : "0";
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.of(list(s, "classes"), "gc_parent_id", parent)) {
                int count = 0;
                for (JsonObject g : s.goods.values()) {
                    JsonObject gcl = classById(s, Js.s(g, "gc_id"));
                    if (Js.s(c, "gc_id").equals(Js.s(g, "gc_id")) || Js.s(c, "gc_id").equals(Js.s(gcl, "gc_parent_id"))) {
                        count++;
                    }
                }
                // Ids and flags go out as numbers here (Js.n), while goods/goodsclass sends the
                // same ids as strings.
                out.add(Js.obj("gc_id", Js.n(c, "gc_id"), "gc_name", Js.s(c, "gc_name"), "gc_parent_id", Js.n(c, "gc_parent_id"),
                        "image", Js.s(c, "gc_pic"), "gc_pic", Js.s(c, "gc_pic"), "gc_title", Js.s(c, "gc_name"),
                        "gc_keywords", Js.s(c, "gc_name"), "gc_description", "", "commis_rate", 0, "gc_goods_num", count,
                        "gc_is_show", 1, "gc_virtual", 0, "type_id", 0, "type_name", ""));
            }
            return ok(out);
        });

        srv.api("goodsclass/hotgclist", r -> {
            JsonArray cars = new JsonArray();
            for (JsonObject b : carBrands(s)) {
                cars.add(Js.obj("gc_id", Js.s(b, "brandId"), "gc_name", Js.s(b, "brandName"), "gc_pic", Js.s(b, "brandPic")));
            }
            JsonArray brands = new JsonArray();
            for (JsonObject b : list(s, "brands")) {
                brands.add(Js.obj("gc_id", Js.s(b, "brand_id"), "gc_name", Js.s(b, "brand_name"), "gc_pic", Js.s(b, "brand_pic")));
            }
            JsonArray big = new JsonArray();
            JsonArray hot = new JsonArray();
            for (JsonObject c : list(s, "classes")) {
                JsonObject n = Js.obj("gc_id", Js.s(c, "gc_id"), "gc_name", Js.s(c, "gc_name"), "gc_pic", Js.s(c, "gc_pic"));
                if ("0".equals(Js.s(c, "gc_parent_id"))) {
                    big.add(n);
                }
                if ("1".equals(Js.s(c, "hot"))) {
                    // A top-level class flagged hot lands in both arrays. The hot entry is a
                    // separate copy, so the two arrays never share an element.
                    hot.add(n.deepCopy());
                }
            }
            // the shortcuts (id 0) that NaviCategoryAdapter2 opens by name: class list, brand list and the vehicle
            // shortcut that NavigationActivity moves to the end of the big classes
            big.add(Js.obj("gc_id", "0", "gc_name", "分类", "gc_pic", "http://" + StubServer.IMG_HOST + "/class/all.png"));
            big.add(Js.obj("gc_id", "0", "gc_name", "品牌", "gc_pic", "http://" + StubServer.IMG_HOST + "/class/brand.png"));
            big.add(Js.obj("gc_id", "0", "gc_name", "车型", "gc_pic", "http://" + StubServer.IMG_HOST + "/class/car.png"));
            return ok(Js.obj("hot_carmode", cars, "hot_band", brands, "big_class", big, "hot_class", hot));
        });

        srv.api("brand/brandlist", r -> {
            List<JsonObject> all = new ArrayList<>();
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject b : list(s, "brands")) {
                // Every brand goes into the full list. Recommended ones (brand_recommend "1") also
                // go, as copies, into a second grouping. brand_sort reuses brand_id.
                JsonObject v = Js.obj("brand_id", Js.n(b, "brand_id"), "brand_name", Js.s(b, "brand_name"),
                        "brand_initial", Js.s(b, "brand_initial"), "brand_pic", Js.s(b, "brand_pic"), "brand_class", "",
                        "brand_apply", 1, "brand_recommend", Js.n(b, "brand_recommend"), "brand_sort", Js.n(b, "brand_id"),
                        "class_id", 0, "show_type", 0, "store_id", 0);
                all.add(v);
                if ("1".equals(Js.s(b, "brand_recommend"))) {
                    rec.add(v.deepCopy());
                }
            }
            JsonObject out = byInitial(all, "brand_initial", "first_key", "brand_list");
            JsonObject m = byInitial(rec, "brand_initial", "mfirst_key", "mbrand_list");
            // Only the two m keys are taken from the second grouping. Its own key names keep them
            // apart from first_key and brand_list.
            out.add("mfirst_key", m.get("mfirst_key"));
            out.add("mbrand_list", m.get("mbrand_list"));
            return ok(out);
        });

        // Sends a deep copy of the seed parts tree, so the reply shares no element with the seed.
        srv.api("parts/gettree", r -> ok(Js.a(s.seed, "parts_tree").deepCopy()));

        // ------------------------------------------------------------ model library (uqiautocar, carmodel)

        srv.api("uqiautocar/brandlist", r -> ok(byInitial(carBrands(s), "brand_initial", "first_key", "brand_list")));

        srv.api("carmodel/carlistall", r -> ok(byInitial(carBrands(s), "brand_initial", "first_key", "car_list")));

        // A brand's series are the distinct series_id values among its models. Name, picture and
        // factory come from the first model of each series.
        srv.api("uqiautocar/seriesinfobybrandid", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> models = Store.of(list(s, "car_models"), "brand_id", r.p("brand_id"));
            for (String sid : distinct(models, "series_id")) {
                JsonObject m = Store.find(models, "series_id", sid);
                out.add(Js.obj("id", sid, "name", Js.s(m, "series_name"), "series_pic", Js.s(m, "series_pic"),
                        "brand_id", Js.s(m, "brand_id"), "factory_name", Js.s(m, "factory_name")));
            }
            return ok(out);
        });

        srv.api("uqiautocar/getmodellist", r -> {
            // An unknown series gives an empty object, not a failure. The year and engine lists
            // always cover the whole series, so the pickers keep every option while carProductList
            // is narrowed.
            List<JsonObject> models = modelsOfSeries(s, r.p("id"));
            if (models.isEmpty()) {
                return ok(new JsonObject());
            }
            JsonArray products = new JsonArray();
            for (JsonObject m : models) {
                // A model is skipped if engine is sent and differs, or if year is sent and
                // differs. Both filters apply together when both are sent.
                if ((r.has("engine") && !r.p("engine").equals(Js.s(m, "engine_size")))
                        || (r.has("year") && !r.p("year").equals(Js.s(m, "style_year")))) {
                    continue;
                }
                products.add(modelView(m));
            }
            return ok(Js.obj("carModelYear", Js.arr(distinct(models, "style_year")),
                    "carModelEngineTree", Js.arr(distinct(models, "engine_size")), "carProductList", products));
        });

        // The series id comes from id, falling back to fid. Unlike uqiautocar/getmodellist, an
        // unknown series still answers, with empty arrays.
        srv.api("armodel/getmodellist", r -> {
            String series = r.has("id") ? r.p("id") : r.p("fid");
            List<JsonObject> models = modelsOfSeries(s, series);
            JsonArray products = new JsonArray();
            for (JsonObject m : models) {
                if ((r.has("engine") && !r.p("engine").equals(Js.s(m, "engine_size")))
                        || (r.has("year") && !r.p("year").equals(Js.s(m, "style_year")))) {
                    continue;
                }
                JsonObject v = modelView(m);
                // Overwrites modelView's string id with the numeric one.
                v.addProperty("id", Js.n(m, "id"));
                products.add(v);
            }
            // Products are paged at a fixed 20 per page; the year and engine lists are not paged.
            return ok(Js.obj("carProductList", Views.page(listOf(products), r.i("page", 1), 20),
                    "carModelYear", Js.arr(distinct(models, "style_year")), "carModelEngineTree", Js.arr(distinct(models, "engine_size"))));
        });

        // ------------------------------------------------------------ passenger cars (wccc, string code)

        srv.api("wccc/brandlist", r -> ok(byInitial(carBrands(s), "brand_initial", "first_key", "band_list")));

        // Groups the brand's series by factory_name in first-seen order. A brand with no models
        // fails with 1001 instead of returning an empty list.
        srv.api("wccc/serieslist", r -> {
            List<JsonObject> models = Store.of(list(s, "car_models"), "brand_id", r.p("brandId"));
            Map<String, JsonArray> byFactory = new LinkedHashMap<>();
            for (String sid : distinct(models, "series_id")) {
                JsonObject m = Store.find(models, "series_id", sid);
                String f = Js.s(m, "factory_name");
                if (!byFactory.containsKey(f)) {
                    byFactory.put(f, new JsonArray());
                }
                byFactory.get(f).add(Js.obj("seriesId", sid, "seriesName", Js.s(m, "series_name")));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byFactory.entrySet()) {
                out.add(Js.obj("factoryName", e.getKey(), "seriesList", e.getValue()));
            }
            return out.size() == 0 ? fail(1001, "暂无车系") : ok(Js.obj("factoryseriesList", out));
        });

        srv.api("wccc/yearlist", r -> {
            List<JsonObject> models = modelsOfSeries(s, r.p("seriesId"));
            return models.isEmpty() ? fail(1001, "暂无年款") : ok(Js.obj("yearStyleList", Js.arr(distinct(models, "style_year"))));
        });

        srv.api("wccc/outputsizelist", r -> {
            // Narrows to the series, then to yearStyle. An unknown series or a year with no model
            // gives the same 1001 failure.
            List<JsonObject> models = Store.of(modelsOfSeries(s, r.p("seriesId")), "style_year", r.p("yearStyle"));
            return models.isEmpty() ? fail(1001, "暂无排量") : ok(Js.obj("outPutSizeList", Js.arr(distinct(models, "engine_size"))));
        });

        // ------------------------------------------------------------ product centre

        srv.api("wccc/partname", r -> ok(dataList(strip(Js.a(s.seed, "product_centre"), "model_types"))));

        // Product-centre drill-down: part type, then model types, then styles. Each level is sent
        // with the next level's array stripped, and the following endpoint reads it from the seed.
        srv.api("wccc/cartype", r -> {
            JsonObject p = child(Js.a(s.seed, "product_centre"), "t_parts_type_id", r.p("t_parts_type_id"));
            return p == null ? fail(1001, "暂无车型") : ok(dataList(strip(Js.a(p, "model_types"), "styles")));
        });

        srv.api("wccc/commonmanufacturer", r -> {
            JsonObject p = child(Js.a(s.seed, "product_centre"), "t_parts_type_id", r.p("t_parts_type_id"));
            // Each level is looked up only if the one above was found, so a wrong t_parts_type_id
            // and a wrong t_model_type_id end in the same 1001 failure.
            JsonObject t = p == null ? null : child(Js.a(p, "model_types"), "t_model_type_id", r.p("t_model_type_id"));
            if (t == null) {
                return fail(1001, "暂无厂家");
            }
            // The styles are grouped by first_charter and sent under dataList.project_list.
            return ok(dataList(Js.obj("project_list", byCharter(listOf(Js.a(t, "styles"))))));
        });

        // ------------------------------------------------------------ commercial vehicles

        srv.api("wccc/contractorlist", r -> ok(Js.obj("contractor_list", byCharter(list(s, "commercial")))));

        // Sends the commercial factories twice: grouped by first_charter with all child arrays
        // dropped, and as a flat list with only models dropped.
        srv.api("wccc/consultbrandlist", r -> ok(Js.obj("contractor_list", byCharter(list(s, "commercial")),
                "dataList", strip(Js.a(s.seed, "commercial"), "models"))));

        // Commercial drill-down: factory (s_factory_name_id), then models (s_car_model_id), then
        // series (s_che_xi_id), then engines. Any unmatched id on the way ends in the endpoint's
        // 1001 failure.
        srv.api("wccc/consultserieslist", r -> {
            JsonObject f = child(Js.a(s.seed, "commercial"), "s_factory_name_id", r.p("s_factory_name_id"));
            return f == null ? fail(1001, "暂无车型") : ok(dataList(strip(Js.a(f, "models"), "series")));
        });

        srv.api("wccc/consultyearlist", r -> {
            JsonObject f = child(Js.a(s.seed, "commercial"), "s_factory_name_id", r.p("s_factory_name_id"));
            JsonObject m = f == null ? null : child(Js.a(f, "models"), "s_car_model_id", r.p("s_car_model_id"));
            return m == null ? fail(1001, "暂无系列") : ok(dataList(strip(Js.a(m, "series"), "engines")));
        });

        srv.api("wccc/consultoutputsizelist", r -> {
            JsonObject f = child(Js.a(s.seed, "commercial"), "s_factory_name_id", r.p("s_factory_name_id"));
            JsonObject m = f == null ? null : child(Js.a(f, "models"), "s_car_model_id", r.p("s_car_model_id"));
            JsonObject se = m == null ? null : child(Js.a(m, "series"), "s_che_xi_id", r.p("s_che_xi_id"));
            // Engines are the last level, so they are copied whole with nothing stripped.
            return se == null ? fail(1001, "暂无发动机") : ok(dataList(Js.a(se, "engines").deepCopy()));
        });

        // ------------------------------------------------------------ construction machinery

        srv.api("wccc/projectlist", r -> ok(Js.obj("contractor_list", byCharter(list(s, "machinery")))));

        // Machinery drill-down follows the same pattern: factory (g_factory_name_id), then classes
        // (g_big_class_id), then series (g_mechanical_series_id), then models.
        srv.api("wccc/projectvehiclemodellist", r -> {
            JsonObject f = child(Js.a(s.seed, "machinery"), "g_factory_name_id", r.p("g_factory_name_id"));
            return f == null ? fail(1001, "暂无类别") : ok(dataList(strip(Js.a(f, "classes"), "series")));
        });

        srv.api("wccc/projectserieslist", r -> {
            JsonObject f = child(Js.a(s.seed, "machinery"), "g_factory_name_id", r.p("g_factory_name_id"));
            JsonObject c = f == null ? null : child(Js.a(f, "classes"), "g_big_class_id", r.p("g_big_class_id"));
            return c == null ? fail(1001, "暂无系列") : ok(dataList(strip(Js.a(c, "series"), "models")));
        });

        srv.api("wccc/projectenginelist", r -> {
            JsonObject f = child(Js.a(s.seed, "machinery"), "g_factory_name_id", r.p("g_factory_name_id"));
            JsonObject c = f == null ? null : child(Js.a(f, "classes"), "g_big_class_id", r.p("g_big_class_id"));
            JsonObject se = c == null ? null : child(Js.a(c, "series"), "g_mechanical_series_id", r.p("g_mechanical_series_id"));
            return se == null ? fail(1001, "暂无型号") : ok(dataList(Js.a(se, "models").deepCopy()));
        });

        // ------------------------------------------------------------ UData (VIN and model data)

        srv.udata("api/ask100101", r -> {
            String vin = r.p("vinCode").toUpperCase();
            // The length check runs after upper-casing and before any lookup. An empty, short or
            // long VIN fails with 222222. A 17-character VIN with no seeded model fails with the
            // same code but a different message.
            if (vin.length() != 17) {
                return udataFail("222222", "请输入17位VIN码");
            }
            JsonObject m = modelByVin(s, vin);
            if (m == null) {
                return udataFail("222222", "未查询到该VIN对应的车型");
            }
            // On success vehicleList always holds exactly one vehicle.
            return udataOk(Js.obj("vehicleList", Js.arr(vinView(m, vin))));
        });

        srv.udata("api/UqiModelList", r -> {
            // Same filtering as uqiautocar/getmodellist, but an unknown series fails, and models
            // use the model1703 shape.
            List<JsonObject> models = modelsOfSeries(s, r.p("id"));
            if (models.isEmpty()) {
                return udataFail("222222", "暂无车型");
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : models) {
                if ((r.has("engine") && !r.p("engine").equals(Js.s(m, "engine_size")))
                        || (r.has("year") && !r.p("year").equals(Js.s(m, "style_year")))) {
                    continue;
                }
                list.add(model1703(m));
            }
            return udataOk(Js.obj("carModelEngineList", Js.arr(distinct(models, "engine_size")),
                    "carModelYearList", Js.arr(distinct(models, "style_year")), "carModelList", list));
        });

        srv.udata("api/UqiBrandList", r -> udataOk(byInitial(carBrands(s), "brand_initial", "first_key", "brand_list")));

        // Same series derivation as uqiautocar/seriesinfobybrandid, with camelCase keys. A brand
        // with no models fails.
        srv.udata("api/UqiSeriesListByBrandId", r -> {
            List<JsonObject> models = Store.of(list(s, "car_models"), "brand_id", r.p("brand_id"));
            JsonArray out = new JsonArray();
            for (String sid : distinct(models, "series_id")) {
                JsonObject m = Store.find(models, "series_id", sid);
                out.add(Js.obj("seriesId", sid, "seriesName", Js.s(m, "series_name"), "factoryName", Js.s(m, "factory_name"),
                        "seriesPic", Js.s(m, "series_pic")));
            }
            return out.size() == 0 ? udataFail("222222", "暂无车系") : udataOk(Js.obj("seriesList", out));
        });

        // The model is chosen by the first key present, in the order vin, vinCode, uqi_checode,
        // id. Only the two VIN keys go through modelByVin and are upper-cased; uqi_checode and id
        // must match exactly.
        srv.udata("api/UqiModelClassTree", r -> {
            // the part classes that have goods fitting the model (by VIN, model id or UQI code)
            JsonObject m = r.has("vin") ? modelByVin(s, r.p("vin"))
                    : r.has("vinCode") ? modelByVin(s, r.p("vinCode"))
                    : r.has("uqi_checode") ? Store.find(list(s, "car_models"), "uqi_checode", r.p("uqi_checode"))
                    : Store.find(list(s, "car_models"), "id", r.p("id"));
            if (m == null) {
                return udataFail("222222", "未查询到该车型");
            }
            // Each fitting goods' class is filed under its parent class id, in first-seen order,
            // and child keeps each subclass once. For example, three goods in class 12 under
            // parent 3 give one {tid 12} entry in parent 3's children. goods_state is not checked
            // here.
            Map<String, JsonArray> tree = new LinkedHashMap<>();
            for (JsonObject g : s.goods.values()) {
                if (!fits(g, 1, new String[][]{{"model_id", Js.s(m, "id")}})) {
                    continue;
                }
                JsonObject c = classById(s, Js.s(g, "gc_id"));
                String parent = Js.s(c, "gc_parent_id");
                if (!tree.containsKey(parent)) {
                    tree.put(parent, new JsonArray());
                }
                JsonArray kids = tree.get(parent);
                if (child(kids, "tid", Js.s(c, "gc_id")) == null) {
                    kids.add(Js.obj("tid", Js.s(c, "gc_id"), "name", Js.s(c, "gc_name")));
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : tree.entrySet()) {
                // A goods filed directly in a top-level class has parent "0", so it is grouped
                // under tid "0".
                out.add(Js.obj("tid", e.getKey(), "name", Js.s(classById(s, e.getKey()), "gc_name"), "children", e.getValue()));
            }
            return udataOk(Js.obj("model", model1703(m), "classTree", out));
        });

        // ------------------------------------------------------------ stores

        srv.api("newstore/storelist", r -> {
            // Filters with AND. The keyword is a case-sensitive substring of store_name, store_zy
            // and store_brand joined with no separator. invoicenew "1" keeps only stores with
            // invoice "1". brand and carmodel are substrings of store_brand and store_carmodel.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : s.stores.values()) {
                if (r.has("keyword") && !(Js.s(st, "store_name") + Js.s(st, "store_zy") + Js.s(st, "store_brand")).contains(r.p("keyword"))) {
                    continue;
                }
                if ("1".equals(r.p("invoicenew")) && !"1".equals(Js.s(st, "invoice"))) {
                    continue;
                }
                if (r.has("brand") && !Js.s(st, "store_brand").contains(r.p("brand"))) {
                    continue;
                }
                if (r.has("carmodel") && !Js.s(st, "store_carmodel").contains(r.p("carmodel"))) {
                    continue;
                }
                // zy is the sc_id, the name of the store's class (ShopActivity's main-business popup) or a word of store_zy
                String scName = Js.s(Store.find(list(s, "store_classes"), "sc_id", Js.s(st, "sc_id")), "category");
                if (r.has("zy") && !r.p("zy").equals(Js.s(st, "sc_id")) && !r.p("zy").equals(scName)
                        && !Js.s(st, "store_zy").contains(r.p("zy"))) {
                    continue;
                }
                out.add(st);
            }
            // orby may be a number or a label text. "1" or text containing 人气 sorts by
            // store_view_num; "2" or text containing 评分 sorts by store_averagecredit. Both sorts
            // are descending, and anything else keeps s.stores order.
            String orby = r.p("orby");
            if (orby.contains("人气") || "1".equals(orby)) {
                Collections.sort(out, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Integer.compare(Js.n(b, "store_view_num"), Js.n(a, "store_view_num"));
                    }
                });
            } else if (orby.contains("评分") || "2".equals(orby)) {
                Collections.sort(out, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(Js.d(b, "store_averagecredit"), Js.d(a, "store_averagecredit"));
                    }
                });
            }
            JsonArray res = new JsonArray();
            // Pages at a fixed 10 per page with no pagesize parameter. Every store view gets
            // ischecked false.
            for (JsonObject st : Views.page(out, r.i("page", 1), 10)) {
                JsonObject v = Views.store(s, st);
                v.addProperty("ischecked", false);
                res.add(v);
            }
            return ok(res);
        });

        srv.api("newstore/storedetail", r -> {
            JsonObject st = s.stores.get(r.p("store_id"));
            return st == null ? fail(1501, "店铺不存在") : ok(Views.store(s, st));
        });

        srv.api("newstore/commentlist", r -> {
            // The comments are copied into a new list before reversing, so the most recently
            // appended come first while s.storeComments keeps its order.
            List<JsonObject> cs = new ArrayList<>(Store.of(s.storeComments, "store_id", r.p("store_id")));
            Collections.reverse(cs);
            JsonArray out = new JsonArray();
            for (JsonObject c : Views.page(cs, r.i("page", 1), 10)) {
                JsonObject m = s.members.get(Js.s(c, "member_id"));
                // The score is the mean of the three credits rounded to the nearest whole number.
                // For example, 5, 4 and 4 give 13/3 = 4.33, sent as "4"; 5, 5 and 4 give 4.67,
                // sent as "5".
                int score = Math.round((Js.n(c, "desccredit") + Js.n(c, "servicecredit") + Js.n(c, "deliverycredit")) / 3f);
                out.add(Js.obj("comment_id", Js.s(c, "comment_id"), "comment_orderid", Js.s(c, "order_id"),
                        "comment_orderno", Js.s(c, "order_sn"), "comment_scores", String.valueOf(score),
                        "comment_content", Js.s(c, "content"), "comment_isanonymous", "0", "comment_addtime", Js.s(c, "time"),
                        "comment_storeid", Js.s(c, "store_id"), "comment_storename", Js.s(s.stores.get(Js.s(c, "store_id")), "store_name"),
                        "comment_frommemberid", Js.s(c, "member_id"), "comment_frommembername", Js.s(c, "member_name"),
                        "comment_frommemberavatar", Js.s(m, "member_avatar"), "comment_desccredit", Js.s(c, "desccredit"),
                        "comment_servicecredit", Js.s(c, "servicecredit"), "comment_deliverycredit", Js.s(c, "deliverycredit"),
                        "comment_state", "0", "comment_explain", "", "comment_remark", "",
                        "comment_image", Js.arr(s.pictureUrls(Js.s(c, "pic_ids")))));
            }
            return ok(out);
        });

        srv.api("newstore/searchlist", r -> {
            // Builds the store search filters. Goods brands go under first_key/band_list and car
            // brands under mfirst_key/mband_list. The main-business tabs go in zylist, and the
            // sort options are copied from the seed into orby_list.
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject b : list(s, "brands")) {
                brands.add(Js.obj("brand_id", Js.n(b, "brand_id"), "brand_name", Js.s(b, "brand_name"),
                        "brand_initial", Js.s(b, "brand_initial"), "brand_pic", Js.s(b, "brand_pic")));
            }
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject b : carBrands(s)) {
                cars.add(Js.obj("brand_id", Js.n(b, "brandId"), "brand_name", Js.s(b, "brandName"),
                        "brand_initial", Js.s(b, "brand_initial"), "brand_pic", Js.s(b, "brandPic")));
            }
            JsonObject out = byInitial(brands, "brand_initial", "first_key", "band_list");
            JsonObject m = byInitial(cars, "brand_initial", "mfirst_key", "mband_list");
            out.add("mfirst_key", m.get("mfirst_key"));
            out.add("mband_list", m.get("mband_list"));
            JsonArray zy = new JsonArray();
            JsonArray inner = new JsonArray();
            for (JsonObject c : list(s, "store_classes")) {
                inner.add(Js.obj("category", Js.s(c, "category"), "sc_id", Js.s(c, "sc_id")));
            }
            // ShopActivity's main-business popup has four tabs, one group each (vehicle kinds); every
            // group offers the store classes
            for (String kind : new String[]{"全部", "轿车", "商用车", "工程机械"}) {
                // Each tab gets its own deep copy of the store-class list, so the four groups
                // share no elements.
                zy.add(Js.obj("category", kind, "list", Js.arr(Js.obj("category", kind + "主营", "list", inner.deepCopy()))));
            }
            out.add("zylist", zy);
            out.add("orby_list", Js.a(s.seed, "store_orby").deepCopy());
            return ok(out);
        });

        srv.api("newstore/storedialnum", r -> counter(s, r.p("store_id"), "store_dial_num"));
        srv.api("newstore/storeviewnum", r -> counter(s, r.p("store_id"), "store_view_num"));
        srv.api("newstore/support", r -> counter(s, r.p("id"), "store_support_num"));

        // There is no break, so if several im_service entries match the store, the last one wins.
        // A store with none fails with 1502, and im_password is sent empty.
        srv.api("newstore/storeiminfo", r -> {
            JsonObject st = s.stores.get(r.p("store_id"));
            if (st == null) {
                return fail(1501, "店铺不存在");
            }
            JsonObject sv = null;
            for (JsonObject e : list(s, "im_service")) {
                if (Js.s(st, "store_id").equals(Js.s(e, "uqi_store_id"))) {
                    sv = e;
                }
            }
            if (sv == null) {
                return fail(1502, "该店铺暂无在线客服");
            }
            return ok(Js.obj("id", Js.s(sv, "id"), "uqi_store_id", Js.s(st, "store_id"), "uqi_store_avatar", Js.s(st, "store_banner"),
                    "im_uuid", Js.s(sv, "im_username"), "im_username", Js.s(sv, "im_username"), "im_password", "",
                    "im_nickname", Js.s(sv, "im_nickname"), "im_status", "1", "platform", "1", "ctime", "", "mtime", ""));
        });

        // Requires a logged-in member, then a non-empty file. keepUpload keeps it under the
        // "comment" kind. The id it returns is the kind of value publish takes in pic_ids and
        // commentlist turns into URLs through pictureUrls.
        srv.api("newstore/imageupload", r -> {
            if (MemberApi.member(s, r) == null) {
                return needLogin();
            }
            StubServer.Req.Upload u = r.file();
            if (u == null || u.data.length == 0) {
                return fail(1701, "请选择图片");
            }
            String id = s.keepUpload(u, "comment");
            return ok("上传成功", Js.obj("id", id, "pic_url", s.uploadUrls.get(id)));
        });

        // Checks run in order and the first failure answers: login; an order that belongs to this
        // member and to the given store (2701); order_state 40 or 50 (2702); not yet evaluated
        // (2703); non-empty content (2704). Only after all of them is anything written.
        srv.api("newstore/publish", r -> {
            JsonObject m = MemberApi.member(s, r);
            if (m == null) {
                return needLogin();
            }
            JsonObject o = Store.find(s.orders, "order_id", r.p("orderid"));
            if (o == null || !Js.s(m, "member_id").equals(Js.s(o, "buyer_id")) || !r.p("store_id").equals(Js.s(o, "store_id"))) {
                return fail(2701, "订单不存在");
            }
            if (!"40".equals(Js.s(o, "order_state")) && !"50".equals(Js.s(o, "order_state"))) {
                return fail(2702, "确认收货后才能评价");
            }
            if ("1".equals(Js.s(o, "evaluation_state"))) {
                return fail(2703, "该订单已评价");
            }
            if (r.p("content").isEmpty()) {
                return fail(2704, "请填写评价内容");
            }
            // The three credits are stored as the raw request strings; commentlist averages them
            // through Js.n. The comment id comes from s.nextId.
            s.storeComments.add(Js.obj("comment_id", s.nextId(), "store_id", Js.s(o, "store_id"), "member_id", Js.s(m, "member_id"),
                    "member_name", Js.s(m, "member_name"), "order_id", Js.s(o, "order_id"), "order_sn", Js.s(o, "order_sn"),
                    "content", r.p("content"), "desccredit", r.p("desccredit"), "servicecredit", r.p("servicecredit"),
                    "deliverycredit", r.p("deliverycredit"), "pic_ids", r.p("pic_ids"), "time", Store.now()));
            // Flagging the order before moving it to state 50 makes a second publish for the same
            // order fail with 2703.
            o.addProperty("evaluation_state", "1");
            OrderApi.moveTo(s, o, "50");
            return ok("评价成功", operate());
        });

        // ------------------------------------------------------------ home: banners, specials, packages

        srv.api("special/bannerlist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : list(s, "banners")) {
                out.add(bannerView(b));
            }
            return ok(out);
        });

        srv.api("special/storebannerlist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : list(s, "store_banners")) {
                out.add(bannerView(b));
            }
            return ok(out);
        });

        srv.api("special/hotspecial", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sp : list(s, "specials")) {
                if ("1".equals(Js.s(sp, "hot"))) {
                    out.add(specialView(sp));
                }
            }
            return ok(out);
        });

        srv.api("special/taozhuang", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sp : Store.of(list(s, "specials"), "kind", "package")) {
                out.add(specialView(sp));
            }
            return ok(out);
        });

        srv.api("special/newspecial", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sp : Store.of(list(s, "specials"), "kind", "topic")) {
                out.add(specialView(sp));
            }
            return ok(out);
        });

        srv.api("special/recommondspecial", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sp : list(s, "specials")) {
                JsonObject v = specialView(sp);
                // today's list links a package special as its seed says (PackageAdapter handles 1-4, not the package type 8)
                v.addProperty("link_url_type", Js.n(sp, sp.has("today_link_url_type") ? "today_link_url_type" : "link_url_type"));
                out.add(v);
            }
            return ok(out);
        });

        srv.api("special/typespecial", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sp : list(s, "specials")) {
                // Without type, every special is listed. link_url_type is rewritten as a number,
                // as in recommondspecial.
                if (!r.has("type") || r.p("type").equals(Js.s(sp, "type"))) {
                    JsonObject v = specialView(sp);
                    v.addProperty("link_url_type", Js.n(sp, "link_url_type"));
                    out.add(v);
                }
            }
            return ok(out);
        });

        srv.api("special/typespecialdetail", r -> {
            for (JsonObject sp : list(s, "specials")) {
                if (r.p("type").equals(Js.s(sp, "type"))) {
                    // Answers for the first special of the requested type only. id is gc_id parsed
                    // as an integer when the special has one, otherwise the special's own id. No
                    // match gives an empty object rather than a failure.
                    String gc = Js.s(sp, "gc_id");
                    return ok(Js.obj("link_url_type", Js.n(sp, "link_url_type"), "link_url_id", Js.s(sp, "link_url_id"),
                            "id", gc.isEmpty() ? Js.n(sp, "id") : Integer.parseInt(gc), "title", Js.s(sp, "title")));
                }
            }
            return ok(new JsonObject());
        });

        srv.api("special/specialdetail", r -> {
            JsonObject sp = special(s, r.p("special_id"));
            if (sp == null) {
                return fail(1005, "专题不存在");
            }
            JsonObject v = specialView(sp);
            List<JsonObject> gl = new ArrayList<>();
            // good_ids is a comma list; each part is trimmed, and ids not in s.goods are dropped.
            // For example, "3, 7,99" with no goods 99 lists goods 3 and 7.
            for (String id : Js.s(sp, "good_ids").split(",")) {
                JsonObject g = s.goods.get(id.trim());
                if (g != null) {
                    gl.add(g);
                }
            }
            v.add("goods_list", Views.goodsList(s, gl));
            JsonArray bundles = new JsonArray();
            // Attaches every bundle whose special_id matches, each priced by bundleView.
            for (JsonObject bl : Store.of(list(s, "bundles"), "special_id", Js.s(sp, "id"))) {
                bundles.add(bundleView(s, bl));
            }
            v.add("bundle_list", bundles);
            return ok(v);
        });

        srv.api("special/specialtaozhuanglist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject bl : list(s, "bundles")) {
                // Without special_id, every bundle is listed.
                if (!r.has("special_id") || r.p("special_id").equals(Js.s(bl, "special_id"))) {
                    out.add(bundleView(s, bl));
                }
            }
            return ok(out);
        });

        srv.api("special/apprecommendstore", r -> {
            JsonArray out = new JsonArray();
            // Lists every store in s.stores with no paging or filter.
            for (JsonObject st : s.stores.values()) {
                out.add(Views.store(s, st));
            }
            return ok(out);
        });

        // ------------------------------------------------------------ the Retrofit test list (no caller)

        srv.api("api/list", r -> ok(Js.obj("id", r.p("id"), "page", r.p("page"), "rows", r.p("rows"), "list", new JsonArray())));
    }

    /**
     * Each counter is kept as a string: it is read with Js.n, incremented, and written back as
     * text, so "7" becomes "8". An unknown store fails with 1501 and changes nothing. The new
     * value lives in s.stores, so storelist's view-count sort sees it at once.
     */
    static JsonObject counter(Store s, String storeId, String key) {
        JsonObject st = s.stores.get(storeId);
        if (st == null) {
            return fail(1501, "店铺不存在");
        }
        st.addProperty(key, String.valueOf(Js.n(st, key) + 1));
        return ok(operate());
    }

    /**
     * Same as list, but for an array already in hand. Each element must be a JSON object, since
     * Gson's getAsJsonObject throws for any other element.
     */
    static List<JsonObject> listOf(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
