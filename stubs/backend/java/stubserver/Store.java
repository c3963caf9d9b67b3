// Stand-in backend (stubs/backend): replaces the app's own PHP server, which can't be had.
// In-memory state of that server, seeded from the JSON files in stubs/backend/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * All state for one run lives in maps keyed by lower-case email or by code, and one counter
 * numbers accounts, notifications and requests alike. The constructor loads the five JSON files
 * and turns the accounts in exam.json into verified accounts.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final JsonObject exam, career, places, content, jamb;
    String base; // http://127.0.0.1:PORT/

    final Map<String, Account> accounts = new LinkedHashMap<>();   // by lower-case email
    final Map<String, Code> codes = new LinkedHashMap<>();         // by application code
    final List<Attempt> attempts = new ArrayList<>();
    final Map<String, Purchase> purchases = new LinkedHashMap<>(); // by reference
    final Map<String, List<Map<String, Object>>> outbox = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();            // token -> email
    final Map<String, byte[]> files = new HashMap<>();             // served at /files/<name>
    final Map<String, List<Map<String, Object>>> requests = new HashMap<>(); // JAMB requests and orders by service
    final Map<String, List<Map<String, Object>>> inboxes = new HashMap<>(); // notifications by user key
    private int nextId = 1;

    static final class Account {
        int id; String fullName, email, phone, password, otp, resetOtp, pin;
        String referralCode, referredBy, avatarUrl, nin, vAccount, vAccountName, vBank, createdAt;
        boolean verified; long otpUntil, resetUntil; double wallet, earned, withdrawn, pending;
    }

    static final class Code {
        String code, email, type, device, expiry, createdAt, examStatus = "pending";
        int allowed, used;
    }

    static final class Attempt {
        int id, subjectId, correct, wrong, total, time; String code, createdAt; double score;
        JsonArray responses;
    }

    static final class Purchase {
        String ref, kind, email, name, phone, type, referral, createdAt; int qty; double unit, amount;
        boolean paid; final List<String> codes = new ArrayList<>(); Object target;
    }

    Store(Path dataDir) throws Exception {
        exam = load(dataDir, "exam.json");
        career = load(dataDir, "career.json");
        places = load(dataDir, "places.json");
        content = load(dataDir, "content.json");
        jamb = load(dataDir, "jamb.json");
        for (JsonElement e : exam.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = account(str(o, "email"), str(o, "full_name"), str(o, "phone"));
            setPassword(a, str(o, "password"));
            a.verified = true;
        }
    }

    private static JsonObject load(Path dir, String name) throws Exception {
        return GSON.fromJson(Files.readString(dir.resolve(name), StandardCharsets.UTF_8), JsonObject.class);
    }

    int id() { return nextId++; }

    // ── accounts and codes ────────────────────────────────────────────
    Account find(String email) { return email == null ? null : accounts.get(email.trim().toLowerCase()); }

    /** Finds or creates the account of an email (buyers get one without a password). */
    Account account(String email, String name, String phone) {
        Account a = find(email);
        if (a != null) return a;
        a = new Account();
        a.id = id();
        a.email = email.trim().toLowerCase();
        a.fullName = name; a.phone = phone; a.createdAt = now();
        a.referralCode = "REF" + (1000 + a.id);
        accounts.put(a.email, a);
        return a;
    }

    Account byReferral(String ref) {
        for (Account a : accounts.values()) if (a.referralCode.equalsIgnoreCase(ref)) return a;
        return null;
    }

    Code code(String c) { return c == null ? null : codes.get(c.trim().toUpperCase()); }

    Account owner(Code c) { return c == null ? null : find(c.email); }

    Account ownerOf(String code) { return owner(code(code)); }

    List<Code> codesOf(String email) {
        List<Code> out = new ArrayList<>();
        for (Code c : codes.values()) if (c.email.equalsIgnoreCase(email)) out.add(c);
        return out;
    }

    /** The code a password login hands back: the newest usable one, else the newest. */
    Code currentCode(String email) {
        List<Code> list = codesOf(email);
        for (int i = list.size() - 1; i >= 0; i--) if ("active".equals(status(list.get(i)))) return list.get(i);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    boolean expired(Code c) { return c.expiry != null && LocalDate.parse(c.expiry).isBefore(LocalDate.now()); }

    boolean usedUp(Code c) { return !"lifetime".equals(c.type) && c.used >= c.allowed; }

    String status(Code c) { return expired(c) ? "expired" : usedUp(c) ? "used" : "active"; }

    Code mint(String email, String type) {
        JsonObject t = exam.getAsJsonObject("code_types").getAsJsonObject(type);
        Code c = new Code();
        do c.code = randomCode(12); while (codes.containsKey(c.code));
        c.email = email.toLowerCase(); c.type = type; c.createdAt = now();
        c.allowed = t.get("attempts").getAsInt();
        int days = t.get("days").getAsInt();
        c.expiry = days > 0 ? LocalDate.now().plusDays(days).toString() : null;
        codes.put(c.code, c);
        return c;
    }

    List<Attempt> attemptsOf(String code) {
        List<Attempt> out = new ArrayList<>();
        for (Attempt a : attempts) if (a.code.equals(code)) out.add(a);
        return out;
    }

    /** The user object the app reads (User.java), for an account and one of its codes (may be null). */
    Map<String, Object> user(Account a, Code c) {
        Map<String, Object> u = Api.m("id", a.id, "full_name", a.fullName, "email", a.email, "phone", a.phone,
                "nin", a.nin, "wallet_balance", String.format(Locale.US, "%.2f", a.wallet),
                "virtual_account_number", a.vAccount, "account_name", a.vAccountName, "bank_name", a.vBank,
                "avatar_url", a.avatarUrl, "score", 0);
        if (c != null) {
            u.putAll(Api.m("application_code", c.code, "code_type", c.type, "expiry_date", c.expiry,
                    "attempts_allowed", c.allowed, "attempts_used", c.used, "exam_status", c.examStatus,
                    "status", status(c)));
            List<Attempt> list = attemptsOf(c.code);
            if (!list.isEmpty()) {
                Attempt last = list.get(list.size() - 1);
                u.putAll(Api.m("score", (int) Math.round(last.score), "correct_answers", last.correct,
                        "wrong_answers", last.wrong, "time_taken", last.time, "total_questions", last.total));
            }
        }
        return u;
    }

    String token(Account a) {
        String t = randomHex(32);
        tokens.put(t, a.email);
        return t;
    }

    // ── passwords, PINs, mail ─────────────────────────────────────────
    // A stand-in's accounts live in memory for one run: passwords and PINs are kept as sent.
    void setPassword(Account a, String pw) { a.password = pw; }

    boolean checkPassword(Account a, String pw) { return a.password != null && a.password.equals(pw); }

    void setPin(Account a, String pin) { a.pin = pin; }

    boolean checkPin(Account a, String pin) { return a.pin != null && a.pin.equals(pin); }

    /** Mail can't be sent from here: it is kept per address (read through /_test/outbox). */
    void mail(String email, String kind, String subject, String body, Object... extra) {
        Map<String, Object> m = Api.m("kind", kind, "subject", subject, "body", body, "sent_at", now());
        m.putAll(Api.m(extra));
        outbox.computeIfAbsent(email.toLowerCase(), k -> new ArrayList<>()).add(m);
    }

    /** A user's notifications: the broadcast ones from jamb.json, then their own; ids are global. */
    List<Map<String, Object>> inbox(String key) {
        return inboxes.computeIfAbsent(key.toLowerCase(), k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject n : list(jamb, "notifications"))
                list.add(Api.m("id", id(), "title", str(n, "title"), "message", str(n, "message"),
                        "type", str(n, "type"), "created_at", str(n, "created_at"), "is_read", 0));
            return list;
        });
    }

    void notify(String email, String title, String message, String type) {
        inbox(email).add(Api.m("id", id(), "title", title, "message", message, "type", type, "created_at", now(), "is_read", 0));
    }

    // ── helpers ───────────────────────────────────────────────────────
    static String randomCode(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(CODE_CHARS.charAt(RND.nextInt(CODE_CHARS.length())));
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RND.nextInt(10));
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static LocalDateTime last = LocalDateTime.MIN;

    /** Strictly increasing to the second, so rows sorted by their time keep their order. */
    static synchronized String now() {
        LocalDateTime t = LocalDateTime.now().withNano(0);
        last = t.isAfter(last) ? t : last.plusSeconds(1);
        return last.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsJsonObject());
        return out;
    }
}
