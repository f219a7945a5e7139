// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.cloudmessaging;

public class CloudMessage {
    public android.content.Intent f;
}
