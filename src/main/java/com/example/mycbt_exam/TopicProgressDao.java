/*
 * Declares the Room queries for per-topic study marks. upsert replaces any row with the same topic
 * id, and delete removes one topic's row. The two subject-level reads count the studied rows or
 * return every row for that subject.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TopicProgressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsert(TopicProgressEntity p);

    @Query("DELETE FROM topic_progress WHERE topicId = :topicId")
    void delete(int topicId);

    @Query("SELECT COUNT(*) FROM topic_progress WHERE subjectId = :subjectId AND studied = 1")
    int countStudied(int subjectId);

    @Query("SELECT * FROM topic_progress WHERE subjectId = :subjectId")
    List<TopicProgressEntity> getForSubject(int subjectId);
}
