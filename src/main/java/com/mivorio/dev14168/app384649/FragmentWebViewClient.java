/*
 * Routes a content fragment's WebView events. Page start and finish set the fragment's pageLoading
 * flag and notify it, and every link request is decided in shouldOverrideUrlLoading. That method
 * returns true on every path, so the WebView never follows a link on its own. Each branch either
 * hands the URL to another app or loads it with loadUrl.
 */
package com.mivorio.dev14168.app384649;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FragmentWebViewClient
        extends WebViewClient
{
    final RSSContentFragment fragment;

    FragmentWebViewClient(RSSContentFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onPageFinished(WebView view, String url)
    {
        fragment.pageLoading = false;
        fragment.onLoadFinished();
    }

    public void onPageStarted(WebView view, String url, Bitmap bitmap)
    {
        fragment.pageLoading = true;
        fragment.onLoadStarted();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Phone links open the dialer; if starting it fails, the URL loads in the WebView instead.
        if(url.startsWith("tel:"))
            try
            {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch(Exception ex)
            {
                view.loadUrl(url);
            }
        else
        if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch(Exception ex)
            {
                view.loadUrl(url);
            }
        } else
        {
            // getHitTestResult describes the element last touched in the page.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // A URL with no known hit target loads in place. Asset URLs
            // also stay in the WebView. Other links go to LinkOpener.
            if(hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE)
                try
                {
                    if(URLUtil.isAssetUrl(url))
                        view.loadUrl(url);
                    else
                    try
                    {
                        // openLink may throw ActivityNotFoundException when no app handles the
                        // URL; the link then loads in place.
                        LinkOpener.openLink(view.getContext(), url);
                    }
                    catch(ActivityNotFoundException ex)
                    {
                        view.loadUrl(url);
                    }
                }
                catch(Exception ex)
                {
                    view.loadUrl(url);
                }
            else
                view.loadUrl(url);
        }
        return true;
    }

}
