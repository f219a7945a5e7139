/*
 * Each httpGet starts a new thread that runs one blocking GET and posts its RestResult to the UI
 * thread; get turns IO failures into status 0 with empty content, so the callback still runs when
 * no answer came.
 */
package com.lorbeza.framework.network;

import com.lorbeza.engine.application.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * REST requests run on a thread of their own; their result reaches the callback on the UI thread.
 */
public class RestRequest {
    /**
     * In milliseconds and used for both the connect and the read timeout, so a silent server can
     * hold the thread for up to about 30 seconds at each stage.
     */
    private static final int TIMEOUT = 30000;

    public static void httpGet(final String url, final RestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final RestResult result = get(url);
                Application.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished(result);
                    }
                });
            }
        }, "RestRequest").start();
    }

    private static RestResult get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int status = connection.getResponseCode();
            // Codes of 400 and above take the error stream, which may be null; then the content
            // stays empty.
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            if (body != null) {
                byte[] buffer = new byte[4096];
                // Reads until read reports the end of the stream.
                for (int n; (n = body.read(buffer)) > 0; )
                    content.write(buffer, 0, n);
                body.close();
            }
            // The body is decoded as UTF-8 whatever charset the response names.
            return new RestResult(status, content.toString("UTF-8"));
        } catch (IOException e) {
            Application.trace("RestRequest GET failed: %s", e.toString());
            return new RestResult(0, "");
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
