/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics), only a network service, not
 * rebuilt here: a tracker that keeps its screen name and, in memory, every hit sent (each hit
 * also gets the tracking id "&tid" and the current screen name "&cd"). No network.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) hit.put("&cd", screenName);
        hits.add(Collections.unmodifiableMap(hit));
    }

    public String getScreenName() {
        return screenName;
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(hits);
    }
}
