// Stand-in backend (stubs/backend): replaces the app's own PHP server, which can't be had.
// JAMB service requests, e-PIN and result-checker orders (wallet debit after the transaction PIN),
// referrals and withdrawals against the wallet balance.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static stubserver.Api.*;

/**
 * Routes are registered into the shared map under script-and-action keys. Every paid order first
 * goes through charge, which checks the PIN and debits the wallet in memory, and then through row,
 * which appends a pending record to Store.requests under its service. history reads those records
 * back, newest first, for the owner of the code. Result-checker cards are taken from per-exam
 * queues that are copied from jamb.json at construction, and nothing refills them during a run.
 */
final class JambApi {
    /** The JAMB forms: service code -> required fields (besides application_code and pin). */
    private static final Map<String, String[]> FORMS = new LinkedHashMap<>();
    static {
        FORMS.put("original_result", new String[]{"full_name", "jamb_reg_no", "exam_year"});
        FORMS.put("result_reprint", new String[]{"full_name", "jamb_reg_no", "exam_year"});
        FORMS.put("score_check", new String[]{"full_name", "identifier"});
        FORMS.put("ssce_screenshot", new String[]{"full_name", "jamb_reg_no"});
        FORMS.put("admission_status", new String[]{"full_name", "jamb_reg_no"});
        FORMS.put("admission_letter", new String[]{"full_name", "jamb_reg_no", "admission_year"});
        FORMS.put("profile_code", new String[]{"full_name", "identifier"});
        FORMS.put("ssce_upload", new String[]{"nin", "jamb_reg_no", "num_sittings"});
    }

    private final Store st;
    private final Map<String, Deque<JsonObject>> stock = new HashMap<>();

    JambApi(Store st, Map<String, Route> r) {
        this.st = st;
        for (JsonObject t : Store.list(st.jamb, "result_checker")) stock.put(Store.str(t, "exam_type"), new ArrayDeque<>(Store.list(t, "cards")));
        r.put("api/api_get_jamb_services.php:", this::services);
        for (String svc : FORMS.keySet()) {
            String script = "api/api_jamb_" + svc + ".php:";
            r.put(script + "submit_request", q -> submit(svc, q));
            r.put(script + "get_history", q -> history(svc, q));
        }
        r.put("api/api_jamb_buy_epin.php:get_prices", q -> ok("data", st.jamb.get("epin_prices")));
        r.put("api/api_jamb_buy_epin.php:submit_request", this::buyEpin);
        r.put("api/api_jamb_buy_epin.php:get_history", q -> history("buy_epin", q));
        r.put("api/api_jamb_result_checker.php:get_data", this::checkerData);
        r.put("api/api_jamb_result_checker.php:submit_request", this::buyCards);
        r.put("api/api_jamb_result_checker.php:get_history", q -> history("result_checker", q));
        r.put("api_referral.php:", this::referrals);
        r.put("api_withdraw.php:submit", this::withdraw);
    }

    private Object services(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : Store.list(st.jamb, "services")) {
            String code = Store.str(s, "service_code");
            String endpoint = FORMS.containsKey(code) ? "api/api_jamb_" + code + ".php" : code.startsWith("buy_epin") ? "api/api_jamb_buy_epin.php" : null;
            out.add(m("id", Store.num(s, "id"), "service_code", code, "service_name", Store.str(s, "service_name"),
                    "price", s.get("price").getAsDouble(), "api_endpoint", endpoint));
        }
        return ok("data", out);
    }

    private double price(String svc) {
        for (JsonObject s : Store.list(st.jamb, "services")) if (svc.equals(Store.str(s, "service_code"))) return s.get("price").getAsDouble();
        return 0;
    }

    /** Checks the code, the transaction PIN and the balance, then debits; returns an error reply or null. */
    private Object charge(Req r, Store.Account[] who, double amount) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code. Please log in again.");
        Store.Account a = st.owner(c);
        String pin = r.s("pin");
        if (pin == null || !pin.matches("\\d{4}")) return err("Enter your 4-digit transaction PIN");
        if (a.pin == null) return err("You have not set a transaction PIN yet");
        if (!st.checkPin(a, pin)) return err("Incorrect transaction PIN");
        if (a.wallet < amount) return err(String.format(Locale.US, "Insufficient wallet balance: \u20a6%,.2f needed, \u20a6%,.2f available", amount, a.wallet));
        a.wallet -= amount;
        who[0] = a;
        return null;
    }

    private Map<String, Object> row(String svc, Store.Account a, Req r, double amount) {
        Map<String, Object> row = m("id", st.id(), "service", svc, "email", a.email, "application_code", r.s("application_code").toUpperCase(),
                "full_name", Optional.ofNullable(r.s("full_name")).orElse(a.fullName), "date", Store.now(), "status", "pending",
                "payment_ref", "JMB-" + Store.randomHex(5).toUpperCase(), "amount", amount);
        st.requests.computeIfAbsent(svc, k -> new ArrayList<>()).add(row);
        return row;
    }

    private Object submit(String svc, Req r) {
        for (String f : FORMS.get(svc)) if (blank(r.s(f))) return err("Please fill in all required fields (" + f + ")");
        int sittings = 0;
        if (svc.equals("ssce_upload")) {
            sittings = r.i("num_sittings");
            if (sittings < 1 || sittings > 2) return err("Number of sittings must be 1 or 2");
            if (!r.s("nin").matches("\\d{11}")) return err("NIN must be 11 digits");
            for (int i = 0; i < sittings; i++) {
                for (String f : new String[]{"exam_body_", "exam_reg_no_", "exam_year_", "exam_series_"})
                    if (blank(r.s(f + i))) return err("Please complete the details of sitting " + (i + 1));
                if (r.files.get("result_file_" + i) == null) return err("Upload the result of sitting " + (i + 1));
            }
        }
        double fee = price(svc);
        if (sittings > 0) fee = fee * sittings + (r.i("sim_lost") == 1 ? 500 : 0); // per sitting, + 500 for a lost SIM
        Store.Account[] who = new Store.Account[1];
        Object e = charge(r, who, fee);
        if (e != null) return e;
        Map<String, Object> row = row(svc, who[0], r, fee);
        for (String f : FORMS.get(svc)) row.putIfAbsent(f, r.s(f));
        if (svc.equals("admission_letter")) row.put("exam_year", r.s("admission_year"));
        if (svc.equals("ssce_upload")) {
            row.put("num_sittings", sittings);
            row.put("sim_lost", r.i("sim_lost"));
            for (int i = 0; i < sittings; i++)
                row.put("sitting_" + i, m("exam_body", r.s("exam_body_" + i), "exam_reg_no", r.s("exam_reg_no_" + i),
                        "exam_year", r.s("exam_year_" + i), "exam_series", r.s("exam_series_" + i), "file_bytes", r.files.get("result_file_" + i).length));
        }
        st.notify(who[0].email, "Request received", "Your " + svc.replace('_', ' ') + " request is pending", "jamb");
        return ok("message", String.format(Locale.US, "Request submitted. \u20a6%,.2f was deducted from your wallet.", fee),
                "data", m("pdf_url", null, "created_at", row.get("date"), "status", "pending"));
    }

    private List<Map<String, Object>> rowsOf(String svc, String code) {
        Store.Account a = st.ownerOf(code);
        List<Map<String, Object>> out = new ArrayList<>();
        if (a == null) return out;
        for (Map<String, Object> row : st.requests.getOrDefault(svc, List.of())) if (a.email.equals(row.get("email"))) out.add(0, row);
        return out;
    }

    private Object history(String svc, Req r) {
        if (st.code(r.s("application_code")) == null) return err("Invalid application code");
        return ok("data", rowsOf(svc, r.s("application_code")));
    }

    // ── e-PIN and result-checker cards ────────────────────────────────
    private Object buyEpin(Req r) {
        String type = r.s("epin_type");
        JsonObject prices = st.jamb.getAsJsonObject("epin_prices");
        if (type == null || !prices.has(type.toUpperCase())) return err("Choose UTME or DE");
        if (blank(r.s("profile_code"))) return err("Enter your JAMB profile code");
        if (blank(r.s("full_name")) || blank(r.s("email"))) return err("Please fill in all required fields");
        double fee = prices.get(type.toUpperCase()).getAsDouble();
        Store.Account[] who = new Store.Account[1];
        Object e = charge(r, who, fee);
        if (e != null) return e;
        Map<String, Object> row = row("buy_epin", who[0], r, fee);
        row.putAll(m("epin_type", type.toUpperCase(), "profile_code", r.s("profile_code"), "email", who[0].email, "buyer_email", r.s("email")));
        st.notify(who[0].email, "e-PIN order received", type.toUpperCase() + " e-PIN order is pending", "jamb");
        return ok("message", String.format(Locale.US, "Order placed. \u20a6%,.2f was deducted from your wallet.", fee),
                "data", m("created_at", row.get("date"), "status", "pending"));
    }

    private Object checkerData(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : Store.list(st.jamb, "result_checker"))
            out.add(m("exam_type", Store.str(t, "exam_type"), "price", t.get("price").getAsDouble(), "available", stock.get(Store.str(t, "exam_type")).size()));
        return ok("data", out);
    }

    private Object buyCards(Req r) {
        String type = r.s("exam_type");
        int qty = r.i("quantity");
        JsonObject t = null;
        for (JsonObject x : Store.list(st.jamb, "result_checker")) if (Store.str(x, "exam_type").equalsIgnoreCase(String.valueOf(type))) t = x;
        if (t == null) return err("Unknown exam type");
        Deque<JsonObject> cards = stock.get(Store.str(t, "exam_type"));
        if (qty < 1) return err("Quantity must be at least 1");
        if (qty > cards.size()) return err("Only " + cards.size() + " card(s) left for " + Store.str(t, "exam_type"));
        double total = t.get("price").getAsDouble() * qty;
        Store.Account[] who = new Store.Account[1];
        Object e = charge(r, who, total);
        if (e != null) return e;
        List<Map<String, Object>> got = new ArrayList<>();
        List<String> pins = new ArrayList<>(), serials = new ArrayList<>();
        for (int i = 0; i < qty; i++) {
            JsonObject c = cards.poll();
            got.add(m("serial_number", Store.str(c, "serial_number"), "pin", Store.str(c, "pin")));
            serials.add(Store.str(c, "serial_number"));
            pins.add(Store.str(c, "pin"));
        }
        Map<String, Object> row = row("result_checker", who[0], r, total);
        row.putAll(m("exam_type", Store.str(t, "exam_type"), "quantity", qty, "total_amount", total, "status", "successful",
                "pins", String.join(", ", pins), "serial_numbers", String.join(", ", serials)));
        return ok("message", "Purchase successful", "data", m("exam_type", Store.str(t, "exam_type"), "quantity", qty, "total_paid", total, "cards", got));
    }

    // ── referrals and withdrawals ─────────────────────────────────────
    private Object referrals(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Log in to see your referrals");
        Store.Account a = st.owner(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Account x : st.accounts.values()) {
            if (!a.referralCode.equals(x.referredBy)) continue;
            Store.Code xc = st.currentCode(x.email);
            list.add(m("full_name", x.fullName, "email", x.email, "status", xc == null ? "pending" : "paid",
                    "application_code", xc == null ? null : xc.code, "exam_status", xc == null ? null : xc.examStatus, "created_at", x.createdAt));
        }
        return ok("data", m("referral_code", a.referralCode, "referral_link", st.base + "buy?ref=" + a.referralCode,
                "wallet_balance", a.wallet, "total_earned", a.earned, "total_withdrawn", a.withdrawn,
                "pending_withdrawal", a.pending, "total_referrals", list.size(), "referrals", list));
    }

    private Object withdraw(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        Store.Account a = st.owner(c);
        double amount = r.d("amount");
        if (amount < 500) return err("The minimum withdrawal is \u20a6500");
        if (!String.valueOf(r.s("account_number")).matches("\\d{10}")) return err("Account number must be 10 digits");
        if (blank(r.s("account_name")) || blank(r.s("bank_name"))) return err("Enter the account name and bank");
        if (amount > a.wallet) return err(String.format(Locale.US, "Insufficient balance: \u20a6%,.2f available", a.wallet));
        a.wallet -= amount;
        a.pending += amount;
        Map<String, Object> row = m("id", st.id(), "email", a.email, "amount", amount, "account_number", r.s("account_number"),
                "account_name", r.s("account_name"), "bank_name", r.s("bank_name"), "status", "pending", "date", Store.now());
        st.requests.computeIfAbsent("withdrawal", k -> new ArrayList<>()).add(row);
        st.notify(a.email, "Withdrawal requested", String.format(Locale.US, "\u20a6%,.2f is on its way to your bank", amount), "wallet");
        return ok("message", "Withdrawal request submitted", "data", m("new_balance", a.wallet, "newBalance", a.wallet,
                "amount", amount, "pending_withdrawal", a.pending));
    }

    /** /_test/complete_request: settles a request as the admin would (see BackendServer). */
    static Object complete(Store st, Req r) {
        String svc = r.s("service"), status = Optional.ofNullable(r.s("status")).orElse("successful");
        Map<String, Object> row = null;
        for (Map<String, Object> x : st.requests.getOrDefault(svc, List.of())) if (x.get("id").equals(r.i("id"))) row = x;
        if (row == null) return fail(404, "No such request");
        row.put("status", status);
        if (r.s("note") != null) row.put("admin_note", r.s("note"));
        if ("successful".equals(status)) {
            String file = "jamb/" + svc + "-" + row.get("id") + ".pdf";
            st.files.put(file, ("%PDF-1.4\n% " + svc + " result for " + row.get("full_name") + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
            row.put("pdf_url", st.base + "files/" + file);
            if (svc.equals("ssce_upload")) row.put("result_url", row.get("pdf_url"));
            if (svc.equals("score_check")) row.put("score", Optional.ofNullable(r.s("score")).orElse("0"));
            if (svc.equals("profile_code")) row.put("profile_code", Optional.ofNullable(r.s("profile_code")).orElse(Store.randomDigits(10)));
            if (svc.equals("buy_epin")) row.put("pin", Optional.ofNullable(r.s("pin")).orElse(Store.randomDigits(12)));
        }
        st.notify((String) row.get("email"), "Request " + status, "Your " + svc.replace('_', ' ') + " request is " + status, "jamb");
        return ok("request", row);
    }
}
