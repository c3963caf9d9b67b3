/*
 * Gson model for one review of a CBT operator, mapping snake_case JSON keys onto public fields
 * that CbtReviewAdapter reads for display.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

// ── Review model ──────────────────────────────────────────────────────────────

public class CbtReview {
    @SerializedName("id")
    public int id;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("rating")
    public int rating;

    @SerializedName("comment")
    public String comment;

    @SerializedName("created_at")
    public String createdAt;
}
