/*
 * Passes each download the WebView offers to LinkOpener.openLink with the owning activity; the
 * user agent, disposition, MIME type and length go unused.
 */
package com.mivorio.dev14168.app384649;

import android.webkit.DownloadListener;

/**
 * Hands a download link to a viewer app.
 */
final class Website225559DownloadListener implements DownloadListener
{
    final Website225559 activity;

    Website225559DownloadListener(Website225559 activity)
    {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        LinkOpener.openLink(activity, url);
    }
}
