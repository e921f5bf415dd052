/*
 * Keeps the activity's pageLoaded and showProgressOnCreate flags in step with page loading, and
 * calls its showProgress and hideProgress methods.
 */
package com.mivorio.dev14168.app384649;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh item's progress view while a page loads. showProgressOnCreate covers a load
 * that starts before the menu is built.
 */
final class Website225557ViewClient extends WebViewClient
{
    final Website225557 activity;

    Website225557ViewClient(Website225557 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Both flags are set before the call, so they already match the load when showProgress
        // runs.
        activity.pageLoaded = false;
        activity.showProgressOnCreate = true;
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        activity.pageLoaded = true;
        activity.showProgressOnCreate = false;
        activity.hideProgress();
    }
}
