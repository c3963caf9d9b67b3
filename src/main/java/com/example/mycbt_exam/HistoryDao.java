/*
 * Room access for the history_cache table: bulk upsert, wipe, read newest first by createdAt, and
 * count.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HistoryDao {

    /**
     * REPLACE overwrites a row whose id already exists instead of failing on the conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HistoryEntity> items);

    @Query("DELETE FROM history_cache")
    void clearAll();

    @Query("SELECT * FROM history_cache ORDER BY createdAt DESC")
    List<HistoryEntity> getAll();

    @Query("SELECT COUNT(*) FROM history_cache")
    int count();
}
