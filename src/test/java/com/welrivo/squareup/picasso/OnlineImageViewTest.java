/*
 * Checks that OnlineImageView fetches a real image over HTTP. A local server serves a small PNG
 * made in memory, the view is pointed at its address, and the test waits until a drawable of the
 * expected width appears.
 */
package com.welrivo.squareup.picasso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineImageViewTest {
    @Test
    public void loadsTheImageAtItsUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The width 7 differs from the height, so the final check shows that the served image
        // itself was decoded.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back below when the address is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        // the platform creates the provider Picasso.get() takes its context from; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            OnlineImageView view = new OnlineImageView(RuntimeEnvironment.getApplication());
            view.setImageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            // Picasso delivers in batches after a delay, so the clock must move too
            for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The loop allows at most 100 rounds of 50 ms real sleep, about five seconds; if no
            // image has arrived by then, getDrawable is null and the cast fails the test.
            assertEquals(7, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        } finally {
            server.stop(0);
        }
    }
}
