/*
 * Declares storage operations for study plans and their tasks: inserting and reading plans,
 * reading, updating and counting tasks per plan or day, and clearing stored rows.
 */
package com.example.mycbt_exam;

import java.util.List;

public interface StudyDao {
    long insertPlan(StudyPlanEntity plan);

    void insertTasks(List<StudyTaskEntity> tasks);

    void updateTask(StudyTaskEntity task);

    StudyPlanEntity getLatestPlan();

    List<StudyTaskEntity> getTasksForPlan(int planId);

    List<StudyTaskEntity> getTasksForDay(int planId, String date);

    int getCompletedTaskCount(int planId);

    void clearTasksForPlan(int planId);

    void clearAllPlans();

    void clearAllTasks();
}
