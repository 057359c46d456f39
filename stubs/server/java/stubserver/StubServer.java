// Stand-in backend for local runs and tests (not the real server): answers the app's HTTP paths from stored state and stubs/server/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app reaches this server as its HTTP proxy (http.proxyHost / http.proxyPort), so a request
 * arrives either with an absolute URI ("POST http://login-test.example/member/login") or with a
 * path and a Host header. Routing is by host and path: img.example serves placeholder pictures,
 * udata*.example the vehicle-data API (code/message/body), any other host the shop API
 * (code/message/result). Query strings the path does not use (cache busters such as "?123" or a
 * bare "?") are ignored.
 */
public class StubServer {

    /** One answer: a JSON body or raw bytes. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Raw bytes with a content type (pictures). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final String IMG_HOST = "img.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> udata = new HashMap<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        MemberApi.register(this);
        CatalogueApi.register(this);
        OrderApi.register(this);
        ServiceApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on the given port (0 = a free one) with the seed named by -Dseed. */
    public static StubServer start(int port) {
        return start(port, System.getProperty("seed", "stubs/server/seed.json"));
    }

    public static StubServer start(int port, String seedPath) {
        try {
            return new StubServer(port, Store.load(seedPath));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8080);
        StubServer s = start(port);
        System.out.println("stand-in backend listening on 127.0.0.1:" + s.port()
                + " (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    // ---------------------------------------------------------------- registration

    void api(String path, Handler h) {
        api.put(path, h);
    }

    void udata(String path, Handler h) {
        udata.put(path, h);
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            Object out;
            if ("CONNECT".equalsIgnoreCase(r.method)) {
                // A tunnel (https through the proxy) cannot be served by this plain HTTP server.
                send(ex, 501, "text/plain", "CONNECT is not supported; call https://*.example as http://".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if (IMG_HOST.equals(r.host)) {
                out = image(r);
            } else {
                Handler h = (r.host.startsWith("udata") ? udata : api).get(r.path);
                if (h == null) {
                    JsonObject nf = r.host.startsWith("udata")
                            ? Js.obj("code", "404404", "message", "no such path: " + r.path, "body", new JsonObject())
                            : fail(404, "no such path: " + r.path);
                    send(ex, 404, "application/json;charset=UTF-8", GSON.toJson(nf).getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
                synchronized (store) {
                    out = h.handle(r);
                }
            }
            if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).type, ((Raw) out).bytes, r.setCookie);
            } else {
                String body = out instanceof JsonElement ? GSON.toJson((JsonElement) out) : String.valueOf(out);
                send(ex, 200, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8), r.setCookie);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = GSON.toJson(fail(500, "server error: " + e)).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json;charset=UTF-8", b, null);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String setCookie) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        if (setCookie != null) {
            h.add("Set-Cookie", setCookie);
        }
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String host = uri.getScheme() != null ? uri.getHost() : null;
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        if (host == null) {
            host = "";
        }
        int colon = host.indexOf(':');
        r.host = (colon >= 0 ? host.substring(0, colon) : host).toLowerCase();
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            // "//special/..." in origin form reads as an authority: it is part of the path
            path = "/" + uri.getRawAuthority() + path;
        }
        path = path.replaceAll("/{2,}", "/");
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        r.path = decode(path);
        parseForm(uri.getRawQuery(), r.params);
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) {
                        r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                    }
                }
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, ct, r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    /**
     * Urlencoded pairs; a piece without '=' (a cache buster like "12345") is skipped. A name sent
     * twice keeps its last non-empty value (goods/goodslist sends keyword and store_id twice).
     */
    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = decode(pair.substring(0, eq));
            String value = decode(pair.substring(eq + 1));
            String before = into.get(key);
            if (value.isEmpty() && before != null && !before.isEmpty()) {
                continue;
            }
            into.put(key, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String ct, Req r) {
        String boundary = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            // skip the line end after the delimiter
            while (start < body.length && (body[start] == '\r' || body[start] == '\n')) {
                start++;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                next = body.length;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (headerEnd < 0 || headerEnd > next) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (headerEnd < 0 || headerEnd > next) {
                pos = next < body.length ? next : -1;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + sepLen;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 1] == '\n') {
                dataEnd--;
                if (body[dataEnd - 1] == '\r') {
                    dataEnd--;
                }
            }
            if (dataEnd < dataStart) {
                dataEnd = dataStart;
            }
            String name = null;
            String filename = null;
            String type = "application/octet-stream";
            for (String line : headers.split("\r?\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (low.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (filename != null) {
                    r.files.put(name, new Req.Upload(filename, type, data));
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next < body.length ? next : -1;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- envelopes

    /** Success envelope: {"code":1000,"message":"成功","result":...}. */
    static JsonObject ok(Object result) {
        return ok("成功", result);
    }

    static JsonObject ok(String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1000);
        o.addProperty("message", message);
        o.add("result", Js.el(result));
        return o;
    }

    /** Failure with an empty object as result (so a client that parses result as an object still can). */
    static JsonObject fail(int code, String message) {
        return fail(code, message, new JsonObject());
    }

    static JsonObject fail(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", Js.el(result));
        return o;
    }

    /** Failure whose result carries errmsg (sendcode, register, upgrade). */
    static JsonObject failErr(int code, String message) {
        return fail(code, message, Js.obj("errmsg", message));
    }

    /** {"operate":"1"}. */
    static JsonObject operate() {
        return Js.obj("operate", "1");
    }

    /** UData envelope: {"code":"000000","message":..,"body":..}. */
    static JsonObject udataOk(Object body) {
        return Js.obj("code", "000000", "message", "成功", "body", body);
    }

    static JsonObject udataFail(String code, String message) {
        return Js.obj("code", code, "message", message, "body", new JsonObject());
    }

    static JsonObject needLogin() {
        return fail(1601, "请登录");
    }

    // ---------------------------------------------------------------- pictures

    private Raw image(Req r) {
        byte[] up;
        synchronized (store) {
            up = store.upload(r.path);
        }
        if (up != null) {
            String t = store.uploadType(r.path);
            return new Raw(t == null ? "application/octet-stream" : t, up);
        }
        int h = r.path.hashCode();
        int red = 96 + ((h >> 16) & 0x7f);
        int green = 96 + ((h >> 8) & 0x7f);
        int blue = 96 + (h & 0x7f);
        return new Raw("image/png", png(200, 200, red, green, blue));
    }

    /** A plain solid-colour RGB PNG. */
    static byte[] png(int w, int hgt, int red, int green, int blue) {
        try {
            byte[] raw = new byte[hgt * (1 + 3 * w)];
            int i = 0;
            for (int y = 0; y < hgt; y++) {
                raw[i++] = 0;
                for (int x = 0; x < w; x++) {
                    raw[i++] = (byte) red;
                    raw[i++] = (byte) green;
                    raw[i++] = (byte) blue;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, hgt);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Request-scoped values: host, path, params (query + body), uploads, cookies. */
    static final class Req {
        String method;
        String host;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        String setCookie;

        static final class Upload {
            final String filename;
            final String type;
            final byte[] data;

            Upload(String filename, String type, byte[] data) {
                this.filename = filename;
                this.type = type;
                this.data = data;
            }
        }

        /** The parameter, or "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key) && !p(key).isEmpty();
        }

        int i(String key, int dflt) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The first uploaded file (the app names its part "UploadForm[file]"). */
        Upload file() {
            Upload u = files.get("UploadForm[file]");
            if (u == null && !files.isEmpty()) {
                u = files.values().iterator().next();
            }
            return u;
        }
    }
}
