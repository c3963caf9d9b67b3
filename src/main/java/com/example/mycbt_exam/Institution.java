/*
 * Gson model for one institution record; fields bind by their JSON keys, and a missing key leaves
 * int fields such as jambCutoff at 0 and strings null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class Institution {
    @SerializedName("id") public int id;
    @SerializedName("name") public String name;
    @SerializedName("state") public String state;
    @SerializedName("type") public String type;
    @SerializedName("ownership") public String ownership;
    @SerializedName("jamb_cutoff") public int jambCutoff;
    @SerializedName("notes") public String notes;
    @SerializedName("specific_requirements") public String specificRequirements;
    @SerializedName("website") public String website;
}
