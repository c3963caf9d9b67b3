/*
 * Room access to the cache_blob table, keyed by cacheKey. put replaces any row that has the same
 * key. Each getter reads one column and returns null when no row matches.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface CacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) void put(CacheBlob b);
    @Query("SELECT payloadJson FROM cache_blob WHERE cacheKey = :k") String getPayload(String k);
    @Query("SELECT cachedAt    FROM cache_blob WHERE cacheKey = :k") Long   getCachedAt(String k);
    @Query("DELETE FROM cache_blob WHERE cacheKey = :k")              void delete(String k);
    @Query("DELETE FROM cache_blob")                                  void clearAll();
}
