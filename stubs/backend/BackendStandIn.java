/*
 * Stand-in for the app's backend HTTP API (the host behind CommonUtil.getBaseUrl(), both Retrofit stacks).
 * A JDK com.sun.net.httpserver server on 127.0.0.1 that speaks the app's protocol: the GET query arrives as
 * ?data=<XorBase64Codec text>, a POST body as the JSON of TLCFNetRequest holding that text; every answer is the
 * JSON envelope {code,msg,data} encoded the same way with the same key. Each path is the service method's name.
 * It keeps a small in-memory store: codes issued per phone, accounts, profiles, and per-user lists (dynamics,
 * comments, likes, follows, blacklist, greetings, album pictures, missed calls as call records), the price lists a
 * test offers and the orders made (unpaid until a test's markPaid). Nothing is canned; error codes are sent only when
 * failNext(..) asks for them.
 * It also stands in for the app's Aliyun OSS side: getOss names a bucket on this server's own address (the OSS SDK
 * goes path-style for an IP endpoint), core/getYiduiOssAuth hands out STS credentials in the shape the SDK's
 * OSSAuthCredentialsProvider reads, and PUT/GET under /<bucket>/ store and serve the uploaded objects.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStandIn {
    /** The key the app's interceptors pass to XorBase64Codec. */
    public static final String KEY = "XOR_KEY_PLACEHOLDER";
    /** Header HeaderInterceptor sends with the signed-in user's token. */
    public static final String TOKEN_HEADER = "token";

    private static final Map<String, String[]> LISTS = new HashMap<>();
    static {
        // path -> {kind, operation}; items are stored per user and listed by the matching list path
        String[][] t = {
            {"sendDynamicImg", "dynamic", "add"}, {"deleteDynamic", "dynamic", "del"},
            {"requestDynamicMine", "dynamic", "mine"}, {"requestPersonaDynamic", "dynamic", "of"},
            {"getdynamicPlaza", "dynamic", "all"},
            {"commitComment", "comment", "add"}, {"deleteComment", "comment", "del"},
            {"dynamicDetailRequest", "comment", "all"},
            {"getlikeDynamic", "like", "add"}, {"dataLike", "like", "add"}, {"dataVoiceLike", "like", "add"},
            {"follow", "follow", "add"}, {"cancelFollow", "follow", "del"},
            {"addBlackList", "black", "add"}, {"uploadIntimacyBlacklist", "black", "add"},
            {"getaddHelloContent", "hello", "add"}, {"geteditHelloContent", "hello", "edit"},
            {"getdelHelloContent", "hello", "del"}, {"myHelloContentListV3", "hello", "mine"},
            {"sayHello", "hello", "add"},
        };
        for (String[] r : t) LISTS.put(r[0], new String[]{r[1], r[2]});
    }
    /** Paths whose callers read data itself as a list (ApiCalls.onListSuccess). */
    private static final java.util.Set<String> LIST_DATA = new java.util.HashSet<>(java.util.Arrays.asList("videoPre", "getGiftWall"));
    private static final String[] PROFILE_EDITS = {"modifyUserInfo", "completeBaseInfo", "modifySelfIntroduction",
        "uploadUserInfo", "updateVideoCover", "setVoiceSign", "updateStealth", "updateSayHello", "setVideoConfig"};
    private static final String[] PROFILE_READS = {"getUserInfo", "getUserInfoBase", "getPersonaHome",
        "getEditDetailInfo", "getPersonaInfoProgress", "getPersona", "getUserData"};

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100000);
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> phoneUsers = new ConcurrentHashMap<>();
    private final Map<String, Long> tokenUsers = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Accounts whose register form (uploadUserInfo, or the one-step completeBaseInfo) went through. */
    private final java.util.Set<Long> registered = ConcurrentHashMap.newKeySet();
    private final Map<String, List<Map<String, Object>>> items = new ConcurrentHashMap<>();
    private final Map<String, Object[]> failures = new ConcurrentHashMap<>();
    private final List<String> calls = new ArrayList<>();
    /** The price lists getRechargeInfo answers, per list type (as the operator sets them). */
    private final Map<String, Object> goods = new ConcurrentHashMap<>();
    /** Orders made by saveOrders / saveOrderGift: order number -> paid. Only markPaid pays one. */
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    /** Who made each order: order number -> user id. */
    private final Map<String, Long> orderUsers = new ConcurrentHashMap<>();
    /** Quick-match orders robbed: the order's user -> the user who robbed it first. */
    private final Map<Long, Long> quickMatchRobbers = new ConcurrentHashMap<>();
    /** What the operators set per path (switches, versions, the heartbeat interval, the line and splash ad). */
    private final Map<String, Map<String, Object>> settings = new ConcurrentHashMap<>();
    /** Album picture names per user. */
    private final Map<Long, List<String>> albums = new ConcurrentHashMap<>();
    /** Uploaded objects by key (the path after /BUCKET/). */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    public static final String BUCKET = "yikuo";

    private BackendStandIn(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The album picture names of this user. */
    public List<String> album(long id) {
        return new ArrayList<>(albums.getOrDefault(id, new ArrayList<>()));
    }

    /** The stored object under this key, or null. */
    public byte[] object(String key) {
        return objects.get(key);
    }

    /** The keys of the stored objects. */
    public List<String> objectKeys() {
        return new ArrayList<>(objects.keySet());
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to this phone (what the user reads in the SMS), or null. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The next call of this path answers with this code and message. */
    public void failNext(String path, int code, String msg) {
        failures.put(path, new Object[]{code, msg});
    }

    /** The next call of this path answers with this code, message and msgCode (the reason the app reads beside code). */
    public void failNext(String path, int code, int msgCode, String msg) {
        failures.put(path, new Object[]{code, msg, msgCode});
    }

    /** Paths called so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** From now on this path answers these fields (over what it answers by itself). */
    public void set(String path, Map<String, Object> fields) {
        settings.put(path, new LinkedHashMap<>(fields));
    }

    public Map<String, Object> user(long id) {
        return users.get(id);
    }

    /** The price list (TLDCRechargeInfo: a goods, e the failures before H5 pay) getRechargeInfo answers for this type. */
    public void offerGoods(int type, Object rechargeInfo) {
        goods.put(String.valueOf(type), rechargeInfo);
    }

    /** Orders made so far: order number -> paid. */
    public Map<String, Boolean> orders() {
        return new HashMap<>(orders);
    }

    /** The payment of this order arrived (a test's call only). */
    public void markPaid(String orderNo) {
        orders.replace(orderNo, true);
    }

    /** The gift list (TLDCGiftWithTab: giftList of TLDCGift giftId, giftName, giftPrice) requestGiftListWithTab answers. */
    private volatile Object giftList = new JsonObject();
    /** Coins per user, which sendGift takes the price from. */
    private final Map<Long, Long> coins = new ConcurrentHashMap<>();
    /** The names users give others (addRemarkName): "user:other" -> name. */
    private final Map<String, String> remarks = new ConcurrentHashMap<>();

    public void offerGifts(Object giftWithTab) {
        giftList = giftWithTab;
    }

    public void setCoins(long userId, long amount) {
        coins.put(userId, amount);
    }

    public long coins(long userId) {
        return coins.getOrDefault(userId, 0L);
    }

    /** TLDCSendGift (giftId, giftNum) from the signed-in user: the price of the offered gift is taken from their coins. */
    private Object[] sendGift(Map<String, Object> req, Long me) {
        if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
        long price = -1;
        JsonElement offered = gson.toJsonTree(giftList);
        if (offered.isJsonObject() && offered.getAsJsonObject().has("giftList")) {
            for (JsonElement g : offered.getAsJsonObject().getAsJsonArray("giftList")) {
                if (sameNumber(g.getAsJsonObject().get("giftId").getAsLong(), req.get("giftId"))) price = g.getAsJsonObject().get("giftPrice").getAsLong();
            }
        }
        if (price < 0) return new Object[]{1, "礼物不存在", new JsonObject()};
        price *= req.get("giftNum") instanceof Number ? ((Number) req.get("giftNum")).longValue() : 1;
        long left = coins(me) - price;
        if (left < 0) return new Object[]{5, "金币不足，请充值", new JsonObject()};
        coins.put(me, left);
        // TLDCGold: the sender's coins after the gift
        Map<String, Object> gold = new LinkedHashMap<>();
        gold.put("gold", left);
        return ok(gold);
    }

    // ------------------------------------------------------------------ codec (the app's XorBase64Codec rule)
    static byte[] encode(byte[] data) {
        byte[] out = new byte[data.length + 2];
        out[0] = 's';
        for (int i = 0; i < data.length; i++) {
            byte b = (byte) (data[i] ^ KEY.charAt(i % KEY.length()));
            out[i + 1] = b == 0 ? data[i] : b;
        }
        out[out.length - 1] = 'e';
        return (Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(out) + "\n").getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] decode(String text) {
        byte[] d = Base64.getMimeDecoder().decode(text.trim());
        if (d.length < 2 || d[0] != 's' || d[d.length - 1] != 'e') throw new IllegalArgumentException("not encoded");
        byte[] out = new byte[d.length - 2];
        for (int i = 0; i < out.length; i++) {
            byte b = (byte) (d[i + 1] ^ KEY.charAt(i % KEY.length()));
            out[i] = b == 0 ? d[i + 1] : b;
        }
        return out;
    }

    // ------------------------------------------------------------------ transport
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith(BUCKET + "/")) {
            objectStore(ex, path.substring(BUCKET.length() + 1));
            return;
        }
        if (path.equals("core/getYiduiOssAuth")) {
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("StatusCode", 200);
            sts.put("AccessKeyId", "STS." + hex(8));
            sts.put("AccessKeySecret", hex(16));
            sts.put("SecurityToken", hex(32));
            java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            gmt.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            sts.put("Expiration", gmt.format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
            send(ex, 200, "application/json", gson.toJson(sts).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object[] answer;
        try {
            Map<String, Object> req = readRequest(ex);
            String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
            synchronized (this) {
                calls.add(path);
                Object[] fail = failures.remove(path);
                answer = fail != null ? new Object[]{fail[0], fail[1], new JsonObject(), fail.length > 2 ? fail[2] : null} : answer(path, req, token);
            }
        } catch (RuntimeException e) {
            answer = new Object[]{1, "bad request: " + e.getMessage(), new JsonObject()};
        }
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", answer[0]);
        env.put("msg", answer[1]);
        env.put("data", answer[2]);
        if (answer.length > 3 && answer[3] != null) env.put("msgCode", answer[3]);
        send(ex, 200, "application/json; charset=utf-8", encode(gson.toJson(env).getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** PUT stores the body under the key (answering its ETag as OSS does); GET serves it back. */
    private void objectStore(HttpExchange ex, String key) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", hex(12));
        if (ex.getRequestMethod().equals("PUT")) {
            byte[] data = readAll(ex.getRequestBody());
            objects.put(key, data);
            String md5;
            try {
                md5 = String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            send(ex, 200, "application/xml", new byte[0]);
            return;
        }
        byte[] data = objects.get(key);
        if (data == null) {
            send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/octet-stream", data);
    }

    private Map<String, Object> readRequest(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String plain = null;
        if (query != null && query.startsWith("data=")) {
            // '+' of the Base64 text stays as is; only %XX escapes (wrapped lines) are undone
            plain = new String(decode(percentDecode(query.substring(5))), StandardCharsets.UTF_8);
            return parseQuery(plain);
        }
        if (query != null) return parseQuery(percentDecode(query));
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.isEmpty() || type.startsWith("multipart")) return new HashMap<>();
        JsonObject wrapper = JsonParser.parseString(body).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : wrapper.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                plain = new String(decode(e.getValue().getAsString()), StandardCharsets.UTF_8);
                break;
            }
        }
        if (plain == null) throw new IllegalArgumentException("no encoded data");
        JsonElement el = JsonParser.parseString(plain);
        Map<String, Object> map = new LinkedHashMap<>();
        if (el.isJsonObject()) for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
            map.put(e.getKey(), gson.fromJson(e.getValue(), Object.class));
        }
        return map;
    }

    private static Map<String, Object> parseQuery(String q) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String part : q.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            map.put(i < 0 ? part : part.substring(0, i), i < 0 ? "" : part.substring(i + 1));
        }
        return map;
    }

    private static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ the API
    private Object[] ok(Object data) {
        return new Object[]{0, "success", data};
    }

    private Object[] answer(String path, Map<String, Object> req, String token) {
        Long me = token == null ? null : tokenUsers.get(token);
        switch (path) {
            case "getTelCode": {
                String phone = phoneIn(req);
                if (phone == null) return new Object[]{1, "请输入正确的手机号", new JsonObject()};
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return ok(new JsonObject());
            }
            case "newlogin":
                return login(req);
            case "setContactDetails": {
                if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
                // A new phone is bound only with the code last sent to it, as newlogin checks it.
                Object phone = req.getOrDefault("phone", "");
                if (!"".equals(phone)) {
                    if (!codes.containsKey(phone)) return new Object[]{1, "请获取验证码", new JsonObject()};
                    if (!codes.get(phone).equals(req.get("code"))) return new Object[]{1, "验证码错误", new JsonObject()};
                    codes.remove(phone);
                }
                for (String k : new String[]{"phone", "weChatId"}) if (!"".equals(req.getOrDefault(k, ""))) users.get(me).put(k, req.get(k));
                return ok(new JsonObject());
            }
            case "getSettingInfo": {
                // TLDCSettingInfo: a is 1 when a phone number is bound, f that number
                if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
                Object phone = users.get(me).getOrDefault("phone", "");
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("a", "".equals(phone) ? 0 : 1);
                info.put("f", phone);
                return ok(info);
            }
            case "getUrlPrefix": {
                // The line the app resolves at start is this stand-in itself (b without the '/' the app appends).
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("a", 0);
                line.put("b", baseUrl().substring(0, baseUrl().length() - 1));
                line.putAll(settings.getOrDefault(path, new HashMap<>()));
                return ok(line);
            }
            case "addRemarkName": {
                // TLDCSetFriendRemark: a the other user, msg the name the signed-in user gives them
                if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
                remarks.put(me + ":" + otherUserIn(req, me), String.valueOf(req.getOrDefault("msg", "")));
                return ok(new JsonObject());
            }
            case "getImpageinfo": {
                // TLDCImPageInfo for the chat with the other user: a their nickname, remark the signed-in user's name
                // for them, f the signed-in user's coins (and what the operators set, e.g. guardInfo)
                if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
                Long other = otherUserIn(req, me);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("a", other == null ? "" : users.get(other).getOrDefault("a", ""));
                info.put("remark", remarks.getOrDefault(me + ":" + other, ""));
                info.put("f", coins(me));
                info.putAll(settings.getOrDefault(path, new HashMap<>()));
                return ok(info);
            }
            case "getOss": {
                // TLDCOssRespond: the bucket, the endpoint the OSS client connects to, the address prefix of its objects
                Map<String, Object> oss = new LinkedHashMap<>();
                oss.put("bucketName", BUCKET);
                oss.put("endpoint", baseUrl().replaceFirst("/$", ""));
                oss.put("url", baseUrl() + BUCKET + "/");
                return ok(oss);
            }
        }
        if (settings.containsKey(path)) return ok(settings.get(path));
        if (path.equals("uploadUserInfo")) req = perfectAsProfile(req);
        for (String p : PROFILE_EDITS) if (p.equals(path)) {
            if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
            Map<String, Object> u = users.get(me);
            for (Map.Entry<String, Object> e : req.entrySet()) if (!isUserIdField(e.getValue(), me)) u.put(e.getKey(), e.getValue());
            if (path.equals("uploadUserInfo") || path.equals("completeBaseInfo")) registered.add(me);
            // The register form's answer (TLDCPerfectRespond) also names the real-person verification the server asks
            // of the user: authTag 1, a photo.
            if (path.equals("uploadUserInfo")) {
                Map<String, Object> registeredAnswer = new LinkedHashMap<>(u);
                registeredAnswer.put("authTag", 1);
                return ok(registeredAnswer);
            }
            return ok(u);
        }
        for (String p : PROFILE_READS) if (p.equals(path)) {
            Long target = otherUserIn(req, me);
            Map<String, Object> u = target != null ? users.get(target) : me != null ? users.get(me) : null;
            // A look at another user's profile makes the viewer one of that user's visitors (latest first).
            if (target != null && me != null) {
                List<Map<String, Object>> seen = items.computeIfAbsent("visit:" + target, k -> new ArrayList<>());
                seen.removeIf(v -> sameNumber(v.get("a"), me));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("a", me);
                seen.add(0, v);
            }
            // The home page reads base (TLDCEditUserBaseInfo: the basic fields, h the star sign) unchecked: always answered.
            if (u != null && path.equals("getPersonaHome") && !u.containsKey("base")) {
                u = new LinkedHashMap<>(u);
                u.put("base", new LinkedHashMap<>());
            }
            if (path.equals("getEditDetailInfo")) return ok(editDetail(u));
            if (u != null && path.equals("getPersonaHome")) u = withAlbumAndDynamics(u, target != null ? target : me);
            return ok(u != null ? u : new JsonObject());
        }
        if (path.equals("uploadImg")) {
            // TLDCUploadPersonImage: otype 0 adds the uploaded names (urls, '#'-joined), 1 deletes the named one
            if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
            List<String> album = albums.computeIfAbsent(me, k -> new ArrayList<>());
            for (String name : String.valueOf(req.get("urls")).split("#")) {
                String file = name.substring(name.lastIndexOf('/') + 1);
                if (file.isEmpty()) continue;
                if (sameNumber(req.get("otype"), 1)) album.removeIf(n -> file.equals(n) || file.endsWith("_" + n)); else album.add(file);
            }
            return ok(new JsonObject());
        }
        if (path.equals("getImageList")) {
            // TLDCPicOrVideoList: a the address prefix, b the shown picture names (a + owner id + "_" + name); c, under review, stays empty
            Long of = otherUserIn(req, me);
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("a", baseUrl() + BUCKET + "/client/album/img/");
            list.put("b", albums.getOrDefault(of != null ? of : me, new ArrayList<>()));
            return ok(list);
        }
        if (path.equals("getVisiterList")) {
            if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("a", items.getOrDefault("visit:" + me, new ArrayList<>()));
            page.put("b", 1);
            page.put("c", 1);
            return ok(page);
        }
        if (path.equals("sendMissedCallSysMsg")) {
            // A missed call (userId missed targetUserId's call) goes into the callee's call records, latest first.
            Long callee = me, caller = null;
            for (Map.Entry<String, Object> e : req.entrySet()) if (e.getKey().equals("targetUserId")) caller = ((Number) e.getValue()).longValue();
            if (callee == null || caller == null) return new Object[]{1, "请先登录", new JsonObject()};
            Map<String, Object> from = users.getOrDefault(caller, new HashMap<>());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("b", caller);
            row.put("c", from.getOrDefault("a", ""));
            row.put("d", from.getOrDefault("l", ""));
            row.put("e", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
            row.put("g", 2);
            items.computeIfAbsent("call:" + callee, k -> new ArrayList<>()).add(0, row);
            return ok(new JsonObject());
        }
        if (path.equals("getCallRecordList")) {
            if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("a", items.getOrDefault("call:" + me, new ArrayList<>()));
            return ok(page);
        }
        if (path.equals("getRelationList")) {
            // TLDCRelationRequest b the type (4 the blacklist, else the follows); rows as TLDCRelation: b the other user's nickname, c avatar
            if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : items.getOrDefault((sameNumber(req.get("b"), 4) ? "black:" : "follow:") + me, new ArrayList<>())) {
                Long other = otherUserIn(item, me);
                if (other == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("b", String.valueOf(users.get(other).getOrDefault("a", other)));
                row.put("c", String.valueOf(users.get(other).getOrDefault("l", "")));
                rows.add(row);
            }
            return ok(rows);
        }
        if (path.equals("myHelloContentCfg")) {
            // TLDCMyHelloContentCfg: one's greetings by type, c1 text (1), b1 photo (2), a1 voice (3);
            // rows (TLDCUserHelloContentVoV3) a the id, b 1 (passed review), c the content
            if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
            Map<String, Object> cfg = new LinkedHashMap<>();
            for (String k : new String[]{"a1", "b1", "c1"}) cfg.put(k, new ArrayList<>());
            for (Map<String, Object> item : items.getOrDefault("hello:" + me, new ArrayList<>())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("a", String.valueOf(item.get("id")));
                row.put("b", 1);
                row.put("c", item.get("content"));
                String k = sameNumber(item.get("type"), 1L) ? "c1" : sameNumber(item.get("type"), 2L) ? "b1" : "a1";
                ((List<Object>) cfg.get(k)).add(row);
            }
            return ok(cfg);
        }
        String[] list = LISTS.get(path);
        if (list != null) return listOp(list[0], list[1], req, me);
        switch (path) {
            case "getRechargeInfo":
                return ok(goods.getOrDefault(String.valueOf(req.get("type")).replaceFirst("\\.0$", ""), new JsonObject()));
            case "saveOrders":
            case "saveOrderGift": {
                // TLDCOrderResponds: a the goods, b the order number, c the WeChat pay parameters, d the price
                String orderNo = "order" + ids.incrementAndGet();
                orders.put(orderNo, false);
                if (me != null) orderUsers.put(orderNo, me);
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("a", req.get("b"));
                order.put("b", orderNo);
                order.put("c", "{prepayid=" + orderNo + ", noncestr=" + hex(8) + "}");
                order.put("d", 0);
                return ok(order);
            }
            case "orderState":
                return Boolean.TRUE.equals(orders.get(String.valueOf(req.get("orderId"))))
                        ? ok(new JsonObject()) : new Object[]{1, "订单未支付", new JsonObject()};
            case "firstPayGiftCheck": {
                // TLDCFirstPayGiftCheckRes: a true while none of the user's orders is paid (the first-recharge offer)
                Map<String, Object> check = new LinkedHashMap<>();
                check.put("a", orders.entrySet().stream().noneMatch(o -> o.getValue() && me != null && me.equals(orderUsers.get(o.getKey()))));
                return ok(check);
            }
            case "aliYunCSSubmitAuth": {
                // TLDCAliSdkRequest (a the user, b the name, c the ID number): kept on the user; answers the face
                // verification's certify id
                if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
                users.get(me).put("certName", req.get("b"));
                users.get(me).put("certNo", req.get("c"));
                return new Object[]{0, "实名信息已提交", "certify" + me};
            }
            case "requestGiftListWithTab":
                return ok(giftList);
            case "sendGift":
                return sendGift(req, me);
            case "robQuickMatchOrder": {
                // TLDCLongLongRequest (userId the robber, targetUserId the order's user): the first robber gets the
                // match, anyone after is refused
                if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
                Long robber = quickMatchRobbers.putIfAbsent(((Number) req.getOrDefault("targetUserId", 0)).longValue(), me);
                return robber == null || robber.equals(me) ? ok(new JsonObject()) : new Object[]{1, "速配已被抢走", new JsonObject()};
            }
        }
        // Anything else (payment and order state included: nothing is paid) answers an empty object, or an
        // empty list where the caller reads the data as a list.
        return ok(LIST_DATA.contains(path) ? new ArrayList<>() : new JsonObject());
    }

    /**
     * The register form (TLDCPerfect: a the id, b the avatar address, c nickname, d sex, e birthday or age, f invite
     * code) as the profile fields the readers read (TLDCPersonaRespond: a nickname, l avatar, b sex, c age).
     */
    private static Map<String, Object> perfectAsProfile(Map<String, Object> form) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("a", form.get("c"));
        if (!"".equals(form.getOrDefault("b", ""))) profile.put("l", form.get("b"));
        profile.put("b", form.get("d"));
        Object age = form.get("e");
        if (age instanceof String && ((String) age).matches("\\d{4}-\\d{2}-\\d{2}")) {
            age = java.time.Period.between(java.time.LocalDate.parse((String) age), java.time.LocalDate.now()).getYears();
        }
        if (age instanceof Number && ((Number) age).intValue() > 0) profile.put("c", ((Number) age).intValue());
        return profile;
    }

    /** TLDCEditUserDetailInfo: g and f the tags chosen in the two groups (none unless the profile holds them). */
    private static Map<String, Object> editDetail(Map<String, Object> u) {
        Map<String, Object> detail = new LinkedHashMap<>();
        for (String k : new String[]{"g", "f"}) {
            Object tags = u == null ? null : u.get(k);
            detail.put(k, tags instanceof List ? tags : new ArrayList<>());
        }
        return detail;
    }

    /**
     * The home page answer of this user with p their album addresses and dynamicInfo their dynamics, latest first, as
     * [key, value] pairs (TLDCDynamicInfo: b the first picture, a the type; the list row), v1 their count.
     */
    private Map<String, Object> withAlbumAndDynamics(Map<String, Object> u, Long of) {
        u = new LinkedHashMap<>(u);
        List<String> album = new ArrayList<>();
        for (String name : albums.getOrDefault(of, new ArrayList<>())) album.add(baseUrl() + BUCKET + "/client/album/img/" + of + "_" + name);
        u.put("p", album);
        List<Object> dynamics = new ArrayList<>();
        for (Map<String, Object> d : items.getOrDefault("dynamic:" + of, new ArrayList<>())) {
            Map<String, Object> row = dynamicRow(d);
            Map<String, Object> key = new LinkedHashMap<>();
            List<?> pics = (List<?>) row.get("d");
            key.put("b", pics.isEmpty() ? "" : pics.get(0));
            key.put("a", row.get("b"));
            dynamics.add(0, java.util.Arrays.asList(key, row));
        }
        u.put("dynamicInfo", dynamics);
        u.put("v1", String.valueOf(dynamics.size()));
        return u;
    }

    private Object[] login(Map<String, Object> req) {
        String phone = null;
        for (Object v : req.values()) if (v instanceof String && codes.containsKey(v)) phone = (String) v;
        // Without a code, a quick login (立即登录) signs in the account whose token, issued here, the app kept.
        Long id = null;
        if (phone == null) for (Object v : req.values()) if (v instanceof String && tokenUsers.containsKey(v)) id = tokenUsers.get(v);
        if (phone == null && id == null) return new Object[]{1, "登录失败，请获取验证码", new JsonObject()};
        if (phone != null) {
            String code = codes.get(phone);
            if (!req.containsValue(code)) return new Object[]{1, "验证码错误", new JsonObject()};
            codes.remove(phone);
            id = phoneUsers.get(phone);
        }
        if (id == null) {
            id = ids.incrementAndGet();
            phoneUsers.put(phone, id);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userId", id);
            u.put("phone", phone);
            users.put(id, u);
        }
        Map<String, Object> u = users.get(id);
        String token = hex(16);
        tokenUsers.values().remove(id);
        tokenUsers.put(token, id);
        u.put("token", token);
        u.put("sig", hex(32));
        // The user tag LoginPresenter routes by: 5 a known user with a completed profile, 0 one to register.
        Map<String, Object> answer = new LinkedHashMap<>(u);
        answer.put("loginType", registered.contains(id) ? 5 : 0);
        return ok(answer);
    }

    private Object[] listOp(String kind, String op, Map<String, Object> req, Long me) {
        if (me == null) return new Object[]{1, "请先登录", new JsonObject()};
        List<Map<String, Object>> mine = items.computeIfAbsent(kind + ":" + me, k -> new ArrayList<>());
        Map<String, Object> data = new LinkedHashMap<>();
        switch (op) {
            case "add": {
                Map<String, Object> item = new LinkedHashMap<>(req);
                item.put("id", ids.incrementAndGet());
                item.put("userId", me);
                item.put("time", System.currentTimeMillis());
                mine.add(item);
                data.put("id", item.get("id"));
                return ok(data);
            }
            case "edit":
            case "del": {
                Map<String, Object> hit = null;
                for (Map<String, Object> item : mine) for (Object v : req.values()) if (sameNumber(v, item.get("id"))) hit = item;
                if (hit == null) for (Map<String, Object> item : mine) for (Object v : req.values()) if (v != null && item.containsValue(v) && !sameNumber(v, me)) hit = item;
                if (hit == null) return new Object[]{1, "记录不存在", new JsonObject()};
                if (op.equals("del")) mine.remove(hit); else for (Map.Entry<String, Object> e : req.entrySet()) if (!sameNumber(e.getValue(), hit.get("id"))) hit.put(e.getKey(), e.getValue());
                return ok(data);
            }
            default: {
                List<Map<String, Object>> out = new ArrayList<>();
                Long of = op.equals("of") ? otherUserIn(req, me) : me;
                for (Map.Entry<String, List<Map<String, Object>>> e : items.entrySet()) {
                    if (!e.getKey().startsWith(kind + ":")) continue;
                    if (op.equals("all") || e.getKey().equals(kind + ":" + (of == null ? me : of))) out.addAll(e.getValue());
                }
                if (kind.equals("comment")) return ok(detail(req, out, me));
                if (!kind.equals("dynamic")) {
                    data.put("list", out);
                    return ok(data);
                }
                // TLDCPersonaDynamicRespondList: a the rows (TLDCPersonaDynamicRespond), b this page, c the page count
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> d : out) rows.add(dynamicRow(d));
                data.put("a", rows);
                data.put("b", 1);
                data.put("c", 1);
                return ok(data);
            }
        }
    }

    /** A stored publish request (TLDCPublishDynamicRequest) as the list row reads it: a/dynamicId id, b type, c text, d pictures, p author. */
    private static Map<String, Object> dynamicRow(Map<String, Object> d) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("a", String.valueOf(d.get("id")));
        row.put("dynamicId", String.valueOf(d.get("id")));
        row.put("b", d.get("type"));
        row.put("c", d.get("title"));
        List<String> pics = new ArrayList<>();
        for (String pic : String.valueOf(d.get("picUrl")).split(";")) if (!pic.isEmpty() && d.get("picUrl") != null) pics.add(pic);
        row.put("d", pics);
        row.put("p", d.get("userId"));
        return row;
    }

    /**
     * TLDCDynamicDetailRespond for the dynamic the request names (b): a its author (a id), b the dynamic (a/e id,
     * g comment count, f like count, h liked by me: each user's last like state, 1 liked), c its comments.
     */
    private Map<String, Object> detail(Map<String, Object> req, List<Map<String, Object>> comments, Long me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Map<String, Object>> byId = new HashMap<>();
        List<Map<String, Object>> inOrder = new ArrayList<>(comments);
        inOrder.sort(java.util.Comparator.comparingLong(c -> ((Number) c.get("id")).longValue()));
        for (Map<String, Object> c : inOrder) if (sameNumber(c.get("dynamicId"), req.get("b"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("a", c.get("userId"));
            row.put("h", c.get("userId"));
            row.put("b", String.valueOf(c.get("id")));
            row.put("c", c.get("content"));
            row.put("d", String.valueOf(users.getOrDefault(((Number) c.get("userId")).longValue(), new HashMap<>()).getOrDefault("a", "")));
            row.put("isSelfComment", sameNumber(c.get("userId"), me));
            byId.put(String.valueOf(c.get("id")), row);
            // A reply (commentId names the comment it answers) goes under the first-level comment it belongs to
            // (its f, rows as TLDCDynamicDetailCommentSecondInfo); a reply to a reply names the answered user in f.
            Map<String, Object> answered = byId.get(String.valueOf(c.get("commentId")).replaceFirst("\\.0$", ""));
            if (answered == null) {
                row.put("f", new ArrayList<>());
                rows.add(row);
                continue;
            }
            Map<String, Object> top = answered.containsKey("top") ? (Map<String, Object>) answered.get("top") : answered;
            if (answered != top) row.put("f", answered.get("d"));
            row.put("top", top);
            ((List<Object>) top.get("f")).add(row);
        }
        for (Map<String, Object> row : byId.values()) row.remove("top");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("a", String.valueOf(req.get("b")));
        info.put("e", String.valueOf(req.get("b")));
        info.put("g", rows.size());
        Map<Object, Object> likeStates = new HashMap<>();
        Map<String, Object> author = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : items.entrySet()) for (Map<String, Object> item : e.getValue()) {
            if (!sameNumber(item.get("dynamicId"), req.get("b")) && !(e.getKey().startsWith("dynamic:") && sameNumber(item.get("id"), req.get("b")))) continue;
            if (e.getKey().startsWith("like:")) likeStates.put(item.get("userId"), item.get("state"));
            if (e.getKey().startsWith("dynamic:")) author.put("a", item.get("userId"));
        }
        int likes = 0;
        for (Object state : likeStates.values()) if (sameNumber(state, 1)) likes++;
        info.put("f", String.valueOf(likes));
        info.put("h", sameNumber(likeStates.get(me), 1));
        Map<String, Object> data = new LinkedHashMap<>();
        if (!author.isEmpty()) data.put("a", author);
        data.put("b", info);
        data.put("c", rows);
        // replies shown under each comment before "all replies"
        data.put("d", 3);
        return data;
    }

    private String phoneIn(Map<String, Object> req) {
        for (Object v : req.values()) if (v instanceof String && ((String) v).matches("\\+?\\d{6,15}")) return (String) v;
        return null;
    }

    private Long otherUserIn(Map<String, Object> req, Long me) {
        for (Object v : req.values()) for (Long id : users.keySet()) if (!id.equals(me) && sameNumber(v, id)) return id;
        return null;
    }

    private static boolean isUserIdField(Object v, long me) {
        return sameNumber(v, me);
    }

    private static boolean sameNumber(Object v, Object n) {
        if (v == null || n == null) return false;
        try {
            return new java.math.BigDecimal(String.valueOf(v)).compareTo(new java.math.BigDecimal(String.valueOf(n))) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }
}
