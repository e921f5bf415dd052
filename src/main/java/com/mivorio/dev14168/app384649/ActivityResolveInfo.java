/*
 * Holds one share target together with the model that offers it; DefaultSortingStrategy resets the
 * mutable weight and then adds up history records into it.
 */
package com.mivorio.dev14168.app384649;

import android.content.pm.ResolveInfo;

/**
 * A share target with the weight that its history gives it.
 */
final class ActivityResolveInfo
{
    final IntentChooserModel model;
    final ResolveInfo resolveInfo;
    float weight;

    ActivityResolveInfo(IntentChooserModel model, ResolveInfo resolveInfo)
    {
        this.model = model;
        this.resolveInfo = resolveInfo;
    }
}
