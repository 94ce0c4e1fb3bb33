// Stand-in for the app's backend servers (not available here): the in-memory data they keep.
// Seeded once per server (a rider, cities, stores of each store type, combos, vehicles, batteries,
// helmets, cabinets, messages, exam questions, violations, repairs, orders, driverless cars...);
// the handlers change it as requests come in. Keys starting with '_' stay on the server.
package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class Data {

    /** One record: a JSON object whose keys are the app's wire names. */
    public static final class Rec extends LinkedHashMap<String, Object> {
        public static Rec of(Object... kv) {
            return new Rec().with(kv);
        }

        public Rec with(Object... kv) {
            for (int i = 0; i + 1 < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }

        public String s(String k) {
            Object v = get(k);
            return v == null ? null : String.valueOf(v);
        }

        public long l(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).longValue();
            try { return v == null ? 0 : (long) Double.parseDouble(v.toString()); } catch (NumberFormatException e) { return 0; }
        }

        public int i(String k) {
            return (int) l(k);
        }

        public double d(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(v.toString());
        }

        public boolean b(String k) {
            return Boolean.TRUE.equals(get(k));
        }

        @SuppressWarnings("unchecked")
        public List<Rec> list(String k) {
            return (List<Rec>) computeIfAbsent(k, x -> new ArrayList<Rec>());
        }
    }

    static final String[] TYPE_NAMES = {"", "维修", "租车", "换电", "", "", "", "", "租电池"};

    final List<Rec> users = new ArrayList<>(), cities = new ArrayList<>(), stores = new ArrayList<>(),
            combos = new ArrayList<>(), batteryCombos = new ArrayList<>(), vehicles = new ArrayList<>(),
            batteries = new ArrayList<>(), helmets = new ArrayList<>(), cabinets = new ArrayList<>(),
            messages = new ArrayList<>(), questions = new ArrayList<>(), violations = new ArrayList<>(),
            repairs = new ArrayList<>(), orders = new ArrayList<>(), batteryOrders = new ArrayList<>(),
            batteryRenewals = new ArrayList<>(), chargings = new ArrayList<>(), changeRecords = new ArrayList<>(),
            pushTree = new ArrayList<>(), regions = new ArrayList<>(), cars = new ArrayList<>(),
            versions = new ArrayList<>(), healths = new ArrayList<>();
    final Map<String, List<Rec>> voices = new LinkedHashMap<>();
    /** token -> session {_user, _device, _state: ok | kicked} */
    final Map<String, Rec> sessions = new HashMap<>();
    /** phone -> last SMS code sent */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** user id + cabinet qrcode -> door session */
    final Map<String, Rec> cabinetSessions = new HashMap<>();
    final Map<String, Rec> rpOrders = new HashMap<>();
    private long seq = 1000;

    synchronized long next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Rec find(List<Rec> list, Predicate<Rec> p) {
        for (Rec r : list) if (p.test(r)) return r;
        return null;
    }

    static List<Rec> filter(List<Rec> list, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : list) if (p.test(r)) out.add(r);
        return out;
    }

    static Rec byKey(List<Rec> list, String key, Object value) {
        return value == null ? null : find(list, r -> value.toString().equals(r.s(key)));
    }

    Data() {
        seed();
    }

    private void seed() {
        long t = now();
        versions.add(Rec.of("verName", "2.1.0", "verCode", 210, "describe", "1. 换电记录支持分页\n2. 修复已知问题",
                "download_url", "download/rider-2.1.0.apk", "_minVer", "1.0.0"));
        Rec user = Rec.of("id", "10001", "roleId", "3", "avatarUrl", "", "userName", "骑手小王", "realName", "王小明",
                "mobile", "13800000001", "jobNumber", "QS0001", "idCard", "440301199001011234", "birthday", "1990-01-01",
                "isAuthentication", 2, "emergencyContactName", null, "emergencyContactPhone", null, "_password", "ugv123456");
        users.add(user);
        users.add(Rec.of("id", "10002", "roleId", "3", "userName", "骑手小李", "realName", null, "mobile", "13800000002",
                "jobNumber", "QS0002", "isAuthentication", 1));
        healths.add(Rec.of("_user", "10001", "realName", "王小明", "bodyStatus", "1", "bodyStatusDesc", "健康", "temp", "36.5",
                "updateTime", t - 3600, "gardenName", "科技园", "insName", "南山配送站", "regionName", "南山区"));

        String[][] cityRows = {{"广东省", "深圳市", "南山区", "440305", "22.533", "113.930"},
                {"广东省", "广州市", "天河区", "440106", "23.125", "113.361"},
                {"浙江省", "杭州市", "西湖区", "330106", "30.259", "120.130"}};
        for (String[] c : cityRows)
            cities.add(Rec.of("province", c[0], "city", c[1], "district", c[2], "country", c[2], "adCode", c[3],
                    "_lat", Double.parseDouble(c[4]), "_lng", Double.parseDouble(c[5])));

        // Stores: each row is one store with its types, placed around its city's centre.
        int[][] storeTypes = {{2, 8}, {2, 1}, {3}, {8, 3}, {1}, {2, 8}, {3}, {1}};
        int[] storeCity = {0, 0, 0, 0, 0, 1, 1, 2};
        for (int k = 0; k < storeTypes.length; k++) {
            Rec city = cities.get(storeCity[k]);
            long id = 100 + k;
            List<Rec> types = new ArrayList<>();
            for (int ty : storeTypes[k]) types.add(Rec.of("type", ty, "name", TYPE_NAMES[ty], "isChecked", false));
            stores.add(Rec.of("id", id, "storeInsId", 500 + k, "name", city.s("city") + TYPE_NAMES[storeTypes[k][0]] + "门店" + (k + 1),
                    "imageUrl", "", "address", city.s("city") + city.s("district") + "第" + (k + 1) + "大街" + (10 + k) + "号",
                    "contactName", "店长" + (k + 1), "mobile", "0755-8600" + (1000 + k),
                    "latitude", String.format(Locale.ROOT, "%.6f", city.d("_lat") + 0.004 * (k % 4) - 0.006),
                    "longitude", String.format(Locale.ROOT, "%.6f", city.d("_lng") + 0.005 * (k % 3) - 0.005),
                    "businessScope", TYPE_NAMES[storeTypes[k][0]], "businessHours", "08:00-21:00",
                    "businessHourStart", "08:00", "businessHourEnd", "21:00", "types", types, "_adCode", city.s("adCode")));
        }

        List<Rec> services = Arrays.asList(Rec.of("id", "1", "name", "免费维修"), Rec.of("id", "2", "name", "不限次换电"),
                Rec.of("id", "3", "name", "意外保险"));
        String[] modelNames = {"48V20Ah", "60V24Ah"};
        int v = 0, b = 0, h = 0;
        for (Rec store : stores) {
            if (hasType(store, 2)) {
                long sid = store.l("id");
                combos.add(Rec.of("comboId", sid * 10 + 1, "rentPeriod", 30, "name", "月租套餐", "desc", "30天电动车租赁，含不限次换电",
                        "imageUrl", "", "comboMoney", 299.0, "depositMoney", 500.0, "storeInsId", store.l("storeInsId"),
                        "storeName", store.s("name"), "services", services, "_store", sid, "_serviceType", 1, "_swap", true,
                        "_model", modelNames[0]));
                combos.add(Rec.of("comboId", sid * 10 + 2, "rentPeriod", 90, "name", "季租套餐", "desc", "90天电动车租赁",
                        "imageUrl", "", "comboMoney", 799.0, "depositMoney", 500.0, "storeInsId", store.l("storeInsId"),
                        "storeName", store.s("name"), "services", services.subList(0, 1), "_store", sid, "_serviceType", 1,
                        "_swap", false, "_model", modelNames[0]));
                for (int n = 0; n < 3; n++) {
                    String num = String.format(Locale.ROOT, "EV%04d", ++v);
                    vehicles.add(Rec.of("id", String.valueOf(2000 + v), "vehicleName", "雅途电动车", "number", num,
                            "plateNum", "粤B·D" + (7000 + v), "imageUrl", "", "vin", "LVIN000000000" + (1000 + v),
                            "brand", "雅途", "latitude", store.s("latitude"), "longitude", store.s("longitude"),
                            "isSupportLock", 1, "returnStatus", 1, "saleAvailable", true, "saleStatus", 1,
                            "totalMileage", 120.5f * v, "remainMileage", 45.0f, "address", store.s("address"),
                            "lastConnectionTime", t - 60, "warrantyStartTime", (t - 86400L * 100) * 1000,
                            "warrantyEndTime", (t + 86400L * 265) * 1000, "repairStatus", v == 3 ? 1 : null, "num", 1, "batteries", new ArrayList<Rec>(),
                            "storeId", sid, "storePhone", store.s("mobile"), "storeBusinessHourStart", "08:00",
                            "storeBusinessHourEnd", "21:00", "storeLat", store.d("latitude"), "storeLng", store.d("longitude"),
                            "_qr", "https://lease.example/erweima?erweima_id=" + num, "_lock", "lock", "_price", 2999.0));
                }
                for (int n = 0; n < 2; n++)
                    helmets.add(Rec.of("name", String.format(Locale.ROOT, "HM%04d", ++h), "num", 1, "_store", sid, "_user", null));
            }
            if (hasType(store, 8)) {
                for (int m = 0; m < 2; m++)
                    batteryCombos.add(Rec.of("id", store.l("id") * 10 + 5 + m, "brandName", "星恒", "modelName", modelNames[m],
                            "imageUrl", "", "productNum", 5, "depositMoney", 300.0 + 100 * m, "rentMoney", 99.0 + 30 * m,
                            "totalMoney", 399.0 + 130 * m, "rentPeriod", 30, "desc", "30天电池租赁", "storeName", store.s("name"),
                            "_store", store.l("id")));
            }
            if (hasType(store, 8) || hasType(store, 2)) {
                for (int n = 0; n < 5; n++) {
                    String num = String.format(Locale.ROOT, "BT%04d", ++b);
                    String model = modelNames[n % 2];
                    batteries.add(Rec.of("id", 3000L + b, "number", num, "name", "锂电池" + model,
                            "imageUrl", "", "qrcode", "lease.example/battery?batteryerweima_id=" + num, "brandName", "星恒",
                            "modelName", model, "norminalVoltage", model.substring(0, 2), "realVoltage", 52.4, "electricity", 0.0,
                            "chargeStatus", 0, "power", 96.0, "temperature", 26.0, "skuValue", model, "num", 1, "status", 2,
                            "rentStatus", 1, "overdueStatus", 0, "supportChange", 1, "signal", "4", "batteryLat", store.s("latitude"),
                            "batteryLng", store.s("longitude"), "batteryAddress", store.s("address"), "onlineStatus", 1,
                            "lastCommunicationTime", t - 120, "storeId", store.l("id"), "storeInsId", store.l("storeInsId"),
                            "storeLat", store.s("latitude"), "storeLng", store.s("longitude"), "storePhone", store.s("mobile"),
                            "storeAddress", store.s("address"), "storeBusinessHourBegin", "08:00", "storeBusinessHourEnd", "21:00",
                            "_store", store.l("id")));
                }
            }
            if (hasType(store, 3)) {
                long sid = store.l("id");
                cabinets.add(Rec.of("qrcode", "CAB" + sid, "_store", sid, "_full", 8));
                combos.add(Rec.of("comboId", sid * 10 + 3, "rentPeriod", 30, "name", "换电月卡", "desc", "30天不限次换电",
                        "imageUrl", "", "comboMoney", 199.0, "depositMoney", 300.0, "storeInsId", store.l("storeInsId"),
                        "storeName", store.s("name"), "services", services.subList(1, 2), "_store", sid, "_serviceType", 2,
                        "_swap", true, "_model", modelNames[0]));
            }
        }

        // The rider's current orders: a paid vehicle rent (with swap service), a past one, a paid battery rent.
        Rec combo = combos.get(0), vehicle = vehicles.get(0);
        Rec active = newRentOrder(user, combo, vehicle, null, t - 86400L * 25);
        active.with("status", 2, "payTime", active.l("createTime") + 60, "payRemainingTime", 0L);
        active.with("endTime", active.l("payTime") + 86400L * 30, "realPayMoney", active.d("totalMoney"), "totalPayMoney", combo.d("comboMoney"));
        Rec battery0 = batteries.get(0);
        battery0.with("rentStatus", 3, "_user", "10001");
        vehicle.list("batteries").add(battery0);
        Rec old = newRentOrder(user, combos.get(1), vehicles.get(1), null, t - 86400L * 200);
        old.with("status", 3, "payTime", old.l("createTime") + 60, "endTime", old.l("createTime") + 86400L * 90,
                "returnVehicleStatus", 8, "returnVehicleTime", old.l("createTime") + 86400L * 90, "_vehicle", null);
        vehicles.get(1).put("_order", null);
        Rec bc = batteryCombos.get(0);
        Rec bOrder = newBatteryOrder(user, bc, batteries.get(2), t - 86400L * 10);
        bOrder.with("status", 2, "payTime", bOrder.l("createTime") + 30, "actualPayMoney", bc.d("totalMoney"),
                "waitPayMoney", 0.0, "endTime", bOrder.l("createTime") + 30 + 86400L * 30);
        batteries.get(2).with("rentStatus", 3);
        changeRecords.add(Rec.of("storeName", stores.get(0).s("name"), "changeName", "店长1", "oldBatterySn", "BT0009",
                "newBatterySn", battery0.s("number"), "remark", "电量衰减更换", "changeTime", t - 86400L * 5, "organizeType", 1,
                "_order", active.s("id"), "_orderType", 2));
        for (int k = 0; k < 3; k++)
            chargings.add(Rec.of("id", String.valueOf(next()), "chargingSn", "CG" + next(), "payStatus", 1, "amount", 0.0,
                    "createTime", t - 86400L * (k + 1), "cabinetNo", cabinets.get(0).s("qrcode"),
                    "storeName", storeOf(cabinets.get(0)).s("name"), "_user", "10001"));

        String[] titles = {"换电提醒", "订单到期提醒", "系统维护通知", "活动通知", "安全骑行提示"};
        for (int k = 0; k < 25; k++)
            messages.add(Rec.of("id", String.valueOf(5000 + k), "title", titles[k % 5], "content", titles[k % 5] + "：第" + (k + 1) + "条消息内容",
                    "icon", "", "imageUrl", "", "actionButton", k % 5 == 1 ? "查看订单" : null,
                    "uriString", k % 5 == 1 ? "push://Repair/ui/order/list" : null, "createTime", t - 3600L * (k + 1),
                    "isReaded", k < 3 ? 1 : 2, "templateId", String.valueOf(k % 5 + 1), "riderId", "10001"));

        String[][] qs = {{"驾驶快递三轮车应当在哪个车道内行驶？", "1", "A、非机动车道|B、机动车道|C、人行道", "A"},
                {"通过路口时应当遵守哪些规则？", "2", "A、按信号灯通行|B、减速慢行|C、抢行|D、注意避让行人", "ABD"},
                {"雨天骑行应当降低车速。", "3", "A、正确|B、错误", "A"},
                {"电动车可以在人行道上高速行驶。", "3", "A、正确|B、错误", "B"},
                {"车辆发生故障时应当如何处理？", "1", "A、继续骑行|B、靠边停车并联系门店|C、原地停车", "B"},
                {"以下哪些属于安全装备？", "2", "A、头盔|B、反光背心|C、耳机", "AB"},
                {"夜间骑行应当开启车灯。", "3", "A、正确|B、错误", "A"},
                {"换电时应当在哪里操作？", "1", "A、换电柜|B、家中插座|C、任意地点", "A"}};
        for (int k = 0; k < qs.length; k++)
            questions.add(Rec.of("id", String.valueOf(700 + k), "number", String.valueOf(k + 1), "title", "<p>" + qs[k][0] + "</p>",
                    "type", qs[k][1].equals("3") ? 2 : 1, "choiceType", Integer.parseInt(qs[k][1]),
                    "optionValue", "<p>" + qs[k][2].replace("|", "</p><p>") + "</p>", "optionNumber", qs[k][2].split("\\|").length,
                    "correctAnswer", qs[k][3], "_answer", qs[k][3]));

        String[] vTypes = {"闯红灯", "逆行", "违停", "超速", "走机动车道"};
        for (int k = 0; k < 5; k++)
            violations.add(Rec.of("id", 8000L + k, "plateNum", vehicle.s("plateNum"), "type", k, "provinceName", "广东省",
                    "cityName", "深圳市", "areaName", "南山区", "address", "科技园路口" + (k + 1), "penaltyMoney", 20.0 + 10 * k,
                    "points", k % 2, "createTime", t - 86400L * (k + 2), "isFromSystem", k % 2, "videoUrl", "",
                    "latlngs", "22.533,113.930|22.534,113.931", "noParkingArea", "", "noEntryArea", "", "trafficLightArea", "",
                    "overSpeedArea", "", "parkingArea", new ArrayList<String>(), "_user", "10001", "_status", k < 3 ? 0 : 1,
                    "_type", vTypes[k]));

        int[] rs = {1, 5, 6};
        for (int k = 0; k < 3; k++)
            repairs.add(Rec.of("id", String.valueOf(9000 + k), "number", "WX" + (9000 + k), "serviceSn", active.s("number"),
                    "repairInfo", "更换刹车片", "reportInfo", "刹车异响", "status", rs[k], "totalMoney", 35.0,
                    "vehicleNumber", vehicle.s("number"), "vehicleModel", "雅途电动车", "warrantyId", "W" + k,
                    "createTime", t - 86400L * (k * 10 + 1), "cancelTime", rs[k] == 6 ? t - 86400L * (k * 10) : 0L, "_user", "10001"));

        String[][] tree = {{"订单消息", "支付提醒", "到期提醒"}, {"系统消息", "维护通知", "活动通知"}};
        for (int k = 0; k < tree.length; k++) {
            List<Rec> children = new ArrayList<>();
            for (int c = 1; c < tree[k].length; c++)
                children.add(Rec.of("id", (long) (k * 10 + c + 1), "name", tree[k][c], "isOpen", true));
            pushTree.add(Rec.of("id", (long) (k * 10 + 1), "name", tree[k][0], "isOpen", true, "children", children));
        }

        String[][] regionCities = {{"深圳市", "广州市"}, {"杭州市", "宁波市"}};
        for (int p = 0; p < 2; p++) {
            List<Rec> cs = new ArrayList<>();
            for (int c = 0; c < 2; c++) {
                List<Rec> as = new ArrayList<>();
                for (int a = 0; a < 2; a++) as.add(Rec.of("id", 100000L * (p + 1) + 100 * (c + 1) + a + 1, "name", "区" + (a + 1)));
                cs.add(Rec.of("id", 100000L * (p + 1) + 100 * (c + 1), "name", regionCities[p][c], "children", as));
            }
            regions.add(Rec.of("id", 100000L * (p + 1), "name", p == 0 ? "广东省" : "浙江省", "children", cs));
        }

        String[] chassis = {"DEWEI", "UGV-A", "UGV-B"};
        for (int k = 0; k < 25; k++)
            cars.add(Rec.of("id", 600L + k, "name", "无人车" + (k + 1), "udid", String.format(Locale.ROOT, "UGV%05d", k + 1),
                    "plateNum", "无人" + (k + 1), "chassisModel", chassis[k % 3], "status", k % 4, "batteryPower", String.valueOf(100 - k * 3),
                    "gpsUdid", String.format(Locale.ROOT, "GPS%05d", k + 1), "totalMileage", 1000L + 37L * k, "chargeNum", 10L + k,
                    "maintenanceTime", t - 86400L * k, "lat", String.format(Locale.ROOT, "%.6f", 22.540 + 0.002 * k),
                    "lng", String.format(Locale.ROOT, "%.6f", 113.950 + 0.002 * k), "_volume", 50, "_radar", "1", "_controller", null));
        String[][] vs = {{"您好，请让一让", "请注意避让"}, {"快递已到达", "请取件"}, {"车辆正在倒车", "请远离车辆"}};
        String[] areas = {"areaA", "areaB", "areaC"};
        for (int k = 0; k < 3; k++)
            voices.put(areas[k], new ArrayList<>(Arrays.asList(Rec.of("id", (long) k * 2 + 1, "question", vs[k][0], "answer", vs[k][0]),
                    Rec.of("id", (long) k * 2 + 2, "question", vs[k][1], "answer", vs[k][1]))));
    }

    static boolean hasType(Rec store, int type) {
        for (Rec t : store.list("types")) if (t.i("type") == type) return true;
        return false;
    }

    Rec storeOf(Rec r) {
        return byKey(stores, "id", r.get("_store"));
    }

    Rec user(String id) {
        return byKey(users, "id", id);
    }

    /** A rent order (type 0) priced from its combo, with or without a helmet. */
    Rec newRentOrder(Rec user, Rec combo, Rec vehicle, Rec helmet, long createTime) {
        Rec store = byKey(stores, "id", combo.get("_store"));
        long id = next();
        double deposit = combo.d("depositMoney") + (helmet == null ? 0 : 50.0);
        Rec order = Rec.of("id", String.valueOf(id), "number", "ZL" + id, "status", 1, "type", 0,
                "totalMoney", combo.d("comboMoney") + deposit, "createTime", createTime, "endTime", 0L, "payTime", 0L,
                "payRemainingTime", 900L, "returnVehicleTime", 0L, "renewNum", 0, "payTradeNo", null, "businessSn", "BS" + id,
                "depositMoney", deposit, "realPayMoney", 0.0, "totalPayMoney", 0.0, "comboName", combo.s("name"),
                "imageUrl", combo.s("imageUrl"), "desc", combo.s("desc"), "comboRentPeriod", combo.i("rentPeriod"),
                "comboTotalMoney", combo.d("comboMoney"), "comboStatus", 1, "services", combo.get("services"),
                "batteries", vehicle == null ? new ArrayList<Rec>() : vehicle.list("batteries"),
                "vehicles", vehicle == null ? new ArrayList<Rec>() : Arrays.asList(vehicle),
                "helmets", helmet == null ? new ArrayList<Rec>() : Arrays.asList(helmet), "storePhone", store.s("mobile"),
                "returnVehicleStatus", 1, "timeOut", false, "vehicleSaleAvailable", vehicle != null && vehicle.b("saleAvailable"),
                "vehicleSaleStatus", 1, "oldVehicle", false, "storeName", store.s("name"), "_user", user.s("id"),
                "_combo", combo.l("comboId"), "_vehicle", vehicle == null ? null : vehicle.s("id"));
        if (vehicle != null) vehicle.put("_order", order.s("id"));
        if (helmet != null) helmet.put("_user", user.s("id"));
        orders.add(order);
        return order;
    }

    Rec newBatteryOrder(Rec user, Rec combo, Rec battery, long createTime) {
        Rec store = byKey(stores, "id", combo.get("_store"));
        long id = next(), sid = next();
        Rec o = Rec.of("id", id, "serviceOrderId", sid, "serviceOrderSn", "DC" + sid, "businessSn", "BB" + id, "status", 1,
                "shelfStatus", 0, "brandName", combo.s("brandName"), "modelName", combo.s("modelName"), "productNum", 1,
                "storeName", store.s("name"), "storePhone", store.s("mobile"), "rentPeriod", combo.i("rentPeriod"),
                "waitRenewNum", 0, "renewRecordNum", 0, "rentMoney", combo.d("rentMoney"), "depositMoney", combo.d("depositMoney"),
                "waitPayMoney", combo.d("totalMoney"), "actualPayMoney", 0.0, "accruingPayMoney", 0.0,
                "totalMoney", combo.d("totalMoney"), "createTime", createTime, "payTime", 0L, "endTime", 0L,
                "timeOut", false, "payRemainingTime", 900L, "_user", user.s("id"), "_combo", combo.l("id"),
                "_battery", battery.l("id"));
        battery.with("_user", user.s("id"), "serviceOrderId", sid, "rentStatus", 2);
        batteryOrders.add(o);
        return o;
    }
}
