package com.mivorio.dev14168.app384649;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        Intent launchIntent = IntentChooserModel.getInstance(this.provider.context, this.provider.historyFile)
                .chooseActivity(item.getItemId());
        if (launchIntent != null) {
            this.provider.context.startActivity(launchIntent);
        }
        return true;
    }
}
