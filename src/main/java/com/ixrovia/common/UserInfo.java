/*
 * Single shared UserInfo for the signed-in user. reSetUserInfo copies every profile field from
 * another UserInfo into it. autoLogin is transient and changes only through setAutoLogin or
 * reSetUserInfo's flag. isAutoLogin and getAutoLogin return the same value.
 */
package com.ixrovia.common;

import java.util.List;

/**
 * 当前登录用户（单例），同时是 api/v1/users/info 的数据模型
 */
public class UserInfo {
    /**
     * Created eagerly when the class loads. The default constructor stays public, so other
     * instances, such as the one passed to reSetUserInfo, can exist beside this one.
     */
    private static final UserInfo instance = new UserInfo();

    /**
     * transient excludes the field from Java serialization and, by default, from Gson as well, so
     * it is never filled from a parsed object.
     */
    private transient boolean autoLogin;
    /**
     * A boxed Integer, so it can be null when absent, unlike the int fields, which default to 0.
     */
    private Integer uid;
    private String nickname;
    private String name;
    private String mobile;
    private String avatar;
    private String encryptedUserID;
    private String majorName;
    private int userIndustryID;
    private String userIndustryName;
    private int sex;
    private String birthday;
    private String graduationTime;
    private int jobRankID;
    private int companyTypeID;
    private int planedExamTypeID;
    private int educationLevelID;
    /**
     * reSetUserInfo assigns the list reference as it is, so the shared instance and the source
     * share one list.
     */
    private List<Integer> passedExamIDList;

    public static UserInfo getInstance() {
        return instance;
    }

    /**
     * 用服务端返回的资料覆盖当前用户资料（登录状态不变）
     */
    public void reSetUserInfo(UserInfo info, boolean autoLogin) {
        // A null info leaves every field, autoLogin included, unchanged.
        if (info == null) return;
        // Every field is overwritten, even with null or 0 from the source; for example, a source
        // without an avatar clears the stored avatar.
        uid = info.uid;
        nickname = info.nickname;
        name = info.name;
        mobile = info.mobile;
        avatar = info.avatar;
        encryptedUserID = info.encryptedUserID;
        majorName = info.majorName;
        userIndustryID = info.userIndustryID;
        userIndustryName = info.userIndustryName;
        sex = info.sex;
        birthday = info.birthday;
        graduationTime = info.graduationTime;
        jobRankID = info.jobRankID;
        companyTypeID = info.companyTypeID;
        planedExamTypeID = info.planedExamTypeID;
        educationLevelID = info.educationLevelID;
        passedExamIDList = info.passedExamIDList;
        // Can only set autoLogin to true; passing false keeps the current value, so clearing it
        // needs setAutoLogin(false).
        if (autoLogin) this.autoLogin = true;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Returns the same field as isAutoLogin.
     */
    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /**
     * Returns null when no uid has been set.
     */
    public Integer getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Only nickname, name, majorName and the industry id and name have setters; the other profile
     * fields change only through reSetUserInfo.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEncryptedUserID() {
        return encryptedUserID;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public int getUserIndustryID() {
        return userIndustryID;
    }

    /**
     * The industry id and name are stored independently, so setting one does not update the other.
     */
    public void setUserIndustryID(int userIndustryID) {
        this.userIndustryID = userIndustryID;
    }

    public String getUserIndustryName() {
        return userIndustryName;
    }

    public void setUserIndustryName(String userIndustryName) {
        this.userIndustryName = userIndustryName;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGraduationTime() {
        return graduationTime;
    }

    public int getJobRankID() {
        return jobRankID;
    }

    public int getCompanyTypeID() {
        return companyTypeID;
    }

    public int getPlanedExamTypeID() {
        return planedExamTypeID;
    }

    public int getEducationLevelID() {
        return educationLevelID;
    }

    /**
     * Returns the stored list itself, so changes made through it reach the shared instance.
     */
    public List<Integer> getPassedExamIDList() {
        return passedExamIDList;
    }
}
