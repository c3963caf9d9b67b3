/*
 * Shows the per-question breakdown of one exam attempt, selected by the "attempt" intent extra,
 * for the session's application code. onCreate tries three sources in order and stops at the first
 * that fills the list: the device's own stored submission, then the cached server attempt details,
 * then a network request. Each loader refills the shared items list in place and notifies the
 * adapter. It also sets a header and a summary of score, correct, wrong, total and mm:ss time.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttemptDetailActivity extends AppCompatActivity {
    private RecyclerView rvQuestions;
    private ProgressBar progressBar;
    private TextView tvHeader, tvEmpty, tvSummary;
    private MaterialButton btnBack;

    private SessionManager session;
    /**
     * Defaults to 1 when the launching intent has no "attempt" extra.
     */
    private int attemptNumber = 1;
    /**
     * The adapter holds this same list, so loaders clear and refill it and then notify, instead of
     * replacing it.
     */
    private final List<AttemptDetailResponse.AttemptDetailItem> items = new ArrayList<>();
    private AttemptDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attempt_detail);
        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);
        attemptNumber = getIntent().getIntExtra("attempt", 1);

        rvQuestions = findViewById(R.id.rvQuestions);
        progressBar = findViewById(R.id.progressBar);
        tvHeader = findViewById(R.id.tvHeader);
        tvEmpty = findViewById(R.id.tvEmpty);
        tvSummary = findViewById(R.id.tvSummary);
        btnBack = findViewById(R.id.btnBack);

        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttemptDetailAdapter(items);
        rvQuestions.setAdapter(adapter);

        btnBack.setOnClickListener(v -> finish());

        // Placeholder header until a loader replaces it. If every source fails, it stays in the
        // loading state.
        tvHeader.setText("Attempt #" + attemptNumber + " — Loading...");

        // 1) Try local (device-submitted) cache first.
        if (loadFromLocal()) return;

        // 2) Try server-pulled attempt details cache.
        if (loadFromAttemptCache()) return;

        // 3) Fall back to network.
        loadFromServer();
    }

    /**
     * Returns true only when a stored submission for this code and attempt number yields at least
     * one row. Any parse or cast failure returns false so the next source is tried.
     */
    private boolean loadFromLocal() {
        String code = session.getApplicationCode();
        List<LocalSubmissionEntity> all = AppDatabase.get(this).localSubmissionDao().getForCode(code);
        LocalSubmissionEntity match = null;
        // The first submission with a matching attempt number wins. Later duplicates are ignored.
        for (LocalSubmissionEntity s : all) if (s.attemptNumber == attemptNumber) { match = s; break; }
        if (match == null) return false;
        try {
            Type t = new TypeToken<List<Map<String, Object>>>() {}.getType();
            // Gson decodes untyped JSON numbers as Double in a Map, which is why numeric fields
            // below go through Number.intValue(). A missing numeric key throws, and the catch
            // turns that into a fallback.
            List<Map<String, Object>> rows = new Gson().fromJson(match.responsesJson, t);
            if (rows == null || rows.isEmpty()) return false;
            items.clear();
            for (Map<String, Object> r : rows) {
                AttemptDetailResponse.AttemptDetailItem it = new AttemptDetailResponse.AttemptDetailItem();
                it.questionNumber = ((Number) r.get("question_number")).intValue();
                it.subjectId = ((Number) r.get("subject_id")).intValue();
                it.subjectName = (String) r.get("subject_name");
                it.questionId = ((Number) r.get("question_id")).intValue();
                it.question = (String) r.get("question");
                it.correctAnswer = (String) r.get("correct_answer");
                it.selectedAnswer = (String) r.get("selected_answer");
                it.isCorrect = ((Number) r.get("is_correct")).intValue();
                it.explanation = (String) r.get("explanation");
                Object opts = r.get("options");
                // Option keys and values are stringified as they come, so a missing value becomes
                // the text "null".
                if (opts instanceof Map) {
                    it.options = new HashMap<>();
                    for (Object k : ((Map<?, ?>) opts).keySet())
                        it.options.put(String.valueOf(k), String.valueOf(((Map<?, ?>) opts).get(k)));
                }
                items.add(it);
            }
            adapter.notifyDataSetChanged();
            // The synced flag tells whether this device-made submission has reached the server
            // yet.
            tvHeader.setText("Attempt #" + attemptNumber + "  •  " + (match.synced ? "Synced" : "Pending sync"));
            // Seconds are split into minutes and seconds: a timeTaken of 125 shows as 02:05, and a
            // score of 72.5 shows as 72.5%.
            tvSummary.setText(String.format(Locale.US,
                    "Score: %.1f%%   •   Correct: %d   •   Wrong: %d   •   Total: %d   •   Time: %02d:%02d",
                    match.score, match.correctAnswers, match.wrongAnswers, match.totalQuestions,
                    match.timeTaken / 60, match.timeTaken % 60));
            return true;
        } catch (Exception e) { return false; }
    }

    /**
     * The cache stores one row per question, and each row repeats the attempt-level totals. An
     * empty result returns false so the network is used.
     */
    private boolean loadFromAttemptCache() {
        List<AttemptDetailEntity> cached = AppDatabase.get(this).attemptDetailDao()
                .get(session.getApplicationCode(), attemptNumber);
        if (cached.isEmpty()) return false;
        items.clear();
        for (AttemptDetailEntity e : cached) {
            AttemptDetailResponse.AttemptDetailItem it = new AttemptDetailResponse.AttemptDetailItem();
            it.questionNumber = e.questionNumber;
            it.subjectId = e.subjectId;
            it.subjectName = e.subjectName;
            it.questionId = e.questionId;
            it.question = e.question;
            it.correctAnswer = e.correctAnswer;
            it.selectedAnswer = e.selectedAnswer;
            it.isCorrect = e.isCorrect;
            it.explanation = e.explanation;
            // Cached rows always hold exactly four options, keyed A to D.
            it.options = new HashMap<>();
            it.options.put("A", e.optionA);
            it.options.put("B", e.optionB);
            it.options.put("C", e.optionC);
            it.options.put("D", e.optionD);
            items.add(it);
        }
        adapter.notifyDataSetChanged();
        // Attempt totals and the creation time are read from the first row, since every row
        // carries the same attempt values.
        AttemptDetailEntity first = cached.get(0);
        tvHeader.setText("Attempt #" + attemptNumber + (first.attemptCreatedAt != null ? "  •  " + first.attemptCreatedAt : ""));
        tvSummary.setText(String.format(Locale.US,
                "Score: %.1f%%   •   Correct: %d   •   Wrong: %d   •   Total: %d   •   Time: %02d:%02d",
                first.attemptScore, first.attemptCorrect, first.attemptWrong, first.attemptTotal,
                first.attemptTimeTaken / 60, first.attemptTimeTaken % 60));
        return true;
    }

    /**
     * Only reached when neither local source had data. Retrofit delivers the callbacks on the main
     * thread, so the views can be updated directly.
     */
    private void loadFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getApi().attemptDetails(session.getApplicationCode(), attemptNumber)
                .enqueue(new Callback<AttemptDetailResponse>() {
                    @Override
                    public void onResponse(Call<AttemptDetailResponse> call, Response<AttemptDetailResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // A failed HTTP status, an empty body or any status other than "success"
                        // (case-insensitive) is treated like being offline.
                        if (!response.isSuccessful() || response.body() == null || !"success".equalsIgnoreCase(response.body().status)) {
                            // The offline message appears only when nothing is already listed.
                            if (items.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); tvEmpty.setText("You're offline and no cached attempt details exist."); }
                            return;
                        }
                        AttemptDetailResponse body = response.body();
                        tvHeader.setText("Attempt #" + attemptNumber +
                                ((body.attempt != null && body.attempt.createdAt != null) ? "  •  " + body.attempt.createdAt : ""));
                        if (body.attempt != null) {
                            tvSummary.setText(String.format(Locale.US,
                                    "Score: %.1f%%   •   Correct: %d   •   Wrong: %d   •   Total: %d   •   Time: %02d:%02d",
                                    body.attempt.score, body.attempt.correctAnswers, body.attempt.wrongAnswers, body.attempt.totalQuestions,
                                    body.attempt.timeTaken / 60, body.attempt.timeTaken % 60));
                        }
                        items.clear();
                        // A null responses list leaves the list empty, and the empty view then
                        // shows its default text.
                        if (body.responses != null) items.addAll(body.responses);
                        adapter.notifyDataSetChanged();
                        if (items.isEmpty()) tvEmpty.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onFailure(Call<AttemptDetailResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        if (items.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); tvEmpty.setText("You're offline and no cached attempt details exist."); }
                    }
                });
    }
}
