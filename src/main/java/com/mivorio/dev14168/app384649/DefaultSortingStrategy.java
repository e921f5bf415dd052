/*
 * Orders share targets by their history. Every weight is reset, records add their weight to the
 * target with the same component, and the list is then sorted in place, heaviest first.
 */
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
    public void sort(List<ActivityResolveInfo> activities, List<HistoricalRecord> historicalRecords)
    {
        Map<ComponentName, ActivityResolveInfo> targets = new HashMap<ComponentName, ActivityResolveInfo>();
        for (ActivityResolveInfo target : activities) {
            // Resetting first keeps weights from an earlier sort from piling up.
            target.weight = 0;
            // Keyed by the same package and class pair that a record's ComponentName holds. A
            // duplicate key keeps only the last target, so the earlier target gets no history
            // weight.
            targets.put(new ComponentName(target.resolveInfo.activityInfo.packageName, target.resolveInfo.activityInfo.name), target);
        }
        for (HistoricalRecord record : historicalRecords) {
            ActivityResolveInfo target = targets.get(record.activity);
            // Records for targets that are no longer offered are skipped.
            if (target != null) {
                target.weight += record.weight;
            }
        }
        Collections.sort(activities, new Comparator<ActivityResolveInfo>()
        {
            public int compare(ActivityResolveInfo a, ActivityResolveInfo b)
            {
                // Comparing b to a gives descending order. Collections.sort is stable, so targets
                // with equal weights keep their incoming order.
                return Float.compare(b.weight, a.weight);
            }
        });
    }
}
