package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Cells form a flat, row-major list of 7 columns: Time plus Mon–Sat. There is one header row, then
 * ten hour rows from 08 to 17, so 77 cells in all. It displays correctly only in a 7-column grid.
 */
public class TimetableAdapter extends RecyclerView.Adapter<TimetableAdapter.ViewHolder> {

    private final Context context;
    private final List<Cell> cells = new ArrayList<>();
    private final TimetableDao dao;

    // Define our days
    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public static class Cell {
        String timeLabel; // e.g. "08:00 - 09:00"
        String subject;
        /**
         * 0 marks the time-label column. Day cells use 1–6, which showDialog maps to DAYS[day -
         * 1].
         */
        int dayOfWeek;    // 1 = Mon, 6 = Sat
        boolean isHeader;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCell;
        public ViewHolder(View itemView) {
            super(itemView);
            tvCell = itemView.findViewById(R.id.tvCell);
        }
    }

    public TimetableAdapter(Context context) {
        this.context = context;
        this.dao = AppDatabase.get(context).timetableDao();
        buildGrid();
    }

    /**
     * Converts the flat database list into a 2D grid array.
     */
    private void buildGrid() {
        cells.clear();

        // 1. Add Top Row Headers
        Cell timeHeader = new Cell();
        timeHeader.isHeader = true;
        timeHeader.timeLabel = "Time";
        cells.add(timeHeader);

        for (int i = 0; i < DAYS.length; i++) {
            Cell header = new Cell();
            header.isHeader = true;
            header.timeLabel = DAYS[i];
            cells.add(header);
        }

        // 2. Load current DB rows
        List<TimetableSlotEntity> allSlots = dao.getAllSlots();

        // Base time block strings (We render from 08:00 to 18:00 as default empty slots)
        for (int hour = 8; hour < 18; hour++) {
            String defaultTimeSlot = String.format(Locale.US, "%02d:00 - %02d:00", hour, hour + 1);

            // Add Time column for this row
            Cell timeCell = new Cell();
            timeCell.isHeader = false;
            timeCell.dayOfWeek = 0; // 0 means column 1 (The time label column)
            timeCell.timeLabel = defaultTimeSlot;
            cells.add(timeCell);

            // Add columns for Monday (1) to Saturday (6)
            for (int day = 1; day <= 6; day++) {
                Cell cell = new Cell();
                cell.isHeader = false;
                cell.dayOfWeek = day;
                cell.timeLabel = defaultTimeSlot;

                // Does the database have a subject for this exact day and hour block?
                for (TimetableSlotEntity s : allSlots) {
                    if (s.dayOfWeek == day) {
                        // Safely extract hour numbers to compare without matching strings exactly
                        int startHour = 0;
                        try {
                            // A time string that can't be parsed leaves startHour at 0. That never
                            // matches 8–17, so such a row is never displayed. The same is true for
                            // rows that start before 08 or at 18 and later.
                            startHour = Integer.parseInt(s.timeSlot.split(" - ")[0].split(":")[0]);
                        } catch (Exception e) {}

                        if (startHour == hour) {
                            cell.subject = s.subject;
                            // Later deletes match on this exact string, so the cell must hold the
                            // stored value rather than the default label.
                            cell.timeLabel = s.timeSlot; // Keep the custom time string if edited!
                            break;
                        }
                    }
                }
                cells.add(cell);
            }
        }
    }

    public void refresh() {
        buildGrid();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_timetable_cell, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Cell cell = cells.get(position);

        if (cell.isHeader) {
            holder.tvCell.setText(cell.timeLabel);
            holder.tvCell.setBackgroundColor(Color.parseColor("#1E88E5")); // Solid Blue headers
            holder.tvCell.setTextColor(Color.WHITE);
            holder.tvCell.setTypeface(null, android.graphics.Typeface.BOLD);
            // Recycled holders may still carry a day cell's listener
            holder.itemView.setOnClickListener(null);
        } else if (cell.dayOfWeek == 0) {
            // Time Column styling
            holder.tvCell.setText(cell.timeLabel);
            holder.tvCell.setBackgroundColor(Color.parseColor("#F5F7FA")); // Soft grey
            holder.tvCell.setTextColor(Color.parseColor("#0A1A2F"));
            holder.tvCell.setTypeface(null, android.graphics.Typeface.BOLD);
            holder.itemView.setOnClickListener(null);
        } else {
            // Active days styling
            if (TextUtils.isEmpty(cell.subject)) {
                holder.tvCell.setText("");
                holder.tvCell.setBackgroundColor(Color.WHITE);
            } else {
                // Styled text formatting to make times cleaner and smaller
                android.text.SpannableStringBuilder ssb = new android.text.SpannableStringBuilder();
                // The subject goes on the first line and the time string on the second, shrunk
                // below.
                ssb.append(cell.subject).append("\n");

                int start = ssb.length();
                ssb.append(cell.timeLabel);
                // Shrink the time text to 75%
                ssb.setSpan(new android.text.style.RelativeSizeSpan(0.75f), start, ssb.length(), 0);

                holder.tvCell.setText(ssb);
                holder.tvCell.setBackgroundColor(Color.parseColor("#E8F5E9")); // Soft green active highlight
                holder.tvCell.setTextColor(Color.parseColor("#1B5E20"));
            }

            // Attach Click Listener to open the Scheduling Dialog!
            holder.itemView.setOnClickListener(v -> showEditDialog(cell));
        }
    }

    private void showEditDialog(Cell cell) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Only day cells (1–6) get a click listener, so the index stays within DAYS.
        builder.setTitle(DAYS[cell.dayOfWeek - 1] + " Schedule");

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 20, 50, 20);

        // 1. Input for Subject topic name
        final EditText inputSubject = new EditText(context);
        inputSubject.setHint("Subject (e.g. Mathematics)");
        inputSubject.setText(cell.subject);
        layout.addView(inputSubject);

        // Declare arrays to track user's selected time outside of listeners (Java 8 requirement)
        final int[] startHour = {8}, startMin = {0};
        final int[] endHour = {9}, endMin = {0};

        // If a time block is already formatted correctly, pre-extract its values to pre-fill the clocks
        if (!TextUtils.isEmpty(cell.timeLabel) && cell.timeLabel.contains(" - ")) {
            try {
                String[] parts = cell.timeLabel.split(" - ");
                String[] s = parts[0].split(":");
                String[] e = parts[1].split(":");
                startHour[0] = Integer.parseInt(s[0]);
                startMin[0] = Integer.parseInt(s[1]);
                endHour[0] = Integer.parseInt(e[0]);
                endMin[0] = Integer.parseInt(e[1]);
            } catch (Exception e) {}
        }

        // 2. Time Pickers
        final Button btnStart = new Button(context);
        btnStart.setText("Starts at: " + String.format(Locale.US, "%02d:%02d", startHour[0], startMin[0]));
        btnStart.setOnClickListener(v -> {
            // Opens the Android native 24-hour system clock wheel!
            TimePickerDialog tpd = new TimePickerDialog(context, (timeView, selectedHour, selectedMinute) -> {
                startHour[0] = selectedHour;
                startMin[0] = selectedMinute;
                btnStart.setText("Starts at: " + String.format(Locale.US, "%02d:%02d", selectedHour, selectedMinute));
            }, startHour[0], startMin[0], true);
            tpd.show();
        });
        layout.addView(btnStart);

        final Button btnEnd = new Button(context);
        btnEnd.setText("Ends at: " + String.format(Locale.US, "%02d:%02d", endHour[0], endMin[0]));
        btnEnd.setOnClickListener(v -> {
            TimePickerDialog tpd = new TimePickerDialog(context, (timeView, selectedHour, selectedMinute) -> {
                endHour[0] = selectedHour;
                endMin[0] = selectedMinute;
                btnEnd.setText("Ends at: " + String.format(Locale.US, "%02d:%02d", selectedHour, selectedMinute));
            }, endHour[0], endMin[0], true);
            tpd.show();
        });
        layout.addView(btnEnd);

        builder.setView(layout);

        // 3. Save Changes to Database on positive execution
        builder.setPositiveButton("Save", (dialog, which) -> {
            String newSubject = inputSubject.getText().toString().trim();

            if (!newSubject.isEmpty()) {
                String newTimeSlot = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                        startHour[0], startMin[0], endHour[0], endMin[0]);

                // If the user changed the time duration itself, clear the old row record!
                if (!newTimeSlot.equals(cell.timeLabel)) {
                    dao.deleteSlot(cell.dayOfWeek, cell.timeLabel);
                }

                // Insert or Update the database row
                dao.insertOrUpdate(new TimetableSlotEntity(cell.dayOfWeek, newTimeSlot, newSubject));
            } else {
                // If the user cleared the subject field entirely, delete the row
                dao.deleteSlot(cell.dayOfWeek, cell.timeLabel);
            }

            // Rebuilds the grid from the database, so stored custom time strings show up in their
            // hour rows.
            refresh(); // Redraw the grid immediately
        });
        builder.setNegativeButton("Cancel", null);

        // 4. Provide a "Clear Slot" button if there's text saved
        if (!TextUtils.isEmpty(cell.subject)) {
            builder.setNeutralButton("Clear", (dialog, which) -> {
                dao.deleteSlot(cell.dayOfWeek, cell.timeLabel);
                refresh();
            });
        }

        builder.show();
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }
}
