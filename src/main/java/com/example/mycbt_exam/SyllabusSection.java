/*
 * Holds one section of a subject as Gson reads it from syllabus JSON: ids, title, description,
 * sort position and nested topics.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A section grouping topics within a subject. */
public class SyllabusSection {

    @SerializedName("id")
    public int id;

    @SerializedName("subject_id")
    public int subjectId;

    @SerializedName("section_title")
    public String sectionTitle;

    @SerializedName("description")
    public String description;

    @SerializedName("display_order")
    public int displayOrder;

    @SerializedName("topics")
    public List<SyllabusTopic> topics;
}
