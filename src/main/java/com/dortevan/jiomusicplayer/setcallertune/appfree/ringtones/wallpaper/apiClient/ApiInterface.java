/*
 * Declares the remote ringtone service as a Retrofit interface, where each method maps to one
 * form-encoded POST against a path relative to the base URL of the Retrofit instance that builds
 * it. Every argument is sent as a string form field under the name in its @Field annotation, and
 * the reply body is converted into the model type named in the Call. Calling a method only builds
 * a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat.Ringtone_Cat_mainJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list.Ringtone_Cat_List_mainJson;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list.Ringtone_List_main;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_splash_data.Ringtone_Splash_main;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {


    /**
     * The only request without user_auth_token; it sends my_id, mac_id and the app's package name
     * and version code instead.
     */
    @FormUrlEncoded
    @POST("ring_splash.php")
    Call<Ringtone_Splash_main> getSplashList(@Field("my_id") String my_id,
                                             @Field("mac_id") String mac_id,
                                             @Field("app_package_name") String app_package_name,
                                             @Field("app_version_code") String app_version_code
    );

    /**
     * data_offset is passed as text, so the caller must convert a numeric offset, for example 20
     * becomes "20".
     */
    @FormUrlEncoded
    @POST("ring_category.php")
    Call<Ringtone_Cat_mainJson> getRingtone_Cate(@Field("my_id") String my_id,
                                                 @Field("user_auth_token") String user_auth_token,
                                                 @Field("data_offset") String data_offset
    );

    @FormUrlEncoded
    @POST("ring_cat_list.php")
    Call<Ringtone_Cat_List_mainJson> getRingtone_CateList(@Field("my_id") String my_id,
                                                          @Field("user_auth_token") String user_auth_token,
                                                          @Field("cat_id") String cat_id,
                                                          @Field("tag") String tag,
                                                          @Field("data_offset") String data_offset
    );

    @FormUrlEncoded
    @POST("ring_list.php")
    Call<Ringtone_List_main> getRingtone_List(@Field("my_id") String my_id,
                                              @Field("user_auth_token") String user_auth_token,
                                              @Field("tag") String tag,
                                              @Field("data_offset") String data_offset
    );
}
