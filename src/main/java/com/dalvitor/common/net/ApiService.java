/*
 * Declares the HTTP endpoints as a Retrofit interface; Retrofit turns each method into a request
 * from its annotation and parameters. Each method returns an RxJava Observable, so the call runs
 * only when a subscriber subscribes, and the Retrofit instance needs an RxJava call adapter. Paths
 * starting with a single slash resolve from the root of the configured host, so any path on the
 * base URL is dropped. Query parameters are appended to any query already fixed in the annotation,
 * @Path values fill braces, and @Field values go into a form-encoded body.
 */
package com.dalvitor.common.net;

import com.dalvitor.common.bean.BannerZDSinfo;
import com.dalvitor.common.bean.CascadeDetailInfo;
import com.dalvitor.common.bean.CascadeListInfo;
import com.dalvitor.common.bean.Dhinfo;
import com.dalvitor.common.bean.GoldHomeInfo;
import com.dalvitor.common.bean.GoldPriceList;
import com.dalvitor.common.bean.JieZhiInfo;
import com.dalvitor.common.bean.KXInfo;
import com.dalvitor.common.bean.PPT_Deatil_bean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.bean.PPtTemplateBean;
import com.dalvitor.common.bean.PPtTemplateDetailsBean;
import com.dalvitor.common.bean.PxInfo;
import com.dalvitor.common.bean.Tbcache;
import com.dalvitor.common.bean.TodayOilInfo;
import com.dalvitor.common.bean.WxappDetailinfo;
import com.dalvitor.common.bean.YwInfo;
import com.dalvitor.common.bean.ZDSInfo;
import com.dalvitor.common.bean.ZiXunInfo;
import com.dalvitor.common.data.PptHomeListBean;
import com.dalvitor.common.data.PptHomeListDetailBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit Service
 */
public interface ApiService {

    /**
     * With no parameters, Retrofit sends this POST with an empty body.
     */
    @POST("/api/gold/rate/last")
    Observable<GoldHomeInfo>  GoldRateLast();


    /**
     * The RequestBody is sent as given, and its own media type sets the content type.
     */
    @POST("/api/gold/rate/list")
    Observable<GoldPriceList>  GoldPriceList(@Body RequestBody params);





    /**
     * sid and sign are fixed in the query string, so these calls take no arguments.
     */
    @POST("/ishop/web/?app_act=api/&method=item.get.banner&sid=YOUR_SID&sign=YOUR_SIGN")
    Observable<BannerZDSinfo> getBannerZDS();


    /**
     * %22 is a percent-encoded double quote, so params carries a small JSON object fixed in the
     * URL.
     */
    @POST("/ishop/web/?app_act=api/&method=article.get.list&params={%22cid%22:%2222%22}&sid=YOUR_SID&sign=YOUR_SIGN")
    Observable<ZDSInfo> getZxInfo2();

    @POST("/ishop/web/?app_act=api/&method=article.get.select&sid=YOUR_SID&sign=YOUR_SIGN")
    Observable<ZDSInfo> getZxInfo();

    @POST("/ishop/web/?app_act=api/&method=item.list.category&params={%22platform_type%22:6,%22platform_category_code%22:%22A001%22,%22isindex%22:true}&sid=YOUR_SID&sign=YOUR_SIGN")
    Observable<Dhinfo> getDhInfo();

    @POST("/open.taobao/taobao.tbk.dg.material.optional.php")
    Observable<JieZhiInfo> getJieZhiInfo(@Query("q") String q,
                                  @Query("page") int num,
                                  @Query("total_sales") String sales,
                                  @Query("tmall") String tmall,
                                  @Query("coupon") String coupon,
                                  @Query("start_price") String afterPrice,
                                  @Query("start_tk_rate") String tkRate);

    /**
     * All six values travel as query strings; a null one is left out of the URL.
     */
    @GET("/kuaixun/v2/api/yw")
    Observable<YwInfo> getYwInfo(@Query("encode") String encode,
                                 @Query("limit") String limit,
                                 @Query("banner") String banner,
                                 @Query("source") String source,
                                 @Query("sys") String sys,
                                 @Query("version") String version);

    @GET("/kuaixun/v2/api/list")
    Observable<KXInfo> getKXInfo(@Query("column") String column,
                                 @Query("limit") String limit,
                                 @Query("source") String source,
                                 @Query("sys") String sys,
                                 @Query("version") String version);

    /**
     * 获取资讯
     */
    @GET("/v9/dongtai/discovery")
    Observable<ZiXunInfo> getInfo(@Query("token") String token,
                                  @Query("page") String page,
                                  @Query("per_page") String per_page);

    /**
     * The id is URL-encoded and placed into {id}; paging stays fixed at page 1 with 40 items.
     */
    @GET("/pobo_info_app5/info/v1/v1/getInfoByTypeIdCascadeList/1086/{id}?currentPage=1&pageSize=40")
    Observable<CascadeListInfo> getInfoByTypeIdCascadeList(@Path("id") String id);

    @GET("/pobo_info_app5/info/v1/app/getInfoDetail/{id}/?")
    Observable<CascadeDetailInfo> getInfoDetail(@Path("id") String id);

    /**
     * Wire names differ from Java names: the argument cates is sent as type and ids as cates.
     */
    @GET("/index.php/api/article/getlist")
    Observable<PptHomeListBean> getlistArticle(@Query("type") String cates,
                                               @Query("page") int page,
                                               @Query("pageSize") String pageSize,
                                               @Query("cates") String ids);


    /**
     * Uses the same query names as getlistArticle, but a different path and page passed as a
     * String.
     */
    @GET("/webapi/article/getlist")
    Observable<PptHomeListBean> getApp_home_list(@Query("type") String cates,
                                               @Query("page") String page,
                                               @Query("pageSize") String pageSize,
                                               @Query("cates") String ids);

    /**
     * The id is appended as the only query parameter.
     */
    @GET("/wxapp/detail_cache.php")
    Observable<WxappDetailinfo> getWxappDetail_cache(@Query("id") String id);

    @GET("/index.php/api/article/detail")
    Observable<PptHomeListDetailBean> getApp_home_list_detail(@Query("id") String id,
                                               @Query("version") String version,
                                               @Query("channel") String channel,
                                               @Query("app") String app);

    /**
     * 当地油价 Retrofit
     *
     * @param city 请求的城市名字
     */
    @POST("/api/oil/card/today/oil/price")
    Observable<TodayOilInfo> getTodayOil(@Query("city") String city);


    @FormUrlEncoded
    @POST("/app.php?c=Article&a=getArticleList")
    Observable<PPtTemplateBean> getArticleList(@Field("search") String search, @Field("cat_id") String cat_id, @Field("p") int p, @Field("per") int per);

    @FormUrlEncoded
    @POST("app.php?c=Article&a=getArticleMsg")
    Observable<PPtTemplateDetailsBean> getArticleMsg(@Field("article_id") String id);

    @FormUrlEncoded
    @POST("/api/configset/saveRequired")
    Observable<Object> getInfo(@Field("businessType") String businessType,
                               @Field("settingType") int settingType);

    @GET("//v6/tiku/examClass/getCategory")
    Observable<Object> getCategory(@Query("classId") String classId);

    /**
     * 推荐机构
     */
    @GET("/index.php?m=api&c=jigou&a=jigou_list&medo_source=1&product=CDY-AN00&v=1.4.3&release=10&language=cn&brand=HUAWEI")
    Observable<PxInfo> getPxInfo();


    /**
     * uid stays empty in the fixed query, and to_uid is appended after it with an ampersand.
     */
    @GET("/index.php?m=api&c=space&a=jigou_space_index&uid=")
    Observable<DetailInfo> getPxDetailInfo(@Query("to_uid") String to_id);

    /**
     * The path ends in a bare question mark, and Retrofit appends id=value to it.
     */
    @GET("/wxapp/tbcache.php?")
    Observable<Tbcache> getTbcache(@Query("id") String id);



    /**
     * PPT 教程
     */
    @GET("/api/v1/getVideos")
    Observable<PPT_Rmjc_bean> getPPt_Ru_Men_Jiao_Cheng(@Query("pid") String pid);

    /**
     *  PPT教程 详细
     */
    @GET("/api/v1/getVideoUrl")
    Observable<PPT_Deatil_bean> getPPt_Details_Jiao_Cheng(@Query("vid") String vid);


}
