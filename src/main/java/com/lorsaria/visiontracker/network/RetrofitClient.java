/*
 * Builds and caches two Retrofit instances, one for ad endpoints and one for consent endpoints,
 * both sharing one OkHttp client with 60-second connect and read timeouts. Each base URL comes
 * from a system property with a built-in fallback. Gson converts the bodies, and callbacks from
 * enqueued calls run on the executor that AppExecutors returns from getMainThread.
 * createCloudService and createAdService are the entry points: each builds its Retrofit on first
 * use and reuses it after that.
 */
package com.lorsaria.visiontracker.network;

import com.lorsaria.visiontracker.database.AppExecutors;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * {@link RetrofitClient} class to make retrofit instance
 */
public class RetrofitClient {

    private static Retrofit adRetrofit;
    private static Retrofit cloudRetrofit;
    private static OkHttpClient httpClient;
    /**
     * At level BODY, headers and bodies are passed to this logger, whose log method does nothing
     * with them.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * Creates okhttp client instance with custom settings
     *
     * @return : OkHttpClient
     */
    private static OkHttpClient getHttpClient() {
        // Created once and shared, so both Retrofit instances use the same client and its
        // connection pool.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }

        return httpClient;
    }

    /**
     * Ad Retrofit class with base URL
     *
     * @return : Retrofit
     */
    private static Retrofit getAdRetrofit() {
        if (adRetrofit != null) {
            return adRetrofit;
        }

        adRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("visiontracker.adsUrl", "http://api-one.example/"))
                .client(getHttpClient())
                .callbackExecutor(command -> AppExecutors.getInstance().getMainThread().execute(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return adRetrofit;
    }

    /**
     * Cloud Retrofit class with base URL
     *
     * @return : Retrofit
     */
    private static Retrofit getCloudRetrofit() {
        if (cloudRetrofit != null) {
            return cloudRetrofit;
        }

        cloudRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("visiontracker.consentUrl", "http://api-two.example:8081/"))
                .client(getHttpClient())
                .callbackExecutor(command -> AppExecutors.getInstance().getMainThread().execute(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return cloudRetrofit;
    }

    /**
     * Each call creates a new proxy for the interface from the cached Retrofit.
     */
    public static <S> S createCloudService(Class<S> serviceClass) {
        return getCloudRetrofit().create(serviceClass);
    }

    public static <S> S createAdService(Class<S> serviceClass) {
        return getAdRetrofit().create(serviceClass);
    }

}
