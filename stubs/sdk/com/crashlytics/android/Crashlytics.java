package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-reporting kit that Fabric.with starts. It reports nowhere:
 * no crash-reporting service is reachable here.
 */
public class Crashlytics {
}
