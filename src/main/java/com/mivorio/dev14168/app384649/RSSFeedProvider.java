/*
 * Serves two SQLite tables through content URIs: channels maps to rssfeed_channel, while entries,
 * entries/# and entrieslist all map to rssfeed_entry. Every call first resolves its URI with
 * match, which rejects unknown URIs. For entries/#, where and whereArgs then narrow the call to
 * that row by prepending an _id test and its argument. Writes that change rows notify observers,
 * so cursors registered on their query URI reload. The database helper is created once in onCreate
 * and serves every later call.
 */
package com.mivorio.dev14168.app384649;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileNotFoundException;

/**
 * The feed's channels and entries, over RSSFeedDatabaseHelper. entries/# also serves the entry's
 * cached thumbnail, the file named in its _data column.
 */
public final class RSSFeedProvider extends ContentProvider
{
    private static final String AUTHORITY = "com.mivorio.dev14168.app384649.provider.RSSFeed";
    private static final int CHANNELS = 1;
    private static final int ENTRIES = 2;
    private static final int ENTRY_ID = 3;
    private static final int ENTRIES_LIST = 4;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
        uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
        // # matches only a numeric segment, so entries/abc is an unknown URI rather than a bad id.
        uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY_ID);
        uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    private RSSFeedDatabaseHelper dbHelper;

    @Override
    public boolean onCreate()
    {
        dbHelper = new RSSFeedDatabaseHelper(getContext());
        return true;
    }

    private static int match(Uri uri)
    {
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String table(int match)
    {
        // Every code but CHANNELS reads the entry table, including entrieslist and entries/#.
        return match == CHANNELS ? "rssfeed_channel" : "rssfeed_entry";
    }

    /**
     * For entries/#, the selection narrowed to that entry; the id is the first argument.
     */
    private static String where(int match, String selection)
    {
        if (match != ENTRY_ID) {
            return selection;
        }
        // The caller's selection is put in parentheses so an OR inside it cannot widen the match
        // past the id; for entries/5 with selection read=0 this yields _id=? AND (read=0).
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] whereArgs(int match, Uri uri, String[] selectionArgs)
    {
        if (match != ENTRY_ID) {
            return selectionArgs;
        }
        // The id takes the first placeholder, so the caller's arguments shift right by one:
        // entries/5 with {"x"} becomes {"5", "x"}, and null arguments give just {"5"}.
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = uri.getLastPathSegment();
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    /**
     * Open cursors requery: entries/# and entrieslist are not under entries, so each is told.
     */
    private void notifyChange(int match)
    {
        if (match == CHANNELS) {
            getContext().getContentResolver().notifyChange(ChannelsContract.CONTENT_URI, null);
        } else {
            getContext().getContentResolver().notifyChange(EntriesContract.CONTENT_URI, null);
            getContext().getContentResolver().notifyChange(EntriesContract.LIST_CONTENT_URI, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        int match = match(uri);
        Cursor cursor = dbHelper.getReadableDatabase().query(table(match), projection, where(match, selection),
                whereArgs(match, uri, selectionArgs), null, null, sortOrder);
        // Registers the cursor on the URI it was queried with, so a notifyChange on that URI makes
        // it reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri)
    {
        switch (match(uri)) {
            case CHANNELS:
                return "vnd.android.cursor.dir/vnd.mivorio.rssfeed.channel";
            case ENTRY_ID:
                return "vnd.android.cursor.item/vnd.mivorio.rssfeed.entry";
            default:
                // Covers both entries and entrieslist; unknown URIs never get here because match
                // throws first.
                return "vnd.android.cursor.dir/vnd.mivorio.rssfeed.entry";
        }
    }

    /**
     * Null when the row can't be stored, such as a channel whose title or link is stored already.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        int match = match(uri);
        if (match == ENTRY_ID) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = dbHelper.getWritableDatabase().insert(table(match), null, values);
        // SQLiteDatabase.insert reports a failed insert as -1 rather than throwing.
        if (id < 0) {
            return null;
        }
        notifyChange(match);
        // An insert through entrieslist still returns an entries/<id> URI.
        return ContentUris.withAppendedId(match == CHANNELS ? ChannelsContract.CONTENT_URI : EntriesContract.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        int match = match(uri);
        int count = dbHelper.getWritableDatabase().update(table(match), values, where(match, selection),
                whereArgs(match, uri, selectionArgs));
        // No observer is woken when the selection matched no rows.
        if (count > 0) {
            notifyChange(match);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int match = match(uri);
        int count = dbHelper.getWritableDatabase().delete(table(match), where(match, selection),
                whereArgs(match, uri, selectionArgs));
        // As in update, observers are told only when rows were actually removed.
        if (count > 0) {
            notifyChange(match);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        if (match(uri) != ENTRY_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        // openFileHelper queries this URI for its _data column and opens that path with the given
        // mode; a missing row or an empty column ends in FileNotFoundException.
        return openFileHelper(uri, mode);
    }
}
