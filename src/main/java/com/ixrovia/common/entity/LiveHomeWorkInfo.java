/*
 * Parcelable homework record with an id, a subject id, a name, and total and answered question
 * counts. Its only constructor reads from a Parcel, so in this class's code instances come only
 * from CREATOR. writeToParcel writes the same five fields back.
 */
package com.ixrovia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播课后作业
 */
public class LiveHomeWorkInfo implements Parcelable {
    private int id;
    private int subjectID;
    private String name;
    private int totalQuestionNum;
    private int answeredQuestionNum;

    /**
     * Read order must match writeToParcel exactly: id, subjectID, name, totalQuestionNum,
     * answeredQuestionNum; adding or moving a field means changing both.
     */
    protected LiveHomeWorkInfo(Parcel in) {
        id = in.readInt();
        subjectID = in.readInt();
        name = in.readString();
        totalQuestionNum = in.readInt();
        answeredQuestionNum = in.readInt();
    }

    public static final Creator<LiveHomeWorkInfo> CREATOR = new Creator<LiveHomeWorkInfo>() {
        @Override
        public LiveHomeWorkInfo createFromParcel(Parcel in) {
            return new LiveHomeWorkInfo(in);
        }

        @Override
        public LiveHomeWorkInfo[] newArray(int size) {
            return new LiveHomeWorkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(subjectID);
        dest.writeString(name);
        dest.writeInt(totalQuestionNum);
        dest.writeInt(answeredQuestionNum);
    }

    public int getId() {
        return id;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public String getName() {
        return name;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public int getAnsweredQuestionNum() {
        return answeredQuestionNum;
    }
}
