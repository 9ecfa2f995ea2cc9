package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric's SDK start, the crash reporter's entry point. No crash-reporting service is
 * reachable here, so starting only logs the kits it is given.
 */
public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
        Log.i("Fabric", "started with " + kits.length + " kit(s)");
    }
}
