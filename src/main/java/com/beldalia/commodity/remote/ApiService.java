/*
 * Declares Retrofit endpoints as methods returning Call, which the caller runs with enqueue or
 * execute. The legacy and backend calls mostly carry an apiKey as a query or form field, and
 * form-encoded POSTs send every parameter as a field. The two feed POSTs instead send an
 * AuthRequest as a body serialized by the client's converter.
 */
package com.beldalia.commodity.remote;

import com.beldalia.commodity.request.AuthRequest;
import com.beldalia.commodity.response.DataResponse;
import com.beldalia.commodity.response.FeedItem;
import com.beldalia.commodity.response.PollPriceList;
import com.beldalia.commodity.response.RssArticle;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.response.SurveyIdResponse;
import com.beldalia.commodity.response.SurveyListResponse;
import com.beldalia.commodity.response.SurveyReply;
import com.beldalia.commodity.response.Trade;
import com.beldalia.commodity.response.TradeResponse;
import com.beldalia.commodity.response.UserListResponse;
import com.beldalia.commodity.response.UserResponse;
import com.beldalia.commodity.ui.model.BseData;
import com.beldalia.commodity.ui.model.McxRawData;
import com.beldalia.commodity.ui.model.Surveys;
import com.beldalia.commodity.ui.model.UsdData;
import com.beldalia.commodity.ui.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The calls of the app's servers. CommodityApp builds one client of it per base URL: the legacy
 * API (main), the backend, the MCX XML feed and the BSE data feed.
 */
public interface ApiService {

    /*----------- legacy API -------------*/

    @GET("cotlook/rate")
    Call<FeedItem> getRate(@Query("apiKey") String apiKey);

    /**
     * Decodes straight into a list of articles, not into a wrapper response.
     */
    @GET("cotlook/news")
    Call<List<RssArticle>> getRssFeed(@Query("apiKey") String apiKey);

    /**
     * Identifies the account by mobile number.
     */
    @FormUrlEncoded
    @POST("user/recover-password")
    Call<StatusResponse> recoverPassword(@Field("apiKey") String apiKey, @Field("mobile") String mobile);

    /**
     * Sends only the mobile number and returns a plain status.
     */
    @FormUrlEncoded
    @POST("user/trigger")
    Call<StatusResponse> trigger(@Field("apiKey") String apiKey, @Field("mobile") String mobile);

    /**
     * Identifies the account by username here, while recoverPassword and trigger use the mobile
     * number.
     */
    @FormUrlEncoded
    @POST("user/verify-mobile")
    Call<StatusResponse> verifyMobile(@Field("apiKey") String apiKey, @Field("username") String username,
                                      @Field("otp") String otp);

    /**
     * Takes the new mobile and the username it belongs to.
     */
    @FormUrlEncoded
    @POST("user/change-mobile")
    Call<StatusResponse> changeMobile(@Field("apiKey") String apiKey, @Field("mobile") String mobile,
                                      @Field("username") String username);

    @FormUrlEncoded
    @POST("user/update-profile")
    Call<StatusResponse> updateProfile(@Field("apiKey") String apiKey, @Field("id") String id,
                                       @Field("name") String name, @Field("email") String email,
                                       @Field("mobile") String mobile, @Field("address") String address);

    /**
     * Stores a registration id against the username.
     */
    @FormUrlEncoded
    @POST("user/registration-id")
    Call<StatusResponse> saveRegistrationId(@Field("apiKey") String apiKey, @Field("username") String username,
                                            @Field("registrationId") String registrationId);

    /**
     * Same auth path as authActionWithOtp. The action field selects the operation, and the reply
     * decodes as SurveyReply.
     */
    @FormUrlEncoded
    @POST("auth")
    Call<SurveyReply> authAction(@Field("action") String action, @Field("mobile") String mobile);

    /**
     * Adds the otp field, and the reply carries a User wrapped in DataResponse.
     */
    @FormUrlEncoded
    @POST("auth")
    Call<DataResponse<User>> authActionWithOtp(@Field("action") String action, @Field("mobile") String mobile,
                                               @Field("otp") String otp);

    /**
     * Takes 26 parameters in a fixed order, nearly all Strings, so swapped arguments compile
     * without error. Quantities and prices go as text, and isActive is the only Integer.
     */
    @FormUrlEncoded
    @POST("trade/add")
    Call<TradeResponse> addTrade(@Field("apiKey") String apiKey,
                                 @Field("tradePersonType") String tradePersonType,
                                 @Field("tradeBuyerName") String tradeBuyerName,
                                 @Field("tradeSellerName") String tradeSellerName,
                                 @Field("tradeBrokerName") String tradeBrokerName,
                                 @Field("tradeTime") String tradeTime,
                                 @Field("tradeRegion") String tradeRegion,
                                 @Field("tradeVariety") String tradeVariety,
                                 @Field("tradeDeliveryDate") String tradeDeliveryDate,
                                 @Field("tradeQuantity") String tradeQuantity,
                                 @Field("tradeQuantityUnit") String tradeQuantityUnit,
                                 @Field("tradePrice") String tradePrice,
                                 @Field("tradePriceUnit") String tradePriceUnit,
                                 @Field("tradeType") String tradeType,
                                 @Field("tradeStaple") String tradeStaple,
                                 @Field("tradeStrength") String tradeStrength,
                                 @Field("tradeTrash") String tradeTrash,
                                 @Field("tradeMoisture") String tradeMoisture,
                                 @Field("tradeMicMin") String tradeMicMin,
                                 @Field("tradeMicMax") String tradeMicMax,
                                 @Field("tradeRemark") String tradeRemark,
                                 @Field("tradeStatus") String tradeStatus,
                                 @Field("invoiceNumber") String invoiceNumber,
                                 @Field("quantityCompleted") String quantityCompleted,
                                 @Field("userKey") String userKey,
                                 @Field("isActive") Integer isActive);

    /**
     * responseLimit is sent as a String, and the reply carries the new survey's id.
     */
    @FormUrlEncoded
    @POST("survey/save")
    Call<SurveyIdResponse> saveSurvey(@Field("apiKey") String apiKey, @Field("surveyName") String surveyName,
                                      @Field("mobileSdkCollector") String mobileSdkCollector,
                                      @Field("responseLimit") String responseLimit,
                                      @Field("resultsUrl") String resultsUrl);

    /**
     * Each id in the list becomes its own userId form field, so three ids send userId three times.
     * SurveyAssigner calls it.
     */
    @FormUrlEncoded
    @POST("survey/assign")
    Call<SurveyReply> assignSurvey(@Field("apiKey") String apiKey, @Field("surveyId") Integer surveyId,
                                   @Field("userId") List<String> userIds);

    /*----------- market feeds -------------*/

    @GET("mcx/cotton")
    Call<McxRawData> getMcxData();

    /**
     * The body goes through the converter, not form encoding. getUsdData uses the same request
     * type.
     */
    @POST("bse/cotton")
    Call<BseData> getBseData(@Body AuthRequest authRequest);

    /**
     * Same body as getBseData, on a different path.
     */
    @POST("bse/usdinr")
    Call<UsdData> getUsdData(@Body AuthRequest authRequest);

    /*----------- backend -------------*/

    @FormUrlEncoded
    @POST("users/login")
    Call<UserResponse> login(@Field("apiKey") String apiKey, @Field("email") String email,
                             @Field("password") String password);

    /**
     * Checks a user by email only.
     */
    @FormUrlEncoded
    @POST("users/verify")
    Call<StatusResponse> verifyUser(@Field("apiKey") String apiKey, @Field("email") String email);

    /**
     * userType is the only Integer field. Every other field goes as text.
     */
    @FormUrlEncoded
    @POST("users/register")
    Call<StatusResponse> registerUser(@Field("apiKey") String apiKey, @Field("name") String name,
                                      @Field("email") String email, @Field("password") String password,
                                      @Field("company") String company, @Field("address") String address,
                                      @Field("contact") String contact, @Field("userType") Integer userType);

    /**
     * Takes no filter beyond the apiKey.
     */
    @GET("users")
    Call<UserListResponse> getAllUsers(@Query("apiKey") String apiKey);

    /**
     * Filtered by the email query and decoded as a bare list of trades.
     */
    @GET("trades")
    Call<List<Trade>> getAllTrades(@Query("apiKey") String apiKey, @Query("email") String email);

    /**
     * Same fields as addTrade, plus tradeId after apiKey and with userEmail in place of userKey,
     * for 27 parameters. It posts to trades/update on the backend, while addTrade uses trade/add.
     */
    @FormUrlEncoded
    @POST("trades/update")
    Call<StatusResponse> updateTrade(@Field("apiKey") String apiKey,
                                     @Field("tradeId") String tradeId,
                                     @Field("tradePersonType") String tradePersonType,
                                     @Field("tradeBuyerName") String tradeBuyerName,
                                     @Field("tradeSellerName") String tradeSellerName,
                                     @Field("tradeBrokerName") String tradeBrokerName,
                                     @Field("tradeTime") String tradeTime,
                                     @Field("tradeRegion") String tradeRegion,
                                     @Field("tradeVariety") String tradeVariety,
                                     @Field("tradeDeliveryDate") String tradeDeliveryDate,
                                     @Field("tradeQuantity") String tradeQuantity,
                                     @Field("tradeQuantityUnit") String tradeQuantityUnit,
                                     @Field("tradePrice") String tradePrice,
                                     @Field("tradePriceUnit") String tradePriceUnit,
                                     @Field("tradeType") String tradeType,
                                     @Field("tradeStaple") String tradeStaple,
                                     @Field("tradeStrength") String tradeStrength,
                                     @Field("tradeTrash") String tradeTrash,
                                     @Field("tradeMoisture") String tradeMoisture,
                                     @Field("tradeMicMin") String tradeMicMin,
                                     @Field("tradeMicMax") String tradeMicMax,
                                     @Field("tradeRemark") String tradeRemark,
                                     @Field("tradeStatus") String tradeStatus,
                                     @Field("invoiceNumber") String invoiceNumber,
                                     @Field("quantityCompleted") String quantityCompleted,
                                     @Field("userEmail") String userEmail,
                                     @Field("isActive") Integer isActive);

    /**
     * Filters surveys by the user's email.
     */
    @GET("surveys/user")
    Call<Surveys> getSurveysByUser(@Query("apiKey") String apiKey, @Query("email") String email);

    /**
     * Lists all surveys with just the apiKey.
     */
    @GET("surveys")
    Call<SurveyListResponse> getAllSurveys(@Query("apiKey") String apiKey);

    /**
     * Shares its path with savePollPrice. The HTTP method tells the two apart.
     */
    @GET("poll-prices")
    Call<PollPriceList> getPollPrices(@Query("apiKey") String apiKey);

    /**
     * quantity, units and displayTime are all sent as text.
     */
    @FormUrlEncoded
    @POST("poll-prices")
    Call<StatusResponse> savePollPrice(@Field("apiKey") String apiKey, @Field("quantity") String quantity,
                                       @Field("units") String units, @Field("displayTime") String displayTime);
}
