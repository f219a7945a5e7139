/*
 * Each send gets a new handle, starts a Call on the cached pool and keeps it in m_calls until
 * finish runs; cancel and wait find the Call by handle, so both do nothing once the request has
 * finished. Call.run builds and drives the connection in transfer, maps thrown exceptions to a
 * status, releases the connection and the request body, then reports. A cancel may report first,
 * and the compare-and-set in finish lets only the first report through.
 */
package com.lorbeza.engine.network;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The HTTP protocol over HttpURLConnection: each request runs on a pool thread and ends with one
 * call of Parameters.onComplete. Failures of the local body streams are reported as IO read
 * (request body) or IO write (response body) errors, failures of the connection as connect or
 * socket errors.
 */
public class HttpUrlConnectionProtocol implements IHttpProtocol {
    private final AtomicInteger m_nextHandle = new AtomicInteger();
    private final Map<Integer, Call> m_calls = new ConcurrentHashMap<>();
    private final ExecutorService m_executor = Executors.newCachedThreadPool();

    @Override
    public int send(Request request, Parameters parameters) {
        // Handles start at 1 and rise by one per send.
        int handle = m_nextHandle.incrementAndGet();
        // With no parameters given, a default Parameters object supplies the timeouts, chunk sizes
        // and callbacks.
        Call call = new Call(handle, request, parameters != null ? parameters : new Parameters());
        // Stored before execute, so a cancel or wait right after send finds the call.
        m_calls.put(handle, call);
        m_executor.execute(call);
        return handle;
    }

    @Override
    public void cancel(int request) {
        Call call = m_calls.get(request);
        if (call != null)
            call.cancel();
    }

    @Override
    public void wait(int request) throws InterruptedException {
        // An unknown or already finished handle returns at once, since finish removes the call
        // from the map.
        Call call = m_calls.get(request);
        if (call != null)
            call.m_done.await();
    }

    private final class Call implements Runnable {
        private final int m_handle;
        private final Request m_request;
        private final Parameters m_parameters;
        private final CountDownLatch m_done = new CountDownLatch(1);
        private final AtomicBoolean m_finished = new AtomicBoolean();
        private volatile boolean m_cancelled;
        private HttpURLConnection m_connection;
        /**
         * True until connect() returns, so an exception before that point is reported as a connect
         * failure and one after it as a socket failure; only the run thread reads and writes it.
         */
        private boolean m_connecting = true;

        Call(int handle, Request request, Parameters parameters) {
            m_handle = handle;
            m_request = request;
            m_parameters = parameters;
        }

        /**
         * Reports the cancel at once, from a pool thread: a read blocked on the socket ends only
         * when the server answers or the read times out, and the request then stops and is
         * cleaned up without a second report.
         */
        void cancel() {
            m_cancelled = true;
            Response response = new Response();
            response.status = RESPONSE_STATUS_CANCELLED;
            m_executor.execute(() -> finish(response));
        }

        private void finish(Response response) {
            // The first of the cancel report and the run's own report wins; the other returns here
            // without calling onComplete again.
            if (!m_finished.compareAndSet(false, true))
                return;
            try {
                if (m_parameters.onComplete != null)
                    m_parameters.onComplete.accept(response);
            } finally {
                // In finally, so the call is removed and waiters are released even when onComplete
                // throws.
                m_calls.remove(m_handle);
                m_done.countDown();
            }
        }

        @Override
        public void run() {
            Response response = new Response();
            try {
                response.status = transfer(response);
            } catch (SocketTimeoutException e) {
                // For example, a server that never accepts gives CONNECT_TIMEOUT, and one that
                // accepts but stops sending the body gives SOCKET_TIMEOUT.
                response.status = m_connecting ? RESPONSE_STATUS_CONNECT_TIMEOUT : RESPONSE_STATUS_SOCKET_TIMEOUT;
            } catch (IOException e) {
                response.status = m_connecting ? RESPONSE_STATUS_CONNECT_ERROR : RESPONSE_STATUS_SOCKET_ERROR;
            } catch (OutOfMemoryError e) {
                // Out of memory while growing a buffer or the in-memory response body ends as a
                // memory error, not as a crash of the pool thread.
                response.status = RESPONSE_STATUS_MEMORY_ERROR;
            } catch (RuntimeException e) {
                // A callback (or the headers list) failed after the request went out.
                response.status = RESPONSE_STATUS_PARTIAL;
                response.error = e;
            } finally {
                // Released before this run reports, so the run's own onComplete follows the
                // cleanup.
                if (m_connection != null)
                    m_connection.disconnect();
                closeBody();
            }
            finish(response);
        }

        private void closeBody() {
            try {
                if (m_request.body != null)
                    m_request.body.close();
            } catch (IOException e) {
                // Nothing is left to report it to.
            }
        }

        private int transfer(Response response) throws IOException {
            String method = m_request.method;
            boolean hasBody = METHOD_POST.equals(method) || METHOD_PUT.equals(method) || METHOD_PATCH.equals(method);
            // A POST, PUT or PATCH must come with a body and any other method must not; a GET with
            // a body or a POST without one fails here, before any connection is made.
            if (m_request.url == null || hasBody != (m_request.body != null))
                return RESPONSE_STATUS_PARAMETER_ERROR;
            HttpURLConnection connection;
            try {
                connection = (HttpURLConnection) new URL(m_request.url).openConnection();
                connection.setRequestMethod(method);
                for (Pair<String, String> header : m_request.headers)
                    connection.addRequestProperty(header.first, header.second);
            } catch (IOException | RuntimeException e) {
                // A malformed URL, a method HttpURLConnection rejects or a bad header entry all
                // end as a parameter error, since nothing has gone on the wire yet.
                return RESPONSE_STATUS_PARAMETER_ERROR;
            }
            // Kept on the call so that run's finally disconnects it whichever path transfer leaves
            // by.
            m_connection = connection;
            if (m_cancelled)
                return RESPONSE_STATUS_CANCELLED;
            connection.setConnectTimeout(m_parameters.connectTimeout);
            connection.setReadTimeout(m_parameters.readTimeout);
            connection.setInstanceFollowRedirects(m_parameters.autoRedirect);
            connection.setUseCaches(false);
            if (hasBody) {
                connection.setDoOutput(true);
                // A known size is streamed with a fixed Content-Length; a size of -1 is streamed
                // in chunks of writeChunkSize instead.
                if (m_request.size >= 0)
                    connection.setFixedLengthStreamingMode(m_request.size);
                else
                    connection.setChunkedStreamingMode(m_parameters.writeChunkSize);
            }
            connection.connect();
            m_connecting = false;

            if (hasBody) {
                byte[] buffer = new byte[m_parameters.writeChunkSize];
                // An unknown size reads until the body stream ends. With size 10000 and chunk
                // 4096, the reads ask for 4096, 4096 and then 1808 bytes, and the loop stops at
                // left 0.
                long left = m_request.size >= 0 ? m_request.size : Long.MAX_VALUE;
                try (OutputStream out = connection.getOutputStream()) {
                    while (left > 0) {
                        if (m_cancelled)
                            return RESPONSE_STATUS_CANCELLED;
                        int count;
                        try {
                            // The cast cannot overflow because the minimum never exceeds
                            // buffer.length.
                            count = m_request.body.read(buffer, 0, (int) Math.min(buffer.length, left));
                        } catch (IOException e) {
                            // Only a failure of the local body read is an IO read error; a failure
                            // writing to the connection escapes and is reported as a socket error.
                            return RESPONSE_STATUS_IO_READ_ERROR;
                        }
                        if (count == -1)
                            break;
                        out.write(buffer, 0, count);
                        left -= count;
                    }
                }
            }

            // Blocks until the status line arrives; a cancel made during that wait is only noticed
            // after it.
            response.code = connection.getResponseCode();
            if (m_cancelled)
                return RESPONSE_STATUS_CANCELLED;
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                // The status line has no name.
                if (field.getKey() != null)
                    for (String value : field.getValue())
                        response.headers.add(new Pair<>(field.getKey(), value));
            }
            // onReceiveStart receives the Content-Length, or -1 when the server gives none, and
            // returns the stream to write to; without it the body is collected in memory in
            // response.body.
            OutputStream out = m_parameters.onReceiveStart != null
                    ? m_parameters.onReceiveStart.apply(connection.getContentLengthLong())
                    : (response.body = new ByteArrayOutputStream());
            // For codes of 400 and above the body is the error stream, which may be null; then
            // nothing is read and the status still ends as COMPLETE.
            InputStream in = response.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[m_parameters.readChunkSize];
                    long received = 0;
                    for (int count; (count = stream.read(buffer)) != -1; ) {
                        // Checked after each read, so a cancel stops the transfer at the next
                        // chunk boundary.
                        if (m_cancelled)
                            return RESPONSE_STATUS_CANCELLED;
                        try {
                            out.write(buffer, 0, count);
                        } catch (IOException e) {
                            return RESPONSE_STATUS_IO_WRITE_ERROR;
                        }
                        received += count;
                        // The progress callback gets the running total, for example 4096 and then
                        // 8192, not the size of each chunk.
                        if (m_parameters.onReceiveProgress != null)
                            m_parameters.onReceiveProgress.accept(received);
                    }
                }
            }
            try {
                // Flushed even when nothing was read, so a caller's stream has its data pushed out
                // before COMPLETE is returned.
                out.flush();
            } catch (IOException e) {
                return RESPONSE_STATUS_IO_WRITE_ERROR;
            }
            return RESPONSE_STATUS_COMPLETE;
        }
    }
}
