/*
 * Renders subjects as tappable cards whose selected look comes from a set of ids owned by the
 * caller. A tap only reports the subject to the listener. The caller must then update the set and
 * notify the adapter before the card changes.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

public class SubjectSelectAdapter extends RecyclerView.Adapter<SubjectSelectAdapter.VH> {

    public interface OnToggleListener { void onToggle(Subject s); }

    private final List<Subject>  subjects;
    /**
     * This set is read on every bind and never changed here.
     */
    private final Set<Integer>   selectedIds;
    private final OnToggleListener listener;

    public SubjectSelectAdapter(List<Subject> subjects, Set<Integer> selectedIds,
                                OnToggleListener listener) {
        this.subjects    = subjects;
        this.selectedIds = selectedIds;
        this.listener    = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH h, int position) {
        Subject s = subjects.get(position);
        h.tvName.setText(s.subjectName);
        // A count of zero or below shows 40, so 0 is displayed as "40 questions".
        int qCount = s.questionsCount > 0 ? s.questionsCount : 40;
        h.tvMeta.setText(qCount + " questions");

        // Selection is matched by id, so subjects sharing an id share one selected state.
        boolean isSelected = selectedIds.contains(s.id);
        // Both the background and the badge are set in each branch, so a recycled card never keeps
        // another subject's selected look.
        h.root.setBackgroundResource(isSelected
                ? R.drawable.bg_subject_card_selected
                : R.drawable.bg_subject_card_unselected);
        h.badgeCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // The click handler is replaced on each bind to capture this row's subject; with a null
        // listener a tap does nothing.
        h.root.setOnClickListener(v -> { if (listener != null) listener.onToggle(s); });
    }

    /**
     * A null list is shown as zero rows.
     */
    @Override public int getItemCount() { return subjects == null ? 0 : subjects.size(); }

    static class VH extends RecyclerView.ViewHolder {
        FrameLayout root;
        TextView    tvName, tvMeta;
        FrameLayout badgeCheck;

        VH(View v) {
            super(v);
            // The item layout's root view must be a FrameLayout, or this cast throws.
            root     = (FrameLayout) v;
            tvName   = v.findViewById(R.id.tvSubjectName);
            tvMeta   = v.findViewById(R.id.tvSubjectMeta);
            badgeCheck = v.findViewById(R.id.badgeCheck);
        }
    }
}
