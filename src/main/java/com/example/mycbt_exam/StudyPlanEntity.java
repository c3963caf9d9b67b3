package com.example.mycbt_exam;

/**
 * Plan settings chosen by the student; StudyPlanGenerator expands them into daily tasks.
 */
public class StudyPlanEntity {

    public int id;

    /** Target exam date in milliseconds from System.currentTimeMillis() */
    public long examDateMillis;

    /** Number of hours the student plans to study per day */
    public int hoursPerDay;

    /** Comma separated list of subject names chosen by student (e.g. "Physics,English,Maths") */
    public String subjectsCsv;

    /** Date the plan was created (millis) */
    public long createdAt;

    /**
     * Leaves createdAt at 0; only the three-argument constructor stamps it.
     */
    public StudyPlanEntity() {}

    public StudyPlanEntity(long examDateMillis, int hoursPerDay, String subjectsCsv) {
        this.examDateMillis = examDateMillis;
        this.hoursPerDay = hoursPerDay;
        this.subjectsCsv = subjectsCsv;
        this.createdAt = System.currentTimeMillis();
    }
}
