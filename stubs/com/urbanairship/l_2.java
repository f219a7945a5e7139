// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class l_2 {
    public android.content.ClipboardManager h;
}
