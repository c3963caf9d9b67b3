/*
 * Shows the brochure course list in a RecyclerView with live text search. The full result from
 * BrochureRepository.loadCourses is kept in allCourses. filter rebuilds the visible list from it
 * on every keystroke and after every load, so the typed query and fresh data are combined. Tapping
 * a row turns the course into JSON with Gson and starts BrochureCourseDetailActivity with it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BrochureCoursesFragment extends Fragment {

    private RecyclerView rvCourses;
    private ProgressBar  progress;
    private TextView     tvEmpty;
    private EditText     etSearch;
    private BrochureCourseAdapter adapter;
    /**
     * Unfiltered copy of the last loaded courses. The adapter only receives filtered copies built
     * from it, so clearing the search restores every item without another network call.
     */
    private final List<BrochureCourse> allCourses = new ArrayList<>();

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inf, @Nullable ViewGroup c, @Nullable Bundle s) {
        View v = inf.inflate(R.layout.fragment_brochure_courses, c, false);
        rvCourses = v.findViewById(R.id.rvBrochureCourses);
        progress  = v.findViewById(R.id.brochureCoursesProgress);
        tvEmpty   = v.findViewById(R.id.tvBrochureCoursesEmpty);
        etSearch  = v.findViewById(R.id.etBrochureCourseSearch);

        rvCourses.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BrochureCourseAdapter(new ArrayList<>(), course -> {
            // Open full-screen detail — pass the course as a JSON Intent extra
            Intent intent = new Intent(getContext(), BrochureCourseDetailActivity.class);
            // The course travels as a JSON string under this key, so the receiving activity has to
            // read the same key and parse the same field names.
            intent.putExtra("brochure_course_json", new Gson().toJson(course));
            startActivity(intent);
        });
        rvCourses.setAdapter(adapter);

        // Live search — filters as user types
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        // Starts the load once per view creation; results arrive later, on the main thread,
        // through the callback.
        loadData();
        return v;
    }

    private void loadData() {
        progress.setVisibility(View.VISIBLE);
        // Null faculty and search make this the unfiltered, cached request, so onSuccess can run
        // twice: first with cached data, then with the fresh response.
        BrochureRepository.loadCourses(requireContext(), null, null, new BrochureRepository.Callback() {
            @Override public void onSuccess(BrochureResponse d) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // Clearing first keeps the second onSuccess from duplicating courses. Re-running
                // filter with the box's current text keeps whatever the user already typed applied
                // to the new data.
                allCourses.clear();
                if (d.courses != null) allCourses.addAll(d.courses);
                filter(etSearch.getText().toString());
            }
            @Override public void onError(String msg) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                tvEmpty.setText(msg); tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void filter(String query) {
        // Matching ignores case and surrounding spaces. Typing "  Med " gives "med", which keeps a
        // course named "Medicine" or one whose faculty contains "med". An empty query keeps every
        // course.
        String q = query == null ? "" : query.trim().toLowerCase();
        List<BrochureCourse> filtered = new ArrayList<>();
        for (BrochureCourse c : allCourses) {
            if (q.isEmpty()
                    || (c.courseName != null && c.courseName.toLowerCase().contains(q))
                    || (c.faculty    != null && c.faculty.toLowerCase().contains(q))) {
                filtered.add(c);
            }
        }
        adapter.setItems(filtered);
        // The empty label also acts as the no-matches indicator and is shown whenever the filter
        // leaves nothing.
        tvEmpty.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
