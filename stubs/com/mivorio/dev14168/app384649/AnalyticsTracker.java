package com.mivorio.dev14168.app384649;

import android.app.Activity;

/**
 * Stand-in for the analytics service, which can't be had here: it records nothing.
 */
final class AnalyticsTracker
{
    private AnalyticsTracker() {}

    static void start(Activity activity) {}
}
