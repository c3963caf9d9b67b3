// Stand-in backend (stubs/backend): replaces the app's own PHP server, which can't be had.
// The "Teach Yourself" AI tutor. This is a plain stand-in, not an AI: each reply is computed from the
// learner's message and session (name, language, purpose, asked questions) using the seed syllabus,
// question bank and career data: topic notes, quiz questions with marking, course facts.
package stubserver;

import com.google.gson.JsonObject;

import java.util.*;

import static stubserver.Api.*;

final class TutorApi {
    private static final Map<String, String> HELLO = Map.ofEntries(Map.entry("Nigerian Pidgin", "How far"),
            Map.entry("Yoruba", "Bawo"), Map.entry("Hausa", "Sannu"), Map.entry("Igbo", "Ndewo"), Map.entry("French", "Bonjour"),
            Map.entry("Spanish", "Hola"), Map.entry("Arabic", "Marhaba"), Map.entry("Portuguese", "Ola"), Map.entry("German", "Hallo"),
            Map.entry("Chinese", "Ni hao"), Map.entry("Hindi", "Namaste"), Map.entry("Swahili", "Jambo"), Map.entry("Zulu", "Sawubona"));

    private static final java.util.regex.Pattern ANSWER =
            java.util.regex.Pattern.compile("^(?:(?:option|answer|my answer is|it is|it's|i think it's)\\s*)?\\(?([a-d])\\)?[.!]?$");

    private static final class Session {
        int id, timeLimit, turns; long started; String code, name, language, purpose;
        JsonObject pending; int lastSubject; final Set<Integer> asked = new HashSet<>();
    }

    private final Store st;
    private final Map<Integer, Session> sessions = new HashMap<>();

    TutorApi(Store st, Map<String, Route> r) {
        this.st = st;
        r.put("api/api_teach_yourself.php:start_session", this::start);
        r.put("api/api_teach_yourself.php:send_message", this::send);
    }

    private Object start(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Please log in with a valid code");
        if (st.expired(c)) return err("Your code has expired. Buy a new code to use the tutor.");
        Session s = new Session();
        s.id = st.id(); s.code = c.code; s.started = System.currentTimeMillis();
        s.name = Optional.ofNullable(r.s("full_name")).orElse(st.owner(c).fullName);
        s.language = Optional.ofNullable(r.s("language")).orElse("English");
        s.purpose = Optional.ofNullable(r.s("purpose")).orElse("learning");
        s.timeLimit = r.i("time_limit") > 0 ? r.i("time_limit") : 30;
        sessions.put(s.id, s);
        String first = s.name == null ? "" : " " + s.name.split(" ")[0];
        String focus = switch (s.purpose) {
            case "career" -> "Let's talk about courses and admission. Name a course you like.";
            case "exam" -> "Let's get you exam-ready. Ask me to quiz you on a subject.";
            case "study" -> "Let's plan your study. Pick a topic and I'll summarise it.";
            default -> "Ask me about any topic and I'll explain it, or say 'quiz me'.";
        };
        return ok("session_id", s.id, "time_limit", s.timeLimit, "message", "Session started",
                "ai_message", HELLO.getOrDefault(s.language, "Hello") + first + "! I'm your study tutor for the next "
                        + s.timeLimit + " minutes. " + focus, "suggestions", suggestions(s));
    }

    private List<String> suggestions(Session s) {
        List<String> out = new ArrayList<>();
        if (s.purpose.equals("career"))
            for (JsonObject cp : Store.list(st.career, "career_paths")) out.add("Tell me about " + Store.str(cp, "course_name"));
        else if (s.purpose.equals("exam"))
            for (JsonObject sub : Store.list(st.exam, "subjects")) out.add("Quiz me on " + Store.str(sub, "subject_name"));
        else
            for (JsonObject t : topics()) out.add("Explain " + Store.str(t, "topic_title"));
        return out.subList(0, Math.min(4, out.size()));
    }

    private Object send(Req r) {
        Session s = sessions.get(r.i("session_id"));
        String msg = Optional.ofNullable(r.s("message")).orElse("");
        if (s == null) return err("Session not found. Start a new session.", "ai_message", "This session has ended. Please start a new one.");
        if (System.currentTimeMillis() - s.started > s.timeLimit * 60_000L)
            return err("Session time is up", "ai_message", "Our " + s.timeLimit + "-minute session is over. Start a new session to continue.");
        if (msg.isEmpty()) return err("Empty message", "ai_message", "Type a question or a topic and I'll help.");
        s.turns++;
        return ok("session_id", s.id, "time_limit", s.timeLimit, "ai_message", reply(s, msg), "suggestions", suggestions(s));
    }

    private String reply(Session s, String msg) {
        String low = msg.toLowerCase(Locale.ROOT).trim();
        // 1. An answer to the question asked last
        if (s.pending != null) {
            java.util.regex.Matcher a = ANSWER.matcher(low);
            if (a.matches()) {
                String letter = a.group(1);
                JsonObject q = s.pending;
                s.pending = null;
                String right = Store.str(q, "correct_answer");
                return (right.equalsIgnoreCase(letter) ? "Correct! " : "Not quite: you chose " + letter.toUpperCase() + ", the answer is " + right + ". ")
                        + Store.str(q, "explanation") + " Say 'quiz me' for another one.";
            }
        }
        // 2. A quiz request, on the subject named or the last one
        JsonObject subject = null;
        for (JsonObject sub : Store.list(st.exam, "subjects")) {
            String name = Store.str(sub, "subject_name").toLowerCase(Locale.ROOT);
            if (low.contains(name) || low.contains(name.replace("use of ", ""))) subject = sub;
        }
        if (subject != null) s.lastSubject = Store.num(subject, "id");
        if (low.contains("quiz") || low.contains("test me") || low.contains("question") || low.contains("practice")) {
            for (JsonObject q : Store.list(st.exam, "questions")) {
                int qid = Store.num(q, "id");
                if ((s.lastSubject == 0 || Store.num(q, "subject_id") == s.lastSubject) && s.asked.add(qid)) {
                    s.pending = q;
                    JsonObject o = q.getAsJsonObject("options");
                    return "Question (" + Store.str(q, "exam_type") + " " + Store.str(q, "year") + "): " + Store.str(q, "question")
                            + " A) " + Store.str(o, "A") + " B) " + Store.str(o, "B") + " C) " + Store.str(o, "C") + " D) " + Store.str(o, "D")
                            + ". Reply with A, B, C or D.";
                }
            }
            return "You've answered every question I have" + (s.lastSubject == 0 ? "" : " for that subject") + ". Try another subject.";
        }
        // 3. A syllabus topic named in the message
        JsonObject best = null; int bestScore = 0;
        for (JsonObject t : topics()) {
            int score = 0;
            for (String w : Store.str(t, "topic_title").toLowerCase(Locale.ROOT).split("[^a-z']+"))
                if (w.length() > 3 && low.contains(w)) score++;
            if (score > bestScore) { best = t; bestScore = score; }
        }
        if (best != null)
            return Store.str(best, "topic_title") + ": " + Store.str(best, "topic_content") + " Goal: " + Store.str(best, "objectives")
                    + (s.purpose.equals("exam") ? " This topic comes up often; say 'quiz me' to practise." : " Want a practice question? Say 'quiz me'.");
        // 4. A course named in the message
        for (JsonObject cp : Store.list(st.career, "career_paths"))
            if (low.contains(Store.str(cp, "course_name").toLowerCase(Locale.ROOT)))
                return Store.str(cp, "course_name") + " (" + Store.str(cp, "duration_years") + " years): UTME subjects are "
                        + Store.str(cp, "jamb_subjects") + "; aim for at least " + Store.num(cp, "utme_cutoff_min") + ". Careers: "
                        + Store.str(cp, "career_prospects") + ".";
        if (low.matches("^(hi|hello|hey|good (morning|afternoon|evening)).*"))
            return HELLO.getOrDefault(s.language, "Hello") + (s.name == null ? "" : " " + s.name.split(" ")[0]) + "! What shall we study?";
        List<String> names = new ArrayList<>();
        for (JsonObject t : topics()) names.add(Store.str(t, "topic_title"));
        String echo = msg.length() > 40 ? msg.substring(0, 40) + "..." : msg;
        return "I don't have notes on \"" + echo + "\" yet. I can explain " + String.join(", ", names) + ", or quiz you on a subject.";
    }

    private List<JsonObject> topics() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : Store.list(st.content, "syllabus"))
            for (JsonObject sec : Store.list(sub, "sections")) out.addAll(Store.list(sec, "topics"));
        return out;
    }
}
