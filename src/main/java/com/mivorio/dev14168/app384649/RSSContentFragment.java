package com.mivorio.dev14168.app384649;

import android.support.v4.app.Fragment;

// SKELETON: issue 5 fills this in.
public class RSSContentFragment extends Fragment
{
    boolean pageLoading;

    static RSSContentFragment newInstance(String title, String link, String content, String pubDate, ContentAction contentSettings)
    {
        return new RSSContentFragment();
    }

    void onLoadStarted()
    {
    }

    void onLoadFinished()
    {
    }
}
