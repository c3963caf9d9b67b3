/*
 * Gson model of one past question from the API, mapped to a PastQuestionEntity when cached.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PastQuestion {

    @SerializedName("id")
    public int id;

    @SerializedName("year")
    public String year;

    @SerializedName("subject")
    public String subject;

    @SerializedName("subject_code")
    public String subjectCode;

    @SerializedName("question")
    public String question;

    /**
     * Option texts keyed by letter; PastQuestionEntity.from reads only the keys A to D.
     */
    @SerializedName("options")
    public Map<String, String> options;

    @SerializedName("correct_answer")
    public String correctAnswer;

    @SerializedName("explanation")
    public String explanation;
}
