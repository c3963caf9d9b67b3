/*
 * Binds NovelEntity rows into item_novel views for a RecyclerView, filling in the text, a cover
 * image and a bookmark star. A row tap goes to the OnClick listener. The star's state is read and
 * flipped through BookmarkRepository, whose callbacks repaint the star of the holder captured in
 * the lambda. The adapter holds the caller's list itself, not a copy, so any change the owner
 * makes to that list must be followed by the matching notify call.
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

/**
 * Lists novels. Each row's star shows and toggles a bookmark of type "novel", keyed by the novel
 * id.
 */
public class NovelAdapter extends RecyclerView.Adapter<NovelAdapter.VH> {

    public interface OnClick { void onClick(NovelEntity item); }

    private final List<NovelEntity> items;
    private final OnClick listener;

    public NovelAdapter(List<NovelEntity> items, OnClick listener) {
        this.items    = items;
        this.listener = listener;
    }

    @NonNull @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_novel, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        NovelEntity n   = items.get(pos);
        Context     ctx = h.itemView.getContext();

        // Every field is set on each bind, with a placeholder or empty fallback, so a recycled row
        // never keeps text from the previous novel. A jambYear of 0 or less clears the label; 2019
        // shows "JAMB 2019".
        h.tvTitle.setText(n.title != null ? n.title : "—");
        h.tvAuthor.setText(n.author != null ? "by " + n.author : "");
        h.tvDesc.setText(n.shortDescription != null ? n.shortDescription : "");
        h.tvJamb.setText(n.jambYear > 0 ? "JAMB " + n.jambYear : "");

        // The placeholder goes in first on every bind, so a recycled row never shows the old cover
        // while the new one loads or when imagePath is null or empty. Both loader callbacks do
        // nothing.
        h.ivCover.setImageResource(R.drawable.bg_card_placeholder);
        if (n.imagePath != null && !n.imagePath.isEmpty()) {
            ImageLoaderUtil.loadInto(h.ivCover, "https://content.sample-host.example/" + n.imagePath,
                    bmp -> { }, reason -> { });
        }

        // The star is first painted from the stored bookmark state for type "novel" and this id.
        BookmarkRepository.isBookmarked(ctx, "novel", n.id, bookmarked ->
                h.ivStar.setImageResource(
                        bookmarked ? R.drawable.ic_star_filled : R.drawable.ic_star_outline));
        h.ivStar.setOnClickListener(v -> {
            // The bookmark is built at click time. It has fallback title and subtitle texts plus
            // the whole novel serialized as JSON, and the toggle result picks the new icon.
            BookmarkEntity b = new BookmarkEntity("novel", n.id,
                    n.title != null ? n.title : "Novel",
                    n.author != null ? n.author : "",
                    new Gson().toJson(n));
            BookmarkRepository.toggle(ctx, b, nowBookmarked ->
                    h.ivStar.setImageResource(nowBookmarked
                            ? R.drawable.ic_star_filled : R.drawable.ic_star_outline));
        });

        // listener may be null, in which case a row tap does nothing.
        h.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(n);
        });
    }

    @Override public int getItemCount() { return items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        ImageView ivCover, ivStar;
        TextView  tvTitle, tvAuthor, tvDesc, tvJamb;

        VH(@NonNull View v) {
            super(v);
            ivCover  = v.findViewById(R.id.ivNovelCover);
            ivStar   = v.findViewById(R.id.ivNovelStar);
            tvTitle  = v.findViewById(R.id.tvNovelTitle);
            tvAuthor = v.findViewById(R.id.tvNovelAuthor);
            tvDesc   = v.findViewById(R.id.tvNovelDesc);
            tvJamb   = v.findViewById(R.id.tvNovelJamb);
        }
    }
}
