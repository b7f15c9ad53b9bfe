package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own backend: the main API (/api/...), the legacy mobileService.php, and the
 * analysis, F10, quote (hq), stock-alert and stats hosts. It listens on loopback only; the app reaches
 * it when started with -Dalph.backend=http://127.0.0.1:PORT.
 * Market and content replies are the files of the data folder, one per path. Account, watchlist,
 * alert, consent, order, certification (real name, basic info, risk assessment) and free-trial state is
 * kept in memory from the requests. Payments and paid rights
 * always answer unpaid / not entitled; only grantRight, called by a test, gives a user rights.
 */
public class BackendStandIn {

    private static final String FAIL = "1500";
    private static final String NOT_PAID = "20068";
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final Random random = new Random();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> imgCodes = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Set<String> consented = new HashSet<>();
    private final Set<String> granted = new HashSet<>();
    private final Map<String, Integer> trials = new HashMap<>();
    private final Map<String, JsonObject> lastRequests = new HashMap<>();
    private HttpServer server;
    private File dataDir;

    private static class User {
        String phone;
        String password;
        String nickName;
        String avatar = "";
        final List<String[]> stocks = new ArrayList<>();
        final Map<String, JsonElement> alerts = new LinkedHashMap<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final JsonObject identity = new JsonObject();
        JsonObject information;
        JsonObject risk;

        boolean watches(String code) {
            for (String[] s : stocks) {
                if (s[0].equals(code)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = 18080;
        File data = new File("data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = new File(args[i + 1]);
            }
        }
        new BackendStandIn().start(port, data);
    }

    public int start(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.start();
        int bound = server.getAddress().getPort();
        log("listening on http://127.0.0.1:" + bound + ", data " + dataDir.getAbsolutePath());
        return bound;
    }

    public void stop() {
        server.stop(0);
    }

    /** Test-only: gives the user (phone number) every paid right. Payments still answer unpaid. */
    public synchronized void grantRight(String user) {
        granted.add(user);
    }

    /** The last SMS code "sent" to the phone, the same one the log shows. */
    public synchronized String sentCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The code drawn on the phone's last captcha image, the same one the log shows. */
    public synchronized String captchaCode(String phone) {
        return imgCodes.get(phone);
    }

    /** The parameters of the last request for a data file name (e.g. "api_chat_send"), or null. */
    public synchronized JsonObject lastRequest(String name) {
        return lastRequests.get(name);
    }

    private static void log(String text) {
        System.out.println("[backend] " + text);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            String type = "application/json;charset=UTF-8";
            try {
                Object reply = handle(ex);
                if (reply instanceof byte[]) {
                    body = (byte[]) reply;
                    type = "image/png";
                } else {
                    body = reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                log("error: " + e);
                body = reply(new JsonObject(), FAIL, "服务器异常").toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Object handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject params = new JsonObject();
        if (text.startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            params = json.has("request") && json.get("request").isJsonObject() ? json.getAsJsonObject("request") : json;
        }
        if ("application/x-www-form-urlencoded".equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
            // The stats host's posts carry their data in request headers (names as Headers spells them: "Business-type").
            for (Map.Entry<String, List<String>> header : ex.getRequestHeaders().entrySet()) {
                params.addProperty(header.getKey(), header.getValue().get(0));
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String name = path.replaceFirst("^/", "").replace('/', '_');
        if (name.isEmpty()) {
            name = "index";
        }
        if (!p(params, "method").isEmpty()) {
            name += "_" + p(params, "method");
        }
        String host = ex.getRequestHeaders().getFirst("X-Original-Host");
        log(ex.getRequestMethod() + " " + (host == null ? "" : host) + path + " -> " + name);
        lastRequests.put(name, params);
        User u = users.get(sessions.get(p(params, "validId")));
        if ("api_user_captcha_code".equals(name)) {
            return captcha(p(params, "phoneNo"));
        }
        JsonObject reply = route(name, params, u);
        adjust(reply, u);
        return reply;
    }

    private JsonObject route(String name, JsonObject params, User u) throws IOException {
        switch (name) {
            case "api_user_captcha":
                return sendSms(p(params, "phoneNum"), p(params, "imgCode"));
            case "api_user_quicklogin":
                return quickLogin(p(params, "phoneNum"), p(params, "captcha"));
            case "api_user_login":
                return login(p(params, "userName"), p(params, "password"), p(params, "verificationCode"));
            case "api_user_loginWithToken":
                User known = users.get(sessions.get(p(params, "loginToken")));
                return known == null ? expired() : loginReply(known, p(params, "loginToken"), "登录成功");
            case "api_user_reset":
                return reset(p(params, "phoneNum"), p(params, "captcha"), p(params, "password"));
            case "api_user_me":
                JsonObject me = base(name);
                if (u != null) {
                    me.addProperty("nickName", u.nickName);
                    me.addProperty("avatar", u.avatar);
                    me.addProperty("phoneNum", u.phone);
                }
                return reply(me, "10000", "成功");
            case "api_user_nickname":
                if (u == null) {
                    return expired();
                }
                u.nickName = p(params, "nickName");
                return loginReply(u, p(params, "validId"), "修改成功");
            case "api_user_avatar":
                if (u == null) {
                    return expired();
                }
                u.avatar = p(params, "avatar");
                return loginReply(u, p(params, "validId"), "修改成功");
            case "api_push_uuid":
                if ("1".equals(p(params, "bindType"))) {
                    logout(p(params, "aliases"), p(params, "validId"));
                }
                return reply(new JsonObject(), "10000", "成功");
            case "api_user_isFirstIn":
                return reply(base(name), "10000", "成功");
            case "api_user_submitPricacyProtocal":
                consented.add(p(params, "uuid"));
                log("privacy protocol accepted by device " + p(params, "uuid"));
                return reply(new JsonObject(), "10000", "成功");
            case "mobileService.php_getMyStocks":
                return u == null ? expired() : myStocks(u, "成功");
            case "mobileService.php_addMyStock":
                if (u == null) {
                    return expired();
                }
                if (u.watches(p(params, "stockCode"))) {
                    return reply(new JsonObject(), "10025", "不能重复添加自选股");
                }
                u.stocks.add(0, new String[]{p(params, "stockCode"), p(params, "stockName")});
                return reply(new JsonObject(), "1200", "添加自选股成功");
            case "mobileService.php_delMyStock":
                if (u == null) {
                    return expired();
                }
                List<String> gone = Arrays.asList(p(params, "stockCode").split("[,|]"));
                u.stocks.removeIf(s -> gone.contains(s[0]));
                return reply(new JsonObject(), "1200", "删除自选股成功");
            case "mobileService.php_saveStockSequence":
                if (u == null) {
                    return expired();
                }
                List<String[]> sorted = new ArrayList<>();
                for (String code : p(params, "stockCodeList").split("\\|")) {
                    for (String[] s : u.stocks) {
                        if (s[0].equals(code) && !sorted.contains(s)) {
                            sorted.add(s);
                        }
                    }
                }
                u.stocks.removeAll(sorted);
                sorted.addAll(u.stocks);
                u.stocks.clear();
                u.stocks.addAll(sorted);
                return myStocks(u, "保存成功");
            case "stock_alert_save":
                if (u == null) {
                    return expired();
                }
                JsonArray conditions = JsonParser.parseString(p(params, "conditions")).getAsJsonArray();
                if (conditions.size() == 0) {
                    u.alerts.remove(p(params, "stockCode"));
                } else {
                    u.alerts.put(p(params, "stockCode"), conditions);
                }
                return reply(new JsonObject(), "10000", "设置成功");
            case "stock_alert_show":
                if (u == null) {
                    return expired();
                }
                JsonObject alert = new JsonObject();
                alert.addProperty("stockCode", p(params, "stockCode"));
                alert.add("conditions", u.alerts.getOrDefault(p(params, "stockCode"), new JsonArray()));
                return reply(alert, "10000", "成功");
            case "stock_alert_delete":
                if (u == null) {
                    return expired();
                }
                for (JsonElement code : JsonParser.parseString(p(params, "stockCodes")).getAsJsonArray()) {
                    u.alerts.remove(code.getAsString());
                }
                return reply(new JsonObject(), "10000", "删除成功");
            case "stock_alert_my":
                if (u == null) {
                    return expired();
                }
                JsonObject my = new JsonObject();
                JsonArray codes = new JsonArray();
                u.alerts.keySet().forEach(codes::add);
                my.add("stockCodes", codes);
                return reply(my, "10000", "成功");
            case "diagnosis_stock_num_decrease":
                return u == null ? expired() : trial(u, name);
            case "api_user_order_list":
                if (u == null) {
                    return expired();
                }
                JsonObject list = new JsonObject();
                JsonArray orders = new JsonArray();
                u.orders.values().forEach(orders::add);
                list.add("orders", orders);
                return reply(list, "10000", "成功");
            case "api_order_pay_info":
                if (u == null) {
                    return expired();
                }
                JsonObject info = base(name);
                info.addProperty("orderId", p(params, "orderId"));
                info.addProperty("accountBalance", "0.00");
                order(u, p(params, "orderId"), info);
                return reply(info, "10000", "成功");
            case "api_order_signAgreement":
                if (u == null) {
                    return expired();
                }
                order(u, p(params, "orderId"), null).addProperty("isSignContract", "1");
                JsonObject signed = new JsonObject();
                signed.addProperty("isSignContract", "1");
                return reply(signed, "10000", "签署成功");
            case "api_order_userRiskAccept":
                if (u == null) {
                    return expired();
                }
                order(u, p(params, "orderId"), null);
                return reply(new JsonObject(), "10000", "成功");
            case "api_order_pay":
            case "api_wx_pay":
            case "api_order_paySuccess":
                if (u == null) {
                    return expired();
                }
                order(u, p(params, "orderId"), null);
                return reply(new JsonObject(), NOT_PAID, "订单未支付");
            case "api_recharge_alipay":
            case "api_recharge_wxpay":
                return u == null ? expired() : reply(new JsonObject(), NOT_PAID, "充值未开通，未支付");
            case "api_account_withdraw":
                return u == null ? expired() : reply(new JsonObject(), NOT_PAID, "提现未开通");
            case "api_user_certification_realName":
                if (u == null) {
                    return expired();
                }
                for (String key : new String[]{"realName", "certificateNo", "certificateType", "country", "validTime", "gender", "birthday"}) {
                    if (params.has(key)) {
                        u.identity.add(key, params.get(key));
                    }
                }
                log("real name of " + u.phone + " submitted, waiting for review");
                return reply(new JsonObject(), "10000", "提交成功");
            case "api_user_information_basic":
                if (u == null) {
                    return expired();
                }
                u.information = new JsonObject();
                for (String key : new String[]{"phone", "address", "postalCode", "education", "profession", "workUnit", "job", "fixedPhone", "email", "creditRecord"}) {
                    u.information.addProperty(key, p(params, key));
                }
                return reply(new JsonObject(), "10000", "保存成功");
            case "api_user_information_show":
                if (u == null) {
                    return expired();
                }
                JsonObject shown = new JsonObject();
                if (u.information != null) {
                    shown.add("informationInfo", u.information.deepCopy());
                }
                return reply(shown, "10000", "成功");
            case "api_user_certification_status":
                if (u == null) {
                    return expired();
                }
                JsonObject status = base(name);
                u.identity.entrySet().forEach(e -> status.add(e.getKey(), e.getValue()));
                status.addProperty("certificiteStatus", u.identity.has("realName") ? "1" : "0");
                status.addProperty("informationStatus", u.information == null ? "0" : "1");
                status.addProperty("riskStatus", u.risk == null ? "-9" : "2");
                return reply(status, "10000", "成功");
            case "api_user_newrisk_view":
                if (u == null) {
                    return expired();
                }
                JsonObject risk = base(name);
                risk.getAsJsonObject("assessmentIofo").addProperty("realName", p(u.identity, "realName"));
                risk.getAsJsonObject("assessmentIofo").addProperty("certificateNo", p(u.identity, "certificateNo"));
                if (u.risk != null) {
                    risk.add("assessmentResult", u.risk.deepCopy());
                }
                return reply(risk, "10000", "成功");
            case "api_user_answer_submit":
            case "api_user_risk_save":
                return u == null ? expired() : assess(u, p(params, "items"));
            case "api_chat_send":
                return u == null ? expired() : chatSent(u, p(params, "zoneId"), URLDecoder.decode(p(params, "content"), "UTF-8"));
            case "stock_simple":
                return quotes(name, p(params, "securityIDs"));
            default:
                return file(name);
        }
    }

    private JsonObject sendSms(String phone, String imgCode) {
        JsonObject r = new JsonObject();
        if (smsCodes.containsKey(phone) && !imgCode.equals(imgCodes.get(phone))) {
            r.addProperty("showCaptcha", "1");
            return reply(r, "10029", imgCode.isEmpty() ? "请输入图片验证码" : "图片验证码错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        imgCodes.remove(phone);
        log("SMS code for " + phone + ": " + code);
        r.addProperty("showCaptcha", "0");
        return reply(r, "10000", "验证码已发送");
    }

    private JsonObject quickLogin(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return reply(new JsonObject(), "10029", "短信验证码错误");
        }
        smsCodes.remove(phone);
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            users.put(phone, u);
            log("registered " + phone);
        }
        return loginReply(u, session(u), "登录成功");
    }

    private JsonObject login(String userName, String password, String imgCode) {
        int failed = failures.getOrDefault(userName, 0);
        JsonObject r = new JsonObject();
        if (failed >= 3 && !imgCode.equals(imgCodes.get(userName))) {
            r.addProperty("showCaptcha", "1");
            return reply(r, "10029", "图片验证码错误");
        }
        User u = users.get(userName);
        if (u == null || u.password == null || !u.password.equals(password)) {
            failures.put(userName, failed + 1);
            r.addProperty("showCaptcha", failed + 1 >= 3 ? "1" : "0");
            return reply(r, "1001", "用户名或密码错误");
        }
        failures.remove(userName);
        imgCodes.remove(userName);
        return loginReply(u, session(u), "登录成功");
    }

    private JsonObject reset(String phone, String code, String password) {
        if (!code.equals(smsCodes.get(phone))) {
            return reply(new JsonObject(), "10029", "短信验证码错误");
        }
        User u = users.get(phone);
        if (u == null) {
            return reply(new JsonObject(), "10019", "无此用户");
        }
        smsCodes.remove(phone);
        u.password = password;
        failures.remove(phone);
        return reply(new JsonObject(), "10000", "密码已重置");
    }

    private String session(User u) {
        String validId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(validId, u.phone);
        log("session " + validId + " for " + u.phone);
        return validId;
    }

    private void logout(String alias, String validId) {
        sessions.remove(validId);
        sessions.values().removeIf(phone -> phone.equals(alias) || md5(phone).equalsIgnoreCase(alias));
        log("logged out " + alias);
    }

    private JsonObject loginReply(User u, String validId, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("cookie", validId);
        r.addProperty("userName", u.phone);
        r.addProperty("nickName", u.nickName);
        r.addProperty("avatar", u.avatar);
        r.addProperty("phone", u.phone);
        r.addProperty("phoneNum", u.phone);
        r.addProperty("userPhone", u.phone);
        r.addProperty("showCaptcha", "0");
        r.addProperty("isInviteUserFristLogin", "0");
        return reply(r, "10000", info);
    }

    private JsonObject myStocks(User u, String info) {
        JsonObject r = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = 0; i < u.stocks.size(); i++) {
            JsonObject s = new JsonObject();
            s.addProperty("stockCode", u.stocks.get(i)[0]);
            s.addProperty("stockName", u.stocks.get(i)[1]);
            s.addProperty("defaultIndex", i);
            s.addProperty("remind", u.alerts.containsKey(u.stocks.get(i)[0]));
            list.add(s);
        }
        r.add("myStockList", list);
        return reply(r, "1200", info);
    }

    private JsonObject chatSent(User u, String zoneId, String content) {
        JsonObject chat = new JsonObject();
        chat.addProperty("chatId", System.currentTimeMillis());
        chat.addProperty("type", "1");
        chat.addProperty("userName", u.phone);
        chat.addProperty("nickName", u.nickName);
        chat.addProperty("avatar", u.avatar);
        chat.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        chat.addProperty("content", content);
        JsonArray chats = new JsonArray();
        chats.add(chat);
        JsonObject r = new JsonObject();
        r.addProperty("zoneId", zoneId);
        r.add("chats", chats);
        return reply(r, "10000", "发送成功");
    }

    /** Takes one free diagnosis from the user's count (first read from the data file); none left: 20068, used up. */
    private JsonObject trial(User u, String name) throws IOException {
        if (!trials.containsKey(u.phone)) {
            JsonObject start = base(name);
            trials.put(u.phone, start.has("freeCount") ? start.get("freeCount").getAsInt() : 0);
        }
        int left = trials.get(u.phone);
        JsonObject r = new JsonObject();
        if (left <= 0) {
            r.addProperty("freeCount", 0);
            return reply(r, NOT_PAID, "免费诊断次数已用完");
        }
        trials.put(u.phone, left - 1);
        r.addProperty("freeCount", left - 1);
        log("free diagnosis used by " + u.phone + ", " + (left - 1) + " left");
        return reply(r, "10000", "成功");
    }

    private JsonObject order(User u, String orderId, JsonObject info) {
        JsonObject o = u.orders.get(orderId);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("orderId", orderId);
            o.addProperty("status", "0");
            o.addProperty("isSignContract", "0");
            o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            if (!orderId.isEmpty()) {
                u.orders.put(orderId, o);
            }
        }
        if (info != null) {
            o.addProperty("productName", p(info, "productName"));
            o.addProperty("interval", p(info, "interval"));
            o.addProperty("totalAmount", p(info, "price"));
        }
        return o;
    }

    /**
     * Scores the answers (A = 1, B = 2, ... for the highest option picked in each question) into a
     * level 1 to 5, keeps it as the user's assessment with the result text of the data folder.
     */
    private JsonObject assess(User u, String items) throws IOException {
        if (items.isEmpty()) {
            return reply(new JsonObject(), "10001", "请完成全部题目");
        }
        JsonArray answers = JsonParser.parseString(items).getAsJsonArray();
        int total = 0;
        for (JsonElement a : answers) {
            total += p(a.getAsJsonObject(), "options").chars().filter(Character::isLetter).map(c -> c - 'A' + 1).max().orElse(1);
        }
        JsonObject result = base("api_user_answer_submit").getAsJsonObject("assessmentResult");
        result.addProperty("level", String.valueOf(Math.min(5, 1 + (total - answers.size()) * 5 / (3 * answers.size()))));
        result.addProperty("dtUpdateTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        u.risk = result;
        log("risk level of " + u.phone + ": " + p(result, "level"));
        JsonObject r = new JsonObject();
        r.add("assessmentResult", result.deepCopy());
        return reply(r, "10000", "提交成功");
    }

    private JsonObject quotes(String name, String securityIDs) throws IOException {
        JsonObject r = file(name);
        JsonObject response = r.getAsJsonObject("response");
        if (securityIDs.isEmpty() || response == null || !response.has("infos")) {
            return r;
        }
        JsonArray infos = new JsonArray();
        for (String code : securityIDs.split("[,|]")) {
            for (JsonElement e : response.getAsJsonArray("infos")) {
                if (code.equals(p(e.getAsJsonObject(), "stockCode"))) {
                    infos.add(e);
                }
            }
        }
        response.add("infos", infos);
        return r;
    }

    private JsonObject file(String name) throws IOException {
        File f = new File(dataDir, name + ".json");
        if (!f.isFile()) {
            log("no data file " + f.getName());
            return reply(new JsonObject(), FAIL, "服务器异常");
        }
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject base(String name) throws IOException {
        JsonElement response = file(name).get("response");
        JsonObject r = response != null && response.isJsonObject() ? response.getAsJsonObject() : new JsonObject();
        r.remove("responseStatus");
        return r;
    }

    /** Paid rights are never read from the data: hasRight is 0 unless a test granted it, nothing is paid or free. */
    private void adjust(JsonElement e, User u) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                adjust(c, u);
            }
        }
        if (!e.isJsonObject()) {
            return;
        }
        JsonObject o = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            adjust(entry.getValue(), u);
        }
        set(o, "hasRight", u != null && granted.contains(u.phone) ? 1 : 0);
        set(o, "isPaied", 0);
        set(o, "isFreeOrder", 0);
        if (o.has("stockCode")) {
            int watched = u != null && u.watches(p(o, "stockCode")) ? 1 : 0;
            set(o, "isConcerned", watched);
            set(o, "isConcernStock", watched);
        }
    }

    private static void set(JsonObject o, String key, int value) {
        JsonElement old = o.get(key);
        if (old == null || !old.isJsonPrimitive()) {
            return;
        }
        if (old.getAsJsonPrimitive().isNumber()) {
            o.addProperty(key, value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
    }

    private JsonObject expired() {
        return reply(new JsonObject(), "20012", "登录已失效，请重新登录");
    }

    private static JsonObject reply(JsonObject response, String status, String info) {
        JsonObject st = new JsonObject();
        st.addProperty("status", status);
        st.addProperty("statusInfo", info);
        response.add("responseStatus", st);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root;
    }

    private static String p(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private byte[] captcha(String phone) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        imgCodes.put(phone, code);
        log("captcha image code for " + phone + ": " + code);
        BufferedImage img = new BufferedImage(16 + 24 * code.length(), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int x = 8 + 24 * i;
            int[][] r = {{x, 4, 16, 3}, {x + 13, 4, 3, 16}, {x + 13, 19, 3, 17}, {x, 33, 16, 3}, {x, 19, 3, 17}, {x, 4, 3, 16}, {x, 18, 16, 3}};
            for (int k = 0; k < 7; k++) {
                if ((SEGMENTS[code.charAt(i) - '0'] >> k & 1) != 0) {
                    g.fillRect(r[k][0], r[k][1], r[k][2], r[k][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
