/*
 * One fixed record of a share-target choice. PersistHistoryTask writes its three fields as XML
 * attributes, and DefaultSortingStrategy adds its weight to the matching target.
 */
package com.mivorio.dev14168.app384649;

import android.content.ComponentName;

/**
 * One choice of a share target: which, when, and how much it weighs in the ordering.
 */
final class HistoricalRecord
{
    final ComponentName activity;
    final long time;
    final float weight;

    HistoricalRecord(ComponentName activity, long time, float weight)
    {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
