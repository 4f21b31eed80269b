/*
 * Declares the HTTP endpoints as a Retrofit interface, grouped by account, kids, password reset,
 * languages, content and subscriptions. Most methods return an RxJava Observable, whose request is
 * sent on subscription; getSdCardArchive returns a raw Call giving the archive body, and
 * getProductStatus returns a Single. Values marked @Path fill the URL segments, and the language
 * calls add a version query parameter.
 */
package api;

import com.obvira.subscriptions.domain.model.SubscriptionEnableRequest;
import com.obvira.subscriptions.domain.model.SubscriptionEnableResponse;
import com.obvira.subscriptions.domain.model.SubscriptionResponse;
import com.obvira.subscriptions.domain.model.SubscriptionStatusResponse;

import app.api.response.ActivitiesResponse;
import app.api.response.BooleanResponse;
import app.api.response.CreateUserResponse;
import app.api.response.GenericResponse;
import app.api.response.LanguageResponse;
import app.api.response.PrimitiveBooleanResponse;
import app.api.response.ProductStatus;
import app.api.response.StringDataResponse;
import app.api.response.TranslationResponse;
import app.api.response.UserIdResponse;
import app.api.response.UserResponse;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import request.FeedbackRequest;
import request.SignInRequest;
import request.CreateKidRequest;
import request.CreateUserRequest;
import request.DeleteAccountRequest;
import request.EditKidRequest;
import request.ResetCodeRequest;
import request.KidRequest;
import request.VerifyCodeRequest;
import request.ResetPasswordRequest;
import request.NotificationToggleRequest;
import request.NotificationTokenRequest;
import request.ResendRequest;
import request.SignUpRequest;
import request.SubscriptionContentRequest;
import request.ChangePasswordRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server. Paths are relative to the base URL (AppModule); the stand-in server in
 * stubs/host/server serves the same ones.
 */
public interface ApiService {

    // Account
    @POST("user/login")
    Observable<UserResponse> signIn(@Body SignInRequest request);

    /**
     * Only validates the sign-up data and answers with a boolean; the user is created by the
     * separate POST to user in createUser.
     */
    @POST("user/validate")
    Observable<BooleanResponse> signUp(@Body SignUpRequest request);

    @POST("user")
    Observable<CreateUserResponse> createUser(@Body CreateUserRequest request);

    @POST("user/password")
    Observable<BooleanResponse> changePassword(@Body ChangePasswordRequest request);

    /**
     * Deletion uses POST with the details in the body rather than an HTTP DELETE.
     */
    @POST("user/delete")
    Observable<BooleanResponse> deleteAccount(@Body DeleteAccountRequest request);

    @POST("feedback")
    Observable<BooleanResponse> sendFeedback(@Body FeedbackRequest request);

    /**
     * Opt-in and opt-out take the same request type and differ only by path.
     */
    @POST("user/optin")
    Observable<BooleanResponse> enableNotifications(@Body NotificationToggleRequest request);

    @POST("user/optout")
    Observable<BooleanResponse> disableNotifications(@Body NotificationToggleRequest request);

    /**
     * Registering and unregistering the push token share one request type and differ only by path.
     */
    @POST("push/register")
    Observable<BooleanResponse> saveNotificationToken(@Body NotificationTokenRequest request);

    @POST("push/unregister")
    Observable<BooleanResponse> clearNotificationToken(@Body NotificationTokenRequest request);

    /**
     * userId becomes a path segment, which Retrofit URL-encodes by default.
     */
    @GET("user/{userId}/activated")
    Observable<PrimitiveBooleanResponse> isAccountActivated(@Path("userId") String userId);

    /**
     * Like isAccountActivated, this answers with the primitive-boolean response type rather than
     * BooleanResponse.
     */
    @POST("user/activation/resend")
    Observable<PrimitiveBooleanResponse> resendConfirmationEmail(@Body ResendRequest request);

    // Kids
    @POST("kid")
    Observable<StringDataResponse> createKid(@Body CreateKidRequest request);

    /**
     * Editing uses PUT on the same kid path that creation POSTs to, while deletion has its own
     * POST path.
     */
    @PUT("kid")
    Observable<BooleanResponse> editKid(@Body EditKidRequest request);

    @POST("kid/delete")
    Observable<BooleanResponse> deleteKid(@Body KidRequest request);

    // Password reset
    @POST("password/code")
    Observable<UserIdResponse> requestResetCode(@Body ResetCodeRequest request);

    /**
     * Resending takes the same request as the first code request and also answers with a user id.
     */
    @POST("password/code/resend")
    Observable<UserIdResponse> resendResetCode(@Body ResetCodeRequest request);

    @POST("password/verify")
    Observable<BooleanResponse> verifyResetCode(@Body VerifyCodeRequest request);

    @POST("password/reset")
    Observable<BooleanResponse> resetPassword(@Body ResetPasswordRequest request);

    // Languages
    @GET("languages")
    Observable<LanguageResponse> fetchLanguages(@Query("version") int version);

    /**
     * languageCode becomes the last path segment and version a query parameter; a code of fr with
     * version 3 gives translations/fr?version=3.
     */
    @GET("translations/{code}")
    Observable<TranslationResponse> getTranslation(@Path("code") String languageCode, @Query("version") int version);

    // Content
    @GET("sdcards/{cardId}")
    Call<ResponseBody> getSdCardArchive(@Path("cardId") String cardId);

    // Subscriptions
    @GET("subscriptions/{userId}/{platformType}")
    Observable<SubscriptionStatusResponse> getActiveSubscriptions(@Path("userId") String userId, @Path("platformType") int platformType);

    /**
     * platformType is an int placed in the path, so a value of 1 gives subscriptions/products/1.
     */
    @GET("subscriptions/products/{platformType}")
    Observable<SubscriptionResponse> getIapProducts(@Path("platformType") int platformType);

    @POST("subscriptions/report")
    Observable<SubscriptionEnableResponse> reportSubscription(@Body SubscriptionEnableRequest request);

    /**
     * The content metadata is fetched with POST so the request can travel in the body.
     */
    @POST("subscriptions/content")
    Observable<ActivitiesResponse> getSubscriptionContentMetaData(@Body SubscriptionContentRequest request);

    /**
     * Single rather than Observable: one wrapped response or one error, with the payload inside
     * GenericResponse.
     */
    @GET("products/{userId}/{platformType}")
    Single<GenericResponse<ProductStatus>> getProductStatus(@Path("userId") String userId, @Path("platformType") int platformType);
}
