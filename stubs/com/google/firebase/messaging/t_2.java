// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class t_2 {
    public Object d;
    public t_2(Object... args) {
    }
}
