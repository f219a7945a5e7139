/*
 * Runs HttpUrlConnectionProtocol against a local HTTP server whose root handler echoes each
 * request's method, User-Agent and body, so every expected answer can be computed in the test. The
 * server and its base URL are static state, set up once before all tests and stopped after them.
 * Requests go through send, which points onComplete at a fresh list, starts the request, blocks on
 * wait with the returned handle, and then reads the first reported response. Each test sets up a
 * GameActivity before building a protocol, and then checks callback delivery, the status given to
 * each kind of failure, and cancellation.
 */
package com.lorbeza.engine.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.LocalServer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlConnectionProtocolTest {
    private static HttpServer s_server;
    private static String s_base;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server is already running when it is returned, and contexts are added to it
        // afterwards.
        s_server = LocalServer.start();
        // Answers with the request's method, User-Agent and body; 404 for /missing.
        s_server.createContext("/", exchange -> {
            // The echo is "METHOD agent body", so a GET without a body ends in a trailing space,
            // which the GET check below expects.
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("User-Agent") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte count sets the Content-length header that the first test
            // checks; only the exact path /missing gets 404, and every other path under this
            // context gets 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Read only after the context is registered; request prefixes this to each path.
        s_base = LocalServer.base(s_server);
    }

    @AfterClass
    public static void stopServer() {
        s_server.stop(0);
    }

    /**
     * onComplete is replaced on every call, so a Parameters object reused across sends reports
     * into each call's own list. get(0) throws if wait returns before onComplete has run, so the
     * helper relies on wait returning only after that report.
     */
    private static IHttpProtocol.Response send(IHttpProtocol protocol, IHttpProtocol.Request request,
                                               IHttpProtocol.Parameters parameters) throws InterruptedException {
        List<IHttpProtocol.Response> responses = new ArrayList<>();
        parameters.onComplete = responses::add;
        protocol.wait(protocol.send(request, parameters));
        return responses.get(0);
    }

    /**
     * A null body leaves request.body unset, which the GET checks need; a non-null body is sent as
     * UTF-8 bytes.
     */
    private static IHttpProtocol.Request request(String method, String path, String body) {
        IHttpProtocol.Request request = new IHttpProtocol.Request();
        request.method = method;
        request.url = s_base + path;
        if (body != null)
            request.body = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        return request;
    }

    @Test
    public void requestsCompleteThroughTheirCallbacks() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        IHttpProtocol protocol = new HttpUrlConnectionProtocol();
        // The agent the protocol sends, which the server echoes between method and body.
        String agent = HttpUserAgent.get();

        // The answer goes to the stream that onReceiveStart hands out.
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Holds the size given to onReceiveStart and every progress count in one list, in the
        // order they were reported.
        List<Long> events = new ArrayList<>();
        IHttpProtocol.Parameters parameters = new IHttpProtocol.Parameters();
        parameters.onReceiveStart = size -> { events.add(size); return received; };
        parameters.onReceiveProgress = events::add;
        IHttpProtocol.Response response = send(protocol, request("POST", "/save", "level=2"), parameters);
        String expected = "POST " + agent + " level=2";
        assertEquals(IHttpProtocol.RESPONSE_STATUS_COMPLETE, response.status);
        assertEquals(200, response.code);
        // Example: the expected echo is "POST ", then the agent, then " level=2", so the header
        // value is 13 plus the agent's length.
        assertTrue(response.headers.contains(new Pair<>("Content-length", "" + expected.length())));
        assertEquals(expected, received.toString(StandardCharsets.UTF_8));
        // One start event and exactly one progress event, both carrying the full length, so the
        // whole body is reported in a single progress step.
        assertEquals(List.of((long) expected.length(), (long) expected.length()), events);

        // Without onReceiveStart the answer is kept in the response.
        response = send(protocol, request("GET", "/news", null), new IHttpProtocol.Parameters());
        assertEquals("GET " + agent + " ", response.body.toString());
    }

    @Test
    public void failuresReportTheirStatus() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        IHttpProtocol protocol = new HttpUrlConnectionProtocol();
        // This one Parameters object is reused for all five sends below, so each later case
        // inherits the settings of the cases before it.
        IHttpProtocol.Parameters parameters = new IHttpProtocol.Parameters();
        // A GET that carries a body is refused with a parameter error.
        assertEquals(IHttpProtocol.RESPONSE_STATUS_PARAMETER_ERROR, send(protocol, request("GET", "/", "x"), parameters).status);

        IHttpProtocol.Request refused = request("GET", "/", null);
        // Port 0 cannot be connected to, so the request fails at connect time.
        refused.url = "http://127.0.0.1:0/";
        assertEquals(IHttpProtocol.RESPONSE_STATUS_CONNECT_ERROR, send(protocol, refused, parameters).status);

        // An HTTP error code still counts as a completed exchange, and its body is kept in the
        // response.
        IHttpProtocol.Response missing = send(protocol, request("GET", "/missing", null), parameters);
        assertEquals(IHttpProtocol.RESPONSE_STATUS_COMPLETE, missing.status);
        assertEquals(404, missing.code);
        assertTrue(missing.body.toString().startsWith("GET "));

        // An exception thrown from the progress callback ends the read as partial, and the
        // response carries that same exception.
        parameters.onReceiveProgress = count -> { throw new IllegalStateException("full"); };
        IHttpProtocol.Response partial = send(protocol, request("GET", "/", null), parameters);
        assertEquals(IHttpProtocol.RESPONSE_STATUS_PARTIAL, partial.status);
        assertEquals("full", partial.error.getMessage());

        // Cleared so that the timeout case below is not ended early by the throwing callback.
        parameters.onReceiveProgress = null;
        parameters.readTimeout = 300;
        // The test expects /stall not to answer before the read timeout of 300 runs out.
        assertEquals(IHttpProtocol.RESPONSE_STATUS_SOCKET_TIMEOUT, send(protocol, request("GET", "/stall", null), parameters).status);
    }

    @Test
    public void cancelEndsARunningRequest() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        IHttpProtocol protocol = new HttpUrlConnectionProtocol();
        List<IHttpProtocol.Response> responses = new ArrayList<>();
        IHttpProtocol.Parameters parameters = new IHttpProtocol.Parameters();
        parameters.onComplete = responses::add;
        // send returns a handle without blocking; the sleep gives the request time to get under
        // way before it is cancelled.
        int handle = protocol.send(request("GET", "/stall", null), parameters);
        Thread.sleep(200);
        protocol.cancel(handle);
        // wait returns once the cancelled request has reported through onComplete.
        protocol.wait(handle);
        assertEquals(IHttpProtocol.RESPONSE_STATUS_CANCELLED, responses.get(0).status);

        // Cancelled before the headers arrive: one report, and nothing reaches the engine after it.
        List<Long> started = new CopyOnWriteArrayList<>();
        // A thread-safe list, so that a call arriving from whatever thread runs the callback is
        // still recorded.
        parameters.onReceiveStart = size -> { started.add(size); return new ByteArrayOutputStream(); };
        handle = protocol.send(request("GET", "/late", null), parameters);
        Thread.sleep(200);
        protocol.cancel(handle);
        protocol.wait(handle);
        // Gives a late answer time to arrive after the cancel, so that a stray report or a late
        // onReceiveStart call would show up in the two checks below.
        Thread.sleep(1500);
        // Exactly one report per request: the cancelled /late request adds no second response.
        assertEquals(2, responses.size());
        assertEquals(List.of(), started);
    }
}
