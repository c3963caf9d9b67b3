/*
 * Binds CareerFaq items to expandable rows. Each bind fills category, question and answer, then
 * resets the row to collapsed with the chevron at 0 degrees. A click listener set on each bind
 * reads the answer panel's current visibility to toggle it. Expanding fades the answer in and
 * rotates the chevron from 0 to 180 degrees over 200 ms, and collapsing rotates it back. Expanded
 * state lives only in the views, so a rebound or recycled row always opens collapsed.
 */
package com.example.mycbt_exam;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// <summary>
///     Expandable FAQ adapter — tapping an item toggles its answer and
///     rotates the chevron.
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.VH> {

    /**
     * Held by reference. Changes to the caller's list appear only after the adapter is notified.
     */
    private final List<CareerFaq> items;

    public FaqAdapter(List<CareerFaq> items) {
        this.items = items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH h, int pos) {
        CareerFaq f = items.get(pos);
        h.tvCategory.setText(f.category != null ? f.category : "");
        h.tvQuestion.setText(f.question != null ? f.question : "");
        h.tvAnswer.setText(f.answer != null ? f.answer : "");
        // The reset is needed because a recycled holder may still be expanded from an earlier
        // item.
        h.llAnswer.setVisibility(View.GONE);
        h.ivChevron.setRotation(0f);

        h.itemView.setOnClickListener(v -> {
            // State is read from the view itself, not stored per position.
            boolean expanded = h.llAnswer.getVisibility() == View.VISIBLE;
            if (expanded) {
                h.llAnswer.setVisibility(View.GONE);
                ObjectAnimator collapse = ObjectAnimator.ofFloat(h.ivChevron, "rotation", 180f, 0f);
                collapse.setDuration(200);
                collapse.start();
            } else {
                h.llAnswer.setVisibility(View.VISIBLE);
                // Alpha is zeroed before the fade so the panel doesn't flash fully opaque first.
                h.llAnswer.setAlpha(0f);
                h.llAnswer.animate().alpha(1f).setDuration(200).start();
                ObjectAnimator expand = ObjectAnimator.ofFloat(h.ivChevron, "rotation", 0f, 180f);
                expand.setDuration(200);
                expand.setInterpolator(new AccelerateDecelerateInterpolator());
                expand.start();
            }
        });
    }

    @Override public int getItemCount() { return items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvCategory, tvQuestion, tvAnswer;
        LinearLayout llAnswer;
        ImageView ivChevron;

        VH(View v) {
            super(v);
            tvCategory = v.findViewById(R.id.tvFaqCategory);
            tvQuestion = v.findViewById(R.id.tvFaqQuestion);
            tvAnswer   = v.findViewById(R.id.tvFaqAnswer);
            llAnswer   = v.findViewById(R.id.llFaqAnswer);
            ivChevron  = v.findViewById(R.id.ivFaqChevron);
        }
    }
}
