/*
 * Loads an entry's thumbnail on a background thread by opening the given content URI through the
 * adapter's ContentResolver and decoding it. The result goes into the adapter's shared cache under
 * the URI string. It is drawn onto the ImageView only if that view's tag is still this task, so a
 * recycled row is not given another entry's image.
 */
package com.mivorio.dev14168.app384649;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap>
{
    private Uri uri;
    final EntryCursorAdapter adapter;
    private final WeakReference<ImageView> imageViewRef;

    public ThumbnailLoadTask(EntryCursorAdapter adapter, ImageView view)
    {
        this.adapter = adapter;
        imageViewRef = new WeakReference<ImageView>(view);
    }

    private Bitmap loadThumbnail(Uri... uris)
    {
        Bitmap bitmap;
        // Only the first URI is used; it is kept so onPostExecute can build the cache key.
        uri = uris[0];
        bitmap = null;

        try {

            ContentResolver contentResolver = adapter.appContext.getContentResolver();

            InputStream inputStream = contentResolver.openInputStream(uri);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 4096);

            // Any failure to open or decode leaves the result null.
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);

            bufferedInputStream.close();
            inputStream.close();

        } catch(Exception ex) {
        }
        return bitmap;
    }

    protected final Bitmap doInBackground(Uri... uris)
    {
        return loadThumbnail(uris);
    }

    protected final void onPostExecute(Bitmap bitmap)
    {
        if(bitmap != null)
            EntryCursorAdapter.bitmapCache.put(uri.toString(), new SoftReference<Bitmap>(bitmap));
        if(imageViewRef != null)
        {
            ImageView imageView = imageViewRef.get();
            // The weak reference lets the view be freed in the meantime. A null result shows the
            // default feed image, and clearing the tag marks the load done.
            if(imageView != null && this == imageView.getTag())
            {
                if(bitmap != null)
                    imageView.setImageBitmap(bitmap);
                else
                    imageView.setImageResource(R.drawable.rss_feed_default);
                imageView.setTag(null);
            }
        }
    }
}
