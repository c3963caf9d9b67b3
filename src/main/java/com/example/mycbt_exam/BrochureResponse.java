package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// ═══════════════════════════════════════════════════════════════════
// Brochure API response model
// Covers: category listing, course data, insights (cut-offs/policies/general)
// ═══════════════════════════════════════════════════════════════════

/**
 * Response returned when fetching institutions, categories and their course lists.
 */
public class BrochureResponse {
    /**
     * Gson fills only the keys present in the JSON. Any list or object the server omits stays
     * null, so callers must null-check each field before use.
     */
    @SerializedName("status")   public String status;
    @SerializedName("message")  public String message;
    @SerializedName("categories") public List<BrochureCategory> categories;
    @SerializedName("institutions") public List<BrochureInstitution> institutions;
    @SerializedName("courses") public List<BrochureCourse> courses;
    
    // Specific detail response
    @SerializedName("course") public BrochureCourse course;

    // Insight data
    @SerializedName("cutoffs") public List<BrochureCutoff> cutoffs;
    /**
     * Insight lists arrive beside the listing fields. A single response may carry any subset of
     * them.
     */
    @SerializedName("policies") public List<BrochurePolicy> policies;
    @SerializedName("general") public List<BrochureGeneral> general;
}
