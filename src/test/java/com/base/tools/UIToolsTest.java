/*
 * Tests UITools.getURLimage against a local JDK HttpServer that serves a PNG from the project's
 * drawables at /back.png. The decoded bitmap is checked for its width and for an opaque and a
 * transparent pixel, and a path with no handler must give null.
 */
package com.base.tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIToolsTest {
    @Test
    public void getURLimageDecodesTheServedPictureAndFailsToNull() throws Exception {
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/nav_tab_back.png"));
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/back.png", exchange -> {
            // The content length is set to the exact byte count, so the client reads the whole
            // image.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Bitmap bitmap = UITools.getURLimage(base + "/back.png");
            assertEquals(48, bitmap.getWidth());
            assertEquals(Color.BLACK, bitmap.getPixel(24, 24));
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
            // The server answers paths it has no handler for with 404, and getURLimage returns
            // null for that.
            assertNull(UITools.getURLimage(base + "/missing.png"));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
