/*
 * Final, concrete subclass that adds no members to ListFragmentBaseSuper.
 */
package com.mivorio.dev14168.app384649;

public final class ListFragmentBase extends ListFragmentBaseSuper {
}
