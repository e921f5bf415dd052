package com.mivorio.dev14168.app384649;

/**
 * Stand-in for the StartApp ad service, which can't be had here: it shows no ad.
 */
final class StartAppNetwork extends StandInAdNetwork
{
}
