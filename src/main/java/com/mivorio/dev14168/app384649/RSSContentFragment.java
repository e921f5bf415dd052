/*
 * One entry's page, built from the arguments that newInstance stores. By the ContentAction, the
 * WebView either renders the title, date and stored content as HTML or loads the entry's link.
 * onLoadStarted and onLoadFinished show and hide the progress view for the WebViewClient that is
 * given this fragment.
 */
package com.mivorio.dev14168.app384649;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One entry's page: by its ContentAction, the title, date and content as a page, or the link.
 */
public class RSSContentFragment extends Fragment
{
    boolean pageLoading;
    private View progress;

    static RSSContentFragment newInstance(String title, String link, String content, String pubDate, ContentAction contentSettings)
    {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("pubDate", pubDate);
        // The enum travels as a Serializable and is read back in onCreateView.
        args.putSerializable("contentSettings", contentSettings);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.rss_content_page, container, false);
        progress = view.findViewById(R.id.progress);
        WebView webView = (WebView) view.findViewById(R.id.webView1);
        webView.setWebViewClient(new FragmentWebViewClient(this));

        Bundle args = getArguments();
        String link = args.getString("link");
        ContentAction action = (ContentAction) args.getSerializable("contentSettings");
        // Case 1 renders the stored fields and case 2 loads the link; any other case leaves the
        // WebView blank.
        switch (ContentActionSwitchMap.CASE_BY_ORDINAL[action.ordinal()]) {
            case 1:
                // The title is escaped as text, while the content goes in as the feed's own HTML.
                String page = "<html><body><h2>" + TextUtils.htmlEncode(args.getString("title")) + "</h2><p>"
                        + args.getString("pubDate") + "</p>" + args.getString("content") + "</body></html>";
                // Using the link as the base URL lets relative links and images in the content
                // resolve against the entry's page.
                webView.loadDataWithBaseURL(link, page, "text/html", "UTF-8", null);
                break;
            case 2:
                webView.loadUrl(link);
                break;
        }
        return view;
    }

    void onLoadStarted()
    {
        progress.setVisibility(View.VISIBLE);
    }

    void onLoadFinished()
    {
        progress.setVisibility(View.GONE);
    }
}
