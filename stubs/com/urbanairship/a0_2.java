// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class a0_2 {
    public static a0_2 a(android.app.Application application, AirshipConfigOptions options) {
        return null;
    }
}
