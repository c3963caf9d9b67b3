/*
 * Renders each question of a finished attempt as a card. onBindViewHolder writes the header,
 * question text, status and optional explanation, then calls bindOption once per letter A to D to
 * label and colour that option against the correct and selected answers. VH looks up the card's
 * views once, when the holder is created, so binding only sets text, colours and visibility. The
 * adapter reads from the list given to its constructor and never changes it.
 */
package com.example.mycbt_exam;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

public class AttemptDetailAdapter extends RecyclerView.Adapter<AttemptDetailAdapter.VH> {

    private final List<AttemptDetailResponse.AttemptDetailItem> items;

    /**
     * Keeps the caller's list itself rather than a copy. getItemCount calls size on it, so it must
     * not be null.
     */
    public AttemptDetailAdapter(List<AttemptDetailResponse.AttemptDetailItem> items) {
        this.items = items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attempt_question, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH h, int position) {
        AttemptDetailResponse.AttemptDetailItem it = items.get(position);

        // Builds a header such as "Question 3  •  Physics" from the item's number and subject
        // name.
        h.tvQNumber.setText("Question " + it.questionNumber + "  •  " + it.subjectName);
        h.tvQuestion.setText(it.question);

        // The letters must match the keys of the options map exactly, because bindOption looks
        // them up with get. Only the answer comparisons ignore case.
        bindOption(h.tvOptA, "A", it.options, it.correctAnswer, it.selectedAnswer);
        bindOption(h.tvOptB, "B", it.options, it.correctAnswer, it.selectedAnswer);
        bindOption(h.tvOptC, "C", it.options, it.correctAnswer, it.selectedAnswer);
        bindOption(h.tvOptD, "D", it.options, it.correctAnswer, it.selectedAnswer);

        // Both branches set visibility because holders are reused. Without the GONE branch, a card
        // recycled from a question with an explanation would keep showing it.
        if (it.explanation != null && !it.explanation.isEmpty()) {
            h.llExplanation.setVisibility(View.VISIBLE);
            h.tvExplanation.setText(it.explanation);
        } else {
            h.llExplanation.setVisibility(View.GONE);
        }

        // Only isCorrect equal to 1 counts as correct. A value of 0, or any other value, colours
        // the header and status red and shows WRONG.
        h.tvQNumber.setTextColor(it.isCorrect == 1
                ? Color.parseColor("#1B5E20") : Color.parseColor("#DC3545"));
        h.tvStatus.setText(it.isCorrect == 1 ? "CORRECT ✔" : "WRONG ✘");
        h.tvStatus.setTextColor(it.isCorrect == 1
                ? Color.parseColor("#1B5E20") : Color.parseColor("#DC3545"));
    }

    private void bindOption(TextView tv, String letter,
                            Map<String, String> options,
                            String correctAnswer, String selectedAnswer) {
        // A null map or a missing letter gives empty text, so the row still shows its prefix, for
        // example "C. ".
        String text = options != null && options.get(letter) != null
                ? options.get(letter) : "";
        String prefix = letter + ". ";
        // equalsIgnoreCase returns false for null, so an unanswered question marks no option as
        // selected. A lowercase "b" from the server still matches letter B.
        boolean isCorrect = letter.equalsIgnoreCase(correctAnswer);
        boolean isSelected = letter.equalsIgnoreCase(selectedAnswer);

        // Example: with B correct and C selected, B shows "B. … ← Correct answer" in green and C
        // shows "C. … ✘ Your answer" in red, while A and D get no suffix.
        String suffix = "";
        if (isCorrect && isSelected) suffix = "   ✔ Your answer (Correct)";
        else if (isCorrect) suffix = "   ← Correct answer";
        else if (isSelected) suffix = "   ✘ Your answer";

        tv.setText(prefix + text + suffix);

        // Every branch sets both background and text colour, so a recycled view never keeps the
        // highlight of a previous question.
        if (isCorrect && isSelected) {
            tv.setBackgroundColor(Color.parseColor("#D1FAE5"));
            tv.setTextColor(Color.parseColor("#065F46"));
        } else if (isCorrect) {
            tv.setBackgroundColor(Color.parseColor("#D1FAE5"));
            tv.setTextColor(Color.parseColor("#065F46"));
        } else if (isSelected) {
            tv.setBackgroundColor(Color.parseColor("#FEE2E2"));
            tv.setTextColor(Color.parseColor("#991B1B"));
        } else {
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv.setTextColor(Color.parseColor("#374151"));
        }
    }

    @Override public int getItemCount() { return items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvQNumber, tvQuestion, tvStatus;
        TextView tvOptA, tvOptB, tvOptC, tvOptD;
        TextView tvExplanation;
        LinearLayout llExplanation;
        VH(View v) {
            super(v);
            tvQNumber = v.findViewById(R.id.tvQNumber);
            tvQuestion = v.findViewById(R.id.tvQuestion);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvOptA = v.findViewById(R.id.tvOptA);
            tvOptB = v.findViewById(R.id.tvOptB);
            tvOptC = v.findViewById(R.id.tvOptC);
            tvOptD = v.findViewById(R.id.tvOptD);
            tvExplanation = v.findViewById(R.id.tvExplanation);
            llExplanation = v.findViewById(R.id.llExplanation);
        }
    }
}
