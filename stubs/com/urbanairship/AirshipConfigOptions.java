// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class AirshipConfigOptions {
    public static java.util.regex.Pattern E = java.util.regex.Pattern.compile("^[a-zA-Z0-9\\-_]{22}$");
    public boolean A;
    public String a;
    public String b;
    public long p;
    public int q;
    public boolean v;

    public AirshipConfigOptions(c_2 builder) {
    }
}
