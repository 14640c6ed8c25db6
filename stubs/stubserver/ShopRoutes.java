// Stand-in for the app's REST server: /index.php/Api/Shop/* (fishing fields and tackle shops, reviews
// with scores and likes, favourites).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import stubserver.Store.Comment;
import stubserver.Store.Fav;
import stubserver.Store.Shop;
import stubserver.Store.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

final class ShopRoutes {

    static final Store.Pos<Shop> POS = new Store.Pos<Shop>() {
        @Override
        public double[] of(Shop s) {
            return new double[]{s.lat, s.lon};
        }
    };

    private ShopRoutes() {
    }

    static Object handle(String route, Req r) {
        Store db = StubServer.db;
        switch (route) {
            case "shopquery": {
                User me = db.me(r);
                return ok(db.shopJson(shop(r.l("shopid")), me, UserRoutes.lat(me), UserRoutes.lon(me), true));
            }
            case "querycomments": {
                Shop s = shop(r.l("shopid"));
                User me = db.me(r);
                List<Comment> list = new ArrayList<>();
                for (Comment c : db.comments) if (c.shopid == s.id) list.add(c);
                List<Object> out = new ArrayList<>();
                for (Comment c : Store.page(Store.newestFirst(list), r)) {
                    User a = db.users.get(c.uid);
                    out.add(o("id", c.id, "avatar", a.avatar, "full_name", a.nick, "user_level", Store.level(a.integral),
                            "content", c.content, "pic", o("photo", c.pics), "time_interval", c.time, "reply", "",
                            "likenums", c.likers.size(), "islike", me != null && c.likers.contains(me.id) ? 1 : 0));
                }
                return ok(out);
            }
            case "addcomments": {
                User u = db.need(r);
                Shop s = shop(r.l("shopid"));
                Comment c = new Comment();
                c.id = db.nextId();
                c.shopid = s.id;
                c.uid = u.id;
                c.score = Math.max(0, Math.min(5, r.i("score")));
                c.content = r.s("content").trim();
                c.pics = new ArrayList<>();
                for (String p : Arrays.asList(r.s("pic").split(","))) if (!p.trim().isEmpty()) c.pics.add(p.trim());
                if (c.content.isEmpty() && c.pics.isEmpty() && c.score == 0) throw new Fail("请输入评论内容");
                c.time = Store.now();
                db.comments.add(c);
                return ok("评论成功", null);
            }
            case "focus":
                return HomeRoutes.collect(r, true);
            case "unfollow":
                return HomeRoutes.collect(r, false);
            case "like": {
                User u = db.need(r);
                for (Comment c : db.comments) {
                    if (c.id == r.l("commentsid")) {
                        if (!c.likers.add(u.id)) throw new Fail("您已经赞过了");
                        return ok("点赞成功", null);
                    }
                }
                throw new Fail("评论不存在");
            }
            case "shopadd": {
                User u = db.need(r);
                if (r.s("shopname").trim().isEmpty()) throw new Fail("请输入名称");
                int cid = r.i("shopcid");
                if (cid != 1 && cid != 2) throw new Fail("请选择发布类型");
                Shop s = new Shop();
                s.id = db.nextId();
                s.uid = u.id;
                s.shopcid = cid;
                s.shopname = r.s("shopname").trim();
                s.shoppic = r.s("shoppic");
                s.shopdec = r.s("shopdec");
                s.address = r.s("address");
                s.city = r.s("city");
                s.phone = r.s("phone");
                s.charge = r.s("charge");
                s.specifications = r.s("specifications");
                s.identity = r.i("identity");
                s.ispublish = r.i("ispublish");
                s.lat = r.d("latitude");
                s.lon = r.d("longitude");
                s.created = Store.now();
                db.shops.put(s.id, s);
                return ok(cid == 1 ? "钓场发布成功" : "渔具店发布成功", null);
            }
            case "shopdelete": {
                User u = db.need(r);
                Shop s = shop(r.l("shopid"));
                if (s.uid != u.id) throw new Fail("只能删除自己发布的内容");
                db.shops.remove(s.id);
                for (Iterator<Comment> it = db.comments.iterator(); it.hasNext(); ) if (it.next().shopid == s.id) it.remove();
                for (Iterator<Fav> it = db.favs.iterator(); it.hasNext(); ) {
                    Fav f = it.next();
                    if (f.type != 1 && f.oid == s.id) it.remove();
                }
                return ok("删除成功", null);
            }
            case "usershoplist": {
                User u = db.need(r);
                List<Shop> mine = new ArrayList<>();
                for (Shop s : db.shops.values()) if (s.uid == u.id && s.shopcid == r.i("shopcid")) mine.add(s);
                List<Object> list = new ArrayList<>();
                for (Shop s : Store.page(Store.newestFirst(mine), r)) {
                    list.add(db.shopJson(s, u, UserRoutes.lat(u), UserRoutes.lon(u), false));
                }
                return ok(list);
            }
            default:
                return null;
        }
    }

    private static Shop shop(long id) {
        Shop s = StubServer.db.shops.get(id);
        if (s == null) throw new Fail("该钓场或渔具店不存在");
        return s;
    }
}
