/*
 * Renders one numbered box per question and colours it from a snapshot taken at construction: the
 * current index, the answers map and the visited set. Position 0 is labelled 1. A tap reports the
 * zero-based position through OnQuestionClick, and the caller decides what to do with it. The
 * current index is final, so showing a new current question needs a new adapter. The map and set
 * are stored by reference, so changes the caller makes to them appear on the next bind.
 */
package com.example.mycbt_exam;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.Set;

/**
 * Shows the numbered grid of all questions.
 * Current question = BLUE. Answered = GREEN. Visited but unanswered = RED.
 * Not yet seen = GREY.
 */
public class QuestionPaletteAdapter
        extends RecyclerView.Adapter<QuestionPaletteAdapter.VH> {

    public interface OnQuestionClick { void onClick(int position); }

    private final int total;
    /**
     * Keyed by zero-based question position; a missing key, a null value or an empty string all
     * count as unanswered.
     */
    private final Map<Integer, String> answers;
    private final int currentIndex;
    private final Set<Integer> visited;
    private final OnQuestionClick listener;

    public QuestionPaletteAdapter(int total, Map<Integer, String> answers,
                                  int currentIndex, Set<Integer> visited,
                                  OnQuestionClick listener) {
        this.total = total;
        this.answers = answers;
        this.currentIndex = currentIndex;
        this.visited = visited;
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_palette_box, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH h, int position) {
        h.tvNum.setText(String.valueOf(position + 1));

        boolean answered = answers.get(position) != null
                && !answers.get(position).isEmpty();
        boolean isCurrent = (position == currentIndex);
        boolean wasVisited = visited.contains(position);

        int color;
        // The order of checks sets the priority. The current question stays blue even when it is
        // answered, and an answered question shows green even though it was also visited.
        if (isCurrent) {
            color = Color.parseColor("#007BFF"); // blue
        } else if (answered) {
            color = Color.parseColor("#28A745"); // green
        } else if (wasVisited) {
            color = Color.parseColor("#DC3545"); // red (skipped/unanswered)
        } else {
            color = Color.parseColor("#6C757D"); // grey (not yet seen)
        }
        h.tvNum.setBackgroundColor(color);

        // The position is captured at bind time. It is the same zero-based index used for the
        // answers and visited lookups.
        h.itemView.setOnClickListener(v -> listener.onClick(position));
    }

    /**
     * The count comes only from total, so boxes are drawn for questions that have no entry in
     * answers or visited.
     */
    @Override
    public int getItemCount() { return total; }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvNum;
        VH(View v) {
            super(v);
            tvNum = v.findViewById(R.id.tvPaletteNum);
        }
    }
}
