/*
 * Declares, as a Retrofit interface, the HTTP endpoints the main module calls for industries,
 * image upload, adverts, courses, login state, account removal and the latest app version. Each
 * method maps to a GET or POST on a path relative to the client's base URL. Each returns an RxJava
 * Observable of BaseResponse that carries that endpoint's payload type. UserInfoApiLoader creates
 * the implementation and wraps each call. Parameters reach the request through annotations: a
 * query string, a path segment, a multipart part or a raw body.
 */
package com.garrira.module_main.api;

import com.garrira.module_main.bean.AdvertInfo;
import com.garrira.module_main.bean.LessonSelect;
import com.garrira.module_main.bean.RecentLesson;
import com.garrira.module_main.bean.VersionInfo;
import com.garrira.module_main.bean.lessonInfo;
import com.garrira.module_main.ui.editIndustry.IndustryBean;
import com.garrira.module_main.ui.userinfo.UploadImage;
import com.ixrovia.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserInfoApi {

    /**
     * 全部行业
     */
    @GET("api/v1/common/getAllUserIndustry")
    Observable<BaseResponse<IndustryBean>> getAllUserIndustry();

    /**
     * 上传图片
     */
    @Multipart
    @POST("api/v1/file/image")
    Observable<BaseResponse<UploadImage>> uploadImage(@Part MultipartBody.Part file);


    /**
     * 获取广告
     */
    @GET("api/v1/ads/advert")
    Observable<BaseResponse<AdvertInfo>> getAdvert(@Query("position_ids") String position_ids,@Query("exam_id") String exam_id,@Query("platform") String platform);


    /**
     * 获取免费课程列表
     */
    @POST("api/v1/edu/course/getHasFreeLessonCourseListByPage")
    Observable<BaseResponse<lessonInfo>> getHasFreeLessonCourseListByPage(@Body RequestBody requestBody);

    /**
     * 获取最近学习
     */
    @GET("api/v1/users/course/getRecentStudy/p/{page}")
    Observable<BaseResponse<RecentLesson>> getRecentStudy(@Path("page") int page);


    /**
     * 最近学习（课程列表）
     */
    @GET("api/v1/users/course/list")
    Observable<BaseResponse<LessonSelect>> getRecentStudyList();

    /**
     *  退出登录
     */
    @POST("api/v1/login/mLogout")
    Observable<BaseResponse<Object>> loginOut();

    /**
     *  判断登录
     */
    @GET("api/v1/login/isLogin")
    Observable<BaseResponse<Object>> isLogin();

    /**
     *  注销
     */
    @POST("api/v1/users/info/delete")
    Observable<BaseResponse<Object>> deleteUserInfo();

    /**
     *  最新版本
     */
    @GET("api/v1/app/latest")
    Observable<BaseResponse<VersionInfo>> getLastVersion(@Query("platform") int platform);




}
