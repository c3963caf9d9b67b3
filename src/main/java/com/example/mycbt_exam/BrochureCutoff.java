/*
 * Gson model for one cut-off entry; each field takes the snake_case JSON key in its annotation,
 * and absent values stay null or 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class BrochureCutoff {
    @SerializedName("id")
    public int id;
@SerializedName("institution_type")
    public String institutionType;
@SerializedName("minimum_score")
    public int minimumScore;
@SerializedName("notes")
    public String notes;
@SerializedName("display_order")
    public int displayOrder;
}
