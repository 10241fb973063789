// Stand-in for Firebase Cloud Messaging's service base (Firebase is not served): there is no FCM
// connection here, so no message or token is ever delivered to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here; Firebase's base service returns its own binder.
        return null;
    }
}
