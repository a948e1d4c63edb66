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

    private static Retrofit httpClient;
    private static Retrofit cloudRetrofit;
    private static OkHttpClient adRetrofit;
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
        if (adRetrofit == null) {
            adRetrofit = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }

        return adRetrofit;
    }

    /**
     * Ad Retrofit class with base URL
     *
     * @return : Retrofit
     */
    private static Retrofit getAdRetrofit() {
        if (httpClient != null) {
            return httpClient;
        }

        httpClient = new Retrofit.Builder()
                .baseUrl(System.getProperty("visiontracker.adsUrl", "http://api-one.example/"))
                .client(getHttpClient())
                .callbackExecutor(command -> AppExecutors.getInstance().getMainThread().execute(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return httpClient;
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

    public static <S> S createCloudService(Class<S> serviceClass) {
        return getCloudRetrofit().create(serviceClass);
    }

    public static <S> S createAdService(Class<S> serviceClass) {
        return getAdRetrofit().create(serviceClass);
    }

}
