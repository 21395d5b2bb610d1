/*
 * Stand-in for the community service's backend server, which cannot be had: a small working
 * replacement on the JDK's HTTP server, bound to 127.0.0.1. Its state is loaded at start from
 * stubs/server-data.json and kept in memory; every endpoint that the app's models call is served at
 * the path that the model names, reads the form parameters that the model sends, finds the user by
 * accessToken (code 1 when missing or unknown) and answers from that state, as
 * {"code": 0 | 1 | other, "description": ..., ...fields the model reads}.
 * Run alone: mvn -q compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.mellarex.server.StandInServer [-Dexec.args=PORT]
 */
package com.mellarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class StandInServer {

    // The signature key that the app's SignUtil signs verification-code requests with.
    private static final String SIGN_KEY = "owner_sign";

    private final HttpServer mServer;
    private final JSONObject mData;
    private final Map<String, String> mCodes = new HashMap<>();
    private final Random mRandom = new Random();
    private int mOrderNo = 2000;

    public StandInServer(int port) throws IOException, JSONException {
        mData = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "server-data.json")), StandardCharsets.UTF_8));
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 9080);
        server.start();
        System.out.println("stand-in server on http://127.0.0.1:" + server.getPort());
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, String> params = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath(), params);
            }
        } catch (JSONException | RuntimeException e) {
            answer = error(500, "服务器错误：" + e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        int status = answer.optInt("code") == 404 ? 404 : 200;
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/aibilin/user/post":
                return sendCode(p);
            case "/aibilin/user/login":
                return login(p);
            default:
                break;
        }
        String token = p.get("accessToken");
        JSONObject user = token == null || token.isEmpty() ? null : find("users", "accessToken", token);
        if (user == null) {
            return error(1, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/aibilin/user/out":
                user.put("accessToken", "");
                return ok();
            case "/aibilin/user/uncle":
                return ok().put("uncleUserId", user.getString("uncleUserId"));
            case "/aibilin/user/name":
                return setName(user, p);
            case "/aibilin/user/mobile":
                return setMobile(user, p);
            case "/aibilin/user/list":
                return houses(user, p);
            case "/aibilin/announce/show":
            case "/app/announce/show":
                return notices(user, p);
            case "/aibilin/announce/status":
                return readNotice(user, p);
            case "/aibilin/repair/owner":
                return repairs(user, p);
            case "/aibilin/groupon/showUser":
                return myTuanOrders(user);
            case "/aibilin/nauriBin/clean":
                return deleteTuanOrder(user, p);
            case "/aibilin/activity/myReleaseOrPartake":
                return activities(user, p);
            case "/aibilin/social/myattention":
                return follows(user, p);
            case "/aibilin/social/attention":
                return follow(user, p, true);
            case "/aibilin/social/delAttention":
                return follow(user, p, false);
            case "/aibilin/social/commit":
                return publish(user, p);
            case "/aibilin/store/show":
                return stores(user);
            case "/app/property/show":
                return bills(user, p);
            case "/aibilin/questionnaire/list":
                return questionnaires(user);
            default:
                return error(404, "未知接口 " + path);
        }
    }

    // ---- user ----

    private JSONObject sendCode(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        Map<String, Object> signed = new TreeMap<>();
        signed.put("mobile", mobile);
        signed.put("timestamp", p.get("timestamp"));
        if (mobile == null || !sign(signed).equals(p.get("sign"))) {
            return error(2, "签名错误");
        }
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mCodes.put(mobile, code);
        return ok().put("verifyCode", code);
    }

    private static String sign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // A code is good once, for the phone it was sent to.
    private boolean checkCode(String mobile, String code) {
        return mobile != null && code != null && code.equals(mCodes.remove(mobile));
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (!checkCode(mobile, p.get("code"))) {
            return error(2, "验证码错误");
        }
        JSONObject user = find("users", "mobile", mobile);
        if (user == null) {
            user = new JSONObject().put("id", nextId("users", "id")).put("mobile", mobile).put("trueName", "")
                    .put("idCard", "").put("avatar", "").put("integral", 0).put("balance", 0)
                    .put("uncleUserId", "uncle-" + mobile).put("title", "").put("commitId", 0).put("houses", new JSONArray());
            mData.getJSONArray("users").put(user);
        }
        user.put("accessToken", "token-" + Long.toHexString(mRandom.nextLong()));
        return ok().put("userInfo", userInfo(user));
    }

    private JSONObject userInfo(JSONObject user) throws JSONException {
        JSONObject house = house(user);
        JSONObject info = new JSONObject().put("accessToken", user.getString("accessToken"))
                .put("trueName", user.getString("trueName")).put("idCard", user.getString("idCard"))
                .put("mobile", user.getString("mobile")).put("avatar", user.getString("avatar"))
                .put("integral", user.getInt("integral"));
        if (house != null) {
            info.put("weiId", house.getInt("weiId")).put("weiName", house.getString("weiName"))
                    .put("villageId", house.getInt("villageId")).put("regionTitle", house.getString("regionTitle"))
                    .put("houseId", house.getInt("houseId")).put("building", house.getString("building"))
                    .put("unit", house.getString("unit")).put("door", house.getString("door"))
                    .put("isValidate", house.getInt("verification"));
        }
        return info;
    }

    private JSONObject setName(JSONObject user, Map<String, String> p) throws JSONException {
        String name = p.get("trueName");
        if (name == null || name.trim().isEmpty()) {
            return error(2, "姓名不能为空");
        }
        user.put("trueName", name.trim());
        return ok();
    }

    private JSONObject setMobile(JSONObject user, Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (!checkCode(mobile, p.get("code"))) {
            return error(2, "验证码错误");
        }
        JSONObject other = find("users", "mobile", mobile);
        if (other != null && other != user) {
            return error(3, "该手机号已被使用");
        }
        user.put("mobile", mobile);
        return ok();
    }

    private JSONObject houses(JSONObject user, Map<String, String> p) throws JSONException {
        JSONArray houses = user.getJSONArray("houses");
        if ("1".equals(p.get("inquireType"))) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < houses.length(); i++) {
                JSONObject h = houses.getJSONObject(i);
                list.put(new JSONObject().put("commitId", h.getInt("commitId")).put("villageId", h.getInt("villageId"))
                        .put("regionTitle", h.getString("regionTitle"))
                        .put("buildingInfo", h.getString("building") + "栋" + h.getString("unit") + "单元" + h.getString("door") + "室")
                        .put("verification", h.getInt("verification")));
            }
            return ok().put("regionLists", list);
        }
        int commitId = parseInt(p.get("commitId"));
        for (int i = 0; i < houses.length(); i++) {
            if (houses.getJSONObject(i).getInt("commitId") == commitId) {
                user.put("commitId", commitId);
                return ok().put("userInfo", userInfo(user));
            }
        }
        return error(2, "房屋不存在");
    }

    // ---- notices ----

    private JSONObject notices(JSONObject user, Map<String, String> p) throws JSONException {
        JSONArray all = mData.getJSONArray("notices");
        JSONArray mine = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject n = all.getJSONObject(i);
            if (n.getInt("villageId") == villageId(user)) {
                mine.put(new JSONObject(n.toString()).put("read", isRead(user, n.getInt("announceId")))
                        .put("contentUrlStr", "http://127.0.0.1/announce/" + n.getInt("announceId")));
            }
        }
        return ok().put("announceList", page(mine, p));
    }

    private boolean isRead(JSONObject user, int announceId) throws JSONException {
        JSONArray reads = mData.getJSONArray("reads");
        for (int i = 0; i < reads.length(); i++) {
            JSONObject r = reads.getJSONObject(i);
            if (r.getInt("userId") == user.getInt("id") && r.getInt("announceId") == announceId) {
                return true;
            }
        }
        return false;
    }

    private JSONObject readNotice(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject notice = find("notices", "announceId", p.get("announceId"));
        if (notice == null) {
            return error(2, "公告不存在");
        }
        if (!isRead(user, notice.getInt("announceId"))) {
            mData.getJSONArray("reads").put(new JSONObject().put("userId", user.getInt("id")).put("announceId", notice.getInt("announceId")));
        }
        return ok();
    }

    // ---- repairs and advice ----

    private static final String[] REPAIR_STATUS = {"待处理", "处理中", "已完成", "已关闭"};

    private JSONObject repairs(JSONObject user, Map<String, String> p) throws JSONException {
        JSONArray all = mData.getJSONArray("repairs");
        JSONArray list = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject r = all.getJSONObject(i);
            if (r.getInt("userId") == user.getInt("id") && String.valueOf(r.getInt("inquireType")).equals(p.get("inquireType"))) {
                list.put(new JSONObject().put("repairId", r.getInt("repairId")).put("repairTitle", repairTitle(r))
                        .put("repairContent", r.getString("content")).put("datelineStr", r.getString("datelineStr"))
                        .put("status", r.getInt("status")).put("statusStr", REPAIR_STATUS[r.getInt("status")]));
            }
        }
        return ok().put("propertyListList", list);
    }

    private String repairTitle(JSONObject repair) throws JSONException {
        JSONObject type = find("repairTypes", "typeId", repair.getInt("typeId"));
        return type == null ? "建议" : type.getString("typeName");
    }

    // ---- group buys ----

    private JSONObject myTuanOrders(JSONObject user) throws JSONException {
        JSONArray orders = mData.getJSONArray("tuanOrders");
        JSONArray list = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject o = orders.getJSONObject(i);
            JSONObject tuan = find("tuans", "tuanId", o.getInt("tuanId"));
            if (o.getInt("userId") == user.getInt("id")) {
                list.put(new JSONObject().put("tuanSn", o.getString("orderSn")).put("thumb", tuan.getString("thumb"))
                        .put("title", tuan.getString("title")).put("marketPrice", tuan.getInt("productPrice"))
                        .put("num", 1).put("pay_url", "http://127.0.0.1/groupon/share/" + o.getString("orderSn"))
                        .put("delivery", o.optString("delivery")).put("deliveryNum", o.optString("deliveryNum")));
            }
        }
        return ok().put("xcommunityTuans", list);
    }

    private JSONObject deleteTuanOrder(JSONObject user, Map<String, String> p) throws JSONException {
        JSONArray orders = mData.getJSONArray("tuanOrders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("orderSn").equals(p.get("orderSn")) && o.getInt("userId") == user.getInt("id")) {
                orders.remove(i);
                return ok();
            }
        }
        return error(2, "订单不存在");
    }

    // ---- community activities ----

    private JSONObject activities(JSONObject user, Map<String, String> p) throws JSONException {
        int type = parseInt(p.get("type"));
        int userId = user.getInt("id");
        JSONArray all = mData.getJSONArray("activities");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            boolean joined = contains(a.getJSONArray("joined"), userId);
            boolean mine = a.getInt("initiatorId") == userId;
            if (a.getInt("villageId") == villageId(user) && (type == 1 ? mine : type == 2 ? joined : !mine)) {
                JSONObject item = new JSONObject(a.toString());
                JSONArray heads = new JSONArray();
                for (int j = 0; j < a.getJSONArray("joined").length(); j++) {
                    JSONObject u = find("users", "id", a.getJSONArray("joined").getInt(j));
                    heads.put(new JSONObject().put("avatar", u.getString("avatar")));
                }
                item.put("activityUserList", heads).put("currentNum", heads.length())
                        .put("initiator", find("users", "id", a.getInt("initiatorId")).getString("trueName"));
                list.put(item);
            }
        }
        JSONArray pics = new JSONArray();
        for (int i = 0; i < mData.getJSONArray("pics").length(); i++) {
            JSONObject pic = mData.getJSONArray("pics").getJSONObject(i);
            if (pic.getInt("villageId") == villageId(user)) {
                pics.put(pic);
            }
        }
        return ok().put("outPicList", pics).put("activityPojos", page(list, p));
    }

    // ---- stores ----

    private JSONObject stores(JSONObject user) throws JSONException {
        JSONArray all = mData.getJSONArray("stores");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("villageId") == villageId(user)) {
                JSONObject store = new JSONObject(all.getJSONObject(i).toString());
                store.remove("categories");
                list.put(store);
            }
        }
        return ok().put("storeList", list);
    }

    // ---- property fees ----

    private JSONObject bills(JSONObject user, Map<String, String> p) throws JSONException {
        JSONArray all = mData.getJSONArray("bills");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.getJSONObject(i);
            if (b.getInt("userId") == user.getInt("id") && String.valueOf(b.getInt("status")).equals(p.get("status"))) {
                list.put(b);
            }
        }
        return ok().put("propertyPayList", list);
    }

    // ---- questionnaires ----

    private JSONObject questionnaires(JSONObject user) throws JSONException {
        JSONArray all = mData.getJSONArray("questionnaires");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject q = all.getJSONObject(i);
            if (q.getInt("villageId") == villageId(user)) {
                list.put(new JSONObject().put("id", q.getInt("id")).put("name", q.getString("name"))
                        .put("img", q.getString("img")).put("type", q.getInt("type")).put("createtime", q.getString("createtime")));
            }
        }
        return ok().put("anQuestionList", list);
    }

    // ---- neighbours ----

    private JSONObject follows(JSONObject user, Map<String, String> p) throws JSONException {
        int userId = user.getInt("id");
        boolean onlyFollowed = "1".equals(p.get("status"));
        JSONArray users = mData.getJSONArray("users");
        JSONArray list = new JSONArray();
        int count = 0;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            boolean followed = isFollowing(userId, u.getInt("id"));
            count += followed ? 1 : 0;
            boolean neighbour = u.getInt("id") != userId && villageId(u) == villageId(user) && villageId(u) > 0;
            if (onlyFollowed ? followed : neighbour) {
                list.put(new JSONObject().put("id", u.getInt("id")).put("nickname", u.getString("trueName"))
                        .put("title", u.getString("title")).put("avatar", u.getString("avatar"))
                        .put("statusStr", followed ? 1 : 0));
            }
        }
        return ok().put("userAttentionList", list).put("userIdCount", count);
    }

    private boolean isFollowing(int userId, int followId) throws JSONException {
        JSONArray follows = mData.getJSONArray("follows");
        for (int i = 0; i < follows.length(); i++) {
            JSONObject f = follows.getJSONObject(i);
            if (f.getInt("userId") == userId && f.getInt("followId") == followId) {
                return true;
            }
        }
        return false;
    }

    private JSONObject follow(JSONObject user, Map<String, String> p, boolean follow) throws JSONException {
        int userId = user.getInt("id");
        int followId = parseInt(p.get("userid"));
        if (find("users", "id", followId) == null || followId == userId) {
            return error(2, "用户不存在");
        }
        JSONArray follows = mData.getJSONArray("follows");
        boolean following = isFollowing(userId, followId);
        if (follow && !following) {
            follows.put(new JSONObject().put("userId", userId).put("followId", followId));
        } else if (!follow) {
            for (int i = follows.length() - 1; i >= 0; i--) {
                if (follows.getJSONObject(i).getInt("userId") == userId && follows.getJSONObject(i).getInt("followId") == followId) {
                    follows.remove(i);
                }
            }
        }
        return ok();
    }

    // A post becomes the user's title in others' lists.
    private JSONObject publish(JSONObject user, Map<String, String> p) throws JSONException {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return error(2, "内容不能为空");
        }
        int id = nextId("posts", "id");
        mData.getJSONArray("posts").put(new JSONObject().put("id", id).put("snsId", id).put("userId", user.getInt("id"))
                .put("content", content.trim()).put("file", p.containsKey("file") ? p.get("file") : "")
                .put("createTimeStr", now()).put("comments", new JSONArray()));
        user.put("title", content.trim());
        return ok();
    }

    // ---- helpers ----

    // The page currPage (from 1) of pageSize items.
    private static JSONArray page(JSONArray items, Map<String, String> p) throws JSONException {
        int size = parseInt(p.get("pageSize"));
        int from = (parseInt(p.get("currPage")) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); size > 0 && i < Math.min(from + size, items.length()); i++) {
            page.put(items.get(i));
        }
        return page;
    }

    private static boolean contains(JSONArray ids, int id) throws JSONException {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getInt(i) == id) {
                return true;
            }
        }
        return false;
    }


    private JSONObject house(JSONObject user) throws JSONException {
        JSONArray houses = user.getJSONArray("houses");
        for (int i = 0; i < houses.length(); i++) {
            if (houses.getJSONObject(i).getInt("commitId") == user.getInt("commitId")) {
                return houses.getJSONObject(i);
            }
        }
        return null;
    }

    private int villageId(JSONObject user) throws JSONException {
        JSONObject house = house(user);
        return house == null ? 0 : house.getInt("villageId");
    }

    private JSONObject find(String array, String key, Object value) throws JSONException {
        JSONArray items = mData.getJSONArray(array);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value != null && String.valueOf(value).equals(item.optString(key))) {
                return item;
            }
        }
        return null;
    }

    private int nextId(String array, String key) throws JSONException {
        JSONArray items = mData.getJSONArray(array);
        int max = 0;
        for (int i = 0; i < items.length(); i++) {
            max = Math.max(max, items.getJSONObject(i).getInt(key));
        }
        return max + 1;
    }

    private String newOrderSn(String prefix) {
        return prefix + (++mOrderNo);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JSONObject ok() {
        return error(0, "成功");
    }

    private static JSONObject error(int code, String description) {
        try {
            return new JSONObject().put("code", code).put("description", description);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
