package com.mivorio.dev14168.app384649;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    /** @noinspection NullableProblems*/
    public final Object createFromParcel(Parcel in) {
        return new SlidingPanel.SavedState(in);
    }

    /** @noinspection NullableProblems*/
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
