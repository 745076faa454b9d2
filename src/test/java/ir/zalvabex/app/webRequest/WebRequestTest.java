/*
 * Sends WebRequest calls to a local JDK HttpServer that echoes the method and the decoded form.
 * This checks that GET (action 0) and POST (action 1) deliver the same parameter intact, and that
 * the second call returns the session cookie set by the first. A request to a port with no
 * listener must give an empty result.
 */
package ir.zalvabex.app.webRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welrivo.network.WebRequestParam;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebRequestTest {

    /**
     * The value mixes non-ASCII text, an ampersand and JSON braces, so any encoding fault shows up
     * in the echoed text. join waits for the request thread, and the idle then runs the callback
     * posted to the main looper. If the callback never ran, "no answer" is returned.
     */
    private static String send(String url, int action) throws InterruptedException {
        Vector<WebRequestParam> params = new Vector<>();
        params.add(new WebRequestParam("q", "سلام & {\"a\":1}"));
        String[] got = {"no answer"};
        WebRequest request = new WebRequest(url, action, RuntimeEnvironment.getApplication(),
                (sender, result) -> got[0] = result, params);
        request.setEnableCookie(true);
        request.start();
        request.join();
        shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }

    @Test
    public void getAndPostReachTheServerWithTheSessionCookie() throws Exception {
        List<String> cookies = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", ex -> {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            cookies.add(cookie);
            // The cookie is set only on a request that carried none, so a second request without
            // it would show up as another null.
            if (cookie == null)
                ex.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/; HttpOnly");
            String form = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                    : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = (ex.getRequestMethod() + " " + URLDecoder.decode(form, "UTF-8")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
            assertEquals("GET q=سلام & {\"a\":1}", send(url, 0));
            assertEquals("POST q=سلام & {\"a\":1}", send(url, 1));
            List<String> expected = new ArrayList<>();
            expected.add(null);
            expected.add("sid=42");
            // [null, "sid=42"] proves that the first call sent no cookie and the second sent
            // exactly the one the server set.
            assertEquals(expected, cookies);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailedRequestGivesAnEmptyResult() throws Exception {
        int port;
        // The socket is closed at once, so the port it was given has nothing listening when the
        // request is sent.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertEquals("", send("http://127.0.0.1:" + port + "/api", 1));
    }
}
