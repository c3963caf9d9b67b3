/*
 * Gson maps the attempt-detail JSON onto these fields: a status and message, one AttemptMeta
 * holding the attempt's totals, and one AttemptDetailItem per question, which AttemptDetailAdapter
 * renders.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttemptDetailResponse {

    @SerializedName("status")     public String status;
    @SerializedName("message")    public String message;
    @SerializedName("attempt")    public AttemptMeta attempt;
    /**
     * Starts as an empty list, which Gson keeps when the JSON has no responses key, because the
     * implicit no-argument constructor runs first.
     */
    @SerializedName("responses")  public List<AttemptDetailItem> responses = new ArrayList<>();

    public static class AttemptMeta {
        @SerializedName("number")           public int number;
        @SerializedName("score")            public double score;
        @SerializedName("correct_answers")  public int correctAnswers;
        @SerializedName("wrong_answers")    public int wrongAnswers;
        @SerializedName("total_questions")  public int totalQuestions;
        @SerializedName("time_taken")       public int timeTaken;
        @SerializedName("created_at")       public String createdAt;
    }

    public static class AttemptDetailItem {
        @SerializedName("question_number")  public int questionNumber;
        @SerializedName("subject_id")       public int subjectId;
        @SerializedName("subject_name")     public String subjectName;
        @SerializedName("question_id")      public int questionId;
        @SerializedName("question")         public String question;
        /**
         * Keyed by option letter. The adapter reads exactly "A" to "D", so any other keys are
         * ignored and missing ones show blank.
         */
        @SerializedName("options")          public Map<String, String> options;
        @SerializedName("correct_answer")   public String correctAnswer;
        @SerializedName("selected_answer")  public String selectedAnswer;
        /**
         * AttemptDetailAdapter treats only the value 1 as correct.
         */
        @SerializedName("is_correct")       public int isCorrect;
        @SerializedName("explanation")      public String explanation;
    }
}
