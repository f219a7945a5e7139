// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook;

public class d_2 {
    public com.facebook.AccessToken b;
    public com.facebook.e_2 a;
    public java.util.concurrent.atomic.AtomicBoolean c;
    public java.util.Set<String> d;
    public java.util.Set<String> e;
    public java.util.Set<String> f;
    public State g;

    public static class State {
        public java.util.concurrent.atomic.AtomicBoolean d;
    }
}
