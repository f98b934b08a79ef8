/*
 * Immutable barrage entry that can travel in an Intent or Bundle as a Parcelable.
 */
package com.zalnotec.bjy_livemodule.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 弹幕：type 1 = 直播弹幕；contentType 0 文字 / 1 图片；time 延后显示的毫秒数
 */
public class BarrageInfo implements Parcelable {
    private final int type;
    private final String content;
    private final int contentType;
    private final int time;

    public BarrageInfo(int type, String content, int contentType, int time) {
        this.type = type;
        this.content = content;
        this.contentType = contentType;
        this.time = time;
    }

    protected BarrageInfo(Parcel in) {
        // Reads in the same order that writeToParcel writes: type, content, contentType, time.
        // Reordering one side without the other would swap field values.
        this(in.readInt(), in.readString(), in.readInt(), in.readInt());
    }

    public int getType() { return type; }

    public String getContent() { return content; }

    public int getContentType() { return contentType; }

    public int getTime() { return time; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeInt(contentType);
        dest.writeInt(time);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * The Parcelable framework finds this through a public static field named CREATOR and uses it
     * to rebuild instances and arrays.
     */
    public static final Creator<BarrageInfo> CREATOR = new Creator<BarrageInfo>() {
        @Override
        public BarrageInfo createFromParcel(Parcel in) { return new BarrageInfo(in); }

        @Override
        public BarrageInfo[] newArray(int size) { return new BarrageInfo[size]; }
    };
}
