/*
 * Shows CareerPath items as list rows with name, faculty, subjects, duration and cut-off, plus a
 * star that toggles a bookmark. Tapping a row passes the item to the caller's OnClick. Bookmark
 * state is read and changed through BookmarkRepository, which answers by callback, and those
 * callbacks set the star icon. setItems replaces the whole list and redraws every row.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

public class CareerPathAdapter extends RecyclerView.Adapter<CareerPathAdapter.VH> {

    public interface OnClick { void onClick(CareerPath item); }

    private List<CareerPath> items;
    private final OnClick listener;

    public CareerPathAdapter(List<CareerPath> items, OnClick listener) {
        this.items    = items;
        this.listener = listener;
    }

    /**
     * Keeps the given list reference; notifyDataSetChanged rebinds every visible row with no
     * per-item diffing.
     */
    public void setItems(List<CareerPath> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_career_path, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        CareerPath c   = items.get(pos);
        Context    ctx = h.itemView.getContext();

        // A null name shows a dash, while a null faculty shows an empty line.
        h.tvName.setText(c.courseName != null ? c.courseName : "—");
        h.tvFaculty.setText(c.faculty != null ? c.faculty : "");
        h.tvSubjects.setText("JAMB: " + safe(c.jambSubjects));
        h.tvDuration.setText("Duration: " + safe(c.durationYears));
        // utmeCutoffMin is an int, so a course without a cut-off shows "Cut-off: 0+".
        h.tvCutoff.setText("Cut-off: " + c.utmeCutoffMin + "+");

        // ── Bookmark toggle ───────────────────────────────────────────
        BookmarkRepository.isBookmarked(ctx, "career_path", c.id, bookmarked -> {
            h.ivStar.setImageResource(
                    bookmarked ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
            h.ivStar.setTag(bookmarked);
        });
        h.ivStar.setOnClickListener(v -> {
            // The whole CareerPath is saved as the bookmark payload, under type "career_path" and
            // the course id. "Course" stands in for a missing name.
            String payload = new Gson().toJson(c);
            BookmarkEntity b = new BookmarkEntity(
                    "career_path", c.id,
                    c.courseName != null ? c.courseName : "Course",
                    c.faculty    != null ? c.faculty    : "",
                    payload);
            // toggle reports the state after the change, and that value alone picks the icon.
            BookmarkRepository.toggle(ctx, b, nowBookmarked ->
                    h.ivStar.setImageResource(nowBookmarked
                            ? R.drawable.ic_star_filled : R.drawable.ic_star_outline));
        });

        h.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(c);
        });
    }

    /**
     * Substitutes a dash for a null field.
     */
    private String safe(String s) { return s == null ? "—" : s; }

    /**
     * A null list counts as empty.
     */
    @Override public int getItemCount() { return items == null ? 0 : items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView  tvName, tvFaculty, tvSubjects, tvDuration, tvCutoff;
        ImageView ivStar;

        VH(@NonNull View v) {
            super(v);
            tvName     = v.findViewById(R.id.tvCourseName);
            tvFaculty  = v.findViewById(R.id.tvCourseFaculty);
            tvSubjects = v.findViewById(R.id.tvCourseSubjects);
            tvDuration = v.findViewById(R.id.tvCourseDuration);
            tvCutoff   = v.findViewById(R.id.tvCourseCutoff);
            ivStar     = v.findViewById(R.id.ivCourseStar);
        }
    }
}
