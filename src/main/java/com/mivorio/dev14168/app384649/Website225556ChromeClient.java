/*
 * Gives each geolocation prompt the activity's current geolocationEnabled value.
 */
package com.mivorio.dev14168.app384649;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the page's geolocation prompt with the screen's geolocationEnabled setting.
 */
final class Website225556ChromeClient extends WebChromeClient
{
    final Website225556 activity;

    Website225556ChromeClient(Website225556 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        // The false last argument keeps the answer from being remembered, so each later prompt
        // reads the setting again.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
