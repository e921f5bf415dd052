/*
 * Runs one feed refresh per start command, each on its own thread. refresh downloads the feed, and
 * parse splits it into the feed's own fields and one map per item or entry. The channel row is
 * then inserted or updated. Each item whose link is not stored yet becomes an entry row; its
 * thumbnail is downloaded into the cache folder and the file's path is put in _data. Whatever the
 * outcome, a finished broadcast is sent and this start is stopped.
 */
package com.mivorio.dev14168.app384649;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Html;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Refreshes the feed off the main thread: fetches RSS 2.0 or Atom, stores the channel and its new
 * entries through RSSFeedProvider and keeps each new entry's thumbnail in the cache folder.
 */
public final class RssService extends Service
{
    /** The feed URL that replaces R.string.feed_url for this start. */
    static final String EXTRA_FEED_URL = "com.mivorio.dev14168.app384649.FEED_URL";
    /** Broadcast to this package when a refresh has ended, stored or failed. */
    static final String ACTION_REFRESH_FINISHED = "com.mivorio.dev14168.app384649.REFRESH_FINISHED";

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId)
    {
        final String extra = intent.getStringExtra(EXTRA_FEED_URL);
        new Thread()
        {
            @Override
            public void run()
            {
                try {
                    refresh(extra != null ? extra : getString(R.string.feed_url));
                } catch (Exception ex) {
                    // Any exception, including a runtime one from parsing or the provider, ends
                    // the refresh, and rows stored before it stay stored; the toast is posted to
                    // the main looper because this thread has none.
                    new Handler(Looper.getMainLooper()).post(new ToastRunnable(RssService.this, getString(R.string.feed_refresh_failed)));
                }
                // Sent on success and failure alike, and delivered only within this package.
                sendBroadcast(new Intent(ACTION_REFRESH_FINISHED).setPackage(getPackageName()));
                // stopSelf with this start's id stops the service only if no later start has
                // arrived, so one thread ending does not stop a newer refresh.
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    private void refresh(String feedUrl) throws IOException, XmlPullParserException
    {
        Map<String, String> feed = new HashMap<String, String>();
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        InputStream in = open(feedUrl);
        try {
            parse(in, feed, items);
        } finally {
            in.close();
        }
        // Defaults for a feed that names no link or title: the link falls back to the feed URL and
        // the title to the link.
        put(feed, "link", feedUrl);
        put(feed, "title", feed.get("link"));

        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put("title", feed.get("title"));
        values.put("link", feed.get("link"));
        values.put("last_update", DateFormatter.store(new Date()));
        // Looks up the channel by title or link; when it is found, that row is updated instead of
        // a new one inserted, so repeated refreshes of one feed keep its id.
        Cursor cursor = resolver.query(ChannelsContract.CONTENT_URI, new String[] { "_id" }, "title=? OR link=?",
                new String[] { feed.get("title"), feed.get("link") }, null);
        String channelId = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        if (channelId == null)
            channelId = resolver.insert(ChannelsContract.CONTENT_URI, values).getLastPathSegment();
        else
            resolver.update(ChannelsContract.CONTENT_URI, values, "_id=?", new String[] { channelId });

        File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev14168.app384649/cache");
        cacheDir.mkdirs();
        for (Map<String, String> item : items)
        {
            String link = item.get("link");
            if (link == null)
                continue;
            // Entries are deduplicated by link: an item whose link is already stored is left
            // untouched, even if its text has changed.
            cursor = resolver.query(EntriesContract.CONTENT_URI, new String[] { "_id" }, "link=?", new String[] { link }, null);
            boolean stored = cursor.moveToFirst();
            cursor.close();
            if (stored)
                continue;

            values = new ContentValues();
            values.put("channel_id", channelId);
            for (String key : new String[] { "title", "link", "thumb", "media_link" })
                values.put(key, item.get(key));
            String description = first(item, "description", "summary");
            String content = first(item, "content:encoded", "content");
            // The plain summary prefers description or summary over the full content;
            // Html.fromHtml drops the markup, so <p>Hi</p> becomes Hi after the trim.
            String text = description != null ? description : content;
            values.put("description", description);
            values.put("content", content);
            values.put("summary", text == null ? null : Html.fromHtml(text).toString().trim());
            // Tries RSS pubDate first, then Atom published, dc:date and finally updated; a date
            // that DateFormatter cannot parse is stored as null.
            values.put("pubdate", store(first(item, "pubDate", "published", "dc:date", "updated")));
            values.put("updated", store(item.get("updated")));
            // name is the text of an Atom author's name child, so it is chosen before the author
            // element's own text.
            values.put("author", first(item, "name", "author", "dc:creator"));
            // _data is the column the provider's openFile reads, so a thumbnail that fails to
            // download leaves the entry with no file.
            if (item.get("thumb") != null)
                values.put("_data", download(item.get("thumb"), cacheDir));
            resolver.insert(EntriesContract.CONTENT_URI, values);
        }
    }

    /**
     * Collects the feed's own fields into feed and each item's or entry's into a map of its own,
     * keyed by element name; link, thumb and media_link also come from attributes.
     */
    private static void parse(InputStream in, Map<String, String> feed, List<Map<String, String>> items)
            throws IOException, XmlPullParserException
    {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, prefixed names arrive literally, such as media:thumbnail or
        // content:encoded, and these are the names the checks below compare against.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        Map<String, String> fields = feed;
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
        {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG)
            {
                if (parser.getDepth() == 1 && !name.equals("rss") && !name.equals("feed"))
                    throw new XmlPullParserException("Not a feed: " + name);
                if (name.equals("item") || name.equals("entry")) {
                    fields = new HashMap<String, String>();
                    items.add(fields);
                }
                String url = parser.getAttributeValue(null, "url");
                String href = parser.getAttributeValue(null, "href");
                String rel = parser.getAttributeValue(null, "rel");
                String type = parser.getAttributeValue(null, "type");
                // An element counts as an image when its medium is image or its type starts with
                // image/, such as image/jpeg.
                boolean image = "image".equals(parser.getAttributeValue(null, "medium")) || type != null && type.startsWith("image/");
                if (name.equals("link") && href != null) {
                    // A link with no rel, or with rel alternate, is the page link; a link with rel
                    // enclosure and an image type gives the thumbnail.
                    if (rel == null || rel.equals("alternate"))
                        put(fields, "link", href);
                    else if (rel.equals("enclosure") && image)
                        put(fields, "thumb", href);
                } else if (name.equals("media:thumbnail") || name.equals("enclosure") && image) {
                    put(fields, "thumb", url);
                } else if (name.equals("media:content")) {
                    put(fields, "media_link", url);
                    if (image)
                        put(fields, "thumb", url);
                }
                // Text is cleared at each start tag, so an end tag stores the text gathered since
                // the most recent opening tag.
                text.setLength(0);
            }
            else if (event == XmlPullParser.TEXT)
            {
                text.append(parser.getText());
            }
            else if (event == XmlPullParser.END_TAG)
            {
                // Every element's text is stored under its own name; put ignores empty text, such
                // as the empty body of an Atom link element.
                put(fields, name, text.toString().trim());
                if (name.equals("item") || name.equals("entry"))
                    fields = feed;
            }
        }
    }

    /** Keeps the first non-empty value for each key. */
    private static void put(Map<String, String> fields, String key, String value)
    {
        // The first non-empty value wins: with two media:thumbnail elements, the first url is
        // kept.
        if (value != null && value.length() > 0 && !fields.containsKey(key))
            fields.put(key, value);
    }

    private static String first(Map<String, String> fields, String... keys)
    {
        for (String key : keys) {
            if (fields.get(key) != null)
                return fields.get(key);
        }
        return null;
    }

    /** The date in the form entries store, or null when there is none. */
    private static String store(String date)
    {
        Date parsed = date == null ? null : DateFormatter.parse(date);
        return parsed == null ? null : DateFormatter.store(parsed);
    }

    private static InputStream open(String url) throws IOException
    {
        return ((HttpURLConnection) new URL(url).openConnection()).getInputStream();
    }

    /** Saves the file at url under dir and gives its path; null when it can't be fetched. */
    private static String download(String url, File dir)
    {
        try {
            InputStream in = open(url);
            // createTempFile gives each thumbnail a new unique name in dir, with the .tmp suffix
            // because no suffix is passed.
            File file = File.createTempFile("thumb", null, dir);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) > 0; )
                out.write(buffer, 0, count);
            out.close();
            in.close();
            return file.getPath();
        } catch (IOException ex) {
            return null;
        }
    }
}
