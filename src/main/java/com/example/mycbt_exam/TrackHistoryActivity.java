/*
 * Shows the signed-in user's exam attempts as a list, newest first, and opens an attempt's details
 * when one is tapped. onCreate wires the views and an empty adapter, then calls loadHistory, which
 * the Refresh button also calls. loadHistory asks HistoryRepository for the history of the
 * session's application code, then sorts and numbers the entries into the shared rows list. It
 * then calls rebuildAdapter to swap in a fresh adapter. Click handlers index into rows, so its
 * order must match the adapter's items.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryActivity extends AppCompatActivity {

    private RecyclerView rvHistory;
    private ProgressBar progressBar;
    private TextView tvEmpty;
    private MaterialButton btnRefresh;
    private MaterialButton btnBack;

    private SessionManager session;
    private HistoryAdapter adapter;

    /**
     * Holds the loaded attempts in display order; a tapped adapter position indexes this list
     * directly, so it must stay in step with the adapter's items.
     */
    private final List<HistoryRow> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_history);
        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);
        rvHistory = findViewById(R.id.rvHistory);
        progressBar = findViewById(R.id.progressBar);
        tvEmpty = findViewById(R.id.tvEmpty);
        btnRefresh = findViewById(R.id.btnRefresh);
        btnBack = findViewById(R.id.btnBack);

        rvHistory.setLayoutManager(new LinearLayoutManager(this));

        // Start with an empty list; rebuildAdapter() fills it once history is loaded.
        List<HistoryItem> displayItems = new ArrayList<>();
        // The initial adapter has no items, so this handler cannot fire until rebuildAdapter
        // replaces it.
        adapter = new HistoryAdapter(displayItems, position -> {
            HistoryRow row = rows.get(position);
            Intent i = new Intent(this, AttemptDetailActivity.class);
            i.putExtra("attempt", row.attemptNumber);
            startActivity(i);
        });
        rvHistory.setAdapter(adapter);

        btnRefresh.setOnClickListener(v -> loadHistory());
        btnBack.setOnClickListener(v -> finish());

        loadHistory();
    }

    private void loadHistory() {
        String code = session.getApplicationCode();
        // Without an application code nothing is fetched and no spinner is shown; rows from an
        // earlier load stay on screen.
        if (code == null || code.isEmpty()) {
            updateEmptyState();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        HistoryRepository.loadHistory(this, code, new HistoryRepository.HistoryCallback() {
            @Override
            public void onSuccess(java.util.List<HistoryItem> combinedList) {
                progressBar.setVisibility(View.GONE);
                // Rows are cleared only on success, so a failed refresh keeps the last good list.
                rows.clear();
                
                // Sort newest first
                java.util.Collections.sort(combinedList, (a, b) -> {
                    if (a.createdAt == null && b.createdAt == null) return 0;
                    if (a.createdAt == null) return 1;
                    if (b.createdAt == null) return -1;
                    return b.createdAt.compareTo(a.createdAt);
                });

                int total = combinedList.size();
                for (int i = 0; i < total; i++) {
                    HistoryItem item = combinedList.get(i);
                    HistoryRow r = new HistoryRow();
                    // Numbers attempts so the oldest is 1: with three items the newest at index 0
                    // becomes 3, then 2, then 1.
                    r.attemptNumber = total - i;
                    r.score = item.score;
                    r.correctAnswers = item.correctAnswers;
                    r.wrongAnswers = item.wrongAnswers;
                    r.totalQuestions = item.totalQuestions;
                    r.timeTaken = item.timeTaken;
                    r.createdAt = item.createdAt;
                    rows.add(r);
                }

                rebuildAdapter();
                updateEmptyState();
            }

            @Override
            public void onError(String message) {
                // Keeps whatever rows were there before; the empty message appears only if none
                // had been loaded.
                progressBar.setVisibility(View.GONE);
                updateEmptyState();
            }
        });
    }

    /**
     * Builds a new adapter rather than updating the old one; items are copied from rows in the
     * same order, so a tapped position maps to the same row.
     */
    private void rebuildAdapter() {
        java.util.List<HistoryItem> displayItems = new ArrayList<>();
        for (HistoryRow r : rows) {
            HistoryItem h = new HistoryItem();
            h.id = r.attemptNumber; // attempt number is shown in place of the ID
            h.score = r.score;
            h.correctAnswers = r.correctAnswers;
            h.wrongAnswers = r.wrongAnswers;
            h.totalQuestions = r.totalQuestions;
            h.timeTaken = r.timeTaken;
            h.createdAt = r.createdAt;
            displayItems.add(h);
        }
        
        adapter = new HistoryAdapter(displayItems, position -> {
            HistoryRow row = rows.get(position);
            Intent i = new Intent(this, AttemptDetailActivity.class);
            i.putExtra("attempt", row.attemptNumber);
            startActivity(i);
        });
        rvHistory.setAdapter(adapter);
    }

    private void updateEmptyState() {
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Screen-local copy of one attempt, carrying the computed attempt number that is passed to
     * AttemptDetailActivity as the "attempt" extra.
     */
    private static class HistoryRow {
        int attemptNumber;
        double score;
        int correctAnswers;
        int wrongAnswers;
        int totalQuestions;
        int timeTaken;
        String createdAt;
    }
}
