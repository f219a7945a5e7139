// Skeleton of a shrunk ironSource SDK class, only so the code that names it compiles.
package com.ironsource.mediationsdk;

public class y_2 {
    public y_2(Object... args) {
    }
}
