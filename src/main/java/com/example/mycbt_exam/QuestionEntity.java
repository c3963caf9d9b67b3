/*
 * Converts exam questions between the network Question model and a Room row in the "questions"
 * table. from copies each field and flattens the nested options object into four option columns.
 * toQuestion reverses this and builds a new Options holder from those columns, so a question can
 * be stored locally and handed back to code that expects the API shape.
 */
package com.example.mycbt_exam;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "questions")
public class QuestionEntity {
    /**
     * Room does not generate this key; it is copied from the API id, so each stored row's identity
     * depends on the ids the API supplies.
     */
    @PrimaryKey
    public int id;

    public int subjectId;
    public String questionText;
    public String questionImage;

    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;

    public String correctAnswer;
    public String explanation;

    public String difficulty;
    public String year;

    public String examType;

    // =====================================
    // Convert API Question → Room Entity
    // =====================================
    public static QuestionEntity from(Question q) {
        QuestionEntity e = new QuestionEntity();

        e.id = q.id;
        e.subjectId = q.subjectId;
        e.questionText = q.questionText;
        e.questionImage = q.questionImage;

        // Flatten options
        e.optionA = q.options != null ? q.options.a : "";
        e.optionB = q.options != null ? q.options.b : "";
        e.optionC = q.options != null ? q.options.c : "";
        e.optionD = q.options != null ? q.options.d : "";

        e.correctAnswer = q.correctAnswer;
        e.explanation = q.explanation;

        e.difficulty = q.difficulty;
        e.year = q.year;

        e.examType = q.examType;

        return e;
    }

    // =========================================
    // Convert Room Entity → API Question Model
    // =========================================
    public Question toQuestion() {
        Question q = new Question();

        q.id = this.id;
        q.subjectId = this.subjectId;
        q.questionText = this.questionText;
        q.questionImage = this.questionImage;

        q.correctAnswer = this.correctAnswer;
        q.explanation = this.explanation;

        q.difficulty = this.difficulty;
        q.year = this.year;

        q.examType = this.examType;

        // Rebuild Options object
        q.options = new Question.Options();
        q.options.a = this.optionA;
        q.options.b = this.optionB;
        q.options.c = this.optionC;
        q.options.d = this.optionD;

        return q;
    }
}
