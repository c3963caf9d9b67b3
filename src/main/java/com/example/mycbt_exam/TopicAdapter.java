/*
 * Shows one row per topic string, each under the adapter's single subject name, and passes row
 * taps to the OnClick listener. Views come from item_topic and are looked up once per holder in
 * VH, so binding only sets text and a click handler.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Topics of one subject; a row tap calls the listener with its topic. */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.VH> {

    public interface OnClick { void onClick(String topic); }

    private final List<String> topics;
    private final String subject;
    private final OnClick listener;

    public TopicAdapter(List<String> topics, String subject, OnClick listener) {
        this.topics   = topics;
        this.subject  = subject;
        this.listener = listener;
    }

    @NonNull @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        String topic = topics.get(pos);
        // Every row repeats the subject name above its topic.
        h.tvSubject.setText(subject);
        h.tvTopic.setText(topic);
        // Set again on every bind and capturing this position's topic, so a recycled row reports
        // the topic it shows now; with a null listener taps do nothing.
        h.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(topic);
        });
    }

    /**
     * topics must not be null; this count has no null check.
     */
    @Override public int getItemCount() { return topics.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvSubject, tvTopic;

        VH(@NonNull View v) {
            super(v);
            tvSubject = v.findViewById(R.id.tvSubjectName);
            tvTopic   = v.findViewById(R.id.tvTopicName);
        }
    }
}
