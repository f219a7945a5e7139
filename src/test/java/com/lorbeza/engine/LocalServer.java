package com.lorbeza.engine;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * The local HTTP server of the engine's network tests, on 127.0.0.1; its /stall sends one byte,
 * then stalls for three seconds, and its /late answers one byte a second late.
 */
public final class LocalServer {
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stall", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write('a');
            out.flush();
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            exchange.close();
        });
        server.createContext("/late", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('a');
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
