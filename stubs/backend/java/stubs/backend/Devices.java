// Stand-in for the app's backend servers (not available here): the rider's devices (vehicles and
// batteries), battery enable/disable, change and location, vehicle tracks, swap cabinets and their
// records, and vehicle lock commands. Device commands are stand-ins: the state changes at once and
// lock results are pushed on the lock-result web socket.
package stubs.backend;

import static stubs.backend.BackendServer.data;
import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.need;
import static stubs.backend.BackendServer.page;
import static stubs.backend.Rider.mine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubs.backend.BackendServer.Call;
import stubs.backend.Data.Rec;

final class Devices {
    private Devices() {
    }

    static void register(BackendServer s) {
        Data d = s.data;

        s.on("vehicle:90076", c -> {
            List<Rec> vehicles = new ArrayList<>(), batteries = new ArrayList<>();
            Rec o = Orders.activeRentOrder(d, c.uid());
            if (o != null) vehicles.add(Data.byKey(d.vehicles, "id", o.get("_vehicle")));
            for (Rec bo : Orders.batteryOrders(d, c))
                if (bo.i("status") >= 2 && bo.i("status") <= 4) batteries.add(batteryView(d, bo));
            return data(Rec.of("vehicleInfos", vehicles, "batteryInfos", batteries));
        });
        s.on("vehicle:90077", c -> {
            Rec b = need(batteryByCode(d, c.p.s("batteryQrCode")), "电池不存在");
            if (b.i("rentStatus") != 1) throw fail("该电池已被租用");
            return data(Rec.of("batterySn", b.s("number")));
        });
        s.on("vehicle:90010", c -> {
            Rec b = myBattery(d, c, Data.byKey(d.batteries, "id", c.p.s("batteryId")));
            int op = c.p.i("operatorType");
            if (op != 5 && op != 6) throw fail("不支持的操作");
            if (b.i("status") == 4) throw fail("电池已被禁用，请联系门店");
            if (b.get("onlineStatus") == null || b.i("onlineStatus") != 1) return Rec.of("status", 2);
            b.put("status", op == 5 ? 2 : 1);
            return Rec.of("status", 1);
        });
        s.on("vehicle:11104", c -> {
            Rec bo = Data.find(Orders.batteryOrders(d, c), o -> o.i("status") == 2 || o.i("status") == 3);
            Rec b = batteryByCode(d, c.p.s("batteryQRCode"));
            Rec st = Data.byKey(d.stores, "storeInsId", c.p.s("storeInsId"));
            Rec old = bo == null ? null : Data.byKey(d.batteries, "id", bo.get("_battery"));
            int type = bo == null ? 5 : b == null ? 1 : b.i("rentStatus") != 1 ? 2 : st == null || b.l("_store") != st.l("id") ? 3
                    : !b.s("modelName").equals(old.s("modelName")) ? 4 : 0;
            String error = new String[]{null, "电池不存在", "该电池已被租用", "该电池不属于当前门店", "电池型号不匹配", "没有可更换电池的订单"}[type];
            return data(Rec.of("resultType", type, "errorMessage", error, "batteryId", b == null ? 0L : b.l("id"),
                    "batterySn", b == null ? null : b.s("number"), "modelId", b == null ? 0L : (long) b.s("modelName").hashCode() & 0xffff));
        });
        s.on("vehicle:24102", c -> {
            Rec bo = Orders.myBatteryOrder(d, c, c.p.l("serviceOrderId"));
            Rec b = Data.byKey(d.batteries, "id", bo.get("_battery"));
            return data(Rec.of("serviceOrderSn", bo.s("serviceOrderSn"), "id", bo.l("serviceOrderId"), "driverId", c.user().l("id"),
                    "driverPhone", c.user().s("mobile"), "driverName", c.user().s("realName"), "amount", bo.d("rentMoney"), "deposit", bo.d("depositMoney"),
                    "enjoyService", "电池租赁", "oldDeviceSn", b.s("number"), "oldDeviceId", b.l("id"),
                    "startTime", String.valueOf(bo.l("payTime")), "endTime", String.valueOf(bo.l("endTime"))));
        });
        s.on("vehicle:24101", c -> {
            Rec bo = Orders.myBatteryOrder(d, c, c.p.l("id"));
            if (bo.i("status") != 2 && bo.i("status") != 3) throw fail("订单当前状态不能更换电池");
            Rec old = Data.byKey(d.batteries, "id", bo.get("_battery"));
            if (old.l("id") != c.p.l("oldDeviceId")) throw fail("原电池信息不符");
            Rec nb = need(Data.byKey(d.batteries, "id", c.p.s("newDeviceId")), "电池不存在");
            Rec st = need(Data.byKey(d.stores, "storeInsId", c.p.s("storeInsId")), "门店不存在");
            if (nb.i("rentStatus") != 1 || nb.l("_store") != st.l("id")) throw fail("该电池不可用");
            if (!nb.s("modelName").equals(old.s("modelName"))) throw fail("电池型号不匹配");
            old.with("rentStatus", 1, "_user", null, "serviceOrderId", 0L, "_store", st.l("id"));
            nb.with("rentStatus", 3, "_user", c.uid(), "serviceOrderId", bo.l("serviceOrderId"));
            bo.put("_battery", nb.l("id"));
            d.changeRecords.add(Rec.of("storeName", st.s("name"), "changeName", c.user().s("realName"), "oldBatterySn", old.s("number"),
                    "newBatterySn", nb.s("number"), "remark", c.p.s("remark"), "changeTime", Data.now(), "organizeType", 2,
                    "_order", String.valueOf(bo.l("serviceOrderId")), "_orderType", 1));
            return null;
        });
        s.on("order:66006", c -> {
            String id = String.valueOf(c.p.l("orderId"));
            boolean mineOrder = c.p.i("orderType") == 1 ? Data.find(Orders.batteryOrders(d, c), o -> id.equals(String.valueOf(o.l("serviceOrderId")))) != null
                    : Data.find(Orders.rentOrders(d, c), o -> id.equals(o.s("id"))) != null;
            if (!mineOrder) throw fail("订单不存在");
            List<Rec> list = Data.filter(d.changeRecords, r -> id.equals(r.s("_order")) && r.i("_orderType") == c.p.i("orderType"));
            list.sort((a, b) -> Long.compare(b.l("changeTime"), a.l("changeTime")));
            return page(list, c.p);
        });
        s.on("vehicle:99906", c -> {
            Rec b = myBattery(d, c, Data.byKey(d.batteries, "number", c.p.s("batterySn")));
            return data(Rec.of("messageTimestamp", b.l("lastCommunicationTime"), "sbmLatitude", b.s("batteryLat"), "sbmLongitude", b.s("batteryLng")));
        });
        s.on("vehicle:60306", c -> {
            String vid = c.p.s("vehicleId");
            Rec v = need(Data.byKey(d.vehicles, "id", vid), "车辆不存在");
            if (Data.find(d.orders, o -> c.uid().equals(o.s("_user")) && vid.equals(o.s("_vehicle"))) == null) throw fail("车辆不属于当前用户");
            long begin = c.p.l("begin"), end = Math.min(c.p.l("end"), Data.now());
            if (begin <= 0 || end <= begin) throw fail("时间范围不正确");
            // Positions reported every 5 minutes while riding (07:00-21:00), along a loop around the store.
            List<Rec> points = new ArrayList<>();
            SimpleDateFormat f = chinaTime("yyyy-MM-dd HH:mm:ss");
            for (long t = begin - begin % 300 + 300; t <= end && points.size() < 300; t += 300) {
                int hour = (int) ((t + 8 * 3600) / 3600 % 24);
                if (hour < 7 || hour >= 21) continue;
                double a = (t % 7200) / 7200.0 * 2 * Math.PI;
                points.add(Rec.of("udid", v.s("number"), "lat", String.format(Locale.ROOT, "%.6f", v.d("storeLat") + 0.01 * Math.sin(a)),
                        "lng", String.format(Locale.ROOT, "%.6f", v.d("storeLng") + 0.012 * Math.cos(a)), "createTime", f.format(new Date(t * 1000))));
            }
            return data(points);
        });
        s.on("biz:11206", c -> {
            String vid = need(c.p.s("vehicleId"), "车辆不存在");
            Rec v = need(Data.find(d.vehicles, x -> vid.equals(x.s("id")) || vid.equals(x.s("number"))), "车辆不存在");
            if (Orders.activeRentOrderOf(d, c.uid(), v) == null) throw fail("车辆不属于当前用户");
            String tag = c.p.s("lockTag");
            if (!"lock".equals(tag) && !"unlock".equals(tag)) throw fail("不支持的指令");
            if (v.i("isSupportLock") != 1) throw fail("该车辆不支持远程锁车");
            boolean same = tag.equals(v.s("_lock"));
            v.put("_lock", tag);
            String name = tag.equals("lock") ? "锁车" : "解锁";
            s.pushLock(c.p.s("vehicleId"), Rec.of("vehicleId", c.p.s("vehicleId"), "lockStatus", tag.equals("lock") ? 1 : 0,
                    "redisLockStatus", 0, "msg", same ? "车辆已处于" + (tag.equals("lock") ? "锁车" : "解锁") + "状态" : name + "成功"));
            return null;
        });

        // Swap cabinets: open a door, poll until the swap ends, retry; and the swap records.
        s.on("charging:32769", c -> {
            Rec cab = need(Data.byKey(d.cabinets, "qrcode", c.p.s("qrcode")), "换电柜不存在");
            Rec unpaidOrder = Data.find(Orders.rentOrders(d, c), o -> o.i("status") == 1 && o.i("type") == 0);
            Rec unpaidSwap = Data.find(mine(d.chargings, c, "createTime"), x -> x.i("payStatus") == 2);
            if (unpaidOrder != null) return Rec.of("status", 3, "businessSn", unpaidOrder.s("id"), "timeOut", 0);
            if (unpaidSwap != null) return Rec.of("status", 2, "businessSn", unpaidSwap.s("chargingSn"), "timeOut", 0);
            if (!Orders.hasSwapService(d, c.uid())) return Rec.of("status", 4, "timeOut", 0);
            if (cab.i("_full") <= 0) throw fail("该换电柜暂无满电电池");
            Rec session = Rec.of("step", 1, "polls", 0, "started", Data.now(), "tip", "柜门已打开，请放入电池");
            d.cabinetSessions.put(c.uid() + "@" + cab.s("qrcode"), session);
            return Rec.of("status", 1, "businessSn", null, "timeOut", 60);
        });
        s.on("charging:32771", c -> {
            Rec cab = need(Data.byKey(d.cabinets, "qrcode", c.p.s("qrcode")), "换电柜不存在");
            Rec session = need(d.cabinetSessions.get(c.uid() + "@" + cab.s("qrcode")), "请先扫码开柜");
            if (session.i("step") == 1 && Data.now() - session.l("started") > 60) session.with("step", 3, "tip", "换电超时，请重试");
            else if (session.i("step") == 1 && session.i("polls") >= 2) {
                // The old battery is in and a full one is handed out; swaps are part of the combo.
                cab.put("_full", cab.i("_full") - 1);
                d.chargings.add(Rec.of("id", String.valueOf(d.next()), "chargingSn", "CG" + d.next(), "payStatus", 1, "amount", 0.0,
                        "createTime", Data.now(), "cabinetNo", cab.s("qrcode"), "storeName", d.storeOf(cab).s("name"), "_user", c.uid()));
                session.with("step", 2, "tip", "换电成功，请取走电池", "price", "0.00");
            }
            session.put("polls", session.i("polls") + 1);
            return Rec.of("step", session.i("step"), "tip", session.s("tip"), "price", session.s("price"));
        });
        s.on("charging:32772", c -> {
            Rec cab = need(Data.byKey(d.cabinets, "qrcode", c.p.s("qrcode")), "换电柜不存在");
            Rec session = need(d.cabinetSessions.get(c.uid() + "@" + cab.s("qrcode")), "请先扫码开柜");
            if (session.i("step") == 2) throw fail("换电已完成");
            session.with("step", 1, "polls", 0, "started", Data.now(), "tip", "柜门已重新打开，请放入电池");
            return null;
        });
        s.on("order:10054", c -> page(mine(d.chargings, c, "createTime"), c.p));
    }

    static SimpleDateFormat chinaTime(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f;
    }

    static Rec batteryByCode(Data d, String code) {
        return code == null ? null : Data.find(d.batteries, b -> code.equals("https://" + b.s("qrcode")) || code.equals(b.s("number")));
    }

    static Rec myBattery(Data d, Call c, Rec b) {
        if (b == null || !c.uid().equals(b.s("_user")) || b.i("rentStatus") < 3) throw fail("电池不属于当前用户");
        return b;
    }

    /** A rented battery as the device card shows it: live state, the instructions it accepts, its store. */
    static Rec batteryView(Data d, Rec order) {
        Rec b = Data.byKey(d.batteries, "id", order.get("_battery"));
        int st = b.i("status");
        List<Rec> instructs = new ArrayList<>();
        if (st == 2 || st == 3) instructs.add(Rec.of("instructType", 6));
        else if (st == 1 || st == 5) instructs.add(Rec.of("instructType", 5));
        Rec store = d.storeOf(b);
        b.with("instructList", instructs, "serviceOrderId", order.l("serviceOrderId"), "overdueStatus", order.i("status") == 3 ? 1 : 0,
                "storeId", store.l("id"), "storeInsId", store.l("storeInsId"), "storeLat", store.s("latitude"), "storeLng", store.s("longitude"),
                "storePhone", store.s("mobile"), "storeAddress", store.s("address"), "lastCommunicationTime", Data.now() - 60);
        return b;
    }
}
