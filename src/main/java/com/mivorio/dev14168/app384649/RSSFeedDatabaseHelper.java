/*
 * Opens rssfeed.db at schema version 2, with a channel table and an entry table, and trims old
 * entries each time a helper is built. The constructor calls getWritableDatabase, so creation or
 * upgrade runs before trimming. A channel with more than 200 entries keeps only its 100 newest by
 * pubdate, and files named in the removed rows' _data column are deleted first. An upgrade from
 * version 1 adds the media_link column. Any other upgrade drops both tables, empties the external
 * cache directory and recreates the schema.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RSSFeedDatabaseHelper extends SQLiteOpenHelper
{
    RSSFeedDatabaseHelper(Context context)
    {
        super(context, "rssfeed.db", null, 2);
        trimOldEntries();
    }

    private static void clearCacheDirectory()
    {
        // Removes files directly inside the app's cache folder on external storage; File.delete
        // leaves non-empty subfolders in place.
        final File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev14168.app384649/cache");
        if (cacheDir.isDirectory()) {
            final String[] cacheFiles = cacheDir.list();
            for (int i = 0; i < cacheFiles.length; ++i) {
                final File file = new File(cacheDir, cacheFiles[i]);
                file.delete();
            }
        }
    }

    private void trimOldEntries()
    {
        SQLiteDatabase db = getWritableDatabase();

        String trimCommand;
        SQLiteStatement stmt;
        Cursor channelsCursor = null;
        Cursor entriesCursor = null;

        channelsCursor = db.rawQuery("SELECT * FROM rssfeed_channel", null);

        if (channelsCursor != null && channelsCursor.moveToFirst())
        {
            do {
                // Column 0 of SELECT * is _id, per the table definition in onCreate.
                final long channelId = channelsCursor.getLong(0);
                stmt = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id="+channelId);

                long counter = stmt.simpleQueryForLong();
                stmt.close();

                // Example: a channel with 250 entries passes the check, and OFFSET 100 with LIMIT
                // -1 selects every row after the 100 newest, so 150 are removed. A channel with
                // 180 entries is left alone. pubdate is TEXT, so newest follows the sort order of
                // the stored strings.
                if (counter > 200) {
                    trimCommand = "SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+channelId+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)";
                    // The previous channel's cursor is closed before the next query replaces it.
                    if (entriesCursor != null)
                        entriesCursor.close();
                    entriesCursor = db.rawQuery(trimCommand, null);

                    if(entriesCursor.moveToFirst()){
                        do{
                            int dataIndex = entriesCursor.getColumnIndex("_data");
                            if(dataIndex != -1 && !entriesCursor.isNull(dataIndex)){
                                String data = entriesCursor.getString(dataIndex);
                                File dataFile = new File(data);
                                if(dataFile.exists())
                                    dataFile.delete();
                            }
                        } while(entriesCursor.moveToNext());
                    }

                    trimCommand = "DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+channelId+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)";
                    // Uses the same subquery as the SELECT above, so the rows whose files were
                    // removed are the rows deleted.
                    db.execSQL(trimCommand);
                }
            } while (channelsCursor.moveToNext());
        }

        if (channelsCursor != null)
            channelsCursor.close();
        if (entriesCursor != null)
            entriesCursor.close();
    }

    public final void onCreate(SQLiteDatabase db)
    {
        String CREATE_CHANNELS = "CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);";
        db.execSQL(CREATE_CHANNELS);

        String CREATE_ENTRIES = "CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);";
        db.execSQL(CREATE_ENTRIES);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        assert newVersion == 2;

        // A failed ALTER, for example when the column already exists, is ignored so the upgrade
        // still completes.
        if (oldVersion == 1 && newVersion == 2)
        {
            try
            {
                db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
            }
            catch (SQLException ex)
            { }
        } else {
            db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
            db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
            RSSFeedDatabaseHelper.clearCacheDirectory();
            onCreate(db);
        }
    }
}
