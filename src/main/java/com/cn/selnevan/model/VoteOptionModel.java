package com.cn.selnevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.VoteOptionModelCreator;

/** One option of a vote: its title, its text and how many votes it has. */
public class VoteOptionModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VoteOptionModelCreator();

    private String title;
    private String content;
    private int count;

    public static void setTitle(VoteOptionModel model, String title) {
        model.title = title;
    }

    public static void setContent(VoteOptionModel model, String content) {
        model.content = content;
    }

    public static void setCount(VoteOptionModel model, int count) {
        model.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The same order VoteOptionModelCreator reads: title, content, count.
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeInt(count);
    }
}
