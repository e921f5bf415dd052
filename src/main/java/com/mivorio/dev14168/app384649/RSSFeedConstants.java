/*
 * An empty final class; it declares no fields or methods.
 */
package com.mivorio.dev14168.app384649;

public final class RSSFeedConstants {
}
