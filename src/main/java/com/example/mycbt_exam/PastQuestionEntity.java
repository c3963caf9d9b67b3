/*
 * Room row for a cached past question; from flattens the API model's option map into four columns
 * and toQuestion rebuilds the map from them.
 */
package com.example.mycbt_exam;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.HashMap;

@Entity(tableName = "past_questions")
public class PastQuestionEntity {

    /**
     * The server's question id is the primary key, so caching a question again replaces its row
     * instead of adding a copy.
     */
    @PrimaryKey
    public int id;

    public String year;
    public String subject;

    @ColumnInfo(name = "subject_code")
    public String subjectCode;

    public String question;

    @ColumnInfo(name = "option_a")
    public String optionA;

    @ColumnInfo(name = "option_b")
    public String optionB;

    @ColumnInfo(name = "option_c")
    public String optionC;

    @ColumnInfo(name = "option_d")
    public String optionD;

    @ColumnInfo(name = "correct_answer")
    public String correctAnswer;

    @ColumnInfo(name = "explanation")
    public String explanation;

    /* ===============================
       CONVERTERS
       =============================== */

    public static PastQuestionEntity from(PastQuestion q) {
        PastQuestionEntity e = new PastQuestionEntity();
        e.id = q.id;
        e.year = q.year;
        e.subject = q.subject;
        e.subjectCode = q.subjectCode;
        e.question = q.question;

        // A null options map stores empty strings, while a map that lacks a letter stores null for
        // that option.
        e.optionA = q.options != null ? q.options.get("A") : "";
        e.optionB = q.options != null ? q.options.get("B") : "";
        e.optionC = q.options != null ? q.options.get("C") : "";
        e.optionD = q.options != null ? q.options.get("D") : "";

        e.correctAnswer = q.correctAnswer;
        e.explanation = q.explanation;
        return e;
    }

    public PastQuestion toQuestion() {
        PastQuestion q = new PastQuestion();
        q.id = id;
        q.year = year;
        q.subject = subject;
        q.subjectCode = subjectCode;
        q.question = question;
        q.correctAnswer = correctAnswer;
        q.explanation = explanation;

        // Rebuild options map exactly like API
        q.options = new HashMap<>();
        // The rebuilt map has keys A to D every time, even where a value is null or empty.
        q.options.put("A", optionA);
        q.options.put("B", optionB);
        q.options.put("C", optionC);
        q.options.put("D", optionD);

        return q;
    }
}
