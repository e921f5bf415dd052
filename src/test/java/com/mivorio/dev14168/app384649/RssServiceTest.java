/*
 * Runs RssService against a local HttpServer and checks what ends up in the content provider. The
 * server answers from the pages map, so each test sets the bodies it needs before calling
 * refresh(). refresh() starts the service and waits for it to stop itself. It then runs what was
 * posted to the main looper, and checks that a finished broadcast was sent. rows() turns the
 * stored entries into one string, so a single assertion can check order and columns.
 */
package com.mivorio.dev14168.app384649;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest
{
    /**
     * The server thread reads this map and the test fills it. Bodies have to be in place before
     * refresh() is called.
     */
    private final Map<String, byte[]> pages = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void serve() throws Exception
    {
        // Port 0 lets the system pick a free port. url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = pages.get(exchange.getRequestURI().getPath());
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop()
    {
        server.stop(0);
    }

    private String url(String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void refresh(String feedUrl) throws Exception
    {
        Intent intent = new Intent(app, RssService.class).putExtra(RssService.EXTRA_FEED_URL, feedUrl);
        RssService service = Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1).get();
        // Polls every 50 ms for up to 200 times, about ten seconds, because the service does its
        // work off the main thread.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++)
            Thread.sleep(50);
        // Toasts and broadcasts posted by the service only happen once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(RssService.ACTION_REFRESH_FINISHED, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /** The entries' values of the given columns, "a,b|" per row. */
    private String rows(String order, String... columns)
    {
        StringBuilder values = new StringBuilder();
        Cursor cursor = app.getContentResolver().query(EntriesContract.CONTENT_URI, columns, null, null, order);
        while (cursor.moveToNext())
            for (int i = 0; i < columns.length; i++)
                values.append(cursor.getString(i)).append(i + 1 < columns.length ? ',' : '|');
        cursor.close();
        return values.toString();
    }

    /** Items 1..count, dated 1..count January, oldest first; item 2 has a thumbnail. */
    private void rss(int count)
    {
        StringBuilder xml = new StringBuilder("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
                + "<channel><title>News</title><link>http://news.test/</link>");
        for (int i = 1; i <= count; i++)
            xml.append("<item><title>Item ").append(i).append("</title><link>http://news.test/").append(i)
                    .append("</link><description>&lt;p&gt;Text &lt;b&gt;").append(i).append("&lt;/b&gt;&lt;/p&gt;</description><pubDate>0")
                    .append(i).append(" Jan 2024 10:00:00 GMT</pubDate>")
                    .append(i == 2 ? "<media:thumbnail url=\"" + url("/t.png") + "\"/>" : "").append("</item>");
        pages.put("/rss.xml", xml.append("</channel></rss>").toString().getBytes());
    }

    @Test
    public void refreshStoresNewEntriesOnceNewestFirstWithThumbnail() throws Exception
    {
        byte[] png = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 };
        pages.put("/t.png", png);
        rss(3);
        refresh(url("/rss.xml"));
        rss(4);
        // The second fetch holds items 1 to 4. Only item 4 may be added, with no duplicate entries
        // and still one channel.
        refresh(url("/rss.xml"));

        ContentResolver resolver = app.getContentResolver();
        assertEquals(1, resolver.query(ChannelsContract.CONTENT_URI, null, null, null, null).getCount());
        assertEquals("Item 4,Text 4|Item 3,Text 3|Item 2,Text 2|Item 1,Text 1|", rows("pubdate DESC", "title", "summary"));

        Cursor entry = resolver.query(EntriesContract.CONTENT_URI, null, "title=?", new String[] { "Item 2" }, null);
        entry.moveToFirst();
        // Opening the entry's URI reads its stored thumbnail file, whose bytes must match what the
        // server sent.
        InputStream in = resolver.openInputStream(ContentUris.withAppendedId(EntriesContract.CONTENT_URI, entry.getLong(0)));
        assertEquals(url("/t.png"), entry.getString(entry.getColumnIndexOrThrow("thumb")));
        // Thumbnails are saved under the app's cache folder on external storage.
        assertTrue(entry.getString(entry.getColumnIndexOrThrow("_data"))
                .startsWith(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev14168.app384649/cache/"));
        entry.close();
        // Left open: its close needs java.io opened to Robolectric.
        assertArrayEquals(png, in.readAllBytes());
    }

    @Test
    public void atomEntriesFillTheirColumns() throws Exception
    {
        pages.put("/atom.xml", ("<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Blog</title>"
                + "<entry><title>Old</title><link href=\"http://blog.test/old\"/><published>2024-03-01T12:00:00+02:00</published>"
                + "<updated>2024-03-02T10:00:00Z</updated><author><name>Ann</name></author>"
                + "<summary>Short</summary><content type=\"html\">&lt;i&gt;Long&lt;/i&gt;</content>"
                + "<link rel=\"enclosure\" type=\"image/png\" href=\"" + url("/none.png") + "\"/></entry>"
                + "<entry><title>New</title><link href=\"http://blog.test/new\"/><updated>2024-04-01T00:00:00.000Z</updated>"
                + "<content>Body</content></entry></feed>").getBytes());
        refresh(url("/atom.xml"));

        // New has no published, so its pubdate comes from updated with milliseconds dropped, and
        // its summary falls back to its content. Old uses published, turned from +02:00 into UTC
        // 10:00. Its content is unescaped, and its image enclosure becomes thumb. _data stays null
        // because the server has no such file and answers 404.
        assertEquals("New,2024-04-01T00:00:00Z,http://blog.test/new,null,Body,Body,null,null|"
                + "Old,2024-03-01T10:00:00Z,http://blog.test/old,Ann,Short,<i>Long</i>," + url("/none.png") + ",null|",
                rows("pubdate DESC", "title", "pubdate", "link", "author", "summary", "content", "thumb", "_data"));
    }

    @Test
    public void unreachableServerOrNoFeedToasts() throws Exception
    {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        // The port is freed before the request is made, so nothing is listening on it and the
        // connection fails.
        socket.close();
        refresh("http://127.0.0.1:" + port + "/feed.xml");
        assertEquals(app.getString(R.string.feed_refresh_failed), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        pages.put("/page.html", "<html><body>Hello</body></html>".getBytes());
        // An HTML page is fetched fine but is no feed, and it gets the same failure toast.
        refresh(url("/page.html"));
        assertEquals(app.getString(R.string.feed_refresh_failed), ShadowToast.getTextOfLatestToast());
        // A failed refresh stores no entries.
        assertEquals("", rows(null, "title"));
    }
}
