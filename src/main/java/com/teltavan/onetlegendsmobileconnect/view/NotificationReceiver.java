/*
 * Writes the title and body of each received push notification to the log under the
 * NotificationReceiver tag, which AppTest reads back.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Logs each push notification that arrives.
 */
public class NotificationReceiver implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.i("NotificationReceiver", notification.title + ": " + notification.body);
    }
}
