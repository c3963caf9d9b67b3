/*
 * Holds one answered question for JSON exchange. Gson maps each field to the snake_case key named
 * in its annotation, and the empty constructor lets Gson or callers fill fields one by one.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/**
 * A single question response, serialized with snake_case keys.
 */
public class ResponseItem {

    @SerializedName("subject_id")
    public int subjectId;

    @SerializedName("question_number")
    public int questionNumber;

    @SerializedName("question_id")
    public int questionId;

    @SerializedName("selected_answer")
    public String selectedAnswer;

    /**
     * Kept as an int rather than a boolean, so it is written to JSON as a number.
     */
    @SerializedName("is_correct")
    public int isCorrect;

    public ResponseItem() {}

    public ResponseItem(int subjectId, int questionNumber, int questionId,
                        String selectedAnswer, int isCorrect) {
        this.subjectId      = subjectId;
        this.questionNumber = questionNumber;
        this.questionId     = questionId;
        this.selectedAnswer = selectedAnswer;
        this.isCorrect      = isCorrect;
    }
}
