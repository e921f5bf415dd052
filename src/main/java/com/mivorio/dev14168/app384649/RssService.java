package com.mivorio.dev14168.app384649;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON: issue 3 fills this in.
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
}
