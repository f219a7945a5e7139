// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.facebook;

public class e_2 {
    public Object a;
    public Object b;
    public int c;
    public int d;
    public Object e;
}
