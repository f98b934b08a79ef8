package com.ixrovia.common.greenDao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * desc   : 练习列表
 */
@Entity
public class TiKuPracticeInfo {

    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String practiceId;
    private String data;

    @Generated(hash = 1297647735)
    public TiKuPracticeInfo(Long id, String uid, String practiceId, String data) {
        this.id = id;
        this.uid = uid;
        this.practiceId = practiceId;
        this.data = data;
    }

    @Generated(hash = 940508385)
    public TiKuPracticeInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPracticeId() {
        return this.practiceId;
    }

    public void setPracticeId(String uniqueId) {
        this.practiceId = uniqueId;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
