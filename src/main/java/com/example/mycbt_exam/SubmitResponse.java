/*
 * Server reply to an exam submission, read by Gson from snake_case keys. Callers compare status
 * with "success", and the sync worker records attemptsUsed locally. Missing numeric fields stay 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class SubmitResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("application_id")
    public int applicationId;

    @SerializedName("score")
    public double score;

    @SerializedName("total_questions")
    public int totalQuestions;

    @SerializedName("correct_answers")
    public int correctAnswers;

    @SerializedName("wrong_answers")
    public int wrongAnswers;

    @SerializedName("attempts_used")
    public int attemptsUsed;

    @SerializedName("attempts_allowed")
    public int attemptsAllowed;
}
