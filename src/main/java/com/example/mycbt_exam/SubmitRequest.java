/*
 * Request body for an exam submission, serialized by Gson under the snake_case keys in each
 * SerializedName. It carries the result counts, score and time taken, the candidate's identity,
 * and answers and responses. Those last two start empty, so they serialize as an empty object and
 * list rather than being dropped as nulls.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitRequest {

    @SerializedName("application_code")
    public String applicationCode;

    @SerializedName("subject_id")
    public int subjectId;

    @SerializedName("total_questions")
    public int totalQuestions;

    @SerializedName("correct_answers")
    public int correctAnswers;

    @SerializedName("wrong_answers")
    public int wrongAnswers;

    @SerializedName("score")
    public double score;

    @SerializedName("time_taken")
    public int timeTaken;

    // ── Candidate identity ──
    @SerializedName("full_name")
    public String fullName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    // ── Answers map ──
    @SerializedName("answers")
    public Map<String, String> answers = new HashMap<>();

    // ── Per-question payload ──
    @SerializedName("responses")
    public List<ResponseItem> responses = new ArrayList<>();
}
