package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Top-level response carrying a list of reviews */
public class ReviewResponse {
    @SerializedName("status")   public String status;
    @SerializedName("message")  public String message;

    /**
     * Null when the JSON has no "reviews" field.
     */
    @SerializedName("reviews")  public List<CbtReview> reviews;
}
