/*
 * Gson-mapped exam question with its id, subject id and text, a nested Options block, the correct
 * answer, an explanation, difficulty, exam type, year and an image field. Year is kept as the
 * string received.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class Question {
    @SerializedName("id") public int id;
    @SerializedName("subject_id") public int subjectId;
    @SerializedName("question") public String questionText;
    @SerializedName("options") public Options options;
    @SerializedName("correct_answer") public String correctAnswer;
    @SerializedName("explanation") public String explanation;
    @SerializedName("difficulty") public String difficulty;
    @SerializedName("exam_type") public String examType;
    @SerializedName("year") public String year;
    @SerializedName("question_image") public String questionImage;

    /**
     * Maps the JSON keys A, B, C and D onto fields a to d. An absent key leaves its field null.
     */
    public static class Options {
        @SerializedName("A") public String a;
        @SerializedName("B") public String b;
        @SerializedName("C") public String c;
        @SerializedName("D") public String d;
    }
}
