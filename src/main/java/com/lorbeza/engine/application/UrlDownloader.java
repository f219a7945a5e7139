package com.lorbeza.engine.application;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class UrlDownloader
{
    /**
     * Upper bound on each wait slice in callWithAbortCheck, so an abort is noticed within about 50
     * ms even when no timeout is set.
     */
    private static final long ABORT_CHECK_DELAY = 50L * 1000L * 1000L;  // As nanoseconds.

    // Download status codes (as returned by getState()).
    public static final int STATE_RUNNING     = 0;
    public static final int STATE_DONE        = 1;  // Download successful.
    public static final int STATE_CANCELLED   = 2;
    public static final int STATE_TIMEDOUT    = 3;
    public static final int STATE_SOCKETERROR = 4;
    public static final int STATE_IOERROR     = 5;  // Handling of received data failed.

    private String m_url;
    private int m_timeout;
    private String m_httpMethod;
    private String[] m_httpHeaders;
    private byte[] m_httpPostData;
    private Thread m_thread;
    private volatile boolean m_abort;
    private volatile int m_state;
    private volatile int m_responseCode;
    private volatile String m_responseCookie;


    /**
     * Creates downloader instance. Call startThread() to continue.
     *
     * @param url Target URL.
     * @param timeout Download timeout in milliseconds (0 = no timeout). Also used as thread
     *                join timeout.
     * @param httpMethod HTTP method (GET, POST, etc). Defaults to GET. Ignored for other protocols.
     * @param httpHeaders Array of request headers in key, value pairs. The same keys as the
     *                    getHeaderField() and getRequestProperty() APIs can be used.
     * @param httpPostData Raw HTTP post data (set httpMethod to POST in this case).
     * @throws Exception
     */
    public UrlDownloader(String url, int timeout,
                            String httpMethod, String[] httpHeaders,
                            byte[] httpPostData) throws Exception
    {
        m_url = url;
        m_timeout = timeout;
        m_httpMethod = httpMethod;
        m_httpHeaders = httpHeaders;
        m_httpPostData = httpPostData;
    }


    /**
     * Starts the download thread. Always call this method from the derived classes constructor.
     */
    protected final void startThread()
    {
        // getState() and cancel() dereference m_thread, so they must not be called before this
        // method has run.
        m_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                threadProc();
            }
        });
        m_thread.setName(String.format("Url Download Thread: %s", m_url));
        m_thread.start();
    }


    /**
     * Cancels the download. Blocks until aborted or timed out (or thread died, when this method
     * is called from another thread).
     *
     * @param timeout Give up waiting after this many milliseconds (0 = use timeout value as
     *                provided via the constructor).
     * @throws Exception
     */
    public final void cancel(int timeout) throws Exception
    {
        // m_abort is set only once; a second cancel() returns at once without waiting for the
        // thread.
        if (m_abort) {
            return;
        }
        m_abort = true;

        // A timeout of 0 or less falls back to the constructor timeout; if that is 0 too, join()
        // waits without limit.
        if (timeout <= 0) {
            timeout = m_timeout;
        }

        // Wait for thread to terminate.
        if (timeout > 0) {
            long started = System.currentTimeMillis();
            m_thread.join(timeout);
            // After join() returns, the thread is rechecked until the full timeout has passed;
            // only if it is still alive then is it interrupted.
            do {
                if (!m_thread.isAlive()) {
                    return;
                }
            } while ((System.currentTimeMillis() - started) <= timeout);
            m_thread.interrupt();
        }
        else {
            m_thread.join();
        }
    }


    /**
     * Retrieves last state after download completion.
     *
     * @return UrlDownloader.STATE_DONE, etc.
     */
    public final int getState()
    {
        // While the thread runs, m_state may already hold the assumed failure value, so RUNNING is
        // reported instead.
        return (m_thread.isAlive() ? STATE_RUNNING : m_state);
    }


    /**
     * Retrieve server response code. Only valid when HTTP protocol was used.
     *
     * @return HTTP response code.
     */
    public final int getResponseCode()
    {
        return m_responseCode;
    }


    /**
     * Retrieve server response cookie. Only valid when HTTP protocol was used.
     *
     * @return HTTP response cookie.
     */
    public final String getResponseCookie()
    {
        return m_responseCookie;
    }


    public abstract byte[] getData();
    public abstract int getDataSize();
    /**
     * Called when a chunk of download data is received.
     *
     * @param data Read buffer.
     * @param count Number of valid bytes in data.
     */
    protected abstract void onDataReceived(byte[] data, int count) throws Exception;
    protected abstract void onCompletion() throws Exception;


    /**
     * Thread procedure that does all the work.
     */
    protected final void threadProc()
    {
        InputStream stream = null;
        URLConnection connection = null;
        ExecutorService executor = null;
        boolean ioError = false, socketError = false;

        try {
            // -1 marks that no HTTP response code was received.
            m_responseCode = -1;
            // Any exception before a state is set explicitly leaves the download reported as a
            // socket error.
            m_state = STATE_SOCKETERROR;  // Assume failure by default.

            URL url = new URL(m_url);
            connection = url.openConnection();
            connection.setConnectTimeout(m_timeout);
            connection.setReadTimeout(m_timeout);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);

            if (connection instanceof HttpURLConnection) {
                HttpURLConnection urlcon = (HttpURLConnection)connection;
                if (m_httpMethod != null) {
                    urlcon.setRequestMethod(m_httpMethod);
                }
                if (m_httpHeaders != null) {
                    // The header array must hold key/value pairs, so its length must be even.
                    for (int i = 0; i < m_httpHeaders.length; i += 2) {
                        urlcon.setRequestProperty(m_httpHeaders[i], m_httpHeaders[i + 1]);
                    }
                }
                // Output must be enabled before the connection is made.
                if (m_httpPostData != null) {
                    urlcon.setDoOutput(true);
                }
            }

            // Connect, open and every read run on this one thread, so calls never overlap and a
            // cancelled call delays the ones queued after it.
            executor = Executors.newSingleThreadExecutor();

            try {
                // Call connect() with abort checks.
                ConnectCb con = new ConnectCb(connection);
                try {
                    callWithAbortCheckOnSocket(executor, con);
                }
                catch (TimeoutException e) {
                    m_state = STATE_TIMEDOUT;
                    return;
                }
                catch (InterruptedException e) {
                    m_state = STATE_CANCELLED;
                    return;
                }

                // The body is only buffered here; opening the stream sends the request and reads
                // the reply.
                if (m_httpPostData != null && connection instanceof HttpURLConnection) {
                    OutputStream out = connection.getOutputStream();
                    out.write(m_httpPostData);
                    out.flush();
                    out.close();
                }

                // Open the input stream with abort checks.
                OpenStreamCb oss = new OpenStreamCb(connection);
                try {
                    stream = callWithAbortCheckOnSocket(executor, oss);
                }
                catch (TimeoutException e) {
                    m_state = STATE_TIMEDOUT;
                    return;
                }
                catch (InterruptedException e) {
                    m_state = STATE_CANCELLED;
                    return;
                }
            }
            catch (Exception e) {
                socketError = true;
                return;
            }

            if (connection instanceof HttpURLConnection) {
                HttpURLConnection urlcon = (HttpURLConnection)connection;
                // The reply is already read, so these calls do not block.
                m_responseCode = urlcon.getResponseCode();
                List<String> cookies = urlcon.getHeaderFields().get("Set-Cookie");
                // Only the first Set-Cookie value is kept; with no such header the cookie becomes
                // an empty string, not null.
                m_responseCookie = (cookies != null ? cookies.get(0) : "");
            }

            // Enter read()-loop.
            ReadCb read = new ReadCb(stream);
            // The abort flag is checked before every read, so cancel() stops the loop between
            // chunks as well as during a blocked read.
            for (;;) {
                if (m_abort) {
                    m_state = STATE_CANCELLED;
                    break;
                }

                int count;
                try {
                    count = callWithAbortCheckOnSocket(executor, read);
                }
                catch (TimeoutException e) {
                    m_state = STATE_TIMEDOUT;
                    break;
                }
                catch (InterruptedException e) {
                    m_state = STATE_CANCELLED;
                    break;
                }

                // -1 is end of stream, the only path that yields STATE_DONE.
                if (count == -1) {
                    m_state = STATE_DONE;
                    break;
                }
                try {
                    // read.buffer is reused by the next read, so onDataReceived must copy any
                    // bytes it keeps.
                    onDataReceived(read.buffer, count);
                }
                catch (Exception e) {
                    ioError = true;
                    return;
                }
            }
        }
        catch (Exception ex) {
            socketError = true;
        }
        finally {
            // An ioError from onDataReceived takes precedence over socketError; otherwise the
            // state set inside the loop is kept.
            m_state = (ioError ? STATE_IOERROR : (socketError ? STATE_SOCKETERROR : m_state));

            try {
                // onCompletion runs once per download, after the final state is stored and
                // whatever the outcome; its exceptions are dropped.
                onCompletion();
            }
            catch (Exception ex) {
            }

            // Clean up directly on success, otherwise on a separate executor thread.
            CleanupCb cleanup = new CleanupCb(connection, stream, executor);
            if (m_state == STATE_DONE) {
                cleanup.run();
            }
            else {
                // executor is still null when the failure came before it was created, so a new one
                // is made just for the cleanup.
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                    cleanup.setExecutor(executor);
                }
                // Running cleanup on the executor keeps close() and disconnect() off this thread;
                // it queues behind any call still running there and then shuts that executor down.
                executor.execute(cleanup);
            }
        }
    }


    /**
     * Calls callable instance with abort check and timeout support.
     *
     * @param executor Executor instance.
     * @param callable Callable instance.
     * @return Callable result.
     * @throws TimeoutException
     * @throws InterruptedException
     * @throws ExecutionException
     */
    private final <T> T callWithAbortCheck(ExecutorService executor, Callable<T> callable) throws TimeoutException, InterruptedException, ExecutionException
    {
        boolean hasTimeout = (m_timeout != 0);
        // Multiplying by a long keeps the product from overflowing int; for example a 3000 ms
        // timeout becomes 3,000,000,000 ns.
        long timeoutTotal = m_timeout * (1000L * 1000L);
        long timeoutBase = (hasTimeout ? System.nanoTime() : 0);

        Future<T> future = executor.submit(callable);
        T result = null;
        for (;;) {
            // Each pass waits for the shorter of 50 ms and the remaining time, so with a 3000 ms
            // timeout the future is polled at most about 60 times before TimeoutException.
            long timeLeft = ABORT_CHECK_DELAY;
            if (hasTimeout) {
                long timeoutRemaining = timeoutTotal - (System.nanoTime() - timeoutBase);
                if (timeoutRemaining <= 0) {
                    // cancel(true) interrupts the worker, but the blocking call may keep running;
                    // the single executor thread stays busy until it returns.
                    future.cancel(true);
                    throw new TimeoutException();
                }
                timeLeft = Math.min(timeoutRemaining, timeLeft);
            }
            boolean completed = false;
            try {
                result = future.get(timeLeft, TimeUnit.NANOSECONDS);
                completed = true;
            }
            catch (TimeoutException e) {
            }
            if (completed) {
                break;
            }
            // Abort is checked only after a slice expires without a result, so a result that is
            // ready always wins over a pending abort.
            if (m_abort) {
                future.cancel(true);
                throw new InterruptedException();
            }
        }

        return result;
    }


    /**
     * Calls callable instance that touches the socket. A SocketTimeoutException raised by the
     * call is reported as a TimeoutException.
     *
     * @param executor Executor instance.
     * @param callable Callable instance.
     * @return Callable result.
     * @throws TimeoutException
     * @throws InterruptedException
     * @throws ExecutionException
     */
    private final <T> T callWithAbortCheckOnSocket(ExecutorService executor, Callable<T> callable) throws TimeoutException, InterruptedException, ExecutionException
    {
        try {
            return callWithAbortCheck(executor, callable);
        }
        catch (ExecutionException e) {
            // A connect or read timeout set on the connection surfaces as SocketTimeoutException;
            // mapping it here makes it end as STATE_TIMEDOUT rather than STATE_SOCKETERROR.
            Throwable t = e.getCause();
            if (t instanceof SocketTimeoutException) {
                TimeoutException te = new TimeoutException();
                te.initCause(t);
                throw te;
            }
            throw e;
        }
    }


    private static class ConnectCb implements Callable<Object>
    {
        private final URLConnection m_connection;

        public ConnectCb(URLConnection connection)
        {
            m_connection = connection;
        }

        @Override
        public Object call() throws Exception
        {
            m_connection.connect();
            return (null);
        }
    }


    private static class OpenStreamCb implements Callable<InputStream>
    {
        private final URLConnection m_connection;

        public OpenStreamCb(URLConnection connection)
        {
            m_connection = connection;
        }

        @Override
        public InputStream call() throws Exception
        {
            if (m_connection instanceof HttpURLConnection) {
                HttpURLConnection urlcon = (HttpURLConnection)m_connection;
                // With status 400 or above the error stream is read instead, so the error body
                // still reaches onDataReceived and can end as STATE_DONE.
                if (urlcon.getResponseCode() >= 400) {
                    return (urlcon.getErrorStream());
                }
            }
            return (m_connection.getInputStream());
        }
    }


    private static class ReadCb implements Callable<Integer>
    {
        /**
         * One 64 KiB buffer per download, overwritten by each read.
         */
        public final byte[] buffer = new byte[64 * 1024];
        private final InputStream stream;

        public ReadCb(InputStream stream)
        {
            this.stream = stream;
        }

        @Override
        public Integer call() throws Exception
        {
            return (stream.read(buffer));
        }
    }


    private static class CleanupCb implements Runnable
    {
        private final URLConnection m_cleanupConnection;
        private final InputStream m_cleanupStream;
        private ExecutorService m_cleanupExecutor;

        public CleanupCb(URLConnection connection, InputStream stream, ExecutorService executor)
        {
            m_cleanupConnection = connection;
            m_cleanupStream = stream;
            m_cleanupExecutor = executor;
        }

        public void setExecutor(ExecutorService executor)
        {
            m_cleanupExecutor = executor;
        }

        @Override
        public void run()
        {
            if (m_cleanupStream != null) {
                try {
                    m_cleanupStream.close();
                }
                catch (IOException e) {
                }
            }
            if (m_cleanupConnection != null && (m_cleanupConnection instanceof HttpURLConnection)) {
                ((HttpURLConnection)m_cleanupConnection).disconnect();
            }
            if (m_cleanupExecutor != null) {
                m_cleanupExecutor.shutdown();
            }
        }
    }
}
