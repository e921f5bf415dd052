/*
 * Reorders the activities list in place, since sort returns nothing, using the history records.
 */
package com.mivorio.dev14168.app384649;

import java.util.List;

/**
 * Orders IntentChooserModel's ActivityResolveInfo list by its HistoricalRecord list.
 */
public interface SortingStrategy
{
    void sort(List<ActivityResolveInfo> activities, List<HistoricalRecord> historicalRecords);
}
