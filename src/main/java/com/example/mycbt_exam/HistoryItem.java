/*
 * Gson model of one history record from the API, mapping snake_case keys onto these fields; absent
 * numeric keys stay 0 and an absent created_at stays null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class HistoryItem {
    @SerializedName("id") public int id;
    @SerializedName("score") public double score;
    @SerializedName("correct_answers") public int correctAnswers;
    @SerializedName("wrong_answers") public int wrongAnswers;
    @SerializedName("total_questions") public int totalQuestions;
    @SerializedName("time_taken") public int timeTaken;
    @SerializedName("created_at") public String createdAt;
}
