// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook;

public class AccessToken {
    public java.util.Date a;
    public java.util.Set<String> b_4;
    public java.util.Set<String> c;
    public java.util.Set<String> d;
    public String e;
    public Object f;
    public String h;
    public String i;
    public java.util.Date j;
    public String k;

    public AccessToken(Object... a) {
    }
}
