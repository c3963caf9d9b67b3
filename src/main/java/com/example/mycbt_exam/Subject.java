/*
 * Gson model of a server subject; SubjectEntity copies these four fields for local storage.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class Subject {

    @SerializedName("id")              public int    id;
    @SerializedName("subject_code")    public String subjectCode;
    @SerializedName("subject_name")    public String subjectName;
    @SerializedName("questions_count") public int    questionsCount;
}
