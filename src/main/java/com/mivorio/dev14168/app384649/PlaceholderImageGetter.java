/*
 * Answers every HTML image request with the adapter's shared transparent drawable, whatever the
 * source.
 */
package com.mivorio.dev14168.app384649;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter
{
    public final Drawable getDrawable(String source)
    {
        return EntryCursorAdapter.placeholderDrawable;
    }
}
