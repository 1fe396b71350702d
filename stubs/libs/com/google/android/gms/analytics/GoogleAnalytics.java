/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics), only a network service, not
 * rebuilt here: one instance per process that makes Trackers and counts the activities reported
 * as started and not yet stopped. Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private int startedActivities;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public synchronized void reportActivityStart(Activity activity) {
        startedActivities++;
    }

    public synchronized void reportActivityStop(Activity activity) {
        if (startedActivities > 0) startedActivities--;
    }

    public synchronized int getStartedActivityCount() {
        return startedActivities;
    }
}
