/*
 * Gson fills these public fields from the server's analysis JSON by the names given in
 * @SerializedName, and keys that are absent leave their fields null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One entry per application code owned by the email. */
public class AnalysisResponse {
    @SerializedName("status")       public String status;
    @SerializedName("message")      public String message;
    @SerializedName("applications") public List<ApplicationAnalysis> applications;
}
