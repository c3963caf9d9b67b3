/*
 * Room row for the history_cache table that mirrors HistoryItem field for field; from and toItem
 * copy all seven fields in each direction, so network results can be cached and read back
 * unchanged.
 */
package com.example.mycbt_exam;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "history_cache")
public class HistoryEntity {

    @PrimaryKey
    public int id;

    public double score;
    public int correctAnswers;
    public int wrongAnswers;
    public int totalQuestions;
    public int timeTaken;
    public String createdAt;

    /** Convert from the network model. */
    public static HistoryEntity from(HistoryItem h) {
        HistoryEntity e = new HistoryEntity();
        e.id             = h.id;
        e.score          = h.score;
        e.correctAnswers = h.correctAnswers;
        e.wrongAnswers   = h.wrongAnswers;
        e.totalQuestions = h.totalQuestions;
        e.timeTaken      = h.timeTaken;
        e.createdAt      = h.createdAt;
        return e;
    }

    /** Convert back to the network model. */
    public HistoryItem toItem() {
        HistoryItem h = new HistoryItem();
        h.id             = id;
        h.score          = score;
        h.correctAnswers = correctAnswers;
        h.wrongAnswers   = wrongAnswers;
        h.totalQuestions = totalQuestions;
        h.timeTaken      = timeTaken;
        h.createdAt      = createdAt;
        return h;
    }
}
