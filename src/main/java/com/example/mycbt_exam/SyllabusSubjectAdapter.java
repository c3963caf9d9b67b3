/*
 * Binds SyllabusSubject items to cards in a RecyclerView. The activity swaps in a new list through
 * setItems, which triggers a full rebind. Each bind fills four text views and attaches a click
 * handler that hands that card's subject to the OnClick listener.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Renders the list of subjects. Each card shows initials derived from
 * the subject name, the name, the code and the short description.
 */
public class SyllabusSubjectAdapter extends RecyclerView.Adapter<SyllabusSubjectAdapter.VH> {

    public interface OnClick { void onClick(SyllabusSubject s); }

    /**
     * Replaced wholesale by setItems rather than edited in place; a null list simply shows no
     * rows.
     */
    private List<SyllabusSubject> items;
    private final OnClick listener;

    public SyllabusSubjectAdapter(List<SyllabusSubject> items, OnClick listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Stores the given list reference as is and redraws every row, since no item-level change
     * events are sent.
     */
    public void setItems(List<SyllabusSubject> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_syllabus_subject, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        SyllabusSubject s = items.get(pos);

        // Avatar with up to two initials
        String initials = deriveInitials(s.subjectName);
        h.tvInitials.setText(initials);

        // Title = subject_name
        h.tvName.setText(s.subjectName != null ? s.subjectName : "—");
        // Subtitle = subject_code, or blank
        h.tvCode.setText(s.subjectCode != null ? s.subjectCode : "");
        h.tvDesc.setText(s.description != null ? s.description : "");
        // The lambda captures the subject bound at this position; a null listener makes taps do
        // nothing.
        h.itemView.setOnClickListener(v -> { if (listener != null) listener.onClick(s); });
    }

    /**
     * Null or empty gives "?"; one word gives its first two letters ("Physics" → "PH", "A" → "A");
     * several words give the first letter of the first two ("Use of English" → "UO"); a
     * whitespace-only name gives "".
     */
    private String deriveInitials(String name) {
        if (name == null || name.isEmpty()) return "?";
        String[] parts = name.trim().split("\\s+");
        if (parts.length == 1) return parts[0].substring(0, Math.min(2, parts[0].length())).toUpperCase();
        return (("" + parts[0].charAt(0)) + parts[1].charAt(0)).toUpperCase();
    }

    @Override
    public int getItemCount() { return items == null ? 0 : items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvInitials, tvName, tvCode, tvDesc;
        VH(@NonNull View v) {
            super(v);
            tvInitials = v.findViewById(R.id.tvSubjectInitials);
            tvName     = v.findViewById(R.id.tvSubjectName);
            tvCode     = v.findViewById(R.id.tvSubjectCode);
            tvDesc     = v.findViewById(R.id.tvSubjectDesc);
        }
    }
}
