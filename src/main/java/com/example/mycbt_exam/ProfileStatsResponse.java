/*
 * Gson-mapped reply that wraps a status and a message around a nested Data block. Data holds total
 * attempts, top score, best subject, overall grade and a list of UserCode entries. When a numeric
 * key is missing from the JSON, its int field stays at 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileStatsResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("total_attempts")
        public int totalAttempts;

        @SerializedName("top_score")
        public int topScore;

        @SerializedName("best_subject")
        public String bestSubject;

        @SerializedName("overall_grade")
        public String overallGrade;

        @SerializedName("codes")
        public List<UserCode> codes;
    }
}
