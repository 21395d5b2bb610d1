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

/**
 * Answers each HTTP request on one handler, which parses the URL-encoded form body and routes by
 * path through answer() while holding the instance lock, so handlers on the server's threads never
 * change the shared JSON state or the code map at the same time. The verification-code and login
 * paths are served before the token check; login and the mobile change both consume a code that
 * sendCode stored in mCodes, and login issues the random accessToken that every other path then
 * needs. A JSONException or RuntimeException in a handler becomes a code-500 body that is still
 * sent with HTTP status 200, because only an answer whose code is 404 gets HTTP 404. Handlers look
 * up and extend the loaded arrays through find and nextId, and order numbers come from a counter
 * that starts at 2000.
 */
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

    /** The state that the server answers from; a test changes it while holding the server's lock. */
    public JSONObject data() {
        return mData;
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
            case "/aibilin/groupon/show":
                return tuans();
            case "/aibilin/groupon/detail":
                return tuanDetail(p);
            case "/aibilin/nauriBin/jilu":
            case "/aibilin/groupon/all/wexin":
            case "/aibilin/groupon/all/pay":
                return createTuanOrder(user, path, p);
            case "/aibilin/nauriBin/xiugaizhuangtai":
                return payTuanOrder(user, p);
            case "/aibilin/groupon/showInfo":
                return tuanJoined(p);
            case "/aibilin/property/orderInfo":
                return storeOrder(user, p);
            case "/aibilin/property/pay":
            case "/aibilin/property/produce":
                return payStoreOrder(user, path, p);
            case "/aibilin/property/clean":
                return changeStoreOrder(user, p, 1, 4);
            case "/aibilin/property/finish":
                return changeStoreOrder(user, p, 2, 3);
            case "/aibilin/repair/type":
                return repairTypes(p);
            case "/aibilin/repair/upload":
                return submitRepair(user, p);
            case "/aibilin/repair/info":
                return repairDetail(user, p);
            case "/aibilin/repair/status":
                return changeRepair(user, p);
            case "/aibilin/advice/comment":
                return commentRepair(user, p);
            case "/aibilin/store/info":
                return storeGoods(p);
            case "/app/property/info":
                return billDetail(user, p);
            case "/app/property/alipay":
            case "/app/property/weixin":
                return payBill(user, path, p);
            case "/app/property/alter":
                return billPaid(user, p);
            case "/aibilin/questionnaire/info":
                return questionnaire(user, p);
            case "/aibilin/questionnaire/commit":
                return answerQuestionnaire(user, p);
            case "/aibilin/questionnaire/showBarChart":
                return questionnaireCounts(user, p);
            case "/app/news/show":
                return news(user, p);
            case "/aibilin/news/info":
                return commentDetail(p);
            case "/aibilin/social/MessageComment":
                return reply(user, p);
            case "/aibilin/gate/updateElevator":
                return renameElevator(user, p);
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

    private JSONObject tuans() throws JSONException {
        JSONArray all = mData.getJSONArray("tuans");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = new JSONObject(all.getJSONObject(i).toString());
            t.remove("slides");
            list.put(t);
        }
        return ok().put("cXcommunityTuans", list);
    }

    private JSONObject tuanDetail(Map<String, String> p) throws JSONException {
        JSONObject tuan = find("tuans", "tuanId", p.get("tuanId"));
        if (tuan == null) {
            return error(2, "团购不存在");
        }
        JSONObject detail = new JSONObject(tuan.toString());
        JSONArray slides = new JSONArray();
        for (int i = 0; i < tuan.getJSONArray("slides").length(); i++) {
            slides.put(new JSONObject().put("url", tuan.getJSONArray("slides").getString(i)));
        }
        detail.remove("slides");
        return ok().put("xcommunityTuan", detail.put("slideList", slides).put("paynum", paidOrders(tuan.getInt("tuanId")).length()));
    }

    private JSONArray paidOrders(int tuanId) throws JSONException {
        JSONArray orders = mData.getJSONArray("tuanOrders");
        JSONArray paid = new JSONArray();
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("tuanId") == tuanId && orders.getJSONObject(i).getBoolean("paid")) {
                paid.put(orders.getJSONObject(i));
            }
        }
        return paid;
    }

    // payType 1 pays from the user's balance at once; WeChat and Alipay orders stay unpaid until
    // xiugaizhuangtai.
    private JSONObject createTuanOrder(JSONObject user, String path, Map<String, String> p) throws JSONException {
        JSONObject tuan = find("tuans", "tuanId", p.get("tuanId"));
        if (tuan == null) {
            return error(2, "团购不存在");
        }
        int payType = path.endsWith("wexin") ? 2 : path.endsWith("pay") ? 3 : parseInt(p.get("payType"));
        int price = tuan.getInt("productPrice");
        boolean paid = payType == 1;
        if (paid && user.getInt("balance") < price) {
            return error(3, "余额不足");
        }
        if (paid) {
            user.put("balance", user.getInt("balance") - price);
        }
        String orderSn = newOrderSn("T");
        mData.getJSONArray("tuanOrders").put(new JSONObject().put("orderSn", orderSn).put("tuanId", tuan.getInt("tuanId"))
                .put("userId", user.getInt("id")).put("mobile", p.get("mobile")).put("userName", p.get("userName"))
                .put("address", p.get("address")).put("payType", payType).put("paid", paid)
                .put("delivery", "").put("deliveryNum", "").put("datelineStr", now()));
        String shareUrl = "http://127.0.0.1/groupon/share/" + orderSn;
        JSONObject answer = ok().put("orderSn", orderSn).put("pay_url", shareUrl).put("shareUrl", shareUrl);
        if (payType == 1) {
            answer.put("balance", user.getInt("balance"));
        } else if (payType == 2) {
            answer.put("WechatBean", wechat(orderSn));
        } else {
            answer.put("order", alipay(orderSn, price, tuan.getString("title")));
        }
        return answer;
    }

    // Payment parameters for an order; nothing here takes a payment.
    private JSONObject wechat(String orderSn) throws JSONException {
        String nonce = Long.toHexString(mRandom.nextLong());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> fields = new TreeMap<>();
        fields.put("appid", "wx-standin");
        fields.put("noncestr", nonce);
        fields.put("prepayid", "prepay-" + orderSn);
        fields.put("timestamp", time);
        return new JSONObject().put("oderNo", orderSn).put("appId", "wx-standin").put("partnerId", "standin-partner")
                .put("prepayId", "prepay-" + orderSn).put("packageValue", "Sign=WXPay").put("nonceStr", nonce)
                .put("timeStamp", time).put("sign", sign(fields));
    }

    private static String alipay(String orderSn, int price, String subject) {
        return "out_trade_no=" + orderSn + "&total_amount=" + price + "&subject=" + subject;
    }

    private JSONObject payTuanOrder(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject order = find("tuanOrders", "orderSn", p.get("orderSn"));
        if (order == null || order.getInt("userId") != user.getInt("id")) {
            return error(2, "订单不存在");
        }
        order.put("paid", true);
        return ok();
    }

    private JSONObject tuanJoined(Map<String, String> p) throws JSONException {
        JSONObject order = find("tuanOrders", "orderSn", p.get("tuanSn"));
        if (order == null) {
            return error(2, "订单不存在");
        }
        JSONArray paid = paidOrders(order.getInt("tuanId"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < paid.length(); i++) {
            JSONObject u = find("users", "id", paid.getJSONObject(i).getInt("userId"));
            list.put(new JSONObject().put("avatar", u.getString("avatar")).put("nickName", u.getString("trueName"))
                    .put("datelineStr", paid.getJSONObject(i).getString("datelineStr")));
        }
        return ok().put("xcommunityTuans", list);
    }

    // ---- store orders: type 1 待付款, 2 待收货, 3 已完成, 4 已取消 ----

    private static final String[] ORDER_STATUS = {"", "待付款", "待收货", "已完成", "已取消"};

    private JSONObject myStoreOrder(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject order = find("storeOrders", "orderSn", p.get("orderSn"));
        return order != null && order.getInt("userId") == user.getInt("id") ? order : null;
    }

    private JSONObject storeOrder(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject order = myStoreOrder(user, p);
        if (order == null) {
            return error(2, "订单不存在");
        }
        JSONObject store = find("stores", "storeId", order.getInt("storeId"));
        JSONObject item = new JSONObject().put("orderId", order.getInt("orderId")).put("orderSn", order.getString("orderSn"))
                .put("type", order.getInt("type")).put("propertyStatus", ORDER_STATUS[order.getInt("type")])
                .put("dateLineStr", order.getString("dateLineStr")).put("userName", order.getString("userName"))
                .put("mobile", order.getString("mobile")).put("address", order.getString("address"))
                .put("storeId", store.getInt("storeId")).put("log", store.getString("log")).put("login", store.getString("login"))
                .put("startTime", store.getString("startTime")).put("endTime", store.getString("endTime"))
                .put("storeAddress", store.getString("address")).put("pic", store.getString("pic"))
                .put("title", store.getString("storeTitle")).put("count", store.getInt("count")).put("level", store.getInt("level"))
                .put("express", store.getInt("express")).put("sendingPrice", store.getInt("sendingPrice"));
        JSONArray goods = new JSONArray();
        StringBuilder goodIds = new StringBuilder();
        for (int i = 0; i < order.getJSONArray("goods").length(); i++) {
            JSONObject line = order.getJSONArray("goods").getJSONObject(i);
            JSONObject good = good(store, line.getInt("goodId"));
            goods.put(new JSONObject().put("thumb", good.getString("thumb")).put("title", good.getString("goodTitle"))
                    .put("price", String.valueOf(good.getInt("price"))).put("num", String.valueOf(line.getInt("num"))));
            goodIds.append(i > 0 ? "," : "").append(line.getInt("goodId"));
        }
        item.put("goodId", goodIds.toString()).put("goodsOrders", goods);
        return ok().put("orderListList", new JSONArray().put(item));
    }

    private static JSONObject good(JSONObject store, int goodId) throws JSONException {
        JSONArray categories = store.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONArray goods = categories.getJSONObject(i).getJSONArray("goods");
            for (int j = 0; j < goods.length(); j++) {
                if (goods.getJSONObject(j).getInt("goodId") == goodId) {
                    return goods.getJSONObject(j);
                }
            }
        }
        return null;
    }

    // Payment parameters for an unpaid order, which stays unpaid.
    private JSONObject payStoreOrder(JSONObject user, String path, Map<String, String> p) throws JSONException {
        JSONObject order = myStoreOrder(user, p);
        if (order == null || order.getInt("type") != 1) {
            return error(2, "订单不可支付");
        }
        String orderSn = order.getString("orderSn");
        if (path.endsWith("produce")) {
            return ok().put("WechatBean", wechat(orderSn));
        }
        JSONObject store = find("stores", "storeId", order.getInt("storeId"));
        int total = 0;
        for (int i = 0; i < order.getJSONArray("goods").length(); i++) {
            JSONObject line = order.getJSONArray("goods").getJSONObject(i);
            total += good(store, line.getInt("goodId")).getInt("price") * line.getInt("num");
        }
        return ok().put("orderSn", orderSn).put("order", alipay(orderSn, total, "订单" + orderSn));
    }

    private JSONObject changeStoreOrder(JSONObject user, Map<String, String> p, int from, int to) throws JSONException {
        JSONObject order = myStoreOrder(user, p);
        if (order == null || order.getInt("type") != from) {
            return error(2, "订单状态不允许此操作");
        }
        order.put("type", to);
        return ok();
    }

    // ---- repair details ----

    private JSONObject repairTypes(Map<String, String> p) throws JSONException {
        JSONArray all = mData.getJSONArray("repairTypes");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("buildingType")).equals(p.get("type"))) {
                list.put(all.getJSONObject(i));
            }
        }
        return ok().put("communityTypeList", list);
    }

    private JSONObject submitRepair(JSONObject user, Map<String, String> p) throws JSONException {
        if (find("repairTypes", "typeId", p.get("typeId")) == null || p.get("content") == null || p.get("content").trim().isEmpty()) {
            return error(2, "请选择类型并填写内容");
        }
        JSONArray pics = new JSONArray();
        if (p.get("file") != null) {
            pics.put(p.get("file"));
        }
        mData.getJSONArray("repairs").put(new JSONObject().put("repairId", nextId("repairs", "repairId"))
                .put("userId", user.getInt("id")).put("inquireType", 0).put("typeId", parseInt(p.get("typeId")))
                .put("content", p.get("content")).put("requirement", p.get("requirement")).put("linkName", p.get("linkName"))
                .put("linkMobile", p.get("linkMobile")).put("datelineStr", now()).put("status", 0)
                .put("resolver", "").put("resolve", "").put("comment", "").put("pics", pics));
        return ok();
    }

    private JSONObject myRepair(JSONObject user, String id) throws JSONException {
        JSONObject repair = find("repairs", "repairId", id);
        return repair != null && repair.getInt("userId") == user.getInt("id") ? repair : null;
    }

    private JSONObject repairDetail(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject r = myRepair(user, p.get("repairId"));
        if (r == null) {
            return error(2, "记录不存在");
        }
        JSONArray pics = new JSONArray();
        for (int i = 0; i < r.getJSONArray("pics").length(); i++) {
            pics.put(new JSONObject().put("pic", r.getJSONArray("pics").getString(i)));
        }
        return ok().put("propertyRepairInfos", new JSONObject().put("typeName", repairTitle(r)).put("status", r.getInt("status"))
                .put("statusStr", REPAIR_STATUS[r.getInt("status")]).put("linkName", r.getString("linkName"))
                .put("linkMobile", r.getString("linkMobile")).put("dateLineStr", r.getString("datelineStr"))
                .put("content", r.getString("content")).put("requirement", r.getString("requirement")).put("mapList", pics)
                .put("resolver", r.getString("resolver")).put("resolve", r.getString("resolve"))
                .put("commentStatus", r.getString("comment").isEmpty() ? 0 : 1).put("comment", r.getString("comment")));
    }

    private JSONObject changeRepair(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject r = myRepair(user, p.get("infoId"));
        int status = parseInt(p.get("status"));
        if (r == null || status < 0 || status >= REPAIR_STATUS.length) {
            return error(2, "记录或状态不存在");
        }
        r.put("status", status);
        return ok();
    }

    private JSONObject commentRepair(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject r = myRepair(user, p.get("id"));
        if (r == null || p.get("comment") == null || p.get("comment").trim().isEmpty()) {
            return error(2, "记录不存在或评价为空");
        }
        r.put("comment", p.get("comment").trim());
        return ok();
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

    private JSONObject storeGoods(Map<String, String> p) throws JSONException {
        JSONObject store = find("stores", "storeId", p.get("storeId"));
        if (store == null) {
            return error(2, "商家不存在");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < store.getJSONArray("categories").length(); i++) {
            JSONObject c = store.getJSONArray("categories").getJSONObject(i);
            list.put(new JSONObject().put("categoryId", c.getInt("categoryId")).put("categoryName", c.getString("categoryName"))
                    .put("goodList", c.getJSONArray("goods")));
        }
        return ok().put("categoryList", list);
    }

    // ---- property fees ----

    private JSONObject myBill(JSONObject user, String id) throws JSONException {
        JSONObject bill = find("bills", "propertyId", id);
        return bill != null && bill.getInt("userId") == user.getInt("id") ? bill : null;
    }

    private JSONObject billDetail(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject b = myBill(user, p.get("propertyPayId"));
        if (b == null) {
            return error(2, "账单不存在");
        }
        return ok().put("propertyPayInfo", new JSONObject().put("avatar", user.getString("avatar"))
                .put("realName", user.getString("trueName")).put("mobile", user.getString("mobile"))
                .put("address", b.getString("houseNum")).put("yearStr", b.getString("yearStr")).put("payMsg", b.getString("payMsg"))
                .put("perMonth", b.getInt("perMonth")).put("untilPrice", b.getInt("untilPrice")).put("price", b.getInt("price"))
                .put("revenuePriceInt", b.getInt("status") == 1 ? 0 : b.getInt("price")).put("remark", b.getString("remark")));
    }

    // Makes a payment order for an unpaid bill; the bill is paid only by alter.
    private JSONObject payBill(JSONObject user, String path, Map<String, String> p) throws JSONException {
        JSONObject b = myBill(user, p.get("propertyId"));
        if (b == null || b.getInt("status") == 1) {
            return error(2, "账单不存在或已缴费");
        }
        String orderSn = newOrderSn("P");
        b.put("orderSn", orderSn);
        if (path.endsWith("weixin")) {
            return ok().put("WechatBean", wechat(orderSn));
        }
        return ok().put("orderSn", orderSn).put("order", alipay(orderSn, b.getInt("price"), b.getString("payMsg")));
    }

    private JSONObject billPaid(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject b = find("bills", "orderSn", p.get("orderSn"));
        if (b == null || b.getInt("userId") != user.getInt("id")) {
            return error(2, "支付订单不存在");
        }
        b.put("status", 1);
        return ok();
    }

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

    private JSONObject answers(JSONObject user, int infoId) throws JSONException {
        JSONArray all = mData.getJSONArray("answers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (a.getInt("infoId") == infoId && a.getInt("userId") == user.getInt("id")) {
                return a.getJSONObject("choices");
            }
        }
        return null;
    }

    // type 1 when the user has answered.
    private JSONObject questionnaire(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject q = find("questionnaires", "id", p.get("infoId"));
        if (q == null) {
            return error(2, "问卷不存在");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < q.getJSONArray("questions").length(); i++) {
            list.put(new JSONObject(q.getJSONArray("questions").getJSONObject(i).toString()).put("status", 0));
        }
        return ok().put("type", answers(user, q.getInt("id")) == null ? 0 : 1).put("questionnaireList", list);
    }

    // contentArr holds the chosen option of each question in order, joined by "_", such as "0_2".
    private JSONObject answerQuestionnaire(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject q = find("questionnaires", "id", p.get("anquestionid"));
        if (q == null || answers(user, q.getInt("id")) != null) {
            return error(2, "问卷不存在或已提交");
        }
        JSONArray questions = q.getJSONArray("questions");
        String[] picks = String.valueOf(p.get("contentArr")).split("_");
        if (picks.length != questions.length()) {
            return error(3, "请回答全部问题");
        }
        JSONObject choices = new JSONObject();
        for (int i = 0; i < picks.length; i++) {
            int pick = parseInt(picks[i]);
            if (pick < 0 || pick >= questions.getJSONObject(i).getString("content").split("_").length) {
                return error(3, "选项不存在");
            }
            choices.put(String.valueOf(questions.getJSONObject(i).getInt("questionId")), pick);
        }
        mData.getJSONArray("answers").put(new JSONObject().put("infoId", q.getInt("id")).put("userId", user.getInt("id")).put("choices", choices));
        return ok();
    }

    // For each question: how many chose each option, and what this user chose.
    private JSONObject questionnaireCounts(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject q = find("questionnaires", "id", p.get("infoId"));
        if (q == null) {
            return error(2, "问卷不存在");
        }
        JSONObject mine = answers(user, q.getInt("id"));
        JSONArray answers = mData.getJSONArray("answers");
        JSONArray list = new JSONArray();
        for (int i = 0; i < q.getJSONArray("questions").length(); i++) {
            JSONObject question = q.getJSONArray("questions").getJSONObject(i);
            String key = String.valueOf(question.getInt("questionId"));
            String[] options = question.getString("content").split("_");
            int[] counts = new int[options.length];
            for (int j = 0; j < answers.length(); j++) {
                if (answers.getJSONObject(j).getInt("infoId") == q.getInt("id")) {
                    counts[answers.getJSONObject(j).getJSONObject("choices").getInt(key)]++;
                }
            }
            JSONArray population = new JSONArray();
            for (int count : counts) {
                population.put(new JSONObject().put("number", count));
            }
            list.put(new JSONObject(question.toString()).put("population", population)
                    .put("userchoose", mine == null ? "" : options[mine.getInt(key)]));
        }
        return ok().put("questionnaireList", list);
    }

    // ---- posts and comments ----

    // One item per comment on a post of the user's community.
    private JSONObject news(JSONObject user, Map<String, String> p) throws JSONException {
        JSONArray posts = mData.getJSONArray("posts");
        JSONArray list = new JSONArray();
        for (int i = posts.length() - 1; i >= 0; i--) {
            JSONObject post = posts.getJSONObject(i);
            if (villageId(find("users", "id", post.getInt("userId"))) != villageId(user)) {
                continue;
            }
            for (int j = 0; j < post.getJSONArray("comments").length(); j++) {
                JSONObject c = post.getJSONArray("comments").getJSONObject(j);
                JSONObject author = find("users", "id", c.getInt("userId"));
                list.put(new JSONObject().put("id", c.getInt("id")).put("s_id", post.getInt("userId")).put("c_snsid", c.getInt("id"))
                        .put("b_snsid", 0).put("snsId", post.getInt("snsId")).put("avatar", author.getString("avatar"))
                        .put("trueName", author.getString("trueName")).put("content", c.getString("content"))
                        .put("b_content", post.getString("content")).put("status", 0));
            }
        }
        return ok().put("newsList", page(list, p));
    }

    private JSONObject comment(String snsId, String commentId) throws JSONException {
        JSONObject post = find("posts", "snsId", snsId);
        if (post == null) {
            return null;
        }
        for (int i = 0; i < post.getJSONArray("comments").length(); i++) {
            if (String.valueOf(post.getJSONArray("comments").getJSONObject(i).getInt("id")).equals(commentId)) {
                return post.getJSONArray("comments").getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject commentDetail(Map<String, String> p) throws JSONException {
        JSONObject c = comment(p.get("snsId"), p.get("id"));
        if (c == null) {
            return error(2, "评论不存在");
        }
        JSONObject author = find("users", "id", c.getInt("userId"));
        JSONArray replies = new JSONArray();
        for (int i = 0; i < c.getJSONArray("replies").length(); i++) {
            JSONObject r = c.getJSONArray("replies").getJSONObject(i);
            JSONObject u = find("users", "id", r.getInt("userId"));
            replies.put(new JSONObject(r.toString()).put("trueName", u.getString("trueName")).put("avatar", u.getString("avatar")));
        }
        return ok().put("comment", new JSONObject().put("id", c.getInt("id")).put("r_userid", c.getInt("userId"))
                .put("avatar", author.getString("avatar")).put("trueName", author.getString("trueName"))
                .put("content", c.getString("content")).put("createTimeStr", c.getString("createTimeStr"))
                .put("commentInfoList", replies));
    }

    // A reply under comment c_snsid of post snsid, to user b_userid (b_snsid: the reply answered, 0 for the comment).
    private JSONObject reply(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject c = comment(p.get("snsid"), p.get("c_snsid"));
        String content = p.get("content");
        if (c == null || content == null || content.trim().isEmpty()) {
            return error(2, "评论不存在或内容为空");
        }
        JSONObject reply = new JSONObject().put("id", 1000 + c.getJSONArray("replies").length() + c.getInt("id") * 100)
                .put("userId", user.getInt("id")).put("r_userid", parseInt(p.get("b_userid")))
                .put("b_snsid", parseInt(p.get("b_snsid"))).put("content", content.trim()).put("createTimeStr", now());
        c.getJSONArray("replies").put(reply);
        return ok().put("socialInfo", new JSONObject().put("id", reply.getInt("id")).put("r_userid", reply.getInt("r_userid"))
                .put("trueName", user.getString("trueName")).put("avatar", user.getString("avatar"))
                .put("content", reply.getString("content")).put("createTimeStr", reply.getString("createTimeStr")));
    }

    // ---- elevators ----

    private JSONObject renameElevator(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject elevator = find("elevators", "id", p.get("id"));
        if (elevator == null || elevator.getInt("villageId") != villageId(user)) {
            return error(2, "电梯不存在");
        }
        String name = p.get("name");
        if (name == null || name.trim().isEmpty()) {
            return error(3, "名称不能为空");
        }
        elevator.put("name", name.trim());
        return ok();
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
