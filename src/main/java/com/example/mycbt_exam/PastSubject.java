/*
 * Gson model for one subject entry, mapping the JSON keys id, subject_code, subject_name and icon
 * onto public fields.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class PastSubject {
    @SerializedName("id")
    public int id;

    @SerializedName("subject_code")
    public String subjectCode;

    @SerializedName("subject_name")
    public String subjectName;

    @SerializedName("icon")
    public String icon;
}
