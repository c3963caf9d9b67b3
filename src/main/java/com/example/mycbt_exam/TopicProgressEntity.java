/*
 * Defines one row of topic_progress, keyed by topicId alone, so a topic holds at most one mark.
 * subjectId groups the rows for the per-subject count and list.
 */
package com.example.mycbt_exam;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A syllabus topic marked studied. */
@Entity(tableName = "topic_progress")
public class TopicProgressEntity {
    @PrimaryKey
    public int topicId;
    public int subjectId;
    public boolean studied;

    public TopicProgressEntity(int topicId, int subjectId, boolean studied) {
        this.topicId = topicId;
        this.subjectId = subjectId;
        this.studied = studied;
    }
}
