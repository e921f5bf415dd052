package com.mivorio.dev14168.app384649;

import android.database.Cursor;

import com.actionbarsherlock.app.SherlockFragmentActivity;

// SKELETON: issue 5 fills this in.
public class RSSClassicContentActivity extends SherlockFragmentActivity
{
    ContentAction contentSettings = ContentAction.SHOW_RSS_CONTENT;

    static String getEntryContent(Cursor cursor)
    {
        return null;
    }
}
