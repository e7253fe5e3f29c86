/*
 * Retrofit service declarations for several unrelated backends: mock data, image lists, video and
 * slide listings, ad settings and wallet operations. Every method returns a Call of raw
 * ResponseBody, so callers execute or enqueue it and parse the body themselves. Paths starting
 * with "/" resolve against the host root and drop any path in the base URL. The other paths are
 * resolved relative to the base URL.
 */
package com.dalvitor.app.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APi {

    /**
     * The ps value is URL-encoded and placed into the {ps} segment.
     */
    @GET("Ln4y2dKx.mock/{ps}")
    Call<ResponseBody> getMock(@Path("ps") String ps);

    @POST("beauty2/api.php")
    Call<ResponseBody> getPS_List(@Body RequestBody params);

    @GET("/api/v1/getVideos")
    Call<ResponseBody> getPPt_Ru_Men_Jiao_Cheng(@Query("pid") String pid);

    /**
     * The act query value selects the listing, and pageIndex and pageSize page through it.
     */
    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlist(
            @Query("act") String classify,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * Same endpoint as the list call, but it sends act and an item id instead of paging values.
     */
    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlistDetails(
            @Query("act") String classify,
            @Query("id") String id
    );

    @POST("/mm/hub/device/op")
    Call<ResponseBody> jww_defense(@Body RequestBody params);

    /**
     * Two overloads hit the same path: this one sends a request body, and the next sends its
     * values as query parameters instead.
     */
    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody> getQueryAppTopon(@Body RequestBody params);

    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody> getQueryAppTopon(
            @Query("partnerKey") String partnerKey,
            @Query("appId") String appId,
            @Query("adId") String adId

    );

    /**
     * Each wallet, exchange and award call below sends the caller's channel string in the
     * chain-channel-header header together with a request body.
     */
    @POST("api/v2/wallet/queryDevote")
    Call<ResponseBody> queryDevote(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/wallet-wap/queryBalance")
    Call<ResponseBody> getQueryBalance(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/exchange-wap/devoteExchange")
    Call<ResponseBody> exchangeMessage(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/wallet/hasSetPassword")
    Call<ResponseBody> hasSetPassword(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/wallet-wap/messageToSetPassword")
    Call<ResponseBody> messageToSetPassword(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/wallet-wap/getPassWordMessage")
    Call<ResponseBody> getPassWordMessage(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/wallet-wap/accStatusQuery")
    Call<ResponseBody> getAccStatusQuery(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/award-wap/interQuery")
    Call<ResponseBody> getInterQuery(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/wallet-wap/sendEmailCode")
    Call<ResponseBody> sendEmailCode(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    @POST("api/v2/wallet-wap/bindEmail")
    Call<ResponseBody> bindEmail(@Header("chain-channel-header") String chainChannel, @Body RequestBody params);

    /**
     * The int id is substituted into the {id} path segment.
     */
    @GET("book/{id}")
    Call<ResponseBody> getbok(@Path("id") int id);

    @GET("")
    Call<ResponseBody> getbok1();


}
