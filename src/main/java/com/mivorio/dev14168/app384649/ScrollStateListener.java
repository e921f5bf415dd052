/*
 * An empty interface that declares no methods for implementers.
 */
package com.mivorio.dev14168.app384649;

public interface ScrollStateListener {
}
