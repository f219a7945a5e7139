// Stand-in for the App Center Crashes service: the crash directory is a real local folder.
package com.microsoft.appcenter.crashes;

import core.AppCenterService;
import crashes.CrashLog;
import holders.ValueHolder;

import java.io.File;

public class Crashes extends AppCenterService {
    private static Crashes instance;

    public static synchronized Crashes getInstance() {
        if (instance == null)
            instance = new Crashes();
        return instance;
    }

    @Override
    public String getServiceName() {
        return "Crashes";
    }

    /** The folder that native crash reports are written to, created when missing. */
    public File crashDirectory() {
        File directory = new File(context.getFilesDir(), "error/minidump");
        directory.mkdirs();
        return directory;
    }

    /** The report built from a crash log. */
    public ValueHolder q(CrashLog log) {
        return new ValueHolder(log);
    }
}
