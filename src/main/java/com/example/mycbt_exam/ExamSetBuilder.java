package com.example.mycbt_exam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// <summary>
///     Builds a fresh random question set for each exam attempt.
///
///     Given a list of subjects, it pulls ALL questions for each subject (filtered by
///     year/type), picks up to QUESTIONS_PER_SUBJECT randomly, and stores the result in
///     QuestionStore.activeExamQuestions. Because the shuffle is random on every call,
///     retaking the same exam produces a different question set.
public class ExamSetBuilder {

    /**
     * Per-subject cap. Four subjects with at least 40 questions each give 160. A subject with only
     * 25 contributes all 25.
     */
    public static final int QUESTIONS_PER_SUBJECT = 40;

    /**
     * Builds a shuffled question set for the given subjects and stores it in QuestionStore.
     *
     * @param subjectIds  Subject IDs to include
     * @param year        Year filter
     * @param examType    Exam type filter
     * @return            The selected questions (also available via QuestionStore.get().activeExamQuestions)
     */
    public static List<Question> build(int[] subjectIds, String year, String examType) {
        List<Question> result = new ArrayList<>();
        List<String>   names  = new ArrayList<>();
        QuestionStore store   = QuestionStore.get();

        // Results stay grouped by subject in the order of subjectIds, and shuffling happens only
        // within a subject. A repeated id samples the same bank twice, so questions can repeat.
        for (int sid : subjectIds) {
            List<Question> bank = store.getQuestionsByFilter(sid, year, examType);
            // Subjects with no matching questions are skipped silently, so the result may be
            // empty.
            if (bank == null || bank.isEmpty()) continue;

            // Shuffle a copy so we don't disturb the cached pool
            List<Question> shuffled = new ArrayList<>(bank);
            Collections.shuffle(shuffled);

            int take = Math.min(QUESTIONS_PER_SUBJECT, shuffled.size());
            for (int i = 0; i < take; i++) {
                result.add(shuffled.get(i));
                // names stays parallel to result: names.get(i) is the subject of result.get(i).
                // Both must be appended in the same loop.
                names.add(store.subjectName(sid));
            }
        }

        // Keep the set in the store alongside the subject name of each question
        store.activeExamQuestions    = result;
        // Both lists are replaced together, so the store never pairs questions with another set's
        // names.
        store.activeExamSubjectNames = names;

        return result;
    }

    /** Convenience overload — given year, empty exam type filter. */
    public static List<Question> build(int[] subjectIds, String year) {
        return build(subjectIds, year, "");
    }

    /** Convenience overload — empty year and exam type filters. */
    public static List<Question> build(int[] subjectIds) {
        return build(subjectIds, "", "");
    }
}
