/*
 * Gson maps each field from the JSON key named in its annotation; any key missing from a reply
 * leaves that field null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("next_step")
    public String nextStep;

    @SerializedName("code")
    public String code;

    @SerializedName("email")
    public String email;
}
