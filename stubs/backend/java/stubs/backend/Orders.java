// Stand-in for the app's backend servers (not available here): rental combos, vehicle rent orders,
// renewals, vehicle sale, returning a vehicle, battery rent orders and their renewals, and the pay
// server. Payment is a stand-in: it answers what the pay SDK needs and the order stays unpaid.
package stubs.backend;

import static stubs.backend.BackendServer.data;
import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.need;
import static stubs.backend.BackendServer.page;
import static stubs.backend.Rider.mine;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubs.backend.BackendServer.Call;
import stubs.backend.Data.Rec;

final class Orders {
    static final long PAY_WINDOW = 900;

    private Orders() {
    }

    static void register(BackendServer s) {
        Data d = s.data;

        // Combos and the rent-order checks
        s.on("rent-server:20010", c -> {
            Rec v = need(vehicleByNumber(d, c.p.s("vehicleNum")), "车辆不存在");
            List<Rec> mine = rentOrders(d, c);
            int type;
            if (c.user().i("isAuthentication") != 2) type = 1;
            else if (Data.find(mine, o -> o.i("status") == 1) != null) type = 2;
            else if (Data.find(mine, o -> o.i("status") == 2 && o.get("_vehicle") != null) != null) type = 3;
            else if (v.get("_order") == null && v.i("repairStatus") == 0) type = 4;
            else {
                type = 5;
                c.msg = v.i("repairStatus") != 0 ? "该车辆正在维修，请更换车辆" : "该车辆已被租用，请更换车辆";
            }
            return Rec.of("type", type);
        });
        s.on("rent-server:20011", c -> {
            List<Rec> mine = rentOrders(d, c);
            return Rec.of("type", Data.find(mine, o -> o.i("status") == 2) != null ? 2 : Data.find(mine, o -> o.i("status") == 1) != null ? 1 : 0);
        });
        s.on("rent-server:20009", c -> {
            List<Rec> out = new ArrayList<>();
            if (c.p.i("serviceType") == 2) {
                Rec cab = need(Data.byKey(d.cabinets, "qrcode", c.p.s("bianhao")), "换电柜不存在");
                for (Rec k : d.combos) if (k.l("_store") == cab.l("_store") && k.i("_serviceType") == 2) out.add(comboView(d, k, null));
            } else {
                Rec v = need(vehicleByNumber(d, c.p.s("bianhao")), "车辆不存在");
                if (v.get("_order") != null) throw fail("该车辆已被租用，请更换车辆");
                for (Rec k : d.combos) if (k.l("_store") == v.l("storeId") && k.i("_serviceType") == 1) out.add(comboView(d, k, v));
            }
            return data(out);
        });
        s.on("rent-server:90909", c -> {
            Rec k = need(Data.find(d.combos, x -> x.l("comboId") == c.p.l("packageId") && x.l("storeInsId") == c.p.l("storeInsId")), "套餐不存在");
            if (c.p.l("vehicleId") != 0) {
                Rec v = need(Data.byKey(d.vehicles, "id", c.p.s("vehicleId")), "车辆不存在");
                if (v.get("_order") != null) throw fail("该车辆已被租用，请更换车辆");
                if (v.l("storeId") != k.l("_store")) throw fail("该套餐不适用于此车辆");
            }
            double deposit = k.d("depositMoney") + (c.p.i("isHelmet") == 1 ? 50.0 : 0);
            return data(Rec.of("vehicleRent", k.d("comboMoney"), "packageDeposit", deposit, "totalMoney", k.d("comboMoney") + deposit));
        });
        s.on("vehicle:90908", c -> {
            Rec v = need(Data.byKey(d.vehicles, "id", c.p.s("vehicleId")), "车辆不存在");
            Rec h = need(Data.find(d.helmets, x -> x.s("name").equals(c.p.s("helmetSn"))), "头盔不存在");
            boolean ok = h.l("_store") == v.l("storeId") && (h.get("_user") == null || h.s("_user").equals(c.uid()));
            return data(Rec.of("success", ok, "message", ok ? "头盔可用" : "该头盔不可用"));
        });
        s.on("order:10015", c -> {
            Rec user = c.user();
            if (user.i("isAuthentication") != 2) throw fail("请先完成实名认证");
            Rec k = need(Data.find(d.combos, x -> x.l("comboId") == c.p.l("packageId")), "套餐不存在");
            List<Rec> mine = rentOrders(d, c);
            if (Data.find(mine, o -> o.i("status") == 1) != null) throw fail("您有未支付的订单，请先支付或取消");
            Rec v = null, h = null;
            if (k.i("_serviceType") == 1) {
                if (Data.find(mine, o -> o.i("status") == 2 && o.get("_vehicle") != null) != null) throw fail("您已有正在使用的车辆");
                v = need(vehicleByNumber(d, c.p.s("qrcode")), "车辆不存在");
                if (v.get("_order") != null) throw fail("该车辆已被租用，请更换车辆");
                if (v.l("storeId") != k.l("_store")) throw fail("该套餐不适用于此车辆");
            } else {
                Rec cab = need(Data.byKey(d.cabinets, "qrcode", c.p.s("qrcode")), "换电柜不存在");
                if (cab.l("_store") != k.l("_store")) throw fail("该套餐不适用于此换电柜");
            }
            if (c.p.s("helmetSn") != null && !c.p.s("helmetSn").isEmpty()) {
                Rec vv = v;
                h = need(Data.find(d.helmets, x -> x.s("name").equals(c.p.s("helmetSn")) && vv != null && x.l("_store") == vv.l("storeId")), "头盔不存在");
                if (h.get("_user") != null) throw fail("该头盔不可用");
            }
            Rec o = d.newRentOrder(user, k, v, h, Data.now());
            return data(Rec.of("businessSn", o.s("businessSn"), "serviceContractId", o.s("id")));
        });

        // Rent orders
        s.on("order:90004", c -> page(Data.filter(rentOrders(d, c), o -> o.i("type") != 2), c.p));
        s.on("order:90013", c -> page(Data.filter(rentOrders(d, c), o -> o.i("type") == 2), c.p));
        s.on("order:90005", c -> data(myOrder(d, c, "id", c.p.s("serviceContractId"))));
        s.on("order:10029", c -> {
            Rec o = myOrder(d, c, "businessSn", c.p.s("businessSn"));
            if (o.i("status") != 1) throw fail("订单当前状态不能取消");
            close(d, o, false);
            return null;
        });
        s.on("order:90010", c -> data(myOrder(d, c, "businessSn", c.p.s("businessSn")).b("timeOut")));
        s.on("order:10016", c -> {
            Rec parent = myOrder(d, c, "id", c.p.s("serviceContractId"));
            if (parent.i("type") != 0 || parent.i("status") != 2) throw fail("订单当前状态不能续费");
            if (parent.i("returnVehicleStatus") == 5) throw fail("正在还车中，不能续费");
            Rec k = need(Data.find(d.combos, x -> x.l("comboId") == parent.l("_combo")), "套餐已下架");
            Rec pending = pendingRenewal(d, parent);
            if (pending == null) {
                long id = d.next();
                pending = new Rec();
                pending.putAll(parent);
                pending.with("id", String.valueOf(id), "type", 1, "status", 1, "businessSn", "BS" + id, "createTime", Data.now(),
                        "payTime", 0L, "totalMoney", k.d("comboMoney"), "depositMoney", 0.0, "realPayMoney", 0.0, "totalPayMoney", 0.0, "renewNum", 0,
                        "payRemainingTime", PAY_WINDOW, "timeOut", false, "_parent", parent.s("id"), "_vehicle", null);
                d.orders.add(pending);
            }
            return data(Rec.of("businessSn", pending.s("businessSn")));
        });
        s.on("order:90009", c -> {
            Rec parent = myOrder(d, c, "id", c.p.s("serviceContractId"));
            Rec pending = pendingRenewal(d, parent);
            return Rec.of("businessSn", pending == null ? null : pending.s("businessSn"));
        });
        s.on("order:90007", c -> {
            Rec parent = myOrder(d, c, "id", c.p.s("serviceContractId"));
            List<Rec> records = new ArrayList<>();
            for (Rec o : rentOrders(d, c))
                if (parent.s("id").equals(o.s("_parent")) && o.i("type") == 1)
                    records.add(Rec.of("id", o.s("id"), "businessSn", o.s("businessSn"), "serviceSn", parent.s("number"),
                            "amount", o.d("totalMoney"), "payTime", o.l("payTime"), "endTime", o.l("endTime"), "status", o.i("status")));
            return page(records, c.p).with("size", Data.filter(records, r -> r.i("status") == 2).size());
        });
        // Returning the vehicle: 90020 applies, 50002 withdraws (both act on the rider's vehicle order).
        s.on("order:90020", c -> setReturning(d, c, true));
        s.on("rent-server:50002", c -> setReturning(d, c, false));

        // Vehicle sale
        s.on("order:90011", c -> data(saleCombo(d, need(activeRentOrder(d, c.uid()), "您当前没有在租车辆"))));
        s.on("order:90019", c -> {
            Rec o = activeRentOrder(d, c.uid());
            Rec v = o == null ? null : Data.byKey(d.vehicles, "id", o.get("_vehicle"));
            boolean pending = Data.find(rentOrders(d, c), x -> x.i("type") == 2 && x.i("status") == 1) != null;
            return data(Rec.of("forSale", v != null && v.b("saleAvailable") && v.i("saleStatus") != 3 && !pending));
        });
        s.on("order:90012", c -> {
            Rec o = need(activeRentOrder(d, c.uid()), "您当前没有在租车辆");
            Rec v = Data.byKey(d.vehicles, "id", o.get("_vehicle"));
            if (!v.b("saleAvailable")) throw fail("该车辆暂不支持购买");
            if (Data.find(rentOrders(d, c), x -> x.i("type") == 2 && x.i("status") == 1) != null) throw fail("您有未支付的购车订单");
            Rec k = saleCombo(d, o);
            String[][] check = {{"retailPrice", "vehicleSalePrice"}, {"sellPrice", "vehicleActualPrice"},
                    {"depreciaitionPrice", "vehicleReducePrice"}, {"rentPrice", "vehiclePaidRentPrice"}};
            // The app sends each price as a whole number of ten-thousandths (12.5 -> "125000").
            for (String[] p : check) if (Math.abs(c.p.d(p[0]) - k.d(p[1]) * 10000) > 1) throw fail("车辆价格已变化，请刷新后重试");
            long id = d.next();
            Rec sale = new Rec();
            sale.putAll(o);
            sale.putAll(k);
            sale.with("id", String.valueOf(id), "number", "XS" + id, "type", 2, "status", 1, "businessSn", "BS" + id,
                    "createTime", Data.now(), "payTime", 0L, "totalMoney", k.d("vehicleActualPrice"), "depositMoney", 0.0,
                    "realPayMoney", 0.0, "totalPayMoney", 0.0, "payRemainingTime", PAY_WINDOW, "timeOut", false,
                    "comboName", v.s("vehicleName"), "vehicleSaleStatus", 2, "_parent", o.s("id"), "_vehicle", null, "_saleVehicle", v.s("id"));
            sale.remove("comboId");
            for (String[] p : check) sale.put(p[1], Math.round(k.d(p[1]) * 10000));
            d.orders.add(sale);
            v.put("saleStatus", 2);
            o.put("vehicleSaleStatus", 2);
            return data(Rec.of("saleOrderSn", sale.s("number"), "payBill", Rec.of("businessSn", sale.s("businessSn"))));
        });
        s.on("order:90014", c -> {
            String sn = c.p.s("orderNo") != null ? c.p.s("orderNo") : c.p.s("businessSn");
            Rec o = need(Data.find(rentOrders(d, c), x -> x.i("type") == 2 && (x.s("number").equals(sn) || x.s("businessSn").equals(sn))), "订单不存在");
            return data(o);
        });
        s.on("order:90015", c -> {
            Rec o = myOrder(d, c, "businessSn", c.p.s("businessSn"));
            if (o.i("type") != 2 || o.i("status") != 1) throw fail("订单当前状态不能取消");
            close(d, o, false);
            return null;
        });

        // Battery rent orders
        s.on("order:99901", c -> {
            Rec b = need(Data.byKey(d.batteries, "number", c.p.s("batterySn")), "电池不存在");
            return data(Data.filter(d.batteryCombos, k -> k.l("_store") == b.l("_store") && k.s("modelName").equals(b.s("modelName"))
                    && !k.b("_offShelf")));
        });
        s.on("order:99902", c -> {
            Rec user = c.user();
            if (user.i("isAuthentication") != 2) throw fail("请先完成实名认证");
            Rec b = need(Data.byKey(d.batteries, "number", c.p.s("batterySn")), "电池不存在");
            if (b.i("rentStatus") != 1) throw fail("该电池已被租用");
            Rec k = need(Data.find(d.batteryCombos, x -> x.l("id") == c.p.l("rentId") && x.l("_store") == b.l("_store")), "套餐不存在");
            if (k.b("_offShelf") || k.i("productNum") <= 0) throw fail("套餐已售罄");
            if (Math.abs(k.d("totalMoney") - c.p.d("amount")) > 0.005) throw fail("套餐价格已变化，请刷新后重试");
            if (Data.find(batteryOrders(d, c), o -> o.i("status") == 1) != null) throw fail("您有未支付的电池订单");
            k.put("productNum", k.i("productNum") - 1);
            Rec o = d.newBatteryOrder(user, k, b, Data.now());
            return data(Rec.of("businessSn", o.s("businessSn"), "id", o.l("id"), "rentOrderId", o.l("id"), "serviceContractId", o.l("serviceOrderId")));
        });
        s.on("order:99905", c -> {
            Rec o = myBatteryOrder(d, c, c.p.l("serviceOrderId"));
            Rec renewal = Data.find(d.batteryRenewals, r -> r.l("rentOrderId") == c.p.l("serviceRentId") && r.i("status") == 1);
            if (renewal == null && o.i("status") != 1) throw fail("没有待支付的订单");
            Rec k = Data.find(d.batteryCombos, x -> x.l("id") == o.l("_combo"));
            double due = renewal != null ? renewal.d("amount") : o.d("waitPayMoney");
            boolean cancel = k == null || k.b("_offShelf") || Math.abs(due - c.p.d("amount")) > 0.005;
            if (cancel && renewal != null) renewal.put("status", 3);
            else if (cancel && o.i("status") == 1) closeBattery(d, o, false);
            return data(Rec.of("cancel", cancel));
        });
        s.on("order:91003", c -> page(batteryOrders(d, c), c.p));
        s.on("order:50004", c -> data(myBatteryOrder(d, c, c.p.l("serviceOrderId"))));
        s.on("order:60103", c -> {
            Rec o = myBatteryOrder(d, c, c.p.l("serviceOrderId"));
            Rec renewal = Data.find(d.batteryRenewals, r -> r.l("rentOrderId") == c.p.l("rentOrderId") && r.l("serviceOrderId") == o.l("serviceOrderId"));
            if (renewal != null && renewal.i("status") == 1) renewal.put("status", 3);
            else if (o.i("status") == 1 && (c.p.l("rentOrderId") == 0 || c.p.l("rentOrderId") == o.l("id"))) closeBattery(d, o, false);
            else throw fail("订单当前状态不能取消");
            touchBattery(d, o);
            return null;
        });
        s.on("order:50005", c -> {
            Rec o = myBatteryOrder(d, c, c.p.l("serviceOrderId"));
            List<Rec> list = renewalsOf(d, o);
            return page(list, c.p).with("renewNum", list.size());
        });
        s.on("order:50006", c -> {
            Rec o = Data.find(batteryOrders(d, c), x -> x.s("businessSn").equals(c.p.s("businessSn")));
            Rec r = Data.find(d.batteryRenewals, x -> x.s("businessSn").equals(c.p.s("businessSn")) && c.uid().equals(x.s("_user")));
            if (o == null && r == null) throw fail("订单不存在");
            return data(o != null ? o.b("timeOut") : r.i("status") == 3 || r.i("status") == 1 && r.l("createTime") + PAY_WINDOW <= Data.now());
        });
        s.on("order:77070", c -> {
            Rec o = myBatteryOrder(d, c, c.p.l("serviceContractId"));
            Rec k = need(Data.find(d.batteryCombos, x -> x.l("id") == o.l("_combo")), "套餐已下架");
            return data(Rec.of("price", k.d("rentMoney"), "priceChange", Math.abs(k.d("rentMoney") - c.p.d("rentAmount")) > 0.005));
        });
        s.on("order:99904", c -> {
            Rec o = myBatteryOrder(d, c, c.p.l("serviceContractId"));
            if (o.i("status") != 2 && o.i("status") != 3) throw fail("订单当前状态不能续费");
            Rec k = need(Data.find(d.batteryCombos, x -> x.l("id") == o.l("_combo") && !x.b("_offShelf")), "套餐已下架");
            if (Math.abs(k.d("rentMoney") - c.p.d("rentAmount")) > 0.005) throw fail("续费价格已变化，请刷新后重试");
            Rec r = Data.find(renewalsOf(d, o), x -> x.i("status") == 1);
            if (r == null) {
                long id = d.next();
                r = Rec.of("rentOrderId", id, "serviceOrderId", o.l("serviceOrderId"), "businessSn", "BR" + id, "status", 1,
                        "amount", k.d("rentMoney"), "createTime", Data.now(), "payTime", 0L, "endTime", o.l("endTime") + 86400L * k.i("rentPeriod"),
                        "serverTime", Data.now(), "payRemainingTime", PAY_WINDOW, "_user", c.uid());
                d.batteryRenewals.add(r);
            }
            touchBattery(d, o);
            return data(Rec.of("businessSn", r.s("businessSn"), "rentOrderId", r.l("rentOrderId")));
        });
        s.on("vehicle:90074", c -> {
            Rec o = myBatteryOrder(d, c, c.p.l("serviceOrderId"));
            Rec b = Data.byKey(d.batteries, "id", o.get("_battery"));
            if (c.p.i("isApply") == 1) {
                if (o.i("status") != 2 && o.i("status") != 3) throw fail("订单当前状态不能还电池");
                o.put("_beforeReturn", o.i("status"));
                o.put("status", 4);
                b.put("rentStatus", 4);
            } else {
                if (o.i("status") != 4) throw fail("没有进行中的还电池申请");
                o.put("status", o.get("_beforeReturn") == null ? 2 : o.i("_beforeReturn"));
                b.put("rentStatus", 3);
            }
            return null;
        });

        // Pay server
        s.on("pay-server:10006", c -> {
            String sn = need(c.p.s("businessSn"), "订单号不能为空");
            double amount = payableAmount(d, c, sn);
            long now = Data.now();
            if (c.p.i("payType") == 1) {
                String biz = "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + String.format(Locale.ROOT, "%.2f", amount) + "\",\"subject\":\"租赁订单" + sn + "\"}";
                // Unlike a real Alipay app-pay order string, which the server signs with the
                // merchant key and sends with sign and sign_type parameters, this one carries
                // neither, so the Alipay SDK cannot complete a payment with it.
                return data("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + now
                        + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8));
            }
            if (c.p.i("payType") == 2)
                return data(s.out(Rec.of("appid", "", "partnerid", "", "prepayid", "wx" + now + sn, "noncestr", Long.toHexString(Rider.RANDOM.nextLong()),
                        "timestamp", String.valueOf(now), "package", "Sign=WXPay", "sign", "", "total_fee", Math.round(amount * 100))).toString());
            throw fail("不支持的支付方式");
        });
    }

    static Rec vehicleByNumber(Data d, String n) {
        return n == null ? null : Data.find(d.vehicles, v -> n.equals(v.s("number")) || n.equals(v.s("_qr")) || n.equals(v.s("id")));
    }

    /** The caller's rent, renewal and sale orders, newest first, with expired unpaid ones closed. */
    static List<Rec> rentOrders(Data d, Call c) {
        List<Rec> list = mine(d.orders, c, "createTime");
        for (Rec o : list) touch(d, o);
        return list;
    }

    static Rec myOrder(Data d, Call c, String key, String value) {
        return need(Data.find(rentOrders(d, c), o -> value != null && value.equals(o.s(key))), "订单不存在");
    }

    static void touch(Data d, Rec o) {
        long now = Data.now();
        o.put("serverTime", now);
        if (o.i("status") == 1) {
            long left = o.l("createTime") + PAY_WINDOW - now;
            if (left <= 0) close(d, o, true);
            else o.put("payRemainingTime", left);
        }
        if (o.i("type") == 0) {
            List<Rec> renewals = Data.filter(d.orders, x -> o.s("id").equals(x.s("_parent")) && x.i("type") == 1);
            o.put("renewNum", Data.filter(renewals, x -> x.i("status") == 2).size());
            Rec k = Data.find(d.combos, x -> x.l("comboId") == o.l("_combo"));
            o.put("comboStatus", k == null || k.b("_offShelf") ? 2 : 1);
        }
    }

    /** Closes an unpaid order and frees what it held. */
    static void close(Data d, Rec o, boolean timeOut) {
        o.with("status", 4, "payRemainingTime", 0L, "timeOut", timeOut);
        Rec v = Data.byKey(d.vehicles, "id", o.get("_vehicle"));
        if (v != null && o.s("id").equals(v.s("_order"))) v.put("_order", null);
        Rec sv = Data.byKey(d.vehicles, "id", o.get("_saleVehicle"));
        if (sv != null) sv.put("saleStatus", 1);
        if (sv != null) Data.byKey(d.orders, "id", o.get("_parent")).put("vehicleSaleStatus", 1);
        for (Object h : (List<?>) o.getOrDefault("helmets", new ArrayList<>())) if (o.i("type") == 0) ((Rec) h).put("_user", null);
    }

    static Rec pendingRenewal(Data d, Rec parent) {
        for (Rec o : d.orders) if (parent.s("id").equals(o.s("_parent")) && o.i("type") == 1) {
            touch(d, o);
            if (o.i("status") == 1) return o;
        }
        return null;
    }

    static Rec activeRentOrder(Data d, String uid) {
        return Data.find(d.orders, o -> uid.equals(o.s("_user")) && o.i("type") == 0 && o.i("status") == 2 && o.get("_vehicle") != null);
    }

    static Rec activeRentOrderOf(Data d, String uid, Rec vehicle) {
        Rec o = activeRentOrder(d, uid);
        return o != null && vehicle.s("id").equals(o.s("_vehicle")) ? o : null;
    }

    /** Whether the rider holds a paid combo that includes battery swaps. */
    static boolean hasSwapService(Data d, String uid) {
        for (Rec o : d.orders)
            if (uid.equals(o.s("_user")) && o.i("type") == 0 && o.i("status") == 2) {
                Rec k = Data.find(d.combos, x -> x.l("comboId") == o.l("_combo"));
                if (k != null && k.b("_swap")) return true;
            }
        return false;
    }

    static Rec comboView(Data d, Rec k, Rec v) {
        Rec out = new Rec();
        out.putAll(k);
        out.with("totalMoney", k.d("comboMoney") + k.d("depositMoney"), "vehicleId", v == null ? 0L : Long.parseLong(v.s("id")),
                "vehicles", v == null ? new ArrayList<Rec>() : Arrays.asList(v), "batteries", v == null ? new ArrayList<Rec>() : v.list("batteries"),
                "helmets", Data.filter(d.helmets, h -> h.l("_store") == k.l("_store") && h.get("_user") == null));
        return out;
    }

    /** What buying the rented vehicle costs: its price less the rent already paid for it. */
    static Rec saleCombo(Data d, Rec order) {
        Rec v = Data.byKey(d.vehicles, "id", order.get("_vehicle"));
        double paid = order.d("totalPayMoney");
        for (Rec r : d.orders) if (order.s("id").equals(r.s("_parent")) && r.i("type") == 1 && r.i("status") == 2) paid += r.d("totalMoney");
        double price = v.d("_price"), reduced = Math.max(0, Math.round((price - paid) * 100) / 100.0);
        return Rec.of("comboId", order.l("_combo"), "name", v.s("vehicleName"), "desc", "车辆购买", "imageUrl", v.s("imageUrl"),
                "storeName", order.s("storeName"), "vehicleId", Long.parseLong(v.s("id")), "vehicles", Arrays.asList(v),
                "vehicleSalePrice", price, "vehiclePaidRentPrice", paid, "vehicleReducePrice", reduced, "vehicleActualPrice", reduced,
                "oldVehicle", false);
    }

    static Rec setReturning(Data d, Call c, boolean apply) {
        Rec o = need(activeRentOrder(d, c.uid()), "您当前没有在租车辆");
        Rec v = Data.byKey(d.vehicles, "id", o.get("_vehicle"));
        if (apply == (o.i("returnVehicleStatus") == 5)) throw fail(apply ? "已提交还车申请" : "没有进行中的还车申请");
        o.put("returnVehicleStatus", apply ? 5 : 1);
        v.put("returnStatus", apply ? 5 : 1);
        return null;
    }

    // ---- battery orders ----

    static List<Rec> batteryOrders(Data d, Call c) {
        List<Rec> list = mine(d.batteryOrders, c, "createTime");
        for (Rec o : list) touchBattery(d, o);
        return list;
    }

    static Rec myBatteryOrder(Data d, Call c, long serviceOrderId) {
        return need(Data.find(batteryOrders(d, c), o -> o.l("serviceOrderId") == serviceOrderId), "订单不存在");
    }

    static List<Rec> renewalsOf(Data d, Rec o) {
        long now = Data.now();
        for (Rec r : d.batteryRenewals) if (r.i("status") == 1 && r.l("createTime") + PAY_WINDOW <= now) r.put("status", 3);
        List<Rec> list = Data.filter(d.batteryRenewals, r -> r.l("serviceOrderId") == o.l("serviceOrderId") && r.i("status") != 3);
        for (Rec r : list) r.with("serverTime", now, "payRemainingTime", r.i("status") == 1 ? r.l("createTime") + PAY_WINDOW - now : 0L);
        return list;
    }

    static void touchBattery(Data d, Rec o) {
        long now = Data.now();
        o.put("serverTime", now);
        if (o.i("status") == 1) {
            long left = o.l("createTime") + PAY_WINDOW - now;
            if (left <= 0) closeBattery(d, o, true);
            else o.put("payRemainingTime", left);
        } else if (o.i("status") == 2 && o.l("endTime") < now) {
            o.put("status", 3);
        }
        List<Rec> renewals = renewalsOf(d, o);
        o.with("renewRecordNum", renewals.size(), "waitRenewNum", Data.filter(renewals, r -> r.i("status") == 1).size());
        Rec k = Data.find(d.batteryCombos, x -> x.l("id") == o.l("_combo"));
        o.put("shelfStatus", k == null || k.b("_offShelf") ? 1 : 0);
    }

    static void closeBattery(Data d, Rec o, boolean timeOut) {
        o.with("status", 6, "payRemainingTime", 0L, "timeOut", timeOut);
        Rec b = Data.byKey(d.batteries, "id", o.get("_battery"));
        if (b != null && b.l("serviceOrderId") == o.l("serviceOrderId")) b.with("rentStatus", 1, "_user", null, "serviceOrderId", 0L);
        Rec k = Data.find(d.batteryCombos, x -> x.l("id") == o.l("_combo"));
        if (k != null) k.put("productNum", k.i("productNum") + 1);
    }

    /** The amount due on an unpaid order, renewal or swap fee of the caller, found by its number. */
    static double payableAmount(Data d, Call c, String sn) {
        Rec o = Data.find(rentOrders(d, c), x -> sn.equals(x.s("businessSn")));
        if (o != null) {
            if (o.i("status") != 1) throw fail(o.b("timeOut") ? "订单已超时关闭" : "订单不是待支付状态");
            return o.d("totalMoney");
        }
        Rec b = Data.find(batteryOrders(d, c), x -> sn.equals(x.s("businessSn")));
        if (b != null) {
            if (b.i("status") != 1) throw fail(b.b("timeOut") ? "订单已超时关闭" : "订单不是待支付状态");
            return b.d("waitPayMoney");
        }
        for (Rec bo : batteryOrders(d, c)) for (Rec r : renewalsOf(d, bo))
            if (sn.equals(r.s("businessSn"))) {
                if (r.i("status") != 1) throw fail("订单不是待支付状态");
                return r.d("amount");
            }
        Rec ch = Data.find(mine(d.chargings, c, "createTime"), x -> sn.equals(x.s("chargingSn")));
        if (ch != null) {
            if (ch.i("payStatus") != 2) throw fail("订单不是待支付状态");
            return ch.d("amount");
        }
        throw fail("订单不存在");
    }
}
