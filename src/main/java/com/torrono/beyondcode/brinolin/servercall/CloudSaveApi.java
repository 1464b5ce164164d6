/*
 * Declares, as a Retrofit service interface, the HTTP calls the client makes for cloud saves and
 * account data. These cover getting an upload link, sending and fetching save media, posting and
 * reading save metadata and server time, looking up and updating users, reading and changing
 * consumable and non-consumable items, and fishing catches, rankings and rewards. Each method only
 * builds a Call, and nothing is sent until that Call is executed or enqueued. Path placeholders
 * are filled from the @Path arguments, which Retrofit URL-encodes, and @Body objects go through
 * the converter the Retrofit instance is built with.
 */
package com.torrono.beyondcode.brinolin.servercall;

import com.torrono.beyondcode.brinolin.servercall.data.CloudSaveMetaData;
import com.torrono.beyondcode.brinolin.servercall.data.ConsumableData;
import com.torrono.beyondcode.brinolin.servercall.data.ConsumeFishingRewardParameterData;
import com.torrono.beyondcode.brinolin.servercall.data.ConsumeFishingRewardResultData;
import com.torrono.beyondcode.brinolin.servercall.data.FileData;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankData;
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankHeaderData;
import com.torrono.beyondcode.brinolin.servercall.data.GetFishItemDataParameterData;
import com.torrono.beyondcode.brinolin.servercall.data.GetFishingRewardResultData;
import com.torrono.beyondcode.brinolin.servercall.data.LoginData;
import com.torrono.beyondcode.brinolin.servercall.data.NonConsumableData;
import com.torrono.beyondcode.brinolin.servercall.data.PostConsumableData;
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList;
import com.torrono.beyondcode.brinolin.servercall.data.ServerTimeData;
import com.torrono.beyondcode.brinolin.servercall.data.SubmitFishItemDataResultData;
import com.torrono.beyondcode.brinolin.servercall.data.SubmitFishItemParameterData;
import com.torrono.beyondcode.brinolin.servercall.data.UploadLinkData;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface CloudSaveApi {
    /**
     * Date-time pattern with millisecond precision and a trailing time-zone field (the z letter);
     * the T is quoted so it is emitted literally between the date and the time.
     */
    String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSz";

    @POST("upload-link/saved-game/media/{" + "alchUserId" + "}")
    Call<UploadLinkData> requestUploadLink(@Path("alchUserId") String alchUserId, @Body FileData file);

    @PUT
    Call<ResponseBody> putFileToUrl(@Url String url, @Body RequestBody body);

    /**
     * Returns the raw ResponseBody instead of a converted object, so the caller reads the file
     * bytes itself and is responsible for closing the body.
     */
    @GET("saved-game/media/{" + "alchUserId" + "}/{fileName}")
    Call<ResponseBody> downloadSavedGameMedia(@Path("alchUserId") String alchUserId, @Path("fileName") String fileName);

    @POST("saved-game-data/meta/{" + "alchUserId" + "}")
    Call<CloudSaveMetaData> postSaveMetaData(@Path("alchUserId") String alchUserId, @Body CloudSaveMetaData data);

    /**
     * This lookup and several below come back wrapped in ServerDataList rather than as a bare
     * object, even when one file or one product is asked for.
     */
    @GET("saved-game-data/meta/{" + "alchUserId" + "}/" + "{fileName}")
    Call<ServerDataList<CloudSaveMetaData>> getSaveMetaData(@Path("alchUserId") String alchUserId, @Path("fileName") String fileName);

    @GET("saved-game-data/time/{" + "alchUserId" + "}/{fileName}")
    Call<ServerTimeData> getSaveServerTime(@Path("alchUserId") String alchUserId, @Path("fileName") String fileName);

    @GET("user/socialmedia/{socmedId}")
    Call<ServerDataList<LoginData>> getSocialMediaLogin(@Path("socmedId") String socmedId);

    @GET("user/{alchUserId}")
    Call<ServerDataList<LoginData>> getUser(@Path("alchUserId") String alchUserId);

    @PUT("user")
    Call<LoginData> updateUser(@Body LoginData user);

    @GET("consumable/{alchUserId}")
    Call<ServerDataList<ConsumableData>> getConsumables(@Path("alchUserId") String alchUserId);

    @GET("consumable/{alchUserId}/" + "{productId}")
    Call<ServerDataList<ConsumableData>> getConsumable(@Path("alchUserId") String alchUserId, @Path("productId") String productId);

    /**
     * Consume and add take the same body type and differ only in the last path segment.
     */
    @POST("consumable/{alchUserId}/consume")
    Call<ConsumableData> consumeConsumable(@Path("alchUserId") String alchUserId, @Body PostConsumableData consumable);

    @POST("consumable/{alchUserId}/add")
    Call<ConsumableData> addConsumable(@Path("alchUserId") String alchUserId, @Body PostConsumableData consumable);

    @GET("non-consumable/{alchUserId}")
    Call<ServerDataList<NonConsumableData>> getNonConsumables(@Path("alchUserId") String alchUserId);

    @GET("non-consumable/{alchUserId}/{productId}")
    Call<ServerDataList<NonConsumableData>> getNonConsumable(@Path("alchUserId") String alchUserId, @Path("productId") String productId);

    /**
     * No user id appears in this path; the only input sent is the body.
     */
    @POST("non-consumable")
    Call<NonConsumableData> postNonConsumable(@Body NonConsumableData nonConsumable);

    @POST("set-fish-caught")
    Call<SubmitFishItemDataResultData> submitFishItem(@Body SubmitFishItemParameterData param);

    @POST("fish-data")
    Call<FishItemData> postFishItemData(@Body GetFishItemDataParameterData param);

    /**
     * Each entry of the wrapper is itself a List of ranking rows.
     */
    @GET("competition/data-overall/{alchUserId}")
    Call<ServerDataList<List<FishingRankData>>> getFishingRankings(@Path("alchUserId") String alchUserId);

    @GET("competition/header/{alchUserId}")
    Call<ServerDataList<FishingRankHeaderData>> getFishingRankHeader(@Path("alchUserId") String alchUserId);

    @GET("reward/{alchUserId}")
    Call<GetFishingRewardResultData> getFishingReward(@Path("alchUserId") String alchUserId);

    @POST("reward/consume")
    Call<ConsumeFishingRewardResultData> consumeFishingReward(@Body ConsumeFishingRewardParameterData param);
}
