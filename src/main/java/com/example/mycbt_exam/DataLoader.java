package com.example.mycbt_exam;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// <summary>
///     Loads all subjects and questions from Room into QuestionStore.
public class DataLoader {

    /**
     * Process-wide flag. reset() clears it so the next loadIfNeeded call rereads the database.
     */
    private static boolean alreadyLoaded = false;

    /** Only loads if not already loaded. */
    public static void loadIfNeeded(Context ctx) {
        // Reloads whenever the store has no subjects, even if the flag is set.
        if (alreadyLoaded && !QuestionStore.get().allSubjects.isEmpty()) return;
        load(ctx);
    }

    /** Force reload from the database. */
    public static void load(Context ctx) {
        AppDatabase db = AppDatabase.get(ctx);

        // Load subjects
        List<SubjectEntity> subjects = db.subjectDao().getAll();
        List<Subject> subList = new ArrayList<>();
        for (SubjectEntity se : subjects) subList.add(se.toSubject());
        QuestionStore.get().allSubjects = subList;

        // Load all questions grouped by subject
        for (Subject s : subList) {
            // Runs one query per subject. Questions are stored under each subject's id.
            List<QuestionEntity> qs = db.questionDao().getAllBySubject(s.id);
            List<Question> qList = new ArrayList<>();
            for (QuestionEntity q : qs) qList.add(q.toQuestion());
            QuestionStore.get().putQuestions(s.id, qList);
        }

        alreadyLoaded = true;
    }

    /** Reset so the next loadIfNeeded() call reads from DB. */
    public static void reset() { alreadyLoaded = false; }
}
