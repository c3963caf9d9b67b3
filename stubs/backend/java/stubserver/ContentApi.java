// Stand-in backend (stubs/backend): replaces the app's own PHP server and the postcode lookup, which
// can't be had. Career content, centres, locations, CBT operators and reviews, applications and
// suggestions, syllabus, novels, brochure, postcodes.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;

import static stubserver.Api.*;

/**
 * Registers read handlers that filter the JSON lists in Store by optional query fields, where a
 * blank field means no filter, plus write handlers that keep reviews, operator and mentor
 * applications and edit suggestions in in-memory lists for the life of this object. Reviews seeded
 * from Store feed each approved operator's average rating, which is recomputed on every listing
 * and after every submitted review. An operator application also records a fee purchase in Store
 * and returns a checkout link under Store's base URL. The postcode route answers 401 when the
 * X-API-Key header is blank and 404 when the code is unknown.
 */
final class ContentApi {
    private final Store st;
    private final List<JsonObject> operators;
    private final List<Map<String, Object>> reviews = new ArrayList<>(), applications = new ArrayList<>(), suggestions = new ArrayList<>();

    ContentApi(Store st, Map<String, Route> r) {
        this.st = st;
        operators = Store.list(st.places, "cbt_operators");
        for (JsonObject o : Store.list(st.places, "reviews"))
            reviews.add(m("id", st.id(), "cbt_operator_id", Store.num(o, "cbt_operator_id"), "user_id", Store.num(o, "user_id"),
                    "user_name", Store.str(o, "user_name"), "rating", Store.num(o, "rating"), "comment", Store.str(o, "comment"),
                    "created_at", Store.str(o, "created_at")));
        r.put("api_career.php:career_paths", q -> ok("career_paths", Store.list(st.career, "career_paths")));
        r.put("api_career.php:career_path", this::careerPath);
        r.put("api_career.php:alternatives", q -> ok("alternatives",
                filter(st.career, "alternatives", o -> matches(q.s("course"), o, "original_course"))));
        r.put("api_career.php:cbt_operators", this::cbtOperators);
        r.put("api_career.php:educationists", q -> ok("educationists", Store.list(st.career, "educationists")));
        r.put("api_career.php:institutions", q -> ok("institutions", filter(st.career, "institutions",
                o -> matches(q.s("type"), o, "type") && matches(q.s("ownership"), o, "ownership"))));
        r.put("api_career.php:study_resources", q -> ok("study_resources",
                filter(st.career, "study_resources", o -> matches(q.s("category"), o, "category"))));
        r.put("api_career.php:faqs", q -> ok("faqs", filter(st.career, "faqs", o -> matches(q.s("category"), o, "category"))));
        r.put("api_centers.php:", this::centres);
        r.put("api_locations.php:states", q -> ok("data", Store.list(st.places, "states")));
        r.put("api_locations.php:lgas", q -> ok("data", lgas(q.i("state_id"))));
        r.put("api_reviews.php:list", this::listReviews);
        r.put("api_reviews.php:submit", this::submitReview);
        r.put("api_submissions.php:apply_cbt_operator", this::applyOperator);
        r.put("api_submissions.php:apply_mentor", this::applyMentor);
        r.put("api_submissions.php:suggest_edit", this::suggest);
        r.put("api_syllabus.php:subjects", this::syllabusSubjects);
        r.put("api_syllabus.php:subject", this::syllabusSubject);
        r.put("api_novels.php:", this::novels);
        JsonObject b = st.content.getAsJsonObject("brochure");
        r.put("api_brochure.php:general", q -> ok("general", filter(b, "general", o -> matches(q.s("type"), o, "entry_type"))));
        r.put("api_brochure.php:cutoffs", q -> ok("cutoffs", Store.list(b, "cutoffs")));
        r.put("api_brochure.php:policies", q -> ok("policies", Store.list(b, "policies")));
        r.put("api_brochure.php:categories", q -> ok("categories", Store.list(b, "categories")));
        r.put("api_brochure.php:courses", q -> ok("courses", filter(b, "courses", o -> matches(q.s("faculty"), o, "faculty")
                && (blank(q.s("q")) || contains(o, q.s("q"), "course_name", "faculty", "jamb_subjects")))));
        r.put("api_brochure.php:institutions", q -> ok("institutions", filter(b, "institutions",
                o -> blank(q.s("institution")) || contains(o, q.s("institution"), "institution_name"))));
        r.put("v1/lookup:", this::postcode);
    }

    private static List<JsonObject> filter(JsonObject src, String key, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.list(src, key)) if (p.test(o)) out.add(o);
        return out;
    }

    private static boolean matches(String want, JsonObject o, String field) {
        return blank(want) || want.equalsIgnoreCase(Store.str(o, field));
    }

    private static boolean contains(JsonObject o, String needle, String... fields) {
        for (String f : fields) {
            String v = Store.str(o, f);
            if (v != null && v.toLowerCase().contains(needle.toLowerCase())) return true;
        }
        return false;
    }

    // ── career ────────────────────────────────────────────────────────
    private Object careerPath(Req r) {
        List<JsonObject> found = filter(st.career, "career_paths", o -> Store.num(o, "id") == r.i("id"));
        if (found.isEmpty()) return err("Career path not found");
        JsonObject cp = found.get(0).deepCopy();
        List<JsonObject> inst = filter(st.career, "institutions", o -> {
            for (JsonElement e : o.getAsJsonArray("courses")) if (e.getAsInt() == r.i("id")) return true;
            return false;
        });
        cp.add("institutions", Store.GSON.toJsonTree(inst));
        return ok("career_path", cp);
    }

    private Object cbtOperators(Req r) {
        int state = r.i("state_id"), lga = r.i("lga_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : operators) {
            if (!"approved".equals(Store.str(o, "status"))) continue;
            if (state > 0 && Store.num(o, "state_id") != state) continue;
            if (lga > 0 && Store.num(o, "lga_id") != lga) continue;
            out.add(operator(o));
        }
        return ok("cbt_operators", out);
    }

    private Map<String, Object> operator(JsonObject o) {
        int id = Store.num(o, "id"), n = 0; double sum = 0;
        for (Map<String, Object> rv : reviews) if ((int) rv.get("cbt_operator_id") == id) { n++; sum += (int) rv.get("rating"); }
        String avatar = blank(Store.str(o, "avatar_url")) ? null : Store.str(o, "avatar_url");
        return m("id", id, "user_id", Store.num(o, "user_id"), "name", Store.str(o, "name"), "address", Store.str(o, "address"),
                "phone", Store.str(o, "phone"), "email", Store.str(o, "email"), "whatsapp", Store.str(o, "whatsapp"),
                "averageRating", n == 0 ? 0.0 : Math.round(sum / n * 10) / 10.0, "reviewCount", n, "avatarUrl", avatar, "avatar_url", avatar,
                "state_id", Store.num(o, "state_id"), "state_name", name("states", Store.num(o, "state_id")),
                "lga_id", Store.num(o, "lga_id"), "lga_name", name("lgas", Store.num(o, "lga_id")));
    }

    private String name(String list, int id) {
        for (JsonObject o : Store.list(st.places, list)) if (Store.num(o, "id") == id) return Store.str(o, "name");
        return null;
    }

    private List<Map<String, Object>> lgas(int stateId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : Store.list(st.places, "lgas"))
            if (Store.num(o, "state_id") == stateId) out.add(m("id", Store.num(o, "id"), "name", Store.str(o, "name")));
        return out;
    }

    private Object centres(Req r) {
        String lga = r.s("lga");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : Store.list(st.places, "centres")) {
            if (!c.get("verified").getAsBoolean() || (lga != null && !lga.equalsIgnoreCase(Store.str(c, "lga")))) continue;
            out.add(m("id", Store.num(c, "id"), "center_name", Store.str(c, "center_name"), "address", Store.str(c, "address"),
                    "lga", Store.str(c, "lga"), "state", Store.str(c, "state")));
        }
        return ok("count", out.size(), "data", out);
    }

    // ── reviews ───────────────────────────────────────────────────────
    private JsonObject findOperator(int id) {
        for (JsonObject o : operators) if (Store.num(o, "id") == id && "approved".equals(Store.str(o, "status"))) return o;
        return null;
    }

    private Object listReviews(Req r) {
        int id = r.i("cbt_operator_id");
        if (findOperator(id) == null) return err("CBT operator not found");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            Map<String, Object> rv = reviews.get(i);
            if ((int) rv.get("cbt_operator_id") == id)
                out.add(m("id", rv.get("id"), "user_name", rv.get("user_name"), "rating", rv.get("rating"),
                        "comment", rv.get("comment"), "created_at", rv.get("created_at")));
        }
        return ok("reviews", out);
    }

    private Object submitReview(Req r) {
        JsonObject op = findOperator(r.i("cbt_operator_id"));
        int user = r.i("user_id"), rating = r.i("rating");
        if (op == null) return err("CBT operator not found");
        if (user <= 0) return err("Please sign in to leave a review");
        if (user == Store.num(op, "user_id")) return err("You cannot review your own centre");
        if (rating < 1 || rating > 5) return err("Rating must be between 1 and 5");
        reviews.removeIf(rv -> (int) rv.get("cbt_operator_id") == Store.num(op, "id") && (int) rv.get("user_id") == user);
        reviews.add(m("id", st.id(), "cbt_operator_id", Store.num(op, "id"), "user_id", user, "user_name",
                Optional.ofNullable(r.s("user_name")).orElse("Student"), "rating", rating, "comment", r.s("comment"), "created_at", Store.now()));
        Map<String, Object> now = operator(op);
        return ok("message", "Review submitted", "averageRating", now.get("averageRating"), "reviewCount", now.get("reviewCount"));
    }

    // ── applications and suggestions ──────────────────────────────────
    private Object applyOperator(Req r) {
        int user = r.i("user_id"), state = r.i("state_id"), lga = r.i("lga_id");
        String email = r.s("email");
        if (user <= 0) return err("Please sign in to apply");
        if (blank(r.s("full_name")) || blank(r.s("phone")) || blank(r.s("cbt_address")) || blank(email)) return err("Please fill in all required fields");
        if (!String.valueOf(r.s("nin")).matches("\\d{11}") || !String.valueOf(r.s("bvn")).matches("\\d{11}")) return err("NIN and BVN must be 11 digits");
        boolean lgaOk = false;
        for (Map<String, Object> l : lgas(state)) lgaOk |= (int) l.get("id") == lga;
        if (!lgaOk) return err("Select a valid state and LGA");
        if (r.files.get("cbt_image") == null) return err("A picture of the CBT centre is required");
        for (Map<String, Object> a : applications)
            if ((int) a.get("user_id") == user && !"rejected".equals(a.get("status"))) return err("You already have an application under review");
        Map<String, Object> app = m("id", st.id(), "user_id", user, "full_name", r.s("full_name"), "email", email, "phone", r.s("phone"),
                "whatsapp", r.s("whatsapp"), "address", r.s("address"), "cbt_address", r.s("cbt_address"), "state_id", state, "lga_id", lga,
                "nin", r.s("nin"), "bvn", r.s("bvn"), "has_cac_doc", r.files.containsKey("cac_doc"), "status", "awaiting_payment", "created_at", Store.now());
        applications.add(app);
        Store.Purchase p = new Store.Purchase();
        p.ref = "CBT-" + Store.randomHex(6).toUpperCase(); p.kind = "cbt_fee"; p.email = email.toLowerCase(); p.name = r.s("full_name");
        p.qty = 1; p.unit = p.amount = st.places.get("operator_fee").getAsDouble(); p.createdAt = Store.now(); p.target = app;
        st.purchases.put(p.ref, p);
        return ok("message", "Application received. Pay the fee to continue.", "reference", p.ref,
                "authorization_url", st.base + "checkout?reference=" + p.ref);
    }

    private Object applyMentor(Req r) {
        if (r.i("user_id") <= 0) return err("Please sign in to apply");
        if (blank(r.s("full_name")) || blank(r.s("email")) || blank(r.s("specialization"))) return err("Please fill in all required fields");
        if (r.files.isEmpty()) return err("An ID document is required");
        applications.add(m("id", st.id(), "kind", "mentor", "user_id", r.i("user_id"), "full_name", r.s("full_name"),
                "email", r.s("email"), "phone", r.s("phone"), "whatsapp", r.s("whatsapp"), "specialization", r.s("specialization"),
                "bio", r.s("bio"), "id_document", r.files.values().iterator().next(), "status", "pending_review", "created_at", Store.now()));
        return ok("message", "Application received. We will review it shortly.");
    }

    private Object suggest(Req r) {
        JsonElement data = r.json.get("proposed_data");
        if (r.i("user_id") <= 0) return err("Please sign in to suggest an edit");
        if (blank(r.s("entity_type")) || r.i("entity_id") <= 0) return err("Missing item to edit");
        if (data == null || !data.isJsonObject() || data.getAsJsonObject().size() == 0) return err("Nothing to suggest");
        suggestions.add(m("id", st.id(), "user_id", r.i("user_id"), "entity_type", r.s("entity_type"), "entity_id", r.i("entity_id"),
                "proposed_data", data, "status", "pending", "created_at", Store.now()));
        return ok("message", "Thanks! Your suggestion was sent for review.");
    }

    // ── syllabus, novels ──────────────────────────────────────────────
    private Object syllabusSubjects(Req r) {
        String q = r.s("search");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Store.list(st.content, "syllabus")) {
            if (!blank(q) && !contains(s, q, "subject_name", "subject_code", "description")) continue;
            JsonObject x = s.deepCopy();
            x.remove("sections");
            x.remove("texts");
            out.add(x);
        }
        return ok("subjects", out);
    }

    private Object syllabusSubject(Req r) {
        for (JsonObject s : Store.list(st.content, "syllabus")) {
            if (Store.num(s, "id") != r.i("id")) continue;
            JsonObject x = s.deepCopy();
            int sid = Store.num(x, "id");
            for (JsonElement se : x.getAsJsonArray("sections")) {
                JsonObject sec = se.getAsJsonObject();
                sec.addProperty("subject_id", sid);
                for (JsonElement te : sec.getAsJsonArray("topics")) {
                    te.getAsJsonObject().addProperty("section_id", Store.num(sec, "id"));
                    te.getAsJsonObject().addProperty("subject_id", sid);
                }
            }
            for (JsonElement te : x.getAsJsonArray("texts")) te.getAsJsonObject().addProperty("subject_id", sid);
            return ok("subject", x);
        }
        return err("Syllabus not found");
    }

    private Object novels(Req r) {
        if (r.q.containsKey("id")) {
            List<JsonObject> n = filter(st.content, "novels", o -> Store.num(o, "id") == r.i("id"));
            return n.isEmpty() ? err("Novel not found") : ok("novel", n.get(0));
        }
        String q = r.s("search");
        int year = r.q.containsKey("year") ? r.i("year") : -1;
        return ok("novels", filter(st.content, "novels", o -> (blank(q) || contains(o, q, "title", "author", "genre"))
                && (year < 0 || year == 0 || Store.num(o, "jamb_year") == year)));
    }

    // ── postcode lookup (the external service's stand-in) ─────────────
    private Object postcode(Req r) {
        if (blank(r.headers.getFirst("X-API-Key"))) return new Reply(401, m("error", m("message", "API key required", "code", "401")), "application/json");
        String code = r.s("code");
        for (JsonObject p : Store.list(st.places, "postcodes"))
            if (Store.str(p, "code").equals(code))
                return m("data", m("state", Store.str(p, "state"), "lga", Store.str(p, "lga"), "district", Store.str(p, "district")));
        return new Reply(404, m("error", m("message", "Postcode not found", "code", "404"), "message", "Postcode not found"), "application/json");
    }
}
