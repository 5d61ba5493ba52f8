/*
 * A stand-in for the app's backend server, which can't be had. It serves every endpoint of
 * com.dalnetra.cheku.base.net.ApiService at its root, from the data in seed.json plus what the
 * app sends while it runs (all in memory): searches filter, sort and page the cars; a car posted
 * by the sell form is found by later searches and by the detail page; SMS codes are made per
 * phone number and printed here instead of being sent; tokens name the user of the collect,
 * browse and clue lists. It also takes Qiniu form uploads (a POST of multipart/form-data) and
 * serves /img/* (an uploaded file, or a generated solid-colour PNG); an image path outside img/ is
 * served the same way, as the app asks the photo host (cheku.server) for an upload by its key.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject seed;
    private final List<JsonObject> cars = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();    // phone -> code not yet used
    private final Map<String, String> sent = new HashMap<>();     // phone -> last code made
    private final Map<String, String> tokens = new HashMap<>();   // token -> phone
    private final Map<String, JsonObject> users = new HashMap<>(); // phone -> user
    private final Set<String> sdkTokens = new HashSet<>();         // issued at api/token/get
    // phone -> car id -> time (s); insertion order is oldest first
    private final Map<String, LinkedHashMap<String, Long>> collects = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Long>> browses = new HashMap<>();
    private final List<JsonObject> clues = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();    // image path under img/ -> bytes
    private final SecureRandom random = new SecureRandom();
    private int nextId = 2001;

    /** Thrown by a route to answer with an error envelope, e.g. 401 for a missing token. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), UTF_8).replace("{base}", base);
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement car : seed.getAsJsonArray("cars")) {
            cars.add(complete(car.getAsJsonObject()));
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with seed.json from backend.seed. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, System.getProperty("backend.seed", "stubs/backend/seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The root all endpoints hang from, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    /** Arguments: [port (default 8080) [seed file]]. Runs until the process ends. */
    public static void main(String[] args) {
        if (args.length > 1) {
            System.setProperty("backend.seed", args[1]);
        }
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in serving at " + server.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                reply(ex, 200, "application/json", GSON.toJson(upload(body, type)).getBytes(UTF_8));
            } else if (path.startsWith("img/") || path.equals("car/shareCarDetailImg")) {
                String name = path.startsWith("img/") ? path.substring(4) : "share/" + path;
                String mime = URLConnection.guessContentTypeFromName(name);
                reply(ex, 200, mime == null ? "image/png" : mime, image(name));
            } else if (String.valueOf(URLConnection.guessContentTypeFromName(path)).startsWith("image/")) {
                reply(ex, 200, URLConnection.guessContentTypeFromName(path), image(path));
            } else if (path.endsWith(".apk")) { // the update package named by app/version
                reply(ex, 200, "application/vnd.android.package-archive",
                        ("package " + seed.getAsJsonObject("version").get("version").getAsString()).getBytes(UTF_8));
            } else if (path.equals("image/upload-token")) {
                reply(ex, 200, "text/plain;charset=utf-8", uploadToken().getBytes(UTF_8));
            } else {
                JsonObject answer;
                synchronized (this) {
                    answer = route(path, q, ex.getRequestHeaders().getFirst("carUserToken"), new String(body, UTF_8));
                }
                int status = answer == null ? 404 : 200;
                if (answer == null) {
                    answer = envelope(404, "no such endpoint: " + path, null);
                }
                reply(ex, status, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "application/json;charset=utf-8",
                    GSON.toJson(envelope(500, String.valueOf(e), null)).getBytes(UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    q.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
                }
            }
        }
        return q;
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    private static JsonObject ok(Object data) {
        return envelope(0, "success", data);
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject route(String path, Map<String, String> q, String token, String body) {
        try {
            switch (path) {
                case "carUser/code":
                    return ok(sendCode(q.get("mobile")));
                case "carUser/login-code":
                    return ok(loginByCode(q.get("mobile"), q.get("code")));
                case "carUser/login-jy":
                    return ok(loginByOperator(q));
                case "carUser/logout":
                    user(token);
                    tokens.remove(token);
                    return ok("");
                case "carUser/info":
                    return ok(userInfo(user(token)));
                case "app/config":
                    return ok(seed.get("config"));
                case "banner/list":
                    return ok(seed.get("banners"));
                case "app/version":
                    return ok(seed.get("version"));
                case "app/config/share/imgUrl":
                    return ok(seed.get("shareImage"));
                case "msg/sell/new":
                    return ok(seed.get("notices"));
                case "msg/sell/example":
                    return ok(seed.get("sellExamples"));
                case "other/findCategoryTree":
                    return ok(seed.get("categories"));
                case "car/category":
                    return ok(categories(q.get("parentId")));
                case "car/brand":
                case "other/brand":
                    return ok(inCategory(arr("brands"), q.get("categoryId")));
                case "car/model":
                case "other/series":
                    return ok(series(q.get("categoryId"), q.get("brandId")));
                case "car/option":
                    return ok(options(q.get("categoryId")));
                case "car/engine":
                    return ok(inCategory(arr("engines"), q.get("categoryId")));
                case "other/cityTree":
                    return ok(seed.get("areas"));
                case "car/city/addr":
                    return ok(areas(q.get("parentId")));
                case "car/saveByUser":
                    return ok(saveCar(user(token), body));
                case "carSearch/search":
                    return ok(searchPage(select(cars, q), q));
                case "car/quality/list":
                    return ok(page(select(quality(), q), q));
                case "carSearch/findNewestQualityCarLimit":
                    return ok(newestQuality(q.get("idxContent.like")));
                case "car/detail":
                    return ok(detail(q.get("id"), q.get("carUserToken")));
                case "car/shareCarDetail":
                    return ok(base + "img/share/" + str(JsonParser.parseString(body).getAsJsonObject(), "id") + ".png");
                case "userClue/saveUserClue":
                    return ok(saveClue(q));
                case "carUser/getCkCenterData":
                    return ok(centerData(user(token)));
                case "userClue/findCkClueList":
                    return ok(equipList(clueCars(user(token)), q));
                case "carUser/browse/add":
                    return ok(mark(browses, user(token), q.get("carBaseInfoId"), true));
                case "carUser/browse/findList":
                    return ok(equipList(listOf(browses, user(token)), q));
                case "carUser/collect/upd": {
                    String phone = user(token), id = q.get("carBaseInfoId"), status = q.get("collectStatus");
                    boolean on = status == null ? !listOf(collects, phone).containsKey(id) : "1".equals(status);
                    return ok(mark(collects, phone, id, on));
                }
                case "api/initSec": // the one-key-login SDK's server answers bare objects
                    return seed.getAsJsonObject("onekey");
                case "api/token/get": {
                    JsonObject t = new JsonObject();
                    t.addProperty("token", UUID.randomUUID().toString());
                    sdkTokens.add(t.get("token").getAsString());
                    return t;
                }
                case "api/pv":
                case "api/log":
                    return new JsonObject();
                case "carUser/collect/findList":
                    return ok(equipList(listOf(collects, user(token)), q));
                default:
                    return null;
            }
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    // login -------------------------------------------------------------

    private String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return "";
    }

    private String loginByCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Fail(1, "验证码错误");
        }
        codes.remove(phone);
        return newToken(phone);
    }

    /** Accepts the one-key stand-in's operator token "optoken-PHONE" in seqId or operator, with a tag issued by api/token/get. */
    private JsonObject loginByOperator(Map<String, String> q) {
        if (!sdkTokens.contains(q.get("tag"))) {
            throw new Fail(1, "一键登录失败");
        }
        for (String key : new String[]{"seqId", "operator"}) {
            String v = q.get(key);
            if (v != null && v.startsWith("optoken-") && v.length() > 8) {
                JsonObject o = new JsonObject();
                o.addProperty("phone", v.substring(8));
                o.addProperty("token", newToken(v.substring(8)));
                return o;
            }
        }
        throw new Fail(1, "一键登录失败");
    }

    private String newToken(String phone) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject user = users.computeIfAbsent(phone, p -> {
            JsonObject u = new JsonObject();
            u.addProperty("id", users.size() + 1);
            u.addProperty("mobile", p);
            u.addProperty("userName", "车友" + p.substring(Math.max(0, p.length() - 4)));
            u.addProperty("createTime", now);
            u.addProperty("status", 1);
            return u;
        });
        user.addProperty("lastLoginTime", now);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** The phone of the token's user, or a 401 answer. */
    private String user(String token) {
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return phone;
    }

    private JsonObject userInfo(String phone) {
        JsonObject o = new JsonObject();
        o.add("userInfo", users.get(phone));
        o.addProperty("state", 1);
        return o;
    }

    // dictionaries ------------------------------------------------------

    private JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    /** Top categories, or the children (special types) of one. */
    private JsonArray categories(String parentId) {
        if (parentId == null || parentId.isEmpty()) {
            return arr("categories");
        }
        JsonObject parent = find(arr("categories"), parentId);
        return parent != null && parent.has("children") ? parent.getAsJsonArray("children") : new JsonArray();
    }

    /** The entries listed under the category (in their categoryIds), or all when none is asked for. */
    private static JsonArray inCategory(JsonArray list, String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (categoryId == null || categoryId.isEmpty()
                    || e.getAsJsonObject().getAsJsonArray("categoryIds").contains(new JsonPrimitive(categoryId))) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonArray series(String categoryId, String brandId) {
        JsonArray out = new JsonArray();
        for (JsonElement s : inCategory(arr("series"), categoryId)) {
            if (brandId == null || brandId.equals(str(s.getAsJsonObject(), "brandId"))) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonObject options(String categoryId) {
        JsonObject all = seed.getAsJsonObject("options");
        return all.has(String.valueOf(categoryId)) ? all.getAsJsonObject(categoryId) : all.getAsJsonObject("default");
    }

    /** One level of the area tree; the level follows the area code: 2 province, 3 city, 4 district. */
    private JsonArray areas(String parentId) {
        JsonArray level = arr("areas");
        if (parentId != null && !parentId.isEmpty()) {
            JsonObject parent = find(level, parentId);
            level = parent != null && parent.has("children") ? parent.getAsJsonArray("children") : new JsonArray();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            String id = str(e.getAsJsonObject(), "id");
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("name", str(e.getAsJsonObject(), "name"));
            a.addProperty("level", id.endsWith("0000") ? 2 : id.endsWith("00") ? 3 : 4);
            out.add(a);
        }
        return out;
    }

    /** The entry with this id in the list or, depth first, in any entry's children. */
    private static JsonObject find(JsonArray list, String id) {
        if (id == null || list == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "id"))) {
                return o;
            }
            JsonObject inner = o.has("children") ? find(o.getAsJsonArray("children"), id) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String nameOf(JsonArray list, String id) {
        JsonObject o = find(list, id);
        return o == null ? null : str(o, "name");
    }

    // cars --------------------------------------------------------------

    /** Fills in what the server derives for a car: id, names from the dictionaries, pictures, index text. */
    private JsonObject complete(JsonObject c) {
        if (str(c, "id") == null) {
            c.addProperty("id", String.valueOf(nextId++));
        }
        c.addProperty("carBaseInfoId", str(c, "id"));
        put(c, "carModelName", nameOf(arr("categories"), str(c, "carModelId")));
        put(c, "carSpecailName", nameOf(arr("categories"), str(c, "carSpecialId")));
        put(c, "carBrandName", nameOf(arr("brands"), str(c, "carBrandId")));
        JsonObject brand = find(arr("brands"), str(c, "carBrandId"));
        put(c, "brandPics", brand == null ? null : str(brand, "imageUrl"));
        put(c, "carSeriesName", nameOf(arr("series"), str(c, "carSeriesId")));
        put(c, "carEngineBrandName", nameOf(arr("engines"), str(c, "carEngineBrandId")));
        put(c, "carTonnageLevelName", nameOf(arr("tonnageLevels"), str(c, "carTonnageLevel")));
        JsonObject opts = options(str(c, "carModelId"));
        for (String key : opts.keySet()) {
            put(c, key + "Name", nameOf(opts.getAsJsonArray(key), str(c, key)));
        }
        String province = nameOf(arr("areas"), str(c, "carProvinceId"));
        String city = nameOf(arr("areas"), str(c, "carCityId"));
        String region = nameOf(arr("areas"), str(c, "carRegionId"));
        put(c, "carProvinceName", province);
        put(c, "provinceName", province);
        put(c, "carCityName", city);
        put(c, "cityName", city);
        c.addProperty("address", join("", province, city, region));
        JsonArray pics = new JsonArray();
        if (c.get("picList") != null && c.get("picList").isJsonArray()) {
            for (JsonElement p : c.getAsJsonArray("picList")) {
                pics.add(picUrl(p.getAsString()));
            }
        }
        c.add("picList", pics);
        put(c, "firstPic", pics.size() > 0 ? pics.get(0).getAsString() : null);
        Double hp = num(str(c, "carHorsepower"));
        if (hp != null) {
            c.addProperty("carHorsepower", hp.intValue());
        }
        if (str(c, "title") == null) {
            c.addProperty("title", join(" ", str(c, "carBrandName"), str(c, "carSeriesName"),
                    str(c, "carSpecailName") != null ? str(c, "carSpecailName") : str(c, "carModelName"),
                    hp == null ? null : hp.intValue() + "马力"));
        }
        c.addProperty("idxContent", join(" ", str(c, "title"), str(c, "carModelName"), str(c, "address"),
                str(c, "carDescrible")));
        if (str(c, "createTime") == null) {
            c.addProperty("createTime", System.currentTimeMillis());
        }
        c.addProperty("lastModifyTime", c.get("createTime").getAsLong());
        put(c, "tagCodes", "");
        put(c, "carStatus", "1");
        put(c, "deleteStatus", "0");
        return c;
    }

    private static void put(JsonObject o, String key, String value) {
        if (value != null && !o.has(key)) {
            o.addProperty(key, value);
        }
    }

    private static String join(String sep, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null && !p.isEmpty()) {
                sb.append(sb.length() > 0 ? sep : "").append(p);
            }
        }
        return sb.toString();
    }

    /** A picture reference from the app (a Qiniu key or a URL on a foreign image host) as a URL here. */
    private String picUrl(String p) {
        if (p.startsWith(base)) {
            return p;
        }
        return base + "img/" + p.replaceFirst("^https?://[^/]+/", "").replaceFirst("^/+", "").replaceFirst("^img/", "");
    }

    private String saveCar(String phone, String body) {
        JsonObject c;
        try {
            c = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(1, "车源数据格式错误");
        }
        if (str(c, "carModelId") == null || str(c, "carPrice") == null) {
            throw new Fail(1, "缺少车型或价格");
        }
        for (String key : new String[]{"id", "token", "createTime", "title", "idxContent", "address"}) {
            c.remove(key);
        }
        put(c, "mobile", phone);
        c.addProperty("userMobile", phone);
        cars.add(complete(c));
        return str(c, "id");
    }

    private JsonObject car(String id) {
        for (JsonObject c : cars) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        throw new Fail(1, "车源不存在");
    }

    private List<JsonObject> quality() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cars) {
            if (Arrays.asList(str(c, "tagCodes").split(",")).contains("qualityEquipment")) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * The cars matching every "field.op" parameter (eq, in, gt, lt, like, mq), ordered by the
     * "field.sort.asc|desc" parameters (newest first when none is given).
     */
    private static List<JsonObject> select(Collection<JsonObject> from, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : from) {
            boolean keep = true;
            for (Map.Entry<String, String> e : q.entrySet()) {
                keep &= matches(c, e.getKey(), e.getValue());
            }
            if (keep) {
                out.add(c);
            }
        }
        Comparator<JsonObject> order = null;
        for (String key : q.keySet()) {
            int at = key.indexOf(".sort.");
            if (at > 0) {
                String field = key.substring(0, at);
                Comparator<JsonObject> by = Comparator.comparingDouble(o -> {
                    Double d = num(str(o, field));
                    return d == null ? 0 : d;
                });
                by = key.endsWith(".desc") ? by.reversed() : by;
                order = order == null ? by : order.thenComparing(by);
            }
        }
        if (order == null) {
            order = Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed();
        }
        out.sort(order);
        return out;
    }

    private static boolean matches(JsonObject car, String key, String want) {
        int dot = key.lastIndexOf('.');
        if (dot < 0 || key.contains(".sort.") || want == null || want.isEmpty()) {
            return true;
        }
        String have = str(car, key.substring(0, dot));
        Double h = num(have), w = num(want);
        switch (key.substring(dot + 1)) {
            case "eq":
                return h != null && w != null ? h.equals(w) : want.equals(have);
            case "in":
                return have != null && Arrays.asList(want.split(",")).contains(have);
            case "like":
                return have != null && have.toLowerCase().contains(want.toLowerCase());
            case "gt":
                return h != null && w != null && h >= w;
            case "lt":
                return h != null && w != null && h <= w;
            case "mq":
                return have != null && Arrays.asList(have.split(",")).containsAll(Arrays.asList(want.split(",")));
            default:
                return true;
        }
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        Double d = num(q.get(key));
        return d == null || d < 1 ? fallback : d.intValue();
    }

    /** One page by pageIndex (from 1) and pageSize (default 10). */
    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int size = intParam(q, "pageSize", 10), index = intParam(q, "pageIndex", 1);
        long from = Math.min((long) (index - 1) * size, all.size());
        return new ArrayList<>(all.subList((int) from, (int) Math.min(from + size, all.size())));
    }

    /** A page in the SearchBean shape. */
    private static JsonObject searchPage(List<JsonObject> all, Map<String, String> q) {
        int size = intParam(q, "pageSize", 10), index = intParam(q, "pageIndex", 1);
        JsonObject o = new JsonObject();
        o.addProperty("pageIndex", String.valueOf(index));
        o.addProperty("pageSize", String.valueOf(size));
        o.addProperty("pageOffset", String.valueOf((index - 1) * size));
        o.addProperty("totalRecord", String.valueOf(all.size()));
        o.addProperty("totalPage", String.valueOf((all.size() + size - 1) / size));
        o.add("datas", GSON.toJsonTree(page(all, q)));
        return o;
    }

    /**
     * The newest quality cars whose index text holds the keyword. The detail page sends its car's
     * id as the keyword: that car is left out, and when nothing matches the newest others are given.
     */
    private JsonObject newestQuality(String keyword) {
        List<JsonObject> all = new ArrayList<>(), hits = new ArrayList<>();
        for (JsonObject c : select(quality(), Map.of())) {
            if (!c.get("id").getAsString().equals(keyword)) {
                all.add(c);
                if (keyword != null && matches(c, "idxContent.like", keyword)) {
                    hits.add(c);
                }
            }
        }
        return searchPage(hits.isEmpty() ? all : hits, Map.of("pageSize", "6"));
    }

    private JsonObject detail(String id, String token) {
        JsonObject c = car(id);
        String phone = token == null ? null : tokens.get(token);
        int collected = phone != null && listOf(collects, phone).containsKey(id) ? 1 : 0;
        JsonObject info = c.deepCopy();
        info.addProperty("collectStatus", collected);
        JsonArray pics = new JsonArray();
        JsonArray list = c.getAsJsonArray("picList");
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", id + "-" + (i + 1));
            p.addProperty("carBaseInfoId", id);
            p.addProperty("picPath", list.get(i).getAsString());
            p.addProperty("picOrder", String.valueOf(i + 1));
            p.addProperty("picShow", "1");
            pics.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("baseInfo", info);
        o.add("mainParam", c);
        o.add("pics", pics);
        o.addProperty("collectStatus", collected);
        return o;
    }

    // personal lists ----------------------------------------------------

    private String saveClue(Map<String, String> q) {
        if (q.get("mobile") == null || q.get("mobile").isEmpty()) {
            throw new Fail(1, "请输入手机号");
        }
        JsonObject clue = new JsonObject();
        for (String key : new String[]{"mobile", "kind", "source", "sourceButton", "carBaseInfoId"}) {
            put(clue, key, q.get(key));
        }
        clue.addProperty("createTime", System.currentTimeMillis() / 1000);
        clues.add(clue);
        return "";
    }

    /** The cars the user asked about, by the user's phone. */
    private LinkedHashMap<String, Long> clueCars(String phone) {
        LinkedHashMap<String, Long> out = new LinkedHashMap<>();
        for (JsonObject clue : clues) {
            String id = str(clue, "carBaseInfoId");
            if (phone.equals(str(clue, "mobile")) && id != null && !id.isEmpty()) {
                out.remove(id);
                out.put(id, clue.get("createTime").getAsLong());
            }
        }
        return out;
    }

    private static LinkedHashMap<String, Long> listOf(Map<String, LinkedHashMap<String, Long>> lists, String phone) {
        return lists.computeIfAbsent(phone, p -> new LinkedHashMap<>());
    }

    /** Adds the car to (moving it to the newest end) or removes it from the user's list. */
    private String mark(Map<String, LinkedHashMap<String, Long>> lists, String phone, String id, boolean on) {
        car(id);
        LinkedHashMap<String, Long> list = listOf(lists, phone);
        list.remove(id);
        if (on) {
            list.put(id, System.currentTimeMillis() / 1000);
        }
        return "";
    }

    /** A page of the list, newest first, in the EquipListBean shape. */
    private JsonObject equipList(LinkedHashMap<String, Long> list, Map<String, String> q) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(list.entrySet());
        Collections.reverse(entries);
        JsonArray datas = new JsonArray();
        for (Map.Entry<String, Long> e : page(entries, q)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", datas.size() + 1);
            o.addProperty("carBaseInfoId", e.getKey());
            o.addProperty("browseNum", 1);
            o.addProperty("createTime", e.getValue());
            o.addProperty("deleteStatus", 0);
            datas.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        return o;
    }

    private JsonObject centerData(String phone) {
        int inquiries = 0;
        for (JsonObject clue : clues) {
            inquiries += phone.equals(str(clue, "mobile")) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("browseNum", listOf(browses, phone).size());
        o.addProperty("collectNum", listOf(collects, phone).size());
        o.addProperty("inquiryNum", inquiries);
        return o;
    }

    // uploads and images ------------------------------------------------

    /** A token in Qiniu's shape (access key, signature, base64url put policy) that the Qiniu SDK parses. */
    private String uploadToken() {
        // Qiniu signs the encoded put policy with HMAC-SHA1 under a secret key. Here the 20
        // signature bytes are random and the access-key part is fixed, so the token only has the
        // right shape and cannot be verified.
        Base64.Encoder b64 = Base64.getUrlEncoder();
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        String policy = "{\"scope\":\"cheku\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        return "stand-in:" + b64.encodeToString(sign) + ":" + b64.encodeToString(policy.getBytes(UTF_8));
    }

    /** A Qiniu form upload: stores the "file" part under the "key" part, answers {key, hash}. */
    private JsonObject upload(byte[] body, String type) {
        // Qiniu checks the form's token field and rejects an upload without a valid one; this stub
        // reads no token part and stores whatever file part it finds.
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        String key = null;
        byte[] file = new byte[0];
        if (m.find()) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + m.group(1)))) {
                int at = part.indexOf("\r\n\r\n");
                if (at < 0) {
                    continue;
                }
                String head = part.substring(0, at), value = part.substring(at + 4);
                value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                if (head.contains("name=\"key\"")) {
                    key = new String(value.getBytes(ISO_8859_1), UTF_8);
                } else if (head.contains("name=\"file\"")) {
                    file = value.getBytes(ISO_8859_1);
                }
            }
        }
        if (key == null) {
            // With no key part, Qiniu names the object by its content hash unless the policy sets
            // a saveKey; here it gets a random name under upload/.
            key = "upload/" + UUID.randomUUID().toString().replace("-", "");
        }
        synchronized (this) {
            files.put(key, file);
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        // Qiniu's hash is the file's SHA-1-based etag, while this is the hex of Arrays.hashCode,
        // so it matches no hash Qiniu would compute.
        o.addProperty("hash", Integer.toHexString(Arrays.hashCode(file)));
        return o;
    }

    /** The uploaded file at this path, or a 320x240 PNG of one colour picked by the path. */
    private synchronized byte[] image(String path) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null) {
            int[] pixels = new int[320 * 240];
            Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
            BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, 320, 240, pixels, 0, 320);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            files.put(path, bytes);
        }
        return bytes;
    }

    // json helpers ------------------------------------------------------

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Double num(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
