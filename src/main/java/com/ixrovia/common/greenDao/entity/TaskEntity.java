package com.ixrovia.common.greenDao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO 表 TASK_ENTITY（DaoMaster/DaoSession 中登记的实体）
 */
@Entity
public class TaskEntity {

    @Id(autoincrement = true)
    private Long id;

    @Generated
    public TaskEntity(Long id) {
        this.id = id;
    }

    @Generated
    public TaskEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
