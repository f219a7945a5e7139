// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.facebook;

public class g0 {
    public java.util.ArrayList d;
}
