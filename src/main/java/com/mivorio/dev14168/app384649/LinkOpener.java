/*
 * Starts whatever activity handles a view intent for the link.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class LinkOpener
{
    private LinkOpener() {}

    /**
     * Opens the link in a browser app. Throws ActivityNotFoundException when no app takes it.
     */
    static void openLink(Context context, String link)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
