/*
 * Lets the user pick an exam type, a subject and a year, then opens PastQuestionsActivity for
 * questions that match. onCreate first makes sure QuestionStore holds subjects, trying memory,
 * DataLoader, then the Room subject table. If none of these yields subjects, it shows a login
 * prompt and fills no lists. Otherwise it fills the three spinners, where loadSubjects depends on
 * the store that ensureDataLoaded just filled. startReading turns spinner positions into values,
 * checks QuestionStore for at least one matching question, and passes the filter values as extras.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class PastSelectActivity extends AppCompatActivity {

    private Spinner spExamType, spSubject, spYear;
    private MaterialButton btnStart, btnBack;
    private ProgressBar progressBar;

    /**
     * These three lists back the spinner adapters in the same order, so startReading turns a
     * selected position straight into a value; subjects holds whole Subject objects so the id can
     * be passed on while the spinner shows only names.
     */
    private final List<String> examTypes = new ArrayList<>();
    private final List<Subject> subjects = new ArrayList<>();
    private final List<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_select);

        spExamType = findViewById(R.id.spExamType);
        spSubject = findViewById(R.id.spSubject);
        spYear = findViewById(R.id.spYear);
        btnStart = findViewById(R.id.btnStart);
        btnBack = findViewById(R.id.btnBack);
        progressBar = findViewById(R.id.progressBar);

        btnStart.setOnClickListener(v -> startReading());
        btnBack.setOnClickListener(v -> finish());

        // Load local database into memory
        boolean hasData = ensureDataLoaded();
        // Returning here skips the three loads, so the spinners get no adapters; the dialog then
        // either leads to login or closes this screen.
        if (!hasData) {
            showLoginRequiredDialog();
            return;
        }

        // Now read the lists
        loadExamTypes();
        // Must run after ensureDataLoaded, because it reads the subjects that call put into
        // QuestionStore.
        loadSubjects();
        loadYears();
    }

    /**
     * Tries three sources in turn and stops at the first that leaves subjects in the shared store:
     * what is already in memory, a fresh DataLoader load, and rows copied from the Room subject
     * table. An exception from either load is swallowed, so a failing source just falls through to
     * the next one.
     */
    private boolean ensureDataLoaded() {
        // Step 1: in-memory already?
        if (!QuestionStore.get().allSubjects.isEmpty()) return true;

        // Step 2: try DataLoader
        try {
            DataLoader.reset();
            DataLoader.load(this);
        } catch (Exception e) {
            // ignored; falls through to the next source
        }
        // Success is judged by the store's contents, not by whether load threw, so a load that
        // runs but adds no subjects still falls through to the database.
        if (!QuestionStore.get().allSubjects.isEmpty()) return true;

        // Step 3: fallback to SubjectDao
        try {
            AppDatabase db = AppDatabase.get(this);
            List<SubjectEntity> rows = db.subjectDao().getAll();
            if (rows != null && !rows.isEmpty()) {
                for (SubjectEntity e : rows) {
                    // Rows go into the shared store, so loadSubjects and getQuestionsByFilter see
                    // them; a null or empty result leaves the method to return false.
                    QuestionStore.get().allSubjects.add(e.toSubject());
                }
                return true;
            }
        } catch (Exception e) {
            // ignored; treated as no data
        }

        return false;
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of the two buttons, and each of
     * them ends this activity.
     */
    private void showLoginRequiredDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Login Required")
                .setCancelable(false)
                .setMessage("Please enter your 12-digit code once to activate the app and download questions.\n\n" +
                        "After that, Read Past Questions works fully offline.")
                .setPositiveButton("Go to Login", (d, w) -> {
                    Intent i = new Intent(PastSelectActivity.this, LoginActivity.class);
                    // CLEAR_TOP closes any activities above an existing LoginActivity in the task
                    // and delivers the intent to it instead of stacking a new one.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                })
                .setNegativeButton("Back", (d, w) -> finish())
                .show();
    }

    /**
     * Keeps only non-null, non-empty types from the DAO and falls back to three fixed names when
     * none remain. If the DAO throws, the spinner gets no adapter and its position stays -1, which
     * startReading rejects.
     */
    private void loadExamTypes() {
        try {
            AppDatabase db = AppDatabase.get(this);
            List<String> fromDb = db.questionDao().listExamTypes();
            examTypes.clear();
            for (String t : fromDb) {
                if (t != null && !t.isEmpty()) examTypes.add(t);
            }
            if (examTypes.isEmpty()) {
                examTypes.add("JAMB");
                examTypes.add("WAEC");
                examTypes.add("NECO");
            }

            ArrayAdapter<String> ad = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, examTypes);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spExamType.setAdapter(ad);
        } catch (Exception e) {
            Toast.makeText(this, "Could not load exam types.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the current store contents, so later changes to the store do not shift the spinner
     * positions; names is built in the same order as subjects.
     */
    private void loadSubjects() {
        subjects.clear();

        // Read from the in-memory store
        List<Subject> mem = QuestionStore.get().allSubjects;
        subjects.addAll(mem);

        if (subjects.isEmpty()) {
            Toast.makeText(this, "No subjects found. Please log in online once.", Toast.LENGTH_LONG).show();
            return;
        }

        List<String> names = new ArrayList<>();
        for (Subject s : subjects) names.add(s.subjectName);

        ArrayAdapter<String> ad = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSubject.setAdapter(ad);
    }

    /**
     * "All Years" is always at position 0, so the default selection means no year filter; database
     * years follow, with null or empty values skipped.
     */
    private void loadYears() {
        try {
            AppDatabase db = AppDatabase.get(this);
            List<String> fromDb = db.questionDao().listAvailableYears();
            years.clear();
            years.add("All Years");
            for (String y : fromDb) {
                if (y != null && !y.isEmpty()) years.add(y);
            }

            ArrayAdapter<String> ad = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spYear.setAdapter(ad);
        } catch (Exception e) {
            Toast.makeText(this, "Could not load years.", Toast.LENGTH_SHORT).show();
        }
    }

    private void startReading() {
        int posExam = spExamType.getSelectedItemPosition();
        int posSub = spSubject.getSelectedItemPosition();
        int posYear = spYear.getSelectedItemPosition();

        // Each position is checked against its backing list; a spinner with no adapter reports -1
        // and ends up here.
        if (posExam < 0 || posExam >= examTypes.size()) {
            Toast.makeText(this, "Please pick an exam type", Toast.LENGTH_SHORT).show();
            return;
        }
        if (posSub < 0 || posSub >= subjects.size()) {
            Toast.makeText(this, "Please pick a subject", Toast.LENGTH_SHORT).show();
            return;
        }

        String examType = examTypes.get(posExam);
        Subject subject = subjects.get(posSub);
        String year = years.get(posYear);
        // "All Years" becomes an empty string, which means no year filter both here and on the
        // next screen; for example, picking "2015" passes "2015" and picking position 0 passes "".
        String yearToUse = year.equalsIgnoreCase("All Years") ? "" : year;

        // The store is queried only to avoid opening an empty reader; the next screen gets the
        // filter values, not this list.
        List<Question> qs = QuestionStore.get().getQuestionsByFilter(subject.id, yearToUse, examType);

        // The year part of the message is added only when a year was chosen, giving for example
        // "No questions found for WAEC • Biology." when no year filter is set.
        if (qs == null || qs.isEmpty()) {
            Toast.makeText(
                    this,
                    "No questions found for " + examType + " \u2022 " + subject.subjectName +
                            (!yearToUse.isEmpty() ? " \u2022 " + yearToUse : "") + ".\n" +
                            "Please try a different combination.",
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        Intent i = new Intent(this, PastQuestionsActivity.class);
        i.putExtra("subject_id", subject.id);
        i.putExtra("subject_name", subject.subjectName);
        i.putExtra("year", yearToUse);
        i.putExtra("exam_type", examType);
        startActivity(i);
    }
}
