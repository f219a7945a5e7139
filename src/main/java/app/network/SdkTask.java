/*
 * Runs one of three jobs on a background thread, chosen by the kind fixed in its constructor. Kind
 * 0 applies an install configuration: it splits the domain into domain and host, stores
 * credentials, optionally sets up debug logging, copies notification settings, fills two
 * device-info maps, saves preferences and prunes an on-disk cache before running the install hook.
 * Kinds 1 and 2 each send an HTTP request with an optional gzip-compressed body, read the whole
 * response and post status, body, headers or error to the app scheduler's queue. The seven fields
 * mean different things for each kind, so each branch casts them to the types its constructor
 * stored.
 */
package app.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.notification.SupportNotifier;

import com.google.android.gms.common.internal.e0_2;
import com.google.firebase.messaging.t_2;
import com.moloco.sdk.internal.publisher.o0_2;
import com.moloco.sdk.internal.services.bidtoken.f_2;

import app.cache.HelpCenterCache;
import app.crash.CrashHandler;
import app.credentials.TokenHolder;
import app.debug.DebugConfig;
import app.filelog.DebugLogWriter;
import app.log.SdkLog;
import app.sdk.SdkComponents;
import app.tasks.RegisterTask;
import app.support.MethodKind;
import app.support2.PersistentBundleHelper;

import app.core.AppContext;
import app.core.AnalyticsCore;
import app.core.DiagnosticsLogger;
import app.core.EventHelper;
import app.core.NotifyResultTask;
import app.core.ResponseListener;
import app.core.ResultCallback;
import app.core.ResultEvent;
import app.core.ServiceHolder;
import app.core.LogParam;
import app.core.TaskQueue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

public final class SdkTask implements Runnable {
    /**
     * Selects the branch in run: 0 for install, 1 for the upload that reports through a
     * ResponseListener, and any other value (2 from the third constructor) for the upload that
     * reports through notifyResult.
     */
    public final int kind;
    /**
     * Holds the SdkComponents for kind 0 and the request URL for kinds 1 and 2.
     */
    public final Object target;
    /**
     * Holds the install option map for kind 0, the EventHelper for kind 1 and the request headers
     * for kind 2.
     */
    public final Object config;
    /**
     * Holds the Application for kind 0 and the result receiver for kinds 1 and 2, either a
     * ResponseListener or a ResultCallback.
     */
    public final Object context;
    /**
     * Platform id stored with the credentials for kind 0; for uploads it is attached to the result
     * and to the log entry written when the request stream fails to close.
     */
    public final String appId;
    /**
     * Domain string for kind 0; for uploads, the uncompressed request body, which may be null to
     * send no body.
     */
    public final Serializable payload;
    /**
     * Header map that kind 0 only logs, the request headers for kind 1, and the ServiceHolder
     * whose scheduler receives results for kind 2.
     */
    public final Object holder;

    /**
     * Install task; nothing is checked here, so a domain without a dot fails only when run splits
     * it.
     */
    public SdkTask(SdkComponents components, String platformId, String domain, Application app, HashMap<String, Object> config, Map<String, String> headers) {
        kind = 0;
        this.target = components;
        this.appId = platformId;
        this.payload = domain;
        this.context = app;
        this.config = config;
        this.holder = headers;
    }

    /**
     * Upload task that reports through the EventHelper's scheduler; a null eventHelper throws
     * NullPointerException at construction.
     */
    public SdkTask(EventHelper eventHelper, String appId, URL url, byte[] data, Map<String, String> headers, ResponseListener listener) {
        kind = 1;
        Objects.requireNonNull(eventHelper);
        this.config = eventHelper;
        e0_2.e(appId);
        e0_2.h(url);
        this.target = url;
        this.payload = data;
        this.context = listener;
        this.appId = appId;
        this.holder = headers;
    }

    /**
     * Upload task that reports through notifyResult; a null holder throws NullPointerException at
     * construction.
     */
    public SdkTask(ServiceHolder holder, String appId, URL url, byte[] data, HashMap<String, String> headers, ResultCallback callback) {
        kind = 2;
        Objects.requireNonNull(holder);
        this.holder = holder;
        e0_2.e(appId);
        this.target = url;
        this.payload = data;
        this.context = callback;
        this.appId = appId;
        this.config = headers;
    }

    /**
     * Wraps the outcome in a NotifyResultTask and posts it to the scheduler of the ServiceHolder's
     * AppContext instead of calling the callback inline, so the callback runs from that queue and
     * not from the network thread. Only the default branch of run calls this; it passes a null
     * error on success and a null body on failure.
     */
    public void notifyResult(int statusCode, IOException error, byte[] body, Map<String, List<String>> headers) {
        ServiceHolder serviceHolder = (ServiceHolder) holder;
        TaskQueue queue = ((AppContext) serviceHolder.a).scheduler;
        AppContext.ensureInitialized(queue);
        queue.post(new NotifyResultTask(this, statusCode, error, body, headers));
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SdkComponents components = (SdkComponents) target;
                TokenHolder credentials = components.credentials;
                credentials.getClass();
                String domainWithHost = (String) payload;
                // The domain must contain at least one dot. With limit 2 only the first dot
                // splits, so "acme.eu.example.com" gives domain "acme" and host "eu.example.com".
                // Without a dot, parts has one element and parts[1] throws.
                String[] parts = domainWithHost.split("\\.", 2);
                String domain = parts[0].trim();
                f_2 credentialStore = (f_2) credentials.store;
                credentialStore.I("domain", domain);
                credentialStore.I("host", parts[1].trim());
                credentialStore.I("platform_id", appId);
                Application app = (Application) context;
                // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, so this is true only for
                // debuggable builds.
                boolean debuggingEnabled = (app.getApplicationInfo().flags & 2) != 0;
                HashMap<String, Object> configMap = (HashMap) config;
                Object enableLogging = configMap.get("enableLogging");
                // Anything other than a Boolean true, including a missing key, leaves logging off.
                boolean isLoggingEnabled = (enableLogging instanceof Boolean) && ((Boolean) enableLogging).booleanValue();
                components.loggingEnabled = isLoggingEnabled;
                DebugConfig debugConfig = new DebugConfig(debuggingEnabled, isLoggingEnabled);
                
                // File logging, the crash handler and the debug notification need both a
                // debuggable build and enableLogging; either one alone only records its flag in
                // DebugConfig.
                if (debuggingEnabled && isLoggingEnabled) {
                    DateFormat dateFormat = DebugLogWriter.dateFormat;
                    String startTime = dateFormat.format(new Date(System.currentTimeMillis()));
                    long threadId = Looper.getMainLooper().getThread().getId();
                    debugConfig.logWriter = new DebugLogWriter(app, startTime, threadId);
                    Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();
                    // The current default handler is handed to CrashHandler before CrashHandler
                    // replaces it as the default.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(originalHandler));
                    SupportNotifier notifier = components.notifier;
                    notifier.getClass();
                    Log.d("notifMngr", "Posting debug notification");
                    RegisterTask task = new RegisterTask(notifier, 1);
                    ((PersistentBundleHelper) notifier.handler).postToHandler(task);
                }
                
                // Set before the install line below is logged, so that log call already uses the
                // new config.
                SdkLog.config = debugConfig;
                StringBuilder sb = MethodKind.builderOf("Install called: Domain : ", (String) payload, ", Config: ");
                sb.append((Map<String, String>) holder);
                sb.append(" SDK X Version: ");
                sb.append("10.3.0");
                String logString = sb.toString();
                components.logger.getClass();
                SdkLog.log("Helpshift", logString, null);
                
                SupportNotifier notifier = components.notifier;
                String packageName = app.getPackageName();
                // Each notification option is written only when present with a usable type; a
                // missing or differently typed value leaves the stored setting unchanged.
                Object channelIdObj = configMap.get("notificationChannelId");
                if (channelIdObj instanceof String) {
                    String channelId = (String) channelIdObj;
                    ((f_2) notifier.settings).I("notificationChannelId", channelId);
                }
                
                Object soundIdObj = configMap.get("notificationSoundId");
                if (soundIdObj instanceof Integer) {
                    int soundId = (Integer) soundIdObj;
                    ((f_2) notifier.settings).H(soundId, "notificationSoundId");
                } else if (soundIdObj instanceof String) {
                    String soundIdStr = (String) soundIdObj;
                    // Looks up a raw resource by name in the app's own package; getIdentifier
                    // returns 0 for an unknown name, and that 0 is stored.
                    int soundId = app.getResources().getIdentifier(soundIdStr, "raw", packageName);
                    ((f_2) notifier.settings).H(soundId, "notificationSoundId");
                }
                
                Object notificationIconObj = configMap.get("notificationIcon");
                if (notificationIconObj instanceof Integer) {
                    int iconId = (Integer) notificationIconObj;
                    ((f_2) notifier.settings).H(iconId, "notificationIcon");
                } else if (notificationIconObj instanceof String) {
                    String iconIdStr = (String) notificationIconObj;
                    // Icons are looked up as drawable resources, with the same result of 0 for an
                    // unknown name.
                    int iconId = app.getResources().getIdentifier(iconIdStr, "drawable", packageName);
                    ((f_2) notifier.settings).H(iconId, "notificationIcon");
                }
                
                Object notificationLargeIconObj = configMap.get("notificationLargeIcon");
                if (notificationLargeIconObj instanceof Integer) {
                    int largeIconId = (Integer) notificationLargeIconObj;
                    ((f_2) notifier.settings).H(largeIconId, "notificationLargeIcon");
                } else if (notificationLargeIconObj instanceof String) {
                    String largeIconIdStr = (String) notificationLargeIconObj;
                    int largeIconId = app.getResources().getIdentifier(largeIconIdStr, "drawable", packageName);
                    ((f_2) notifier.settings).H(largeIconId, "notificationLargeIcon");
                }
                
                // mapA gets version, model, app version, OS release and the s, pv and rv entries;
                // it is then copied into mapB, which also gets rs and cc, so at that point mapB
                // has every key of mapA.
                t_2 deviceInfo = components.deviceInfo;
                HashMap<String, String> mapA = (HashMap) deviceInfo.e;
                HelpCenterCache deviceInfoCache = (HelpCenterCache) deviceInfo.c;
                deviceInfoCache.getClass();
                mapA.put("v", "10.3.0");
                mapA.put("dm", Build.MODEL);
                mapA.put("av", deviceInfoCache.appVersion());
                mapA.put("os", Build.VERSION.RELEASE);
                
                Object sdkTypeObj = configMap.get("sdkType");
                if (sdkTypeObj instanceof String) {
                    String sdkType = (String) sdkTypeObj;
                    // s falls back to androidx both when sdkType is not a String and when o0_2.y
                    // rejects it, so mapA always has an s entry.
                    if (o0_2.y(sdkType)) {
                        mapA.put("s", sdkType);
                    } else {
                        mapA.put("s", "androidx");
                    }
                } else {
                    mapA.put("s", "androidx");
                }
                
                // Unlike s, pv and rv have no default: they are left out when not supplied or when
                // rejected.
                Object pluginVersionObj = configMap.get("pluginVersion");
                if (pluginVersionObj instanceof String) {
                    String pluginVersion = (String) pluginVersionObj;
                    if (o0_2.y(pluginVersion)) {
                        mapA.put("pv", pluginVersion);
                    }
                }
                
                Object runtimeVersionObj = configMap.get("runtimeVersion");
                if (runtimeVersionObj instanceof String) {
                    String runtimeVersion = (String) runtimeVersionObj;
                    if (o0_2.y(runtimeVersion)) {
                        mapA.put("rv", runtimeVersion);
                    }
                }
                
                HashMap<String, String> mapB = (HashMap) deviceInfo.d;
                mapB.putAll(mapA);
                
                StringBuilder builder = new StringBuilder();
                // Builds rs as the kernel version, a colon, then the build fingerprint; if the
                // os.version property is null, StringBuilder appends the text "null".
                builder.append(System.getProperty("os.version"));
                builder.append(":");
                builder.append(Build.FINGERPRINT);
                mapB.put("rs", builder.toString());
                
                Context context = (Context) deviceInfoCache.store;
                TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                // A missing TelephonyManager gives an empty string, which then goes through the
                // same o0_2.y check as a real SIM country.
                String simCountry = tm == null ? "" : tm.getSimCountryIso();
                if (o0_2.y(simCountry)) {
                    mapB.put("cc", simCountry);
                }
                
                f_2 prefsStore = components.preferences;
                Object enableInAppObj = configMap.get("enableInAppNotification");
                // In-app notifications default to on; only an explicit Boolean changes that.
                boolean enableInApp = true;
                if (enableInAppObj instanceof Boolean) {
                    enableInApp = (Boolean) enableInAppObj;
                }
                com.facebook.a_2 prefs = (com.facebook.a_2) prefsStore.b_4;
                SharedPreferences.Editor editor = prefs.a.edit();
                editor.putBoolean("enable_inapp_notificaiton", enableInApp);
                // If the first commit fails it is tried once more; the second result is not
                // checked, so install continues either way.
                if (!editor.commit()) {
                    editor.commit();
                }
                
                f_2 orientationStore = components.preferences;
                Object orientationObj = configMap.get("screenOrientation");
                // -1 is stored when screenOrientation is absent or not an Integer, and it replaces
                // any orientation stored earlier.
                int orientation = -1;
                if (orientationObj instanceof Integer) {
                    orientation = (Integer) orientationObj;
                }
                orientationStore.H(orientation, "screenOrientation");
                
                // Created on first install and kept on components, so later installs reuse it with
                // the cache directory it was first given.
                if (components.helpCenterCache == null) {
                    String cacheDirPath = components.context.getCacheDir().getAbsolutePath();
                    f_2 store = components.preferences;
                    components.helpCenterCache = new HelpCenterCache(17, store, cacheDirPath);
                }
                
                // At most once a week, delete cached help center files older than 30 days.
                HelpCenterCache cache = components.helpCenterCache;
                cache.getClass();
                long currentTime = System.currentTimeMillis();
                f_2 cacheStore = (f_2) cache.store;
                com.facebook.a_2 cacheA = (com.facebook.a_2) cacheStore.b_4;
                long lastEvictionTime = cacheA.b("last_helpcenter_cache_eviction_time");
                
                // A stored 0 counts as no earlier eviction: the current time is recorded and
                // nothing is deleted, so the first pruning waits a full week.
                if (lastEvictionTime == 0) {
                    com.facebook.a_2 cacheB = (com.facebook.a_2) cacheStore.b_4;
                    SharedPreferences.Editor editorB = cacheB.a.edit();
                    editorB.putLong("last_helpcenter_cache_eviction_time", currentTime);
                    if (!editorB.commit()) {
                        editorB.commit();
                    }
                } else if (currentTime - lastEvictionTime >= 604800000L) {
                    // 604800000 ms is 7 days: with the last eviction on day 0, a run on day 6
                    // skips and a run on day 7 prunes. The new time is saved before deleting, so
                    // files that fail to delete wait another week.
                    com.facebook.a_2 cacheC = (com.facebook.a_2) cacheStore.b_4;
                    SharedPreferences.Editor editorC = cacheC.a.edit();
                    editorC.putLong("last_helpcenter_cache_eviction_time", currentTime);
                    if (!editorC.commit()) {
                        editorC.commit();
                    }
                    
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append((String) cache.cachePath);
                    String separator = File.separator;
                    MethodKind.appendAll(pathBuilder, separator, "helpshift", separator, "resource_cache");
                    String cachePath = MethodKind.appendAndBuild(separator, "helpcenter", pathBuilder);
                    File resourceCache = new File(cachePath);
                    // listFiles returns null when the folder is missing or is not a directory, and
                    // the check below treats that like an empty folder.
                    File[] files = resourceCache.listFiles();
                    
                    if (files != null && files.length != 0) {
                        // Only direct entries are examined; File.delete cannot remove a non-empty
                        // subfolder, so such a folder is logged as a failed deletion.
                        for (File file : files) {
                            long lastModified = file.lastModified();
                            
                            // 2592000000 ms is 30 days, so a file 31 days old is deleted and one
                            // 29 days old stays. File reports 0 when the time cannot be read, and
                            // such a file is skipped rather than treated as very old.
                            if (lastModified != 0 && currentTime - lastModified > 2592000000L) {
                                if (!file.delete()) {
                                    SdkLog.log("HCCacheEvctnMngr", "Failed to delete file : " + file.getPath(), null);
                                }
                            }
                        }
                    }
                }
                
                // Runs last, after credentials, logging, notification, device and preference state
                // are all in place.
                components.installHook.execute();
                break;
            }
                
            case 1: {
                String applicationId = appId;
                EventHelper eventHelper = (EventHelper) config;
                AppContext appContext = (AppContext) eventHelper.a;
                AppContext appCtx = (AppContext) eventHelper.a;
                TaskQueue taskQueue = appContext.scheduler;
                AppContext.ensureInitialized(taskQueue);
                // Must run on the scheduler's worker thread; this is checked before any network
                // work starts.
                taskQueue.checkOnWorkerThread();
                
                // Declared outside the try so the catch blocks can close the stream, disconnect
                // and report whatever status and headers were read before a failure; responseCode
                // stays 0 if no response arrived.
                OutputStream outStream = null;
                HttpURLConnection connection = null;
                Map<String, List<String>> responseHeaders = null;
                int responseCode = 0;
                byte[] body = null;
                
                try {
                    URLConnection urlConnection = ((URL) target).openConnection();
                    if (urlConnection instanceof HttpURLConnection) {
                        connection = (HttpURLConnection) urlConnection;
                        // setDefaultUseCaches changes the default for connections created later,
                        // not only for this one.
                        connection.setDefaultUseCaches(false);
                        appCtx.getClass();
                        // Connect timeout is 60 s and read timeout 61 s, both in milliseconds.
                        connection.setConnectTimeout(60000);
                        connection.setReadTimeout(61000);
                        // Redirects are not followed, so a 3xx status reaches the listener as the
                        // final result.
                        connection.setInstanceFollowRedirects(false);
                        connection.setDoInput(true);
                        
                        Map<String, String> headers = (Map<String, String>) holder;
                        if (headers != null) {
                            // addRequestProperty adds a value without replacing existing ones, so
                            // a header added twice is sent with both values.
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                connection.addRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                        
                        byte[] requestData = (byte[]) payload;
                        if (requestData != null) {
                            // Here compression goes through the owner's compression helper, while
                            // the default branch gzips inline.
                            EventHelper helper = eventHelper.owner.compressionHelper;
                            AnalyticsCore.checkInitialized(helper);
                            byte[] compressed = helper.gzip(requestData);
                            
                            DiagnosticsLogger logger = appCtx.logger;
                            AppContext.ensureInitialized(logger);
                            logger.verbose.log(compressed.length, "Uploading data. size");
                            
                            connection.setDoOutput(true);
                            connection.addRequestProperty("Content-Encoding", "gzip");
                            // The compressed length is known in advance, so fixed-length streaming
                            // sends it as Content-Length and the connection does not buffer the
                            // body.
                            connection.setFixedLengthStreamingMode(compressed.length);
                            connection.connect();
                            
                            // Kept only while writing, so a failed write is closed again below.
                            outStream = connection.getOutputStream();
                            outStream.write(compressed);
                            outStream.close();
                            outStream = null;
                        }
                        
                        // Status and headers are read before the body. For a status of 400 or
                        // above getInputStream throws, so the IOException branch still reports
                        // that code (for example 404) with these headers and no body.
                        responseCode = connection.getResponseCode();
                        responseHeaders = connection.getHeaderFields();
                        
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        InputStream inputStream = null;
                        try {
                            inputStream = connection.getInputStream();
                            byte[] buffer2 = new byte[1024];
                            while (true) {
                                int bytesRead = inputStream.read(buffer2);
                                // read returns -1 at end of stream and cannot return 0 for a
                                // non-empty buffer, so this stops only at the end.
                                if (bytesRead <= 0) {
                                    break;
                                }
                                buffer.write(buffer2, 0, bytesRead);
                            }
                            body = buffer.toByteArray();
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                    } else {
                        // A URL whose connection is not HTTP ends here and is reported like any
                        // other I/O failure, with code 0.
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                } catch (IOException e) {
                    // The request stream is still open here only if writing failed; a failure
                    // while closing it is logged with the app id and does not replace the original
                    // error.
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e2) {
                            DiagnosticsLogger logger = appCtx.logger;
                            AppContext.ensureInitialized(logger);
                            LogParam param = DiagnosticsLogger.param(applicationId);
                            logger.errors.logWith("Error closing HTTP compressed POST connection output stream. appId", param, e2);
                        }
                    }
                    
                    if (connection != null) {
                        connection.disconnect();
                    }
                    
                    TaskQueue resultQueue = appCtx.scheduler;
                    AppContext.ensureInitialized(resultQueue);
                    // The error result carries the IOException and a null body; break then skips
                    // the success path below.
                    resultQueue.post(new ResultEvent(applicationId, (ResponseListener) context, responseCode, e, null, responseHeaders));
                    break;
                } catch (Throwable th) {
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e2) {
                            DiagnosticsLogger logger = appCtx.logger;
                            AppContext.ensureInitialized(logger);
                            LogParam param = DiagnosticsLogger.param(applicationId);
                            logger.errors.logWith("Error closing HTTP compressed POST connection output stream. appId", param, e2);
                        }
                    }
                    
                    if (connection != null) {
                        connection.disconnect();
                    }
                    
                    TaskQueue resultQueue = appCtx.scheduler;
                    AppContext.ensureInitialized(resultQueue);
                    resultQueue.post(new ResultEvent(applicationId, (ResponseListener) context, responseCode, null, null, responseHeaders));
                    throw th;
                }
                
                // Reached only on success; connection is non-null here because a non-HTTP
                // connection throws.
                connection.disconnect();
                TaskQueue resultQueue = appCtx.scheduler;
                AppContext.ensureInitialized(resultQueue);
                resultQueue.post(new ResultEvent(applicationId, (ResponseListener) context, responseCode, null, body, responseHeaders));
                break;
            }
                
            default: {
                String appId = this.appId;
                ServiceHolder serviceHolder = (ServiceHolder) holder;
                AppContext appContext = (AppContext) serviceHolder.a;
                AppContext appCtx = (AppContext) serviceHolder.a;
                TaskQueue taskQueue = appContext.scheduler;
                AppContext.ensureInitialized(taskQueue);
                // Follows the same steps as kind 1, but headers come from config and results go
                // through notifyResult.
                taskQueue.checkOnWorkerThread();
                
                OutputStream outStream = null;
                HttpURLConnection connection = null;
                Map<String, List<String>> responseHeaders = null;
                int responseCode = 0;
                byte[] responseData = null;
                
                try {
                    URLConnection urlConnection = ((URL) target).openConnection();
                    if (urlConnection instanceof HttpURLConnection) {
                        connection = (HttpURLConnection) urlConnection;
                        connection.setDefaultUseCaches(false);
                        appCtx.getClass();
                        connection.setConnectTimeout(60000);
                        connection.setReadTimeout(61000);
                        connection.setInstanceFollowRedirects(false);
                        connection.setDoInput(true);
                        
                        HashMap<String, String> headers = (HashMap<String, String>) config;
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                connection.addRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                        
                        byte[] requestData = (byte[]) payload;
                        if (requestData != null) {
                            // The gzip stream must be closed before toByteArray so its trailer is
                            // included; a compression failure is logged and rethrown into the
                            // outer IOException branch, which reports it with code 0.
                            try {
                                ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();
                                GZIPOutputStream gzipStream = new GZIPOutputStream(arrayStream);
                                gzipStream.write(requestData);
                                gzipStream.close();
                                arrayStream.close();
                                requestData = arrayStream.toByteArray();
                            } catch (IOException e) {
                                DiagnosticsLogger logger = appCtx.logger;
                                AppContext.ensureInitialized(logger);
                                logger.errors.log(e, "Failed to gzip post request content");
                                throw e;
                            }
                            
                            DiagnosticsLogger logger = appCtx.logger;
                            AppContext.ensureInitialized(logger);
                            logger.verbose.log(requestData.length, "Uploading data. size");
                            
                            connection.setDoOutput(true);
                            connection.addRequestProperty("Content-Encoding", "gzip");
                            connection.setFixedLengthStreamingMode(requestData.length);
                            connection.connect();
                            
                            // Kept only while writing, so a failed write is closed again below.
                            outStream = connection.getOutputStream();
                            outStream.write(requestData);
                            outStream.close();
                            outStream = null;
                        }
                        
                        // As in kind 1, a status of 400 or above makes getInputStream throw, and
                        // notifyResult then receives that code with the error and the headers.
                        responseCode = connection.getResponseCode();
                        responseHeaders = connection.getHeaderFields();
                        
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        InputStream inputStream = null;
                        try {
                            inputStream = connection.getInputStream();
                            byte[] buffer2 = new byte[1024];
                            while (true) {
                                int bytesRead = inputStream.read(buffer2);
                                if (bytesRead <= 0) {
                                    break;
                                }
                                buffer.write(buffer2, 0, bytesRead);
                            }
                            responseData = buffer.toByteArray();
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                    } else {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                } catch (IOException e) {
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e2) {
                            DiagnosticsLogger logger = appCtx.logger;
                            AppContext.ensureInitialized(logger);
                            LogParam param = DiagnosticsLogger.param(appId);
                            logger.errors.logWith("Error closing HTTP compressed POST connection output stream. appId", param, e2);
                        }
                    }
                    
                    if (connection != null) {
                        connection.disconnect();
                    }
                    
                    // Error path: notifyResult gets the IOException and a null body, and break
                    // skips the success report.
                    notifyResult(responseCode, e, null, responseHeaders);
                    break;
                } catch (Throwable th) {
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e2) {
                            DiagnosticsLogger logger = appCtx.logger;
                            AppContext.ensureInitialized(logger);
                            LogParam param = DiagnosticsLogger.param(appId);
                            logger.errors.logWith("Error closing HTTP compressed POST connection output stream. appId", param, e2);
                        }
                    }
                    
                    if (connection != null) {
                        connection.disconnect();
                    }
                    
                    // Failures other than I/O are reported with no error and no body before being
                    // rethrown.
                    notifyResult(responseCode, null, null, responseHeaders);
                    throw th;
                }
                
                connection.disconnect();
                // Success path: the full response body is passed with a null error.
                notifyResult(responseCode, null, responseData, responseHeaders);
                break;
            }
        }
    }
}
