/*
 * Java's built-in HttpServer sends every request to handle, which picks a method by HTTP method
 * and path. handle, setPrices and lastCode all synchronize on the instance, so the maps, counters
 * and price object change one request at a time. A form body's fields are merged over the query's
 * fields, so a body field replaces a query field of the same name.
 */
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for every server the app calls, which no machine here reaches: the app's own API (the
 * legacy "main" base and the "backend" base of CommodityApp, including the "auth" call) and the
 * market feeds (the MCX XML feed and the BSE JSON feed). One HTTP server answers all of them at the
 * paths of remote.ApiService; the system properties commodity.url.main, .backend, .mcx and .bse
 * point the app at it. Start: java replacement.ReplacementServer PORT [PRICE_FILE].
 *
 * It keeps its state in memory: users, one-time codes, trades, surveys, poll prices and market
 * prices. Each handled call answers HTTP 200 with its envelope's own code: 200 done, 203 the other
 * branch (unknown user, wrong code, number taken, ...). One-time codes stand in for the SMS gateway:
 * each is printed on the console and kept for lastCode(number).
 *
 * Market prices are set by a person or a test, never built in: a JSON file named at start, POST
 * /admin/prices or setPrices(json), all with one object whose sections are each optional and each
 * replace the one held (GET /admin/prices shows them); see prices-example.json:
 *   "usd": [rows of the BSE USD:INR table, keys as UsdItem reads: LastTradeRate, ExpiryDate, DT_TM, ...]
 *   "bse": [rows of the BSE cotton table, keys as BseItem reads: ASSETSYMBOL, LASTTRADERATE, ...]
 *   "bseInfo": [rows of its Table1: MAxTime, MarketStatus, PriorityFlag_DONOTUSE]
 *   "mcx": [one object per MCX Detail, with a non-empty value for each of MCX_FIELDS]
 *   "cotlook": {"pubDate": "Fri, 21 Jun 2024 10:00:00 GMT", "item": {"value": 81.45, "swing": "-0.35"}}
 *   "news": [{"title": ..., "link": ...}]
 * Rows and dates are passed through as given. A section not set answers empty.
 */
public class ReplacementServer {
    private static final Gson GSON = new Gson();
    private static final List<String> TRADE_FIELDS = Arrays.asList("tradePersonType", "tradeBuyerName",
            "tradeSellerName", "tradeBrokerName", "tradeTime", "tradeRegion", "tradeVariety",
            "tradeDeliveryDate", "tradeQuantity", "tradeQuantityUnit", "tradePrice", "tradePriceUnit",
            "tradeType", "tradeStaple", "tradeStrength", "tradeTrash", "tradeMoisture", "tradeMicMin",
            "tradeMicMax", "tradeRemark", "tradeStatus", "invoiceNumber", "quantityCompleted");
    private static final List<String> MCX_FIELDS = Arrays.asList("SYMBOL", "EXPIRY", "LASTTRADEDPRICE",
            "LASTTRADEDTIME", "VOLUME", "OPENINTEREST", "OPEN", "CLOSE", "HIGH", "LOW", "BUY", "SELL", "UNIT");
    private static final List<String> PRICE_SECTIONS = Arrays.asList("usd", "bse", "bseInfo", "mcx",
            "cotlook", "news");

    private static class UserRecord {
        String id, username, name, email, contact, company, address, password, registrationId;
        boolean verified;
    }

    private static class SurveyRecord {
        int id, rounds;
        String name, collector, responseLimit, resultsUrl, created;
        final Set<String> userIds = new LinkedHashSet<>();
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, UserRecord> users = new LinkedHashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();   // number -> code not yet used
    private final Map<String, String> sentCodes = new HashMap<>();      // number -> last code sent
    private final Map<String, String> pendingMobiles = new HashMap<>(); // new number -> user id
    private final Map<Integer, JsonObject> trades = new LinkedHashMap<>();
    private final Map<Integer, String> tradeOwners = new HashMap<>();
    private final Map<Integer, SurveyRecord> surveys = new LinkedHashMap<>();
    private final JsonArray pollPrices = new JsonArray();
    private JsonObject prices = new JsonObject();
    private int userSeq, tradeSeq, surveySeq, pollSeq;

    /** Binds 127.0.0.1 at the port; 0 takes a free one. */
    public ReplacementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last one-time code (or temporary password) texted to the number, or null. */
    public synchronized String lastCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /**
     * Sets the market prices from the price JSON; each section present replaces the one held. Every
     * list holds objects, and an MCX row needs a non-empty value for each of MCX_FIELDS (the feed's
     * reader requires them all).
     */
    public synchronized void setPrices(String json) {
        JsonObject given = GSON.fromJson(json, JsonObject.class);
        if (given == null)
            throw new JsonSyntaxException("no price object");
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            String name = e.getKey();
            JsonElement value = e.getValue();
            if (name.equals("cotlook") ? !value.isJsonObject() : !PRICE_SECTIONS.contains(name) || !value.isJsonArray())
                throw new JsonSyntaxException("unknown or malformed price section: " + name);
            if (value.isJsonArray())
                for (JsonElement row : value.getAsJsonArray())
                    if (!row.isJsonObject() || (name.equals("mcx") && !hasAll(row.getAsJsonObject(), MCX_FIELDS)))
                        throw new JsonSyntaxException("each row of " + name + " must be an object"
                                + (name.equals("mcx") ? " with a value for each of " + MCX_FIELDS : ""));
        }
        for (Map.Entry<String, JsonElement> e : given.entrySet())
            prices.add(e.getKey(), e.getValue());
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1)
            server.setPrices(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        server.start();
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        for (String name : new String[]{"main", "backend", "mcx", "bse"})
            System.out.println("-Dcommodity.url." + name + "=" + base);
    }

    /*----------- dispatch -------------*/

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            Map<String, List<String>> p = parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                p.putAll(parse(body));
            Object reply;
            switch (call) {
                case "GET /cotlook/rate": reply = section("cotlook", new JsonObject()); break;
                case "GET /cotlook/news": reply = section("news", new JsonArray()); break;
                case "POST /user/recover-password": reply = recoverPassword(get(p, "mobile")); break;
                case "POST /user/trigger": reply = trigger(get(p, "mobile")); break;
                case "POST /user/verify-mobile": reply = verifyMobile(get(p, "username"), get(p, "otp")); break;
                case "POST /user/change-mobile": reply = changeMobile(get(p, "mobile"), get(p, "username")); break;
                case "POST /user/update-profile": reply = updateProfile(p); break;
                case "POST /user/registration-id": reply = saveRegistrationId(get(p, "username"), get(p, "registrationId")); break;
                case "POST /auth": reply = auth(get(p, "action"), get(p, "mobile"), get(p, "otp")); break;
                case "POST /trade/add": reply = addTrade(p); break;
                case "POST /trades/update": reply = updateTrade(p); break;
                case "GET /trades": reply = tradesOf(find(get(p, "email"), true)); break;
                case "POST /survey/save": reply = saveSurvey(p); break;
                case "POST /survey/assign": reply = assignSurvey(get(p, "surveyId"), p.get("userId")); break;
                case "GET /surveys": reply = surveyList(true, null); break;
                case "GET /surveys/user": reply = surveyList(false, find(get(p, "email"), true)); break;
                case "GET /mcx/cotton": reply = mcxXml(); break;
                case "POST /bse/cotton": reply = table("bse", true); break;
                case "POST /bse/usdinr": reply = table("usd", false); break;
                case "POST /users/login": reply = login(get(p, "email"), get(p, "password")); break;
                case "POST /users/verify": reply = verifyUser(get(p, "email")); break;
                case "POST /users/register": reply = registerUser(p); break;
                case "GET /users": reply = userList(); break;
                case "GET /poll-prices": reply = pollPriceList(); break;
                case "POST /poll-prices": reply = savePollPrice(p); break;
                case "GET /admin/prices": reply = prices; break;
                case "POST /admin/prices": setPrices(body); reply = status(200, "prices set"); break;
                default: send(exchange, 404, "text/plain", "no such call: " + call); return;
            }
            if (reply instanceof String)
                send(exchange, 200, "text/xml; charset=utf-8", (String) reply);
            else
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
        } catch (JsonSyntaxException | IllegalStateException | ClassCastException e) {
            send(exchange, 400, "text/plain", "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "server error: " + e);
        }
    }

    /*----------- users and one-time codes -------------*/

    private JsonObject verifyUser(String identifier) {
        if (blank(identifier))
            return status(203, "no number given");
        return find(identifier, false) == null ? status(200, "number is free")
                : status(203, "number is already registered");
    }

    private JsonObject registerUser(Map<String, List<String>> p) {
        String contact = get(p, "contact"), email = get(p, "email"), password = get(p, "password");
        if (blank(password) || (blank(contact) && blank(email)))
            return status(203, "a password and a contact number or email are needed");
        if (find(contact, false) != null || find(email, false) != null)
            return status(203, "already registered");
        UserRecord u = new UserRecord();
        u.id = String.valueOf(++userSeq);
        u.username = blank(contact) ? email : contact;
        u.name = get(p, "name");
        u.email = email;
        u.contact = contact;
        u.company = get(p, "company");
        u.address = get(p, "address");
        u.password = password;
        u.verified = "1".equals(get(p, "userType"));
        users.put(u.id, u);
        return status(200, "registered");
    }

    private JsonObject login(String identifier, String password) {
        UserRecord u = find(identifier, false);
        JsonObject reply = new JsonObject();
        if (u == null || !u.password.equals(password)) {
            reply.add("response", status(203, "wrong username or password"));
        } else if (!u.verified) {
            reply.add("response", status(203, "mobile number not verified"));
        } else {
            reply.add("response", status(200, "logged in"));
            reply.add("user", userJson(u));
        }
        return reply;
    }

    /** Gives a temporary password, texted to the user's number. */
    private JsonObject recoverPassword(String mobile) {
        UserRecord u = find(mobile, false);
        if (u == null)
            return status(203, "number not registered");
        u.password = newCode();
        text(numberOf(u), "your new password is " + u.password, u.password);
        return status(200, "a new password was sent by SMS");
    }

    private JsonObject trigger(String mobile) {
        if (blank(mobile))
            return status(203, "no number given");
        sendCode(numberFor(mobile));
        return status(200, "code sent");
    }

    /** Checks the code sent for the username (or the new number); applies a pending number change. */
    private JsonObject verifyMobile(String username, String otp) {
        if (blank(username))
            return status(203, "no number given");
        String number = numberFor(username);
        if (!useCode(number, otp))
            return status(203, "wrong code");
        String movingId = pendingMobiles.remove(number);
        UserRecord u = movingId != null ? users.get(movingId) : find(username, true);
        if (u != null) {
            if (movingId != null) {
                if (u.username == null || u.username.equals(u.contact))
                    u.username = number;
                u.contact = number;
            }
            u.verified = true;
        }
        return status(200, "number verified");
    }

    private JsonObject changeMobile(String mobile, String username) {
        UserRecord u = find(username, true);
        if (u == null)
            return status(203, "unknown user");
        if (blank(mobile))
            return status(203, "no number given");
        UserRecord other = find(mobile, false);
        if (other != null && other != u)
            return status(203, "number is already registered");
        pendingMobiles.put(mobile, u.id);
        sendCode(mobile);
        return status(200, "code sent to the new number");
    }

    private JsonObject updateProfile(Map<String, List<String>> p) {
        UserRecord u = find(get(p, "id"), true);
        if (u == null)
            return status(203, "unknown user");
        String mobile = get(p, "mobile"), email = get(p, "email");
        if (!blank(mobile) && !mobile.equals(u.contact))
            return status(203, "change the mobile number with a code first");
        UserRecord other = find(email, false);
        if (other != null && other != u)
            return status(203, "email is already in use");
        if (email != null)
            u.email = email;
        if (get(p, "name") != null)
            u.name = get(p, "name");
        // The profile screen sends its company name (companyName at login) as "address".
        if (get(p, "address") != null)
            u.company = get(p, "address");
        return status(200, "profile updated");
    }

    private JsonObject saveRegistrationId(String username, String registrationId) {
        UserRecord u = find(username, true);
        if (u == null)
            return status(203, "unknown user");
        u.registrationId = registrationId;
        return status(200, "registration id saved");
    }

    /** action "login" texts a code to a registered number; "verifyOtp" checks it and gives the user. */
    private JsonObject auth(String action, String mobile, String otp) {
        UserRecord u = find(mobile, false);
        if ("login".equals(action)) {
            if (u == null)
                return reply(203, "number not registered");
            sendCode(numberOf(u));
            return reply(200, "code sent");
        } else if ("verifyOtp".equals(action)) {
            if (u == null || !useCode(numberOf(u), otp))
                return reply(203, "wrong code");
            u.verified = true;
            JsonObject reply = reply(200, "logged in");
            reply.add("data", userJson(u));
            return reply;
        }
        return reply(400, "unknown action");
    }

    private JsonObject userList() {
        JsonArray list = new JsonArray();
        for (UserRecord u : users.values())
            list.add(userJson(u));
        JsonObject reply = new JsonObject();
        reply.add("users", list);
        return reply;
    }

    /** Matches the username, contact number or email (and the id when withId). */
    private UserRecord find(String key, boolean withId) {
        if (blank(key))
            return null;
        for (UserRecord u : users.values())
            if (key.equals(u.username) || key.equals(u.contact) || key.equalsIgnoreCase(u.email)
                    || (withId && key.equals(u.id)))
                return u;
        return null;
    }

    private static String numberOf(UserRecord u) {
        return blank(u.contact) ? u.username : u.contact;
    }

    /** The number a code goes to for this key: a pending new number, a user's number, or the key. */
    private String numberFor(String key) {
        if (pendingMobiles.containsKey(key))
            return key;
        UserRecord u = find(key, true);
        return u != null ? numberOf(u) : key;
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private void sendCode(String number) {
        String code = newCode();
        pendingCodes.put(number, code);
        text(number, "your code is " + code, code);
    }

    /** Standing in for the SMS gateway. */
    private void text(String number, String message, String code) {
        sentCodes.put(number, code);
        System.out.println("SMS to " + number + ": " + message);
    }

    private boolean useCode(String number, String otp) {
        String code = pendingCodes.get(number);
        if (code == null || !code.equals(otp))
            return false;
        pendingCodes.remove(number);
        return true;
    }

    private static JsonObject userJson(UserRecord u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.contact);
        o.addProperty("companyName", u.company);
        o.addProperty("registrationId", u.registrationId);
        return o;
    }

    /*----------- trades -------------*/

    private JsonObject addTrade(Map<String, List<String>> p) {
        JsonObject reply = new JsonObject();
        UserRecord u = find(get(p, "userKey"), true);
        Integer isActive = integer(get(p, "isActive"), 1);
        if (u == null || isActive == null) {
            reply.add("response", reply(203, u == null ? "unknown user" : "isActive must be a number"));
            return reply;
        }
        JsonObject trade = new JsonObject();
        int id = ++tradeSeq;
        trade.addProperty("tradeId", id);
        for (String field : TRADE_FIELDS)
            trade.addProperty(field, get(p, field));
        trade.addProperty("isActive", isActive);
        trades.put(id, trade);
        tradeOwners.put(id, u.id);
        reply.add("response", reply(200, "trade added"));
        reply.addProperty("tradeId", String.valueOf(id));
        return reply;
    }

    private JsonObject updateTrade(Map<String, List<String>> p) {
        UserRecord u = find(get(p, "userEmail"), true);
        Integer id = integer(get(p, "tradeId"), null);
        Integer isActive = integer(get(p, "isActive"), -1);
        if (u == null || id == null || !u.id.equals(tradeOwners.get(id)))
            return status(203, "no such trade for this user");
        if (isActive == null)
            return status(203, "isActive must be a number");
        JsonObject trade = trades.get(id);
        for (String field : TRADE_FIELDS)
            if (p.containsKey(field))
                trade.addProperty(field, get(p, field));
        if (isActive != -1)
            trade.addProperty("isActive", isActive);
        return status(200, "trade updated");
    }

    private JsonArray tradesOf(UserRecord u) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : trades.entrySet())
            if (u != null && u.id.equals(tradeOwners.get(e.getKey())))
                list.add(e.getValue());
        return list;
    }

    /*----------- surveys and poll prices -------------*/

    private JsonObject saveSurvey(Map<String, List<String>> p) {
        SurveyRecord s = new SurveyRecord();
        s.id = ++surveySeq;
        s.name = get(p, "surveyName");
        s.collector = get(p, "mobileSdkCollector");
        s.responseLimit = get(p, "responseLimit");
        s.resultsUrl = get(p, "resultsUrl");
        s.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        surveys.put(s.id, s);
        JsonObject reply = new JsonObject();
        reply.addProperty("surveyId", s.id);
        return reply;
    }

    /** Assigns the users to the survey; a repeat call for the same survey is a reminder round. */
    private JsonObject assignSurvey(String surveyId, List<String> userIds) {
        Integer id = integer(surveyId, null);
        SurveyRecord s = id == null ? null : surveys.get(id);
        if (s == null)
            return reply(203, "unknown survey");
        int sent = 0;
        for (String key : userIds == null ? Collections.<String>emptyList() : userIds) {
            UserRecord u = find(key, true);
            if (u == null)
                continue;
            s.userIds.add(u.id);
            sent++;
            System.out.println("push to user " + u.id + " (" + u.registrationId + "): survey " + s.name);
        }
        s.rounds++;
        JsonObject reply = reply(200, (s.rounds == 1 ? "survey sent to " : "reminder sent to ") + sent + " users");
        reply.addProperty("checkpoint", s.rounds == 1 ? "assigned" : "reminder " + (s.rounds - 1));
        reply.addProperty("surveyId", s.id);
        reply.addProperty("usersSent", String.valueOf(sent));
        return reply;
    }

    /** All surveys, or those assigned to the user (an unknown user gets none). */
    private JsonObject surveyList(boolean all, UserRecord u) {
        JsonArray list = new JsonArray();
        for (SurveyRecord s : surveys.values()) {
            if (!all && (u == null || !s.userIds.contains(u.id)))
                continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("surveyName", s.name);
            o.addProperty("mobileSdkCollector", s.collector);
            o.addProperty("resultsUrl", s.resultsUrl);
            o.addProperty("created", s.created);
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("surveys", list);
        return reply;
    }

    /**
     * quantity is kept as a whole price, rounded half up as an integer column would;
     * displayTime "yyyy/MM/dd HH:mm" is kept as "yyyy-MM-dd HH:mm:ss".
     */
    private JsonObject savePollPrice(Map<String, List<String>> p) {
        Integer price;
        try {
            price = new BigDecimal(String.valueOf(get(p, "quantity")).trim()).setScale(0, RoundingMode.HALF_UP).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            price = null;
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        in.setLenient(false);
        Date date;
        try {
            date = in.parse(String.valueOf(get(p, "displayTime")));
        } catch (ParseException e) {
            return status(203, "displayTime must be yyyy/MM/dd HH:mm");
        }
        if (price == null)
            return status(203, "quantity must be a number");
        JsonObject o = new JsonObject();
        o.addProperty("id", ++pollSeq);
        o.addProperty("price", price);
        o.addProperty("unit", get(p, "units"));
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        pollPrices.add(o);
        return status(200, "poll price saved");
    }

    private JsonObject pollPriceList() {
        JsonObject reply = new JsonObject();
        reply.add("pollPrices", pollPrices);
        return reply;
    }

    /*----------- market feeds -------------*/

    private JsonElement section(String name, JsonElement empty) {
        return prices.has(name) ? prices.get(name) : empty;
    }

    private JsonObject table(String name, boolean withInfo) {
        JsonObject reply = new JsonObject();
        reply.add("Table", section(name, new JsonArray()));
        if (withInfo)
            reply.add("Table1", section("bseInfo", new JsonArray()));
        return reply;
    }

    private String mcxXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Content><Details>");
        for (JsonElement row : section("mcx", new JsonArray()).getAsJsonArray()) {
            xml.append("<Detail>");
            for (String field : MCX_FIELDS) {
                String text = escape(row.getAsJsonObject().get(field).getAsString());
                xml.append('<').append(field).append('>').append(text).append("</").append(field).append('>');
            }
            xml.append("</Detail>");
        }
        return xml.append("</Details></Content>\n").toString();
    }

    /*----------- plumbing -------------*/

    private static JsonObject status(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("replycode", code);
        o.addProperty("replymsg", msg);
        return o;
    }

    private static boolean hasAll(JsonObject row, List<String> fields) {
        for (String field : fields)
            if (!row.has(field) || !row.get(field).isJsonPrimitive() || row.get(field).getAsString().isEmpty())
                return false;
        return true;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String get(Map<String, List<String>> p, String name) {
        List<String> values = p.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The whole number in s, orElse when s is absent, null when s is not a whole number. */
    private static Integer integer(String s, Integer orElse) {
        if (s == null)
            return orElse;
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, List<String>> parse(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> map = new HashMap<>();
        if (raw == null || raw.isEmpty())
            return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!map.containsKey(name))
                map.put(name, new ArrayList<String>());
            map.get(name).add(value);
        }
        return map;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
