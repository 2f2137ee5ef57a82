/*
 * Declares the three page requests, one per grid. Each is a form-encoded POST to a path relative
 * to the server address, carrying only the page number and answered as a MainPojoGetWallpaper.
 */
package com.velraro.retrofit;

import com.velraro.retrofit.getwallpapers.MainPojoGetWallpaper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("popular")
    Call<MainPojoGetWallpaper> getImagePopular(@Field("page") int page);

    @FormUrlEncoded
    @POST("random")
    Call<MainPojoGetWallpaper> getImageRandom(@Field("page") int page);

    @FormUrlEncoded
    @POST("recent")
    Call<MainPojoGetWallpaper> getImageRecent(@Field("page") int page);
}
