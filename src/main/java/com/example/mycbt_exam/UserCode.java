/*
 * One application code as Gson reads it from JSON: its type, attempt limit and usage, exam status
 * and score, expiry and status. Dates stay as strings, and missing numeric keys leave fields at 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class UserCode {
    @SerializedName("application_code") public String applicationCode;
    @SerializedName("code_type") public String codeType;
    @SerializedName("attempts_allowed") public int attemptsAllowed;
    @SerializedName("attempts_used") public int attemptsUsed;
    @SerializedName("exam_status") public String examStatus;
    @SerializedName("score") public int score;
    @SerializedName("total_questions") public int totalQuestions;
    @SerializedName("expiry_date") public String expiryDate;
    @SerializedName("status") public String status;
    @SerializedName("created_at") public String createdAt;
}
