// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class UAirship {
    public static final Object r = new Object();
    public static UAirship v;
    public static boolean s;
    public static boolean t;
    public static boolean x;
    public static java.util.ArrayList w = new java.util.ArrayList();
    public java.util.ArrayList<Object> a_5;
    public AirshipConfigOptions c;
    public UAirship m;
    public AirshipConfigOptions b;
    public UAirship g;

    public static android.content.Context a() {
        return null;
    }

    public static String c() {
        return null;
    }

    public static UAirship f() {
        return v;
    }

    public void d() {
    }

    public String k() {
        return null;
    }
}
