/*
 * Pager adapter with one fragment for each cursor row. getItem(int) moves the cursor to the page's
 * row, and the subclass builds the fragment from it.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A page for each row of the cursor.
 */
public abstract class FragmentCursorPagerAdapter extends FragmentStatePagerAdapter
{
    protected Cursor cursor;

    public FragmentCursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor)
    {
        super(fm);
        this.cursor = cursor;
    }

    public abstract Fragment getItem(Cursor cursor);

    @Override
    public Fragment getItem(int position)
    {
        // The cursor is left on that row, so the subclass must read its columns before anything
        // else moves the cursor. A position past the last row leaves the cursor after the end.
        cursor.moveToPosition(position);
        return getItem(cursor);
    }

    @Override
    public int getCount()
    {
        // A null cursor gives an empty pager and does not fail.
        return cursor == null ? 0 : cursor.getCount();
    }
}
