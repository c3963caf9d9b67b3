/*
 * Lets the user fill a weekly timetable and switch study reminders on or off. The grid has a
 * header row plus ten hourly rows, each labelled with a time range kept in SharedPreferences;
 * slots from TimetableDao are placed by matching their day number and time-range string to a row,
 * so that string is the join key. Editing a row's time writes the new label to prefs and renames
 * every slot with the old label in the database, then rebuilds the grid. Enabling reminders needs
 * notification permission on newer systems and exact-alarm permission, then sets the enabled flag
 * and broadcasts to StudyNotificationReceiver; disabling clears the flag and cancels the
 * receiver's pending alarm.
 */
package com.example.mycbt_exam;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScheduleStudiesActivity extends AppCompatActivity {

    /**
     * Same preference file holds both the enabled flag and the custom row labels under keys
     * "time_8" to "time_17".
     */
    private static final String PREFS = "timetable_prefs";
    private static final String KEY_ENABLED = "enabled";

    private SharedPreferences prefs;
    private TimetableDao dao;

    private TextView tvReminderStatus;
    private Button btnRemind, btnCancelRemind;
    private TableLayout tableTimetable;

    /**
     * Index 0 is the time column, so day numbers 1 to 7 index Mon to Sun directly in dialog
     * titles.
     */
    private final String[] DAYS = {"Time", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private final Map<Integer, String> rowTimes = new HashMap<>(); // hour (8-17) -> "08:00 - 09:00" format

    /**
     * Registered as a field initializer, so it exists before the activity starts as the result API
     * requires; a grant continues straight to the exact-alarm check.
     */
    private final ActivityResultLauncher<String> notifPermLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) checkAlarmsAndEnable();
                else Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_studies);
        AppChromeHelper.attachFooter(this);

        // Both prefs and dao must be set before buildTable and updateUI, which read them.
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        dao = AppDatabase.get(this).timetableDao();

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        tableTimetable = findViewById(R.id.tableTimetable);
        tvReminderStatus = findViewById(R.id.tvReminderStatus);
        btnRemind = findViewById(R.id.btnRemind);
        btnCancelRemind = findViewById(R.id.btnCancelRemind);

        btnRemind.setOnClickListener(v -> requestPermissions());
        btnCancelRemind.setOnClickListener(v -> disableReminders());

        buildTable();
        updateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up slot changes made while the screen was away; on first start
        // this repeats the work done in onCreate.
        buildTable();
        updateUI();
    }

    /**
     * Clears the table and redraws it from the database and prefs each time, so every edit path
     * just calls this afterwards.
     */
    private void buildTable() {
        tableTimetable.removeAllViews();
        List<TimetableSlotEntity> allSlots = dao.getAllSlots();
        
        // Load custom times from prefs if any
        rowTimes.clear();
        // Row h defaults to "hh:00 - hh+1:00"; for h = 9 the label is "09:00 - 10:00" unless
        // "time_9" holds a custom one.
        for (int h = 8; h < 18; h++) {
            String key = "time_" + h;
            String defaultTime = String.format(Locale.US, "%02d:00 - %02d:00", h, h + 1);
            String time = prefs.getString(key, defaultTime);
            rowTimes.put(h, time);
        }

        // Header Row
        TableRow headerRow = new TableRow(this);
        for (String day : DAYS) {
            TextView tv = createCell(day);
            tv.setBackgroundColor(Color.parseColor("#1E88E5"));
            tv.setTextColor(Color.WHITE);
            tv.setTypeface(null, android.graphics.Typeface.BOLD);
            headerRow.addView(tv);
        }
        tableTimetable.addView(headerRow);

        // Data Rows (8 AM to 6 PM)
        for (int h = 8; h < 18; h++) {
            // Copies of the loop counters are needed because lambdas may only capture effectively
            // final variables.
            final int currentHour = h;
            TableRow row = new TableRow(this);

            // Time Cell (Interactive)
            TextView tvTime = createCell(rowTimes.get(h));
            tvTime.setBackgroundColor(Color.parseColor("#FFE0B2"));
            tvTime.setTextColor(Color.parseColor("#E65100"));
            tvTime.setTypeface(null, android.graphics.Typeface.BOLD);
            tvTime.setOnClickListener(v -> showEditTimeDialog(currentHour));
            row.addView(tvTime);

            // Subject Cells
            for (int d = 1; d <= 7; d++) {
                final int currentDay = d;
                TimetableSlotEntity foundSlot = null;
                // Linear search over all slots for each of the 70 cells; the first slot whose
                // dayOfWeek and exact label match wins.
                for (TimetableSlotEntity s : allSlots) {
                    if (s.dayOfWeek == currentDay && s.timeSlot.equals(rowTimes.get(h))) {
                        foundSlot = s;
                        break;
                    }
                }

                TextView tvSubject = createCell("");
                if (foundSlot != null) {
                    tvSubject.setText(foundSlot.subject);
                    tvSubject.setBackgroundColor(Color.parseColor("#E8F5E9"));
                    tvSubject.setTextColor(Color.parseColor("#1B5E20"));
                    tvSubject.setTypeface(null, android.graphics.Typeface.BOLD);
                    final TimetableSlotEntity finalSlot = foundSlot;
                    // Filled and empty cells both open the same editor, which receives the
                    // existing slot or null.
                    tvSubject.setOnClickListener(v -> showEditSubjectDialog(finalSlot, currentDay, currentHour));
                } else {
                    tvSubject.setOnClickListener(v -> showEditSubjectDialog(null, currentDay, currentHour));
                }
                row.addView(tvSubject);
            }
            tableTimetable.addView(row);
        }
    }

    /**
     * Sizes each cell at 90 by 60 dp converted to pixels by screen density; at density 2.0 that is
     * 180 by 120 px.
     */
    private TextView createCell(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 8, 8, 8);
        tv.setTextSize(12);
        
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                (int)(90 * getResources().getDisplayMetrics().density),
                (int)(60 * getResources().getDisplayMetrics().density));
        tv.setLayoutParams(params);
        tv.setBackgroundResource(R.drawable.bg_table_cell_border);
        return tv;
    }

    /**
     * Lets the user pick new start and end times for one row; saving relabels the row and every
     * slot stored under its old label.
     */
    private void showEditTimeDialog(int targetHour) {
        String currentTimeLabel = rowTimes.get(targetHour);
        
        // Try to parse current times to default the pickers
        int sHour = targetHour, sMin = 0, eHour = targetHour + 1, eMin = 0;
        // Parses the label to seed the pickers, e.g. "09:30 - 10:45" gives 9:30 and 10:45; a
        // malformed label throws into the empty catch and the pickers keep targetHour:00 to
        // targetHour+1:00.
        try {
            // Expected format "HH:mm - HH:mm"
            String[] parts = currentTimeLabel.split(" - ");
            String[] s = parts[0].split(":");
            String[] e = parts[1].split(":");
            sHour = Integer.parseInt(s[0]);
            sMin = Integer.parseInt(s[1]);
            eHour = Integer.parseInt(e[0]);
            eMin = Integer.parseInt(e[1]);
        } catch (Exception ignored) {}

        // One-element arrays let the picker callbacks change values that the Save handler later
        // reads, since captured locals cannot be reassigned.
        final int[] finalStartHour = {sHour}, finalStartMin = {sMin};
        final int[] finalEndHour = {eHour}, finalEndMin = {eMin};

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 20, 50, 20);

        Button btnStart = new Button(this);
        btnStart.setText("Starts at: " + String.format(Locale.US, "%02d:%02d", finalStartHour[0], finalStartMin[0]));
        btnStart.setOnClickListener(v -> {
            // The picker opens on the last chosen value and uses the 24-hour clock, matching the
            // %02d labels.
            new TimePickerDialog(this, (view, h, m) -> {
                finalStartHour[0] = h; finalStartMin[0] = m;
                btnStart.setText("Starts at: " + String.format(Locale.US, "%02d:%02d", h, m));
            }, finalStartHour[0], finalStartMin[0], true).show();
        });
        layout.addView(btnStart);

        Button btnEnd = new Button(this);
        btnEnd.setText("Ends at: " + String.format(Locale.US, "%02d:%02d", finalEndHour[0], finalEndMin[0]));
        btnEnd.setOnClickListener(v -> {
            new TimePickerDialog(this, (view, h, m) -> {
                finalEndHour[0] = h; finalEndMin[0] = m;
                btnEnd.setText("Ends at: " + String.format(Locale.US, "%02d:%02d", h, m));
            }, finalEndHour[0], finalEndMin[0], true).show();
        });
        layout.addView(btnEnd);

        new AlertDialog.Builder(this)
                .setTitle("Edit Time Row")
                .setMessage("Setting the time here will update all subjects in this row.")
                .setView(layout)
                .setPositiveButton("Save", (dialog, which) -> {
                    String oldTime = rowTimes.get(targetHour);
                    String newTime = String.format(Locale.US, "%02d:%02d - %02d:%02d", 
                            finalStartHour[0], finalStartMin[0], finalEndHour[0], finalEndMin[0]);
                    
                    // Two rows with the same label would both match the same slots, so a label
                    // already used by another row is refused; saving the row's own unchanged label
                    // is allowed.
                    if (!oldTime.equals(newTime) && rowTimes.containsValue(newTime)) {
                        Toast.makeText(this, "Another row already uses this time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Prefs and database are changed together so the row label and slot keys stay
                    // equal; if the label is unchanged, nothing is written or redrawn.
                    if (!oldTime.equals(newTime)) {
                        // Save to prefs
                        prefs.edit().putString("time_" + targetHour, newTime).apply();
                        
                        // Update all subjects in DB for this row
                        dao.updateRowTime(oldTime, newTime);
                        
                        buildTable();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Edits one cell; the time label is read when the dialog opens and is used as the slot key on
     * save.
     */
    private void showEditSubjectDialog(TimetableSlotEntity existingSlot, int dayOfWeek, int currentHour) {
        String timeSlot = rowTimes.get(currentHour);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(DAYS[dayOfWeek] + " (" + timeSlot + ")");

        final EditText inputSubject = new EditText(this);
        inputSubject.setHint("Subject (e.g. Mathematics)");
        if (existingSlot != null) inputSubject.setText(existingSlot.subject);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(50, 20, 50, 20);
        inputSubject.setLayoutParams(params);
        builder.setView(inputSubject);

        // Text is trimmed first, so blank input counts as empty: with an existing slot it deletes
        // it, with none it saves nothing.
        builder.setPositiveButton("Save", (dialog, which) -> {
            String subject = inputSubject.getText().toString().trim();
            if (!subject.isEmpty()) {
                dao.insertOrUpdate(new TimetableSlotEntity(dayOfWeek, timeSlot, subject));
            } else if (existingSlot != null) {
                dao.deleteSlot(existingSlot.dayOfWeek, existingSlot.timeSlot);
            }
            buildTable();
        });
        builder.setNegativeButton("Cancel", null);
        // Clear is only offered when there is a slot to delete.
        if (existingSlot != null) {
            builder.setNeutralButton("Clear", (dialog, which) -> {
                dao.deleteSlot(existingSlot.dayOfWeek, existingSlot.timeSlot);
                buildTable();
            });
        }
        builder.show();
    }

    /**
     * Android 13 (API 33) and later need runtime POST_NOTIFICATIONS; if it must be asked for, the
     * launcher's callback continues the flow instead of this method.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notifPermLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                return;
            }
        }
        checkAlarmsAndEnable();
    }

    /**
     * On Android 12 and later exact alarms may be blocked; then only the settings dialog is shown
     * and reminders stay off until Remind is tapped again.
     */
    private void checkAlarmsAndEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (!am.canScheduleExactAlarms()) {
                new AlertDialog.Builder(this)
                        .setTitle("Exact Alarms Required")
                        .setMessage("Enable 'Alarms & reminders' so your timetable notifications fire exactly on time.")
                        .setPositiveButton("Settings", (d, w) -> {
                            Intent i = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                            i.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(i);
                        }).show();
                return;
            }
        }
        enableReminders();
    }

    /**
     * commit writes the flag synchronously before the broadcast goes out, then the explicit
     * broadcast asks the receiver to schedule the next class.
     */
    private void enableReminders() {
        prefs.edit().putBoolean(KEY_ENABLED, true).commit();
        // Ask the receiver to schedule the next class right away
        Intent intent = new Intent(this, StudyNotificationReceiver.class);
        intent.setAction("com.example.mycbt_exam.SCHEDULE_NEXT_CLASS");
        sendBroadcast(intent);
        updateUI();
        Toast.makeText(this, "Reminders Enabled", Toast.LENGTH_SHORT).show();
    }

    /**
     * The PendingIntent is rebuilt with the receiver class, the TRIGGER_CLASS action and REQ_CODE
     * so it matches an alarm scheduled with an equal intent and AlarmManager.cancel removes it.
     */
    private void disableReminders() {
        prefs.edit().putBoolean(KEY_ENABLED, false).commit();
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, StudyNotificationReceiver.class);
        intent.setAction("com.example.mycbt_exam.TRIGGER_CLASS");
        // FLAG_IMMUTABLE is required when targeting Android 12 and later; FLAG_UPDATE_CURRENT
        // reuses a matching existing PendingIntent.
        PendingIntent pi = PendingIntent.getBroadcast(this, StudyNotificationReceiver.REQ_CODE, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (am != null) am.cancel(pi);
        updateUI();
        Toast.makeText(this, "Reminders Disabled", Toast.LENGTH_SHORT).show();
    }

    private void updateUI() {
        // Missing flag counts as off, so a fresh install shows the Remind button; exactly one of
        // the two buttons is visible.
        boolean enabled = prefs.getBoolean(KEY_ENABLED, false);
        if (enabled) {
            tvReminderStatus.setText("Timetable notifications are ACTIVE.");
            tvReminderStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_green));
            btnRemind.setVisibility(View.GONE);
            btnCancelRemind.setVisibility(View.VISIBLE);
        } else {
            tvReminderStatus.setText("Timetable notifications are OFF.");
            tvReminderStatus.setTextColor(ContextCompat.getColor(this, R.color.danger_red));
            btnRemind.setVisibility(View.VISIBLE);
            btnCancelRemind.setVisibility(View.GONE);
        }
    }
}
