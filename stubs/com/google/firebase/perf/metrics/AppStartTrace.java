// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public Object b_4;
}
