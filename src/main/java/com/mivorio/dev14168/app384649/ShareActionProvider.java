package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

// SKELETON: issue 5 fills this in.
public class ShareActionProvider extends ActionProvider
{
    final Context c;
    String d;
    Condition e_2;

    public ShareActionProvider(Context context)
    {
        super(context);
        c = context;
    }

    @Override
    public View onCreateActionView()
    {
        return null;
    }
}
