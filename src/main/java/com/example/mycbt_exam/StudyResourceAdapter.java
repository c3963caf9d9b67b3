/*
 * Binds a list of study resources to RecyclerView rows, showing category, title and content per
 * row.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class StudyResourceAdapter extends RecyclerView.Adapter<StudyResourceAdapter.VH> {

    /**
     * This is the caller's list itself, not a copy; its size and items are read live on each bind.
     */
    private final List<StudyResource> items;

    public StudyResourceAdapter(List<StudyResource> items) {
        this.items = items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_resource, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH h, int pos) {
        StudyResource r = items.get(pos);
        // Null fields become empty text so a recycled row never keeps the previous item's text.
        h.tvCategory.setText(r.category != null ? r.category : "");
        h.tvTitle.setText(r.title != null ? r.title : "");
        h.tvContent.setText(r.content != null ? r.content : "");
    }

    @Override public int getItemCount() { return items.size(); }

    /**
     * Looks up the three text views once per inflated row and reuses them on every rebind.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView tvCategory, tvTitle, tvContent;
        VH(View v) {
            super(v);
            tvCategory = v.findViewById(R.id.tvTipCategory);
            tvTitle    = v.findViewById(R.id.tvTipTitle);
            tvContent  = v.findViewById(R.id.tvTipContent);
        }
    }
}
