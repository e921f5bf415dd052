/*
 * Content screen that pages through every entry, queried newest first just like the feed list, and
 * opens at the tapped entry's _id. The pager's adapter shares this activity's cursor, which is
 * closed in onDestroy. The share item follows the current page: onCreateOptionsMenu fills it for
 * the page shown when the menu is built, and the page listener refills it on every change.
 */
package com.mivorio.dev14168.app384649;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages through the feed's entries in the list's order, opened at the tapped entry. The share
 * item shares the entry on the current page.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity
{
    /** The _id of the entry to open at. */
    static final String EXTRA_ENTRY_ID = "com.mivorio.dev14168.app384649.ENTRY_ID";
    /** The ContentAction (Serializable) that the pages use; the feed screen takes it too. */
    static final String EXTRA_CONTENT_ACTION = "com.mivorio.dev14168.app384649.CONTENT_ACTION";

    /**
     * Used when the intent carries no content action.
     */
    ContentAction contentSettings = ContentAction.SHOW_RSS_CONTENT;
    private Cursor cursor;
    private ViewPager pager;
    private ShareActionProvider shareProvider;

    /**
     * The entry's content column, or its description when it has no content.
     */
    static String getEntryContent(Cursor cursor)
    {
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (TextUtils.isEmpty(content)) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        }
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        ContentAction action = (ContentAction) getIntent().getSerializableExtra(EXTRA_CONTENT_ACTION);
        if (action != null) {
            contentSettings = action;
        }
        cursor = getContentResolver().query(EntriesContract.LIST_CONTENT_URI, null, null, null, "pubdate DESC");
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new EntryPagerAdapter(this, this, getSupportFragmentManager(), cursor));

        // If the extra is missing or no row has this _id, the loop runs to the end and the pager
        // stays on page 0.
        long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
        // The new cursor starts before its first row, so moveToNext visits every row. shareEntry
        // moves the cursor to the row it needs, so the position left here is never read.
        while (cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndexOrThrow("_id")) == entryId) {
                // False jumps to the page without the slide animation.
                pager.setCurrentItem(cursor.getPosition(), false);
                break;
            }
        }
        // Registered after the jump, so setCurrentItem above never reaches shareEntry; the first
        // page's intent comes from onCreateOptionsMenu.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                shareEntry(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        shareProvider = new ShareActionProvider(this);
        // IF_ROOM puts share in the bar when it fits and in the overflow otherwise.
        menu.add(R.string.share).setActionProvider(shareProvider).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // shareProvider exists only from here on, so this call fills the intent for the page
        // already showing.
        shareEntry(pager.getCurrentItem());
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shares the title and link of the entry at this position.
     */
    private void shareEntry(int position)
    {
        // Skipped while there is no menu yet, and for a position outside the rows, where
        // moveToPosition returns false.
        if (shareProvider != null && cursor.moveToPosition(position)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")));
            intent.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link")));
            shareProvider.setShareIntent(intent);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The activity queried this cursor and shares it with the pager, so it closes it when it
        // is destroyed.
        cursor.close();
    }
}
