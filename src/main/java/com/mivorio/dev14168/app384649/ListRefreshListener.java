package com.mivorio.dev14168.app384649;

/**
 * Declares no members beyond those inherited from RefreshCallback.
 */
public interface ListRefreshListener extends RefreshCallback {
}
