/*
 * Holds four lists of dictionary entries, one list per kind. Each entry type extends DictItem,
 * which supplies id and name and implements IPickerViewData so a picker shows the name. ExamType
 * adds a selected flag and is Parcelable, so it can be passed through an Intent or Bundle.
 */
package com.ixrovia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 个人资料的字典：职级、单位类型、考试类型、学历（api/v1/users/infoDict）
 */
public class UserDictInfo {
    private List<JobRank> jobRank;
    private List<CompanyType> companyType;
    private List<ExamType> examType;
    private List<EducationLevel> educationLevel;

    public List<JobRank> getJobRank() {
        return jobRank;
    }

    public List<CompanyType> getCompanyType() {
        return companyType;
    }

    public List<ExamType> getExamType() {
        return examType;
    }

    public List<EducationLevel> getEducationLevel() {
        return educationLevel;
    }

    public static class DictItem implements IPickerViewData {
        /**
         * Package-private rather than private so the ExamType Parcel constructor can assign them.
         */
        int id;
        String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * Empty subclasses give each list its own element type while sharing DictItem's fields.
     */
    public static class JobRank extends DictItem {
    }

    public static class CompanyType extends DictItem {
    }

    public static class EducationLevel extends DictItem {
    }

    public static class ExamType extends DictItem implements Parcelable {
        private boolean selected;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public ExamType() {
        }

        protected ExamType(Parcel in) {
            id = in.readInt();
            name = in.readString();
            // selected travels as one byte, 1 for true and 0 for false; the read order id, name,
            // selected must match writeToParcel.
            selected = in.readByte() != 0;
        }

        public static final Creator<ExamType> CREATOR = new Creator<ExamType>() {
            @Override
            public ExamType createFromParcel(Parcel in) {
                return new ExamType(in);
            }

            @Override
            public ExamType[] newArray(int size) {
                return new ExamType[size];
            }
        };

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }
}
