package com.mivorio.dev14168.app384649;

/**
 * Declares no members beyond those inherited from ListRefreshListenerSuper.
 */
public interface ListRefreshListener extends ListRefreshListenerSuper {
}
