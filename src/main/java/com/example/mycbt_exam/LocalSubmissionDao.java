/*
 * Room access for exam submissions kept on the device until uploaded. Rows start unsynced, are
 * read back oldest first for upload and are then flagged synced by localId. The per-code queries
 * count attempts and list them in attemptNumber order.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocalSubmissionDao {
    /**
     * REPLACE overwrites a row with the same primary key, and the returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LocalSubmissionEntity submission);

    @Query("SELECT * FROM local_submissions WHERE synced = 0 ORDER BY submittedAt ASC")
    List<LocalSubmissionEntity> getUnsynced();

    @Query("UPDATE local_submissions SET synced = 1 WHERE localId = :id")
    void markSynced(int id);

    @Query("DELETE FROM local_submissions")
    void clearAll();

    // Count all attempts for a given code
    @Query("SELECT COUNT(*) FROM local_submissions WHERE applicationCode = :code")
    int countForCode(String code);

    // Get all attempts for a code
    @Query("SELECT * FROM local_submissions WHERE applicationCode = :code ORDER BY attemptNumber ASC")
    List<LocalSubmissionEntity> getForCode(String code);

    // Get a specific attempt
    @Query("SELECT * FROM local_submissions WHERE applicationCode = :code AND attemptNumber = :attempt LIMIT 1")
    LocalSubmissionEntity getAttempt(String code, int attempt);
}
