// Stand-in backend (stubs/backend): replaces the app's own PHP server and the postcode lookup service,
// neither of which can be had. JDK HttpServer + Gson, bound to 127.0.0.1 only, in-memory state seeded
// from stubs/backend/data (folder from system property stubserver.data, default stubs/backend/data).
// Routes by path, so one server answers both bases: ApiClient (mycbt.api.base) and PostcodeApiClient
// (mycbt.postcode.base). Start: java ... stubserver.BackendServer [port]  (default 8080).
//
// Billing answers unpaid: init_purchase and the CBT-operator application make unpaid references, wallets
// start at 0 and transaction PINs unset. Mail is kept per address, never sent. Only the test calls below
// change that, and they exist only when started with testHooks=true (all GET, answer JSON):
//   /_test/pay?reference=R                 mark a purchase (codes or CBT-operator fee) paid
//   /_test/pay_operator_fee?email=E        mark the newest CBT-operator application fee of E paid (it goes to review)
//   /_test/outbox?email=E                  mails to E, newest first, + latest otp, reset_code, codes
//   /_test/wallet?email=E&amount=N         credit E's wallet by N
//   /_test/set_pin?email=E&pin=NNNN        set E's transaction PIN
//   /_test/expire_code?code=C              make code C expire yesterday
//   /_test/complete_request?service=S&id=N&status=successful[&score=][&profile_code=][&pin=][&note=]
//                                          settle JAMB request N of service S (as the admin would)
//   /_test/fcm?token=T                     the email or code FCM token T is registered to
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubserver.Api.*;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store st;
    private final boolean hooks;
    private final Map<String, Route> routes = new HashMap<>();
    private final MiscApi misc;

    private BackendServer(int port, boolean testHooks) throws Exception {
        st = new Store(Path.of(System.getProperty("stubserver.data", "stubs/backend/data")));
        hooks = testHooks;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        st.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        new AuthApi(st, routes);
        new ExamApi(st, routes);
        new ContentApi(st, routes);
        new JambApi(st, routes);
        misc = new MiscApi(st, routes);
        new TutorApi(st, routes);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port, boolean testHooks) {
        try {
            return new BackendServer(port, testHooks);
        } catch (Exception e) {
            throw new IllegalStateException("Backend stand-in failed to start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, false);
        System.out.println("Backend stand-in on " + s.st.base + " (api base and postcode base)");
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            synchronized (st) { out = route(r); }
        } catch (Exception e) {
            out = fail(500, "Server error: " + e);
        }
        Reply rep = out instanceof Reply ? (Reply) out : new Reply(200, out, "application/json");
        byte[] b = bytes(rep.body);
        ex.getResponseHeaders().set("Content-Type", rep.type.startsWith("application/json") ? "application/json; charset=utf-8" : rep.type);
        ex.sendResponseHeaders(rep.code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private Object route(Req r) throws Exception {
        String p = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        if (p.startsWith("_test/")) return hooks ? hook(p.substring(6), r) : fail(404, "Not found");
        if (p.startsWith("files/")) {
            byte[] f = st.files.get(p.substring(6));
            if (f == null) return fail(404, "No such file");
            return new Reply(200, f, p.endsWith(".pdf") ? "application/pdf" : "image/jpeg");
        }
        String script = p.contains("api/") ? p.substring(p.lastIndexOf("api/")) : p.substring(p.lastIndexOf('/') + 1);
        if (p.endsWith("v1/lookup")) script = "v1/lookup";
        Route h = routes.get(script + ":" + Optional.ofNullable(r.q.get("action")).orElse(""));
        if (h == null) h = routes.get(script + ":*");
        return h == null ? fail(404, "Unknown endpoint: " + p + " action=" + r.q.get("action")) : h.handle(r);
    }

    // ── test-only calls ───────────────────────────────────────────────
    /** As the gateway's notice to the server would: the reference is paid, and a CBT-operator application moves on to review. */
    @SuppressWarnings("unchecked")
    private static void markPaid(Store.Purchase p) {
        p.paid = true;
        if (p.target instanceof Map) ((Map<String, Object>) p.target).replace("status", "awaiting_payment", "pending_review");
    }

    private Object hook(String name, Req r) {
        Store.Account a = st.find(r.s("email"));
        switch (name) {
            case "pay": {
                Store.Purchase pu = st.purchases.get(r.s("reference"));
                if (pu == null) return fail(404, "No such reference");
                markPaid(pu);
                return ok("reference", pu.ref, "kind", pu.kind);
            }
            case "pay_operator_fee": {
                Store.Purchase last = null;
                for (Store.Purchase pu : st.purchases.values())
                    if ("cbt_fee".equals(pu.kind) && pu.email.equalsIgnoreCase(String.valueOf(r.s("email")))) last = pu;
                if (last == null) return fail(404, "No CBT-operator application for that email");
                markPaid(last);
                return ok("reference", last.ref);
            }
            case "outbox": {
                List<Map<String, Object>> mails = new ArrayList<>(st.outbox.getOrDefault(String.valueOf(r.s("email")).toLowerCase(), List.of()));
                Collections.reverse(mails);
                Map<String, Object> res = ok("mails", mails);
                for (Map<String, Object> m : mails)
                    for (String k : new String[]{"otp", "reset_code", "codes"}) if (m.containsKey(k)) res.putIfAbsent(k, m.get(k));
                return res;
            }
            case "wallet":
                if (a == null) return fail(404, "No such account");
                a.wallet += r.d("amount");
                return ok("wallet_balance", a.wallet);
            case "set_pin":
                if (a == null || blank(r.s("pin"))) return fail(400, "email and pin needed");
                st.setPin(a, r.s("pin"));
                return ok();
            case "expire_code": {
                Store.Code c = st.code(r.s("code"));
                if (c == null) return fail(404, "No such code");
                c.expiry = java.time.LocalDate.now().minusDays(1).toString();
                return ok("expiry_date", c.expiry);
            }
            case "fcm":
                return ok("owner", misc.fcm.get(r.s("token")));
            case "complete_request":
                return JambApi.complete(st, r);
            default:
                return fail(404, "Unknown test call");
        }
    }
}
