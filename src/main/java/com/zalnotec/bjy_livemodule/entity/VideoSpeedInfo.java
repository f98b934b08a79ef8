/*
 * Speed option that can be parcelled. After creation only the selection flag can change.
 */
package com.zalnotec.bjy_livemodule.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 倍速选项：描述（"1.5X"）、倍速值、是否选中
 */
public class VideoSpeedInfo implements Parcelable {
    private final String speedDescription;
    private final float speed;
    /**
     * Public as well as settable through setSelect, so it can be changed either way.
     */
    public boolean select;

    public VideoSpeedInfo(String speedDescription, float speed, boolean select) {
        this.speedDescription = speedDescription;
        this.speed = speed;
        this.select = select;
    }

    protected VideoSpeedInfo(Parcel in) {
        // Reads in writeToParcel's order. select travels as a byte, written as 1 for true and 0
        // for false, and read back as true for any non-zero value.
        this(in.readString(), in.readFloat(), in.readByte() != 0);
    }

    public String getSpeedDescription() { return speedDescription; }

    public float getSpeed() { return speed; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(speedDescription);
        dest.writeFloat(speed);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Must stay a public static field named CREATOR for Parcelable reconstruction.
     */
    public static final Creator<VideoSpeedInfo> CREATOR = new Creator<VideoSpeedInfo>() {
        @Override
        public VideoSpeedInfo createFromParcel(Parcel in) { return new VideoSpeedInfo(in); }

        @Override
        public VideoSpeedInfo[] newArray(int size) { return new VideoSpeedInfo[size]; }
    };
}
