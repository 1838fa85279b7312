/*
 * Declares the app's HTTP endpoints as a Retrofit interface. ApiClient turns it into three
 * services, each bound to its own base host, and Retrofit builds each request from the
 * annotations. Nearly every call is a POST whose body is a Gson JsonObject serialized as JSON. The
 * SMS code request is instead a GET with query parameters, and the notice list POST sends no body.
 * Each method returns an RxJava Observable that sends nothing until it is subscribed. Gson parses
 * responses into the named types, except the video column call, which yields the raw ResponseBody.
 */
package app.network;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.response.BookExercisesListResponse;
import com.zendenor.leyixue.support.api.models.response.ChapterDirCatalogueResponse;
import com.zendenor.leyixue.support.api.models.response.CreatBookExerciseResponse;
import com.zendenor.leyixue.support.api.models.response.CuotiCountResponse;
import com.zendenor.leyixue.support.api.models.response.ErrorKnowledgeListResponse;
import com.zendenor.leyixue.support.api.models.response.ExamPaperListResponse;
import com.zendenor.leyixue.support.api.models.response.ExamUrlResponse;
import com.zendenor.leyixue.support.api.models.response.ExchangeHistoryResponse;
import com.zendenor.leyixue.support.api.models.response.K12AccountResponse;
import com.zendenor.leyixue.support.api.models.response.K12BookListResponse;
import com.zendenor.leyixue.support.api.models.response.K12CatalogResponse;
import com.zendenor.leyixue.support.api.models.response.K12KnowledgeListResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoUrlResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoUrlListResponse;
import com.zendenor.leyixue.support.api.models.response.K12XuekeListResponse;
import com.zendenor.leyixue.support.api.models.response.KnowledgeListResponse;
import com.zendenor.leyixue.support.api.models.response.KonwListResponse;
import com.zendenor.leyixue.support.api.models.response.LoginResponse;
import com.zendenor.leyixue.support.api.models.response.ModifyUserInfoResponse;
import com.zendenor.leyixue.support.api.models.response.MyCuotiGradeListResponse;
import com.zendenor.leyixue.support.api.models.response.MyCuotiSubjectListResponse;
import com.zendenor.leyixue.support.api.models.response.QtypeListResponse;
import com.zendenor.leyixue.support.api.models.response.RegistResponse;
import com.zendenor.leyixue.support.api.models.response.SMScodeResponse;
import com.zendenor.leyixue.support.api.models.response.ShowGradeEditionResponse;
import com.zendenor.leyixue.support.api.models.response.SpecialMuluResponse;
import com.zendenor.leyixue.support.api.models.response.SpecialSonResponse;
import com.zendenor.leyixue.support.api.models.response.SubjectResponse;
import com.zendenor.leyixue.support.api.models.response.TestTypeResponse;
import com.zendenor.leyixue.support.api.models.response.TikuAccountResponse;
import com.zendenor.leyixue.support.api.models.response.TikuBanbenListResponse;
import com.zendenor.leyixue.support.api.models.response.TikuDefultInfoResponse;
import com.zendenor.leyixue.support.api.models.response.TikuNianjiListResponse;
import com.zendenor.leyixue.support.api.models.response.TikuXueduanListResponse;
import com.zendenor.leyixue.support.api.models.response.TipResponse;
import com.zendenor.leyixue.support.api.models.response.UnitKnowResponse;
import com.zendenor.leyixue.support.api.models.response.UserBehaviorResponse;
import com.zendenor.leyixue.support.api.models.response.YunKeNianjiListResponse;
import com.zendenor.leyixue.support.api.models.response.ZujuanBookListResponse;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A path that starts with a slash replaces the whole path of the base URL. The three without one,
 * syncUserInfo, getXuekeList and getUserInfo, are resolved relative to it. The hosts ApiClient
 * uses have only a root path, so both forms reach the same URL there. A non-2xx HTTP status
 * reaches subscribers as an error, not as a parsed response object, so a subscriber needs an error
 * handler to see failed statuses.
 */
public interface ApiService {

    // 获取短信验证码
    @GET("/sys/phone/sendSMSCode")
    Observable<SMScodeResponse> sendSmsCode(
            @Query("smsType") String smsType,
            @Query("mobilePhone") String mobilePhone

    );

    /**
     * The JsonObject is sent exactly as the caller built it. ApiClient adds only headers and never
     * body fields, so every value the endpoint reads must be in the object before the call.
     */
    @POST("/api/v1/homeIndex/t/showGradeList")
    Observable<ShowGradeEditionResponse> getShowGradeList(@Body JsonObject requestBody);

    /**
     * 同步用户信息
     * URL: /api/v1/userinfosync
     */
    @POST("api/v1/userinfosync")
    Observable<BaseResponse> syncUserInfo(@Body JsonObject requestBody);

    /**
     * 获取云课账户信息
     * URL: /sys/k12/api/tokenCheck/getK12Account
     */
    @POST("/sys/k12/api/tokenCheck/getK12Account")
    Observable<K12AccountResponse> getK12Account(@Body JsonObject requestBody);

    /**
     * With BaseResponse as the result type, only the shared response fields are parsed, and Gson
     * skips any other fields the server returns.
     */
    @POST("/sys/video/api/tokenCheck/watchVideo")
    Observable<BaseResponse> watchVideo(@Body JsonObject requestBody);

    /**
     * The service object the caller picks from ApiClient decides the host. Calling this method on
     * a different service sends the same path and body to a different server.
     */
    @POST("/api/v1/user/t/setUserDefaultData")
    Observable<BaseResponse> setUserDefaultData(@Body JsonObject requestBody);

    /**
     * 绑定用户信息
     * URL: /api/v1/homeIndex/t/bindUserInfo
     */
    @POST("/api/v1/homeIndex/t/bindUserInfo")
    Observable<BaseResponse> bindUserInfo(@Body JsonObject body);

    @POST("sys/k12/api/tokenCheck/showXuekeForYunke")
    Observable<K12XuekeListResponse> getXuekeList(@Body JsonObject body);

    /**
     * 获取年级列表
     * URL: /sys/k12/api/tokenCheck/showNianji
     */
    @POST("/sys/k12/api/tokenCheck/showNianji")
    Observable<YunKeNianjiListResponse> getNianjiList(@Body JsonObject body);

    /**
     * An empty JsonObject still sends the body {} with a JSON content type. Passing null for a
     * Body parameter makes Retrofit throw IllegalArgumentException when it creates the request.
     */
    @POST("/sys/k12/api/tokenCheck/showBook")
    Observable<K12BookListResponse> getK12BookList(@Body JsonObject requestBody);

    /**
     * 云课目录查询
     * URL: /sys/k12/api/tokenCheck/showCatalog
     */
    @POST("/sys/k12/api/tokenCheck/showCatalog")
    Observable<K12CatalogResponse> getK12Catalog(@Body JsonObject body);

    /**
     * 获取目录视频列表
     * URL: /sys/k12/api/tokenCheck/getVideoList
     */
    @POST("/sys/k12/api/tokenCheck/getVideoList")
    Observable<K12VideoResponse> getVideoList(@Body JsonObject requestBody);

    /**
     * 获取目录视频链接
     * URL: /sys/k12/api/tokenCheck/showK12VideoUrl
     */
    @POST("/sys/k12/api/tokenCheck/showK12VideoUrl")
    Observable<K12VideoUrlResponse> getK12VideoUrl(@Body JsonObject requestBody);

    /**
     * 获取云课视频列表
     * URL: /sys/k12/api/tokenCheck/showK12VideoList
     */
    @POST("/sys/k12/api/tokenCheck/showK12VideoList")
    Observable<K12VideoResponse> getK12VideoList(@Body JsonObject requestBody);

    /**
     * 获取专题目录
     * URL: /sys/k12/api/tokenCheck/getSpecialMulu
     */
    @POST("/sys/k12/api/tokenCheck/getSpecialMulu")
    Observable<SpecialMuluResponse> getSpecialCatalog(@Body JsonObject requestBody);

    /**
     * 获取专题子目录
     * URL: /sys/k12/api/tokenCheck/getSpecialSonList
     */
    @POST("/sys/k12/api/tokenCheck/getSpecialSonList")
    Observable<SpecialSonResponse> getSpecialSonList(@Body JsonObject requestBody);

    /**
     * 获取专题视频链接
     * URL: /sys/k12/api/tokenCheck/showK12SpecalVideoUrl
     */
    @POST("/sys/k12/api/tokenCheck/showK12SpecalVideoUrl")
    Observable<K12VideoUrlResponse> getSpecialVideoUrl(@Body JsonObject requestBody);

    /**
     * 获取知识点模块列表
     * URL: /sys/k12/api/tokenCheck/getKnowledgeList
     */
    @POST("/sys/k12/api/tokenCheck/getKnowledgeList")
    Observable<K12KnowledgeListResponse> getK12KnowledgeList(@Body JsonObject requestBody);

    /**
     * 获取知识点视频列表
     * URL: /sys/k12/api/tokenCheck/showK12KnowledgeVideoList
     */
    @POST("/sys/k12/api/tokenCheck/showK12KnowledgeVideoList")
    Observable<K12VideoResponse> getK12KnowledgeVideoList(@Body JsonObject requestBody);

    /**
     * 获取知识点视频链接
     * URL: /sys/k12/api/tokenCheck/showK12KnowledgeVideoUrl
     */
    @POST("/sys/k12/api/tokenCheck/showK12KnowledgeVideoUrl")
    Observable<K12VideoUrlResponse> getK12KnowledgeVideoUrl(@Body JsonObject requestBody);

    /**
     * 获取视频栏目
     * URL: /sys/video/phone/tokenCheck/showColumn
     */
    @POST("/sys/video/phone/tokenCheck/showColumn")
    Observable<ResponseBody> getVideoColumn(@Body JsonObject requestBody);

    /**
     * 获取视频链接列表
     * URL: /sys/video/v2/api/tokenCheck/showVideoUrlList
     */
    @POST("/sys/video/v2/api/tokenCheck/showVideoUrlList")
    Observable<K12VideoUrlListResponse> getVideoUrlList(@Body JsonObject requestBody);

    /**
     * 修改用户信息
     * URL: /sys/manager/phone/modifyUserInfo
     */
    @POST("/sys/manager/phone/modifyUserInfo")
    Observable<ModifyUserInfoResponse> modifyUserInfo(@Body JsonObject requestBody);

    /**
     * 获取用户行为统计
     * URL: /api/v1/userBehavior/t/showUserBehaviorStatistics
     */
    @POST("/api/v1/userBehavior/t/showUserBehaviorStatistics")
    Observable<UserBehaviorResponse> getUserBehaviorStatistics(@Body JsonObject requestBody);

    /**
     * 查询用户角色
     * URL: /sys/vipReserveDetail/tokenCheck/showRole
     */
    @POST("/sys/vipReserveDetail/tokenCheck/showRole")
    Observable<BaseResponse> showRole(@Body JsonObject requestBody);

    /**
     * 获取兑换历史记录
     * URL: /sys/voucher/tokenCheck/showListByPhone
     */
    @POST("/sys/voucher/tokenCheck/showListByPhone")
    Observable<ExchangeHistoryResponse> getExchangeHistory(@Body JsonObject requestBody);

    /**
     * 执行兑换操作
     */
    @POST("/sys/voucher/tokenCheck/exchange")
    Observable<BaseResponse> exchangeVoucher(@Body JsonObject requestBody);

    /**
     * 登录
     */
    @POST("/sys/applogin/phone/getTokenOfLYX")
    Observable<LoginResponse> getLoginToken(@Body JsonObject requestBody);

    /**
     * 修改密码
     */
    @POST("/sys/manager/phone/updatePwdByApp")
    Observable<RegistResponse> updatePasswordByApp(@Body JsonObject requestBody);

    /**
     * 注册
     */
    @POST("/sys/manager/phone/register")
    Observable<RegistResponse> registerUser(@Body JsonObject requestBody);


    // 获取通知列表
    @POST("/api/v1/notice/list")
    Observable<TipResponse> getNotices();


    /**
     * 获取我的错题页面年级列表
     */
    @POST("/api/v1/errorBook/t/getGradeList")
    Observable<MyCuotiGradeListResponse> getErrorBookGrades(@Body JsonObject requestBody);

    /**
     * 获取我的错题页面科目列表
     */
    @POST("/api/v1/errorBook/t/getSubjectList")
    Observable<MyCuotiSubjectListResponse> getErrorBookSubjects(@Body JsonObject requestBody);

    /**
     * 按科目统计错题数量
     */
    @POST("/api/v1/wrongQuestionBook/t/questionBookCountIndex")
    Observable<MyCuotiSubjectListResponse> getErrorBookSubjectIndex(@Body JsonObject requestBody);


    /**
     * 错题数量统计接口
     */
    @POST("/api/v1/wrongQuestionBook/t/questionBookCount")
    Observable<CuotiCountResponse> getErrorBookCount(@Body JsonObject requestBody);


    /**
     * 获取用户信息
     */
    @POST("api/v1/userinfo")
    Observable<ExamUrlResponse> getUserInfo(@Body JsonObject requestBody);

    /**
     * 获取错题知识点报告
     **/
    @POST("/api/v1/knowledges_statics/t/queryPage")
    Observable<ErrorKnowledgeListResponse> queryErrorKnowledge(@Body JsonObject requestBody);


    /**
     * 创建题库账户令牌
     * URL: /api/v1/token/create
     */
    @POST("/api/v1/token/create")
    Observable<TikuAccountResponse> createTikuToken(@Body JsonObject requestBody);

    /**
     * 获取阶段列表
     */
    @POST("/api/v1/pharse/t/all")
    Observable<TikuXueduanListResponse> getStageList(@Body JsonObject requestBody);

    /**
     * 获取年级列表
     */
    @POST("/api/v1/grade/t/all")
    Observable<TikuNianjiListResponse> getGradeAll(@Body JsonObject requestBody);

    /**
     * 获取版本列表
     */
    @POST("/api/v1/edition/t/all")
    Observable<TikuBanbenListResponse> getTextbookEditions(@Body JsonObject requestBody);


    /**
     * 获取用户默认信息
     */
    @POST("/api/v1/user/t/showUserDefault")
    Observable<TikuDefultInfoResponse> getUserDefault(@Body JsonObject body);


    /**
     * 获取科目列表
     */
    @POST("/api/v1/homeIndex/t/subjectList")
    Observable<SubjectResponse> getSubjectList(@Body JsonObject requestBody);


    /**
     * 获取知识点树形结构
     */
    @POST("/api/v1/knowledge_tree/t/getTreeNew")
    Observable<KonwListResponse> getKnowledgeTree(@Body JsonObject requestBody);

    /**
     * 获取教材筛选列表
     */
    @POST("/api/v1/textbook/t/getFilterNew")
    Observable<ZujuanBookListResponse> getFilteredBooks(@Body JsonObject requestBody);

    /**
     * 获取章节目录
     */
    @POST("/api/v1/textbook/t/getChapterDirCatalogue")
    Observable<ChapterDirCatalogueResponse> getChapterDirCatalogue(@Body JsonObject requestBody);

    /**
     * 获取章节单元
     */
    @POST("/api/v1/textbook/t/getChapterUnit")
    Observable<ChapterDirCatalogueResponse> getChapterUnits(@Body JsonObject requestBody);

    /**
     * 获取考试类型列表
     */
    @POST("/api/v1/exam/t/typeList")
    Observable<TestTypeResponse> getExamTypes(@Body JsonObject requestBody);

    /**
     * 获取试卷列表
     */
    @POST("/api/v1/testPaper/t/testPaperList")
    Observable<ExamPaperListResponse> getTestPapers(@Body JsonObject requestBody);

    /**
     * 获取试卷科目列表
     */
    @POST("/api/v1/testPaper/t/getSubjectList")
    Observable<MyCuotiSubjectListResponse> getTestPaperSubjects(@Body JsonObject requestBody);


    /**
     * 获取试卷年级列表
     */
    @POST("/api/v1/testPaper/t/getGradeList")
    Observable<MyCuotiGradeListResponse> getTestPaperGrades(@Body JsonObject requestBody);

    /**
     * 创建同步练习
     * URL: /api/v1/textbook/t/thisBookExercises
     */
    @POST("/api/v1/textbook/t/thisBookExercises")
    Observable<CreatBookExerciseResponse> createBookExercise(@Body JsonObject requestBody);

    /**
     * 获取同步练习列表
     * URL: /api/v1/textbook/t/thisBookExercisesList
     */
    @POST("/api/v1/textbook/t/thisBookExercisesList")
    Observable<BookExercisesListResponse> getBookExercises(@Body JsonObject requestBody);

    // 获取章节知识点
    @POST("/api/v1/chapter_tree/t/knowledageByChapterId")
    Observable<UnitKnowResponse> getChapterKnowledge(@Body JsonObject requestBody);

    // 获取知识点级别树形结构
    @POST("/api/v1/knowledge-level/t/treeNew")
    Observable<ZujuanBookListResponse> getKnowledgeLevelTree(@Body JsonObject requestBody);


    //获取知识点节点
    @POST("/api/v1/knowledge_tree/t/getTreeNewNode")
    Observable<KonwListResponse> getKnowledgeNode(@Body JsonObject requestBody);


    /**
     * 获取各题型题目数量
     */
    @POST("/api/v1/textbook/t/questionCountsByQtype")
    Observable<QtypeListResponse> getQuestionCountsByType(@Body JsonObject requestBody);

    /**
     * Subscribing twice to one returned Observable sends the request twice, because each
     * subscription runs a fresh copy of the call. Keep or share the Observable when one response
     * must reach several observers.
     */
    @POST("/api/v1/knowledges_statics/t/queryAll")
    Observable<KnowledgeListResponse> queryKnowledgeStatistics(@Body JsonObject body);

    /**
     * 上报学习行为 (token, behavior: a BehaviorObj as a JSON string)
     */
    @POST("/sys/userBehavior/tokenCheck/postBehavior")
    Observable<BaseResponse> postBehavior(@Body JsonObject requestBody);

    /**
     * 退出登录
     * URL: /sys/applogin/phone/tokenCheck/logOff
     */
    @POST("/sys/applogin/phone/tokenCheck/logOff")
    Observable<BaseResponse> logOff(@Body JsonObject requestBody);
}
