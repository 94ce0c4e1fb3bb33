// Stand-in for the app's backend servers (not available here): the driverless module's API
// (UGV login by account and password, car list and detail, IoT commands, voice prompts). Commands
// are stand-ins: they are checked against the car's state and recorded, and no car moves.
package stubs.backend;

import static stubs.backend.BackendServer.data;
import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.need;
import static stubs.backend.BackendServer.page;

import java.util.Arrays;
import java.util.List;

import stubs.backend.Data.Rec;

final class Driverless {
    static final List<String> CMDS = Arrays.asList("00", "01", "02", "03", "04", "06", "07");

    private Driverless() {
    }

    static void register(BackendServer s) {
        Data d = s.data;

        // POST auth//loginUgv {account, password}: account is the mobile or job number.
        s.pub("POST auth/loginUgv", c -> {
            String account = need(c.p.s("account"), "请输入账号");
            Rec user = Data.find(d.users, u -> account.equals(u.s("mobile")) || account.equals(u.s("jobNumber")));
            if (user == null || user.s("_password") == null || !user.s("_password").equals(c.p.s("password"))) throw fail("账号或密码错误");
            String token = Rider.session(s, c, user);
            return Rec.of("user", Rec.of("id", user.l("id"), "isFirstLogin", false, "userName", user.s("userName"),
                    "realName", user.s("realName"), "avatar", user.s("avatarUrl"), "mobile", user.s("mobile"), "idCardNo", user.s("idCard"),
                    "rpCertification", user.i("isAuthentication") == 2 ? 1 : 0, "token", token));
        });
        s.on("driverlesscar:10001", c -> page(d.cars, c.p));
        s.pub("driverlesscar:70002", c -> data(car(d, c.p.s("udid"))));
        s.pub("driverlesscar:10002", c -> {
            Rec car = car(d, c.p.s("carId"));
            String cmd = c.p.s("cmd"), client = c.p.s("clientId");
            if (!CMDS.contains(cmd)) throw fail("不支持的指令");
            if (car.i("status") == 1) throw fail("车辆离线");
            Object holder = car.get("_controller");
            if (cmd.equals("01")) {
                if (holder != null && !holder.equals(client)) throw fail("车辆正在被其他终端控制");
                car.put("_controller", client);
            } else if (cmd.equals("02")) {
                if (holder != null && !holder.equals(client)) throw fail("车辆正在被其他终端控制");
                car.put("_controller", null);
            } else if (cmd.equals("06")) {
                int volume = (int) c.p.l("data");
                if (volume < 0 || volume > 100) throw fail("音量范围为0-100");
                car.put("_volume", volume);
            } else if (cmd.equals("07")) {
                car.put("_radar", "1".equals(c.p.s("data")) ? "1" : "0");
            } else if (cmd.equals("00")) {
                car.put("_controller", null);
            }
            car.put("_cmd", cmd);
            c.msg = "指令已下发";
            return null;
        });
        s.pub("driverlesscar:10006", c -> {
            List<String> ids = c.p.list("carIds");
            if (ids.isEmpty()) throw fail("请选择车辆");
            if (c.p.s("data") == null || c.p.s("data").isEmpty()) throw fail("请选择语音");
            for (String id : ids) if (car(d, id).i("status") == 1) throw fail("车辆离线");
            for (String id : ids) car(d, id).put("_voice", c.p.s("data"));
            c.msg = "语音已下发";
            return null;
        });
        s.pub("driverlesscar:11001", c -> data(d.voices));
    }

    static Rec car(Data d, String key) {
        return need(key == null ? null : Data.find(d.cars, x -> key.equals(x.s("udid")) || key.equals(x.s("id"))), "车辆不存在");
    }
}
