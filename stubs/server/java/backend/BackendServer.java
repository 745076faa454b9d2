// Stand-in replacement of the app's web backend for local runs and tests: JDK HTTP (port 80) and HTTPS (port 443)
// servers on loopback that answer every path the app calls, for any Host header; the data lives in Store.
// A small front on each public port fixes the raw request line the JVM's HttpURLConnection sends (see relay).
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    private static BackendServer running;
    private final Store store;
    private HttpServer http, https;
    private ServerSocket httpFront, httpsFront;
    private ExecutorService pool;

    private BackendServer(Store store) { this.store = store; }

    /** Starts (once per JVM) the servers on 127.0.0.1: HTTPS on backend.httpsPort (443), HTTP on backend.httpPort (80); a negative port turns one off. */
    public static synchronized BackendServer start() {
        if (running != null) return running;
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        try {
            String seed = System.getProperty("backend.seed", "stubs/server/seed.json");
            BackendServer b = new BackendServer(new Store(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)));
            b.pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
            InetAddress lo = InetAddress.getLoopbackAddress();
            int httpPort = Integer.getInteger("backend.httpPort", 80), httpsPort = Integer.getInteger("backend.httpsPort", 443);
            if (httpPort >= 0) {
                b.http = b.inner(false);
                b.httpFront = front(new ServerSocket(httpPort, 50, lo), b.http.getAddress().getPort());
            }
            File ks = new File(System.getProperty("backend.keystore", "target/stub-tls/keystore.p12"));
            if (httpsPort >= 0 && !ks.isFile()) System.out.println("backend: no keystore at " + ks + ", HTTPS is off");
            else if (httpsPort >= 0) {
                char[] pw = "changeit".toCharArray();
                KeyStore k = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(ks)) { k.load(in, pw); }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(k, pw);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(kmf.getKeyManagers(), null, null);
                b.https = b.inner(true);
                b.httpsFront = front(ctx.getServerSocketFactory().createServerSocket(httpsPort, 50, lo), b.https.getAddress().getPort());
            }
            System.out.println("backend: http port " + b.httpPort() + ", https port " + b.httpsPort() + ", seed " + seed);
            return running = b;
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot start: " + e, e);
        }
    }

    public void stop() {
        synchronized (BackendServer.class) {
            for (ServerSocket f : new ServerSocket[]{httpFront, httpsFront}) try { if (f != null) f.close(); } catch (IOException ignored) { }
            if (http != null) http.stop(0);
            if (https != null) https.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    public int httpPort() { return httpFront == null ? -1 : httpFront.getLocalPort(); }

    public int httpsPort() { return httpsFront == null ? -1 : httpsFront.getLocalPort(); }

    /** Every SMS "sent" so far, as {mobile, text}. */
    public List<String[]> smsOutbox() { synchronized (store) { return new ArrayList<>(store.sms); } }

    public String lastSmsText(String mobile) {
        String m = Store.mobile(mobile);
        synchronized (store) {
            for (int i = store.sms.size() - 1; i >= 0; i--) if (store.sms.get(i)[0].equals(m)) return store.sms.get(i)[1];
        }
        return null;
    }

    /** Push tokens registered so far (NotifyApi or lastRegIdNew). */
    public List<String> pushTokens() { synchronized (store) { return new ArrayList<>(store.tokens.keySet()); } }

    /** Runs r while holding the data: requests wait until it returns, as on a slow server. */
    public void whileBusy(Runnable r) { synchronized (store) { r.run(); } }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The internal plain HTTP server on an ephemeral loopback port; tls tells the handler which public port the request came in on. */
    private HttpServer inner(boolean tls) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        s.createContext("/", ex -> handle(ex, tls));
        s.setExecutor(pool);
        s.start();
        return s;
    }

    /** Accepts on the public socket and relays each connection, on a thread of its own, to the internal server on loopback port inner. */
    private static ServerSocket front(ServerSocket ss, int inner) {
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket c = ss.accept();
                    Thread w = new Thread(() -> relay(c, inner), "backend-relay");
                    w.setDaemon(true);
                    w.start();
                } catch (IOException e) {
                    if (!ss.isClosed()) e.printStackTrace();
                }
            }
        }, "backend-accept");
        t.setDaemon(true);
        t.start();
        return ss;
    }

    /**
     * The JVM's HttpURLConnection sends non-ASCII bytes and spaces raw in the request target (a phone's client encodes them),
     * and the JDK server answers 400 to that: percent-encode them, put Connection: close on the request and on its answer so
     * the connection carries only this request, and pipe the rest both ways.
     */
    private static void relay(Socket c, int inner) {
        try (c; Socket s = new Socket(InetAddress.getLoopbackAddress(), inner)) {
            InputStream in = new BufferedInputStream(c.getInputStream()), down = new BufferedInputStream(s.getInputStream());
            String line = line(in);
            if (line == null) return;
            int a = line.indexOf(' '), z = line.lastIndexOf(' ');
            if (a < 0 || z <= a || !line.startsWith(" HTTP/", z)) z = line.length();
            StringBuilder req = new StringBuilder();
            for (int i = 0; i < line.length(); i++) {
                char ch = line.charAt(i);
                if (i > a && i < z && (ch >= 0x80 || ch == ' ')) req.append(String.format("%%%02X", (int) ch));
                else req.append(ch);
            }
            OutputStream up = s.getOutputStream(), out = c.getOutputStream();
            up.write(head(in, req));
            up.flush();
            Thread t = new Thread(() -> {
                try { in.transferTo(up); s.shutdownOutput(); } catch (IOException ignored) { }
            }, "backend-relay-up");
            t.setDaemon(true);
            t.start();
            String status = line(down);
            if (status == null) return;
            out.write(head(down, new StringBuilder(status)));
            down.transferTo(out);
        } catch (IOException ignored) {
        }
    }

    /** The first line in b, then the header lines read from in but its own Connection header, then Connection: close, as bytes. */
    private static byte[] head(InputStream in, StringBuilder b) throws IOException {
        b.append("\r\n");
        for (String h; (h = line(in)) != null && !h.isEmpty(); ) if (!h.regionMatches(true, 0, "Connection:", 0, 11)) b.append(h).append("\r\n");
        return b.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** One header line as ISO-8859-1 (one char a byte) without its CRLF; null at end of stream. */
    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int x; (x = in.read()) != '\n'; ) {
            if (x < 0) return b.length() == 0 ? null : b.toString();
            b.append((char) x);
        }
        return b.length() > 0 && b.charAt(b.length() - 1) == '\r' ? b.substring(0, b.length() - 1) : b.toString();
    }

    private void handle(HttpExchange ex, boolean tls) {
        try (ex) {
            Store.Req r = new Store.Req();
            Headers h = ex.getRequestHeaders();
            r.method = ex.getRequestMethod();
            r.tls = tls;
            r.host = h.getFirst("Host");
            String raw = ex.getRequestURI().toString();
            if (raw.matches("(?i)https?://.*")) { int i = raw.indexOf('/', raw.indexOf("//") + 2); raw = i < 0 ? "/" : raw.substring(i); }
            if (raw.indexOf('#') >= 0) raw = raw.substring(0, raw.indexOf('#'));
            int q = raw.indexOf('?');
            for (String s : (q < 0 ? raw : raw.substring(0, q)).split("/")) if (!s.isEmpty()) r.seg.add(decode(s, false));
            if (q >= 0) form(raw.substring(q + 1), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = h.getFirst("Content-Type") == null ? "" : h.getFirst("Content-Type");
            if (type.toLowerCase().startsWith("multipart/")) multipart(body, type, r);
            else if (body.length > 0) form(new String(body, StandardCharsets.ISO_8859_1), r.p);
            for (String c : h.getOrDefault("Cookie", List.of())) {
                Matcher m = Pattern.compile(Store.COOKIE + "=([0-9a-fA-F]+)").matcher(c);
                if (m.find()) r.sid = m.group(1);
            }
            String sidIn = r.sid;
            Store.Resp res;
            synchronized (store) { res = store.handle(r); }
            Headers out = ex.getResponseHeaders();
            out.set("Content-Type", res.type);
            if (r.sid != null && !r.sid.equals(sidIn)) out.add("Set-Cookie", Store.COOKIE + "=" + r.sid + "; Path=/; HttpOnly");
            byte[] b = res.body;
            int status = res.status;
            String range = h.getFirst("Range");
            if (res.file) out.set("Accept-Ranges", "bytes");
            Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
            if (res.file && m != null && m.matches() && b.length > 0) {
                long from = m.group(1).isEmpty() ? Math.max(0, b.length - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
                long to = m.group(1).isEmpty() || m.group(2).isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(m.group(2)));
                if (from <= to) {
                    out.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
                    b = Arrays.copyOfRange(b, (int) from, (int) to + 1);
                    status = 206;
                }
            }
            boolean head = r.method.equalsIgnoreCase("HEAD");
            ex.sendResponseHeaders(status, head ? -1 : b.length == 0 ? -1 : b.length);
            if (!head && b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] b = ("{\"success\":false,\"msg\":\"server error\"}").getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
            }
        }
    }

    /** Percent-decodes as UTF-8; raw bytes (read as ISO-8859-1 chars) pass through. */
    static String decode(String s, boolean plus) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (plus && c == '+') b.write(' ');
            else if (c < 256) b.write(c);
            else b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) { return Character.digit(c, 16) >= 0; }

    static void form(String s, Map<String, List<String>> p) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = decode(e < 0 ? kv : kv.substring(0, e), true), v = e < 0 ? "" : decode(kv.substring(e + 1), true);
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void multipart(byte[] body, String type, Store.Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next;
            Matcher name = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            boolean isFile = file.find();
            for (int k = isFile ? 2 : 1; k > 0 && end - 2 >= headEnd + 4 && body[end - 2] == '\r' && body[end - 1] == '\n'; k--) end -= 2;
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
            if (name.find()) {
                if (isFile) r.files.put(name.group(1), new Object[]{file.group(1), ct.find() ? ct.group(1) : "", data});
                else r.p.computeIfAbsent(name.group(1), x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] n, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }
}
