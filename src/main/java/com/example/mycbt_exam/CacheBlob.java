package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Offline cache entry: a JSON payload stored under a string key. */
@Entity(tableName = "cache_blob")
public class CacheBlob {
    /**
     * Room needs a non-null key, hence the empty default for the no-arg constructor.
     */
    @PrimaryKey @NonNull public String cacheKey = "";
    public String payloadJson;
    public long   cachedAt;

    public CacheBlob() {}
    public CacheBlob(@NonNull String k, String json) {
        this.cacheKey = k;
        this.payloadJson = json;
        // Records the time the object is built, in epoch milliseconds, not the time it is
        // inserted.
        this.cachedAt = System.currentTimeMillis();
    }
}
