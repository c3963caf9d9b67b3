/*
 * Loads study tips through CareerRepository and shows a spinner until it answers. On success it
 * shows the list, or the empty view when there are no items. On failure it shows the error text in
 * that same view.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StudyTipsFragment extends Fragment {

    private RecyclerView rvTips;
    private ProgressBar  progress;
    private TextView     tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle savedInstanceState) {
        View v = inf.inflate(R.layout.fragment_study_tips, parent, false);
        rvTips  = v.findViewById(R.id.rvStudyTips);
        progress = v.findViewById(R.id.tipsProgress);
        tvEmpty  = v.findViewById(R.id.tvTipsEmpty);

        rvTips.setLayoutManager(new LinearLayoutManager(getContext()));
        progress.setVisibility(View.VISIBLE);

        // The spinner is made visible before the request, and both callbacks hide it again.
        CareerRepository.loadStudyResources(requireContext(), null, new CareerRepository.Callback() {
            @Override public void onSuccess(CareerResponse data) {
                // The callback can arrive after the fragment is detached; returning early avoids
                // touching views or context that are no longer attached.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // A null list from the response is treated the same as an empty one.
                List<StudyResource> list = data.studyResources != null ? data.studyResources : new ArrayList<>();
                if (list.isEmpty()) {
                    // The empty view keeps whatever text the layout gives it, because only the
                    // error path changes that text.
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    rvTips.setAdapter(new StudyResourceAdapter(list));
                }
            }
            @Override public void onError(String message) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // On failure the empty view doubles as the error display.
                tvEmpty.setText(message);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
        return v;
    }
}
