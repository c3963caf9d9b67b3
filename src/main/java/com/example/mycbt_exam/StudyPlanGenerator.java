package com.example.mycbt_exam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to distribute study hours across subjects and days.
 */
public class StudyPlanGenerator {

    /**
     * Generates a list of StudyTaskEntity based on remaining days until exam.
     *
     * @param planId Foreign key (ideally the newly inserted plan row id)
     * @param examDateMillis Exam date millis
     * @param hoursPerDay Student chosen hours
     * @param subjectsCsv comma-separated subjects
     * @return list of day-by-day tasks
     */
    public static List<StudyTaskEntity> generatePlan(int planId, long examDateMillis, int hoursPerDay, String subjectsCsv) {
        List<StudyTaskEntity> tasks = new ArrayList<>();
        String[] subjects = subjectsCsv.split(",");
        // Only a string made of nothing but commas splits into zero entries.
        if (subjects.length == 0) return tasks;

        long now = System.currentTimeMillis();
        long diffMillis = examDateMillis - now;
        
        // Exam date already passed
        if (diffMillis <= 0) return tasks;

        // Whole days remaining until the exam
        int daysLeft = (int) (diffMillis / (1000 * 60 * 60 * 24));
        if (daysLeft > 60) daysLeft = 60; // Cap at 60 days
        
        int minutesPerDay = hoursPerDay * 60;
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = Calendar.getInstance();
        
        // Start from today
        for (int i = 0; i < daysLeft; i++) {
            // If it's late at night, skip today's plan
            if (i == 0 && cal.get(Calendar.HOUR_OF_DAY) > 18) continue;
            
            // Today is kept for i == 0. Each later pass moves one day on from the previous date.
            cal.add(Calendar.DAY_OF_YEAR, (i == 0 ? 0 : 1));
            String dateStr = sdf.format(cal.getTime());
            
            // Integer division drops the remainder. For example, 2 hours and 7 subjects gives 120
            // / 7 = 17 minutes each, leaving 1 minute unused.
            int timePerSubject = minutesPerDay / subjects.length;
            
            // Divide time across all subjects for this date
            for (String sub : subjects) {
                if (sub.trim().isEmpty()) continue;
                
                StudyTaskEntity task = new StudyTaskEntity();
                task.planId = planId;
                task.dateString = dateStr;
                task.subject = sub.trim();
                task.durationMinutes = timePerSubject;
                task.isCompleted = false;
                tasks.add(task);
            }
        }
        
        return tasks;
    }
}
