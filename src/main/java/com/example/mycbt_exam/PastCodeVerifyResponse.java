/*
 * Gson model of the past-code verification reply; PastQuestionsActivity unlocks only when status
 * equals "success" ignoring case, and otherwise shows message.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class PastCodeVerifyResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("source")
    public String source;

    @SerializedName("name")
    public String name;
}
