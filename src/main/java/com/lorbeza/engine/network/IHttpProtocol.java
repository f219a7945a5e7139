package com.lorbeza.engine.network;

import android.util.Pair;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.LongConsumer;
import java.util.function.LongFunction;

/**
 * Interface for HTTP protocol. It allows performing HTTP requests asynchronously via {@link #send}.
 * Implement this interface in order to choose the underlying HTTP engine.
 */
public interface IHttpProtocol {

    /** Default chunk size (in bytes). */
    int DEFAULT_CHUNK_SIZE = 65536;

    /** Flag for unknown content size. */
    long UNKNOWN_BODY_SIZE = -1;

    /** HTTP method. */
    String METHOD_GET = "GET";
    /** HTTP method. */
    String METHOD_POST = "POST";
    /** HTTP method. */
    String METHOD_PUT = "PUT";
    /** HTTP method. */
    String METHOD_HEAD = "HEAD";
    /** HTTP method. */
    String METHOD_DELETE = "DELETE";
    /** HTTP method. */
    String METHOD_PATCH = "PATCH";

    /** Response status: Request completed successfully. */
    int RESPONSE_STATUS_COMPLETE = 0;
    /** Response status: Request partially completed. In this case {@link Response#error} contains an exception. */
    int RESPONSE_STATUS_PARTIAL = 1;
    /** Response status: Request was cancelled (see {@link #cancel}). */
    int RESPONSE_STATUS_CANCELLED = 2;
    /** Response status: Some request parameters were incorrect. */
    int RESPONSE_STATUS_PARAMETER_ERROR = 3;
    /** Response status: Connection to the server failed with timeout. */
    int RESPONSE_STATUS_CONNECT_TIMEOUT = 4;
    /** Response status: Connection to the server failed. */
    int RESPONSE_STATUS_CONNECT_ERROR = 5;
    /** Response status: The server doesn't accept data. */
    int RESPONSE_STATUS_SOCKET_TIMEOUT = 6;
    /** Response status: Failed to send or recieve data. */
    int RESPONSE_STATUS_SOCKET_ERROR = 7;
    /** Response status: Failed to recieve data. */
    int RESPONSE_STATUS_IO_READ_ERROR = 8;
    /** Response status: Failed to send data. */
    int RESPONSE_STATUS_IO_WRITE_ERROR = 9;
    /** Response status: Failed to allocate memory. */
    int RESPONSE_STATUS_MEMORY_ERROR = 10;
    /** Response status: Unknown error. */
    int RESPONSE_STATUS_UNKNOWN_ERROR = 11;

    /**
     * HTTP request.
     */
    final class Request {
        /** Http request method. */
        public String method = METHOD_GET;

        /**
         * The request URL.
         *
         *  <p>It MUST be in proper form (e.g. "http://abc.test/path1/page.html?name=val&amp;id=0"), not URI, because the engine may not
         *  conform to RFC 3986.
         */
        public String url;

        /** Http request headers */
        public List<Pair<String, String>> headers = new ArrayList<>();

        /**
         * Body of the request.
         *
         * <p>The body must not be {@code null} if the request methods is {@code "POST"}, {@code "PUT"} or
         * {@code "PATCH"}, otherwise it must be {@code null}. The body stream must be closed any time.
         *
         * @see #size
         */
        public InputStream body;

        /**
         * The body size in bytes.
         *
         * <p>If {@link #body} is not {@code null}, one of the two states must be set:
         * <ol>
         * <li>There is a concrete body size in bytes ({@code size >= 0}).</li>
         * <li>The request will be sent with 'chunked' transfer mode ({@code size == UNKNOWN_BODY_SIZE})</li>
         * </ol>
         *
         * @see #UNKNOWN_BODY_SIZE
         */
        public long size = UNKNOWN_BODY_SIZE;

        /**
         * Each new request starts as a GET with no URL, no body and a size of UNKNOWN_BODY_SIZE.
         * It may also carry a User-Agent header. Because headers is a plain list, a caller who
         * adds its own User-Agent ends up with two entries.
         */
        public Request() {
            String userAgent = null;
            try {
                // get() is declared to throw InterruptedException, so it may block. Any other
                // failure is swallowed, so building a Request never fails because of the
                // User-Agent lookup.
                userAgent = HttpUserAgent.get();
            } catch (InterruptedException e) {
                // The interruption is swallowed here, so the flag is set again to let code further
                // up the calling thread still see it.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                // The request is sent without a User-Agent header.
            }
            // A null agent, whether returned or left by a caught exception, means the headers list
            // stays empty.
            if (userAgent != null) {
                headers.add(new Pair<>("User-Agent", userAgent));
            }
        }

        @Override
        public String toString() {
            // The body is printed through the stream's own toString, not its content, so logging a
            // request never reads or consumes the body.
            return String.format("%s[method=%s, url=%s, headers=%s, body=%s, size=%d]", super.toString(),
                    method, url, headers, body, size);
        }
    }

    /**
     * HTTP response. It is filled partially from HTTP protocol and partially according to given
     * {@link Parameters}.
     */
    final class Response {
        /** Response status. */
        public int status = RESPONSE_STATUS_UNKNOWN_ERROR;

        /** {@code Throwable} in case of partial completion. */
        public Throwable error;

        /** HTTP result status code. */
        public int code;

        /** HTTP response headers. */
        public List<Pair<String, String>> headers = new ArrayList<>();

        /**
         * Body of the response. It is filled if the receive callback was not set. If
         * {@code body != null}, {@link OutputStream#flush} is called.
         *
         * @see Parameters
         */
        public OutputStream body;

        @Override
        public String toString() {
            // The error and the body stream are printed through their own toString. The response
            // bytes are never read here, so logging leaves the stream position as it was.
            return String.format("%s[status=%d, error=%s, code=%d, headers=%s, body=%s]",
                    super.toString(), status, error, code, headers, body);
        }
    }

    /** HTTP request parameters. */
    final class Parameters {
        /**
         * The connection timeout in milliseconds. Use {@code 0} for infinite value (default).
         */
        public int connectTimeout;

        /**
         * The read timeout in milliseconds. Use {@code 0} for infinite value (default).
         */
        public int readTimeout;

        /**
         * The flag to answer all the redirection requests itself. HTTP protocol object will follow
         * the redirections and make additional requests if {@code true} (default).
         */
        public boolean autoRedirect = true;

        /**
         * The flag specifying that POST requests will be completely readed. The request body may be
         * readed partially otherwise.
         */
        public boolean postComplete = true;

        /**
         * The chunk size for reading from socket. Positive value is expected. Default value is
         * {@link #DEFAULT_CHUNK_SIZE}.
         */
        public int readChunkSize = DEFAULT_CHUNK_SIZE;

        /**
         * The chunk size for writing to socket. Positive value is expected. Default value is
         * {@link #DEFAULT_CHUNK_SIZE}.
         */
        public int writeChunkSize = DEFAULT_CHUNK_SIZE;

        /**
         * This callback is invoked on response. The argument is the response size in bytes
         * or {@link IHttpProtocol#UNKNOWN_BODY_SIZE} if the size cannot be determined. If the
         * callback is {@code null}, the response will be put in {@link Response#body}. By default,
         * the callback is {@code null}.
         */
        public LongFunction<OutputStream> onReceiveStart;

        /**
         * This callback is invoked when readed some data from the server. The argument is the
         * number of bytes readed so far.
         */
        public LongConsumer onReceiveProgress;

        /**
         * This callback is invoked on completion. The request's processing can be partially
         * completed if other callbacks or {@link Response#headers} throws an exception. In this
         * case {@link Response#status} becomes {@link #RESPONSE_STATUS_PARTIAL}.
         */
        public Consumer<Response> onComplete;

        @Override
        public String toString() {
            // Callbacks are usually lambdas, so they print as object identities rather than their
            // behaviour. Null callbacks print as "null".
            return String.format("%s[connectTimeout=%d, readTimeout=%d, autoRedirect=%b, " +
                    "postComplete=%b, readChunkSize=%d, writeChunkSize=%d, onReceiveStart=%s, " +
                    "onReceiveProgress=%s, onComplete=%s]", super.toString(), connectTimeout,
                    readTimeout, autoRedirect, postComplete, readChunkSize, writeChunkSize,
                    onReceiveStart, onReceiveProgress, onComplete);
        }
    }

    /**
     * Send a request to the server asynchronously.
     * @param request HTTP request.
     * @param parameters {@link Parameters} Request parameters. If this argument is {@code null}
     *                                     then default parameters are used.
     * @return Request handle.
     */
    int send(Request request, Parameters parameters);

    /**
     * Cancel the request.
     * @param request Request handle.
     */
    void cancel(int request);

    /**
     * Wait for the request to complete.
     * @param request Request handle.
     * @throws InterruptedException The calling thread was inturrupted.
     */
    void wait(int request) throws InterruptedException;
}
