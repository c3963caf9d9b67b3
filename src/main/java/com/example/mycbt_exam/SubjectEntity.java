/*
 * Storage form of a subject that converts to and from the network Subject model. Each direction
 * builds a new object and copies all four fields one by one.
 */
package com.example.mycbt_exam;

public class SubjectEntity {

    public int    id;
    public String subjectCode;
    public String subjectName;
    public int    questionsCount;

    /**
     * s must not be null, since its fields are read directly.
     */
    public static SubjectEntity from(Subject s) {
        SubjectEntity e = new SubjectEntity();
        e.id             = s.id;
        e.subjectCode    = s.subjectCode;
        e.subjectName    = s.subjectName;
        e.questionsCount = s.questionsCount;
        return e;
    }

    /**
     * Gives back a Subject for code that works with the network model.
     */
    public Subject toSubject() {
        Subject s = new Subject();
        s.id             = id;
        s.subjectCode    = subjectCode;
        s.subjectName    = subjectName;
        s.questionsCount = questionsCount;
        return s;
    }
}
