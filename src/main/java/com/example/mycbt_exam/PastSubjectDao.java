package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * REPLACE conflicts on subjectCode, the entity's primary key, so a repeated code overwrites the
 * stored row instead of failing.
 */
@Dao
public interface PastSubjectDao {

    // Save all subjects to the table:
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PastSubjectEntity> subjects);

    // Clear local subjects (for refresh):
    @Query("DELETE FROM past_subjects")
    void clearAll();

    // Get all subjects, sorted by name:
    @Query("SELECT * FROM past_subjects ORDER BY subjectName ASC")
    List<PastSubjectEntity> getAll();

    // Count how many subjects we have (to know if empty):
    @Query("SELECT COUNT(*) FROM past_subjects")
    int count();
}
