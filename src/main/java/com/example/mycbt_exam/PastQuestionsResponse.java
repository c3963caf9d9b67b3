/*
 * Gson model of a past-questions reply, read by PastCacheWorker.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PastQuestionsResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("total")
    public int total;

    /**
     * Starts as an empty list, so a reply without a questions key leaves no null here, though an
     * explicit JSON null still replaces it.
     */
    @SerializedName("questions")
    public List<PastQuestion> questions = new ArrayList<>();
}
