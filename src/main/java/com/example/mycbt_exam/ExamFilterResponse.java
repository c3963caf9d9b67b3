/*
 * Plain Gson model; any of the three lists is null when its key is absent from the reply, so
 * callers must check before iterating.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The distinct topics, exam types and years available for a subject. */
public class ExamFilterResponse {
    @SerializedName("status")     public String status;
    @SerializedName("topics")     public List<String> topics;
    @SerializedName("exam_types") public List<String> examTypes;
    @SerializedName("years")      public List<String> years;
}
