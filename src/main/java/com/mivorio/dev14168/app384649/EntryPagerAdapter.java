/*
 * Builds one RSSContentFragment per entry row for a pager. Each fragment gets the title, link,
 * content and formatted date of the cursor row it is given, plus the owning activity's
 * contentSettings.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class EntryPagerAdapter extends FragmentCursorPagerAdapter
{
    final RSSClassicContentActivity activity;

    public EntryPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor)
    {
        super(context, fm, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(Cursor cursor) {

        // The cursor must carry title, link and pubdate, or getColumnIndexOrThrow throws.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getEntryContent(cursor);
        String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));

        // Dates show relative to now. An empty, null or unparseable pubdate becomes an empty
        // string rather than the raw text.
        if (pubDate != null && !pubDate.equals("")) {

            final Date parsedPubDate = DateFormatter.parse(pubDate);
            final Date newDate = new Date();

            if (parsedPubDate != null) {
                pubDate = DateFormatter.format(parsedPubDate, newDate);
            }
            else {
                pubDate = "";
            }
        } else {
            pubDate = "";
        }
        return RSSContentFragment.newInstance(title, link, content, pubDate, activity.contentSettings);
    }
}
