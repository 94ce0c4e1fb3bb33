// Stand-in for the app's backend servers (not available here): sign-in, app version, cities,
// stores and their combos, messages, repairs, the practice/exam questions, the rider's profile,
// real-name and emergency contact, push settings, agreements, violations, regions and uploads.
package stubs.backend;

import static stubs.backend.BackendServer.data;
import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.need;
import static stubs.backend.BackendServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

import stubs.backend.BackendServer.Call;
import stubs.backend.Data.Rec;

final class Rider {
    static final Random RANDOM = new Random();

    private Rider() {
    }

    static void register(BackendServer s) {
        Data d = s.data;

        // auth/driverLogin takes both the SMS request {phone} and the login {phone, code}.
        s.pub("POST auth/driverLogin", c -> {
            String phone = need(c.p.s("phone"), "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            Rec user = need(Data.byKey(d.users, "mobile", phone), "该手机号未注册");
            if (c.p.s("code") == null) {
                d.smsCodes.put(phone, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
                c.msg = "验证码已发送";
                return null;
            }
            return login(s, c, user, phone, c.p.s("code"));
        });

        s.pub("GET appverup", c -> {
            Rec latest = d.versions.get(d.versions.size() - 1);
            // The app's ApiInterceptor sends its versionName in the "ver" header.
            String ver = c.req.getHeader("ver"), host = c.req.getHeader("Host");
            boolean tip = ver != null && compareVersions(ver, latest.s("verName")) < 0;
            boolean force = ver != null && compareVersions(ver, latest.s("_minVer")) < 0;
            Rec v = new Rec();
            v.putAll(latest);
            v.with("update", force, "tip", tip, "download_url", (host == null ? s.url() : "http://" + host + "/") + latest.s("download_url"));
            return data(Rec.of("newVer", v, "update", force, "tip", tip));
        });

        s.pub("POST rent-server/findAllCityAction", c -> data(d.cities));
        s.pub("POST usercenter/storeMap", c -> {
            TreeMap<Integer, Rec> types = new TreeMap<>();
            for (Rec st : storesIn(d, c.p.s("areaId")))
                for (Rec t : st.list("types")) types.put(t.i("type"), Rec.of("type", t.i("type"), "name", t.s("name"), "isChecked", false));
            return data(new ArrayList<>(types.values()));
        });
        s.pub("POST usercenter/storeMapDetail", c -> {
            List<Rec> out = new ArrayList<>();
            for (Rec st : storesIn(d, c.p.s("areaId"))) if (Data.hasType(st, c.p.i("storeType"))) out.add(storeView(d, st));
            return data(out);
        });
        s.pub("POST usercenter/findStoreDetailById", c -> data(storeView(d, need(Data.byKey(d.stores, "id", c.p.s("id")), "门店不存在"))));
        s.pub("POST rent-server/findAppStorePackageList", c ->
                page(Data.filter(d.combos, x -> x.l("_store") == c.p.l("storeId") && x.i("_serviceType") == 1), c.p));
        s.pub("POST order/findGoodsRentList", c -> {
            Rec st = need(Data.byKey(d.stores, "storeInsId", c.p.s("storeInsId")), "门店不存在");
            return page(Data.filter(d.batteryCombos, x -> x.l("_store") == st.l("id")), c.p);
        });

        s.on("POST biz/upload/singlefile", c -> {
            byte[] body = c.req.getBody().clone().readByteArray();
            String ct = String.valueOf(c.req.getHeader("Content-Type"));
            int bi = ct.indexOf("boundary=");
            if (bi < 0) throw fail("请上传文件");
            byte[] file = multipartFile(body, ("--" + ct.substring(bi + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8));
            if (file == null || file.length == 0) throw fail("请上传文件");
            String name = d.next() + ".png";
            d.files.put(name, file);
            return data(Rec.of("fileURI", s.url() + "files/" + name));
        });

        // Messages
        s.on("GET driversapp/msg", c -> page(myMessages(d, c), c.p));
        s.on("DELETE driversapp/msg", c -> {
            List<String> ids = c.p.list("ids");
            if (ids.isEmpty()) throw fail("请选择要删除的消息");
            d.messages.removeIf(m -> m.s("riderId").equals(c.uid()) && ids.contains(m.s("id")));
            return new Rec();
        });
        s.on("GET driversapp/msg/unreadtotal", c ->
                data(Rec.of("total", Data.filter(myMessages(d, c), m -> m.i("isReaded") == 1).size())));
        s.on("GET driversapp/msg/*", c -> {
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            Rec m = need(Data.find(myMessages(d, c), x -> x.s("id").equals(id)), "消息不存在");
            m.put("isReaded", 2);
            return data(m);
        });

        // Repairs
        s.on("POST StoreMap", c -> {
            List<Rec> out = new ArrayList<>();
            for (Rec st : storesIn(d, c.p.s("adCode"))) if (Data.hasType(st, 1)) out.add(storeView(d, st));
            double lat = c.p.d("lat"), lng = c.p.d("lng");
            out.sort(Comparator.comparingDouble(st -> Math.hypot(st.d("latitude") - lat, st.d("longitude") - lng)));
            return data(out);
        });
        s.on("GET driversapp/repair", c -> page(mine(d.repairs, c, "createTime"), c.p));
        s.on("POST driversapp/repair", c -> {
            Rec st = need(Data.byKey(d.stores, "id", c.p.s("storeId")), "请选择维修门店");
            if (!Data.hasType(st, 1)) throw fail("该门店不提供维修服务");
            Rec v = need(Data.find(d.vehicles, x -> (x.s("id").equals(c.p.s("vehicleId")) || x.s("number").equals(c.p.s("vehicleId")))
                    && Orders.activeRentOrderOf(d, c.uid(), x) != null), "车辆不属于当前用户");
            if (c.p.s("falutInfo") == null || c.p.s("falutInfo").isEmpty()) throw fail("请填写故障描述");
            long id = d.next();
            d.repairs.add(Rec.of("id", String.valueOf(id), "number", "WX" + id, "serviceSn", Orders.activeRentOrderOf(d, c.uid(), v).s("number"),
                    "repairInfo", "", "reportInfo", c.p.s("falutInfo"), "status", 1, "totalMoney", 0.0, "vehicleNumber", v.s("number"),
                    "vehicleModel", v.s("vehicleName"), "warrantyId", "", "createTime", Data.now(), "cancelTime", 0L,
                    "_user", c.uid(), "_store", st.l("id"), "_linkName", c.p.s("linkName"), "_linkPhone", c.p.s("linkPhone")));
            return null;
        });
        s.on("PUT driversapp/repair/*", c -> {
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            Rec r = need(Data.find(mine(d.repairs, c, "createTime"), x -> x.s("id").equals(id)), "维修单不存在");
            if (r.i("status") != 1) throw fail("维修单已接单，无法取消");
            r.with("status", 6, "cancelTime", Data.now());
            return null;
        });

        // Practice and exam
        for (String kind : new String[]{"practice", "exam"}) {
            s.on("GET postofficeapp/" + kind + "/question", c -> {
                Rec user = c.user();
                String key = "_" + kind + "Start";
                boolean resumed = kind.equals("exam") && user.get(key) != null && Data.now() - user.l(key) < 1800;
                if (!resumed) user.put(key, Data.now());
                List<Rec> qs = new ArrayList<>();
                for (Rec q : d.questions) qs.add(q);
                return Rec.of("data", qs, "meta", Rec.of("flag", resumed ? 1 : 0, "expire_time", Math.max(0, 1800 - (Data.now() - user.l(key)))));
            });
            s.on("POST postofficeapp/" + kind + "/question", c -> {
                Rec user = c.user();
                Long start = (Long) user.remove("_" + kind + "Start");
                if (start == null) throw fail("请先获取题目");
                int right = 0;
                for (JsonElement e : c.p.arr("data")) {
                    JsonObject a = e.getAsJsonObject();
                    String id = a.has("id") ? a.get("id").getAsString() : a.has("questionId") ? a.get("questionId").getAsString() : null;
                    Rec q = Data.byKey(d.questions, "id", id);
                    if (q != null && a.has("answer") && sortLetters(a.get("answer").getAsString()).equals(q.s("_answer"))) right++;
                }
                float score = 100f * right / d.questions.size();
                return data(Rec.of("ehispass", score >= 90 ? 1 : 0, "ehscore", score, "subject",
                        kind.equals("exam") ? "无人车驾驶理论考试" : "无人车驾驶理论练习", "use_time", Data.now() - start));
            });
        }

        // Profile, real name, emergency contact (dispatch-server)
        s.on("dispatch-server:60020", c -> data(c.user()));
        s.on("dispatch-server:66601", c -> {
            if (c.p.s("avatarUrl") != null) c.user().put("avatarUrl", c.p.s("avatarUrl"));
            if (c.p.s("userName") != null) {
                if (c.p.s("userName").trim().isEmpty()) throw fail("昵称不能为空");
                c.user().put("userName", c.p.s("userName").trim());
            }
            return null;
        });
        s.on("dispatch-server:66002", c -> data(Rec.of("name", c.user().s("emergencyContactName"), "phone", c.user().s("emergencyContactPhone"))));
        s.on("dispatch-server:66001", c -> {
            String name = c.p.s("name"), phone = c.p.s("phone");
            if (name == null || name.trim().isEmpty()) throw fail("请填写紧急联系人姓名");
            if (phone == null || !phone.replaceAll("[\\s-]", "").matches("1\\d{10}")) throw fail("紧急联系人手机号格式不正确");
            if (phone.replaceAll("[\\s-]", "").equals(c.user().s("mobile"))) throw fail("紧急联系人不能是本人");
            c.user().with("emergencyContactName", name.trim(), "emergencyContactPhone", phone.replaceAll("[\\s-]", ""));
            return null;
        });
        s.on("dispatch-server:80004", c -> {
            int a = c.user().i("isAuthentication");
            return Rec.of("data", a == 2 ? 3 : a == 3 ? 1 : 0);
        });
        s.on("dispatch-server:15004", c -> {
            String phone = need(c.p.s("phone"), "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (c.p.s("sign") == null || Math.abs(Data.now() - c.p.l("timestamp")) > 300) throw fail("请求已过期，请重试");
            d.smsCodes.put(phone, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            c.msg = "验证码已发送";
            return null;
        });
        s.on("dispatch-server:80005", c -> {
            Rec user = c.user();
            if (user.i("isAuthentication") == 2) throw fail("您已完成实名认证");
            String phone = need(c.p.s("phone"), "请输入手机号");
            String code = d.smsCodes.get(phone);
            if (code == null || !code.equals(c.p.s("verificationCode"))) throw fail("验证码错误");
            if (c.p.s("name") == null || c.p.s("identificationnumber") == null || !c.p.s("identificationnumber").matches("\\d{17}[\\dXx]"))
                throw fail("请填写正确的姓名和身份证号");
            for (String k : new String[]{"idcardfrontpic", "idcardbackpic", "facepic"})
                if (c.p.s(k) == null || c.p.s(k).isEmpty()) throw fail("请上传身份证正反面及手持照片");
            d.smsCodes.remove(phone);
            user.with("realName", c.p.s("name"), "idCard", c.p.s("identificationnumber"), "isAuthentication", 3);
            return null;
        });
        s.on("dispatch-server:60080", c -> {
            String id = "RP" + d.next();
            d.rpOrders.put(id, Rec.of("_user", c.uid(), "orderType", c.p.i("orderType"), "state", "created"));
            return data(id);
        });
        s.on("dispatch-server:60081", c -> {
            Rec o = need(d.rpOrders.get(c.p.s("partnerOrderId")), "认证订单不存在");
            if (!o.s("_user").equals(c.uid())) throw fail("认证订单不存在");
            // The verdict comes from the face SDK's server, which answers only a valid key.
            o.put("state", "submitted");
            return null;
        });
        s.on("dispatch-server:20001", c -> data(need(Data.byKey(d.healths, "_user", c.p.s("id")), "未找到该骑手的健康信息")));

        // Push settings, agreements, violations, regions
        s.on("vehicle:15085", c -> data(d.pushTree));
        s.on("vehicle:15086", c -> {
            List<String> ids = c.p.list("ids");
            if (ids.isEmpty()) throw fail("请选择推送项");
            for (Rec top : d.pushTree) {
                if (ids.contains(top.s("id"))) top.put("isOpen", c.p.i("status") == 1);
                for (Rec ch : top.list("children")) if (ids.contains(ch.s("id"))) ch.put("isOpen", c.p.i("status") == 1);
            }
            return null;
        });
        s.on("vehicle:99907", c -> {
            List<String> vehicle = new ArrayList<>(), battery = new ArrayList<>();
            for (Rec o : mine(d.orders, c, "createTime")) if (o.i("type") == 0 && o.i("status") != 1 && o.i("status") != 4)
                vehicle.add("V" + o.s("id"));
            for (Rec o : mine(d.batteryOrders, c, "createTime")) if (o.i("status") != 1 && o.i("status") != 6)
                battery.add("B" + o.s("serviceOrderId"));
            return data(Rec.of("vehicle", vehicle, "battery", battery));
        });
        s.on("vehicle:60033", c -> data(need(Data.find(mine(d.violations, c, "createTime"), v -> v.l("id") == c.p.l("id")), "违章记录不存在")));
        s.on("biz:15033", c -> page(Data.filter(mine(d.violations, c, "createTime"), v -> v.i("_status") == c.p.i("status")), c.p));
        s.on("biz:90080", c -> data(d.regions));
    }

    static Rec login(BackendServer s, Call c, Rec user, String phone, String code) {
        Data d = s.data;
        String sent = d.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw fail("验证码错误");
        d.smsCodes.remove(phone);
        return Rec.of("token", session(s, c, user), "user", user);
    }

    /** Opens a session for the user in the calling app on its device (the app elsewhere is logged out); answers the token. */
    static String session(BackendServer s, Call c, Rec user) {
        Data d = s.data;
        String app = String.valueOf(c.req.getHeader("packageName")), device = c.req.getHeader("deviceUUID") + "@" + app;
        d.sessions.entrySet().removeIf(e -> e.getValue().s("_user").equals(user.s("id")) && e.getValue().s("_device").equals(device));
        for (Rec other : d.sessions.values())
            if (other.s("_user").equals(user.s("id")) && other.s("_device").endsWith("@" + app)) other.put("_state", "kicked");
        c.newToken = s.newToken();
        d.sessions.put(c.newToken, Rec.of("_user", user.s("id"), "_device", device, "_state", "ok"));
        c.user = user;
        return c.newToken;
    }

    /** GET agreements/<vehicle|battery>-<id>.html: the signed agreement of one order. */
    static MockResponse agreementPage(BackendServer s, String path) {
        String name = path.substring(path.indexOf('/') + 1).replace(".html", "");
        Rec o;
        synchronized (s.data) {
            o = name.startsWith("vehicle-") ? Data.byKey(s.data.orders, "id", name.substring(8))
                    : Data.byKey(s.data.batteryOrders, "serviceOrderId", name.substring(8));
        }
        if (o == null) return new MockResponse().setResponseCode(404);
        String title = name.startsWith("vehicle-") ? "车辆租赁协议" : "电池租赁协议";
        String item = name.startsWith("vehicle-") ? o.s("comboName") : o.s("brandName") + " " + o.s("modelName");
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody("<html><body><h3>" + title
                + "</h3><p>订单号：" + (o.s("number") != null ? o.s("number") : o.s("serviceOrderSn")) + "</p><p>租赁内容：" + item
                + "</p><p>门店：" + o.s("storeName") + "</p></body></html>");
    }

    static List<Rec> storesIn(Data d, String adCode) {
        String prefix = adCode == null || adCode.length() < 4 ? "" : adCode.substring(0, 4);
        return Data.filter(d.stores, st -> st.s("_adCode").startsWith(prefix));
    }

    /** A store with its live counts of free vehicles, free batteries and full cabinet batteries. */
    static Rec storeView(Data d, Rec st) {
        long id = st.l("id");
        int full = 0;
        for (Rec cab : d.cabinets) if (cab.l("_store") == id) full += cab.i("_full");
        st.with("vehicleNumber", Data.filter(d.vehicles, v -> v.l("storeId") == id && v.get("_order") == null).size(),
                "batteryNumber", Data.filter(d.batteries, b -> b.l("_store") == id && b.i("rentStatus") == 1).size(),
                "changeBatteryNumber", full,
                "repairNumber", Data.filter(d.repairs, r -> r.l("_store") == id && (r.i("status") == 1 || r.i("status") == 2)).size());
        return st;
    }

    static List<Rec> myMessages(Data d, Call c) {
        List<Rec> out = Data.filter(d.messages, m -> m.s("riderId").equals(c.uid()));
        out.sort(Comparator.comparingLong((Rec m) -> m.l("createTime")).reversed());
        return out;
    }

    /** The caller's records, newest first. */
    static List<Rec> mine(List<Rec> list, Call c, String timeKey) {
        String uid = c.uid();
        List<Rec> out = Data.filter(list, r -> uid.equals(r.s("_user")));
        out.sort(Comparator.comparingLong((Rec r) -> r.l(timeKey)).reversed());
        return out;
    }

    static String sortLetters(String s) {
        char[] cs = s.trim().toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        java.util.Arrays.sort(cs);
        return new String(cs);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parseInt(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D.*", "")); } catch (NumberFormatException e) { return 0; }
    }

    /** The first part's bytes of a multipart body. */
    static byte[] multipartFile(byte[] body, byte[] boundary) {
        int start = indexOf(body, boundary, 0);
        if (start < 0) return null;
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
        if (headersEnd < 0) return null;
        int from = headersEnd + 4, end = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), from);
        return end < 0 ? null : java.util.Arrays.copyOfRange(body, from, end);
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
