package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** A textbook/reference entry for a subject. */
public class SyllabusText {

    @SerializedName("id")
    public int id;

    @SerializedName("subject_id")
    public int subjectId;

    @SerializedName("title")
    public String title;

    @SerializedName("author")
    public String author;

    @SerializedName("publisher")
    public String publisher;

    /** May arrive as a boolean or as a 0/1 number; Object accepts either. */
    @SerializedName("is_recommended")
    public Object isRecommendedRaw;

    /** Helper — returns true if isRecommendedRaw represents a positive value. */
    public boolean isRecommended() {
        if (isRecommendedRaw instanceof Boolean) return (Boolean) isRecommendedRaw;
        // Gson reads JSON numbers into an Object field as Double, so 1.0 gives true, while 0, 2 or
        // 0.5 give false.
        if (isRecommendedRaw instanceof Number) return ((Number) isRecommendedRaw).intValue() == 1;
        // Null, a string such as "1", or any other type counts as not recommended.
        return false;
    }
}
