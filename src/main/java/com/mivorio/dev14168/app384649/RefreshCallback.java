package com.mivorio.dev14168.app384649;

/**
 * Interface to catch refresh events
 */
public interface RefreshCallback {
    /**
     * Called when a refresh is requested
     */
    public void onRefresh();
}
