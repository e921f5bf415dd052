package com.mivorio.dev14168.app384649;

import android.database.Cursor;

import com.actionbarsherlock.app.SherlockFragmentActivity;

// SKELETON: issue 5 fills this in.
public class RSSClassicContentActivity extends SherlockFragmentActivity
{
    /** The _id of the entry to open at. */
    static final String EXTRA_ENTRY_ID = "com.mivorio.dev14168.app384649.ENTRY_ID";
    /** The ContentAction (Serializable) that the pages use; the feed screen takes it too. */
    static final String EXTRA_CONTENT_ACTION = "com.mivorio.dev14168.app384649.CONTENT_ACTION";

    ContentAction contentSettings = ContentAction.SHOW_RSS_CONTENT;

    static String getEntryContent(Cursor cursor)
    {
        return null;
    }
}
