/*
 * A final class with no members of its own at all.
 */
package com.mivorio.dev14168.app384649;

public final class RSSFeedContract
{
}
