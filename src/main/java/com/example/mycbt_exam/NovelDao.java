/*
 * Room access to the novels table: inserts that replace on conflict, a full clear, lookups by id,
 * a row count and an atomic swap of the whole set.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface NovelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NovelEntity> novels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NovelEntity novel);

    @Query("DELETE FROM novels")
    void clearAll();

    /**
     * Newest JAMB year comes first, with titles in alphabetical order within a year.
     */
    @Query("SELECT * FROM novels ORDER BY jambYear DESC, title ASC")
    List<NovelEntity> getAll();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM novels WHERE id = :id LIMIT 1")
    NovelEntity getById(int id);

    @Query("SELECT COUNT(*) FROM novels")
    int count();

    /** The stored set becomes exactly this list. */
    @Transaction
    default void replaceAll(List<NovelEntity> novels) {
        // The clear runs before the insert inside one transaction, so rows absent from the new
        // list are dropped. If either step fails, both are rolled back.
        clearAll();
        insertAll(novels);
    }
}
