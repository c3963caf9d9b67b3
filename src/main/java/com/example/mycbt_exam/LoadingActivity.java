/*
 * Downloads exam data from the server in a fixed chain of asynchronous stages, caches it in the
 * local database, then opens the next screen. onCreate calls startFullDownload, which runs these
 * stages in order: subjects, then question batches, then past-question subjects, then past
 * questions, then history, then attempt details. Each stage's callback starts the next, so stages
 * never overlap. Within a stage, several requests run in parallel and are counted in one-element
 * arrays. completedSteps against totalSteps drives the progress bar. A failed subject list or
 * failed question request stops the chain with a message, while failures in later stages are
 * skipped so the chain still reaches finishAndGo.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full background download + cache screen.
 * Downloads subjects, questions, past questions, history and recent attempt
 * details and stores them in the local database.
 */
public class LoadingActivity extends AppCompatActivity {

    /**
     * Intent extra key read in finishAndGo. The value NEXT_PAST_SELECT opens PastSelectActivity,
     * and any other value, or none, opens SelectSubjectsActivity.
     */
    public static final String EXTRA_NEXT = "loading_next";
    public static final String NEXT_PAST_SELECT = "past_select";
    public static final String NEXT_SELECT_SUBJECTS = "select_subjects";

    private ProgressBar progressBar;
    private TextView tvStatus;
    private TextView tvPercent;

    /**
     * Stage counters used by setProgress. totalSteps is fixed at 4 by startFullDownload, and each
     * stage callback increments completedSteps once when it finishes or is skipped.
     */
    private int totalSteps = 0;
    private int completedSteps = 0;

    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        session = new SessionManager(this);
        progressBar = findViewById(R.id.progressBar);
        tvStatus = findViewById(R.id.tvStatus);
        tvPercent = findViewById(R.id.tvPercent);

        startFullDownload();
    }

    // ==========================================
    // PROGRESS
    // ==========================================
    private void setProgress(String status) {
        // Guards the division while totalSteps is still 0. Integer division truncates: 3 of 4
        // steps gives 300 / 4 = 75%, and 1 of 3 would give 33%.
        if (totalSteps > 0) {
            int pct = (completedSteps * 100) / totalSteps;
            progressBar.setProgress(pct);
            tvPercent.setText(pct + "%");
        }
        tvStatus.setText(status);
    }

    // ==========================================
    // PIPELINE
    // ==========================================
    private void startFullDownload() {
        // Resetting both counters makes a fresh run start from 0% before the first request is
        // sent.
        completedSteps = 0;
        totalSteps = 4;
        setProgress("Preparing...");
        downloadSubjectsAndQuestions();
    }

    private void downloadSubjectsAndQuestions() {
        setProgress("Loading subject list...");
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why every
        // callback here can touch views and the shared counters directly.
        ApiClient.getApi().sync(1).enqueue(new Callback<SyncResponse>() {
            @Override
            public void onResponse(Call<SyncResponse> call, Response<SyncResponse> response) {
                // A missing or empty subject list is treated as failure. showError is shown and
                // nothing after this stage runs, so the user stays on this screen.
                if (!response.isSuccessful() || response.body() == null
                        || response.body().subjectsList == null
                        || response.body().subjectsList.isEmpty()) {
                    showError("Failed to load subjects. Check your internet.");
                    return;
                }
                List<Subject> subList = response.body().subjectsList;
                // The in-memory store is filled at once, while the Room write below runs later
                // through runOnBg. The next stage does not wait for that write.
                QuestionStore.get().allSubjects = subList;

                // Cache subjects in Room
                List<SubjectEntity> subEntities = new ArrayList<>();
                for (Subject s : subList) subEntities.add(SubjectEntity.from(s));
                AppDatabase.runOnBg(() -> {
                    AppDatabase db = AppDatabase.get(LoadingActivity.this);
                    // Clearing before inserting replaces the cached subjects instead of adding to
                    // them.
                    db.subjectDao().clearAll();
                    db.subjectDao().insertAll(subEntities);
                });

                completedSteps++;
                setProgress("Subjects loaded. Downloading questions...");
                downloadAllQuestions(subList);
            }

            @Override
            public void onFailure(Call<SyncResponse> call, Throwable t) {
                showError("Network error: " + t.getMessage());
            }
        });
    }

    /**
     * Splits the subject ids into groups of four and sends one syncBatch request per group, all at
     * once. With 10 subjects, totalChunks = (10 + 3) / 4 = 3, sent as csv strings such as
     * "1,2,3,4", "5,6,7,8" and "9,10". chunksDone is a one-element array because the anonymous
     * callbacks cannot assign a captured local int.
     */
    private void downloadAllQuestions(List<Subject> subjects) {
        // Use batch endpoint — split into chunks
        List<Integer> ids = new ArrayList<>();
        for (Subject s : subjects) ids.add(s.id);

        int chunkSize = 4;
        int totalChunks = (ids.size() + chunkSize - 1) / chunkSize;
        int[] chunksDone = {0};

        for (int i = 0; i < ids.size(); i += chunkSize) {
            List<Integer> chunk = ids.subList(i, Math.min(i + chunkSize, ids.size()));
            String csv = "";
            for (int j = 0; j < chunk.size(); j++) {
                if (j > 0) csv += ",";
                csv += chunk.get(j);
            }
            ApiClient.getApi().syncBatch(csv).enqueue(new Callback<SyncBatchResponse>() {
                @Override
                public void onResponse(Call<SyncBatchResponse> call, Response<SyncBatchResponse> response) {
                    // An unsuccessful or empty response still counts as a finished chunk below, so
                    // its subjects are simply left uncached. Only onFailure halts the chain.
                    if (response.isSuccessful() && response.body() != null && response.body().packages != null) {
                        SyncBatchResponse bodyRef = response.body();
                        AppDatabase.runOnBg(() -> {
                            AppDatabase db = AppDatabase.get(LoadingActivity.this);
                            for (Integer sid : bodyRef.packages.keySet()) {
                                // Each subject's old questions are deleted before its new rows are
                                // inserted, so every subject in the package is replaced as a
                                // whole.
                                db.questionDao().clearSubject(sid);
                                List<QuestionEntity> rows = new ArrayList<>();
                                for (Question q : bodyRef.packages.get(sid)) {
                                    rows.add(QuestionEntity.from(q));
                                }
                                db.questionDao().insertAll(rows);
                            }
                        });
                        // Also push to in-memory store
                        for (Integer sid : bodyRef.packages.keySet()) {
                            QuestionStore.get().putQuestions(sid, bodyRef.packages.get(sid));
                        }
                    }
                    chunksDone[0]++;
                    // The stage advances only when the last chunk reports back. If any chunk
                    // reaches onFailure, chunksDone never reaches totalChunks and the chain stays
                    // stopped at the error message.
                    if (chunksDone[0] >= totalChunks) {
                        completedSteps++;
                        setProgress("All questions saved. Loading past subjects...");
                        downloadPastSubjects();
                    } else {
                        // Shows progress within this stage on the status text only, without moving
                        // the bar. After 1 of 3 chunks it reads 33%.
                        int subPct = (chunksDone[0] * 100) / totalChunks;
                        tvStatus.setText("Downloading questions... " + subPct + "%");
                    }
                }

                @Override
                public void onFailure(Call<SyncBatchResponse> call, Throwable t) {
                    showError("Network error while downloading questions.");
                }
            });
        }
    }

    private void downloadPastSubjects() {
        setProgress("Loading past-question subjects...");
        ApiClient.getApi().pastSubjects().enqueue(new Callback<PastSubjectsResponse>() {
            @Override
            public void onResponse(Call<PastSubjectsResponse> call, Response<PastSubjectsResponse> response) {
                // When the status is not "success", the earlier cached past subjects stay in the
                // table, and downloadPastQuestionsForAll works from those.
                if (response.isSuccessful() && response.body() != null
                        && "success".equalsIgnoreCase(response.body().status)
                        && response.body().subjects != null) {
                    List<PastSubjectEntity> entities = new ArrayList<>();
                    for (PastSubject s : response.body().subjects) {
                        entities.add(PastSubjectEntity.from(s));
                    }
                    // Written on this thread, so downloadPastQuestionsForAll below reads the new
                    // list.
                    AppDatabase db = AppDatabase.get(LoadingActivity.this);
                    db.pastSubjectDao().clearAll();
                    db.pastSubjectDao().insertAll(entities);
                }
                // The step counts whether or not the body was usable, so this stage never blocks
                // the chain.
                completedSteps++;
                setProgress("Past subjects saved. Downloading past questions...");
                downloadPastQuestionsForAll();
            }

            @Override
            public void onFailure(Call<PastSubjectsResponse> call, Throwable t) {
                // Skip past subjects on failure
                completedSteps++;
                // Any previously cached past subjects are still read by the next stage.
                setProgress("Skipping past subjects. Downloading past questions...");
                downloadPastQuestionsForAll();
            }
        });
    }

    /**
     * Reads the past subjects synchronously on the calling thread, which relies on the write in
     * downloadPastSubjects having been done on that same thread. Then it sends one pastQuestions
     * request per subject in parallel, and done counts the replies.
     */
    private void downloadPastQuestionsForAll() {
        // Get list of past subjects from DB
        List<PastSubjectEntity> pastSubjects = AppDatabase.get(this).pastSubjectDao().getAll();
        // An empty table means there is nothing to request. This branch also keeps
        // checkPastQuestionsDone from ever dividing by a zero total.
        if (pastSubjects.isEmpty()) {
            completedSteps++;
            setProgress("Skipping past questions. Syncing history...");
            downloadHistory();
            return;
        }

        int totalSubjects = pastSubjects.size();
        int[] done = {0};

        for (PastSubjectEntity ps : pastSubjects) {
            ApiClient.getApi().pastQuestions(ps.subjectCode, "", 30).enqueue(new Callback<PastQuestionsResponse>() {
                @Override
                public void onResponse(Call<PastQuestionsResponse> call, Response<PastQuestionsResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().questions != null) {
                        List<PastQuestionEntity> entities = new ArrayList<>();
                        for (PastQuestion q : response.body().questions) {
                            entities.add(PastQuestionEntity.from(q));
                        }
                        AppDatabase.runOnBg(() -> AppDatabase.get(LoadingActivity.this)
                                .pastQuestionDao().insertAll(entities));
                    }
                    // Success and failure both count as done, so one bad subject cannot stall the
                    // stage.
                    done[0]++;
                    checkPastQuestionsDone(done[0], totalSubjects);
                }

                @Override
                public void onFailure(Call<PastQuestionsResponse> call, Throwable t) {
                    done[0]++;
                    checkPastQuestionsDone(done[0], totalSubjects);
                }
            });
        }
    }

    /**
     * Called once per reply with the running count. With 3 of 4 replies it shows 75%, and only the
     * reply that makes done equal total advances to history.
     */
    private void checkPastQuestionsDone(int done, int total) {
        int pct = done * 100 / total;
        tvStatus.setText("Downloading past questions... " + pct + "%");
        if (done >= total) {
            completedSteps++;
            setProgress("Past questions saved. Syncing history...");
            downloadHistory();
        }
    }

    private void downloadHistory() {
        // History is tied to the stored application code. Without one, both history and attempt
        // details are skipped and the app goes straight to finishAndGo.
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty()) {
            completedSteps++;
            setProgress("History skipped.");
            finishAndGo();
            return;
        }
        ApiClient.getApi().history(code).enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null
                        && "success".equalsIgnoreCase(response.body().status)
                        && response.body().results != null) {
                    List<HistoryEntity> entities = new ArrayList<>();
                    for (HistoryItem h : response.body().results) {
                        entities.add(HistoryEntity.from(h));
                    }
                    AppDatabase.runOnBg(() -> {
                        AppDatabase db = AppDatabase.get(LoadingActivity.this);
                        // The whole history table is cleared, then the new rows are inserted in
                        // the background.
                        db.historyDao().clearAll();
                        db.historyDao().insertAll(entities);
                    });
                    completedSteps++;
                    setProgress("History saved. Downloading attempt details...");
                    // The same results list, not the database, decides which attempts are fetched
                    // next.
                    downloadAttemptDetails(response.body().results);
                } else {
                    // A reply that is not a success still counts the step and ends the chain
                    // normally, with attempt details skipped.
                    completedSteps++;
                    setProgress("History skipped.");
                    finishAndGo();
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                completedSteps++;
                setProgress("History skipped (offline).");
                finishAndGo();
            }
        });
    }

    private void downloadAttemptDetails(List<HistoryItem> history) {
        String code = session.getApplicationCode();
        // An empty history must not reach the loop. There, limit would be 0 and checkAttemptsDone
        // would never be called, so finishAndGo would never run.
        if (code == null || code.isEmpty() || history.isEmpty()) {
            finishAndGo();
            return;
        }
        // Fetches at most five attempts. With 7 history items, i runs 0 to 4 and requests attempts
        // 7, 6, 5, 4 and 3.
        int limit = Math.min(5, history.size());
        int[] done = {0};
        for (int i = 0; i < limit; i++) {
            int attemptNumber = history.size() - i; // highest attempt numbers first
            ApiClient.getApi().attemptDetails(code, attemptNumber).enqueue(new Callback<AttemptDetailResponse>() {
                @Override
                public void onResponse(Call<AttemptDetailResponse> call, Response<AttemptDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null
                            && "success".equalsIgnoreCase(response.body().status)
                            && response.body().attempt != null
                            && response.body().responses != null) {
                        // Details are cached only when both the attempt summary and the
                        // per-question responses are present. Otherwise the attempt is just
                        // counted as done.
                        cacheAttemptDetails(code, attemptNumber, response.body());
                    }
                    done[0]++;
                    checkAttemptsDone(done[0], limit);
                }

                @Override
                public void onFailure(Call<AttemptDetailResponse> call, Throwable t) {
                    done[0]++;
                    checkAttemptsDone(done[0], limit);
                }
            });
        }
    }

    /**
     * finishAndGo fires once, when the final reply brings done up to total. After 2 of 5 replies
     * the text shows 40%.
     */
    private void checkAttemptsDone(int done, int total) {
        int pct = done * 100 / total;
        tvStatus.setText("Saving attempt details... " + pct + "%");
        if (done >= total) {
            finishAndGo();
        }
    }

    /**
     * Flattens one attempt into one row per answered question. Each row copies the question data
     * plus the same attempt summary (score, counts, time, creation time), so any row can rebuild
     * the summary.
     */
    private void cacheAttemptDetails(String code, int attemptNo, AttemptDetailResponse body) {
        List<AttemptDetailEntity> entities = new ArrayList<>();
        for (AttemptDetailResponse.AttemptDetailItem it : body.responses) {
            AttemptDetailEntity e = new AttemptDetailEntity();
            e.applicationCode = code;
            e.attemptNumber = attemptNo;
            e.questionNumber = it.questionNumber;
            e.subjectId = it.subjectId;
            e.subjectName = it.subjectName;
            e.questionId = it.questionId;
            e.question = it.question;
            e.correctAnswer = it.correctAnswer;
            e.selectedAnswer = it.selectedAnswer;
            e.isCorrect = it.isCorrect;
            e.explanation = it.explanation;
            // A null options map leaves all four option fields null. A missing key such as "D"
            // leaves only that field null, because Map.get returns null for it.
            if (it.options != null) {
                e.optionA = it.options.get("A");
                e.optionB = it.options.get("B");
                e.optionC = it.options.get("C");
                e.optionD = it.options.get("D");
            }
            e.attemptScore = body.attempt.score;
            e.attemptCorrect = body.attempt.correctAnswers;
            e.attemptWrong = body.attempt.wrongAnswers;
            e.attemptTotal = body.attempt.totalQuestions;
            e.attemptTimeTaken = body.attempt.timeTaken;
            e.attemptCreatedAt = body.attempt.createdAt;
            entities.add(e);
        }
        AppDatabase.runOnBg(() -> {
            AppDatabase db = AppDatabase.get(this);
            // The attempt's old rows are deleted first, so repeated loads replace that attempt
            // rather than duplicating it.
            db.attemptDetailDao().clearAttempt(code, attemptNo);
            db.attemptDetailDao().insertAll(entities);
        });
    }

    /**
     * Only reports the problem. No counter moves and no next stage starts, so the chain stays
     * stopped here.
     */
    private void showError(String msg) {
        tvStatus.setText(msg);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void finishAndGo() {
        setProgress("Ready! Starting...");
        // Forces the bar and label to 100%, whatever setProgress computed from the step counters.
        progressBar.setProgress(100);
        tvPercent.setText("100%");

        DataLoader.reset();
        DataLoader.load(this);

        // The 500 ms delay runs on the progress bar's view and keeps the finished state on screen
        // briefly before switching. finish removes this screen, so going back does not return to
        // the loading screen.
        progressBar.postDelayed(() -> {
            String next = getIntent().getStringExtra(EXTRA_NEXT);
            Intent i;
            if (NEXT_PAST_SELECT.equals(next)) {
                i = new Intent(this, PastSelectActivity.class);
            } else {
                i = new Intent(this, SelectSubjectsActivity.class);
            }
            startActivity(i);
            finish();
        }, 500);
    }
}
