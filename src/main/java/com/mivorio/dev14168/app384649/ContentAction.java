/*
 * Lists the three ways an entry's content can be opened.
 */
package com.mivorio.dev14168.app384649;

public enum ContentAction
{
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
