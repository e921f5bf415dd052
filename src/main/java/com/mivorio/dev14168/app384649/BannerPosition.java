/*
 * The choice given to BannerManager.setup; NONE places no banner.
 */
package com.mivorio.dev14168.app384649;

/**
 * Where a screen places its banner, if anywhere.
 */
public enum BannerPosition
{
    NONE,
    TOP,
    BOTTOM
}
