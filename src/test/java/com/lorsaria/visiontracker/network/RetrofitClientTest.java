package com.lorsaria.visiontracker.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Method;

import retrofit2.Retrofit;

public class RetrofitClientTest {

    @Test
    public void baseUrlsComeFromSystemProperties() throws Exception {
        System.setProperty("visiontracker.adsUrl", "http://127.0.0.1:8123/ads/");
        System.setProperty("visiontracker.consentUrl", "http://127.0.0.1:8124/");
        assertEquals("http://127.0.0.1:8123/ads/", baseUrl("getAdRetrofit"));
        assertEquals("http://127.0.0.1:8124/", baseUrl("getCloudRetrofit"));
    }

    private static String baseUrl(String getter) throws Exception {
        Method method = RetrofitClient.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return ((Retrofit) method.invoke(null)).baseUrl().toString();
    }
}
