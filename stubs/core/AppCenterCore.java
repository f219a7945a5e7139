// Stand-in for the App Center SDK core: keeps the app secret, the started services and their
// logs in memory; services start on the core's handler through app.dispatch.TaskRunner (kind 9).
package core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunner;
import channel.Channel;
import com.microsoft.appcenter.Constants;
import com.microsoft.appcenter.ingestion.models.json.DefaultLogSerializer;
import prefs.SharedPrefs;

import java.util.ArrayList;

public class AppCenterCore {
    private static AppCenterCore instance;

    public boolean logLevelConfigured;
    public boolean configuredFromApp;
    public String appSecret;
    public String transmissionTargetToken;
    public Context context;
    public Channel channel;
    public Handler handler;
    public final DefaultLogSerializer logSerializer = new DefaultLogSerializer();
    public final ArrayList<String> startedServiceNames = new ArrayList<>();
    private final ArrayList<AppCenterService> services = new ArrayList<>();

    public static synchronized AppCenterCore getInstance() {
        if (instance == null)
            instance = new AppCenterCore();
        return instance;
    }

    /** The secret is "key=value;" pairs (appsecret, target) or a plain app secret. */
    @SafeVarargs
    public static void start(Application application, String secret, Class<? extends AppCenterService>... classes) {
        AppCenterCore core = getInstance();
        synchronized (core) {
            // A repeated call here parses the secret and starts the services again. App Center
            // instead logs that it may only be configured once and does nothing more.
            core.configuredFromApp = true;
            // The services started belong to one application (one process).
            if (core.context != application) {
                core.services.clear();
                SharedPrefs.preferences = application.getSharedPreferences("AppCenter", Context.MODE_PRIVATE);
            }
            core.context = application;
            Constants.APPLICATION_DEBUGGABLE = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (core.handler == null)
                core.handler = new Handler(Looper.getMainLooper());
            if (core.channel == null)
                core.channel = new Channel();
            for (String pair : secret == null ? new String[0] : secret.split(";")) {
                int eq = pair.indexOf('=');
                if (eq < 0)
                    core.appSecret = pair;
                else if (pair.substring(0, eq).equals("appsecret"))
                    core.appSecret = pair.substring(eq + 1);
                else if (pair.substring(0, eq).equals("target"))
                    core.transmissionTargetToken = pair.substring(eq + 1);
            }
            ArrayList<AppCenterService> updated = new ArrayList<>();
            ArrayList<AppCenterService> started = new ArrayList<>();
            for (Class<? extends AppCenterService> cls : classes) {
                AppCenterService service;
                try {
                    service = (AppCenterService) cls.getMethod("getInstance").invoke(null);
                } catch (ReflectiveOperationException e) {
                    // A class without a public static getInstance makes this stub throw and stop
                    // the whole start. App Center instead logs that it failed to get that service
                    // instance, skips it and starts the rest.
                    throw new IllegalArgumentException(cls.getName(), e);
                }
                // Calls made right after the start queue behind the start task on the core's handler.
                service.handler = core.handler;
                (core.services.contains(service) ? updated : started).add(service);
                if (!core.services.contains(service))
                    core.services.add(service);
            }
            core.handler.post(new TaskRunner(core, updated, started, 9));
        }
    }
}
