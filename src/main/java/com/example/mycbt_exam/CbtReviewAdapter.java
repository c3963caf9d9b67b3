/*
 * Shows a list of CbtReview objects as item_cbt_review rows, each with reviewer name, star rating,
 * comment and date. The list passed to the constructor is stored as given, so changes to it appear
 * only after the caller notifies the adapter.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// ── CBT Reviews Adapter ────────────────────────────────────────────────────────

public class CbtReviewAdapter extends RecyclerView.Adapter<CbtReviewAdapter.VH> {

    private final List<CbtReview> items;

    public CbtReviewAdapter(List<CbtReview> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cbt_review, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        CbtReview r = items.get(pos);
        // A null name shows as "Anonymous".
        h.tvName.setText(r.userName != null ? r.userName : "Anonymous");
        // The whole-number rating is passed to the RatingBar as a float.
        h.ratingBar.setRating(r.rating);
        // Both a null and an empty comment fall back to the placeholder text.
        h.tvComment.setText(r.comment != null && !r.comment.isEmpty() ? r.comment : "No comment provided.");
        // Only the text before the first space is shown, dropping any time part when date and time
        // are separated by a space; a value without a space is shown whole.
        h.tvDate.setText(r.createdAt != null ? r.createdAt.split(" ")[0] : "");
    }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * Looks up the four views once per row so binding only sets values.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView  tvName, tvComment, tvDate;
        RatingBar ratingBar;

        VH(@NonNull View v) {
            super(v);
            tvName     = v.findViewById(R.id.tvReviewName);
            tvComment  = v.findViewById(R.id.tvReviewComment);
            tvDate     = v.findViewById(R.id.tvReviewDate);
            ratingBar  = v.findViewById(R.id.reviewRatingBar);
        }
    }
}
