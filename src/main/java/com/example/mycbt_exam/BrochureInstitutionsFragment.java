/*
 * Lists institution course requirements from BrochureRepository.loadInstitutions and reuses the
 * general tab's layout and view ids. With no institution filter the repository takes its cached
 * path, so the success callback may run twice and rebuilds the cards each time. Each card shows
 * the course name as its badge, the institution as its title and the requirement as its body.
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

public class BrochureInstitutionsFragment extends Fragment {

    private LinearLayout llContent;
    private ProgressBar  progress;
    private TextView     tvEmpty;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inf, @Nullable ViewGroup c, @Nullable Bundle s) {
        // Shares fragment_brochure_general with the general and policies tabs, so the ids below
        // belong to that layout.
        View v = inf.inflate(R.layout.fragment_brochure_general, c, false);
        llContent = v.findViewById(R.id.llBrochureGeneral);
        progress  = v.findViewById(R.id.brochureGeneralProgress);
        tvEmpty   = v.findViewById(R.id.tvBrochureGeneralEmpty);

        progress.setVisibility(View.VISIBLE);
        BrochureRepository.loadInstitutions(requireContext(), null, new BrochureRepository.Callback() {
            @Override public void onSuccess(BrochureResponse d) {
                // Stops once the fragment is detached, because the posted callback can arrive
                // after the user has left the tab.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                List<BrochureInstitution> list = d.institutions;
                if (list == null || list.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); return; }
                // Clearing before the loop keeps a repeat delivery from duplicating cards.
                llContent.removeAllViews();
                for (BrochureInstitution i : list) {
                    // A null course name shows "General" in the badge slot. The institution name
                    // and requirement are set as they arrive, null included.
                    View card = LayoutInflater.from(getContext())
                            .inflate(R.layout.item_brochure_text, llContent, false);
                    ((TextView) card.findViewById(R.id.tvBrochureType))
                            .setText(i.courseName != null ? i.courseName : "General");
                    ((TextView) card.findViewById(R.id.tvBrochureTitle)).setText(i.institutionName);
                    ((TextView) card.findViewById(R.id.tvBrochureContent)).setText(i.requirement);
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
