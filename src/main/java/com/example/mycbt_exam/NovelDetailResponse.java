/*
 * Gson-mapped reply with a status, a message and one NovelEntity read from the "novel" key.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class NovelDetailResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("novel")
    public NovelEntity novel;
}
