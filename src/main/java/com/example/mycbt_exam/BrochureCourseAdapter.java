/*
 * Binds a swappable list of BrochureCourse objects to item_brochure_course rows. setItems replaces
 * the list and redraws everything, onBindViewHolder fills four text views with dash or blank
 * fallbacks, and a row click hands its course to the listener.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Lists brochure courses; a row tap calls the listener with its course. */
public class BrochureCourseAdapter extends RecyclerView.Adapter<BrochureCourseAdapter.VH> {

    public interface OnClick { void onClick(BrochureCourse item); }

    private List<BrochureCourse> items;
    private final OnClick listener;

    public BrochureCourseAdapter(List<BrochureCourse> items, OnClick listener) {
        this.items    = items;
        this.listener = listener;
    }

    /** Replaces the list with the search's matches. */
    public void setItems(List<BrochureCourse> newItems) {
        // The reference is kept as passed, not copied; a null list is allowed and shows no rows.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brochure_course, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        BrochureCourse c = items.get(pos);
        // A missing name shows a dash and a missing faculty shows blank, while subjects and
        // duration keep their labels, e.g. a null duration reads "Duration: —".
        h.tvName.setText(c.courseName != null ? c.courseName : "—");
        h.tvFaculty.setText(c.faculty != null ? c.faculty : "");
        h.tvSubjects.setText("JAMB: " + safe(c.jambSubjects));
        h.tvDuration.setText("Duration: " + safe(c.duration));
        // The listener is set again on every bind, so a recycled row reports the course now bound
        // to it; a null listener makes taps do nothing.
        h.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(c);
        });
    }

    /** A missing value shows as a dash. */
    private String safe(String s) { return s == null ? "—" : s; }

    @Override public int getItemCount() { return items == null ? 0 : items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvName, tvFaculty, tvSubjects, tvDuration;

        VH(@NonNull View v) {
            super(v);
            tvName     = v.findViewById(R.id.tvBcCourseName);
            tvFaculty  = v.findViewById(R.id.tvBcCourseFaculty);
            tvSubjects = v.findViewById(R.id.tvBcCourseSubjects);
            tvDuration = v.findViewById(R.id.tvBcCourseDuration);
        }
    }
}
