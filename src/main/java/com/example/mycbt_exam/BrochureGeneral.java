/*
 * Gson model for one general brochure entry; each field reads the snake_case JSON key in its
 * annotation, and absent values stay null or 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class BrochureGeneral {
    @SerializedName("id")
    public int id;
@SerializedName("entry_type")
    public String entryType;
@SerializedName("title")
    public String title;
@SerializedName("content")
    public String content;
@SerializedName("display_order")
    public int displayOrder;
}
