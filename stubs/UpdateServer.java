/*
 * Stand-in for the app's update server (what update.UpdateChecker asks for the latest version and
 * downloads the APK from). JDK only: java stubs/UpdateServer.java <port|0> <folder>
 *
 * The folder holds the releases as APK files whose names end in the version, e.g. telrodor-1.4.0.apk;
 * an optional telrodor-1.4.0.txt beside one is its release notes. Every answer is read from the folder
 * at the time of the request:
 *   GET /api/app/version?platform=android&current=1.3.4
 *       -> 200 {"version":"1.4.0","url":"http://<host>/download/telrodor-1.4.0.apk","notes":"...","size":N}
 *          for the highest version in the folder (the app decides whether it is newer); 404 when none.
 *   GET /download/<file>.apk -> the file, with Content-Length.
 * Listens on 127.0.0.1 only; port 0 takes a free port. Prints "port=N", then "ready".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateServer {
    private static final Pattern APK = Pattern.compile("^(?:.*?[-_ ]v?)?(\\d+(?:\\.\\d+)*)\\.apk$", Pattern.CASE_INSENSITIVE);

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/UpdateServer.java <port|0> <folder>");
            System.exit(2);
        }
        File folder = new File(args[1]);
        if (!folder.isDirectory()) {
            System.err.println("not a folder: " + folder);
            System.exit(2);
        }
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/api/app/version", ex -> version(ex, folder));
        server.createContext("/download/", ex -> download(ex, folder));
        server.start();
        System.out.println("port=" + server.getAddress().getPort());
        System.out.println("ready");
        System.out.flush();
        System.err.println("UpdateServer: http://127.0.0.1:" + server.getAddress().getPort() + " serving " + folder.getAbsolutePath());
    }

    /** The release with the highest version in the folder, or null. */
    private static File latest(File folder) {
        File best = null;
        String bestVersion = null;
        File[] files = folder.listFiles();
        if (files == null) return null;
        for (File f : files) {
            Matcher m = APK.matcher(f.getName());
            if (!f.isFile() || !m.matches()) continue;
            if (best == null || compare(m.group(1), bestVersion) > 0) {
                best = f;
                bestVersion = m.group(1);
            }
        }
        return best;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static void version(HttpExchange ex, File folder) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain", "GET only"); return; }
        File apk = latest(folder);
        if (apk == null) { send(ex, 404, "application/json", "{\"error\":\"no release\"}"); return; }
        Matcher m = APK.matcher(apk.getName());
        m.matches();
        String base = apk.getName().substring(0, apk.getName().length() - 4);
        File notesFile = new File(folder, base + ".txt");
        String notes = notesFile.isFile() ? Files.readString(notesFile.toPath()) : "";
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        String json = "{\"version\":" + quote(m.group(1))
            + ",\"url\":" + quote("http://" + host + "/download/" + apk.getName())
            + ",\"notes\":" + quote(notes.strip())
            + ",\"size\":" + apk.length() + "}";
        send(ex, 200, "application/json; charset=utf-8", json);
    }

    private static void download(HttpExchange ex, File folder) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/download/".length());
        File f = new File(folder, name);
        // 只给出文件夹里直接放着的文件
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream out = ex.getResponseBody(); InputStream in = Files.newInputStream(f.toPath())) {
            in.transferTo(out);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
