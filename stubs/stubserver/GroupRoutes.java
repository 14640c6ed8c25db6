// Stand-in for the app's REST server: /index.php/Api/Group/* (group chats, join requests, members,
// mute, quit and dissolve).
package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Group;
import stubserver.Store.JoinReq;
import stubserver.Store.Member;
import stubserver.Store.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

final class GroupRoutes {

    static final Store.Pos<Group> POS = new Store.Pos<Group>() {
        @Override
        public double[] of(Group g) {
            return new double[]{g.lat, g.lon};
        }
    };

    private GroupRoutes() {
    }

    static Object handle(String route, Req r) {
        Store db = StubServer.db;
        switch (route) {
            case "grouplist": {
                User me = db.me(r);
                UserRoutes.locate(me, r);
                double lat = r.d("latitude"), lon = r.d("longitude");
                List<Group> all = new ArrayList<>(db.groups.values());
                Store.byDistance(all, lat, lon, POS);
                return ok(groups(Store.page(all, r), me, lat, lon, true));
            }
            case "usergroup": {
                User u = db.need(r);
                List<Group> mine = new ArrayList<>();
                for (Group g : db.groups.values()) if (g.owner == u.id) mine.add(g);
                return ok(groups(Store.page(Store.newestFirst(mine), r), u, UserRoutes.lat(u), UserRoutes.lon(u), true));
            }
            case "userjoinlist": {
                // photo stays empty here: the joined-groups grid of the app reads its cells as another type
                User u = db.need(r);
                List<Group> joined = new ArrayList<>();
                for (Group g : db.groups.values()) if (g.owner != u.id && db.member(g, u)) joined.add(g);
                return ok(groups(Store.page(Store.newestFirst(joined), r), u, UserRoutes.lat(u), UserRoutes.lon(u), false));
            }
            case "createimgroup": {
                User u = db.need(r);
                String name = r.s("groupname").trim();
                if (name.length() < 2 || name.length() > 10) throw new Fail("群名称为2-10个字");
                UserRoutes.locate(u, r);
                Group g = new Group();
                g.id = db.nextId();
                g.owner = u.id;
                g.name = name;
                g.dec = r.s("groupdec").trim();
                g.lat = r.d("latitude");
                g.lon = r.d("longitude");
                g.created = Store.now();
                Member m = new Member();
                m.uid = u.id;
                g.members.add(m);
                db.groups.put(g.id, g);
                return ok("创建成功", null);
            }
            case "closegroup": {
                User u = db.need(r);
                Group g = group(r.l("id"));
                if (g.owner != u.id) throw new Fail("只有群主可以解散群聊");
                db.groups.remove(g.id);
                for (Member m : g.members) if (m.uid != u.id) db.message(m.uid, 2, "群聊「" + g.name + "」已被群主解散");
                return ok("群聊已解散", null);
            }
            case "groupjoinlist": {
                User u = db.need(r);
                Group g = group(r.l("id"));
                if (g.owner != u.id) throw new Fail("只有群主可以审核");
                List<Object> list = new ArrayList<>();
                for (JoinReq q : Store.page(Store.newestFirst(g.requests), r)) {
                    User a = db.users.get(q.uid);
                    list.add(o("id", g.id, "groupid", g.id, "groupname", g.name, "uid", a.id, "user_nicename", a.nick,
                            "avatar", a.avatar, "content", q.content, "createtime", Store.fmt(q.time), "joinstate", q.state));
                }
                return ok(list);
            }
            case "joingroup": {
                User u = db.need(r);
                Group g = group(r.l("id"));
                if (db.member(g, u)) throw new Fail("您已经是群成员了");
                JoinReq q = pending(g, u.id);
                if (q == null) {
                    q = new JoinReq();
                    q.uid = u.id;
                    g.requests.add(q);
                }
                q.content = r.s("content").trim();
                q.time = Store.now();
                return ok("申请已提交，等待管理员审核", null);
            }
            case "audituser":
            case "joinrejected": {
                Group g = group(r.l("id"));
                JoinReq q = pending(g, r.l("uid"));
                if (q == null) throw new Fail("没有待审核的申请");
                boolean pass = route.equals("audituser");
                q.state = pass ? 1 : -1;
                if (pass) {
                    Member m = new Member();
                    m.uid = q.uid;
                    g.members.add(m);
                }
                db.message(q.uid, 2, "您加入群聊「" + g.name + "」的申请" + (pass ? "已通过" : "未通过"));
                return ok(pass ? "已通过" : "已驳回", null);
            }
            case "gag":
            case "delgag":
            case "delmember": {
                User u = db.need(r);
                Group g = group(r.l("groupid"));
                if (g.owner != u.id) throw new Fail("只有群主可以管理成员");
                if (r.l("uid") == g.owner) throw new Fail("不能对群主进行此操作");
                Member m = null;
                for (Member x : g.members) if (x.uid == r.l("uid")) m = x;
                if (m == null) throw new Fail("该用户不在群聊中");
                if (route.equals("delmember")) {
                    g.members.remove(m);
                    db.message(m.uid, 2, "您已被移出群聊「" + g.name + "」");
                    return ok("已移出群聊", null);
                }
                m.gag = route.equals("gag");
                return ok(m.gag ? "已禁言" : "已解除禁言", null);
            }
            case "groupmembers": {
                Group g = group(r.l("groupid"));
                List<Member> found = new ArrayList<>();
                for (Member m : g.members) if (Store.matches(r.s("keyword"), db.users.get(m.uid).nick)) found.add(m);
                List<Object> list = new ArrayList<>();
                for (Member m : Store.page(found, r)) {
                    User a = db.users.get(m.uid);
                    list.add(o("uid", a.id, "user_nicename", a.nick, "avatar", a.avatar,
                            "ismanage", a.id == g.owner ? 1 : 0, "isgag", m.gag ? 1 : 0));
                }
                return ok(list);
            }
            case "quitgroup": {
                User u = db.need(r);
                Group g = group(r.l("id"));
                if (g.owner == u.id) throw new Fail("群主不能退出群聊，请解散群聊");
                if (!db.member(g, u)) throw new Fail("您不在该群聊中");
                for (Member m : new ArrayList<>(g.members)) if (m.uid == u.id) g.members.remove(m);
                return ok("已退出群聊", null);
            }
            default:
                return null;
        }
    }

    private static List<Object> groups(List<Group> list, User viewer, double lat, double lon, boolean photos) {
        List<Object> out = new ArrayList<>();
        for (Group g : list) out.add(StubServer.db.groupJson(g, viewer, lat, lon, photos));
        return out;
    }

    private static JoinReq pending(Group g, long uid) {
        for (JoinReq q : g.requests) if (q.uid == uid && q.state == 0) return q;
        return null;
    }

    private static Group group(long id) {
        Group g = StubServer.db.groups.get(id);
        if (g == null) throw new Fail("群聊不存在");
        return g;
    }
}
