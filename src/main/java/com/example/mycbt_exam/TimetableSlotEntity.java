/*
 * Holds the three columns of a timetable_slots row. TimetableDao_Impl binds these public fields
 * when writing and rebuilds rows through the constructor when reading.
 */
package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** One timetable cell. Day and time label form the key, so saving a cell again replaces it. */
@Entity(tableName = "timetable_slots", primaryKeys = {"dayOfWeek", "timeSlot"})
public class TimetableSlotEntity {
    public int dayOfWeek;          // 1 = Mon .. 7 = Sun
    @NonNull public String timeSlot; // "HH:mm - HH:mm"
    public String subject;

    public TimetableSlotEntity(int dayOfWeek, @NonNull String timeSlot, String subject) {
        this.dayOfWeek = dayOfWeek;
        this.timeSlot = timeSlot;
        this.subject = subject;
    }
}
