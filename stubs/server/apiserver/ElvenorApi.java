// Stand-in of the programs' API server: the routes of com.elvenor (AppHttp2), answered from the store.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apiserver.ApiServer.copy;
import static apiserver.ApiServer.pick;
import static apiserver.ApiServer.s;

/**
 * Envelope: {status:{code (int, 0 ok, 1 refused, 2 token invalid), desc}, result}. result is the object
 * itself for tag "object" (the client puts it in result.data), {rows: [...]} for tag "list", a page
 * {rows, page, total, records} for paged lists, {UserEntity, Token} for logins.
 * Records: seed.json tables users, brands, series, types, news, lives, categories, cities, dealers, ads,
 * banners, months, keywords, messages, pushes, versions, comments; what the app sends goes to favs,
 * likes, history, comments, livecomments, askprices, feedback, qrlogins, searches.
 */
final class ElvenorApi {
    private static final int SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final double[][] PRICES = {{0, 5}, {5, 8}, {8, 10}, {10, 15}, {15, 20}, {20, 25}, {25, 35}, {35, 50},
            {50, 70}, {70, 100}, {100, 150}, {150, 300}, {300, 1e9}};
    private static final double[][] MILES = {{0, 300}, {300, 400}, {400, 500}, {500, 600}, {600, 1e9}};
    private static final List<String> NEW_ENERGY = Arrays.asList("3", "5", "6");

    private final Store db;
    private JsonObject pwdGrant;                      // user whose phone passed login/ChangePwdAccess
    private final Map<String, String> phoneGrant = new LinkedHashMap<>(); // UserId -> old phone passed ChangeMobileAccess

    private ElvenorApi(Store db) { this.db = db; }

    static void register(ApiServer server) {
        new ElvenorApi(server.store).routes(server);
    }

    // ---- envelope ----

    private static JsonObject ok(String desc, JsonObject result) { return ApiServer.env(0, desc, result); }
    private static JsonObject ok(JsonObject result) { return ok("成功", result); }
    /** Reply to a tag "object" request: AppHttp2's client (JoVolley2) reads result itself as the object. */
    private static JsonObject data(JsonElement d) { return ApiServer.env(0, "成功", d); }
    private static JsonObject rows(List<? extends JsonElement> l) { JsonObject o = new JsonObject(); o.add("rows", ApiServer.array(l)); return ok(o); }
    private static JsonObject paged(List<? extends JsonElement> l, ApiServer.Req r) { return ok(ApiServer.page(l, r.page(), SIZE)); }
    private static ApiServer.Fail refuse(String desc) { return new ApiServer.Fail(1, desc); }
    private static String now() { return LocalDateTime.now().format(TIME); }

    private JsonObject user(ApiServer.Req r) { return db.session(r.token(), r.userid()); }

    private JsonObject need(ApiServer.Req r) {
        JsonObject u = user(r);
        if (u == null) throw new ApiServer.Fail(2, "登录已失效，请重新登录");
        return u;
    }

    private static String uid(JsonObject u) { return u == null ? "" : s(u, "UserId"); }

    private JsonObject one(String table, String field, String value, String what) {
        JsonObject o = db.find(table, field, value);
        if (o == null) throw refuse(what + "不存在");
        return o;
    }

    // ---- marks: favourites (kind news/series/type/category), likes, history ----

    private boolean has(String table, String kind, JsonObject u, String id) {
        return u != null && !db.where(table, o -> s(o, "Kind").equals(kind) && s(o, "UserId").equals(uid(u)) && s(o, "Id").equals(id)).isEmpty();
    }

    private JsonObject mark(String table, String kind, JsonObject u, String id) {
        JsonObject m = new JsonObject();
        m.addProperty("Kind", kind); m.addProperty("UserId", uid(u)); m.addProperty("Id", id); m.addProperty("Time", now());
        return db.add(table, m, true);
    }

    /** Toggles a favourite; true when it is now set. */
    private boolean toggle(String kind, JsonObject u, String id) {
        if (db.table("favs").removeIf(o -> s(o, "Kind").equals(kind) && s(o, "UserId").equals(uid(u)) && s(o, "Id").equals(id))) return false;
        mark("favs", kind, u, id);
        return true;
    }

    private int count(String table, String kind, String id) {
        return db.where(table, o -> s(o, "Kind").equals(kind) && s(o, "Id").equals(id)).size();
    }

    /** A like by the user (anonymous likes always count; a user likes a thing once). */
    private JsonObject like(ApiServer.Req r, String kind, String table, String idField) {
        String id = r.d("queryData");
        one(table, idField, id, "内容");
        JsonObject u = user(r);
        if (has("likes", kind, u, id)) throw refuse("已经赞过了");
        mark("likes", kind, u, id);
        return ok("点赞成功", new JsonObject());
    }

    private void history(JsonObject u, String kind, String id) {
        if (u == null) return;
        db.table("history").removeIf(o -> s(o, "Kind").equals(kind) && s(o, "UserId").equals(uid(u)) && s(o, "Id").equals(id));
        mark("history", kind, u, id);
    }

    /** Marks of a user and kind, newest first, as items (null = skipped), paged and grouped by day: [{date, <listKey>:[...]}]. */
    private JsonObject byDate(String table, String kind, JsonObject u, ApiServer.Req r, String listKey, java.util.function.Function<String, JsonObject> item) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : db.where(table, o -> s(o, "Kind").equals(kind) && s(o, "UserId").equals(uid(u)))) {
            JsonObject it = item.apply(s(m, "Id"));
            if (it != null) { it.addProperty("MarkDate", s(m, "Time").substring(0, 10)); items.add(it); }
        }
        JsonObject page = ApiServer.page(items, r.page(), SIZE);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement e : page.getAsJsonArray("rows"))
            days.computeIfAbsent(s(e.getAsJsonObject(), "MarkDate"), k -> new JsonArray()).add(e);
        JsonArray groups = new JsonArray();
        days.forEach((d, l) -> { JsonObject g = new JsonObject(); g.addProperty("date", d); g.add(listKey, l); groups.add(g); });
        page.add("rows", groups);
        return ok(page);
    }

    // ---- record views ----

    private JsonObject news(JsonObject n, JsonObject u) {
        JsonObject o = copy(n);
        String id = s(n, "NewsId");
        o.addProperty("PraiseNum", String.valueOf(count("likes", "news", id)));
        o.addProperty("CommentNum", String.valueOf(db.where("comments", "NewsId", id).size()));
        o.addProperty("IsRed", has("favs", "news", u, id) ? "1" : "0");
        o.addProperty("PublishTimeStr", s(n, "PublishTime").substring(0, Math.min(10, s(n, "PublishTime").length())));
        o.addProperty("AddTimeStr", s(o, "PublishTimeStr"));
        JsonObject c = db.find("categories", "CategoryId", s(n, "CategoryId"));
        if (c != null) { o.addProperty("CategoryImg", s(c, "ItemImg")); o.addProperty("ItemImg", s(c, "ItemImg")); }
        JsonObject sr = db.find("series", "SeriesId", s(n, "SeriesId"));
        if (sr != null) o.add("CommmentSeries", series(sr, u));
        return o;
    }

    /** A column with its article count, total reads, last update and whether the user subscribed it. */
    private JsonObject category(JsonObject c, JsonObject u) {
        JsonObject o = copy(c);
        List<JsonObject> ns = newsList(n -> s(n, "CategoryId").equals(s(c, "CategoryId")), u);
        int hits = 0;
        for (JsonObject n : ns) hits += (int) num(s(n, "ReadTimes"));
        o.addProperty("TotalRecord", String.valueOf(ns.size()));
        o.addProperty("TotalHit", String.valueOf(hits));
        o.addProperty("LastTime", ns.isEmpty() ? "" : s(ns.get(0), "PublishTime"));
        o.addProperty("IsBooked", has("favs", "category", u, s(c, "CategoryId")) ? "1" : "0");
        return o;
    }

    private List<JsonObject> newsList(Predicate<JsonObject> test, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : db.where("news", test)) l.add(news(n, u));
        l.sort(Comparator.comparing((JsonObject n) -> s(n, "PublishTime")).reversed());
        return l;
    }

    private double discount(String seriesId) {
        double d = 0;
        for (JsonObject x : dealersOf(seriesId)) d = Math.max(d, num(s(x, "Discount")));
        return d;
    }

    private List<JsonObject> dealersOf(String seriesId) {
        return db.where("dealers", o -> Arrays.asList(s(o, "SeriesIds").split(",")).contains(seriesId));
    }

    private JsonObject series(JsonObject sr, JsonObject u) {
        JsonObject o = copy(sr);
        o.remove("Sales"); o.remove("Gallery");
        String id = s(sr, "SeriesId");
        o.addProperty("isRed", has("favs", "series", u, id) ? "1" : "0");
        o.addProperty("price", s(sr, "StrPrice"));
        o.addProperty("CName", s(sr, "SeriesName"));
        o.addProperty("CPrice", s(sr, "StrPrice"));
        o.addProperty("SaleCount", sales(sr, lastMonth()));
        o.addProperty("SalesCount", s(o, "SaleCount"));
        o.addProperty("ImgCount", String.valueOf(gallerySize(sr)));
        double d = discount(id);
        o.addProperty("lowerprice", d > 0 ? String.format("%.2f", d) : "");
        return o;
    }

    private JsonObject type(JsonObject t, JsonObject u) {
        JsonObject sr = db.find("series", "SeriesId", s(t, "SeriesId"));
        JsonObject o = sr == null ? new JsonObject() : series(sr, u);
        o.addProperty("TypeId", s(t, "TypeId"));
        o.addProperty("TypeName", s(t, "TypeName"));
        o.addProperty("kuanId", s(t, "TypeId"));
        o.addProperty("kuanName", s(t, "TypeName"));
        o.addProperty("price", s(t, "Price") + "万");
        o.addProperty("isRed", has("favs", "type", u, s(t, "TypeId")) ? "1" : "0");
        return o;
    }

    private JsonObject brand(JsonObject b) {
        return pick(b, "BrandId", "BrandName", "BrandImg", "BrandLogo", "BrandFirstLetter", "BrandIsHot");
    }

    private String lastMonth() {
        List<JsonObject> m = db.table("months");
        return m.isEmpty() ? "" : s(m.get(m.size() - 1), "MonthVal");
    }

    private static String sales(JsonObject sr, String month) {
        JsonElement e = sr.get("Sales");
        return e != null && e.isJsonObject() ? s(e.getAsJsonObject(), month) : "";
    }

    private static int gallerySize(JsonObject sr) {
        int n = 0;
        JsonElement g = sr.get("Gallery");
        if (g != null && g.isJsonObject()) for (Map.Entry<String, JsonElement> e : g.getAsJsonObject().entrySet()) n += e.getValue().getAsInt();
        return n;
    }

    private static double num(String v) {
        try { return Double.parseDouble(v.replaceAll("[^0-9.]", "")); } catch (NumberFormatException e) { return 0; }
    }

    private static boolean inRange(double[][] ranges, String code, double lo, double hi) {
        if (code.isEmpty()) return true;
        int i = (int) num(code) - 1;
        return i >= 0 && i < ranges.length && lo < ranges[i][1] && hi >= ranges[i][0];
    }

    private static boolean level(String code, JsonObject sr) {
        String l = s(sr, "Level");
        return code.isEmpty() || l.equals(code) || l.startsWith(code + "_");
    }

    private static boolean is(String code, JsonObject sr, String field) {
        return code.isEmpty() || Arrays.asList(s(sr, field).split(",")).contains(code);
    }

    /** Series matching the car filters of the app (price, level, energy, brand, miles codes). */
    private List<JsonObject> filter(String brand, String price, String lvl, String energy, String miles, boolean newEnergy) {
        return db.where("series", sr -> (brand.isEmpty() || s(sr, "BrandId").equals(brand))
                && inRange(PRICES, price, num(s(sr, "MinPrice")), num(s(sr, "MaxPrice"))) && level(lvl, sr) && is(energy, sr, "Energy")
                && (miles.isEmpty() || inRange(MILES, miles, num(s(sr, "Miles")), num(s(sr, "Miles"))))
                && (!newEnergy || NEW_ENERGY.contains(s(sr, "Energy"))));
    }

    private List<JsonObject> seriesList(List<JsonObject> l, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sr : l) out.add(series(sr, u));
        return out;
    }

    private JsonObject brands(List<JsonObject> series) {
        List<String> ids = new ArrayList<>();
        for (JsonObject sr : series) ids.add(s(sr, "BrandId"));
        Map<String, JsonArray> letters = new java.util.TreeMap<>();
        JsonArray hot = new JsonArray();
        for (JsonObject b : db.table("brands")) {
            if (!ids.contains(s(b, "BrandId"))) continue;
            letters.computeIfAbsent(s(b, "BrandFirstLetter"), k -> new JsonArray()).add(brand(b));
            if (b.has("BrandIsHot") && b.get("BrandIsHot").getAsBoolean()) hot.add(brand(b));
        }
        JsonArray list = new JsonArray();
        letters.forEach((l, a) -> { JsonObject g = new JsonObject(); g.addProperty("FirstLetterStr", l); g.add("HotBrand", a); list.add(g); });
        JsonObject o = new JsonObject();
        o.add("BrandList", list);
        o.add("HotBrand", hot);
        return o;
    }

    private JsonObject ads() {
        JsonObject o = new JsonObject();
        for (String slot : new String[]{"AdIndex", "AdSeries", "AdModel", "AdSeriesIndex", "AdEnergy", "AdScreen", "AdSearchHistory",
                "AdSearchResult", "AdUserCenter", "AdVideoDetail"}) o.add(slot, ApiServer.array(db.where("ads", "Slot", slot)));
        return o;
    }

    private JsonObject comment(JsonObject c, String table, JsonObject u, boolean subs) {
        JsonObject o = copy(c);
        String id = s(c, "CommentId");
        String kind = table.equals("comments") ? "comment" : "livecomment";
        JsonObject author = db.find("users", "UserId", s(c, "UserId"));
        if (author != null) { o.addProperty("NickName", s(author, "NickName")); o.addProperty("HeadImgUrl", s(author, "HeadImgUrl")); }
        o.addProperty("Support", String.valueOf(num(s(c, "Support")) > 0 ? (int) num(s(c, "Support")) + count("likes", kind, id) : count("likes", kind, id)));
        o.addProperty("IsRed", has("likes", kind, u, id) ? "1" : "0");
        o.addProperty("CreateTimeStr", s(c, "CreateTime").length() >= 16 ? s(c, "CreateTime").substring(5, 16) : s(c, "CreateTime"));
        List<JsonObject> replies = db.where(table, "ParentCommentId", id);
        o.addProperty("ChildCount", String.valueOf(replies.size()));
        if (subs) { // the app quotes SubList[0] under a reply as its 原评论 (the comment replied to)
            JsonArray a = new JsonArray();
            JsonObject parent = db.find(table, "CommentId", s(c, "ParentCommentId"));
            if (parent != null) a.add(comment(parent, table, u, false));
            o.add("SubList", a);
        }
        return o;
    }

    private JsonObject comments(ApiServer.Req r, String table) {
        JsonObject u = user(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : db.where(table, "NewsId", r.d("queryData")))
            l.add(comment(c, table, u, true));
        l.sort(Comparator.comparing((JsonObject c) -> s(c, "CreateTime")).reversed());
        return paged(l, r);
    }

    private JsonObject addComment(ApiServer.Req r, String table, String contentTable, String idField) {
        JsonObject u = need(r);
        String newsId = r.field("newsid"), text = r.field("commenttext").trim(), parent = r.field("parentcommentid");
        one(contentTable, idField, newsId, "内容");
        if (text.isEmpty()) throw refuse("请输入评论内容");
        if (parent.isEmpty()) parent = "0";
        if (!parent.equals("0")) one(table, "CommentId", parent, "评论");
        JsonObject c = new JsonObject();
        c.addProperty("CommentId", db.newId()); c.addProperty("NewsId", newsId); c.addProperty("UserId", uid(u));
        c.addProperty("CommentText", text); c.addProperty("Support", "0"); c.addProperty("CreateTime", now());
        c.addProperty("ParentCommentId", parent);
        List<String> files = r.saveFiles();
        c.addProperty("Img", files.isEmpty() ? "" : files.get(0));
        if (!r.field("miao").isEmpty()) c.addProperty("Miao", r.field("miao"));
        db.add(table, c, true);
        return data(comment(c, table, u, true));
    }

    private JsonObject live(JsonObject l, JsonObject u) {
        JsonObject o = copy(l);
        String id = s(l, "Id");
        o.addProperty("ZanCount", String.valueOf(count("likes", "live", id)));
        o.addProperty("CommentCount", String.valueOf(db.where("livecomments", "NewsId", id).size()));
        return o;
    }

    /** A live as the NewsModel the detail screen reads (Status set = live). */
    private JsonObject liveNews(JsonObject l, JsonObject u) {
        JsonObject o = live(l, u);
        o.addProperty("NewsId", s(l, "Id"));
        o.addProperty("NewsTitle", s(l, "Title"));
        o.addProperty("MainImg", s(l, "ImgApp"));
        o.addProperty("VideoCoverImg", s(l, "ImgApp"));
        o.addProperty("StatusTime", s(l, "StateTime"));
        o.addProperty("PublishTime", s(l, "StateTime"));
        o.addProperty("ShareH5Adress", s(l, "H5Address"));
        o.addProperty("Description", s(l, "H5Desc"));
        o.addProperty("CommentNum", s(o, "CommentCount"));
        o.addProperty("EnableCommented", "1");
        if (s(l, "Status").equals("1") && !s(l, "M3u8Href").isEmpty()) o.addProperty("VideoUrl", s(l, "M3u8Href"));
        o.add("CommmentSeries", series(one("series", "SeriesId", s(l, "SeriesId"), "车系"), u)); // every live has its series
        return o;
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject o = copy(u);
        o.remove("Password");
        return o;
    }

    private JsonObject loginResult(JsonObject u) {
        String token = db.login(u);
        JsonObject o = new JsonObject();
        JsonObject view = userView(u);
        view.addProperty("Token", token);
        o.add("UserEntity", view);
        o.addProperty("Token", token);
        o.addProperty("UserId", uid(u));
        return o;
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        String id = db.newId();
        u.addProperty("UserId", id);
        u.addProperty("UserName", phone.isEmpty() ? "u" + id : phone);
        u.addProperty("NickName", phone.isEmpty() ? "车友" + id : "车友" + phone.substring(phone.length() - 4));
        u.addProperty("PhoneNumber", phone);
        u.addProperty("Mobile", phone);
        u.addProperty("HeadImgUrl", "{base}img/user-" + id + ".png");
        u.addProperty("CreateTime", now());
        return db.add("users", u, false);
    }

    private static void phone(String p) {
        if (!p.matches("1\\d{10}")) throw refuse("请输入正确的手机号");
    }

    private void code(String phone, String code) {
        if (!db.checkSms(phone, code)) throw refuse("验证码错误");
    }

    private JsonObject thirdParty(JsonObject d, String field, String idKey) {
        String id = s(d, idKey);
        if (id.isEmpty()) throw refuse("授权失败");
        JsonObject u = db.find("users", field, id);
        if (u == null) {
            u = newUser("");
            u.addProperty(field, id);
            if (!s(d, "nickname").isEmpty()) u.addProperty("NickName", s(d, "nickname"));
            if (!s(d, "headimg").isEmpty()) u.addProperty("HeadImgUrl", s(d, "headimg"));
        }
        return u;
    }

    private JsonObject appLogin(ApiServer.Req r) {
        JsonObject d = r.dataObj();
        switch (s(d, "loginType")) {
            case "0": {
                String name = s(d, "username"), pwd = s(d, "password"), mobile = s(d, "mobile");
                if (!mobile.isEmpty() || d.has("checkcode")) {          // register with a phone
                    phone(mobile);
                    if (name.trim().isEmpty() || pwd.length() < 6) throw refuse("用户名不能为空，密码至少6位");
                    if (db.find("users", "UserName", name) != null || db.find("users", "PhoneNumber", name) != null) throw refuse("用户名已存在");
                    if (db.find("users", "PhoneNumber", mobile) != null) throw refuse("手机号已注册");
                    code(mobile, s(d, "checkcode"));
                    JsonObject u = newUser(mobile);
                    u.addProperty("UserName", name);
                    u.addProperty("Password", pwd);
                    return ok("注册成功", loginResult(u));
                }
                JsonObject u = db.find("users", "UserName", name);
                if (u == null) u = db.find("users", "PhoneNumber", name);
                if (u == null || pwd.isEmpty() || !pwd.equals(s(u, "Password"))) throw refuse("用户名或密码错误");
                return ok("登录成功", loginResult(u));
            }
            case "6": {
                JsonObject c = d.has("checkCodeLogin") ? d.getAsJsonObject("checkCodeLogin") : new JsonObject();
                String mobile = s(c, "Mobile");
                phone(mobile);
                code(mobile, s(c, "CheckCode"));
                JsonObject u = db.find("users", "PhoneNumber", mobile);
                return ok("登录成功", loginResult(u != null ? u : newUser(mobile)));
            }
            case "1": return ok("登录成功", loginResult(thirdParty(obj(d, "WeixinLoginData"), "WxUnionId", "unionid")));
            case "2": return ok("登录成功", loginResult(thirdParty(obj(d, "QQLoginData"), "QQOpenId", "openid")));
            case "3": return ok("登录成功", loginResult(thirdParty(obj(d, "SinaLoginData"), "SinaOpenId", "openid")));
            default: throw refuse("请使用验证码登录");
        }
    }

    private static JsonObject obj(JsonObject d, String key) {
        return d.has(key) && d.get(key).isJsonObject() ? d.getAsJsonObject(key) : new JsonObject();
    }

    /** H5 data of car types: [{SeriesId,SeriesName,kuanId,kuanName,price,params:[{name,value}]}]. */
    private JsonArray params(List<JsonObject> types) {
        JsonArray a = new JsonArray();
        for (JsonObject t : types) {
            JsonObject sr = db.find("series", "SeriesId", s(t, "SeriesId"));
            JsonObject o = new JsonObject();
            o.addProperty("SeriesId", s(t, "SeriesId"));
            o.addProperty("SeriesName", s(sr, "SeriesName"));
            o.addProperty("kuanId", s(t, "TypeId"));
            o.addProperty("kuanName", s(t, "TypeName"));
            o.addProperty("price", s(t, "Price") + "万");
            JsonArray ps = new JsonArray();
            for (Map.Entry<String, JsonElement> e : obj(t, "Params").entrySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("name", e.getKey());
                p.addProperty("value", e.getValue().getAsString());
                ps.add(p);
            }
            o.add("params", ps);
            a.add(o);
        }
        return a;
    }

    private JsonObject msgHead(String title, String time, String readKey, JsonObject u) {
        if (title == null) return null;
        JsonObject m = new JsonObject();
        m.addProperty("Title", title);
        m.addProperty("AddTime", time);
        m.addProperty("IsRed", time.compareTo(s(u, readKey)) <= 0 ? "1" : "0");
        return m;
    }

    private List<JsonObject> adminMessages(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : db.where("messages", o -> s(o, "UserId").isEmpty() || s(o, "UserId").equals(uid(u)))) {
            JsonObject o = copy(m);
            o.addProperty("AddTimeStr", s(m, "AddTime").substring(0, 16));
            l.add(o);
        }
        l.sort(Comparator.comparing((JsonObject m) -> s(m, "AddTime")).reversed());
        return l;
    }

    private List<JsonObject> pushNews(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : db.table("pushes")) {
            JsonObject n = db.find("news", "NewsId", s(p, "NewsId"));
            if (n != null) { JsonObject o = news(n, u); o.addProperty("AddTime", s(p, "AddTime")); l.add(o); }
        }
        l.sort(Comparator.comparing((JsonObject m) -> s(m, "AddTime")).reversed());
        return l;
    }

    private List<JsonObject> bookedNews(JsonObject u) {
        return newsList(n -> has("favs", "category", u, s(n, "CategoryId")), u);
    }

    private List<JsonObject> search(String q, String table, String... fields) {
        return db.where(table, o -> { for (String f : fields) if (!q.isEmpty() && s(o, f).toLowerCase().contains(q.toLowerCase())) return true; return false; });
    }

    // ---- routes ----

    private void routes(ApiServer sv) {
        // start-up, home
        sv.route("News/AdScrean", r -> data(ads()));
        sv.route("News/AdModelList2", r -> data(ads()));
        sv.route("User/CheckLogin", r -> data(userView(need(r))));
        sv.route("News/PostBanner2", r -> rows(db.table("banners")));
        sv.route("News/SearchKeyWord", r -> {
            List<JsonObject> l = new ArrayList<>(db.table("keywords"));
            l.sort(Comparator.comparingDouble(k -> num(s(k, "Sort"))));
            return rows(l);
        });
        sv.route("News/PostVideoList", r -> {
            String label = r.d("label");
            return paged(newsList(n -> label.equals("2") ? s(n, "NewsType").equals("3") : !label.equals("3") || !s(n, "NewsType").equals("3"), user(r)), r);
        });
        sv.route("Live/TopImg", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.where("lives", "IsTuiJian", "1")) l.add(live(x, user(r)));
            return rows(l);
        });
        sv.route("Live/ShowVideoList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.table("lives")) l.add(live(x, user(r)));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "StateTime")).reversed());
            return paged(l, r);
        });
        sv.route("CheQuan/NewsCategory", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.table("categories")) l.add(category(c, u));
            return paged(l, r);
        });
        sv.route("CheQuan/CategoryNewsPaged", r -> {
            String c = r.d("label");
            return paged(newsList(n -> c.isEmpty() || s(n, "CategoryId").equals(c), user(r)), r);
        });
        sv.route("User/CategoryBooked", r -> {
            String c = r.d("queryData");
            one("categories", "CategoryId", c, "栏目");
            return ok(toggle("category", need(r), c) ? "订阅成功" : "已取消订阅", new JsonObject());
        });
        sv.route("CheQuan/CarList", r -> {
            List<JsonObject> l = seriesList(db.where("series", o -> !s(o, "CDate").isEmpty()), user(r));
            l.sort(Comparator.comparing((JsonObject o) -> s(o, "CDate")).reversed());
            return rows(l);
        });
        sv.route("CheQuan/CarNews", r -> paged(newsList(n -> {
            JsonObject sr = db.find("series", "SeriesId", s(n, "SeriesId"));
            return sr != null && !s(sr, "CDate").isEmpty();
        }, user(r)), r));

        // news, videos, lives
        for (String[] p : new String[][]{{"Video/NewsTextDetail2", "1"}, {"Video/VideoDetail2", "2"}}) {
            sv.route(p[0], r -> {
                JsonObject n = one("news", "NewsId", r.d("queryData"), "内容");
                n.addProperty("ReadTimes", String.valueOf((int) num(s(n, "ReadTimes")) + 1));
                JsonObject u = user(r);
                history(u, s(n, "NewsType").equals("3") ? "2" : "1", s(n, "NewsId"));
                JsonObject o = news(n, u), c = db.find("categories", "CategoryId", s(n, "CategoryId"));
                if (c != null) { // the column chip of the detail opens the column from these
                    JsonObject v = category(c, u);
                    o.addProperty("CategoryCount", s(v, "TotalRecord"));
                    o.addProperty("CategoryReadTimes", s(v, "TotalHit"));
                    o.addProperty("IsBooked", s(v, "IsBooked"));
                }
                return data(o);
            });
        }
        sv.route("Live/Detail", r -> data(liveNews(one("lives", "Id", r.d("queryData"), "直播"), user(r))));
        sv.route("Video/NewsTextCar", r -> {
            JsonObject n = one("news", "NewsId", r.d("queryData"), "内容");
            JsonObject u = user(r);
            String sid = s(n, "SeriesId");
            List<JsonObject> about = newsList(o -> !s(o, "NewsId").equals(s(n, "NewsId"))
                    && (sid.isEmpty() ? s(o, "CategoryId").equals(s(n, "CategoryId")) : s(o, "SeriesId").equals(sid) || s(o, "CategoryId").equals(s(n, "CategoryId"))), u);
            JsonObject page = ApiServer.page(about, r.page(), SIZE);
            JsonObject rows = new JsonObject();
            rows.add("NewsList", page.get("rows"));
            JsonObject sr = db.find("series", "SeriesId", sid);
            rows.add("CommmentSeries", sr == null ? null : series(sr, u));
            page.add("rows", rows);
            return data(page);
        });
        sv.route("Comment/NewCommentList", r -> comments(r, "comments"));
        sv.route("Live/CommenPaged", r -> comments(r, "livecomments"));
        sv.route("Comment/CommentUp", r -> like(r, "comment", "comments", "CommentId"));
        sv.route("Live/CommentUp", r -> like(r, "livecomment", "livecomments", "CommentId"));
        sv.route("Comment/SaveNewsComment3", r -> addComment(r, "comments", "news", "NewsId"));
        sv.route("Live/CommenAdd", r -> addComment(r, "livecomments", "lives", "Id"));
        sv.route("News/NewsUp", r -> like(r, "news", "news", "NewsId"));
        sv.route("Live/LiveUp", r -> like(r, "live", "lives", "Id"));
        sv.route("User/DoFavourite", r -> {
            String id = r.d("queryData");
            one("news", "NewsId", id, "内容");
            return ok(toggle("news", need(r), id) ? "收藏成功" : "已取消", new JsonObject());
        });

        // cars
        sv.route("News/PostCarBrand2", r -> data(brands(db.table("series"))));
        sv.route("News/ElecBrand", r -> data(brands(filter("", "", "", "", "", true))));
        sv.route("News/PostCarBrandOne", r -> {
            JsonObject b = one("brands", "BrandId", r.dataStr(), "品牌");
            JsonObject o = brand(b);
            o.add("Seriess", ApiServer.array(seriesList(db.where("series", "BrandId", s(b, "BrandId")), user(r))));
            return rows(List.of(o));
        });
        sv.route("News/PostCarBrandOneDetailList2", r -> {
            JsonObject sr = one("series", "SeriesId", r.dataStr(), "车系"), u = user(r);
            history(u, "3", s(sr, "SeriesId"));
            Map<String, Map<String, JsonArray>> years = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonObject t : db.where("types", "SeriesId", s(sr, "SeriesId"))) {
                JsonObject k = new JsonObject();
                k.addProperty("price", s(t, "Price") + "万");
                k.addProperty("kuanName", s(t, "TypeName"));
                k.addProperty("kuanId", s(t, "TypeId"));
                years.computeIfAbsent(s(t, "Year"), y -> new LinkedHashMap<>()).computeIfAbsent(s(t, "Engine"), e -> new JsonArray()).add(k);
            }
            JsonArray list = new JsonArray();
            years.forEach((y, engines) -> {
                JsonObject yo = new JsonObject();
                yo.addProperty("year", y);
                JsonArray te = new JsonArray();
                engines.forEach((e, l) -> { JsonObject eo = new JsonObject(); eo.addProperty("enginName", e); eo.add("list", l); te.add(eo); });
                yo.add("teamByEgine", te);
                list.add(yo);
            });
            JsonObject o = new JsonObject();
            o.add("Series", series(sr, u));
            o.add("ModelList", list);
            return data(o);
        });
        sv.route("user/FavouriteCarDo", r -> {
            String id = one("series", "SeriesId", r.dataStr(), "车系").get("SeriesId").getAsString();
            return ok(toggle("series", need(r), id) ? "关注成功" : "已取消关注", new JsonObject());
        });
        sv.route("user/FavouriteModelDo", r -> {
            String id = one("types", "TypeId", r.dataStr(), "车型").get("TypeId").getAsString();
            return ok(toggle("type", need(r), id) ? "关注成功" : "已取消关注", new JsonObject());
        });
        sv.route("News/SeriesNews", r -> paged(newsList(n -> s(n, "SeriesId").equals(r.d("label")), user(r)), r));
        sv.route("News/PostCarImgDetail", r -> {
            JsonObject sr = one("series", "SeriesId", r.d("queryData"), "车系");
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, JsonElement> g : obj(sr, "Gallery").entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("AutoGalleryType", g.getKey());
                JsonArray imgs = new JsonArray();
                for (int i = 1; i <= g.getValue().getAsInt(); i++) {
                    JsonObject im = new JsonObject();
                    String path = "{base}img/gallery-" + s(sr, "SeriesId") + "-" + groups.size() + "-" + i;
                    im.addProperty("PublishVirtualPath", path + ".png");
                    im.addProperty("ThumbnailVirtualPath", path + "-s.png");
                    im.addProperty("AutoGalleryType", g.getKey());
                    imgs.add(im);
                }
                o.add("ImgList", imgs);
                groups.add(o);
            }
            return rows(groups);
        });
        sv.route("News/CarPara", r -> {
            String sid = r.d("SeriesId"), tid = r.d("ModelId");
            List<JsonObject> types = db.where("types", t -> sid.isEmpty() ? s(t, "TypeId").equals(tid) : s(t, "SeriesId").equals(sid));
            if (types.isEmpty()) throw refuse("车型不存在");
            return data(params(types));
        });
        sv.route("News/CarPara2", r -> {
            List<JsonObject> types = new ArrayList<>();
            JsonObject u = user(r);
            for (String id : r.d("ModelId").split(",")) {
                JsonObject t = db.find("types", "TypeId", id.trim());
                if (t != null) { types.add(t); history(u, "4", id.trim()); }
            }
            if (types.isEmpty()) throw refuse("请选择车型");
            return data(params(types));
        });
        sv.route("News/CarDealer", r -> {
            JsonObject u = user(r);
            String sid = r.d("Para"), tid = r.d("Para2"), asked = r.d("queryData");
            JsonObject known = db.find("cities", "CityName", asked.endsWith("市") ? asked.substring(0, asked.length() - 1) : asked);
            String city = known == null ? asked : s(known, "CityName");
            JsonObject sr = one("series", "SeriesId", sid, "车系");
            JsonObject t = db.find("types", "TypeId", tid);
            double base = t != null ? num(s(t, "Price")) : num(s(sr, "MinPrice"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : dealersOf(sid)) {
                if (!city.isEmpty() && !s(d, "City").equals(city)) continue;
                JsonObject o = copy(d);
                o.addProperty("mprice", String.format("%.2f", base - num(s(d, "Discount"))));
                o.addProperty("isred", has("favs", "type", u, tid) ? "1" : "0");
                l.add(o);
            }
            if (r.d("label").equals("2")) l.sort(Comparator.comparingDouble(o -> num(s(o, "mprice"))));
            JsonObject res = new JsonObject();
            res.add("rows", ApiServer.array(l));
            res.addProperty("isred", has("favs", "type", u, tid) ? "1" : "0");
            return ok(res);
        });
        sv.route("News/AddUserPhone", r -> {
            JsonObject d = r.dataObj();
            one("series", "SeriesId", s(d, "seriaid"), "车系");
            if (s(d, "pname").trim().isEmpty()) throw refuse("请输入姓名");
            phone(s(d, "pmobile"));
            if (s(d, "dealerid").replace(",", "").isEmpty()) throw refuse("请选择经销商");
            JsonObject a = copy(d);
            a.addProperty("UserId", uid(user(r)));
            a.addProperty("Time", now());
            db.add("askprices", a, true);
            return ok("提交成功", new JsonObject());
        });
        sv.route("News/PostCarFilter", r -> {
            String[] c = Arrays.copyOf(r.d("label").split(",", -1), 9);
            for (int i = 0; i < c.length; i++) if (c[i] == null || c[i].equals("null")) c[i] = "";
            List<JsonObject> l = db.where("series", sr -> inRange(PRICES, c[0], num(s(sr, "MinPrice")), num(s(sr, "MaxPrice")))
                    && level(c[1], sr) && is(c[2], sr, "Energy") && is(c[3], sr, "Structure") && is(c[4], sr, "Disp")
                    && is(c[5], sr, "Country") && is(c[6], sr, "Seats") && is(c[7], sr, "Gear") && is(c[8], sr, "Maker"));
            return paged(seriesList(l, user(r)), r);
        });
        sv.route("News/SaleMonth", r -> rows(db.table("months")));
        sv.route("News/SaleList", r -> {
            String month = r.d("Date").isEmpty() ? lastMonth() : r.d("Date");
            List<JsonObject> l = seriesList(filter("", r.d("Price"), r.d("Level"), r.d("Energy"), "", false), user(r));
            for (JsonObject o : l) o.addProperty("SaleCount", sales(db.find("series", "SeriesId", s(o, "SeriesId")), month));
            l.removeIf(o -> s(o, "SaleCount").isEmpty());
            l.sort(Comparator.comparingDouble((JsonObject o) -> num(s(o, "SaleCount"))).reversed());
            return rows(l);
        });
        sv.route("News/SaleChart", r -> {
            JsonObject sr = one("series", "SeriesId", r.dataStr(), "车系");
            JsonArray a = new JsonArray();
            for (JsonObject m : db.table("months")) {
                JsonObject p = new JsonObject();
                p.addProperty("MonthText", s(m, "MonthText"));
                p.addProperty("SaleCount", sales(sr, s(m, "MonthVal")));
                a.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("SeriesName", s(sr, "SeriesName"));
            o.add("rows", a);
            return data(o);
        });
        sv.route("News/LowerPrice", r -> {
            List<JsonObject> l = seriesList(filter(r.d("BrandId"), r.d("Price"), r.d("Level"), r.d("Energy"), "", false), user(r));
            l.removeIf(o -> s(o, "lowerprice").isEmpty());
            l.sort(Comparator.comparingDouble((JsonObject o) -> num(s(o, "lowerprice"))).reversed());
            return paged(l, r);
        });
        sv.route("News/ElecNews", r -> paged(newsList(n -> s(n, "Energy").equals("1"), user(r)), r));
        sv.route("News/ElecSeries", r -> paged(seriesList(filter(r.d("BrandId"), r.d("Price"), r.d("Level"), r.d("Energy"), r.d("Miles"), true), user(r)), r));
        for (String[] p : new String[][]{{"News/ElecMiles", "Miles"}, {"News/ElecPower", "Powers"}}) {
            sv.route(p[0], r -> {
                List<JsonObject> l = seriesList(filter("", r.d("Price"), r.d("Level"), r.d("Energy"), "", true), user(r));
                l.sort(Comparator.comparingDouble((JsonObject o) -> num(s(o, p[1]))).reversed());
                if (p[1].equals("Powers")) l.forEach(o -> o.remove("Miles"));   // capacity rows carry no range: the app then shows Powers
                return rows(l);
            });
        }
        sv.route("News/Search", r -> {
            String q = r.d("queryData").trim();
            JsonObject u = user(r);
            List<JsonObject> news = newsList(n -> !q.isEmpty() && (s(n, "NewsTitle") + s(n, "Description")).toLowerCase().contains(q.toLowerCase()), u);
            if (!r.tag().equals("object")) return paged(news, r);
            List<JsonObject> brands = search(q, "brands", "BrandName");
            List<JsonObject> series = search(q, "series", "SeriesName", "BrandName");
            JsonObject b = new JsonObject();
            b.addProperty("BrandId", "0");
            if (!brands.isEmpty()) {
                b = brand(brands.get(0));
                // The brand card reads SaleCount as the number of its series on sale.
                b.addProperty("SaleCount", String.valueOf(db.where("series", "BrandId", s(b, "BrandId")).size()));
                b.addProperty("strBodyStructure", db.where("series", "BrandId", s(b, "BrandId")).size() + "个车系");
            }
            JsonObject s = new JsonObject();
            s.addProperty("KeyWord", q); s.addProperty("UserId", uid(u)); s.addProperty("Time", now());
            db.add("searches", s, true);
            if (!q.isEmpty() && (!series.isEmpty() || !brands.isEmpty()) && db.find("keywords", "KeyWord", q) == null) {
                JsonObject k = new JsonObject();
                k.addProperty("Id", db.newId()); k.addProperty("KeyWord", q); k.addProperty("Sort", String.valueOf(db.table("keywords").size() + 1));
                db.add("keywords", k, false);
            }
            JsonObject o = new JsonObject();
            o.add("Brand", b);
            o.add("SeriesList", ApiServer.array(seriesList(series, u)));
            o.add("NewsList", ApiServer.page(news, 1, SIZE).get("rows"));
            return data(o);
        });

        // user lists
        sv.route("User/History", r -> {
            JsonObject u = need(r);
            String label = r.d("label");
            if (label.equals("1") || label.equals("2"))
                return byDate("history", label, u, r, "newsList", id -> { JsonObject n = db.find("news", "NewsId", id); return n == null ? null : news(n, u); });
            if (label.equals("3"))
                return byDate("history", label, u, r, "seriesList", id -> { JsonObject x = db.find("series", "SeriesId", id); return x == null ? null : series(x, u); });
            return byDate("history", "4", u, r, "seriesList", id -> { JsonObject t = db.find("types", "TypeId", id); return t == null ? null : type(t, u); });
        });
        sv.route("User/HistoryDel", r -> {
            JsonObject u = need(r);
            String label = r.d("label");
            db.table("history").removeIf(o -> s(o, "UserId").equals(uid(u)) && s(o, "Kind").equals(label));
            return ok("删除成功", new JsonObject());
        });
        sv.route("User/Favourite", r -> {
            JsonObject u = need(r);
            boolean videos = r.d("label").equals("2");
            return byDate("favs", "news", u, r, "newsList", id -> {
                JsonObject n = db.find("news", "NewsId", id);
                return n == null || s(n, "NewsType").equals("3") != videos ? null : news(n, u);
            });
        });
        sv.route("User/FavouriteCar", r -> {
            JsonObject u = need(r);
            if (r.d("label").equals("2"))
                return byDate("favs", "type", u, r, "seriesList", id -> { JsonObject t = db.find("types", "TypeId", id); return t == null ? null : type(t, u); });
            return byDate("favs", "series", u, r, "seriesList", id -> { JsonObject x = db.find("series", "SeriesId", id); return x == null ? null : series(x, u); });
        });
        sv.route("User/MessageInit", r -> {
            JsonObject u = user(r);
            List<JsonObject> a = adminMessages(u), p = pushNews(u), c = u == null ? List.of() : bookedNews(u);
            JsonObject o = new JsonObject();
            o.add("MessgeAdmin", a.isEmpty() ? null : msgHead(s(a.get(0), "MContent"), s(a.get(0), "AddTime"), "ReadMsg1", u));
            o.add("MessagePush", p.isEmpty() ? null : msgHead(s(p.get(0), "NewsTitle"), s(p.get(0), "AddTime"), "ReadMsg2", u));
            o.add("MessageCategory", c.isEmpty() ? null : msgHead(s(c.get(0), "NewsTitle"), s(c.get(0), "PublishTime"), "ReadMsg3", u));
            return data(o);
        });
        sv.route("User/MessagePaged", r -> {
            JsonObject u = user(r);
            String label = r.d("label");
            List<JsonObject> l = label.equals("1") ? adminMessages(u) : label.equals("2") ? pushNews(u) : u == null ? List.of() : bookedNews(u);
            if (u != null) u.addProperty("ReadMsg" + label, now());
            return paged(l, r);
        });
        sv.route("User/ScanConfirm", r -> {
            JsonObject u = need(r);
            if (r.dataStr().trim().isEmpty()) throw refuse("二维码无效");
            JsonObject q = new JsonObject();
            q.addProperty("QrToken", r.dataStr()); q.addProperty("UserId", uid(u)); q.addProperty("Time", now());
            db.add("qrlogins", q, true);
            return ok("登录确认成功", new JsonObject());
        });

        // account
        sv.route("login/UserSms", r -> {
            String mobile = r.d("Mobile"), type = r.d("SmsType");
            phone(mobile);
            JsonObject owner = db.find("users", "PhoneNumber", mobile);
            if (type.equals("2") && (user(r) == null || !mobile.equals(s(user(r), "PhoneNumber")))) throw refuse("手机号与当前账号不一致");
            if (type.equals("3") && owner != null) throw refuse("手机号已注册");
            if (type.equals("4") && owner == null) throw refuse("手机号未注册");
            db.sendSms(mobile, "type " + type);
            return ok("验证码已发送", new JsonObject());
        });
        sv.route("login/AppLogin", this::appLogin);
        sv.route("User/MobServer", r -> {
            Matcher m = Pattern.compile("1\\d{10}").matcher(r.d("token") + " " + r.d("opToken"));
            if (r.d("token").isEmpty() || !m.find()) throw refuse("一键登录校验失败");
            JsonObject u = db.find("users", "PhoneNumber", m.group());
            return data(loginResult(u != null ? u : newUser(m.group())));
        });
        sv.route("login/ChangePwdAccess", r -> {
            String mobile = r.d("Mobile");
            phone(mobile);
            JsonObject u = db.find("users", "PhoneNumber", mobile);
            if (u == null) throw refuse("手机号未注册");
            code(mobile, r.d("CheckCode"));
            pwdGrant = u;
            return ok("验证成功", new JsonObject());
        });
        sv.route("login/ChangePwd2", r -> {
            JsonObject u = user(r) != null ? user(r) : pwdGrant;
            if (u == null) throw refuse("请先验证手机号");
            String pwd = r.d("NewOne");
            if (pwd.length() < 6) throw refuse("密码至少6位");
            u.addProperty("Password", pwd);
            pwdGrant = null;
            return ok("密码修改成功", new JsonObject());
        });
        sv.route("login/ChangeMobileAccess", r -> {
            JsonObject u = need(r);
            if (!r.d("Mobile").equals(s(u, "PhoneNumber"))) throw refuse("手机号与当前账号不一致");
            code(r.d("Mobile"), r.d("CheckCode"));
            phoneGrant.put(uid(u), r.d("Mobile"));
            return ok("验证成功", new JsonObject());
        });
        sv.route("login/ChangeMobileFormat", r -> {
            JsonObject u = need(r);
            String mobile = r.d("Mobile");
            if (!phoneGrant.containsKey(uid(u))) throw refuse("请先验证原手机号");
            phone(mobile);
            if (db.find("users", "PhoneNumber", mobile) != null) throw refuse("手机号已注册");
            code(mobile, r.d("CheckCode"));
            phoneGrant.remove(uid(u));
            u.addProperty("PhoneNumber", mobile);
            u.addProperty("Mobile", mobile);
            return ok("手机号已更换", new JsonObject());
        });
        sv.route("login/BandOpenId", r -> {
            JsonObject u = need(r);
            String id = r.d("username"), field = Map.of("1", "WxUnionId", "2", "QQOpenId", "3", "SinaOpenId").get(r.d("BandType"));
            if (field == null || id.isEmpty()) throw refuse("绑定失败");
            JsonObject other = db.find("users", field, id);
            if (other != null && other != u) throw refuse("该账号已绑定其他用户");
            u.addProperty(field, id);
            return ok("绑定成功", new JsonObject());
        });
        sv.route("User/Edit", r -> {
            JsonObject u = need(r);
            if (r.field("nickname").trim().isEmpty()) throw refuse("昵称不能为空");
            u.addProperty("NickName", r.field("nickname").trim());
            u.addProperty("Sex", r.field("sex").equals("0") ? "2" : r.field("sex")); // the form sends 0 for 女, stored as 2
            u.addProperty("Birthday", r.field("birth"));
            u.addProperty("Region", r.field("region"));
            u.addProperty("Description", r.field("desc"));
            List<String> files = r.saveFiles();
            if (!files.isEmpty()) u.addProperty("HeadImgUrl", files.get(0));
            return data(userView(u));
        });
        sv.route("Task/FeedBack", r -> {
            if (r.field("FContent").trim().isEmpty()) throw refuse("请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("UserId", uid(user(r)));
            f.addProperty("FContent", r.field("FContent"));
            f.addProperty("Mobile", r.field("Mobile"));
            f.add("Imgs", ApiServer.GSON.toJsonTree(r.saveFiles()));
            f.addProperty("Time", now());
            db.add("feedback", f, true);
            return ok("感谢您的反馈", new JsonObject());
        });
        sv.route("Task/VersionCheck", r -> {
            JsonObject latest = null;
            for (JsonObject v : db.table("versions")) if (latest == null || num(s(v, "VersionCode")) > num(s(latest, "VersionCode"))) latest = v;
            JsonObject o = new JsonObject();
            boolean newer = latest != null && num(s(latest, "VersionCode")) > num(r.dataStr());
            o.addProperty("NewsVersion", newer ? "1" : "0");
            o.addProperty("DownLoadAddress", newer ? s(latest, "DownLoadAddress") : "");
            return data(o);
        });
        sv.route("login/LoginOut", r -> {
            db.logout(need(r));
            return ok("已退出登录", new JsonObject());
        });
        sv.route("login/UnRegi", r -> {
            JsonObject u = need(r);
            db.logout(u);
            db.table("users").remove(u);
            for (String t : new String[]{"favs", "likes", "history"}) db.table(t).removeIf(o -> s(o, "UserId").equals(uid(u)));
            return ok("账号已注销", new JsonObject());
        });
    }
}
