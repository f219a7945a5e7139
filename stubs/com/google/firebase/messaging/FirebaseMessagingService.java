// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class FirebaseMessagingService {
    public void getSystemService(Object... a) {
    }
    public Object packageManager;
    public Object packageName;
    public Object resources;
    public <T> T getString(Object... a) {
        return null;
    }
}
