/*
 * Gson model of the reply to a CBT application: status, message, an authorization URL and a
 * reference string.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class CbtApplyResponse {
    @SerializedName("status")             public String status;
    @SerializedName("message")            public String message;
    @SerializedName("authorization_url")  public String authorizationUrl;
    @SerializedName("reference")          public String reference;
}
