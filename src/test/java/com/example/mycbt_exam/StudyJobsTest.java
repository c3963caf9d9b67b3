/*
 * Tests study timetable editing, reminder alarms and the AI tutor under Robolectric, each through
 * its screen. Timetable state lives in a Room DAO that every test clears first. Test assertions
 * read it back with getSlot or getAllSlots. Dialog buttons are pressed through press, which idles
 * the main looper so results land before the next check. classAt seeds a single class, grants
 * notification and exact-alarm permission, and returns the expected alarm time. The tutor test
 * saves a session whose user carries a paid code from TestBackend.
 */
package com.example.mycbt_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** Study timetable, reminders and the AI tutor, each through its screen. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TimetableDao dao;

    @Before
    public void clearTimetable() {
        // Clearing the table keeps slots saved by one test out of the next.
        dao = AppDatabase.get(app).timetableDao();
        dao.clearAll();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Row 1, column 1 is Monday 08:00 - 09:00, as the first test notes. Column 0 holds each row's
     * time label.
     */
    private static TextView cell(ScheduleStudiesActivity a, int row, int col) {
        TableLayout t = a.findViewById(R.id.tableTimetable);
        return (TextView) ((TableRow) t.getChildAt(row)).getChildAt(col);
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    /**
     * The button opens a TimePickerDialog. updateTime sets it, and the positive press applies the
     * value to the button.
     */
    private static void pickTime(Button b, int h, int m) {
        b.performClick();
        TimePickerDialog p = (TimePickerDialog) ShadowDialog.getLatestDialog();
        p.updateTime(h, m);
        press(p, AlertDialog.BUTTON_POSITIVE);
    }

    /** Opens a row's time dialog, picks start and end, and saves. */
    private static void setRowTime(ScheduleStudiesActivity a, int row, int h1, int m1, int h2, int m2) {
        // Clicking the time cell opens a dialog whose view is a LinearLayout. Child 0 is the start
        // picker button and child 1 is the end picker button.
        cell(a, row, 0).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout pickers = (LinearLayout) shadowOf(d).getView();
        pickTime((Button) pickers.getChildAt(0), h1, m1);
        pickTime((Button) pickers.getChildAt(1), h2, m2);
        press(d, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void timetableSubjectSetRowTimeChangedThenCleared() {
        ScheduleStudiesActivity a = Robolectric.buildActivity(ScheduleStudiesActivity.class).setup().get();
        cell(a, 1, 1).performClick(); // Mon, 08:00 - 09:00
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Mathematics");
        press(d, AlertDialog.BUTTON_POSITIVE);
        // Day 1 is Monday, the same numbering classAt uses.
        assertEquals("Mathematics", dao.getSlot(1, "08:00 - 09:00").subject);
        assertEquals("Mathematics", cell(a, 1, 1).getText().toString());

        // Changing row 1's time moves its slot to the new label and keeps the subject.
        setRowTime(a, 1, 7, 30, 8, 45);
        assertEquals("07:30 - 08:45", cell(a, 1, 0).getText().toString());
        assertEquals("Mathematics", dao.getSlot(1, "07:30 - 08:45").subject);
        assertEquals("Mathematics", cell(a, 1, 1).getText().toString());

        // Row 2 cannot take a time another row already uses. Its label stays 09:00 - 10:00.
        setRowTime(a, 2, 7, 30, 8, 45);                           // 09:00 - 10:00 onto row 1's time
        assertEquals("Another row already uses this time", ShadowToast.getTextOfLatestToast());
        assertEquals("09:00 - 10:00", cell(a, 2, 0).getText().toString());

        cell(a, 1, 1).performClick();
        // The neutral button clears the slot, leaving the DAO empty and the cell blank.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(dao.getAllSlots().isEmpty());
        assertEquals("", cell(a, 1, 1).getText().toString());
    }

    /**
     * Allows notifications and exact alarms, puts one hour-long class at hour:00 on the weekday
     * that is days from today, and returns that day at hour:00.
     */
    private Calendar classAt(int days, int hour, String subject) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_YEAR, days);
        // Calendar numbers Sunday 1 through Saturday 7. The slot uses Monday 1 through Sunday 7,
        // e.g. Monday (2) → 1 and Sunday (1) → 7.
        int dow = at.get(Calendar.DAY_OF_WEEK);
        // A label like "10:00 - 11:00" comes from hour 10. Hour 23 would give "23:00 - 24:00".
        dao.insertOrUpdate(new TimetableSlotEntity(dow == Calendar.SUNDAY ? 7 : dow - 1,
                String.format(Locale.US, "%02d:00 - %02d:00", hour, hour + 1), subject));
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        // Milliseconds are left as they are, which is why alarm times are compared in whole
        // seconds.
        at.set(Calendar.SECOND, 0);
        return at;
    }

    @Test
    public void remindSchedulesNextClassNotifiesAndCancelStops() {
        // Tomorrow at 10:00 is the only class, so it must be the next alarm.
        Calendar at = classAt(1, 10, "Physics");

        ScheduleStudiesActivity a = Robolectric.buildActivity(ScheduleStudiesActivity.class).setup().get();
        a.findViewById(R.id.btnRemind).performClick();
        idle();
        assertEquals("Reminders Enabled", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf(a.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertEquals(at.getTimeInMillis() / 1000, next.getTriggerAtMs() / 1000);
        // The alarm must be exact, not windowed.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, next.getWindowLengthMs());

        // Firing the alarm posts the notification and schedules another alarm, as checked below.
        alarms.fireAlarm(next);
        idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).endsWith("Time for Physics"));
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertNotNull(alarms.peekNextScheduledAlarm());

        // Cancelling removes the alarm and resets the status text.
        a.findViewById(R.id.btnCancelRemind).performClick();
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals("Timetable notifications are OFF.",
                ((TextView) a.findViewById(R.id.tvReminderStatus)).getText().toString());
    }

    @Test
    public void remindOnlyClassAlreadyPastTodayIsSetForNextWeek() {
        // Seven days ahead is today's weekday at 00:00, which has already passed today. The alarm
        // must therefore fall a week from today.
        Calendar at = classAt(7, 0, "Chemistry");               // today's weekday, already past

        ScheduleStudiesActivity a = Robolectric.buildActivity(ScheduleStudiesActivity.class).setup().get();
        a.findViewById(R.id.btnRemind).performClick();
        idle();
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(a.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(at.getTimeInMillis() / 1000, next.getTriggerAtMs() / 1000);
    }

    @Test
    public void remindWithoutExactAlarmsAsksForSettingAndStaysOff() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Without exact-alarm permission, Remind opens the "Exact Alarms Required" dialog and
        // reminders stay off.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ScheduleStudiesActivity a = Robolectric.buildActivity(ScheduleStudiesActivity.class).setup().get();
        a.findViewById(R.id.btnRemind).performClick();
        assertEquals("Exact Alarms Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Timetable notifications are OFF.",
                ((TextView) a.findViewById(R.id.tvReminderStatus)).getText().toString());
    }

    @Test
    public void aiSetupHandsLanguagePurposeAndSpeechToTheChat() {
        AiSetupActivity a = Robolectric.buildActivity(AiSetupActivity.class,
                new Intent(app, AiSetupActivity.class)).setup().get();
        ((RadioGroup) a.findViewById(R.id.rgLanguage)).check(R.id.rbYoruba);
        a.findViewById(R.id.cardPurposeExam).performClick();
        // Clicking the switch turns speech off, so the chat gets speech_enabled 0.
        a.findViewById(R.id.swSpeech).performClick();
        a.findViewById(R.id.btnStartChat).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(TeachYourselfActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Yoruba", chat.getStringExtra("language"));
        assertEquals("exam", chat.getStringExtra("purpose"));
        assertEquals(0, chat.getIntExtra("speech_enabled", 1));
        // The setup screen finishes after starting the chat.
        assertTrue(a.isFinishing());
    }

    private static String bubble(TeachYourselfActivity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rvChat);
        // Measuring and laying out the list creates the view holders, so
        // findViewHolderForAdapterPosition returns them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        View v = rv.findViewHolderForAdapterPosition(pos).itemView;
        // Even positions are tutor bubbles and odd positions are user bubbles: 0 greeting, 1 chip
        // text, 2 reply, 3 "quiz me", 4 quiz.
        return ((TextView) v.findViewById(pos % 2 == 0 ? R.id.tvAiMsg : R.id.tvUserMsg)).getText().toString();
    }

    @Test
    public void tutorChatStartsSuggestsRepliesAndTimesOut() throws Exception {
        TestBackend.base();
        User u = new User();
        u.fullName = "Ada Obi";
        u.applicationCode = TestBackend.paidCode("Ada Obi", "tutor@example.com", "");
        new SessionManager(app).saveSession(u, "tok");

        TeachYourselfActivity a = Robolectric.buildActivity(TeachYourselfActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvChat);
        // Waits for the greeting and for the typing indicator to clear.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 1 && !((ChatAdapter) rv.getAdapter()).isTyping());
        assertTrue(bubble(a, 0).contains("Ada"));
        // The first tick may come a few frame milliseconds after the start, so it can read 29:59.
        assertTrue(((TextView) a.findViewById(R.id.tvTimer)).getText().toString().matches("Lesson Time: (30:00|29:59)"));

        LinearLayout chips = a.findViewById(R.id.llSuggestions);
        TextView chip = (TextView) chips.getChildAt(0);
        chip.performClick();
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 3 && !((ChatAdapter) rv.getAdapter()).isTyping());
        assertEquals(chip.getText().toString(), bubble(a, 1));
        // The reply starts with the chip text minus "Explain ", followed by a colon. Sending a
        // chip hides the suggestions row.
        assertTrue(bubble(a, 2).startsWith(chip.getText().toString().replace("Explain ", "") + ":"));
        assertEquals(View.GONE, a.findViewById(R.id.hsvSuggestions).getVisibility());

        ((EditText) a.findViewById(R.id.etMessage)).setText("quiz me");
        a.findViewById(R.id.btnSend).performClick();
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 5 && !((ChatAdapter) rv.getAdapter()).isTyping());
        assertEquals("quiz me", bubble(a, 3));
        assertTrue(bubble(a, 4).endsWith("Reply with A, B, C or D."));

        // Advancing the clock by the full 30 minutes ends the lesson and disables Send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("Time Up!", ((TextView) a.findViewById(R.id.tvTimer)).getText().toString());
        assertFalse(a.findViewById(R.id.btnSend).isEnabled());
    }

    @Test
    public void tutorWithoutCodeAsksToLogIn() {
        // With no saved session the screen toasts and finishes at once.
        TeachYourselfActivity a = Robolectric.buildActivity(TeachYourselfActivity.class).setup().get();
        assertEquals("Please log in first.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
