/*
 * Shows a signed-in user's score history as a chart and summary rows. onCreate wires the buttons
 * and calls load only when logged in. load asks AnalysisRepository for the items and sends both
 * success and error into show, so an error looks the same as having no attempts. show sorts the
 * list in place, fills the chart, average, best and trend views, then rebuilds llPeriodStats
 * through three addPeriod calls.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.mycbt_exam.databinding.ActivityAnalysisBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Charts the scores of past attempts (server plus unsynced local ones), oldest first, with the
 * average, the trend since the previous attempt and averages per period.
 */
public class AnalysisActivity extends AppCompatActivity {

    private ActivityAnalysisBinding b;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityAnalysisBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        session = new SessionManager(this);

        b.btnBack.setOnClickListener(v -> finish());
        b.btnRefresh.setOnClickListener(v -> load());
        // Passes NEXT_ANALYSIS as "next" to LoginActivity and closes this screen, so it is not
        // left behind in its logged-out state.
        b.btnSignIn.setOnClickListener(v -> {
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("next", HomeActivity.NEXT_ANALYSIS);
            startActivity(i);
            finish();
        });

        // Content and empty state start hidden and only show() reveals one of them. A logged-out
        // user gets just the sign-in panel, with no refresh button and no request.
        boolean logged = session.isLoggedIn();
        b.llNotLoggedIn.setVisibility(logged ? View.GONE : View.VISIBLE);
        b.llContent.setVisibility(View.GONE);
        b.llEmptyState.setVisibility(View.GONE);
        b.btnRefresh.setVisibility(logged ? View.VISIBLE : View.GONE);
        if (logged) load();
    }

    private void load() {
        b.analysisProgress.setVisibility(View.VISIBLE);
        AnalysisRepository.loadAnalysis(this, session.getEmail(), session.getApplicationCode(),
                new AnalysisRepository.AnalysisCallback() {
                    @Override public void onSuccess(List<HistoryItem> items) { show(items); }
                    @Override public void onError(String message) { show(new ArrayList<>()); }
                });
    }

    private void show(List<HistoryItem> items) {
        // The callback can arrive after the user has left, and the views are then left alone.
        if (isFinishing()) return;
        b.analysisProgress.setVisibility(View.GONE);
        boolean empty = items.isEmpty();
        b.llEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        b.llContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            b.tvEmptySub.setText("Take an exam to see your performance here.");
            return;
        }

        // Oldest first; rows without a date go first.
        Collections.sort(items, (x, y) -> (x.createdAt == null ? "" : x.createdAt)
                .compareTo(y.createdAt == null ? "" : y.createdAt));
        List<Float> scores = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        float sum = 0, best = 0;
        for (int i = 0; i < items.size(); i++) {
            // Clamps to 0..100 for the chart, average and best, so 104.5 plots as 100 and -2 as 0.
            // best can start at 0 because no clamped score is lower. Labels are positions after
            // sorting, with #1 the oldest.
            float s = (float) Math.max(0, Math.min(100, items.get(i).score));
            scores.add(s);
            labels.add("#" + (i + 1));
            sum += s;
            best = Math.max(best, s);
        }
        b.chartPerformance.setData(scores, labels);

        // scores has at least one entry here because the empty case returned above, so this never
        // divides by zero.
        b.tvSummary.setText(String.format(Locale.US, "Average: %.1f%%", sum / scores.size()));
        b.tvSummarySub.setText(String.format(Locale.US, "%d attempts  •  Best: %.1f%%", scores.size(), best));

        if (scores.size() < 2) {
            b.tvTrendIndicator.setText("—");
            b.tvTrendSub.setText("Take another exam to see your trend.");
        } else {
            // Last minus second-to-last in sorted order: 62.5 then 70 gives a diff of 7.5 and
            // shows "▲ 7.5%". Equal scores show ●.
            float diff = scores.get(scores.size() - 1) - scores.get(scores.size() - 2);
            b.tvTrendIndicator.setText(String.format(Locale.US, "%s %.1f%%",
                    diff > 0 ? "▲" : diff < 0 ? "▼" : "●", Math.abs(diff)));
            b.tvTrendSub.setText("Since your previous attempt");
        }

        // Cleared first so a refresh replaces the three rows instead of adding three more.
        b.llPeriodStats.removeAllViews();
        addPeriod(items, "Last 7 days", 7);
        addPeriod(items, "Last 30 days", 30);
        addPeriod(items, "All time", 0);
    }

    /** days 0 means no date limit; dates are compared on their yyyy-MM-dd prefix. */
    private void addPeriod(List<HistoryItem> items, String label, int days) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The cutoff is now minus days × 86,400,000 ms, formatted in the device's default time
        // zone. createdAt is compared as text, which orders correctly only while it starts with
        // yyyy-MM-dd; a value on the cutoff day with a time after it compares greater and is kept.
        String from = day.format(new Date(System.currentTimeMillis() - days * 86_400_000L));
        int n = 0;
        double sum = 0;
        for (HistoryItem h : items) {
            // Rows without createdAt drop out of the 7- and 30-day windows but still count under
            // All time.
            if (days > 0 && (h.createdAt == null || h.createdAt.compareTo(from) < 0)) continue;
            n++;
            // Averages the raw score, without the 0..100 clamp applied for the chart.
            sum += h.score;
        }
        TextView row = new TextView(this);
        row.setPadding(0, 8, 0, 8);
        row.setText(n == 0 ? label + ": no attempts"
                : String.format(Locale.US, "%s: %.1f%% average  •  %d attempts", label, sum / n, n));
        b.llPeriodStats.addView(row);
    }
}
