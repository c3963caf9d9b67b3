/*
 * Gson model of one alternative study pathway, where each field reads the snake_case key named in
 * its annotation. An absent id stays 0 and absent strings stay null, which AlternativeAdapter
 * shows as placeholders.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class AlternativePathway {
    @SerializedName("original_course")   public String originalCourse;
    @SerializedName("alternative_course") public String alternativeCourse;
    @SerializedName("pathway_type")       public String pathwayType;
    @SerializedName("description")        public String description;
    @SerializedName("requirements")       public String requirements;
    @SerializedName("duration")           public String duration;
    @SerializedName("id")                 public int id;
}
