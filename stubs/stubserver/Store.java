// Stand-in for the app's REST server: the in-memory data model (users, posts, shops, groups, points ...),
// the little seed a fresh server starts with, and the JSON shapes of the app's beans built from it.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.o;

final class Store {

    // ------------------------------------------------------------------ entities

    static final class User {
        long id;
        String mobile, password, nick, avatar = "", rongToken, address = "";
        int sex, age, integral, tipIn, tipOut, signDays;
        long provinceid, cityid, districtid, lastLogin, created;
        String lastSign = "";
        Double lat, lon;
    }

    static final class Code {
        String code, accesstoken;
        int type;
        long time;
    }

    static final class Forum {
        String id, name;
        long fid;
        int type;
    }

    static final class Post {
        long tid, fid, authorid, dateline, lastpost;
        int type, views;
        String subject, pic, video, fishingtime, fishingplace, fishbait, fishspecies, fishingmethod, quad,
                rodlength, rodname, content, city, price, address;
        double lat, lon;
    }

    static final class Reply {
        long pid, tid, authorid, parent, dateline;
        String text;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    /** A reply or like on something of the receiver's (Home/postnotification). */
    static final class Note {
        long id, uid, actor, tid, time;
        String text;
        boolean read;
    }

    static final class Fav {
        long uid, oid, time;
        int type;
    }

    static final class Draft {
        long id, uid, created;
        Map<String, String> f;
    }

    static final class Shop {
        long id, uid, shopcid, created;
        int identity, ispublish;
        String shopname, shoppic, shopdec, address, city, phone, charge, specifications;
        double lat, lon;
    }

    static final class Comment {
        long id, shopid, uid, time;
        int score;
        String content;
        List<String> pics;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    static final class Gift {
        long id;
        String name, pic, dec;
        int integral, exchanged;
    }

    static final class Msg {
        long id, uid, time;
        int type, orderstatus;
        String message, orderno, productname, pic;
    }

    static final class Group {
        long id, owner, created;
        String name, dec;
        double lat, lon;
        final List<Member> members = new ArrayList<>();
        final List<JoinReq> requests = new ArrayList<>();
    }

    static final class Member {
        long uid;
        boolean gag;
    }

    static final class JoinReq {
        long uid, time;
        String content;
        int state;
    }

    // ------------------------------------------------------------------ state

    private long seq = 100;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Long> thirdBindings = new HashMap<>();
    final Map<String, String[]> thirdProfiles = new HashMap<>();
    final Map<Long, Set<Long>> following = new HashMap<>();
    final List<Forum> forums = new ArrayList<>();
    final Map<Long, Post> threads = new LinkedHashMap<>();
    final List<Reply> replies = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Fav> favs = new ArrayList<>();
    final List<Draft> drafts = new ArrayList<>();
    final Map<Long, Shop> shops = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Integer, String> help = new HashMap<>();
    final Map<Integer, List<String>> params = new HashMap<>();
    final Map<String, Integer> keywords = new LinkedHashMap<>();
    final List<Object> districts = new ArrayList<>();
    final Map<Long, String> districtNames = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final List<String> reports = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    Store() {
        seed();
    }

    long nextId() {
        return ++seq;
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        forum("1", 5, 0, "图文");
        forum("2", 44, 0, "视频");
        forum("3", 0, 1, "钓场");
        forum("4", 0, 2, "渔具店");
        forum("5", 0, 3, "高手");
        forum("6", 6, 0, "钓技交流");
        forum("7", 7, 0, "渔具交流");
        forum("8", 8, 0, "野钓路亚");

        help.put(1, "<h3>用户注册协议</h3><p>1. 用户注册时须提供本人真实有效的手机号码，一个手机号只能注册一个账号。</p>"
                + "<p>2. 用户应妥善保管账号和密码，因个人原因造成的损失由用户自行承担。</p>"
                + "<p>3. 用户发布的帖子、图片、视频及评论不得含有违法、侵权、广告或虚假内容，否则平台有权删除并封禁账号。</p>"
                + "<p>4. 用户在平台发布的内容可被其他用户浏览、收藏和分享。</p>");
        help.put(2, "<h3>帮助中心</h3><p><b>如何发帖？</b>点击底部“发布”，选择图文、视频、约钓、钓场或渔具店。</p>"
                + "<p><b>如何获得积分？</b>注册、每日签到和发帖都可以获得积分，详见积分规则。</p>"
                + "<p><b>如何加入群聊？</b>在“附近-群聊”中选择群聊并填写申请理由，群主审核通过后即可加入。</p>"
                + "<p><b>忘记密码怎么办？</b>在登录页点击“忘记密码”，通过短信验证码重新设置。</p>");
        help.put(3, "<h3>关于我们</h3><p>钓友社区是一个面向钓鱼爱好者的交流平台：分享渔获、查找附近钓场和渔具店、约钓、查看天气与钓鱼指数。</p>");
        help.put(4, "<h3>积分规则</h3><p>1. 注册成功赠送 " + UserRoutes.REGISTER_POINTS + " 积分。</p>"
                + "<p>2. 每日签到一次，获得 " + UserRoutes.SIGN_POINTS + " 积分。</p>"
                + "<p>3. 每发布一篇帖子，获得 " + HomeRoutes.POST_POINTS + " 积分。</p>"
                + "<p>4. 可将积分打赏给喜欢的帖子作者，打赏后积分转入作者账户。</p>"
                + "<p>5. 积分可在积分商城兑换礼品，兑换后扣除相应积分。</p>");

        params.put(2, Arrays.asList("蚯蚓", "红虫", "玉米", "商品饵", "面饵", "虾肉"));
        params.put(3, Arrays.asList("鲫鱼", "鲤鱼", "草鱼", "鲢鳙", "罗非鱼", "黑鱼", "翘嘴", "鲈鱼"));
        params.put(4, Arrays.asList("台钓", "传统钓", "路亚", "海竿", "飞蝇钓", "筏钓"));
        params.put(5, Arrays.asList("2.7米", "3.6米", "4.5米", "5.4米", "6.3米", "7.2米"));

        String[] kw = {"鲫鱼", "路亚", "黑坑", "野钓", "饵料", "鲤鱼", "钓场", "夜钓"};
        for (int i = 0; i < kw.length; i++) keywords.put(kw[i], kw.length - i);

        gift("鱼线一卷", "尼龙主线 100 米，拉力强，适合台钓与传统钓。", 10);
        gift("钓鱼帽", "遮阳透气钓鱼帽，户外出钓必备。", 50);
        gift("饵料套装", "鲫鲤通杀饵料三包装。", 120);
        gift("碳素钓竿 4.5 米", "高碳素台钓竿，轻硬调性。", 800);

        province(42, "湖北省", new Object[]{4201L, "武汉市", new Object[]{420102L, "江岸区", 420103L, "江汉区", 420106L, "武昌区", 420111L, "洪山区"}},
                new Object[]{4205L, "宜昌市", new Object[]{420502L, "西陵区", 420506L, "夷陵区"}});
        province(11, "北京市", new Object[]{1101L, "北京市", new Object[]{110101L, "东城区", 110105L, "朝阳区", 110108L, "海淀区"}});
        province(31, "上海市", new Object[]{3101L, "上海市", new Object[]{310101L, "黄浦区", 310115L, "浦东新区"}});
        province(44, "广东省", new Object[]{4401L, "广州市", new Object[]{440104L, "越秀区", 440106L, "天河区"}},
                new Object[]{4403L, "深圳市", new Object[]{440304L, "福田区", 440305L, "南山区"}});
        province(51, "四川省", new Object[]{5101L, "成都市", new Object[]{510104L, "锦江区", 510107L, "武侯区"}});
    }

    private void forum(String id, long fid, int type, String name) {
        Forum f = new Forum();
        f.id = id;
        f.fid = fid;
        f.type = type;
        f.name = name;
        forums.add(f);
    }

    private void gift(String name, String dec, int integral) {
        Gift g = new Gift();
        g.id = nextId();
        g.name = name;
        g.dec = dec;
        g.pic = "";
        g.integral = integral;
        gifts.add(g);
    }

    /** cities: {cityid, cityname, {districtid, districtname, ...}} */
    private void province(long id, String name, Object[]... cities) {
        List<Object> cityList = new ArrayList<>();
        for (Object[] c : cities) {
            List<Object> ds = new ArrayList<>();
            Object[] d = (Object[]) c[2];
            for (int i = 0; i < d.length; i += 2) {
                ds.add(o("districtid", d[i], "districtname", d[i + 1]));
                districtNames.put((Long) d[i], (String) d[i + 1]);
            }
            cityList.add(o("cityid", c[0], "cityname", c[1], "district", ds));
            districtNames.put((Long) c[0], (String) c[1]);
        }
        districts.add(o("provinceid", id, "provincename", name, "city", cityList));
        districtNames.put(id, name);
    }

    // ------------------------------------------------------------------ lookups

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The user of the request's token, or null. */
    User me(StubServer.Req r) {
        Long id = tokens.get(r.s("token"));
        return id == null ? null : users.get(id);
    }

    /** The user of the request's token; fails with a login prompt otherwise. */
    User need(StubServer.Req r) {
        User u = me(r);
        if (u == null) throw new StubServer.Fail("请先登录");
        return u;
    }

    String login(User u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        u.lastLogin = now();
        return token;
    }

    Forum forum(long fid) {
        for (Forum f : forums) if (f.fid == fid && fid != 0) return f;
        return null;
    }

    boolean follows(User a, User b) {
        return a != null && b != null && following.containsKey(a.id) && following.get(a.id).contains(b.id);
    }

    int fans(User u) {
        int n = 0;
        for (Set<Long> s : following.values()) if (s.contains(u.id)) n++;
        return n;
    }

    int followingCount(User u) {
        Set<Long> s = following.get(u.id);
        return s == null ? 0 : s.size();
    }

    int postCount(User u) {
        int n = 0;
        for (Post t : threads.values()) if (t.authorid == u.id) n++;
        return n;
    }

    Fav fav(long uid, int type, long oid) {
        for (Fav f : favs) {
            boolean sameKind = f.type == type || (f.type != 1 && type != 1);
            if (f.uid == uid && f.oid == oid && sameKind) return f;
        }
        return null;
    }

    int favCount(int type, long oid) {
        int n = 0;
        for (Fav f : favs) if (f.oid == oid && (f.type == type || (f.type != 1 && type != 1))) n++;
        return n;
    }

    int replyCount(long tid) {
        int n = 0;
        for (Reply r : replies) if (r.tid == tid) n++;
        return n;
    }

    double score(Shop s) {
        int n = 0, sum = 0;
        for (Comment c : comments) {
            if (c.shopid == s.id) {
                n++;
                sum += c.score;
            }
        }
        return n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
    }

    int commentCount(Shop s) {
        int n = 0;
        for (Comment c : comments) if (c.shopid == s.id) n++;
        return n;
    }

    void message(long uid, int type, String text) {
        Msg m = new Msg();
        m.id = nextId();
        m.uid = uid;
        m.type = type;
        m.message = text;
        m.time = now();
        msgs.add(m);
    }

    void note(long uid, long actor, long tid, String text) {
        if (uid == actor) return;
        Note n = new Note();
        n.id = nextId();
        n.uid = uid;
        n.actor = actor;
        n.tid = tid;
        n.text = text;
        n.time = now();
        notes.add(n);
    }

    // ------------------------------------------------------------------ helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(sec * 1000));
    }

    static String fmtShort(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(sec * 1000));
    }

    static String day(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(sec * 1000));
    }

    /** Great-circle distance in km (2 decimals); 0 when the caller gave no position. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        if (lat1 == 0 && lon1 == 0) return 0;
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((r2 - r1) / 2), 2)
                + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return Math.round(6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(a))) * 100) / 100.0;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static final Pattern IMG = Pattern.compile("\\[img\\](.*?)\\[/img\\]", Pattern.DOTALL);

    /** App rich text ("text[img]url[/img]text") as HTML. */
    static String html(String content) {
        if (content == null) return "";
        StringBuilder sb = new StringBuilder();
        Matcher m = IMG.matcher(content);
        int last = 0;
        while (m.find()) {
            sb.append(esc(content.substring(last, m.start())).replace("\n", "<br/>"));
            sb.append("<img src=\"").append(esc(m.group(1).trim())).append("\"/>");
            last = m.end();
        }
        sb.append(esc(content.substring(last)).replace("\n", "<br/>"));
        return sb.toString();
    }

    /** App rich text without images, for searching. */
    static String plain(String content) {
        return content == null ? "" : IMG.matcher(content).replaceAll(" ");
    }

    static boolean matches(String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) if (f != null && f.toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }

    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int from = (r.pageIndex() - 1) * r.pageSize();
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + r.pageSize())));
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> l = new ArrayList<>(list);
        Collections.reverse(l);
        return l;
    }

    static String level(int integral) {
        return "V" + Math.min(9, integral / 100);
    }

    String addressOf(User u) {
        StringBuilder sb = new StringBuilder();
        for (long id : new long[]{u.provinceid, u.cityid, u.districtid}) {
            String n = districtNames.get(id);
            if (n != null && sb.indexOf(n) < 0) sb.append(n);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ bean shapes

    /** User bean. followcount = fans, foucscount = users followed (as MineFragment shows them). */
    Map<String, Object> userJson(User u) {
        return o("id", u.id, "ucenter", u.id, "mobile", u.mobile, "avatar", u.avatar, "rongcloud_token", u.rongToken,
                "followcount", fans(u), "foucscount", followingCount(u), "user_nicename", u.nick,
                "integral", u.integral, "user_level", level(u.integral), "address", u.address, "age", u.age,
                "sex", u.sex, "postcount", String.valueOf(postCount(u)));
    }

    /** FansBean (user rows: nearby, experts, follows, fans, profile). */
    Map<String, Object> fansJson(User u, User viewer, double lat, double lon) {
        double ulat = u.lat == null ? 0 : u.lat, ulon = u.lon == null ? 0 : u.lon;
        return o("id", u.id, "uid", u.id, "authorid", u.id, "ucenter", u.id, "user_nicename", u.nick,
                "avatar", u.avatar, "user_level", level(u.integral), "age", String.valueOf(u.age),
                "sex", String.valueOf(u.sex), "address", u.address, "provinceid", u.provinceid, "cityid", u.cityid,
                "districtid", String.valueOf(u.districtid), "followcount", String.valueOf(fans(u)),
                "foucscount", String.valueOf(followingCount(u)), "integral", String.valueOf(u.integral),
                "postcount", String.valueOf(postCount(u)), "last_login_time", u.lastLogin == 0 ? "" : fmt(u.lastLogin),
                "isfoucs", follows(viewer, u) ? 1 : 0, "latitude", ulat, "longitude", ulon,
                "distance", u.lat == null ? 0.0 : km(lat, lon, ulat, ulon));
    }

    Map<String, Object> userComposite(User u, User viewer, double lat, double lon) {
        Map<String, Object> m = fansJson(u, viewer, lat, lon);
        m.put("app_useravatar", u.avatar);
        m.put("app_userlevel", level(u.integral));
        return m;
    }

    private String fname(Post t) {
        Forum f = forum(t.fid);
        return f != null ? f.name : t.type == 3 ? "约钓" : "综合";
    }

    /** PostListBean; times as unix seconds unless readable. */
    Map<String, Object> threadJson(Post t, boolean readable) {
        User a = users.get(t.authorid);
        return o("tid", t.tid, "id", t.tid, "fid", t.fid, "fname", fname(t), "subject", t.subject,
                "author", a == null ? "" : a.nick, "authorid", t.authorid, "avatar", a == null ? "" : a.avatar,
                "app_useravatar", a == null ? "" : a.avatar, "app_userlevel", a == null ? "V0" : level(a.integral),
                "pic", t.pic, "video", t.video, "address", t.address, "city", t.city, "latitude", t.lat,
                "longitude", t.lon, "dateline", readable ? fmtShort(t.dateline) : String.valueOf(t.dateline),
                "lastpost", readable ? fmtShort(t.lastpost) : String.valueOf(t.lastpost),
                "nums", String.valueOf(replyCount(t.tid)), "focusnums", String.valueOf(favCount(1, t.tid)),
                "isapp", 1);
    }

    /** CompositeBean of a post (getId() = tid). */
    Map<String, Object> threadComposite(Post t, double lat, double lon) {
        Map<String, Object> m = threadJson(t, true);
        m.remove("id");
        m.put("distance", km(lat, lon, t.lat, t.lon));
        return m;
    }

    int percentage(Shop s) {
        int same = 0, lower = 0;
        double sc = score(s);
        for (Shop o : shops.values()) {
            if (o.shopcid != s.shopcid || o.id == s.id) continue;
            same++;
            if (score(o) < sc) lower++;
        }
        return same == 0 ? 0 : lower * 100 / same;
    }

    /** ShopBean (fields and tackle shops). */
    Map<String, Object> shopJson(Shop s, User viewer, double lat, double lon, boolean detail) {
        int collects = favCount(s.shopcid == 1 ? 2 : 3, s.id);
        double sc = score(s);
        Map<String, Object> m = o("id", s.id, "uid", s.uid, "shopcid", s.shopcid, "shopname", s.shopname,
                "shoppic", s.shoppic, "address", s.address, "city", s.city, "phone", s.phone, "contact", s.phone,
                "charge", s.charge, "specifications", s.specifications, "identity", s.identity, "ispublish", s.ispublish,
                "certification", 0, "score", sc, "shoplevel", "V" + (int) Math.round(sc),
                "percentage", String.valueOf(percentage(s)), "nums", String.valueOf(commentCount(s)),
                "collectnums", String.valueOf(collects), "focusnums", collects,
                "isfocus", viewer != null && fav(viewer.id, 2, s.id) != null ? 1 : 0,
                "latitude", s.lat, "longitude", s.lon, "distance", km(lat, lon, s.lat, s.lon),
                "createtime", fmt(s.created));
        if (detail) m.put("shopdec", html(s.shopdec));
        return m;
    }

    Map<String, Object> shopComposite(Shop s, User viewer, double lat, double lon) {
        Map<String, Object> m = shopJson(s, viewer, lat, lon, false);
        m.put("pic", s.shoppic);
        return m;
    }

    boolean member(Group g, User u) {
        if (u == null) return false;
        for (Member m : g.members) if (m.uid == u.id) return true;
        return false;
    }

    /** GroupChatBean / CompositeBean of a group; photo = member avatars unless withPhotos is false. */
    Map<String, Object> groupJson(Group g, User viewer, double lat, double lon, boolean withPhotos) {
        User owner = users.get(g.owner);
        List<Object> photo = new ArrayList<>();
        if (withPhotos) {
            for (Member m : g.members) {
                if (photo.size() == 9) break;
                User u = users.get(m.uid);
                photo.add(o("avatar", u == null ? "" : u.avatar));
            }
        }
        return o("id", g.id, "groupid", g.id, "groupname", g.name, "groupdec", g.dec, "uid", g.owner,
                "user_nicename", owner == null ? "" : owner.nick, "avatar", owner == null ? "" : owner.avatar,
                "createtime", fmt(g.created), "latitude", g.lat, "longitude", g.lon,
                "distance", km(lat, lon, g.lat, g.lon), "photo", photo, "isjoin", member(g, viewer) ? 1 : 0,
                "iscreate", viewer != null && viewer.id == g.owner ? "1" : "0");
    }

    /** Sorts by distance from (lat, lon); the key gives each item's position. */
    static <T> void byDistance(List<T> list, final double lat, final double lon, final Pos<T> pos) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                double[] pa = pos.of(a), pb = pos.of(b);
                return Double.compare(km(lat, lon, pa[0], pa[1]), km(lat, lon, pb[0], pb[1]));
            }
        });
    }

    interface Pos<T> {
        double[] of(T t);
    }
}
