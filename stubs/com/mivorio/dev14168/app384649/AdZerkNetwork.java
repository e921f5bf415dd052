package com.mivorio.dev14168.app384649;

/**
 * Stand-in for the AdZerk ad service, which can't be had here: it shows no ad.
 */
final class AdZerkNetwork extends StandInAdNetwork
{
}
