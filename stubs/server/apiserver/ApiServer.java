// Stand-in of the programs' API server (com.elvenor and com.selrevan.carsj): answers from an in-memory store seeded by seed.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server: routing, request parsing, reply writing, paging. Route groups: ElvenorApi, CarsjApi. */
public class ApiServer {

    public interface Route { Object handle(Req r) throws Exception; }

    /** Thrown by a route to refuse a request: written as {status:{code,desc},result:{}}. */
    public static class Fail extends RuntimeException {
        public final Object code;
        public Fail(Object code, String desc) { super(desc); this.code = code; }
    }

    /** A non-JSON reply (page, image, uploaded file). */
    public static class Raw {
        public final int status; public final String type; public final byte[] bytes;
        public Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ServerSocket front;
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private ApiServer(int port, JsonObject seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        http.createContext("/", this::serve);
        route("img", r -> new Raw(200, "image/png", png(r.path)));
        route("files", r -> {
            Upload u = store.files.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            return u == null ? new Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8))
                    : new Raw(200, u.contentType, u.bytes);
        });
        route("index.html", r -> new Raw(200, "text/html; charset=utf-8", H5Page.html().getBytes(StandardCharsets.UTF_8)));
        ElvenorApi.register(this);
        CarsjApi.register(this);
        http.start();
        Thread t = new Thread(this::accept, "api-server-front");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the seed file. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port, loadSeed());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() { return front.getLocalPort(); }

    /** Base URL ending with "/", e.g. http://127.0.0.1:8080/ */
    public String base() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        http.stop(0);
    }

    // ---- front: com.sun's HttpServer refuses request paths starting with "//", which the app sends
    // (base URL ending in "/" + "/News/Search"); the front relays each request with repeated slashes collapsed.

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                Thread t = new Thread(() -> relay(c), "api-server-relay");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!front.isClosed()) e.printStackTrace();
            }
        }
    }

    private void relay(Socket c) {
        try (Socket client = c; Socket up = new Socket("127.0.0.1", http.getAddress().getPort())) {
            Thread back = new Thread(() -> {
                try { up.getInputStream().transferTo(client.getOutputStream()); } catch (IOException ignored) { }
                try { client.close(); } catch (IOException ignored) { }
            }, "api-server-relay-back");
            back.setDaemon(true);
            back.start();
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = up.getOutputStream();
            for (String head; (head = readHead(in)) != null; ) {
                int sp = head.indexOf(' '), sp2 = head.indexOf(' ', sp + 1), q = head.indexOf('?', sp + 1);
                int end = q > 0 && q < sp2 ? q : sp2;
                head = head.substring(0, sp + 1) + head.substring(sp + 1, end).replaceAll("/{2,}", "/") + head.substring(end);
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                String lower = head.toLowerCase();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\r\\ncontent-length:\\s*(\\d+)").matcher(lower);
                if (m.find()) {
                    out.write(in.readNBytes(Integer.parseInt(m.group(1))));
                } else if (lower.contains("transfer-encoding: chunked")) {
                    for (String size; (size = readLine(in)) != null; ) {
                        out.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                        out.write(in.readNBytes(n));
                        out.write((readLine(in) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        if (n == 0) break;
                    }
                }
                out.flush();
            }
            up.shutdownOutput();
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** Request line and headers up to the blank line (included), or null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (String line; (line = readLine(in)) != null; ) {
            if (line.isEmpty() && b.length() == 0) continue;
            b.append(line).append("\r\n");
            if (line.isEmpty()) return b.toString();
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch; (ch = in.read()) >= 0; ) {
            if (ch == '\n') return b.toString().endsWith("\r") ? b.substring(0, b.length() - 1) : b.toString();
            b.append((char) ch);
        }
        return b.length() == 0 ? null : b.toString();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in listening at " + s.base());
    }

    /** Registers a route. The key is the path without leading slashes, compared case-insensitively;
     *  a request path matches the longest registered key that equals it or is a "/"-prefix of it. */
    public void route(String path, Route r) { routes.put(norm(path), r); }

    static String norm(String p) {
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    /** seed.json (the older version's records under the key "carsj"), read from the class path (package apiserver),
     *  else from stubs/server/apiserver/ under the working directory; the system property apiserver.seed names
     *  another directory holding it. */
    static JsonObject loadSeed() throws IOException {
        JsonObject seed = readSeed("seed.json");
        if (seed == null) throw new IOException("seed.json not found");
        return seed;
    }

    private static JsonObject readSeed(String name) throws IOException {
        String dir = System.getProperty("apiserver.seed");
        InputStream in = dir != null ? null : ApiServer.class.getResourceAsStream(name);
        if (in == null) {
            Path f = Paths.get(dir != null ? dir : "stubs/server/apiserver", name);
            if (!Files.exists(f)) return null;
            in = Files.newInputStream(f);
        }
        try (InputStream i = in) {
            return JsonParser.parseString(new String(i.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int code = 200;
        try {
            Req r = new Req(this, ex);
            Route route = null;
            for (String k = r.key; route == null && k != null; k = k.contains("/") ? k.substring(0, k.lastIndexOf('/')) : null)
                route = routes.get(k);
            if (route == null && r.key.endsWith("index.html")) route = routes.get("index.html");
            if (route == null) {
                code = 404;
                out = env(404, "no such path: " + r.path, new JsonObject());
            } else {
                synchronized (store) { out = route.handle(r); }
            }
        } catch (Fail f) {
            out = env(f.code, f.getMessage(), new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = env(500, String.valueOf(e), new JsonObject());
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            code = raw.status; type = raw.type; body = raw.bytes;
        } else {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            body = GSON.toJson(out).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    // ---- reply helpers ----

    /** {status:{code,desc},result} - code is an int for com.elvenor, a string for com.selrevan.carsj. */
    public static JsonObject env(Object code, String desc, JsonElement result) {
        JsonObject st = new JsonObject();
        st.add("code", code instanceof Number ? new JsonPrimitive((Number) code) : new JsonPrimitive(String.valueOf(code)));
        st.addProperty("desc", desc);
        JsonObject o = new JsonObject();
        o.add("status", st);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    /** One page of a list: {rows, page, total (number of pages, at least 1), records (item count)}. */
    public static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        JsonObject o = new JsonObject();
        JsonArray rows = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) rows.add(all.get(i));
        o.add("rows", rows);
        o.addProperty("page", page);
        o.addProperty("total", Math.max(1, (all.size() + size - 1) / size));
        o.addProperty("records", all.size());
        return o;
    }

    public static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    /** A shallow copy, so a reply can add per-user fields without changing the store. */
    public static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    /** A copy holding only the named fields. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k));
        return c;
    }

    /** A string field of a record ("" when absent or null). */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A placeholder image: a PNG coloured after its path, e.g. {base}img/brand-1.png */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f)));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---- requests ----

    public static class Upload {
        public String field, filename, contentType = "application/octet-stream", url;
        public byte[] bytes;
    }

    /** One request: its path, query, and body fields (JSON object, url-encoded form or multipart). */
    public static class Req {
        public final ApiServer server;
        public final String path, key, method;
        public final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        public final JsonObject json;
        public final byte[] body;

        Req(ApiServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            URI u = ex.getRequestURI();
            // "//News/Search" parses as authority "News" + path "/Search": put it back together.
            String p = (u.getScheme() == null && u.getRawAuthority() != null ? "//" + u.getRawAuthority() : "") + u.getRawPath();
            path = URLDecoder.decode(p, StandardCharsets.UTF_8);
            key = norm(path);
            parseUrlEncoded(u.getRawQuery(), query);
            body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonObject j = null;
            if (type.startsWith("multipart/")) {
                parseMultipart(type, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (text.startsWith("{")) {
                j = JsonParser.parseString(text).getAsJsonObject();
            } else {
                parseUrlEncoded(text, form);
            }
            json = j;
        }

        static void parseUrlEncoded(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String lower, String header) {
            String boundary = header.substring(lower.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name == null) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (filename != null) {
                    Upload up = new Upload();
                    up.field = name; up.filename = filename; up.bytes = bytes;
                    for (String line : head.split("\r\n"))
                        if (line.toLowerCase().startsWith("content-type:")) up.contentType = line.substring(13).trim();
                    String k = name;
                    for (int n = 2; files.containsKey(k); n++) k = name + "#" + n;   // repeated fields (mFile)
                    files.put(k, up);
                } else {
                    form.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** A top-level field: of the JSON body, the form/multipart fields, or the query ("" when absent). */
        public String field(String name) {
            if (json != null && json.has(name)) return s(json, name);
            if (form.containsKey(name)) return form.get(name);
            return query.getOrDefault(name, "");
        }

        public String token() { return field("token"); }
        public String userid() { return field("userid"); }
        public String tag() { return field("tag"); }

        /** The "data" member (object, bare string, or null). A form field "data" holding JSON is parsed. */
        public JsonElement data() {
            if (json != null && json.has("data")) return json.get("data");
            String f = field("data");
            if (f.isEmpty()) return JsonNull.INSTANCE;
            try { return JsonParser.parseString(f); } catch (Exception e) { return new JsonPrimitive(f); }
        }

        /** data as an object (empty when data is a bare value). */
        public JsonObject dataObj() {
            JsonElement d = data();
            return d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        }

        /** A field of the data object ("" when absent). */
        public String d(String name) { return s(dataObj(), name); }

        /** data given as a bare string, e.g. "data":"12" ("" when it is an object or absent). */
        public String dataStr() {
            JsonElement d = data();
            return d.isJsonPrimitive() ? d.getAsString() : "";
        }

        /** data.page (or a top-level page), at least 1. */
        public int page() {
            String p = d("page");
            if (p.isEmpty()) p = field("page");
            try { return Math.max(1, Integer.parseInt(p.trim())); } catch (NumberFormatException e) { return 1; }
        }

        /** Stores every uploaded file and returns their URLs, in order. */
        public List<String> saveFiles() {
            List<String> urls = new ArrayList<>();
            for (Upload u : files.values()) urls.add(server.store.saveFile(u));
            return urls;
        }
    }
}
