/*
 * Stores and looks up AllFormInfo rows for a given user and form id through the greenDAO session
 * that DaoManager supplies. One lazily created instance holds the DaoManager, and each method
 * fetches the session again on every call. insertRecord first counts rows with the same user and
 * form id and inserts only when there are none. queryFormInfo returns the first match or null, and
 * getFormInfoFromFormId uses unique(). updateRecord writes back a row that was read earlier.
 */
package com.ixrovia.common.greenDao.utils;

import android.util.Log;

import cn.cyvelor.greendao.gen.AllFormInfoDao;

import com.ixrovia.common.greenDao.base.DaoManager;
import com.ixrovia.common.greenDao.entity.AllFormInfo;

import java.util.List;

public class FormCloseInfoUtils {
    private DaoManager mManager;
    private static FormCloseInfoUtils instance;


    /**
     * Creates the shared instance on the first call, and every later call returns that same
     * object.
     */
    public static FormCloseInfoUtils getInstance(){
        if(instance == null){
            instance = new FormCloseInfoUtils();
        }
        return instance;
    }

    private FormCloseInfoUtils() {
        mManager = DaoManager.getInstance();
    }

    /**
     * Counting matches on both formId and userId tells whether a row exists without loading it;
     * any count above zero gives true.
     */
    public boolean isHaveFormInfo(String userId,int formId){
        long count = mManager.getDaoSession().getAllFormInfoDao().queryBuilder().where(AllFormInfoDao.Properties.FormId.eq(formId),
                AllFormInfoDao.Properties.UserId.eq(userId)).count();
        if(count == 0){
            return false;
        }else {
            return true;
        }
    }

    public void insertRecord(String userId,int formId,long closeTime,int taskId,int taskType,String taskName) {

        // If a row already exists for this user and form, nothing is written and only an error is
        // logged, so its stored closeTime and task fields are kept.
        if(mManager.getDaoSession().getAllFormInfoDao().queryBuilder().where(AllFormInfoDao.Properties.FormId.eq(formId),
                AllFormInfoDao.Properties.UserId.eq(userId)).count()==0){
            AllFormInfo allFormInfo = new AllFormInfo();
            allFormInfo.setUserId(userId);
            allFormInfo.setFormId(formId);
            allFormInfo.setCloseTime(closeTime);
            allFormInfo.setTaskId(taskId);
            allFormInfo.setTaskName(taskName);
            allFormInfo.setTaskType(taskType);
            mManager.getDaoSession().getAllFormInfoDao().insert(allFormInfo);
        }else{
            Log.e("test","重复添加数据了");
        }

    }

    public AllFormInfo queryFormInfo(String userId,int formId){
        List<AllFormInfo> mVideoLookInfo = mManager.getDaoSession().getAllFormInfoDao().queryBuilder().where(AllFormInfoDao.Properties.FormId.eq(formId),
                AllFormInfoDao.Properties.UserId.eq(userId)).list();
        // An empty result list gives null, so callers must check for it.
        if(mVideoLookInfo.size()>0){
            return mVideoLookInfo.get(0);
        }

        return null;
    }
    //根据formId查询AllFormInfo
    public AllFormInfo getFormInfoFromFormId(String userId,int formId){
        // unique() returns null when nothing matches, and greenDAO throws when more than one row
        // matches.
        return mManager.getDaoSession().getAllFormInfoDao().queryBuilder().where(AllFormInfoDao.Properties.FormId.eq(formId),
                AllFormInfoDao.Properties.UserId.eq(userId)).unique();
    }


    //根据查询的formId，更新数据
    public void updateRecord(AllFormInfo allFormInfo){
        // greenDAO matches the row by the entity's key, so pass an object that came from a query
        // or has its id set.
        mManager.getDaoSession().getAllFormInfoDao().update(allFormInfo);
    }
}
