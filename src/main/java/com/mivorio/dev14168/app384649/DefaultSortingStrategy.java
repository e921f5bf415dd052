package com.mivorio.dev14168.app384649;

import android.content.ComponentName;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weighs each target by the sum of its history records' weights; the heaviest comes first.
 */
final class DefaultSortingStrategy implements SortingStrategy
{
    public void sort(List activities, List historicalRecords)
    {
        Map targets = new HashMap();
        for (Object item : activities) {
            ActivityResolveInfo target = (ActivityResolveInfo) item;
            target.weight = 0;
            targets.put(new ComponentName(target.resolveInfo.activityInfo.packageName, target.resolveInfo.activityInfo.name), target);
        }
        for (Object item : historicalRecords) {
            HistoricalRecord record = (HistoricalRecord) item;
            ActivityResolveInfo target = (ActivityResolveInfo) targets.get(record.activity);
            if (target != null) {
                target.weight += record.weight;
            }
        }
        Collections.sort(activities, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return Float.compare(((ActivityResolveInfo) b).weight, ((ActivityResolveInfo) a).weight);
            }
        });
    }
}
