/*
 * Cached subject operations, implemented against the subjects table in SubjectDao_Impl.
 */
package com.example.mycbt_exam;

import java.util.List;

public interface SubjectDao {
    void insertAll(List<SubjectEntity> subjects);

    void clearAll();

    List<SubjectEntity> getAll();

    int count();
}
