// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook;

public class h0_2 {
}
