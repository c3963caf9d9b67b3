/*
 * Loads general brochure entries with no type filter, which takes the repository's cached path,
 * and renders each entry as a text card with a colour-coded type badge. onCreateView starts the
 * load. The callback hides the progress bar, then either fills llContent with one buildCard result
 * per entry or shows the empty label with the error message or its layout text.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class BrochureGeneralFragment extends Fragment {

    private LinearLayout llContent;
    private ProgressBar  progress;
    private TextView     tvEmpty;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inf, @Nullable ViewGroup c, @Nullable Bundle s) {
        View v = inf.inflate(R.layout.fragment_brochure_general, c, false);
        llContent = v.findViewById(R.id.llBrochureGeneral);
        progress  = v.findViewById(R.id.brochureGeneralProgress);
        tvEmpty   = v.findViewById(R.id.tvBrochureGeneralEmpty);

        progress.setVisibility(View.VISIBLE);
        // A null type selects the unfiltered request that BrochureRepository caches, so onSuccess
        // may run twice.
        BrochureRepository.loadGeneral(requireContext(), null, new BrochureRepository.Callback() {
            @Override public void onSuccess(BrochureResponse d) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                List<BrochureGeneral> list = d.general;
                if (list == null || list.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); return; }
                // Removing the previous cards stops the second delivery from stacking a duplicate
                // set under the first.
                llContent.removeAllViews();
                for (BrochureGeneral g : list) {
                    llContent.addView(buildCard(g));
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
     * Builds one detached card from item_brochure_text. It is only called after the isAdded check,
     * so getContext is available for inflating and for resolving colours.
     */
    private View buildCard(BrochureGeneral g) {
        View card = LayoutInflater.from(getContext())
                .inflate(R.layout.item_brochure_text, llContent, false);
        TextView tvType    = card.findViewById(R.id.tvBrochureType);
        TextView tvTitle   = card.findViewById(R.id.tvBrochureTitle);
        TextView tvContent = card.findViewById(R.id.tvBrochureContent);

        tvType.setText(g.entryType != null ? g.entryType : "");
        tvTitle.setText(g.title    != null ? g.title    : "");
        tvContent.setText(g.content != null ? g.content : "");

        // Colour-code badge by entry type
        switch (g.entryType != null ? g.entryType : "") {
            // Matching is exact and case-sensitive. "UTME", "DE" and "Special" each get their own
            // badge, while null (mapped to the empty string), lowercase "de" or any other value
            // falls to default, which repeats the UTME orange styling.
            case "UTME"   -> { tvType.setBackgroundResource(R.drawable.bg_badge_medium); tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_orange)); }
            case "DE"     -> { tvType.setBackgroundResource(R.drawable.bg_badge_high);   tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.danger_red)); }
            case "Special"-> { tvType.setBackgroundResource(R.drawable.bg_badge_low);    tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary)); }
            default       -> { tvType.setBackgroundResource(R.drawable.bg_badge_medium); tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_orange)); }
        }
        return card;
    }
}
