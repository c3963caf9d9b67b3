package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "local_submissions")
public class LocalSubmissionEntity {

    /**
     * Left at 0, this key is bound as NULL on insert, so SQLite assigns it.
     */
    @PrimaryKey(autoGenerate = true)
    public int _rowId;

    public String applicationCode = "";

    public int subjectId;
    public int totalQuestions;
    public int correctAnswers;
    public int wrongAnswers;
    @NonNull
    public int attemptNumber;

    public double score;
    public int timeTaken;

    public long completedAt;

    public String answersJson;
    public String responsesJson;

    public boolean synced;
    // Empty constructor used by Room
    public LocalSubmissionEntity() {
    }


}
