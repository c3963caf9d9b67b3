/*
 * Process-wide in-memory holder, reached through get(), for four things: questions cached per
 * subject id, the list of subjects, and the questions and subject names of the exam in progress.
 * Loaders call putQuestions once per subject. Screens then read back the raw lists, or filtered
 * copies by year and exam type, and look up subject names from allSubjects. clear() empties all
 * four collections together.
 */
package com.example.mycbt_exam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionStore {

    private static QuestionStore instance;

    private final Map<Integer, List<Question>> cache = new HashMap<>();

    public List<Subject> allSubjects = new ArrayList<>();

    public List<Question> activeExamQuestions = new ArrayList<>();
    public List<String> activeExamSubjectNames = new ArrayList<>();

    public static QuestionStore get() {
        // The single instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new QuestionStore();
        }
        return instance;
    }

    // =============================
    // CACHE OPERATIONS
    // =============================

    public void putQuestions(int subjectId, List<Question> questions) {
        // The list reference itself is stored and replaces any earlier list for the subject, so
        // later changes to the caller's list show up in the cache.
        cache.put(subjectId, questions);
    }

    public List<Question> getQuestions(int subjectId) {
        // Returns null for a subject that was never stored, unlike the filter methods, which
        // return an empty list.
        return cache.get(subjectId);
    }

    // Filter by year
    public List<Question> getQuestionsByYear(int subjectId, String year) {
        List<Question> list = cache.get(subjectId);

        if (list == null || list.isEmpty()) return new ArrayList<>();

        // A null, empty or "all" (any case) year means no filtering. A copy is returned, so
        // callers can change it without altering the cached list.
        if (year == null || year.isEmpty() || year.equalsIgnoreCase("all")) {
            return new ArrayList<>(list);
        }

        List<Question> filtered = new ArrayList<>();
        for (Question q : list) {
            if (q.year != null && q.year.equalsIgnoreCase(year)) {
                filtered.add(q);
            }
        }

        return filtered;
    }

    // Year + Exam Type filter
    public List<Question> getQuestionsByFilter(int subjectId, String year, String examType) {
        List<Question> list = cache.get(subjectId);

        if (list == null || list.isEmpty()) return new ArrayList<>();

        // Each filter is skipped when its value is null, empty or "all". For example, year "2020"
        // with type "all" keeps only questions whose year equals "2020" ignoring case, whatever
        // their exam type. A question with a null year or exam type is dropped whenever that
        // filter is active.
        boolean hasYear = year != null && !year.isEmpty() && !year.equalsIgnoreCase("all");
        boolean hasType = examType != null && !examType.isEmpty() && !examType.equalsIgnoreCase("all");

        List<Question> filtered = new ArrayList<>();

        for (Question q : list) {
            if (hasYear && (q.year == null || !q.year.equalsIgnoreCase(year))) continue;
            if (hasType && (q.examType == null || !q.examType.equalsIgnoreCase(examType))) continue;
            filtered.add(q);
        }

        return filtered;
    }

    public boolean hasQuestions(int subjectId) {
        // Is false both for an unknown subject and for one stored with an empty list.
        return cache.containsKey(subjectId) && !cache.get(subjectId).isEmpty();
    }

    /**
     * Sums the sizes of all cached per-subject lists; it does not count activeExamQuestions.
     */
    public int totalCachedQuestions() {
        int count = 0;
        for (List<Question> list : cache.values()) {
            count += list.size();
        }
        return count;
    }

    public List<Integer> allSubjectIds() {
        List<Integer> ids = new ArrayList<>();
        for (Subject s : allSubjects) {
            ids.add(s.id);
        }
        return ids;
    }

    /**
     * Falls back to "Subject" when the id is not in allSubjects, for example before subjects are
     * loaded or after clear().
     */
    public String subjectName(int id) {
        for (Subject s : allSubjects) {
            if (s.id == id) return s.subjectName;
        }
        return "Subject";
    }

    public void clear() {
        cache.clear();
        allSubjects.clear();
        activeExamQuestions.clear();
        activeExamSubjectNames.clear();
    }
}
