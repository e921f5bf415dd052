/*
 * Holds the content URI for channel rows of the RSSFeed provider, plus the BaseColumns names.
 */
package com.mivorio.dev14168.app384649;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns
{
    public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev14168.app384649.provider.RSSFeed/channels");
}
