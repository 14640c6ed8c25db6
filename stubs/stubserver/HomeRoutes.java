// Stand-in for the app's REST server: /index.php/Api/Home/* (posts and replies, likes, collections,
// drafts, notifications, nearby lists, search, help texts, gifts and tips).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Draft;
import stubserver.Store.Fav;
import stubserver.Store.Forum;
import stubserver.Store.Gift;
import stubserver.Store.Group;
import stubserver.Store.Msg;
import stubserver.Store.Note;
import stubserver.Store.Post;
import stubserver.Store.Reply;
import stubserver.Store.Shop;
import stubserver.Store.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Page;
import stubserver.StubServer.Req;

import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

final class HomeRoutes {

    static final int POST_POINTS = 2;

    /** Post fields of forumthreadadd / draftadd besides title, content, type and position. */
    private static final String[] POST_FIELDS = {"pic", "video", "fishingtime", "fishingplace", "fishbait", "fishspecies",
            "fishingmethod", "quad", "rodlength", "rodname", "city", "price", "address"};

    private HomeRoutes() {
    }

    static Object handle(String route, Req r) {
        Store db = StubServer.db;
        switch (route) {
            case "forumthread": {
                long fid = r.l("fid");
                String kw = r.s("keyword");
                count(kw);
                List<Post> list = new ArrayList<>();
                for (Post t : db.threads.values()) {
                    if ((fid == 0 || t.fid == fid) && Store.matches(kw, t.subject, Store.plain(t.content))) list.add(t);
                }
                sort(list, "heats".equals(r.s("filter")));
                return ok(threads(Store.page(list, r), false));
            }
            case "forumthreadadd": {
                User u = db.need(r);
                if (r.s("title").trim().isEmpty()) throw new Fail("请输入标题");
                UserRoutes.locate(u, r);
                Post t = new Post();
                t.tid = db.nextId();
                t.authorid = u.id;
                t.subject = r.s("title").trim();
                t.content = r.s("content");
                t.type = r.i("type");
                t.fid = r.l("fid");
                t.lat = r.d("latitude");
                t.lon = r.d("longitude");
                t.pic = r.s("pic");
                t.video = r.s("video");
                t.fishingtime = r.s("fishingtime");
                t.fishingplace = r.s("fishingplace");
                t.fishbait = r.s("fishbait");
                t.fishspecies = r.s("fishspecies");
                t.fishingmethod = r.s("fishingmethod");
                t.quad = r.s("quad");
                t.rodlength = r.s("rodlength");
                t.rodname = r.s("rodname");
                t.city = r.s("city");
                t.price = r.s("price");
                t.address = r.s("address");
                t.dateline = t.lastpost = Store.now();
                db.threads.put(t.tid, t);
                u.integral += POST_POINTS;
                return ok("发布成功", null);
            }
            case "recommend": {
                User me = db.me(r);
                UserRoutes.locate(me, r);
                double lat = r.d("latitude"), lon = r.d("longitude");
                List<Object> lists = new ArrayList<>();
                List<Object> l = new ArrayList<>();
                for (Post t : nearest(together(), lat, lon, 3)) l.add(db.threadComposite(t, lat, lon));
                lists.add(l);
                l = new ArrayList<>();
                List<User> users = located(me);
                Store.byDistance(users, lat, lon, USER_POS);
                for (User u : head(users, 3)) l.add(db.userComposite(u, me, lat, lon));
                lists.add(l);
                for (int cid = 1; cid <= 2; cid++) {
                    l = new ArrayList<>();
                    for (Shop s : head(shops(cid, "", "", lat, lon), 3)) l.add(db.shopComposite(s, me, lat, lon));
                    lists.add(l);
                }
                l = new ArrayList<>();
                List<Group> groups = new ArrayList<>(db.groups.values());
                Store.byDistance(groups, lat, lon, GroupRoutes.POS);
                for (Group g : head(groups, 3)) l.add(db.groupJson(g, me, lat, lon, true));
                lists.add(l);
                return ok(o("list", lists));
            }
            case "hotkeyword": {
                List<Map.Entry<String, Integer>> entries = new ArrayList<>(db.keywords.entrySet());
                Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
                    @Override
                    public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                        return b.getValue() - a.getValue();
                    }
                });
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Integer> e : head(entries, 10)) {
                    list.add(o("id", (long) list.size() + 1, "keyword", e.getKey(), "sort", String.valueOf(list.size() + 1)));
                }
                return ok(list);
            }
            case "forums": {
                List<Object> list = new ArrayList<>();
                for (Forum f : db.forums) {
                    list.add(o("id", f.id, "fid", f.fid, "type", f.type, "forumname", f.name, "orders", f.id,
                            "pic", o("icon", "", "background", "")));
                }
                return ok(list);
            }
            case "banner": {
                // the hottest posts with a cover, then the best rated shops/fields with a picture
                List<Object> list = new ArrayList<>();
                List<Post> posts = new ArrayList<>(db.threads.values());
                sort(posts, true);
                for (Post t : posts) {
                    if (list.size() < 3 && !t.pic.isEmpty()) list.add(o("type", 1, "objectid", t.tid, "pic", t.pic, "title", t.subject));
                }
                List<Shop> shops = new ArrayList<>(db.shops.values());
                Collections.sort(shops, new Comparator<Shop>() {
                    @Override
                    public int compare(Shop a, Shop b) {
                        return Double.compare(StubServer.db.score(b), StubServer.db.score(a));
                    }
                });
                for (Shop s : shops) {
                    if (list.size() < 5 && !s.shoppic.isEmpty()) {
                        list.add(o("type", s.shopcid == 1 ? 2 : 3, "objectid", s.id, "pic", s.shoppic, "title", s.shopname));
                    }
                }
                return ok(list);
            }
            case "userforumthread": {
                User u = db.need(r);
                List<Post> list = new ArrayList<>();
                for (Post t : db.threads.values()) if (t.authorid == u.id) list.add(t);
                return ok(threads(Store.page(Store.newestFirst(list), r), true));
            }
            case "userforumpost": {
                User u = db.need(r);
                Map<Long, Reply> last = new LinkedHashMap<>();
                for (Reply p : Store.newestFirst(db.replies)) {
                    if (p.authorid == u.id && !last.containsKey(p.tid)) last.put(p.tid, p);
                }
                List<Object> list = new ArrayList<>();
                for (Reply p : Store.page(new ArrayList<>(last.values()), r)) {
                    Map<String, Object> m = db.threadJson(db.threads.get(p.tid), true);
                    m.put("message", p.text);
                    m.put("lastpost", Store.fmtShort(p.dateline));
                    list.add(m);
                }
                return ok(list);
            }
            case "parameterpost": {
                List<Object> list = new ArrayList<>();
                List<String> names = db.params.get(r.i("parentid"));
                if (names != null) for (String n : names) list.add(o("paraname", n));
                return ok(list);
            }
            case "threaddetial": {
                Post t = post(r.l("tid"));
                User me = db.me(r);
                User a = db.users.get(t.authorid);
                t.views++;
                return ok(o("tid", t.tid, "pid", 0L, "subject", t.subject, "author", a.nick, "authorid", a.id,
                        "followid", a.id, "app_useravatar", a.avatar, "app_userlevel", Store.level(a.integral),
                        "dateline", String.valueOf(t.dateline), "lastpost", Store.fmtShort(t.lastpost),
                        "fishingplace", t.type == 3 && t.fishingplace.isEmpty() ? t.address : t.fishingplace,
                        "latitude", t.lat, "longitude", t.lon, "nums", String.valueOf(db.replyCount(t.tid)),
                        "focusnums", String.valueOf(db.favCount(1, t.tid)), "likes", 0, "islike", 0,
                        "isfocus", me != null && db.fav(me.id, 1, t.tid) != null ? 1 : 0,
                        "isuserfocus", db.follows(me, a) ? 1 : 0, "message", message(t)));
            }
            case "forumpost": {
                Post t = post(r.l("tid"));
                User me = db.me(r);
                List<Reply> list = new ArrayList<>();
                for (Reply p : db.replies) if (p.tid == t.tid) list.add(p);
                List<Object> out = new ArrayList<>();
                for (Reply p : Store.page(Store.newestFirst(list), r)) {
                    User a = db.users.get(p.authorid);
                    String html = Store.html(p.text);
                    Reply parent = reply(p.parent);
                    if (parent != null) html = "回复 <b>" + Store.esc(db.users.get(parent.authorid).nick) + "</b>：" + html;
                    out.add(o("pid", p.pid, "tid", p.tid, "author", a.nick, "authorid", a.id, "app_useravatar", a.avatar,
                            "app_userlevel", Store.level(a.integral), "dateline", String.valueOf(p.dateline),
                            "lastpost", Store.fmtShort(p.dateline), "message", html, "likes", p.likers.size(),
                            "islike", me != null && p.likers.contains(me.id) ? 1 : 0));
                }
                return ok(out);
            }
            case "replypost": {
                User u = db.need(r);
                Post t = post(r.l("tid"));
                String text = r.s("message").trim();
                if (text.isEmpty()) throw new Fail("请输入评论内容");
                Reply parent = null;
                if (r.l("pid") != 0) {
                    parent = reply(r.l("pid"));
                    if (parent == null || parent.tid != t.tid) throw new Fail("评论不存在");
                }
                Reply p = new Reply();
                p.pid = db.nextId();
                p.tid = t.tid;
                p.authorid = u.id;
                p.parent = parent == null ? 0 : parent.pid;
                p.text = text;
                p.dateline = t.lastpost = Store.now();
                db.replies.add(p);
                db.note(t.authorid, u.id, t.tid, text);
                if (parent != null && parent.authorid != t.authorid) db.note(parent.authorid, u.id, t.tid, text);
                return ok("评论成功", null);
            }
            case "postlike": {
                User u = db.need(r);
                Reply p = reply(r.l("pid"));
                if (p == null) throw new Fail("评论不存在");
                if (!p.likers.add(u.id)) throw new Fail("您已经赞过了");
                db.note(p.authorid, u.id, p.tid, "赞了你的评论");
                return ok("点赞成功", null);
            }
            case "focusquery": {
                User u = db.need(r);
                int type = r.i("type");
                long fid = r.l("fid");
                List<Object> list = new ArrayList<>();
                List<Fav> mine = new ArrayList<>();
                for (Fav f : Store.newestFirst(db.favs)) {
                    if (f.uid != u.id || (type == 1) != (f.type == 1)) continue;
                    if (type == 1 && fid != 0 && db.threads.get(f.oid).fid != fid) continue;
                    if (type != 1 && db.shops.get(f.oid).shopcid != (type == 2 ? 1 : 2)) continue;
                    mine.add(f);
                }
                for (Fav f : Store.page(mine, r)) {
                    list.add(type == 1 ? db.threadJson(db.threads.get(f.oid), false)
                            : db.shopJson(db.shops.get(f.oid), u, UserRoutes.lat(u), UserRoutes.lon(u), false));
                }
                return ok(list);
            }
            case "focus":
                return collect(r, true);
            case "unfollow":
                return collect(r, false);
            case "draftselect": {
                User u = db.need(r);
                List<Draft> mine = new ArrayList<>();
                for (Draft d : db.drafts) if (d.uid == u.id) mine.add(d);
                List<Object> list = new ArrayList<>();
                for (Draft d : Store.page(Store.newestFirst(mine), r)) {
                    Map<String, Object> m = o("id", d.id, "uid", d.uid, "createtime", Store.fmt(d.created));
                    m.putAll(d.f);
                    m.put("type", parseInt(d.f.get("type")));
                    m.put("fid", parseInt(d.f.get("fid")));
                    m.put("latitude", parseDouble(d.f.get("latitude")));
                    m.put("longitude", parseDouble(d.f.get("longitude")));
                    list.add(m);
                }
                return ok(list);
            }
            case "draftadd": {
                User u = db.need(r);
                Draft d = new Draft();
                d.id = db.nextId();
                d.uid = u.id;
                d.created = Store.now();
                d.f = new HashMap<>();
                for (String k : POST_FIELDS) d.f.put(k, r.s(k));
                for (String k : new String[]{"title", "content", "type", "fid", "latitude", "longitude"}) d.f.put(k, r.s(k));
                if (d.f.get("fishingtime").isEmpty()) d.f.put("fishingtime", "0000-00-00 00:00:00");
                // A draft's content comes back with its backslashes and quotes escaped, as PHP's addslashes does;
                // the app strips the escapes before it parses the blocks.
                d.f.put("content", d.f.get("content").replace("\\", "\\\\").replace("\"", "\\\""));
                db.drafts.add(d);
                return ok("保存成功", null);
            }
            case "draftdelete": {
                User u = db.need(r);
                for (Iterator<Draft> it = db.drafts.iterator(); it.hasNext(); ) {
                    Draft d = it.next();
                    if (d.id == r.l("id") && d.uid == u.id) {
                        it.remove();
                        return ok("删除成功", null);
                    }
                }
                throw new Fail("草稿不存在");
            }
            case "nearbyuser": {
                User me = db.me(r);
                UserRoutes.locate(me, r);
                double lat = r.d("latitude"), lon = r.d("longitude");
                List<User> users = located(me);
                Store.byDistance(users, lat, lon, USER_POS);
                List<Object> list = new ArrayList<>();
                for (User u : Store.page(users, r)) list.add(db.fansJson(u, me, lat, lon));
                return ok(list);
            }
            case "searchlist": {
                String kw = r.s("keyword");
                count(kw);
                double lat = r.d("latitude"), lon = r.d("longitude");
                List<Object> lists = new ArrayList<>();
                for (int cid = 1; cid <= 2; cid++) {
                    List<Object> l = new ArrayList<>();
                    for (Shop s : Store.page(shops(cid, kw, "", lat, lon), r)) l.add(db.shopComposite(s, null, lat, lon));
                    lists.add(l);
                }
                for (int video = 0; video <= 1; video++) {
                    List<Post> found = new ArrayList<>();
                    for (Post t : db.threads.values()) {
                        if ((t.fid == 44) == (video == 1) && Store.matches(kw, t.subject, Store.plain(t.content))) found.add(t);
                    }
                    sort(found, false);
                    List<Object> l = new ArrayList<>();
                    for (Post t : Store.page(found, r)) l.add(db.threadComposite(t, lat, lon));
                    lists.add(l);
                }
                return ok(o("list", lists));
            }
            case "catchsome": {
                double lat = r.d("latitude"), lon = r.d("longitude");
                return ok(threads(Store.page(nearest(together(), lat, lon, Integer.MAX_VALUE), r), false));
            }
            case "guestbook": {
                db.need(r);
                String text = r.s("content").trim();
                if (text.isEmpty()) throw new Fail("请输入反馈内容");
                db.feedback.add(text);
                return ok("提交成功，感谢您的反馈", null);
            }
            case "help": {
                List<Object> list = new ArrayList<>();
                String text = db.help.get(r.i("type"));
                if (text != null) list.add(o("content", text));
                return ok(list);
            }
            case "otherforumthread": {
                List<Post> list = new ArrayList<>();
                for (Post t : db.threads.values()) if (t.authorid == r.l("authorid")) list.add(t);
                return ok(threads(Store.page(Store.newestFirst(list), r), false));
            }
            case "readnote": {
                User u = db.need(r);
                for (Note n : db.notes) {
                    if (n.id == r.l("id") && n.uid == u.id) {
                        n.read = true;
                        return ok(null);
                    }
                }
                throw new Fail("通知不存在");
            }
            case "notecount": {
                User u = db.need(r);
                int n = 0;
                for (Note note : db.notes) if (note.uid == u.id && !note.read) n++;
                return ok(n);
            }
            case "postnotification": {
                User u = db.need(r);
                List<Note> mine = new ArrayList<>();
                for (Note n : db.notes) if (n.uid == u.id) mine.add(n);
                List<Object> list = new ArrayList<>();
                for (Note n : Store.page(Store.newestFirst(mine), r)) {
                    User a = db.users.get(n.actor);
                    Map<String, Object> m = db.threadJson(db.threads.get(n.tid), true);
                    m.put("id", n.id);
                    m.put("message", n.text);
                    m.put("author", a.nick);
                    m.put("authorid", a.id);
                    m.put("app_useravatar", a.avatar);
                    m.put("avatar", a.avatar);
                    m.put("dateline", Store.fmtShort(n.time));
                    m.put("lastpost", Store.fmtShort(n.time));
                    list.add(m);
                }
                return ok(list);
            }
            case "superior": {
                User me = db.me(r);
                List<User> users = new ArrayList<>(db.users.values());
                Collections.sort(users, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        int c = b.integral - a.integral;
                        return c != 0 ? c : StubServer.db.postCount(b) - StubServer.db.postCount(a);
                    }
                });
                List<Object> list = new ArrayList<>();
                for (User u : Store.page(users, r)) list.add(db.fansJson(u, me, UserRoutes.lat(me), UserRoutes.lon(me)));
                return ok(list);
            }
            case "integralproduct": {
                List<Object> list = new ArrayList<>();
                for (Gift g : db.gifts) {
                    list.add(o("id", g.id, "productname", g.name, "pic", g.pic, "integral", String.valueOf(g.integral),
                            "dec", g.dec, "exchangenums", String.valueOf(g.exchanged), "isshelves", "1"));
                }
                return ok(list);
            }
            case "exchange": {
                User u = db.need(r);
                Gift g = null;
                for (Gift x : db.gifts) if (x.id == r.l("productid")) g = x;
                if (g == null) throw new Fail("礼品不存在");
                int n = r.i("producnums");
                if (n < 1) throw new Fail("请选择兑换数量");
                for (String k : new String[]{"consignee", "phone", "area", "address"}) {
                    if (r.s(k).trim().isEmpty()) throw new Fail("请填写完整的收货信息");
                }
                int cost = g.integral * n;
                if (u.integral < cost) throw new Fail("积分不足");
                u.integral -= cost;
                g.exchanged += n;
                Msg m = new Msg();
                m.id = db.nextId();
                m.uid = u.id;
                m.type = 1;
                m.orderstatus = 2;
                m.time = Store.now();
                m.orderno = "E" + Store.fmt(m.time).replaceAll("\\D", "") + m.id;
                m.productname = g.name;
                m.pic = g.pic;
                m.message = "您已成功兑换「" + g.name + "」×" + n + "，消耗" + cost + "积分，将寄往" + r.s("area") + r.s("address");
                db.msgs.add(m);
                return ok("兑换成功", null);
            }
            case "forumthreaddelete": {
                User u = db.need(r);
                Post t = post(r.l("tid"));
                if (t.authorid != u.id) throw new Fail("只能删除自己的帖子");
                db.threads.remove(t.tid);
                for (Iterator<Reply> it = db.replies.iterator(); it.hasNext(); ) if (it.next().tid == t.tid) it.remove();
                for (Iterator<Note> it = db.notes.iterator(); it.hasNext(); ) if (it.next().tid == t.tid) it.remove();
                for (Iterator<Fav> it = db.favs.iterator(); it.hasNext(); ) {
                    Fav f = it.next();
                    if (f.type == 1 && f.oid == t.tid) it.remove();
                }
                return ok("删除成功", null);
            }
            case "exceptional": {
                User u = db.need(r);
                Post t = post(r.l("tid"));
                User author = db.users.get(r.l("authorid") != 0 ? r.l("authorid") : t.authorid);
                if (author == null) throw new Fail("用户不存在");
                int n = r.i("integral");
                if (n <= 0) throw new Fail("请选择打赏积分");
                if (author == u) throw new Fail("不能打赏自己");
                if (u.integral < n) throw new Fail("积分不足");
                u.integral -= n;
                u.tipOut += n;
                author.integral += n;
                author.tipIn += n;
                db.message(author.id, 3, u.nick + " 打赏了你的帖子「" + t.subject + "」" + n + "积分");
                db.message(u.id, 3, "你打赏了「" + t.subject + "」" + n + "积分");
                return ok("打赏成功", null);
            }
            case "report": {
                User u = db.need(r);
                if (r.s("content").trim().isEmpty()) throw new Fail("请选择举报原因");
                db.reports.add(r.i("type") + " " + r.l("objectid") + " " + r.s("title") + ": " + r.s("content") + " (by " + u.id + ")");
                return ok("举报成功", null);
            }
            case "shoplist": {
                double lat = r.d("latitude"), lon = r.d("longitude");
                count(r.s("keyword"));
                User me = db.me(r);
                List<Object> list = new ArrayList<>();
                for (Shop s : Store.page(shops(r.i("shopcid"), r.s("keyword"), r.s("city"), lat, lon), r)) {
                    list.add(db.shopJson(s, me, lat, lon, false));
                }
                return ok(list);
            }
            default:
                return null;
        }
    }

    /** Favourites: objecttype 1 post, 2 fishing field, 3 tackle shop. */
    static Object collect(Req r, boolean add) {
        Store db = StubServer.db;
        User u = db.need(r);
        int type = r.i("objecttype");
        long oid = r.l("objectid");
        Shop s = db.shops.get(oid);
        if (type == 1 ? !db.threads.containsKey(oid) : s == null || s.shopcid != type - 1) throw new Fail("内容不存在");
        Fav f = db.fav(u.id, type, oid);
        if (add) {
            if (f != null) throw new Fail("已经收藏过了");
            f = new Fav();
            f.uid = u.id;
            f.oid = oid;
            f.type = type;
            f.time = Store.now();
            db.favs.add(f);
            return ok("收藏成功", null);
        }
        if (f == null) throw new Fail("还没有收藏");
        db.favs.remove(f);
        return ok("已取消收藏", null);
    }

    /** Shops of a kind matching keyword and city, nearest first. */
    static List<Shop> shops(int shopcid, String keyword, String city, double lat, double lon) {
        List<Shop> list = new ArrayList<>();
        for (Shop s : StubServer.db.shops.values()) {
            if (s.shopcid == shopcid && Store.matches(keyword, s.shopname, s.address, s.city, Store.plain(s.shopdec))
                    && Store.matches(city, s.city, s.address)) {
                list.add(s);
            }
        }
        Store.byDistance(list, lat, lon, ShopRoutes.POS);
        return list;
    }

    static final Store.Pos<User> USER_POS = new Store.Pos<User>() {
        @Override
        public double[] of(User u) {
            return new double[]{u.lat, u.lon};
        }
    };

    private static final Store.Pos<Post> POST_POS = new Store.Pos<Post>() {
        @Override
        public double[] of(Post t) {
            return new double[]{t.lat, t.lon};
        }
    };

    private static List<User> located(User except) {
        List<User> list = new ArrayList<>();
        for (User u : StubServer.db.users.values()) if (u.lat != null && u != except) list.add(u);
        return list;
    }

    private static List<Post> together() {
        List<Post> list = new ArrayList<>();
        for (Post t : StubServer.db.threads.values()) if (t.type == 3) list.add(t);
        return list;
    }

    private static List<Post> nearest(List<Post> list, double lat, double lon, int n) {
        Store.byDistance(list, lat, lon, POST_POS);
        return head(list, n);
    }

    private static <T> List<T> head(List<T> list, int n) {
        return list.size() <= n ? list : new ArrayList<>(list.subList(0, n));
    }

    /** Hot: views + 3 x replies + 5 x collections; otherwise by last activity. Newest first on ties. */
    private static void sort(List<Post> list, final boolean hot) {
        final Store db = StubServer.db;
        Collections.sort(list, new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                if (hot) {
                    long ha = a.views + 3L * db.replyCount(a.tid) + 5L * db.favCount(1, a.tid);
                    long hb = b.views + 3L * db.replyCount(b.tid) + 5L * db.favCount(1, b.tid);
                    if (ha != hb) return Long.compare(hb, ha);
                } else if (a.lastpost != b.lastpost) {
                    return Long.compare(b.lastpost, a.lastpost);
                }
                return Long.compare(b.tid, a.tid);
            }
        });
    }

    private static List<Object> threads(List<Post> list, boolean readable) {
        List<Object> out = new ArrayList<>();
        for (Post t : list) out.add(StubServer.db.threadJson(t, readable));
        return out;
    }

    private static void count(String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        if (k.isEmpty()) return;
        Integer n = StubServer.db.keywords.get(k);
        StubServer.db.keywords.put(k, n == null ? 1 : n + 1);
    }

    /** Share/post?id=N and Share/shop?id=N: the shared post or fishing field / shop as a web page. */
    static Page share(String route, Req r) {
        Store db = StubServer.db;
        if (route.equals("post")) {
            Post t = db.threads.get(r.l("id"));
            return t == null ? new Page(404, "帖子不存在或已删除", "") : new Page(200, t.subject, message(t));
        }
        if (route.equals("shop")) {
            Shop s = db.shops.get(r.l("id"));
            return s == null ? new Page(404, "该钓场或渔具店不存在", "") : new Page(200, s.shopname, Store.html(s.shopdec));
        }
        return null;
    }

    private static Post post(long tid) {
        Post t = StubServer.db.threads.get(tid);
        if (t == null) throw new Fail("帖子不存在或已删除");
        return t;
    }

    private static Reply reply(long pid) {
        for (Reply p : StubServer.db.replies) if (p.pid == pid) return p;
        return null;
    }

    /** Detail HTML: video, the fishing details given, then the text with its images. */
    private static String message(Post t) {
        StringBuilder sb = new StringBuilder();
        if (!t.video.isEmpty()) sb.append("<video src=").append(t.video.replace(" ", "%20")).append(" width=\"100%\"></video>");
        String[][] info = {{"出钓时间", t.fishingtime}, {"饵料", t.fishbait}, {"鱼种", t.fishspecies}, {"钓法", t.fishingmethod},
                {"线组", t.quad}, {"竿长", t.rodlength}, {"鱼竿", t.rodname}, {"费用", t.price}};
        StringBuilder details = new StringBuilder();
        for (String[] kv : info) {
            if (kv[1] != null && !kv[1].trim().isEmpty()) {
                details.append(details.length() == 0 ? "" : "<br/>").append(kv[0]).append("：").append(Store.esc(kv[1]));
            }
        }
        if (details.length() > 0) sb.append("<p>").append(details).append("</p>");
        return sb.append(Store.html(t.content)).toString();
    }

    private static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
