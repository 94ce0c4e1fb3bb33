// Stand-in for the app's backend servers (not available here): one loopback HTTP server answering
// the rider app's lease and api clients (REST paths and "<service>/apiservice" codes), the
// driverless module's API, the vehicle lock-result web socket, the WebRTC signalling socket, and the
// OCR / face SDK's server (which refuses every request: its key check stays in force).
//
// Usage: BackendServer server = BackendServer.start();
//   rider AppConsts: leaseBaseUrl = server.url(), apiBaseUrl = server.url() + "api/",
//     websocketUrl = server.wsUrl() + "api/vehicle/websocket/vehicleLockResult", then initBaseUrls();
//   driverless AppConsts: apiUrl = server.url() + "api/", deviceClassUrl = server.url(),
//     wsUrl = server.wsUrl() + "webSocket", then initAll();
//   lorritor Constants: SERVER_URL / DFP_URL = server.url() + "front/4.0/",
//     OCR_SERVER_URL = server.url() + "front/1.0/ocr-sdk/%s/platform/android/pub_key/%s".
// A leading "api/" is ignored, so one base URL serves both the lease and the api paths.
// The seeded rider (13800000001, job number QS0001) signs in to the driverless app with password ugv123456;
// appverup's download_url points back at this server (GET download/rider-2.1.0.apk).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import stubs.backend.Data.Rec;

public final class BackendServer {

    /** Business failure: answered as {"statusCode": code, "msg": msg}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail("5000", msg);
    }

    /** Request parameters: the apiservice "parameter", a JSON body, or the query string. */
    static final class P {
        final JsonObject o;

        P(JsonObject o) {
            this.o = o == null ? new JsonObject() : o;
        }

        String s(String k) {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long l(String k) {
            String v = s(k);
            try { return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            String v = s(k);
            try { return v == null || v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
        }

        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = o.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            return out;
        }

        JsonArray arr(String k) {
            JsonElement e = o.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    static final class Call {
        String method, path, token, msg = "success", newToken;
        P p;
        Rec user;
        RecordedRequest req;

        Rec user() {
            if (user == null) throw new Fail("4003", "登录已失效，请重新登录");
            return user;
        }

        String uid() {
            return user().s("id");
        }
    }

    interface Handler {
        Object run(Call c);
    }

    final MockWebServer web = new MockWebServer();
    final Data data = new Data();
    final Gson gson = new Gson();
    final Map<String, Handler> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    /** vehicle id -> the lock-result socket listening for that vehicle, and results not yet delivered */
    final Map<String, WebSocket> lockSockets = new HashMap<>();
    final Map<String, String> lockResults = new HashMap<>();
    /** signalling: socket -> {id, room, partner} */
    final Map<WebSocket, Map<String, Object>> peers = new LinkedHashMap<>();

    /** Kept so that MockWebServer's per-request log lines stay off. */
    static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    private BackendServer() {
    }

    public static BackendServer start() throws IOException {
        LOG.setLevel(Level.WARNING);
        BackendServer s = new BackendServer();
        Rider.register(s);
        Orders.register(s);
        Devices.register(s);
        Driverless.register(s);
        s.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        s.web.start(InetAddress.getLoopbackAddress(), 0);
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + web.getPort() + "/";
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    /** The last SMS code sent to a phone (the stand-in for the rider's inbox), or null. */
    public String sentCode(String phone) {
        synchronized (data) {
            return data.smsCodes.get(phone);
        }
    }

    /** Phone number of the seeded rider. */
    public String riderPhone() {
        return data.users.get(0).s("mobile");
    }

    void on(String key, Handler h) {
        routes.put(key, h);
    }

    void pub(String key, Handler h) {
        routes.put(key, h);
        open.add(key);
    }

    MockResponse dispatch(RecordedRequest r) {
        String full = r.getPath() == null ? "/" : r.getPath();
        int q = full.indexOf('?');
        String path = (q < 0 ? full : full.substring(0, q)).replaceAll("/+", "/").replaceFirst("^/", "");
        if (path.startsWith("api/")) path = path.substring(4);
        if (path.endsWith("vehicleLockResult")) return new MockResponse().withWebSocketUpgrade(new LockSocket());
        if (path.equals("webSocket")) return new MockResponse().withWebSocketUpgrade(new SignalSocket());
        if (path.startsWith("front/") || path.contains("/pub_key/")) return refuseSdk();
        if (path.startsWith("agreements/")) return Rider.agreementPage(this, path);
        if (path.startsWith("download/")) {
            boolean known;
            synchronized (data) { known = Data.byKey(data.versions, "download_url", path) != null; }
            return known ? apk(path) : new MockResponse().setResponseCode(404);
        }
        if (path.startsWith("files/")) {
            byte[] bytes;
            synchronized (data) { bytes = data.files.get(path.substring(6)); }
            return bytes == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
        }
        Call c = new Call();
        c.req = r;
        c.method = r.getMethod();
        c.path = path;
        String body = r.getBodySize() > 0 ? r.getBody().clone().readString(StandardCharsets.UTF_8) : "";
        String key;
        if (path.endsWith("/apiservice")) {
            JsonObject env = parse(body);
            key = path.substring(0, path.length() - 11) + ":" + (env.has("code") ? env.get("code").getAsString() : "");
            c.p = new P(env.has("parameter") && env.get("parameter").isJsonObject() ? env.getAsJsonObject("parameter") : null);
        } else {
            key = c.method + " " + path;
            JsonObject o = body.startsWith("{") ? parse(body) : new JsonObject();
            if (q >= 0) for (String kv : full.substring(q + 1).split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) o.addProperty(kv.substring(0, e), java.net.URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
            }
            c.p = new P(o);
            if (!routes.containsKey(key) && path.contains("/")) key = c.method + " " + path.substring(0, path.lastIndexOf('/')) + "/*";
        }
        Handler h = routes.get(key);
        if (h == null) return json(404, env("404", "no such path or code: " + key, null));
        synchronized (data) {
            try {
                c.token = r.getHeader("Authorization");
                Rec session = c.token == null ? null : data.sessions.get(c.token);
                if (session != null && "kicked".equals(session.s("_state"))) {
                    if (!open.contains(key)) throw new Fail("4006", "您的账号已在其他设备登录");
                } else if (session != null) {
                    c.user = data.user(session.s("_user"));
                }
                if (!open.contains(key)) c.user();
                Object payload = h.run(c);
                MockResponse resp = json(200, env("200", c.msg, payload));
                if (c.newToken != null) resp.setHeader("Authorization", c.newToken);
                return resp;
            } catch (Fail f) {
                return json(200, env(f.code, f.getMessage(), null));
            }
        }
    }

    static JsonObject parse(String body) {
        try {
            JsonElement e = new Gson().fromJson(body, JsonElement.class);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    JsonObject env(String code, String msg, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("msg", msg);
        if (payload != null) o.add("content", out(payload));
        return o;
    }

    /** Serializes a payload, leaving out the server-side keys that start with '_'. */
    JsonElement out(Object payload) {
        return strip(gson.toJsonTree(payload));
    }

    static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            Iterator<Map.Entry<String, JsonElement>> it = e.getAsJsonObject().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> en = it.next();
                if (en.getKey().startsWith("_")) it.remove();
                else strip(en.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) strip(x);
        }
        return e;
    }

    static MockResponse json(int status, JsonObject o) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json;charset=utf-8").setBody(o.toString());
    }

    /** GET download/<name>.apk: stand-in package bytes (128 KiB) for the update download. */
    static MockResponse apk(String path) {
        byte[] bytes = new byte[128 * 1024];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + path.length());
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(new Buffer().write(bytes));
    }

    /** The OCR / face SDK's server: it checks the SDK's key, and this stand-in accepts none. */
    static MockResponse refuseSdk() {
        JsonObject result = new JsonObject();
        result.addProperty("success", false);
        result.addProperty("errorcode", "100001");
        result.addProperty("message", "pub_key not authorised");
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", "100001");
        o.addProperty("ret_msg", "pub_key not authorised");
        o.add("result", result);
        return json(200, o);
    }

    // ---- helpers shared by the handler files ----

    static Rec data(Object x) {
        return Rec.of("data", x);
    }

    /** One page of a list, as BaseData2<List, Page>: {"data": [...], "meta": {...}}. */
    static Rec page(List<?> all, P p) {
        int size = p.i("pageSize") > 0 ? p.i("pageSize") : 20, num = Math.max(1, p.i("pageNum"));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return Rec.of("data", new ArrayList<>(all.subList(from, to)), "meta", Rec.of("currentPage", num, "pageSize", size,
                "totalPage", Math.max(1, (all.size() + size - 1) / size), "totalCount", all.size()));
    }

    static <T> T need(T x, String msg) {
        if (x == null) throw new Fail("4000", msg);
        return x;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- vehicle lock results ----

    /** Sends a lock result to the socket waiting on the vehicle, or keeps it until one subscribes. */
    void pushLock(String vehicleId, Rec result) {
        String text = out(result).toString();
        WebSocket ws = lockSockets.remove(vehicleId);
        if (ws != null) ws.send(text);
        else lockResults.put(vehicleId, text);
    }

    final class LockSocket extends WebSocketListener {
        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject o = parse(text);
            String id = o.has("vehicleId") ? o.get("vehicleId").getAsString() : null;
            if (id == null) return;
            synchronized (data) {
                String pending = lockResults.remove(id);
                if (pending != null) ws.send(pending);
                else lockSockets.put(id, ws);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            synchronized (data) { lockSockets.values().remove(ws); }
            ws.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            synchronized (data) { lockSockets.values().remove(ws); }
        }
    }

    // ---- WebRTC signalling (HELLO / ROOM / ROOM_PEER_MSG / SESSION) ----

    final class SignalSocket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (peers) { peers.put(ws, new HashMap<>()); }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (peers) {
                Map<String, Object> me = peers.get(ws);
                if (me == null) return;
                if (text.startsWith("HELLO ")) {
                    me.put("id", text.substring(6).trim());
                    ws.send("HELLO");
                } else if (me.get("id") == null) {
                    ws.send("ERROR send HELLO first");
                } else if (text.startsWith("ROOM_PEER_MSG ")) {
                    String rest = text.substring(14).trim();
                    int sp = rest.indexOf(' ');
                    String to = sp < 0 ? rest : rest.substring(0, sp), msg = sp < 0 ? "" : rest.substring(sp + 1).trim();
                    boolean sent = false;
                    for (Map.Entry<WebSocket, Map<String, Object>> e : peers.entrySet())
                        if (e.getKey() != ws && to.equals(e.getValue().get("id")) && me.get("room") != null
                                && me.get("room").equals(e.getValue().get("room"))) {
                            e.getKey().send("ROOM_PEER_MSG " + me.get("id") + " " + msg);
                            sent = true;
                        }
                    if (!sent) ws.send("ERROR peer '" + to + "' is not in the room");
                } else if (text.startsWith("ROOM ")) {
                    String room = text.substring(5).trim();
                    StringBuilder others = new StringBuilder("ROOM_OK ");
                    for (Map.Entry<WebSocket, Map<String, Object>> e : peers.entrySet())
                        if (e.getKey() != ws && room.equals(e.getValue().get("room"))) {
                            others.append(others.length() > 8 ? " " : "").append(e.getValue().get("id"));
                            e.getKey().send("ROOM_PEER_JOINED " + me.get("id"));
                        }
                    me.put("room", room);
                    ws.send(others.toString());
                } else if (text.startsWith("SESSION ")) {
                    String to = text.substring(8).trim();
                    WebSocket partner = null;
                    for (Map.Entry<WebSocket, Map<String, Object>> e : peers.entrySet())
                        if (e.getKey() != ws && to.equals(e.getValue().get("id"))) partner = e.getKey();
                    if (partner == null) ws.send("ERROR peer '" + to + "' not found");
                    else {
                        me.put("partner", partner);
                        peers.get(partner).put("partner", ws);
                        ws.send("SESSION_OK");
                    }
                } else if (me.get("partner") instanceof WebSocket && peers.containsKey(me.get("partner"))) {
                    ((WebSocket) me.get("partner")).send(text);
                } else {
                    ws.send("ERROR no session");
                }
            }
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (peers) {
                Map<String, Object> me = peers.remove(ws);
                if (me == null || me.get("room") == null) return;
                for (Map.Entry<WebSocket, Map<String, Object>> e : peers.entrySet())
                    if (me.get("room").equals(e.getValue().get("room"))) e.getKey().send("ROOM_PEER_LEFT " + me.get("id"));
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            onClosed(ws, 1006, "failure");
        }
    }
}
