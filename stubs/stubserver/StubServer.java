// Stand-in for the app's REST server (api.app.example, the upload hosts and the Moji weather host):
// a small in-memory HTTP server. The JVM proxy settings (http.proxyHost/http.proxyPort) send every
// host here, so requests arrive in proxy form and are routed by path only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** All data; replaced by reset(). Every request runs under the StubServer.class lock. */
    static Store db = new Store();

    private static HttpServer server;
    private static int port;

    private StubServer() {
    }

    /** Starts the server (0 = any free port) and returns its port; a second call returns the running port. */
    public static synchronized int start(int wanted) {
        if (server != null) return port;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + wanted, e);
        }
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        port = server.getAddress().getPort();
        return port;
    }

    /** Fresh data (seed only). */
    public static synchronized void reset() {
        db = new Store();
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public static synchronized String lastCode(String mobile) {
        return db.lastCodes.get(mobile);
    }

    /** Points of the user with this mobile, or -1 if there is none. */
    public static synchronized int points(String mobile) {
        Store.User u = db.userByMobile(mobile);
        return u == null ? -1 : u.integral;
    }

    /** The last feedback text (Home/guestbook), or null. */
    public static synchronized String lastFeedback() {
        return db.feedback.isEmpty() ? null : db.feedback.get(db.feedback.size() - 1);
    }

    /** The last report as "type objectid title: reason" (Home/report), or null. */
    public static synchronized String lastReport() {
        return db.reports.isEmpty() ? null : db.reports.get(db.reports.size() - 1);
    }

    public static void main(String[] args) throws InterruptedException {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server listening on port " + p);
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ plumbing

    /** A request failed with a message for the user (sent as status 0 + msg). */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                    : ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "localhost:" + port;
            if (path.startsWith("/uploads/")) {
                serveUpload(ex, path.substring(9));
                return;
            }
            Req r = Req.parse(ex, host);
            String lower = path.trim().toLowerCase(Locale.ROOT);
            while (lower.endsWith("/")) lower = lower.substring(0, lower.length() - 1);
            Object resp;
            synchronized (StubServer.class) {
                resp = dispatch(lower, r);
            }
            if (resp == null) {
                send(ex, 404, fail("未知接口: " + path));
            } else {
                send(ex, resp instanceof Page ? ((Page) resp).status : 200, resp);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail("服务器错误"));
        } finally {
            ex.close();
        }
    }

    private static Object dispatch(String path, Req r) {
        try {
            int w = path.indexOf("/aliweather/");
            if (w >= 0) return Weather.handle(path.substring(w + 12), r);
            int i = path.indexOf("/index.php/api/");
            if (i < 0) return null;
            String route = path.substring(i + 15);
            if (route.startsWith("user/")) return UserRoutes.handle(route.substring(5), r);
            if (route.startsWith("home/")) return HomeRoutes.handle(route.substring(5), r);
            if (route.startsWith("shop/")) return ShopRoutes.handle(route.substring(5), r);
            if (route.startsWith("group/")) return GroupRoutes.handle(route.substring(6), r);
            if (route.startsWith("share/")) return HomeRoutes.share(route.substring(6), r);
            if (route.equals("upload/uploadimg")) return upload(r, ".jpg");
            if (route.equals("upload/uploadfile")) return upload(r, ".mp4");
            return null;
        } catch (Fail f) {
            return fail(f.getMessage());
        }
    }

    // ------------------------------------------------------------------ uploads

    private static Object upload(Req r, String defaultExt) {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw new Fail("请选择文件");
        String ext = defaultExt;
        String original = r.fileNames.get("file");
        if (original != null && original.lastIndexOf('.') > 0) {
            String e = original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT);
            if (e.matches("\\.[a-z0-9]{1,5}")) ext = e;
        }
        String name = "f" + db.nextId() + ext;
        db.uploads.put(name, data);
        return ok("上传成功", o("path", "http://" + r.host + "/uploads/" + name, "imgname", name));
    }

    private static void serveUpload(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (StubServer.class) {
            data = db.uploads.get(name);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : data.length);
        if (!head) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
    }

    // ------------------------------------------------------------------ responses

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = o("status", 1, "msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return o("status", 0, "msg", msg);
    }

    /** A plain HTML page (the share links), sent with its own status. */
    static final class Page {
        final int status;
        final String html;

        Page(int status, String title, String body) {
            this.status = status;
            this.html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.esc(title) + "</title></head><body><h1>"
                    + Store.esc(title) + "</h1>" + body + "</body></html>";
        }
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        boolean page = body instanceof Page;
        byte[] bytes = (page ? ((Page) body).html : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    // ------------------------------------------------------------------ requests

    /** Query + form fields (url-encoded or multipart) and uploaded files of one request. */
    static final class Req {
        final String host;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        private Req(String host) {
            this.host = host;
        }

        static Req parse(HttpExchange ex, String host) throws IOException {
            Req r = new Req(host);
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                int b = type.indexOf("boundary=");
                if (b >= 0) r.multipart(body, type.substring(b + 9).replace("\"", "").trim());
            } else if (body.length > 0) {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void form(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!k.isEmpty()) p.put(k, v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, data);
                        fileNames.put(name, fileName);
                    } else {
                        p.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) continue;
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(key + "=")) return part.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        long l(String k) {
            String v = s(k).trim();
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                return (long) d(k);
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int pageIndex() {
            return Math.max(1, i("pageindex"));
        }

        int pageSize() {
            int s = i("pagesize");
            return s <= 0 ? 20 : s;
        }
    }
}
