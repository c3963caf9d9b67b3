/*
 * Gson model of one course's career path as returned by the API, covering entry subjects,
 * duration, prospects, cut-off marks and a nested list of institutions.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CareerPath {
    @SerializedName("id")                       public int     id;
    @SerializedName("course_name")              public String  courseName;
    @SerializedName("faculty")                  public String  faculty;
    @SerializedName("description")              public String  description;
    @SerializedName("jamb_subjects")            public String  jambSubjects;
    /**
     * Duration and JAMB subjects arrive as strings and are shown exactly as sent.
     */
    @SerializedName("duration_years")           public String  durationYears;
    @SerializedName("career_prospects")         public String  careerProspects;
    @SerializedName("direct_entry_requirements") public String directEntryRequirements;
    /**
     * The int cut-offs read 0 when the JSON omits them, so a missing cut-off cannot be told apart
     * from a real 0.
     */
    @SerializedName("utme_cutoff_min")          public int     utmeCutoffMin;
    @SerializedName("olevel_requirements")      public String  olevelRequirements;
    @SerializedName("poly_cutoff_min")          public int     polyCutoffMin;
    @SerializedName("institutions")             public List<Institution> institutions;
}
