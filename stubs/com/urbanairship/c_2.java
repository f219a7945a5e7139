// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class c_2 {
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public Object v;
    public Object w;
    public Object x;
    public Object A;
    public Object H;
    public Object I;
    public Object J;
    public Object K;
    public void a(Object... a) {
    }
    public Object c;
    public Object e;
    public Object d;
    public Object f;
    public Object F;
}
