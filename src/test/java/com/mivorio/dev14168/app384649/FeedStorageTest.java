/*
 * Checks that building the feed database helper trims oversized channels, and checks the date
 * forms DateFormatter reads, stores and shows. The trim test fills channel 1 with 201 entries one
 * minute apart and channel 2 with 200. It then expects only the channel over 200 to be cut to its
 * newest 100, and the file of a removed entry to be deleted.
 */
package com.mivorio.dev14168.app384649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FeedStorageTest
{
    @Test
    public void helperTrimsChannelsPast200ToNewest100() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        // This file stands in for the oldest entry's stored thumbnail, so the test can check that
        // trimming deletes it.
        File oldThumb = File.createTempFile("thumb", null);
        // Channel 1: 201 entries, the oldest with a file; channel 2: 200.
        for (int i = 0; i < 401; i++) {
            ContentValues values = new ContentValues();
            // i from 0 to 200 goes to channel 1, which gives 201 entries, one over the limit. i
            // from 201 to 400 gives channel 2 exactly 200.
            values.put("channel_id", i < 201 ? 1 : 2);
            // Each entry is one minute newer than the one before it, so pubdate order matches i.
            values.put("pubdate", DateFormatter.store(new Date(1700000000000L + i * 60000L)));
            values.put("title", "e" + i);
            if (i == 0)
                values.put("_data", oldThumb.getPath());
            resolver.insert(EntriesContract.CONTENT_URI, values);
        }
        ContentValues channel = new ContentValues();
        channel.put("title", "One");
        // The channel rows are inserted after the entries and are expected to take ids 1 and 2,
        // matching the channel_id values used above.
        resolver.insert(ChannelsContract.CONTENT_URI, channel);
        channel.put("title", "Two");
        resolver.insert(ChannelsContract.CONTENT_URI, channel);

        // The trim is expected to happen just from creating and closing the helper, with no query
        // in between.
        new RSSFeedDatabaseHelper(context).close();

        Cursor one = resolver.query(EntriesContract.CONTENT_URI, new String[] { "title" }, "channel_id=1", null, "pubdate DESC");
        assertEquals(100, one.getCount());
        one.moveToLast();
        // The newest 100 of channel 1 are e101 to e200, so with newest first the last row is e101.
        assertEquals("e101", one.getString(0));
        one.close();
        Cursor two = resolver.query(EntriesContract.CONTENT_URI, null, "channel_id=2", null, null);
        // 200 is not over the limit, so channel 2 keeps all its entries.
        assertEquals(200, two.getCount());
        two.close();
        assertFalse(oldThumb.exists());
    }

    @Test
    public void dateFormsParseStoreAndShow()
    {
        Date date = new Date(1704103200000L); // 2024-01-01T10:00:00Z
        assertEquals(date, DateFormatter.parse("Mon, 01 Jan 2024 10:00:00 GMT"));
        // Offset forms are turned into the same instant: 12:00 at +0200 and 11:00 at +01:00 both
        // equal 10:00 GMT.
        assertEquals(date, DateFormatter.parse("01 Jan 2024 12:00:00 +0200"));
        assertEquals(date, DateFormatter.parse("2024-01-01T11:00:00.000+01:00"));
        assertEquals(date, DateFormatter.parse("2024-01-01T10:00:00Z"));
        // Stored form is UTC with a Z and no milliseconds.
        assertEquals("2024-01-01T10:00:00Z", DateFormatter.store(date));
        // Text it cannot read gives null rather than an exception.
        assertNull(DateFormatter.parse("yesterday"));
        assertEquals("5 minutes ago", DateFormatter.format(date, new Date(date.getTime() + 5 * 60000L)));
    }
}
