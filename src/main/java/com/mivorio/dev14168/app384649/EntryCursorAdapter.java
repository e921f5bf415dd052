/*
 * Binds entry rows from a cursor to list item views and keeps the scroll position steady when the
 * data changes. newView inflates a row and stores its child views in an EntryViewHolder tag.
 * bindView fills that holder's title, summary and date. When thumbnails are on, it also shows an
 * image from the shared soft-reference cache or fetched by a ThumbnailLoadTask, which writes back
 * to the same cache. The holder's entryId, set in bindView, is what onContentChanged reads to find
 * the first visible entry again after the cursor is requeried.
 */
package com.mivorio.dev14168.app384649;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryCursorAdapter extends CursorAdapter 
{
    protected Context appContext;
	protected final LayoutInflater inflater;
    protected ListView listView;
    protected int layoutResId;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;
    /**
     * When true, bindView tries the media_link column before thumb as the thumbnail source; it
     * starts false.
     */
    protected boolean preferMediaLink = false;
    protected boolean showThumbnail = false;
    protected int thumbViewId;
    /**
     * thumbWidth and thumbHeight must both be nonzero for newView to resize the thumbnail views; 0
     * leaves the layout's own size.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;
    /**
     * Set when the list shows one header row above the entries, so list positions run one ahead of
     * cursor positions; both constructors set it false.
     */
    protected boolean hasHeaderView;
    /**
     * Transparent drawable handed out for each image found in a title, so inline images draw
     * nothing visible.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);

    /**
     * Decoded thumbnails keyed by the entry content URI string. Soft references let the VM reclaim
     * bitmaps under memory pressure, and bindView removes keys whose bitmap is gone. The map is
     * static, so all adapters share it, and ThumbnailLoadTask writes to it.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

    /**
     * Passed to Html.fromHtml in bindView to resolve img tags in titles.
     */
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    /**
     * Builds an adapter without thumbnails. The cursor must be non-null and carry _id, title,
     * summary, link, content, pubdate, thumb and media_link, or getColumnIndexOrThrow throws.
     */
    public EntryCursorAdapter(Context appContext, Cursor cursor, ListView listView, int layoutResId)
    {
    	// Passing true turns on auto-requery, so the code after super.onContentChanged in
    	// onContentChanged sees a refreshed cursor.
    	super(appContext, cursor, true);

        this.appContext = appContext;
        inflater = LayoutInflater.from(appContext);
        this.layoutResId = layoutResId;
        idColumn = cursor.getColumnIndexOrThrow("_id");
    	titleColumn = cursor.getColumnIndexOrThrow("title");
    	summaryColumn = cursor.getColumnIndexOrThrow("summary");
    	linkColumn = cursor.getColumnIndexOrThrow("link");
    	contentColumn = cursor.getColumnIndexOrThrow("content");
    	pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
    	titleViewId = R.id.entry_title;
    	descriptionViewId = R.id.entry_description;
    	dateViewId = R.id.entry_date;

        this.listView = listView;
        hasHeaderView = false;
    }

    /**
     * Same as the first constructor, but also turns thumbnails on and reads them into each row's
     * R.id.thumbnail view.
     */
    public EntryCursorAdapter(Context appContext, Cursor cursor, ListView listView, int layoutResId, byte unused)
    {
        super(appContext, cursor, true);

        this.appContext = appContext;
        inflater = LayoutInflater.from(appContext);
        this.layoutResId = layoutResId;
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbViewId = R.id.thumbnail;
        this.showThumbnail = true;

        this.listView = listView;
        hasHeaderView = false;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        if (view == null || cursor == null)
            return;

        // A row not made by newView carries no holder and is left unbound.
        EntryViewHolder viewHolder = (EntryViewHolder) view.getTag();
        if (viewHolder == null)
            return;

        // Saved so onContentChanged can tell which entry a visible row shows.
        viewHolder.entryId = cursor.getInt(idColumn);

        if (showThumbnail && viewHolder.thumbnailView != null) {

            ImageView thumbnailView = viewHolder.thumbnailView;

            // Clearing the tag detaches any task started for an earlier row that used this
            // recycled view, so that task's result is not drawn here.
            thumbnailView.setTag(null);

            Bitmap bitmap;

            try {
                // The entry URI serves as both the cache key and the URI the load task reads the
                // image from.
                final Uri entryUri = ContentUris.withAppendedId(EntriesContract.CONTENT_URI, cursor.getInt(idColumn));
                SoftReference<Bitmap> softReference;

                if(entryUri != null) {

                    bitmap = null;

                    String key = entryUri.toString();
                    softReference = bitmapCache.get(key);

                    // A reference whose bitmap was reclaimed is dropped, so this bind falls
                    // through to a fresh load.
                    if (softReference != null) {
                        bitmap = softReference.get();
                        if (bitmap == null) {
                            bitmapCache.remove(key);
                        }
                    }

                    if(bitmap != null) {
                         thumbnailView.setImageBitmap(bitmap);
                         thumbnailView.setTag(null);
                     }
                    else {

                        String thumbUrl = null;
                        // With preferMediaLink on, a non-empty media_link wins, and a null or
                        // empty one falls back to thumb. The URL is only checked for presence; the
                        // task itself reads entryUri.
                        if (preferMediaLink)
                            thumbUrl = cursor.getString(mediaLinkColumn);

                        if (thumbUrl == null || thumbUrl.equals(""))
                            thumbUrl = cursor.getString(thumbColumn);

                        // With no source at all, the row shows the default feed image and no task
                        // starts.
                        if (thumbUrl == null || thumbUrl.equals("")) {
                            thumbnailView.setImageResource(R.drawable.rss_feed_default);
                        } else {
                            // Clears the old image and stores the task as the tag, which
                            // ThumbnailLoadTask compares against itself before drawing.
                            thumbnailView.setImageBitmap(null);
                            ThumbnailLoadTask thumbLoadTask = new ThumbnailLoadTask(this, thumbnailView);
                            thumbnailView.setTag(thumbLoadTask);
                            thumbLoadTask.execute(new Uri[] { entryUri });
                        }
                    }
                }
            } catch(Exception ex){
            }

        }

        final TextView titleView = viewHolder.titleView;
        if (titleView != null)
        {
            final String title = cursor.getString(titleColumn);
            if (title != null)
            {
                // Titles are parsed as HTML, and images in them resolve through imageGetter.
                titleView.setText(Html.fromHtml(title, imageGetter, null));
            }
            else {
                titleView.setText("");
            }
        }

        final TextView descriptionView = viewHolder.descriptionView;
        if (descriptionView != null)
        {
            String description = cursor.getString(summaryColumn);
            // A summary that repeats the title or is empty is hidden, and so is a null one.
            if (description != null && (description.equals(cursor.getString(titleColumn)) || description.equals("")))
            {
                descriptionView.setVisibility(View.GONE);
            }
            else if (description != null)
            {
                // Strips leading whitespace only, so a summary that starts with a newline and
                // spaces shows from its first visible character.
                description = description.replaceAll("^\\s+", "");
                descriptionView.setText(description);

                // Visibility is restored because an earlier bind of this recycled row may have
                // hidden the view.
                if (descriptionView.getVisibility() != View.VISIBLE)
                    descriptionView.setVisibility(View.VISIBLE);
            }
            else
            {
                descriptionView.setVisibility(View.GONE);
            }
        }

        final TextView dateView = viewHolder.dateView;
        if(dateView != null)
        {
        	String pubDate = cursor.getString(pubDateColumn);
	        if(pubDate != null && !pubDate.equals(""))
	        {
	        	// The date is shown relative to the current time. An unparseable string empties
	        	// the view but keeps its current visibility.
	        	final Date parsedPubDate = DateFormatter.parse(pubDate);
                final Date newDate = new Date();

	            if (parsedPubDate != null) {
                    pubDate = DateFormatter.format(parsedPubDate, newDate);
                    dateView.setText(pubDate);
                    dateView.setVisibility(View.VISIBLE);
                } else {
                    dateView.setText("");
                }

	        }
	        else
        	{
	        	dateView.setText("");
        	}
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup)
    {
        // Inflated without attaching to the parent; the list attaches the row itself.
        View view = inflater.inflate(layoutResId, viewGroup, false);

        if (view != null)
        {
            final EntryViewHolder viewHolder = new EntryViewHolder();

            viewHolder.titleView = (TextView) view.findViewById(titleViewId); 
            viewHolder.descriptionView = (TextView) view.findViewById(descriptionViewId); 
            viewHolder.dateView = (TextView) view.findViewById(dateViewId); 

            if (showThumbnail)
                viewHolder.thumbnailView = (ImageView) view.findViewById(thumbViewId);
            else
                viewHolder.thumbnailView = null;

            // Only when both sizes are set are the thumbnail and the optional thumbnail_selector
            // overlay given that fixed, centered size.
            if (thumbWidth != 0 && thumbHeight != 0 && viewHolder.thumbnailView != null) {
                viewHolder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));

                ImageView thumbSelectView = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (thumbSelectView != null)
                    thumbSelectView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
            }

            // bindView and onContentChanged both read this holder tag back.
            view.setTag(viewHolder);
        }

        return view;
    }

    // Keeps the first visible entry at the same place when the cursor content changes.
    @Override
    protected final void onContentChanged()
    {
        // -1 means no entry was found to pin, and the restore step is skipped.
        int entryId = -1;
        int listViewPosition = 0;

        if (listView != null)
        {
            listViewPosition = this.listView.getFirstVisiblePosition();

            // Turns the list position into a cursor position by skipping the header row. While the
            // header itself is first on screen this gives -1, and nothing is pinned.
            if (hasHeaderView)
                --listViewPosition;

            if (listViewPosition >= 0)
            {
                final View firstListItem = this.listView.getChildAt(0);

                if (firstListItem != null)
                {
                    final EntryViewHolder viewHolder = (EntryViewHolder) firstListItem.getTag();    
                    if (viewHolder != null)
                        entryId = viewHolder.entryId;
                }
            }
        }

        // Requeries the cursor. It must come after the first entry was read from the old views and
        // before the new cursor is searched.
        super.onContentChanged();

        if (entryId != -1 && listView != null)
        {
            final Cursor cursor = getCursor();
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst())
            {
                // Walks the new cursor row by row until the saved id is found or the rows run out;
                // the cursor is left on the matched or last row.
                for (int i = 0;; ++i)
                {
                    if (cursor.getInt(idColumn) == entryId)
                    {
                        if (i != listViewPosition)
                        {
                            int checkPosition = this.listView.getFirstVisiblePosition();
                            // Shifts the list by the distance the entry moved. Example with a
                            // header: first visible position 6 gives listViewPosition 5, and the
                            // entry now at i 8 gives 8 - 5 + 6 = 9.
                            checkPosition = i - listViewPosition + checkPosition;

                            // Reuses the first child's top offset so the row keeps its pixel
                            // offset, not just its index.
                            int top = 0;
                            final View firstListItem = this.listView.getChildAt(0);
                            if (firstListItem != null)
                                top = firstListItem.getTop();

                            this.listView.setSelectionFromTop(checkPosition, top);
                        }
                        break;
                    }
                    else
                    {
                        if (!cursor.moveToNext())
                        {
                            break;
                        }
                    }
                }
            }
        }
    }
}
