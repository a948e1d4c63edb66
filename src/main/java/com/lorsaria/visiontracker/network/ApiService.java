/*
 * Retrofit interface declaring the consent and ad endpoints; each method returns a Call that the
 * caller runs. Privacy-policy parameters come from a map of query values, consent button data is
 * sent as the request body, and ads are requested with an appKey query parameter.
 */
package com.lorsaria.visiontracker.network;

import com.common.module.model.AdDataResponse;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * A leading slash makes the path absolute, replacing any path in the base URL; the POST path
     * has no slash and resolves relative to the base URL.
     */
    @GET("/consent/privacy-policy")
    Call<Consent> getPrivacyPolicy(@QueryMap Map<String, Object> body);

    @POST("consent/policy-button")
    Call<ConsentResponse> postConsentPolicyButton(@retrofit2.http.Body HashMap<String, Object> data);

    @GET("/app/getAds")
    Call<AdDataResponse> getAds(@Query("appKey") String appKey);

}
