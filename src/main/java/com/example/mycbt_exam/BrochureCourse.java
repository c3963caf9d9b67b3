/*
 * Plain Gson model; each field is filled from the snake_case JSON key named in its annotation. A
 * key missing from the JSON leaves its field null, or 0 for id.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** One brochure course; also passed to the detail screen as Gson JSON. */
public class BrochureCourse {
    @SerializedName("id")                        public int id;
    @SerializedName("course_name")               public String courseName;
    @SerializedName("faculty")                   public String faculty;
    @SerializedName("duration")                  public String duration;
    @SerializedName("jamb_subjects")             public String jambSubjects;
    @SerializedName("olevel_requirements")       public String olevelRequirements;
    @SerializedName("direct_entry_requirements") public String directEntryRequirements;
    @SerializedName("notes")                     public String notes;
}
