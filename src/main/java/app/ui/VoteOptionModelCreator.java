/*
 * Parcelable creator that rebuilds a VoteOptionModel from a parcel by reading title, content and
 * count.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.cn.selnevan.model.VoteOptionModel;

public final class VoteOptionModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        VoteOptionModel voteoptionmodel = new VoteOptionModel();
        // Values are read in this fixed order: title, content, then count; the writer must use the
        // same order.
        VoteOptionModel.setTitle(voteoptionmodel, parcel.readString());
        VoteOptionModel.setContent(voteoptionmodel, parcel.readString());
        VoteOptionModel.setCount(voteoptionmodel, parcel.readInt());
        return voteoptionmodel;
    }

    @Override
    public final Object[] newArray(int i) {
        return new VoteOptionModel[i];
    }
}
