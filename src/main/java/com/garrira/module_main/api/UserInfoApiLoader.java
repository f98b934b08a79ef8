/*
 * Gives callers one method per UserInfoApi endpoint. Each method forwards its arguments to the
 * Retrofit proxy and passes the resulting Observable through the observe method inherited from
 * ObjectLoader. The proxy is built in the constructor from RetrofitClient.getInstance(), so a
 * loader must be constructed before any call. Subscribers then receive the BaseResponse result of
 * each endpoint.
 */
package com.garrira.module_main.api;

import com.google.gson.Gson;
import com.garrira.module_main.bean.AdvertInfo;
import com.garrira.module_main.bean.LessonSelect;
import com.garrira.module_main.bean.RecentLesson;
import com.garrira.module_main.bean.VersionInfo;
import com.garrira.module_main.bean.lessonInfo;
import com.garrira.module_main.ui.editIndustry.IndustryBean;
import com.garrira.module_main.ui.userinfo.UploadImage;
import com.ixrovia.common.api.ObjectLoader;
import com.ixrovia.common.http.BaseResponse;
import com.ixrovia.common.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoApiLoader extends ObjectLoader {

    /**
     * Static, so every loader shares one proxy, and each constructor call replaces it with a newly
     * created one.
     */
    private static UserInfoApi userInfoApi;
    private Gson gson = new Gson();
    private HashMap<String, Object> paramsMapOb = new HashMap<>();

    public UserInfoApiLoader() {
        // create builds an implementation of UserInfoApi whose methods turn their annotations into
        // HTTP requests.
        userInfoApi = RetrofitClient.getInstance().create(UserInfoApi.class);
    }

    public Observable<BaseResponse<IndustryBean>> getAllUserIndustry() {

        return observe(userInfoApi.getAllUserIndustry());
    }

    public Observable<BaseResponse<UploadImage>> uploadImage(MultipartBody.Part file) {
        // The part passed in is sent as the only part of the multipart request to
        // api/v1/file/image.
        return observe(userInfoApi.uploadImage(file));
    }

    public Observable<BaseResponse<AdvertInfo>> getAdvert(String position_ids,String exam_id,String  platform) {
        return observe(userInfoApi.getAdvert(position_ids,exam_id,platform));
    }

    public Observable<BaseResponse<lessonInfo>> getHasFreeLessonCourseListByPage(RequestBody requestBody) {
        return observe(userInfoApi.getHasFreeLessonCourseListByPage(requestBody));
    }
    public Observable<BaseResponse<RecentLesson>> getRecentStudy(int  page,int size) {
        return observe(userInfoApi.getRecentStudy(page));
    }

    public Observable<BaseResponse<LessonSelect>> getRecentStudyList() {
        return observe(userInfoApi.getRecentStudyList());
    }
    public Observable<BaseResponse<Object>> loginOut() {
        return observe(userInfoApi.loginOut());
    }

    public Observable<BaseResponse<Object>> isLogin() {
        return observe(userInfoApi.isLogin());
    }
    public Observable<BaseResponse<Object>> deleteUserInfo() {
        return observe(userInfoApi.deleteUserInfo());
    }

    /**
     * platform goes out as an integer query parameter on api/v1/app/latest.
     */
    public Observable<BaseResponse<VersionInfo>> getLastVersion(int platform) {
        return observe(userInfoApi.getLastVersion(platform));
    }


}
