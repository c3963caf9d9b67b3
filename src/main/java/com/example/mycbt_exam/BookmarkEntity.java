/*
 * Room row class for the bookmarks table, whose key is the applicationCode and attemptNumber
 * column pair. The five-argument constructor mirrors entityType into responseType and stamps
 * createdAt with the current time in milliseconds, which BookmarkDao_Impl sorts on. The empty
 * constructor is the one that DAO uses when it rebuilds rows from a cursor.
 */
package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A saved item. Type and id are stored in the applicationCode / attemptNumber columns that
 * BookmarkDao keys on; response_type holds the type again for getByType.
 */
@Entity(tableName = "bookmarks", primaryKeys = {"applicationCode", "attemptNumber"})
public class BookmarkEntity {
    @ColumnInfo(name = "applicationCode") @NonNull public String entityType = "";
    @ColumnInfo(name = "attemptNumber") public int entityId;
    @ColumnInfo(name = "response_type") public String responseType;
    public String title;
    public String subtitle;
    public String payloadJson;
    public long createdAt;

    public BookmarkEntity() {}
    public BookmarkEntity(@NonNull String entityType, int entityId, String title, String subtitle,
                          String payloadJson) {
        this.entityType = entityType;
        this.entityId = entityId;
        this.responseType = entityType;
        this.title = title;
        this.subtitle = subtitle;
        this.payloadJson = payloadJson;
        this.createdAt = System.currentTimeMillis();
    }
}
