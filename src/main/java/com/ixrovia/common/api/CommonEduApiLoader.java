/*
 * Gathers the education app's server calls behind one object. Each public method forwards its
 * arguments unchanged to the matching method of an EduApi service built by RetrofitClient and
 * returns that call passed through the inherited observe(...). The service lives in a static field
 * set in the constructor, so each new loader replaces the one all instances use. Callers get
 * Observables of BaseResponse wrappers, except the PDF download, which yields a raw ResponseBody.
 */
package com.ixrovia.common.api;

import com.google.gson.Gson;
import com.garrira.module_main.ui.selectmajor.MajorInfo;
import com.ixrovia.common.UserInfo;
import com.ixrovia.common.base.CommentListParams;
import com.ixrovia.common.base.LessonComentItemParams;
import com.ixrovia.common.base.LessonComentParams;
import com.ixrovia.common.base.LessonComentReplyParams;
import com.ixrovia.common.base.LessonUnLikeContent;
import com.ixrovia.common.base.TipLikes;
import com.ixrovia.common.bean.LiveFile;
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
import com.ixrovia.common.entity.UploadImage;
import com.ixrovia.common.entity.UserDictInfo;
import com.ixrovia.common.http.BaseResponse;
import com.ixrovia.common.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CommonEduApiLoader extends ObjectLoader {

    /**
     * Static, so it is shared by every loader and rebuilt on each constructor call; the methods
     * below read it only after a loader has been constructed.
     */
    private static EduApi eduApi;

    private HashMap<String,Object> paramsMapOb;
    private Gson gson;

    public CommonEduApiLoader() {
        paramsMapOb = new HashMap<>();
        gson = new Gson();
        // Created from the shared RetrofitClient instance, so every call below uses that client's
        // configuration.
        eduApi = RetrofitClient.getInstance().create(EduApi.class);
    }

    /**
     * 获取直播课信息
     *
     * @param lessonId
     * @return
     */
    public Observable<BaseResponse<LiveFile>> getLiveFile(int lessonId) {
        // Each wrapper returns observe(...) applied to the EduApi call, so any threading or
        // response handling shared by these calls comes from ObjectLoader, not from this class.
        return observe(eduApi.getLiveFile(lessonId));
    }

    /**
     * 下载讲义pdf
     *
     * @param path
     * @return
     */
    public Observable<ResponseBody> downloadPdf(String path) {
        // Returns the raw body instead of a BaseResponse, so the caller reads and stores the PDF
        // bytes itself.
        return observe(eduApi.downloadPdf(path));
    }

    /**
     * 上传视频和回放页面用户行为信息
     *
     * @param actionParams
     * @return
     */
    public Observable<BaseResponse<Object>> uploadUserActionInfo(UserActionParams actionParams) {
        // Pairs with uploadVideoLearnTime below: this one reports user actions on the video and
        // replay pages, the other reports watch time on the same pages.
        return observe(eduApi.uploadUserActionInfo(actionParams));
    }

    /**
     * 获取直播打分信息
     *
     * @param scheduleId
     * @return
     */
    public Observable<BaseResponse<WebcastRating>> getLiveRating(int scheduleId) {
        return observe(eduApi.getLiveRating(scheduleId));
    }

    /**
     * 获取评论标签内容
     *
     * @param tagId
     * @return
     */
    public Observable<BaseResponse<List<RatTag>>> getRatingTag(int tagId) {
        return observe(eduApi.getRatingTag(tagId));
    }

    /**
     * 提交直播评论打分信息
     *
     * @param ratingReq
     * @return
     */
    public Observable<BaseResponse> submitLiveRating(SubmitLiveRatingReq ratingReq) {
        // Typed with the raw BaseResponse, so callers get no typed payload from this call.
        return observe(eduApi.submitLiveRating(ratingReq));
    }

    /**
     * 上传视频和回放页观看时长
     *
     * @param videoLearnTimeParams
     * @return
     */
    public Observable<BaseResponse<Object>> uploadVideoLearnTime(VideoLearnTimeParams videoLearnTimeParams) {
        return observe(eduApi.uploadVideoLearnTime(videoLearnTimeParams));
    }

    /*获取直播课售卖信息*/
    public Observable<BaseResponse<LiveGoodsInfo>> getLiveGoodsInfo(String id) {
        return observe(eduApi.getLiveGoodsInfo(id));
    }

    /*获取课程详情*/
    public Observable<BaseResponse<CourseLessonInfo>> getCourseLessonInfo(int goods_group_id) {
        return observe(eduApi.getCourseLessonInfo(goods_group_id));
    }

    /*获取直播间课前调查信息*/
    public Observable<BaseResponse<LessonInfo>> getLessonInfo(int courseId) {
        return observe(eduApi.getLessonInfo(courseId));
    }

    /*获取题库信息*/
    public Observable<BaseResponse<CourseWareInfo>> getCourseWareInfo(int trainLessonId) {
        return observe(eduApi.getCourseWareInfo(trainLessonId));
    }

    /*获取评论列表*/
    public Observable<BaseResponse<LessonComment>> getCommentList(CommentListParams params) {
        // The paging and filter fields travel inside the CommentListParams object as the caller
        // filled it.
        return observe(eduApi.getCommentList(params));
    }

    public Observable<BaseResponse<Object>> commentLesson(LessonComentParams params) {
        return observe(eduApi.commentLesson(params));
    }

    /**
     * The course id and like type are passed as two separate request bodies instead of one params
     * object.
     */
    public Observable<BaseResponse<Object>> lessonLike(RequestBody lesson_course_id, RequestBody type) {
        return observe(eduApi.lessonLike(lesson_course_id,type));
    }

    public Observable<BaseResponse<Object>> likeComment(LessonComentItemParams params) {
        return observe(eduApi.likeComment(params));
    }

    public Observable<BaseResponse<Object>> replyComment(LessonComentReplyParams params) {
        return observe(eduApi.replyComment(params));
    }

    /*获取直播课点赞信息*/
    public Observable<BaseResponse<LessonLikeInfo>> getLessonLikeInfo(int lesson_course_id) {
        return observe(eduApi.getLessonLikeInfo(lesson_course_id));
    }

    /*获取不喜欢原因列表*/
    public Observable<BaseResponse<LessonUnLikeTips>> getLessonUnLikeTipsList(int lesson_course_id) {
        return observe(eduApi.getLessonUnLikeTipsList(lesson_course_id));
    }

    //添加不喜欢原因
    public Observable<BaseResponse<Object>> addLessonUnLikeComment(LessonUnLikeContent lesson_course_id) {
        // Sends the LessonUnLikeContent object exactly as the caller built it.
        return observe(eduApi.addLessonUnLikeComment(lesson_course_id));
    }

    //题目是否收藏
    public Observable<BaseResponse<Object>> updateTips(TipLikes likes) {
        return observe(eduApi.updateTips(likes));
    }

    //查询提醒
    public Observable<BaseResponse<ClockRemindInfo>> getCheckRemind(String goods_id,String type) {
        // Both identifiers are passed as strings, unlike the int ids used by the lesson calls
        // above.
        return observe(eduApi.getCheckRemind(goods_id,type));
    }

    //今天不提醒
    public Observable<BaseResponse<Object>> dontRemindToday() {
        return observe(eduApi.dontRemindToday());
    }

    /*checkTaskByResource*/
    public Observable<BaseResponse<Object>> checkTaskByResource(RequestBody body) {
        return observe(eduApi.checkTaskByResource(body));
    }

    /*添加记录*/
    public Observable<BaseResponse<Integer>> addRecord(RequestBody body) {
        return observe(eduApi.addRecord(body));
    }

    public Observable<BaseResponse<LiveHomeWorkInfo>> getLiveHomeWork(int courseId) {
        return observe(eduApi.getLiveHomeWork(courseId));
    }

    /*密码登录*/
    public Observable<BaseResponse<LoginInfo>> passwordLogin(RequestBody body){
        // The login, verify-code and reset calls all take a request body the caller has already
        // built; this class adds no fields to it.
        return observe(eduApi.passwordLogin(body));
    }

    /*获取验证码*/
    public Observable<BaseResponse<Object>> getVerifyCode(RequestBody body){
        return observe(eduApi.getVerifyCode(body));
    }

    /*验证码登录*/
    public Observable<BaseResponse<LoginInfo>> codeLogin(RequestBody body){
        return observe(eduApi.codeLogin(body));
    }

    /*验证码重置密码*/
    public Observable<BaseResponse<LoginInfo>> codeResetPassword(RequestBody body){
        return observe(eduApi.codeResetPassword(body));
    }

    /*手机号是否绑定*/
    public Observable<BaseResponse<Object>> mobileIsBind(String mobile){
        // The phone number is forwarded as given; no format check happens here.
        return observe(eduApi.mobileIsBind(mobile));
    }

    /*获取学校、考研信息*/
    public Observable<BaseResponse<UserDictInfo>> getInfoDict(){
        return observe(eduApi.getInfoDict());
    }

    /*info*/
    public Observable<BaseResponse<UserInfo>> getUserInfo2(){
        return observe(eduApi.getUserInfo2());
    }

    /*获取省市信息*/
    public Observable<BaseResponse<List<AddressInfoItem>>> getAddress(){
        return observe(eduApi.getAddress());
    }

    /*修改用户信息*/
    public Observable<BaseResponse<Object>> modifyUserField(RequestBody type, RequestBody content){
        // The field type and its new content travel as two separate request bodies.
        return observe(eduApi.modifyUserField(type,content));
    }

    /*绑定手机号*/
    public Observable<BaseResponse<Object>> bindMobile(RequestBody body){
        return observe(eduApi.bindMobile(body));
    }

    /*获取专业列表*/
    public Observable<BaseResponse<MajorInfo>> getMajor(String keyWord){
        // The keyword goes out as given; an empty keyword is not filtered here.
        return observe(eduApi.getMajor(keyWord));
    }

    /*获取地址列表*/
    public Observable<BaseResponse<Object>> getAreaList(){
        return observe(eduApi.getAreaList());
    }

    /*上传图片*/
    public Observable<BaseResponse<UploadImage>> uploadImage(MultipartBody.Part image){
        // Takes a ready multipart part, so the caller sets the form field name and media type when
        // building it.
        return observe(eduApi.uploadImage(image));
    }

    /*购买成功用户添加语料库*/
    public Observable<BaseResponse<Object>> addCorpus(RequestBody body){
        return observe(eduApi.addCorpus(body));
    }

    /*获取对应语料分类*/
    public Observable<BaseResponse<ArrayList<FastChatClassifyInfo>>> getCatList(){
        // Payloads from here on are typed as ArrayList rather than List.
        return observe(eduApi.getCatList());
    }

    /*获取分类对应语料*/
    public Observable<BaseResponse<ArrayList<CorpusInfo>>> getSearchList(String title, int fit, int cat_id){
        // Title, fit and cat_id are forwarded in this order to EduApi.getSearchList.
        return observe(eduApi.getSearchList(title,fit,cat_id));
    }

    /*常用语料父*/
    public Observable<BaseResponse<ArrayList<CorpusParentInfo>>> getUserCorpusList(int cat_parent_id){
        // Takes the same parent id as getCorpusList below; the two differ only in which EduApi
        // method they call.
        return observe(eduApi.getUserCorpusList(cat_parent_id));
    }

    /*高频语料父*/
    public Observable<BaseResponse<ArrayList<CorpusParentInfo>>> getCorpusList(int cat_parent_id){
        return observe(eduApi.getCorpusList(cat_parent_id));
    }

}
