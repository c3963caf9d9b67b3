/*
 * Retrofit declaration of a GET to v1/lookup that sends the API key as an X-API-Key header and
 * postcode and level as query parameters.
 */
package com.example.mycbt_exam;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PostcodeApiService {

    @GET("v1/lookup")
    Call<PostcodeResponse> lookupPostcode(
            @Header("X-API-Key") String apiKey,
            @Query("code") String postcode,
            @Query("level") int level
    );
}
