/*
 * Room data access for the timetable_slots table, where each query finds rows by day number and
 * exact time-slot text. getAllSlots orders rows by day and then by timeSlot, compared as text.
 */
package com.example.mycbt_exam;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TimetableDao {

    @Query("SELECT * FROM timetable_slots ORDER BY dayOfWeek ASC, timeSlot ASC")
    List<TimetableSlotEntity> getAllSlots();

    // REPLACE overrides an existing row with the same key instead of failing
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(TimetableSlotEntity slot);

    @Query("DELETE FROM timetable_slots WHERE dayOfWeek = :dayOfWeek AND timeSlot = :timeSlot")
    void deleteSlot(int dayOfWeek, String timeSlot);

    @Query("SELECT * FROM timetable_slots WHERE dayOfWeek = :dayOfWeek AND timeSlot = :timeSlot LIMIT 1")
    TimetableSlotEntity getSlot(int dayOfWeek, String timeSlot);

    @Query("DELETE FROM timetable_slots")
    void clearAll();

    /**
     * This matches on the time text alone, so every day's row that holds oldTime is renamed.
     */
    @Query("UPDATE timetable_slots SET timeSlot = :newTime WHERE timeSlot = :oldTime")
    void updateRowTime(String oldTime, String newTime);
}
