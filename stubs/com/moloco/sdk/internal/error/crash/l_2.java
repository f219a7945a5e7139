// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.error.crash;

/**
 * Each method here returns false or null or does nothing, and every field starts null.
 */
public class l_2 {
    public java.util.concurrent.atomic.AtomicBoolean q;
    public Report r;
    public Counters k;
    public Events b;
    public kotlin.jvm.functions.Function0<Object> m;
    public Store c;
    public Object f;
    public Object d;

    public static boolean d(Throwable error) {
        return false;
    }

    public static class Report {
        public Object metadata;
        public Object endpoint;
    }

    public static class Counters {
        public com.moloco.sdk.acm.recorder.c_2 a;

        public void b(String name) {
        }
    }

    public static class Events {
        public Event createEvent(Throwable error, Thread thread, Object metadata, long time) {
            return null;
        }
    }

    public static class Event {
        public String a;
    }

    public static class Store {
        public Long a(Object event, Object id, String endpoint, long time) {
            return null;
        }
    }
}
