/*
 * Gson model for an application-code analysis response. Each field maps to the JSON key in its
 * annotation, and results holds one HistoryItem per recorded attempt.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplicationAnalysis {
    @SerializedName("status") public String status;
    @SerializedName("application_code") public String applicationCode;
    @SerializedName("full_name") public String fullName;
    @SerializedName("attempts_allowed") public int attemptsAllowed;
    @SerializedName("attempts_used") public int attemptsUsed;
    @SerializedName("expiry_date") public String expiryDate;
    @SerializedName("results") public List<HistoryItem> results;
}
