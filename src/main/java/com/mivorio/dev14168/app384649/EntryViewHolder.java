/*
 * Caches one list row's child views and the id of the entry it last showed; the holder is stored
 * as the row view's tag.
 */
package com.mivorio.dev14168.app384649;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder
{
    TextView titleView ;
    TextView descriptionView;
    TextView dateView;
    ImageView thumbnailView;
    int entryId;

    protected EntryViewHolder() {
        titleView = null;
        descriptionView = null;
        dateView = null;
        thumbnailView = null;
        entryId = 0;
    }
}
