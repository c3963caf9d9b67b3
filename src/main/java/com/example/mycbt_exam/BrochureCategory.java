/*
 * Plain Gson model mapping the id and name keys of a category object.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** A brochure category as the brochure API lists it. */
public class BrochureCategory {
    @SerializedName("id")   public int id;
    @SerializedName("name") public String name;
}
