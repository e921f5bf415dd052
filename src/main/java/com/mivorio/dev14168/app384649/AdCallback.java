package com.mivorio.dev14168.app384649;

/**
 * Handed to AdNetwork.showAd by the screen that shows the banner.
 */
public interface AdCallback
{
}
