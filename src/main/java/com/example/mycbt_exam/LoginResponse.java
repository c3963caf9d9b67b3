/*
 * Plain Gson model; token and user stay null whenever the reply omits them, so check status before
 * using them.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** Reply of code login, email login and registration verification. */
public class LoginResponse {
    @SerializedName("status")  public String status;
    @SerializedName("message") public String message;
    @SerializedName("token")   public String token;
    @SerializedName("user")    public User user;
}
