// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class w_2 {
    public String a;
    public w_2 c;
}
