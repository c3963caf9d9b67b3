/*
 * Room access to the past_questions table: bulk insert, whole-table and per-subject deletes, and
 * reads filtered by subject code and year.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PastQuestionDao {

    /**
     * Rows clash on the id primary key, and a clash replaces the stored row with the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PastQuestionEntity> list);

    @Query("DELETE FROM past_questions")
    void clearAll();

    @Query("DELETE FROM past_questions WHERE subject_code = :subjectCode")
    void clearSubject(String subjectCode);

    /**
     * Returns at most limit rows for one subject code and year, lowest id first, so repeated calls
     * give the same order.
     */
    @Query("SELECT * FROM past_questions " +
            "WHERE subject_code = :subjectCode AND year = :year " +
            "ORDER BY id ASC LIMIT :limit")
    List<PastQuestionEntity> getCached(String subjectCode, String year, int limit);

    @Query("SELECT COUNT(*) FROM past_questions WHERE subject_code = :subjectCode AND year = :year")
    int countCached(String subjectCode, String year);

    /** Returns the list of past-question years available in the cache (distinct). */
    @Query("SELECT DISTINCT year FROM past_questions WHERE year IS NOT NULL AND year != ''")
    List<String> listAvailableYears();
}
