/*
 * Room row for the past_subjects table, keyed by subjectCode, with conversions to and from the
 * Gson PastSubject model.
 */
package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "past_subjects")
public class PastSubjectEntity {

    @PrimaryKey
    @NonNull
    public String subjectCode = "";  // store as String

    public int id;
    public String subjectName;
    public String icon;

    public static PastSubjectEntity from(PastSubject s) {
        PastSubjectEntity e = new PastSubjectEntity();
        // A null code is stored as the empty string, so every subject without a code shares that
        // one key, and a REPLACE insert keeps only the last of them.
        e.subjectCode = s.subjectCode != null ? s.subjectCode : "";
        e.id = s.id;
        e.subjectName = s.subjectName;
        e.icon = s.icon;
        return e;
    }

    public PastSubject toSubject() {
        PastSubject s = new PastSubject();
        s.id = this.id;
        s.subjectCode = this.subjectCode;
        s.subjectName = this.subjectName;
        s.icon = this.icon;
        return s;
    }
}
