/*
 * Parcelable creator that rebuilds ExtendableListView.ListSavedState from a parcel on restore and
 * makes typed arrays of it.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.etsy.android.grid.ExtendableListView;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ExtendableListView.ListSavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExtendableListView.ListSavedState[size];
    }
}
