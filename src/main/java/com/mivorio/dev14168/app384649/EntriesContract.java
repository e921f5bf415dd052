/*
 * Holds two content URIs of the RSSFeed provider, one for entry rows and one for the entry list,
 * plus the BaseColumns names.
 */
package com.mivorio.dev14168.app384649;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns
{
    public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev14168.app384649.provider.RSSFeed/entries");
    public static final Uri LIST_CONTENT_URI =  Uri.parse("content://com.mivorio.dev14168.app384649.provider.RSSFeed/entrieslist");
}
