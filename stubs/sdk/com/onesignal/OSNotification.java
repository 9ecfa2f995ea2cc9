package com.onesignal;

/**
 * Stand-in for a push notification as OneSignal hands it to its received handler.
 */
public class OSNotification {

    public final String title;
    public final String body;

    public OSNotification(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
