/*
 * Builds the about dialog, with the app name as its title; the OK button has no listener, so it
 * only dismisses the dialog.
 */
package com.mivorio.dev14168.app384649;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the screens' dialog 0, the about box that the default options menu opens.
 */
final class DialogFactory
{
    private DialogFactory() {}

    static Dialog createDialog(Activity activity)
    {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
