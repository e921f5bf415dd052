/*
 * Gives each geolocation prompt the activity's current geolocationEnabled value.
 */
package com.mivorio.dev14168.app384649;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the page's geolocation prompt with the screen's geolocationEnabled setting.
 */
final class Website225559ChromeClient extends WebChromeClient
{
    final Website225559 activity;

    Website225559ChromeClient(Website225559 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        // Passing false as the retain argument means the answer is not stored, so each new prompt
        // reads the setting afresh.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
