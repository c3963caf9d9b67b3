/*
 * RecyclerView adapter that shows each AlternativePathway as a row linking an original course to
 * an alternative one, with its type, description, duration and requirements. The list is held by
 * reference and replaced as a whole through setItems, which redraws every row.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AlternativeAdapter extends RecyclerView.Adapter<AlternativeAdapter.VH> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to bind
     * one.
     */
    private List<AlternativePathway> items;

    public AlternativeAdapter(List<AlternativePathway> items) {
        this.items = items;
    }

    public void setItems(List<AlternativePathway> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alternative, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH h, int pos) {
        AlternativePathway pathway = items.get(pos);
        // A missing course name shows an em dash, while a missing type or description is left
        // blank.
        h.tvOriginal.setText(pathway.originalCourse != null ? pathway.originalCourse : "—");
        h.tvArrow.setText("→");
        h.tvAlt.setText(pathway.alternativeCourse != null ? pathway.alternativeCourse : "—");
        h.tvType.setText(pathway.pathwayType != null ? pathway.pathwayType : "");
        h.tvDesc.setText(pathway.description != null ? pathway.description : "");
        // Example: duration "2 years" with null requirements gives "Duration: 2 years", then a new
        // line reading "Requirements: —".
        h.tvMeta.setText("Duration: " + safe(pathway.duration) + "\nRequirements: " + safe(pathway.requirements));
    }

    private String safe(String s) {
        return s == null ? "—" : s;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the row's six text views so that each bind reuses them without searching the layout
     * again.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView tvOriginal, tvArrow, tvAlt, tvType, tvDesc, tvMeta;
        VH(View v) {
            super(v);
            tvOriginal = v.findViewById(R.id.tvAltOriginal);
            tvArrow = v.findViewById(R.id.tvAltArrow);
            tvAlt = v.findViewById(R.id.tvAltAlternative);
            tvType = v.findViewById(R.id.tvAltType);
            tvDesc = v.findViewById(R.id.tvAltDesc);
            tvMeta = v.findViewById(R.id.tvAltMeta);
        }
    }
}
