/*
 * Shows a study reminder and keeps one alarm chained to the next timetable slot, but only while
 * the "enabled" flag in timetable_prefs is set. Each broadcast first checks that flag. A trigger
 * broadcast then posts the notification, and every broadcast then looks up the next slot through
 * the Room timetable DAO. The alarm it sets targets this same receiver with the trigger action and
 * that slot's subject, so each firing arms the following one.
 */
package com.example.mycbt_exam;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles both:
 *  - Firing the class reminder notification
 *  - Chain-scheduling the next class alarm
 */
public class StudyNotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_TRIGGER_CLASS  = "com.example.mycbt_exam.TRIGGER_CLASS";
    public static final String ACTION_SCHEDULE_NEXT  = "com.example.mycbt_exam.SCHEDULE_NEXT_CLASS";

    /**
     * One shared request code, together with the fixed action and FLAG_UPDATE_CURRENT, gives every
     * call the same PendingIntent. A new alarm therefore replaces the pending one and refreshes
     * its subject extra instead of adding a second alarm.
     */
    static final int REQ_CODE = 200;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        android.content.SharedPreferences prefs = context.getSharedPreferences("timetable_prefs", Context.MODE_PRIVATE);
        boolean active = prefs.getBoolean("enabled", false);
        // When reminders are disabled, nothing is shown and no further alarm is set, so the chain
        // stops here.
        if (!active) return;

        String action = intent.getAction();
        // Only the trigger action posts a notification; ACTION_SCHEDULE_NEXT and any other action
        // fall through to rescheduling alone.
        if (ACTION_TRIGGER_CLASS.equals(action)) {
            String subject = intent.getStringExtra("subject");
            showNotification(context, subject);
        }
        // This runs after the notification so the chain continues from the slot that just fired.
        scheduleNextClass(context);
    }

    /**
     * Picks the earliest slot strictly after now from today through the same weekday next week,
     * and sets one alarm for it.
     */
    private void scheduleNextClass(Context context) {
        TimetableDao dao = AppDatabase.get(context).timetableDao();
        List<TimetableSlotEntity> allSlots = dao.getAllSlots();
        // With no slots there is nothing to schedule and no new alarm is set.
        if (allSlots.isEmpty()) return;

        Calendar now = Calendar.getInstance();
        Calendar closest = null;
        String nextSubject = "";

        // Look ahead up to 7 days to find the absolute next class time
        for (int dayOffset = 0; dayOffset <= 7; dayOffset++) {
            // The offsets run 0 to 7 inclusive, eight days in all. A slot earlier today that has
            // already passed is still found on the same weekday next week.
            Calendar checkDay = (Calendar) now.clone();
            checkDay.add(Calendar.DAY_OF_YEAR, dayOffset);
            
            int currentDayOfWeek = checkDay.get(Calendar.DAY_OF_WEEK); // 1=Sun, 2=Mon...
            // Converts to the stored 1=Mon..7=Sun numbering, e.g. Monday (2) becomes 1 and Sunday
            // (1) becomes 7.
            int dbDay = (currentDayOfWeek == Calendar.SUNDAY) ? 7 : (currentDayOfWeek - 1);
            
            for (TimetableSlotEntity slot : allSlots) {
                if (slot.dayOfWeek != dbDay) continue;
                
                // timeSlot must look like "HH:mm - HH:mm" and only the start is used, e.g. "14:30
                // - 15:30" gives h=14 and m=30.
                String timeStr = slot.timeSlot.split(" - ")[0];
                String[] parts = timeStr.split(":");
                int h = Integer.parseInt(parts[0]);
                int m = Integer.parseInt(parts[1]);
                
                Calendar slotTime = (Calendar) checkDay.clone();
                slotTime.set(Calendar.HOUR_OF_DAY, h);
                slotTime.set(Calendar.MINUTE, m);
                slotTime.set(Calendar.SECOND, 0);
                
                // Strictly later than now: at 14:30:20, today's 14:30 slot is skipped and next
                // week's is taken.
                if (slotTime.after(now)) {
                    // On an exact tie, the slot met first in list order keeps its subject.
                    if (closest == null || slotTime.before(closest)) {
                        closest = slotTime;
                        nextSubject = slot.subject;
                    }
                }
            }
        }

        if (closest != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, StudyNotificationReceiver.class);
            intent.setAction(ACTION_TRIGGER_CLASS);
            intent.putExtra("subject", nextSubject);
            
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQ_CODE, intent, flags);
            // Exact alarms can throw SecurityException when the exact-alarm permission is not
            // granted, so it falls back to an inexact while-idle alarm. Any other failure leaves
            // no alarm set.
            try {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, closest.getTimeInMillis(), pendingIntent);
            } catch (SecurityException e) {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, closest.getTimeInMillis(), pendingIntent);
            } catch (Exception ignored) {}
        }
    }

    private void showNotification(Context context, String subject) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager, the reminder is silently dropped.
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 posting needs the runtime permission; without it the method returns
            // quietly, but the alarm chain still continues.
            if (context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) return;
        }
        // Tapping the notification opens the study schedule screen.
        Intent tapIntent = new Intent(context, ScheduleStudiesActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, tapIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The time shown is when the alarm fired, formatted like "02:30 PM", not the slot's own
        // start time.
        String timeNow = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());

        // The channel must exist on API 26+ or the reminder is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(
                    "study_reminders", "Study reminders", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "study_reminders")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("\uD83D\uDCDA Time for " + subject)
                .setContentText("It's " + timeNow + ". Start your scheduled study session!")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pi);

        // A fixed id means each new reminder replaces the previous one instead of stacking.
        nm.notify(999, builder.build());
    }
}
