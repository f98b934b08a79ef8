/*
 * Contract for actions the main module delegates outward: opening record screens and mini
 * programs.
 */
package com.garrira.module_main;

import android.content.Context;

public interface IMainBridge {

     void  jumpRecordActivity(Context context, int lessonId, int useTime,int  chapterId);
     //跳转小程序
     void openMiniProgram(String type,String path, int miniProgramType);
}
