package com.mivorio.dev14168.app384649;

import com.actionbarsherlock.app.SherlockFragmentActivity;

// SKELETON: issue 4 fills this in.
public class RSSFeedActivity extends SherlockFragmentActivity
{
}
