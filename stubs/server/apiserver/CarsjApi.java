// Stand-in of the programs' API server: the routes of com.selrevan.carsj (paths under api/).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static apiserver.ApiServer.copy;
import static apiserver.ApiServer.s;

/** Routes of the older program; records under the seed's "carsj" key (server.store.sub("carsj")). */
final class CarsjApi {
    private CarsjApi() {}

    static final int SIZE = 10;
    static final String[] SIGN_COINS = {"100", "125", "150", "175", "200", "230", "260"};
    static Store db;

    // ---- replies and small helpers ----

    static JsonObject ok(JsonElement result) { return ApiServer.env("0", "成功", result); }
    static JsonObject ok() { return ok(new JsonObject()); }
    static JsonObject status(String code, String desc) { return ApiServer.env(code, desc, new JsonObject()); }
    static JsonObject pageOf(List<JsonObject> all, ApiServer.Req r) { return ApiServer.page(all, r.page(), SIZE); }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String today() { return LocalDate.now().toString(); }

    /** The signed-in user, or a refusal with code "1" (the app then logs out). */
    static JsonObject me(ApiServer.Req r) {
        JsonObject u = db.session(r.token(), r.userid());
        if (u == null) throw new ApiServer.Fail("1", "登录已过期，请重新登录");
        return u;
    }

    /** The signed-in user when the call carries a valid token, else null (public lists). */
    static JsonObject viewer(ApiServer.Req r) { return r.token().isEmpty() ? null : db.session(r.token(), r.userid()); }

    static String uid(JsonObject u) { return u == null ? "" : s(u, "UserId"); }

    static JsonObject user(String id) {
        JsonObject u = db.find("users", "UserId", id);
        return u != null ? u : o("UserId", id, "NickName", "已注销用户", "HeadIcon", "{base}img/user-none.png", "Account", "");
    }

    static String need(String v, String desc) {
        if (v == null || v.trim().isEmpty()) throw new ApiServer.Fail("2", desc);
        return v.trim();
    }

    static JsonObject found(String table, String field, String id, String desc) {
        JsonObject x = db.find(table, field, id);
        if (x == null) throw new ApiServer.Fail("2", desc);
        return x;
    }

    static Set<String> ids(String list) {
        Set<String> out = new HashSet<>();
        for (String x : list.split("[,|]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static boolean has(String text, String q) { return q.isEmpty() || text.toLowerCase().contains(q.toLowerCase()); }

    static List<JsonObject> sorted(List<JsonObject> l, String field) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparing((JsonObject x) -> s(x, field)).reversed());
        return c;
    }

    static void inc(JsonObject x, String field, int by) {
        int n;
        try { n = Integer.parseInt(s(x, field)); } catch (NumberFormatException e) { n = 0; }
        x.addProperty(field, String.valueOf(n + by));
    }

    // likes / collects: {Kind, TargetId, UserId, CreateDate[, CollectId]}; follows: {UserId, FollowUserId}
    static JsonObject mark(String table, String kind, String id, String user) {
        for (JsonObject x : db.table(table))
            if (s(x, "Kind").equals(kind) && s(x, "TargetId").equals(id) && s(x, "UserId").equals(user)) return x;
        return null;
    }

    static String on(String table, String kind, String id, JsonObject v) { return v != null && mark(table, kind, id, uid(v)) != null ? "1" : "0"; }

    static int count(String table, String kind, String id) {
        return db.where(table, x -> s(x, "Kind").equals(kind) && s(x, "TargetId").equals(id)).size();
    }

    /** Toggles a like/collect; true when it is now set. */
    static boolean toggle(String table, String kind, String id, JsonObject u) {
        JsonObject m = mark(table, kind, id, uid(u));
        if (m != null) { db.table(table).remove(m); return false; }
        db.add(table, o("Kind", kind, "TargetId", id, "UserId", uid(u), "CreateDate", now(), "CollectId", db.newId()), true);
        return true;
    }

    static boolean follows(String a, String b) {
        for (JsonObject f : db.table("follows")) if (s(f, "UserId").equals(a) && s(f, "FollowUserId").equals(b)) return true;
        return false;
    }

    static int fans(String id) { return db.where("follows", "FollowUserId", id).size(); }
    static int following(String id) { return db.where("follows", "UserId", id).size(); }
    static String isFollowed(JsonObject v, String id) { return v != null && follows(uid(v), id) ? "1" : "0"; }

    static void coins(JsonObject u, int n, String why) {
        inc(u, "JinBi", n);
        db.add("coins", o("UserId", uid(u), "Jinbi", n, "JDesc", why, "AddTime", now()), true);
    }

    static boolean earnedToday(JsonObject u, String why) {
        return !db.where("coins", c -> s(c, "UserId").equals(uid(u)) && s(c, "JDesc").equals(why) && s(c, "AddTime").startsWith(today())).isEmpty();
    }

    // ---- record views ----

    static JsonObject person(JsonObject u, JsonObject v) {
        String id = uid(u);
        int threads = db.where("threads", "UserId", id).size();
        return o("UserId", id, "Id", id, "Account", s(u, "Account"), "NickName", s(u, "NickName"), "TagName", s(u, "NickName"),
                "HeadIcon", s(u, "HeadIcon"), "HeadImgUrl", s(u, "HeadIcon"), "TagImg", s(u, "HeadIcon"), "Description", s(u, "Description"),
                "FansCount", fans(id), "FollowCount", following(id), "GuanZhuCount", fans(id), "ArticleCount", threads,
                "IsFollowed", isFollowed(v, id), "IsFocus", isFollowed(v, id), "IsMyself", id.equals(uid(v)) ? "1" : "0",
                "VideoCount", db.where("news", "UserId", id).size());
    }

    static JsonObject news(JsonObject n, JsonObject v) {
        JsonObject x = copy(n);
        String id = s(n, "NewsId2");
        JsonObject a = user(s(n, "UserId"));
        String likes = String.valueOf(count("likes", "news", id));
        String comments = String.valueOf(db.where("comments", "PageId", id).size());
        String share = "{base}api/Share/News/" + id;
        String[][] kv = {{"NewsId", id}, {"VideoId", id}, {"Title", s(n, "NewsTitle")}, {"VideoTitle", s(n, "NewsTitle")},
                {"Remark", s(n, "Description")}, {"CreateTime", s(n, "PublishTime")}, {"CreateDate", s(n, "PublishTime")},
                {"NickName", s(a, "NickName")}, {"account", s(a, "Account")}, {"HeadIcon", s(a, "HeadIcon")}, {"HeadImgUrl", s(a, "HeadIcon")},
                {"LikeCount", likes}, {"UpCount", likes}, {"PraiseNum", likes}, {"IsUp", on("likes", "news", id, v)},
                {"IsRed", on("likes", "news", id, v)}, {"IsCang", on("collects", "news", id, v)}, {"IsFollow", isFollowed(v, s(n, "UserId"))},
                {"CommentCount", comments}, {"CommentNum", comments}, {"PlayCount", s(n, "ReadTimes")},
                {"ShareH5Adress", share}, {"H5Address", share}, {"H5Title", s(n, "NewsTitle")}, {"H5Desc", s(n, "Description")},
                {"DateStr", s(n, "PublishTime").length() >= 10 ? s(n, "PublishTime").substring(0, 10) : ""}};
        for (String[] p : kv) x.addProperty(p[0], p[1]);
        return x;
    }

    static String threadHtml(JsonObject t) {
        StringBuilder b = new StringBuilder("<p>" + esc(s(t, "Remark")) + "</p>");
        if (t.has("Imgs")) for (JsonElement e : t.getAsJsonArray("Imgs")) {
            JsonObject i = e.getAsJsonObject();
            b.append("<p><img style=\"width:100%\" src=\"").append(s(i, "Url")).append("\"/></p><p>").append(esc(s(i, "Desc"))).append("</p>");
        }
        return b.toString();
    }

    static JsonObject thread(JsonObject t, JsonObject v) {
        JsonObject x = copy(t);
        String id = s(t, "ThreadId");
        JsonObject a = user(s(t, "UserId"));
        String likes = String.valueOf(count("likes", "thread", id));
        String comments = String.valueOf(db.where("threadcomments", "ThreadId", id).size());
        JsonObject c = v == null ? null : mark("collects", "thread", id, uid(v));
        String share = "{base}api/Share/Thread/" + id;
        String[][] kv = {{"VideoId", id}, {"VideoTitle", s(t, "Title")}, {"NewsTitle", s(t, "Title")}, {"MainImg", s(t, "ThumbImgUrl")},
                {"MainImg2", ""}, {"MainImg3", ""}, {"PublishTime", s(t, "CreateTime")}, {"Description", s(t, "Remark")},
                {"NickName", s(a, "NickName")}, {"HeadImgUrl", s(a, "HeadIcon")}, {"HeadIcon", s(a, "HeadIcon")},
                {"FansCount", String.valueOf(fans(s(t, "UserId")))}, {"PraiseNum", likes}, {"UpCount", likes}, {"LikeCount", likes},
                {"IsRed", on("likes", "thread", id, v)}, {"IsUp", on("likes", "thread", id, v)}, {"IsCang", c != null ? "1" : "0"},
                {"CollectId", c == null ? "" : s(c, "CollectId")}, {"IsFollowed", isFollowed(v, s(t, "UserId"))},
                {"IsFollow", isFollowed(v, s(t, "UserId"))}, {"CommentNum", comments}, {"CommentCount", comments},
                {"NewsType", "2".equals(s(t, "ThreadType")) ? "1" : "3"}, {"NewsSource", "车友圈"}, {"Ishot", "0"}, {"Istop", "0"},
                {"VideoTime", ""}, {"ShareH5Adress", share}, {"H5Address", share}, {"H5Title", s(t, "Title")}, {"H5Desc", s(t, "Remark")},
                {"HtmlStr", threadHtml(t)}};
        for (String[] p : kv) x.addProperty(p[0], p[1]);
        return x;
    }

    static JsonObject comment(JsonObject c, JsonObject v) {
        JsonObject x = copy(c);
        String id = s(c, "CommentId");
        JsonObject a = user(s(c, "UserId"));
        List<JsonObject> subs = db.where("comments", "ParentCommentId", id);
        JsonArray sub = new JsonArray();
        for (JsonObject r : subs.subList(0, Math.min(2, subs.size())))
            sub.add(o("CommentText", s(r, "CommentText"), "NickName", s(user(s(r, "UserId")), "NickName"), "UserId", s(r, "UserId")));
        String n = String.valueOf(count("likes", "comment", id));
        String[][] kv = {{"PostId", id}, {"NickName", s(a, "NickName")}, {"Account", s(a, "Account")}, {"HeadImgUrl", s(a, "HeadIcon")},
                {"HeadIcon", s(a, "HeadIcon")}, {"Content", s(c, "CommentText")}, {"CreateDate", s(c, "CreateTime")},
                {"Support", n}, {"IsRed", on("likes", "comment", id, v)}, {"ChildCount", String.valueOf(subs.size())}};
        for (String[] p : kv) x.addProperty(p[0], p[1]);
        x.add("SubList", sub);
        return x;
    }

    static JsonObject post(JsonObject c, JsonObject v) {
        JsonObject x = copy(c);
        String id = s(c, "PostId");
        JsonObject a = user(s(c, "UserId"));
        List<JsonObject> subs = db.where("threadcomments", "ParentPostId", id);
        JsonArray sub = new JsonArray();
        for (JsonObject r : subs.subList(0, Math.min(2, subs.size())))
            sub.add(o("PostMessage", s(r, "PostMessage"), "NickName", s(user(s(r, "UserId")), "NickName"), "UserId", s(r, "UserId")));
        x.addProperty("NickName", s(a, "NickName"));
        x.addProperty("HeadImgUrl", s(a, "HeadIcon"));
        x.addProperty("LikeCount", String.valueOf(count("likes", "post", id)));
        x.addProperty("IsRed", on("likes", "post", id, v));
        x.addProperty("ChildCount", String.valueOf(subs.size()));
        x.add("SubList", sub);
        return x;
    }

    static JsonObject tag(JsonObject t, JsonObject v) {
        JsonObject x = copy(t);
        String id = s(t, "Id"), name = s(t, "TagName");
        String focus = v != null && !db.where("tagfollows", f -> s(f, "TagId").equals(id) && s(f, "UserId").equals(uid(v))).isEmpty() ? "1" : "0";
        x.addProperty("ArticleCount", String.valueOf(db.where("threads", th -> ids(s(th, "Tag")).contains(name)).size()));
        x.addProperty("GuanZhuCount", String.valueOf(db.where("tagfollows", "TagId", id).size()));
        x.addProperty("IsFocus", focus);
        x.addProperty("IsFollowed", focus);
        x.addProperty("HeadImgUrl", s(t, "TagImg"));
        x.addProperty("NickName", name);
        x.addProperty("UserId", "");
        return x;
    }

    static List<JsonObject> map(List<JsonObject> l, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) out.add(f.apply(x));
        return out;
    }

    /** Groups rows by a field (newest group first) into {key: value, list: rows}. */
    static List<JsonObject> groups(List<JsonObject> rows, String by, String keyName, String listName) {
        Map<String, JsonArray> g = new LinkedHashMap<>();
        for (JsonObject x : rows) g.computeIfAbsent(s(x, by), k -> new JsonArray()).add(x);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : g.entrySet()) out.add(o(keyName, e.getKey(), listName, e.getValue()));
        return out;
    }

    /** The day group of a time: 今天 (the name the history screen puts in its first group) or the date. */
    static String day(String time) {
        return time.startsWith(today()) ? "今天" : time.substring(0, 10);
    }

    static String esc(String t) { return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    /** A small page; {base} is replaced here since the core replaces it in JSON replies only. */
    static ApiServer.Raw html(ApiServer.Req r, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px}li{margin:6px 0}img{max-width:100%}</style></head><body>"
                + "<h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new ApiServer.Raw(200, "text/html; charset=utf-8", page.replace("{base}", r.server.base()).getBytes(StandardCharsets.UTF_8));
    }

    static String hidden(ApiServer.Req r) {
        return "<input type=\"hidden\" name=\"token\" value=\"" + esc(r.token()) + "\"><input type=\"hidden\" name=\"userid\" value=\"" + esc(r.userid()) + "\">";
    }

    static String lastId(String path) { return path.substring(path.lastIndexOf('/') + 1); }

    // ---- filters ----

    static boolean newsMatch(JsonObject n, String label, String q) {
        boolean cat = label.isEmpty() || label.equals("999") || s(n, "CategoryId").equals(label)
                || (label.equals("83") && !s(n, "VideoUrl").isEmpty());
        return cat && (has(s(n, "NewsTitle"), q) || has(s(n, "Description"), q));
    }

    static List<JsonObject> newsList(Predicate<JsonObject> p) {
        List<JsonObject> l = db.where("news", p);
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "Istop")).thenComparing(x -> s(x, "PublishTime")).reversed());
        return l;
    }

    static List<JsonObject> threadList(Predicate<JsonObject> p) {
        return sorted(db.where("threads", t -> "1".equals(s(t, "Status")) && p.test(t)), "CreateTime");
    }

    static boolean seriesMatch(JsonObject s, String label) {
        String[] f = (label + ",,,,,,,,,").split(",", -1);
        String[] price = f[0].split("-");
        double lo = 0, hi = 100;
        try { lo = Double.parseDouble(price[0]); hi = Double.parseDouble(price[1]); } catch (Exception ignored) { }
        double min = s.get("MinPrice").getAsDouble(), max = s.get("MaxPrice").getAsDouble();
        if (max < lo || (hi < 100 && min > hi)) return false;
        JsonArray codes = s.has("Filter") ? s.getAsJsonArray("Filter") : new JsonArray();
        for (int i = 1; i <= 8; i++) {
            if (f[i].isEmpty()) continue;
            String have = i - 1 < codes.size() ? codes.get(i - 1).getAsString() : "";
            if (!Arrays.asList(f[i].split("-")).contains(have)) return false;
        }
        return true;
    }

    static JsonObject seriesRow(JsonObject se) {
        JsonObject x = copy(se);
        JsonObject b = db.find("brands", "BrandId", s(se, "BrandId"));
        x.addProperty("BrandName", s(b, "BrandName"));
        x.addProperty("BrandImg", s(b, "BrandImg"));
        return x;
    }

    static int[] size(byte[] bytes) {
        try {
            BufferedImage i = ImageIO.read(new ByteArrayInputStream(bytes));
            if (i != null) return new int[]{i.getWidth(), i.getHeight()};
        } catch (Exception ignored) { }
        return new int[]{720, 540};
    }

    // ---- sign-in ----

    /** Days signed in a row, ending today or yesterday. */
    static int streak(JsonObject u) {
        Set<String> days = new HashSet<>();
        for (JsonObject q : db.where("signins", "UserId", uid(u))) days.add(s(q, "Date"));
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d.toString())) { n++; d = d.minusDays(1); }
        return n;
    }

    static boolean signedToday(JsonObject u) {
        return !db.where("signins", q -> s(q, "UserId").equals(uid(u)) && s(q, "Date").equals(today())).isEmpty();
    }

    static String signIn(JsonObject u) {
        if (signedToday(u)) throw new ApiServer.Fail("2", "今天您已签到!");
        String coinsStr = SIGN_COINS[streak(u) % 7];
        db.add("signins", o("UserId", uid(u), "Date", today()), true);
        coins(u, Integer.parseInt(coinsStr), "签到");
        return coinsStr;
    }

    // ---- routes ----

    static void register(ApiServer server) {
        db = server.store.sub("carsj");
        ApiServer sv = server;

        // -- launch, feeds, categories, banners --
        sv.route("api/News/PostCategoryList", r -> {
            List<JsonObject> ads = db.where("splash", "Active", "1");
            JsonObject env = ok(ads.isEmpty() ? new JsonObject() : ApiServer.pick(ads.get(0), "MaterialPath", "VideoUrl", "LinkUrl", "SlotId"));
            List<JsonObject> v = db.table("version");
            env.add("AppVersion", v.isEmpty() ? o("AppName", "", "VersionCode", "", "DownLoad", "") : v.get(0));
            env.add("CategoryList", ApiServer.array(map(db.table("categories"), c -> ApiServer.pick(c, "CategoryId", "CategoryName"))));
            return env;
        });
        sv.route("api/News/PostAdClickAction", r -> {
            String slot = r.dataStr();
            if (db.find("banners", "SlotId", slot) == null && db.find("splash", "SlotId", slot) == null)
                throw new ApiServer.Fail("2", "广告不存在");
            db.add("adclicks", o("SlotId", slot, "UserId", r.userid(), "CreateDate", now()), true);
            return ok();
        });
        sv.route("api/News/PostBanner2", r -> ok(ApiServer.array(map(db.table("banners"), b -> {
            JsonObject x = copy(b);
            x.addProperty("code", "0");
            x.addProperty("desc", "");
            return x;
        }))));
        sv.route("api/CheQuan/NewsCategory", r -> ok(pageOf(db.table("categories"), r)));
        sv.route("api/News/PostVideoList", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(newsList(n -> newsMatch(n, r.d("label"), r.d("queryData"))), n -> news(n, v)), r));
        });
        sv.route("api/news/getNewsListBtLabel", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(newsList(n -> newsMatch(n, r.d("label"), r.d("queryData"))), n -> news(n, v)), r));
        });
        sv.route("api/video/getVideoListSearch", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(newsList(n -> newsMatch(n, "83", r.d("queryData"))), n -> news(n, v)), r));
        });

        // -- article / video detail --
        Route detail = r -> {
            JsonObject v = viewer(r);
            String id = need(r.dataStr(), "内容不存在");
            JsonObject n = found("news", "NewsId2", id, "内容不存在");
            if (s(n, "VideoUrl").isEmpty()) inc(n, "ReadTimes", 1);   // videos count plays through api/video/upVideoCount
            if (v != null && !s(n, "VideoUrl").isEmpty()) {
                db.table("history").removeIf(h -> s(h, "UserId").equals(uid(v)) && s(h, "VideoId").equals(id));
                db.add("history", o("HistoryId", db.newId(), "UserId", uid(v), "VideoId", id, "CreateDate", now()), true);
            }
            boolean video = !s(n, "VideoUrl").isEmpty();
            List<JsonObject> related = newsList(x -> x != n && !"9".equals(s(x, "NewsType")) && video == !s(x, "VideoUrl").isEmpty());
            related.sort(Comparator.comparing((JsonObject x) -> s(x, "CategoryId").equals(s(n, "CategoryId")) ? 0 : 1));
            return ok(o("videoInfo", news(n, v), "videoList", ApiServer.array(map(related.subList(0, Math.min(6, related.size())), x -> news(x, v)))));
        };
        sv.route("api/Video/NewsVideoDetail", detail::handle);
        sv.route("api/Video/NewsTextDetail", detail::handle);
        sv.route("api/video/upVideoCount", r -> {
            inc(found("news", "NewsId2", r.dataStr(), "视频不存在"), "ReadTimes", 1);
            return ok();
        });
        Route newsLike = r -> {
            JsonObject u = me(r);
            String id = r.dataStr().isEmpty() ? r.d("TargetId") : r.dataStr();
            found("news", "NewsId2", id, "内容不存在");
            boolean on = toggle("likes", "news", id, u);
            return status(on ? "0" : "00", String.valueOf(count("likes", "news", id)));
        };
        sv.route("api/News/ActionNewsLike", newsLike::handle);
        sv.route("api/video/upVideo", newsLike::handle);
        Route collect = r -> {
            JsonObject u = me(r);
            String id = r.dataStr().isEmpty() ? r.d("queryData") : r.dataStr();
            boolean thread = r.key.startsWith("api/chequan");
            found(thread ? "threads" : "news", thread ? "ThreadId" : "NewsId2", id, "内容不存在");
            String kind = thread ? "thread" : "news";
            if (r.key.endsWith("usercollectadd") && mark("collects", kind, id, uid(u)) != null) return status("0", "已收藏");
            if (!toggle("collects", kind, id, u)) return status("00", "取消收藏成功");
            if (!earnedToday(u, "收藏")) { coins(u, 10, "收藏"); return status("10", "收藏成功"); }
            return status("0", "收藏成功");
        };
        sv.route("api/Video/DoCang", collect::handle);
        sv.route("api/CheQuan/DoCang", collect::handle);
        sv.route("api/video/userCollectAdd", collect::handle);
        sv.route("api/video/userCollectDel", r -> {
            JsonObject u = me(r);
            Set<String> del = ids(r.d("queryData"));
            db.table("collects").removeIf(c -> s(c, "UserId").equals(uid(u)) && s(c, "Kind").equals("news")
                    && (del.contains(s(c, "CollectId")) || del.contains(s(c, "TargetId"))));
            return ok();
        });
        sv.route("api/video/userCollectList", r -> {
            JsonObject u = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("collects", c -> s(c, "UserId").equals(uid(u)) && s(c, "Kind").equals("news"))) {
                JsonObject n = db.find("news", "NewsId2", s(c, "TargetId"));
                if (n == null) continue;
                JsonObject x = news(n, u);
                x.addProperty("CollectId", s(c, "CollectId"));
                rows.add(x);
            }
            return ok(pageOf(rows, r));
        });
        sv.route("api/video/videoReport", r -> {
            JsonObject u = me(r);
            db.add("reports", o("UserId", uid(u), "TargetId", need(r.d("queryData"), "举报内容不存在"), "CreateDate", now()), true);
            return status("0", "举报成功，我们会尽快处理");
        });
        sv.route("api/video/videoPlayHistory", r -> {
            JsonObject u = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : db.where("history", "UserId", uid(u))) {
                JsonObject n = db.find("news", "NewsId2", s(h, "VideoId"));
                if (n != null) rows.add(o("HistoryId", s(h, "HistoryId"), "VideoId", s(n, "NewsId2"), "VideoTitle", s(n, "NewsTitle"),
                        "MainImg", s(n, "MainImg"), "VideoTime", s(n, "VideoTime"), "CreateDate", s(h, "CreateDate"), "Day", day(s(h, "CreateDate"))));
            }
            return ok(pageOf(groups(rows, "Day", "DataStr", "PlayHistoryList"), r));
        });
        sv.route("api/video/videoPlayHistoryDel", r -> {
            JsonObject u = me(r);
            Set<String> del = ids(r.d("queryData"));
            db.table("history").removeIf(h -> s(h, "UserId").equals(uid(u)) && (del.isEmpty() || del.contains(s(h, "HistoryId"))));
            return ok();
        });
        Route userVideos = r -> {
            JsonObject v = viewer(r);
            String who = r.key.endsWith("myvidellist") ? uid(me(r)) : r.d("queryData");
            return ok(pageOf(groups(map(newsList(n -> s(n, "UserId").equals(who)), n -> news(n, v)), "DateStr", "DateStr", "videoInfoModelList"), r));
        };
        sv.route("api/video/myVidelList", userVideos::handle);
        sv.route("api/user/getOtherYCVideoById", userVideos::handle);
        sv.route("api/user/getOtherYCVideoById2", r -> {
            JsonObject v = viewer(r);
            String who = ids(r.d("queryData")).stream().findFirst().orElse("");
            return ok(pageOf(map(newsList(n -> s(n, "UserId").equals(who)), n -> news(n, v)), r));
        });
        sv.route("api/member/upVideoImg2", r -> {
            JsonObject u = me(r);
            String id = db.newId();
            db.add("news", o("NewsId2", id, "NewsTitle", need(r.d("VideoTitle"), "请输入标题"), "CategoryId", "83", "NewsType", "1",
                    "MainImg", "{base}img/upload-" + id + ".png", "MainImg2", "", "MainImg3", "", "VideoUrl", need(r.d("VideoUrl"), "视频上传失败"),
                    "Vid", r.d("Vid"), "VideoTime", "", "NewsSource", s(u, "NickName"), "PublishTime", now(), "UserId", uid(u),
                    "Description", r.d("Remark"), "HtmlStr", "", "Ishot", "0", "Istop", "0", "ReadTimes", "0", "AdLink", ""), true);
            return status("0", "发布成功");
        });

        // -- news comments --
        sv.route("api/Comment/NewsCommentList", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(sorted(db.where("comments", c -> s(c, "PageId").equals(r.d("queryData")) && s(c, "ParentCommentId").isEmpty()), "CreateTime"), c -> comment(c, v)), r));
        });
        sv.route("api/Comment/NewsCommentList3", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(db.where("comments", "ParentCommentId", r.d("queryData")), c -> comment(c, v)), r));
        });
        Route saveComment = r -> {
            JsonObject u = me(r);
            String parent = r.field("ParentCommentId");
            String page = r.field("PageId");
            if (!parent.isEmpty()) page = s(found("comments", "CommentId", parent, "评论不存在"), "PageId");
            found("news", "NewsId2", page, "内容不存在");
            List<String> files = saveAll(r);
            String text = r.field("CommentText").trim();
            if (text.isEmpty() && files.isEmpty()) throw new ApiServer.Fail("2", "请输入评论内容");
            db.add("comments", o("CommentId", db.newId(), "PageId", page, "ParentCommentId", parent, "UserId", uid(u),
                    "CommentText", text, "Img", files.isEmpty() ? "" : files.get(0), "CreateTime", now()), false);
            return status("0", "评论成功");
        };
        sv.route("api/Comment/SaveNewsComment", saveComment::handle);
        sv.route("api/Comment/SaveNewsComment2", saveComment::handle);
        Route commentLike = r -> {
            JsonObject u = me(r);
            String id = r.dataStr().isEmpty() ? r.d("TargetId") : r.dataStr();
            found("comments", "CommentId", id, "评论不存在");
            boolean on = toggle("likes", "comment", id, u);
            return status(on ? "0" : "00", String.valueOf(count("likes", "comment", id)));
        };
        sv.route("api/Comment/upVedioComment2", commentLike::handle);
        sv.route("api/video/upVedioComment", commentLike::handle);
        sv.route("api/comment/getComment2List", r -> ok(pageOf(map(db.where("comments", "ParentCommentId", r.d("queryData")), c -> comment(c, viewer(r))), r)));
        sv.route("api/comment/sendComment2", r -> {
            JsonObject u = me(r);
            JsonObject parent = found("comments", "CommentId", r.d("CommentId"), "评论不存在");
            db.add("comments", o("CommentId", db.newId(), "PageId", s(parent, "PageId"), "ParentCommentId", s(parent, "CommentId"),
                    "UserId", uid(u), "CommentText", need(r.d("Content"), "请输入评论内容"), "Img", "", "CreateTime", now()), false);
            return status("0", "评论成功");
        });

        // -- login, account --
        Route sms = r -> {
            String mobile = r.dataStr().isEmpty() ? r.d("Mobile") : r.dataStr();
            if (!mobile.matches("1\\d{10}")) throw new ApiServer.Fail("2", "请输入正确的手机号");
            db.sendSms(mobile, r.path);
            return status("0", "验证码已发送");
        };
        sv.route("api/login/sendSmsMsg", sms::handle);
        sv.route("api/login/sendSmsMsg2", sms::handle);
        sv.route("api/Task/sendSmsMsg", sms::handle);
        sv.route("api/login/doLogin", r -> {
            JsonObject d = r.dataObj();
            String type = s(d, "LoginType");
            JsonObject u;
            if (type.equals("6")) {
                JsonObject c = d.has("CheckCodeLogin") ? d.getAsJsonObject("CheckCodeLogin") : new JsonObject();
                String mobile = s(c, "Mobile");
                if (!db.checkSms(mobile, s(c, "CheckCode"))) throw new ApiServer.Fail("2", "验证码错误");
                u = db.find("users", "Mobile", mobile);
                if (u == null) u = newUser(mobile, "", "", "", "");
            } else if (type.equals("1") || type.equals("2") || type.equals("3")) {
                String key = type.equals("1") ? "WeixinLoginData" : type.equals("2") ? "QQLoginData" : "SinaLoginData";
                String field = type.equals("1") ? "WeixinOpenId" : type.equals("2") ? "QQOpenId" : "SinaOpenId";
                JsonObject c = d.has(key) ? d.getAsJsonObject(key) : new JsonObject();
                String openid = need(s(c, "openid"), "授权失败");
                u = db.find("users", field, openid);
                if (u == null) u = newUser("", field, openid, s(c, "nickname"), s(c, "headimg"));
            } else {
                String name = need(s(d, "username"), "请输入账号");
                u = db.find("users", "Account", name);
                if (u == null) u = db.find("users", "Mobile", name);
                if (u == null || s(u, "Password").isEmpty() || !s(u, "Password").equals(s(d, "password")))
                    throw new ApiServer.Fail("2", "账号或密码错误");
            }
            if (!s(d, "yaoqingcode").isEmpty() && s(u, "InviterCode").isEmpty()) invite(u, s(d, "yaoqingcode"));
            u.addProperty("AccToken", db.login(u));
            u.addProperty("LastVisit", now());
            JsonObject out = copy(u);
            out.remove("Password");
            return ApiServer.env("0", "登录成功", out);
        });
        sv.route("api/login/UnRegi", r -> {
            JsonObject u = me(r);
            db.logout(u);
            db.table("users").remove(u);
            db.table("follows").removeIf(f -> s(f, "UserId").equals(uid(u)) || s(f, "FollowUserId").equals(uid(u)));
            return status("0", "账号已注销");
        });
        sv.route("api/user/getUserCenterInfo", r -> {
            JsonObject u = me(r);
            JsonObject x = person(u, u);
            for (String k : new String[]{"Birthday", "Gender", "Region", "JinBi", "YaoQingCode", "Mobile"}) x.addProperty(k, s(u, k));
            return ok(x);
        });
        sv.route("api/user/getUserCenterInfo2", r -> {
            String id = r.dataStr();
            return ok(person(found("users", "UserId", id, "用户不存在"), viewer(r)));
        });
        Route received = r -> {
            JsonObject u = me(r);
            List<JsonObject> rows = new ArrayList<>();
            boolean likes = !r.key.endsWith("getcommentmelist"), comments = !r.key.endsWith("getlikelist");
            for (JsonObject n : db.where("news", "UserId", uid(u))) {
                String id = s(n, "NewsId2");
                if (likes) for (JsonObject l : db.where("likes", x -> s(x, "Kind").equals("news") && s(x, "TargetId").equals(id) && !s(x, "UserId").equals(uid(u))))
                    rows.add(notice(user(s(l, "UserId")), "1", "", s(l, "CreateDate"), n));
                if (comments) for (JsonObject c : db.where("comments", x -> s(x, "PageId").equals(id) && !s(x, "UserId").equals(uid(u))))
                    rows.add(notice(user(s(c, "UserId")), "2", s(c, "CommentText"), s(c, "CreateTime"), n));
            }
            if (r.key.endsWith("noticelist")) for (JsonObject n : db.where("notices", x -> s(x, "UserId").isEmpty() || s(x, "UserId").equals(uid(u)))) {
                JsonObject x = copy(n);
                x.addProperty("Account", "");
                x.addProperty("NickName", "系统消息");
                x.addProperty("HeadIcon", "{base}img/notice.png");
                rows.add(x);
            }
            return ok(pageOf(sorted(rows, "CreateDate"), r));
        };
        sv.route("api/user/getLikeList", received::handle);
        sv.route("api/user/getCommentMeList", received::handle);
        sv.route("api/notice/noticeList", received::handle);
        sv.route("api/message/getMessageList", r -> {
            JsonObject u = me(r);
            String q = r.d("queryData");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : sorted(db.where("messages", "ToUserId", uid(u)), "CreateDate")) {
                JsonObject f = user(s(m, "FromUserId"));
                if (has(s(m, "Content"), q) || has(s(f, "NickName"), q))
                    rows.add(o("FromUserId", s(m, "FromUserId"), "FromUserHeadIcon", s(f, "HeadIcon"), "NickName", s(f, "NickName"),
                            "Account", s(f, "Account"), "Content", s(m, "Content"), "CreateDate", s(m, "CreateDate")));
            }
            return ok(pageOf(rows, r));
        });

        // -- follows --
        sv.route("api/follow/followUserById", r -> {
            JsonObject u = me(r);
            String id = need(r.d("FollowUserId"), "用户不存在");
            found("users", "UserId", id, "用户不存在");
            if (id.equals(uid(u))) throw new ApiServer.Fail("2", "不能关注自己");
            if (follows(uid(u), id)) {
                db.table("follows").removeIf(f -> s(f, "UserId").equals(uid(u)) && s(f, "FollowUserId").equals(id));
                return status("00", "已取消关注");
            }
            db.add("follows", o("UserId", uid(u), "FollowUserId", id, "CreateDate", now()), true);
            return status("0", "关注成功");
        });
        Route followList = r -> {
            JsonObject u = me(r);
            boolean fansList = r.key.endsWith("getfollowlist");
            String p = fansList ? "FansUser" : "GZUser";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("follows", fansList ? "FollowUserId" : "UserId", uid(u))) {
                JsonObject x = user(s(f, fansList ? "UserId" : "FollowUserId"));
                if (!has(s(x, "NickName"), r.d("queryData"))) continue;
                rows.add(o(p + "Id", uid(x), p + "Account", s(x, "Account"), p + "NickName", s(x, "NickName"), "HeadIcon", s(x, "HeadIcon"),
                        "IsFollowed", isFollowed(u, uid(x)), "Description", s(x, "Description")));
            }
            return ok(pageOf(rows, r));
        };
        sv.route("api/follow/getFollowList", followList::handle);
        sv.route("api/follow/getGzList", followList::handle);

        // -- lives --
        sv.route("api/Live/ShowVideoList", r -> ok(pageOf(map(db.table("lives"), l -> {
            JsonObject x = copy(l);
            x.addProperty("ZanCount", String.valueOf(count("likes", "live", s(l, "Id"))));
            return x;
        }), r)));
        sv.route("api/Live/CommentList", r -> ok(pageOf(map(sorted(db.where("livecomments", "LiveId", r.d("queryData")), "AddTime"), c -> {
            JsonObject a = user(s(c, "UserId"));
            return o("NickName", s(a, "NickName"), "HeadImg", s(a, "HeadIcon"), "CContent", s(c, "CContent"), "AddTime", s(c, "AddTime"));
        }), r)));
        sv.route("api/Live/LikeVideo", r -> {
            JsonObject u = me(r);
            String id = r.dataStr();
            found("lives", "Id", id, "直播不存在");
            boolean on = toggle("likes", "live", id, u);
            return status(on ? "0" : "00", String.valueOf(count("likes", "live", id)));
        });
        sv.route("api/Live/SendComment", r -> {
            JsonObject u = me(r);
            found("lives", "Id", r.d("label"), "直播不存在");
            db.add("livecomments", o("LiveId", r.d("label"), "UserId", uid(u), "CContent", need(r.d("queryData"), "请输入评论内容"), "AddTime", now()), false);
            return status("0", "发送成功");
        });

        // -- traffic restriction --
        sv.route("api/tool/ForbidList", r -> {
            JsonObject u = me(r);
            String[] week = {"周一", "周二", "周三", "周四", "周五"};
            LocalDate day = LocalDate.now();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.table("cities")) {
                JsonArray rules = c.getAsJsonArray("Weeks"), weeks = new JsonArray(), plates = new JsonArray();
                for (int i = 0; i < rules.size() && i < 5; i++) weeks.add(o("Week", week[i], "Status", rules.get(i).getAsString()));
                for (JsonObject p : db.where("plates", x -> s(x, "UserId").equals(uid(u)) && s(x, "City").equals(s(c, "City")))) {
                    String n = s(p, "Number"), last = n.replaceAll("\\D", "");
                    String digit = last.isEmpty() ? "0" : last.substring(last.length() - 1);
                    String next = "", todayStatus = "不限行";
                    for (int k = 0; k < 14 && next.isEmpty(); k++) {
                        LocalDate d = day.plusDays(k);
                        int w = d.getDayOfWeek().getValue();
                        if (w <= 5 && w - 1 < rules.size() && ids(rules.get(w - 1).getAsString()).contains(digit)) {
                            next = d.toString();
                            if (k == 0) todayStatus = "限行";
                        }
                    }
                    plates.add(o("Number", n, "City", s(c, "City"), "CityMore", s(p, "CityMore"), "LastForbidDate", next, "TodayStatus", todayStatus));
                }
                rows.add(o("City", s(c, "City"), "Description", s(c, "Description"), "WeekNumberList", weeks, "PlateNumberList", plates));
            }
            return ok(pageOf(rows, r));
        });
        sv.route("api/tool/CityNumber", r -> {
            JsonObject u = me(r);
            String more = need(r.d("CityMore"), "请选择城市"), number = need(r.d("Number"), "请输入车牌号").toUpperCase();
            JsonObject c = null;
            for (JsonObject x : db.table("cities")) if (more.startsWith(s(x, "City")) || s(x, "CityMore").equals(more)) c = x;
            if (c == null) throw new ApiServer.Fail("2", "该城市暂无限行信息");
            if (!db.where("plates", p -> s(p, "UserId").equals(uid(u)) && s(p, "Number").equals(number)).isEmpty()) throw new ApiServer.Fail("2", "该车牌已添加");
            db.add("plates", o("UserId", uid(u), "City", s(c, "City"), "CityMore", more, "Number", number, "CreateDate", now()), false);
            return status("0", "添加成功");
        });
        sv.route("api/tool/CityNumberDel", r -> {
            JsonObject u = me(r);
            String number = r.d("Number").toUpperCase();
            if (!db.table("plates").removeIf(p -> s(p, "UserId").equals(uid(u)) && s(p, "Number").equalsIgnoreCase(number)))
                throw new ApiServer.Fail("2", "车牌不存在");
            return status("0", "删除成功");
        });

        // -- car library --
        sv.route("api/News/PostCarBrand", r -> {
            Map<String, JsonArray> letters = new java.util.TreeMap<>();
            for (JsonObject b : db.table("brands")) letters.computeIfAbsent(s(b, "BrandFirstLetter"), k -> new JsonArray()).add(b);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : letters.entrySet()) list.add(o("BrandFirstLetter", e.getKey(), "HotBrand", e.getValue()));
            return ok(o("BrandList", list, "HotBrand", ApiServer.array(db.where("brands", "Hot", "1")),
                    "HotCar", ApiServer.array(map(db.where("series", "Hot", "1"), CarsjApi::seriesRow))));
        });
        sv.route("api/News/PostCarBrandOne", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : db.where("brands", x -> r.dataStr().isEmpty() || s(x, "BrandId").equals(r.dataStr())))
                out.add(o("BrandId", s(b, "BrandId"), "BrandName", s(b, "BrandName"), "Seriess",
                        ApiServer.array(map(db.where("series", "BrandId", s(b, "BrandId")), CarsjApi::seriesRow))));
            return ok(out);
        });
        sv.route("api/News/PostCarBrandOneDetailHit", r -> {
            JsonObject se = found("series", "SeriesId", r.dataStr(), "车系不存在");
            inc(se, "Hits", 1);
            return ok(ApiServer.array(groups(db.where("models", "SeriesId", s(se, "SeriesId")), "发动机排量", "displacement", "ModelList")));
        });
        sv.route("api/News/PostCarBrandOneDetailList", r -> {
            JsonObject se = found("series", "SeriesId", r.dataStr(), "车系不存在");
            JsonArray out = new JsonArray();
            for (JsonObject y : groups(sorted(db.where("models", "SeriesId", s(se, "SeriesId")), "ModelYear"), "ModelYear", "year", "models")) {
                List<JsonObject> ms = new ArrayList<>();
                for (JsonElement e : y.getAsJsonArray("models")) ms.add(e.getAsJsonObject());
                JsonArray team = new JsonArray();
                for (JsonObject g : groups(ms, "发动机排量", "enginName", "all")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : g.getAsJsonArray("all")) {
                        JsonObject m = e.getAsJsonObject();
                        list.add(o("kuanId", s(m, "ModelId"), "kuanName", s(m, "车型名称"), "price", s(m, "厂商指导价")));
                    }
                    team.add(o("enginName", s(g, "enginName"), "list", list));
                }
                out.add(o("year", s(y, "year"), "teamByEgine", team));
            }
            return ok(out);
        });
        sv.route("api/News/PostCarBrandOneDetail", r -> {
            JsonObject se = found("series", "SeriesId", r.d("label"), "车系不存在");
            String name = s(se, "SeriesName");
            return ok(pageOf(map(newsList(n -> ids(s(n, "Cars")).contains(name) || s(n, "NewsTitle").contains(name)), n -> news(n, null)), r));
        });
        sv.route("api/News/PostCarFilter", r -> ok(pageOf(map(db.where("series", x -> seriesMatch(x, r.d("label"))), CarsjApi::seriesRow), r)));
        sv.route("api/News/PostCarFilter2", r -> ok(new JsonPrimitive(String.valueOf(db.where("series", x -> seriesMatch(x, r.d("label"))).size()))));
        sv.route("api/News/PostCarImgList", r -> {
            String label = r.d("label");
            List<JsonObject> g = label.equals("1") ? sorted(db.where("galleries", "IsNew", "1"), "CreateTime")
                    : label.equals("3") ? db.where("galleries", x -> true) : sorted(db.table("galleries"), "CreateTime");
            if (label.equals("3")) g.sort(Comparator.comparingInt((JsonObject x) -> Integer.parseInt(s(x, "Hits"))).reversed());
            return ok(pageOf(g, r));
        });
        sv.route("api/News/PostCarImgSearch", r -> ok(ApiServer.array(map(db.where("brands", b -> has(s(b, "BrandName") + s(b, "BrandFirstLetter"), r.d("queryData"))),
                b -> ApiServer.pick(b, "BrandId", "BrandName", "BrandImg")))));
        sv.route("api/News/PostCarImgDetail", r -> {
            String q = r.d("queryData");
            Set<String> gal = new HashSet<>();
            for (JsonObject g : db.table("galleries"))
                if (r.d("label").equals("1") ? s(g, "SeriesId").equals(q) : (s(g, "AutoGalleryId").equals(q) || s(g, "BrandId").equals(q)))
                    gal.add(s(g, "AutoGalleryId"));
            JsonArray out = new JsonArray();
            for (JsonObject t : groups(db.where("carimgs", i -> gal.contains(s(i, "AutoGalleryId"))), "AutoGalleryType", "AutoGalleryType", "ImgList")) out.add(t);
            return ok(out);
        });
        sv.route("api/News/AddUserPhone", r -> {
            JsonObject d = r.dataObj();
            if (!s(d, "pmobile").matches("1\\d{10}")) throw new ApiServer.Fail("2", "请输入正确的手机号");
            need(s(d, "pname"), "请输入姓名");
            // The trim rows of a series page send the trim's id, other callers the series id.
            if (db.find("models", "ModelId", s(d, "seriaid")) == null) found("series", "SeriesId", s(d, "seriaid"), "车系不存在");
            JsonObject lead = copy(d);
            lead.addProperty("UserId", r.userid());
            lead.addProperty("CreateDate", now());
            db.add("leads", lead, true);
            return status("0", "提交成功，经销商将尽快联系您");
        });

        // -- car circle --
        sv.route("api/CheQuan/ShowList", r -> {
            JsonObject v = viewer(r);
            if (r.d("label").equals("1")) {
                String me = uid(me(r));
                return ok(pageOf(map(newsList(n -> s(n, "UserId").equals(me)), n -> {
                    JsonObject x = news(n, v);
                    x.addProperty("CollectId", "");
                    return x;
                }), r));
            }
            Set<String> tags = ids(r.d("queryData"));
            return ok(pageOf(map(threadList(t -> tags.isEmpty() || ids(s(t, "Tag")).stream().anyMatch(tags::contains)), t -> thread(t, v)), r));
        });
        sv.route("api/CheQuan/ShowListSearch", r -> {
            JsonObject v = viewer(r);
            String q = r.d("queryData");
            return ok(pageOf(map(threadList(t -> has(s(t, "Title") + " " + s(t, "Remark") + " " + s(t, "Tag"), q)), t -> thread(t, v)), r));
        });
        sv.route("api/CheQuan/ShowTagListByUserId", r -> {
            JsonObject v = viewer(r);
            List<JsonObject> rows = new ArrayList<>();
            if (v != null) for (JsonObject f : db.where("tagfollows", "UserId", uid(v))) {
                JsonObject t = db.find("tags", "Id", s(f, "TagId"));
                if (t != null) rows.add(tag(t, v));
            }
            return ok(pageOf(rows, r));
        });
        sv.route("api/CheQuan/ShowTagList", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(db.where("tags", t -> has(s(t, "TagName"), r.d("queryData"))), t -> tag(t, v)), r));
        });
        sv.route("api/CheQuan/SearchUser", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(db.where("users", u -> has(s(u, "NickName"), r.d("queryData"))), u -> person(u, v)), r));
        });
        sv.route("api/CheQuan/SearchAllType", r -> {
            JsonObject v = viewer(r);
            String q = r.d("queryData");
            List<JsonObject> users = map(db.where("users", u -> has(s(u, "NickName"), q)), u -> person(u, v));
            List<JsonObject> tags = map(db.where("tags", t -> has(s(t, "TagName"), q)), t -> tag(t, v));
            JsonObject res = pageOf(map(threadList(t -> has(s(t, "Title") + " " + s(t, "Remark") + " " + s(t, "Tag"), q)), t -> thread(t, v)), r);
            res.add("user", ApiServer.array(users.subList(0, Math.min(3, users.size()))));
            res.add("tag", ApiServer.array(tags.subList(0, Math.min(3, tags.size()))));
            return ok(res);
        });
        sv.route("api/CheQuan/UserTagAction", r -> {
            JsonObject u = me(r);
            String id = r.d("label");
            if (db.find("tags", "Id", id) == null) {
                found("users", "UserId", id, "话题不存在");
                if (id.equals(uid(u))) throw new ApiServer.Fail("2", "不能关注自己");
                if (follows(uid(u), id)) {
                    db.table("follows").removeIf(f -> s(f, "UserId").equals(uid(u)) && s(f, "FollowUserId").equals(id));
                    return status("0", "00");
                }
                db.add("follows", o("UserId", uid(u), "FollowUserId", id, "CreateDate", now()), true);
                return status("0", "0");
            }
            if (db.table("tagfollows").removeIf(f -> s(f, "UserId").equals(uid(u)) && s(f, "TagId").equals(id))) return status("0", "00");
            db.add("tagfollows", o("UserId", uid(u), "TagId", id), true);
            return status("0", "0");
        });
        Route saveThread = r -> {
            JsonObject u = me(r);
            boolean edit = r.key.contains("edit");
            boolean video = r.key.contains("video");
            JsonObject in = r.json != null ? r.dataObj() : null;
            java.util.function.Function<String, String> f = k -> in != null ? s(in, k) : r.field(k);
            JsonObject t;
            if (edit) {
                t = found("threads", "ThreadId", f.apply("ThreadId"), "帖子不存在");
                if (!s(t, "UserId").equals(uid(u))) throw new ApiServer.Fail("2", "只能编辑自己的帖子");
            } else {
                t = o("ThreadId", db.newId(), "UserId", uid(u), "CreateTime", now(), "ReadTimes", "0", "Vid", "", "VideoUrl", "");
            }
            t.addProperty("Title", need(f.apply("Title"), "请输入标题"));
            t.addProperty("Tag", f.apply("Tag"));
            t.addProperty("Remark", f.apply("Remark"));
            t.addProperty("ThreadType", video ? "2" : "1");
            t.addProperty("Status", "1");
            t.addProperty("StatusWord", "审核通过");
            if (video) {
                t.addProperty("VideoUrl", need(f.apply("VideoUrl"), "视频上传失败"));
                t.addProperty("Vid", f.apply("Vid"));
                t.addProperty("ThumbImgUrl", "{base}img/thread-" + s(t, "ThreadId") + ".png");
                t.addProperty("ThumbImgUrl_Width", "720");
                t.addProperty("ThumbImgUrl_Height", "960");
                t.add("Imgs", new JsonArray());
            } else {
                List<ApiServer.Upload> ups = new ArrayList<>(r.files.values());
                String[] desc = r.field("ImgDesc").split("\\|", -1), kept = r.field("ImgList").split("\\|", -1), type = r.field("ImgType").split("\\|", -1);
                JsonArray imgs = new JsonArray();
                List<int[]> sizes = new ArrayList<>();
                int next = 0, n = edit ? type.length : ups.size();
                for (int i = 0; i < n; i++) {
                    String url;
                    if (!edit || "1".equals(type[i])) {
                        if (next >= ups.size()) continue;
                        ApiServer.Upload up = ups.get(next++);
                        url = db.saveFile(up);
                        sizes.add(size(up.bytes));
                    } else {
                        url = i < kept.length ? kept[i].replaceFirst("^https?://[^/]+/(files|img)/", "{base}$1/") : "";
                        sizes.add(new int[]{720, 540});
                    }
                    if (url.isEmpty()) continue;
                    imgs.add(o("Url", url, "Desc", i < desc.length ? desc[i] : ""));
                }
                if (imgs.size() == 0) throw new ApiServer.Fail("2", "请选择图片");
                int cover = 0;
                try { cover = Math.min(imgs.size() - 1, Math.max(0, Integer.parseInt(r.field("index").trim()))); } catch (NumberFormatException ignored) { }
                t.add("Imgs", imgs);
                t.addProperty("ThumbImgUrl", s(imgs.get(cover).getAsJsonObject(), "Url"));
                t.addProperty("ThumbImgUrl_Width", String.valueOf(sizes.get(Math.min(cover, sizes.size() - 1))[0]));
                t.addProperty("ThumbImgUrl_Height", String.valueOf(sizes.get(Math.min(cover, sizes.size() - 1))[1]));
            }
            if (!edit) db.add("threads", t, true);
            return status("0", edit ? "修改成功" : "发布成功");
        };
        sv.route("api/CheQuan/SaveImg", saveThread::handle);
        sv.route("api/CheQuan/SaveVideo", saveThread::handle);
        sv.route("api/CheQuan/EditImgUpdate", saveThread::handle);
        sv.route("api/CheQuan/EditVideoUpdate", saveThread::handle);
        sv.route("api/CheQuan/ActionThreadLike", r -> {
            // Several screens like without a login, by device id (mobileid) only.
            JsonObject u = r.token().isEmpty() ? o("UserId", "device:" + need(r.field("mobileid"), "请先登录")) : me(r);
            String id = r.d("queryData");
            found("threads", "ThreadId", id, "帖子不存在");
            boolean on = toggle("likes", "thread", id, u);
            return status(on ? "0" : "00", String.valueOf(count("likes", "thread", id)));
        });
        sv.route("api/CheQuan/UserPageInfo", r -> {
            JsonObject u = found("users", "UserId", r.dataStr(), "用户不存在");
            JsonObject x = person(u, viewer(r));
            x.addProperty("AllRecordsChe", String.valueOf(threadList(t -> s(t, "UserId").equals(uid(u))).size()));
            x.addProperty("AllRecordsMedia", String.valueOf(db.where("news", "UserId", uid(u)).size()));
            return ok(x);
        });
        sv.route("api/CheQuan/UserPageList", r -> {
            JsonObject v = viewer(r);
            Set<String> who = ids(r.d("queryData"));
            return ok(pageOf(map(threadList(t -> who.contains(s(t, "UserId"))), t -> thread(t, v)), r));
        });
        Route threadDetail = r -> {
            JsonObject t = found("threads", "ThreadId", r.dataStr(), "帖子不存在");
            inc(t, "ReadTimes", 1);
            return ok(thread(t, viewer(r)));
        };
        sv.route("api/CheQuan/ThreadDetailVideo", threadDetail::handle);
        sv.route("api/CheQuan/ThreadDetailAiticle", threadDetail::handle);
        sv.route("api/CheQuan/ThreadCommentList", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(sorted(db.where("threadcomments", c -> s(c, "ThreadId").equals(r.d("queryData")) && s(c, "ParentPostId").isEmpty()), "CreateTime"), c -> post(c, v)), r));
        });
        sv.route("api/CheQuan/ThreadCommentList2", r -> {
            JsonObject v = viewer(r);
            return ok(pageOf(map(db.where("threadcomments", "ParentPostId", r.d("queryData")), c -> post(c, v)), r));
        });
        sv.route("api/CheQuan/ActionThreadCommentLike", r -> {
            JsonObject u = me(r);
            String id = r.d("queryData");
            found("threadcomments", "PostId", id, "评论不存在");
            boolean on = toggle("likes", "post", id, u);
            return status(on ? "0" : "00", String.valueOf(count("likes", "post", id)));
        });
        Route savePost = r -> {
            JsonObject u = me(r);
            String parent = r.key.endsWith("2") ? r.field("PostId") : "";
            String thread = r.field("ThreadId");
            if (!parent.isEmpty()) thread = s(found("threadcomments", "PostId", parent, "评论不存在"), "ThreadId");
            found("threads", "ThreadId", thread, "帖子不存在");
            List<String> files = saveAll(r);
            String text = r.field("PostMessage").trim();
            if (text.isEmpty() && files.isEmpty()) throw new ApiServer.Fail("2", "请输入评论内容");
            db.add("threadcomments", o("PostId", db.newId(), "ThreadId", thread, "ParentPostId", parent, "UserId", uid(u),
                    "PostMessage", text, "PostImg", files.isEmpty() ? "" : files.get(0), "CreateTime", now()), false);
            return status("0", "评论成功");
        };
        sv.route("api/CheQuan/SaveThreadComment", savePost::handle);
        sv.route("api/CheQuan/SaveThreadComment2", savePost::handle);
        sv.route("api/CheQuan/ShowList_MyThread", r -> {
            JsonObject u = me(r);
            return ok(pageOf(map(sorted(db.where("threads", "UserId", uid(u)), "CreateTime"), t -> {
                JsonObject x = thread(t, u);
                x.addProperty("FocusId", s(t, "ThreadId"));
                return x;
            }), r));
        });
        sv.route("api/CheQuan/ThreadFocusList", r -> {
            JsonObject u = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("collects", c -> s(c, "UserId").equals(uid(u)) && s(c, "Kind").equals("thread"))) {
                JsonObject t = db.find("threads", "ThreadId", s(c, "TargetId"));
                if (t == null) continue;
                JsonObject x = thread(t, u);
                x.addProperty("FocusId", s(c, "CollectId"));
                rows.add(x);
            }
            return ok(pageOf(rows, r));
        });
        sv.route("api/CheQuan/DelMyThread", r -> {
            JsonObject u = me(r);
            Set<String> del = ids(r.d("queryData"));
            if (del.isEmpty()) throw new ApiServer.Fail("2", "请选择要删除的内容");
            db.table("threads").removeIf(t -> s(t, "UserId").equals(uid(u)) && del.contains(s(t, "ThreadId")));
            db.table("news").removeIf(n -> s(n, "UserId").equals(uid(u)) && del.contains(s(n, "NewsId2")));
            return status("0", "删除成功");
        });
        sv.route("api/CheQuan/ThreadFocusDel", r -> {
            JsonObject u = me(r);
            Set<String> del = ids(r.d("queryData"));
            db.table("collects").removeIf(c -> s(c, "UserId").equals(uid(u)) && s(c, "Kind").equals("thread")
                    && (del.contains(s(c, "CollectId")) || del.contains(s(c, "TargetId"))));
            return status("0", "删除成功");
        });

        // -- tasks, coins, invitations --
        sv.route("api/Task/QianDaoStatus", r -> ok(o("IsDone", signedToday(me(r)) ? "1" : "0")));
        sv.route("api/Task/QianDaoIndexDo", r -> status("0", signIn(me(r))));
        sv.route("api/Task/QianDaoAction", r -> {
            JsonObject u = me(r);
            signIn(u);
            return status("0", s(u, "JinBi"));
        });
        sv.route("api/Task/TaskPageInit", r -> {
            JsonObject u = r.token().isEmpty() ? null : me(r); // a guest (no token) gets the page's empty state
            int days = streak(u);
            String[] week = new String[7];
            int cycle = days == 0 ? 0 : (days - 1) % 7 + 1;
            for (int i = 0; i < 7; i++) week[i] = i < cycle ? "1" : "0";
            String id = uid(u);
            long reads = db.where("coins", c -> s(c, "UserId").equals(id) && s(c, "JDesc").equals("阅读") && s(c, "AddTime").startsWith(today())).size();
            boolean postedToday = !db.where("threads", t -> s(t, "UserId").equals(id) && s(t, "CreateTime").startsWith(today())).isEmpty();
            String[] one = {bit(!s(u, "Mobile").isEmpty()), bit(!db.where("usercars", "UserId", id).isEmpty()),
                    bit(!db.where("threads", t -> s(t, "UserId").equals(id) && "2".equals(s(t, "ThreadType"))).isEmpty()),
                    bit(!db.where("threads", t -> s(t, "UserId").equals(id) && "1".equals(s(t, "ThreadType"))).isEmpty()),
                    bit(!s(u, "Description").isEmpty() && !s(u, "Gender").isEmpty() && !s(u, "Region").isEmpty()), bit(!s(u, "InviterCode").isEmpty())};
            String[] two = {bit(postedToday), bit(reads >= 1), bit(reads >= 3), bit(reads >= 5)};
            return ok(o("QianDao", o("Days", cycle, "IsDone", signedToday(u) ? "1" : "0", "QianDaoList", String.join(",", week)),
                    "TaskOne", String.join(",", one), "TaskTwo", String.join(",", two)));
        });
        sv.route("api/Task/LastUserJinBi", r -> ok(new JsonPrimitive(s(me(r), "JinBi"))));
        sv.route("api/Task/JinList", r -> ok(pageOf(sorted(db.where("coins", "UserId", uid(me(r))), "AddTime"), r)));
        sv.route("api/Task/ReadArticle", r -> {
            JsonObject u = me(r);
            int n = db.where("coins", c -> s(c, "UserId").equals(uid(u)) && s(c, "JDesc").equals("阅读") && s(c, "AddTime").startsWith(today())).size();
            if (n >= 5) return status("2", "今日阅读奖励已领完");
            coins(u, 80, "阅读");
            return status("0", "80");
        });
        sv.route("api/Task/BandMobile", r -> {
            JsonObject u = me(r);
            String mobile = r.field("mobileid");
            if (!mobile.matches("1\\d{10}")) throw new ApiServer.Fail("2", "请输入正确的手机号");
            JsonObject other = db.find("users", "Mobile", mobile);
            if (other != null && other != u) throw new ApiServer.Fail("2", "该手机号已绑定其他账号");
            if (!db.checkSms(mobile, r.dataStr())) throw new ApiServer.Fail("2", "验证码错误");
            boolean first = s(u, "Mobile").isEmpty();
            u.addProperty("Mobile", mobile);
            u.addProperty("PhoneNumber", mobile);
            if (s(u, "Account").isEmpty()) u.addProperty("Account", mobile);
            if (first) { coins(u, 100, "绑定手机"); return status("10", "绑定成功"); }
            return status("0", "绑定成功");
        });
        sv.route("api/Task/UserCarList", r -> ok(ApiServer.array(db.where("usercars", "UserId", uid(me(r))))));
        sv.route("api/Task/AddUpdateUserCar", r -> {
            JsonObject u = me(r);
            String id = r.field("UserCarId");
            JsonObject c = id.isEmpty() ? null : db.find("usercars", "UserCarId", id);
            if (!id.isEmpty() && (c == null || !s(c, "UserId").equals(uid(u)))) throw new ApiServer.Fail("2", "车辆不存在");
            // The car page sends the chosen trim as SeriesId (and its series as BandId).
            if (db.find("models", "ModelId", r.field("SeriesId")) == null) found("series", "SeriesId", r.field("SeriesId"), "请选择车型");
            if (c == null) c = db.add("usercars", o("UserCarId", db.newId(), "UserId", uid(u), "Status", "1"), false);
            for (String k : new String[]{"BandId", "BandName", "BandImg", "SeriesId", "SeriesName"}) c.addProperty(k, r.field(k));
            List<String> files = saveAll(r);
            String img = files.isEmpty() ? r.field("UserCarImg") : files.get(0);
            c.addProperty("UserCarImg", img.isEmpty() ? s(c, "BandImg") : img);
            return status("0", "保存成功");
        });
        sv.route("api/Task/FeedBack", r -> {
            JsonObject u = me(r);
            JsonObject f = o("UserId", uid(u), "FContent", need(r.field("FContent"), "请输入反馈内容"), "Mobile", r.field("Mobile"), "CreateDate", now());
            JsonArray imgs = new JsonArray();
            for (String url : saveAll(r)) imgs.add(url);
            f.add("Imgs", imgs);
            db.add("feedback", f, true);
            return status("0", "感谢您的反馈");
        });
        sv.route("api/Task/YaoQingPage", r -> {
            JsonObject u = me(r);
            JsonObject inv = db.table("invite").isEmpty() ? new JsonObject() : db.table("invite").get(0);
            String html = "<p>我的邀请码：<b>" + esc(s(u, "YaoQingCode")) + "</b></p><p>好友填写邀请码，双方各得" + esc(s(inv, "Reward")) + "金币。</p><p>已邀请好友："
                    + db.where("users", "InviterCode", s(u, "YaoQingCode")).size() + "人</p>";
            return ok(o("HtmlStr", html, "DownloadAddress", s(inv, "DownloadAddress") + "?code=" + s(u, "YaoQingCode"),
                    "DownloadTitle", s(inv, "DownloadTitle"), "DownloadDesc", s(inv, "DownloadDesc")));
        });
        sv.route("api/Task/YaoQingPage2", r -> {
            JsonObject u = viewer(r);
            if (u == null) return html(r, "面对面邀请", "<p>请先登录客户端。</p>");
            inc(u, "ShareCount", 1);
            return html(r, "面对面邀请", "<p>邀请码</p><h1>" + esc(s(u, "YaoQingCode")) + "</h1><p><img src=\"{base}img/qr-" + esc(s(u, "YaoQingCode"))
                    + ".png\"/></p><p>让好友扫码下载并填写邀请码。已分享 " + s(u, "ShareCount") + " 次。</p>");
        });
        sv.route("api/Task/FriendListPage", r -> {
            JsonObject u = viewer(r);
            String code = u != null ? s(u, "YaoQingCode") : r.field("code");
            StringBuilder b = new StringBuilder();
            if (code.isEmpty()) {
                b.append("<p>邀请排行</p><ol>");
                for (JsonObject x : db.table("users"))
                    b.append("<li><a href=\"javascript:test.getClient('").append(esc(uid(x))).append("')\">").append(esc(s(x, "NickName")))
                            .append("</a> 邀请了 ").append(db.where("users", "InviterCode", s(x, "YaoQingCode")).size()).append(" 位好友</li>");
                b.append("</ol>");
            } else {
                JsonObject owner = db.find("users", "YaoQingCode", code);
                b.append("<p>").append(esc(s(owner, "NickName"))).append(" 邀请的好友</p><ul>");
                for (JsonObject x : db.where("users", "InviterCode", code))
                    b.append("<li><a href=\"javascript:test.getClient('").append(esc(uid(x))).append("')\">").append(esc(s(x, "NickName"))).append("</a></li>");
                b.append("</ul>");
            }
            return html(r, "我的好友", b.toString());
        });
        sv.route("api/Task/InputYaoCodePage", r -> {
            JsonObject u = viewer(r);
            String msg = "", mobile = r.field("Mobile");
            if (r.field("action").equals("sms")) {
                if (mobile.matches("1\\d{10}")) { db.sendSms(mobile, "invite"); msg = "验证码已发送"; } else msg = "请输入正确的手机号";
            } else if (!r.field("code").isEmpty()) {
                if (u == null) {
                    JsonObject m = db.find("users", "Mobile", mobile);
                    if (m != null && db.checkSms(mobile, r.field("sms"))) u = m; else msg = "手机号或验证码错误";
                }
                if (u != null) msg = !s(u, "InviterCode").isEmpty() ? "您已填写过邀请码" : invite(u, r.field("code").trim());
            }
            String form = "<form method=\"post\">" + hidden(r)
                    + (u == null ? "<p>手机号 <input name=\"Mobile\" value=\"" + esc(mobile) + "\"> <button name=\"action\" value=\"sms\">获取验证码</button></p>"
                    + "<p>验证码 <input name=\"sms\"></p>" : "")
                    + "<p>邀请码 <input name=\"code\"></p><p><button>提交</button></p></form>";
            return html(r, "输入邀请码", (msg.isEmpty() ? "" : "<p><b>" + esc(msg) + "</b></p>") + form);
        });
        sv.route("api/ShangCheng/AppShopIndex", r -> {
            JsonObject u = viewer(r);
            String msg = "";
            String goods = r.field("GoodsId");
            if (!goods.isEmpty()) {
                JsonObject g = db.find("shop", "GoodsId", goods);
                int price = g == null ? 0 : Integer.parseInt(s(g, "Price"));
                if (u == null) msg = "请先登录";
                else if (g == null) msg = "商品不存在";
                else if (Integer.parseInt(s(u, "JinBi").isEmpty() ? "0" : s(u, "JinBi")) < price) msg = "金币不足";
                else {
                    coins(u, -price, "兑换" + s(g, "Name"));
                    db.add("orders", o("UserId", uid(u), "GoodsId", goods, "CreateDate", now()), true);
                    msg = "兑换成功";
                }
            }
            StringBuilder b = new StringBuilder();
            if (!msg.isEmpty()) b.append("<p><b>").append(esc(msg)).append("</b></p>");
            b.append(u == null ? "<p>登录后可兑换</p>" : "<p>我的金币：" + esc(s(u, "JinBi")) + "</p>").append("<ul>");
            for (JsonObject g : db.table("shop"))
                b.append("<li><img src=\"").append(s(g, "Img")).append("\" width=\"80\"/> ").append(esc(s(g, "Name"))).append(" ").append(esc(s(g, "Price")))
                        .append("金币<form method=\"post\">").append(hidden(r)).append("<input type=\"hidden\" name=\"GoodsId\" value=\"")
                        .append(esc(s(g, "GoodsId"))).append("\"><button>兑换</button></form></li>");
            return html(r, "金币商城", b.append("</ul>").toString());
        });

        // -- share pages (ShareH5Adress / H5Address / ad links) --
        sv.route("api/Share/News", r -> {
            JsonObject n = db.find("news", "NewsId2", lastId(r.path));
            if (n == null) return html(r, "内容不存在", "");
            String body = s(n, "VideoUrl").isEmpty() ? s(n, "HtmlStr") : "<video controls src=\"" + s(n, "VideoUrl") + "\" poster=\"" + s(n, "MainImg") + "\"></video><p>" + esc(s(n, "Description")) + "</p>";
            return html(r, s(n, "NewsTitle"), body);
        });
        sv.route("api/Share/App", r -> {
            JsonObject v = db.table("version").isEmpty() ? new JsonObject() : db.table("version").get(0);
            return html(r, s(v, "AppName"), "<p>最新版本：" + esc(s(v, "VersionCode")) + "</p>");
        });
        sv.route("api/Share/Thread", r -> {
            JsonObject t = db.find("threads", "ThreadId", lastId(r.path));
            if (t == null) return html(r, "帖子不存在", "");
            return html(r, s(t, "Title"), "2".equals(s(t, "ThreadType")) ? "<video controls src=\"" + s(t, "VideoUrl") + "\"></video>" : threadHtml(t));
        });
    }

    interface Route extends ApiServer.Route { }

    /** Keeps every uploaded file through this sub-store (one id counter with the other carsj records). */
    static List<String> saveAll(ApiServer.Req r) {
        List<String> urls = new ArrayList<>();
        for (ApiServer.Upload u : r.files.values()) urls.add(db.saveFile(u));
        return urls;
    }

    /** Records who invited the user and rewards both; returns the message for the invite-code page. */
    static String invite(JsonObject u, String code) {
        JsonObject inviter = db.find("users", "YaoQingCode", code);
        if (inviter == null || inviter == u) return "邀请码无效";
        JsonObject inv = db.table("invite").isEmpty() ? new JsonObject() : db.table("invite").get(0);
        int reward = s(inv, "Reward").isEmpty() ? 0 : Integer.parseInt(s(inv, "Reward"));
        u.addProperty("InviterCode", code);
        coins(u, reward, "填写邀请码");
        coins(inviter, reward, "邀请好友");
        return "填写成功，获得" + reward + "金币";
    }

    static String bit(boolean b) { return b ? "1" : "0"; }

    static JsonObject notice(JsonObject from, String type, String content, String date, JsonObject n) {
        return o("UserId", uid(from), "Account", s(from, "Account"), "NickName", s(from, "NickName"), "HeadIcon", s(from, "HeadIcon"),
                "ContentType", type, "Content", content.isEmpty() ? s(n, "NewsTitle") : content, "CreateDate", date,
                "MainImg", s(n, "MainImg"), "TargetId", s(n, "NewsId2"));
    }

    static JsonObject newUser(String mobile, String openField, String openId, String nick, String head) {
        String id = db.newId();
        JsonObject u = o("UserId", id, "Account", mobile, "Mobile", mobile, "PhoneNumber", mobile, "Password", "",
                "NickName", nick.isEmpty() ? "车友" + id : nick, "HeadIcon", head.isEmpty() ? "{base}img/user-" + id + ".png" : head,
                "JinBi", "0", "YaoQingCode", "CJ" + id, "Description", "", "Gender", "", "Birthday", "", "Region", "",
                "WorkGroupId", "", "Question", "", "AnswerQuestion", "", "PostName", "车主", "InviterCode", "", "CreateDate", now());
        if (!openField.isEmpty()) u.addProperty(openField, openId);
        return db.add("users", u, false);
    }
}
