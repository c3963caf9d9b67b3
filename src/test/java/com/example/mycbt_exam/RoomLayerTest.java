/*
 * Saves two subjects in the same cell, day 7 at "06:00 - 06:30", and checks that insertOrUpdate
 * replaces the row instead of adding a second one, so the later subject wins.
 */
package com.example.mycbt_exam;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A rule of the app's database that no job test reaches: one timetable cell per day and time. */
@RunWith(RobolectricTestRunner.class)
public class RoomLayerTest {

    @Test
    public void timetableCellSavedTwiceStaysOneCell() {
        TimetableDao dao = AppDatabase.get(RuntimeEnvironment.getApplication()).timetableDao();
        dao.insertOrUpdate(new TimetableSlotEntity(7, "06:00 - 06:30", "Mathematics"));
        dao.insertOrUpdate(new TimetableSlotEntity(7, "06:00 - 06:30", "Physics"));
        List<TimetableSlotEntity> cell = new ArrayList<>();
        // Filters to the one cell instead of counting every row, so other rows in the table cannot
        // change the result.
        for (TimetableSlotEntity s : dao.getAllSlots()) {
            if (s.dayOfWeek == 7 && s.timeSlot.equals("06:00 - 06:30")) cell.add(s);
        }
        assertEquals(1, cell.size());
        assertEquals("Physics", cell.get(0).subject);
    }
}
