/*
 * Gson model for one entry in ReferralResponse.Data's referrals list. It maps the snake_case JSON
 * keys onto fields and keeps every value, including created_at, as a plain string with no parsing.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** A single referred user in the referral history list. */
public class ReferredUser {
    @SerializedName("full_name")
    public String fullName;

    @SerializedName("email")
    public String email;

    @SerializedName("status")
    public String status;

    @SerializedName("application_code")
    public String applicationCode;

    @SerializedName("exam_status")
    public String examStatus;

    @SerializedName("created_at")
    public String createdAt;
}
