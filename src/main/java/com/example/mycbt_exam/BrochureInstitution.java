/*
 * Gson model for one institution-specific course requirement; fields follow the annotated
 * snake_case JSON keys, and absent values stay null or 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class BrochureInstitution {
    @SerializedName("id")
    public int id;
@SerializedName("institution_name")
    public String institutionName;
@SerializedName("course_name")
    public String courseName;
@SerializedName("requirement")
    public String requirement;
@SerializedName("display_order")
    public int displayOrder;
}
