/*
 * Passes each download the WebView offers to LinkOpener.openLink with the owning activity; the
 * user agent, disposition, MIME type and length go unused.
 */
package com.mivorio.dev14168.app384649;

import android.webkit.DownloadListener;

/**
 * Hands a download link to a viewer app.
 */
final class Website225558DownloadListener implements DownloadListener
{
    final Website225558 activity;

    Website225558DownloadListener(Website225558 activity)
    {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        LinkOpener.openLink(activity, url);
    }
}
