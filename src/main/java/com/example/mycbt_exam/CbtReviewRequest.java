/*
 * Request body for submitting a review of a CBT operator; Gson writes each field under its
 * snake_case key, with the constructor's cbtId going to cbt_operator_id.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

// ── Submit review body ────────────────────────────────────────────────────────

public class CbtReviewRequest {
    @SerializedName("cbt_operator_id")
    public int cbtOperatorId;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("rating")
    public int rating;

    @SerializedName("comment")
    public String comment;

    public CbtReviewRequest(int cbtId, int userId, String userName, int rating, String comment) {
        this.cbtOperatorId = cbtId;
        this.userId        = userId;
        this.userName      = userName;
        this.rating        = rating;
        this.comment       = comment;
    }
}
