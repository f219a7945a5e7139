// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class s_2 {
    public s_2(Object... args) {
    }
}
