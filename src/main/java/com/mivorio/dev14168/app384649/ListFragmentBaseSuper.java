package com.mivorio.dev14168.app384649;

import com.actionbarsherlock.app.SherlockListFragment;

// SKELETON: issue 4 fills this in.
public class ListFragmentBaseSuper extends SherlockListFragment
{
}
