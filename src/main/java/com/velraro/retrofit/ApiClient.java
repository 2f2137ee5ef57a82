/*
 * Builds a fresh Gson-backed Retrofit on every call, so a changed Config.SERVER_URL applies to the
 * next request.
 */
package com.velraro.retrofit;

import com.velraro.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClientPost() {
        return new Retrofit.Builder()
                .baseUrl(Config.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
