/*
 * Defines one cached row per question of an attempt. The four options are flattened into separate
 * columns, and the attempt's totals are repeated on each row.
 */
package com.example.mycbt_exam;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "attempt_details_cache")
public class AttemptDetailEntity {
    /**
     * Together with attemptNumber and questionNumber, this identifies a question. Only _rowId is
     * the table's key, though, so the same combination can be stored more than once.
     */
    public String applicationCode = "";
    public int attemptNumber;
    public int questionNumber;
    /**
     * 0 means not yet stored. The insert maps 0 to NULL so SQLite picks the id, and get fills the
     * real id back in.
     */
    @PrimaryKey(autoGenerate = true)
    public int _rowId;

    public int subjectId;
    public String subjectName;
    public int questionId;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String correctAnswer;
    public String selectedAnswer;
    public int isCorrect;          // 1 = correct, 0 = wrong
    public String explanation;

    // Attempt-level summary fields, duplicated on every row
    public double attemptScore;
    public int attemptCorrect;
    public int attemptWrong;
    public int attemptTotal;
    public int attemptTimeTaken;
    public String attemptCreatedAt;
}
