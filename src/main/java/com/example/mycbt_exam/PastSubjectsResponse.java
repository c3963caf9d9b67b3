/*
 * Gson model of a past-subjects reply; both lists start empty, so keys missing from the JSON leave
 * empty lists rather than null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PastSubjectsResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("subjects")
    public List<PastSubject> subjects = new ArrayList<>();

    @SerializedName("years")
    public List<String> years = new ArrayList<>();
}
