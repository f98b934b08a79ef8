package com.ixrovia.common.greenDao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO 表 COURSE_INFO（DaoMaster/DaoSession 中登记的实体）
 */
@Entity
public class CourseInfo {

    @Id(autoincrement = true)
    private Long id;

    @Generated
    public CourseInfo(Long id) {
        this.id = id;
    }

    @Generated
    public CourseInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
