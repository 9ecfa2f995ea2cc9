package com.onesignal;

import android.content.Context;

/**
 * Stand-in for OneSignal's push notification SDK. No push server is reachable here: init() keeps
 * the display option and the received handler it is given, and nothing else happens.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption { None }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static OSInFocusDisplayOption inFocusDisplaying;
    public static NotificationReceivedHandler notificationReceivedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        private OSInFocusDisplayOption displayOption;
        private NotificationReceivedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            if (displayOption != null) inFocusDisplaying = displayOption;
            if (handler != null) notificationReceivedHandler = handler;
        }
    }
}
