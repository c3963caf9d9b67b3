// Stand-in backend (stubs/backend): replaces the app's own PHP server, which can't be had.
// Question bank, submissions, history and attempt details rebuilt from stored attempts, profile stats.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static stubserver.Api.*;

/**
 * Serves the question bank from Store's exam data and records submitted attempts against
 * application codes held in Store. Submitting an attempt appends it, raises the code's used count
 * and marks its exam completed. History, analysis, attempt details and profile stats then rebuild
 * their results from Store.attemptsOf. Attempt details numbers attempts from 1 in that list's
 * order and re-marks each response against the stored correct answer when the question is still in
 * the bank. Profile stats averages every attempt across an account's codes into a letter grade and
 * picks the subject with the highest mean score.
 */
final class ExamApi {
    private final Store st;

    ExamApi(Store st, Map<String, Route> r) {
        this.st = st;
        r.put("api.php:sync", this::sync);
        r.put("api.php:sync_batch", this::syncBatch);
        r.put("api.php:submit", this::submit);
        r.put("api.php:history", this::history);
        r.put("api.php:analysis_by_email", this::analysis);
        r.put("api.php:attempt_details", this::attemptDetails);
        r.put("api.php:past_subjects", this::pastSubjects);
        r.put("api.php:past_questions", this::pastQuestions);
        r.put("api.php:verify_past_code", this::verifyPastCode);
        r.put("api_profile_stats.php:", this::profileStats);
    }

    private List<JsonObject> subjects() { return Store.list(st.exam, "subjects"); }

    private List<JsonObject> questions(int subjectId, String topic, String type, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : Store.list(st.exam, "questions")) {
            if (subjectId > 0 && Store.num(q, "subject_id") != subjectId) continue;
            if (!blank(topic) && !topic.equalsIgnoreCase(Store.str(q, "topic"))) continue;
            if (!blank(type) && !"all".equalsIgnoreCase(type) && !type.equalsIgnoreCase(Store.str(q, "exam_type"))) continue;
            if (!blank(year) && !"all".equalsIgnoreCase(year) && !year.equals(Store.str(q, "year"))) continue;
            out.add(q);
        }
        return out;
    }

    private JsonObject question(int id) {
        for (JsonObject q : Store.list(st.exam, "questions")) if (Store.num(q, "id") == id) return q;
        return null;
    }

    private JsonObject subject(int id) {
        for (JsonObject s : subjects()) if (Store.num(s, "id") == id) return s;
        return null;
    }

    private List<Map<String, Object>> subjectList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : subjects()) {
            int id = Store.num(s, "id");
            out.add(m("id", id, "subject_code", Store.str(s, "subject_code"), "subject_name", Store.str(s, "subject_name"),
                    "questions_count", questions(id, null, null, null).size()));
        }
        return out;
    }

    // ── question bank ─────────────────────────────────────────────────
    private Object sync(Req r) {
        List<JsonObject> qs = questions(r.i("subject_id"), r.s("topic"), r.s("exam_type"), r.s("year"));
        return ok("questions", qs, "total", qs.size(), "subjects_list", subjectList(), "synced_at", System.currentTimeMillis() / 1000);
    }

    private Object syncBatch(Req r) {
        Map<String, List<JsonObject>> packages = new LinkedHashMap<>();
        Map<String, Integer> totals = new LinkedHashMap<>();
        List<Map<String, Object>> subs = new ArrayList<>();
        for (String part : Optional.ofNullable(r.s("subject_ids")).orElse("").split(",")) {
            JsonObject s;
            try { s = subject(Integer.parseInt(part.trim())); } catch (NumberFormatException e) { continue; }
            if (s == null) continue;
            int id = Store.num(s, "id");
            List<JsonObject> qs = questions(id, null, null, null);
            packages.put(String.valueOf(id), qs);
            totals.put(Store.str(s, "subject_name"), qs.size());
            for (Map<String, Object> x : subjectList()) if (x.get("id").equals(id)) subs.add(x);
        }
        return ok("synced_at", System.currentTimeMillis() / 1000, "totals", totals, "subjects", subs, "packages", packages);
    }

    // ── attempts ──────────────────────────────────────────────────────
    private Object submit(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        Store.Attempt a = new Store.Attempt();
        a.id = st.id(); a.code = c.code; a.createdAt = Store.now();
        a.subjectId = r.i("subject_id"); a.total = r.i("total_questions");
        a.correct = r.i("correct_answers"); a.wrong = r.i("wrong_answers");
        a.score = r.d("score"); a.time = r.i("time_taken");
        JsonElement resp = r.json.get("responses");
        a.responses = resp != null && resp.isJsonArray() ? resp.getAsJsonArray() : new JsonArray();
        st.attempts.add(a);
        c.used++;
        c.examStatus = "completed";
        return ok("message", "Result saved", "application_id", a.id, "score", a.score, "total_questions", a.total,
                "correct_answers", a.correct, "wrong_answers", a.wrong, "attempts_used", c.used, "attempts_allowed", c.allowed);
    }

    private static Map<String, Object> item(Store.Attempt a) {
        return m("id", a.id, "score", a.score, "correct_answers", a.correct, "wrong_answers", a.wrong,
                "total_questions", a.total, "time_taken", a.time, "created_at", a.createdAt);
    }

    private List<Map<String, Object>> results(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Attempt a : st.attemptsOf(code)) out.add(item(a));
        return out;
    }

    private Object history(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        return ok("application_code", c.code, "full_name", st.owner(c).fullName, "results", results(c.code));
    }

    private Object analysis(Req r) {
        Store.Account a = st.find(r.s("email"));
        if (a == null) return err("No account for this email");
        List<Map<String, Object>> apps = new ArrayList<>();
        for (Store.Code c : st.codesOf(a.email))
            apps.add(m("status", st.status(c), "application_code", c.code, "full_name", a.fullName,
                    "attempts_allowed", c.allowed, "attempts_used", c.used, "expiry_date", c.expiry, "results", results(c.code)));
        return ok("message", apps.size() + " code(s)", "applications", apps);
    }

    private Object attemptDetails(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        List<Store.Attempt> list = st.attemptsOf(c.code);
        int n = r.i("attempt");
        if (n < 1 || n > list.size()) return err("Attempt " + n + " not found");
        Store.Attempt a = list.get(n - 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : a.responses) {
            JsonObject x = e.getAsJsonObject();
            JsonObject q = question(Store.num(x, "question_id"));
            String sel = Optional.ofNullable(Store.str(x, "selected_answer")).orElse("");
            int sid = q != null ? Store.num(q, "subject_id") : Store.num(x, "subject_id");
            JsonObject s = subject(sid);
            Map<String, Object> row = m("question_number", Store.num(x, "question_number"), "subject_id", sid,
                    "subject_name", s == null ? null : Store.str(s, "subject_name"), "question_id", Store.num(x, "question_id"),
                    "selected_answer", sel, "is_correct", Store.num(x, "is_correct"));
            if (q != null) {
                String right = Store.str(q, "correct_answer");
                row.putAll(m("question", Store.str(q, "question"), "options", q.get("options"), "correct_answer", right,
                        "explanation", Store.str(q, "explanation"), "is_correct", right.equalsIgnoreCase(sel) ? 1 : 0));
            }
            rows.add(row);
        }
        Map<String, Object> meta = item(a);
        meta.remove("id");
        meta.put("number", n);
        return ok("attempt", meta, "responses", rows);
    }

    // ── past questions ────────────────────────────────────────────────
    private Object pastSubjects(Req r) {
        List<Map<String, Object>> subs = new ArrayList<>();
        for (JsonObject s : subjects())
            subs.add(m("id", Store.num(s, "id"), "subject_code", Store.str(s, "subject_code"),
                    "subject_name", Store.str(s, "subject_name"), "icon", Store.str(s, "icon")));
        Set<String> years = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject q : Store.list(st.exam, "questions")) years.add(Store.str(q, "year"));
        return ok("subjects", subs, "years", years);
    }

    private Object pastQuestions(Req r) {
        JsonObject s = null;
        for (JsonObject x : subjects()) if (Store.str(x, "subject_code").equalsIgnoreCase(String.valueOf(r.s("subject_code")))) s = x;
        if (s == null) return err("Unknown subject code");
        List<JsonObject> qs = questions(Store.num(s, "id"), null, null, r.s("year"));
        int limit = r.i("limit") > 0 ? r.i("limit") : qs.size();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject q : qs.subList(0, Math.min(limit, qs.size())))
            out.add(m("id", Store.num(q, "id"), "year", Store.str(q, "year"), "subject", Store.str(s, "subject_name"),
                    "subject_code", Store.str(s, "subject_code"), "question", Store.str(q, "question"), "options", q.get("options"),
                    "correct_answer", Store.str(q, "correct_answer"), "explanation", Store.str(q, "explanation")));
        return ok("total", qs.size(), "questions", out);
    }

    private Object verifyPastCode(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid code");
        if (st.expired(c)) return err("This code expired on " + c.expiry);
        return ok("message", "Code verified", "source", "exam_code", "name", st.owner(c).fullName);
    }

    // ── profile stats ─────────────────────────────────────────────────
    private Object profileStats(Req r) {
        String email = r.s("email");
        Store.Code given = st.code(r.s("application_code"));
        if (email == null && given != null) email = given.email;
        if (email == null || st.find(email) == null) return err("Account not found");
        List<Store.Code> codes = st.codesOf(email);
        int total = 0; double top = 0, sum = 0;
        Map<Integer, double[]> bySubject = new HashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Code c : codes) {
            List<Store.Attempt> list = st.attemptsOf(c.code);
            for (Store.Attempt a : list) {
                total++; sum += a.score; top = Math.max(top, a.score);
                double[] acc = bySubject.computeIfAbsent(a.subjectId, k -> new double[2]);
                acc[0] += a.score; acc[1]++;
            }
            Store.Attempt last = list.isEmpty() ? null : list.get(list.size() - 1);
            rows.add(m("application_code", c.code, "code_type", c.type, "attempts_allowed", c.allowed, "attempts_used", c.used,
                    "exam_status", c.examStatus, "score", last == null ? 0 : (int) Math.round(last.score),
                    "total_questions", last == null ? 0 : last.total, "expiry_date", c.expiry, "status", st.status(c), "created_at", c.createdAt));
        }
        String best = null; double bestAvg = -1;
        for (Map.Entry<Integer, double[]> e : bySubject.entrySet()) {
            double avg = e.getValue()[0] / e.getValue()[1];
            JsonObject s = subject(e.getKey());
            if (avg > bestAvg && s != null) { bestAvg = avg; best = Store.str(s, "subject_name"); }
        }
        double avg = total == 0 ? 0 : sum / total;
        String grade = total == 0 ? "N/A" : avg >= 70 ? "A" : avg >= 60 ? "B" : avg >= 50 ? "C" : avg >= 45 ? "D" : avg >= 40 ? "E" : "F";
        return ok("data", m("total_attempts", total, "top_score", (int) Math.round(top), "best_subject", best,
                "overall_grade", grade, "codes", rows));
    }
}
