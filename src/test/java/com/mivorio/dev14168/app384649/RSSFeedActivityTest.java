/*
 * Exercises RSSFeedActivity's list of stored entries, with rows, thumbnails, pull-to-refresh, tap
 * handling by content action, the options menu and the empty state. Entries go straight in through
 * the content resolver. start() builds the activity and then idles the main looper so the list's
 * loaded data is bound before any check. The pull tests send raw touch events to the
 * PullToRefreshListView around the list. Because its header scroll is timed by the wall clock,
 * they sleep for real before idling.
 */
package com.mivorio.dev14168.app384649;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RSSFeedActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The id comes from the last path segment of the inserted URI. Passing a data path also sets a
     * thumbnail URL, so the row tries to load that local file.
     */
    private long insert(String title, String summary, long ageMs, String data) {
        ContentValues v = new ContentValues();
        v.put("channel_id", 1);
        v.put("title", title);
        v.put("summary", summary);
        v.put("link", "http://127.0.0.1/" + title);
        v.put("pubdate", DateFormatter.store(new Date(System.currentTimeMillis() - ageMs)));
        if (data != null) {
            v.put("thumb", "http://127.0.0.1/t.png");
            v.put("_data", data);
        }
        return Long.parseLong(app.getContentResolver().insert(EntriesContract.CONTENT_URI, v).getLastPathSegment());
    }

    private RSSFeedActivity start(Intent intent) {
        RSSFeedActivity a = Robolectric.buildActivity(RSSFeedActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static ListView list(RSSFeedActivity a) {
        return (ListView) a.findViewById(android.R.id.list);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEntriesNewestFirstWithThumbnails() throws Exception {
        File png = new File(app.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4x4 bitmap, so a drawable 4 wide later can only be this file and not the default
            // image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The title's markup is expected to be stripped for display. Its summary is the same text
        // as the title, and that row is expected to show no description.
        insert("Old <b>one</b>", "Old <b>one</b>", 3 * 3600_000L, null);
        // The leading spaces in the summary are expected to be trimmed before it is shown.
        insert("New", "  Summary", 5 * 60_000L, png.getPath());
        ListView list = list(start(null));

        assertEquals(2, list.getChildCount());
        View newest = list.getChildAt(0), old = list.getChildAt(1);
        assertEquals("New", text(newest, R.id.entry_title));
        assertEquals("Summary", text(newest, R.id.entry_description));
        assertEquals("5 minutes ago", text(newest, R.id.entry_date));
        assertEquals("Old one", text(old, R.id.entry_title));
        assertEquals(View.GONE, old.findViewById(R.id.entry_description).getVisibility());
        assertEquals("3 hours ago", text(old, R.id.entry_date));
        // A row with no stored file keeps the default feed drawable.
        assertEquals(R.drawable.rss_feed_default, shadowOf(((ImageView) old.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

        ImageView thumb = newest.findViewById(R.id.thumbnail);
        // While a thumbnail loads, its task is held in the view's tag. Waiting on it and then
        // idling runs the step that sets the bitmap.
        if (thumb.getTag() != null) { // the load may have ended already
            ((AsyncTask<?, ?, ?>) thumb.getTag()).get();
            idle();
        }
        assertEquals(4, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
    }

    private static void touch(View v, int action, float y) {
        // Every event uses x 100. Only y changes.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Pulls from y 20 to toY and lets go. */
    private static void pull(View v, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, 20);
        touch(v, MotionEvent.ACTION_MOVE, 60);
        touch(v, MotionEvent.ACTION_MOVE, toY);
        touch(v, MotionEvent.ACTION_UP, toY);
    }

    /** Runs the header's smooth scroll to its end (it times itself by the wall clock). */
    private static void settle() throws InterruptedException {
        idle();
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastHeaderStartsServiceAndHeaderGoesBackWhenDone() throws Exception {
        insert("One", "Text", 0, null);
        PullToRefreshListView pullView = (PullToRefreshListView) list(start(null)).getParent();
        // A pull of one header height past the first move is too short to start a refresh, and the
        // header springs back to 0.
        pull(pullView, 60 + pullView.headerHeight);
        settle();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, pullView.getScrollY());

        // Pulling three header heights past it starts RssService and leaves the header shown at
        // minus its height while in REFRESHING.
        pull(pullView, 60 + 3 * pullView.headerHeight);
        assertEquals(RssService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        settle();
        assertEquals(-pullView.headerHeight, pullView.getScrollY());
        assertEquals(PullToRefreshBase.REFRESHING, pullView.state);

        // The package is set so the broadcast reaches the app's own receiver, which ends the
        // refresh and scrolls the header back to 0.
        app.sendBroadcast(new Intent(RssService.ACTION_REFRESH_FINISHED).setPackage(app.getPackageName()));
        settle();
        assertEquals(0, pullView.getScrollY());
    }

    @Test
    public void tapOpensEntryByContentAction() {
        long older = insert("Older", "a", 60_000L, null);
        insert("Newer", "b", 0, null);
        for (ContentAction action : new ContentAction[] {null, ContentAction.OPEN_LINK_IN_APP, ContentAction.OPEN_LINK_IN_BROWSER}) {
            Intent intent = new Intent(app, RSSFeedActivity.class).putExtra(RSSClassicContentActivity.EXTRA_CONTENT_ACTION, action);
            RSSFeedActivity a = start(intent);
            ListView list = list(a);
            // Rows run newest first, so position 1 is Older.
            list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
            Intent opened = shadowOf(a).getNextStartedActivity();
            // Only OPEN_LINK_IN_BROWSER opens the entry's link directly. Every other action opens
            // the content screen for that entry id.
            if (action == ContentAction.OPEN_LINK_IN_BROWSER) {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("http://127.0.0.1/Older", opened.getDataString());
            } else {
                assertEquals(RSSClassicContentActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(older, opened.getLongExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, -1));
                // A missing action is passed on as SHOW_RSS_CONTENT.
                assertEquals(action == null ? ContentAction.SHOW_RSS_CONTENT : action,
                        opened.getSerializableExtra(RSSClassicContentActivity.EXTRA_CONTENT_ACTION));
            }
        }
    }

    @Test
    public void menuRefreshesAndShowsAbout() throws Exception {
        insert("One", "Text", 0, null);
        RSSFeedActivity a = start(null);
        RoboMenu menu = new RoboMenu(a);
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The menu is expected to hold exactly two items, refresh and about.
        assertEquals(2, menu.size());
        shadowOf(a).clickMenuItem(R.id.refresh);
        assertNotNull(shadowOf(app).getNextStartedService());
        // A refresh from the menu puts the pull view into REFRESHING just as a pull does.
        assertEquals(PullToRefreshBase.REFRESHING, ((PullToRefreshListView) list(a).getParent()).state);
        shadowOf(a).clickMenuItem(R.id.about);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFeedShowsEmptyViewAndRefreshes() throws Exception {
        // With no stored entries, opening the screen is expected to start a refresh of the feed
        // URL passed in the intent.
        RSSFeedActivity a = start(new Intent(app, RSSFeedActivity.class).putExtra(RssService.EXTRA_FEED_URL, "http://127.0.0.1:1/f.xml"));
        ListView list = list(a);
        PullToRefreshListView pullView = (PullToRefreshListView) list.getParent();
        // With no rows the list is hidden and the empty view shows the feed_empty text.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(a.getString(R.string.feed_empty), ((TextView) list.getEmptyView()).getText().toString());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("http://127.0.0.1:1/f.xml", service.getStringExtra(RssService.EXTRA_FEED_URL));
        assertEquals(PullToRefreshBase.REFRESHING, pullView.state);

        insert("Stored", "x", 0, null);
        idle();
        // Inserting a row after the screen is up updates the list once the main looper is idled,
        // with no restart.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getCount());
    }
}
