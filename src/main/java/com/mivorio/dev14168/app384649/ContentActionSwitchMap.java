/*
 * Maps each ContentAction ordinal to a case number from 1 to 3, built once at class load. A slot
 * keeps 0 if its constant is missing at runtime, because each NoSuchFieldError is swallowed.
 */
package com.mivorio.dev14168.app384649;

final class ContentActionSwitchMap
{

    static final int[] CASE_BY_ORDINAL = new int[ContentAction.values().length];

    static
    {
        try
        {
            CASE_BY_ORDINAL[ContentAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch(NoSuchFieldError ex) {}
        try
        {
            CASE_BY_ORDINAL[ContentAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch(NoSuchFieldError ex) {}
        try
        {
            CASE_BY_ORDINAL[ContentAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch(NoSuchFieldError ex) {}
    }
}
