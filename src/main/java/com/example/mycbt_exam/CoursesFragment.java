/*
 * Shows the course catalogue in a searchable list. onCreateView wires the adapter, whose click
 * handler serializes the tapped CareerPath to JSON and opens CourseDetailActivity. It also
 * attaches a text listener, then calls loadData. loadData asks CareerRepository for the catalogue.
 * On success it replaces allCourses and re-applies the current search text, so a query typed
 * during loading still takes effect. filterCourses is the only path that updates the adapter and
 * the empty-state message.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

// <summary>
///     "Courses" tab — loads the course catalogue through CareerRepository;
///     course+faculty filtering happens on-device via the search box.
public class CoursesFragment extends Fragment {

    private RecyclerView rvCourses;
    private ProgressBar progress;
    private TextView tvEmpty;
    private EditText etSearch;

    private CareerPathAdapter adapter;
    /**
     * The unfiltered catalogue from the last successful load. filterCourses reads it on every
     * keystroke and never changes it.
     */
    private final List<CareerPath> allCourses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent,
                             Bundle savedInstanceState) {
        View v = inf.inflate(R.layout.fragment_courses, parent, false);

        rvCourses  = v.findViewById(R.id.rvCourses);
        progress   = v.findViewById(R.id.coursesProgress);
        tvEmpty    = v.findViewById(R.id.tvCoursesEmpty);
        etSearch   = v.findViewById(R.id.etCourseSearch);

        rvCourses.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; items arrive only through filterCourses.
        adapter = new CareerPathAdapter(new ArrayList<>(), course -> {
            Intent i = new Intent(getContext(), CourseDetailActivity.class);
            // The course travels as JSON under the detail screen's extra key, and that screen
            // decodes it back into a CareerPath.
            i.putExtra(CourseDetailActivity.EXTRA_COURSE_JSON, new Gson().toJson(course));
            startActivity(i);
        });
        rvCourses.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rebuilds the visible list from allCourses.
                filterCourses(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        // Runs on every view creation, so recreating the view reloads through the repository.
        loadData();
        return v;
    }

    private void loadData() {
        progress.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        CareerRepository.loadCareerPaths(requireContext(), new CareerRepository.Callback() {
            @Override public void onSuccess(CareerResponse data) {
                // The callback may arrive after the fragment is detached. isAdded keeps it from
                // touching views or the context then.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                allCourses.clear();
                if (data.careerPaths != null) allCourses.addAll(data.careerPaths);
                // Re-applies the text already in the box instead of showing the full list.
                filterCourses(etSearch.getText().toString());
            }
            @Override public void onError(String message) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // On error the repository's message is shown as-is, and allCourses and the list
                // keep what they had.
                tvEmpty.setText(message);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Case-insensitive match against course name and faculty — purely local. */
    private void filterCourses(String query) {
        // Trimmed and lower-cased; an empty query matches every course. For example, "  LAW "
        // becomes "law" and matches a course named "Law" or a faculty containing "law".
        String q = query == null ? "" : query.trim().toLowerCase();

        List<CareerPath> filtered = new ArrayList<>();
        for (CareerPath c : allCourses) {
            if (q.isEmpty()
                    || (c.courseName != null && c.courseName.toLowerCase().contains(q))
                    || (c.faculty   != null && c.faculty.toLowerCase().contains(q))) {
                filtered.add(c);
            }
        }

        adapter.setItems(filtered);
        // Distinguishes two empty states: nothing loaded at all, versus a query that matched
        // nothing.
        if (filtered.isEmpty() && allCourses.isEmpty()) {
            tvEmpty.setText("No courses loaded.");
            tvEmpty.setVisibility(View.VISIBLE);
        } else if (filtered.isEmpty()) {
            tvEmpty.setText("No courses match your search.");
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }
}
