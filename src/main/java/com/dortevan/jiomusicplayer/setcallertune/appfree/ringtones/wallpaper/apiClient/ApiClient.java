package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for ApiInterface. Both clients talk to the app's media host, the one
 * MyCollection.ApiCateImageKey() names, and read its JSON with Gson.
 */
public class ApiClient {

    private static final String BASE_URL = "http://www.media-host.example/";
    private static Retrofit retrofit;

    public static Retrofit getClientSplash() {
        return getClient();
    }

    public static Retrofit getClientText() {
        return getClient();
    }

    private static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
