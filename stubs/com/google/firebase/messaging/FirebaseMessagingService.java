// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class FirebaseMessagingService extends android.app.Service {
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
