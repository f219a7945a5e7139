// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class c_2 {
    public java.util.List<String> l;
    public java.util.List<String> m;
    public java.util.List<String> n;
    public java.util.List<String> o;
    public Boolean p;
    public boolean q;
    public long r;
    public boolean v;
    public boolean w;
    public boolean x;
    public int A;
    public String H;
    public int I;
    public boolean J;
    public boolean K;
    public boolean F;
    public String c;
    public String d;
    public String e;
    public String f;

    public void a(android.content.Context context, Object config) {
    }
}
