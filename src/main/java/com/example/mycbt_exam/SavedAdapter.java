/*
 * Binds bookmark entities to item rows, showing title, subtitle and a short type label, and
 * forwards taps to two callbacks supplied by the owner. A tap on the whole row goes to the open
 * callback and a tap on the star icon goes to the remove callback. The adapter keeps the list it
 * is given and does not change it itself.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Single adapter powers Saved Items screen. Renders any saved type using only
 * fields common to every payload (title, subtitle).
 */
public class SavedAdapter extends RecyclerView.Adapter<SavedAdapter.VH> {

    /**
     * Callback interfaces so the owning screen decides what opening and removing do; the adapter
     * only reports which bookmark was tapped.
     */
    public interface OnOpen   { void open(BookmarkEntity b); }
    public interface OnRemove { void remove(BookmarkEntity b); }

    private final List<BookmarkEntity> items;
    private final OnOpen   openListener;
    private final OnRemove removeListener;

    public SavedAdapter(List<BookmarkEntity> items, OnOpen open, OnRemove remove) {
        this.items = items;
        this.openListener = open;
        this.removeListener = remove;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH h, int pos) {
        // Listeners are set on every bind and capture this position's bookmark, so a recycled row
        // never reports the bookmark it showed before.
        BookmarkEntity b = items.get(pos);
        h.tvTitle.setText(b.title);
        h.tvSubtitle.setText(b.subtitle != null ? b.subtitle : "");

        String typeLabel;
        // A null type is switched as the empty string, which falls to the default; for example
        // entityType "novel" gives "Novel", and null or "quiz" give "Saved".
        switch (b.entityType != null ? b.entityType : "") {
            case "career_path":    typeLabel = "Course"; break;
            case "novel":          typeLabel = "Novel"; break;
            case "syllabus_subject": typeLabel = "Subject"; break;
            default:               typeLabel = "Saved"; break;
        }
        h.tvType.setText(typeLabel);

        h.itemView.setOnClickListener(v -> {
            // Either callback may be null; the tap is then ignored.
            if (openListener != null) openListener.open(b);
        });
        h.ivStar.setOnClickListener(v -> {
            if (removeListener != null) removeListener.remove(b);
        });
    }

    @Override public int getItemCount() { return items.size(); }

    /**
     * Caches the four row views so findViewById runs once per inflated row, not on each bind.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSubtitle, tvType;
        ImageView ivStar;
        VH(View v) {
            super(v);
            tvTitle    = v.findViewById(R.id.tvSavedTitle);
            tvSubtitle = v.findViewById(R.id.tvSavedSubtitle);
            tvType     = v.findViewById(R.id.tvSavedType);
            ivStar     = v.findViewById(R.id.ivSavedStar);
        }
    }
}
