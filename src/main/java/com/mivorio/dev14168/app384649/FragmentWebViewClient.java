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

    /**
     * Clears pageLoading before notifying the fragment, so the flag is already current in the
     * callback.
     */
    public void onPageFinished(WebView webview, String s)
    {
        fragment.pageLoading = false;
        fragment.onLoadFinished();
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        fragment.pageLoading = true;
        fragment.onLoadStarted();
    }

    /**
     * Always returns true, so the WebView never loads a URL on its own. Each branch either starts
     * an activity or falls back to loadUrl.
     */
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if(s.startsWith("tel:"))
            try
            {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(s));
                fragment.startActivity(intent);
            }
            catch(Exception ex)
            {
                webview.loadUrl(s);
            }
        else
        if(s.startsWith("mailto:") || s.startsWith("geo:") || s.startsWith("market://"))
        {
            try
            {
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(s));
                fragment.startActivity(intent1);
            }
            catch(Exception exception1)
            {
                webview.loadUrl(s);
            }
        } else
        {
            android.webkit.WebView.HitTestResult hittestresult = webview.getHitTestResult();
            // Type 0 is UNKNOWN_TYPE, so a URL with no known hit target loads in place. Asset URLs
            // also stay in the WebView. Other links go to LinkOpener.
            if(hittestresult != null && hittestresult.getType() != 0)
                try
                {
                    if(URLUtil.isAssetUrl(s))
                        webview.loadUrl(s);
                    else
                    try
                    {
                        LinkOpener.openLink(webview.getContext(), s);
                    }
                    catch(ActivityNotFoundException activitynotfoundexception)
                    {
                        webview.loadUrl(s);
                    }
                }
                catch(Exception exception)
                {
                    webview.loadUrl(s);
                }
            else
                webview.loadUrl(s);
        }
        return true;
    }

}
