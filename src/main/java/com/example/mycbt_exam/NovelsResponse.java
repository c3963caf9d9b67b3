/*
 * Gson-mapped reply for the novel list: a status string, a message and the novels array as
 * NovelEntity objects.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelsResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("novels")
    public List<NovelEntity> novels;
}
