/*
 * Lets the candidate pick subjects, an exam type and a year, then starts InstructionsActivity with
 * them as extras. onCreate fills the subject list from QuestionStore once DataLoader.loadIfNeeded
 * has run, shows the session's name, code and attempt counts, and wires up the list, the five type
 * tiles and the year spinner. All picks live in fields that the click handlers change and
 * onContinue reads.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.mycbt_exam.databinding.ActivitySelectSubjectsBinding;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the subjects, exam type and year of an exam and hands them to InstructionsActivity, which
 * does the attempt gating. An empty exam type or year means all.
 */
public class SelectSubjectsActivity extends AppCompatActivity {

    /**
     * EXAM_TYPES[i] belongs to typeTiles[i]; both arrays must keep the same order and length, or a
     * tile sets the wrong type or the loops index past the end.
     */
    private static final String[] EXAM_TYPES = {"JAMB", "WAEC", "NECO", "NABTEB", "NBAIS"};

    private ActivitySelectSubjectsBinding b;
    private SubjectSelectAdapter adapter;
    private LinearLayout[] typeTiles;

    private final List<Subject> subjects = new ArrayList<>();
    /**
     * A set keeps ids unique and in tap order; removing and tapping again moves an id to the end.
     */
    private final Set<Integer> selectedIds = new LinkedHashSet<>();
    /**
     * Index 0 is always "All Years", so spinner positions map straight onto this list.
     */
    private final List<String> years = new ArrayList<>();
    private String examType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivitySelectSubjectsBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        // Some callers come straight from a code login, so the store may not be filled yet.
        DataLoader.loadIfNeeded(this);
        subjects.addAll(QuestionStore.get().allSubjects);

        SessionManager session = new SessionManager(this);
        String code = session.getApplicationCode();
        b.tvCandidateInfo.setText("Candidate: " + session.getFullName());
        b.tvCodeInfo.setText(session.hasActiveCode() ? "Code: " + code : "No code — Preview Mode");
        // The local counts come first; a local allowance of 0 switches both numbers to the
        // session's, so local 0/0 with session 1/3 shows "1 / 3".
        int used = LocalCodeManager.getAttemptsUsed(this, code);
        int allowed = LocalCodeManager.getAttemptsAllowed(this, code);
        if (allowed == 0) {
            used = session.getAttemptsUsed();
            allowed = session.getAttemptsAllowed();
        }
        b.tvAttempts.setText("Attempts used: " + used + " / " + allowed);
        b.tvSubjectsCount.setText(subjects.size() + " subjects available");

        // The adapter shares selectedIds, so toggling here is what it draws. remove returns false
        // when the id was absent, and then it is added: tapping subject 4 twice adds it, then
        // removes it.
        adapter = new SubjectSelectAdapter(subjects, selectedIds, s -> {
            if (!selectedIds.remove(s.id)) selectedIds.add(s.id);
            adapter.notifyDataSetChanged();
            updateSelectedCount();
        });
        b.rvSubjects.setLayoutManager(new LinearLayoutManager(this));
        b.rvSubjects.setAdapter(adapter);
        updateSelectedCount();

        typeTiles = new LinearLayout[]{b.etJamb, b.etWaec, b.etNeco, b.etNabteb, b.etNbais};
        for (int i = 0; i < typeTiles.length; i++) {
            // Copied into a per-iteration local so each listener keeps its own type.
            String type = EXAM_TYPES[i];
            // Tapping the chosen tile again clears the filter.
            typeTiles[i].setOnClickListener(v -> {
                examType = type.equals(examType) ? "" : type;
                updateTypeTiles();
            });
        }
        // Paints the tiles once at start, before any tap, with none selected.
        updateTypeTiles();

        years.add("All Years");
        // Years from the question database follow the fixed first entry, in the order the DAO
        // returns them.
        for (String y : AppDatabase.get(this).questionDao().listAvailableYears()) years.add(y);
        ArrayAdapter<String> ad = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        b.spYear.setAdapter(ad);

        b.btnContinue.setOnClickListener(v -> onContinue());
    }

    private void updateSelectedCount() {
        b.tvSelectedCount.setText(selectedIds.size() + " selected");
    }

    private void updateTypeTiles() {
        for (int i = 0; i < typeTiles.length; i++) {
            typeTiles[i].setBackgroundResource(EXAM_TYPES[i].equals(examType)
                    ? R.drawable.bg_exam_type_selected : R.drawable.bg_exam_type_unselected);
        }
    }

    private void onContinue() {
        if (selectedIds.isEmpty()) {
            Toast.makeText(this, "Please select at least one subject", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copies the ids to an int[] for the intent, in the set's tap order.
        int[] ids = new int[selectedIds.size()];
        int n = 0;
        for (int id : selectedIds) ids[n++] = id;
        int pos = b.spYear.getSelectedItemPosition();

        Intent i = new Intent(this, InstructionsActivity.class);
        i.putExtra("subject_ids", ids);
        // Position 0 ("All Years") sends "" for no year filter; any other position sends its year
        // text.
        i.putExtra("year", pos > 0 ? years.get(pos) : "");
        i.putExtra("exam_type", examType);
        startActivity(i);
    }
}
