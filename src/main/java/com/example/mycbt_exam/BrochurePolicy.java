/*
 * Gson model for one admission policy; effectiveYear is kept as text, and absent values stay null
 * or 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class BrochurePolicy {
    @SerializedName("id")
    public int id;
@SerializedName("title")
    public String title;
@SerializedName("content")
    public String content;
@SerializedName("effective_year")
    public String effectiveYear;
@SerializedName("display_order")
    public int displayOrder;
}
