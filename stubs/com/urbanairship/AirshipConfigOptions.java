// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class AirshipConfigOptions {
    public Object A;
    public static Object E;
    public Object a;
    public Object b;
    public Object p;
    public Object q;
    public AirshipConfigOptions(Object... a) {
    }
}
