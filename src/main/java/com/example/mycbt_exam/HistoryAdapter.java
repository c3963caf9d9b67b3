/*
 * Binds past exam results to item_history rows showing score, date, answer counts and time, and
 * reports taps back by position through OnItemClick. The list is kept by reference, so the
 * caller's later changes show up once the adapter is notified.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.VH> {

    public interface OnItemClick { void onClick(int position); }

    private final List<HistoryItem> items;
    private final OnItemClick listener;

    public HistoryAdapter(List<HistoryItem> items, OnItemClick listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        HistoryItem it = items.get(position);
        // The score is printed with one decimal and a literal percent sign, so 72.5 gives "Score:
        // 72.5%".
        h.tvScore.setText(String.format(Locale.US, "Score: %.1f%%", it.score));
        h.tvDate.setText(it.createdAt != null ? it.createdAt : "-");
        h.tvDetails.setText("Correct: " + it.correctAnswers + " | Wrong: " + it.wrongAnswers +
                " | Total: " + it.totalQuestions);
        // timeTaken is split as a count of seconds: 125 shows "Time: 02:05", and minutes are never
        // rolled into hours, so 3725 shows "62:05".
        int min = it.timeTaken / 60;
        int sec = it.timeTaken % 60;
        h.tvTime.setText(String.format(Locale.US, "Time: %02d:%02d", min, sec));
        // The position is read at click time, not captured at bind, so the callback gets the row's
        // current place after items shift; it can be NO_POSITION (-1) if the row is being removed.
        h.itemView.setOnClickListener(v -> listener.onClick(h.getAdapterPosition()));
    }

    @Override
    public int getItemCount() { return items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvScore, tvDate, tvTime, tvDetails;
        VH(@NonNull View v) {
            super(v);
            tvScore = v.findViewById(R.id.tvScore);
            tvDate = v.findViewById(R.id.tvDate);
            tvDetails = v.findViewById(R.id.tvDetails);
            tvTime = v.findViewById(R.id.tvTime);
        }
    }
}
