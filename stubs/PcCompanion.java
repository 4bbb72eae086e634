/*
 * Stand-in for the PC companion program: the LAN HTTP API that the app's network.ApiClient speaks.
 * JDK only:  java stubs/PcCompanion.java --port 0 --root DIR --data DIR [--code 123456] [--name NAME]
 *                                        [--relay http://127.0.0.1:PORT --mid CODE]
 * It serves the real folder --root (listing with paging/sort/search, thumbnails, download), stores
 * uploads (chunked, resumable) under --root/PhoneBackup, keeps tokens, todos, model configs and upload
 * sessions in --data/pc-data.json, pairs by the 6-digit code it prints at start, checks the
 * x-sync-token header and streams its built-in chat (answer computed from the prompt).
 * With --relay/--mid it also registers with the signalling relay (stubs/SignalRelay.java) and answers
 * the requests the relay carries to it. Listens on 127.0.0.1; prints "port=N", "code=C", then "ready".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class PcCompanion {
    static Path root, dataDir, backupDir, partsDir, dataFile;
    static String code, pcName, mid = "";
    static Map<String, Object> data;
    static final SecureRandom RND = new SecureRandom();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Map<String, String> a = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) a.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        root = Path.of(a.getOrDefault("root", ".")).toAbsolutePath().normalize();
        dataDir = Path.of(a.getOrDefault("data", "pc-data")).toAbsolutePath().normalize();
        backupDir = root.resolve("PhoneBackup");
        partsDir = dataDir.resolve("parts");
        dataFile = dataDir.resolve("pc-data.json");
        Files.createDirectories(backupDir);
        Files.createDirectories(partsDir);
        data = Files.exists(dataFile) ? map(Json.parse(Files.readString(dataFile))) : new LinkedHashMap<>();
        for (String k : List.of("tokens", "todos", "models")) data.putIfAbsent(k, new ArrayList<>());
        data.putIfAbsent("uploads", new LinkedHashMap<>());
        data.putIfAbsent("nextId", 1L);
        data.putIfAbsent("builtinAvailable", true);
        code = a.getOrDefault("code", String.format("%06d", RND.nextInt(1_000_000)));
        pcName = a.getOrDefault("name", "PC-" + root.getFileName());
        mid = a.getOrDefault("mid", "");

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a.getOrDefault("port", "0"))), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", PcCompanion::serveHttp);
        server.start();
        System.out.println("port=" + server.getAddress().getPort());
        System.out.println("code=" + code);
        if (a.containsKey("relay") && !mid.isEmpty()) {
            String relay = a.get("relay").replaceFirst("/+$", "");
            Thread t = new Thread(() -> relayLoop(relay), "relay");
            t.setDaemon(true);
            t.start();
        }
        System.out.println("ready");
        System.out.flush();
    }

    /** One answer: status, content type, body; or SSE frames when streamed. */
    record Resp(int status, String type, byte[] body, List<String> sse) {
        static Resp json(int status, Object o) { return new Resp(status, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8), null); }
        static Resp err(int status, String msg) { return json(status, obj("ok", false, "msg", msg)); }
    }

    // ---------------- HTTP (LAN mode) ----------------

    static void serveHttp(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String token = Optional.ofNullable(ex.getRequestHeaders().getFirst("x-sync-token")).orElse("");
            Resp r = handle(ex.getRequestMethod(), ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()), token, body, true);
            ex.getResponseHeaders().set("Content-Type", r.sse != null ? "text/event-stream; charset=utf-8" : r.type);
            if (r.sse != null) {
                ex.sendResponseHeaders(200, 0);
                OutputStream os = ex.getResponseBody();
                for (String f : r.sse) {
                    os.write(("data: " + f + "\n\n").getBytes(StandardCharsets.UTF_8));
                    os.flush();
                    sleep(20);
                }
                os.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
                if (r.body.length > 0) ex.getResponseBody().write(r.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    // ---------------- relay (public mode) ----------------

    /** Polls the relay for requests addressed to our mid and posts each answer back as {status, body}. */
    static void relayLoop(String relay) {
        while (true) {
            try {
                HttpURLConnection c = (HttpURLConnection) URI.create(relay + "/pc/next?mid=" + enc(mid) + "&code=" + enc(code)).toURL().openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(40_000);
                if (c.getResponseCode() != 200) { c.disconnect(); continue; }
                String id = c.getHeaderField("X-Req-Id");
                Map<String, Object> env = map(Json.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)));
                Thread t = new Thread(() -> {
                    Resp r;
                    try {
                        r = handle(str(env.get("method"), "GET"), str(env.get("path"), "/"), str(env.get("token"), ""),
                                str(env.get("body"), "").getBytes(StandardCharsets.UTF_8), false);
                    } catch (Exception e) {
                        r = Resp.err(500, "电脑端错误：" + e.getMessage());
                    }
                    String body = new String(r.body, StandardCharsets.UTF_8);
                    try {
                        HttpURLConnection p = (HttpURLConnection) URI.create(relay + "/pc/reply?id=" + enc(id)).toURL().openConnection();
                        p.setRequestMethod("POST");
                        p.setDoOutput(true);
                        p.getOutputStream().write(Json.write(obj("status", r.status, "body", body)).getBytes(StandardCharsets.UTF_8));
                        p.getResponseCode();
                        p.disconnect();
                    } catch (IOException e) {
                        System.err.println("reply failed: " + e);
                    }
                });
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                sleep(1000); // 中继不可达：稍后重连
            }
        }
    }

    // ---------------- the API ----------------

    static synchronized Resp handle(String method, String full, String token, byte[] body, boolean lan) throws IOException {
        int q = full.indexOf('?');
        String path = q < 0 ? full : full.substring(0, q);
        Map<String, String> qs = query(q < 0 ? "" : full.substring(q + 1));
        boolean b64 = "base64".equals(qs.get("enc"));
        if (b64 && body.length > 0) body = Base64.getDecoder().decode(new String(body, StandardCharsets.UTF_8).trim());
        if (path.equals("/api/pair") && method.equals("POST")) return pair(jbody(body));
        if (path.equals("/api/ping")) return Resp.json(200, obj("ok", true));
        if (token.isEmpty() || list(data.get("tokens")).stream().noneMatch(t -> token.equals(map(t).get("token"))))
            return Resp.err(401, "令牌无效，请重新配对");
        Resp r = route(method, path, qs, body, lan);
        if (b64 && r.status / 100 == 2 && r.sse == null && !r.type.startsWith("application/json"))
            r = new Resp(r.status, "text/plain", Base64.getEncoder().encode(r.body), null);
        return r;
    }

    static Resp route(String method, String path, Map<String, String> qs, byte[] body, boolean lan) throws IOException {
        switch (method + " " + path) {
            case "GET /api/status": return Resp.json(200, obj("ok", true, "pcName", pcName, "mid", mid));
            case "GET /api/todos": return Resp.json(200, obj("ok", true, "todos", data.get("todos")));
            case "POST /api/todos": return createTodo(jbody(body));
            case "GET /api/models": return Resp.json(200, obj("ok", true, "builtinAvailable", data.get("builtinAvailable"), "customs", data.get("models")));
            case "GET /api/files": return listFiles(qs);
            case "GET /api/thumb": return thumb(qs.getOrDefault("path", ""));
            case "GET /api/download": return download(qs.getOrDefault("path", ""));
            case "GET /api/backup/manifest": return manifest();
            case "POST /api/upload/init": return uploadInit(jbody(body));
            case "GET /api/upload/status": return uploadStatus(qs.getOrDefault("uploadId", ""));
            case "POST /api/upload/chunk": return uploadChunk(qs.getOrDefault("uploadId", ""), Long.parseLong(qs.getOrDefault("offset", "-1")), body);
            case "POST /api/upload/complete": return uploadComplete(str(jbody(body).get("uploadId"), ""));
            case "POST /api/chat/completions": return chat(jbody(body), lan);
        }
        if (path.startsWith("/api/todos/")) {
            String[] p = path.substring("/api/todos/".length()).split("/");
            long id;
            try { id = Long.parseLong(p[0]); } catch (NumberFormatException e) { return Resp.err(404, "待办不存在"); }
            Map<String, Object> t = findTodo(id);
            if (t == null) return Resp.err(404, "待办不存在");
            if (p.length == 1 && method.equals("DELETE")) { list(data.get("todos")).remove(t); save(); return Resp.json(200, obj("ok", true)); }
            if (p.length == 1 && method.equals("POST")) return updateTodo(t, jbody(body));
            if (p.length == 2 && p[1].equals("status") && method.equals("POST")) {
                String st = str(jbody(body).get("status"), "");
                if (!List.of("pending", "doing", "done").contains(st)) return Resp.err(400, "状态无效");
                setStatus(t, st);
                t.put("updated_at", bump(t));
                save();
                return Resp.json(200, obj("ok", true, "todo", t));
            }
        }
        return Resp.err(404, "接口不存在：" + method + " " + path);
    }

    static Resp pair(Map<String, Object> b) throws IOException {
        if (!code.equals(str(b.get("code"), "").trim())) return Resp.err(403, "配对码错误");
        String token = hex(16);
        list(data.get("tokens")).add(obj("token", token, "deviceName", str(b.get("deviceName"), ""), "deviceId", str(b.get("deviceId"), ""), "time", now()));
        save();
        return Resp.json(200, obj("ok", true, "token", token, "pcName", pcName, "mid", mid));
    }

    // ---- todos ----

    static Map<String, Object> findTodo(long id) {
        for (Object o : list(data.get("todos"))) if (num(map(o).get("id"), -1) == id) return map(o);
        return null;
    }

    static Resp createTodo(Map<String, Object> b) throws IOException {
        String title = str(b.get("title"), "").trim();
        if (title.isEmpty()) return Resp.err(400, "标题不能为空");
        long id = num(data.get("nextId"), 1);
        data.put("nextId", id + 1);
        long created = num(b.get("created_at"), 0);
        Map<String, Object> t = obj("id", id, "title", title, "status", "pending", "priority", num(b.get("priority"), 0),
                "due_date", str(b.get("due_date"), ""), "note", str(b.get("note"), ""), "created_at", created > 0 ? created : now(),
                "updated_at", now(), "completed_at", 0L, "category", str(b.get("category"), ""), "progresses", new ArrayList<>());
        setStatus(t, str(b.get("status"), "pending"));
        list(data.get("todos")).add(t);
        save();
        return Resp.json(200, obj("ok", true, "todo", t));
    }

    static Resp updateTodo(Map<String, Object> t, Map<String, Object> b) throws IOException {
        if (Boolean.TRUE.equals(b.get("deleteTodoIntent"))) {
            list(data.get("todos")).remove(t);
            save();
            return Resp.json(200, obj("ok", true, "deleted", true));
        }
        long base = num(b.get("baseUpdatedAt"), 0);
        if (base > 0 && base < num(t.get("updated_at"), 0)) return Resp.json(409, obj("ok", false, "msg", "电脑端已修改该待办", "todo", t));
        for (String k : List.of("title", "note", "due_date", "category")) if (b.containsKey(k)) t.put(k, str(b.get(k), ""));
        if (b.containsKey("priority")) t.put("priority", num(b.get("priority"), 0));
        if (b.containsKey("status")) setStatus(t, str(b.get("status"), "pending"));
        List<Object> pr = list(t.get("progresses"));
        Set<Long> del = new HashSet<>();
        for (Object o : list(b.getOrDefault("deleteProgresses", List.of()))) del.add(num(map(o).get("ts"), -1));
        pr.removeIf(o -> del.contains(num(map(o).get("ts"), 0)));
        for (Object o : list(b.getOrDefault("editProgresses", List.of())))
            for (Object p : pr) if (num(map(p).get("ts"), 0) == num(map(o).get("ts"), -1)) map(p).put("text", str(map(o).get("text"), ""));
        for (String line : str(b.get("progress"), "").split("\n")) {
            if (line.isBlank()) continue;
            long ts = now();
            for (Object p : pr) ts = Math.max(ts, num(map(p).get("ts"), 0) + 1); // 进度以 ts 区分，保持唯一
            pr.add(obj("ts", ts, "text", line.trim()));
        }
        t.put("updated_at", bump(t));
        save();
        return Resp.json(200, obj("ok", true, "todo", t));
    }

    static void setStatus(Map<String, Object> t, String st) {
        if (!st.equals(t.get("status")) || !"done".equals(st)) t.put("completed_at", "done".equals(st) ? now() : 0L);
        t.put("status", st);
    }

    static long bump(Map<String, Object> t) { return Math.max(now(), num(t.get("updated_at"), 0) + 1); }

    // ---- files ----

    static Path inside(Path base, String rel) {
        Path p = base.resolve(rel.replace('\\', '/').replaceFirst("^/+", "")).normalize();
        return p.startsWith(base) ? p : null;
    }

    static String relOf(Path p) { return root.relativize(p).toString().replace(File.separatorChar, '/'); }

    static Resp listFiles(Map<String, String> qs) throws IOException {
        Path dir = inside(root, qs.getOrDefault("path", ""));
        if (dir == null || !Files.isDirectory(dir)) return Resp.err(404, "目录不存在");
        String q = qs.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        String sort = qs.getOrDefault("sort", "modified");
        int page = Math.max(1, Integer.parseInt(qs.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(qs.getOrDefault("pageSize", "50")));
        List<File> files;
        try (var s = Files.list(dir)) {
            files = s.map(Path::toFile).filter(f -> q.isEmpty() || f.getName().toLowerCase(Locale.ROOT).contains(q)).collect(Collectors.toList());
        }
        Comparator<File> byName = Comparator.comparing(f -> f.getName().toLowerCase(Locale.ROOT));
        Comparator<File> c = switch (sort) {
            case "name" -> byName;
            case "type" -> Comparator.comparing((File f) -> ext(f.getName())).thenComparing(byName);
            default -> Comparator.comparingLong(File::lastModified).reversed().thenComparing(byName);
        };
        files.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(c)); // 文件夹在前
        List<Object> entries = new ArrayList<>();
        for (File f : files.subList(Math.min(files.size(), (page - 1) * size), Math.min(files.size(), page * size)))
            entries.add(obj("name", f.getName(), "isDir", f.isDirectory(), "size", f.isDirectory() ? 0L : f.length(),
                    "modified", f.lastModified() / 1000, "path", relOf(f.toPath())));
        return Resp.json(200, obj("ok", true, "path", relOf(dir), "entries", entries, "total", files.size(), "hasMore", page * size < files.size()));
    }

    static String ext(String n) { int i = n.lastIndexOf('.'); return i < 0 ? "" : n.substring(i + 1).toLowerCase(Locale.ROOT); }

    static Resp thumb(String rel) throws IOException {
        Path p = inside(root, rel);
        if (p == null || !Files.isRegularFile(p)) return Resp.err(404, "文件不存在");
        BufferedImage img = ImageIO.read(p.toFile());
        if (img == null) return Resp.err(415, "不是图片");
        double k = Math.min(1.0, 256.0 / Math.max(img.getWidth(), img.getHeight()));
        int w = Math.max(1, (int) (img.getWidth() * k)), h = Math.max(1, (int) (img.getHeight() * k));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bos);
        return new Resp(200, "image/jpeg", bos.toByteArray(), null);
    }

    static Resp download(String rel) throws IOException {
        Path p = inside(root, rel);
        if (p == null || !Files.isRegularFile(p)) return Resp.err(404, "文件不存在");
        return new Resp(200, "application/octet-stream", Files.readAllBytes(p), null);
    }

    static Resp manifest() throws IOException {
        List<Object> files = new ArrayList<>();
        try (var s = Files.walk(backupDir)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator)
                files.add(obj("path", backupDir.relativize(p).toString().replace(File.separatorChar, '/'), "size", Files.size(p),
                        "mtime", Files.getLastModifiedTime(p).toMillis() / 1000));
        }
        return Resp.json(200, obj("ok", true, "files", files));
    }

    // ---- chunked upload with resume ----

    static Map<String, Object> session(String id) {
        Object s = id.matches("[0-9a-f]+") ? map(data.get("uploads")).get(id) : null;
        return s instanceof Map ? map(s) : null;
    }

    static Resp uploadInit(Map<String, Object> b) throws IOException {
        String name = str(b.get("name"), "").replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1); // 只取文件名
        if (name.isBlank() || name.equals(".") || name.equals("..")) return Resp.err(400, "文件名无效");
        long size = num(b.get("size"), -1);
        if (size < 0) return Resp.err(400, "文件大小无效");
        String id = hex(8);
        map(data.get("uploads")).put(id, obj("name", name, "size", size));
        Files.write(partsDir.resolve(id + ".part"), new byte[0]);
        save();
        return Resp.json(200, obj("ok", true, "uploadId", id, "offset", 0L, "chunkSize", 256 * 1024));
    }

    static Resp uploadStatus(String id) throws IOException {
        if (session(id) == null) return Resp.err(404, "上传会话不存在");
        return Resp.json(200, obj("ok", true, "offset", Files.size(partsDir.resolve(id + ".part"))));
    }

    static Resp uploadChunk(String id, long offset, byte[] body) throws IOException {
        Map<String, Object> s = session(id);
        if (s == null) return Resp.err(404, "上传会话不存在");
        Path part = partsDir.resolve(id + ".part");
        long have = Files.size(part);
        if (offset != have) return Resp.json(409, obj("ok", false, "msg", "偏移不一致", "offset", have));
        if (have + body.length > num(s.get("size"), 0)) return Resp.err(400, "超出文件大小");
        try (RandomAccessFile raf = new RandomAccessFile(part.toFile(), "rw")) {
            raf.seek(have);
            raf.write(body);
        }
        return Resp.json(200, obj("ok", true, "offset", have + body.length));
    }

    static Resp uploadComplete(String id) throws IOException {
        Map<String, Object> s = session(id);
        if (s == null) return Resp.err(404, "上传会话不存在");
        Path part = partsDir.resolve(id + ".part");
        long have = Files.size(part);
        if (have != num(s.get("size"), 0)) return Resp.json(409, obj("ok", false, "msg", "文件不完整", "offset", have));
        Path dest = backupDir.resolve(str(s.get("name"), id));
        Files.move(part, dest, StandardCopyOption.REPLACE_EXISTING);
        map(data.get("uploads")).remove(id);
        save();
        return Resp.json(200, obj("ok", true, "path", backupDir.relativize(dest).toString()));
    }

    // ---- built-in chat ----

    /** Answer computed from the prompt: a reasoning line about it, then the last user message repeated. */
    static Resp chat(Map<String, Object> b, boolean lan) {
        List<Object> msgs = list(b.getOrDefault("messages", List.of()));
        if (msgs.isEmpty()) return Resp.err(400, "消息为空");
        String last = "";
        for (Object m : msgs) if ("user".equals(map(m).get("role"))) last = str(map(m).get("content"), "");
        String reasoning = "共 " + msgs.size() + " 条消息，最后一问 " + last.codePointCount(0, last.length()) + " 个字。";
        String content = pcName + " 收到：" + last;
        if (!lan || !Boolean.TRUE.equals(b.get("stream")))
            return Resp.json(200, obj("ok", true, "content", content, "reasoning", reasoning));
        List<String> frames = new ArrayList<>();
        for (String piece : pieces(reasoning)) frames.add(Json.write(obj("choices", List.of(obj("index", 0, "delta", obj("reasoning_content", piece))))));
        for (String piece : pieces(content)) frames.add(Json.write(obj("choices", List.of(obj("index", 0, "delta", obj("content", piece))))));
        frames.add(Json.write(obj("choices", List.of(), "usage", obj("prompt_tokens", msgs.size(), "completion_tokens", content.length()))));
        return new Resp(200, null, new byte[0], frames);
    }

    static List<String> pieces(String s) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.length(); i += 4) out.add(s.substring(i, Math.min(s.length(), i + 4)));
        return out;
    }

    // ---------------- helpers ----------------

    static void save() throws IOException {
        Path tmp = dataDir.resolve("pc-data.json.tmp");
        Files.writeString(tmp, Json.write(data));
        Files.move(tmp, dataFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static long now() { return System.currentTimeMillis() / 1000; }
    static String hex(int bytes) { byte[] b = new byte[bytes]; RND.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
    static void sleep(long ms) { try { Thread.sleep(ms); } catch (InterruptedException ignored) { } }

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static Map<String, Object> jbody(byte[] b) {
        String s = new String(b, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new LinkedHashMap<>() : map(Json.parse(s));
    }

    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }
    static String str(Object o, String d) { return o == null ? d : o.toString(); }
    static long num(Object o, long d) {
        if (o instanceof Number n) return n.longValue();
        try { return o == null ? d : Long.parseLong(o.toString().trim()); } catch (NumberFormatException e) { return d; }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Minimal JSON reader/writer (objects, arrays, strings, numbers, booleans, null). */
    static final class Json {
        final String s;
        int i;
        Json(String s) { this.s = s; }

        static Object parse(String s) { Json p = new Json(s); Object v = p.value(); p.ws(); if (p.i != s.length()) throw p.err(); return v; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = string();
                    expect(':');
                    m.put(k, value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == '}') return m;
                    if (d != ',') throw err();
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == ']') return l;
                    if (d != ',') throw err();
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw err();
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            ws();
            if (s.charAt(i++) != '"') throw err();
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        void expect(char c) { ws(); if (s.charAt(i++) != c) throw err(); }
        RuntimeException err() { return new IllegalArgumentException("bad JSON at " + i); }

        static String write(Object o) { StringBuilder b = new StringBuilder(); write(b, o); return b.toString(); }

        static void write(StringBuilder b, Object o) {
            if (o == null) b.append("null");
            else if (o instanceof String str) {
                b.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (o instanceof Map<?, ?> m) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (o instanceof Collection<?> c) {
                b.append('[');
                boolean first = true;
                for (Object x : c) { if (!first) b.append(','); first = false; write(b, x); }
                b.append(']');
            } else b.append(o);
        }
    }
}
