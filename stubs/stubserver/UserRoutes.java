// Stand-in for the app's REST server: /index.php/Api/User/* (accounts, SMS codes, profile, follows,
// system messages, points and sign-in).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.Store.Code;
import stubserver.Store.Msg;
import stubserver.Store.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

final class UserRoutes {

    static final int REGISTER_POINTS = 20;
    static final int SIGN_POINTS = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserRoutes() {
    }

    static Object handle(String route, Req r) {
        Store db = StubServer.db;
        switch (route) {
            case "sendcode": {
                String mobile = mobile(r.s("mobile"));
                int type = r.i("type");
                User u = db.userByMobile(mobile);
                if (type == 1 && u != null) throw new Fail("该手机号已注册");
                if (type == 2 && u == null) throw new Fail("该手机号未注册");
                Code c = new Code();
                c.code = String.format("%06d", RANDOM.nextInt(1000000));
                c.accesstoken = UUID.randomUUID().toString().replace("-", "");
                c.type = type;
                c.time = Store.now();
                db.codes.put(mobile, c);
                db.lastCodes.put(mobile, c.code);
                System.out.println("[stub-server] SMS to " + mobile + ": 您的验证码是 " + c.code + " (type " + type + ")");
                Map<String, Object> resp = ok("验证码已发送", null);
                resp.put("accesstoken", c.accesstoken);
                resp.put("isreg", u != null ? 1 : 0);
                return resp;
            }
            case "register": {
                String mobile = mobile(r.s("mobile"));
                if (db.userByMobile(mobile) != null) throw new Fail("该手机号已注册");
                password(r.s("password"));
                checkCode(mobile, r.s("verifycode"), r.s("accesstoken"), 1);
                create(mobile, r.s("password"), null, null);
                return ok("注册成功", null);
            }
            case "login": {
                User u = db.userByMobile(r.s("account").trim());
                if (u == null || !u.password.equals(r.s("password"))) throw new Fail("账号或密码错误");
                Map<String, Object> resp = ok("登录成功", db.userJson(u));
                resp.put("token", db.login(u));
                return resp;
            }
            case "thirdlogin": {
                if (r.s("uid").isEmpty()) throw new Fail("授权失败");
                String key = r.s("type") + ":" + r.s("uid");
                Long id = db.thirdBindings.get(key);
                if (id == null) {
                    db.thirdProfiles.put(key, new String[]{r.s("username"), r.s("headportrait")});
                    Map<String, Object> resp = ok("请绑定手机号", null);
                    resp.put("islogin", 0);
                    return resp;
                }
                User u = db.users.get(id);
                Map<String, Object> resp = ok("登录成功", db.userJson(u));
                resp.put("islogin", 1);
                resp.put("token", db.login(u));
                return resp;
            }
            case "bindphone": {
                String phone = mobile(r.s("phone"));
                if (r.s("id").isEmpty()) throw new Fail("授权失败");
                String key = r.s("type") + ":" + r.s("id");
                User u = db.userByMobile(phone);
                if (u == null) password(r.s("password"));
                checkCode(phone, r.s("code"), r.s("accesstoken"), 3);
                if (u == null) {
                    String[] profile = db.thirdProfiles.get(key);
                    u = create(phone, r.s("password"), profile == null ? null : profile[0], profile == null ? null : profile[1]);
                }
                db.thirdBindings.put(key, u.id);
                Map<String, Object> resp = ok("绑定成功", null);
                resp.put("token", db.login(u));
                return resp;
            }
            case "findpassword": {
                String phone = mobile(r.s("phone"));
                User u = db.userByMobile(phone);
                if (u == null) throw new Fail("该手机号未注册");
                password(r.s("password"));
                checkCode(phone, r.s("code"), "", 2);
                u.password = r.s("password");
                return ok("密码已重置", null);
            }
            case "userinfo":
                return ok(db.userJson(db.need(r)));
            case "updatephone": {
                User u = db.need(r);
                String phone = mobile(r.s("phone"));
                User other = db.userByMobile(phone);
                if (other != null && other != u) throw new Fail("该手机号已被使用");
                checkCode(phone, r.s("code"), r.s("accesstoken"), 1);
                u.mobile = phone;
                return ok("修改成功", null);
            }
            case "updateuserinfo": {
                User u = db.need(r);
                if (r.has("name")) {
                    String name = r.s("name").trim();
                    if (name.isEmpty() || name.length() > 16) throw new Fail("昵称为1-16个字");
                    u.nick = name;
                }
                if (r.has("avatar")) u.avatar = r.s("avatar");
                if (r.has("sex")) u.sex = Math.max(0, Math.min(2, r.i("sex")));
                if (r.has("age")) u.age = Math.max(0, Math.min(150, r.i("age")));
                if (r.has("provinceid")) u.provinceid = r.l("provinceid");
                if (r.has("cityid")) u.cityid = r.l("cityid");
                if (r.has("districtid")) u.districtid = r.l("districtid");
                u.address = db.addressOf(u);
                return ok("修改成功", null);
            }
            case "districts":
                return db.districts;
            case "messagelist": {
                User u = db.need(r);
                List<Msg> mine = new ArrayList<>();
                for (Msg m : db.msgs) if (m.uid == u.id) mine.add(m);
                List<Object> list = new ArrayList<>();
                for (Msg m : Store.page(Store.newestFirst(mine), r)) {
                    list.add(o("id", m.id, "uid", m.uid, "type", m.type, "message", m.message,
                            "createtime", Store.fmt(m.time), "orderno", m.orderno, "productname", m.productname,
                            "pic", m.pic, "orderstatus", m.orderstatus));
                }
                return ok(list);
            }
            case "addfollow": {
                User u = db.need(r);
                User target = other(r.l("followid"));
                if (target == u) throw new Fail("不能关注自己");
                if (db.follows(u, target)) throw new Fail("已经关注过了");
                Set<Long> s = db.following.get(u.id);
                if (s == null) db.following.put(u.id, s = new LinkedHashSet<>());
                s.add(target.id);
                db.message(target.id, 2, u.nick + " 关注了你");
                return ok("关注成功", null);
            }
            case "delfollow": {
                User u = db.need(r);
                User target = other(r.l("followid"));
                if (!db.follows(u, target)) throw new Fail("还没有关注该用户");
                db.following.get(u.id).remove(target.id);
                return ok("已取消关注", null);
            }
            case "otherinfo": {
                User viewer = db.me(r);
                return ok(db.fansJson(other(r.l("authorid")), viewer, lat(viewer), lon(viewer)));
            }
            case "userinfobyid": {
                Map<String, Object> m = db.userJson(other(r.l("authorid")));
                m.remove("mobile");
                m.remove("rongcloud_token");
                return ok(m);
            }
            case "followlist": {
                User u = db.need(r);
                List<Long> ids = new ArrayList<>();
                if (db.following.containsKey(u.id)) ids.addAll(db.following.get(u.id));
                List<Object> list = new ArrayList<>();
                for (Long id : Store.page(Store.newestFirst(ids), r)) {
                    list.add(db.fansJson(db.users.get(id), u, lat(u), lon(u)));
                }
                return ok(list);
            }
            case "fanslist": {
                User u = db.need(r);
                List<User> fans = new ArrayList<>();
                for (User f : db.users.values()) if (db.follows(f, u)) fans.add(f);
                List<Object> list = new ArrayList<>();
                for (User f : Store.page(Store.newestFirst(fans), r)) list.add(db.fansJson(f, u, lat(u), lon(u)));
                return ok(list);
            }
            case "userintegral": {
                User u = db.need(r);
                String today = Store.day(Store.now()), yesterday = Store.day(Store.now() - 86400);
                boolean streak = u.lastSign.equals(today) || u.lastSign.equals(yesterday);
                return ok(o("totalintegral", String.valueOf(u.integral), "signdays", String.valueOf(streak ? u.signDays : 0),
                        "issingn", u.lastSign.equals(today) ? 1 : 0, "receexceptional", String.valueOf(u.tipIn),
                        "exceptional", String.valueOf(u.tipOut)));
            }
            case "sign": {
                User u = db.need(r);
                String today = Store.day(Store.now()), yesterday = Store.day(Store.now() - 86400);
                if (u.lastSign.equals(today)) throw new Fail("今天已经签到过了");
                u.signDays = u.lastSign.equals(yesterday) ? u.signDays + 1 : 1;
                u.lastSign = today;
                u.integral += SIGN_POINTS;
                db.message(u.id, 3, "签到成功，获得" + SIGN_POINTS + "积分，已连续签到" + u.signDays + "天");
                return ok("签到成功，获得" + SIGN_POINTS + "积分", null);
            }
            default:
                return null;
        }
    }

    static double lat(User u) {
        return u == null || u.lat == null ? 0 : u.lat;
    }

    static double lon(User u) {
        return u == null || u.lon == null ? 0 : u.lon;
    }

    /** Records the caller's position from latitude/longitude fields. */
    static void locate(User u, Req r) {
        double la = r.d("latitude"), lo = r.d("longitude");
        if (u == null || (la == 0 && lo == 0) || Math.abs(la) > 90 || Math.abs(lo) > 180) return;
        u.lat = la;
        u.lon = lo;
    }

    private static User other(long id) {
        User u = StubServer.db.users.get(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private static String mobile(String m) {
        m = m.trim();
        if (!m.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return m;
    }

    private static void password(String p) {
        if (p.length() < 6 || p.length() > 14) throw new Fail("请输入6-14位密码");
    }

    private static void checkCode(String mobile, String code, String accesstoken, int type) {
        Store db = StubServer.db;
        Code c = db.codes.get(mobile);
        if (c == null || c.type != type) throw new Fail("请先获取验证码");
        if (!c.code.equals(code.trim())) throw new Fail("验证码错误");
        if (!accesstoken.isEmpty() && !accesstoken.equals(c.accesstoken)) throw new Fail("验证码已失效，请重新获取");
        db.codes.remove(mobile);
        if (Store.now() - c.time > 600) throw new Fail("验证码已过期，请重新获取");
    }

    private static User create(String mobile, String password, String nick, String avatar) {
        Store db = StubServer.db;
        User u = new User();
        u.id = db.nextId();
        u.mobile = mobile;
        u.password = password;
        u.nick = nick == null || nick.trim().isEmpty() ? "钓友" + mobile.substring(mobile.length() - 4) : nick.trim();
        u.avatar = avatar == null ? "" : avatar;
        u.rongToken = "rc" + UUID.randomUUID().toString().replace("-", "");
        u.integral = REGISTER_POINTS;
        u.created = Store.now();
        db.users.put(u.id, u);
        db.message(u.id, 3, "注册成功，获得" + REGISTER_POINTS + "积分");
        return u;
    }
}
