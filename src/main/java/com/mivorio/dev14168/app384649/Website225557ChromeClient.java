/*
 * Gives each geolocation prompt the activity's current geolocationEnabled value.
 */
package com.mivorio.dev14168.app384649;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the page's geolocation prompt with the screen's geolocationEnabled setting.
 */
final class Website225557ChromeClient extends WebChromeClient
{
    final Website225557 activity;

    Website225557ChromeClient(Website225557 activity)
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
