/*
 * Loads admission cut-off marks through BrochureRepository.loadCutoffs and shows each one as a
 * card inflated into a plain LinearLayout. The load starts in onCreateView, and either callback
 * hides the progress bar. The empty-label TextView then shows an error message, or appears with
 * its layout text when the list is null or empty.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public class BrochureCutoffsFragment extends Fragment {

    private LinearLayout llContent;
    private ProgressBar  progress;
    private TextView     tvEmpty;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inf, @Nullable ViewGroup c, @Nullable Bundle s) {
        View v = inf.inflate(R.layout.fragment_brochure_cutoffs, c, false);
        llContent = v.findViewById(R.id.llBrochureCutoffs);
        progress  = v.findViewById(R.id.brochureCutoffsProgress);
        tvEmpty   = v.findViewById(R.id.tvBrochureCutoffsEmpty);

        progress.setVisibility(View.VISIBLE);
        BrochureRepository.loadCutoffs(requireContext(), new BrochureRepository.Callback() {
            @Override public void onSuccess(BrochureResponse d) {
                // Callbacks are posted to the main thread and can land after the fragment is
                // detached. Returning early avoids touching views or getContext then.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                List<BrochureCutoff> list = d.cutoffs;
                if (list == null || list.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); return; }
                // The cached load may deliver twice, cache first and then network, so old cards
                // are removed before the new list is added.
                llContent.removeAllViews();
                for (BrochureCutoff cut : list) {
                    llContent.addView(buildCard(cut));
                }
            }
            @Override public void onError(String msg) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                tvEmpty.setText(msg); tvEmpty.setVisibility(View.VISIBLE);
            }
        });
        return v;
    }

    /**
     * Inflates one card with llContent as parent for its layout params but does not attach it; the
     * loop adds it.
     */
    private View buildCard(BrochureCutoff cut) {
        View card = LayoutInflater.from(getContext())
                .inflate(R.layout.item_brochure_cutoff, llContent, false);
        TextView tvType  = card.findViewById(R.id.tvCutoffType);
        TextView tvScore = card.findViewById(R.id.tvCutoffScore);
        TextView tvNotes = card.findViewById(R.id.tvCutoffNotes);
        tvType.setText(cut.institutionType);
        // minimumScore is an int, so it is converted to text first, because setText with an int
        // would be taken as a string resource id. A score absent from the JSON shows as 0.
        tvScore.setText(String.valueOf(cut.minimumScore));
        tvNotes.setText(cut.notes != null ? cut.notes : "");
        return card;
    }
}
