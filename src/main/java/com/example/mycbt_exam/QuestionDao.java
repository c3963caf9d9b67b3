package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuestionDao {

    /**
     * An insert that conflicts with an existing row replaces that row, so re-caching the same
     * questions does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<QuestionEntity> list);

    /**
     * Only rows for this subject are deleted. Other subjects stay cached.
     */
    @Query("DELETE FROM questions WHERE subjectId = :subjectId")
    void clearSubject(int subjectId);

    @Query("DELETE FROM questions")
    void clearAll();

    /**
     * Rows come back in ascending id order, giving the same sequence on every read.
     */
    @Query("SELECT * FROM questions WHERE subjectId = :subjectId ORDER BY id ASC")
    List<QuestionEntity> getBySubject(int subjectId);

    @Query("SELECT * FROM questions WHERE subjectId = :subjectId ORDER BY id ASC")
    List<QuestionEntity> getAllBySubject(int subjectId);

    @Query("SELECT * FROM questions ORDER BY id ASC")
    List<QuestionEntity> getAll();

    /**
     * Counts cached questions across all subjects.
     */
    @Query("SELECT COUNT(*) FROM questions")
    int countAll();

    // Distinct examType values across all cached questions; blank values are skipped.
    @Query("SELECT DISTINCT examType FROM questions " +
           "WHERE examType IS NOT NULL AND TRIM(examType) <> '' " +
           "ORDER BY examType ASC")
    List<String> listExamTypes();

    // Distinct examType values for a specific subject; blank values are skipped.
    @Query("SELECT DISTINCT examType FROM questions " +
           "WHERE subjectId = :subjectId " +
           "AND examType IS NOT NULL AND TRIM(examType) <> '' " +
           "ORDER BY examType ASC")
    List<String> listExamTypesForSubject(int subjectId);

    // Distinct year values across all cached questions, newest first.
    @Query("SELECT DISTINCT year FROM questions " +
           "WHERE year IS NOT NULL AND TRIM(year) <> '' " +
           "ORDER BY year DESC")
    List<String> listAvailableYears();

    // Distinct year values for a specific subject, newest first.
    @Query("SELECT DISTINCT year FROM questions " +
           "WHERE subjectId = :subjectId " +
           "AND year IS NOT NULL AND TRIM(year) <> '' " +
           "ORDER BY year DESC")
    List<String> listYearsForSubject(int subjectId);
}
