/*
 * Declares the chat backend's REST endpoints for Retrofit, which generates the implementation.
 * Each method returns a Call that sends one HTTP request when executed or enqueued; a Call runs
 * only once, so a retry needs clone(). Every path starts with api/{appId}, so each request is
 * scoped to one app id. Message lists all come from the same messages endpoint and differ only in
 * which query parameters are sent.
 */
package chat.friendsapp.api;

import chat.friendsapp.chatkit.model.ServerTime;
import chat.friendsapp.model.Attachment;
import chat.friendsapp.model.Auth;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.Login;
import chat.friendsapp.model.Notification;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.App;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.model.api.ShortLink;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface to ask all web service requests when using Retrofit.
 */
public interface ApiService {

    @GET("api/{appId}/channels")
    Call<List<Channel>> getChannels(@Path("appId") String appId);

    /**
     * Pages backward from the before cursor, returning at most limit items; Retrofit omits a query
     * parameter whose value is null, so a null before or channel is simply not sent.
     */
    @GET("api/{appId}/messages")
    Call<List<Message>> getMessages(@Path("appId") String appId, @Query("channel") String channel, @Query("before") String before, @Query("limit") int limit, @Query("equal") boolean equal);

    /**
     * Same request as getMessages, but it sends a both cursor in place of before.
     */
    @GET("api/{appId}/messages")
    Call<List<Message>> getBothMessages(@Path("appId") String appId, @Query("channel") String channel, @Query("both") String both, @Query("limit") int limit, @Query("equal") boolean equal);

    /**
     * Forward counterpart of getMessages, sending an after cursor instead of before.
     */
    @GET("api/{appId}/messages")
    Call<List<Message>> getReconnectMessage(@Path("appId") String appId, @Query("channel") String channel, @Query("after") String after, @Query("limit") int limit, @Query("equal") boolean equal);

    @GET("api/{appId}/messages/{messageId}")
    Call<Message> getMessage(@Path("appId") String appId, @Path("messageId") String messageId, @Query("channel") String channel);

    @GET("api/{appId}/messages/bests")
    Call<List<Message>> getBests(@Path("appId") String appId, @Query("channel") String channel);

    @POST("api/{appId}/messages")
    Call<Message> sendMessage(@Path("appId") String appId, @Body Message message);

    /**
     * Like and unlike share one URL; the HTTP method alone, PUT or DELETE, selects the action.
     */
    @PUT("api/{appId}/messages/{messageId}/likes/me")
    Call<Message> likeMessage(@Path("appId") String appId, @Path("messageId") String messageId);

    @DELETE("api/{appId}/messages/{messageId}/likes/me")
    Call<Message> unLikeMessage(@Path("appId") String appId, @Path("messageId") String messageId);

    /**
     * Same URL as getMessage, but it sends no channel query parameter.
     */
    @GET("api/{appId}/messages/{messageId}")
    Call<Message> getSingleMessage(@Path("appId") String appId, @Path("messageId") String messageId);

    /**
     * Filters the shared messages endpoint by parent message id and pages it with before, like
     * getMessages.
     */
    @GET("api/{appId}/messages")
    Call<List<Message>> getReplies(@Path("appId") String appId, @Query("channel") String channel, @Query("parent") String parent, @Query("before") String before, @Query("limit") int limit, @Query("equal") boolean equal);

    @DELETE("api/{appId}/messages/{messageId}")
    Call<Message> deleteMessage(@Path("appId") String appId, @Path("messageId") String messageId);

    @POST("api/{appId}/util/short-url")
    @FormUrlEncoded
    Call<ShortLink> getShortUrl(@Path("appId") String appId, @Field("url") String url);

    /**
     * Single-file and multi-file uploads post to the same endpoint and both return a list of
     * Attachment.
     */
    @POST("api/{appId}/upload")
    @Multipart
    Call<List<Attachment>> postUpload(@Path("appId") String appId, @Part MultipartBody.Part file);

    @POST("api/{appId}/upload")
    @Multipart
    Call<List<Attachment>> postMultiUpload(@Path("appId") String appId, @Part List<MultipartBody.Part> files);

    @GET("api/{appId}")
    Call<App> getConfiguration(@Path("appId") String appId);

    @GET("api/{appId}/me")
    Call<User> getMe(@Path("appId") String appId);

    @PUT("api/{appId}/me")
    Call<User> editMe(@Path("appId") String appId, @Body User user);

    @PUT("api/{appId}/me")
    @FormUrlEncoded
    Call<User> putMe(@Path("appId") String appId, @FieldMap HashMap<String, String> userData);

    /**
     * getAuthIfo sends the same email field together with the pinCode.
     */
    @POST("api/{appId}/auth/pin-code")
    @FormUrlEncoded
    Call<Login> getPinCode(@Path("appId") String appId, @Field("email") String email);

    @POST("api/{appId}/auth/login")
    @FormUrlEncoded
    Call<Auth> getAuthIfo(@Path("appId") String appId, @Field("pinCode") String pinCode, @Field("email") String email);

    /**
     * Returns the raw ResponseBody, which the caller must close to release the connection.
     */
    @FormUrlEncoded
    @POST("api/{appId}/util/reports")
    Call<ResponseBody> postReports(@Path("appId") String appId, @Field("text") String text, @Field("message") String message);

    @PUT("api/{appId}/me/notifications/read")
    Call<List<Notification>> readAllNotifications(@Path("appId") String appId);

    /**
     * Sends the client's time as the string now; its format is up to the caller.
     */
    @GET("api/{appId}/util/server-time-offset")
    Call<ServerTime> getServerTime(@Path("appId") String appId, @Query("now") String date);
}
