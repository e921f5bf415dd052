/*
 * Builds the share submenu from an IntentChooserModel looked up by historyFile. onPrepareSubMenu
 * lists the model's targets in model order with their labels and icons, and setShareIntent gives
 * the same model the intent to launch. Both methods look the model up by historyFile, so any
 * change to it must come before either call.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The share item: a submenu of the share intent's targets, most chosen first.
 */
public class ShareActionProvider extends ActionProvider
{
    final Context context;
    /** The history file that orders the targets. */
    String historyFile = "share_history.xml";
    Condition chooseCondition;

    public ShareActionProvider(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView()
    {
        // With no action view, the item appears as a plain entry that opens its submenu.
        return null;
    }

    @Override
    public boolean hasSubMenu()
    {
        return true;
    }

    /**
     * One item per target; its id is the target's index in the model.
     */
    @Override
    public void onPrepareSubMenu(SubMenu subMenu)
    {
        // The submenu is rebuilt each time it is prepared, so the model's latest order shows on
        // the next opening.
        subMenu.clear();
        IntentChooserModel model = IntentChooserModel.getInstance(context, historyFile);
        model.setOnChooseListener(new ShareProviderCondition(this));
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < model.getActivityCount(); i++) {
            ResolveInfo target = model.getActivity(i);
            subMenu.add(0, i, i, target.loadLabel(packageManager)).setIcon(target.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareItemClickListener(this));
        }
    }

    /**
     * The intent that the chosen target is started with.
     */
    void setShareIntent(Intent intent)
    {
        IntentChooserModel.getInstance(context, historyFile).setIntent(intent);
    }
}
