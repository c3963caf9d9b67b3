/*
 * Declares the Room queries for stored bookmarks. Each bookmark is addressed by application code
 * and attempt number, and lists come back newest first by createdAt.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookmarkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookmarkEntity b);

    /**
     * LIMIT 1 returns at most one row. With no match Room returns null, so callers must check for
     * it.
     */
    @Query("SELECT * FROM bookmarks WHERE applicationCode = :code AND attemptNumber = :attemptNumber LIMIT 1")
    BookmarkEntity find(String code, int attemptNumber);

    @Query("SELECT * FROM bookmarks ORDER BY createdAt DESC")
    List<BookmarkEntity> getAll();

    @Query("DELETE FROM bookmarks WHERE applicationCode = :code AND attemptNumber = :attemptNumber")
    void delete(String code, int attemptNumber);

    /**
     * EXISTS yields 0 or 1, read as false or true, without loading the row the way find does.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE applicationCode = :code AND attemptNumber = :attemptNumber)")
    boolean exists(String code, int attemptNumber);

    @Query("DELETE FROM bookmarks")
    void clearAll();

    /**
     * Uses the same newest-first order as getAll, restricted to rows whose response_type equals
     * type.
     */
    @Query("SELECT * FROM bookmarks WHERE response_type = :type ORDER BY createdAt DESC")
    List<BookmarkEntity> getByType(String type);
}
