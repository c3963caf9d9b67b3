/*
 * Holds one subject as Gson reads it: ids, name, code, paper type, icon name, sort position and
 * optional nested sections and texts.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Top-level subject row, optionally nested with its sections and texts. */
public class SyllabusSubject {

    @SerializedName("id")
    public int id;

    @SerializedName("subject_name")
    public String subjectName;

    @SerializedName("description")
    public String description;

    @SerializedName("subject_code")
    public String subjectCode;

    @SerializedName("paper_type")
    public String paperType;

    @SerializedName("icon_name")
    public String iconName;

    @SerializedName("display_order")
    public int displayOrder;

    /**
     * SyllabusRepository.loadSubject trusts a cached subject only when this list is non-empty.
     */
    @SerializedName("sections")
    public List<SyllabusSection> sections;

    @SerializedName("texts")
    public List<SyllabusText> texts;
}
