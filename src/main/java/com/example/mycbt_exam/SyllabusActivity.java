/*
 * Lists syllabus subjects with a search box that filters locally. SyllabusRepository.loadSubjects
 * fills allSubjects, and filter copies the matching entries into the adapter whenever data arrives
 * or the search text changes. Tapping a card serializes that subject to JSON and starts
 * SubjectSyllabusActivity with it.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Landing screen for the Course Syllabus: a searchable subject list.
 * Tap a card to open SubjectSyllabusActivity for that subject.
 */
public class SyllabusActivity extends AppCompatActivity {

    private RecyclerView rvSubjects;
    private ProgressBar progress;
    private TextView tvEmpty;
    private EditText etSearch;
    private SyllabusSubjectAdapter adapter;

    /**
     * Full unfiltered list from the repository; the adapter only ever receives filtered copies
     * built from it.
     */
    private final List<SyllabusSubject> allSubjects = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so its effect is in place when the layout
        // is inflated.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        AppChromeHelper.attachFooter(this);

        rvSubjects = findViewById(R.id.rvSyllabusSubjects);
        progress   = findViewById(R.id.syllabusProgress);
        tvEmpty    = findViewById(R.id.tvSyllabusEmpty);
        etSearch   = findViewById(R.id.etSyllabusSearch);

        rvSubjects.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the click handler sends the whole subject as a Gson JSON string under
        // "subject_json".
        adapter = new SyllabusSubjectAdapter(new ArrayList<>(), subject -> {
            Intent i = new Intent(this, SubjectSyllabusActivity.class);
            i.putExtra("subject_json", new Gson().toJson(subject));
            startActivity(i);
        });
        rvSubjects.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int st, int b, int c) {}
            // Filtering runs on every keystroke against allSubjects in memory; no network search
            // is made.
            @Override public void onTextChanged(CharSequence s, int st, int b, int c) {
                filter(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        loadSubjects();
    }

    private void loadSubjects() {
        progress.setVisibility(View.VISIBLE);
        // Passing null as search selects the repository's cache-first path, so onSuccess may run
        // twice (cached, then fresh); each run replaces allSubjects and re-applies the current
        // search text, so a typed query survives a refresh.
        SyllabusRepository.loadSubjects(this, null, new SyllabusRepository.Callback() {
            @Override public void onSuccess(SyllabusResponse data) {
                progress.setVisibility(View.GONE);
                allSubjects.clear();
                if (data.subjects != null) allSubjects.addAll(data.subjects);
                filter(etSearch.getText().toString());
            }
            // On error allSubjects is left as it was, and the message is shown in the empty-state
            // view.
            @Override public void onError(String message) {
                progress.setVisibility(View.GONE);
                tvEmpty.setText(message);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void filter(String q) {
        // Matching is a case-insensitive substring test on name or code: "  mAT " becomes "mat"
        // and matches a subject named "Mathematics".
        String query = q == null ? "" : q.trim().toLowerCase();
        List<SyllabusSubject> filtered = new ArrayList<>();
        for (SyllabusSubject s : allSubjects) {
            if (query.isEmpty()
                || (s.subjectName != null && s.subjectName.toLowerCase().contains(query))
                || (s.subjectCode != null && s.subjectCode.toLowerCase().contains(query))) {
                filtered.add(s);
            }
        }
        adapter.setItems(filtered);
        // The empty view shows whenever nothing is listed, but its text changes only when subjects
        // exist and none match; with no subjects at all it keeps its earlier text, such as an
        // error message.
        tvEmpty.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
        if (filtered.isEmpty() && !allSubjects.isEmpty()) {
            tvEmpty.setText("No subjects match your search.");
        }
    }
}
