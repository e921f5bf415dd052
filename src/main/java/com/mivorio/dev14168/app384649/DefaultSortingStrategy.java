package com.mivorio.dev14168.app384649;

import java.util.List;

// SKELETON: issue 5 fills this in.
final class DefaultSortingStrategy implements SortingStrategy
{
    DefaultSortingStrategy(IntentChooserModel model, byte unused)
    {
    }

    public void sort(List activities, List historicalRecords)
    {
    }
}
