package com.example.mycbt_exam;

/**
 * One subject's study time on one date; the generator sets every field except id.
 */
public class StudyTaskEntity {

    public int id;

    /** Foreign key to the parent StudyPlanEntity */
    public int planId;

    /** Date string in "yyyy-MM-dd" format */
    public String dateString;

    /** Subject to study on this day */
    public String subject;

    /** Duration in minutes for this topic on this day */
    public int durationMinutes;

    /** Whether the task has been completed */
    public boolean isCompleted;

    public StudyTaskEntity() {}
}
