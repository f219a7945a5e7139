// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public AppStartTrace b_4;

    public void c(Object metric, Object state) {
    }
}
