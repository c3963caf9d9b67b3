/*
 * Declares the Room queries for a local cache of per-question attempt results, keyed by
 * application code and attempt number.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

// ---------------------------------------------------------------
// DAO
// ---------------------------------------------------------------
@Dao
public interface AttemptDetailDao {

    /** Insert rows, replacing any that conflict. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AttemptDetailEntity> rows);

    /** Fetch all questions for one attempt, ordered by questionNumber. */
    @Query("SELECT * FROM attempt_details_cache WHERE applicationCode = :code AND attemptNumber = :attempt ORDER BY questionNumber ASC")
    List<AttemptDetailEntity> get(String code, int attempt);

    /**
     * Removes every cached question of one attempt. A null code matches no rows, because SQL
     * equality with NULL is never true.
     */
    @Query("DELETE FROM attempt_details_cache WHERE applicationCode = :code AND attemptNumber = :attempt")
    void clearAttempt(String code, int attempt);

    /**
     * Empties the cache for every application code and attempt at once.
     */
    @Query("DELETE FROM attempt_details_cache")
    void clearAll();

    /**
     * Counts question rows across all attempts, not the attempts themselves.
     */
    @Query("SELECT COUNT(*) FROM attempt_details_cache")
    int countAll();
}
