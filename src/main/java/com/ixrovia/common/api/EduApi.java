/*
 * Declares the app's server endpoints as a Retrofit service interface: each method pairs an HTTP
 * verb and a path relative to the base URL with a return type, and Retrofit generates the
 * implementation. Every method except downloadPdf returns an RxJava Observable of a BaseResponse
 * envelope whose type argument is the payload. downloadPdf returns the raw ResponseBody. Arguments
 * reach the server as path segments, query parameters, multipart text parts, caller-built
 * RequestBody bodies, serialized beans or plain Maps. The Observables are cold, so nothing is sent
 * until subscription. ObjectLoader.observe in this package moves that subscription to an IO thread
 * and adds retries.
 */
package com.ixrovia.common.api;

import com.garrira.module_main.ui.selectmajor.MajorInfo;
import com.ixrovia.common.UserInfo;
import com.ixrovia.common.base.CommentListParams;
import com.ixrovia.common.base.LessonComentItemParams;
import com.ixrovia.common.base.LessonComentParams;
import com.ixrovia.common.base.LessonComentReplyParams;
import com.ixrovia.common.base.LessonUnLikeContent;
import com.ixrovia.common.base.TipLikes;
import com.ixrovia.common.bean.LiveFile;
import com.ixrovia.common.bean.LiveTransition;
import com.ixrovia.common.bean.RatTag;
import com.ixrovia.common.bean.SubmitLiveRatingReq;
import com.ixrovia.common.bean.UserActionParams;
import com.ixrovia.common.bean.VideoLearnTimeParams;
import com.ixrovia.common.bean.WebcastRating;
import com.ixrovia.common.entity.AddressInfoItem;
import com.ixrovia.common.entity.ClockRemindInfo;
import com.ixrovia.common.entity.CorpusInfo;
import com.ixrovia.common.entity.CorpusParentInfo;
import com.ixrovia.common.entity.CourseLessonInfo;
import com.ixrovia.common.entity.CourseWareInfo;
import com.ixrovia.common.entity.FastChatClassifyInfo;
import com.ixrovia.common.entity.LessonComment;
import com.ixrovia.common.entity.LessonInfo;
import com.ixrovia.common.entity.LessonLikeInfo;
import com.ixrovia.common.entity.LessonUnLikeTips;
import com.ixrovia.common.entity.LiveGoodsInfo;
import com.ixrovia.common.entity.LiveHomeWorkInfo;
import com.ixrovia.common.entity.LoginInfo;
import com.ixrovia.common.entity.RevokeMsgInfo;
import com.ixrovia.common.entity.UploadImage;
import com.ixrovia.common.entity.UserDictInfo;
import com.ixrovia.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface EduApi {
    @GET("api/v1/users/info")
    Observable<BaseResponse<UserInfo>> getUserInfo2();

    @GET("api/v1/users/infoDict")
    Observable<BaseResponse<UserDictInfo>> getInfoDict();

    /**
     * Sends two multipart text parts named field and value, so one call changes one user field;
     * the caller wraps each string in a RequestBody with its media type.
     */
    @Multipart
    @POST("api/v1/users/info/field")
    Observable<BaseResponse<Object>> modifyUserField(@Part("field") RequestBody field,
                                                     @Part("value")RequestBody value);


    /**
     * The part annotation carries no name because Retrofit requires a MultipartBody.Part argument
     * to bring its own form name and file name.
     */
    @Multipart
    @POST("api/v1/file/image")
    Observable<BaseResponse<UploadImage>> uploadImage(@Part MultipartBody.Part file);



    /**
     * Like modifyUserField, both values travel as multipart text parts rather than as a JSON body.
     */
    @Multipart
    @POST("api/home/lessonLike")
    Observable<BaseResponse<Object>> lessonLike(@Part("lessonId") RequestBody lessonId,
                                                @Part("likes")RequestBody likes);

    /*
    *   获取用户的常用地址
    * */
    @GET("api/v1/users/address/getAddress")
    Observable<BaseResponse<List<AddressInfoItem>>> getAddress();


    /**
     * The payload is typed as Object, so the caller must inspect whatever structure the converter
     * builds from the area data.
     */
    @GET("api/v1/users/address/getArea")
    Observable<BaseResponse<Object>> getAreaList();



    /**
     * The int id fills the {id} segment; for example, id 12 requests
     * api/v1/edu/course/12/newLessonList.
     */
    @GET("api/v1/edu/course/{id}/newLessonList")
    Observable<BaseResponse<CourseLessonInfo>> getCourseLessonInfo(@Path("id")int id);

    @GET("api/v1/edu/course/{id}/courseWare")
    Observable<BaseResponse<CourseWareInfo>> getCourseWareInfo(@Path("id")int id);

    // 获取打卡提醒参数

    @GET("api/v1/edu/studyPlan/getCheckRemind")
    Observable<BaseResponse<ClockRemindInfo>> getCheckRemind(@Query("resourceID")String id,
                                                             @Query(value = "resourceType") String type);


    // 检查是否有打卡任务
    @POST("api/v1/edu/studyPlan/checkTaskByResource")
    Observable<BaseResponse<Object>> checkTaskByResource(@Body RequestBody body);

    // 关闭每日提醒
    @POST("api/v1/edu/studyPlan/dontRemindToday")
    Observable<BaseResponse<Object>> dontRemindToday();


    // 发送短信验证码
    @POST("api/v1/login/sendCode")
    Observable<BaseResponse<Object>> getVerifyCode(@Body RequestBody requestBody);


    // 修改密码-重置密码
    @POST("api/v1/login/codeResetPassword")
    Observable<BaseResponse<LoginInfo>> codeResetPassword (@Body RequestBody requestBody);

    /**
     * The Map is serialized as the request body, so key names and value types are not checked at
     * compile time and must match what the server expects.
     */
    @POST("api/v1/im/message/revokeC2CMsg")
    Observable<BaseResponse<RevokeMsgInfo>> revokeC2CMsg(@Body Map<String, Object> map);


    @POST("api/v1/im/message/revokeGroupMsg")
    Observable<BaseResponse<RevokeMsgInfo>> revokeGroupMsg(@Body Map<String, Object> map);


    @GET("api/v1/edu/lesson/{id}/info")
    Observable<BaseResponse<LessonInfo>> getLessonInfo(@Path("id")int id);

    @GET("api/v1/edu/lesson/{id}/likes")
    Observable<BaseResponse<LessonLikeInfo>> getLessonLikeInfo(@Path("id")int id);

    @POST("api/v1/edu/lesson/tipLikes")
    Observable<BaseResponse<Object>> updateTips(@Body TipLikes tipLikes);

    @POST("api/v1/edu/lesson/addLessonUnLikeComment")
    Observable<BaseResponse<Object>> addLessonUnLikeComment(@Body LessonUnLikeContent content);


    @GET("api/v1/edu/lesson/{id}/unliketips")
    Observable<BaseResponse<LessonUnLikeTips>> getLessonUnLikeTipsList(@Path("id")int id);


    /**
     * Both login methods take a body built by the caller and return LoginInfo, so the same
     * handling can follow either login path.
     */
    @POST("api/v1/login/password")
    Observable<BaseResponse<LoginInfo>> passwordLogin(@Body RequestBody body);

    @POST("api/v1/login/codeLogin")
    Observable<BaseResponse<LoginInfo>> codeLogin(@Body RequestBody body);


    @POST("api/v1/users/studyCenter/studyRecord/addRecord")
    Observable<BaseResponse<Integer>> addRecord(@Body RequestBody body);





    @GET("api/v1/live/liveFile")
    Observable<BaseResponse<LiveFile>> getLiveFile(@Query("liveId") int liveId);


    /**
     * The query key is id even though the argument is named liveId; renaming the Java parameter
     * changes nothing sent, but renaming the annotation value does.
     */
    @GET("api/v1/live/liveTransition")
    Observable<BaseResponse<LiveTransition>> liveTransition(@Query("id") int liveId);



    @GET("api/v1/live/rating/getRatingTag")
    Observable<BaseResponse<List<RatTag>>> getRatingTag(@Query("rating")int rating);
    /**
     * BaseResponse is used raw here, so the payload type is unchecked.
     */
    @POST("api/v1/live/rating/submitLiveRating")
    Observable<BaseResponse> submitLiveRating(@Body SubmitLiveRatingReq params);
    @GET("api/v1/live/rating/getLiveRating")
    Observable<BaseResponse<WebcastRating>> getLiveRating(@Query("webcastID")int webcastID);


    @POST("api/v1/users/bindMobile")
    Observable<BaseResponse<Object>> bindMobile(@Body RequestBody requestBody);



    @GET("api/v1/web/corpus/list")
    Observable<BaseResponse<ArrayList<CorpusParentInfo>>> getCorpusList(@Query("scene_id")int sceneId);

    @GET("api/v1/web/corpus/catList")
    Observable<BaseResponse<ArrayList<FastChatClassifyInfo>>> getCatList();

    /**
     * Retrofit appends the three query parameters and URL-encodes them; for example, keyword "a b"
     * is sent as a%20b, and a null keyword drops that parameter.
     */
    @GET("api/v1/web/corpus/search")
    Observable<BaseResponse<ArrayList<CorpusInfo>>> getSearchList(@Query("keyword")String keyword,
                                                                  @Query("search_type")int searchType,
                                                                  @Query("scene_id")int sceneId);

    @GET("api/v1/web/corpus/userList")
    Observable<BaseResponse<ArrayList<CorpusParentInfo>>> getUserCorpusList(@Query("scene_id")int sceneId);

    @POST("api/v1/web/corpus/add")
    Observable<BaseResponse<Object>> addCorpus(@Body RequestBody body);

    /**
     * Paging is driven by the page and pageSize fields of CommentListParams, which is sent as the
     * POST body instead of as query parameters.
     */
    @POST("api/v1/comment/list")
    Observable<BaseResponse<LessonComment>> getCommentList(@Body CommentListParams params);


    @POST("api/v1/comment/create")
    Observable<BaseResponse<Object>> commentLesson(@Body LessonComentParams params);

    @POST("api/v1/comment/likeComment")
    Observable<BaseResponse<Object>> likeComment(@Body LessonComentItemParams params);
    @POST("api/v1/comment/reply")
    Observable<BaseResponse<Object>> replyComment(@Body LessonComentReplyParams params);


    @GET("api/v1/login/mobileIsBind")
    Observable<BaseResponse<Object>> mobileIsBind(@Query("mobile")String mobile);
    @POST("api/v1/edu/studyProgress/saveMediaWatchTime")
    Observable<BaseResponse<Object>> uploadVideoLearnTime(@Body VideoLearnTimeParams params);

    @POST("api/v1/common/saveDebugLog")
    Observable<BaseResponse<Object>> uploadUserActionInfo(@Body UserActionParams params);

    @GET
    @Streaming
    Observable<ResponseBody> downloadPdf(@Url String fileUrl);

    @GET("api/v1/live/homework")
    Observable<BaseResponse<LiveHomeWorkInfo>> getLiveHomeWork(@Query("liveID")int liveId);

    @GET("api/v1/common/getMajor")
    Observable<BaseResponse<MajorInfo> > getMajor (@Query("keyword")String keyword);


    /**
     * Unlike the other live endpoints, the live id here is a String sent under the key live_id.
     */
    @GET("api/v1/live/hasGoodsInfo")
    Observable<BaseResponse<LiveGoodsInfo>> getLiveGoodsInfo(@Query("live_id")String liveId);



}
