/*
 * Shows alternative course pathways in a list that can be searched. onCreateView wires an empty
 * adapter and a text listener, then calls load, which fetches the pathways through
 * CareerRepository into allItems. A successful load and each change to the search text both go
 * through filter, which rebuilds the shown list from allItems and shows tvEmpty when nothing is
 * left.
 */
package com.example.mycbt_exam;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Alternative course pathways: original course → alternative course.
 * Search filters by original course, alternative course, or pathway type.
 */
public class AlternativesFragment extends Fragment {

    private RecyclerView    rvAlts;
    private ProgressBar    progress;
    private TextView        tvEmpty;
    private EditText        etSearch;
    private AlternativeAdapter adapter;
    /**
     * Unfiltered master list that filter always reads from; onSuccess clears it before refilling,
     * so a second load cannot duplicate rows.
     */
    private final List<AlternativePathway> allItems = new ArrayList<>();

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_alternatives, container, false);
        rvAlts   = v.findViewById(R.id.rvAlternatives);
        progress = v.findViewById(R.id.altsProgress);
        tvEmpty  = v.findViewById(R.id.tvAltsEmpty);
        etSearch = v.findViewById(R.id.etAltSearch);

        rvAlts.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty, so no rows appear until a load succeeds and filter passes a list.
        adapter = new AlternativeAdapter(new ArrayList<>());
        rvAlts.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                // This runs on every change. If the user types before the data arrives, it filters
                // an empty list and shows tvEmpty; onSuccess then applies the current text again.
                filter(s.toString()); }
            @Override public void afterTextChanged(Editable s) { }
        });

        load();
        return v;
    }

    private void load() {
        progress.setVisibility(View.VISIBLE);
        CareerRepository.loadAlternatives(requireContext(),
                new CareerRepository.Callback() {
                    @Override public void onSuccess(CareerResponse data) {
                        // The callback can arrive after the fragment is detached; the result is
                        // then dropped instead of touching views.
                        if (!isAdded()) return;
                        progress.setVisibility(View.GONE);
                        allItems.clear();
                        if (data.alternatives != null) allItems.addAll(data.alternatives);
                        // Applies the current search text again, so a query such as "law" typed
                        // before loading finished still takes effect.
                        filter(etSearch.getText().toString());
                    }

                    @Override public void onError(String message) {
                        if (!isAdded()) return;
                        progress.setVisibility(View.GONE);
                        // The error text goes into the empty-state view. allItems stays empty, so
                        // any later filter call leaves this message visible.
                        tvEmpty.setText(message);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void filter(String query) {
        // Case-insensitive substring match; a query of only spaces trims to "" and keeps every
        // item.
        String q = query == null ? "" : query.trim().toLowerCase();
        List<AlternativePathway> filtered = new ArrayList<>();
        for (AlternativePathway item : allItems) {
            // A null field never matches. For example, "eng" keeps an item whose alternativeCourse
            // is "Engineering" even when originalCourse is null.
            if (q.isEmpty()
                    || (item.originalCourse != null && item.originalCourse.toLowerCase().contains(q))
                    || (item.alternativeCourse != null && item.alternativeCourse.toLowerCase().contains(q))
                    || (item.pathwayType != null && item.pathwayType.toLowerCase().contains(q))) {
                filtered.add(item);
            }
        }
        adapter.setItems(filtered);
        tvEmpty.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
