package com.mivorio.dev14168.app384649;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService rssService;
    String message;

    public ToastRunnable(final RssService rssService, String message) {
        this.rssService = rssService;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(rssService, this.message, Toast.LENGTH_SHORT).show();
    }
}
