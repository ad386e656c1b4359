// Stand-in for the Google Analytics tracker of the engine: no analytics service here, so it
// keeps the tracked pages and logs each one.
package com.elrinix.tracker;

import android.util.Log;

import com.elrinix.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracker: records each page tracked while started, in a list and in the log.
 */
public class GoogleAnalytics extends Tracker {
    private final String apiKey;
    private final List<String> pages = new ArrayList<String>();
    private boolean started;

    public GoogleAnalytics(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public synchronized void start() {
        started = true;
    }

    @Override
    public synchronized void stop() {
        started = false;
    }

    @Override
    public synchronized void track(String page) {
        if (started) {
            pages.add(page);
            Log.i("GoogleAnalytics", apiKey + " track " + page);
        }
    }

    /** The pages tracked so far, oldest first. */
    public synchronized List<String> getPages() {
        return new ArrayList<String>(pages);
    }
}
