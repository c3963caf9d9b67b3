/*
 * Shows every field of one course. The intent's JSON string is parsed back into a BrochureCourse
 * with Gson, then each text view gets its field, with a dash for a missing value and a blank for a
 * missing faculty.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

/** One brochure course, passed by BrochureCoursesFragment as JSON under "brochure_course_json". */
public class BrochureCourseDetailActivity extends AppCompatActivity {

    /**
     * The sender must put the course here as Gson JSON of a BrochureCourse; both sides use this
     * constant so the key matches.
     */
    public static final String EXTRA_COURSE_JSON = "brochure_course_json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brochure_course_detail);
        AppChromeHelper.attachFooter(this);

        // A missing or unreadable course closes the screen rather than showing empty fields.
        String json = getIntent().getStringExtra(EXTRA_COURSE_JSON);
        if (json == null) { finish(); return; }
        BrochureCourse c;
        try {
            c = new Gson().fromJson(json, BrochureCourse.class);
        } catch (Exception e) {
            finish(); return;
        }
        // Gson returns null instead of throwing for some inputs, such as an empty string, so this
        // check is still needed after the catch.
        if (c == null) { finish(); return; }

        ((TextView) findViewById(R.id.tvBcdTitle)).setText(c.courseName != null ? c.courseName : "—");
        ((TextView) findViewById(R.id.tvBcdFaculty)).setText(c.faculty != null ? c.faculty : "");
        ((TextView) findViewById(R.id.tvBcdSubjects)).setText(safe(c.jambSubjects));
        ((TextView) findViewById(R.id.tvBcdDuration)).setText(safe(c.duration));
        ((TextView) findViewById(R.id.tvBcdOlevel)).setText(safe(c.olevelRequirements));
        ((TextView) findViewById(R.id.tvBcdDE)).setText(safe(c.directEntryRequirements));
        ((TextView) findViewById(R.id.tvBcdNotes)).setText(safe(c.notes));
    }

    /** A missing value shows as a dash. */
    private String safe(String s) { return s == null ? "—" : s; }
}
