/*
 * Holds one topic inside a section as Gson reads it: its own, section and subject ids, title,
 * frequency, content, objectives and sort position.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** A topic inside a section. */
public class SyllabusTopic {

    @SerializedName("id")
    public int id;

    @SerializedName("section_id")
    public int sectionId;

    @SerializedName("subject_id")
    public int subjectId;

    @SerializedName("topic_title")
    public String topicTitle;

    @SerializedName("frequency")
    public String frequency;

    @SerializedName("topic_content")
    public String topicContent;

    @SerializedName("objectives")
    public String objectives;

    @SerializedName("display_order")
    public int displayOrder;
}
