/*
 * Refreshes the offline cache in three phases, run in order: exam subjects with their questions,
 * past-question subjects with their questions, and, when an application code is passed in the
 * input data, that code's attempt history plus details of its latest attempts. Each phase makes
 * blocking Retrofit calls and writes the results into Room through AppDatabase.get. Each phase,
 * question batch, per-subject request and per-attempt request has its own try block. A failure
 * stops only that unit of work, later phases still run, and doWork returns success either way.
 */
package com.example.mycbt_exam;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * PastCacheWorker refreshes exam subjects and questions, past questions and,
 * when a code is given, the attempt history for offline use.
 */
public class PastCacheWorker extends Worker {

    /**
     * Input-data key for the application code; when it is absent or its value is empty, phase 3 is
     * skipped entirely.
     */
    public static final String KEY_CODE = "code";

    public PastCacheWorker(@NonNull Context context,
                           @NonNull WorkerParameters params) {
        super(context, params);
    }
    @NonNull
    @Override
    public Result doWork() {

        Context ctx = getApplicationContext();
        String code = getInputData().getString(KEY_CODE);


        /* ===============================
           PHASE 1 — SYNC EXAM QUESTIONS
           =============================== */
        try {
            // execute() blocks until the reply arrives, which works here because WorkManager calls
            // a Worker's doWork on a background thread.
            Response<SyncResponse> sResp =
                    ApiClient.getApi().sync(1).execute();

            // A non-2xx reply, an empty body or a missing subject list skips all of phase 1, so
            // the stored subjects and questions are not touched.
            if (sResp.isSuccessful()
                    && sResp.body() != null
                    && sResp.body().subjectsList != null) {

                List<Subject> subjects = sResp.body().subjectsList;

                // map Subject to SubjectEntity
                List<SubjectEntity> subEntities = new ArrayList<>();
                for (Subject s : subjects) {
                    subEntities.add(SubjectEntity.from(s));
                }

                AppDatabase db = AppDatabase.get(ctx);

                // The clear happens only after a usable list has been received and mapped, so a
                // failed sync request does not empty the subject store.
                db.subjectDao().clearAll();
                db.subjectDao().insertAll(subEntities);

                // fetch questions in batches of 4 subjects
                for (int i = 0; i < subjects.size(); i += 4) {

                    StringBuilder csv = new StringBuilder();
                    int end = Math.min(i + 4, subjects.size());

                    for (int j = i; j < end; j++) {
                        // A comma goes before each id except the first of the batch, so ids 3, 8
                        // and 12 become "3,8,12".
                        if (j > i) csv.append(",");
                        csv.append(subjects.get(j).id);
                    }

                    // Each batch has its own try, so a failing batch is skipped and the next batch
                    // is still requested.
                    try {
                        Response<SyncBatchResponse> r =
                                ApiClient.getApi()
                                        .syncBatch(csv.toString())
                                        .execute();

                        if (r.isSuccessful()
                                && r.body() != null
                                && r.body().packages != null) {

                            // Only subject ids present as keys in the reply are cleared and
                            // reloaded; a subject missing from the reply, or in a failed batch,
                            // keeps its earlier questions.
                            for (Integer sid : r.body().packages.keySet()) {

                                // remove old questions
                                db.questionDao().clearSubject(sid);

                                List<QuestionEntity> rows = new ArrayList<>();

                                for (Question q : r.body().packages.get(sid)) {
                                    rows.add(QuestionEntity.from(q));
                                }

                                db.questionDao().insertAll(rows);
                            }
                        }

                    } catch (Exception ignored) {}
                }
            }

        } catch (Exception ignored) {}


        /* ===============================
           PHASE 2 — CACHE PAST QUESTIONS
           =============================== */
        try {

            Response<PastSubjectsResponse> psResp =
                    ApiClient.getApi()
                            .pastSubjects()
                            .execute();

            // Unlike phase 1, this reply must also report a status of "success", compared ignoring
            // case, before anything is replaced.
            if (psResp.isSuccessful()
                    && psResp.body() != null
                    && "success".equalsIgnoreCase(psResp.body().status)
                    && psResp.body().subjects != null) {

                List<PastSubjectEntity> entities = new ArrayList<>();

                for (PastSubject s : psResp.body().subjects) {
                    entities.add(PastSubjectEntity.from(s));
                }

                AppDatabase db = AppDatabase.get(ctx);

                // Past subjects are replaced wholesale, but past_questions is not cleared here;
                // its insertAll replaces on the id primary key, so questions returned again are
                // overwritten and ones no longer returned stay cached.
                db.pastSubjectDao().clearAll();
                db.pastSubjectDao().insertAll(entities);

                /* fetch up to 30 questions per subject */
                for (PastSubjectEntity ps : entities) {
                    // A failed request for one subject is ignored and the loop moves on to the
                    // next subject.
                    try {

                        Response<PastQuestionsResponse> pqResp =
                                ApiClient.getApi()
                                        .pastQuestions(
                                                ps.subjectCode,
                                                "",
                                                30
                                        )
                                        .execute();

                        if (pqResp.isSuccessful()
                                && pqResp.body() != null
                                && pqResp.body().questions != null) {

                            List<PastQuestionEntity> pqEntities = new ArrayList<>();

                            for (PastQuestion q : pqResp.body().questions) {
                                pqEntities.add(PastQuestionEntity.from(q));
                            }

                            db.pastQuestionDao().insertAll(pqEntities);
                        }

                    } catch (Exception ignored) {}
                }
            }

        } catch (Exception ignored) {}


        /* ===============================
           PHASE 3 — HISTORY + ATTEMPT DETAILS
           =============================== */
        if (code != null && !code.isEmpty()) {
            // This phase runs only for a non-empty code and needs the history reply to report
            // "success" before the history store is replaced.
            try {
                Response<HistoryResponse> hResp =
                        ApiClient.getApi().history(code).execute();

                if (hResp.isSuccessful()
                        && hResp.body() != null
                        && "success".equalsIgnoreCase(hResp.body().status)
                        && hResp.body().results != null) {

                    // cache lightweight history list
                    List<HistoryEntity> entities = new ArrayList<>();
                    for (HistoryItem h : hResp.body().results) {
                        entities.add(HistoryEntity.from(h));
                    }
                    AppDatabase db = AppDatabase.get(ctx);
                    db.historyDao().clearAll();
                    db.historyDao().insertAll(entities);

                    // now cache the details of the latest (up to 5) attempts offline
                    int limit = Math.min(5, hResp.body().results.size());
                    // At most five attempts are fetched: 3 history rows give a limit of 3, 12 rows
                    // give 5.
                    for (int i = 0; i < limit; i++) {
                        // Attempt numbers count down from the history size, so 8 history rows
                        // request attempts 8, 7, 6, 5 and 4.
                        int attemptNumber = hResp.body().results.size() - i; // assume sequential numbering
                        try {
                            Response<AttemptDetailResponse> aResp =
                                    ApiClient.getApi().attemptDetails(code, attemptNumber).execute();
                            // Both attempt and responses must be non-null because
                            // cacheAttemptDetails reads body.attempt for every row and iterates
                            // body.responses.
                            if (aResp.isSuccessful() && aResp.body() != null
                                    && "success".equalsIgnoreCase(aResp.body().status)
                                    && aResp.body().attempt != null
                                    && aResp.body().responses != null) {

                                cacheAttemptDetails(db, code, attemptNumber, aResp.body());
                            }
                        } catch (Exception ignored) { }
                    }
                }
            } catch (Exception ignored) { }
        }

        // Reached after all three phases however many requests failed, so WorkManager treats the
        // run as finished and does not retry it.
        return Result.success();
    }

    /**
     * Turns one attempt-detail reply into one AttemptDetailEntity per response item, each tagged
     * with the application code and attempt number; callers must already have checked that
     * body.attempt and body.responses are non-null.
     */
    private void cacheAttemptDetails(AppDatabase db, String code, int attemptNo, AttemptDetailResponse body) {
        // clear previous cache for this attempt and reinsert
        db.attemptDetailDao().clearAttempt(code, attemptNo);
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
            // When an item has no options map, the four option fields are not assigned and keep
            // the entity's defaults.
            if (it.options != null) {
                e.optionA = it.options.get("A");
                e.optionB = it.options.get("B");
                e.optionC = it.options.get("C");
                e.optionD = it.options.get("D");
            }
            // The attempt-level summary is copied onto every row, so all rows of one attempt
            // repeat the same score, counts, time taken and creation value.
            e.attemptScore = body.attempt.score;
            e.attemptCorrect = body.attempt.correctAnswers;
            e.attemptWrong = body.attempt.wrongAnswers;
            e.attemptTotal = body.attempt.totalQuestions;
            e.attemptTimeTaken = body.attempt.timeTaken;
            e.attemptCreatedAt = body.attempt.createdAt;
            entities.add(e);
        }
        db.attemptDetailDao().insertAll(entities);
    }
}
