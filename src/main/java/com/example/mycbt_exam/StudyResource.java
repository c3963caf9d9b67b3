/*
 * Gson model of one study tip, with snake_case JSON keys such as resource_type and display_order
 * mapped onto its fields.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class StudyResource {
    @SerializedName("id")            public int    id;
    @SerializedName("category")      public String category;
    @SerializedName("resource_type") public String resourceType;
    @SerializedName("title")         public String title;
    @SerializedName("content")       public String content;
    @SerializedName("display_order") public int    displayOrder;
}
