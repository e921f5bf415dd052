package com.mivorio.dev14168.app384649;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON: issue 3 fills this in.
public final class RssService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
