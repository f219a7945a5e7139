/*
 * Runs MemoryUrlDownloader against a LocalServer started once for the whole class. Two extra
 * contexts are added: /echo, which repeats the request back, and /missing, which always answers
 * 404. Each download runs on its own, and finish polls its state every 10 ms until it leaves
 * RUNNING. The server's /stall and /late paths cover a stalled body and late headers, ending in
 * TIMEDOUT or CANCELLED.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.lorbeza.engine.LocalServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlDownloaderTest {
    /**
     * The server is shared by every test. It starts in startServer and stops in stopServer.
     */
    private static HttpServer s_server;
    private static String s_base;

    /**
     * The length sent in the headers is the UTF-8 byte count, so the body matches what was
     * promised.
     */
    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        s_server = LocalServer.start();
        // The reply joins the method, the X-Game header and the body with spaces, so one assertion
        // checks all three.
        s_server.createContext("/echo", exchange -> {
            answer(exchange, 200, exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Game") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        });
        s_server.createContext("/missing", exchange -> answer(exchange, 404, "gone"));
        s_base = LocalServer.base(s_server);
    }

    @AfterClass
    public static void stopServer() {
        s_server.stop(0);
    }

    /**
     * This loop has no time limit of its own; it ends only when the downloader reaches a final
     * state.
     */
    private static UrlDownloader finish(UrlDownloader downloader) throws Exception {
        while (downloader.getState() == UrlDownloader.STATE_RUNNING)
            Thread.sleep(10);
        return downloader;
    }

    @Test
    public void postKeepsTheAnswer() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        // Headers are passed as a flat name/value array, here one pair.
        UrlDownloader downloader = finish(new MemoryUrlDownloader(s_base + "/echo", 5000, "POST",
                new String[]{"X-Game", "tmnt"}, "score=3".getBytes(StandardCharsets.UTF_8)));
        assertEquals(UrlDownloader.STATE_DONE, downloader.getState());
        assertEquals(200, downloader.getResponseCode());
        assertEquals("POST tmnt score=3", new String(downloader.getData(), StandardCharsets.UTF_8));
        // 17 is the length of "POST tmnt score=3": 4 + 1 + 4 + 1 + 7.
        assertEquals(17, downloader.getDataSize());
    }

    @Test
    public void errorsTimeoutsAndCancelEndInTheirStates() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        UrlDownloader missing = finish(new MemoryUrlDownloader(s_base + "/missing", 5000, null, null, null));
        assertEquals(UrlDownloader.STATE_DONE, missing.getState());
        assertEquals(404, missing.getResponseCode());
        // A reply with no cookie gives an empty string, not null.
        assertEquals("", missing.getResponseCookie());
        assertEquals("gone", new String(missing.getData(), StandardCharsets.UTF_8));

        // /stall sends one byte and then waits three seconds, far longer than the 300 timeout, so
        // the read times out.
        assertEquals(UrlDownloader.STATE_TIMEDOUT,
                finish(new MemoryUrlDownloader(s_base + "/stall", 300, null, null, null)).getState());
        // Nothing listens on port 0: the connection is refused.
        assertEquals(UrlDownloader.STATE_SOCKETERROR,
                finish(new MemoryUrlDownloader("http://127.0.0.1:0/", 300, null, null, null)).getState());

        // The wait for a late reply's headers ends at the timeout, or at once on a cancel.
        assertEquals(UrlDownloader.STATE_TIMEDOUT,
                finish(new MemoryUrlDownloader(s_base + "/late", 300, null, null, null)).getState());
        // /late answers only after a second, so after the 100 ms sleep this download is still
        // waiting for headers when it is cancelled.
        UrlDownloader waiting = new MemoryUrlDownloader(s_base + "/late", 0, null, null, null);
        Thread.sleep(100);
        waiting.cancel(500);
        assertEquals(UrlDownloader.STATE_CANCELLED, waiting.getState());

        UrlDownloader cancelled = new MemoryUrlDownloader(s_base + "/stall", 0, null, null, null);
        // Waiting for the first byte makes the cancel hit partway through the body. The byte
        // already read still counts afterwards, as the size of 1 shows.
        while (cancelled.getDataSize() == 0)
            Thread.sleep(10);
        cancelled.cancel(1000);
        assertEquals(UrlDownloader.STATE_CANCELLED, cancelled.getState());
        assertEquals(1, cancelled.getDataSize());
    }
}
