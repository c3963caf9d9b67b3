/*
 * Lists brochure policies from BrochureRepository.loadPolicies in the layout shared with the
 * general tab. Each success, cached or fresh, clears and rebuilds the cards. Each card shows an
 * effective-year badge, a title and the content. Errors and empty lists reuse the shared empty
 * label.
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

public class BrochurePoliciesFragment extends Fragment {

    private LinearLayout llContent;
    private ProgressBar  progress;
    private TextView     tvEmpty;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inf, @Nullable ViewGroup c, @Nullable Bundle s) {
        // Inflates the general tab's layout, so the ids below refer to that layout and not to a
        // policies-specific one.
        View v = inf.inflate(R.layout.fragment_brochure_general, c, false);
        llContent = v.findViewById(R.id.llBrochureGeneral);
        progress  = v.findViewById(R.id.brochureGeneralProgress);
        tvEmpty   = v.findViewById(R.id.tvBrochureGeneralEmpty);

        progress.setVisibility(View.VISIBLE);
        BrochureRepository.loadPolicies(requireContext(), new BrochureRepository.Callback() {
            @Override public void onSuccess(BrochureResponse d) {
                // Skips all view work once the fragment is detached, since the callback is posted
                // and can arrive late.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                List<BrochurePolicy> list = d.policies;
                if (list == null || list.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); return; }
                // Cached loads can call onSuccess twice, so existing cards are dropped before
                // rebuilding.
                llContent.removeAllViews();
                for (BrochurePolicy p : list) {
                    // The badge reads "Effective " followed by the year string when one is
                    // present, otherwise "Policy". Title and content are set as they arrive, null
                    // included.
                    View card = LayoutInflater.from(getContext())
                            .inflate(R.layout.item_brochure_text, llContent, false);
                    ((TextView) card.findViewById(R.id.tvBrochureType))
                            .setText(p.effectiveYear != null ? "Effective " + p.effectiveYear : "Policy");
                    ((TextView) card.findViewById(R.id.tvBrochureTitle)).setText(p.title);
                    ((TextView) card.findViewById(R.id.tvBrochureContent)).setText(p.content);
                    llContent.addView(card);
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
}
