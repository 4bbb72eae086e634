/*
 * Stand-in for the public-mode signalling relay that the app's network.SignalingClient talks to.
 * JDK only:  java stubs/SignalRelay.java --port 0
 * A PC (stubs/PcCompanion.java --relay URL --mid CODE) registers under its mid code by long-polling
 * GET /pc/next?mid=&code=; the phone sends POST /tunnel?mid= with {method, path, token, body}; the
 * relay hands that request to the PC and brings back the PC's {status, body} as the answer.
 * GET /ping answers while the relay is up; GET /lookup?code= gives the mid of the PC showing that
 * pairing code. It keeps no data beyond the live routing state in memory.
 * Listens on 127.0.0.1; prints "port=N", then "ready".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;

public class SignalRelay {
    /** A PC registered under a mid: its waiting requests, its pairing code, when it last polled. */
    static final class Pc {
        final LinkedBlockingQueue<Pending> queue = new LinkedBlockingQueue<>();
        volatile String code = "";
        volatile long lastSeen;
        volatile int polling;
        volatile long generation; // 同一 mid 的最新一次轮询；旧的（如电脑重启前留下的）让位
    }

    record Pending(String id, byte[] envelope, CompletableFuture<byte[]> reply) { }

    static final Map<String, Pc> pcs = new ConcurrentHashMap<>();
    static final Map<String, Pending> pending = new ConcurrentHashMap<>();
    static final AtomicLong ids = new AtomicLong();

    public static void main(String[] args) throws Exception {
        int port = 0;
        for (int i = 0; i + 1 < args.length; i += 2) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", SignalRelay::serve);
        server.start();
        System.out.println("port=" + server.getAddress().getPort());
        System.out.println("ready");
        System.out.flush();
    }

    static boolean alive(Pc pc) { return pc != null && (pc.polling > 0 || System.currentTimeMillis() - pc.lastSeen < 30_000); }

    static void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            switch (ex.getRequestURI().getPath()) {
                case "/ping" -> send(ex, 200, "{\"ok\":true}");
                case "/lookup" -> {
                    String code = q.getOrDefault("code", "");
                    String mid = pcs.entrySet().stream().filter(e -> !code.isEmpty() && code.equals(e.getValue().code) && alive(e.getValue()))
                            .map(Map.Entry::getKey).findFirst().orElse(null);
                    if (mid == null) send(ex, 404, "{\"ok\":false,\"msg\":\"未找到该配对码的电脑\"}");
                    else send(ex, 200, "{\"ok\":true,\"mid\":\"" + mid.replace("\"", "") + "\"}");
                }
                case "/pc/next" -> next(ex, q.getOrDefault("mid", ""), q.getOrDefault("code", ""));
                case "/pc/reply" -> {
                    Pending p = pending.remove(q.getOrDefault("id", ""));
                    if (p != null) p.reply.complete(ex.getRequestBody().readAllBytes());
                    send(ex, p != null ? 200 : 404, p != null ? "{\"ok\":true}" : "{\"ok\":false,\"msg\":\"请求已过期\"}");
                }
                case "/tunnel" -> tunnel(ex, q.getOrDefault("mid", ""));
                default -> send(ex, 404, "{\"ok\":false,\"msg\":\"接口不存在\"}");
            }
        } finally {
            ex.close();
        }
    }

    /** The PC's long poll: waits up to 20 s for a request addressed to it. */
    static void next(HttpExchange ex, String mid, String code) throws IOException {
        if (mid.isEmpty()) { send(ex, 400, "{\"ok\":false,\"msg\":\"缺少 mid\"}"); return; }
        Pc pc = pcs.computeIfAbsent(mid, k -> new Pc());
        pc.code = code;
        pc.lastSeen = System.currentTimeMillis();
        pc.polling++;
        long gen = ++pc.generation;
        Pending p = null;
        try {
            for (int i = 0; i < 20 && p == null && pc.generation == gen; i++) p = pc.queue.poll(1, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        } finally {
            pc.polling--;
            pc.lastSeen = System.currentTimeMillis();
        }
        if (p == null) { ex.sendResponseHeaders(204, -1); return; }
        try {
            ex.getResponseHeaders().set("X-Req-Id", p.id);
            send(ex, 200, p.envelope);
        } catch (IOException e) {
            pc.queue.add(p); // 这次轮询的连接已断开：请求留给下一次轮询
        }
    }

    /** The phone's request: handed to the PC under mid, answered with the PC's {status, body}. */
    static void tunnel(HttpExchange ex, String mid) throws IOException {
        Pc pc = pcs.get(mid);
        byte[] env = ex.getRequestBody().readAllBytes();
        if (!alive(pc)) { send(ex, 200, answer(502, "电脑不在线")); return; }
        Pending p = new Pending(String.valueOf(ids.incrementAndGet()), env, new CompletableFuture<>());
        pending.put(p.id, p);
        pc.queue.add(p);
        byte[] reply;
        try {
            reply = p.reply.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            pending.remove(p.id);
            pc.queue.remove(p);
            reply = answer(504, "电脑响应超时");
        }
        send(ex, 200, reply);
    }

    static byte[] answer(int status, String msg) {
        String body = "{\\\"ok\\\":false,\\\"msg\\\":\\\"" + msg + "\\\"}";
        return ("{\"status\":" + status + ",\"body\":\"" + body + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String body) throws IOException { send(ex, status, body.getBytes(StandardCharsets.UTF_8)); }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
