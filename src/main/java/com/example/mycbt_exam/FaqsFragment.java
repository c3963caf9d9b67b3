/*
 * Shows FAQ entries fetched through CareerRepository.loadFaqs, switching between a progress
 * spinner, the RecyclerView with a FaqAdapter, and a text view for the empty and error states. The
 * callback may arrive after the fragment has been detached, so each branch checks isAdded before
 * touching any view.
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

public class FaqsFragment extends Fragment {
    private RecyclerView rvFaqs;
    private ProgressBar progress;
    private TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle b) {
        View v = inf.inflate(R.layout.fragment_faqs, parent, false);
        rvFaqs   = v.findViewById(R.id.rvFaqs);
        progress = v.findViewById(R.id.faqProgress);
        tvEmpty  = v.findViewById(R.id.tvFaqsEmpty);
        rvFaqs.setLayoutManager(new LinearLayoutManager(getContext()));
        CareerRepository.loadFaqs(requireContext(), null, new CareerRepository.Callback() {
            @Override public void onSuccess(CareerResponse data) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // A null faqs field is treated like an empty list, so both cases show the empty
                // text and no adapter is set.
                List<CareerFaq> list = data.faqs != null ? data.faqs : new ArrayList<>();
                if (list.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); return; }
                rvFaqs.setAdapter(new FaqAdapter(list));
            }
            @Override public void onError(String m) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // On error the same empty-state text view is reused to show the failure message.
                tvEmpty.setText(m);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
        // The spinner is shown after the load is started; if the callback ran synchronously inside
        // loadFaqs, it would hide the spinner first and this line would show it again.
        progress.setVisibility(View.VISIBLE);
        return v;
    }
}
