package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for both the subjects list (uses .subjects) and a single
 * subject (uses .subject, one nested object).
 */
public class SyllabusResponse {

    /**
     * Callers accept a response only when this equals "success", ignoring case.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * May be null; the subject list screen treats that as empty.
     */
    @SerializedName("subjects")
    public List<SyllabusSubject> subjects;

    @SerializedName("subject")
    public SyllabusSubject subject;
}
